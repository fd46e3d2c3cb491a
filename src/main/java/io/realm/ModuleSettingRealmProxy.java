/*
 * Binds the ModuleSetting model to a Realm table named class_ModuleSetting. The table has a long
 * id column that serves as primary key and twenty-seven string columns, and each column is read
 * and written through an overridden getter and setter on the wrapped row. initTable creates the
 * table with its columns and key when it is absent. validateTable checks an existing table against
 * the expected schema and records each column's position in static index fields that every
 * accessor uses, so it must run before any proxy reads or writes. Objects come in from an org.json
 * object, from an Android JsonReader stream, or by copying a plain ModuleSetting through
 * copyOrUpdate; those paths store a null string as an empty string, and equality and hashing
 * depend on where a row lives, not on its values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.BaseAll.ModuleSetting;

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
 * Subclasses ModuleSetting so callers keep the model type while each property access goes to the
 * row held in the inherited row field, after a checkIfValid call on the inherited realm field.
 * Implementing RealmObjectProxy is what lets copy and copyOrUpdate cast a managed object to
 * RealmObjectProxy when they store it in the cache map.
 */
public class ModuleSettingRealmProxy extends ModuleSetting
    implements RealmObjectProxy {

    /**
     * Column positions, one static long per property, shared by every instance in the process.
     * Each holds the default 0 until validateTable looks it up by name, so an accessor called
     * before validation would address column 0. After validation they describe whichever table
     * validateTable inspected last.
     */
    private static long INDEX_ID;
    private static long INDEX_SYSTEMCOPYRIGHTCONTENT;
    private static long INDEX_FLOWFEEAPPLYDISABLE;
    private static long INDEX_CUSTOMERSTATUSDISABLE;
    private static long INDEX_FLOWAFRDISABLE;
    private static long INDEX_FLOWNOTICEDISABLE;
    private static long INDEX_CUSTOMERCOMMUNITYDISABLE;
    private static long INDEX_SCHEDULEWORKPLANDISABLE;
    private static long INDEX_SCHEDULETASKDISABLE;
    private static long INDEX_PROJECTSTATUSDISABLE;
    private static long INDEX_FLOWLEAVEDISABLE;
    private static long INDEX_GROUPSTATUSDISABLE;
    private static long INDEX_SYSTEMCOPYRIGHTDISABLE;
    private static long INDEX_PRIVATESTATUSDISABLE;
    private static long INDEX_SYSTEMLOGOURL;
    private static long INDEX_GROUPSURVEYDISABLE;
    private static long INDEX_FLOWSTATUSDISABLE;
    private static long INDEX_SCHEDULESTATUSDISABLE;
    private static long INDEX_DOCUMENTSTATUSDISABLE;
    private static long INDEX_SCHEDULEMESSAGEDISABLE;
    private static long INDEX_PLATFORMSTATUSDISABLE;
    private static long INDEX_FLOWBACKSECTIONDISABLE;
    private static long INDEX_MEMBERSTATUSDISABLE;
    private static long INDEX_SYSTEMLOGODISABLE;
    private static long INDEX_FLOWWORKFLOWDISABLE;
    private static long INDEX_GROUPVOTEDISABLE;
    private static long INDEX_CUSTOMERBUSINESSDISABLE;
    private static long INDEX_TASKFLOWSTATUSDISABLE;
    /**
     * Name-to-position map that each validateTable call builds afresh and that getColumnIndices
     * returns. It stays null until the first validation and, once filled, holds one entry per name
     * in FIELD_NAMES, 28 in all.
     */
    private static Map<String, Long> columnIndices;
    /**
     * Property names in the same order initTable adds the columns, id first. validateTable walks
     * this list to require each column by name, so adding a property means touching this list,
     * initTable, the fixed count of 28 in validateTable, and its type checks.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Filled as a mutable list and then wrapped unmodifiable, so getFieldNames can hand this
        // one instance to any caller without a risk of it being changed.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("systemCopyRightContent");
        fieldNames.add("flowFeeapplyDisable");
        fieldNames.add("customerStatusDisable");
        fieldNames.add("flowAfrDisable");
        fieldNames.add("flowNoticeDisable");
        fieldNames.add("customerCommunityDisable");
        fieldNames.add("scheduleWorkPlanDisable");
        fieldNames.add("scheduleTaskDisable");
        fieldNames.add("projectStatusDisable");
        fieldNames.add("flowLeaveDisable");
        fieldNames.add("groupStatusDisable");
        fieldNames.add("systemCopyrightDisable");
        fieldNames.add("privateStatusDisable");
        fieldNames.add("systemLogoUrl");
        fieldNames.add("groupSurveyDisable");
        fieldNames.add("flowStatusDisable");
        fieldNames.add("scheduleStatusDisable");
        fieldNames.add("documentStatusDisable");
        fieldNames.add("scheduleMessageDisable");
        fieldNames.add("platformStatusDisable");
        fieldNames.add("flowBacksectionDisable");
        fieldNames.add("memberStatusDisable");
        fieldNames.add("systemLogoDisable");
        fieldNames.add("flowWorkflowDisable");
        fieldNames.add("groupVoteDisable");
        fieldNames.add("customerBusinessDisable");
        fieldNames.add("taskFlowStatusDisable");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Reads the long in the id column at the position validateTable stored in INDEX_ID. Every
     * accessor in this class calls checkIfValid on the owning Realm first, so no row access
     * happens until that check returns.
     */
    @Override
    public long getId() {
        realm.checkIfValid();
        return row.getLong(INDEX_ID);
    }

    /**
     * Writes the primary-key column directly. initTable makes id the key, so changing it here
     * changes the value that copyOrUpdate and createOrUpdateUsingJsonObject will later find this
     * row under.
     */
    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, value);
    }

    /**
     * Returns the string at INDEX_SYSTEMCOPYRIGHTCONTENT. A row filled by copy, by update or by a
     * JSON import in which this value was null holds an empty string here rather than null.
     */
    @Override
    public String getSystemCopyRightContent() {
        realm.checkIfValid();
        return row.getString(INDEX_SYSTEMCOPYRIGHTCONTENT);
    }

    /**
     * Stores the value as given. Unlike copy and update, this setter does not turn null into an
     * empty string, so that mapping happens only in the import methods of this class.
     */
    @Override
    public void setSystemCopyRightContent(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SYSTEMCOPYRIGHTCONTENT, value);
    }

    /**
     * On a table built by initTable this column was added third, so validateTable resolves
     * INDEX_FLOWFEEAPPLYDISABLE to 2. A table whose columns sit in another order yields another
     * value, which is why every position is looked up by name instead of being fixed.
     */
    @Override
    public String getFlowFeeapplyDisable() {
        realm.checkIfValid();
        return row.getString(INDEX_FLOWFEEAPPLYDISABLE);
    }

    @Override
    public void setFlowFeeapplyDisable(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FLOWFEEAPPLYDISABLE, value);
    }

    @Override
    public String getCustomerStatusDisable() {
        realm.checkIfValid();
        return row.getString(INDEX_CUSTOMERSTATUSDISABLE);
    }

    @Override
    public void setCustomerStatusDisable(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CUSTOMERSTATUSDISABLE, value);
    }

    @Override
    public String getFlowAfrDisable() {
        realm.checkIfValid();
        return row.getString(INDEX_FLOWAFRDISABLE);
    }

    @Override
    public void setFlowAfrDisable(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FLOWAFRDISABLE, value);
    }

    @Override
    public String getFlowNoticeDisable() {
        realm.checkIfValid();
        return row.getString(INDEX_FLOWNOTICEDISABLE);
    }

    @Override
    public void setFlowNoticeDisable(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FLOWNOTICEDISABLE, value);
    }

    @Override
    public String getCustomerCommunityDisable() {
        realm.checkIfValid();
        return row.getString(INDEX_CUSTOMERCOMMUNITYDISABLE);
    }

    @Override
    public void setCustomerCommunityDisable(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CUSTOMERCOMMUNITYDISABLE, value);
    }

    @Override
    public String getScheduleWorkPlanDisable() {
        realm.checkIfValid();
        return row.getString(INDEX_SCHEDULEWORKPLANDISABLE);
    }

    @Override
    public void setScheduleWorkPlanDisable(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SCHEDULEWORKPLANDISABLE, value);
    }

    @Override
    public String getScheduleTaskDisable() {
        realm.checkIfValid();
        return row.getString(INDEX_SCHEDULETASKDISABLE);
    }

    @Override
    public void setScheduleTaskDisable(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SCHEDULETASKDISABLE, value);
    }

    @Override
    public String getProjectStatusDisable() {
        realm.checkIfValid();
        return row.getString(INDEX_PROJECTSTATUSDISABLE);
    }

    @Override
    public void setProjectStatusDisable(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PROJECTSTATUSDISABLE, value);
    }

    @Override
    public String getFlowLeaveDisable() {
        realm.checkIfValid();
        return row.getString(INDEX_FLOWLEAVEDISABLE);
    }

    @Override
    public void setFlowLeaveDisable(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FLOWLEAVEDISABLE, value);
    }

    @Override
    public String getGroupStatusDisable() {
        realm.checkIfValid();
        return row.getString(INDEX_GROUPSTATUSDISABLE);
    }

    @Override
    public void setGroupStatusDisable(String value) {
        realm.checkIfValid();
        row.setString(INDEX_GROUPSTATUSDISABLE, value);
    }

    /**
     * Reads the systemCopyrightDisable column, which is separate from systemCopyRightContent
     * despite the similar name; the two have their own index fields and their own entries in
     * FIELD_NAMES.
     */
    @Override
    public String getSystemCopyrightDisable() {
        realm.checkIfValid();
        return row.getString(INDEX_SYSTEMCOPYRIGHTDISABLE);
    }

    @Override
    public void setSystemCopyrightDisable(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SYSTEMCOPYRIGHTDISABLE, value);
    }

    @Override
    public String getPrivateStatusDisable() {
        realm.checkIfValid();
        return row.getString(INDEX_PRIVATESTATUSDISABLE);
    }

    @Override
    public void setPrivateStatusDisable(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PRIVATESTATUSDISABLE, value);
    }

    /**
     * systemLogoUrl is the fifteenth column initTable adds, so on such a table INDEX_SYSTEMLOGOURL
     * resolves to 14, counting id as 0.
     */
    @Override
    public String getSystemLogoUrl() {
        realm.checkIfValid();
        return row.getString(INDEX_SYSTEMLOGOURL);
    }

    /**
     * Like the other string setters, this writes straight to the row inside whatever write context
     * the caller holds; it does no checking of the text it is given.
     */
    @Override
    public void setSystemLogoUrl(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SYSTEMLOGOURL, value);
    }

    @Override
    public String getGroupSurveyDisable() {
        realm.checkIfValid();
        return row.getString(INDEX_GROUPSURVEYDISABLE);
    }

    @Override
    public void setGroupSurveyDisable(String value) {
        realm.checkIfValid();
        row.setString(INDEX_GROUPSURVEYDISABLE, value);
    }

    @Override
    public String getFlowStatusDisable() {
        realm.checkIfValid();
        return row.getString(INDEX_FLOWSTATUSDISABLE);
    }

    @Override
    public void setFlowStatusDisable(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FLOWSTATUSDISABLE, value);
    }

    @Override
    public String getScheduleStatusDisable() {
        realm.checkIfValid();
        return row.getString(INDEX_SCHEDULESTATUSDISABLE);
    }

    @Override
    public void setScheduleStatusDisable(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SCHEDULESTATUSDISABLE, value);
    }

    @Override
    public String getDocumentStatusDisable() {
        realm.checkIfValid();
        return row.getString(INDEX_DOCUMENTSTATUSDISABLE);
    }

    @Override
    public void setDocumentStatusDisable(String value) {
        realm.checkIfValid();
        row.setString(INDEX_DOCUMENTSTATUSDISABLE, value);
    }

    @Override
    public String getScheduleMessageDisable() {
        realm.checkIfValid();
        return row.getString(INDEX_SCHEDULEMESSAGEDISABLE);
    }

    @Override
    public void setScheduleMessageDisable(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SCHEDULEMESSAGEDISABLE, value);
    }

    @Override
    public String getPlatformStatusDisable() {
        realm.checkIfValid();
        return row.getString(INDEX_PLATFORMSTATUSDISABLE);
    }

    @Override
    public void setPlatformStatusDisable(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PLATFORMSTATUSDISABLE, value);
    }

    @Override
    public String getFlowBacksectionDisable() {
        realm.checkIfValid();
        return row.getString(INDEX_FLOWBACKSECTIONDISABLE);
    }

    @Override
    public void setFlowBacksectionDisable(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FLOWBACKSECTIONDISABLE, value);
    }

    @Override
    public String getMemberStatusDisable() {
        realm.checkIfValid();
        return row.getString(INDEX_MEMBERSTATUSDISABLE);
    }

    @Override
    public void setMemberStatusDisable(String value) {
        realm.checkIfValid();
        row.setString(INDEX_MEMBERSTATUSDISABLE, value);
    }

    @Override
    public String getSystemLogoDisable() {
        realm.checkIfValid();
        return row.getString(INDEX_SYSTEMLOGODISABLE);
    }

    @Override
    public void setSystemLogoDisable(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SYSTEMLOGODISABLE, value);
    }

    @Override
    public String getFlowWorkflowDisable() {
        realm.checkIfValid();
        return row.getString(INDEX_FLOWWORKFLOWDISABLE);
    }

    @Override
    public void setFlowWorkflowDisable(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FLOWWORKFLOWDISABLE, value);
    }

    @Override
    public String getGroupVoteDisable() {
        realm.checkIfValid();
        return row.getString(INDEX_GROUPVOTEDISABLE);
    }

    @Override
    public void setGroupVoteDisable(String value) {
        realm.checkIfValid();
        row.setString(INDEX_GROUPVOTEDISABLE, value);
    }

    @Override
    public String getCustomerBusinessDisable() {
        realm.checkIfValid();
        return row.getString(INDEX_CUSTOMERBUSINESSDISABLE);
    }

    @Override
    public void setCustomerBusinessDisable(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CUSTOMERBUSINESSDISABLE, value);
    }

    /**
     * Last of the twenty-seven string properties. Its column is the final one initTable adds, so
     * on a table made there INDEX_TASKFLOWSTATUSDISABLE resolves to 27, the highest position the
     * 28-column count allows.
     */
    @Override
    public String getTaskFlowStatusDisable() {
        realm.checkIfValid();
        return row.getString(INDEX_TASKFLOWSTATUSDISABLE);
    }

    @Override
    public void setTaskFlowStatusDisable(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TASKFLOWSTATUSDISABLE, value);
    }

    /**
     * Returns the class_ModuleSetting table and builds its schema only when hasTable reports it
     * absent. In that case getTable yields the new table, and the 28 columns are added in
     * FIELD_NAMES order. An existing table is returned as it is, with no column check;
     * validateTable does that.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        // The hasTable test must come before getTable, because after getTable has run the table
        // would exist and the column setup would be skipped.
        if(!transaction.hasTable("class_ModuleSetting")) {
            table = transaction.getTable("class_ModuleSetting");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.STRING, "systemCopyRightContent");
            table.addColumn(ColumnType.STRING, "flowFeeapplyDisable");
            table.addColumn(ColumnType.STRING, "customerStatusDisable");
            table.addColumn(ColumnType.STRING, "flowAfrDisable");
            table.addColumn(ColumnType.STRING, "flowNoticeDisable");
            table.addColumn(ColumnType.STRING, "customerCommunityDisable");
            table.addColumn(ColumnType.STRING, "scheduleWorkPlanDisable");
            table.addColumn(ColumnType.STRING, "scheduleTaskDisable");
            table.addColumn(ColumnType.STRING, "projectStatusDisable");
            table.addColumn(ColumnType.STRING, "flowLeaveDisable");
            table.addColumn(ColumnType.STRING, "groupStatusDisable");
            table.addColumn(ColumnType.STRING, "systemCopyrightDisable");
            table.addColumn(ColumnType.STRING, "privateStatusDisable");
            table.addColumn(ColumnType.STRING, "systemLogoUrl");
            table.addColumn(ColumnType.STRING, "groupSurveyDisable");
            table.addColumn(ColumnType.STRING, "flowStatusDisable");
            table.addColumn(ColumnType.STRING, "scheduleStatusDisable");
            table.addColumn(ColumnType.STRING, "documentStatusDisable");
            table.addColumn(ColumnType.STRING, "scheduleMessageDisable");
            table.addColumn(ColumnType.STRING, "platformStatusDisable");
            table.addColumn(ColumnType.STRING, "flowBacksectionDisable");
            table.addColumn(ColumnType.STRING, "memberStatusDisable");
            table.addColumn(ColumnType.STRING, "systemLogoDisable");
            table.addColumn(ColumnType.STRING, "flowWorkflowDisable");
            table.addColumn(ColumnType.STRING, "groupVoteDisable");
            table.addColumn(ColumnType.STRING, "customerBusinessDisable");
            table.addColumn(ColumnType.STRING, "taskFlowStatusDisable");
            // The search index on id is added before setPrimaryKey names id as the key.
            // validateTable later demands both, so dropping either line would make a freshly built
            // table fail this class's own validation.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
        } else {
            // An existing table is not altered, so a file built with an older column set reaches
            // validateTable unchanged and fails there.
            table = transaction.getTable("class_ModuleSetting");
        }
        return table;
    }

    /**
     * Checks an existing class_ModuleSetting table against this class's schema and, as a side
     * effect, fills columnIndices and every index field. Each mismatch throws
     * RealmMigrationNeededException carrying the Realm file path. The checks run in this order:
     * column count, then the presence of each field name, then the type, key and index of id, then
     * the type of each string column. A missing table throws too.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if(transaction.hasTable("class_ModuleSetting")) {
            Table table = transaction.getTable("class_ModuleSetting");
            // Example: a table with one added column fails here with "expected 28 but was 29"
            // before any name is looked up. The count must match exactly, not merely cover the
            // needed fields.
            if(table.getColumnCount() != 28) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 28 but was " + table.getColumnCount());
            }
            // Snapshot of name to type for the 28 columns. The loop bound relies on the count
            // check above, which guarantees that positions 0 through 27 exist.
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            for(long i = 0; i < 28; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // A new map replaces the previous one before it is filled. If a lookup below throws,
            // columnIndices is left holding only the names found so far for this table.
            columnIndices = new HashMap<String, Long>();
            for(String fieldName : getFieldNames()) {
                long index = table.getColumnIndex(fieldName);
                // getColumnIndex yields -1 for a name the table lacks. For example, a table with
                // flowLeaveDisable renamed passes the count check but stops here with "Field
                // 'flowLeaveDisable' not found".
                if(index == -1) {
                    throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type ModuleSetting");
                }
                columnIndices.put(fieldName, index);
            }
            // These assignments run only after every name has been found above, so none of these
            // lookups can return -1.
            INDEX_ID = table.getColumnIndex("id");
            INDEX_SYSTEMCOPYRIGHTCONTENT = table.getColumnIndex("systemCopyRightContent");
            INDEX_FLOWFEEAPPLYDISABLE = table.getColumnIndex("flowFeeapplyDisable");
            INDEX_CUSTOMERSTATUSDISABLE = table.getColumnIndex("customerStatusDisable");
            INDEX_FLOWAFRDISABLE = table.getColumnIndex("flowAfrDisable");
            INDEX_FLOWNOTICEDISABLE = table.getColumnIndex("flowNoticeDisable");
            INDEX_CUSTOMERCOMMUNITYDISABLE = table.getColumnIndex("customerCommunityDisable");
            INDEX_SCHEDULEWORKPLANDISABLE = table.getColumnIndex("scheduleWorkPlanDisable");
            INDEX_SCHEDULETASKDISABLE = table.getColumnIndex("scheduleTaskDisable");
            INDEX_PROJECTSTATUSDISABLE = table.getColumnIndex("projectStatusDisable");
            INDEX_FLOWLEAVEDISABLE = table.getColumnIndex("flowLeaveDisable");
            INDEX_GROUPSTATUSDISABLE = table.getColumnIndex("groupStatusDisable");
            INDEX_SYSTEMCOPYRIGHTDISABLE = table.getColumnIndex("systemCopyrightDisable");
            INDEX_PRIVATESTATUSDISABLE = table.getColumnIndex("privateStatusDisable");
            INDEX_SYSTEMLOGOURL = table.getColumnIndex("systemLogoUrl");
            INDEX_GROUPSURVEYDISABLE = table.getColumnIndex("groupSurveyDisable");
            INDEX_FLOWSTATUSDISABLE = table.getColumnIndex("flowStatusDisable");
            INDEX_SCHEDULESTATUSDISABLE = table.getColumnIndex("scheduleStatusDisable");
            INDEX_DOCUMENTSTATUSDISABLE = table.getColumnIndex("documentStatusDisable");
            INDEX_SCHEDULEMESSAGEDISABLE = table.getColumnIndex("scheduleMessageDisable");
            INDEX_PLATFORMSTATUSDISABLE = table.getColumnIndex("platformStatusDisable");
            INDEX_FLOWBACKSECTIONDISABLE = table.getColumnIndex("flowBacksectionDisable");
            INDEX_MEMBERSTATUSDISABLE = table.getColumnIndex("memberStatusDisable");
            INDEX_SYSTEMLOGODISABLE = table.getColumnIndex("systemLogoDisable");
            INDEX_FLOWWORKFLOWDISABLE = table.getColumnIndex("flowWorkflowDisable");
            INDEX_GROUPVOTEDISABLE = table.getColumnIndex("groupVoteDisable");
            INDEX_CUSTOMERBUSINESSDISABLE = table.getColumnIndex("customerBusinessDisable");
            INDEX_TASKFLOWSTATUSDISABLE = table.getColumnIndex("taskFlowStatusDisable");

            // From here each property is checked for presence in the type snapshot and then for
            // the expected column type. Only id also needs INTEGER type, primary-key status and a
            // search index, which are the settings initTable gives it.
            if (!columnTypes.containsKey("id")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
            }
            if (columnTypes.get("id") != ColumnType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id'");
            }
            // getPrimaryKey returns a column position, so comparing it with id's position confirms
            // that id, and not some other column, is the key.
            if (table.getPrimaryKey() != table.getColumnIndex("id")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
            }
            // A key column without a search index is rejected as well, so a table that has id as
            // its key but lacks the index still needs a migration.
            if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
            }
            // Every string column gets the same two checks. A column stored with another type,
            // such as INTEGER for systemCopyRightContent, fails with the Invalid type message that
            // names the expected Java type String.
            if (!columnTypes.containsKey("systemCopyRightContent")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'systemCopyRightContent'");
            }
            if (columnTypes.get("systemCopyRightContent") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'systemCopyRightContent'");
            }
            if (!columnTypes.containsKey("flowFeeapplyDisable")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'flowFeeapplyDisable'");
            }
            if (columnTypes.get("flowFeeapplyDisable") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'flowFeeapplyDisable'");
            }
            if (!columnTypes.containsKey("customerStatusDisable")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customerStatusDisable'");
            }
            if (columnTypes.get("customerStatusDisable") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'customerStatusDisable'");
            }
            if (!columnTypes.containsKey("flowAfrDisable")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'flowAfrDisable'");
            }
            if (columnTypes.get("flowAfrDisable") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'flowAfrDisable'");
            }
            if (!columnTypes.containsKey("flowNoticeDisable")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'flowNoticeDisable'");
            }
            if (columnTypes.get("flowNoticeDisable") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'flowNoticeDisable'");
            }
            if (!columnTypes.containsKey("customerCommunityDisable")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customerCommunityDisable'");
            }
            if (columnTypes.get("customerCommunityDisable") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'customerCommunityDisable'");
            }
            if (!columnTypes.containsKey("scheduleWorkPlanDisable")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'scheduleWorkPlanDisable'");
            }
            if (columnTypes.get("scheduleWorkPlanDisable") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'scheduleWorkPlanDisable'");
            }
            if (!columnTypes.containsKey("scheduleTaskDisable")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'scheduleTaskDisable'");
            }
            if (columnTypes.get("scheduleTaskDisable") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'scheduleTaskDisable'");
            }
            if (!columnTypes.containsKey("projectStatusDisable")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'projectStatusDisable'");
            }
            if (columnTypes.get("projectStatusDisable") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'projectStatusDisable'");
            }
            if (!columnTypes.containsKey("flowLeaveDisable")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'flowLeaveDisable'");
            }
            if (columnTypes.get("flowLeaveDisable") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'flowLeaveDisable'");
            }
            if (!columnTypes.containsKey("groupStatusDisable")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'groupStatusDisable'");
            }
            if (columnTypes.get("groupStatusDisable") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'groupStatusDisable'");
            }
            if (!columnTypes.containsKey("systemCopyrightDisable")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'systemCopyrightDisable'");
            }
            if (columnTypes.get("systemCopyrightDisable") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'systemCopyrightDisable'");
            }
            if (!columnTypes.containsKey("privateStatusDisable")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'privateStatusDisable'");
            }
            if (columnTypes.get("privateStatusDisable") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'privateStatusDisable'");
            }
            if (!columnTypes.containsKey("systemLogoUrl")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'systemLogoUrl'");
            }
            if (columnTypes.get("systemLogoUrl") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'systemLogoUrl'");
            }
            if (!columnTypes.containsKey("groupSurveyDisable")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'groupSurveyDisable'");
            }
            if (columnTypes.get("groupSurveyDisable") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'groupSurveyDisable'");
            }
            if (!columnTypes.containsKey("flowStatusDisable")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'flowStatusDisable'");
            }
            if (columnTypes.get("flowStatusDisable") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'flowStatusDisable'");
            }
            if (!columnTypes.containsKey("scheduleStatusDisable")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'scheduleStatusDisable'");
            }
            if (columnTypes.get("scheduleStatusDisable") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'scheduleStatusDisable'");
            }
            if (!columnTypes.containsKey("documentStatusDisable")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'documentStatusDisable'");
            }
            if (columnTypes.get("documentStatusDisable") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'documentStatusDisable'");
            }
            if (!columnTypes.containsKey("scheduleMessageDisable")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'scheduleMessageDisable'");
            }
            if (columnTypes.get("scheduleMessageDisable") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'scheduleMessageDisable'");
            }
            if (!columnTypes.containsKey("platformStatusDisable")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'platformStatusDisable'");
            }
            if (columnTypes.get("platformStatusDisable") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'platformStatusDisable'");
            }
            if (!columnTypes.containsKey("flowBacksectionDisable")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'flowBacksectionDisable'");
            }
            if (columnTypes.get("flowBacksectionDisable") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'flowBacksectionDisable'");
            }
            if (!columnTypes.containsKey("memberStatusDisable")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'memberStatusDisable'");
            }
            if (columnTypes.get("memberStatusDisable") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'memberStatusDisable'");
            }
            if (!columnTypes.containsKey("systemLogoDisable")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'systemLogoDisable'");
            }
            if (columnTypes.get("systemLogoDisable") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'systemLogoDisable'");
            }
            if (!columnTypes.containsKey("flowWorkflowDisable")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'flowWorkflowDisable'");
            }
            if (columnTypes.get("flowWorkflowDisable") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'flowWorkflowDisable'");
            }
            if (!columnTypes.containsKey("groupVoteDisable")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'groupVoteDisable'");
            }
            if (columnTypes.get("groupVoteDisable") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'groupVoteDisable'");
            }
            if (!columnTypes.containsKey("customerBusinessDisable")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customerBusinessDisable'");
            }
            if (columnTypes.get("customerBusinessDisable") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'customerBusinessDisable'");
            }
            if (!columnTypes.containsKey("taskFlowStatusDisable")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'taskFlowStatusDisable'");
            }
            // Getting past this last type check without a throw means all 28 columns matched, so
            // the index fields and columnIndices are ready for the accessors.
            if (columnTypes.get("taskFlowStatusDisable") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'taskFlowStatusDisable'");
            }
        } else {
            // A Realm file without this table cannot serve ModuleSetting, so its absence is
            // reported like any other schema mismatch; this method never creates the table.
            throw new RealmMigrationNeededException(transaction.getPath(), "The ModuleSetting class is missing from the schema for this Realm.");
        }
    }

    /**
     * Same literal that initTable and validateTable use, so all three refer to one table.
     */
    public static String getTableName() {
        return "class_ModuleSetting";
    }

    /**
     * Returns the shared unmodifiable list itself, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the live map from the last validateTable call, or null if none has run.
     */
    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Fills a ModuleSetting from an org.json object and returns it. With update true, it first
     * looks up the row whose primary key equals the json id and wraps that row in a new proxy.
     * Otherwise, or when no row matches, it creates a new object in the Realm. A key absent from
     * json leaves its column as it was, and a key holding JSON null stores an empty string.
     */
    public static ModuleSetting createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        ModuleSetting obj = null;
        if (update) {
            Table table = realm.getTable(ModuleSetting.class);
            // The key column is read from the table rather than taken from INDEX_ID, so the lookup
            // follows whichever column setPrimaryKey chose.
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            // org.json's isNull is true both for a missing id and for an explicit null. In either
            // case rowIndex stays -1 and a new object is created below.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                // The found row is wrapped with getUncheckedRow, and the realm and row fields are
                // set by hand because this proxy is not produced by createObject.
                obj = new ModuleSettingRealmProxy();
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        // Reached when update is false or no row matched. The new object is created without an id
        // value and receives it only in the step below.
        if (obj == null) {
            obj = realm.createObject(ModuleSetting.class);
        }
        // Example: for {"id":7,"systemLogoUrl":null,"groupVoteDisable":"1"} with update true and
        // an existing row 7, obj wraps that row and id is written again as 7. systemLogoUrl
        // becomes "" and groupVoteDisable becomes "1", while the other 25 string columns keep
        // their stored values.
        if (!json.isNull("id")) {
            obj.setId(json.getLong("id"));
        }
        // has guards the whole block, so an absent key is skipped entirely, while isNull inside
        // separates an explicit null, stored as "", from a real value.
        if (json.has("systemCopyRightContent")) {
            if (json.isNull("systemCopyRightContent")) {
                obj.setSystemCopyRightContent("");
            } else {
                obj.setSystemCopyRightContent(json.getString("systemCopyRightContent"));
            }
        }
        if (json.has("flowFeeapplyDisable")) {
            if (json.isNull("flowFeeapplyDisable")) {
                obj.setFlowFeeapplyDisable("");
            } else {
                obj.setFlowFeeapplyDisable(json.getString("flowFeeapplyDisable"));
            }
        }
        if (json.has("customerStatusDisable")) {
            if (json.isNull("customerStatusDisable")) {
                obj.setCustomerStatusDisable("");
            } else {
                obj.setCustomerStatusDisable(json.getString("customerStatusDisable"));
            }
        }
        if (json.has("flowAfrDisable")) {
            if (json.isNull("flowAfrDisable")) {
                obj.setFlowAfrDisable("");
            } else {
                obj.setFlowAfrDisable(json.getString("flowAfrDisable"));
            }
        }
        if (json.has("flowNoticeDisable")) {
            if (json.isNull("flowNoticeDisable")) {
                obj.setFlowNoticeDisable("");
            } else {
                obj.setFlowNoticeDisable(json.getString("flowNoticeDisable"));
            }
        }
        if (json.has("customerCommunityDisable")) {
            if (json.isNull("customerCommunityDisable")) {
                obj.setCustomerCommunityDisable("");
            } else {
                obj.setCustomerCommunityDisable(json.getString("customerCommunityDisable"));
            }
        }
        if (json.has("scheduleWorkPlanDisable")) {
            if (json.isNull("scheduleWorkPlanDisable")) {
                obj.setScheduleWorkPlanDisable("");
            } else {
                obj.setScheduleWorkPlanDisable(json.getString("scheduleWorkPlanDisable"));
            }
        }
        if (json.has("scheduleTaskDisable")) {
            if (json.isNull("scheduleTaskDisable")) {
                obj.setScheduleTaskDisable("");
            } else {
                obj.setScheduleTaskDisable(json.getString("scheduleTaskDisable"));
            }
        }
        if (json.has("projectStatusDisable")) {
            if (json.isNull("projectStatusDisable")) {
                obj.setProjectStatusDisable("");
            } else {
                obj.setProjectStatusDisable(json.getString("projectStatusDisable"));
            }
        }
        if (json.has("flowLeaveDisable")) {
            if (json.isNull("flowLeaveDisable")) {
                obj.setFlowLeaveDisable("");
            } else {
                obj.setFlowLeaveDisable(json.getString("flowLeaveDisable"));
            }
        }
        if (json.has("groupStatusDisable")) {
            if (json.isNull("groupStatusDisable")) {
                obj.setGroupStatusDisable("");
            } else {
                obj.setGroupStatusDisable(json.getString("groupStatusDisable"));
            }
        }
        if (json.has("systemCopyrightDisable")) {
            if (json.isNull("systemCopyrightDisable")) {
                obj.setSystemCopyrightDisable("");
            } else {
                obj.setSystemCopyrightDisable(json.getString("systemCopyrightDisable"));
            }
        }
        if (json.has("privateStatusDisable")) {
            if (json.isNull("privateStatusDisable")) {
                obj.setPrivateStatusDisable("");
            } else {
                obj.setPrivateStatusDisable(json.getString("privateStatusDisable"));
            }
        }
        if (json.has("systemLogoUrl")) {
            if (json.isNull("systemLogoUrl")) {
                obj.setSystemLogoUrl("");
            } else {
                obj.setSystemLogoUrl(json.getString("systemLogoUrl"));
            }
        }
        if (json.has("groupSurveyDisable")) {
            if (json.isNull("groupSurveyDisable")) {
                obj.setGroupSurveyDisable("");
            } else {
                obj.setGroupSurveyDisable(json.getString("groupSurveyDisable"));
            }
        }
        if (json.has("flowStatusDisable")) {
            if (json.isNull("flowStatusDisable")) {
                obj.setFlowStatusDisable("");
            } else {
                obj.setFlowStatusDisable(json.getString("flowStatusDisable"));
            }
        }
        if (json.has("scheduleStatusDisable")) {
            if (json.isNull("scheduleStatusDisable")) {
                obj.setScheduleStatusDisable("");
            } else {
                obj.setScheduleStatusDisable(json.getString("scheduleStatusDisable"));
            }
        }
        if (json.has("documentStatusDisable")) {
            if (json.isNull("documentStatusDisable")) {
                obj.setDocumentStatusDisable("");
            } else {
                obj.setDocumentStatusDisable(json.getString("documentStatusDisable"));
            }
        }
        if (json.has("scheduleMessageDisable")) {
            if (json.isNull("scheduleMessageDisable")) {
                obj.setScheduleMessageDisable("");
            } else {
                obj.setScheduleMessageDisable(json.getString("scheduleMessageDisable"));
            }
        }
        if (json.has("platformStatusDisable")) {
            if (json.isNull("platformStatusDisable")) {
                obj.setPlatformStatusDisable("");
            } else {
                obj.setPlatformStatusDisable(json.getString("platformStatusDisable"));
            }
        }
        if (json.has("flowBacksectionDisable")) {
            if (json.isNull("flowBacksectionDisable")) {
                obj.setFlowBacksectionDisable("");
            } else {
                obj.setFlowBacksectionDisable(json.getString("flowBacksectionDisable"));
            }
        }
        if (json.has("memberStatusDisable")) {
            if (json.isNull("memberStatusDisable")) {
                obj.setMemberStatusDisable("");
            } else {
                obj.setMemberStatusDisable(json.getString("memberStatusDisable"));
            }
        }
        if (json.has("systemLogoDisable")) {
            if (json.isNull("systemLogoDisable")) {
                obj.setSystemLogoDisable("");
            } else {
                obj.setSystemLogoDisable(json.getString("systemLogoDisable"));
            }
        }
        if (json.has("flowWorkflowDisable")) {
            if (json.isNull("flowWorkflowDisable")) {
                obj.setFlowWorkflowDisable("");
            } else {
                obj.setFlowWorkflowDisable(json.getString("flowWorkflowDisable"));
            }
        }
        if (json.has("groupVoteDisable")) {
            if (json.isNull("groupVoteDisable")) {
                obj.setGroupVoteDisable("");
            } else {
                obj.setGroupVoteDisable(json.getString("groupVoteDisable"));
            }
        }
        if (json.has("customerBusinessDisable")) {
            if (json.isNull("customerBusinessDisable")) {
                obj.setCustomerBusinessDisable("");
            } else {
                obj.setCustomerBusinessDisable(json.getString("customerBusinessDisable"));
            }
        }
        if (json.has("taskFlowStatusDisable")) {
            if (json.isNull("taskFlowStatusDisable")) {
                obj.setTaskFlowStatusDisable("");
            } else {
                obj.setTaskFlowStatusDisable(json.getString("taskFlowStatusDisable"));
            }
        }
        // Both branches return a managed proxy, so setter calls the caller makes later write
        // straight to the row.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a newly created ModuleSetting. Unlike the
     * JSONObject path, it never looks up an existing row. It consumes every name and value pair:
     * known names go to their setter and unknown names are skipped, so the reader ends just past
     * the object's closing brace.
     */
    public static ModuleSetting createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is created before any token is read, so an IOException partway through leaves
        // a row holding whichever fields were set up to that point.
        ModuleSetting obj = realm.createObject(ModuleSetting.class);
        // beginObject requires the reader to be positioned at an opening brace. Each pass of the
        // loop then consumes exactly one name and one value.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null id fails this test and, because no other branch matches the name id, falls
            // through to the final skipValue; the row then keeps the id it was created with.
            if (name.equals("id") && reader.peek() != JsonToken.NULL) {
                obj.setId(reader.nextLong());
            } else if (name.equals("systemCopyRightContent")) {
                // peek only inspects the next token. The skipValue after the empty string is set
                // is what consumes the null; without it, the next nextName call would find a value
                // where it expects a name.
                if (reader.peek() == JsonToken.NULL) {
                    obj.setSystemCopyRightContent("");
                    reader.skipValue();
                } else {
                    obj.setSystemCopyRightContent(reader.nextString());
                }
            } else if (name.equals("flowFeeapplyDisable")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setFlowFeeapplyDisable("");
                    reader.skipValue();
                } else {
                    obj.setFlowFeeapplyDisable(reader.nextString());
                }
            } else if (name.equals("customerStatusDisable")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setCustomerStatusDisable("");
                    reader.skipValue();
                } else {
                    obj.setCustomerStatusDisable(reader.nextString());
                }
            } else if (name.equals("flowAfrDisable")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setFlowAfrDisable("");
                    reader.skipValue();
                } else {
                    obj.setFlowAfrDisable(reader.nextString());
                }
            } else if (name.equals("flowNoticeDisable")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setFlowNoticeDisable("");
                    reader.skipValue();
                } else {
                    obj.setFlowNoticeDisable(reader.nextString());
                }
            } else if (name.equals("customerCommunityDisable")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setCustomerCommunityDisable("");
                    reader.skipValue();
                } else {
                    obj.setCustomerCommunityDisable(reader.nextString());
                }
            } else if (name.equals("scheduleWorkPlanDisable")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setScheduleWorkPlanDisable("");
                    reader.skipValue();
                } else {
                    obj.setScheduleWorkPlanDisable(reader.nextString());
                }
            } else if (name.equals("scheduleTaskDisable")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setScheduleTaskDisable("");
                    reader.skipValue();
                } else {
                    obj.setScheduleTaskDisable(reader.nextString());
                }
            } else if (name.equals("projectStatusDisable")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setProjectStatusDisable("");
                    reader.skipValue();
                } else {
                    obj.setProjectStatusDisable(reader.nextString());
                }
            } else if (name.equals("flowLeaveDisable")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setFlowLeaveDisable("");
                    reader.skipValue();
                } else {
                    obj.setFlowLeaveDisable(reader.nextString());
                }
            } else if (name.equals("groupStatusDisable")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setGroupStatusDisable("");
                    reader.skipValue();
                } else {
                    obj.setGroupStatusDisable(reader.nextString());
                }
            } else if (name.equals("systemCopyrightDisable")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setSystemCopyrightDisable("");
                    reader.skipValue();
                } else {
                    obj.setSystemCopyrightDisable(reader.nextString());
                }
            } else if (name.equals("privateStatusDisable")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setPrivateStatusDisable("");
                    reader.skipValue();
                } else {
                    obj.setPrivateStatusDisable(reader.nextString());
                }
            } else if (name.equals("systemLogoUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setSystemLogoUrl("");
                    reader.skipValue();
                } else {
                    obj.setSystemLogoUrl(reader.nextString());
                }
            } else if (name.equals("groupSurveyDisable")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setGroupSurveyDisable("");
                    reader.skipValue();
                } else {
                    obj.setGroupSurveyDisable(reader.nextString());
                }
            } else if (name.equals("flowStatusDisable")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setFlowStatusDisable("");
                    reader.skipValue();
                } else {
                    obj.setFlowStatusDisable(reader.nextString());
                }
            } else if (name.equals("scheduleStatusDisable")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setScheduleStatusDisable("");
                    reader.skipValue();
                } else {
                    obj.setScheduleStatusDisable(reader.nextString());
                }
            } else if (name.equals("documentStatusDisable")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setDocumentStatusDisable("");
                    reader.skipValue();
                } else {
                    obj.setDocumentStatusDisable(reader.nextString());
                }
            } else if (name.equals("scheduleMessageDisable")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setScheduleMessageDisable("");
                    reader.skipValue();
                } else {
                    obj.setScheduleMessageDisable(reader.nextString());
                }
            } else if (name.equals("platformStatusDisable")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setPlatformStatusDisable("");
                    reader.skipValue();
                } else {
                    obj.setPlatformStatusDisable(reader.nextString());
                }
            } else if (name.equals("flowBacksectionDisable")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setFlowBacksectionDisable("");
                    reader.skipValue();
                } else {
                    obj.setFlowBacksectionDisable(reader.nextString());
                }
            } else if (name.equals("memberStatusDisable")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setMemberStatusDisable("");
                    reader.skipValue();
                } else {
                    obj.setMemberStatusDisable(reader.nextString());
                }
            } else if (name.equals("systemLogoDisable")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setSystemLogoDisable("");
                    reader.skipValue();
                } else {
                    obj.setSystemLogoDisable(reader.nextString());
                }
            } else if (name.equals("flowWorkflowDisable")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setFlowWorkflowDisable("");
                    reader.skipValue();
                } else {
                    obj.setFlowWorkflowDisable(reader.nextString());
                }
            } else if (name.equals("groupVoteDisable")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setGroupVoteDisable("");
                    reader.skipValue();
                } else {
                    obj.setGroupVoteDisable(reader.nextString());
                }
            } else if (name.equals("customerBusinessDisable")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setCustomerBusinessDisable("");
                    reader.skipValue();
                } else {
                    obj.setCustomerBusinessDisable(reader.nextString());
                }
            } else if (name.equals("taskFlowStatusDisable")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setTaskFlowStatusDisable("");
                    reader.skipValue();
                } else {
                    obj.setTaskFlowStatusDisable(reader.nextString());
                }
            } else {
                // Any name not listed above, including a null id, has its whole value skipped,
                // nested objects and arrays included, so extra keys in the input are harmless.
                reader.skipValue();
            }
        }
        // endObject consumes the closing brace, leaving the reader ready for whatever follows,
        // such as the next element of an enclosing array.
        reader.endObject();
        return obj;
    }

    /**
     * Turns a ModuleSetting into one stored in this Realm. An object already managed by a Realm at
     * the same file path is returned untouched. Otherwise, when update is true and a row with the
     * same id exists, that row is overwritten field by field, and in every other case copy creates
     * a new row. The cache records which managed proxy each source object became.
     */
    public static ModuleSetting copyOrUpdate(Realm realm, ModuleSetting object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // A plain, unmanaged ModuleSetting has a null realm field and so always takes the update
        // or copy path. Comparing paths rather than Realm instances treats two open instances of
        // the same file as one store.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        ModuleSetting realmObject = null;
        // canUpdate starts as the caller's flag and drops to false when the id lookup misses, so
        // calling with update true and no matching row still creates the row.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ModuleSetting.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Example: copying an object with id 12 when row 12 exists yields a proxy on that row
            // whose 27 string columns are then replaced. With no row 12, findFirstLong gives -1
            // and copy inserts a new row keyed 12.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1L) {
                realmObject = new ModuleSettingRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The cache is filled here for a found row, and copy records its own new object,
                // so on either path the source ends up mapped to its result.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                canUpdate = false;
            }
        }
        // Only the update branch keeps the existing row; the copy branch always adds one.
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row whose primary-key value is the source object's id, records it in the cache
     * before any field is copied, and then copies each property, turning a null string into an
     * empty one.
     */
    public static ModuleSetting copy(Realm realm, ModuleSetting newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // The id is handed to createObject as the primary-key value, so the row is keyed by it
        // from the moment it exists, before any other field is set.
        ModuleSetting realmObject = realm.createObject(ModuleSetting.class, Long.valueOf(newObject.getId()));
        // Because the cache entry is made first, the source is mapped to its proxy even if a later
        // setter throws.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        // Each getter runs twice, once to test for null and once to fetch the value. For a source
        // whose systemCopyRightContent is null, the copied row stores "" and returns "" from its
        // getter afterwards.
        realmObject.setSystemCopyRightContent(newObject.getSystemCopyRightContent() != null ? newObject.getSystemCopyRightContent() : "");
        realmObject.setFlowFeeapplyDisable(newObject.getFlowFeeapplyDisable() != null ? newObject.getFlowFeeapplyDisable() : "");
        realmObject.setCustomerStatusDisable(newObject.getCustomerStatusDisable() != null ? newObject.getCustomerStatusDisable() : "");
        realmObject.setFlowAfrDisable(newObject.getFlowAfrDisable() != null ? newObject.getFlowAfrDisable() : "");
        realmObject.setFlowNoticeDisable(newObject.getFlowNoticeDisable() != null ? newObject.getFlowNoticeDisable() : "");
        realmObject.setCustomerCommunityDisable(newObject.getCustomerCommunityDisable() != null ? newObject.getCustomerCommunityDisable() : "");
        realmObject.setScheduleWorkPlanDisable(newObject.getScheduleWorkPlanDisable() != null ? newObject.getScheduleWorkPlanDisable() : "");
        realmObject.setScheduleTaskDisable(newObject.getScheduleTaskDisable() != null ? newObject.getScheduleTaskDisable() : "");
        realmObject.setProjectStatusDisable(newObject.getProjectStatusDisable() != null ? newObject.getProjectStatusDisable() : "");
        realmObject.setFlowLeaveDisable(newObject.getFlowLeaveDisable() != null ? newObject.getFlowLeaveDisable() : "");
        realmObject.setGroupStatusDisable(newObject.getGroupStatusDisable() != null ? newObject.getGroupStatusDisable() : "");
        realmObject.setSystemCopyrightDisable(newObject.getSystemCopyrightDisable() != null ? newObject.getSystemCopyrightDisable() : "");
        realmObject.setPrivateStatusDisable(newObject.getPrivateStatusDisable() != null ? newObject.getPrivateStatusDisable() : "");
        realmObject.setSystemLogoUrl(newObject.getSystemLogoUrl() != null ? newObject.getSystemLogoUrl() : "");
        realmObject.setGroupSurveyDisable(newObject.getGroupSurveyDisable() != null ? newObject.getGroupSurveyDisable() : "");
        realmObject.setFlowStatusDisable(newObject.getFlowStatusDisable() != null ? newObject.getFlowStatusDisable() : "");
        realmObject.setScheduleStatusDisable(newObject.getScheduleStatusDisable() != null ? newObject.getScheduleStatusDisable() : "");
        realmObject.setDocumentStatusDisable(newObject.getDocumentStatusDisable() != null ? newObject.getDocumentStatusDisable() : "");
        realmObject.setScheduleMessageDisable(newObject.getScheduleMessageDisable() != null ? newObject.getScheduleMessageDisable() : "");
        realmObject.setPlatformStatusDisable(newObject.getPlatformStatusDisable() != null ? newObject.getPlatformStatusDisable() : "");
        realmObject.setFlowBacksectionDisable(newObject.getFlowBacksectionDisable() != null ? newObject.getFlowBacksectionDisable() : "");
        realmObject.setMemberStatusDisable(newObject.getMemberStatusDisable() != null ? newObject.getMemberStatusDisable() : "");
        realmObject.setSystemLogoDisable(newObject.getSystemLogoDisable() != null ? newObject.getSystemLogoDisable() : "");
        realmObject.setFlowWorkflowDisable(newObject.getFlowWorkflowDisable() != null ? newObject.getFlowWorkflowDisable() : "");
        realmObject.setGroupVoteDisable(newObject.getGroupVoteDisable() != null ? newObject.getGroupVoteDisable() : "");
        realmObject.setCustomerBusinessDisable(newObject.getCustomerBusinessDisable() != null ? newObject.getCustomerBusinessDisable() : "");
        realmObject.setTaskFlowStatusDisable(newObject.getTaskFlowStatusDisable() != null ? newObject.getTaskFlowStatusDisable() : "");
        return realmObject;
    }

    /**
     * Overwrites the 27 string columns of an already managed row with the source object's values,
     * with null again becoming an empty string. The id is not written, because copyOrUpdate calls
     * this only for a row it found by that same id, so the key already matches.
     */
    static ModuleSetting update(Realm realm, ModuleSetting realmObject, ModuleSetting newObject, Map<RealmObject,RealmObjectProxy> cache) {
        realmObject.setSystemCopyRightContent(newObject.getSystemCopyRightContent() != null ? newObject.getSystemCopyRightContent() : "");
        realmObject.setFlowFeeapplyDisable(newObject.getFlowFeeapplyDisable() != null ? newObject.getFlowFeeapplyDisable() : "");
        realmObject.setCustomerStatusDisable(newObject.getCustomerStatusDisable() != null ? newObject.getCustomerStatusDisable() : "");
        realmObject.setFlowAfrDisable(newObject.getFlowAfrDisable() != null ? newObject.getFlowAfrDisable() : "");
        realmObject.setFlowNoticeDisable(newObject.getFlowNoticeDisable() != null ? newObject.getFlowNoticeDisable() : "");
        realmObject.setCustomerCommunityDisable(newObject.getCustomerCommunityDisable() != null ? newObject.getCustomerCommunityDisable() : "");
        realmObject.setScheduleWorkPlanDisable(newObject.getScheduleWorkPlanDisable() != null ? newObject.getScheduleWorkPlanDisable() : "");
        realmObject.setScheduleTaskDisable(newObject.getScheduleTaskDisable() != null ? newObject.getScheduleTaskDisable() : "");
        realmObject.setProjectStatusDisable(newObject.getProjectStatusDisable() != null ? newObject.getProjectStatusDisable() : "");
        realmObject.setFlowLeaveDisable(newObject.getFlowLeaveDisable() != null ? newObject.getFlowLeaveDisable() : "");
        realmObject.setGroupStatusDisable(newObject.getGroupStatusDisable() != null ? newObject.getGroupStatusDisable() : "");
        realmObject.setSystemCopyrightDisable(newObject.getSystemCopyrightDisable() != null ? newObject.getSystemCopyrightDisable() : "");
        realmObject.setPrivateStatusDisable(newObject.getPrivateStatusDisable() != null ? newObject.getPrivateStatusDisable() : "");
        realmObject.setSystemLogoUrl(newObject.getSystemLogoUrl() != null ? newObject.getSystemLogoUrl() : "");
        realmObject.setGroupSurveyDisable(newObject.getGroupSurveyDisable() != null ? newObject.getGroupSurveyDisable() : "");
        realmObject.setFlowStatusDisable(newObject.getFlowStatusDisable() != null ? newObject.getFlowStatusDisable() : "");
        realmObject.setScheduleStatusDisable(newObject.getScheduleStatusDisable() != null ? newObject.getScheduleStatusDisable() : "");
        realmObject.setDocumentStatusDisable(newObject.getDocumentStatusDisable() != null ? newObject.getDocumentStatusDisable() : "");
        realmObject.setScheduleMessageDisable(newObject.getScheduleMessageDisable() != null ? newObject.getScheduleMessageDisable() : "");
        realmObject.setPlatformStatusDisable(newObject.getPlatformStatusDisable() != null ? newObject.getPlatformStatusDisable() : "");
        realmObject.setFlowBacksectionDisable(newObject.getFlowBacksectionDisable() != null ? newObject.getFlowBacksectionDisable() : "");
        realmObject.setMemberStatusDisable(newObject.getMemberStatusDisable() != null ? newObject.getMemberStatusDisable() : "");
        realmObject.setSystemLogoDisable(newObject.getSystemLogoDisable() != null ? newObject.getSystemLogoDisable() : "");
        realmObject.setFlowWorkflowDisable(newObject.getFlowWorkflowDisable() != null ? newObject.getFlowWorkflowDisable() : "");
        realmObject.setGroupVoteDisable(newObject.getGroupVoteDisable() != null ? newObject.getGroupVoteDisable() : "");
        realmObject.setCustomerBusinessDisable(newObject.getCustomerBusinessDisable() != null ? newObject.getCustomerBusinessDisable() : "");
        realmObject.setTaskFlowStatusDisable(newObject.getTaskFlowStatusDisable() != null ? newObject.getTaskFlowStatusDisable() : "");
        return realmObject;
    }

    /**
     * Lists every property in column order as {name:value} pairs joined by commas inside
     * "ModuleSetting = [" and "]". For a row with id 3 and empty strings, it begins ModuleSetting
     * = [{id:3},{systemCopyRightContent:},... . A proxy whose row is no longer valid returns the
     * fixed text Invalid object, so no getter runs on it.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ModuleSetting = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{systemCopyRightContent:");
        stringBuilder.append(getSystemCopyRightContent());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{flowFeeapplyDisable:");
        stringBuilder.append(getFlowFeeapplyDisable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customerStatusDisable:");
        stringBuilder.append(getCustomerStatusDisable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{flowAfrDisable:");
        stringBuilder.append(getFlowAfrDisable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{flowNoticeDisable:");
        stringBuilder.append(getFlowNoticeDisable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customerCommunityDisable:");
        stringBuilder.append(getCustomerCommunityDisable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scheduleWorkPlanDisable:");
        stringBuilder.append(getScheduleWorkPlanDisable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scheduleTaskDisable:");
        stringBuilder.append(getScheduleTaskDisable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{projectStatusDisable:");
        stringBuilder.append(getProjectStatusDisable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{flowLeaveDisable:");
        stringBuilder.append(getFlowLeaveDisable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupStatusDisable:");
        stringBuilder.append(getGroupStatusDisable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{systemCopyrightDisable:");
        stringBuilder.append(getSystemCopyrightDisable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{privateStatusDisable:");
        stringBuilder.append(getPrivateStatusDisable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{systemLogoUrl:");
        stringBuilder.append(getSystemLogoUrl());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupSurveyDisable:");
        stringBuilder.append(getGroupSurveyDisable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{flowStatusDisable:");
        stringBuilder.append(getFlowStatusDisable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scheduleStatusDisable:");
        stringBuilder.append(getScheduleStatusDisable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{documentStatusDisable:");
        stringBuilder.append(getDocumentStatusDisable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scheduleMessageDisable:");
        stringBuilder.append(getScheduleMessageDisable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{platformStatusDisable:");
        stringBuilder.append(getPlatformStatusDisable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{flowBacksectionDisable:");
        stringBuilder.append(getFlowBacksectionDisable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{memberStatusDisable:");
        stringBuilder.append(getMemberStatusDisable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{systemLogoDisable:");
        stringBuilder.append(getSystemLogoDisable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{flowWorkflowDisable:");
        stringBuilder.append(getFlowWorkflowDisable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupVoteDisable:");
        stringBuilder.append(getGroupVoteDisable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customerBusinessDisable:");
        stringBuilder.append(getCustomerBusinessDisable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taskFlowStatusDisable:");
        stringBuilder.append(getTaskFlowStatusDisable());
        stringBuilder.append("}");
        // The comma is appended only between pairs, so the closing bracket follows the last pair
        // directly.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the row's location, not its content: the Realm file path, the table name and the row
     * index, combined with the 17 and 31 multipliers. Two proxies on the same row therefore hash
     * alike, which matches equals.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        // A null path or table name contributes 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by xoring its high half into its low half. Row 3
        // contributes 3, while row 4294967296 (2^32) contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they have the exact same proxy class, Realm file path, table name
     * and row index. Field values are never compared, so two rows holding identical data are still
     * unequal.
     */
    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass instead of instanceof means a plain ModuleSetting never equals a proxy,
        // even when it carries the same values.
        if (o == null || getClass() != o.getClass()) return false;

        ModuleSettingRealmProxy aModuleSetting = (ModuleSettingRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aModuleSetting.realm.getPath();
        // Paths are compared without risk of a null pointer error: both null counts as a match and
        // one null as a mismatch; table names get the same treatment below.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aModuleSetting.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // A row index identifies a record only once the path and table match, which is why it is
        // compared last.
        if (row.getIndex() != aModuleSetting.row.getIndex()) return false;

        return true;
    }

}
