/*
 * Maps TemplatesModel onto a Realm table whose three columns are link lists to the day, month and
 * week plan tables. initTable creates that table, creating the target tables first. validateTable
 * checks an existing schema and records the column indices that every accessor reads from static
 * fields, so it has to run before any getter or setter is used. Objects are built from a
 * JSONObject or a streaming JsonReader, or copied in through copyOrUpdate, copy and update. All of
 * these hand each list element to the matching element proxy, and the copy paths share one
 * identity cache. Equality and hashing rest on realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.BaseAll.PlanDayModel;
import com.jw.iworker.db.model.BaseAll.PlanMonthModel;
import com.jw.iworker.db.model.BaseAll.PlanWeekModel;
import com.jw.iworker.db.model.BaseAll.TemplatesModel;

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
 * Accessors read and write the link lists of the underlying row instead of Java fields; row and
 * realm come from RealmObject.
 */
public class TemplatesModelRealmProxy extends TemplatesModel implements RealmObjectProxy {

    /**
     * Column positions of the three link lists, shared by all instances; they hold the default 0
     * until validateTable assigns them from the actual table.
     */
    private static long INDEX_PLAN_DAY;
    private static long INDEX_PLAN_MONTH;
    private static long INDEX_PLAN_WEEK;
    /**
     * Expected column names; initTable creates columns under these same names and validateTable
     * looks each one up.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("plan_day");
        fieldNames.add("plan_month");
        fieldNames.add("plan_week");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Name-to-index map filled only by validateTable, so getColumnIndices returns null before that
     * call.
     */
    private static Map<String, Long> columnIndices;

    /**
     * Each call wraps the row's live link list in a new RealmList, so adds and removes on the
     * result write straight to the stored object.
     */
    public RealmList<PlanDayModel> getPlan_day() {
        return new RealmList<PlanDayModel>(PlanDayModel.class, row.getLinkList(INDEX_PLAN_DAY), realm);
    }

    /**
     * Replaces the stored links with the row index of each element in order; a null value leaves
     * the existing links untouched rather than clearing them.
     */
    public void setPlan_day(RealmList<PlanDayModel> value) {
        LinkView links = row.getLinkList(INDEX_PLAN_DAY);
        if (value != null) {
            links.clear();
            for (RealmObject linkedObject : value) {
                links.add(linkedObject.row.getIndex());
            }
        }
    }

    /**
     * Same live-list wrapping as getPlan_day, on the month column.
     */
    public RealmList<PlanMonthModel> getPlan_month() {
        return new RealmList<PlanMonthModel>(PlanMonthModel.class, row.getLinkList(INDEX_PLAN_MONTH), realm);
    }

    /**
     * Same replace-by-row-index rule as setPlan_day, on the month column; null is ignored.
     */
    public void setPlan_month(RealmList<PlanMonthModel> value) {
        LinkView links = row.getLinkList(INDEX_PLAN_MONTH);
        if (value != null) {
            links.clear();
            for (RealmObject linkedObject : value) {
                links.add(linkedObject.row.getIndex());
            }
        }
    }

    /**
     * Same live-list wrapping as getPlan_day, on the week column.
     */
    public RealmList<PlanWeekModel> getPlan_week() {
        return new RealmList<PlanWeekModel>(PlanWeekModel.class, row.getLinkList(INDEX_PLAN_WEEK), realm);
    }

    /**
     * Same replace-by-row-index rule as setPlan_day, on the week column; null is ignored.
     */
    public void setPlan_week(RealmList<PlanWeekModel> value) {
        LinkView links = row.getLinkList(INDEX_PLAN_WEEK);
        if (value != null) {
            links.clear();
            for (RealmObject linkedObject : value) {
                links.add(linkedObject.row.getIndex());
            }
        }
    }

