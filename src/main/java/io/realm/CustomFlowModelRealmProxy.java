/*
 * Maps a CustomFlowModel onto a Realm table row, so every property read or write goes straight to
 * the database column instead of a Java field. The static side creates and checks the
 * "class_CustomFlowModel" table, and validateTable fills the shared column-index fields that every
 * accessor reads, so it has to run before any instance is used. Objects are built from a
 * JSONObject or a streaming JsonReader, or copied from another object, and nested FilesModel,
 * EntrysModel and FieldsModel values are passed to their own proxies. Identity is defined by Realm
 * path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.CustomFlowModel;
import com.jw.iworker.db.model.EntrysModel;
import com.jw.iworker.db.model.FieldsModel;
import com.jw.iworker.db.model.FilesModel;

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
 * Inherits the model's getters and setters and overrides them to use the inherited realm and row;
 * the plain Java fields of CustomFlowModel are not read by these overrides.
 */
public class CustomFlowModelRealmProxy extends CustomFlowModel
    implements RealmObjectProxy {

    /**
     * Column positions shared by all instances; they stay 0 until validateTable assigns them, so
     * an accessor called before validation reads column 0 whatever the property.
     */
    private static long INDEX_ID;
    private static long INDEX_WF_NAME;
    private static long INDEX_REMARK;
    private static long INDEX_FILE;
    private static long INDEX_STATE;
    private static long INDEX_LEVEL;
    private static long INDEX_TYPE;
    private static long INDEX_AUDITOR_MODIFY;
    private static long INDEX_ENTRYS;
    private static long INDEX_FIELDS;
    /**
     * Maps field name to column index; null until validateTable runs, and replaced with a new map
     * on each validation.
     */
    private static Map<String, Long> columnIndices;
    /**
     * Fixed, read-only list of the ten persisted property names, kept in the same order as the
     * columns added by initTable.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("wf_name");
        fieldNames.add("remark");
        fieldNames.add("file");
        fieldNames.add("state");
        fieldNames.add("level");
        fieldNames.add("type");
        fieldNames.add("auditor_modify");
        fieldNames.add("entrys");
        fieldNames.add("fields");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Each scalar accessor first calls realm.checkIfValid and then reads or writes this row at the
     * cached column index.
     */
    @Override
    public long getId() {
        realm.checkIfValid();
        return (long) row.getLong(INDEX_ID);
    }

    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, (long) value);
    }

    @Override
    public String getWf_name() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_WF_NAME);
    }

    @Override
    public void setWf_name(String value) {
        realm.checkIfValid();
        row.setString(INDEX_WF_NAME, (String) value);
    }

    @Override
    public String getRemark() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_REMARK);
    }

    @Override
    public void setRemark(String value) {
        realm.checkIfValid();
        row.setString(INDEX_REMARK, (String) value);
    }

    @Override
    public FilesModel getFile() {
        // A null link in the row is reported as null rather than as an object; otherwise the
        // linked row index is looked up in the FilesModel table.
        if (row.isNullLink(INDEX_FILE)) {
            return null;
        }
        return realm.get(FilesModel.class, row.getLink(INDEX_FILE));
    }

    @Override
    public void setFile(FilesModel value) {
        // Passing null clears the link column instead of storing a row reference.
        if (value == null) {
            row.nullifyLink(INDEX_FILE);
            return;
        }
        // Only the row index of the given object is stored, so the value needs a row of its own in
        // the FilesModel table; a plain unmanaged instance has no row to read here.
        row.setLink(INDEX_FILE, value.row.getIndex());
    }

    @Override
    public int getState() {
        realm.checkIfValid();
        // Integer columns hold a long, and the cast keeps only the low 32 bits, so a stored
        // 4294967297 reads back as 1.
        return (int) row.getLong(INDEX_STATE);
    }

    @Override
    public void setState(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_STATE, (long) value);
    }

    @Override
    public int getLevel() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_LEVEL);
    }

    @Override
    public void setLevel(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_LEVEL, (long) value);
    }

    @Override
    public String getType() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_TYPE);
    }

    @Override
    public void setType(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TYPE, (String) value);
    }

    @Override
    public int getAuditor_modify() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_AUDITOR_MODIFY);
    }

    @Override
    public void setAuditor_modify(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_AUDITOR_MODIFY, (long) value);
    }

    @Override
    public RealmList<EntrysModel> getEntrys() {
        // Wraps the row's link list each time it is called, so the returned list is a live view:
        // adding to it writes to the database directly.
        return new RealmList<EntrysModel>(EntrysModel.class, row.getLinkList(INDEX_ENTRYS), realm);
    }

    @Override
    public void setEntrys(RealmList<EntrysModel> value) {
        LinkView links = row.getLinkList(INDEX_ENTRYS);
        // A null argument returns before the clear, so the existing links stay unchanged rather
        // than being emptied.
        if (value == null) {
            return;
        }
        // Clears first and then appends, so the stored list ends up with exactly the given
        // elements in the given order, duplicates included.
        links.clear();
        for (RealmObject linkedObject : (RealmList<? extends RealmObject>) value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    public RealmList<FieldsModel> getFields() {
        return new RealmList<FieldsModel>(FieldsModel.class, row.getLinkList(INDEX_FIELDS), realm);
    }

    @Override
    public void setFields(RealmList<FieldsModel> value) {
        LinkView links = row.getLinkList(INDEX_FIELDS);
        if (value == null) {
            return;
        }
        links.clear();
        for (RealmObject linkedObject : (RealmList<? extends RealmObject>) value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Creates the table with its ten columns when it is absent and returns it; when it already
     * exists it is returned untouched, and checking its columns is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_CustomFlowModel")) {
            Table table = transaction.getTable("class_CustomFlowModel");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.STRING, "wf_name");
            table.addColumn(ColumnType.STRING, "remark");
            // A link column needs its target table to exist, so the FilesModel table is created
            // first when missing; the same is done below for EntrysModel and FieldsModel.
            if (!transaction.hasTable("class_FilesModel")) {
                FilesModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "file", transaction.getTable("class_FilesModel"));
            table.addColumn(ColumnType.INTEGER, "state");
            table.addColumn(ColumnType.INTEGER, "level");
            table.addColumn(ColumnType.STRING, "type");
            table.addColumn(ColumnType.INTEGER, "auditor_modify");
            if (!transaction.hasTable("class_EntrysModel")) {
                EntrysModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "entrys", transaction.getTable("class_EntrysModel"));
            if (!transaction.hasTable("class_FieldsModel")) {
                FieldsModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "fields", transaction.getTable("class_FieldsModel"));
            table.setPrimaryKey("");
            return table;
        }
        // An existing table is returned without adding or checking any column.
        return transaction.getTable("class_CustomFlowModel");
    }

    /**
     * Rejects a stored schema that does not match this model, throwing
     * RealmMigrationNeededException with the Realm path, and on success caches the column indices
     * used by all accessors.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_CustomFlowModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The CustomFlowModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_CustomFlowModel");
        // The column count has to be exactly 10, so an extra column fails here just as a missing
        // one does.
        if (table.getColumnCount() != 10) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 10 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Snapshots name and type of each of the ten columns so the checks below can look them up
        // by name.
        for (long i = 0; i < 10; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // getColumnIndex returns -1 for an unknown name, which is turned into a missing-field
        // error before any index is cached.
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type CustomFlowModel");
            }
            columnIndices.put(fieldName, index);
        }

        // The statics are set before the type checks finish, so after a failed validation some
        // indices may already hold values from the rejected table.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_WF_NAME = table.getColumnIndex("wf_name");
        INDEX_REMARK = table.getColumnIndex("remark");
        INDEX_FILE = table.getColumnIndex("file");
        INDEX_STATE = table.getColumnIndex("state");
        INDEX_LEVEL = table.getColumnIndex("level");
        INDEX_TYPE = table.getColumnIndex("type");
        INDEX_AUDITOR_MODIFY = table.getColumnIndex("auditor_modify");
        INDEX_ENTRYS = table.getColumnIndex("entrys");
        INDEX_FIELDS = table.getColumnIndex("fields");

        // Each property is checked in two steps: the column exists, then it has the expected
        // column type; INTEGER covers long and int properties alike.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id'");
        }

        if (!columnTypes.containsKey("wf_name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'wf_name'");
        }
        if (columnTypes.get("wf_name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'wf_name'");
        }

        if (!columnTypes.containsKey("remark")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'remark'");
        }
        if (columnTypes.get("remark") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'remark'");
        }

        if (!columnTypes.containsKey("file")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'file'");
        }
        if (columnTypes.get("file") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'FilesModel' for field 'file'");
        }
        // For a link column the target table must also exist and have the same schema as the table
        // the column actually points to.
        if (!transaction.hasTable("class_FilesModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_FilesModel' for field 'file'");
        }
        Table table_1 = transaction.getTable("class_FilesModel");
        if (!table.getLinkTarget(INDEX_FILE).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'file': '" + table.getLinkTarget(INDEX_FILE).getName() + "' expected - was '" + table_1.getName() + "'");
        }

        if (!columnTypes.containsKey("state")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'state'");
        }
        if (columnTypes.get("state") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'state'");
        }

        if (!columnTypes.containsKey("level")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'level'");
        }
        if (columnTypes.get("level") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'level'");
        }

        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'type'");
        }
        if (columnTypes.get("type") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'type'");
        }

        if (!columnTypes.containsKey("auditor_modify")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'auditor_modify'");
        }
        if (columnTypes.get("auditor_modify") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'auditor_modify'");
        }

        if (!columnTypes.containsKey("entrys")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'entrys'");
        }
        if (columnTypes.get("entrys") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'EntrysModel' for field 'entrys'");
        }
        if (!transaction.hasTable("class_EntrysModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_EntrysModel' for field 'entrys'");
        }
        Table table_2 = transaction.getTable("class_EntrysModel");
        // The same target-table check applies to the list column; a list pointing at a table with
        // a different schema is rejected.
        if (!table.getLinkTarget(INDEX_ENTRYS).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'entrys': '" + table.getLinkTarget(INDEX_ENTRYS).getName() + "' expected - was '" + table_2.getName() + "'");
        }

        if (!columnTypes.containsKey("fields")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fields'");
        }
        if (columnTypes.get("fields") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'FieldsModel' for field 'fields'");
        }
        if (!transaction.hasTable("class_FieldsModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_FieldsModel' for field 'fields'");
        }
        Table table_3 = transaction.getTable("class_FieldsModel");
        if (!table.getLinkTarget(INDEX_FIELDS).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'fields': '" + table.getLinkTarget(INDEX_FIELDS).getName() + "' expected - was '" + table_3.getName() + "'");
        }

    }

    /**
     * The table name is the model class name prefixed with "class_", matching the name used by
     * initTable and validateTable.
     */
    public static String getTableName() {
        return "class_CustomFlowModel";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the map filled by validateTable, or null if validation has not run.
     */
    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Always creates a new row, even when update is true; the flag is only passed on to the nested
     * FilesModel, EntrysModel and FieldsModel calls.
     */
    public static CustomFlowModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        CustomFlowModel obj = realm.createObject(CustomFlowModel.class);
        // JSONObject.isNull is true both for a missing key and for an explicit null, so either one
        // leaves the new row's default value in place.
        if (!json.isNull("id")) {
            obj.setId((long) json.getLong("id"));
        }
        // String properties tell a missing key from a null value: a missing key is skipped, while
        // an explicit null is stored as an empty string.
        if (json.has("wf_name")) {
            if (json.isNull("wf_name")) {
                obj.setWf_name("");
            } else {
                obj.setWf_name((String) json.getString("wf_name"));
            }
        }
        if (json.has("remark")) {
            if (json.isNull("remark")) {
                obj.setRemark("");
            } else {
                obj.setRemark((String) json.getString("remark"));
            }
        }
        // A non-null "file" value has to be a JSON object; it becomes a new FilesModel row that is
        // then linked.
        if (!json.isNull("file")) {
            FilesModel fileObj = FilesModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("file"), update);
            obj.setFile(fileObj);
        }
        if (!json.isNull("state")) {
            obj.setState((int) json.getInt("state"));
        }
        if (!json.isNull("level")) {
            obj.setLevel((int) json.getInt("level"));
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                obj.setType("");
            } else {
                obj.setType((String) json.getString("type"));
            }
        }
        if (!json.isNull("auditor_modify")) {
            obj.setAuditor_modify((int) json.getInt("auditor_modify"));
        }
        if (!json.isNull("entrys")) {
            // The list is cleared before the array is read, so the stored list mirrors the JSON
            // array; e.g. an array of 3 objects yields 3 new EntrysModel rows in that order.
            obj.getEntrys().clear();
            JSONArray array = json.getJSONArray("entrys");
            for (int i = 0; i < array.length(); i++) {
                EntrysModel item = EntrysModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getEntrys().add(item);
            }
        }
        if (!json.isNull("fields")) {
            obj.getFields().clear();
            JSONArray array = json.getJSONArray("fields");
            for (int i = 0; i < array.length(); i++) {
                FieldsModel item = FieldsModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getFields().add(item);
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new row, consuming the whole object including
     * any nested values.
     */
    public static CustomFlowModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        CustomFlowModel obj = realm.createObject(CustomFlowModel.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null id, like any unmatched name or null value, falls through to the final
            // skipValue so the reader stays positioned on the next name.
            if (name.equals("id") && reader.peek() != JsonToken.NULL) {
                obj.setId((long) reader.nextLong());
            } else if (name.equals("wf_name")) {
                // The null token has to be consumed with skipValue after storing the empty string,
                // or the next nextName call would fail.
                if (reader.peek() == JsonToken.NULL) {
                    obj.setWf_name("");
                    reader.skipValue();
                } else {
                    obj.setWf_name((String) reader.nextString());
                }
            } else if (name.equals("remark")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setRemark("");
                    reader.skipValue();
                } else {
                    obj.setRemark((String) reader.nextString());
                }
            } else if (name.equals("file") && reader.peek() != JsonToken.NULL) {
                FilesModel fileObj = FilesModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setFile(fileObj);
            } else if (name.equals("state") && reader.peek() != JsonToken.NULL) {
                obj.setState((int) reader.nextInt());
            } else if (name.equals("level") && reader.peek() != JsonToken.NULL) {
                obj.setLevel((int) reader.nextInt());
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setType("");
                    reader.skipValue();
                } else {
                    obj.setType((String) reader.nextString());
                }
            } else if (name.equals("auditor_modify") && reader.peek() != JsonToken.NULL) {
                obj.setAuditor_modify((int) reader.nextInt());
            } else if (name.equals("entrys") && reader.peek() != JsonToken.NULL) {
                // Each array element is read as a full nested object and appended; the list of a
                // freshly created row starts empty, so no clear is needed.
                reader.beginArray();
                while (reader.hasNext()) {
                    EntrysModel item = EntrysModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getEntrys().add(item);
                }
                reader.endArray();
            } else if (name.equals("fields") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    FieldsModel item = FieldsModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getFields().add(item);
                }
                reader.endArray();
            } else {
                // Unknown names are skipped, so extra JSON keys do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    public static CustomFlowModel copyOrUpdate(Realm realm, CustomFlowModel object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // An object already attached to a Realm at the same path is returned as is, with no copy.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row and copies every property into it; null strings become empty strings and
     * linked objects are resolved through the cache.
     */
    public static CustomFlowModel copy(Realm realm, CustomFlowModel newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        CustomFlowModel realmObject = realm.createObject(CustomFlowModel.class);
        // The source is put in the cache before its links are followed, so a nested object that
        // refers back to it is linked to this copy instead of copying it again.
        cache.put(newObject, (RealmObjectProxy)realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setWf_name(newObject.getWf_name() != null ? newObject.getWf_name() : "");
        realmObject.setRemark(newObject.getRemark() != null ? newObject.getRemark() : "");

        FilesModel fileObj = newObject.getFile();
        if (fileObj != null) {
            // A linked object already copied in this pass is reused from the cache, so an object
            // shared by several parents becomes one row rather than several.
            FilesModel cachefile = (FilesModel) cache.get(fileObj);
            if (cachefile != null) {
                realmObject.setFile(cachefile);
            } else {
                realmObject.setFile(FilesModelRealmProxy.copyOrUpdate(realm, fileObj, update, cache));
            }
        }
        realmObject.setState(newObject.getState());
        realmObject.setLevel(newObject.getLevel());
        realmObject.setType(newObject.getType() != null ? newObject.getType() : "");
        realmObject.setAuditor_modify(newObject.getAuditor_modify());

        RealmList<EntrysModel> entrysList = newObject.getEntrys();
        // A null source list adds nothing; otherwise items are appended to the new row's empty
        // list in source order.
        if (entrysList != null) {
            RealmList<EntrysModel> entrysRealmList = realmObject.getEntrys();
            for (int i = 0; i < entrysList.size(); i++) {
                EntrysModel entrysItem = entrysList.get(i);
                EntrysModel cacheentrys = (EntrysModel) cache.get(entrysItem);
                if (cacheentrys != null) {
                    entrysRealmList.add(cacheentrys);
                } else {
                    entrysRealmList.add(EntrysModelRealmProxy.copyOrUpdate(realm, entrysList.get(i), update, cache));
                }
            }
        }

        RealmList<FieldsModel> fieldsList = newObject.getFields();
        if (fieldsList != null) {
            RealmList<FieldsModel> fieldsRealmList = realmObject.getFields();
            for (int i = 0; i < fieldsList.size(); i++) {
                FieldsModel fieldsItem = fieldsList.get(i);
                FieldsModel cachefields = (FieldsModel) cache.get(fieldsItem);
                if (cachefields != null) {
                    fieldsRealmList.add(cachefields);
                } else {
                    fieldsRealmList.add(FieldsModelRealmProxy.copyOrUpdate(realm, fieldsList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Overwrites every property of an existing row from newObject, passing true as the update flag
     * to every nested copyOrUpdate.
     */
    static CustomFlowModel update(Realm realm, CustomFlowModel realmObject, CustomFlowModel newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setId(newObject.getId());
        realmObject.setWf_name(newObject.getWf_name() != null ? newObject.getWf_name() : "");
        realmObject.setRemark(newObject.getRemark() != null ? newObject.getRemark() : "");
        FilesModel fileObj = newObject.getFile();
        if (fileObj != null) {
            FilesModel cachefile = (FilesModel) cache.get(fileObj);
            if (cachefile != null) {
                realmObject.setFile(cachefile);
            } else {
                realmObject.setFile(FilesModelRealmProxy.copyOrUpdate(realm, fileObj, true, cache));
            }
        } else {
            // Unlike copy, a null file in the source clears the existing link instead of leaving
            // it.
            realmObject.setFile(null);
        }
        realmObject.setState(newObject.getState());
        realmObject.setLevel(newObject.getLevel());
        realmObject.setType(newObject.getType() != null ? newObject.getType() : "");
        realmObject.setAuditor_modify(newObject.getAuditor_modify());
        RealmList<EntrysModel> entrysList = newObject.getEntrys();
        RealmList<EntrysModel> entrysRealmList = realmObject.getEntrys();
        // The stored list is cleared before appending, so the result holds only the source items;
        // a null source list leaves it empty.
        entrysRealmList.clear();
        if (entrysList != null) {
            for (int i = 0; i < entrysList.size(); i++) {
                EntrysModel entrysItem = entrysList.get(i);
                EntrysModel cacheentrys = (EntrysModel) cache.get(entrysItem);
                if (cacheentrys != null) {
                    entrysRealmList.add(cacheentrys);
                } else {
                    entrysRealmList.add(EntrysModelRealmProxy.copyOrUpdate(realm, entrysList.get(i), true, cache));
                }
            }
        }
        RealmList<FieldsModel> fieldsList = newObject.getFields();
        RealmList<FieldsModel> fieldsRealmList = realmObject.getFields();
        fieldsRealmList.clear();
        if (fieldsList != null) {
            for (int i = 0; i < fieldsList.size(); i++) {
                FieldsModel fieldsItem = fieldsList.get(i);
                FieldsModel cachefields = (FieldsModel) cache.get(fieldsItem);
                if (cachefields != null) {
                    fieldsRealmList.add(cachefields);
                } else {
                    fieldsRealmList.add(FieldsModelRealmProxy.copyOrUpdate(realm, fieldsList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // A detached or deleted object is not read at all, so toString never touches an invalid
        // row.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CustomFlowModel = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wf_name:");
        stringBuilder.append(getWf_name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remark:");
        stringBuilder.append(getRemark());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{file:");
        // Linked objects are shown only by type name or "null", so nested rows are not printed.
        stringBuilder.append(getFile() != null ? "FilesModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{state:");
        stringBuilder.append(getState());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{level:");
        stringBuilder.append(getLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{auditor_modify:");
        stringBuilder.append(getAuditor_modify());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entrys:");
        // Lists are shown as their size, e.g. three entries print as RealmList<EntrysModel>[3].
        stringBuilder.append("RealmList<EntrysModel>[").append(getEntrys().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fields:");
        stringBuilder.append("RealmList<FieldsModel>[").append(getFields().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines path, table name and row index with the usual 17 and 31 multipliers, matching the
     * fields compared in equals.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its halves; an index of 5 contributes 5,
        // since its upper half is zero.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another instance of this proxy class can be equal, so a plain unmanaged
        // CustomFlowModel never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        CustomFlowModelRealmProxy aCustomFlowModel = (CustomFlowModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aCustomFlowModel.realm.getPath();
        // Paths are compared null-safely: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aCustomFlowModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path, same table and same row index mean the same stored object, even for two
        // different proxy instances.
        if (row.getIndex() != aCustomFlowModel.row.getIndex()) return false;

        return true;
    }

}
