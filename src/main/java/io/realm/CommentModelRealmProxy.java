/*
 * Maps CommentModel onto a storage table named class_CommentModel, so each getter and setter reads
 * or writes one column of the row the instance is bound to, and the link fields resolve to
 * UserModel, PicturesModel, FilesModel and LocationModel rows. initTable creates the table, and
 * any missing linked tables, when the table is absent. validateTable checks an existing table
 * against the 13 expected columns and fills the static column indices that every accessor reads,
 * so it must run before any accessor is used. Objects enter the store through JSON, either a
 * parsed JSONObject that may update a row found by id or a streaming JsonReader that always
 * creates rows, or by copying a detached CommentModel, where copyOrUpdate chooses between copy for
 * a new row and update for a row already holding that id. equals and hashCode identify an instance
 * by store path, table name and row index rather than by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.CommentModel;
import com.jw.iworker.db.model.FilesModel;
import com.jw.iworker.db.model.LocationModel;
import com.jw.iworker.db.model.PicturesModel;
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

/**
 * Each instance is a view onto one stored row through the realm and row fields, which the creating
 * code sets. No field value is kept in the object itself, so every getter reads the current stored
 * value and every setter writes straight to the row.
 */
public class CommentModelRealmProxy extends CommentModel
    implements RealmObjectProxy {

    /**
     * Column positions in class_CommentModel, one per persisted field. They hold 0 until
     * validateTable reads the real positions from the table, which is why every accessor depends
     * on validateTable having run first.
     */
    private static long INDEX_ATTEND_ID;
    private static long INDEX_ATTEND_RECORD;
    private static long INDEX_COMMENT_TYPE;
    private static long INDEX_CREATED_AT;
    private static long INDEX_FILES;
    private static long INDEX_HANDLE_TYPE;
    private static long INDEX_ID;
    private static long INDEX_LEVEL;
    private static long INDEX_LINK_STATUS;
    private static long INDEX_PICTURES;
    private static long INDEX_REPLY_COMMENT_USER;
    private static long INDEX_TEXT;
    private static long INDEX_USER;
    /**
     * Field name to column position. It is filled by validateTable, is null until then, and is
     * replaced by a fresh map on each validation.
     */
    private static Map<String, Long> columnIndices;

    /**
     * Persisted field names in the same order in which initTable adds the columns. The list is
     * wrapped unmodifiable, so callers of getFieldNames cannot change the list that validateTable
     * requires columns for.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("created_at");
        fieldNames.add("text");
        fieldNames.add("attend_id");
        fieldNames.add("link_status");
        fieldNames.add("comment_type");
        fieldNames.add("reply_comment_user");
        fieldNames.add("user");
        fieldNames.add("pictures");
        fieldNames.add("files");
        fieldNames.add("attend_record");
        fieldNames.add("level");
        fieldNames.add("handle_type");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Like every scalar getter and setter here, this calls checkIfValid on the store before
     * touching the row. id is the primary key column that copyOrUpdate and
     * createOrUpdateUsingJsonObject search to find an existing row.
     */
    @Override
    public long getId() {
        realm.checkIfValid();
        return row.getLong(INDEX_ID);
    }

    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, value);
    }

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
    public String getText() {
        realm.checkIfValid();
        return row.getString(INDEX_TEXT);
    }

    @Override
    public void setText(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TEXT, value);
    }

    /**
     * The column holds a 64-bit integer and the cast keeps only its low 32 bits, so a stored
     * 4294967303 (2^32 + 7) reads back as 7. Values written through setAttend_id are widened from
     * int, so they always read back unchanged.
     */
    @Override
    public int getAttend_id() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_ATTEND_ID);
    }

    @Override
    public void setAttend_id(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ATTEND_ID, value);
    }

    @Override
    public long getLink_status() {
        realm.checkIfValid();
        return row.getLong(INDEX_LINK_STATUS);
    }

    @Override
    public void setLink_status(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_LINK_STATUS, value);
    }

    /**
     * Same int narrowing as getAttend_id. getLevel and getHandle_type below read their columns the
     * same way.
     */
    @Override
    public int getComment_type() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_COMMENT_TYPE);
    }

    @Override
    public void setComment_type(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_COMMENT_TYPE, value);
    }

    @Override
    public String getReply_comment_user() {
        realm.checkIfValid();
        return row.getString(INDEX_REPLY_COMMENT_USER);
    }

    @Override
    public void setReply_comment_user(String value) {
        realm.checkIfValid();
        row.setString(INDEX_REPLY_COMMENT_USER, value);
    }

    /**
     * A link column holds either a null marker or the index of the target row in class_UserModel.
     * The linked object is looked up through realm.get from that index.
     */
    @Override
    public UserModel getUser() {
        if (row.isNullLink(INDEX_USER))
            return null;
        return realm.get(UserModel.class, row.getLink(INDEX_USER));
    }

    /**
     * Only the row index of value is stored, so value has to be an object that already has a row
     * in this store. Passing null clears the link and does not touch the linked UserModel row
     * itself.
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
     * Each call wraps the stored link list in a RealmList. Adding to or clearing that list writes
     * directly to the stored links, and this is how the JSON and copy methods fill it.
     */
    @Override
    public RealmList<PicturesModel> getPictures() {
        return new RealmList<PicturesModel>(PicturesModel.class, row.getLinkList(INDEX_PICTURES), realm);
    }

    /**
     * A null argument returns early and leaves the existing links as they are. Otherwise the
     * stored list is emptied and rebuilt in the order of value, one row index per element, so each
     * element needs a row of its own.
     */
    @Override
    public void setPictures(RealmList<PicturesModel> value) {
        LinkView links = row.getLinkList(INDEX_PICTURES);
        if (value == null) {
            return;
        }
        links.clear();
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Same pattern as getPictures, over class_FilesModel rows.
     */
    @Override
    public RealmList<FilesModel> getFiles() {
        return new RealmList<FilesModel>(FilesModel.class, row.getLinkList(INDEX_FILES), realm);
    }

    /**
     * Same rules as setPictures: null keeps the current links, and anything else replaces them in
     * order.
     */
    @Override
    public void setFiles(RealmList<FilesModel> value) {
        LinkView links = row.getLinkList(INDEX_FILES);
        if (value == null) {
            return;
        }
        links.clear();
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Same null-marker handling as getUser, resolving to a LocationModel row.
     */
    @Override
    public LocationModel getAttend_record() {
        if (row.isNullLink(INDEX_ATTEND_RECORD))
            return null;
        return realm.get(LocationModel.class, row.getLink(INDEX_ATTEND_RECORD));
    }

    /**
     * As with setUser, null unlinks, and a non-null value has to already have a row.
     */
    @Override
    public void setAttend_record(LocationModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_ATTEND_RECORD);
            return;
        }
        row.setLink(INDEX_ATTEND_RECORD, value.row.getIndex());
    }

    /**
     * level and handle_type below follow the same int-over-long storage as attend_id.
     */
    @Override
    public int getLevel() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_LEVEL);
    }

    @Override
    public void setLevel(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_LEVEL, value);
    }

    @Override
    public int getHandle_type() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_HANDLE_TYPE);
    }

    @Override
    public void setHandle_type(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_HANDLE_TYPE, value);
    }

    /**
     * The table is created only when absent. An existing table is returned unchanged with no check
     * of its columns; that check is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_CommentModel")) {
            Table table = transaction.getTable("class_CommentModel");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.DOUBLE, "created_at");
            table.addColumn(ColumnType.STRING, "text");
            table.addColumn(ColumnType.INTEGER, "attend_id");
            table.addColumn(ColumnType.INTEGER, "link_status");
            table.addColumn(ColumnType.INTEGER, "comment_type");
            table.addColumn(ColumnType.STRING, "reply_comment_user");
            // A link column needs its target table to exist when it is added, so each linked
            // class's table is created first if the transaction lacks it.
            if (!transaction.hasTable("class_UserModel")) {
                UserModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "user", transaction.getTable("class_UserModel"));
            if (!transaction.hasTable("class_PicturesModel")) {
                PicturesModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "pictures", transaction.getTable("class_PicturesModel"));
            if (!transaction.hasTable("class_FilesModel")) {
                FilesModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "files", transaction.getTable("class_FilesModel"));
            if (!transaction.hasTable("class_LocationModel")) {
                LocationModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "attend_record", transaction.getTable("class_LocationModel"));
            // level and handle_type are added after the links, which matches their positions in
            // FIELD_NAMES.
            table.addColumn(ColumnType.INTEGER, "level");
            table.addColumn(ColumnType.INTEGER, "handle_type");
            // id gets a search index and becomes the primary key. validateTable later requires
            // both, and the findFirstLong lookups in copyOrUpdate and
            // createOrUpdateUsingJsonObject search this column.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_CommentModel");
    }

    /**
     * Throws RealmMigrationNeededException, carrying the file path, at the first mismatch between
     * the stored table and this class. On success, the INDEX_ fields and columnIndices hold the
     * table's actual column positions.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_CommentModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The CommentModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_CommentModel");
        // The count must be exactly 13, so a table with an extra column fails just as one missing
        // a column does.
        if (table.getColumnCount() != 13) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 13 but was " + table.getColumnCount());
        }
        // Maps column name to type for positions 0 through 12; the earlier count check guarantees
        // all 13 exist. The type checks below read from this map instead of querying the table
        // again.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 13; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Every declared field must have a column; remember its index
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type CommentModel");
            }
            columnIndices.put(fieldName, index);
        }
        // The indices are read from the table rather than assumed from FIELD_NAMES order, so the
        // accessors still hit the right columns if the stored columns sit in a different order.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_CREATED_AT = table.getColumnIndex("created_at");
        INDEX_TEXT = table.getColumnIndex("text");
        INDEX_ATTEND_ID = table.getColumnIndex("attend_id");
        INDEX_LINK_STATUS = table.getColumnIndex("link_status");
        INDEX_COMMENT_TYPE = table.getColumnIndex("comment_type");
        INDEX_REPLY_COMMENT_USER = table.getColumnIndex("reply_comment_user");
        INDEX_USER = table.getColumnIndex("user");
        INDEX_PICTURES = table.getColumnIndex("pictures");
        INDEX_FILES = table.getColumnIndex("files");
        INDEX_ATTEND_RECORD = table.getColumnIndex("attend_record");
        INDEX_LEVEL = table.getColumnIndex("level");
        INDEX_HANDLE_TYPE = table.getColumnIndex("handle_type");

        // Each field must have the column type its Java type maps to: int and long fields need
        // INTEGER, double needs DOUBLE, String needs STRING, single objects need LINK and lists
        // need LINK_LIST.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id'");
        }
        // The primary key must be exactly the id column, and id must also carry a search index.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        if (!columnTypes.containsKey("created_at")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'created_at'");
        }
        if (columnTypes.get("created_at") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'created_at'");
        }
        if (!columnTypes.containsKey("text")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'text'");
        }
        if (columnTypes.get("text") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'text'");
        }
        if (!columnTypes.containsKey("attend_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'attend_id'");
        }
        if (columnTypes.get("attend_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'attend_id'");
        }
        if (!columnTypes.containsKey("link_status")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_status'");
        }
        if (columnTypes.get("link_status") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'link_status'");
        }
        if (!columnTypes.containsKey("comment_type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'comment_type'");
        }
        if (columnTypes.get("comment_type") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'comment_type'");
        }
        if (!columnTypes.containsKey("reply_comment_user")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'reply_comment_user'");
        }
        if (columnTypes.get("reply_comment_user") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'reply_comment_user'");
        }
        if (!columnTypes.containsKey("user")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'user'");
        }
        if (columnTypes.get("user") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UserModel' for field 'user'");
        }
        // For a link column, the target table must exist and the link must point at a table with
        // the same schema, compared through hasSameSchema.
        if (!transaction.hasTable("class_UserModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UserModel' for field 'user'");
        }
        Table table_3 = transaction.getTable("class_UserModel");
        if (!table.getLinkTarget(INDEX_USER).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'user': '" + table.getLinkTarget(INDEX_USER).getName() + "' expected - was '" + table_3.getName() + "'");
        }
        if (!columnTypes.containsKey("pictures")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'pictures'");
        }
        if (columnTypes.get("pictures") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'PicturesModel' for field 'pictures'");
        }
        if (!transaction.hasTable("class_PicturesModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_PicturesModel' for field 'pictures'");
        }
        Table table_4 = transaction.getTable("class_PicturesModel");
        if (!table.getLinkTarget(INDEX_PICTURES).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'pictures': '" + table.getLinkTarget(INDEX_PICTURES).getName() + "' expected - was '" + table_4.getName() + "'");
        }
        if (!columnTypes.containsKey("files")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'files'");
        }
        if (columnTypes.get("files") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'FilesModel' for field 'files'");
        }
        if (!transaction.hasTable("class_FilesModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_FilesModel' for field 'files'");
        }
        Table table_5 = transaction.getTable("class_FilesModel");
        if (!table.getLinkTarget(INDEX_FILES).hasSameSchema(table_5)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'files': '" + table.getLinkTarget(INDEX_FILES).getName() + "' expected - was '" + table_5.getName() + "'");
        }
        if (!columnTypes.containsKey("attend_record")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'attend_record'");
        }
        if (columnTypes.get("attend_record") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'LocationModel' for field 'attend_record'");
        }
        if (!transaction.hasTable("class_LocationModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_LocationModel' for field 'attend_record'");
        }
        Table table_6 = transaction.getTable("class_LocationModel");
        if (!table.getLinkTarget(INDEX_ATTEND_RECORD).hasSameSchema(table_6)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'attend_record': '" + table.getLinkTarget(INDEX_ATTEND_RECORD).getName() + "' expected - was '" + table_6.getName() + "'");
        }
        if (!columnTypes.containsKey("level")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'level'");
        }
        if (columnTypes.get("level") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'level'");
        }
        if (!columnTypes.containsKey("handle_type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'handle_type'");
        }
        if (columnTypes.get("handle_type") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'handle_type'");
        }
    }

    /**
     * The same table name that initTable and validateTable use.
     */
    public static String getTableName() {
        return "class_CommentModel";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns null until validateTable has run at least once.
     */
    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * With update true, an id present in json is looked up in the primary key column and a
     * matching row is overwritten. In every other case, including update false or a missing or
     * null id, a new row is created. Keys that are absent or null leave their field unchanged,
     * except that an explicit null for text or reply_comment_user stores an empty string.
     */
    public static CommentModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        CommentModel obj = null;
        if (update) {
            Table table = realm.getTable(CommentModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("id")) {
                // findFirstLong returns -1 when no row holds this id, and that falls through to
                // creating a new row.
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1) {
                    // The proxy is built by hand, with realm and row bound directly to the found
                    // row.
                    obj = new CommentModelRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            // The new row is created without a key value; the id from json, if there is one, is
            // written by setId just below.
            obj = realm.createObject(CommentModel.class);
        }
        // On the update path, this rewrites the same id the row was found by.
        if (!json.isNull("id")) {
            obj.setId(json.getLong("id"));
        }
        if (!json.isNull("created_at")) {
            obj.setCreated_at(json.getDouble("created_at"));
        }
        // has is checked separately from isNull because org.json treats an absent key and an
        // explicit null alike in isNull. Only an explicit null clears the text to an empty string.
        if (json.has("text")) {
            if (json.isNull("text")) {
                obj.setText("");
            } else {
                obj.setText(json.getString("text"));
            }
        }
        if (!json.isNull("attend_id")) {
            obj.setAttend_id(json.getInt("attend_id"));
        }
        if (!json.isNull("link_status")) {
            obj.setLink_status(json.getLong("link_status"));
        }
        if (!json.isNull("comment_type")) {
            obj.setComment_type(json.getInt("comment_type"));
        }
        if (json.has("reply_comment_user")) {
            if (json.isNull("reply_comment_user")) {
                obj.setReply_comment_user("");
            } else {
                obj.setReply_comment_user(json.getString("reply_comment_user"));
            }
        }
        // The nested object is created or updated recursively with the same update flag and then
        // linked. A null or absent user leaves the current link untouched.
        if (!json.isNull("user")) {
            UserModel userObj = UserModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update);
            obj.setUser(userObj);
        }
        // Current picture links are cleared before the array is added, so the list ends up with
        // exactly the array's elements in order; for example, 3 stored pictures and a 2-element
        // array leave 2. A null or absent key keeps the old list.
        if (!json.isNull("pictures")) {
            obj.getPictures().clear();
            JSONArray array = json.getJSONArray("pictures");
            for (int i = 0; i < array.length(); i++) {
                PicturesModel item = PicturesModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getPictures().add(item);
            }
        }
        // Same clear-then-append rule as pictures, applied to the files array.
        if (!json.isNull("files")) {
            obj.getFiles().clear();
            JSONArray array = json.getJSONArray("files");
            for (int i = 0; i < array.length(); i++) {
                FilesModel item = FilesModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getFiles().add(item);
            }
        }
        if (!json.isNull("attend_record")) {
            LocationModel attend_recordObj = LocationModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("attend_record"), update);
            obj.setAttend_record(attend_recordObj);
        }
        if (!json.isNull("level")) {
            obj.setLevel(json.getInt("level"));
        }
        if (!json.isNull("handle_type")) {
            obj.setHandle_type(json.getInt("handle_type"));
        }
        return obj;
    }

    /**
     * Always creates a new row and never looks up an existing id. It reads one JSON object token
     * by token, so reader has to be positioned just before that object's opening brace.
     */
    public static CommentModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        CommentModel obj = realm.createObject(CommentModel.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // When a known key's value is null, this condition fails and control falls through to
            // the final else, which skips the null token. For example, "level": null leaves level
            // unchanged.
            if (name.equals("id")&& reader.peek() != JsonToken.NULL) {
                obj.setId(reader.nextLong());
            } else if (name.equals("created_at")&& reader.peek() != JsonToken.NULL) {
                obj.setCreated_at(reader.nextDouble());
            } else if (name.equals("text")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setText("");
                    reader.skipValue();
                } else {
                    obj.setText(reader.nextString());
                }
            } else if (name.equals("attend_id")&& reader.peek() != JsonToken.NULL) {
                obj.setAttend_id(reader.nextInt());
            } else if (name.equals("link_status")&& reader.peek() != JsonToken.NULL) {
                obj.setLink_status(reader.nextLong());
            } else if (name.equals("comment_type")&& reader.peek() != JsonToken.NULL) {
                obj.setComment_type(reader.nextInt());
            } else if (name.equals("reply_comment_user")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setReply_comment_user("");
                    reader.skipValue();
                } else {
                    obj.setReply_comment_user(reader.nextString());
                }
            } else if (name.equals("user") && reader.peek() != JsonToken.NULL) {
                // The nested parser gets the reader positioned at the nested object, and the
                // following nextName relies on it consuming that object entirely.
                UserModel userObj = UserModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setUser(userObj);
            } else if (name.equals("pictures") && reader.peek() != JsonToken.NULL) {
                // The new row's lists start empty, so elements are appended without clearing. The
                // loop ends when the array has no more elements, and endArray then consumes the
                // closing bracket.
                reader.beginArray();
                while (reader.hasNext()) {
                    PicturesModel item = PicturesModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getPictures().add(item);
                }
                reader.endArray();
            } else if (name.equals("files") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    FilesModel item = FilesModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getFiles().add(item);
                }
                reader.endArray();
            } else if (name.equals("attend_record") && reader.peek() != JsonToken.NULL) {
                LocationModel attend_recordObj = LocationModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setAttend_record(attend_recordObj);
            } else if (name.equals("level")&& reader.peek() != JsonToken.NULL) {
                obj.setLevel(reader.nextInt());
            } else if (name.equals("handle_type")&& reader.peek() != JsonToken.NULL) {
                obj.setHandle_type(reader.nextInt());
            } else {
                // An unknown key is skipped along with its whole value, nested or not, so extra
                // JSON fields are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object that already belongs to a store with the same path is returned as is, with no copy
     * and no cache entry. Otherwise, with update true, the source id is searched in the primary
     * key column. A hit updates that row in place, while a miss, or update false, falls back to
     * copy.
     */
    public static CommentModel copyOrUpdate(Realm realm, CommentModel object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        CommentModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(CommentModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1) {
                realmObject = new CommentModelRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The row is registered in the cache before update follows the links, so nested
                // copies that meet this source object again find its stored row there.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row with this id exists, so a new row is created through copy, which receives
                // the original update flag.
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
     * Creates the row with the source id as its key and then copies every field. Null strings
     * become empty strings, and null links or lists are left unset on the new row. update is
     * passed down, so nested objects are themselves matched by key or copied.
     */
    public static CommentModel copy(Realm realm, CommentModel newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        CommentModel realmObject = realm.createObject(CommentModel.class, newObject.getId());
        // The row is cached before the links are followed, so a link cycle back to newObject
        // resolves to this new row instead of recursing again.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setCreated_at(newObject.getCreated_at());
        realmObject.setText(newObject.getText() != null ? newObject.getText() : "");
        realmObject.setAttend_id(newObject.getAttend_id());
        realmObject.setLink_status(newObject.getLink_status());
        realmObject.setComment_type(newObject.getComment_type());
        realmObject.setReply_comment_user(newObject.getReply_comment_user() != null ? newObject.getReply_comment_user() : "");

        // A cached counterpart means this source object was already stored during the current
        // operation, so it is linked rather than copied a second time.
        UserModel userObj = newObject.getUser();
        if (userObj != null) {
            UserModel cacheuser = (UserModel) cache.get(userObj);
            if (cacheuser != null) {
                realmObject.setUser(cacheuser);
            } else {
                realmObject.setUser(UserModelRealmProxy.copyOrUpdate(realm, userObj, update, cache));
            }
        }

        // Elements are appended in source order. An element already in the cache is linked to its
        // stored counterpart instead of being copied again.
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

        LocationModel attend_recordObj = newObject.getAttend_record();
        if (attend_recordObj != null) {
            LocationModel cacheattend_record = (LocationModel) cache.get(attend_recordObj);
            if (cacheattend_record != null) {
                realmObject.setAttend_record(cacheattend_record);
            } else {
                realmObject.setAttend_record(LocationModelRealmProxy.copyOrUpdate(realm, attend_recordObj, update, cache));
            }
        }
        realmObject.setLevel(newObject.getLevel());
        realmObject.setHandle_type(newObject.getHandle_type());
        return realmObject;
    }

    /**
     * Overwrites an existing row with the source's values; id is not written, because the row was
     * found by it. Unlike copy, a null link clears the stored link and both lists are emptied
     * before refilling, so the row ends up matching the source. Nested objects are copied or
     * updated with update true.
     */
    static CommentModel update(Realm realm, CommentModel realmObject, CommentModel newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setCreated_at(newObject.getCreated_at());
        realmObject.setText(newObject.getText() != null ? newObject.getText() : "");
        realmObject.setAttend_id(newObject.getAttend_id());
        realmObject.setLink_status(newObject.getLink_status());
        realmObject.setComment_type(newObject.getComment_type());
        realmObject.setReply_comment_user(newObject.getReply_comment_user() != null ? newObject.getReply_comment_user() : "");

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

        RealmList<PicturesModel> picturesList = newObject.getPictures();
        RealmList<PicturesModel> picturesRealmList = realmObject.getPictures();
        // The list is cleared even when the source list is null, so a null source list leaves the
        // stored one empty. For example, 3 stored pictures and a 1-element source list leave
        // exactly 1.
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
        // Same clear-first rule as pictures.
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

        LocationModel attend_recordObj = newObject.getAttend_record();
        if (attend_recordObj != null) {
            LocationModel cacheattend_record = (LocationModel) cache.get(attend_recordObj);
            if (cacheattend_record != null) {
                realmObject.setAttend_record(cacheattend_record);
            } else {
                realmObject.setAttend_record(LocationModelRealmProxy.copyOrUpdate(realm, attend_recordObj, true, cache));
            }
        } else {
            realmObject.setAttend_record(null);
        }
        realmObject.setLevel(newObject.getLevel());
        realmObject.setHandle_type(newObject.getHandle_type());
        return realmObject;
    }

    /**
     * Scalars are printed by value, links as the target type name or null, and lists as their
     * size, for example {user:UserModel},{pictures:RealmList<PicturesModel>[2]}. An invalid object
     * prints only "Invalid object" and reads no column.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CommentModel = [");
            stringBuilder.append("{id:");
            stringBuilder.append(getId());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{created_at:");
            stringBuilder.append(getCreated_at());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{text:");
            stringBuilder.append(getText());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{attend_id:");
            stringBuilder.append(getAttend_id());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{link_status:");
            stringBuilder.append(getLink_status());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{comment_type:");
            stringBuilder.append(getComment_type());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{reply_comment_user:");
            stringBuilder.append(getReply_comment_user());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{user:");
            stringBuilder.append(getUser() != null ? "UserModel" : "null");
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
            stringBuilder.append("{attend_record:");
            stringBuilder.append(getAttend_record() != null ? "LocationModel" : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{level:");
            stringBuilder.append(getLevel());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{handle_type:");
            stringBuilder.append(getHandle_type());
            stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Built from the same three values that equals compares, so equal proxies get equal hashes.
     * Field values play no part, so the hash stays the same when fields change.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit row index is folded into 32 bits by xoring its high and low halves. Index 5
        // contributes 5, while index 4294967297 (2^32 + 1) gives 4294967296, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same-named table in the
     * store at the same path. Field values are not compared, so two rows holding identical data
     * are unequal. The getClass check means an object of any other class, even a CommentModel, is
     * never equal to a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommentModelRealmProxy aCommentModel = (CommentModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aCommentModel.realm.getPath();
        // Null-safe comparison: two null paths count as equal, and a null path never equals a
        // non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aCommentModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aCommentModel.row.getIndex()) return false;

        return true;
    }

}
