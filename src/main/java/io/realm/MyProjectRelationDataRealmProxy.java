/*
 * Maps the MyProjectRelationData model onto a Realm table with 34 columns. Typed getters and
 * setters read and write one row through column indices held in static fields. Static helpers
 * create the table, check it, and fill rows from an org.json object, an Android JsonReader stream
 * or a plain instance. initTable builds the table with an indexed integer primary key "id" when
 * the table is absent. validateTable checks an existing table and fills the static indices, so it
 * has to run before any accessor is used. The copy helpers share a cache that maps each source
 * object to its managed proxy, and null strings coming from JSON or copies are stored as empty
 * strings.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.pbcModel.MyProjectRelationData;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance wraps a single row through the inherited realm and row fields. Every getter and
 * setter first calls realm.checkIfValid(), so a call on a Realm instance that can no longer be
 * used fails there, before the row is read or written.
 */
public class MyProjectRelationDataRealmProxy extends MyProjectRelationData implements RealmObjectProxy {

    /**
     * Column names in the same order that initTable creates them. validateTable walks this list to
     * resolve each name to an index. Adding a field therefore means changing this list, initTable,
     * the column count and type checks in validateTable, and the JSON, copy, update and toString
     * code below.
     */
    private static final List<String> FIELD_NAMES;

    static {
        // Filled once when the class loads; the names must match the column names used in
        // initTable exactly, because validateTable looks columns up by these strings.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("created_at");
        fieldNames.add("lastreply");
        fieldNames.add("id");
        fieldNames.add("is_media");
        fieldNames.add("comments");
        fieldNames.add("apptype");
        fieldNames.add("groupid");
        fieldNames.add("relation_type");
        fieldNames.add("praises");
        fieldNames.add("customer_id");
        fieldNames.add("lat");
        fieldNames.add("lng");
        fieldNames.add("property");
        fieldNames.add("text");
        fieldNames.add("source");
        fieldNames.add("link_man");
        fieldNames.add("link_phone");
        fieldNames.add("link_email");
        fieldNames.add("link_position");
        fieldNames.add("customer_name");
        fieldNames.add("business_name");
        fieldNames.add("customer_type_name");
        fieldNames.add("property_name");
        fieldNames.add("province");
        fieldNames.add("city");
        fieldNames.add("fax");
        fieldNames.add("customer_address");
        fieldNames.add("customer_note");
        fieldNames.add("group_can_view");
        fieldNames.add("if_can_praise");
        fieldNames.add("can_view");
        fieldNames.add("is_attend");
        fieldNames.add("if_can_edit");
        fieldNames.add("if_can_delete");
        // The unmodifiable wrapper means callers of getFieldNames cannot add or remove names and
        // change what validateTable expects.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The column positions read by every accessor. Each one is assigned only in validateTable.
     * Until that runs, each holds the Java default 0, so all accessors would address column 0
     * whatever field they are named after. The fields are static, so every proxy of this class
     * shares the indices of the table last validated.
     */
    private static long INDEX_CREATED_AT;
    private static long INDEX_LASTREPLY;
    private static long INDEX_ID;
    private static long INDEX_IS_MEDIA;
    private static long INDEX_COMMENTS;
    private static long INDEX_APPTYPE;
    private static long INDEX_GROUPID;
    private static long INDEX_RELATION_TYPE;
    private static long INDEX_PRAISES;
    private static long INDEX_CUSTOMER_ID;
    private static long INDEX_LAT;
    private static long INDEX_LNG;
    private static long INDEX_PROPERTY;
    private static long INDEX_TEXT;
    private static long INDEX_SOURCE;
    private static long INDEX_LINK_MAN;
    private static long INDEX_LINK_PHONE;
    private static long INDEX_LINK_EMAIL;
    private static long INDEX_LINK_POSITION;
    private static long INDEX_CUSTOMER_NAME;
    private static long INDEX_BUSINESS_NAME;
    private static long INDEX_CUSTOMER_TYPE_NAME;
    private static long INDEX_PROPERTY_NAME;
    private static long INDEX_PROVINCE;
    private static long INDEX_CITY;
    private static long INDEX_FAX;
    private static long INDEX_CUSTOMER_ADDRESS;
    private static long INDEX_CUSTOMER_NOTE;
    private static long INDEX_GROUP_CAN_VIEW;
    private static long INDEX_IF_CAN_PRAISE;
    private static long INDEX_CAN_VIEW;
    private static long INDEX_IS_ATTEND;
    private static long INDEX_IF_CAN_EDIT;
    private static long INDEX_IF_CAN_DELETE;

    /**
     * Maps field names to column indices for callers of getColumnIndices. It stays null until
     * validateTable runs, and each validateTable call replaces it with a new map.
     */
    private static Map<String, Long> columnIndices;

    /**
     * Doubles are stored unchanged in a DOUBLE column, so this read returns exactly what
     * setCreated_at wrote.
     */
    public double getCreated_at() {
        realm.checkIfValid();
        return (double) row.getDouble(INDEX_CREATED_AT);
    }

    /**
     * Writes straight to the wrapped row. Copy and update call this even when the value equals the
     * one already stored.
     */
    public void setCreated_at(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_CREATED_AT, (double) value);
    }

    public double getLastreply() {
        realm.checkIfValid();
        return (double) row.getDouble(INDEX_LASTREPLY);
    }

