/*
 * Backs StatusDetailsInfo objects with rows of the Realm table "class_StatusDetailsInfo": each
 * overridden getter and setter reads or writes one column of the proxy's row through a static
 * column index. The static methods cover the rest of the lifecycle: initTable creates the
 * 31-column schema and any linked tables it needs, validateTable checks an existing schema and
 * fills the column-index fields, and the JSON and copy methods produce managed objects. JSON input
 * arrives either as a JSONObject, where a row already holding the same id can be reused, or as a
 * JsonReader stream, which always adds a new row. Plain objects enter through copyOrUpdate, which
 * sends them to copy for a new row or to update for an existing row with the same id, sharing one
 * cache map so an object met twice is written once. The INDEX_ fields stay 0 until validateTable
 * assigns them, so validateTable has to run before any accessor is used.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.FilesModel;
import com.jw.iworker.db.model.GroupModel;
import com.jw.iworker.db.model.MediaModel;
import com.jw.iworker.db.model.PicturesModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.db.model.pbcModel.MyProjectRelationData;
import com.jw.iworker.module.dynamicState.dao.Opt;
import com.jw.iworker.module.dynamicState.dao.StatusDetailsInfo;
import com.jw.iworker.module.dynamicState.dao.Su;
import com.jw.iworker.module.dynamicState.dao.SuAnswer;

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
 * A managed StatusDetailsInfo whose state lives only in the inherited realm and row fields; no
 * field values are held in the proxy itself, so two proxies over the same row see each other's
 * writes at once.
 */
