/*
 * Maps a Project onto one row of the "class_Project" table of a Realm database, so every getter
 * and setter reads or writes a column of that row instead of a Java field. initTable builds the
 * table schema and validateTable checks an existing one; validateTable is also the only place that
 * fills the static column indices every accessor relies on, so it must run before any accessor is
 * used. Objects reach the database from a JSONObject, from a streaming JsonReader, or by copying a
 * detached Project through copyOrUpdate, which chooses between copy and update by looking up the
 * "id" primary key. Linked TeamUser entries go through TeamUserRealmProxy the same way, and a
 * cache map shared across the whole copy keeps each source object from being copied twice.
 * Equality and hashing depend on database path, table name and row index, not on field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.module.flow.dao.Project;
import com.jw.iworker.module.flow.dao.TeamUser;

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

public class ProjectRealmProxy extends Project implements RealmObjectProxy {

    /**
     * Column positions shared by every instance; they stay 0 until validateTable reads the real
     * positions from the table, so accessors used before that would address column 0.
     */
    private static long INDEX_ID;
    private static long INDEX_PROJECT_ID;
    private static long INDEX_PROJECT_NAME;
    private static long INDEX_IS_ATTEND;
    private static long INDEX_STATE;
    private static long INDEX_GROUP_ID;
    private static long INDEX_TEAM_USERS;
    private static long INDEX_CAN_VIEW;

    /**
     * Field name to column index, rebuilt from scratch on each validateTable call and null before
     * the first one.
     */
    private static Map<String, Long> columnIndices;
    /**
     * Column names in the same order initTable adds them; validateTable uses this list to confirm
     * that each column exists.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("project_id");
        fieldNames.add("project_name");
        fieldNames.add("is_attend");
        fieldNames.add("state");
        fieldNames.add("group_id");
        fieldNames.add("team_users");
        fieldNames.add("can_view");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public long getId() {
        // Each scalar accessor checks the owning realm before it touches the row.
        realm.checkIfValid();
        return (long) row.getLong(INDEX_ID);
    }

    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, (long) value);
    }

    @Override
    public int getProject_id() {
        realm.checkIfValid();
        // The column holds a 64-bit integer and is narrowed back to int here; values written by
        // setProject_id always fit, so they read back unchanged.
        return (int) row.getLong(INDEX_PROJECT_ID);
    }

    @Override
    public void setProject_id(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_PROJECT_ID, (long) value);
    }

    @Override
    public String getProject_name() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_PROJECT_NAME);
    }

    @Override
    public void setProject_name(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PROJECT_NAME, (String) value);
    }

    @Override
    public boolean is_attend() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_IS_ATTEND);
    }

    @Override
    public void setIs_attend(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IS_ATTEND, (boolean) value);
    }

    @Override
    public String getState() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_STATE);
    }

    @Override
    public void setState(String value) {
        realm.checkIfValid();
        row.setString(INDEX_STATE, (String) value);
    }

    @Override
    public int getGroup_id() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_GROUP_ID);
    }

    @Override
    public void setGroup_id(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_GROUP_ID, (long) value);
    }

    @Override
    public RealmList<TeamUser> getTeam_users() {
        // Each call wraps the row's current link list in a new RealmList, so changes made through
        // the returned list go straight to the stored links; unlike the scalar accessors, no realm
        // check runs here.
        return new RealmList<TeamUser>(TeamUser.class, row.getLinkList(INDEX_TEAM_USERS), realm);
    }

    @Override
    public void setTeam_users(RealmList<TeamUser> value) {
        // A null argument returns early and keeps the existing links; otherwise the links are
        // replaced by the row index of each element, so every element must already be backed by a
        // row.
        LinkView links = row.getLinkList(INDEX_TEAM_USERS);
        if (value == null) {
            return;
        }
        links.clear();
        for (RealmObject linkedObject : (RealmList<? extends RealmObject>) value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    public boolean isCan_view() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_CAN_VIEW);
    }

    @Override
    public void setCan_view(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_CAN_VIEW, (boolean) value);
    }


    /**
     * Creates the table with eight columns in FIELD_NAMES order, or returns the existing table
     * without changing it; id receives a search index and becomes the primary key, which is what
     * the update paths search on.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_Project")) {
            Table table = transaction.getTable("class_Project");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.INTEGER, "project_id");
            table.addColumn(ColumnType.STRING, "project_name");
            table.addColumn(ColumnType.BOOLEAN, "is_attend");
            table.addColumn(ColumnType.STRING, "state");
            table.addColumn(ColumnType.INTEGER, "group_id");
            // The link column needs its target table to exist, so the TeamUser table is created
            // first when it is missing.
            if (!transaction.hasTable("class_TeamUser")) {
                TeamUserRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "team_users", transaction.getTable("class_TeamUser"));
            table.addColumn(ColumnType.BOOLEAN, "can_view");
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_Project");
    }

    /**
     * Compares the existing table with the expected schema and throws
     * RealmMigrationNeededException at the first mismatch, with a message naming the field. The
     * static indices are assigned before the per-field type checks run, so they hold real
     * positions even when a later check throws.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_Project")) {
            Table table = transaction.getTable("class_Project");
            // The count must be exactly 8, so an extra column also fails, even when all eight
            // expected ones are present.
            if (table.getColumnCount() != 8) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 8 but was " + table.getColumnCount());
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // Reads columns 0 to 7 by position; the count check above guarantees those positions
            // exist.
            for (long i = 0; i < 8; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            columnIndices = new HashMap<String, Long>();
            for(String fieldName : getFieldNames()) {
                long index = table.getColumnIndex(fieldName);
                // getColumnIndex gives -1 for an unknown name, which means a renamed column fails
                // here.
                if (index == -1) {
                    throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type Project");
                }
                columnIndices.put(fieldName, index);
            }

            INDEX_ID = table.getColumnIndex("id");
            INDEX_PROJECT_ID = table.getColumnIndex("project_id");
            INDEX_PROJECT_NAME = table.getColumnIndex("project_name");
            INDEX_IS_ATTEND = table.getColumnIndex("is_attend");
            INDEX_STATE = table.getColumnIndex("state");
            INDEX_GROUP_ID = table.getColumnIndex("group_id");
            INDEX_TEAM_USERS = table.getColumnIndex("team_users");
            INDEX_CAN_VIEW = table.getColumnIndex("can_view");

            // For id, the table must also keep the primary key and search index that initTable
            // sets up, because the JSON and copy update paths look rows up by that key.
            if (!columnTypes.containsKey("id")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
            }
            if (columnTypes.get("id") != ColumnType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id'");
            }
            if (table.getPrimaryKey() != table.getColumnIndex("id")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
            }
            if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
            }
            if (!columnTypes.containsKey("project_id")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'project_id'");
            }
            if (columnTypes.get("project_id") != ColumnType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'project_id'");
            }
            if (!columnTypes.containsKey("project_name")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'project_name'");
            }
            if (columnTypes.get("project_name") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'project_name'");
            }
            if (!columnTypes.containsKey("is_attend")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_attend'");
            }
            if (columnTypes.get("is_attend") != ColumnType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'is_attend'");
            }
            if (!columnTypes.containsKey("state")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'state'");
            }
            if (columnTypes.get("state") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'state'");
            }
            if (!columnTypes.containsKey("group_id")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'group_id'");
            }
            if (columnTypes.get("group_id") != ColumnType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'group_id'");
            }
            if (!columnTypes.containsKey("team_users")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'team_users'");
            }
            if (columnTypes.get("team_users") != ColumnType.LINK_LIST) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'TeamUser' for field 'team_users'");
            }
            // The link column's target table must have the same schema as the current TeamUser
            // table.
            if (!transaction.hasTable("class_TeamUser")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_TeamUser' for field 'team_users'");
            }
            Table table_9 = transaction.getTable("class_TeamUser");
            if (!table.getLinkTarget(INDEX_TEAM_USERS).hasSameSchema(table_9)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'team_users': '" + table.getLinkTarget(INDEX_TEAM_USERS).getName() + "' expected - was '" + table_9.getName() + "'");
            }
            if (!columnTypes.containsKey("can_view")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'can_view'");
            }
            if (columnTypes.get("can_view") != ColumnType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'can_view'");
            }
        } else {
            // A database without the Project table at all also needs migration.
            throw new RealmMigrationNeededException(transaction.getPath(), "The Project class is missing from the schema for this Realm.");
        }
    }

    public static String getTableName() {
        return "class_Project";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * With update true and a non-null id, the row holding that id is wrapped in a new proxy; when
     * no row matches, or update is false, a new row is created instead. org.json's isNull is true
     * for both an absent key and an explicit null, so such fields are left untouched.
     */
    public static Project createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        Project obj = null;
        if (update) {
            Table table = realm.getTable(Project.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("id")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1L) {
                    obj = new ProjectRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            // This is reached when update is false, when id is null or absent, or when no row has
            // that id.
            obj = realm.createObject(Project.class);
        }
        if (!json.isNull("id")) {
            obj.setId(json.getLong("id"));
        }
        if (!json.isNull("project_id")) {
            obj.setProject_id(json.getInt("project_id"));
        }
        // Strings are handled separately: an explicit null stores "", and an absent key leaves the
        // value as it was; for example {"project_name":null} stores "".
        if (json.has("project_name")) {
            if (json.isNull("project_name")) {
                obj.setProject_name("");
            } else {
                obj.setProject_name(json.getString("project_name"));
            }
        }
        if (!json.isNull("is_attend")) {
            obj.setIs_attend(json.getBoolean("is_attend"));
        }
        if (json.has("state")) {
            if (json.isNull("state")) {
                obj.setState("");
            } else {
                obj.setState(json.getString("state"));
            }
        }
        if (!json.isNull("group_id")) {
            obj.setGroup_id(json.getInt("group_id"));
        }
        // The list is replaced, not merged: it is cleared, then each element is created or updated
        // as a TeamUser with the same update flag and appended. Each getTeam_users call wraps the
        // same stored links.
        if (!json.isNull("team_users")) {
            obj.getTeam_users().clear();
            JSONArray array = json.getJSONArray("team_users");
            for (int i = 0; i < array.length(); i++) {
                TeamUser item = TeamUserRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getTeam_users().add(item);
            }
        }
        if (!json.isNull("can_view")) {
            obj.setCan_view(json.getBoolean("can_view"));
        }
        return obj;
    }

    /**
     * Always creates a new row, without any primary-key lookup, then walks the object token by
     * token; names it doesn't know are skipped. A null string becomes "", and a null scalar or
     * list is skipped.
     */
    public static Project createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Project obj = realm.createObject(Project.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("project_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setProject_id((int) reader.nextInt());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("project_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setProject_name("");
                    // The null token still has to be consumed, or the next nextName call would
                    // find a value where a name is expected.
                    reader.skipValue();
                } else {
                    obj.setProject_name((String) reader.nextString());
                }
            } else if (name.equals("is_attend")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setIs_attend((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("state")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setState("");
                    reader.skipValue();
                } else {
                    obj.setState((String) reader.nextString());
                }
            } else if (name.equals("group_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setGroup_id((int) reader.nextInt());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("team_users")) {
                if (reader.peek() != JsonToken.NULL) {
                    // TeamUserRealmProxy reads each array element as a full object, including its
                    // braces, and the result is appended to the list.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        TeamUser item = TeamUserRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getTeam_users().add(item);
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("can_view")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setCan_view((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object that already belongs to a realm at the same path is returned as it is. Otherwise,
     * with update true, a row holding the same id is updated in place; if no such row exists, or
     * update is false, the object is copied into a new row.
     */
    public static Project copyOrUpdate(Realm realm, Project object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        Project realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Project.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1L) {
                realmObject = new ProjectRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The object is cached before its fields are written, so any later reference to
                // the same source object in the graph reuses this proxy instead of copying it
                // again.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                canUpdate = false;
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static Project copy(Realm realm, Project newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The new row is created with the source's id as its primary key and is cached at once for
        // the same reason given in copyOrUpdate. Null strings are stored as "".
        Project realmObject = realm.createObject(Project.class, Long.valueOf(newObject.getId()));
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setProject_id(newObject.getProject_id());
        realmObject.setProject_name(newObject.getProject_name() != null ? newObject.getProject_name() : "");
        realmObject.setIs_attend(newObject.is_attend());
        realmObject.setState(newObject.getState() != null ? newObject.getState() : "");
        realmObject.setGroup_id(newObject.getGroup_id());

        RealmList<TeamUser> team_usersList = newObject.getTeam_users();
        if (team_usersList != null) {
            RealmList<TeamUser> team_usersRealmList = realmObject.getTeam_users();
            for (int i = 0; i < team_usersList.size(); i++) {
                TeamUser team_usersItem = team_usersList.get(i);
                // The cache is keyed by the source object; for example, a TeamUser listed twice is
                // copied on its first appearance, and the second time the cached copy is linked.
                TeamUser cacheteam_users = (TeamUser) cache.get(team_usersItem);
                if (cacheteam_users != null) {
                    team_usersRealmList.add(cacheteam_users);
                } else {
                    team_usersRealmList.add(TeamUserRealmProxy.copyOrUpdate(realm, (TeamUser) team_usersList.get(i), update, cache));
                }
            }
        }
        realmObject.setCan_view(newObject.isCan_view());
        return realmObject;
    }

    /**
     * Overwrites every field except id, which already matches because the row was found by it.
     * Nested TeamUsers are always passed to copyOrUpdate with update true.
     */
    static Project update(Realm realm, Project realmObject, Project newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setProject_id(newObject.getProject_id());
        realmObject.setProject_name(newObject.getProject_name() != null ? newObject.getProject_name() : "");
        realmObject.setIs_attend(newObject.is_attend());
        realmObject.setState(newObject.getState() != null ? newObject.getState() : "");
        realmObject.setGroup_id(newObject.getGroup_id());
        RealmList<TeamUser> team_usersList = newObject.getTeam_users();
        RealmList<TeamUser> team_usersRealmList = realmObject.getTeam_users();
        // The list is cleared before the null test, so a null source list leaves the row with no
        // team users.
        team_usersRealmList.clear();
        if (team_usersList != null) {
            for (int i = 0; i < team_usersList.size(); i++) {
                TeamUser team_usersItem = team_usersList.get(i);
                TeamUser cacheteam_users = (TeamUser) cache.get(team_usersItem);
                if (cacheteam_users != null) {
                    team_usersRealmList.add(cacheteam_users);
                } else {
                    team_usersRealmList.add(TeamUserRealmProxy.copyOrUpdate(realm, (TeamUser) team_usersList.get(i), true, cache));
                }
            }
        }
        realmObject.setCan_view(newObject.isCan_view());
        return realmObject;
    }

    @Override 
    public String toString() {
        // For a row that is no longer valid, the text "Invalid object" is returned without reading
        // any column.
        if (!isValid()) { return "Invalid object"; }
        StringBuilder stringBuilder = new StringBuilder("Project = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{project_id:");
        stringBuilder.append(getProject_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{project_name:");
        stringBuilder.append(getProject_name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_attend:");
        stringBuilder.append(is_attend());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{state:");
        stringBuilder.append(getState());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{group_id:");
        stringBuilder.append(getGroup_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{team_users:");
        // Only the size of the linked list is printed, not its elements.
        stringBuilder.append("RealmList<TeamUser>[").append(getTeam_users().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{can_view:");
        stringBuilder.append(isCan_view());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Built from the database path, table name and row index, so two proxies on the same row
        // share a hash. The row index is folded to 32 bits; for example, row 5 contributes 5.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class comparison means only another ProjectRealmProxy can be equal, never a plain
        // Project object.
        if (o == null || getClass() != o.getClass()) return false;

        ProjectRealmProxy aProject = (ProjectRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aProject.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aProject.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path, same table and same row index mean the same stored object, whatever the field
        // values.
        if (row.getIndex() != aProject.row.getIndex()) return false;

        return true;
    }

}
