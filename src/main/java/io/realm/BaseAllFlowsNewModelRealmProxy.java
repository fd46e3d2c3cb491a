/*
 * Binds a BaseAllFlowsNewModel object to a row of the "class_BaseAllFlowsNewModel" table, so every
 * getter and setter reads or writes a native column through a stored column index rather than a
 * Java field. initTable creates the table and its five columns, creating the linked
 * BaseAllEntrysModel table first when it is absent. validateTable checks an existing table's
 * column count, names, types and link target, and fills the static indices that all accessors
 * depend on, so it has to run before any field is read or written. Objects enter a Realm from a
 * JSONObject, from a JsonReader stream, or by copying another object, and nested entrys are handed
 * to BaseAllEntrysModelRealmProxy. Two proxies are equal and hash alike when they share a Realm
 * path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.BaseAll.BaseAllEntrysModel;
import com.jw.iworker.db.model.BaseAll.BaseAllFlowsNewModel;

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

@SuppressWarnings("all")
public class BaseAllFlowsNewModelRealmProxy extends BaseAllFlowsNewModel
    implements RealmObjectProxy {

    /**
     * Column positions shared by every proxy of this class; they are assigned only in
     * validateTable and stay 0 until then.
     */
    private static long INDEX_ENTRYS;
    private static long INDEX_LEVEL;
    private static long INDEX_PAY_ORG;
    private static long INDEX_TYPE;
    private static long INDEX_WF_NAME;
    /**
     * Name-to-index map that validateTable rebuilds and getColumnIndices returns; it is null
     * before the first validation.
     */
    private static Map<String, Long> columnIndices;
    private static final List<String> FIELD_NAMES;
    static {
        // The names are in the same order as the columns initTable adds, and the list is wrapped
        // as unmodifiable so callers of getFieldNames cannot change the names validateTable looks
        // up.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("entrys");
        fieldNames.add("level");
        fieldNames.add("type");
        fieldNames.add("pay_org");
        fieldNames.add("wf_name");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public RealmList<BaseAllEntrysModel> getEntrys() {
        // Each call wraps the row's link list in a new RealmList, so adding or removing through it
        // writes straight to the database.
        return new RealmList<BaseAllEntrysModel>(BaseAllEntrysModel.class, row.getLinkList(INDEX_ENTRYS), realm);
    }

    @Override
    public void setEntrys(RealmList<BaseAllEntrysModel> value) {
        // A null value leaves the current links untouched; otherwise the links are cleared and
        // rebuilt from each element's row index, so every element needs a backing row in the
        // linked table.
        LinkView links = row.getLinkList(INDEX_ENTRYS);
        if (value != null) {
            links.clear();
            for (RealmObject linkedObject : value) {
                links.add(linkedObject.row.getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    public int getLevel() {
        // checkIfValid runs before each access so that an unusable Realm fails here rather than
        // inside the native row call.
        realm.checkIfValid();
        // The column holds a long and the cast keeps only its low 32 bits, so a stored 4294967301
        // (2^32 + 5) would read back as 5.
        return (int) row.getLong(INDEX_LEVEL);
    }

    public void setLevel(int value) {
        realm.checkIfValid();
        // Widening int to long loses nothing, so any int written here reads back unchanged through
        // getLevel.
        row.setLong(INDEX_LEVEL, (long) value);
    }

    @SuppressWarnings("cast")
    public String getType() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_TYPE);
    }

    public void setType(String value) {
        realm.checkIfValid();
        // The value goes to the row as given; the copy and JSON paths replace null with "" before
        // they call this setter.
        row.setString(INDEX_TYPE, value);
    }

    @SuppressWarnings("cast")
    public int getPay_org() {
        realm.checkIfValid();
        // Same long-to-int narrowing as getLevel applies to pay_org.
        return (int) row.getLong(INDEX_PAY_ORG);
    }

    public void setPay_org(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_PAY_ORG, (long) value);
    }

    @SuppressWarnings("cast")
    public String getWf_name() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_WF_NAME);
    }

    public void setWf_name(String value) {
        realm.checkIfValid();
        // As with setType, callers in this class pass "" instead of null.
        row.setString(INDEX_WF_NAME, value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // The table is created only when hasTable reports it absent; getTable then yields the new,
        // empty table that the columns are added to.
        if (!transaction.hasTable("class_BaseAllFlowsNewModel")) {
            Table table = transaction.getTable("class_BaseAllFlowsNewModel");
            // A link column needs its target table to exist, so the BaseAllEntrysModel table is
            // created first when missing.
            if (!transaction.hasTable("class_BaseAllEntrysModel")) {
                BaseAllEntrysModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "entrys", transaction.getTable("class_BaseAllEntrysModel"));
            // Columns are added in FIELD_NAMES order, which gives a fresh table the indices 0 to
            // 4.
            table.addColumn(ColumnType.INTEGER, "level");
            table.addColumn(ColumnType.STRING, "type");
            table.addColumn(ColumnType.INTEGER, "pay_org");
            table.addColumn(ColumnType.STRING, "wf_name");
            table.setPrimaryKey("");
            return table;
        }
        // An existing table is returned without looking at its columns; checking them is left to
        // validateTable.
        return transaction.getTable("class_BaseAllFlowsNewModel");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_BaseAllFlowsNewModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The BaseAllFlowsNewModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_BaseAllFlowsNewModel");
        // The count must match exactly, so a table with an extra column fails even when all five
        // expected names exist.
        final long expectedColumnCount = 5;
        if (table.getColumnCount() != expectedColumnCount) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected " + expectedColumnCount + " but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Because the count is exactly 5, this loop records the name and type of every column in
        // the table.
        for (long i = 0; i < expectedColumnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The map is replaced at this point, so if a later check throws it holds only the names
        // found before the failure.
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex returns -1 for a name the table does not have.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type BaseAllFlowsNewModel");
            }
            columnIndices.put(fieldName, index);
        }
        // The static indices are assigned before the type checks below, so they are updated even
        // if a type check then throws.
        INDEX_ENTRYS = table.getColumnIndex("entrys");
        INDEX_LEVEL = table.getColumnIndex("level");
        INDEX_TYPE = table.getColumnIndex("type");
        INDEX_PAY_ORG = table.getColumnIndex("pay_org");
        INDEX_WF_NAME = table.getColumnIndex("wf_name");

        // Validate Link types
        if (!columnTypes.containsKey("entrys")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'entrys'");
        }
        // entrys must be a LINK_LIST column, not a single link or a plain value.
        if (columnTypes.get("entrys") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'BaseAllEntrysModel' for field 'entrys'");
        }
        if (!transaction.hasTable("class_BaseAllEntrysModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_BaseAllEntrysModel' for field 'entrys'");
        }
        Table table_1 = transaction.getTable("class_BaseAllEntrysModel");
        // Beyond the column type, the table the column links to must have the same schema as the
        // BaseAllEntrysModel table in this Realm.
        if (!table.getLinkTarget(INDEX_ENTRYS).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'entrys': '" + table.getLinkTarget(INDEX_ENTRYS).getName() + "' expected - was '" + table_1.getName() + "'");
        }
        if (!columnTypes.containsKey("level")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'level'");
        }
        // The remaining fields follow one pattern: int fields need INTEGER columns and String
        // fields need STRING columns.
        if (columnTypes.get("level") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'level'");
        }
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'type'");
        }
        if (columnTypes.get("type") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'type'");
        }
        if (!columnTypes.containsKey("pay_org")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'pay_org'");
        }
        if (columnTypes.get("pay_org") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'pay_org'");
        }
        if (!columnTypes.containsKey("wf_name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'wf_name'");
        }
        if (columnTypes.get("wf_name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'wf_name'");
        }
    }

    public static String getTableName() {
        return "class_BaseAllFlowsNewModel";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String, Long> getColumnIndices() {
        // The field itself is returned, so callers see whatever map the most recent validateTable
        // built.
        return columnIndices;
    }

    public static BaseAllFlowsNewModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // A new row is created on every call; the update flag is only passed on to the nested
        // entrys.
        BaseAllFlowsNewModel obj = realm.createObject(BaseAllFlowsNewModel.class);
        // isNull is true both for a missing key and for an explicit JSON null, so either case
        // leaves the list as created.
        if (!json.isNull("entrys")) {
            obj.getEntrys().clear();
            JSONArray array = json.getJSONArray("entrys");
            for (int i = 0; i < array.length(); i++) {
                // Each array element has to be a JSON object; getJSONObject throws JSONException
                // for any other value.
                BaseAllEntrysModel item = BaseAllEntrysModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getEntrys().add(item);
            }
        }
        // A missing or null level leaves the column as the new row was created; getInt throws
        // JSONException when the value cannot be read as an int.
        if (!json.isNull("level")) {
            obj.setLevel(json.getInt("level"));
        }
        // String fields use has before isNull: a missing key leaves the field untouched, while
        // {"type":null} stores "".
        if (json.has("type")) {
            if (json.isNull("type")) {
                obj.setType("");
            } else {
                obj.setType(json.getString("type"));
            }
        }
        if (!json.isNull("pay_org")) {
            obj.setPay_org(json.getInt("pay_org"));
        }
        if (json.has("wf_name")) {
            if (json.isNull("wf_name")) {
                obj.setWf_name("");
            } else {
                obj.setWf_name(json.getString("wf_name"));
            }
        }
        return obj;
    }

    public static BaseAllFlowsNewModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        BaseAllFlowsNewModel obj = realm.createObject(BaseAllFlowsNewModel.class);
        // Exactly one JSON object is read from the reader's current position, and unknown keys are
        // skipped, so the reader ends just past that object.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null entrys fails this condition and falls through to the final skipValue, leaving
            // the list empty.
            if (name.equals("entrys") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    // Each nested call consumes one complete element object before hasNext is
                    // checked again.
                    obj.getEntrys().add(BaseAllEntrysModelRealmProxy.createUsingJsonStream(realm, reader));
                }
                reader.endArray();
            } else if (name.equals("level") && reader.peek() != JsonToken.NULL) {
                obj.setLevel(reader.nextInt());
            } else if (name.equals("type")) {
                // A null token still has to be consumed, hence skipValue after storing "".
                if (reader.peek() == JsonToken.NULL) {
                    obj.setType("");
                    reader.skipValue();
                } else {
                    obj.setType(reader.nextString());
                }
            } else if (name.equals("pay_org") && reader.peek() != JsonToken.NULL) {
                // A null pay_org is skipped in the final branch, so the column keeps the new row's
                // value.
                obj.setPay_org(reader.nextInt());
            } else if (name.equals("wf_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setWf_name("");
                    reader.skipValue();
                } else {
                    obj.setWf_name(reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    public static BaseAllFlowsNewModel copyOrUpdate(Realm realm, BaseAllFlowsNewModel object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // An object already held by a Realm with the same path is returned as is; any other
        // object, including one with no Realm, is copied into a new row.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static BaseAllFlowsNewModel copy(Realm realm, BaseAllFlowsNewModel newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        BaseAllFlowsNewModel realmObject = realm.createObject(BaseAllFlowsNewModel.class);
        // The copy is recorded in the cache before its links are copied, so later lookups for
        // newObject during this copy resolve to this row.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        RealmList<BaseAllEntrysModel> entrysList = newObject.getEntrys();
        if (entrysList != null) {
            RealmList<BaseAllEntrysModel> entrysRealmList = realmObject.getEntrys();
            for (int i = 0; i < entrysList.size(); i++) {
                BaseAllEntrysModel entrysItem = entrysList.get(i);
                // An item already recorded in the cache is linked again instead of copied, so a
                // source object met twice points to one row.
                BaseAllEntrysModel cacheentrys = (BaseAllEntrysModel) cache.get(entrysItem);
                if (cacheentrys != null) {
                    entrysRealmList.add(cacheentrys);
                } else {
                    entrysRealmList.add(BaseAllEntrysModelRealmProxy.copyOrUpdate(realm, entrysList.get(i), update, cache));
                }
            }
        }

        realmObject.setLevel(newObject.getLevel());
        // A null string becomes "", so copying an object whose type is null stores an empty
        // string.
        realmObject.setType(newObject.getType() != null ? newObject.getType() : "");
        realmObject.setPay_org(newObject.getPay_org());
        realmObject.setWf_name(newObject.getWf_name() != null ? newObject.getWf_name() : "");
        return realmObject;
    }

    /**
     * Overwrites an existing row from newObject; nested entries go through copyOrUpdate with
     * update set to true.
     */
    static BaseAllFlowsNewModel update(Realm realm, BaseAllFlowsNewModel realmObject, BaseAllFlowsNewModel newObject, Map<RealmObject, RealmObjectProxy> cache) {
        RealmList<BaseAllEntrysModel> entrysList = newObject.getEntrys();
        RealmList<BaseAllEntrysModel> entrysRealmList = realmObject.getEntrys();
        // The list is cleared before the null check, so a null source list leaves the row with no
        // entries, and afterwards the links match the source list in order.
        entrysRealmList.clear();
        if (entrysList != null) {
            for (int i = 0; i < entrysList.size(); i++) {
                BaseAllEntrysModel entrysItem = entrysList.get(i);
                BaseAllEntrysModel cacheentrys = (BaseAllEntrysModel) cache.get(entrysItem);
                if (cacheentrys != null) {
                    entrysRealmList.add(cacheentrys);
                } else {
                    entrysRealmList.add(BaseAllEntrysModelRealmProxy.copyOrUpdate(realm, entrysList.get(i), true, cache));
                }
            }
        }
        realmObject.setLevel(newObject.getLevel());
        realmObject.setType(newObject.getType() != null ? newObject.getType() : "");
        realmObject.setPay_org(newObject.getPay_org());
        realmObject.setWf_name(newObject.getWf_name() != null ? newObject.getWf_name() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object prints a fixed text without reading any column.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("BaseAllFlowsNewModel = [");
        stringBuilder.append("{entrys:");
        // Only the list size is printed; three entries show as
        // {entrys:RealmList<BaseAllEntrysModel>[3]}.
        stringBuilder.append("RealmList<BaseAllEntrysModel>[").append(getEntrys().size()).append("]");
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
        stringBuilder.append("{pay_org:");
        stringBuilder.append(getPay_org());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wf_name:");
        stringBuilder.append(getWf_name());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        // The same three values that equals compares are hashed, so proxies that are equal get the
        // same hash.
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The row index's high and low 32-bit halves are folded together; for row 5 this adds 5,
        // since the high half is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so only another proxy of this class can be equal.
        if (o == null || getClass() != o.getClass()) return false;

        BaseAllFlowsNewModelRealmProxy aBaseAllFlowsNewModel = (BaseAllFlowsNewModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aBaseAllFlowsNewModel.realm.getPath();
        // Paths are compared null-safely, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aBaseAllFlowsNewModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two distinct proxy instances over the same row of the same table and Realm are equal.
        if (row.getIndex() != aBaseAllFlowsNewModel.row.getIndex()) return false;

        return true;
    }

}