    /**
     * Creates the table and its three link-list columns when absent, or returns the existing table
     * unchanged, without checking its columns.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_TemplatesModel")) {
            Table table = transaction.getTable("class_TemplatesModel");
            // addColumnLink needs the target table to exist, so it is created on demand; the
            // element proxy's initTable may in turn create tables for its own links.
            if(!transaction.hasTable("class_PlanDayModel")){
                PlanDayModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "plan_day", transaction.getTable("class_PlanDayModel"));
            if(!transaction.hasTable("class_PlanMonthModel")){
                PlanMonthModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "plan_month", transaction.getTable("class_PlanMonthModel"));
            if(!transaction.hasTable("class_PlanWeekModel")){
                PlanWeekModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "plan_week", transaction.getTable("class_PlanWeekModel"));
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_TemplatesModel");
    }

    /**
     * Fails with RealmMigrationNeededException unless the stored table matches this class exactly;
     * on success it fills columnIndices and the INDEX_ fields.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_TemplatesModel")) {
            Table table = transaction.getTable("class_TemplatesModel");
            // An exact count is required, so an extra column fails as well as a missing one; a
            // table with 4 columns throws "expected 3 but was 4".
            if (table.getColumnCount() != 3) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 3 but was " + table.getColumnCount());
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // Only columns 0 to 2 are read, which the count check above guarantees exist.
            for (long i = 0; i < 3; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // Rebuilt on every call, replacing any map left by an earlier validation.
            columnIndices = new HashMap<String, Long>();
            for (String fieldName : getFieldNames()) {
                long index = table.getColumnIndex(fieldName);
                // getColumnIndex returns -1 for a name that is not in the table.
                if (index == -1) {
                    throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type TemplatesModel");
                }
                columnIndices.put(fieldName, index);
            }
            // Indices are looked up by name, so columns stored in a different order from
            // FIELD_NAMES still resolve correctly.
            INDEX_PLAN_DAY = table.getColumnIndex("plan_day");
            INDEX_PLAN_MONTH = table.getColumnIndex("plan_month");
            INDEX_PLAN_WEEK = table.getColumnIndex("plan_week");

            if (!columnTypes.containsKey("plan_day")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'plan_day'");
            }
            if (columnTypes.get("plan_day") != ColumnType.LINK_LIST) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'PlanDayModel' for field 'plan_day'");
            }
            if (!transaction.hasTable("class_PlanDayModel")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_PlanDayModel' for field 'plan_day'");
            }
            Table table_2 = transaction.getTable("class_PlanDayModel");
            // The column's link target is compared by schema with the PlanDayModel table, catching
            // a list that points at some other class.
            if (!table.getLinkTarget(INDEX_PLAN_DAY).hasSameSchema(table_2)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'plan_day': '" + table.getLinkTarget(INDEX_PLAN_DAY).getName() + "' expected - was '" + table_2.getName() + "'");
            }
            if (!columnTypes.containsKey("plan_month")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'plan_month'");
            }
            if (columnTypes.get("plan_month") != ColumnType.LINK_LIST) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'PlanMonthModel' for field 'plan_month'");
            }
            if (!transaction.hasTable("class_PlanMonthModel")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_PlanMonthModel' for field 'plan_month'");
            }
            Table table_3 = transaction.getTable("class_PlanMonthModel");
            if (!table.getLinkTarget(INDEX_PLAN_MONTH).hasSameSchema(table_3)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'plan_month': '" + table.getLinkTarget(INDEX_PLAN_MONTH).getName() + "' expected - was '" + table_3.getName() + "'");
            }
            if (!columnTypes.containsKey("plan_week")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'plan_week'");
            }
            if (columnTypes.get("plan_week") != ColumnType.LINK_LIST) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'PlanWeekModel' for field 'plan_week'");
            }
            if (!transaction.hasTable("class_PlanWeekModel")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_PlanWeekModel' for field 'plan_week'");
            }
            Table table_4 = transaction.getTable("class_PlanWeekModel");
            if (!table.getLinkTarget(INDEX_PLAN_WEEK).hasSameSchema(table_4)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'plan_week': '" + table.getLinkTarget(INDEX_PLAN_WEEK).getName() + "' expected - was '" + table_4.getName() + "'");
            }
        } else {
            // A missing table is also reported as needing migration, rather than being created
            // here.
            throw new RealmMigrationNeededException(transaction.getPath(), "The TemplatesModel class is missing from the schema for this Realm.");
        }
    }

    public static String getTableName() {
        return "class_TemplatesModel";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Builds one TemplatesModel from a JSON object. Each array element is turned into a row by the
     * element proxy and appended in array order, so {"plan_day":[{...},{...}]} links two day rows.
     */
    public static TemplatesModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // A new row is created on every call whatever the value of update; the flag is only passed
        // on to the element proxies.
        TemplatesModel obj = realm.createObject(TemplatesModel.class);
        // isNull() is also true for missing keys, so absent and null lists are both left untouched
        if (!json.isNull("plan_day")) {
            // Clearing first makes the list hold exactly the elements of the JSON array.
            obj.getPlan_day().clear();
            // getJSONArray and getJSONObject throw JSONException when the value or an element has
            // the wrong JSON type, and that exception reaches the caller.
            JSONArray array = json.getJSONArray("plan_day");
            for (int i = 0; i < array.length(); i++) {
                PlanDayModel item = PlanDayModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getPlan_day().add(item);
            }
        }
        if (!json.isNull("plan_month")) {
            obj.getPlan_month().clear();
            JSONArray array = json.getJSONArray("plan_month");
            for (int i = 0; i < array.length(); i++) {
                PlanMonthModel item = PlanMonthModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getPlan_month().add(item);
            }
        }
        if (!json.isNull("plan_week")) {
            obj.getPlan_week().clear();
            JSONArray array = json.getJSONArray("plan_week");
            for (int i = 0; i < array.length(); i++) {
                PlanWeekModel item = PlanWeekModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getPlan_week().add(item);
            }
        }
        return obj;
    }

    /**
     * Streaming counterpart of createOrUpdateUsingJsonObject: reads one JSON object from the
     * reader and leaves the reader just past its closing brace.
     */
    public static TemplatesModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        TemplatesModel obj = realm.createObject(TemplatesModel.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // The peek check sends a null value to the skipValue branch below, so
            // {"plan_day":null} leaves the list empty instead of failing in beginArray.
            if (name.equals("plan_day") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    // The element proxy consumes one whole object, which leaves the reader on the
                    // next array element or at the array's end.
                    PlanDayModel item = PlanDayModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getPlan_day().add(item);
                }
                reader.endArray();
            } else if (name.equals("plan_month") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    PlanMonthModel item = PlanMonthModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getPlan_month().add(item);
                }
                reader.endArray();
            } else if (name.equals("plan_week") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    PlanWeekModel item = PlanWeekModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getPlan_week().add(item);
                }
                reader.endArray();
            } else {
                // Unknown keys are skipped together with their whole value, including nested
                // arrays and objects.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Entry point for bringing an object into this realm; the cache maps source objects to their
     * copies for the duration of one copy operation.
     */
    public static TemplatesModel copyOrUpdate(Realm realm, TemplatesModel object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // An object already held by a realm with the same path is returned as is; unmanaged
        // objects, whose realm is null, and objects from other realms are copied.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row and links copies of every element of the source's three lists, reusing
     * copies already recorded in the cache.
     */
    public static TemplatesModel copy(Realm realm, TemplatesModel newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        TemplatesModel realmObject = realm.createObject(TemplatesModel.class);
        // Registering the copy before walking the lists lets a nested reference back to newObject
        // resolve to this same copy instead of being copied again.
        cache.put(newObject, (RealmObjectProxy) realmObject);

            RealmList<PlanDayModel> plan_dayList = newObject.getPlan_day();
            if (plan_dayList != null) {
                RealmList<PlanDayModel> plan_dayRealmList = realmObject.getPlan_day();
                for (int i = 0; i < plan_dayList.size(); i++) {
                    PlanDayModel plan_dayItem = plan_dayList.get(i);
                    // A cache hit means the element was already copied in this operation, so its
                    // row is linked again; one PlanDayModel at positions 0 and 2 becomes one
                    // copied row linked twice.
                    PlanDayModel cacheplan_day = (PlanDayModel) cache.get(plan_dayItem);
                    if (cacheplan_day != null) {
                        plan_dayRealmList.add(cacheplan_day);
                    } else {
                        // Elements not yet copied go through the element proxy's copyOrUpdate,
                        // which also records them in the shared cache.
                        plan_dayRealmList.add(PlanDayModelRealmProxy.copyOrUpdate(realm, plan_dayList.get(i), update, cache));
                    }
                }
            }
            RealmList<PlanMonthModel> plan_monthList = newObject.getPlan_month();
            if (plan_monthList != null) {
                RealmList<PlanMonthModel> plan_monthRealmList = realmObject.getPlan_month();
                for (int i = 0; i < plan_monthList.size(); i++) {
                    PlanMonthModel plan_monthItem = plan_monthList.get(i);
                    PlanMonthModel cacheplan_month = (PlanMonthModel) cache.get(plan_monthItem);
                    if (cacheplan_month != null) {
                        plan_monthRealmList.add(cacheplan_month);
                    } else {
                        plan_monthRealmList.add(PlanMonthModelRealmProxy.copyOrUpdate(realm, plan_monthList.get(i), update, cache));
                    }
                }
            }
            RealmList<PlanWeekModel> plan_weekList = newObject.getPlan_week();
            if (plan_weekList != null) {
                RealmList<PlanWeekModel> plan_weekRealmList = realmObject.getPlan_week();
                for (int i = 0; i < plan_weekList.size(); i++) {
                    PlanWeekModel plan_weekItem = plan_weekList.get(i);
                    PlanWeekModel cacheplan_week = (PlanWeekModel) cache.get(plan_weekItem);
                    if (cacheplan_week != null) {
                        plan_weekRealmList.add(cacheplan_week);
                    } else {
                        plan_weekRealmList.add(PlanWeekModelRealmProxy.copyOrUpdate(realm, plan_weekList.get(i), update, cache));
                    }
                }
            }
        return realmObject;
    }

    /**
     * Overwrites the three lists of an object already stored in the realm with the contents of
     * newObject's lists.
     */
    static TemplatesModel update(Realm realm, TemplatesModel realmObject, TemplatesModel newObject, Map<RealmObject, RealmObjectProxy> cache) {
        RealmList<PlanDayModel> plan_dayList = newObject.getPlan_day();
        RealmList<PlanDayModel> plan_dayRealmList = realmObject.getPlan_day();
        // Cleared unconditionally, so a null source list leaves the stored list empty, unlike the
        // setters, which ignore null.
        plan_dayRealmList.clear();
        if (plan_dayList != null) {
            for (int i = 0; i < plan_dayList.size(); i++) {
                PlanDayModel plan_dayItem = plan_dayList.get(i);
                PlanDayModel cacheplan_day = (PlanDayModel) cache.get(plan_dayItem);
                if (cacheplan_day != null) {
                    plan_dayRealmList.add(cacheplan_day);
                } else {
                    // Elements are always passed on with update set to true, whatever flag started
                    // the operation.
                    plan_dayRealmList.add(PlanDayModelRealmProxy.copyOrUpdate(realm, plan_dayList.get(i), true, cache));
                }
            }
        }
        RealmList<PlanMonthModel> plan_monthList = newObject.getPlan_month();
        RealmList<PlanMonthModel> plan_monthRealmList = realmObject.getPlan_month();
        plan_monthRealmList.clear();
        if (plan_monthList != null) {
            for (int i = 0; i < plan_monthList.size(); i++) {
                PlanMonthModel plan_monthItem = plan_monthList.get(i);
                PlanMonthModel cacheplan_month = (PlanMonthModel) cache.get(plan_monthItem);
                if (cacheplan_month != null) {
                    plan_monthRealmList.add(cacheplan_month);
                } else {
                    plan_monthRealmList.add(PlanMonthModelRealmProxy.copyOrUpdate(realm, plan_monthList.get(i), true, cache));
                }
            }
        }
        RealmList<PlanWeekModel> plan_weekList = newObject.getPlan_week();
        RealmList<PlanWeekModel> plan_weekRealmList = realmObject.getPlan_week();
        plan_weekRealmList.clear();
        if (plan_weekList != null) {
            for (int i = 0; i < plan_weekList.size(); i++) {
                PlanWeekModel plan_weekItem = plan_weekList.get(i);
                PlanWeekModel cacheplan_week = (PlanWeekModel) cache.get(plan_weekItem);
                if (cacheplan_week != null) {
                    plan_weekRealmList.add(cacheplan_week);
                } else {
                    plan_weekRealmList.add(PlanWeekModelRealmProxy.copyOrUpdate(realm, plan_weekList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // Objects whose row is no longer valid print a fixed marker instead of touching the row.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TemplatesModel = [");
            stringBuilder.append("{plan_day:");
            // Only list sizes are printed, not their contents; two day plans show as
            // {plan_day:RealmList<PlanDayModel>[2]}.
            stringBuilder.append("RealmList<PlanDayModel>[").append(getPlan_day().size()).append("]");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{plan_month:");
            stringBuilder.append("RealmList<PlanMonthModel>[").append(getPlan_month().size()).append("]");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{plan_week:");
            stringBuilder.append("RealmList<PlanWeekModel>[").append(getPlan_week().size()).append("]");
            stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Identity comes from where the row lives, not from its contents, so two rows with equal
        // lists still hash differently.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR of the high and low halves folds the 64-bit row index into an int; for row 5 the
        // high half is 0, the term is 5, and the result is 31*(31*(31*17+pathHash)+tableHash)+5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so a plain TemplatesModel never equals a proxy
        // instance.
        if (o == null || getClass() != o.getClass()) return false;

        TemplatesModelRealmProxy aTemplatesModel = (TemplatesModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aTemplatesModel.realm.getPath();
        // Paths are compared null-safely, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aTemplatesModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aTemplatesModel.row.getIndex()) return false;

        return true;
    }

}
