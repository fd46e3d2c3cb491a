/*
 * Maps MyGroupModel objects onto rows of the class_MyGroupModel table, with every accessor reading
 * or writing one column of the backing row through a cached column index. initTable creates the
 * table schema and validateTable checks it, and validateTable must run before any accessor because
 * only it fills the static INDEX_ fields and columnIndices. Objects enter the table through three
 * paths: JSON objects (with optional primary-key upsert), streamed JSON (always a new row), and
 * copying a standalone object with copyOrUpdate, which hands off to copy or update. The members
 * and admins link lists point at class_UserModel rows and are filled through UserModelRealmProxy's
 * matching methods, sharing one identity cache during a copy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.MyGroupModel;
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
 * Extends the model class so callers keep using MyGroupModel, while each getter and setter is
 * redirected to the inherited realm and row fields instead of plain Java fields.
 */
public class MyGroupModelRealmProxy extends MyGroupModel implements RealmObjectProxy {

    /**
     * Column positions in the backing table, one per persisted field; all are static, so every
     * proxy instance shares them, and they stay 0 until validateTable assigns them from the real
     * table.
     */
    private static long INDEX_ID;
    private static long INDEX_COMPANY_ID;
    private static long INDEX_MEMBERCOUNT;
    private static long INDEX_PREVIOUS_CURSOR;
    private static long INDEX_MESSAGECOUNT;
    private static long INDEX_NEXT_CURSOR;
    private static long INDEX_TOTAL_NUMBER;
    private static long INDEX_IS_SPECIAL;
    private static long INDEX_IS_DELETED;
    private static long INDEX_DESCRIPTION;
    private static long INDEX_NAME;
    private static long INDEX_PROFILE_IMAGE_URL;
    private static long INDEX_MEMBERS;
    private static long INDEX_ADMINS;

    /**
     * Persisted field names in schema order; validateTable walks this list to build columnIndices,
     * and initTable adds columns in the same order.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("company_id");
        fieldNames.add("memberCount");
        fieldNames.add("previous_cursor");
        fieldNames.add("messageCount");
        fieldNames.add("next_cursor");
        fieldNames.add("total_number");
        fieldNames.add("is_special");
        fieldNames.add("is_deleted");
        fieldNames.add("description");
        fieldNames.add("name");
        fieldNames.add("profile_image_url");
        fieldNames.add("members");
        fieldNames.add("admins");
        // Wrapped as unmodifiable because getFieldNames returns this very list to callers.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Field name to column index map, null until validateTable runs; getColumnIndices hands out
     * this same map.
     */
    private static Map<String, Long> columnIndices;

    @Override
    public int getId() {
        // Throws if the owning Realm is closed or used from the wrong thread, so no stale row is
        // read; every scalar accessor repeats this check first.
        realm.checkIfValid();
        // Integers are stored as 64-bit longs and narrowed on read; a value written through setId
        // round-trips exactly, but a stored 4294967297 would read back as 1.
        return (int) row.getLong(INDEX_ID);
    }

