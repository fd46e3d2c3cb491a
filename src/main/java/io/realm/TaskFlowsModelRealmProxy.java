/*
 * Backs TaskFlowsModel with a Realm table row instead of Java fields, so every getter and setter
 * reads or writes the stored row directly. initTable creates the class_TaskFlowsModel table (two
 * string columns plus a link list to class_TaskFlowTemplates, keyed by folder_id); validateTable
 * checks an existing schema and fills the static column indices that all accessors depend on, so
 * it must run before any accessor is used. Data enters through the JSON object and stream
 * importers or through copyOrUpdate, which branches to copy or update. Template list items are
 * handled by recursing into TaskFlowTemplatesRealmProxy, with a shared cache map so each source
 * object maps to one stored row. equals and hashCode identify an object by Realm path, table name
 * and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.BaseAll.TaskFlowTemplates;
import com.jw.iworker.db.model.BaseAll.TaskFlowsModel;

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

public class TaskFlowsModelRealmProxy extends TaskFlowsModel
    implements RealmObjectProxy {

    /**
     * Column positions are assigned only in validateTable; until then they hold the default 0.
     */
    private static long INDEX_FOLDER_ID;
    private static long INDEX_FOLDER_NAME;
    private static long INDEX_TEMPLATES;
    /**
     * Filled by validateTable with one entry per name in FIELD_NAMES; it stays null before that,
     * and getColumnIndices returns it as is.
     */
    private static Map<String, Long> columnIndices;
    /**
     * The order matches the column order that initTable creates, and the list is unmodifiable so
     * callers of getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("folder_id");
        fieldNames.add("folder_name");
        fieldNames.add("templates");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public String getFolder_id() {
        // Each string accessor checks the owning Realm before touching the row, so a Realm that
        // can no longer be used raises an error instead of reading stale data.
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_FOLDER_ID);
    }

    @Override
    public void setFolder_id(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FOLDER_ID, (String) value);
    }

    @SuppressWarnings("cast")
    @Override
    public String getFolder_name() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_FOLDER_NAME);
    }

    @Override
    public void setFolder_name(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FOLDER_NAME, (String) value);
    }

    @Override
    public RealmList<TaskFlowTemplates> getTemplates() {
        // Wraps the row's live link list in a new RealmList on each call, so additions and
        // removals go straight into the stored row.
        return new RealmList<TaskFlowTemplates>(TaskFlowTemplates.class, row.getLinkList(INDEX_TEMPLATES), realm);
    }

    @Override
    public void setTemplates(RealmList<TaskFlowTemplates> value) {
        // A null value leaves the existing links untouched. A non-null value replaces them with
        // the row indices of the given objects, so each element must already be stored in a Realm.
        // Example: templates stored at rows 4 and 9 give links [4, 9].
        LinkView links = row.getLinkList(INDEX_TEMPLATES);
        if (value != null) {
            links.clear();
            for (RealmObject linkedObject : (RealmList<? extends RealmObject>) value) {
                links.add(linkedObject.row.getIndex());
            }
        }
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // Builds the table only on first use; an existing table is returned unchanged, and
        // checking its columns is left to validateTable.
        if (!transaction.hasTable("class_TaskFlowsModel")) {

            Table table = transaction.getTable("class_TaskFlowsModel");
            table.addColumn(ColumnType.STRING, "folder_id");
            table.addColumn(ColumnType.STRING, "folder_name");
            // The target table has to exist before addColumnLink can point the templates column at
            // it.
            if (!transaction.hasTable("class_TaskFlowTemplates")) {
                TaskFlowTemplatesRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "templates", transaction.getTable("class_TaskFlowTemplates"));
            // validateTable later requires both this search index and the primary key on
            // folder_id.
            table.addSearchIndex(table.getColumnIndex("folder_id"));
            table.setPrimaryKey("folder_id");
            return table;
        }
        return transaction.getTable("class_TaskFlowsModel");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_TaskFlowsModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The TaskFlowsModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_TaskFlowsModel");
        // The count must be exactly 3, so an extra column fails as well as a missing one.
        if (table.getColumnCount() != 3) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 3 but was " + table.getColumnCount());
        }
        // Types are keyed by column name, so the checks below do not depend on the order of the
        // columns.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 3; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // A result of -1 means the column is absent from the table.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type TaskFlowsModel");
            }
            columnIndices.put(fieldName, index);
        }

        // These indices are the ones used by every getter and setter.
        INDEX_FOLDER_ID = table.getColumnIndex("folder_id");
        INDEX_FOLDER_NAME = table.getColumnIndex("folder_name");
        INDEX_TEMPLATES = table.getColumnIndex("templates");

        if (!columnTypes.containsKey("folder_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'folder_id'");
        }
        if (columnTypes.get("folder_id") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'folder_id'");
        }
        // The table's primary key must be the folder_id column itself, not just any key.
        if (table.getPrimaryKey() != table.getColumnIndex("folder_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'folder_id'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("folder_id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'folder_id'");
        }
        if (!columnTypes.containsKey("folder_name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'folder_name'");
        }
        if (columnTypes.get("folder_name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'folder_name'");
        }
        if (!columnTypes.containsKey("templates")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'templates'");
        }
        if (columnTypes.get("templates") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'TaskFlowTemplates' for field 'templates'");
        }
        if (!transaction.hasTable("class_TaskFlowTemplates")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_TaskFlowTemplates' for field 'templates'");
        }
        Table table_1 = transaction.getTable("class_TaskFlowTemplates");
        // The link column must point at a table with the same schema as class_TaskFlowTemplates.
        if (!table.getLinkTarget(INDEX_TEMPLATES).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'templates': '" + table.getLinkTarget(INDEX_TEMPLATES).getName() + "' expected - was '" + table_1.getName() + "'");
        }
    }

    public static String getTableName() {
        return "class_TaskFlowsModel";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    @SuppressWarnings("cast")
    public static TaskFlowsModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        TaskFlowsModel obj = null;
        // In update mode, an existing row is looked up by folder_id. org.json's isNull is also
        // true for a missing key, so a missing key, a null key or no matching row all fall through
        // to creating a new object.
        if (update) {
            Table table = realm.getTable(TaskFlowsModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("folder_id")) {
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("folder_id"));
                if (rowIndex != -1) {
                    obj = new TaskFlowsModelRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            obj = realm.createObject(TaskFlowsModel.class);
        }
        // A JSON null is stored as an empty string. An absent key leaves the field as it already
        // is, which for an updated row keeps the old value.
        if (json.has("folder_id")) {
            if (json.isNull("folder_id")) {
                obj.setFolder_id("");
            } else {
                obj.setFolder_id((String) json.getString("folder_id"));
            }
        }
        if (json.has("folder_name")) {
            if (json.isNull("folder_name")) {
                obj.setFolder_name("");
            } else {
                obj.setFolder_name((String) json.getString("folder_name"));
            }
        }
        // A missing or null templates key leaves the list alone. Otherwise the list is cleared and
        // rebuilt, and each element is created or updated recursively using the same update flag.
        if (!json.isNull("templates")) {
            obj.getTemplates().clear();
            JSONArray array = json.getJSONArray("templates");
            for (int i = 0; i < array.length(); i++) {
                TaskFlowTemplates item = TaskFlowTemplatesRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getTemplates().add(item);
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static TaskFlowsModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Stream import always creates a new object with no primary key lookup, and fields are
        // applied in the order they appear in the stream.
        TaskFlowsModel obj = realm.createObject(TaskFlowsModel.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("folder_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFolder_id("");
                } else {
                    obj.setFolder_id((String) reader.nextString());
                }
            } else if (name.equals("folder_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFolder_name("");
                } else {
                    obj.setFolder_name((String) reader.nextString());
                }
            } else if (name.equals("templates")) {
                // A null templates value is consumed and skipped, which leaves the new object's
                // list empty.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        TaskFlowTemplates item = TaskFlowTemplatesRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getTemplates().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped so that extra JSON properties do not stop parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    public static TaskFlowsModel copyOrUpdate(Realm realm, TaskFlowsModel object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // An object already managed by a Realm with the same path is returned without copying.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        TaskFlowsModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(TaskFlowsModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The key lookup needs a non-null folder_id, so a null key throws here before any row
            // is searched.
            if (object.getFolder_id() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, object.getFolder_id());
            if (rowIndex != -1) {
                realmObject = new TaskFlowsModelRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Recording the source object here lets later cache lookups in the same pass reuse
                // this row.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row has this key, so the object is copied as a new one.
                canUpdate = false;
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            // This path is reached both when update is false and when update is true but no row
            // with the key exists.
            return copy(realm, object, update, cache);
        }
    }

    public static TaskFlowsModel copy(Realm realm, TaskFlowsModel newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        TaskFlowsModel realmObject = realm.createObject(TaskFlowsModel.class, newObject.getFolder_id());
        // The object is cached before its templates are processed, so any later lookup of the same
        // source object in this pass gets this row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Null strings from the source are stored as empty strings.
        realmObject.setFolder_id(newObject.getFolder_id()!=null ? newObject.getFolder_id() : "");
        realmObject.setFolder_name(newObject.getFolder_name()!=null ? newObject.getFolder_name() : "");

        RealmList<TaskFlowTemplates> templatesList = newObject.getTemplates();
        if (templatesList != null) {
            RealmList<TaskFlowTemplates> templatesRealmList = realmObject.getTemplates();
            for (int i = 0; i < templatesList.size(); i++) {
                TaskFlowTemplates templatesItem = templatesList.get(i);
                // A template that was already copied in this pass is linked again rather than
                // copied twice.
                TaskFlowTemplates cachetemplates = (TaskFlowTemplates) cache.get(templatesItem);
                if (cachetemplates != null) {
                    templatesRealmList.add(cachetemplates);
                } else {
                    // The caller's update flag is passed on, so templates are merged by key only
                    // when the parent was asked to update.
                    templatesRealmList.add(TaskFlowTemplatesRealmProxy.copyOrUpdate(realm, (TaskFlowTemplates) templatesList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    static TaskFlowsModel update(Realm realm, TaskFlowsModel realmObject, TaskFlowsModel newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // folder_id is not rewritten, since the row was found by that value.
        realmObject.setFolder_name(newObject.getFolder_name()!=null ? newObject.getFolder_name() : "");
        RealmList<TaskFlowTemplates> templatesList = newObject.getTemplates();
        RealmList<TaskFlowTemplates> templatesRealmList = realmObject.getTemplates();
        // The list is always cleared, so a null source list leaves the stored list empty.
        templatesRealmList.clear();
        if (templatesList != null) {
            for (int i = 0; i < templatesList.size(); i++) {
                TaskFlowTemplates templatesItem = templatesList.get(i);
                TaskFlowTemplates cachetemplates = (TaskFlowTemplates) cache.get(templatesItem);
                if (cachetemplates != null) {
                    templatesRealmList.add(cachetemplates);
                } else {
                    // Templates are always merged with update set to true, matching the parent's
                    // update mode.
                    templatesRealmList.add(TaskFlowTemplatesRealmProxy.copyOrUpdate(realm, (TaskFlowTemplates) templatesList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // A proxy whose row is no longer valid prints only this text, without reading any column.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TaskFlowsModel = [");
        stringBuilder.append("{folder_id:");
        stringBuilder.append(getFolder_id() != null ? getFolder_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{folder_name:");
        stringBuilder.append(getFolder_name() != null ? getFolder_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{templates:");
        // Only the size of the list is shown, for example "RealmList<TaskFlowTemplates>[2]".
        stringBuilder.append("RealmList<TaskFlowTemplates>[").append(getTemplates().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash comes from the row's identity (Realm path, table and row index), not from field
        // values, so two proxies for the same row hash alike.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The high and low 32 bits of the index are XOR-folded; for row 5 this adds (int)(5 ^ 0) =
        // 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requiring the exact class means only another proxy of this type can be equal.
        if (o == null || getClass() != o.getClass()) return false;

        TaskFlowsModelRealmProxy aTaskFlowsModel = (TaskFlowsModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aTaskFlowsModel.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aTaskFlowsModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Distinct proxy instances are equal when they share the Realm path, table name and row
        // index.
        if (row.getIndex() != aTaskFlowsModel.row.getIndex()) return false;

        return true;
    }

}