public class StatusDetailsInfoRealmProxy extends StatusDetailsInfo
    implements RealmObjectProxy {
    
    /**
     * Column positions of each field inside the table, one per persisted field. They are static
     * and shared by every proxy instance, and each is filled by name lookup in validateTable, so
     * their values follow the table on disk rather than the order of declaration here.
     */
    private static long INDEX_ID;
    private static long INDEX_CREATED_AT;
    private static long INDEX_LASTREPLY;
    private static long INDEX_TEXT;
    private static long INDEX_CONTENT;
    private static long INDEX_IS_MEDIA;
    private static long INDEX_MEDIA;
    private static long INDEX_COMMENTS;
    private static long INDEX_SOURCE;
    private static long INDEX_APPTYPE;
    private static long INDEX_GROUPID;
    private static long INDEX_TITLE;
    private static long INDEX_IF_CAN_PRAISE;
    private static long INDEX_PRAISES;
    private static long INDEX_OPT_LIST;
    private static long INDEX_SU_RECORDS;
    private static long INDEX_SU_TITLE;
    private static long INDEX_TYPE;
    private static long INDEX_ALL_P_HIT;
    private static long INDEX_ALL_HIT;
    private static long INDEX_ENDTIME;
    private static long INDEX_IS_VOTE;
    private static long INDEX_IS_END;
    private static long INDEX_RELATION_DATA;
    private static long INDEX_PICTURES;
    private static long INDEX_FILES;
    private static long INDEX_GROUP_CAN_VIEW;
    private static long INDEX_SOUND_URL;
    private static long INDEX_USER;
    private static long INDEX_GROUP;
    private static long INDEX_IF_CAN_DELETE;
    /**
     * Map from field name to column position, built during validateTable and handed out as is by
     * getColumnIndices; it stays null until validateTable has run once.
     */
    private static Map<String, Long> columnIndices;
    
    /**
     * The 31 persisted field names in the same order that initTable adds the columns;
     * validateTable walks this list to confirm that every name exists in the table.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // A temporary list is filled first and only then wrapped, so the published FIELD_NAMES can
        // never be seen half built or changed by callers.
        List<String> fieldNamesList = new ArrayList<String>();
        fieldNamesList.add("id");
        fieldNamesList.add("created_at");
        fieldNamesList.add("lastreply");
        fieldNamesList.add("text");
        fieldNamesList.add("content");
        fieldNamesList.add("is_media");
        fieldNamesList.add("media");
        fieldNamesList.add("comments");
        fieldNamesList.add("source");
        fieldNamesList.add("apptype");
        fieldNamesList.add("groupid");
        fieldNamesList.add("title");
        fieldNamesList.add("if_can_praise");
        fieldNamesList.add("praises");
        fieldNamesList.add("opt_list");
        fieldNamesList.add("su_records");
        fieldNamesList.add("su_title");
        fieldNamesList.add("type");
        fieldNamesList.add("all_p_hit");
        fieldNamesList.add("all_hit");
        fieldNamesList.add("endtime");
        fieldNamesList.add("is_vote");
        fieldNamesList.add("is_end");
        fieldNamesList.add("relation_data");
        fieldNamesList.add("pictures");
        fieldNamesList.add("files");
        fieldNamesList.add("group_can_view");
        fieldNamesList.add("sound_url");
        fieldNamesList.add("user");
        fieldNamesList.add("group");
        fieldNamesList.add("if_can_delete");
        // Wrapping with unmodifiableList means a caller of getFieldNames that tries to add or
        // remove a name gets an UnsupportedOperationException instead of corrupting the schema
        // list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNamesList);
    }

    /**
     * Scalar accessors below all follow one pattern: check that the owning Realm is still usable,
     * then read or write the row column at the cached index.
     */
    @Override
    public int getId() {
        // checkIfValid runs before the row is touched, so a proxy whose Realm is no longer usable
        // fails here rather than during the native row access.
        realm.checkIfValid();
        // INTEGER columns are read as long and narrowed to int; a stored value outside int range
        // keeps only its low 32 bits, for example 4294967297 comes back as 1.
        return (int) row.getLong(INDEX_ID);
    }

    /**
     * The int widens to long without loss, so any int written here reads back unchanged through
     * getId.
     */
    @Override
    public void setId(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, value);
    }

    /**
     * Timestamps such as created_at are kept in DOUBLE columns and returned exactly as stored,
     * with no unit conversion in this class.
     */
    @Override
    public double getCreated_at() {
        realm.checkIfValid();
        return row.getDouble(INDEX_CREATED_AT);
    }

    @Override
    public void setCreated_at(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_CREATED_AT, value);
    }

    @Override
    public double getLastreply() {
        realm.checkIfValid();
        return row.getDouble(INDEX_LASTREPLY);
    }

    @Override
    public void setLastreply(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_LASTREPLY, value);
    }

    /**
     * String columns hand back whatever the row holds; the JSON and copy paths in this class turn
     * a null input into "" before it reaches setText.
     */
    @Override
    public String getText() {
        realm.checkIfValid();
        return row.getString(INDEX_TEXT);
    }

    @Override
    public void setText(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TEXT, value);
    }

    @Override
    public String getContent() {
        realm.checkIfValid();
        return row.getString(INDEX_CONTENT);
    }

    @Override
    public void setContent(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CONTENT, value);
    }

    /**
     * is_media is an INTEGER column rather than BOOLEAN, so any int value, not just 0 or 1,
     * round-trips through this pair.
     */
    @Override
    public int getIs_media() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_IS_MEDIA);
    }

    @Override
    public void setIs_media(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_IS_MEDIA, value);
    }

    /**
     * A LINK column holds the index of a row in the MediaModel table, or a null link; the null
     * case is answered first so getLink is only asked for a real target.
     */
    @Override
    public MediaModel getMedia() {
        if (row.isNullLink(INDEX_MEDIA))
            return null;
        // realm.get builds a fresh MediaModel object for the linked row on each call, so two calls
        // give two objects over the same row.
        return realm.get(MediaModel.class, row.getLink(INDEX_MEDIA));
    }

    /**
     * Passing null clears the link and leaves the linked MediaModel row itself in place; only the
     * reference from this row is removed.
     */
    @Override
    public void setMedia(MediaModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_MEDIA);
            return;
        }
        // Only the row index of value is stored, so value must already be a managed object whose
        // row sits in the MediaModel table of this Realm; copy and update pass copyOrUpdate
        // results to meet that.
        row.setLink(INDEX_MEDIA, value.row.getIndex());
    }

    @Override
    public int getComments() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_COMMENTS);
    }

    @Override
    public void setComments(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_COMMENTS, value);
    }

    @Override
    public String getSource() {
        realm.checkIfValid();
        return row.getString(INDEX_SOURCE);
    }

    @Override
    public void setSource(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SOURCE, value);
    }

    @Override
    public int getApptype() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_APPTYPE);
    }

    @Override
    public void setApptype(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_APPTYPE, value);
    }

    @Override
    public int getGroupid() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_GROUPID);
    }

    @Override
    public void setGroupid(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_GROUPID, value);
    }

    @Override
    public String getTitle() {
        realm.checkIfValid();
        return row.getString(INDEX_TITLE);
    }

    @Override
    public void setTitle(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TITLE, value);
    }

    /**
     * Boolean flags such as if_can_praise map one to one onto BOOLEAN columns.
     */
    @Override
    public boolean isIf_can_praise() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_PRAISE);
    }

    @Override
    public void setIf_can_praise(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_PRAISE, value);
    }

    @Override
    public int getPraises() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_PRAISES);
    }

    @Override
    public void setPraises(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_PRAISES, value);
    }

    /**
     * Returns a new RealmList over the row's link list on each call; adding or removing through it
     * writes straight to the row, which is how the JSON methods fill this field.
     */
    @Override
    public RealmList<Opt> getOpt_list() {
        // The list wrapper is tied to the Opt class and to this Realm, so items it returns are
        // built as Opt objects over rows of the Opt table.
        return new RealmList<Opt>(Opt.class, row.getLinkList(INDEX_OPT_LIST), realm);
    }

    /**
     * Replaces the whole link list with the row indices of value, keeping value's order; a null
     * value leaves the existing links untouched rather than emptying them.
     */
    @Override
    public void setOpt_list(RealmList<Opt> value) {
        LinkView links = row.getLinkList(INDEX_OPT_LIST);
        if (value != null) {
            // Clearing before adding makes this a full replacement: a list of three links set to a
            // two-item value ends with exactly those two links.
            links.clear();
            for (RealmObject linkedObject : value) {
                // As with single links, each element must be managed in this Realm, since only its
                // row index goes into the list.
                links.add(linkedObject.row.getIndex());
            }
        }
    }

    /**
     * Same live-list pattern as getOpt_list, over the SuAnswer link list in column
     * INDEX_SU_RECORDS.
     */
    @Override
    public RealmList<SuAnswer> getSu_records() {
        return new RealmList<SuAnswer>(SuAnswer.class, row.getLinkList(INDEX_SU_RECORDS), realm);
    }

    /**
     * Same replace-all rule as setOpt_list: null leaves the list unchanged, a non-null value is
     * written in its own order after a clear.
     */
    @Override
    public void setSu_records(RealmList<SuAnswer> value) {
        LinkView links = row.getLinkList(INDEX_SU_RECORDS);
        if (value != null) {
            links.clear();
            for (RealmObject linkedObject : value) {
                links.add(linkedObject.row.getIndex());
            }
        }
    }

    /**
     * Same live-list pattern, over the link list of the su_title column whose items are read as Su
     * objects.
     */
    @Override
    public RealmList<Su> getSu_title() {
        return new RealmList<Su>(Su.class, row.getLinkList(INDEX_SU_TITLE), realm);
    }

    /**
     * Same replace-all rule as setOpt_list, for the su_title column.
     */
    @Override
    public void setSu_title(RealmList<Su> value) {
        LinkView links = row.getLinkList(INDEX_SU_TITLE);
        if (value != null) {
            links.clear();
            for (RealmObject linkedObject : value) {
                links.add(linkedObject.row.getIndex());
            }
        }
    }

    /**
     * Counters and codes such as type, all_p_hit and all_hit share the int-over-INTEGER rule of
     * getId, including the 32-bit narrowing on read.
     */
    @Override
    public int getType() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_TYPE);
    }

    @Override
    public void setType(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_TYPE, value);
    }

    @Override
    public int getAll_p_hit() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_ALL_P_HIT);
    }

    @Override
    public void setAll_p_hit(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ALL_P_HIT, value);
    }

    @Override
    public int getAll_hit() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_ALL_HIT);
    }

    @Override
    public void setAll_hit(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ALL_HIT, value);
    }

    @Override
    public double getEndtime() {
        realm.checkIfValid();
        return row.getDouble(INDEX_ENDTIME);
    }

    @Override
    public void setEndtime(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_ENDTIME, value);
    }

    /**
     * The getter is named is_vote rather than following the get or is prefix pattern, so the copy,
     * update and toString methods call it by that exact name.
     */
    @Override
    public boolean is_vote() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IS_VOTE);
    }

    @Override
    public void setIs_vote(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IS_VOTE, value);
    }

    /**
     * The end flag is read with a get prefix although its column is BOOLEAN; its pair is
     * setIs_end.
     */
    @Override
    public boolean getIs_end() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IS_END);
    }

    @Override
    public void setIs_end(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IS_END, value);
    }

    /**
     * Same single-link pattern as getMedia, pointing into the MyProjectRelationData table; a null
     * link yields null.
     */
    @Override
    public MyProjectRelationData getRelation_data() {
        if (row.isNullLink(INDEX_RELATION_DATA))
            return null;
        return realm.get(MyProjectRelationData.class, row.getLink(INDEX_RELATION_DATA));
    }

    /**
     * null clears the link; otherwise the managed value's row index is stored.
     */
    @Override
    public void setRelation_data(MyProjectRelationData value) {
        if (value == null) {
            row.nullifyLink(INDEX_RELATION_DATA);
            return;
        }
        row.setLink(INDEX_RELATION_DATA, value.row.getIndex());
    }

    /**
     * Live list over the pictures link column; every call returns a new wrapper over the same
     * stored links.
     */
    @Override
    public RealmList<PicturesModel> getPictures() {
        return new RealmList<PicturesModel>(PicturesModel.class, row.getLinkList(INDEX_PICTURES), realm);
    }

    /**
     * Replace-all setter: null keeps the old pictures, any other list becomes the new content in
     * its order.
     */
    @Override
    public void setPictures(RealmList<PicturesModel> value) {
        LinkView links = row.getLinkList(INDEX_PICTURES);
        if (value != null) {
            links.clear();
            for (RealmObject linkedObject : value) {
                links.add(linkedObject.row.getIndex());
            }
        }
    }

    /**
     * Live list over the files link column, built the same way as getPictures.
     */
    @Override
    public RealmList<FilesModel> getFiles() {
        return new RealmList<FilesModel>(FilesModel.class, row.getLinkList(INDEX_FILES), realm);
    }

    /**
     * Replace-all setter for files with the same null rule as setPictures.
     */
    @Override
    public void setFiles(RealmList<FilesModel> value) {
        LinkView links = row.getLinkList(INDEX_FILES);
        if (value != null) {
            links.clear();
            for (RealmObject linkedObject : value) {
                links.add(linkedObject.row.getIndex());
            }
        }
    }

    /**
     * group_can_view is a plain BOOLEAN column read after the validity check.
     */
    @Override
    public boolean getGroup_can_view() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_GROUP_CAN_VIEW);
    }

    @Override
    public void setGroup_can_view(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_GROUP_CAN_VIEW, value);
    }

    /**
     * sound_url is stored as a plain STRING column; this class performs no format checks on it.
     */
    @Override
    public String getSound_url() {
        realm.checkIfValid();
        return row.getString(INDEX_SOUND_URL);
    }

    @Override
    public void setSound_url(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SOUND_URL, value);
    }

    /**
     * Single link into the UserModel table; null when the link is unset.
     */
    @Override
    public UserModel getUser() {
        if (row.isNullLink(INDEX_USER))
            return null;
        return realm.get(UserModel.class, row.getLink(INDEX_USER));
    }

    /**
     * Clears or sets the user link; a non-null value has to be managed in this Realm.
     */
    @Override
    public void setUser(UserModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_USER);
            return;
        }
        row.setLink(INDEX_USER, value.row.getIndex());
    }

    /**
     * Single link into the GroupModel table, read the same way as getUser.
     */
    @Override
    public GroupModel getGroup() {
        if (row.isNullLink(INDEX_GROUP))
            return null;
        return realm.get(GroupModel.class, row.getLink(INDEX_GROUP));
    }

    /**
     * Clears or sets the group link under the same rule as setUser.
     */
    @Override
    public void setGroup(GroupModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_GROUP);
            return;
        }
        row.setLink(INDEX_GROUP, value.row.getIndex());
    }

    /**
     * Last of the 31 columns; its BOOLEAN value is returned without conversion.
     */
    @Override
    public boolean getIf_can_delete() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_DELETE);
    }

    @Override
    public void setIf_can_delete(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_DELETE, value);
    }

    /**
     * Returns the StatusDetailsInfo table, creating it with its full schema only when the
     * transaction does not have it yet; an existing table is returned as found, and its schema is
     * left for validateTable to check.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        
        Table table;
        if(!transaction.hasTable("class_StatusDetailsInfo")) {
            // The table is absent at this point, so getTable hands back a new empty table and the
            // columns below are added in FIELD_NAMES order, giving id column 0 through
            // if_can_delete column 30.
            table = transaction.getTable("class_StatusDetailsInfo");
            
            // Column types here must match the checks in validateTable one for one; changing a
            // type or name in only one of the two makes every later open fail with
            // RealmMigrationNeededException.
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.DOUBLE, "created_at");
            table.addColumn(ColumnType.DOUBLE, "lastreply");
            table.addColumn(ColumnType.STRING, "text");
            table.addColumn(ColumnType.STRING, "content");
            table.addColumn(ColumnType.INTEGER, "is_media");
            // A link column needs its target table to exist when it is added, so a missing
            // MediaModel table is created first through its own initTable; the hasTable guard
            // keeps an existing target from being set up again.
            if (!transaction.hasTable("class_MediaModel")) {
                MediaModelRealmProxy.initTable(transaction);
            }
            // LINK holds at most one target row, here a MediaModel row, matching the single-object
            // getter and setter.
            table.addColumnLink(ColumnType.LINK, "media", transaction.getTable("class_MediaModel"));
            table.addColumn(ColumnType.INTEGER, "comments");
            table.addColumn(ColumnType.STRING, "source");
            table.addColumn(ColumnType.INTEGER, "apptype");
            table.addColumn(ColumnType.INTEGER, "groupid");
            table.addColumn(ColumnType.STRING, "title");
            table.addColumn(ColumnType.BOOLEAN, "if_can_praise");
            table.addColumn(ColumnType.INTEGER, "praises");
            // Each linked class is prepared right before its column, so when this method returns
            // every table this schema points to exists too.
            if (!transaction.hasTable("class_Opt")) {
                OptRealmProxy.initTable(transaction);
            }
            // LINK_LIST columns hold an ordered list of target row indices, which getOpt_list
            // wraps as a RealmList.
            table.addColumnLink(ColumnType.LINK_LIST, "opt_list", transaction.getTable("class_Opt"));
            if (!transaction.hasTable("class_SuAnswer")) {
                SuAnswerRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "su_records", transaction.getTable("class_SuAnswer"));
            if (!transaction.hasTable("class_Su")) {
                SuRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "su_title", transaction.getTable("class_Su"));
            table.addColumn(ColumnType.INTEGER, "type");
            table.addColumn(ColumnType.INTEGER, "all_p_hit");
            table.addColumn(ColumnType.INTEGER, "all_hit");
            table.addColumn(ColumnType.DOUBLE, "endtime");
            table.addColumn(ColumnType.BOOLEAN, "is_vote");
            table.addColumn(ColumnType.BOOLEAN, "is_end");
            if (!transaction.hasTable("class_MyProjectRelationData")) {
                MyProjectRelationDataRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "relation_data", transaction.getTable("class_MyProjectRelationData"));
            if (!transaction.hasTable("class_PicturesModel")) {
                PicturesModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "pictures", transaction.getTable("class_PicturesModel"));
            if (!transaction.hasTable("class_FilesModel")) {
                FilesModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "files", transaction.getTable("class_FilesModel"));
            table.addColumn(ColumnType.BOOLEAN, "group_can_view");
            table.addColumn(ColumnType.STRING, "sound_url");
            if (!transaction.hasTable("class_UserModel")) {
                UserModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "user", transaction.getTable("class_UserModel"));
            if (!transaction.hasTable("class_GroupModel")) {
                GroupModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "group", transaction.getTable("class_GroupModel"));
            // This is the 31st column, the count that validateTable later demands exactly.
            table.addColumn(ColumnType.BOOLEAN, "if_can_delete");
            // The search index on id speeds up the findFirstLong lookups done by copyOrUpdate and
            // createOrUpdateUsingJsonObject; validateTable also insists on it.
            table.addSearchIndex(table.getColumnIndex("id"));
            // Making id the primary key lets createObject(StatusDetailsInfo.class, id) in copy
            // place the key, and lets the update paths find a row by id.
            table.setPrimaryKey("id");
        } else {
            // Nothing is added or altered on an existing table, even if its columns differ;
            // mismatches are only reported by validateTable.
            table = transaction.getTable("class_StatusDetailsInfo");
        }
        return table;
    }

    /**
     * Checks that the stored table matches what this proxy expects and fills the INDEX_ fields and
     * columnIndices; any mismatch throws RealmMigrationNeededException with the Realm's path, and
     * a missing table throws too.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_StatusDetailsInfo")) {
            Table table = transaction.getTable("class_StatusDetailsInfo");
            // The column count has to equal 31 exactly, so a table with one extra column fails
            // here even if all the expected columns are present.
            if (table.getColumnCount() != 31) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 31 but was " + table.getColumnCount());
            }
            // Maps every stored column name to its type so the per-field checks below can ask by
            // name without scanning the table again.
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // The loop bound 31 is safe only because the count check above has already passed.
            for (long i = 0; i < 31; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }
            
            // A new map is built on each call, so a second validation replaces the earlier map
            // rather than merging into it.
            columnIndices = new HashMap<String, Long>();
            for (String fieldName : getFieldNames()) {
                long index = table.getColumnIndex(fieldName);
                // getColumnIndex reports an absent name as -1, which is turned into a migration
                // error naming the field.
                if (index == -1) {
                    throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type StatusDetailsInfo");
                }
                columnIndices.put(fieldName, index);
            }
            // The indices are assigned before any type check, so they are already set when the
            // link checks below call getLinkTarget with them, and they remain set even if a later
            // check throws.
            INDEX_ID = table.getColumnIndex("id");
            INDEX_CREATED_AT = table.getColumnIndex("created_at");
            INDEX_LASTREPLY = table.getColumnIndex("lastreply");
            INDEX_TEXT = table.getColumnIndex("text");
            INDEX_CONTENT = table.getColumnIndex("content");
            INDEX_IS_MEDIA = table.getColumnIndex("is_media");
            INDEX_MEDIA = table.getColumnIndex("media");
            INDEX_COMMENTS = table.getColumnIndex("comments");
            INDEX_SOURCE = table.getColumnIndex("source");
            INDEX_APPTYPE = table.getColumnIndex("apptype");
            INDEX_GROUPID = table.getColumnIndex("groupid");
            INDEX_TITLE = table.getColumnIndex("title");
            INDEX_IF_CAN_PRAISE = table.getColumnIndex("if_can_praise");
            INDEX_PRAISES = table.getColumnIndex("praises");
            INDEX_OPT_LIST = table.getColumnIndex("opt_list");
            INDEX_SU_RECORDS = table.getColumnIndex("su_records");
            INDEX_SU_TITLE = table.getColumnIndex("su_title");
            INDEX_TYPE = table.getColumnIndex("type");
            INDEX_ALL_P_HIT = table.getColumnIndex("all_p_hit");
            INDEX_ALL_HIT = table.getColumnIndex("all_hit");
            INDEX_ENDTIME = table.getColumnIndex("endtime");
            INDEX_IS_VOTE = table.getColumnIndex("is_vote");
            INDEX_IS_END = table.getColumnIndex("is_end");
            INDEX_RELATION_DATA = table.getColumnIndex("relation_data");
            INDEX_PICTURES = table.getColumnIndex("pictures");
            INDEX_FILES = table.getColumnIndex("files");
            INDEX_GROUP_CAN_VIEW = table.getColumnIndex("group_can_view");
            INDEX_SOUND_URL = table.getColumnIndex("sound_url");
            INDEX_USER = table.getColumnIndex("user");
            INDEX_GROUP = table.getColumnIndex("group");
            INDEX_IF_CAN_DELETE = table.getColumnIndex("if_can_delete");

            if (!columnTypes.containsKey("id")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
            } else if (columnTypes.get("id") != ColumnType.INTEGER) {
                // id must be an INTEGER column, because the accessors read it with getLong and the
                // JSON paths look it up with findFirstLong.
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id'");
            } else if (table.getPrimaryKey() != table.getColumnIndex("id")) {
                // The table's primary key must be exactly the id column; a key on any other
                // column, or none, is rejected.
                throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
            } else if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
                // Without the search index on id the schema differs from what initTable builds, so
                // it is reported as needing migration.
                throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
            }
            if (!columnTypes.containsKey("created_at")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'created_at'");
            } else if (columnTypes.get("created_at") != ColumnType.DOUBLE) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'created_at'");
            }
            if (!columnTypes.containsKey("lastreply")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastreply'");
            } else if (columnTypes.get("lastreply") != ColumnType.DOUBLE) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'lastreply'");
            }
            if (!columnTypes.containsKey("text")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'text'");
            } else if (columnTypes.get("text") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'text'");
            }
            if (!columnTypes.containsKey("content")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'content'");
            } else if (columnTypes.get("content") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'content'");
            }
            if (!columnTypes.containsKey("is_media")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_media'");
            } else if (columnTypes.get("is_media") != ColumnType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'is_media'");
            }
            // Link checks come in three steps: the column must be a LINK, the MediaModel table
            // must exist, and the link's actual target must have the same schema as that table.
            if (!columnTypes.containsKey("media")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'media'");
            } else if (columnTypes.get("media") != ColumnType.LINK) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'MediaModel' for field 'media'");
            } else if (!transaction.hasTable("class_MediaModel")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_MediaModel' for field 'media'");
            }
            // The target table is fetched only after the existence check above, so getTable here
            // does not add a new empty table.
            Table table_6 = transaction.getTable("class_MediaModel");
            // getLinkTarget reads where the stored column really points, so a link that targets a
            // different table with another schema fails even though the column type is LINK.
            if (!table.getLinkTarget(INDEX_MEDIA).hasSameSchema(table_6)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'media': '" + table.getLinkTarget(INDEX_MEDIA).getName() + "' expected - was '" + table_6.getName() + "'");
            }
            if (!columnTypes.containsKey("comments")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'comments'");
            } else if (columnTypes.get("comments") != ColumnType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'comments'");
            }
            if (!columnTypes.containsKey("source")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'source'");
            } else if (columnTypes.get("source") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'source'");
            }
            if (!columnTypes.containsKey("apptype")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'apptype'");
            } else if (columnTypes.get("apptype") != ColumnType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'apptype'");
            }
            if (!columnTypes.containsKey("groupid")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'groupid'");
            } else if (columnTypes.get("groupid") != ColumnType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'groupid'");
            }
            if (!columnTypes.containsKey("title")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'title'");
            } else if (columnTypes.get("title") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'title'");
            }
            if (!columnTypes.containsKey("if_can_praise")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_praise'");
            } else if (columnTypes.get("if_can_praise") != ColumnType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_praise'");
            }
            if (!columnTypes.containsKey("praises")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'praises'");
            } else if (columnTypes.get("praises") != ColumnType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'praises'");
            }
            // List fields follow the same three checks as single links, but require LINK_LIST as
            // the column type.
            if (!columnTypes.containsKey("opt_list")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'opt_list'");
            } else if (columnTypes.get("opt_list") != ColumnType.LINK_LIST) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Opt' for field 'opt_list'");
            } else if (!transaction.hasTable("class_Opt")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Opt' for field 'opt_list'");
            }
            Table table_7 = transaction.getTable("class_Opt");
            // The error text names the link's real target first and the expected class table
            // second.
            if (!table.getLinkTarget(INDEX_OPT_LIST).hasSameSchema(table_7)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'opt_list': '" + table.getLinkTarget(INDEX_OPT_LIST).getName() + "' expected - was '" + table_7.getName() + "'");
            }
            if (!columnTypes.containsKey("su_records")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'su_records'");
            } else if (columnTypes.get("su_records") != ColumnType.LINK_LIST) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'SuAnswer' for field 'su_records'");
            } else if (!transaction.hasTable("class_SuAnswer")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_SuAnswer' for field 'su_records'");
            }
            Table table_8 = transaction.getTable("class_SuAnswer");
            if (!table.getLinkTarget(INDEX_SU_RECORDS).hasSameSchema(table_8)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'su_records': '" + table.getLinkTarget(INDEX_SU_RECORDS).getName() + "' expected - was '" + table_8.getName() + "'");
            }
            if (!columnTypes.containsKey("su_title")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'su_title'");
            } else if (columnTypes.get("su_title") != ColumnType.LINK_LIST) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Su' for field 'su_title'");
            } else if (!transaction.hasTable("class_Su")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Su' for field 'su_title'");
            }
            Table table_9 = transaction.getTable("class_Su");
            if (!table.getLinkTarget(INDEX_SU_TITLE).hasSameSchema(table_9)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'su_title': '" + table.getLinkTarget(INDEX_SU_TITLE).getName() + "' expected - was '" + table_9.getName() + "'");
            }
            if (!columnTypes.containsKey("type")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'type'");
            } else if (columnTypes.get("type") != ColumnType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'type'");
            }
            if (!columnTypes.containsKey("all_p_hit")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'all_p_hit'");
            } else if (columnTypes.get("all_p_hit") != ColumnType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'all_p_hit'");
            }
            if (!columnTypes.containsKey("all_hit")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'all_hit'");
            } else if (columnTypes.get("all_hit") != ColumnType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'all_hit'");
            }
            if (!columnTypes.containsKey("endtime")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'endtime'");
            } else if (columnTypes.get("endtime") != ColumnType.DOUBLE) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'endtime'");
            }
            if (!columnTypes.containsKey("is_vote")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_vote'");
            } else if (columnTypes.get("is_vote") != ColumnType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'is_vote'");
            }
            if (!columnTypes.containsKey("is_end")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_end'");
            } else if (columnTypes.get("is_end") != ColumnType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'is_end'");
            }
            // relation_data is checked like media: LINK type, existing MyProjectRelationData
            // table, and matching target schema.
            if (!columnTypes.containsKey("relation_data")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'relation_data'");
            } else if (columnTypes.get("relation_data") != ColumnType.LINK) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'MyProjectRelationData' for field 'relation_data'");
            } else if (!transaction.hasTable("class_MyProjectRelationData")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_MyProjectRelationData' for field 'relation_data'");
            }
            Table table_13 = transaction.getTable("class_MyProjectRelationData");
            if (!table.getLinkTarget(INDEX_RELATION_DATA).hasSameSchema(table_13)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'relation_data': '" + table.getLinkTarget(INDEX_RELATION_DATA).getName() + "' expected - was '" + table_13.getName() + "'");
            }
            if (!columnTypes.containsKey("pictures")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'pictures'");
            } else if (columnTypes.get("pictures") != ColumnType.LINK_LIST) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'PicturesModel' for field 'pictures'");
            } else if (!transaction.hasTable("class_PicturesModel")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_PicturesModel' for field 'pictures'");
            }
            Table table_14 = transaction.getTable("class_PicturesModel");
            if (!table.getLinkTarget(INDEX_PICTURES).hasSameSchema(table_14)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'pictures': '" + table.getLinkTarget(INDEX_PICTURES).getName() + "' expected - was '" + table_14.getName() + "'");
            }
            if (!columnTypes.containsKey("files")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'files'");
            } else if (columnTypes.get("files") != ColumnType.LINK_LIST) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'FilesModel' for field 'files'");
            } else if (!transaction.hasTable("class_FilesModel")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_FilesModel' for field 'files'");
            }
            Table table_15 = transaction.getTable("class_FilesModel");
            if (!table.getLinkTarget(INDEX_FILES).hasSameSchema(table_15)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'files': '" + table.getLinkTarget(INDEX_FILES).getName() + "' expected - was '" + table_15.getName() + "'");
            }
            if (!columnTypes.containsKey("group_can_view")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'group_can_view'");
            } else if (columnTypes.get("group_can_view") != ColumnType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'group_can_view'");
            }
            if (!columnTypes.containsKey("sound_url")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sound_url'");
            } else if (columnTypes.get("sound_url") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'sound_url'");
            }
            // user and group both go through the LINK checks against their own tables.
            if (!columnTypes.containsKey("user")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'user'");
            } else if (columnTypes.get("user") != ColumnType.LINK) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UserModel' for field 'user'");
            } else if (!transaction.hasTable("class_UserModel")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UserModel' for field 'user'");
            }
            Table table_17 = transaction.getTable("class_UserModel");
            if (!table.getLinkTarget(INDEX_USER).hasSameSchema(table_17)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'user': '" + table.getLinkTarget(INDEX_USER).getName() + "' expected - was '" + table_17.getName() + "'");
            }
            if (!columnTypes.containsKey("group")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'group'");
            } else if (columnTypes.get("group") != ColumnType.LINK) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'GroupModel' for field 'group'");
            } else if (!transaction.hasTable("class_GroupModel")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_GroupModel' for field 'group'");
            }
            Table table_18 = transaction.getTable("class_GroupModel");
            if (!table.getLinkTarget(INDEX_GROUP).hasSameSchema(table_18)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'group': '" + table.getLinkTarget(INDEX_GROUP).getName() + "' expected - was '" + table_18.getName() + "'");
            }
            // Last field check; reaching the end without an exception means the stored schema
            // matches all 31 fields.
            if (!columnTypes.containsKey("if_can_delete")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_delete'");
            } else if (columnTypes.get("if_can_delete") != ColumnType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_delete'");
            }
        } else {
            // A Realm without this class table cannot back StatusDetailsInfo at all, so it is
            // reported as a migration case rather than created here.
            throw new RealmMigrationNeededException(transaction.getPath(), "The StatusDetailsInfo class is missing from the schema for this Realm.");
        }
    }

    /**
     * The same literal is used by initTable and validateTable, so a rename has to touch all three
     * places.
     */
    public static String getTableName() {
        return "class_StatusDetailsInfo";
    }

    /**
     * Returns the shared unmodifiable list itself, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns null before validateTable has run, and the live map afterwards, which callers can
     * modify.
     */
    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Writes one JSON object into the Realm and returns the managed result. With update set and a
     * non-null id that matches a row, that row is changed in place; otherwise a new row is
     * created. Scalar keys that are absent or null leave the field as it was, string keys present
     * as null become "", and list keys replace the whole list.
     */
    public static StatusDetailsInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        StatusDetailsInfo obj = null;
        // The primary-key lookup only happens in update mode; without it a new row is always
        // created, even when a row with the same id already exists.
        if (update) {
            Table table = realm.getTable(StatusDetailsInfo.class);
            long pkColumnIndex = table.getPrimaryKey();
            // isNull is true both for an explicit null and for a missing key, so a JSON object
            // without id skips the lookup and falls through to createObject.
            if (!json.isNull("id")) {
                // findFirstLong searches the primary-key column and returns -1 when no row holds
                // that id, for example id 42 on an empty table.
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1L) {
                    // The found row is wrapped by setting realm and row directly, giving a managed
                    // proxy without creating anything new.
                    obj = new StatusDetailsInfoRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            // Reached when update is false, the id is missing, or the lookup found nothing; the
            // new row starts with column defaults and then receives the JSON values below.
            obj = realm.createObject(StatusDetailsInfo.class);
        }
        if (!json.isNull("id")) {
            // On a found row this rewrites id with the same value; on a new row it stores the
            // primary key, which must not clash with an existing row's id.
            obj.setId(json.getInt("id"));
        }
        if (!json.isNull("created_at")) {
            obj.setCreated_at(json.getDouble("created_at"));
        }
        if (!json.isNull("lastreply")) {
            obj.setLastreply(json.getDouble("lastreply"));
        }
        // Strings use has before isNull so that a missing key and a null value differ: {} leaves
        // text unchanged, while {"text": null} stores "".
        if (json.has("text")) {
            if (json.isNull("text")) {
                obj.setText("");
            } else {
                obj.setText(json.getString("text"));
            }
        }
        if (json.has("content")) {
            if (json.isNull("content")) {
                obj.setContent("");
            } else {
                obj.setContent(json.getString("content"));
            }
        }
        // Numeric and boolean fields are only written when the key carries a non-null value;
        // getInt throws JSONException if the value cannot be read as a number.
        if (!json.isNull("is_media")) {
            obj.setIs_media(json.getInt("is_media"));
        }
        // A nested object is written first through its own proxy with the same update flag, then
        // linked; a null or missing media key leaves the current link unchanged.
        if (!json.isNull("media")) {
            MediaModel mediaObj = MediaModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("media"), update);
            obj.setMedia(mediaObj);
        }
        if (!json.isNull("comments")) {
            obj.setComments(json.getInt("comments"));
        }
        if (json.has("source")) {
            if (json.isNull("source")) {
                obj.setSource("");
            } else {
                obj.setSource(json.getString("source"));
            }
        }
        if (!json.isNull("apptype")) {
            obj.setApptype(json.getInt("apptype"));
        }
        if (!json.isNull("groupid")) {
            obj.setGroupid(json.getInt("groupid"));
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                obj.setTitle("");
            } else {
                obj.setTitle(json.getString("title"));
            }
        }
        if (!json.isNull("if_can_praise")) {
            obj.setIf_can_praise(json.getBoolean("if_can_praise"));
        }
        if (!json.isNull("praises")) {
            obj.setPraises(json.getInt("praises"));
        }
        // A present, non-null array fully replaces the list: for example a row with three opts
        // given "opt_list": [a, b] ends with two links, in array order.
        if (!json.isNull("opt_list")) {
            // The clear runs before the loop so earlier links never stay mixed in; an empty array
            // therefore leaves the list empty.
            obj.getOpt_list().clear();
            JSONArray array = json.getJSONArray("opt_list");
            for (int i = 0; i < array.length(); i++) {
                // Each element is written through the Opt proxy with the same update flag, so in
                // update mode an item whose key matches an existing row reuses that row.
                Opt item = OptRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                // getOpt_list returns a fresh wrapper each time, but all wrappers share the row's
                // link list, so these adds land on the cleared list.
                obj.getOpt_list().add(item);
            }
        }
        if (!json.isNull("su_records")) {
            obj.getSu_records().clear();
            JSONArray array = json.getJSONArray("su_records");
            for (int i = 0; i < array.length(); i++) {
                SuAnswer item = SuAnswerRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getSu_records().add(item);
            }
        }
        if (!json.isNull("su_title")) {
            obj.getSu_title().clear();
            JSONArray array = json.getJSONArray("su_title");
            for (int i = 0; i < array.length(); i++) {
                Su item = SuRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getSu_title().add(item);
            }
        }
        if (!json.isNull("type")) {
            obj.setType(json.getInt("type"));
        }
        if (!json.isNull("all_p_hit")) {
            obj.setAll_p_hit(json.getInt("all_p_hit"));
        }
        if (!json.isNull("all_hit")) {
            obj.setAll_hit(json.getInt("all_hit"));
        }
        if (!json.isNull("endtime")) {
            obj.setEndtime(json.getDouble("endtime"));
        }
        if (!json.isNull("is_vote")) {
            obj.setIs_vote(json.getBoolean("is_vote"));
        }
        if (!json.isNull("is_end")) {
            obj.setIs_end(json.getBoolean("is_end"));
        }
        if (!json.isNull("relation_data")) {
            MyProjectRelationData relation_dataObj = MyProjectRelationDataRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("relation_data"), update);
            obj.setRelation_data(relation_dataObj);
        }
        // pictures and files follow the same clear-then-append rule as opt_list.
        if (!json.isNull("pictures")) {
            obj.getPictures().clear();
            JSONArray array = json.getJSONArray("pictures");
            for (int i = 0; i < array.length(); i++) {
                PicturesModel item = PicturesModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getPictures().add(item);
            }
        }
        if (!json.isNull("files")) {
            obj.getFiles().clear();
            JSONArray array = json.getJSONArray("files");
            for (int i = 0; i < array.length(); i++) {
                FilesModel item = FilesModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getFiles().add(item);
            }
        }
        if (!json.isNull("group_can_view")) {
            obj.setGroup_can_view(json.getBoolean("group_can_view"));
        }
        // sound_url keeps the string rule: missing key untouched, explicit null stored as "".
        if (json.has("sound_url")) {
            if (json.isNull("sound_url")) {
                obj.setSound_url("");
            } else {
                obj.setSound_url(json.getString("sound_url"));
            }
        }
        // user and group reuse or create their linked rows through their own proxies before being
        // linked here.
        if (!json.isNull("user")) {
            UserModel userObj = UserModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update);
            obj.setUser(userObj);
        }
        if (!json.isNull("group")) {
            GroupModel groupObj = GroupModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("group"), update);
            obj.setGroup(groupObj);
        }
        if (!json.isNull("if_can_delete")) {
            obj.setIf_can_delete(json.getBoolean("if_can_delete"));
        }
        // The result is managed in this Realm whether it came from an existing row or a new one.
        return obj;
    }

    /**
     * Reads one JSON object token by token from reader and always stores it as a new row, with no
     * primary-key lookup; on return the reader sits just after the object's closing brace.
     */
    public static StatusDetailsInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The row is created before parsing, so an IOException partway through leaves a partly
        // filled row in the Realm.
        StatusDetailsInfo obj = realm.createObject(StatusDetailsInfo.class);
        reader.beginObject();
        // Keys can come in any order; each pass reads one name and consumes exactly one value,
        // keeping the reader aligned for the next name.
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null value for a scalar key fails this test and every later branch, so it reaches
            // the final skipValue, which consumes it and leaves the field at its default.
            if ((name.equals("id")) && (reader.peek() != JsonToken.NULL)) {
                // If id appears more than once, the last value read is the one kept.
                obj.setId(reader.nextInt());
            } else if ((name.equals("created_at")) && (reader.peek() != JsonToken.NULL)) {
                obj.setCreated_at(reader.nextDouble());
            } else if ((name.equals("lastreply")) && (reader.peek() != JsonToken.NULL)) {
                obj.setLastreply(reader.nextDouble());
            } else if (name.equals("text")) {
                // String keys are matched by name alone so that null can be handled here as "",
                // unlike scalars, which ignore null.
                if (reader.peek() == JsonToken.NULL) {
                    obj.setText("");
                    // skipValue consumes the null token; without it the next nextName call would
                    // find a value instead of a name and throw.
                    reader.skipValue();
                } else {
                    obj.setText(reader.nextString());
                }
            } else if (name.equals("content")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setContent("");
                    reader.skipValue();
                } else {
                    obj.setContent(reader.nextString());
                }
            } else if ((name.equals("is_media")) && (reader.peek() != JsonToken.NULL)) {
                obj.setIs_media(reader.nextInt());
            } else if ((name.equals("media")) && (reader.peek() != JsonToken.NULL)) {
                // The nested proxy reads the whole inner object from the same reader, so control
                // returns here positioned after it.
                MediaModel mediaObj = MediaModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setMedia(mediaObj);
            } else if ((name.equals("comments")) && (reader.peek() != JsonToken.NULL)) {
                obj.setComments(reader.nextInt());
            } else if (name.equals("source")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setSource("");
                    reader.skipValue();
                } else {
                    obj.setSource(reader.nextString());
                }
            } else if ((name.equals("apptype")) && (reader.peek() != JsonToken.NULL)) {
                obj.setApptype(reader.nextInt());
            } else if ((name.equals("groupid")) && (reader.peek() != JsonToken.NULL)) {
                obj.setGroupid(reader.nextInt());
            } else if (name.equals("title")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setTitle("");
                    reader.skipValue();
                } else {
                    obj.setTitle(reader.nextString());
                }
            } else if ((name.equals("if_can_praise")) && (reader.peek() != JsonToken.NULL)) {
                obj.setIf_can_praise(reader.nextBoolean());
            } else if ((name.equals("praises")) && (reader.peek() != JsonToken.NULL)) {
                obj.setPraises(reader.nextInt());
            } else if ((name.equals("opt_list")) && (reader.peek() != JsonToken.NULL)) {
                // Lists are read element by element into the new row's list; since the row is new
                // there is nothing to clear first, and an empty array leaves the list empty.
                reader.beginArray();
                while (reader.hasNext()) {
                    Opt item = OptRealmProxy.createUsingJsonStream(realm, reader);
                    // Each element becomes a new Opt row, even if its content matches an existing
                    // one, because the stream path never looks up keys.
                    obj.getOpt_list().add(item);
                }
                // endArray consumes the closing bracket so the outer loop resumes at the next
                // name.
                reader.endArray();
            } else if ((name.equals("su_records")) && (reader.peek() != JsonToken.NULL)) {
                reader.beginArray();
                while (reader.hasNext()) {
                    SuAnswer item = SuAnswerRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getSu_records().add(item);
                }
                reader.endArray();
            } else if ((name.equals("su_title")) && (reader.peek() != JsonToken.NULL)) {
                reader.beginArray();
                while (reader.hasNext()) {
                    Su item = SuRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getSu_title().add(item);
                }
                reader.endArray();
            } else if ((name.equals("type")) && (reader.peek() != JsonToken.NULL)) {
                obj.setType(reader.nextInt());
            } else if ((name.equals("all_p_hit")) && (reader.peek() != JsonToken.NULL)) {
                obj.setAll_p_hit(reader.nextInt());
            } else if ((name.equals("all_hit")) && (reader.peek() != JsonToken.NULL)) {
                obj.setAll_hit(reader.nextInt());
            } else if ((name.equals("endtime")) && (reader.peek() != JsonToken.NULL)) {
                obj.setEndtime(reader.nextDouble());
            } else if ((name.equals("is_vote")) && (reader.peek() != JsonToken.NULL)) {
                obj.setIs_vote(reader.nextBoolean());
            } else if ((name.equals("is_end")) && (reader.peek() != JsonToken.NULL)) {
                obj.setIs_end(reader.nextBoolean());
            } else if ((name.equals("relation_data")) && (reader.peek() != JsonToken.NULL)) {
                // relation_data, user and group are parsed the same way as media: a nested stream
                // read followed by a link.
                MyProjectRelationData relation_dataObj = MyProjectRelationDataRealmProxy.createUsingJsonStream(realm, reader);
                obj.setRelation_data(relation_dataObj);
            } else if ((name.equals("pictures")) && (reader.peek() != JsonToken.NULL)) {
                reader.beginArray();
                while (reader.hasNext()) {
                    PicturesModel item = PicturesModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getPictures().add(item);
                }
                reader.endArray();
            } else if ((name.equals("files")) && (reader.peek() != JsonToken.NULL)) {
                reader.beginArray();
                while (reader.hasNext()) {
                    FilesModel item = FilesModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getFiles().add(item);
                }
                reader.endArray();
            } else if ((name.equals("group_can_view")) && (reader.peek() != JsonToken.NULL)) {
                obj.setGroup_can_view(reader.nextBoolean());
            } else if (name.equals("sound_url")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setSound_url("");
                    reader.skipValue();
                } else {
                    obj.setSound_url(reader.nextString());
                }
            } else if ((name.equals("user")) && (reader.peek() != JsonToken.NULL)) {
                UserModel userObj = UserModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setUser(userObj);
            } else if ((name.equals("group")) && (reader.peek() != JsonToken.NULL)) {
                GroupModel groupObj = GroupModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setGroup(groupObj);
            } else if ((name.equals("if_can_delete")) && (reader.peek() != JsonToken.NULL)) {
                obj.setIf_can_delete(reader.nextBoolean());
            } else {
                // Unknown keys and null scalar values are skipped whole, including nested objects
                // or arrays, so unexpected input does not break parsing.
                reader.skipValue();
            }
        }
        // endObject requires that every name and value in the object has been consumed by the loop
        // above.
        reader.endObject();
        return obj;
    }

    /**
     * Makes object managed in realm and returns the managed version; cache maps source objects to
     * the managed objects already produced in this run, which keeps shared or cyclic references
     * from being copied twice.
     */
    public static StatusDetailsInfo copyOrUpdate(Realm realm, StatusDetailsInfo object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // An object already backed by a Realm with the same path is returned unchanged, with no
        // copy and no cache entry.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        StatusDetailsInfo realmObject = null;
        // canUpdate starts as the caller's wish but is dropped when no row holds the id, turning
        // the call into a plain copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(StatusDetailsInfo.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The lookup uses the source object's id, so an id of 42 finds the row whose primary
            // key is 42 or returns -1.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1L) {
                realmObject = new StatusDetailsInfoRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The cache entry is made before update runs so that nested objects pointing back
                // to this one resolve to the existing row instead of recursing.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // With no matching row there is nothing to update; copy still receives the
                // original update flag, so nested objects may update their own rows.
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
     * Creates a new row keyed by newObject's id and copies every field into it, recursively
     * copying or updating linked objects; null strings become "", and null links or lists are left
     * unset on the new row.
     */
    public static StatusDetailsInfo copy(Realm realm, StatusDetailsInfo newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Passing the id to createObject sets the primary key as the row is made; a row with this
        // id must not already exist.
        StatusDetailsInfo realmObject = realm.createObject(StatusDetailsInfo.class, Integer.valueOf(newObject.getId()));
        // Registering newObject before any nested copy means a child that links back to newObject
        // gets this new row from the cache instead of starting a second copy.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Rewrites the id already set by createObject with the same value.
        realmObject.setId(newObject.getId());
        realmObject.setCreated_at(newObject.getCreated_at());
        realmObject.setLastreply(newObject.getLastreply());
        // A null string becomes "" on the way in, so managed rows written by this method never
        // hold null text.
        realmObject.setText(newObject.getText() != null ? newObject.getText() : "");
        realmObject.setContent(newObject.getContent() != null ? newObject.getContent() : "");
        realmObject.setIs_media(newObject.getIs_media());
        // The cache is checked first so an object already copied in this run, for example a
        // MediaModel shared by two statuses, is linked rather than copied again.
        MediaModel mediaObj = newObject.getMedia();
        if (mediaObj != null) {
            MediaModel cachemedia = (MediaModel) cache.get(mediaObj);
            if (cachemedia != null) {
                realmObject.setMedia(cachemedia);
            } else {
                // Uncached links go through the target's copyOrUpdate with the caller's update
                // flag, which either reuses an existing managed object or writes a new or updated
                // row.
                realmObject.setMedia(MediaModelRealmProxy.copyOrUpdate(realm, mediaObj, update, cache));
            }
        }
        realmObject.setComments(newObject.getComments());
        realmObject.setSource(newObject.getSource() != null ? newObject.getSource() : "");
        realmObject.setApptype(newObject.getApptype());
        realmObject.setGroupid(newObject.getGroupid());
        realmObject.setTitle(newObject.getTitle() != null ? newObject.getTitle() : "");
        realmObject.setIf_can_praise(newObject.isIf_can_praise());
        realmObject.setPraises(newObject.getPraises());
        // A null source list is skipped, leaving the new row's list empty; otherwise items are
        // appended in source order.
        RealmList<Opt> opt_listList = newObject.getOpt_list();
        if (opt_listList != null) {
            RealmList<Opt> opt_listRealmList = realmObject.getOpt_list();
            // Items are read by position, so the managed list keeps the same order as the source
            // list, for example [x, y] stays [x, y].
            for (int i = 0; i < opt_listList.size(); i++) {
                Opt opt_listItem = opt_listList.get(i);
                // An item already copied in this run is linked again, so a list holding the same
                // object twice ends with two links to one row.
                Opt cacheopt_list = (Opt) cache.get(opt_listItem);
                if (cacheopt_list != null) {
                    opt_listRealmList.add(cacheopt_list);
                } else {
                    opt_listRealmList.add(OptRealmProxy.copyOrUpdate(realm, opt_listList.get(i), update, cache));
                }
            }
        }
        RealmList<SuAnswer> su_recordsList = newObject.getSu_records();
        if (su_recordsList != null) {
            RealmList<SuAnswer> su_recordsRealmList = realmObject.getSu_records();
            for (int i = 0; i < su_recordsList.size(); i++) {
                SuAnswer su_recordsItem = su_recordsList.get(i);
                SuAnswer cachesu_records = (SuAnswer) cache.get(su_recordsItem);
                if (cachesu_records != null) {
                    su_recordsRealmList.add(cachesu_records);
                } else {
                    su_recordsRealmList.add(SuAnswerRealmProxy.copyOrUpdate(realm, su_recordsList.get(i), update, cache));
                }
            }
        }
        RealmList<Su> su_titleList = newObject.getSu_title();
        if (su_titleList != null) {
            RealmList<Su> su_titleRealmList = realmObject.getSu_title();
            for (int i = 0; i < su_titleList.size(); i++) {
                Su su_titleItem = su_titleList.get(i);
                Su cachesu_title = (Su) cache.get(su_titleItem);
                if (cachesu_title != null) {
                    su_titleRealmList.add(cachesu_title);
                } else {
                    su_titleRealmList.add(SuRealmProxy.copyOrUpdate(realm, su_titleList.get(i), update, cache));
                }
            }
        }
        // Scalar fields are copied straight across with no conversion.
        realmObject.setType(newObject.getType());
        realmObject.setAll_p_hit(newObject.getAll_p_hit());
        realmObject.setAll_hit(newObject.getAll_hit());
        realmObject.setEndtime(newObject.getEndtime());
        realmObject.setIs_vote(newObject.is_vote());
        realmObject.setIs_end(newObject.getIs_end());
        MyProjectRelationData relation_dataObj = newObject.getRelation_data();
        if (relation_dataObj != null) {
            MyProjectRelationData cacherelation_data = (MyProjectRelationData) cache.get(relation_dataObj);
            if (cacherelation_data != null) {
                realmObject.setRelation_data(cacherelation_data);
            } else {
                realmObject.setRelation_data(MyProjectRelationDataRealmProxy.copyOrUpdate(realm, relation_dataObj, update, cache));
            }
        }
        RealmList<PicturesModel> picturesList = newObject.getPictures();
        if (picturesList != null) {
            RealmList<PicturesModel> picturesRealmList = realmObject.getPictures();
            for (int i = 0; i < picturesList.size(); i++) {
                PicturesModel picturesItem = picturesList.get(i);
                PicturesModel cachepictures = (PicturesModel) cache.get(picturesItem);
                if (cachepictures != null) {
                    picturesRealmList.add(cachepictures);
                } else {
                    picturesRealmList.add(PicturesModelRealmProxy.copyOrUpdate(realm, picturesList.get(i), update, cache));
                }
            }
        }
        RealmList<FilesModel> filesList = newObject.getFiles();
        if (filesList != null) {
            RealmList<FilesModel> filesRealmList = realmObject.getFiles();
            for (int i = 0; i < filesList.size(); i++) {
                FilesModel filesItem = filesList.get(i);
                FilesModel cachefiles = (FilesModel) cache.get(filesItem);
                if (cachefiles != null) {
                    filesRealmList.add(cachefiles);
                } else {
                    filesRealmList.add(FilesModelRealmProxy.copyOrUpdate(realm, filesList.get(i), update, cache));
                }
            }
        }
        realmObject.setGroup_can_view(newObject.getGroup_can_view());
        // sound_url gets the same null-to-"" treatment as the other strings.
        realmObject.setSound_url(newObject.getSound_url() != null ? newObject.getSound_url() : "");
        UserModel userObj = newObject.getUser();
        if (userObj != null) {
            UserModel cacheuser = (UserModel) cache.get(userObj);
            if (cacheuser != null) {
                realmObject.setUser(cacheuser);
            } else {
                realmObject.setUser(UserModelRealmProxy.copyOrUpdate(realm, userObj, update, cache));
            }
        }
        GroupModel groupObj = newObject.getGroup();
        if (groupObj != null) {
            GroupModel cachegroup = (GroupModel) cache.get(groupObj);
            if (cachegroup != null) {
                realmObject.setGroup(cachegroup);
            } else {
                realmObject.setGroup(GroupModelRealmProxy.copyOrUpdate(realm, groupObj, update, cache));
            }
        }
        // Last field copied; the row now holds every field of newObject.
        realmObject.setIf_can_delete(newObject.getIf_can_delete());
        return realmObject;
    }

    /**
     * Overwrites every field except id on the managed realmObject with values from newObject;
     * unlike copy, null links are cleared and lists are emptied before refilling, so the row ends
     * up mirroring newObject.
     */
    static StatusDetailsInfo update(Realm realm, StatusDetailsInfo realmObject, StatusDetailsInfo newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // id is not written because realmObject was found by that same id and it is the primary
        // key.
        realmObject.setCreated_at(newObject.getCreated_at());
        realmObject.setLastreply(newObject.getLastreply());
        // A null string is stored as "", the same rule as in copy.
        realmObject.setText(newObject.getText() != null ? newObject.getText() : "");
        realmObject.setContent(newObject.getContent() != null ? newObject.getContent() : "");
        realmObject.setIs_media(newObject.getIs_media());
        // Linked objects are updated with update forced to true, whatever the caller passed to
        // copyOrUpdate.
        MediaModel mediaObj = newObject.getMedia();
        if (mediaObj != null) {
            MediaModel cachemedia = (MediaModel) cache.get(mediaObj);
            if (cachemedia != null) {
                realmObject.setMedia(cachemedia);
            } else {
                realmObject.setMedia(MediaModelRealmProxy.copyOrUpdate(realm, mediaObj, true, cache));
            }
        } else {
            // A null link on newObject clears the stored link, whereas copy leaves it unset; the
            // old target row stays in its table.
            realmObject.setMedia(null);
        }
        realmObject.setComments(newObject.getComments());
        realmObject.setSource(newObject.getSource() != null ? newObject.getSource() : "");
        realmObject.setApptype(newObject.getApptype());
        realmObject.setGroupid(newObject.getGroupid());
        realmObject.setTitle(newObject.getTitle() != null ? newObject.getTitle() : "");
        realmObject.setIf_can_praise(newObject.isIf_can_praise());
        realmObject.setPraises(newObject.getPraises());
        // Both lists are fetched before the clear; the managed list is emptied whether or not
        // newObject has a list.
        RealmList<Opt> opt_listList = newObject.getOpt_list();
        RealmList<Opt> opt_listRealmList = realmObject.getOpt_list();
        // Clearing unconditionally means a null source list ends empty: a row with three opts
        // updated from an object whose opt_list is null ends with none.
        opt_listRealmList.clear();
        // After the clear the source items are appended in order, each reused from the cache or
        // sent through copyOrUpdate with update true.
        if (opt_listList != null) {
            for (int i = 0; i < opt_listList.size(); i++) {
                Opt opt_listItem = opt_listList.get(i);
                Opt cacheopt_list = (Opt) cache.get(opt_listItem);
                if (cacheopt_list != null) {
                    opt_listRealmList.add(cacheopt_list);
                } else {
                    opt_listRealmList.add(OptRealmProxy.copyOrUpdate(realm, opt_listList.get(i), true, cache));
                }
            }
        }
        RealmList<SuAnswer> su_recordsList = newObject.getSu_records();
        RealmList<SuAnswer> su_recordsRealmList = realmObject.getSu_records();
        su_recordsRealmList.clear();
        if (su_recordsList != null) {
            for (int i = 0; i < su_recordsList.size(); i++) {
                SuAnswer su_recordsItem = su_recordsList.get(i);
                SuAnswer cachesu_records = (SuAnswer) cache.get(su_recordsItem);
                if (cachesu_records != null) {
                    su_recordsRealmList.add(cachesu_records);
                } else {
                    su_recordsRealmList.add(SuAnswerRealmProxy.copyOrUpdate(realm, su_recordsList.get(i), true, cache));
                }
            }
        }
        RealmList<Su> su_titleList = newObject.getSu_title();
        RealmList<Su> su_titleRealmList = realmObject.getSu_title();
        su_titleRealmList.clear();
        if (su_titleList != null) {
            for (int i = 0; i < su_titleList.size(); i++) {
                Su su_titleItem = su_titleList.get(i);
                Su cachesu_title = (Su) cache.get(su_titleItem);
                if (cachesu_title != null) {
                    su_titleRealmList.add(cachesu_title);
                } else {
                    su_titleRealmList.add(SuRealmProxy.copyOrUpdate(realm, su_titleList.get(i), true, cache));
                }
            }
        }
        realmObject.setType(newObject.getType());
        realmObject.setAll_p_hit(newObject.getAll_p_hit());
        realmObject.setAll_hit(newObject.getAll_hit());
        realmObject.setEndtime(newObject.getEndtime());
        realmObject.setIs_vote(newObject.is_vote());
        realmObject.setIs_end(newObject.getIs_end());
        // relation_data follows the same rule as media: linked when present, cleared when null.
        MyProjectRelationData relation_dataObj = newObject.getRelation_data();
        if (relation_dataObj != null) {
            MyProjectRelationData cacherelation_data = (MyProjectRelationData) cache.get(relation_dataObj);
            if (cacherelation_data != null) {
                realmObject.setRelation_data(cacherelation_data);
            } else {
                realmObject.setRelation_data(MyProjectRelationDataRealmProxy.copyOrUpdate(realm, relation_dataObj, true, cache));
            }
        } else {
            realmObject.setRelation_data(null);
        }
        // pictures and files are replaced the same way as opt_list: cleared, then refilled from
        // the source in order.
        RealmList<PicturesModel> picturesList = newObject.getPictures();
        RealmList<PicturesModel> picturesRealmList = realmObject.getPictures();
        picturesRealmList.clear();
        if (picturesList != null) {
            for (int i = 0; i < picturesList.size(); i++) {
                PicturesModel picturesItem = picturesList.get(i);
                PicturesModel cachepictures = (PicturesModel) cache.get(picturesItem);
                if (cachepictures != null) {
                    picturesRealmList.add(cachepictures);
                } else {
                    picturesRealmList.add(PicturesModelRealmProxy.copyOrUpdate(realm, picturesList.get(i), true, cache));
                }
            }
        }
        RealmList<FilesModel> filesList = newObject.getFiles();
        RealmList<FilesModel> filesRealmList = realmObject.getFiles();
        filesRealmList.clear();
        if (filesList != null) {
            for (int i = 0; i < filesList.size(); i++) {
                FilesModel filesItem = filesList.get(i);
                FilesModel cachefiles = (FilesModel) cache.get(filesItem);
                if (cachefiles != null) {
                    filesRealmList.add(cachefiles);
                } else {
                    filesRealmList.add(FilesModelRealmProxy.copyOrUpdate(realm, filesList.get(i), true, cache));
                }
            }
        }
        realmObject.setGroup_can_view(newObject.getGroup_can_view());
        realmObject.setSound_url(newObject.getSound_url() != null ? newObject.getSound_url() : "");
        UserModel userObj = newObject.getUser();
        if (userObj != null) {
            UserModel cacheuser = (UserModel) cache.get(userObj);
            if (cacheuser != null) {
                realmObject.setUser(cacheuser);
            } else {
                realmObject.setUser(UserModelRealmProxy.copyOrUpdate(realm, userObj, true, cache));
            }
        } else {
            realmObject.setUser(null);
        }
        GroupModel groupObj = newObject.getGroup();
        if (groupObj != null) {
            GroupModel cachegroup = (GroupModel) cache.get(groupObj);
            if (cachegroup != null) {
                realmObject.setGroup(cachegroup);
            } else {
                realmObject.setGroup(GroupModelRealmProxy.copyOrUpdate(realm, groupObj, true, cache));
            }
        } else {
            realmObject.setGroup(null);
        }
        // Last field written; the row now matches newObject apart from its id, which already
        // matched.
        realmObject.setIf_can_delete(newObject.getIf_can_delete());
        return realmObject;
    }

    /**
     * Builds a one-line summary of every field; single links show only their type name or null and
     * lists only their size, so linked objects are not expanded and cyclic links cannot loop.
     */
    @Override
    public String toString() {
        // A proxy whose row is no longer valid returns a fixed text instead of reading columns
        // that could fail.
        if (!isValid()) {
            return "Invalid object";
        }
        // Output has the shape StatusDetailsInfo = [{id:7},{created_at:...},...] with fields in
        // schema order.
        StringBuilder stringBuilder = new StringBuilder("StatusDetailsInfo = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{created_at:");
        stringBuilder.append(getCreated_at());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastreply:");
        stringBuilder.append(getLastreply());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text:");
        stringBuilder.append(getText());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        stringBuilder.append(getContent());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_media:");
        stringBuilder.append(getIs_media());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{media:");
        // A present link prints its class name rather than its content, for example
        // {media:MediaModel}.
        stringBuilder.append(getMedia() != null ? "MediaModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{comments:");
        stringBuilder.append(getComments());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{source:");
        stringBuilder.append(getSource());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{apptype:");
        stringBuilder.append(getApptype());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupid:");
        stringBuilder.append(getGroupid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(getTitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_praise:");
        stringBuilder.append(isIf_can_praise());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{praises:");
        stringBuilder.append(getPraises());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{opt_list:");
        // Lists print their type and length, for example two opts give
        // {opt_list:RealmList<Opt>[2]}.
        stringBuilder.append("RealmList<Opt>[").append(getOpt_list().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{su_records:");
        stringBuilder.append("RealmList<SuAnswer>[").append(getSu_records().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{su_title:");
        stringBuilder.append("RealmList<Su>[").append(getSu_title().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{all_p_hit:");
        stringBuilder.append(getAll_p_hit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{all_hit:");
        stringBuilder.append(getAll_hit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endtime:");
        stringBuilder.append(getEndtime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_vote:");
        stringBuilder.append(is_vote());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_end:");
        stringBuilder.append(getIs_end());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{relation_data:");
        stringBuilder.append(getRelation_data() != null ? "MyProjectRelationData" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pictures:");
        stringBuilder.append("RealmList<PicturesModel>[").append(getPictures().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{files:");
        stringBuilder.append("RealmList<FilesModel>[").append(getFiles().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{group_can_view:");
        stringBuilder.append(getGroup_can_view());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sound_url:");
        stringBuilder.append(getSound_url());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user:");
        stringBuilder.append(getUser() != null ? "UserModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{group:");
        stringBuilder.append(getGroup() != null ? "GroupModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_delete:");
        stringBuilder.append(getIf_can_delete());
        stringBuilder.append("}");
        // The closing bracket ends the summary after if_can_delete.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the row's identity rather than its field values, so every proxy over the same row in
     * the same Realm file yields the same hash, matching equals.
     */
    @Override
    public int hashCode() {
        // realm and row must be set, so only managed proxies can be hashed.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Combines path, table name and row index with the 17 and 31 multiplier pattern; a null
        // name adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded to 32 bits by XOR of its upper and lower halves; for index
        // 5 the high half is 0, so 5 is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in the same
     * Realm file, regardless of field values.
     */
    @Override
    public boolean equals(Object o) {
        // The same instance is equal to itself without any Realm access.
        if (this == o) return true;
        // The class test excludes plain StatusDetailsInfo objects and other proxy types, so an
        // unmanaged object never equals a managed one.
        if (o == null || getClass() != o.getClass()) return false;
        StatusDetailsInfoRealmProxy aStatusDetailsInfo = (StatusDetailsInfoRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aStatusDetailsInfo.realm.getPath();
        // Paths are compared null-safely; two different Realm files holding the same row index are
        // not equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aStatusDetailsInfo.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last identity check: the row index must match too, so two rows in the same table are
        // never equal.
        if (row.getIndex() != aStatusDetailsInfo.row.getIndex()) return false;

        return true;
    }

}