    public void setLastreply(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_LASTREPLY, (double) value);
    }

    /**
     * The id sits in a 64-bit INTEGER column and is narrowed to int on read. Values written
     * through setId always fit. A wider stored value would keep only its low 32 bits; for example,
     * 4294967297 reads back as 1.
     */
    public int getId() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_ID);
    }

    /**
     * This column is the table's primary key. copy already passes the id to createObject, and
     * update never calls this setter, so only the JSON paths and copy's repeat write reach it.
     */
    public void setId(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, (long) value);
    }

    /**
     * Like every int field here, this is stored as a long and narrowed back to int on read.
     */
    public int getIs_media() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_IS_MEDIA);
    }

    public void setIs_media(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_IS_MEDIA, (long) value);
    }

    /**
     * Same int-to-long storage as getId; setter values widen without loss, so a round trip through
     * this pair returns the value that was written.
     */
    public int getComments() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_COMMENTS);
    }

    public void setComments(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_COMMENTS, (long) value);
    }

    public int getApptype() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_APPTYPE);
    }

    public void setApptype(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_APPTYPE, (long) value);
    }

    public int getGroupid() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_GROUPID);
    }

    public void setGroupid(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_GROUPID, (long) value);
    }

    public int getRelation_type() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_RELATION_TYPE);
    }

    public void setRelation_type(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_RELATION_TYPE, (long) value);
    }

    public int getPraises() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_PRAISES);
    }

    public void setPraises(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_PRAISES, (long) value);
    }

    /**
     * Narrowed from the long column like the other int fields. The value is only stored; nothing
     * in this class looks up other rows by it.
     */
    public int getCustomer_id() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_CUSTOMER_ID);
    }

    public void setCustomer_id(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_CUSTOMER_ID, (long) value);
    }

    /**
     * Read as a double from a DOUBLE column; there is no range check here, so any double written
     * by setLat comes back unchanged.
     */
    public double getLat() {
        realm.checkIfValid();
        return (double) row.getDouble(INDEX_LAT);
    }

    public void setLat(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_LAT, (double) value);
    }

    public double getLng() {
        realm.checkIfValid();
        return (double) row.getDouble(INDEX_LNG);
    }

    public void setLng(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_LNG, (double) value);
    }

    public int getProperty() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_PROPERTY);
    }

    public void setProperty(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_PROPERTY, (long) value);
    }

    /**
     * Strings live in STRING columns. The JSON, copy and update paths in this class write "" in
     * place of null, so a row written only through them returns non-null text.
     */
    public String getText() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_TEXT);
    }

    /**
     * Passes the value through with no null check. The helpers below replace null with "" before
     * they call this; other callers get no such replacement.
     */
    public void setText(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TEXT, (String) value);
    }

    public String getSource() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_SOURCE);
    }

    public void setSource(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SOURCE, (String) value);
    }

    public String getLink_man() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_LINK_MAN);
    }

    public void setLink_man(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LINK_MAN, (String) value);
    }

    public String getLink_phone() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_LINK_PHONE);
    }

    public void setLink_phone(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LINK_PHONE, (String) value);
    }

    public String getLink_email() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_LINK_EMAIL);
    }

    public void setLink_email(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LINK_EMAIL, (String) value);
    }

    public String getLink_position() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_LINK_POSITION);
    }

    public void setLink_position(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LINK_POSITION, (String) value);
    }

    public String getCustomer_name() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_CUSTOMER_NAME);
    }

    public void setCustomer_name(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CUSTOMER_NAME, (String) value);
    }

    public String getBusiness_name() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_BUSINESS_NAME);
    }

    public void setBusiness_name(String value) {
        realm.checkIfValid();
        row.setString(INDEX_BUSINESS_NAME, (String) value);
    }

    public String getCustomer_type_name() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_CUSTOMER_TYPE_NAME);
    }

    public void setCustomer_type_name(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CUSTOMER_TYPE_NAME, (String) value);
    }

    public String getProperty_name() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_PROPERTY_NAME);
    }

    public void setProperty_name(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PROPERTY_NAME, (String) value);
    }

    public String getProvince() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_PROVINCE);
    }

    public void setProvince(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PROVINCE, (String) value);
    }

    public String getCity() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_CITY);
    }

    public void setCity(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CITY, (String) value);
    }

    public String getFax() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_FAX);
    }

    public void setFax(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FAX, (String) value);
    }

    public String getCustomer_address() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_CUSTOMER_ADDRESS);
    }

    public void setCustomer_address(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CUSTOMER_ADDRESS, (String) value);
    }

    public String getCustomer_note() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_CUSTOMER_NOTE);
    }

    public void setCustomer_note(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CUSTOMER_NOTE, (String) value);
    }

    /**
     * Booleans sit in BOOLEAN columns. Both JSON paths leave these columns untouched when the
     * input holds null or, for the object path, lacks the key.
     */
    public boolean getGroup_can_view() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_GROUP_CAN_VIEW);
    }

    public void setGroup_can_view(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_GROUP_CAN_VIEW, (boolean) value);
    }

    public boolean getIf_can_praise() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_IF_CAN_PRAISE);
    }

    public void setIf_can_praise(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_PRAISE, (boolean) value);
    }

    public boolean getCan_view() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_CAN_VIEW);
    }

    public void setCan_view(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_CAN_VIEW, (boolean) value);
    }

    public boolean getIs_attend() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_IS_ATTEND);
    }

    public void setIs_attend(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IS_ATTEND, (boolean) value);
    }

    public boolean getIf_can_edit() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_IF_CAN_EDIT);
    }

    public void setIf_can_edit(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_EDIT, (boolean) value);
    }

    public boolean getIf_can_delete() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_IF_CAN_DELETE);
    }

    public void setIf_can_delete(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_DELETE, (boolean) value);
    }

    /**
     * Returns the table for this class, creating and shaping it on first use. An existing table is
     * returned as it stands, with no check of its columns; validateTable does that checking.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // Only a missing table gets columns added. Running the additions on an existing table
        // would duplicate columns and break the count of 34 that validateTable demands.
        if (!transaction.hasTable("class_MyProjectRelationData")) {
            // The table was just reported absent, so this yields a new empty table, which the
            // calls below give its 34 columns in FIELD_NAMES order.
            Table table = transaction.getTable("class_MyProjectRelationData");
            table.addColumn(ColumnType.DOUBLE, "created_at");
            table.addColumn(ColumnType.DOUBLE, "lastreply");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.INTEGER, "is_media");
            table.addColumn(ColumnType.INTEGER, "comments");
            table.addColumn(ColumnType.INTEGER, "apptype");
            table.addColumn(ColumnType.INTEGER, "groupid");
            table.addColumn(ColumnType.INTEGER, "relation_type");
            table.addColumn(ColumnType.INTEGER, "praises");
            table.addColumn(ColumnType.INTEGER, "customer_id");
            table.addColumn(ColumnType.DOUBLE, "lat");
            table.addColumn(ColumnType.DOUBLE, "lng");
            table.addColumn(ColumnType.INTEGER, "property");
            table.addColumn(ColumnType.STRING, "text");
            table.addColumn(ColumnType.STRING, "source");
            table.addColumn(ColumnType.STRING, "link_man");
            table.addColumn(ColumnType.STRING, "link_phone");
            table.addColumn(ColumnType.STRING, "link_email");
            table.addColumn(ColumnType.STRING, "link_position");
            table.addColumn(ColumnType.STRING, "customer_name");
            table.addColumn(ColumnType.STRING, "business_name");
            table.addColumn(ColumnType.STRING, "customer_type_name");
            table.addColumn(ColumnType.STRING, "property_name");
            table.addColumn(ColumnType.STRING, "province");
            table.addColumn(ColumnType.STRING, "city");
            table.addColumn(ColumnType.STRING, "fax");
            table.addColumn(ColumnType.STRING, "customer_address");
            table.addColumn(ColumnType.STRING, "customer_note");
            table.addColumn(ColumnType.BOOLEAN, "group_can_view");
            table.addColumn(ColumnType.BOOLEAN, "if_can_praise");
            table.addColumn(ColumnType.BOOLEAN, "can_view");
            table.addColumn(ColumnType.BOOLEAN, "is_attend");
            table.addColumn(ColumnType.BOOLEAN, "if_can_edit");
            table.addColumn(ColumnType.BOOLEAN, "if_can_delete");
            // The search index on "id" is added before the column is made the primary key.
            // validateTable later insists on both, and the primary key and index lookups in
            // copyOrUpdate and createOrUpdateUsingJsonObject run against this column.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        // An existing table skips every step above and is returned unchanged.
        return transaction.getTable("class_MyProjectRelationData");
    }

    /**
     * Checks that the stored table has exactly the shape this class expects, and throws
     * RealmMigrationNeededException with the file path at the first mismatch. It also assigns
     * columnIndices and the INDEX_ fields, so it must succeed before any proxy reads or writes a
     * field.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        // With no table at all there is nothing to index, so the check stops here before any
        // static state is touched.
        if (!transaction.hasTable("class_MyProjectRelationData")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "The MyProjectRelationData class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_MyProjectRelationData");
        final long columnCount = table.getColumnCount();
        // Any extra or missing column fails here. For example, a table with a 35th column throws
        // "expected 34 but was 35" even if the 34 expected columns are all present and correct.
        if (columnCount != 34) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Field count does not match - expected 34 but was " + columnCount);
        }
        // Snapshot of name to type for every column, built once so that the type checks below are
        // map lookups rather than repeated table calls.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Columns are resolved by name, not position, so an existing table whose columns are in a
        // different order still passes. Each index is recorded before the next name is checked.
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex returns -1 for an unknown name; the name in the message is the first
            // field from FIELD_NAMES that the table lacks.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(),
                        "Field '" + fieldName + "' not found for type MyProjectRelationData");
            }
            columnIndices.put(fieldName, index);
        }

        // These assignments run before the type checks below, so if a type check throws, these
        // fields and columnIndices have already been set from this table. The loop above has
        // already confirmed each name, so none of these can be -1.
        INDEX_CREATED_AT = table.getColumnIndex("created_at");
        INDEX_LASTREPLY = table.getColumnIndex("lastreply");
        INDEX_ID = table.getColumnIndex("id");
        INDEX_IS_MEDIA = table.getColumnIndex("is_media");
        INDEX_COMMENTS = table.getColumnIndex("comments");
        INDEX_APPTYPE = table.getColumnIndex("apptype");
        INDEX_GROUPID = table.getColumnIndex("groupid");
        INDEX_RELATION_TYPE = table.getColumnIndex("relation_type");
        INDEX_PRAISES = table.getColumnIndex("praises");
        INDEX_CUSTOMER_ID = table.getColumnIndex("customer_id");
        INDEX_LAT = table.getColumnIndex("lat");
        INDEX_LNG = table.getColumnIndex("lng");
        INDEX_PROPERTY = table.getColumnIndex("property");
        INDEX_TEXT = table.getColumnIndex("text");
        INDEX_SOURCE = table.getColumnIndex("source");
        INDEX_LINK_MAN = table.getColumnIndex("link_man");
        INDEX_LINK_PHONE = table.getColumnIndex("link_phone");
        INDEX_LINK_EMAIL = table.getColumnIndex("link_email");
        INDEX_LINK_POSITION = table.getColumnIndex("link_position");
        INDEX_CUSTOMER_NAME = table.getColumnIndex("customer_name");
        INDEX_BUSINESS_NAME = table.getColumnIndex("business_name");
        INDEX_CUSTOMER_TYPE_NAME = table.getColumnIndex("customer_type_name");
        INDEX_PROPERTY_NAME = table.getColumnIndex("property_name");
        INDEX_PROVINCE = table.getColumnIndex("province");
        INDEX_CITY = table.getColumnIndex("city");
        INDEX_FAX = table.getColumnIndex("fax");
        INDEX_CUSTOMER_ADDRESS = table.getColumnIndex("customer_address");
        INDEX_CUSTOMER_NOTE = table.getColumnIndex("customer_note");
        INDEX_GROUP_CAN_VIEW = table.getColumnIndex("group_can_view");
        INDEX_IF_CAN_PRAISE = table.getColumnIndex("if_can_praise");
        INDEX_CAN_VIEW = table.getColumnIndex("can_view");
        INDEX_IS_ATTEND = table.getColumnIndex("is_attend");
        INDEX_IF_CAN_EDIT = table.getColumnIndex("if_can_edit");
        INDEX_IF_CAN_DELETE = table.getColumnIndex("if_can_delete");

        if (!columnTypes.containsKey("created_at")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'created_at'");
        }
        // The message names the Java type the field expects, not the type found. A STRING
        // "created_at" column yields "Invalid type 'double' for field 'created_at'".
        if (columnTypes.get("created_at") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'double' for field 'created_at'");
        }
        if (!columnTypes.containsKey("lastreply")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastreply'");
        }
        if (columnTypes.get("lastreply") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'double' for field 'lastreply'");
        }
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id'");
        }
        // getPrimaryKey returns the column index of the key column, so this requires the key to be
        // exactly the "id" column. A table keyed on another column, or with no key, throws.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        // The index matters because both update paths find rows with findFirstLong on this column.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        if (!columnTypes.containsKey("is_media")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_media'");
        }
        if (columnTypes.get("is_media") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'is_media'");
        }
        if (!columnTypes.containsKey("comments")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'comments'");
        }
        if (columnTypes.get("comments") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'comments'");
        }
        if (!columnTypes.containsKey("apptype")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'apptype'");
        }
        if (columnTypes.get("apptype") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'apptype'");
        }
        if (!columnTypes.containsKey("groupid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'groupid'");
        }
        if (columnTypes.get("groupid") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'groupid'");
        }
        if (!columnTypes.containsKey("relation_type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'relation_type'");
        }
        if (columnTypes.get("relation_type") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'relation_type'");
        }
        if (!columnTypes.containsKey("praises")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'praises'");
        }
        if (columnTypes.get("praises") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'praises'");
        }
        if (!columnTypes.containsKey("customer_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customer_id'");
        }
        if (columnTypes.get("customer_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'customer_id'");
        }
        if (!columnTypes.containsKey("lat")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lat'");
        }
        if (columnTypes.get("lat") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'lat'");
        }
        if (!columnTypes.containsKey("lng")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lng'");
        }
        if (columnTypes.get("lng") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'lng'");
        }
        if (!columnTypes.containsKey("property")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'property'");
        }
        if (columnTypes.get("property") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'property'");
        }
        if (!columnTypes.containsKey("text")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'text'");
        }
        // All thirteen STRING fields get the same pair of checks. A missing field and a wrong type
        // are reported with different messages.
        if (columnTypes.get("text") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'text'");
        }
        if (!columnTypes.containsKey("source")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'source'");
        }
        if (columnTypes.get("source") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'source'");
        }
        if (!columnTypes.containsKey("link_man")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_man'");
        }
        if (columnTypes.get("link_man") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'link_man'");
        }
        if (!columnTypes.containsKey("link_phone")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_phone'");
        }
        if (columnTypes.get("link_phone") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'link_phone'");
        }
        if (!columnTypes.containsKey("link_email")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_email'");
        }
        if (columnTypes.get("link_email") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'link_email'");
        }
        if (!columnTypes.containsKey("link_position")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_position'");
        }
        if (columnTypes.get("link_position") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'link_position'");
        }
        if (!columnTypes.containsKey("customer_name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customer_name'");
        }
        if (columnTypes.get("customer_name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'customer_name'");
        }
        if (!columnTypes.containsKey("business_name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'business_name'");
        }
        if (columnTypes.get("business_name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'business_name'");
        }
        if (!columnTypes.containsKey("customer_type_name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customer_type_name'");
        }
        if (columnTypes.get("customer_type_name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'customer_type_name'");
        }
        if (!columnTypes.containsKey("property_name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'property_name'");
        }
        if (columnTypes.get("property_name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'property_name'");
        }
        if (!columnTypes.containsKey("province")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'province'");
        }
        if (columnTypes.get("province") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'province'");
        }
        if (!columnTypes.containsKey("city")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'city'");
        }
        if (columnTypes.get("city") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'city'");
        }
        if (!columnTypes.containsKey("fax")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fax'");
        }
        if (columnTypes.get("fax") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fax'");
        }
        if (!columnTypes.containsKey("customer_address")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customer_address'");
        }
        if (columnTypes.get("customer_address") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'customer_address'");
        }
        if (!columnTypes.containsKey("customer_note")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customer_note'");
        }
        if (columnTypes.get("customer_note") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'customer_note'");
        }
        if (!columnTypes.containsKey("group_can_view")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'group_can_view'");
        }
        // The six BOOLEAN fields close the list; if this check and the five after it pass,
        // validation is complete.
        if (columnTypes.get("group_can_view") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'group_can_view'");
        }
        if (!columnTypes.containsKey("if_can_praise")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_praise'");
        }
        if (columnTypes.get("if_can_praise") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_praise'");
        }
        if (!columnTypes.containsKey("can_view")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'can_view'");
        }
        if (columnTypes.get("can_view") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'can_view'");
        }
        if (!columnTypes.containsKey("is_attend")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_attend'");
        }
        if (columnTypes.get("is_attend") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'is_attend'");
        }
        if (!columnTypes.containsKey("if_can_edit")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_edit'");
        }
        if (columnTypes.get("if_can_edit") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_edit'");
        }
        if (!columnTypes.containsKey("if_can_delete")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_delete'");
        }
        if (columnTypes.get("if_can_delete") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_delete'");
        }
    }

    /**
     * The same literal that initTable and validateTable use; the three must stay in step.
     */
    public static String getTableName() {
        return "class_MyProjectRelationData";
    }

    /**
     * Returns the shared unmodifiable list itself, so every caller sees the same order as
     * initTable.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Null until validateTable has run once; afterwards it is the map from the latest validation.
     */
    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Fills a row from an org.json object. With update true and a non-null "id", the row with that
     * id is reused; otherwise a new row is created. Keys are then applied one by one, and a key
     * that is absent leaves its column unchanged. For example, {"id":5,"text":null,"city":"Wuhan"}
     * with an existing row 5 rewrites id to 5, text to "" and city to "Wuhan", and keeps every
     * other column as it was.
     */
    public static MyProjectRelationData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        MyProjectRelationData obj = null;
        if (update) {
            // getPrimaryKey gives the column index of "id", which initTable and validateTable both
            // tie to the key.
            Table table = realm.getTable(MyProjectRelationData.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Lookup needs an id; without one, the update flag has no effect and a new row is
            // created below.
            if (!json.isNull("id")) {
                // findFirstLong returns -1 when no row has this id, which leaves obj null and
                // sends control to createObject.
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1) {
                    // A new proxy is pointed at the found row by setting its realm and row
                    // directly, so no new row is created on this path.
                    obj = new MyProjectRelationDataRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // Reached when update is false, the id is null or absent, or no row matched. The new row's
        // id is set later, from the "id" key if present.
        if (obj == null) {
            obj = realm.createObject(MyProjectRelationData.class);
        }
        // org.json isNull is true both for an absent key and for an explicit JSON null, so in
        // either case numeric and boolean columns keep their current or starting value.
        if (!json.isNull("created_at")) {
            obj.setCreated_at((double) json.getDouble("created_at"));
        }
        if (!json.isNull("lastreply")) {
            obj.setLastreply((double) json.getDouble("lastreply"));
        }
        // On the update path this rewrites the id that just matched. On the create path it is the
        // only place the new row gets its key, so JSON without "id" leaves the new row with the id
        // it started with.
        if (!json.isNull("id")) {
            obj.setId((int) json.getInt("id"));
        }
        if (!json.isNull("is_media")) {
            obj.setIs_media((int) json.getInt("is_media"));
        }
        if (!json.isNull("comments")) {
            obj.setComments((int) json.getInt("comments"));
        }
        if (!json.isNull("apptype")) {
            obj.setApptype((int) json.getInt("apptype"));
        }
        if (!json.isNull("groupid")) {
            obj.setGroupid((int) json.getInt("groupid"));
        }
        if (!json.isNull("relation_type")) {
            obj.setRelation_type((int) json.getInt("relation_type"));
        }
        if (!json.isNull("praises")) {
            obj.setPraises((int) json.getInt("praises"));
        }
        if (!json.isNull("customer_id")) {
            obj.setCustomer_id((int) json.getInt("customer_id"));
        }
        if (!json.isNull("lat")) {
            obj.setLat((double) json.getDouble("lat"));
        }
        if (!json.isNull("lng")) {
            obj.setLng((double) json.getDouble("lng"));
        }
        if (!json.isNull("property")) {
            obj.setProperty((int) json.getInt("property"));
        }
        // Strings are handled differently from numbers. An absent key leaves the column alone,
        // while an explicit null stores "". For example, {"text":null} clears text to "", but
        // omitting "text" keeps the old value.
        if (json.has("text")) {
            if (json.isNull("text")) {
                obj.setText("");
            } else {
                obj.setText((String) json.getString("text"));
            }
        }
        if (json.has("source")) {
            if (json.isNull("source")) {
                obj.setSource("");
            } else {
                obj.setSource((String) json.getString("source"));
            }
        }
        if (json.has("link_man")) {
            if (json.isNull("link_man")) {
                obj.setLink_man("");
            } else {
                obj.setLink_man((String) json.getString("link_man"));
            }
        }
        if (json.has("link_phone")) {
            if (json.isNull("link_phone")) {
                obj.setLink_phone("");
            } else {
                obj.setLink_phone((String) json.getString("link_phone"));
            }
        }
        if (json.has("link_email")) {
            if (json.isNull("link_email")) {
                obj.setLink_email("");
            } else {
                obj.setLink_email((String) json.getString("link_email"));
            }
        }
        if (json.has("link_position")) {
            if (json.isNull("link_position")) {
                obj.setLink_position("");
            } else {
                obj.setLink_position((String) json.getString("link_position"));
            }
        }
        if (json.has("customer_name")) {
            if (json.isNull("customer_name")) {
                obj.setCustomer_name("");
            } else {
                obj.setCustomer_name((String) json.getString("customer_name"));
            }
        }
        if (json.has("business_name")) {
            if (json.isNull("business_name")) {
                obj.setBusiness_name("");
            } else {
                obj.setBusiness_name((String) json.getString("business_name"));
            }
        }
        if (json.has("customer_type_name")) {
            if (json.isNull("customer_type_name")) {
                obj.setCustomer_type_name("");
            } else {
                obj.setCustomer_type_name((String) json.getString("customer_type_name"));
            }
        }
        if (json.has("property_name")) {
            if (json.isNull("property_name")) {
                obj.setProperty_name("");
            } else {
                obj.setProperty_name((String) json.getString("property_name"));
            }
        }
        if (json.has("province")) {
            if (json.isNull("province")) {
                obj.setProvince("");
            } else {
                obj.setProvince((String) json.getString("province"));
            }
        }
        if (json.has("city")) {
            if (json.isNull("city")) {
                obj.setCity("");
            } else {
                obj.setCity((String) json.getString("city"));
            }
        }
        if (json.has("fax")) {
            if (json.isNull("fax")) {
                obj.setFax("");
            } else {
                obj.setFax((String) json.getString("fax"));
            }
        }
        if (json.has("customer_address")) {
            if (json.isNull("customer_address")) {
                obj.setCustomer_address("");
            } else {
                obj.setCustomer_address((String) json.getString("customer_address"));
            }
        }
        if (json.has("customer_note")) {
            if (json.isNull("customer_note")) {
                obj.setCustomer_note("");
            } else {
                obj.setCustomer_note((String) json.getString("customer_note"));
            }
        }
        // Booleans follow the numeric rule: absent or null both skip the write.
        if (!json.isNull("group_can_view")) {
            obj.setGroup_can_view((boolean) json.getBoolean("group_can_view"));
        }
        if (!json.isNull("if_can_praise")) {
            obj.setIf_can_praise((boolean) json.getBoolean("if_can_praise"));
        }
        if (!json.isNull("can_view")) {
            obj.setCan_view((boolean) json.getBoolean("can_view"));
        }
        if (!json.isNull("is_attend")) {
            obj.setIs_attend((boolean) json.getBoolean("is_attend"));
        }
        if (!json.isNull("if_can_edit")) {
            obj.setIf_can_edit((boolean) json.getBoolean("if_can_edit"));
        }
        if (!json.isNull("if_can_delete")) {
            obj.setIf_can_delete((boolean) json.getBoolean("if_can_delete"));
        }
        return obj;
    }

    /**
     * Streams one JSON object into a new row. Unlike the JSONObject path, it never looks for an
     * existing row by id. The reader must be positioned at the start of an object, and it is left
     * just past the matching end. A numeric value that cannot be read as the field's type makes
     * the reader throw.
     */
    public static MyProjectRelationData createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        MyProjectRelationData obj = realm.createObject(MyProjectRelationData.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Each numeric or boolean branch needs both a matching name and a non-null value. A
            // null value fails every branch, since the names are distinct, and falls to the final
            // else, where skipValue consumes it. That column is left at the new row's starting
            // value.
            if (name.equals("created_at") && reader.peek() != JsonToken.NULL) {
                obj.setCreated_at((double) reader.nextDouble());
            } else if (name.equals("lastreply") && reader.peek() != JsonToken.NULL) {
                obj.setLastreply((double) reader.nextDouble());
            } else if (name.equals("id") && reader.peek() != JsonToken.NULL) {
                // An "id" in the stream sets the key of the freshly created row; it never selects
                // an existing row.
                obj.setId((int) reader.nextInt());
            } else if (name.equals("is_media") && reader.peek() != JsonToken.NULL) {
                obj.setIs_media((int) reader.nextInt());
            } else if (name.equals("comments") && reader.peek() != JsonToken.NULL) {
                obj.setComments((int) reader.nextInt());
            } else if (name.equals("apptype") && reader.peek() != JsonToken.NULL) {
                obj.setApptype((int) reader.nextInt());
            } else if (name.equals("groupid") && reader.peek() != JsonToken.NULL) {
                obj.setGroupid((int) reader.nextInt());
            } else if (name.equals("relation_type") && reader.peek() != JsonToken.NULL) {
                obj.setRelation_type((int) reader.nextInt());
            } else if (name.equals("praises") && reader.peek() != JsonToken.NULL) {
                obj.setPraises((int) reader.nextInt());
            } else if (name.equals("customer_id") && reader.peek() != JsonToken.NULL) {
                obj.setCustomer_id((int) reader.nextInt());
            } else if (name.equals("lat") && reader.peek() != JsonToken.NULL) {
                obj.setLat((double) reader.nextDouble());
            } else if (name.equals("lng") && reader.peek() != JsonToken.NULL) {
                obj.setLng((double) reader.nextDouble());
            } else if (name.equals("property") && reader.peek() != JsonToken.NULL) {
                obj.setProperty((int) reader.nextInt());
            } else if (name.equals("text")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setText("");
                    reader.skipValue();
                } else {
                    obj.setText((String) reader.nextString());
                }
            } else if (name.equals("source")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setSource("");
                    reader.skipValue();
                } else {
                    obj.setSource((String) reader.nextString());
                }
            } else if (name.equals("link_man")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setLink_man("");
                    reader.skipValue();
                } else {
                    obj.setLink_man((String) reader.nextString());
                }
            } else if (name.equals("link_phone")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setLink_phone("");
                    reader.skipValue();
                } else {
                    obj.setLink_phone((String) reader.nextString());
                }
            } else if (name.equals("link_email")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setLink_email("");
                    reader.skipValue();
                } else {
                    obj.setLink_email((String) reader.nextString());
                }
            } else if (name.equals("link_position")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setLink_position("");
                    reader.skipValue();
                } else {
                    obj.setLink_position((String) reader.nextString());
                }
            } else if (name.equals("customer_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setCustomer_name("");
                    reader.skipValue();
                } else {
                    obj.setCustomer_name((String) reader.nextString());
                }
            } else if (name.equals("business_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setBusiness_name("");
                    reader.skipValue();
                } else {
                    obj.setBusiness_name((String) reader.nextString());
                }
            } else if (name.equals("customer_type_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setCustomer_type_name("");
                    reader.skipValue();
                } else {
                    obj.setCustomer_type_name((String) reader.nextString());
                }
            } else if (name.equals("property_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setProperty_name("");
                    reader.skipValue();
                } else {
                    obj.setProperty_name((String) reader.nextString());
                }
            } else if (name.equals("province")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setProvince("");
                    reader.skipValue();
                } else {
                    obj.setProvince((String) reader.nextString());
                }
            } else if (name.equals("city")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setCity("");
                    reader.skipValue();
                } else {
                    obj.setCity((String) reader.nextString());
                }
            } else if (name.equals("fax")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setFax("");
                    reader.skipValue();
                } else {
                    obj.setFax((String) reader.nextString());
                }
            } else if (name.equals("customer_address")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setCustomer_address("");
                    reader.skipValue();
                } else {
                    obj.setCustomer_address((String) reader.nextString());
                }
            } else if (name.equals("customer_note")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setCustomer_note("");
                    reader.skipValue();
                } else {
                    obj.setCustomer_note((String) reader.nextString());
                }
            } else if (name.equals("group_can_view") && reader.peek() != JsonToken.NULL) {
                obj.setGroup_can_view((boolean) reader.nextBoolean());
            } else if (name.equals("if_can_praise") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_praise((boolean) reader.nextBoolean());
            } else if (name.equals("can_view") && reader.peek() != JsonToken.NULL) {
                obj.setCan_view((boolean) reader.nextBoolean());
            } else if (name.equals("is_attend") && reader.peek() != JsonToken.NULL) {
                obj.setIs_attend((boolean) reader.nextBoolean());
            } else if (name.equals("if_can_edit") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_edit((boolean) reader.nextBoolean());
            } else if (name.equals("if_can_delete") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_delete((boolean) reader.nextBoolean());
            } else {
                reader.skipValue();
            }
        }
        // Consumes the closing brace so that a caller reading an enclosing array or object can go
        // on from there.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed object for the given source. An object already in this Realm file is
     * returned unchanged. With update true, a row having the source's id is overwritten through
     * update; otherwise a new row is made through copy. Either way, the cache ends up mapping the
     * source to the managed proxy.
     */
    public static MyProjectRelationData copyOrUpdate(Realm realm, MyProjectRelationData object, boolean update,
            Map<RealmObject, RealmObjectProxy> cache) {
        // Files are compared by path, so an object from another Realm instance on the same file
        // counts as already present and is not copied. An unmanaged object has a null realm and
        // continues to the copy or update below.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        MyProjectRelationData realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(MyProjectRelationData.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Unlike the JSON path, the lookup always runs when update is true, because an int id
            // is always present.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1) {
                realmObject = new MyProjectRelationDataRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Cached before update runs, mirroring what copy does for new rows.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row has this id, so the request falls back to inserting one through copy.
                canUpdate = false;
            }
        }
        // canUpdate is true only when a matching row was found, which is the only case where
        // realmObject is non-null here.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a row keyed by the source's id and copies all 34 fields into it, including id again.
     * Null strings in the source become "", so the row never holds null from this path.
     */
    public static MyProjectRelationData copy(Realm realm, MyProjectRelationData newObject, boolean update,
            Map<RealmObject, RealmObjectProxy> cache) {
        MyProjectRelationData realmObject = realm.createObject(MyProjectRelationData.class, newObject.getId());
        // Recorded before any field is set, so the cache holds the managed proxy for this source
        // from the moment the row exists.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setCreated_at((double) newObject.getCreated_at());
        realmObject.setLastreply((double) newObject.getLastreply());
        // Writes the same value createObject just used as the key, so the key does not change.
        realmObject.setId((int) newObject.getId());
        realmObject.setIs_media((int) newObject.getIs_media());
        realmObject.setComments((int) newObject.getComments());
        realmObject.setApptype((int) newObject.getApptype());
        realmObject.setGroupid((int) newObject.getGroupid());
        realmObject.setRelation_type((int) newObject.getRelation_type());
        realmObject.setPraises((int) newObject.getPraises());
        realmObject.setCustomer_id((int) newObject.getCustomer_id());
        realmObject.setLat((double) newObject.getLat());
        realmObject.setLng((double) newObject.getLng());
        realmObject.setProperty((int) newObject.getProperty());
        // getText is read twice, once for the null test and once for the value; on an unmanaged
        // source both calls return the same field.
        realmObject.setText((newObject.getText() != null) ? newObject.getText() : "");
        realmObject.setSource((newObject.getSource() != null) ? newObject.getSource() : "");
        realmObject.setLink_man((newObject.getLink_man() != null) ? newObject.getLink_man() : "");
        realmObject.setLink_phone((newObject.getLink_phone() != null) ? newObject.getLink_phone() : "");
        realmObject.setLink_email((newObject.getLink_email() != null) ? newObject.getLink_email() : "");
        realmObject.setLink_position((newObject.getLink_position() != null) ? newObject.getLink_position() : "");
        realmObject.setCustomer_name((newObject.getCustomer_name() != null) ? newObject.getCustomer_name() : "");
        realmObject.setBusiness_name((newObject.getBusiness_name() != null) ? newObject.getBusiness_name() : "");
        realmObject.setCustomer_type_name(
                (newObject.getCustomer_type_name() != null) ? newObject.getCustomer_type_name() : "");
        realmObject.setProperty_name((newObject.getProperty_name() != null) ? newObject.getProperty_name() : "");
        realmObject.setProvince((newObject.getProvince() != null) ? newObject.getProvince() : "");
        realmObject.setCity((newObject.getCity() != null) ? newObject.getCity() : "");
        realmObject.setFax((newObject.getFax() != null) ? newObject.getFax() : "");
        realmObject
                .setCustomer_address((newObject.getCustomer_address() != null) ? newObject.getCustomer_address() : "");
        realmObject.setCustomer_note((newObject.getCustomer_note() != null) ? newObject.getCustomer_note() : "");
        realmObject.setGroup_can_view((boolean) newObject.getGroup_can_view());
        realmObject.setIf_can_praise((boolean) newObject.getIf_can_praise());
        realmObject.setCan_view((boolean) newObject.getCan_view());
        realmObject.setIs_attend((boolean) newObject.getIs_attend());
        realmObject.setIf_can_edit((boolean) newObject.getIf_can_edit());
        realmObject.setIf_can_delete((boolean) newObject.getIf_can_delete());
        return realmObject;
    }

    /**
     * Overwrites every field of an existing managed row with the source's values, except id, which
     * already matches because copyOrUpdate found the row by it. Null strings become "" as in copy.
     * The cache parameter is not read here; copyOrUpdate has already filled it.
     */
    static MyProjectRelationData update(Realm realm, MyProjectRelationData realmObject, MyProjectRelationData newObject,
            Map<RealmObject, RealmObjectProxy> cache) {
        // Every column is rewritten in full, so zeros, false and empty strings in the source
        // replace stored values rather than being treated as "not set".
        realmObject.setCreated_at((double) newObject.getCreated_at());
        realmObject.setLastreply((double) newObject.getLastreply());
        realmObject.setIs_media((int) newObject.getIs_media());
        realmObject.setComments((int) newObject.getComments());
        realmObject.setApptype((int) newObject.getApptype());
        realmObject.setGroupid((int) newObject.getGroupid());
        realmObject.setRelation_type((int) newObject.getRelation_type());
        realmObject.setPraises((int) newObject.getPraises());
        realmObject.setCustomer_id((int) newObject.getCustomer_id());
        realmObject.setLat((double) newObject.getLat());
        realmObject.setLng((double) newObject.getLng());
        realmObject.setProperty((int) newObject.getProperty());
        realmObject.setText((newObject.getText() != null) ? newObject.getText() : "");
        realmObject.setSource((newObject.getSource() != null) ? newObject.getSource() : "");
        realmObject.setLink_man((newObject.getLink_man() != null) ? newObject.getLink_man() : "");
        realmObject.setLink_phone((newObject.getLink_phone() != null) ? newObject.getLink_phone() : "");
        realmObject.setLink_email((newObject.getLink_email() != null) ? newObject.getLink_email() : "");
        realmObject.setLink_position((newObject.getLink_position() != null) ? newObject.getLink_position() : "");
        realmObject.setCustomer_name((newObject.getCustomer_name() != null) ? newObject.getCustomer_name() : "");
        realmObject.setBusiness_name((newObject.getBusiness_name() != null) ? newObject.getBusiness_name() : "");
        realmObject.setCustomer_type_name(
                (newObject.getCustomer_type_name() != null) ? newObject.getCustomer_type_name() : "");
        realmObject.setProperty_name((newObject.getProperty_name() != null) ? newObject.getProperty_name() : "");
        realmObject.setProvince((newObject.getProvince() != null) ? newObject.getProvince() : "");
        realmObject.setCity((newObject.getCity() != null) ? newObject.getCity() : "");
        realmObject.setFax((newObject.getFax() != null) ? newObject.getFax() : "");
        realmObject
                .setCustomer_address((newObject.getCustomer_address() != null) ? newObject.getCustomer_address() : "");
        realmObject.setCustomer_note((newObject.getCustomer_note() != null) ? newObject.getCustomer_note() : "");
        realmObject.setGroup_can_view((boolean) newObject.getGroup_can_view());
        realmObject.setIf_can_praise((boolean) newObject.getIf_can_praise());
        realmObject.setCan_view((boolean) newObject.getCan_view());
        realmObject.setIs_attend((boolean) newObject.getIs_attend());
        realmObject.setIf_can_edit((boolean) newObject.getIf_can_edit());
        realmObject.setIf_can_delete((boolean) newObject.getIf_can_delete());
        return realmObject;
    }

    /**
     * Lists all 34 fields in FIELD_NAMES order, e.g. "MyProjectRelationData =
     * [{created_at:1.5},{lastreply:0.0},...,{if_can_delete:false}]", with commas between entries
     * and none after the last.
     */
    @Override
    public String toString() {
        // Checked first because the getters below would otherwise fail on an invalid object.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MyProjectRelationData = [");
        stringBuilder.append("{created_at:");
        stringBuilder.append(getCreated_at());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastreply:");
        stringBuilder.append(getLastreply());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_media:");
        stringBuilder.append(getIs_media());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{comments:");
        stringBuilder.append(getComments());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{apptype:");
        stringBuilder.append(getApptype());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupid:");
        stringBuilder.append(getGroupid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{relation_type:");
        stringBuilder.append(getRelation_type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{praises:");
        stringBuilder.append(getPraises());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customer_id:");
        stringBuilder.append(getCustomer_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lat:");
        stringBuilder.append(getLat());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lng:");
        stringBuilder.append(getLng());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{property:");
        stringBuilder.append(getProperty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text:");
        stringBuilder.append(getText());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{source:");
        stringBuilder.append(getSource());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link_man:");
        stringBuilder.append(getLink_man());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link_phone:");
        stringBuilder.append(getLink_phone());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link_email:");
        stringBuilder.append(getLink_email());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link_position:");
        stringBuilder.append(getLink_position());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customer_name:");
        stringBuilder.append(getCustomer_name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{business_name:");
        stringBuilder.append(getBusiness_name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customer_type_name:");
        stringBuilder.append(getCustomer_type_name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{property_name:");
        stringBuilder.append(getProperty_name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{province:");
        stringBuilder.append(getProvince());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{city:");
        stringBuilder.append(getCity());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fax:");
        stringBuilder.append(getFax());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customer_address:");
        stringBuilder.append(getCustomer_address());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customer_note:");
        stringBuilder.append(getCustomer_note());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{group_can_view:");
        stringBuilder.append(getGroup_can_view());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_praise:");
        stringBuilder.append(getIf_can_praise());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{can_view:");
        stringBuilder.append(getCan_view());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_attend:");
        stringBuilder.append(getIs_attend());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_edit:");
        stringBuilder.append(getIf_can_edit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_delete:");
        stringBuilder.append(getIf_can_delete());
        stringBuilder.append("}");
        // The closing bracket follows the last entry directly; the commas above come only between
        // entries.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes where the row lives, not what it holds: the file path, the table name and the row
     * index. Two proxies over the same row therefore hash alike even when created separately,
     * which matches equals below. It expects realm and row to be set, as they are for proxies made
     * by this class.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // The usual 17/31 combination: result = 31 * (31 * (527 + pathHash) + tableHash) +
        // foldedIndex, with int overflow wrapping silently.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR-ing its high half into its low half. For
        // index 5 the fold gives 5; for 4294967301, which is 2^32 + 5, it gives 4294967300, and
        // the int cast keeps 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in the same
     * file. Field values are never compared, so two rows with identical contents are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match is required, so a plain unmanaged MyProjectRelationData is never
        // equal to a proxy, even with identical field values.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MyProjectRelationDataRealmProxy aMyProjectRelationData = (MyProjectRelationDataRealmProxy) o;

        String path = realm.getPath();
        String otherPath = aMyProjectRelationData.realm.getPath();
        // Null-safe comparison: two null paths count as equal, while a null and a non-null path do
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }

        String tableName = row.getTable().getName();
        String otherTableName = aMyProjectRelationData.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        // Row index is compared last, after path and table are known to match, because an index
        // only has meaning within one table.
        if (row.getIndex() != aMyProjectRelationData.row.getIndex()) {
            return false;
        }

        return true;
    }

}
