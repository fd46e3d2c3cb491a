/*
 * Binds a WorkPlanSettingModel to one row of a Realm table. The instance getters and setters read
 * and write that row by column index. The static side creates or checks the table schema, builds
 * objects from JSON, and copies standalone objects into a Realm. validateTable fills the static
 * column indices that every accessor uses, so it has to run before any instance method touches a
 * row. The JSON and copy paths call into WorkPlanDateModelRealmProxy for each entry of the
 * templates list and share a cache map, so an object copied once in an operation is linked again
 * instead of copied twice.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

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
 * Proxy subclass whose inherited realm and row fields point at the backing row; each property call
 * goes to that row instead of to fields on the object.
 */
public class WorkPlanSettingModelRealmProxy extends com.jw.iworker.db.model.BaseAll.WorkPlanSettingModel
    implements RealmObjectProxy {

    /**
     * Column positions, resolved by name in validateTable; until that runs they keep the default
     * 0, so an accessor would read column 0.
     */
    private static long INDEX_ID;
    private static long INDEX_IS_TEMPLATE;
    private static long INDEX_SHOW_CUSTOMER;
    private static long INDEX_SHOW_PROJECT;
    private static long INDEX_SHOW_BUSINESS;
    private static long INDEX_TEMPLATES;
    /**
     * Same order as the columns added in initTable; validateTable iterates this list to check that
     * each named column exists.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("is_template");
        fieldNames.add("show_customer");
        fieldNames.add("show_project");
        fieldNames.add("show_business");
        fieldNames.add("templates");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Null until validateTable runs, and replaced with a new map on each validation, so callers of
     * getColumnIndices get whatever the last validation produced.
     */
    private static Map<String, Long> columnIndices;

    @Override
    public long getId() {
        // Each scalar accessor checks the realm first and only then touches the row.
        realm.checkIfValid();
        return row.getLong(INDEX_ID);
    }

    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, value);
    }

    @Override
    public boolean is_template() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IS_TEMPLATE);
    }

    @Override
    public void setIs_template(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IS_TEMPLATE, value);
    }

    @Override
    public boolean isShow_customer() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_SHOW_CUSTOMER);
    }

    @Override
    public void setShow_customer(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_SHOW_CUSTOMER, value);
    }

    @Override
    public boolean isShow_project() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_SHOW_PROJECT);
    }

    @Override
    public void setShow_project(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_SHOW_PROJECT, value);
    }

    @Override
    public boolean isShow_business() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_SHOW_BUSINESS);
    }

    @Override
    public void setShow_business(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_SHOW_BUSINESS, value);
    }

    @Override
    public RealmList<com.jw.iworker.db.model.BaseAll.WorkPlanDateModel> getTemplates() {
        // Builds a new RealmList on every call, backed by the row's link list, so adding to or
        // clearing the returned list changes the stored links.
        return new RealmList<com.jw.iworker.db.model.BaseAll.WorkPlanDateModel>(com.jw.iworker.db.model.BaseAll.WorkPlanDateModel.class, row.getLinkList(INDEX_TEMPLATES), realm);
    }

    @Override
    public void setTemplates(RealmList<com.jw.iworker.db.model.BaseAll.WorkPlanDateModel> value) {
        LinkView links = row.getLinkList(INDEX_TEMPLATES);
        // A null argument leaves the existing links as they are; a non-null list replaces them
        // all. Elements are linked by their row index, so each must already be a row of the
        // WorkPlanDateModel table.
        if (value != null) {
            links.clear();
            for (RealmObject linkedObject : value) {
                links.add(linkedObject.row.getIndex());
            }
        }
    }

    /**
     * Creates the table and its columns only when it is absent; an existing table is returned
     * without checking its columns, which is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_WorkPlanSettingModel")) {
            Table table = transaction.getTable("class_WorkPlanSettingModel");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.BOOLEAN, "is_template");
            table.addColumn(ColumnType.BOOLEAN, "show_customer");
            table.addColumn(ColumnType.BOOLEAN, "show_project");
            table.addColumn(ColumnType.BOOLEAN, "show_business");
            // The link column needs its target table, so the WorkPlanDateModel table is created
            // first when missing.
            if (!transaction.hasTable("class_WorkPlanDateModel")) {
                WorkPlanDateModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "templates", transaction.getTable("class_WorkPlanDateModel"));
            // id gets a search index and becomes the primary key, which the findFirstLong lookups
            // in the update paths rely on.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_WorkPlanSettingModel");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_WorkPlanSettingModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The WorkPlanSettingModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_WorkPlanSettingModel");
        // Exactly six columns are accepted; an extra column fails here just as a missing one does.
        if (table.getColumnCount() != 6) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 6 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Records name to type for columns 0 to 5, so the type checks below go by name, not by
        // position.
        for (long i = 0; i < 6; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for(String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex returns -1 for a missing name, so a renamed or dropped field stops
            // validation here.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type WorkPlanSettingModel");
            }
            columnIndices.put(fieldName, index);
        }

        // Indices are looked up by name, so the accessors still work when the stored column order
        // differs from initTable's order.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_IS_TEMPLATE = table.getColumnIndex("is_template");
        INDEX_SHOW_CUSTOMER = table.getColumnIndex("show_customer");
        INDEX_SHOW_PROJECT = table.getColumnIndex("show_project");
        INDEX_SHOW_BUSINESS = table.getColumnIndex("show_business");
        INDEX_TEMPLATES = table.getColumnIndex("templates");

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id'");
        }
        // The primary key must be the id column itself; a table keyed on some other column is
        // rejected.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        if (!columnTypes.containsKey("is_template")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_template'");
        }
        if (columnTypes.get("is_template") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'is_template'");
        }
        if (!columnTypes.containsKey("show_customer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'show_customer'");
        }
        if (columnTypes.get("show_customer") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'show_customer'");
        }
        if (!columnTypes.containsKey("show_project")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'show_project'");
        }
        if (columnTypes.get("show_project") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'show_project'");
        }
        if (!columnTypes.containsKey("show_business")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'show_business'");
        }
        if (columnTypes.get("show_business") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'show_business'");
        }
        if (!columnTypes.containsKey("templates")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'templates'");
        }
        if (columnTypes.get("templates") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'WorkPlanDateModel' for field 'templates'");
        }
        // A templates column of type LINK_LIST is not enough; the linked class table must also
        // exist.
        if (!transaction.hasTable("class_WorkPlanDateModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_WorkPlanDateModel' for field 'templates'");
        }
        Table table_2 = transaction.getTable("class_WorkPlanDateModel");
        // Compares the link target's schema with the WorkPlanDateModel table, not just its name.
        if (!table.getLinkTarget(INDEX_TEMPLATES).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'templates': '" + table.getLinkTarget(INDEX_TEMPLATES).getName() + "' expected - was '" + table_2.getName() + "'");
        }
    }

    public static String getTableName() {
        return "class_WorkPlanSettingModel";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * With update true and a non-null id, reuses the row that has that primary key; otherwise a
     * new row is created. Keys that are missing or null in the JSON are skipped, which isNull
     * treats the same way. For example, {"id":5,"show_project":true} with update true and row 5
     * present changes only show_project and keeps the other stored flags.
     */
    public static com.jw.iworker.db.model.BaseAll.WorkPlanSettingModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        com.jw.iworker.db.model.BaseAll.WorkPlanSettingModel obj = null;
        if (update) {
            Table table = realm.getTable(com.jw.iworker.db.model.BaseAll.WorkPlanSettingModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("id")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                // -1 means no row has that id, so obj stays null and a new row is created below.
                if (rowIndex != -1) {
                    obj = new WorkPlanSettingModelRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            // Created without a primary key value; the id is written by the next step when the
            // JSON has one.
            obj = realm.createObject(com.jw.iworker.db.model.BaseAll.WorkPlanSettingModel.class);
        }
        if (!json.isNull("id")) {
            obj.setId((long) json.getLong("id"));
        }
        if (!json.isNull("is_template")) {
            obj.setIs_template((boolean) json.getBoolean("is_template"));
        }
        if (!json.isNull("show_customer")) {
            obj.setShow_customer((boolean) json.getBoolean("show_customer"));
        }
        if (!json.isNull("show_project")) {
            obj.setShow_project((boolean) json.getBoolean("show_project"));
        }
        if (!json.isNull("show_business")) {
            obj.setShow_business((boolean) json.getBoolean("show_business"));
        }
        if (!json.isNull("templates")) {
            // Clears first, so the JSON array replaces the list instead of appending to it; each
            // element is created or updated with the same update flag.
            obj.getTemplates().clear();
            JSONArray array = json.getJSONArray("templates");
            for (int i = 0; i < array.length(); i++) {
                com.jw.iworker.db.model.BaseAll.WorkPlanDateModel item = WorkPlanDateModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getTemplates().add(item);
            }
        }
        return obj;
    }

    /**
     * Unlike the JSONObject path, this always creates a new row and never looks up an existing one
     * by id.
     */
    public static com.jw.iworker.db.model.BaseAll.WorkPlanSettingModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        com.jw.iworker.db.model.BaseAll.WorkPlanSettingModel obj = realm.createObject(com.jw.iworker.db.model.BaseAll.WorkPlanSettingModel.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // The peek check sends a null value to the final skipValue branch, which consumes it,
            // so the field keeps its current value.
            if (name.equals("id") && reader.peek() != JsonToken.NULL) {
                obj.setId((long) reader.nextLong());
            } else if (name.equals("is_template") && reader.peek() != JsonToken.NULL) {
                obj.setIs_template((boolean) reader.nextBoolean());
            } else if (name.equals("show_customer") && reader.peek() != JsonToken.NULL) {
                obj.setShow_customer((boolean) reader.nextBoolean());
            } else if (name.equals("show_project") && reader.peek() != JsonToken.NULL) {
                obj.setShow_project((boolean) reader.nextBoolean());
            } else if (name.equals("show_business") && reader.peek() != JsonToken.NULL) {
                obj.setShow_business((boolean) reader.nextBoolean());
            } else if (name.equals("templates") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    // The nested proxy reads exactly one object and leaves the reader after it, so
                    // the loop stops when hasNext reports the array's end.
                    com.jw.iworker.db.model.BaseAll.WorkPlanDateModel item = WorkPlanDateModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getTemplates().add(item);
                }
                reader.endArray();
            } else {
                // Unknown names are skipped with their whole value, nested objects included, so
                // the reader stays in step with the stream.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object already managed by a Realm at the same path is returned as is; copying it would
     * duplicate its row.
     */
    public static com.jw.iworker.db.model.BaseAll.WorkPlanSettingModel copyOrUpdate(Realm realm, com.jw.iworker.db.model.BaseAll.WorkPlanSettingModel object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        com.jw.iworker.db.model.BaseAll.WorkPlanSettingModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.jw.iworker.db.model.BaseAll.WorkPlanSettingModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            // On a standalone object getId is the model's own getter, which gives the key used to
            // find an existing row.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1) {
                realmObject = new WorkPlanSettingModelRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Registered before update runs, so a nested reference back to this object
                // resolves to the same row.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row matches the id, so the object is copied as new even though an update was
                // asked for.
                canUpdate = false;
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static com.jw.iworker.db.model.BaseAll.WorkPlanSettingModel copy(Realm realm, com.jw.iworker.db.model.BaseAll.WorkPlanSettingModel newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // The row is created with its primary key value. It is put in the cache before the list is
        // walked, so a template that refers back to this object finds it there.
        com.jw.iworker.db.model.BaseAll.WorkPlanSettingModel realmObject = realm.createObject(com.jw.iworker.db.model.BaseAll.WorkPlanSettingModel.class, newObject.getId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setIs_template(newObject.is_template());
        realmObject.setShow_customer(newObject.isShow_customer());
        realmObject.setShow_project(newObject.isShow_project());
        realmObject.setShow_business(newObject.isShow_business());
        RealmList<com.jw.iworker.db.model.BaseAll.WorkPlanDateModel> templatesList = newObject.getTemplates();
        // A null list on the source leaves the new row with an empty link list.
        if (templatesList != null) {
            RealmList<com.jw.iworker.db.model.BaseAll.WorkPlanDateModel> templatesRealmList = realmObject.getTemplates();
            for (int i = 0; i < templatesList.size(); i++) {
                com.jw.iworker.db.model.BaseAll.WorkPlanDateModel templatesItem = templatesList.get(i);
                // Items already copied in this operation are linked again instead of copied a
                // second time, so a shared item becomes one row with several links.
                com.jw.iworker.db.model.BaseAll.WorkPlanDateModel cachetemplates = (com.jw.iworker.db.model.BaseAll.WorkPlanDateModel) cache.get(templatesItem);
                if (cachetemplates != null) {
                    templatesRealmList.add(cachetemplates);
                } else {
                    // The caller's update flag is passed on, so a template whose id already exists
                    // is updated only when update was requested.
                    templatesRealmList.add(WorkPlanDateModelRealmProxy.copyOrUpdate(realm, templatesList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * The id is not rewritten because the row was found by that id. All other properties are
     * overwritten from newObject.
     */
    static com.jw.iworker.db.model.BaseAll.WorkPlanSettingModel update(Realm realm, com.jw.iworker.db.model.BaseAll.WorkPlanSettingModel realmObject, com.jw.iworker.db.model.BaseAll.WorkPlanSettingModel newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setIs_template(newObject.is_template());
        realmObject.setShow_customer(newObject.isShow_customer());
        realmObject.setShow_project(newObject.isShow_project());
        realmObject.setShow_business(newObject.isShow_business());
        RealmList<com.jw.iworker.db.model.BaseAll.WorkPlanDateModel> templatesList = newObject.getTemplates();
        RealmList<com.jw.iworker.db.model.BaseAll.WorkPlanDateModel> templatesRealmList = realmObject.getTemplates();
        // The list is always cleared; when newObject's list is null the row ends with no links,
        // unlike setTemplates, which ignores null.
        templatesRealmList.clear();
        if (templatesList != null) {
            for (int i = 0; i < templatesList.size(); i++) {
                com.jw.iworker.db.model.BaseAll.WorkPlanDateModel templatesItem = templatesList.get(i);
                com.jw.iworker.db.model.BaseAll.WorkPlanDateModel cachetemplates = (com.jw.iworker.db.model.BaseAll.WorkPlanDateModel) cache.get(templatesItem);
                if (cachetemplates != null) {
                    templatesRealmList.add(cachetemplates);
                } else {
                    // Unlike copy, items always go through copyOrUpdate with update set to true,
                    // so templates with existing ids are updated in place.
                    templatesRealmList.add(WorkPlanDateModelRealmProxy.copyOrUpdate(realm, templatesList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object is reported without reading its row, since reading the row is not
        // possible then.
        if (!isValid()) {
            return "Invalid object";
        }
        // Builds a string such as WorkPlanSettingModel =
        // [{id:3},{is_template:false},{show_customer:true},{show_project:false},{show_business:true},{templates:RealmList<WorkPlanDateModel>[2]}].
        StringBuilder stringBuilder = new StringBuilder("WorkPlanSettingModel = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_template:");
        stringBuilder.append(is_template());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{show_customer:");
        stringBuilder.append(isShow_customer());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{show_project:");
        stringBuilder.append(isShow_project());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{show_business:");
        stringBuilder.append(isShow_business());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{templates:");
        // The linked list is shown only by its size, not by its items.
        stringBuilder.append("RealmList<WorkPlanDateModel>[").append(getTemplates().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Identity comes from realm path, table name and row index, the same three values equals
        // compares, so equal proxies hash alike.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its high and low halves; for index 5
        // the high half is 0, so 5 is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, so a standalone WorkPlanSettingModel is never equal to a
        // proxy even when its values are the same.
        if (o == null || getClass() != o.getClass()) return false;

        WorkPlanSettingModelRealmProxy aWorkPlanSettingModel = (WorkPlanSettingModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aWorkPlanSettingModel.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aWorkPlanSettingModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two separate proxy instances for the same row of the same Realm compare equal.
        if (row.getIndex() != aWorkPlanSettingModel.row.getIndex()) return false;

        return true;
    }

}