    @Override
    public void setId(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, value);
    }

    @Override
    public int getCompany_id() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_COMPANY_ID);
    }

    @Override
    public void setCompany_id(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_COMPANY_ID, value);
    }

    @Override
    public int getMemberCount() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_MEMBERCOUNT);
    }

    @Override
    public void setMemberCount(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_MEMBERCOUNT, value);
    }

    @Override
    public int getPrevious_cursor() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_PREVIOUS_CURSOR);
    }

    @Override
    public void setPrevious_cursor(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_PREVIOUS_CURSOR, value);
    }

    @Override
    public int getMessageCount() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_MESSAGECOUNT);
    }

    @Override
    public void setMessageCount(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_MESSAGECOUNT, value);
    }

    @Override
    public int getNext_cursor() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_NEXT_CURSOR);
    }

    @Override
    public void setNext_cursor(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_NEXT_CURSOR, value);
    }

    @Override
    public int getTotal_number() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_TOTAL_NUMBER);
    }

    @Override
    public void setTotal_number(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_TOTAL_NUMBER, value);
    }

    @Override
    public int getIs_special() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_IS_SPECIAL);
    }

    @Override
    public void setIs_special(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_IS_SPECIAL, value);
    }

    /**
     * The boolean flag uses a BOOLEAN column, unlike is_special, which is stored as INTEGER and
     * exposed as int.
     */
    @Override
    public boolean is_deleted() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_IS_DELETED);
    }

    @Override
    public void setIs_deleted(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IS_DELETED, value);
    }

    @Override
    public String getDescription() {
        realm.checkIfValid();
        // String columns can hold null, but the JSON and copy paths below always write "" in place
        // of null.
        return (java.lang.String) row.getString(INDEX_DESCRIPTION);
    }

    @Override
    public void setDescription(String value) {
        realm.checkIfValid();
        row.setString(INDEX_DESCRIPTION, value);
    }

    @Override
    public String getName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_NAME);
    }

    @Override
    public void setName(String value) {
        realm.checkIfValid();
        row.setString(INDEX_NAME, value);
    }

    @Override
    public String getProfile_image_url() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_PROFILE_IMAGE_URL);
    }

    @Override
    public void setProfile_image_url(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PROFILE_IMAGE_URL, value);
    }

    /**
     * Wraps the row's link list in a new RealmList on each call; adding to or removing from the
     * result changes the stored links directly rather than a copy.
     */
    @Override
    public RealmList<UserModel> getMembers() {
        return new RealmList<UserModel>(UserModel.class, row.getLinkList(INDEX_MEMBERS), realm);
    }

    /**
     * Replaces the stored member links with the given list's objects, linking them by row index in
     * class_UserModel.
     */
    @Override
    public void setMembers(RealmList<UserModel> value) {
        LinkView links = row.getLinkList(INDEX_MEMBERS);
        // A null argument leaves the existing links untouched instead of clearing them.
        if (value == null) {
            return;
        }
        // Clears before adding, so the result is exactly the given list in its order; without the
        // clear, links would pile up across calls.
        links.clear();
        for (RealmObject linkedObject : value) {
            // Reads the item's row, so every item has to be an object already backed by a row in
            // class_UserModel.
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    public RealmList<UserModel> getAdmins() {
        return new RealmList<UserModel>(UserModel.class, row.getLinkList(INDEX_ADMINS), realm);
    }

    /**
     * Same replace-all rule as setMembers, applied to the admins link list.
     */
    @Override
    public void setAdmins(RealmList<UserModel> value) {
        LinkView links = row.getLinkList(INDEX_ADMINS);
        if (value == null) {
            return;
        }
        links.clear();
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }


    /**
     * Creates the class_MyGroupModel table with its 14 columns when it does not exist yet, and
     * otherwise returns the existing table without checking its shape.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MyGroupModel")) {
            Table table = transaction.getTable("class_MyGroupModel");
            // Columns are added in FIELD_NAMES order, so a fresh table gets indices 0 to 13 in
            // that order (id at 0, admins at 13).
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.INTEGER, "company_id");
            table.addColumn(ColumnType.INTEGER, "memberCount");
            table.addColumn(ColumnType.INTEGER, "previous_cursor");
            table.addColumn(ColumnType.INTEGER, "messageCount");
            table.addColumn(ColumnType.INTEGER, "next_cursor");
            table.addColumn(ColumnType.INTEGER, "total_number");
            table.addColumn(ColumnType.INTEGER, "is_special");
            table.addColumn(ColumnType.BOOLEAN, "is_deleted");
            table.addColumn(ColumnType.STRING, "description");
            table.addColumn(ColumnType.STRING, "name");
            table.addColumn(ColumnType.STRING, "profile_image_url");
            // A link column needs its target table to exist, so class_UserModel is created first
            // when missing; the second check below finds it already present.
            if (!transaction.hasTable("class_UserModel")) {
                UserModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "members", transaction.getTable("class_UserModel"));
            if (!transaction.hasTable("class_UserModel")) {
                UserModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "admins", transaction.getTable("class_UserModel"));
            // id gets a search index and is made the primary key; validateTable rejects a table
            // lacking either, and the upsert paths look rows up by this column.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_MyGroupModel");
    }

    /**
     * Checks that the stored class_MyGroupModel table matches this class and records its column
     * indices; any mismatch throws RealmMigrationNeededException carrying the Realm path.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MyGroupModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The MyGroupModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_MyGroupModel");
        // The column count must be exactly 14, so a table with an extra column is rejected just
        // like one missing a column.
        if (table.getColumnCount() != 14) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 14 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Builds a name to type map over all 14 columns, used by the type checks further down.
        for (long i = 0; i < 14; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Replaced with a new map on each call, so the indices always come from the most recently
        // validated table.
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex returns -1 for an unknown name, which is turned into a migration
            // error naming the field.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type MyGroupModel");
            }
            columnIndices.put(fieldName, index);
        }

        // Indices come from the table rather than from FIELD_NAMES order, so a table whose columns
        // are stored in another order still maps correctly.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_COMPANY_ID = table.getColumnIndex("company_id");
        INDEX_MEMBERCOUNT = table.getColumnIndex("memberCount");
        INDEX_PREVIOUS_CURSOR = table.getColumnIndex("previous_cursor");
        INDEX_MESSAGECOUNT = table.getColumnIndex("messageCount");
        INDEX_NEXT_CURSOR = table.getColumnIndex("next_cursor");
        INDEX_TOTAL_NUMBER = table.getColumnIndex("total_number");
        INDEX_IS_SPECIAL = table.getColumnIndex("is_special");
        INDEX_IS_DELETED = table.getColumnIndex("is_deleted");
        INDEX_DESCRIPTION = table.getColumnIndex("description");
        INDEX_NAME = table.getColumnIndex("name");
        INDEX_PROFILE_IMAGE_URL = table.getColumnIndex("profile_image_url");
        INDEX_MEMBERS = table.getColumnIndex("members");
        INDEX_ADMINS = table.getColumnIndex("admins");

        // Each field is checked for presence and then for its exact column type; for example, an
        // id column stored as STRING fails with the "Invalid type 'int'" message.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id'");
        }
        // The id column must be both the primary key and search-indexed, matching what initTable
        // sets up.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        if (!columnTypes.containsKey("company_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'company_id'");
        }
        if (columnTypes.get("company_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'company_id'");
        }
        if (!columnTypes.containsKey("memberCount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'memberCount'");
        }
        if (columnTypes.get("memberCount") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'memberCount'");
        }
        if (!columnTypes.containsKey("previous_cursor")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'previous_cursor'");
        }
        if (columnTypes.get("previous_cursor") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'previous_cursor'");
        }
        if (!columnTypes.containsKey("messageCount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'messageCount'");
        }
        if (columnTypes.get("messageCount") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'messageCount'");
        }
        if (!columnTypes.containsKey("next_cursor")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'next_cursor'");
        }
        if (columnTypes.get("next_cursor") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'next_cursor'");
        }
        if (!columnTypes.containsKey("total_number")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'total_number'");
        }
        if (columnTypes.get("total_number") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'total_number'");
        }
        if (!columnTypes.containsKey("is_special")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_special'");
        }
        if (columnTypes.get("is_special") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'is_special'");
        }
        if (!columnTypes.containsKey("is_deleted")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_deleted'");
        }
        if (columnTypes.get("is_deleted") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'is_deleted'");
        }
        if (!columnTypes.containsKey("description")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'description'");
        }
        if (columnTypes.get("description") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'description'");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'name'");
        }
        if (columnTypes.get("name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'name'");
        }
        if (!columnTypes.containsKey("profile_image_url")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'profile_image_url'");
        }
        if (columnTypes.get("profile_image_url") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'profile_image_url'");
        }
        if (!columnTypes.containsKey("members")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'members'");
        }
        // Link lists are checked as LINK_LIST columns and then by target: the table they point to
        // must have the same schema as class_UserModel.
        if (columnTypes.get("members") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UserModel' for field 'members'");
        }
        if (!transaction.hasTable("class_UserModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UserModel' for field 'members'");
        }
        Table table_6 = transaction.getTable("class_UserModel");
        // Compares the link column's target table with class_UserModel by schema instead of by
        // object identity.
        if (!table.getLinkTarget(INDEX_MEMBERS).hasSameSchema(table_6)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'members': '" + table.getLinkTarget(INDEX_MEMBERS).getName() + "' expected - was '" + table_6.getName() + "'");
        }
        if (!columnTypes.containsKey("admins")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'admins'");
        }
        if (columnTypes.get("admins") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UserModel' for field 'admins'");
        }
        if (!transaction.hasTable("class_UserModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UserModel' for field 'admins'");
        }
        Table table_7 = transaction.getTable("class_UserModel");
        if (!table.getLinkTarget(INDEX_ADMINS).hasSameSchema(table_7)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'admins': '" + table.getLinkTarget(INDEX_ADMINS).getName() + "' expected - was '" + table_7.getName() + "'");
        }
    }

    /**
     * Fixed table name; initTable and validateTable use the same "class_MyGroupModel" literal.
     */
    public static String getTableName() {
        return "class_MyGroupModel";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns null until validateTable has run at least once.
     */
    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Builds or updates a managed MyGroupModel from a JSONObject; with update true, an existing
     * row whose id matches is reused, otherwise a new row is created.
     */
    public static MyGroupModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        MyGroupModel obj = null;
        // Upsert lookup: id is read as a long and searched in the primary-key column; for {"id":
        // 7}, the row holding 7 is found, or -1 comes back when none exists.
        if (update) {
            Table table = realm.getTable(MyGroupModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            // org.json isNull is also true for a missing key, so JSON without "id" skips the
            // lookup and falls through to creating a new row.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            // Wraps the found row in a fresh proxy bound to this Realm instead of creating a
            // duplicate row with the same key.
            if (rowIndex != -1L) {
                obj = new MyGroupModelRealmProxy();
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        // Reached when update is false or when no row matched.
        if (obj == null) {
            obj = realm.createObject(MyGroupModel.class);
        }
        // Numeric and boolean fields are written only when present and not null, so a missing or
        // null value keeps the row's current value (the default on a new row); getInt throws
        // JSONException for a value that is not a number.
        if (!json.isNull("id")) {
            obj.setId((int) json.getInt("id"));
        }
        if (!json.isNull("company_id")) {
            obj.setCompany_id((int) json.getInt("company_id"));
        }
        if (!json.isNull("memberCount")) {
            obj.setMemberCount((int) json.getInt("memberCount"));
        }
        if (!json.isNull("previous_cursor")) {
            obj.setPrevious_cursor((int) json.getInt("previous_cursor"));
        }
        if (!json.isNull("messageCount")) {
            obj.setMessageCount((int) json.getInt("messageCount"));
        }
        if (!json.isNull("next_cursor")) {
            obj.setNext_cursor((int) json.getInt("next_cursor"));
        }
        if (!json.isNull("total_number")) {
            obj.setTotal_number((int) json.getInt("total_number"));
        }
        if (!json.isNull("is_special")) {
            obj.setIs_special((int) json.getInt("is_special"));
        }
        if (!json.isNull("is_deleted")) {
            obj.setIs_deleted((boolean) json.getBoolean("is_deleted"));
        }
        // Strings differ from numbers: a present but null value is stored as "", while an absent
        // key leaves the column unchanged.
        if (json.has("description")) {
            if (json.isNull("description")) {
                obj.setDescription("");
            } else {
                obj.setDescription((String) json.getString("description"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.setName("");
            } else {
                obj.setName((String) json.getString("name"));
            }
        }
        if (json.has("profile_image_url")) {
            if (json.isNull("profile_image_url")) {
                obj.setProfile_image_url("");
            } else {
                obj.setProfile_image_url((String) json.getString("profile_image_url"));
            }
        }
        // A missing or null array leaves the links alone; a present array, even an empty one,
        // replaces them with the new list.
        if (!json.isNull("members")) {
            obj.getMembers().clear();
            JSONArray array = json.getJSONArray("members");
            for (int i = 0; i < array.length(); i++) {
                // Each element goes through the UserModel JSON path with the same update flag, so
                // users in the array can be upserted by their own key.
                UserModel item = UserModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getMembers().add(item);
            }
        }
        if (!json.isNull("admins")) {
            obj.getAdmins().clear();
            JSONArray array = json.getJSONArray("admins");
            for (int i = 0; i < array.length(); i++) {
                UserModel item = UserModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getAdmins().add(item);
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into a new row; unlike the JSONObject path it never looks up an
     * existing row by id.
     */
    @SuppressWarnings("cast")
    public static MyGroupModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The row exists before any field is read, so a parse failure part way through leaves a
        // row with only the fields read so far.
        MyGroupModel obj = realm.createObject(MyGroupModel.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // The null check runs before nextInt; a null numeric value fails the condition, falls
            // through to skipValue at the end, and the default stays in place.
            if (name.equals("id") && reader.peek() != JsonToken.NULL) {
                obj.setId((int) reader.nextInt());
            } else if (name.equals("company_id") && reader.peek() != JsonToken.NULL) {
                obj.setCompany_id((int) reader.nextInt());
            } else if (name.equals("memberCount") && reader.peek() != JsonToken.NULL) {
                obj.setMemberCount((int) reader.nextInt());
            } else if (name.equals("previous_cursor") && reader.peek() != JsonToken.NULL) {
                obj.setPrevious_cursor((int) reader.nextInt());
            } else if (name.equals("messageCount") && reader.peek() != JsonToken.NULL) {
                obj.setMessageCount((int) reader.nextInt());
            } else if (name.equals("next_cursor") && reader.peek() != JsonToken.NULL) {
                obj.setNext_cursor((int) reader.nextInt());
            } else if (name.equals("total_number") && reader.peek() != JsonToken.NULL) {
                obj.setTotal_number((int) reader.nextInt());
            } else if (name.equals("is_special") && reader.peek() != JsonToken.NULL) {
                obj.setIs_special((int) reader.nextInt());
            } else if (name.equals("is_deleted") && reader.peek() != JsonToken.NULL) {
                obj.setIs_deleted((boolean) reader.nextBoolean());
            } else if (name.equals("description")) {
                // A null string has to be consumed with skipValue before moving on, or the reader
                // would still be positioned on it; "" is stored in its place.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDescription("");
                } else {
                    obj.setDescription((String) reader.nextString());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setName("");
                } else {
                    obj.setName((String) reader.nextString());
                }
            } else if (name.equals("profile_image_url")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setProfile_image_url("");
                } else {
                    obj.setProfile_image_url((String) reader.nextString());
                }
            } else if (name.equals("members") && reader.peek() != JsonToken.NULL) {
                // The row is new, so the list starts empty and is appended to; each array element
                // is read as one full UserModel object by the nested stream parser.
                reader.beginArray();
                while (reader.hasNext()) {
                    UserModel item = UserModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getMembers().add(item);
                }
                reader.endArray();
            } else if (name.equals("admins") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    UserModel item = UserModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getAdmins().add(item);
                }
                reader.endArray();
            } else {
                // Unknown names and null numeric, boolean or list values are skipped so the reader
                // stays aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Turns a possibly standalone object into one managed by this Realm; the cache maps source
     * objects to their managed copies so a user shared by both lists, or a reference cycle, is
     * copied only once.
     */
    public static MyGroupModel copyOrUpdate(Realm realm, MyGroupModel object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // An object already managed by a Realm with the same path is returned as is, with no copy
        // and no update.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        MyGroupModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(MyGroupModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Looks the id up in the primary-key column; the value is widened from int to long for
            // the search.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1L) {
                realmObject = new MyGroupModelRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Cached before update runs, so any link back to this object met while copying the
                // lists resolves to this row.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row holds this id, so the upsert becomes a plain copy into a new row.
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
     * Creates a new row keyed by newObject's id and copies every field and link into it.
     */
    public static MyGroupModel copy(Realm realm, MyGroupModel newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // The primary key is passed at creation time; copyOrUpdate with update true only reaches
        // here once the lookup found no row with this id.
        MyGroupModel realmObject = realm.createObject(MyGroupModel.class, ((int) newObject.getId()));
        // Registered before the link lists are copied so that a cycle leading back to newObject
        // finds this copy instead of recursing again.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Writes the id again through the setter; it already holds the value passed to
        // createObject.
        realmObject.setId(((int) newObject.getId()));
        realmObject.setCompany_id(((int) newObject.getCompany_id()));
        realmObject.setMemberCount(((int) newObject.getMemberCount()));
        realmObject.setPrevious_cursor(((int) newObject.getPrevious_cursor()));
        realmObject.setMessageCount(((int) newObject.getMessageCount()));
        realmObject.setNext_cursor(((int) newObject.getNext_cursor()));
        realmObject.setTotal_number(((int) newObject.getTotal_number()));
        realmObject.setIs_special(((int) newObject.getIs_special()));
        realmObject.setIs_deleted(((boolean) newObject.is_deleted()));
        // Null strings are stored as "", so a standalone object with a null description reads back
        // "" afterwards.
        realmObject.setDescription(newObject.getDescription() != null ? newObject.getDescription() : "");
        realmObject.setName(newObject.getName() != null ? newObject.getName() : "");
        realmObject.setProfile_image_url(newObject.getProfile_image_url() != null ? newObject.getProfile_image_url() : "");

        RealmList<UserModel> membersList = ((RealmList<UserModel>) newObject.getMembers());
        // A null list adds no links; the new row's lists start empty.
        if (membersList != null) {
            RealmList<UserModel> membersRealmList = realmObject.getMembers();
            for (int i = 0; i < membersList.size(); i++) {
                UserModel membersItem = membersList.get(i);
                // Users already copied during this operation are linked again from the cache
                // instead of being copied twice.
                UserModel cachemembers = (UserModel) cache.get(membersItem);
                if (cachemembers != null) {
                    membersRealmList.add(cachemembers);
                } else {
                    // Other users are copied or upserted with the caller's update flag, sharing
                    // the same cache.
                    membersRealmList.add(UserModelRealmProxy.copyOrUpdate(realm, membersList.get(i), update, cache));
                }
            }
        }

        RealmList<UserModel> adminsList = ((RealmList<UserModel>) newObject.getAdmins());
        if (adminsList != null) {
            RealmList<UserModel> adminsRealmList = realmObject.getAdmins();
            for (int i = 0; i < adminsList.size(); i++) {
                UserModel adminsItem = adminsList.get(i);
                UserModel cacheadmins = (UserModel) cache.get(adminsItem);
                if (cacheadmins != null) {
                    adminsRealmList.add(cacheadmins);
                } else {
                    adminsRealmList.add(UserModelRealmProxy.copyOrUpdate(realm, adminsList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Overwrites an existing row with newObject's values; id is not written because the row was
     * found by it.
     */
    static MyGroupModel update(Realm realm, MyGroupModel realmObject, MyGroupModel newObject, Map<RealmObject,RealmObjectProxy> cache) {
        // Every scalar is overwritten, so a field left at its Java default in newObject resets the
        // stored value, e.g. memberCount 0 replaces 12.
        realmObject.setCompany_id(((int) newObject.getCompany_id()));
        realmObject.setMemberCount(((int) newObject.getMemberCount()));
        realmObject.setPrevious_cursor(((int) newObject.getPrevious_cursor()));
        realmObject.setMessageCount(((int) newObject.getMessageCount()));
        realmObject.setNext_cursor(((int) newObject.getNext_cursor()));
        realmObject.setTotal_number(((int) newObject.getTotal_number()));
        realmObject.setIs_special(((int) newObject.getIs_special()));
        realmObject.setIs_deleted(((boolean) newObject.is_deleted()));
        realmObject.setDescription(newObject.getDescription() != null ? newObject.getDescription() : "");
        realmObject.setName(newObject.getName() != null ? newObject.getName() : "");
        realmObject.setProfile_image_url(newObject.getProfile_image_url() != null ? newObject.getProfile_image_url() : "");
        // The target list is cleared before the null check, so a null source list removes all
        // existing member links.
        RealmList<UserModel> membersList = ((RealmList<UserModel>) newObject.getMembers());
        RealmList<UserModel> membersRealmList = realmObject.getMembers();
        membersRealmList.clear();
        if (membersList != null) {
            for (int i = 0 ; i < membersList.size(); i++) {
                UserModel membersItem = membersList.get(i);
                UserModel cachemembers = (UserModel) cache.get(membersItem);
                if (cachemembers != null) {
                    membersRealmList.add(cachemembers);
                } else {
                    // Linked users are always upserted here (update passed as true), whatever flag
                    // was given to copyOrUpdate.
                    membersRealmList.add(UserModelRealmProxy.copyOrUpdate(realm, membersList.get(i), true, cache));
                }
            }
        }
        RealmList<UserModel> adminsList = ((RealmList<UserModel>) newObject.getAdmins());
        RealmList<UserModel> adminsRealmList = realmObject.getAdmins();
        adminsRealmList.clear();
        if (adminsList != null) {
            for (int i = 0 ; i < adminsList.size(); i++) {
                UserModel adminsItem = adminsList.get(i);
                UserModel cacheadmins = (UserModel) cache.get(adminsItem);
                if (cacheadmins != null) {
                    adminsRealmList.add(cacheadmins);
                } else {
                    adminsRealmList.add(UserModelRealmProxy.copyOrUpdate(realm, adminsList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Lists every field in field order; link lists are shown only by size, e.g.
     * "{members:RealmList<UserModel>[3]}".
     */
    @Override
    public String toString() {
        // A removed row or closed Realm gives a fixed text instead of throwing from the checking
        // getters.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MyGroupModel = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{company_id:");
        stringBuilder.append(getCompany_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{memberCount:");
        stringBuilder.append(getMemberCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{previous_cursor:");
        stringBuilder.append(getPrevious_cursor());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageCount:");
        stringBuilder.append(getMessageCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{next_cursor:");
        stringBuilder.append(getNext_cursor());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{total_number:");
        stringBuilder.append(getTotal_number());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_special:");
        stringBuilder.append(getIs_special());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_deleted:");
        stringBuilder.append(is_deleted());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(getDescription());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{profile_image_url:");
        stringBuilder.append(getProfile_image_url());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{members:");
        stringBuilder.append("RealmList<UserModel>[").append(getMembers().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{admins:");
        stringBuilder.append("RealmList<UserModel>[").append(getAdmins().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hash built from Realm path, table name and row index, so it matches equals; two proxies of
     * the same row hash alike whatever their field values.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long row index into an int: index 4294967299 XOR its top half 1 gives
        // 4294967298, which narrows to 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Identity-based equality: proxies are equal when they share Realm path, table name and row
     * index, not when their field values match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so a proxy is never equal to a standalone MyGroupModel even with
        // identical values.
        if (o == null || getClass() != o.getClass()) return false;

        MyGroupModelRealmProxy aMyGroupModel = (MyGroupModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aMyGroupModel.realm.getPath();
        // Null-safe path comparison: two null paths count as equal, while one null and one
        // non-null do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aMyGroupModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same Realm and table but a different row means a different record, even if every value
        // matches.
        if (row.getIndex() != aMyGroupModel.row.getIndex()) return false;

        return true;
    }

}
