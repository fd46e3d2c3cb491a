/*
 * Backs a HomePageToDayModel with one row of the class_HomePageToDayModel table. Each getter and
 * setter reads or writes a column of the inherited row, using column indices held in static fields
 * that only validateTable fills, so validateTable must run against the schema before any accessor
 * is used. initTable creates the table, and any missing linked tables, when it is absent. Objects
 * enter the Realm through a JSON object, streamed JSON, or a copy of another instance, and each
 * route recurses into the proxies of the linked UserModel, task and work-plan types. Equality and
 * hashing depend on Realm path, table name and row index, not on field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.HomePageToDayModel;
import com.jw.iworker.db.model.HomeToDayTaskModel;
import com.jw.iworker.db.model.HomeToDayWorkPlanModel;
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

public class HomePageToDayModelRealmProxy extends HomePageToDayModel
        implements RealmObjectProxy {

    /**
     * Column positions of each field. They are static, so every proxy instance shares them and
     * each validateTable call overwrites them. Until validateTable runs they hold the default 0.
     */
    private static long INDEX_ID;
    private static long INDEX_USERMODEL;
    private static long INDEX_MHOMETODAYTASKMODELLIST;
    private static long INDEX_MWORKPLANMODELLIST;
    /**
     * Map from field name to column index, built by validateTable. It is null before that, and
     * getColumnIndices hands back that null.
     */
    private static Map<String, Long> columnIndices;

    private static final String FIELD_NAME_ID = "id";
    private static final String FIELD_NAME_USER_MODEL = "userModel";
    private static final String FIELD_NAME_M_HOME_TO_DAY_TASK_MODEL_LIST = "mHomeToDayTaskModelList";
    private static final String FIELD_NAME_M_WORK_PLAN_MODEL_LIST = "mWorkPlanModelList";
    /**
     * Field names in the same order in which initTable creates the columns. The list is wrapped as
     * unmodifiable, so callers of getFieldNames cannot alter it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add(FIELD_NAME_ID);
        fieldNames.add(FIELD_NAME_USER_MODEL);
        fieldNames.add(FIELD_NAME_M_HOME_TO_DAY_TASK_MODEL_LIST);
        fieldNames.add(FIELD_NAME_M_WORK_PLAN_MODEL_LIST);
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    @SuppressWarnings("cast")
    public int getId() {
        realm.checkIfValid();
        // The column is an INTEGER (long) column. The value is narrowed back to int, which loses
        // nothing for values written through setId.
        return (int) row.getLong(INDEX_ID);
    }

    @Override
    public void setId(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, (long) value);
    }

    @Override
    public UserModel getUserModel() {
        // An empty link column means no UserModel is attached, so null is returned instead of
        // building an object for a row.
        if (row.isNullLink(INDEX_USERMODEL))
            return null;
        // Builds a UserModel accessor for the row index stored in the link column.
        return realm.get(UserModel.class, row.getLink(INDEX_USERMODEL));
    }

    @Override
    public void setUserModel(UserModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_USERMODEL);
            return;
        }
        // Only the target's row index is stored, so value must already have a row in the UserModel
        // table.
        row.setLink(INDEX_USERMODEL, value.row.getIndex());
    }

    @Override
    public RealmList<HomeToDayTaskModel> getmHomeToDayTaskModelList() {
        // Each call wraps the live link list in a new RealmList. Adding or removing through the
        // result writes straight to this row's links.
        return new RealmList<HomeToDayTaskModel>(HomeToDayTaskModel.class, row.getLinkList(INDEX_MHOMETODAYTASKMODELLIST), realm);
    }

    @Override
    public void setmHomeToDayTaskModelList(RealmList<HomeToDayTaskModel> value) {
        LinkView links = row.getLinkList(INDEX_MHOMETODAYTASKMODELLIST);
        // A null argument leaves the existing links untouched; it does not empty the list.
        if (value == null) {
            return;
        }
        // A non-null argument replaces the whole list: it is cleared, then each item's row index
        // is appended in order. A repeated item is added once per occurrence, so duplicates stay.
        links.clear();
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    public RealmList<HomeToDayWorkPlanModel> getmWorkPlanModelList() {
        return new RealmList<HomeToDayWorkPlanModel>(HomeToDayWorkPlanModel.class, row.getLinkList(INDEX_MWORKPLANMODELLIST), realm);
    }

    @Override
    public void setmWorkPlanModelList(RealmList<HomeToDayWorkPlanModel> value) {
        LinkView links = row.getLinkList(INDEX_MWORKPLANMODELLIST);
        if (value == null) {
            return;
        }
        links.clear();
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Creates the table with its four columns when it is absent, and returns the existing table
     * otherwise. In a fresh table the columns end up at indices 0 to 3 in FIELD_NAMES order.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_HomePageToDayModel")) {
            Table table = transaction.getTable("class_HomePageToDayModel");
            table.addColumn(ColumnType.INTEGER, FIELD_NAME_ID);
            // A link column needs its target Table object, so a missing UserModel table is created
            // before the link is added. The two list columns below follow the same rule.
            if (!transaction.hasTable("class_UserModel")) {
                UserModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, FIELD_NAME_USER_MODEL, transaction.getTable("class_UserModel"));
            if (!transaction.hasTable("class_HomeToDayTaskModel")) {
                HomeToDayTaskModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, FIELD_NAME_M_HOME_TO_DAY_TASK_MODEL_LIST, transaction.getTable("class_HomeToDayTaskModel"));
            if (!transaction.hasTable("class_HomeToDayWorkPlanModel")) {
                HomeToDayWorkPlanModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, FIELD_NAME_M_WORK_PLAN_MODEL_LIST, transaction.getTable("class_HomeToDayWorkPlanModel"));
            // The id column gets a search index and becomes the primary key. validateTable later
            // requires both.
            table.addSearchIndex(table.getColumnIndex(FIELD_NAME_ID));
            table.setPrimaryKey(FIELD_NAME_ID);
            return table;
        }
        // An existing table is returned as it stands. Its shape is checked by validateTable, not
        // here.
        return transaction.getTable("class_HomePageToDayModel");
    }

    /**
     * Throws RealmMigrationNeededException on the first mismatch between the stored table and this
     * model. On the way it records the column indices the accessors depend on.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_HomePageToDayModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The HomePageToDayModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_HomePageToDayModel");
        // The column count must be exactly 4, so an extra column fails just as a missing one does.
        if (table.getColumnCount() != 4) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 4 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Collects the name and type of columns 0 to 3 so that each field's type can be checked by
        // name below.
        for (long i = 0; i < 4; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex reports an absent column as -1.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type HomePageToDayModel");
            }
            columnIndices.put(fieldName, index);
        }
        // The static indices are assigned here, before the type checks below, so they are already
        // set even if a later check throws.
        INDEX_ID = table.getColumnIndex(FIELD_NAME_ID);
        INDEX_USERMODEL = table.getColumnIndex(FIELD_NAME_USER_MODEL);
        INDEX_MHOMETODAYTASKMODELLIST = table.getColumnIndex(FIELD_NAME_M_HOME_TO_DAY_TASK_MODEL_LIST);
        INDEX_MWORKPLANMODELLIST = table.getColumnIndex(FIELD_NAME_M_WORK_PLAN_MODEL_LIST);

        if (!columnTypes.containsKey(FIELD_NAME_ID)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        }
        if (columnTypes.get(FIELD_NAME_ID) != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id'");
        }
        // The primary key must be the id column itself, not merely some key.
        if (table.getPrimaryKey() != table.getColumnIndex(FIELD_NAME_ID)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex(FIELD_NAME_ID))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        if (!columnTypes.containsKey(FIELD_NAME_USER_MODEL)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'userModel'");
        }
        if (columnTypes.get(FIELD_NAME_USER_MODEL) != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UserModel' for field 'userModel'");
        }
        if (!transaction.hasTable("class_UserModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UserModel' for field 'userModel'");
        }
        Table table_2 = transaction.getTable("class_UserModel");
        // The link column's target table must have the same schema as class_UserModel. The same
        // check is repeated for each list column below.
        if (!table.getLinkTarget(INDEX_USERMODEL).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'userModel': '" + table.getLinkTarget(INDEX_USERMODEL).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        if (!columnTypes.containsKey(FIELD_NAME_M_HOME_TO_DAY_TASK_MODEL_LIST)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'mHomeToDayTaskModelList'");
        }
        if (columnTypes.get(FIELD_NAME_M_HOME_TO_DAY_TASK_MODEL_LIST) != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'HomeToDayTaskModel' for field 'mHomeToDayTaskModelList'");
        }
        if (!transaction.hasTable("class_HomeToDayTaskModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_HomeToDayTaskModel' for field 'mHomeToDayTaskModelList'");
        }
        Table table_3 = transaction.getTable("class_HomeToDayTaskModel");
        if (!table.getLinkTarget(INDEX_MHOMETODAYTASKMODELLIST).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'mHomeToDayTaskModelList': '" + table.getLinkTarget(INDEX_MHOMETODAYTASKMODELLIST).getName() + "' expected - was '" + table_3.getName() + "'");
        }
        if (!columnTypes.containsKey(FIELD_NAME_M_WORK_PLAN_MODEL_LIST)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'mWorkPlanModelList'");
        }
        if (columnTypes.get(FIELD_NAME_M_WORK_PLAN_MODEL_LIST) != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'HomeToDayWorkPlanModel' for field 'mWorkPlanModelList'");
        }
        if (!transaction.hasTable("class_HomeToDayWorkPlanModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_HomeToDayWorkPlanModel' for field 'mWorkPlanModelList'");
        }
        Table table_4 = transaction.getTable("class_HomeToDayWorkPlanModel");
        if (!table.getLinkTarget(INDEX_MWORKPLANMODELLIST).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'mWorkPlanModelList': '" + table.getLinkTarget(INDEX_MWORKPLANMODELLIST).getName() + "' expected - was '" + table_4.getName() + "'");
        }
    }

    public static String getTableName() {
        return "class_HomePageToDayModel";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * With update true and a non-null id, this reuses the row holding that id. Otherwise, or when
     * no row matches, it creates a new object. It then copies every field present in the JSON.
     */
    public static HomePageToDayModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        HomePageToDayModel obj = null;
        if (update) {
            Table table = realm.getTable(HomePageToDayModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            // JSONObject.isNull is true both for a missing key and for a JSON null, so either case
            // skips the lookup.
            if (!json.isNull("id")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                // -1 means no row has this id, so obj stays null and a new object is created
                // below.
                if (rowIndex != -1) {
                    obj = new HomePageToDayModelRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            obj = realm.createObject(HomePageToDayModel.class);
        }

        if (!json.isNull("id")) {
            // For example, "id": 7 stores 7. A missing or null id leaves the column at whatever
            // value the row already has.
            obj.setId((int) json.getInt("id"));
        }
        if (!json.isNull("userModel")) {
            // The nested object goes through its own proxy with the same update flag, so it too
            // may reuse a row found by its key.
            UserModel userModelObj = UserModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("userModel"), update);
            obj.setUserModel(userModelObj);
        }
        if (!json.isNull("mHomeToDayTaskModelList")) {
            // A present list key clears the stored links first, so the JSON list replaces the
            // stored one. For example, stored [a, b] with a one-item JSON array ends as just that
            // item. An absent or null key leaves the list unchanged.
            obj.getmHomeToDayTaskModelList().clear();
            JSONArray array = json.getJSONArray("mHomeToDayTaskModelList");
            for (int i = 0; i < array.length(); i++) {
                HomeToDayTaskModel item = HomeToDayTaskModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getmHomeToDayTaskModelList().add(item);
            }
        }
        if (!json.isNull("mWorkPlanModelList")) {
            obj.getmWorkPlanModelList().clear();
            JSONArray array = json.getJSONArray("mWorkPlanModelList");
            for (int i = 0; i < array.length(); i++) {
                HomeToDayWorkPlanModel item = HomeToDayWorkPlanModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getmWorkPlanModelList().add(item);
            }
        }
        return obj;
    }

    /**
     * Always creates a new object, with no lookup by id, and fills it as the reader advances
     * through the object's keys.
     */
    public static HomePageToDayModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        HomePageToDayModel obj = realm.createObject(HomePageToDayModel.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // null values fall through to skipValue()
            if (name.equals("id") && reader.peek() != JsonToken.NULL) {
                obj.setId((int) reader.nextInt());
            } else if (name.equals("userModel") && reader.peek() != JsonToken.NULL) {
                UserModel userModelObj = UserModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setUserModel(userModelObj);
            } else if (name.equals("mHomeToDayTaskModelList") && reader.peek() != JsonToken.NULL) {
                // The object is new, so items are appended to an empty list and no clear is
                // needed.
                reader.beginArray();
                while (reader.hasNext()) {
                    HomeToDayTaskModel item = HomeToDayTaskModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getmHomeToDayTaskModelList().add(item);
                }
                reader.endArray();
            } else if (name.equals("mWorkPlanModelList") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    HomeToDayWorkPlanModel item = HomeToDayWorkPlanModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getmWorkPlanModelList().add(item);
                }
                reader.endArray();
            } else {
                // Unknown keys and null values are skipped whole, which keeps the reader
                // positioned at the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }


    /**
     * Returns an object stored in the given Realm. It either reuses the one passed, updates the
     * row already holding its id, or copies it into a new row. The cache maps each source object
     * to its stored counterpart across the whole recursive copy.
     */
    public static HomePageToDayModel copyOrUpdate(Realm realm, HomePageToDayModel object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // An object already attached to a Realm with the same path is returned as is, without
        // copying.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        HomePageToDayModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(HomePageToDayModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Looks up the row whose primary key equals the source id.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1) {
                realmObject = new HomePageToDayModelRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The source is registered before update runs, so nested references back to it
                // resolve to this row instead of recursing again.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row holds this id, so the object is copied instead of updated.
                canUpdate = false;
            }
        }

        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source id, then copies the link and the lists, recursing
     * through the cache.
     */
    public static HomePageToDayModel copy(Realm realm, HomePageToDayModel newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        HomePageToDayModel realmObject = realm.createObject(HomePageToDayModel.class, Integer.valueOf(newObject.getId()));
        // Caching before the links are copied lets a cycle that leads back to newObject end at
        // realmObject.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        realmObject.setId(newObject.getId());

        UserModel userModelObj = newObject.getUserModel();
        if (userModelObj != null) {
            // A linked object already copied earlier in this pass is reused instead of being
            // copied again.
            UserModel cacheuserModel = (UserModel) cache.get(userModelObj);
            if (cacheuserModel != null) {
                realmObject.setUserModel(cacheuserModel);
            } else {
                realmObject.setUserModel(UserModelRealmProxy.copyOrUpdate(realm, userModelObj, update, cache));
            }
        }

        RealmList<HomeToDayTaskModel> mHomeToDayTaskModelListList = newObject.getmHomeToDayTaskModelList();
        // A null source list adds nothing; the new row's list stays empty.
        if (mHomeToDayTaskModelListList != null) {
            RealmList<HomeToDayTaskModel> mHomeToDayTaskModelListRealmList = realmObject.getmHomeToDayTaskModelList();
            // Items are appended in source order. For example, source [t1, t2] with t1 already
            // cached gives [cached t1, fresh copy of t2].
            for (int i = 0; i < mHomeToDayTaskModelListList.size(); i++) {
                HomeToDayTaskModel mHomeToDayTaskModelListItem = mHomeToDayTaskModelListList.get(i);
                HomeToDayTaskModel cachemHomeToDayTaskModelList = (HomeToDayTaskModel) cache.get(mHomeToDayTaskModelListItem);
                if (cachemHomeToDayTaskModelList != null) {
                    mHomeToDayTaskModelListRealmList.add(cachemHomeToDayTaskModelList);
                } else {
                    mHomeToDayTaskModelListRealmList.add(HomeToDayTaskModelRealmProxy.copyOrUpdate(realm, mHomeToDayTaskModelListList.get(i), update, cache));
                }
            }
        }

        RealmList<HomeToDayWorkPlanModel> mWorkPlanModelListList = newObject.getmWorkPlanModelList();
        if (mWorkPlanModelListList != null) {
            RealmList<HomeToDayWorkPlanModel> mWorkPlanModelListRealmList = realmObject.getmWorkPlanModelList();
            for (int i = 0; i < mWorkPlanModelListList.size(); i++) {
                HomeToDayWorkPlanModel mWorkPlanModelListItem = mWorkPlanModelListList.get(i);
                HomeToDayWorkPlanModel cachemWorkPlanModelList = (HomeToDayWorkPlanModel) cache.get(mWorkPlanModelListItem);
                if (cachemWorkPlanModelList != null) {
                    mWorkPlanModelListRealmList.add(cachemWorkPlanModelList);
                } else {
                    mWorkPlanModelListRealmList.add(HomeToDayWorkPlanModelRealmProxy.copyOrUpdate(realm, mWorkPlanModelListList.get(i), update, cache));
                }
            }
        }

        return realmObject;
    }

    /**
     * Overwrites the link and both lists of a row already found by id. The id itself is not
     * written because the row was located by it.
     */
    static HomePageToDayModel update(Realm realm, HomePageToDayModel realmObject, HomePageToDayModel newObject, Map<RealmObject, RealmObjectProxy> cache) {
        UserModel userModelObj = newObject.getUserModel();
        if (userModelObj != null) {
            UserModel cacheuserModel = (UserModel) cache.get(userModelObj);
            if (cacheuserModel != null) {
                realmObject.setUserModel(cacheuserModel);
            } else {
                realmObject.setUserModel(UserModelRealmProxy.copyOrUpdate(realm, userModelObj, true, cache));
            }
        } else {
            // A null source link empties the stored link. copy, by contrast, leaves a new row's
            // link unset.
            realmObject.setUserModel(null);
        }

        RealmList<HomeToDayTaskModel> mHomeToDayTaskModelListList = newObject.getmHomeToDayTaskModelList();
        RealmList<HomeToDayTaskModel> mHomeToDayTaskModelListRealmList = realmObject.getmHomeToDayTaskModelList();
        // The list is cleared before the null check, so a null source list leaves the stored list
        // empty rather than unchanged.
        mHomeToDayTaskModelListRealmList.clear();
        if (mHomeToDayTaskModelListList != null) {
            for (int i = 0; i < mHomeToDayTaskModelListList.size(); i++) {
                HomeToDayTaskModel mHomeToDayTaskModelListItem = mHomeToDayTaskModelListList.get(i);
                HomeToDayTaskModel cachemHomeToDayTaskModelList = (HomeToDayTaskModel) cache.get(mHomeToDayTaskModelListItem);
                if (cachemHomeToDayTaskModelList != null) {
                    mHomeToDayTaskModelListRealmList.add(cachemHomeToDayTaskModelList);
                } else {
                    // Nested objects are always passed with update true here, so they too are
                    // matched by their keys.
                    mHomeToDayTaskModelListRealmList.add(HomeToDayTaskModelRealmProxy.copyOrUpdate(realm, mHomeToDayTaskModelListList.get(i), true, cache));
                }
            }
        }

        RealmList<HomeToDayWorkPlanModel> mWorkPlanModelListList = newObject.getmWorkPlanModelList();
        RealmList<HomeToDayWorkPlanModel> mWorkPlanModelListRealmList = realmObject.getmWorkPlanModelList();
        mWorkPlanModelListRealmList.clear();
        if (mWorkPlanModelListList != null) {
            for (int i = 0; i < mWorkPlanModelListList.size(); i++) {
                HomeToDayWorkPlanModel mWorkPlanModelListItem = mWorkPlanModelListList.get(i);
                HomeToDayWorkPlanModel cachemWorkPlanModelList = (HomeToDayWorkPlanModel) cache.get(mWorkPlanModelListItem);
                if (cachemWorkPlanModelList != null) {
                    mWorkPlanModelListRealmList.add(cachemWorkPlanModelList);
                } else {
                    mWorkPlanModelListRealmList.add(HomeToDayWorkPlanModelRealmProxy.copyOrUpdate(realm, mWorkPlanModelListList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object prints a fixed text instead of reading its row.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("HomePageToDayModel = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userModel:");
        // A linked object is shown only by its type name, or by null, so printing never walks into
        // linked rows.
        stringBuilder.append(getUserModel() != null ? "UserModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mHomeToDayTaskModelList:");
        // Lists are shown only by their size; for example, three tasks print as
        // RealmList<HomeToDayTaskModel>[3].
        stringBuilder.append("RealmList<HomeToDayTaskModel>[").append(getmHomeToDayTaskModelList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mWorkPlanModelList:");
        stringBuilder.append("RealmList<HomeToDayWorkPlanModel>[").append(getmWorkPlanModelList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash is built from the same three values that equals compares, so equal proxies
        // always hash alike.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long row index into an int. Row 5 gives 5, and row 2^32 gives (2^32 ^ 1) cast
        // to int, which is 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another instance of exactly this proxy class can be equal.
        if (o == null || getClass() != o.getClass()) return false;

        HomePageToDayModelRealmProxy aHomePageToDayModel = (HomePageToDayModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aHomePageToDayModel.realm.getPath();
        // Null-safe comparison of the two Realm paths: two null paths match, and a null path never
        // matches a non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aHomePageToDayModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same Realm path, same table and same row index means both proxies point at one stored
        // object.
        if (row.getIndex() != aHomePageToDayModel.row.getIndex()) return false;

        return true;
    }

}
