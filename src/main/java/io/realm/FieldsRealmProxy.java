/*
 * Backs the Fields model with one row of the Realm table class_Fields, mapping fifteen string
 * columns and two link columns, customer and project, onto the model's getters and setters.
 * initTable creates the table on first use, along with any missing Customer or Project table.
 * validateTable checks an existing schema and fills the static column indexes that every accessor
 * reads, so it must run before any proxy is used. Objects enter the Realm through JSON parsing
 * (createOrUpdateUsingJsonObject, createUsingJsonStream) or through copyOrUpdate, which hands off
 * to copy for a new row or to update for a row found by its id primary key. equals and hashCode
 * identify a proxy by Realm path, table name and row index, not by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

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

/**
 * Extends the model so code holding a Fields reference works unchanged, while every accessor reads
 * or writes the bound row instead of Java fields; the realm and row it relies on are set by
 * whoever creates the proxy, as createOrUpdateUsingJsonObject and copyOrUpdate do directly.
 */
public class FieldsRealmProxy extends com.jw.iworker.module.flow.dao.Fields implements RealmObjectProxy {

    /**
     * Column positions in class_Fields, shared by every proxy instance; they keep Java's default 0
     * until validateTable reads the real positions by column name, so validateTable must run
     * before any accessor is used.
     */
    private static long INDEX_ID;
    private static long INDEX_POST_ID;
    private static long INDEX_WORKFLOW_ID;
    private static long INDEX_FIELD_ID;
    private static long INDEX_FIELD_NAME;
    private static long INDEX_FIELD_TYPE;
    private static long INDEX_SCALE;
    private static long INDEX_FIELD_LENGTH;
    private static long INDEX_FIELD_VALUE;
    private static long INDEX_OPTION_VALUE;
    private static long INDEX_LEVEL;
    private static long INDEX_COMPANY_ID;
    private static long INDEX_IS_DISABLE;
    private static long INDEX_ORDER;
    private static long INDEX_IS_REQUIRED;
    /**
     * Positions of the two link columns; validateTable also uses them to fetch each link's target
     * table, which is why they are assigned before its link checks.
     */
    private static long INDEX_CUSTOMER;
    private static long INDEX_PROJECT;

    /**
     * Column names in the order initTable adds them; validateTable looks each one up by name, so
     * the stored column order does not have to match this list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("post_id");
        fieldNames.add("workflow_id");
        fieldNames.add("field_id");
        fieldNames.add("field_name");
        fieldNames.add("field_type");
        fieldNames.add("scale");
        fieldNames.add("field_length");
        fieldNames.add("field_value");
        fieldNames.add("option_value");
        fieldNames.add("level");
        fieldNames.add("company_id");
        fieldNames.add("is_disable");
        fieldNames.add("order");
        fieldNames.add("is_required");
        fieldNames.add("customer");
        fieldNames.add("project");
        // Wrapped as unmodifiable so callers of getFieldNames cannot alter the list the whole
        // class shares.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Name-to-position map, replaced on each validateTable call; it stays null until the first
     * call, and getColumnIndices hands out this same map.
     */
    private static Map<String,Long> columnIndices;

    /**
     * Every string accessor follows this pattern: checkIfValid first, so use of an unusable Realm
     * fails before the row is touched, then a read or write of the bound row at the column index
     * validateTable recorded.
     */
    @Override
    public String getId() {
        realm.checkIfValid();
        return row.getString(INDEX_ID);
    }

    @Override
    public void setId(String value) {
        realm.checkIfValid();
        // Writes go straight into the row, so they fall under Realm's rule that changes happen
        // inside a write transaction; id is the primary key column.
        row.setString(INDEX_ID, value);
    }

    @Override
    public String getPost_id() {
        realm.checkIfValid();
        return row.getString(INDEX_POST_ID);
    }

    @Override
    public void setPost_id(String value) {
        realm.checkIfValid();
        row.setString(INDEX_POST_ID, value);
    }

    @Override
    public String getWorkflow_id() {
        realm.checkIfValid();
        return row.getString(INDEX_WORKFLOW_ID);
    }

    @Override
    public void setWorkflow_id(String value) {
        realm.checkIfValid();
        row.setString(INDEX_WORKFLOW_ID, value);
    }

