/*
 * Maps UserModel objects onto rows of the class_UserModel table in a Realm database, with each
 * accessor reading or writing one column of the backing row through static column indexes.
 * initTable creates the table and any linked tables it needs. validateTable checks a stored schema
 * and fills the static indexes and the column map that all instances share, so it must run before
 * any accessor is used. Objects enter the table from a parsed JSONObject, from a streaming
 * JsonReader, or by copying an in-memory UserModel; the primary key id decides whether an existing
 * row is updated or a new one is created. toString, hashCode and equals describe and compare row
 * identity, not field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.CompanyModel;
import com.jw.iworker.db.model.UserIDNameModel;
import com.jw.iworker.db.model.UserModel;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A UserModel whose state lives in a database row instead of Java fields. Every overridden getter
 * and setter goes through the inherited realm and row references. Instances are built only by this
 * class's static helpers or by the Realm itself, and they must be attached to a row before any
 * accessor is called.
 */
public class UserModelRealmProxy extends UserModel
        implements RealmObjectProxy {

    /**
     * Column positions for each persisted field, shared by all proxies. They stay at their default
     * of zero until validateTable assigns them from the actual table, so an accessor used before
     * validation would read column zero. Their order follows FIELD_NAMES, and there is one per
     * name, 36 in all.
     */
    private static long INDEX_ID;
    private static long INDEX_IS_EMAIL_BIND;
    private static long INDEX_POSITION;
    private static long INDEX_COMPANY_ID;
    private static long INDEX_PHONE;
    private static long INDEX_IS_VIP;
    private static long INDEX_LOCATION;
    private static long INDEX_DEPARTMENT;
    private static long INDEX_STATE;
    private static long INDEX_ID_CARD;
    private static long INDEX_IS_EXTERNAL;
    private static long INDEX_TYPE;
    private static long INDEX_MOBILEPHONE;
    private static long INDEX_VERIFIED;
    private static long INDEX_DESCRIPTION;
    private static long INDEX_WORK_EMAIL;
    private static long INDEX_NAME;
    private static long INDEX_BIRTHDATE;
    private static long INDEX_CREATED_AT;
    private static long INDEX_GENDER;
    private static long INDEX_FULLNAME;
    private static long INDEX_PROFILE_IMAGE_URL;
    private static long INDEX_EMPLOYEE_NUMBER;
    private static long INDEX_IS_MOBILE_BIND;
    private static long INDEX_COMMUNITY_ID;
    private static long INDEX_WORK_MOBILE;
    private static long INDEX_ORG_ID;
    private static long INDEX_IS_COMPANY_ADMIN;
    private static long INDEX_EMAIL;
    private static long INDEX_COMPANY;
    private static long INDEX_SCREEN_NAME;
    private static long INDEX_IS_PAID;
    private static long INDEX_LEAVE;
    private static long INDEX_FIRSTLETTER;
    private static long INDEX_EXT_LINKER;
    private static long INDEX_EXT_VIEWER;

    /**
     * Persisted field names in table column order. validateTable walks this list to make sure
     * every column exists, and getFieldNames hands it out to callers.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // The order of these additions matches the column order that initTable creates, from "id"
        // first to "ext_viewer" last, 36 entries in all, which is the column count validateTable
        // expects.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("is_email_bind");
        fieldNames.add("position");
        fieldNames.add("company_id");
        fieldNames.add("phone");
        fieldNames.add("is_vip");
        fieldNames.add("location");
        fieldNames.add("department");
        fieldNames.add("state");
        fieldNames.add("id_card");
        fieldNames.add("is_external");
        fieldNames.add("type");
        fieldNames.add("mobilephone");
        fieldNames.add("verified");
        fieldNames.add("description");
        fieldNames.add("work_email");
        fieldNames.add("name");
        fieldNames.add("birthdate");
        fieldNames.add("created_at");
        fieldNames.add("gender");
        fieldNames.add("fullname");
        fieldNames.add("profile_image_url");
        fieldNames.add("employee_number");
        fieldNames.add("is_mobile_bind");
        fieldNames.add("community_id");
        fieldNames.add("work_mobile");
        fieldNames.add("org_id");
        fieldNames.add("is_company_admin");
        fieldNames.add("email");
        fieldNames.add("company");
        fieldNames.add("screen_name");
        fieldNames.add("is_paid");
        fieldNames.add("leave");
        fieldNames.add("firstLetter");
        fieldNames.add("ext_linker");
        fieldNames.add("ext_viewer");
        // Wrapped as unmodifiable because getFieldNames returns this same list, so callers cannot
        // add or remove schema names.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Name-to-column-index map filled by validateTable and returned by getColumnIndices. It stays
     * null until validation has run once, and each validation replaces the whole map instead of
     * merging into it.
     */
    private static Map<String, Long> columnIndices;

    /**
     * id is the primary key column. copyOrUpdate and createOrUpdateUsingJsonObject find existing
     * rows by this value, so it identifies the user across imports.
     */
    @Override
    public long getId() {
        realm.checkIfValid();
        return row.getLong(INDEX_ID);
    }

    /**
     * Writing a new id changes the key that later lookups by primary key will match. update()
     * never calls this, so an updated row keeps the id it was found by.
     */
    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, value);
    }

    /**
     * Boolean column. The JSON importers skip this setter when the value is missing or null, so
     * the row keeps whatever it held before.
     */
    @Override
    public boolean getIs_email_bind() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IS_EMAIL_BIND);
    }

    @Override
    public void setIs_email_bind(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IS_EMAIL_BIND, value);
    }

    /**
     * String column. The copy and JSON import paths never pass null here; they substitute an empty
     * string, so values stored through them read back as "" rather than null.
     */
    @Override
    public String getPosition() {
        realm.checkIfValid();
        return row.getString(INDEX_POSITION);
    }

    @Override
    public void setPosition(String value) {
        realm.checkIfValid();
        row.setString(INDEX_POSITION, value);
    }

    /**
     * company_id is a plain string column and has no tie to the company link column; setting one
     * does not change the other.
     */
    @Override
    public String getCompany_id() {
        realm.checkIfValid();
        return row.getString(INDEX_COMPANY_ID);
    }

    @Override
    public void setCompany_id(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COMPANY_ID, value);
    }

    @Override
    public String getPhone() {
        realm.checkIfValid();
        return row.getString(INDEX_PHONE);
    }

    @Override
    public void setPhone(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PHONE, value);
    }

    /**
     * Stored as a string, unlike the other is_ fields in this class, which are booleans. Importers
     * therefore read it with getString and nextString, and turn null into "".
     */
    @Override
    public String getIs_vip() {
        realm.checkIfValid();
        return row.getString(INDEX_IS_VIP);
    }

    @Override
    public void setIs_vip(String value) {
        realm.checkIfValid();
        row.setString(INDEX_IS_VIP, value);
    }

    @Override
    public String getLocation() {
        realm.checkIfValid();
        return row.getString(INDEX_LOCATION);
    }

    @Override
    public void setLocation(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LOCATION, value);
    }

    @Override
    public String getDepartment() {
        realm.checkIfValid();
        return row.getString(INDEX_DEPARTMENT);
    }

    @Override
    public void setDepartment(String value) {
        realm.checkIfValid();
        row.setString(INDEX_DEPARTMENT, value);
    }

    /**
     * The column holds a long and this getter narrows it to int. Values written by setState always
     * fit; a value stored some other way beyond int range is cut to its low 32 bits, so 4294967297
     * reads back as 1.
     */
    @Override
    public int getState() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_STATE);
    }

    /**
     * The int is widened to long for storage, so every int value, negatives included, round-trips
     * through getState unchanged.
     */
    @Override
    public void setState(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_STATE, (long) value);
    }

    @Override
    public String getId_card() {
        realm.checkIfValid();
        return row.getString(INDEX_ID_CARD);
    }

    @Override
    public void setId_card(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ID_CARD, value);
    }

    /**
     * Boolean column, checked by validateTable to be of type BOOLEAN, alongside verified,
     * is_email_bind, is_mobile_bind, is_company_admin and is_paid.
     */
    @Override
    public boolean getIs_external() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IS_EXTERNAL);
    }

    @Override
    public void setIs_external(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IS_EXTERNAL, value);
    }

    @Override
    public String getType() {
        realm.checkIfValid();
        return row.getString(INDEX_TYPE);
    }

    @Override
    public void setType(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TYPE, value);
    }

    @Override
    public String getMobilephone() {
        realm.checkIfValid();
        return row.getString(INDEX_MOBILEPHONE);
    }

    @Override
    public void setMobilephone(String value) {
        realm.checkIfValid();
        row.setString(INDEX_MOBILEPHONE, value);
    }

    @Override
    public boolean getVerified() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_VERIFIED);
    }

    @Override
    public void setVerified(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_VERIFIED, value);
    }

    @Override
    public String getDescription() {
        realm.checkIfValid();
        return row.getString(INDEX_DESCRIPTION);
    }

    @Override
    public void setDescription(String value) {
        realm.checkIfValid();
        row.setString(INDEX_DESCRIPTION, value);
    }

    @Override
    public String getWork_email() {
        realm.checkIfValid();
        return row.getString(INDEX_WORK_EMAIL);
    }

    @Override
    public void setWork_email(String value) {
        realm.checkIfValid();
        row.setString(INDEX_WORK_EMAIL, value);
    }

    /**
     * String column. Both JSON importers treat an explicit null for it as "" but leave it
     * unchanged when the key is absent from a JSONObject.
     */
    @Override
    public String getName() {
        realm.checkIfValid();
        return row.getString(INDEX_NAME);
    }

    @Override
    public void setName(String value) {
        realm.checkIfValid();
        row.setString(INDEX_NAME, value);
    }

    @Override
    public String getBirthdate() {
        realm.checkIfValid();
        return row.getString(INDEX_BIRTHDATE);
    }

    @Override
    public void setBirthdate(String value) {
        realm.checkIfValid();
        row.setString(INDEX_BIRTHDATE, value);
    }

    @Override
    public String getCreated_at() {
        realm.checkIfValid();
        return row.getString(INDEX_CREATED_AT);
    }

    @Override
    public void setCreated_at(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CREATED_AT, value);
    }

    @Override
    public String getGender() {
        realm.checkIfValid();
        return row.getString(INDEX_GENDER);
    }

    @Override
    public void setGender(String value) {
        realm.checkIfValid();
        row.setString(INDEX_GENDER, value);
    }

    @Override
    public String getFullname() {
        realm.checkIfValid();
        return row.getString(INDEX_FULLNAME);
    }

    @Override
    public void setFullname(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FULLNAME, value);
    }

    @Override
    public String getProfile_image_url() {
        realm.checkIfValid();
        return row.getString(INDEX_PROFILE_IMAGE_URL);
    }

    @Override
    public void setProfile_image_url(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PROFILE_IMAGE_URL, value);
    }

    @Override
    public String getEmployee_number() {
        realm.checkIfValid();
        return row.getString(INDEX_EMPLOYEE_NUMBER);
    }

    @Override
    public void setEmployee_number(String value) {
        realm.checkIfValid();
        row.setString(INDEX_EMPLOYEE_NUMBER, value);
    }

    @Override
    public boolean getIs_mobile_bind() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IS_MOBILE_BIND);
    }

    @Override
    public void setIs_mobile_bind(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IS_MOBILE_BIND, value);
    }

    /**
     * Same int-over-long scheme as state: stored as a long column and narrowed to int when read.
     */
    @Override
    public int getCommunity_id() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_COMMUNITY_ID);
    }

    @Override
    public void setCommunity_id(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_COMMUNITY_ID, (long) value);
    }

    @Override
    public String getWork_mobile() {
        realm.checkIfValid();
        return row.getString(INDEX_WORK_MOBILE);
    }

    @Override
    public void setWork_mobile(String value) {
        realm.checkIfValid();
        row.setString(INDEX_WORK_MOBILE, value);
    }

    /**
     * Stored and returned as a full long with no narrowing, unlike state, community_id and leave.
     */
    @Override
    public long getOrg_id() {
        realm.checkIfValid();
        return row.getLong(INDEX_ORG_ID);
    }

    @Override
    public void setOrg_id(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_ORG_ID, value);
    }

    @Override
    public boolean getIs_company_admin() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IS_COMPANY_ADMIN);
    }

    @Override
    public void setIs_company_admin(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IS_COMPANY_ADMIN, value);
    }

    @Override
    public String getEmail() {
        realm.checkIfValid();
        return row.getString(INDEX_EMAIL);
    }

    @Override
    public void setEmail(String value) {
        realm.checkIfValid();
        row.setString(INDEX_EMAIL, value);
    }

    /**
     * Returns null when the link column is empty. Otherwise it asks the Realm for the CompanyModel
     * at the linked row index, so the result is another row-backed object. Comparing two results
     * should use equals, which matches on path, table and row index.
     */
    @Override
    public CompanyModel getCompany() {
        if (row.isNullLink(INDEX_COMPANY)) {
            return null;
        }
        else {
            return realm.get(CompanyModel.class, row.getLink(INDEX_COMPANY));
        }
    }

    /**
     * Only the linked object's row index is stored, so value must already be backed by a row of
     * the class_CompanyModel table in this Realm; copy and update arrange that through
     * CompanyModelRealmProxy.copyOrUpdate. Passing null clears the link.
     */
    @Override
    public void setCompany(CompanyModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_COMPANY);
            return;
        }
        row.setLink(INDEX_COMPANY, value.row.getIndex());
    }

    @Override
    public String getScreen_name() {
        realm.checkIfValid();
        return row.getString(INDEX_SCREEN_NAME);
    }

    @Override
    public void setScreen_name(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SCREEN_NAME, value);
    }

    @Override
    public boolean getIs_paid() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IS_PAID);
    }

    @Override
    public void setIs_paid(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IS_PAID, value);
    }

    /**
     * Int field stored as a long column, narrowed on read in the same way as state.
     */
    @Override
    public int getLeave() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_LEAVE);
    }

    @Override
    public void setLeave(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_LEAVE, (long) value);
    }

    @Override
    public String getFirstLetter() {
        realm.checkIfValid();
        return row.getString(INDEX_FIRSTLETTER);
    }

    @Override
    public void setFirstLetter(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FIRSTLETTER, value);
    }

    /**
     * Same lookup as getCompany but against the class_UserIDNameModel table; an empty link yields
     * null.
     */
    @Override
    public UserIDNameModel getExt_linker() {
        if (row.isNullLink(INDEX_EXT_LINKER)) {
            return null;
        }
        else {
            return realm.get(UserIDNameModel.class, row.getLink(INDEX_EXT_LINKER));
        }
    }

    /**
     * Stores only the row index of value, which must already be a row of class_UserIDNameModel in
     * this Realm; null clears the link.
     */
    @Override
    public void setExt_linker(UserIDNameModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_EXT_LINKER);
            return;
        }
        row.setLink(INDEX_EXT_LINKER, value.row.getIndex());
    }

    /**
     * Wraps the row's link list in a RealmList. The returned list writes through to the stored
     * list, which is why createOrUpdateUsingJsonObject and copy can add items by calling this
     * getter again each time.
     */
    @Override
    public RealmList<UserIDNameModel> getExt_viewer() {
        return new RealmList<UserIDNameModel>(UserIDNameModel.class, row.getLinkList(INDEX_EXT_VIEWER), realm);
    }

    /**
     * A null argument leaves the stored list as it is. Otherwise the stored list is cleared and
     * refilled with the row index of each element in order, so duplicates stay and every element
     * must already be row-backed.
     */
    @Override
    public void setExt_viewer(RealmList<UserIDNameModel> value) {
        LinkView links = row.getLinkList(INDEX_EXT_VIEWER);
        if (value != null) {
            links.clear();
            for (RealmObject linkedObject : value) {
                links.add(linkedObject.row.getIndex());
            }
        }
    }

    /**
     * Creates class_UserModel on first use and returns it; an existing table is returned as it is,
     * with no schema check. Link columns need their target tables to exist first, so this may call
     * the CompanyModel and UserIDNameModel initTable helpers along the way.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        // Columns are only added when the table is new. Adding them to an existing table would
        // duplicate the schema, so any change to a stored layout has to come through a migration
        // that validateTable then checks.
        if (!transaction.hasTable("class_UserModel")) {
            table = transaction.getTable("class_UserModel");
            // Column types chosen here must agree with the checks in validateTable: INTEGER for
            // id, state, community_id, org_id and leave, BOOLEAN for the flag fields, STRING for
            // the rest except the three link columns.
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.BOOLEAN, "is_email_bind");
            table.addColumn(ColumnType.STRING, "position");
            table.addColumn(ColumnType.STRING, "company_id");
            table.addColumn(ColumnType.STRING, "phone");
            table.addColumn(ColumnType.STRING, "is_vip");
            table.addColumn(ColumnType.STRING, "location");
            table.addColumn(ColumnType.STRING, "department");
            table.addColumn(ColumnType.INTEGER, "state");
            table.addColumn(ColumnType.STRING, "id_card");
            table.addColumn(ColumnType.BOOLEAN, "is_external");
            table.addColumn(ColumnType.STRING, "type");
            table.addColumn(ColumnType.STRING, "mobilephone");
            table.addColumn(ColumnType.BOOLEAN, "verified");
            table.addColumn(ColumnType.STRING, "description");
            table.addColumn(ColumnType.STRING, "work_email");
            table.addColumn(ColumnType.STRING, "name");
            table.addColumn(ColumnType.STRING, "birthdate");
            table.addColumn(ColumnType.STRING, "created_at");
            table.addColumn(ColumnType.STRING, "gender");
            table.addColumn(ColumnType.STRING, "fullname");
            table.addColumn(ColumnType.STRING, "profile_image_url");
            table.addColumn(ColumnType.STRING, "employee_number");
            table.addColumn(ColumnType.BOOLEAN, "is_mobile_bind");
            table.addColumn(ColumnType.INTEGER, "community_id");
            table.addColumn(ColumnType.STRING, "work_mobile");
            table.addColumn(ColumnType.INTEGER, "org_id");
            table.addColumn(ColumnType.BOOLEAN, "is_company_admin");
            table.addColumn(ColumnType.STRING, "email");
            // addColumnLink needs the target table, so class_CompanyModel is created first if this
            // transaction does not have it yet.
            if (!transaction.hasTable("class_CompanyModel")) {
                CompanyModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "company", transaction.getTable("class_CompanyModel"));
            table.addColumn(ColumnType.STRING, "screen_name");
            table.addColumn(ColumnType.BOOLEAN, "is_paid");
            table.addColumn(ColumnType.INTEGER, "leave");
            table.addColumn(ColumnType.STRING, "firstLetter");
            // The same target table serves both ext_linker and ext_viewer. The second check before
            // ext_viewer finds the table already present and skips the call.
            if (!transaction.hasTable("class_UserIDNameModel")) {
                UserIDNameModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "ext_linker", transaction.getTable("class_UserIDNameModel"));
            if (!transaction.hasTable("class_UserIDNameModel")) {
                UserIDNameModelRealmProxy.initTable(transaction);
            }
            // LINK_LIST makes ext_viewer an ordered list of row references, while company and
            // ext_linker are LINK columns that each hold at most one reference.
            table.addColumnLink(ColumnType.LINK_LIST, "ext_viewer", transaction.getTable("class_UserIDNameModel"));
            // The search index on id is added before it is made the primary key. validateTable
            // requires both, and the primary key lookups in copyOrUpdate and
            // createOrUpdateUsingJsonObject use this column.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
        }
        else {
            table = transaction.getTable("class_UserModel");
        }
        return table;
    }

    /**
     * Compares the stored class_UserModel table with the schema this class expects and throws
     * RealmMigrationNeededException with the Realm's path on the first mismatch. Along the way it
     * sets columnIndices and every INDEX_ field, so it must complete before accessors or copy
     * helpers are used on the table.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_UserModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The UserModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_UserModel");
        // The count must be exactly 36, one column per FIELD_NAMES entry, so an extra column fails
        // validation just as a missing one does. For example, a table with 37 columns fails here
        // with "expected 36 but was 37".
        if (table.getColumnCount() != 36) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 36 but was " + table.getColumnCount());
        }
        // Builds a name-to-type map from the 36 columns. This is safe to loop over because the
        // count was confirmed just above, and the per-field checks below then look types up by
        // name instead of by position.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 36; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // A new map is built on each call. It is stored before the type checks below run, so a
        // call that later throws still leaves the map and the INDEX_ fields it has already set
        // updated.
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex returns -1 for an unknown name, which is turned into a migration
            // error naming the missing field.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type UserModel");
            }
            columnIndices.put(fieldName, index);
        }

        // Indexes are read by name, so column order in the stored table does not matter, only
        // names, types and count. The accessors rely on these values from here on.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_IS_EMAIL_BIND = table.getColumnIndex("is_email_bind");
        INDEX_POSITION = table.getColumnIndex("position");
        INDEX_COMPANY_ID = table.getColumnIndex("company_id");
        INDEX_PHONE = table.getColumnIndex("phone");
        INDEX_IS_VIP = table.getColumnIndex("is_vip");
        INDEX_LOCATION = table.getColumnIndex("location");
        INDEX_DEPARTMENT = table.getColumnIndex("department");
        INDEX_STATE = table.getColumnIndex("state");
        INDEX_ID_CARD = table.getColumnIndex("id_card");
        INDEX_IS_EXTERNAL = table.getColumnIndex("is_external");
        INDEX_TYPE = table.getColumnIndex("type");
        INDEX_MOBILEPHONE = table.getColumnIndex("mobilephone");
        INDEX_VERIFIED = table.getColumnIndex("verified");
        INDEX_DESCRIPTION = table.getColumnIndex("description");
        INDEX_WORK_EMAIL = table.getColumnIndex("work_email");
        INDEX_NAME = table.getColumnIndex("name");
        INDEX_BIRTHDATE = table.getColumnIndex("birthdate");
        INDEX_CREATED_AT = table.getColumnIndex("created_at");
        INDEX_GENDER = table.getColumnIndex("gender");
        INDEX_FULLNAME = table.getColumnIndex("fullname");
        INDEX_PROFILE_IMAGE_URL = table.getColumnIndex("profile_image_url");
        INDEX_EMPLOYEE_NUMBER = table.getColumnIndex("employee_number");
        INDEX_IS_MOBILE_BIND = table.getColumnIndex("is_mobile_bind");
        INDEX_COMMUNITY_ID = table.getColumnIndex("community_id");
        INDEX_WORK_MOBILE = table.getColumnIndex("work_mobile");
        INDEX_ORG_ID = table.getColumnIndex("org_id");
        INDEX_IS_COMPANY_ADMIN = table.getColumnIndex("is_company_admin");
        INDEX_EMAIL = table.getColumnIndex("email");
        INDEX_COMPANY = table.getColumnIndex("company");
        INDEX_SCREEN_NAME = table.getColumnIndex("screen_name");
        INDEX_IS_PAID = table.getColumnIndex("is_paid");
        INDEX_LEAVE = table.getColumnIndex("leave");
        INDEX_FIRSTLETTER = table.getColumnIndex("firstLetter");
        INDEX_EXT_LINKER = table.getColumnIndex("ext_linker");
        INDEX_EXT_VIEWER = table.getColumnIndex("ext_viewer");

        // Each field check has two stages: the name must exist in the type map, then its
        // ColumnType must match. For example, an "id" column of type STRING passes the first stage
        // and fails the second.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        } else if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id'");
        }
        // id must be the table's primary key and must carry a search index. Without them, the
        // findFirstLong lookups in the update paths would not line up with the intended key
        // column.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        if (!columnTypes.containsKey("is_email_bind")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_email_bind'");
        } else if (columnTypes.get("is_email_bind") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'is_email_bind'");
        }
        if (!columnTypes.containsKey("position")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'position'");
        } else if (columnTypes.get("position") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'position'");
        }
        if (!columnTypes.containsKey("company_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'company_id'");
        } else if (columnTypes.get("company_id") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'company_id'");
        }
        if (!columnTypes.containsKey("phone")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'phone'");
        } else if (columnTypes.get("phone") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'phone'");
        }
        if (!columnTypes.containsKey("is_vip")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_vip'");
        } else if (columnTypes.get("is_vip") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'is_vip'");
        }
        if (!columnTypes.containsKey("location")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'location'");
        } else if (columnTypes.get("location") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'location'");
        }
        if (!columnTypes.containsKey("department")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'department'");
        } else if (columnTypes.get("department") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'department'");
        }
        if (!columnTypes.containsKey("state")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'state'");
        } else if (columnTypes.get("state") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'state'");
        }
        if (!columnTypes.containsKey("id_card")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id_card'");
        } else if (columnTypes.get("id_card") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'id_card'");
        }
        if (!columnTypes.containsKey("is_external")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_external'");
        } else if (columnTypes.get("is_external") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'is_external'");
        }
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'type'");
        } else if (columnTypes.get("type") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'type'");
        }
        if (!columnTypes.containsKey("mobilephone")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'mobilephone'");
        } else if (columnTypes.get("mobilephone") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'mobilephone'");
        }
        if (!columnTypes.containsKey("verified")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'verified'");
        } else if (columnTypes.get("verified") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'verified'");
        }
        if (!columnTypes.containsKey("description")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'description'");
        } else if (columnTypes.get("description") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'description'");
        }
        if (!columnTypes.containsKey("work_email")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'work_email'");
        } else if (columnTypes.get("work_email") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'work_email'");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'name'");
        } else if (columnTypes.get("name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'name'");
        }
        if (!columnTypes.containsKey("birthdate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'birthdate'");
        } else if (columnTypes.get("birthdate") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'birthdate'");
        }
        if (!columnTypes.containsKey("created_at")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'created_at'");
        } else if (columnTypes.get("created_at") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'created_at'");
        }
        if (!columnTypes.containsKey("gender")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'gender'");
        } else if (columnTypes.get("gender") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'gender'");
        }
        if (!columnTypes.containsKey("fullname")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fullname'");
        } else if (columnTypes.get("fullname") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fullname'");
        }
        if (!columnTypes.containsKey("profile_image_url")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'profile_image_url'");
        } else if (columnTypes.get("profile_image_url") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'profile_image_url'");
        }
        if (!columnTypes.containsKey("employee_number")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'employee_number'");
        } else if (columnTypes.get("employee_number") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'employee_number'");
        }
        if (!columnTypes.containsKey("is_mobile_bind")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_mobile_bind'");
        } else if (columnTypes.get("is_mobile_bind") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'is_mobile_bind'");
        }
        if (!columnTypes.containsKey("community_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'community_id'");
        } else if (columnTypes.get("community_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'community_id'");
        }
        if (!columnTypes.containsKey("work_mobile")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'work_mobile'");
        } else if (columnTypes.get("work_mobile") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'work_mobile'");
        }
        if (!columnTypes.containsKey("org_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'org_id'");
        } else if (columnTypes.get("org_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'org_id'");
        }
        if (!columnTypes.containsKey("is_company_admin")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_company_admin'");
        } else if (columnTypes.get("is_company_admin") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'is_company_admin'");
        }
        if (!columnTypes.containsKey("email")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'email'");
        } else if (columnTypes.get("email") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'email'");
        }
        // For link fields the column type must be LINK, and the target table must both exist and
        // have the same schema as class_CompanyModel.
        if (!columnTypes.containsKey("company")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'company'");
        } else if (columnTypes.get("company") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'CompanyModel' for field 'company'");
        }
        if (!transaction.hasTable("class_CompanyModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_CompanyModel' for field 'company'");
        }
        Table table_5 = transaction.getTable("class_CompanyModel");
        // hasSameSchema compares the table the column actually points to with class_CompanyModel,
        // catching a link column that targets some other class.
        if (!table.getLinkTarget(INDEX_COMPANY).hasSameSchema(table_5)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'company': '" + table.getLinkTarget(INDEX_COMPANY).getName() + "' expected - was '" + table_5.getName() + "'");
        }
        if (!columnTypes.containsKey("screen_name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'screen_name'");
        } else if (columnTypes.get("screen_name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'screen_name'");
        }
        if (!columnTypes.containsKey("is_paid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_paid'");
        } else if (columnTypes.get("is_paid") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'is_paid'");
        }
        if (!columnTypes.containsKey("leave")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'leave'");
        } else if (columnTypes.get("leave") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'leave'");
        }
        if (!columnTypes.containsKey("firstLetter")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'firstLetter'");
        } else if (columnTypes.get("firstLetter") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'firstLetter'");
        }
        // ext_linker goes through the same three steps as company, against class_UserIDNameModel.
        if (!columnTypes.containsKey("ext_linker")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ext_linker'");
        } else if (columnTypes.get("ext_linker") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UserIDNameModel' for field 'ext_linker'");
        }
        if (!transaction.hasTable("class_UserIDNameModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UserIDNameModel' for field 'ext_linker'");
        }
        Table table_33 = transaction.getTable("class_UserIDNameModel");
        if (!table.getLinkTarget(INDEX_EXT_LINKER).hasSameSchema(table_33)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'ext_linker': '" + table.getLinkTarget(INDEX_EXT_LINKER).getName() + "' expected - was '" + table_33.getName() + "'");
        }
        // ext_viewer must be LINK_LIST rather than LINK, so a single-link column with this name
        // fails the type step even though the target class matches.
        if (!columnTypes.containsKey("ext_viewer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ext_viewer'");
        } else if (columnTypes.get("ext_viewer") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UserIDNameModel' for field 'ext_viewer'");
        }
        if (!transaction.hasTable("class_UserIDNameModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UserIDNameModel' for field 'ext_viewer'");
        }
        Table table_34 = transaction.getTable("class_UserIDNameModel");
        if (!table.getLinkTarget(INDEX_EXT_VIEWER).hasSameSchema(table_34)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'ext_viewer': '" + table.getLinkTarget(INDEX_EXT_VIEWER).getName() + "' expected - was '" + table_34.getName() + "'");
        }
    }

    /**
     * Table name under which UserModel rows are stored; initTable and validateTable use the same
     * literal.
     */
    public static String getTableName() {
        return "class_UserModel";
    }

    /**
     * Returns the shared unmodifiable list, so callers see the same 36 names in column order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns null until validateTable has run, and afterwards the map from its most recent call.
     */
    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Builds or refreshes a row from a parsed JSONObject. With update true and a non-null "id"
     * that matches a stored row, that row is edited in place; in every other case a new row is
     * created. The field rules below decide which columns a partial JSON object leaves untouched.
     * Linked objects are imported through the same routine of their own proxy class, with the same
     * update flag.
     */
    public static UserModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        UserModel obj = null;
        if (update) {
            Table table = realm.getTable(UserModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            // org.json's isNull is true both for a missing key and for an explicit null, so
            // without a usable id no lookup is made and the code falls through to creating a new
            // row.
            if (!json.isNull("id")) {
                // Searches the primary key column for the JSON id. -1 means no row matched, which
                // also leads to creation below.
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1L) {
                    // A bare proxy pointed at the found row. Here realm and row are set directly
                    // rather than through createObject, so no new row is added.
                    obj = new UserModelRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // Reached when update is false, when the id is missing or null, or when no row had that
        // id. In each case a fresh row is made.
        if (obj == null) {
            obj = realm.createObject(UserModel.class);
        }
        // Primitive fields are written only when present and non-null. For example,
        // {"id":42,"state":3} against an existing row 42 changes state to 3 and leaves every
        // boolean and other number as stored.
        if (!json.isNull("id")) {
            obj.setId((long) json.getLong("id"));
        }
        if (!json.isNull("is_email_bind")) {
            obj.setIs_email_bind((boolean) json.getBoolean("is_email_bind"));
        }
        // String fields follow a different rule: an absent key leaves the column alone, while an
        // explicit null writes "". So {"position":null} blanks position, but omitting position
        // keeps the stored text.
        if (json.has("position")) {
            if (json.isNull("position")) {
                obj.setPosition("");
            }
            else {
                obj.setPosition((String) json.getString("position"));
            }
        }
        if (json.has("company_id")) {
            if (json.isNull("company_id")) {
                obj.setCompany_id("");
            }
            else {
                obj.setCompany_id((String) json.getString("company_id"));
            }
        }
        if (json.has("phone")) {
            if (json.isNull("phone")) {
                obj.setPhone("");
            }
            else {
                obj.setPhone((String) json.getString("phone"));
            }
        }
        if (json.has("is_vip")) {
            if (json.isNull("is_vip")) {
                obj.setIs_vip("");
            }
            else {
                obj.setIs_vip((String) json.getString("is_vip"));
            }
        }
        if (json.has("location")) {
            if (json.isNull("location")) {
                obj.setLocation("");
            }
            else {
                obj.setLocation((String) json.getString("location"));
            }
        }
        if (json.has("department")) {
            if (json.isNull("department")) {
                obj.setDepartment("");
            }
            else {
                obj.setDepartment((String) json.getString("department"));
            }
        }
        // getInt is used for the int-typed fields state, community_id and leave, and getLong for
        // id and org_id, matching the widths of their setters.
        if (!json.isNull("state")) {
            obj.setState((int) json.getInt("state"));
        }
        if (json.has("id_card")) {
            if (json.isNull("id_card")) {
                obj.setId_card("");
            }
            else {
                obj.setId_card((String) json.getString("id_card"));
            }
        }
        if (!json.isNull("is_external")) {
            obj.setIs_external((boolean) json.getBoolean("is_external"));
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                obj.setType("");
            }
            else {
                obj.setType((String) json.getString("type"));
            }
        }
        if (json.has("mobilephone")) {
            if (json.isNull("mobilephone")) {
                obj.setMobilephone("");
            }
            else {
                obj.setMobilephone((String) json.getString("mobilephone"));
            }
        }
        if (!json.isNull("verified")) {
            obj.setVerified((boolean) json.getBoolean("verified"));
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                obj.setDescription("");
            }
            else {
                obj.setDescription((String) json.getString("description"));
            }
        }
        if (json.has("work_email")) {
            if (json.isNull("work_email")) {
                obj.setWork_email("");
            }
            else {
                obj.setWork_email((String) json.getString("work_email"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.setName("");
            }
            else {
                obj.setName((String) json.getString("name"));
            }
        }
        if (json.has("birthdate")) {
            if (json.isNull("birthdate")) {
                obj.setBirthdate("");
            }
            else {
                obj.setBirthdate((String) json.getString("birthdate"));
            }
        }
        if (json.has("created_at")) {
            if (json.isNull("created_at")) {
                obj.setCreated_at("");
            }
            else {
                obj.setCreated_at((String) json.getString("created_at"));
            }
        }
        if (json.has("gender")) {
            if (json.isNull("gender")) {
                obj.setGender("");
            }
            else {
                obj.setGender((String) json.getString("gender"));
            }
        }
        if (json.has("fullname")) {
            if (json.isNull("fullname")) {
                obj.setFullname("");
            }
            else {
                obj.setFullname((String) json.getString("fullname"));
            }
        }
        if (json.has("profile_image_url")) {
            if (json.isNull("profile_image_url")) {
                obj.setProfile_image_url("");
            }
            else {
                obj.setProfile_image_url((String) json.getString("profile_image_url"));
            }
        }
        if (json.has("employee_number")) {
            if (json.isNull("employee_number")) {
                obj.setEmployee_number("");
            }
            else {
                obj.setEmployee_number((String) json.getString("employee_number"));
            }
        }
        if (!json.isNull("is_mobile_bind")) {
            obj.setIs_mobile_bind((boolean) json.getBoolean("is_mobile_bind"));
        }
        if (!json.isNull("community_id")) {
            obj.setCommunity_id((int) json.getInt("community_id"));
        }
        if (json.has("work_mobile")) {
            if (json.isNull("work_mobile")) {
                obj.setWork_mobile("");
            }
            else {
                obj.setWork_mobile((String) json.getString("work_mobile"));
            }
        }
        if (!json.isNull("org_id")) {
            obj.setOrg_id((long) json.getLong("org_id"));
        }
        if (!json.isNull("is_company_admin")) {
            obj.setIs_company_admin((boolean) json.getBoolean("is_company_admin"));
        }
        if (json.has("email")) {
            if (json.isNull("email")) {
                obj.setEmail("");
            }
            else {
                obj.setEmail((String) json.getString("email"));
            }
        }
        // A non-null nested object is imported, or matched by its own primary key when update is
        // true, through CompanyModelRealmProxy, and then linked. A null or missing "company"
        // leaves the current link as it is rather than clearing it.
        if (!json.isNull("company")) {
            CompanyModel companyObj = CompanyModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("company"), update);
            obj.setCompany(companyObj);
        }
        if (json.has("screen_name")) {
            if (json.isNull("screen_name")) {
                obj.setScreen_name("");
            }
            else {
                obj.setScreen_name((String) json.getString("screen_name"));
            }
        }
        if (!json.isNull("is_paid")) {
            obj.setIs_paid((boolean) json.getBoolean("is_paid"));
        }
        if (!json.isNull("leave")) {
            obj.setLeave((int) json.getInt("leave"));
        }
        if (json.has("firstLetter")) {
            if (json.isNull("firstLetter")) {
                obj.setFirstLetter("");
            }
            else {
                obj.setFirstLetter((String) json.getString("firstLetter"));
            }
        }
        // Same handling as company, but the nested object is resolved through
        // UserIDNameModelRealmProxy.
        if (!json.isNull("ext_linker")) {
            UserIDNameModel ext_linkerObj = UserIDNameModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("ext_linker"), update);
            obj.setExt_linker(ext_linkerObj);
        }
        // The list is cleared before refilling, so the JSON array replaces the stored list
        // completely. An empty array leaves it empty, while a missing or null key keeps the old
        // entries.
        if (!json.isNull("ext_viewer")) {
            obj.getExt_viewer().clear();
            JSONArray array = json.getJSONArray("ext_viewer");
            for (int i = 0; i < array.length(); i++) {
                // Each element is imported on its own with the same update flag, so two equal
                // entries in the array each pass through the import, and the list gains one
                // reference per array element.
                UserIDNameModel item = UserIDNameModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getExt_viewer().add(item);
            }
        }
        // Returns the row-backed object, whether it was found or newly created.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new row. Unlike the JSONObject path it never
     * looks up an existing row by id, so each call adds a row. Fields are applied in the order
     * they appear in the stream, and the reader must be positioned at the object's opening brace.
     */
    public static UserModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The row is created before any field is read, so even an empty object {} yields a stored
        // row with default column values.
        UserModel obj = realm.createObject(UserModel.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A primitive field whose value is null fails this condition, matches none of the
            // later branches, and reaches the final skipValue, so null is consumed and the column
            // keeps its default.
            if (name.equals("id") && reader.peek() != JsonToken.NULL) {
                obj.setId((long) reader.nextLong());
            } else if (name.equals("is_email_bind") && reader.peek() != JsonToken.NULL) {
                obj.setIs_email_bind((boolean) reader.nextBoolean());
            } else if (name.equals("position")) {
                // For a string field an explicit null writes "" and then skipValue consumes the
                // null token, keeping the reader aligned on the next name.
                if (reader.peek() == JsonToken.NULL) {
                    obj.setPosition("");
                    reader.skipValue();
                }
                else {
                    obj.setPosition((String) reader.nextString());
                }
            } else if (name.equals("company_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setCompany_id("");
                    reader.skipValue();
                }
                else {
                    obj.setCompany_id((String) reader.nextString());
                }
            } else if (name.equals("phone")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setPhone("");
                    reader.skipValue();
                }
                else {
                    obj.setPhone((String) reader.nextString());
                }
            } else if (name.equals("is_vip")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setIs_vip("");
                    reader.skipValue();
                }
                else {
                    obj.setIs_vip((String) reader.nextString());
                }
            } else if (name.equals("location")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setLocation("");
                    reader.skipValue();
                }
                else {
                    obj.setLocation((String) reader.nextString());
                }
            } else if (name.equals("department")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setDepartment("");
                    reader.skipValue();
                }
                else {
                    obj.setDepartment((String) reader.nextString());
                }
            } else if (name.equals("state") && reader.peek() != JsonToken.NULL) {
                obj.setState((int) reader.nextInt());
            } else if (name.equals("id_card")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setId_card("");
                    reader.skipValue();
                }
                else {
                    obj.setId_card((String) reader.nextString());
                }
            } else if (name.equals("is_external") && reader.peek() != JsonToken.NULL) {
                obj.setIs_external((boolean) reader.nextBoolean());
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setType("");
                    reader.skipValue();
                }
                else {
                    obj.setType((String) reader.nextString());
                }
            } else if (name.equals("mobilephone")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setMobilephone("");
                    reader.skipValue();
                }
                else {
                    obj.setMobilephone((String) reader.nextString());
                }
            } else if (name.equals("verified") && reader.peek() != JsonToken.NULL) {
                obj.setVerified((boolean) reader.nextBoolean());
            } else if (name.equals("description")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setDescription("");
                    reader.skipValue();
                }
                else {
                    obj.setDescription((String) reader.nextString());
                }
            } else if (name.equals("work_email")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setWork_email("");
                    reader.skipValue();
                }
                else {
                    obj.setWork_email((String) reader.nextString());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setName("");
                    reader.skipValue();
                }
                else {
                    obj.setName((String) reader.nextString());
                }
            } else if (name.equals("birthdate")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setBirthdate("");
                    reader.skipValue();
                }
                else {
                    obj.setBirthdate((String) reader.nextString());
                }
            } else if (name.equals("created_at")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setCreated_at("");
                    reader.skipValue();
                }
                else {
                    obj.setCreated_at((String) reader.nextString());
                }
            } else if (name.equals("gender")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setGender("");
                    reader.skipValue();
                }
                else {
                    obj.setGender((String) reader.nextString());
                }
            } else if (name.equals("fullname")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setFullname("");
                    reader.skipValue();
                }
                else {
                    obj.setFullname((String) reader.nextString());
                }
            } else if (name.equals("profile_image_url")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setProfile_image_url("");
                    reader.skipValue();
                }
                else {
                    obj.setProfile_image_url((String) reader.nextString());
                }
            } else if (name.equals("employee_number")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setEmployee_number("");
                    reader.skipValue();
                }
                else {
                    obj.setEmployee_number((String) reader.nextString());
                }
            } else if (name.equals("is_mobile_bind") && reader.peek() != JsonToken.NULL) {
                obj.setIs_mobile_bind((boolean) reader.nextBoolean());
            } else if (name.equals("community_id") && reader.peek() != JsonToken.NULL) {
                obj.setCommunity_id((int) reader.nextInt());
            } else if (name.equals("work_mobile")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setWork_mobile("");
                    reader.skipValue();
                }
                else {
                    obj.setWork_mobile((String) reader.nextString());
                }
            } else if (name.equals("org_id") && reader.peek() != JsonToken.NULL) {
                obj.setOrg_id((long) reader.nextLong());
            } else if (name.equals("is_company_admin") && reader.peek() != JsonToken.NULL) {
                obj.setIs_company_admin((boolean) reader.nextBoolean());
            } else if (name.equals("email")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setEmail("");
                    reader.skipValue();
                }
                else {
                    obj.setEmail((String) reader.nextString());
                }
            } else if (name.equals("company") && reader.peek() != JsonToken.NULL) {
                CompanyModel companyObj = CompanyModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setCompany(companyObj);
            } else if (name.equals("screen_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setScreen_name("");
                    reader.skipValue();
                }
                else {
                    obj.setScreen_name((String) reader.nextString());
                }
            } else if (name.equals("is_paid") && reader.peek() != JsonToken.NULL) {
                obj.setIs_paid((boolean) reader.nextBoolean());
            } else if (name.equals("leave") && reader.peek() != JsonToken.NULL) {
                obj.setLeave((int) reader.nextInt());
            } else if (name.equals("firstLetter")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setFirstLetter("");
                    reader.skipValue();
                }
                else {
                    obj.setFirstLetter((String) reader.nextString());
                }
            } else if (name.equals("ext_linker") && reader.peek() != JsonToken.NULL) {
                UserIDNameModel ext_linkerObj = UserIDNameModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setExt_linker(ext_linkerObj);
            } else if (name.equals("ext_viewer") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    UserIDNameModel item = UserIDNameModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getExt_viewer().add(item);
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Returns a row-backed copy of object inside realm. An object already stored in a Realm with
     * the same path is returned as it is. With update true, a row whose primary key equals
     * object.getId() is edited in place; otherwise a new row is copied. cache maps each source
     * object to its stored counterpart so that shared or circular references are copied once.
     */
    public static UserModel copyOrUpdate(Realm realm, UserModel object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Comparing paths treats an object from another Realm instance on the same file as already
        // stored. An object with no realm falls through and is copied.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        UserModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(UserModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The lookup uses the in-memory object's id against the primary key column; -1 means
            // there is no such row yet.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1L) {
                realmObject = new UserModelRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The cache entry is added before update() walks the links, so a link back to this
                // same source object resolves to the found row instead of starting a second copy.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // With no matching row there is nothing to update, so the call falls back to copy,
                // still passing the caller's update flag along for linked objects.
                canUpdate = false;
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by newObject's id and copies every field into it, then resolves
     * links through the cache or through the linked classes' copyOrUpdate. Null strings become "".
     * A null single link is left unset, and list items are appended in the source order.
     */
    public static UserModel copy(Realm realm, UserModel newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The primary key value is passed at creation, so a row with this id already existing
        // would clash. copyOrUpdate reaches here only when update is false or no row matched.
        UserModel realmObject = realm.createObject(UserModel.class, newObject.getId());
        // Registered in the cache before any links are followed, so a cycle that leads back to
        // newObject reuses this row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(((UserModel) newObject).getId());
        realmObject.setIs_email_bind(((UserModel) newObject).getIs_email_bind());
        // A null string is stored as "", so copying then reading gives "" rather than null. For
        // example, a source with position null yields position "" in the row.
        realmObject.setPosition(((UserModel) newObject).getPosition() != null ? ((UserModel) newObject).getPosition() : "");
        realmObject.setCompany_id(((UserModel) newObject).getCompany_id() != null ? ((UserModel) newObject).getCompany_id() : "");
        realmObject.setPhone(((UserModel) newObject).getPhone() != null ? ((UserModel) newObject).getPhone() : "");
        realmObject.setIs_vip(((UserModel) newObject).getIs_vip() != null ? ((UserModel) newObject).getIs_vip() : "");
        realmObject.setLocation(((UserModel) newObject).getLocation() != null ? ((UserModel) newObject).getLocation() : "");
        realmObject.setDepartment(((UserModel) newObject).getDepartment() != null ? ((UserModel) newObject).getDepartment() : "");
        realmObject.setState(((UserModel) newObject).getState());
        realmObject.setId_card(((UserModel) newObject).getId_card() != null ? ((UserModel) newObject).getId_card() : "");
        realmObject.setIs_external(((UserModel) newObject).getIs_external());
        realmObject.setType(((UserModel) newObject).getType() != null ? ((UserModel) newObject).getType() : "");
        realmObject.setMobilephone(((UserModel) newObject).getMobilephone() != null ? ((UserModel) newObject).getMobilephone() : "");
        realmObject.setVerified(((UserModel) newObject).getVerified());
        realmObject.setDescription(((UserModel) newObject).getDescription() != null ? ((UserModel) newObject).getDescription() : "");
        realmObject.setWork_email(((UserModel) newObject).getWork_email() != null ? ((UserModel) newObject).getWork_email() : "");
        realmObject.setName(((UserModel) newObject).getName() != null ? ((UserModel) newObject).getName() : "");
        realmObject.setBirthdate(((UserModel) newObject).getBirthdate() != null ? ((UserModel) newObject).getBirthdate() : "");
        realmObject.setCreated_at(((UserModel) newObject).getCreated_at() != null ? ((UserModel) newObject).getCreated_at() : "");
        realmObject.setGender(((UserModel) newObject).getGender() != null ? ((UserModel) newObject).getGender() : "");
        realmObject.setFullname(((UserModel) newObject).getFullname() != null ? ((UserModel) newObject).getFullname() : "");
        realmObject.setProfile_image_url(((UserModel) newObject).getProfile_image_url() != null ? ((UserModel) newObject).getProfile_image_url() : "");
        realmObject.setEmployee_number(((UserModel) newObject).getEmployee_number() != null ? ((UserModel) newObject).getEmployee_number() : "");
        realmObject.setIs_mobile_bind(((UserModel) newObject).getIs_mobile_bind());
        realmObject.setCommunity_id(((UserModel) newObject).getCommunity_id());
        realmObject.setWork_mobile(((UserModel) newObject).getWork_mobile() != null ? ((UserModel) newObject).getWork_mobile() : "");
        realmObject.setOrg_id(((UserModel) newObject).getOrg_id());
        realmObject.setIs_company_admin(((UserModel) newObject).getIs_company_admin());
        realmObject.setEmail(((UserModel) newObject).getEmail() != null ? ((UserModel) newObject).getEmail() : "");

        // An object already seen in this copy run is taken from the cache; otherwise it is copied
        // or updated through its own proxy with the caller's update flag. A null company leaves
        // the new row's link unset.
        CompanyModel companyObj = ((UserModel) newObject).getCompany();
        if (companyObj != null) {
            CompanyModel cachecompany = (CompanyModel) cache.get(companyObj);
            if (cachecompany != null) {
                realmObject.setCompany(cachecompany);
            }
            else {
                realmObject.setCompany(CompanyModelRealmProxy.copyOrUpdate(realm, companyObj, update, cache));
            }
        }
        realmObject.setScreen_name(((UserModel) newObject).getScreen_name() != null ? ((UserModel) newObject).getScreen_name() : "");
        realmObject.setIs_paid(((UserModel) newObject).getIs_paid());
        realmObject.setLeave(((UserModel) newObject).getLeave());
        realmObject.setFirstLetter(((UserModel) newObject).getFirstLetter() != null ? ((UserModel) newObject).getFirstLetter() : "");

        // Same cache-then-copy resolution as company, for the single UserIDNameModel link.
        UserIDNameModel ext_linkerObj = ((UserModel) newObject).getExt_linker();
        if (ext_linkerObj != null) {
            UserIDNameModel cacheext_linker = (UserIDNameModel) cache.get(ext_linkerObj);
            if (cacheext_linker != null) {
                realmObject.setExt_linker(cacheext_linker);
            }
            else {
                realmObject.setExt_linker(UserIDNameModelRealmProxy.copyOrUpdate(realm, ext_linkerObj, update, cache));
            }
        }

        // Items are appended one by one in source order, and each is resolved through the cache
        // first. The same source item appearing twice is copied once and then referenced twice.
        RealmList<UserIDNameModel> ext_viewerList = ((UserModel) newObject).getExt_viewer();
        if (ext_viewerList != null) {
            RealmList<UserIDNameModel> ext_viewerRealmList = realmObject.getExt_viewer();
            for (int i = 0; i < ext_viewerList.size(); i++) {
                UserIDNameModel ext_viewerItem = ext_viewerList.get(i);
                UserIDNameModel cacheext_viewer = (UserIDNameModel) cache.get(ext_viewerItem);
                if (cacheext_viewer != null) {
                    ext_viewerRealmList.add(cacheext_viewer);
                }
                else {
                    ext_viewerRealmList.add(UserIDNameModelRealmProxy.copyOrUpdate(realm, ext_viewerList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Overwrites every column of an existing row except the primary key with values from
     * newObject. Unlike copy, null links are cleared and the list is rebuilt from scratch, so
     * afterward the row mirrors newObject fully. Linked objects are always resolved with update
     * set to true.
     */
    static UserModel update(Realm realm, UserModel realmObject, UserModel newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // id is not written: realmObject was found by that value, so it already matches
        // newObject.getId().
        realmObject.setIs_email_bind(((UserModel) newObject).getIs_email_bind());
        realmObject.setPosition(((UserModel) newObject).getPosition() != null ? ((UserModel) newObject).getPosition() : "");
        realmObject.setCompany_id(((UserModel) newObject).getCompany_id() != null ? ((UserModel) newObject).getCompany_id() : "");
        realmObject.setPhone(((UserModel) newObject).getPhone() != null ? ((UserModel) newObject).getPhone() : "");
        realmObject.setIs_vip(((UserModel) newObject).getIs_vip() != null ? ((UserModel) newObject).getIs_vip() : "");
        realmObject.setLocation(((UserModel) newObject).getLocation() != null ? ((UserModel) newObject).getLocation() : "");
        realmObject.setDepartment(((UserModel) newObject).getDepartment() != null ? ((UserModel) newObject).getDepartment() : "");
        realmObject.setState(((UserModel) newObject).getState());
        realmObject.setId_card(((UserModel) newObject).getId_card() != null ? ((UserModel) newObject).getId_card() : "");
        realmObject.setIs_external(((UserModel) newObject).getIs_external());
        realmObject.setType(((UserModel) newObject).getType() != null ? ((UserModel) newObject).getType() : "");
        realmObject.setMobilephone(((UserModel) newObject).getMobilephone() != null ? ((UserModel) newObject).getMobilephone() : "");
        realmObject.setVerified(((UserModel) newObject).getVerified());
        realmObject.setDescription(((UserModel) newObject).getDescription() != null ? ((UserModel) newObject).getDescription() : "");
        realmObject.setWork_email(((UserModel) newObject).getWork_email() != null ? ((UserModel) newObject).getWork_email() : "");
        realmObject.setName(((UserModel) newObject).getName() != null ? ((UserModel) newObject).getName() : "");
        realmObject.setBirthdate(((UserModel) newObject).getBirthdate() != null ? ((UserModel) newObject).getBirthdate() : "");
        realmObject.setCreated_at(((UserModel) newObject).getCreated_at() != null ? ((UserModel) newObject).getCreated_at() : "");
        realmObject.setGender(((UserModel) newObject).getGender() != null ? ((UserModel) newObject).getGender() : "");
        realmObject.setFullname(((UserModel) newObject).getFullname() != null ? ((UserModel) newObject).getFullname() : "");
        realmObject.setProfile_image_url(((UserModel) newObject).getProfile_image_url() != null ? ((UserModel) newObject).getProfile_image_url() : "");
        realmObject.setEmployee_number(((UserModel) newObject).getEmployee_number() != null ? ((UserModel) newObject).getEmployee_number() : "");
        realmObject.setIs_mobile_bind(((UserModel) newObject).getIs_mobile_bind());
        realmObject.setCommunity_id(((UserModel) newObject).getCommunity_id());
        realmObject.setWork_mobile(((UserModel) newObject).getWork_mobile() != null ? ((UserModel) newObject).getWork_mobile() : "");
        realmObject.setOrg_id(((UserModel) newObject).getOrg_id());
        realmObject.setIs_company_admin(((UserModel) newObject).getIs_company_admin());
        realmObject.setEmail(((UserModel) newObject).getEmail() != null ? ((UserModel) newObject).getEmail() : "");

        // Nested objects go through copyOrUpdate with update forced to true, so a linked
        // CompanyModel with an existing primary key is edited in place rather than duplicated.
        CompanyModel companyObj = ((UserModel) newObject).getCompany();
        if (companyObj != null) {
            CompanyModel cachecompany = (CompanyModel) cache.get(companyObj);
            if (cachecompany != null) {
                realmObject.setCompany(cachecompany);
            }
            else {
                realmObject.setCompany(CompanyModelRealmProxy.copyOrUpdate(realm, companyObj, true, cache));
            }
        }
        else {
            realmObject.setCompany(null);
        }
        realmObject.setScreen_name(((UserModel) newObject).getScreen_name() != null ? ((UserModel) newObject).getScreen_name() : "");
        realmObject.setIs_paid(((UserModel) newObject).getIs_paid());
        realmObject.setLeave(((UserModel) newObject).getLeave());
        realmObject.setFirstLetter(((UserModel) newObject).getFirstLetter() != null ? ((UserModel) newObject).getFirstLetter() : "");

        UserIDNameModel ext_linkerObj = ((UserModel) newObject).getExt_linker();
        if (ext_linkerObj != null) {
            UserIDNameModel cacheext_linker = (UserIDNameModel) cache.get(ext_linkerObj);
            if (cacheext_linker != null) {
                realmObject.setExt_linker(cacheext_linker);
            }
            else {
                realmObject.setExt_linker(UserIDNameModelRealmProxy.copyOrUpdate(realm, ext_linkerObj, true, cache));
            }
        }
        else {
            realmObject.setExt_linker(null);
        }

        // The stored list is cleared even when the source list is null, so a null list in
        // newObject leaves the row with an empty ext_viewer.
        RealmList<UserIDNameModel> ext_viewerList = ((UserModel) newObject).getExt_viewer();
        RealmList<UserIDNameModel> ext_viewerRealmList = realmObject.getExt_viewer();
        ext_viewerRealmList.clear();
        if (ext_viewerList != null) {
            // Each item is resolved through the cache or copyOrUpdate with update true, and
            // appended in the source order.
            for (int i = 0; i < ext_viewerList.size(); i++) {
                UserIDNameModel ext_viewerItem = ext_viewerList.get(i);
                UserIDNameModel cacheext_viewer = (UserIDNameModel) cache.get(ext_viewerItem);
                if (cacheext_viewer != null) {
                    ext_viewerRealmList.add(cacheext_viewer);
                }
                else {
                    ext_viewerRealmList.add(UserIDNameModelRealmProxy.copyOrUpdate(realm, ext_viewerList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Builds a one-line dump of every field in column order. Links appear only as their type name
     * or "null", and the list only as its size, so linked rows are never expanded. For example,
     * output begins "UserModel = [{id:42},{is_email_bind:false},".
     */
    @Override
    public String toString() {
        // Checked first because the getters below read the row, and a removed row or closed Realm
        // would make them fail.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UserModel = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_email_bind:");
        stringBuilder.append(getIs_email_bind());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{position:");
        stringBuilder.append(getPosition());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{company_id:");
        stringBuilder.append(getCompany_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phone:");
        stringBuilder.append(getPhone());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_vip:");
        stringBuilder.append(getIs_vip());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{location:");
        stringBuilder.append(getLocation());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{department:");
        stringBuilder.append(getDepartment());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{state:");
        stringBuilder.append(getState());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id_card:");
        stringBuilder.append(getId_card());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_external:");
        stringBuilder.append(getIs_external());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mobilephone:");
        stringBuilder.append(getMobilephone());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{verified:");
        stringBuilder.append(getVerified());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(getDescription());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{work_email:");
        stringBuilder.append(getWork_email());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{birthdate:");
        stringBuilder.append(getBirthdate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{created_at:");
        stringBuilder.append(getCreated_at());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gender:");
        stringBuilder.append(getGender());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fullname:");
        stringBuilder.append(getFullname());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{profile_image_url:");
        stringBuilder.append(getProfile_image_url());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{employee_number:");
        stringBuilder.append(getEmployee_number());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_mobile_bind:");
        stringBuilder.append(getIs_mobile_bind());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{community_id:");
        stringBuilder.append(getCommunity_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{work_mobile:");
        stringBuilder.append(getWork_mobile());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{org_id:");
        stringBuilder.append(getOrg_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_company_admin:");
        stringBuilder.append(getIs_company_admin());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(getEmail());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{company:");
        // Calls getCompany only to test for a link; the linked row's fields are not printed.
        stringBuilder.append(getCompany() != null ? "CompanyModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{screen_name:");
        stringBuilder.append(getScreen_name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_paid:");
        stringBuilder.append(getIs_paid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{leave:");
        stringBuilder.append(getLeave());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firstLetter:");
        stringBuilder.append(getFirstLetter());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ext_linker:");
        stringBuilder.append(getExt_linker() != null ? "UserIDNameModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ext_viewer:");
        // Prints the size alone, for example "RealmList<UserIDNameModel>[3]" for a list of three
        // references.
        stringBuilder.append("RealmList<UserIDNameModel>[").append(getExt_viewer().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the row's identity, meaning the Realm path, the table name and the row index, rather
     * than field values. Two proxies for the same row get equal hashes, which matches equals. The
     * hash changes if the row's index changes.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Standard 17 and 31 combination. With path hash P, table hash T and row index 5 the
        // result is 31*(31*(31*17+P)+T)+5.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits. Index 5 contributes 5, while index 4294967299
        // (2^32+3) has a high half of 1 and contributes 3 XOR 1, which is 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in Realms with
     * the same path. Field contents are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a plain in-memory UserModel never equals a proxy even
        // when every field has the same value.
        if (o == null || getClass() != o.getClass()) return false;

        UserModelRealmProxy aUserModel = (UserModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aUserModel.realm.getPath();
        // Null-tolerant comparison: two null paths count as equal, while one null and one non-null
        // path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aUserModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last check. Same path, same table and same row index mean both proxies read and write
        // the same stored data.
        if (row.getIndex() != aUserModel.row.getIndex()) return false;

        return true;
    }
}
