/*
 * Maps EntrysModel fields onto a Realm table row and back. The static initTable builds the
 * "class_EntrysModel" table, and validateTable checks it and fills the static column indices that
 * every getter and setter reads, so validation must run before any accessor is used. Scalar
 * accessors read and write the proxy's row, while audit_user is a link list into the UserModel
 * table. The static factories each create a new row with realm.createObject and fill it from a
 * JSONObject, a streaming JsonReader or another EntrysModel, handing linked users to
 * UserModelRealmProxy. equals and hashCode identify an object by Realm path, table name and row
 * index, not by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.EntrysModel;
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

public class EntrysModelRealmProxy extends EntrysModel
    implements RealmObjectProxy {

    /**
     * Column positions shared by all instances; they stay zero until validateTable assigns them
     * from the actual table.
     */
    private static long INDEX_ID;
    private static long INDEX_LEVEL;
    private static long INDEX_AUDIT_TYPE;
    private static long INDEX_AUDIT_USER;
    /**
     * Same order as the columns initTable creates; validateTable walks this list to fill
     * columnIndices.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> field_names = new ArrayList<String>();
        field_names.add("id");
        field_names.add("level");
        field_names.add("audit_type");
        field_names.add("audit_user");
        FIELD_NAMES = Collections.unmodifiableList(field_names);
    }

    /**
     * Field name to column index, rebuilt on each validateTable call and null before the first
     * one.
     */
    private static Map<String, Long> columnIndices;

    @Override
    public long getId() {
        // Checks the owning Realm before touching the row; each scalar getter and setter does this
        // first.
        realm.checkIfValid();
        return row.getLong(INDEX_ID);
    }

    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, value);
    }

    @Override
    public int getLevel() {
        realm.checkIfValid();
        // The column holds 64-bit integers and the cast keeps only the low 32 bits, so a stored
        // 4294967297 reads back as 1.
        return (int) row.getLong(INDEX_LEVEL);
    }

    @Override
    public void setLevel(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_LEVEL, value);
    }

    @Override
    public int getAudit_type() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_AUDIT_TYPE);
    }

    @Override
    public void setAudit_type(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_AUDIT_TYPE, value);
    }

    @Override
    public RealmList<UserModel> getAudit_user() {
        // Each call wraps the row's current link list in a new RealmList; the JSON factories add
        // links through this returned list.
        return new RealmList<UserModel>(UserModel.class, row.getLinkList(INDEX_AUDIT_USER), realm);
    }

    @Override
    public void setAudit_user(RealmList<UserModel> value) {
        LinkView links = row.getLinkList(INDEX_AUDIT_USER);
        // A null argument leaves the existing links as they are instead of clearing them.
        if (value == null) {
            return;
        }
        // Old links are dropped and each element is linked by its row index, so every element
        // needs a backing row.
        links.clear();
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // Columns are added only when the table is absent; an existing table is returned without
        // checking its columns, which is validateTable's job.
        if(!transaction.hasTable("class_EntrysModel")) {
            Table table = transaction.getTable("class_EntrysModel");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.INTEGER, "level");
            table.addColumn(ColumnType.INTEGER, "audit_type");
            // The link column needs its target table, so the UserModel table is created first when
            // missing.
            if (!transaction.hasTable("class_UserModel")) {
                UserModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "audit_user", transaction.getTable("class_UserModel"));
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_EntrysModel");
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch: missing table, a column count
     * other than 4, a missing field, a wrong column type, or a link target whose schema differs
     * from the UserModel table. On success it leaves columnIndices and the INDEX_ fields set.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_EntrysModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The EntrysModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_EntrysModel");
        if (table.getColumnCount() != 4) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 4 but was " + table.getColumnCount());
        }
        Map<String,ColumnType> columnTypes = new HashMap<String,ColumnType>();
        // Records each of the four column names with its type for the type checks below.
        for (long i = 0; i < 4; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for(String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type EntrysModel");
            }
            columnIndices.put(fieldName, index);
        }
        // INDEX_AUDIT_USER must be set here because the link target check further down reads it.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_LEVEL = table.getColumnIndex("level");
        INDEX_AUDIT_TYPE = table.getColumnIndex("audit_type");
        INDEX_AUDIT_USER = table.getColumnIndex("audit_user");

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        } else if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id'");
        }
        if (!columnTypes.containsKey("level")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'level'");
        } else if (columnTypes.get("level") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'level'");
        }
        if (!columnTypes.containsKey("audit_type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'audit_type'");
        } else if (columnTypes.get("audit_type") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'audit_type'");
        }
        if (!columnTypes.containsKey("audit_user")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'audit_user'");
        } else if (columnTypes.get("audit_user") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UserModel' for field 'audit_user'");
        }
        if (!transaction.hasTable("class_UserModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UserModel' for field 'audit_user'");
        }
        Table table_2 = transaction.getTable("class_UserModel");
        // Compares the schema of the table that audit_user links to with the current UserModel
        // table.
        if (!table.getLinkTarget(INDEX_AUDIT_USER).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'audit_user': '" + table.getLinkTarget(INDEX_AUDIT_USER).getName() + "' expected - was '" + table_2.getName() + "'");
        }
    }

    public static String getTableName() {
        return "class_EntrysModel";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    @SuppressWarnings("cast")
    public static EntrysModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Each call adds a new row; a key that is absent or null in the JSON leaves that field at
        // its default.
        EntrysModel obj = realm.createObject(EntrysModel.class);
        if (!json.isNull("id")) {
            obj.setId((long) json.getLong("id"));
        }
        if (!json.isNull("level")) {
            obj.setLevel((int) json.getInt("level"));
        }
        if (!json.isNull("audit_type")) {
            obj.setAudit_type((int) json.getInt("audit_type"));
        }
        // The list is cleared and refilled in array order, each element becoming a UserModel
        // through UserModelRealmProxy, so a three-element array gives three links.
        if (!json.isNull("audit_user")) {
            obj.getAudit_user().clear();
            JSONArray array = json.getJSONArray("audit_user");
            for (int i = 0; i < array.length(); i++) {
                UserModel item = UserModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getAudit_user().add(item);
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static EntrysModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Consumes exactly one JSON object; unknown keys go to skipValue so the reader ends up
        // just past the object.
        EntrysModel obj = realm.createObject(EntrysModel.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null value fails the peek test and falls through to the else branch, which
            // consumes it.
            if (name.equals("id") && reader.peek() != JsonToken.NULL) {
                obj.setId((long) reader.nextLong());
            } else if (name.equals("level") && reader.peek() != JsonToken.NULL) {
                obj.setLevel((int) reader.nextInt());
            } else if (name.equals("audit_type") && reader.peek() != JsonToken.NULL) {
                obj.setAudit_type((int) reader.nextInt());
            } else if (name.equals("audit_user") && reader.peek() != JsonToken.NULL) {
                // Each array element is parsed as a user object by
                // UserModelRealmProxy.createUsingJsonStream.
                reader.beginArray();
                while (reader.hasNext()) {
                    UserModel item = UserModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getAudit_user().add(item);
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    public static EntrysModel copyOrUpdate(Realm realm, EntrysModel object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // An object already held by a Realm at the same path is returned as is; a standalone
        // object or one from another Realm is copied.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static EntrysModel copy(Realm realm, EntrysModel newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        EntrysModel realmObject = realm.createObject(EntrysModel.class);
        // The source is mapped to its copy before the links are copied, so later lookups in the
        // same copy pass find it.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setLevel(newObject.getLevel());
        realmObject.setAudit_type(newObject.getAudit_type());

        RealmList<UserModel> audit_userList = newObject.getAudit_user();
        if (audit_userList != null) {
            RealmList<UserModel> audit_userRealmList = realmObject.getAudit_user();
            for (int i = 0; i < audit_userList.size(); i++) {
                UserModel audit_userItem = audit_userList.get(i);
                // A user already present in the cache is linked directly; otherwise
                // UserModelRealmProxy.copyOrUpdate supplies it.
                UserModel cacheaudit_user = (UserModel) cache.get(audit_userItem);
                if (cacheaudit_user != null) {
                    audit_userRealmList.add(cacheaudit_user);
                } else {
                    audit_userRealmList.add(UserModelRealmProxy.copyOrUpdate(realm, audit_userList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Overwrites the scalar fields of an existing row and replaces its link list with the source's
     * users.
     */
    static EntrysModel update(Realm realm, EntrysModel realmObject, EntrysModel newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setId(newObject.getId());
        realmObject.setLevel(newObject.getLevel());
        realmObject.setAudit_type(newObject.getAudit_type());
        RealmList<UserModel> audit_userList = newObject.getAudit_user();
        RealmList<UserModel> audit_userRealmList = realmObject.getAudit_user();
        // Cleared before the null check, so a null source list leaves the row with no links.
        audit_userRealmList.clear();
        if (audit_userList != null) {
            for (int i = 0; i < audit_userList.size(); i++) {
                UserModel audit_userItem = audit_userList.get(i);
                UserModel cacheaudit_user = (UserModel) cache.get(audit_userItem);
                if (cacheaudit_user != null) {
                    audit_userRealmList.add(cacheaudit_user);
                } else {
                    // Linked users always go through copyOrUpdate with update set to true,
                    // whatever the caller asked for.
                    audit_userRealmList.add(UserModelRealmProxy.copyOrUpdate(realm, audit_userList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // Checked first because the getters below would otherwise fail in checkIfValid.
        if (!isValid()) { return "Invalid object"; }
        StringBuilder stringBuilder = new StringBuilder("EntrysModel = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{level:");
        stringBuilder.append(getLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{audit_type:");
        stringBuilder.append(getAudit_type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{audit_user:");
        // Only the list's size is printed, for example "{audit_user:RealmList<UserModel>[2]}".
        stringBuilder.append("RealmList<UserModel>[").append(getAudit_user().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Built from the same three values equals compares, so equal proxies give equal hash
        // codes.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR of its halves; index 5 contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a plain EntrysModel never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        EntrysModelRealmProxy aEntrysModel = (EntrysModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aEntrysModel.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aEntrysModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two distinct proxy instances for the same row of the same Realm file are equal.
        if (row.getIndex() != aEntrysModel.row.getIndex()) return false;

        return true;
    }

}