    @Override
    public String getField_id() {
        realm.checkIfValid();
        return row.getString(INDEX_FIELD_ID);
    }

    @Override
    public void setField_id(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FIELD_ID, value);
    }

    @Override
    public String getField_name() {
        realm.checkIfValid();
        return row.getString(INDEX_FIELD_NAME);
    }

    @Override
    public void setField_name(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FIELD_NAME, value);
    }

    @Override
    public String getField_type() {
        realm.checkIfValid();
        return row.getString(INDEX_FIELD_TYPE);
    }

    @Override
    public void setField_type(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FIELD_TYPE, value);
    }

    @Override
    public String getScale() {
        realm.checkIfValid();
        return row.getString(INDEX_SCALE);
    }

    @Override
    public void setScale(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SCALE, value);
    }

    @Override
    public String getField_length() {
        realm.checkIfValid();
        return row.getString(INDEX_FIELD_LENGTH);
    }

    @Override
    public void setField_length(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FIELD_LENGTH, value);
    }

    @Override
    public String getField_value() {
        realm.checkIfValid();
        return row.getString(INDEX_FIELD_VALUE);
    }

    @Override
    public void setField_value(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FIELD_VALUE, value);
    }

    @Override
    public String getOption_value() {
        realm.checkIfValid();
        return row.getString(INDEX_OPTION_VALUE);
    }

    @Override
    public void setOption_value(String value) {
        realm.checkIfValid();
        row.setString(INDEX_OPTION_VALUE, value);
    }

    @Override
    public String getLevel() {
        realm.checkIfValid();
        return row.getString(INDEX_LEVEL);
    }

    @Override
    public void setLevel(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LEVEL, value);
    }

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
    public String getIs_disable() {
        realm.checkIfValid();
        return row.getString(INDEX_IS_DISABLE);
    }

    @Override
    public void setIs_disable(String value) {
        realm.checkIfValid();
        row.setString(INDEX_IS_DISABLE, value);
    }

    @Override
    public String getOrder() {
        realm.checkIfValid();
        return row.getString(INDEX_ORDER);
    }

    @Override
    public void setOrder(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ORDER, value);
    }

    @Override
    public String getIs_required() {
        realm.checkIfValid();
        return row.getString(INDEX_IS_REQUIRED);
    }

    @Override
    public void setIs_required(String value) {
        realm.checkIfValid();
        row.setString(INDEX_IS_REQUIRED, value);
    }

    /**
     * A link column holds a target row index, not an object; a null link yields null without
     * touching the Customer table.
     */
    @Override
    public Customer getCustomer() {
        if (row.isNullLink(INDEX_CUSTOMER)) {
            return null;
        }
        // getLink gives the target row index, which realm.get turns into a Customer bound to that
        // row of the Customer table.
        return realm.get(Customer.class, row.getLink(INDEX_CUSTOMER));
    }

    /**
     * Only the row index of value is stored, so value must already be backed by a row of this
     * Realm's Customer table, which copy and update arrange by passing it through
     * CustomerRealmProxy.copyOrUpdate first; null clears the link instead.
     */
    @Override
    public void setCustomer(Customer value) {
        if (value == null) {
            row.nullifyLink(INDEX_CUSTOMER);
            return;
        }
        row.setLink(INDEX_CUSTOMER, value.row.getIndex());
    }

    /**
     * Same null-link handling as getCustomer, against the Project table.
     */
    @Override
    public Project getProject() {
        if (row.isNullLink(INDEX_PROJECT)) {
            return null;
        }
        return realm.get(Project.class, row.getLink(INDEX_PROJECT));
    }

    /**
     * Same contract as setCustomer for the project link; value must already have a row in the
     * Project table.
     */
    @Override
    public void setProject(Project value) {
        if (value == null) {
            row.nullifyLink(INDEX_PROJECT);
            return;
        }
        row.setLink(INDEX_PROJECT, value.row.getIndex());
    }

    /**
     * Returns class_Fields, building its schema only when the transaction does not have the table
     * yet; an existing table is returned as is, with no schema check, which is left to
     * validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Fields")) {
            // With hasTable false, getTable here yields the new, empty table that the following
            // calls fill.
            Table table = transaction.getTable("class_Fields");
            // Creation order gives these columns positions 0 to 14 and the links 15 and 16,
            // matching FIELD_NAMES, though validateTable resolves positions by name anyway.
            table.addColumn(ColumnType.STRING, "id");
            table.addColumn(ColumnType.STRING, "post_id");
            table.addColumn(ColumnType.STRING, "workflow_id");
            table.addColumn(ColumnType.STRING, "field_id");
            table.addColumn(ColumnType.STRING, "field_name");
            table.addColumn(ColumnType.STRING, "field_type");
            table.addColumn(ColumnType.STRING, "scale");
            table.addColumn(ColumnType.STRING, "field_length");
            table.addColumn(ColumnType.STRING, "field_value");
            table.addColumn(ColumnType.STRING, "option_value");
            table.addColumn(ColumnType.STRING, "level");
            table.addColumn(ColumnType.STRING, "company_id");
            table.addColumn(ColumnType.STRING, "is_disable");
            table.addColumn(ColumnType.STRING, "order");
            table.addColumn(ColumnType.STRING, "is_required");
            // A link column needs its target table to exist, so a missing Customer table is
            // created first through its own proxy before the link is added.
            if (!transaction.hasTable("class_Customer")) {
                CustomerRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "customer", transaction.getTable("class_Customer"));
            if (!transaction.hasTable("class_Project")) {
                ProjectRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "project", transaction.getTable("class_Project"));
            // The id column gets a search index and becomes the primary key; validateTable rejects
            // a table lacking either, and the update paths find existing rows through this key.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_Fields");
    }

    /**
     * Throws RealmMigrationNeededException, carrying the Realm path, at the first mismatch between
     * the stored class_Fields schema and what this proxy expects; along the way it records column
     * positions in the statics and columnIndices.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Fields")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Fields class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Fields");
        // Exactly 17 columns are required, 15 strings plus 2 links; an extra or missing column
        // fails here before any name is checked.
        if (table.getColumnCount() != 17) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 17 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Positions 0 to 16 all exist because the count check above proved there are exactly 17;
        // the map lets each later check test a column's type by name.
        for (long i = 0; i < 17; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // A name for which getColumnIndex reports -1 stops validation with that field's name in
        // the message.
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type Fields");
            }
            columnIndices.put(fieldName, index);
        }
        // Assigned before the type checks because the link checks below read INDEX_CUSTOMER and
        // INDEX_PROJECT; if a later check throws, these statics keep the values just read.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_POST_ID = table.getColumnIndex("post_id");
        INDEX_WORKFLOW_ID = table.getColumnIndex("workflow_id");
        INDEX_FIELD_ID = table.getColumnIndex("field_id");
        INDEX_FIELD_NAME = table.getColumnIndex("field_name");
        INDEX_FIELD_TYPE = table.getColumnIndex("field_type");
        INDEX_SCALE = table.getColumnIndex("scale");
        INDEX_FIELD_LENGTH = table.getColumnIndex("field_length");
        INDEX_FIELD_VALUE = table.getColumnIndex("field_value");
        INDEX_OPTION_VALUE = table.getColumnIndex("option_value");
        INDEX_LEVEL = table.getColumnIndex("level");
        INDEX_COMPANY_ID = table.getColumnIndex("company_id");
        INDEX_IS_DISABLE = table.getColumnIndex("is_disable");
        INDEX_ORDER = table.getColumnIndex("order");
        INDEX_IS_REQUIRED = table.getColumnIndex("is_required");
        INDEX_CUSTOMER = table.getColumnIndex("customer");
        INDEX_PROJECT = table.getColumnIndex("project");

        // The id column must be a STRING column, be the table's primary key and carry a search
        // index; each missing property has its own message.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        }
        if (columnTypes.get("id") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'id'");
        }
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        // Each remaining string column is checked for existence and STRING type only; no index or
        // key is required on them.
        if (!columnTypes.containsKey("post_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'post_id'");
        }
        if (columnTypes.get("post_id") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'post_id'");
        }
        if (!columnTypes.containsKey("workflow_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'workflow_id'");
        }
        if (columnTypes.get("workflow_id") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'workflow_id'");
        }
        if (!columnTypes.containsKey("field_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'field_id'");
        }
        if (columnTypes.get("field_id") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'field_id'");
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
        if (columnTypes.get("field_type") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'field_type'");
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
        if (!columnTypes.containsKey("field_value")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'field_value'");
        }
        if (columnTypes.get("field_value") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'field_value'");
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
        if (columnTypes.get("level") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'level'");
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
        if (!columnTypes.containsKey("order")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'order'");
        }
        if (columnTypes.get("order") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'order'");
        }
        if (!columnTypes.containsKey("is_required")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_required'");
        }
        if (columnTypes.get("is_required") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'is_required'");
        }
        // The customer column passes only if it is a LINK column, class_Customer exists, and the
        // table the column actually points to has the same schema as class_Customer.
        if (!columnTypes.containsKey("customer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customer'");
        }
        if (columnTypes.get("customer") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Customer' for field 'customer'");
        }
        if (!transaction.hasTable("class_Customer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Customer' for field 'customer'");
        }
        Table customerTable = transaction.getTable("class_Customer");
        // hasSameSchema compares the link's real target with class_Customer by structure; a
        // mismatch is reported with both table names.
        if (!table.getLinkTarget(INDEX_CUSTOMER).hasSameSchema(customerTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'customer': '" + table.getLinkTarget(INDEX_CUSTOMER).getName() + "' expected - was '" + customerTable.getName() + "'");
        }
        // The project link goes through the same three checks as customer, against class_Project.
        if (!columnTypes.containsKey("project")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'project'");
        }
        if (columnTypes.get("project") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Project' for field 'project'");
        }
        if (!transaction.hasTable("class_Project")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Project' for field 'project'");
        }
        Table projectTable = transaction.getTable("class_Project");
        if (!table.getLinkTarget(INDEX_PROJECT).hasSameSchema(projectTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'project': '" + table.getLinkTarget(INDEX_PROJECT).getName() + "' expected - was '" + projectTable.getName() + "'");
        }
    }

    /**
     * Fixed name under which this class's rows are stored; initTable and validateTable use the
     * same literal.
     */
    public static String getTableName() {
        return "class_Fields";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Null until validateTable has run at least once.
     */
    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * With update true and a non-null id in json, an existing row with that id is reused;
     * otherwise a new row is created. Keys present in json overwrite columns, an explicit JSON
     * null is stored as "", and absent keys leave the column untouched. For example,
     * {"id":"7","level":null} with update true and a stored row "7" reuses that row, writes id "7"
     * again, sets level to "" and keeps every other column.
     */
    public static com.jw.iworker.module.flow.dao.Fields createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        com.jw.iworker.module.flow.dao.Fields obj = null;
        if (update) {
            Table table = realm.getTable(com.jw.iworker.module.flow.dao.Fields.class);
            long pkColumnIndex = table.getPrimaryKey();
            // JSONObject.isNull is true both for an explicit null and for a missing key, so a json
            // without id skips the lookup and ends in a new row.
            if (!json.isNull("id")) {
                // findFirstString searches the primary key column for an exact match and returns
                // the first row index, or -1 when none matches.
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
                if (rowIndex != -1) {
                    obj = new FieldsRealmProxy();
                    obj.realm = realm;
                    // The new proxy is bound straight to the found row, the same way copyOrUpdate
                    // binds one.
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // Reached when update is false, id is null or missing, or no row matched; the row exists
        // before any column below is written.
        if (obj == null) {
            obj = realm.createObject(com.jw.iworker.module.flow.dao.Fields.class);
        }
        if (json.has("id")) {
            if (json.isNull("id")) {
                obj.setId("");
            } else {
                obj.setId(json.getString("id"));
            }
        }
        if (json.has("post_id")) {
            if (json.isNull("post_id")) {
                obj.setPost_id("");
            } else {
                obj.setPost_id(json.getString("post_id"));
            }
        }
        if (json.has("workflow_id")) {
            if (json.isNull("workflow_id")) {
                obj.setWorkflow_id("");
            } else {
                obj.setWorkflow_id(json.getString("workflow_id"));
            }
        }
        if (json.has("field_id")) {
            if (json.isNull("field_id")) {
                obj.setField_id("");
            } else {
                obj.setField_id(json.getString("field_id"));
            }
        }
        if (json.has("field_name")) {
            if (json.isNull("field_name")) {
                obj.setField_name("");
            } else {
                obj.setField_name(json.getString("field_name"));
            }
        }
        if (json.has("field_type")) {
            if (json.isNull("field_type")) {
                obj.setField_type("");
            } else {
                obj.setField_type(json.getString("field_type"));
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
        if (json.has("field_value")) {
            if (json.isNull("field_value")) {
                obj.setField_value("");
            } else {
                obj.setField_value(json.getString("field_value"));
            }
        }
        if (json.has("option_value")) {
            if (json.isNull("option_value")) {
                obj.setOption_value("");
            } else {
                obj.setOption_value(json.getString("option_value"));
            }
        }
        if (json.has("level")) {
            if (json.isNull("level")) {
                obj.setLevel("");
            } else {
                obj.setLevel(json.getString("level"));
            }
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
        if (json.has("order")) {
            if (json.isNull("order")) {
                obj.setOrder("");
            } else {
                obj.setOrder(json.getString("order"));
            }
        }
        if (json.has("is_required")) {
            if (json.isNull("is_required")) {
                obj.setIs_required("");
            } else {
                obj.setIs_required(json.getString("is_required"));
            }
        }
        // Because isNull is also true for a missing key, an absent or null customer leaves the
        // link as it was and never clears it; a JSON object goes to CustomerRealmProxy with the
        // same update flag, and its result becomes the link.
        if (!json.isNull("customer")) {
            Customer customerObj = CustomerRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("customer"), update);
            obj.setCustomer(customerObj);
        }
        // Same rule for project: absent or null leaves the link untouched, otherwise
        // ProjectRealmProxy builds or updates the target.
        if (!json.isNull("project")) {
            Project projectObj = ProjectRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("project"), update);
            obj.setProject(projectObj);
        }
        return obj;
    }

    /**
     * Always creates a new row, with no primary key lookup, then fills it name by name from one
     * JSON object; the reader must sit at that object's start.
     */
    public static com.jw.iworker.module.flow.dao.Fields createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The row is created before any token is read, so columns whose names never appear keep
        // the row's initial values.
        com.jw.iworker.module.flow.dao.Fields obj = realm.createObject(com.jw.iworker.module.flow.dao.Fields.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // For a null token the column gets "" and skipValue consumes the null so the
                // reader moves on to the next name; nextString does not accept a null token.
                if (reader.peek() == JsonToken.NULL) {
                    obj.setId("");
                    reader.skipValue();
                } else {
                    obj.setId(reader.nextString());
                }
            } else if (name.equals("post_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setPost_id("");
                    reader.skipValue();
                } else {
                    obj.setPost_id(reader.nextString());
                }
            } else if (name.equals("workflow_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setWorkflow_id("");
                    reader.skipValue();
                } else {
                    obj.setWorkflow_id(reader.nextString());
                }
            } else if (name.equals("field_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setField_id("");
                    reader.skipValue();
                } else {
                    obj.setField_id(reader.nextString());
                }
            } else if (name.equals("field_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setField_name("");
                    reader.skipValue();
                } else {
                    obj.setField_name(reader.nextString());
                }
            } else if (name.equals("field_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setField_type("");
                    reader.skipValue();
                } else {
                    obj.setField_type(reader.nextString());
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
            } else if (name.equals("field_value")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setField_value("");
                    reader.skipValue();
                } else {
                    obj.setField_value(reader.nextString());
                }
            } else if (name.equals("option_value")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setOption_value("");
                    reader.skipValue();
                } else {
                    obj.setOption_value(reader.nextString());
                }
            } else if (name.equals("level")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setLevel("");
                    reader.skipValue();
                } else {
                    obj.setLevel(reader.nextString());
                }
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
            } else if (name.equals("order")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setOrder("");
                    reader.skipValue();
                } else {
                    obj.setOrder(reader.nextString());
                }
            } else if (name.equals("is_required")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setIs_required("");
                    reader.skipValue();
                } else {
                    obj.setIs_required(reader.nextString());
                }
            } else if (name.equals("customer") && reader.peek() != JsonToken.NULL) {
                Customer customerObj = CustomerRealmProxy.createUsingJsonStream(realm, reader);
                obj.setCustomer(customerObj);
            } else if (name.equals("project") && reader.peek() != JsonToken.NULL) {
                Project projectObj = ProjectRealmProxy.createUsingJsonStream(realm, reader);
                obj.setProject(projectObj);
            } else {
                reader.skipValue();
            }
        }
        // endObject consumes the closing brace, leaving the reader ready for whatever follows,
        // such as the next element of an enclosing array.
        reader.endObject();
        return obj;
    }

    /**
     * An object already managed by a Realm at the same path is returned unchanged. Otherwise, with
     * update true, the id locates an existing row to overwrite through update; with update false
     * or no matching row, copy inserts a new one. cache maps each source object to its managed
     * counterpart so an object reached twice through links is stored once.
     */
    public static com.jw.iworker.module.flow.dao.Fields copyOrUpdate(Realm realm, com.jw.iworker.module.flow.dao.Fields object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // Comparing paths rather than Realm instances also returns objects managed by another
        // instance opened on the same Realm file.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        } else {
            com.jw.iworker.module.flow.dao.Fields realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(com.jw.iworker.module.flow.dao.Fields.class);
                long pkColumnIndex = table.getPrimaryKey();
                // The lookup needs the primary key, so a null id is rejected before searching.
                if (object.getId() == null) {
                    throw new IllegalArgumentException("Primary key value must not be null.");
                }
                long rowIndex = table.findFirstString(pkColumnIndex, object.getId());
                if (rowIndex != -1) {
                    realmObject = new FieldsRealmProxy();
                    realmObject.realm = realm;
                    realmObject.row = table.getUncheckedRow(rowIndex);
                    // The source is cached before update follows its links, so a link that leads
                    // back to this object resolves to this row rather than recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } else {
                    // No row has this id, so the object is inserted instead; copy still receives
                    // the caller's update flag for nested objects.
                    canUpdate = false;
                }
            }
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Inserts a new row keyed by newObject's id and copies every column, writing "" for any null
     * string. Links are copied only when set: a cached managed counterpart is reused, otherwise
     * the linked object goes through its own proxy's copyOrUpdate with the same update flag.
     */
    public static com.jw.iworker.module.flow.dao.Fields copy(Realm realm, com.jw.iworker.module.flow.dao.Fields newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // Passing the id to createObject supplies the primary key value at insertion.
        com.jw.iworker.module.flow.dao.Fields realmObject = realm.createObject(com.jw.iworker.module.flow.dao.Fields.class, newObject.getId());
        // Caching before the links are followed lets a cycle back to newObject find this row
        // instead of creating another.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId()!=null ? newObject.getId() : "");
        // Null strings from the unmanaged source become "", so reading these columns back gives ""
        // rather than null.
        realmObject.setPost_id(newObject.getPost_id()!=null ? newObject.getPost_id() : "");
        realmObject.setWorkflow_id(newObject.getWorkflow_id()!=null ? newObject.getWorkflow_id() : "");
        realmObject.setField_id(newObject.getField_id()!=null ? newObject.getField_id() : "");
        realmObject.setField_name(newObject.getField_name()!=null ? newObject.getField_name() : "");
        realmObject.setField_type(newObject.getField_type()!=null ? newObject.getField_type() : "");
        realmObject.setScale(newObject.getScale()!=null ? newObject.getScale() : "");
        realmObject.setField_length(newObject.getField_length()!=null ? newObject.getField_length() : "");
        realmObject.setField_value(newObject.getField_value()!=null ? newObject.getField_value() : "");
        realmObject.setOption_value(newObject.getOption_value()!=null ? newObject.getOption_value() : "");
        realmObject.setLevel(newObject.getLevel()!=null ? newObject.getLevel() : "");
        realmObject.setCompany_id(newObject.getCompany_id()!=null ? newObject.getCompany_id() : "");
        realmObject.setIs_disable(newObject.getIs_disable()!=null ? newObject.getIs_disable() : "");
        realmObject.setOrder(newObject.getOrder()!=null ? newObject.getOrder() : "");
        realmObject.setIs_required(newObject.getIs_required()!=null ? newObject.getIs_required() : "");
        // A null link is not written, so the fresh row's link stays empty.
        Customer customerObj = newObject.getCustomer();
        if (customerObj != null) {
            Customer cachecustomer = (Customer) cache.get(customerObj);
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
     * Overwrites an existing row from newObject; id is not rewritten because the row was found by
     * it. Unlike copy, a null link here clears the stored link, and linked objects are passed to
     * copyOrUpdate with update true whatever flag the caller used.
     */
    static com.jw.iworker.module.flow.dao.Fields update(Realm realm, com.jw.iworker.module.flow.dao.Fields realmObject, com.jw.iworker.module.flow.dao.Fields newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setPost_id(newObject.getPost_id()!=null ? newObject.getPost_id() : "");
        realmObject.setWorkflow_id(newObject.getWorkflow_id()!=null ? newObject.getWorkflow_id() : "");
        realmObject.setField_id(newObject.getField_id()!=null ? newObject.getField_id() : "");
        realmObject.setField_name(newObject.getField_name()!=null ? newObject.getField_name() : "");
        realmObject.setField_type(newObject.getField_type()!=null ? newObject.getField_type() : "");
        realmObject.setScale(newObject.getScale()!=null ? newObject.getScale() : "");
        realmObject.setField_length(newObject.getField_length()!=null ? newObject.getField_length() : "");
        realmObject.setField_value(newObject.getField_value()!=null ? newObject.getField_value() : "");
        realmObject.setOption_value(newObject.getOption_value()!=null ? newObject.getOption_value() : "");
        realmObject.setLevel(newObject.getLevel()!=null ? newObject.getLevel() : "");
        realmObject.setCompany_id(newObject.getCompany_id()!=null ? newObject.getCompany_id() : "");
        realmObject.setIs_disable(newObject.getIs_disable()!=null ? newObject.getIs_disable() : "");
        realmObject.setOrder(newObject.getOrder()!=null ? newObject.getOrder() : "");
        realmObject.setIs_required(newObject.getIs_required()!=null ? newObject.getIs_required() : "");
        Customer customerObj = newObject.getCustomer();
        if (customerObj != null) {
            // A cached counterpart means this linked object was already stored during the current
            // operation, so it is reused rather than copied again.
            Customer cachecustomer = (Customer) cache.get(customerObj);
            if (cachecustomer != null) {
                realmObject.setCustomer(cachecustomer);
            } else {
                realmObject.setCustomer(CustomerRealmProxy.copyOrUpdate(realm, customerObj, true, cache));
            }
        } else {
            // A null customer in newObject removes the stored link, so the row's links mirror the
            // source after update.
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
            // Same clearing rule for project as for customer.
            realmObject.setProject(null);
        }
        return realmObject;
    }

    /**
     * Links are shown only as their class name or null, so printing never walks into linked
     * objects; a proxy whose row is no longer valid prints a fixed marker instead.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        // For a row with id "7" and no links the text starts Fields = [{id:7},{post_id: and ends
        // {customer:null},{project:null}].
        StringBuilder stringBuilder = new StringBuilder("Fields = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{post_id:");
        stringBuilder.append(getPost_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workflow_id:");
        stringBuilder.append(getWorkflow_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{field_id:");
        stringBuilder.append(getField_id());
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
        stringBuilder.append("{scale:");
        stringBuilder.append(getScale());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{field_length:");
        stringBuilder.append(getField_length());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{field_value:");
        stringBuilder.append(getField_value());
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
        stringBuilder.append("{order:");
        stringBuilder.append(getOrder());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_required:");
        stringBuilder.append(getIs_required());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customer:");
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
     * Hashes the row's identity, not its contents, matching equals: start at 17, then fold in the
     * path hash, the table name hash and the row index, multiplying by 31 before each step; a null
     * path or name contributes 0.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded into an int by xoring its high and low 32 bits; for index 5
        // the high half is 0, giving 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of the same class and point at the same row index of the
     * same-named table in a Realm at the same path; field values are never compared, so separate
     * proxies for one row are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof means an unmanaged Fields never equals a proxy, even
        // with identical values.
        if (o == null || getClass() != o.getClass()) return false;

        FieldsRealmProxy aFields = (FieldsRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aFields.realm.getPath();
        // Null-tolerant comparison: two null paths count as equal, while one null and one non-null
        // path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aFields.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index only identifies a row within one table, so it is compared after path and
        // table name have matched.
        if (row.getIndex() != aFields.row.getIndex()) return false;

        return true;
    }

}
