/*
 * Maps the FieldsModel entity onto a Realm table named "class_FieldsModel" with 17 columns, two of
 * which are links to the Customer and Project tables. initTable builds that table when it is
 * missing, and validateTable checks an existing one and fills the static column indexes. The
 * accessors rely on those indexes to read and write the backing row, so validateTable has to run
 * before any accessor is called. Objects enter the Realm through createOrUpdateUsingJsonObject,
 * createUsingJsonStream or copyOrUpdate, which hands off to copy or update. copy and update share
 * a cache map so that linked Customer and Project objects are copied only once.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.FieldsModel;
import com.jw.iworker.module.flow.dao.Customer;
import com.jw.iworker.module.flow.dao.Project;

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

public class FieldsModelRealmProxy extends com.jw.iworker.db.model.FieldsModel
        implements RealmObjectProxy {

    /**
     * Column positions inside the FieldsModel table. They are static, so every proxy instance
     * shares them, and they stay at zero until validateTable reads the real positions from the
     * table.
     */
    private static long INDEX_ID;
    private static long INDEX_FIELD_NAME;
    private static long INDEX_FIELD_TYPE;
    private static long INDEX_IS_REQUIRED;
    private static long INDEX_SCALE;
    private static long INDEX_FIELD_LENGTH;
    private static long INDEX_OPTION_VALUE;
    private static long INDEX_LEVEL;
    private static long INDEX_COMPANY_ID;
    private static long INDEX_IS_DISABLE;
    private static long INDEX_FILELD_ID;
    private static long INDEX_POST_ID;
    private static long INDEX_WORKERFLOW_ID;
    private static long INDEX_ORDER;
    private static long INDEX_FILD_VALUE;
    private static long INDEX_CUSTOMER;
    private static long INDEX_PROJECT;

    /**
     * Maps each field name to its column index. validateTable builds it, and getColumnIndices
     * returns null before that call.
     */
    private static Map<String, Long> columnIndices;

    /**
     * Field names in the same order that initTable adds the columns. validateTable walks this list
     * to require every column, and its 17 entries match the column count that validateTable
     * expects.
     */
    private final static List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("field_name");
        fieldNames.add("field_type");
        fieldNames.add("is_required");
        fieldNames.add("scale");
        fieldNames.add("field_length");
        fieldNames.add("option_value");
        fieldNames.add("level");
        fieldNames.add("company_id");
        fieldNames.add("is_disable");
        fieldNames.add("fileld_id");
        fieldNames.add("post_id");
        fieldNames.add("workerflow_id");
        fieldNames.add("order");
        fieldNames.add("fild_value");
        fieldNames.add("customer");
        fieldNames.add("project");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Each scalar accessor from here through setFild_value first calls realm.checkIfValid() and
     * then goes straight to the backing row at the column index cached by validateTable. Nothing
     * is kept in Java fields.
     */
    @SuppressWarnings("cast")
    public long getId() {
        realm.checkIfValid();
        return (long) row.getLong(INDEX_ID);
    }

    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, value);
    }

    @SuppressWarnings("cast")
    public String getField_name() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_FIELD_NAME);
    }

    public void setField_name(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FIELD_NAME, value);
    }

    /**
     * The INTEGER column holds a long, and the int getters narrow it. Values written through the
     * int setters always fit, because those setters only accept an int.
     */
    @SuppressWarnings("cast")
    public int getField_type() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_FIELD_TYPE);
    }

    public void setField_type(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_FIELD_TYPE, value);
    }

    @SuppressWarnings("cast")
    public String getIs_required() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_IS_REQUIRED);
    }

    public void setIs_required(String value) {
        realm.checkIfValid();
        row.setString(INDEX_IS_REQUIRED, value);
    }

    @SuppressWarnings("cast")
    public String getScale() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_SCALE);
    }

    public void setScale(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SCALE, value);
    }

    @SuppressWarnings("cast")
    public String getField_length() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_FIELD_LENGTH);
    }

    public void setField_length(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FIELD_LENGTH, value);
    }

    @SuppressWarnings("cast")
    public String getOption_value() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_OPTION_VALUE);
    }

    public void setOption_value(String value) {
        realm.checkIfValid();
        row.setString(INDEX_OPTION_VALUE, value);
    }

    @SuppressWarnings("cast")
    public int getLevel() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_LEVEL);
    }

    public void setLevel(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_LEVEL, value);
    }

    @SuppressWarnings("cast")
    public String getCompany_id() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_COMPANY_ID);
    }

    public void setCompany_id(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COMPANY_ID, value);
    }

    @SuppressWarnings("cast")
    public String getIs_disable() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_IS_DISABLE);
    }

    public void setIs_disable(String value) {
        realm.checkIfValid();
        row.setString(INDEX_IS_DISABLE, value);
    }

    @SuppressWarnings("cast")
    public String getFileld_id() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_FILELD_ID);
    }

    public void setFileld_id(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FILELD_ID, value);
    }

    @SuppressWarnings("cast")
    public String getPost_id() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_POST_ID);
    }

    public void setPost_id(String value) {
        realm.checkIfValid();
        row.setString(INDEX_POST_ID, value);
    }

    @SuppressWarnings("cast")
    public String getWorkerflow_id() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_WORKERFLOW_ID);
    }

    public void setWorkerflow_id(String value) {
        realm.checkIfValid();
        row.setString(INDEX_WORKERFLOW_ID, value);
    }

    @SuppressWarnings("cast")
    public String getOrder() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_ORDER);
    }

    public void setOrder(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ORDER, value);
    }

    @SuppressWarnings("cast")
    public String getFild_value() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_FILD_VALUE);
    }

    public void setFild_value(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FILD_VALUE, value);
    }

    /**
     * Returns null when the link column is empty. Otherwise it asks the Realm for the Customer
     * object at the linked row index of the Customer table.
     */
    public com.jw.iworker.module.flow.dao.Customer getCustomer() {
        if (row.isNullLink(INDEX_CUSTOMER)) {
            return null;
        }
        return realm.get(com.jw.iworker.module.flow.dao.Customer.class, row.getLink(INDEX_CUSTOMER));
    }

    /**
     * A null argument clears the link. Otherwise the link stores the row index of value.row, so
     * the argument needs a row of its own. copy and update provide one by passing in the result of
     * CustomerRealmProxy.copyOrUpdate or a cached proxy.
     */
    public void setCustomer(com.jw.iworker.module.flow.dao.Customer value) {
        if (value == null) {
            row.nullifyLink(INDEX_CUSTOMER);
            return;
        }
        row.setLink(INDEX_CUSTOMER, value.row.getIndex());
    }

    /**
     * Works the same way as getCustomer, but reads the project link column and the Project table.
     */
    public Project getProject() {
        if (row.isNullLink(INDEX_PROJECT)) {
            return null;
        }
        return realm.get(Project.class, row.getLink(INDEX_PROJECT));
    }

    public void setProject(Project value) {
        if (value == null) {
            row.nullifyLink(INDEX_PROJECT);
            return;
        }
        row.setLink(INDEX_PROJECT, value.row.getIndex());
    }

    /**
     * Creates the FieldsModel table and its columns only when the table does not exist yet.
     * transaction.getTable then returns the new, empty table. The columns are added in the same
     * order as FIELD_NAMES.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_FieldsModel")) {
            Table table = transaction.getTable("class_FieldsModel");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.STRING, "field_name");
            table.addColumn(ColumnType.INTEGER, "field_type");
            table.addColumn(ColumnType.STRING, "is_required");
            table.addColumn(ColumnType.STRING, "scale");
            table.addColumn(ColumnType.STRING, "field_length");
            table.addColumn(ColumnType.STRING, "option_value");
            table.addColumn(ColumnType.INTEGER, "level");
            table.addColumn(ColumnType.STRING, "company_id");
            table.addColumn(ColumnType.STRING, "is_disable");
            table.addColumn(ColumnType.STRING, "fileld_id");
            table.addColumn(ColumnType.STRING, "post_id");
            table.addColumn(ColumnType.STRING, "workerflow_id");
            table.addColumn(ColumnType.STRING, "order");
            table.addColumn(ColumnType.STRING, "fild_value");
            // addColumnLink needs the target table to exist, so the Customer and Project tables
            // are set up first whenever they are missing.
            if (!transaction.hasTable("class_Customer")) {
                CustomerRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "customer", transaction.getTable("class_Customer"));
            if (!transaction.hasTable("class_Project")) {
                ProjectRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "project", transaction.getTable("class_Project"));
            // The search index on id and the primary key on id are both required by validateTable,
            // and copy and copyOrUpdate depend on the primary key to find rows by id.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        // An existing table is returned without any check. validateTable is where its schema is
        // compared.
        return transaction.getTable("class_FieldsModel");
    }

    /**
     * Checks the stored table against this class and throws RealmMigrationNeededException at the
     * first mismatch. On success it fills columnIndices and every INDEX_ field, which the
     * accessors need.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_FieldsModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The FieldsModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_FieldsModel");
        // A table with more or fewer than 17 columns fails here, so a column added or removed
        // later must also change this number, the loop bound below and FIELD_NAMES.
        if (table.getColumnCount() != 17) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 17 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Collects each column's name and type so the checks below can test presence and type by
        // name.
        for (long i = 0; i < 17; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();

        // Requires every name in FIELD_NAMES. getColumnIndex returns -1 for an absent column, and
        // that absence is reported before any index is stored.
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type FieldsModel");
            }
            columnIndices.put(fieldName, index);
        }

        // These assignments come after the presence loop, so each lookup here finds a real column.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_FIELD_NAME = table.getColumnIndex("field_name");
        INDEX_FIELD_TYPE = table.getColumnIndex("field_type");
        INDEX_IS_REQUIRED = table.getColumnIndex("is_required");
        INDEX_SCALE = table.getColumnIndex("scale");
        INDEX_FIELD_LENGTH = table.getColumnIndex("field_length");
        INDEX_OPTION_VALUE = table.getColumnIndex("option_value");
        INDEX_LEVEL = table.getColumnIndex("level");
        INDEX_COMPANY_ID = table.getColumnIndex("company_id");
        INDEX_IS_DISABLE = table.getColumnIndex("is_disable");
        INDEX_FILELD_ID = table.getColumnIndex("fileld_id");
        INDEX_POST_ID = table.getColumnIndex("post_id");
        INDEX_WORKERFLOW_ID = table.getColumnIndex("workerflow_id");
        INDEX_ORDER = table.getColumnIndex("order");
        INDEX_FILD_VALUE = table.getColumnIndex("fild_value");
        INDEX_CUSTOMER = table.getColumnIndex("customer");
        INDEX_PROJECT = table.getColumnIndex("project");

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id'");
        }
        // id must be both the primary key and search-indexed. The lookups by id in
        // createOrUpdateUsingJsonObject and copyOrUpdate use this primary key column.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        if (!columnTypes.containsKey("field_name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'field_name'");
        }
        if (columnTypes.get("field_name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'field_name'");
        }
        if (!columnTypes.containsKey("field_type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'field_type'");
        }
        if (columnTypes.get("field_type") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'field_type'");
        }
        if (!columnTypes.containsKey("is_required")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_required'");
        }
        if (columnTypes.get("is_required") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'is_required'");
        }
        if (!columnTypes.containsKey("scale")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'scale'");
        }
        if (columnTypes.get("scale") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'scale'");
        }
        if (!columnTypes.containsKey("field_length")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'field_length'");
        }
        if (columnTypes.get("field_length") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'field_length'");
        }
        if (!columnTypes.containsKey("option_value")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'option_value'");
        }
        if (columnTypes.get("option_value") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'option_value'");
        }
        if (!columnTypes.containsKey("level")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'level'");
        }
        if (columnTypes.get("level") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'level'");
        }
        if (!columnTypes.containsKey("company_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'company_id'");
        }
        if (columnTypes.get("company_id") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'company_id'");
        }
        if (!columnTypes.containsKey("is_disable")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_disable'");
        }
        if (columnTypes.get("is_disable") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'is_disable'");
        }
        if (!columnTypes.containsKey("fileld_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fileld_id'");
        }
        if (columnTypes.get("fileld_id") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fileld_id'");
        }
        if (!columnTypes.containsKey("post_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'post_id'");
        }
        if (columnTypes.get("post_id") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'post_id'");
        }
        if (!columnTypes.containsKey("workerflow_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'workerflow_id'");
        }
        if (columnTypes.get("workerflow_id") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'workerflow_id'");
        }
        if (!columnTypes.containsKey("order")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'order'");
        }
        if (columnTypes.get("order") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'order'");
        }
        if (!columnTypes.containsKey("fild_value")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fild_value'");
        }
        if (columnTypes.get("fild_value") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fild_value'");
        }
        if (!columnTypes.containsKey("customer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customer'");
        }
        if (columnTypes.get("customer") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Customer' for field 'customer'");
        }
        // Besides the column type, the link target must have the same schema as the current
        // Customer table. The project link below is checked the same way.
        if (!transaction.hasTable("class_Customer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Customer' for field 'customer'");
        }
        Table table_10 = transaction.getTable("class_Customer");
        if (!table.getLinkTarget(INDEX_CUSTOMER).hasSameSchema(table_10)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'customer': '" + table.getLinkTarget(INDEX_CUSTOMER).getName() + "' expected - was '" + table_10.getName() + "'");
        }
        if (!columnTypes.containsKey("project")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'project'");
        }
        if (columnTypes.get("project") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Project' for field 'project'");
        }
        if (!transaction.hasTable("class_Project")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Project' for field 'project'");
        }
        Table table_11 = transaction.getTable("class_Project");
        if (!table.getLinkTarget(INDEX_PROJECT).hasSameSchema(table_11)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'project': '" + table.getLinkTarget(INDEX_PROJECT).getName() + "' expected - was '" + table_11.getName() + "'");
        }
    }

    public static String getTableName() {
        return "class_FieldsModel";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * With update set and a non-null id in the JSON, it reuses the row that already has that id.
     * In every other case it creates a new row. Only keys present in the JSON are written, so keys
     * that are absent keep the row's current values.
     */
    public static com.jw.iworker.db.model.FieldsModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        com.jw.iworker.db.model.FieldsModel obj = null;
        if (update) {
            Table table = realm.getTable(com.jw.iworker.db.model.FieldsModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            // JSONObject.isNull is true both for a missing key and for a JSON null, so this branch
            // only runs for an id that is actually present.
            if (!json.isNull("id")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1) {
                    obj = new FieldsModelRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // Reached when update is false, when id is missing or null, or when no row has that id.
        // For example, {"id":7} with update=true and no row 7 creates a new row.
        if (obj == null) {
            obj = realm.createObject(com.jw.iworker.db.model.FieldsModel.class);
        }
        if (!json.isNull("id")) {
            obj.setId(json.getLong("id"));
        }
        // String fields tell a missing key apart from a null: {"field_name":null} stores "", while
        // leaving field_name out leaves the column untouched.
        if (json.has("field_name")) {
            if (json.isNull("field_name")) {
                obj.setField_name("");
            } else {
                obj.setField_name(json.getString("field_name"));
            }
        }
        // For int fields, a missing key and a null are both ignored, so {"field_type":null} keeps
        // the old value instead of storing 0.
        if (!json.isNull("field_type")) {
            obj.setField_type(json.getInt("field_type"));
        }
        if (json.has("is_required")) {
            if (json.isNull("is_required")) {
                obj.setIs_required("");
            } else {
                obj.setIs_required(json.getString("is_required"));
            }
        }
        if (json.has("scale")) {
            if (json.isNull("scale")) {
                obj.setScale("");
            } else {
                obj.setScale(json.getString("scale"));
            }
        }
        if (json.has("field_length")) {
            if (json.isNull("field_length")) {
                obj.setField_length("");
            } else {
                obj.setField_length(json.getString("field_length"));
            }
        }
        if (json.has("option_value")) {
            if (json.isNull("option_value")) {
                obj.setOption_value("");
            } else {
                obj.setOption_value(json.getString("option_value"));
            }
        }
        if (!json.isNull("level")) {
            obj.setLevel(json.getInt("level"));
        }
        if (json.has("company_id")) {
            if (json.isNull("company_id")) {
                obj.setCompany_id("");
            } else {
                obj.setCompany_id(json.getString("company_id"));
            }
        }
        if (json.has("is_disable")) {
            if (json.isNull("is_disable")) {
                obj.setIs_disable("");
            } else {
                obj.setIs_disable(json.getString("is_disable"));
            }
        }
        if (json.has("fileld_id")) {
            if (json.isNull("fileld_id")) {
                obj.setFileld_id("");
            } else {
                obj.setFileld_id(json.getString("fileld_id"));
            }
        }
        if (json.has("post_id")) {
            if (json.isNull("post_id")) {
                obj.setPost_id("");
            } else {
                obj.setPost_id(json.getString("post_id"));
            }
        }
        if (json.has("workerflow_id")) {
            if (json.isNull("workerflow_id")) {
                obj.setWorkerflow_id("");
            } else {
                obj.setWorkerflow_id(json.getString("workerflow_id"));
            }
        }
        if (json.has("order")) {
            if (json.isNull("order")) {
                obj.setOrder("");
            } else {
                obj.setOrder(json.getString("order"));
            }
        }
        if (json.has("fild_value")) {
            if (json.isNull("fild_value")) {
                obj.setFild_value("");
            } else {
                obj.setFild_value(json.getString("fild_value"));
            }
        }
        // A nested object is created or updated recursively with the same update flag and then
        // linked. A null or missing key leaves the existing link unchanged.
        if (!json.isNull("customer")) {
            com.jw.iworker.module.flow.dao.Customer customerObj = CustomerRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("customer"), update);
            obj.setCustomer(customerObj);
        }
        if (!json.isNull("project")) {
            Project projectObj = ProjectRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("project"), update);
            obj.setProject(projectObj);
        }
        return obj;
    }

    /**
     * Streaming version of the JSON import. It always creates a new row and never looks up an
     * existing id. Keys may come in any order, and each value has to be consumed before the next
     * nextName call.
     */
    public static com.jw.iworker.db.model.FieldsModel createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        com.jw.iworker.db.model.FieldsModel obj = realm.createObject(com.jw.iworker.db.model.FieldsModel.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null id, field_type, level, customer or project fails this condition and falls
            // through to the final skipValue, which consumes the null and leaves the column as it
            // is.
            if (name.equals("id") && reader.peek() != JsonToken.NULL) {
                obj.setId(reader.nextLong());
            } else if (name.equals("field_name")) {
                // When the value is null, the string column is set to "" and skipValue then
                // consumes the null token. Without that, the reader would still be on the value
                // when nextName is called.
                if (reader.peek() == JsonToken.NULL) {
                    obj.setField_name("");
                    reader.skipValue();
                } else {
                    obj.setField_name(reader.nextString());
                }
            } else if (name.equals("field_type") && reader.peek() != JsonToken.NULL) {
                obj.setField_type(reader.nextInt());
            } else if (name.equals("is_required")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setIs_required("");
                    reader.skipValue();
                } else {
                    obj.setIs_required(reader.nextString());
                }
            } else if (name.equals("scale")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setScale("");
                    reader.skipValue();
                } else {
                    obj.setScale(reader.nextString());
                }
            } else if (name.equals("field_length")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setField_length("");
                    reader.skipValue();
                } else {
                    obj.setField_length(reader.nextString());
                }
            } else if (name.equals("option_value")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setOption_value("");
                    reader.skipValue();
                } else {
                    obj.setOption_value(reader.nextString());
                }
            } else if (name.equals("level") && reader.peek() != JsonToken.NULL) {
                obj.setLevel(reader.nextInt());
            } else if (name.equals("company_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setCompany_id("");
                    reader.skipValue();
                } else {
                    obj.setCompany_id(reader.nextString());
                }
            } else if (name.equals("is_disable")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setIs_disable("");
                    reader.skipValue();
                } else {
                    obj.setIs_disable(reader.nextString());
                }
            } else if (name.equals("fileld_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setFileld_id("");
                    reader.skipValue();
                } else {
                    obj.setFileld_id(reader.nextString());
                }
            } else if (name.equals("post_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setPost_id("");
                    reader.skipValue();
                } else {
                    obj.setPost_id(reader.nextString());
                }
            } else if (name.equals("workerflow_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setWorkerflow_id("");
                    reader.skipValue();
                } else {
                    obj.setWorkerflow_id(reader.nextString());
                }
            } else if (name.equals("order")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setOrder("");
                    reader.skipValue();
                } else {
                    obj.setOrder(reader.nextString());
                }
            } else if (name.equals("fild_value")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setFild_value("");
                    reader.skipValue();
                } else {
                    obj.setFild_value(reader.nextString());
                }
            } else if (name.equals("customer") && reader.peek() != JsonToken.NULL) {
                com.jw.iworker.module.flow.dao.Customer customerObj = CustomerRealmProxy.createUsingJsonStream(realm, reader);
                obj.setCustomer(customerObj);
            } else if (name.equals("project") && reader.peek() != JsonToken.NULL) {
                Project projectObj = ProjectRealmProxy.createUsingJsonStream(realm, reader);
                obj.setProject(projectObj);
            } else {
                // Unknown keys, and the null values described above, are consumed here so that
                // parsing goes on with the next key.
                reader.skipValue();
            }
        }
        // Closes the object opened by beginObject. This matters for nested calls, which leave the
        // parent reader positioned after this object.
        reader.endObject();
        return obj;
    }

    /**
     * Brings a FieldsModel into this Realm. If update is set and a row with the same id exists,
     * that row is overwritten through update. Otherwise copy creates a new row.
     */
    public static com.jw.iworker.db.model.FieldsModel copyOrUpdate(Realm realm, com.jw.iworker.db.model.FieldsModel object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // An object whose realm has the same path is already stored there and is returned as is,
        // with nothing copied.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        com.jw.iworker.db.model.FieldsModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.jw.iworker.db.model.FieldsModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1) {
                realmObject = new FieldsModelRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The cache records the found row so that links met later during the same copy
                // resolve to it.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row has this id, so the method falls back to copy, which still receives the
                // caller's update flag for nested objects.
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
     * Creates a new row keyed by the object's id, then copies every field. Linked objects are
     * reused from the cache or copied through their own copyOrUpdate.
     */
    public static com.jw.iworker.db.model.FieldsModel copy(Realm realm, com.jw.iworker.db.model.FieldsModel newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The primary key value is given at creation, so the row is added under newObject's id.
        com.jw.iworker.db.model.FieldsModel realmObject = realm.createObject(com.jw.iworker.db.model.FieldsModel.class, Long.valueOf(newObject.getId()));
        // The proxy goes into the cache before the links are copied, so a linked object that
        // points back to this one finds it in the cache.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        // Null strings become "". For example, a null scale is stored as "" and later reads back
        // as "".
        realmObject.setField_name(newObject.getField_name() != null ? newObject.getField_name() : "");
        realmObject.setField_type(newObject.getField_type());
        realmObject.setIs_required(newObject.getIs_required() != null ? newObject.getIs_required() : "");
        realmObject.setScale(newObject.getScale() != null ? newObject.getScale() : "");
        realmObject.setField_length(newObject.getField_length() != null ? newObject.getField_length() : "");
        realmObject.setOption_value(newObject.getOption_value() != null ? newObject.getOption_value() : "");
        realmObject.setLevel(newObject.getLevel());
        realmObject.setCompany_id(newObject.getCompany_id() != null ? newObject.getCompany_id() : "");
        realmObject.setIs_disable(newObject.getIs_disable() != null ? newObject.getIs_disable() : "");
        realmObject.setFileld_id(newObject.getFileld_id() != null ? newObject.getFileld_id() : "");
        realmObject.setPost_id(newObject.getPost_id() != null ? newObject.getPost_id() : "");
        realmObject.setWorkerflow_id(newObject.getWorkerflow_id() != null ? newObject.getWorkerflow_id() : "");
        realmObject.setOrder(newObject.getOrder() != null ? newObject.getOrder() : "");
        realmObject.setFild_value(newObject.getFild_value() != null ? newObject.getFild_value() : "");
        // A null link on the source is simply left unset on the new row. A cached proxy is linked
        // directly, and anything else is copied first.
        com.jw.iworker.module.flow.dao.Customer customerObj = newObject.getCustomer();
        if (customerObj != null) {
            com.jw.iworker.module.flow.dao.Customer cachecustomer = (com.jw.iworker.module.flow.dao.Customer) cache.get(customerObj);
            if (cachecustomer != null) {
                realmObject.setCustomer(cachecustomer);
            } else {
                realmObject.setCustomer(CustomerRealmProxy.copyOrUpdate(realm, customerObj, update, cache));
            }
        }
        Project projectObj = newObject.getProject();
        if (projectObj != null) {
            Project cacheproject = (Project) cache.get(projectObj);
            if (cacheproject != null) {
                realmObject.setProject(cacheproject);
            } else {
                realmObject.setProject(ProjectRealmProxy.copyOrUpdate(realm, projectObj, update, cache));
            }
        }
        return realmObject;
    }

    /**
     * Overwrites every non-key field of an existing row from newObject. id is skipped because the
     * row was found by that id.
     */
    static com.jw.iworker.db.model.FieldsModel update(Realm realm, com.jw.iworker.db.model.FieldsModel realmObject, com.jw.iworker.db.model.FieldsModel newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setField_name(newObject.getField_name() != null ? newObject.getField_name() : "");
        realmObject.setField_type(newObject.getField_type());
        realmObject.setIs_required(newObject.getIs_required() != null ? newObject.getIs_required() : "");
        realmObject.setScale(newObject.getScale() != null ? newObject.getScale() : "");
        realmObject.setField_length(newObject.getField_length() != null ? newObject.getField_length() : "");
        realmObject.setOption_value(newObject.getOption_value() != null ? newObject.getOption_value() : "");
        realmObject.setLevel(newObject.getLevel());
        realmObject.setCompany_id(newObject.getCompany_id() != null ? newObject.getCompany_id() : "");
        realmObject.setIs_disable(newObject.getIs_disable() != null ? newObject.getIs_disable() : "");
        realmObject.setFileld_id(newObject.getFileld_id() != null ? newObject.getFileld_id() : "");
        realmObject.setPost_id(newObject.getPost_id() != null ? newObject.getPost_id() : "");
        realmObject.setWorkerflow_id(newObject.getWorkerflow_id() != null ? newObject.getWorkerflow_id() : "");
        realmObject.setOrder(newObject.getOrder() != null ? newObject.getOrder() : "");
        realmObject.setFild_value(newObject.getFild_value() != null ? newObject.getFild_value() : "");
        com.jw.iworker.module.flow.dao.Customer customerObj = newObject.getCustomer();
        if (customerObj != null) {
            com.jw.iworker.module.flow.dao.Customer cachecustomer = (com.jw.iworker.module.flow.dao.Customer) cache.get(customerObj);
            if (cachecustomer != null) {
                realmObject.setCustomer(cachecustomer);
            } else {
                // Nested objects are always passed update=true here, so a linked Customer with an
                // existing id overwrites its row instead of getting a new one.
                realmObject.setCustomer(CustomerRealmProxy.copyOrUpdate(realm, customerObj, true, cache));
            }
        } else {
            // Unlike copy, update clears the stored link when the source has none, so a null
            // customer removes the old link.
            realmObject.setCustomer(null);
        }
        Project projectObj = newObject.getProject();
        if (projectObj != null) {
            Project cacheproject = (Project) cache.get(projectObj);
            if (cacheproject != null) {
                realmObject.setProject(cacheproject);
            } else {
                realmObject.setProject(ProjectRealmProxy.copyOrUpdate(realm, projectObj, true, cache));
            }
        } else {
            realmObject.setProject(null);
        }
        return realmObject;
    }

    /**
     * Returns "Invalid object" once the object is no longer valid. Otherwise it lists each field
     * in FIELD_NAMES order.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("FieldsModel = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{field_name:");
        stringBuilder.append(getField_name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{field_type:");
        stringBuilder.append(getField_type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_required:");
        stringBuilder.append(getIs_required());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scale:");
        stringBuilder.append(getScale());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{field_length:");
        stringBuilder.append(getField_length());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{option_value:");
        stringBuilder.append(getOption_value());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{level:");
        stringBuilder.append(getLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{company_id:");
        stringBuilder.append(getCompany_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_disable:");
        stringBuilder.append(getIs_disable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileld_id:");
        stringBuilder.append(getFileld_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{post_id:");
        stringBuilder.append(getPost_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workerflow_id:");
        stringBuilder.append(getWorkerflow_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{order:");
        stringBuilder.append(getOrder());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fild_value:");
        stringBuilder.append(getFild_value());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customer:");
        // Links are shown only as the class name or "null", so printing never reaches into the
        // linked objects.
        stringBuilder.append(getCustomer() != null ? "Customer" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{project:");
        stringBuilder.append(getProject() != null ? "Project" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash is built from the Realm path, the table name and the row index, which is the same
     * data equals compares, so equal proxies always have equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int. For example, 5 gives 5, and 4294967299
        // (0x100000003) XOR 1 leaves 0x100000002, whose low 32 bits give 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they have the same class, the same Realm path, the same table
     * name and the same row index. The field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FieldsModelRealmProxy aFieldsModel = (FieldsModelRealmProxy)o;

        String realmName = realm.getPath();
        String otherRealmName = aFieldsModel.realm.getPath();
        // Two null names count as equal, and a null on only one side counts as different.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aFieldsModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indexes are compared last, once the two objects are known to point at the same table
        // in the same Realm.
        if (row.getIndex() != aFieldsModel.row.getIndex()) return false;

        return true;
    }

}
