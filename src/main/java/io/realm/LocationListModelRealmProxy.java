/*
 * Maps LocationListModel properties onto columns of the Realm table "class_LocationListModel", so
 * that every property read or write goes through the table row the proxy holds. initTable builds
 * the 14-column schema, creating each linked table first. validateTable checks an existing table
 * against that schema and fills the static column indices that every accessor reads, so it must
 * run before any accessor is used. Rows are filled from JSON (a parsed object or a stream) or
 * copied from another object through copyOrUpdate, copy and update, which recurse into the proxies
 * of the five linked model types. A shared cache map links each source object to its managed
 * counterpart, and equality is decided by realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.AttendCompanyModel;
import com.jw.iworker.db.model.CustomerModel;
import com.jw.iworker.db.model.ImageModel;
import com.jw.iworker.db.model.LocationListModel;
import com.jw.iworker.db.model.TaskModel;
import com.jw.iworker.db.model.UserModel;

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
 * Proxy subclass whose inherited realm and row fields identify the backing row; the getters and
 * setters override the model's own so data lives in the table instead of in Java fields.
 */
public class LocationListModelRealmProxy extends LocationListModel
    implements RealmObjectProxy {

    /**
     * Column positions in the table, stored in statics shared by every proxy instance and set only
     * by validateTable; until then each holds the default 0.
     */
    private static long INDEX_ADDRESS;
    private static long INDEX_ADDRESS_ID;
    private static long INDEX_COMPANY;
    private static long INDEX_CUSTOMER;
    private static long INDEX_DATE;
    private static long INDEX_ID;
    private static long INDEX_LAT;
    private static long INDEX_LNG;
    private static long INDEX_PICTURE;
    private static long INDEX_POST_COMMENT_ID;
    private static long INDEX_REMARKS;
    private static long INDEX_TASK;
    private static long INDEX_TASK_POST_ID;
    private static long INDEX_USER;
    /**
     * Field name to column index, rebuilt on every validateTable call; it stays null until the
     * first call.
     */
    private static Map<String, Long> columnIndices;
    /**
     * Column names in the same order that initTable adds them, so on a freshly created table the
     * list position of a name equals its column index.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("user");
        fieldNames.add("lng");
        fieldNames.add("lat");
        fieldNames.add("address");
        fieldNames.add("date");
        fieldNames.add("task_post_id");
        fieldNames.add("post_comment_id");
        fieldNames.add("address_id");
        fieldNames.add("company");
        fieldNames.add("customer");
        fieldNames.add("picture");
        fieldNames.add("task");
        fieldNames.add("remarks");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public long getId() {
        // checkIfValid runs before the row is touched, so a call on a closed or invalid realm
        // fails here before reaching the native row.
        realm.checkIfValid();
        return row.getLong(INDEX_ID);
    }

    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, value);
    }

    @Override
    public UserModel getUser() {
        // An unset link reads as null instead of a row index.
        if (row.isNullLink(INDEX_USER)) {
            return null;
        }
        // The link column holds a row index into the UserModel table, and realm.get wraps that row
        // in a managed UserModel.
        return realm.get(UserModel.class, row.getLink(INDEX_USER));
    }

    @Override
    public void setUser(UserModel value) {
        // Passing null clears the link; the linked UserModel row itself is left in place.
        if (value == null) {
            row.nullifyLink(INDEX_USER);
            return;
        }
        // Only the target's row index is stored, so value must already be backed by a row in the
        // linked table.
        row.setLink(INDEX_USER, value.row.getIndex());
    }

    @Override
    public double getLng() {
        realm.checkIfValid();
        return row.getDouble(INDEX_LNG);
    }

    @Override
    public void setLng(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_LNG, value);
    }

    @Override
    public double getLat() {
        realm.checkIfValid();
        return row.getDouble(INDEX_LAT);
    }

    @Override
    public void setLat(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_LAT, value);
    }

    @Override
    public String getAddress() {
        realm.checkIfValid();
        return row.getString(INDEX_ADDRESS);
    }

    @Override
    public void setAddress(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ADDRESS, value);
    }

    /**
     * The date is held as a double column, not as a date type.
     */
    @Override
    public double getDate() {
        realm.checkIfValid();
        return row.getDouble(INDEX_DATE);
    }

    @Override
    public void setDate(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_DATE, value);
    }

    @Override
    public long getTask_post_id() {
        realm.checkIfValid();
        return row.getLong(INDEX_TASK_POST_ID);
    }

    @Override
    public void setTask_post_id(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_TASK_POST_ID, value);
    }

    @Override
    public long getPost_comment_id() {
        realm.checkIfValid();
        return row.getLong(INDEX_POST_COMMENT_ID);
    }

    @Override
    public void setPost_comment_id(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_POST_COMMENT_ID, value);
    }

    @Override
    public long getAddress_id() {
        realm.checkIfValid();
        return row.getLong(INDEX_ADDRESS_ID);
    }

    @Override
    public void setAddress_id(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_ADDRESS_ID, value);
    }

    @Override
    public AttendCompanyModel getCompany() {
        // Follows the same null-link pattern as getUser, against the AttendCompanyModel table.
        if (row.isNullLink(INDEX_COMPANY)) {
            return null;
        }
        return realm.get(AttendCompanyModel.class, row.getLink(INDEX_COMPANY));
    }

    @Override
    public void setCompany(AttendCompanyModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_COMPANY);
            return;
        }
        // Stores the company row index; value must be a row-backed object, just as in setUser.
        row.setLink(INDEX_COMPANY, value.row.getIndex());
    }

    @Override
    public CustomerModel getCustomer() {
        // Returns null for an unset link, otherwise a managed CustomerModel on the linked row.
        if (row.isNullLink(INDEX_CUSTOMER)) {
            return null;
        }
        return realm.get(CustomerModel.class, row.getLink(INDEX_CUSTOMER));
    }

    @Override
    public void setCustomer(CustomerModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_CUSTOMER);
            return;
        }
        row.setLink(INDEX_CUSTOMER, value.row.getIndex());
    }

    @Override
    public ImageModel getPicture() {
        // Returns null for an unset link, otherwise a managed ImageModel on the linked row.
        if (row.isNullLink(INDEX_PICTURE)) {
            return null;
        }
        return realm.get(ImageModel.class, row.getLink(INDEX_PICTURE));
    }

    @Override
    public void setPicture(ImageModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_PICTURE);
            return;
        }
        row.setLink(INDEX_PICTURE, value.row.getIndex());
    }

    @Override
    public TaskModel getTask() {
        // Returns null for an unset link, otherwise a managed TaskModel on the linked row.
        if (row.isNullLink(INDEX_TASK)) {
            return null;
        }
        return realm.get(TaskModel.class, row.getLink(INDEX_TASK));
    }

    @Override
    public void setTask(TaskModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_TASK);
            return;
        }
        row.setLink(INDEX_TASK, value.row.getIndex());
    }

    @Override
    public String getRemarks() {
        realm.checkIfValid();
        return row.getString(INDEX_REMARKS);
    }

    @Override
    public void setRemarks(String value) {
        realm.checkIfValid();
        row.setString(INDEX_REMARKS, value);
    }

    /**
     * Creates the table only when it is absent; an existing table is returned as is, with no
     * schema check, because that check belongs to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_LocationListModel")) {
            Table table = transaction.getTable("class_LocationListModel");
            table.addColumn(ColumnType.INTEGER, "id");
            // The link target table has to exist before addColumnLink can refer to it, so the
            // UserModel table is created first if it is missing.
            if (!transaction.hasTable("class_UserModel")) {
                UserModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "user", transaction.getTable("class_UserModel"));
            table.addColumn(ColumnType.DOUBLE, "lng");
            table.addColumn(ColumnType.DOUBLE, "lat");
            table.addColumn(ColumnType.STRING, "address");
            table.addColumn(ColumnType.DOUBLE, "date");
            table.addColumn(ColumnType.INTEGER, "task_post_id");
            table.addColumn(ColumnType.INTEGER, "post_comment_id");
            table.addColumn(ColumnType.INTEGER, "address_id");
            // Each of the other four link columns follows the same rule: its target table is
            // created just before the link column is added.
            if (!transaction.hasTable("class_AttendCompanyModel")) {
                AttendCompanyModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "company", transaction.getTable("class_AttendCompanyModel"));
            if (!transaction.hasTable("class_CustomerModel")) {
                CustomerModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "customer", transaction.getTable("class_CustomerModel"));
            if (!transaction.hasTable("class_ImageModel")) {
                ImageModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "picture", transaction.getTable("class_ImageModel"));
            if (!transaction.hasTable("class_TaskModel")) {
                TaskModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "task", transaction.getTable("class_TaskModel"));
            table.addColumn(ColumnType.STRING, "remarks");
            // The id column gets a search index and is made the primary key; validateTable later
            // fails unless both are present.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_LocationListModel");
    }

    /**
     * Checks the stored table against this class and fills columnIndices and every INDEX_
     * constant, throwing RealmMigrationNeededException on the first mismatch it finds.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_LocationListModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The LocationListModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_LocationListModel");
        // A table with more or fewer than 14 columns is rejected before any name or type is
        // examined.
        if (table.getColumnCount() != 14) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 14 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Records the name and type of each of the 14 columns so that the type checks below look
        // up by name, not by position.
        for (long i = 0; i < 14; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex returns -1 for an absent name, so a renamed or dropped field fails
            // here and names the field.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type LocationListModel");
            }
            columnIndices.put(fieldName, index);
        }
        // The indices are assigned before the type checks below run, so a type mismatch thrown
        // later still leaves them set.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_USER = table.getColumnIndex("user");
        INDEX_LNG = table.getColumnIndex("lng");
        INDEX_LAT = table.getColumnIndex("lat");
        INDEX_ADDRESS = table.getColumnIndex("address");
        INDEX_DATE = table.getColumnIndex("date");
        INDEX_TASK_POST_ID = table.getColumnIndex("task_post_id");
        INDEX_POST_COMMENT_ID = table.getColumnIndex("post_comment_id");
        INDEX_ADDRESS_ID = table.getColumnIndex("address_id");
        INDEX_COMPANY = table.getColumnIndex("company");
        INDEX_CUSTOMER = table.getColumnIndex("customer");
        INDEX_PICTURE = table.getColumnIndex("picture");
        INDEX_TASK = table.getColumnIndex("task");
        INDEX_REMARKS = table.getColumnIndex("remarks");

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        } else if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id'");
        }
        // The primary key has to be exactly the id column; a key on any other column is rejected.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        if (!columnTypes.containsKey("user")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'user'");
        } else if (columnTypes.get("user") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UserModel' for field 'user'");
        }
        // A link column also needs its target table, and that target must share the schema of
        // class_UserModel.
        if (!transaction.hasTable("class_UserModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UserModel' for field 'user'");
        }
        Table table_1 = transaction.getTable("class_UserModel");
        // Compares the table the stored link points to with the expected target table by schema,
        // not by object identity.
        if (!table.getLinkTarget(INDEX_USER).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'user': '" + table.getLinkTarget(INDEX_USER).getName() + "' expected - was '" + table_1.getName() + "'");
        }
        if (!columnTypes.containsKey("lng")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lng'");
        } else if (columnTypes.get("lng") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'lng'");
        }
        if (!columnTypes.containsKey("lat")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lat'");
        } else if (columnTypes.get("lat") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'lat'");
        }
        if (!columnTypes.containsKey("address")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'address'");
        } else if (columnTypes.get("address") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'address'");
        }
        if (!columnTypes.containsKey("date")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'date'");
        } else if (columnTypes.get("date") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'date'");
        }
        if (!columnTypes.containsKey("task_post_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'task_post_id'");
        } else if (columnTypes.get("task_post_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'task_post_id'");
        }
        if (!columnTypes.containsKey("post_comment_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'post_comment_id'");
        } else if (columnTypes.get("post_comment_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'post_comment_id'");
        }
        if (!columnTypes.containsKey("address_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'address_id'");
        } else if (columnTypes.get("address_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'address_id'");
        }
        if (!columnTypes.containsKey("company")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'company'");
        } else if (columnTypes.get("company") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'AttendCompanyModel' for field 'company'");
        }
        // The company, customer, picture and task checks repeat the user pattern: the column type
        // must be LINK and the target table must exist with a matching schema.
        if (!transaction.hasTable("class_AttendCompanyModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_AttendCompanyModel' for field 'company'");
        }
        Table table_2 = transaction.getTable("class_AttendCompanyModel");
        if (!table.getLinkTarget(INDEX_COMPANY).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'company': '" + table.getLinkTarget(INDEX_COMPANY).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        if (!columnTypes.containsKey("customer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customer'");
        } else if (columnTypes.get("customer") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'CustomerModel' for field 'customer'");
        }
        if (!transaction.hasTable("class_CustomerModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_CustomerModel' for field 'customer'");
        }
        Table table_3 = transaction.getTable("class_CustomerModel");
        if (!table.getLinkTarget(INDEX_CUSTOMER).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'customer': '" + table.getLinkTarget(INDEX_CUSTOMER).getName() + "' expected - was '" + table_3.getName() + "'");
        }
        if (!columnTypes.containsKey("picture")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'picture'");
        } else if (columnTypes.get("picture") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ImageModel' for field 'picture'");
        }
        if (!transaction.hasTable("class_ImageModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ImageModel' for field 'picture'");
        }
        Table table_4 = transaction.getTable("class_ImageModel");
        if (!table.getLinkTarget(INDEX_PICTURE).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'picture': '" + table.getLinkTarget(INDEX_PICTURE).getName() + "' expected - was '" + table_4.getName() + "'");
        }
        if (!columnTypes.containsKey("task")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'task'");
        } else if (columnTypes.get("task") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'TaskModel' for field 'task'");
        }
        if (!transaction.hasTable("class_TaskModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_TaskModel' for field 'task'");
        }
        Table table_5 = transaction.getTable("class_TaskModel");
        if (!table.getLinkTarget(INDEX_TASK).hasSameSchema(table_5)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'task': '" + table.getLinkTarget(INDEX_TASK).getName() + "' expected - was '" + table_5.getName() + "'");
        }
        if (!columnTypes.containsKey("remarks")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'remarks'");
        } else if (columnTypes.get("remarks") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'remarks'");
        }
    }

    public static String getTableName() {
        return "class_LocationListModel";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns null until validateTable has run.
     */
    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * With update true and a non-null id, the existing row with that primary key is reused;
     * otherwise a new row is created. In both cases only the keys present in json are written.
     */
    public static LocationListModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        LocationListModel obj = null;
        if (update) {
            Table table = realm.getTable(LocationListModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            // org.json's isNull is true both for a missing key and for an explicit null, so
            // without an id no lookup happens and a new object is made.
            if (!json.isNull("id")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                // findFirstLong returns -1 when no row holds the key; obj then stays null and
                // falls through to createObject. For example, {"id":5} with no row 5 creates a new
                // row, while an existing row 5 is reused.
                if (rowIndex != -1) {
                    obj = new LocationListModelRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            // The new row is created without a key value here; the id is written by setId just
            // below.
            obj = realm.createObject(LocationListModel.class);
        }

        if (!json.isNull("id")) {
            obj.setId(json.getLong("id"));
        }
        if (!json.isNull("user")) {
            // Nested objects go through the linked proxy with the same update flag, so a nested
            // record with a known key updates that row instead of duplicating it.
            UserModel userObj = UserModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update);
            obj.setUser(userObj);
        }
        if (!json.isNull("lng")) {
            obj.setLng(json.getDouble("lng"));
        }
        if (!json.isNull("lat")) {
            obj.setLat(json.getDouble("lat"));
        }
        // Address and remarks tell an absent key apart from an explicit null: absent leaves the
        // column as is, and null writes "". For example, {"address":null} stores "".
        if (json.has("address")) {
            if (json.isNull("address")) {
                obj.setAddress("");
            } else {
                obj.setAddress(json.getString("address"));
            }
        }
        // For numeric fields, both a missing key and a null skip the setter, leaving the current
        // or default value in place.
        if (!json.isNull("date")) {
            obj.setDate(json.getDouble("date"));
        }
        if (!json.isNull("task_post_id")) {
            obj.setTask_post_id(json.getLong("task_post_id"));
        }
        if (!json.isNull("post_comment_id")) {
            obj.setPost_comment_id(json.getLong("post_comment_id"));
        }
        if (!json.isNull("address_id")) {
            obj.setAddress_id(json.getLong("address_id"));
        }
        if (!json.isNull("company")) {
            AttendCompanyModel companyObj = AttendCompanyModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("company"), update);
            obj.setCompany(companyObj);
        }
        if (!json.isNull("customer")) {
            CustomerModel customerObj = CustomerModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("customer"), update);
            obj.setCustomer(customerObj);
        }
        if (!json.isNull("picture")) {
            ImageModel pictureObj = ImageModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("picture"), update);
            obj.setPicture(pictureObj);
        }
        if (!json.isNull("task")) {
            TaskModel taskObj = TaskModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("task"), update);
            obj.setTask(taskObj);
        }
        // Same absent-versus-null handling as address.
        if (json.has("remarks")) {
            if (json.isNull("remarks")) {
                obj.setRemarks("");
            } else {
                obj.setRemarks(json.getString("remarks"));
            }
        }
        return obj;
    }

    /**
     * Unlike the JSONObject path, this always creates a new row and never looks up an existing one
     * by id.
     */
    public static LocationListModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        LocationListModel obj = realm.createObject(LocationListModel.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek tells a null token apart from a value; a null still has to be consumed with
                // skipValue, or the next nextName call would read the null instead.
                if (reader.peek() != JsonToken.NULL) {
                    obj.setId(reader.nextLong());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("user")) {
                if (reader.peek() != JsonToken.NULL) {
                    // The nested object is read from the same reader by the linked proxy, which
                    // leaves the reader just past that object.
                    UserModel userObj = UserModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setUser(userObj);
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("lng")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setLng(reader.nextDouble());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("lat")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setLat(reader.nextDouble());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("address")) {
                // An explicit null address writes "" and then consumes the null token; a string
                // replaces the value.
                if (reader.peek() == JsonToken.NULL) {
                    obj.setAddress("");
                    reader.skipValue();
                } else {
                    obj.setAddress(reader.nextString());
                }
            } else if (name.equals("date")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setDate(reader.nextDouble());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("task_post_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setTask_post_id(reader.nextLong());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("post_comment_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setPost_comment_id(reader.nextLong());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("address_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setAddress_id(reader.nextLong());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("company")) {
                if (reader.peek() != JsonToken.NULL) {
                    AttendCompanyModel companyObj = AttendCompanyModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setCompany(companyObj);
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("customer")) {
                if (reader.peek() != JsonToken.NULL) {
                    CustomerModel customerObj = CustomerModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setCustomer(customerObj);
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("picture")) {
                if (reader.peek() != JsonToken.NULL) {
                    ImageModel pictureObj = ImageModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setPicture(pictureObj);
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("task")) {
                if (reader.peek() != JsonToken.NULL) {
                    TaskModel taskObj = TaskModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setTask(taskObj);
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("remarks")) {
                // Same null-to-empty handling as address.
                if (reader.peek() == JsonToken.NULL) {
                    obj.setRemarks("");
                    reader.skipValue();
                } else {
                    obj.setRemarks(reader.nextString());
                }
            } else {
                // Unknown names have their value skipped, so any extra keys in the input are
                // ignored.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, so the caller's reader continues after this object.
        reader.endObject();
        return obj;
    }

    /**
     * Returns object unchanged when it already belongs to a realm with the same path. Otherwise it
     * updates the row with the same id when update is true and such a row exists, and in every
     * other case creates a new row through copy.
     */
    public static LocationListModel copyOrUpdate(Realm realm, LocationListModel object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        LocationListModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(LocationListModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Looks up by object's id; on a miss -1 comes back and canUpdate drops to false, so
            // copy creates a new row. For example, id 7 absent gives copy, and id 7 present gives
            // update.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1) {
                realmObject = new LocationListModelRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The source is cached before update recurses, so a link cycle that returns to
                // this object resolves to the existing row and does not copy it again.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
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
     * Creates a row keyed by newObject's id and copies every property onto it. Links are resolved
     * through the cache first and then through the linked proxy's copyOrUpdate with the same
     * update flag.
     */
    public static LocationListModel copy(Realm realm, LocationListModel newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        LocationListModel realmObject = realm.createObject(LocationListModel.class, Long.valueOf(newObject.getId()));
        // Caching happens before the links are copied, for the same cycle reason as in
        // copyOrUpdate.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());

        UserModel userObj = newObject.getUser();
        // A null link in the source is skipped, which leaves the new row's link unset.
        if (userObj != null) {
            UserModel cacheuser = (UserModel) cache.get(userObj);
            if (cacheuser != null) {
                realmObject.setUser(cacheuser);
            } else {
                realmObject.setUser(UserModelRealmProxy.copyOrUpdate(realm, userObj, update, cache));
            }
        }

        realmObject.setLng(newObject.getLng());
        realmObject.setLat(newObject.getLat());
        // A null address is stored as "", so a copied row never holds null here.
        realmObject.setAddress(newObject.getAddress() != null ? newObject.getAddress() : "");
        realmObject.setDate(newObject.getDate());
        realmObject.setTask_post_id(newObject.getTask_post_id());
        realmObject.setPost_comment_id(newObject.getPost_comment_id());
        realmObject.setAddress_id(newObject.getAddress_id());
        AttendCompanyModel companyObj = newObject.getCompany();
        if (companyObj != null) {
            AttendCompanyModel cachecompany = (AttendCompanyModel) cache.get(companyObj);
            if (cachecompany != null) {
                realmObject.setCompany(cachecompany);
            } else {
                realmObject.setCompany(AttendCompanyModelRealmProxy.copyOrUpdate(realm, companyObj, update, cache));
            }
        }

        CustomerModel customerObj = newObject.getCustomer();
        if (customerObj != null) {
            CustomerModel cachecustomer = (CustomerModel) cache.get(customerObj);
            if (cachecustomer != null) {
                realmObject.setCustomer(cachecustomer);
            } else {
                realmObject.setCustomer(CustomerModelRealmProxy.copyOrUpdate(realm, customerObj, update, cache));
            }
        }

        ImageModel pictureObj = newObject.getPicture();
        if (pictureObj != null) {
            ImageModel cachepicture = (ImageModel) cache.get(pictureObj);
            if (cachepicture != null) {
                realmObject.setPicture(cachepicture);
            } else {
                realmObject.setPicture(ImageModelRealmProxy.copyOrUpdate(realm, pictureObj, update, cache));
            }
        }

        TaskModel taskObj = newObject.getTask();
        if (taskObj != null) {
            TaskModel cachetask = (TaskModel) cache.get(taskObj);
            if (cachetask != null) {
                realmObject.setTask(cachetask);
            } else {
                realmObject.setTask(TaskModelRealmProxy.copyOrUpdate(realm, taskObj, update, cache));
            }
        }

        // Same null-to-empty rule as address.
        realmObject.setRemarks(newObject.getRemarks() != null ? newObject.getRemarks() : "");
        return realmObject;
    }

    /**
     * Overwrites an existing row with newObject's values but keeps its id. Unlike copy, a null
     * link in the source clears the row's link, and nested objects are always resolved with update
     * set to true.
     */
    static LocationListModel update(Realm realm, LocationListModel realmObject, LocationListModel newObject, Map<RealmObject, RealmObjectProxy> cache) {
        UserModel userObj = newObject.getUser();
        if (userObj != null) {
            UserModel cacheuser = (UserModel) cache.get(userObj);
            if (cacheuser != null) {
                realmObject.setUser(cacheuser);
            } else {
                // Nested copies pass true here no matter what flag the caller passed to
                // copyOrUpdate.
                realmObject.setUser(UserModelRealmProxy.copyOrUpdate(realm, userObj, true, cache));
            }
        } else {
            realmObject.setUser(null);
        }
        realmObject.setLng(newObject.getLng());
        realmObject.setLat(newObject.getLat());
        realmObject.setAddress(newObject.getAddress() != null ? newObject.getAddress() : "");
        realmObject.setDate(newObject.getDate());
        realmObject.setTask_post_id(newObject.getTask_post_id());
        realmObject.setPost_comment_id(newObject.getPost_comment_id());
        realmObject.setAddress_id(newObject.getAddress_id());
        AttendCompanyModel companyObj = newObject.getCompany();
        if (companyObj != null) {
            AttendCompanyModel cachecompany = (AttendCompanyModel) cache.get(companyObj);
            if (cachecompany != null) {
                realmObject.setCompany(cachecompany);
            } else {
                realmObject.setCompany(AttendCompanyModelRealmProxy.copyOrUpdate(realm, companyObj, true, cache));
            }
        } else {
            realmObject.setCompany(null);
        }
        CustomerModel customerObj = newObject.getCustomer();
        if (customerObj != null) {
            CustomerModel cachecustomer = (CustomerModel) cache.get(customerObj);
            if (cachecustomer != null) {
                realmObject.setCustomer(cachecustomer);
            } else {
                realmObject.setCustomer(CustomerModelRealmProxy.copyOrUpdate(realm, customerObj, true, cache));
            }
        } else {
            realmObject.setCustomer(null);
        }
        ImageModel pictureObj = newObject.getPicture();
        if (pictureObj != null) {
            ImageModel cachepicture = (ImageModel) cache.get(pictureObj);
            if (cachepicture != null) {
                realmObject.setPicture(cachepicture);
            } else {
                realmObject.setPicture(ImageModelRealmProxy.copyOrUpdate(realm, pictureObj, true, cache));
            }
        } else {
            realmObject.setPicture(null);
        }
        TaskModel taskObj = newObject.getTask();
        if (taskObj != null) {
            TaskModel cachetask = (TaskModel) cache.get(taskObj);
            if (cachetask != null) {
                realmObject.setTask(cachetask);
            } else {
                realmObject.setTask(TaskModelRealmProxy.copyOrUpdate(realm, taskObj, true, cache));
            }
        } else {
            realmObject.setTask(null);
        }
        realmObject.setRemarks(newObject.getRemarks() != null ? newObject.getRemarks() : "");
        return realmObject;
    }

    /**
     * Links are printed only as their type name or "null", not expanded, so the output stays flat
     * even when linked objects refer back to this one.
     */
    @Override
    public String toString() {
        // An invalid object gives a fixed string, so none of the getters below is called on a dead
        // row.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("LocationListModel = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user:");
        stringBuilder.append(getUser() != null ? "UserModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lng:");
        stringBuilder.append(getLng());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lat:");
        stringBuilder.append(getLat());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address:");
        stringBuilder.append(getAddress());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        stringBuilder.append(getDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{task_post_id:");
        stringBuilder.append(getTask_post_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{post_comment_id:");
        stringBuilder.append(getPost_comment_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address_id:");
        stringBuilder.append(getAddress_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{company:");
        stringBuilder.append(getCompany() != null ? "AttendCompanyModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customer:");
        stringBuilder.append(getCustomer() != null ? "CustomerModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{picture:");
        stringBuilder.append(getPicture() != null ? "ImageModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{task:");
        stringBuilder.append(getTask() != null ? "TaskModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remarks:");
        stringBuilder.append(getRemarks());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines realm path, table name and row index with the 17/31 scheme, matching the three
     * values equals compares.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its high half into its low half; for
        // an index of 3 this adds 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same realm
     * file, whatever their field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a plain LocationListModel is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        LocationListModelRealmProxy aLocationListModel = (LocationListModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aLocationListModel.realm.getPath();
        // Realm paths are compared with null handled on both sides.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aLocationListModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, after path and table name already match.
        if (row.getIndex() != aLocationListModel.row.getIndex()) return false;

        return true;
    }

}
