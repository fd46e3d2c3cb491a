/*
 * Backs EntryInfo objects with rows of a Realm table named class_EntryInfo, reading and writing
 * its ten string columns through overridden getters and setters. initTable creates the table with
 * a search index and primary key on id. validateTable checks an existing table against that schema
 * and fills the static column indices the accessors use, so it must run before any accessor is
 * called. JSON objects, JSON streams and unmanaged EntryInfo instances become managed rows through
 * the create and copy methods, which write each field through the same setters. equals and
 * hashCode identify an instance by Realm path, table name and row index rather than by field
 * values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.module.flow.dao.EntryInfo;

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
 * Subclass of EntryInfo whose state lives in the inherited realm and row fields rather than in
 * Java fields; each overridden accessor forwards to the row at a column index held in a static
 * field.
 */
public class EntryInfoRealmProxy extends EntryInfo
    implements RealmObjectProxy {
    /**
     * Column positions of each field in the table. They are static and so shared by every proxy
     * instance, and they stay zero until validateTable assigns them from the table's actual
     * layout.
     */
    private static long INDEX_ID;
    private static long INDEX_AFR_ID;
    private static long INDEX_POST_ID;
    private static long INDEX_COMPANY_ID;
    private static long INDEX_ENTRY_ID;
    private static long INDEX_USAGE;
    private static long INDEX_AMOUNT;
    private static long INDEX_BEGIN_DATE;
    private static long INDEX_END_DATE;
    private static long INDEX_REMARK;
    /**
     * Maps each field name to its column index; null until validateTable first runs, and replaced
     * with a fresh map on every call.
     */
    private static Map<String, Long> columnIndices;
    /**
     * Field names in the column order initTable creates; wrapped unmodifiable so callers of
     * getFieldNames cannot alter it, and validateTable looks up each of them by name.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("afr_id");
        fieldNames.add("post_id");
        fieldNames.add("company_id");
        fieldNames.add("entry_id");
        fieldNames.add("usage");
        fieldNames.add("amount");
        fieldNames.add("begin_date");
        fieldNames.add("end_date");
        fieldNames.add("remark");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The getter and setter pairs below all follow one shape: call realm.checkIfValid on the
     * owning Realm, then read or write the string cell in this proxy's row at the matching static
     * column index.
     */
    @Override
    public String getId() {
        realm.checkIfValid();
        return row.getString(INDEX_ID);
    }

    @Override
    public void setId(String value) {
        realm.checkIfValid();
        // The JSON and copy paths below replace a null value with an empty string before calling
        // this setter.
        row.setString(INDEX_ID, value);
    }

    @Override
    public String getAfr_id() {
        realm.checkIfValid();
        return row.getString(INDEX_AFR_ID);
    }

    @Override
    public void setAfr_id(String value) {
        realm.checkIfValid();
        row.setString(INDEX_AFR_ID, value);
    }

    @Override
    public String getPost_id() {
        realm.checkIfValid();
        return row.getString(INDEX_POST_ID);
    }

    @Override
    public void setPost_id(String value) {
        realm.checkIfValid();
        row.setString(INDEX_POST_ID, value);
    }

    @Override
    public String getCompany_id() {
        realm.checkIfValid();
        return row.getString(INDEX_COMPANY_ID);
    }

    @Override
    public void setCompany_id(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COMPANY_ID, value);
    }

    @Override
    public String getEntry_id() {
        realm.checkIfValid();
        return row.getString(INDEX_ENTRY_ID);
    }

    @Override
    public void setEntry_id(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ENTRY_ID, value);
    }

    @Override
    public String getUsage() {
        realm.checkIfValid();
        return row.getString(INDEX_USAGE);
    }

    @Override
    public void setUsage(String value) {
        realm.checkIfValid();
        row.setString(INDEX_USAGE, value);
    }

    /**
     * Amounts and dates are stored and returned as plain strings; no parsing or format check
     * happens in this class.
     */
    @Override
    public String getAmount() {
        realm.checkIfValid();
        return row.getString(INDEX_AMOUNT);
    }

    @Override
    public void setAmount(String value) {
        realm.checkIfValid();
        row.setString(INDEX_AMOUNT, value);
    }

    @Override
    public String getBegin_date() {
        realm.checkIfValid();
        return row.getString(INDEX_BEGIN_DATE);
    }

    @Override
    public void setBegin_date(String value) {
        realm.checkIfValid();
        row.setString(INDEX_BEGIN_DATE, value);
    }

    @Override
    public String getEnd_date() {
        realm.checkIfValid();
        return row.getString(INDEX_END_DATE);
    }

    @Override
    public void setEnd_date(String value) {
        realm.checkIfValid();
        row.setString(INDEX_END_DATE, value);
    }

    @Override
    public String getRemark() {
        realm.checkIfValid();
        return row.getString(INDEX_REMARK);
    }

    @Override
    public void setRemark(String value) {
        realm.checkIfValid();
        row.setString(INDEX_REMARK, value);
    }

    /**
     * Creates the class_EntryInfo table on first use and returns it. An existing table is returned
     * untouched, with no check of its columns; that is left to validateTable. Columns are added in
     * FIELD_NAMES order, so a fresh table puts id at 0 and remark at 9.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_EntryInfo")) {
            Table table = transaction.getTable("class_EntryInfo");
            table.addColumn(ColumnType.STRING, "id");
            table.addColumn(ColumnType.STRING, "afr_id");
            table.addColumn(ColumnType.STRING, "post_id");
            table.addColumn(ColumnType.STRING, "company_id");
            table.addColumn(ColumnType.STRING, "entry_id");
            table.addColumn(ColumnType.STRING, "usage");
            table.addColumn(ColumnType.STRING, "amount");
            table.addColumn(ColumnType.STRING, "begin_date");
            table.addColumn(ColumnType.STRING, "end_date");
            table.addColumn(ColumnType.STRING, "remark");
            // The search index on id is added before setPrimaryKey names id as the key;
            // validateTable later requires both.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_EntryInfo");
    }

    /**
     * Throws RealmMigrationNeededException, carrying the Realm file path, at the first mismatch
     * between the stored table and the expected ten string columns with an indexed primary key on
     * id. On success it leaves columnIndices and the INDEX_ fields pointing at the table's real
     * column positions, which may differ from FIELD_NAMES order.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_EntryInfo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The EntryInfo class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_EntryInfo");
        // An exact count is required, so a table with an eleventh column fails here even if all
        // ten expected columns exist.
        if (table.getColumnCount() != 10) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 10 but was " + table.getColumnCount());
        }
        // Collects name to type for columns 0 to 9; the count check above guarantees these
        // positions exist.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 10; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex returns -1 for an unknown name, which stops validation before any
            // INDEX_ field is reassigned.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type EntryInfo");
            }
            columnIndices.put(fieldName, index);
        }

        // Indices are looked up by name, so a table whose columns were created in another order
        // still maps each accessor to the right column.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_AFR_ID = table.getColumnIndex("afr_id");
        INDEX_POST_ID = table.getColumnIndex("post_id");
        INDEX_COMPANY_ID = table.getColumnIndex("company_id");
        INDEX_ENTRY_ID = table.getColumnIndex("entry_id");
        INDEX_USAGE = table.getColumnIndex("usage");
        INDEX_AMOUNT = table.getColumnIndex("amount");
        INDEX_BEGIN_DATE = table.getColumnIndex("begin_date");
        INDEX_END_DATE = table.getColumnIndex("end_date");
        INDEX_REMARK = table.getColumnIndex("remark");

        // Type checks run after the indices are stored, so a table rejected from here on has
        // already updated the static indices and columnIndices.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        } else if (columnTypes.get("id") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'id'");
        }
        // The primary key column must be exactly the column named id; a table keyed on any other
        // column is rejected.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        if (!columnTypes.containsKey("afr_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'afr_id'");
        } else if (columnTypes.get("afr_id") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'afr_id'");
        }
        if (!columnTypes.containsKey("post_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'post_id'");
        } else if (columnTypes.get("post_id") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'post_id'");
        }
        if (!columnTypes.containsKey("company_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'company_id'");
        } else if (columnTypes.get("company_id") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'company_id'");
        }
        if (!columnTypes.containsKey("entry_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'entry_id'");
        } else if (columnTypes.get("entry_id") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'entry_id'");
        }
        if (!columnTypes.containsKey("usage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'usage'");
        } else if (columnTypes.get("usage") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'usage'");
        }
        if (!columnTypes.containsKey("amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'amount'");
        } else if (columnTypes.get("amount") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'amount'");
        }
        if (!columnTypes.containsKey("begin_date")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'begin_date'");
        } else if (columnTypes.get("begin_date") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'begin_date'");
        }
        if (!columnTypes.containsKey("end_date")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'end_date'");
        } else if (columnTypes.get("end_date") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'end_date'");
        }
        if (!columnTypes.containsKey("remark")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'remark'");
        } else if (columnTypes.get("remark") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'remark'");
        }
    }

    public static String getTableName() {
        return "class_EntryInfo";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the map built by the latest validateTable call, or null if it has not run yet.
     */
    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Builds or overwrites a managed EntryInfo from a JSONObject. Only keys present in the JSON
     * are written, and an explicit JSON null becomes an empty string. For example,
     * {"id":"7","remark":null} with update true and a stored row whose id is "7" sets remark to ""
     * on that row and leaves the other eight non-key columns as they were.
     */
    public static EntryInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        EntryInfo obj = null;
        if (update) {
            Table table = realm.getTable(EntryInfo.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("id")) {
                // findFirstString searches the primary key column and returns -1 when no row holds
                // that id; in that case obj stays null and a new object is created below.
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
                if (rowIndex != -1) {
                    obj = new EntryInfoRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // Reached when update is false, when id is absent or JSON null (isNull is true for both),
        // or when no row matched.
        if (obj == null) {
            obj = realm.createObject(EntryInfo.class);
        }
        // The id is written even on the update path, where it equals the value already stored,
        // since the row was found by it.
        if (json.has("id")) {
            if (json.isNull("id")) {
                obj.setId("");
            } else {
                obj.setId(json.getString("id"));
            }
        }
        if (json.has("afr_id")) {
            if (json.isNull("afr_id")) {
                obj.setAfr_id("");
            } else {
                obj.setAfr_id(json.getString("afr_id"));
            }
        }
        if (json.has("post_id")) {
            if (json.isNull("post_id")) {
                obj.setPost_id("");
            } else {
                obj.setPost_id(json.getString("post_id"));
            }
        }
        if (json.has("company_id")) {
            if (json.isNull("company_id")) {
                obj.setCompany_id("");
            } else {
                obj.setCompany_id(json.getString("company_id"));
            }
        }
        if (json.has("entry_id")) {
            if (json.isNull("entry_id")) {
                obj.setEntry_id("");
            } else {
                obj.setEntry_id(json.getString("entry_id"));
            }
        }
        if (json.has("usage")) {
            if (json.isNull("usage")) {
                obj.setUsage("");
            } else {
                obj.setUsage(json.getString("usage"));
            }
        }
        if (json.has("amount")) {
            if (json.isNull("amount")) {
                obj.setAmount("");
            } else {
                obj.setAmount(json.getString("amount"));
            }
        }
        if (json.has("begin_date")) {
            if (json.isNull("begin_date")) {
                obj.setBegin_date("");
            } else {
                obj.setBegin_date(json.getString("begin_date"));
            }
        }
        if (json.has("end_date")) {
            if (json.isNull("end_date")) {
                obj.setEnd_date("");
            } else {
                obj.setEnd_date(json.getString("end_date"));
            }
        }
        if (json.has("remark")) {
            if (json.isNull("remark")) {
                obj.setRemark("");
            } else {
                obj.setRemark(json.getString("remark"));
            }
        }
        return obj;
    }

    /**
     * Creates a new managed EntryInfo and fills it from the next JSON object in the stream. Unlike
     * the JSONObject path, it never looks up an existing row. Values under unknown names are
     * skipped, so extra keys do not stop parsing.
     */
    public static EntryInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        EntryInfo obj = realm.createObject(EntryInfo.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A JSON null must still be consumed with skipValue after storing the empty
                // string; otherwise the next nextName call would meet the null token instead of a
                // name.
                if (reader.peek() == JsonToken.NULL) {
                    obj.setId("");
                    reader.skipValue();
                } else {
                    // JsonReader.nextString also accepts a numeric token and returns its text, so
                    // an id sent as 42 is stored as "42".
                    obj.setId(reader.nextString());
                }
            } else if (name.equals("afr_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setAfr_id("");
                    reader.skipValue();
                } else {
                    obj.setAfr_id(reader.nextString());
                }
            } else if (name.equals("post_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setPost_id("");
                    reader.skipValue();
                } else {
                    obj.setPost_id(reader.nextString());
                }
            } else if (name.equals("company_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setCompany_id("");
                    reader.skipValue();
                } else {
                    obj.setCompany_id(reader.nextString());
                }
            } else if (name.equals("entry_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setEntry_id("");
                    reader.skipValue();
                } else {
                    obj.setEntry_id(reader.nextString());
                }
            } else if (name.equals("usage")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setUsage("");
                    reader.skipValue();
                } else {
                    obj.setUsage(reader.nextString());
                }
            } else if (name.equals("amount")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setAmount("");
                    reader.skipValue();
                } else {
                    obj.setAmount(reader.nextString());
                }
            } else if (name.equals("begin_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setBegin_date("");
                    reader.skipValue();
                } else {
                    obj.setBegin_date(reader.nextString());
                }
            } else if (name.equals("end_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setEnd_date("");
                    reader.skipValue();
                } else {
                    obj.setEnd_date(reader.nextString());
                }
            } else if (name.equals("remark")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setRemark("");
                    reader.skipValue();
                } else {
                    obj.setRemark(reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        // endObject consumes the closing brace, leaving the reader just past this object so a
        // caller can go on parsing, for example, the next element of an array.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed EntryInfo for object in realm. An object already managed by a Realm at the
     * same path is returned as is, with no copy. Otherwise, with update true the id is looked up:
     * a match is wrapped and overwritten by update, and no match falls back to copy, which creates
     * a new row.
     */
    public static EntryInfo copyOrUpdate(Realm realm, EntryInfo object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        EntryInfo realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(EntryInfo.class);
            long pkColumnIndex = table.getPrimaryKey();
            // A null id is rejected only when updating; with update false a null id goes straight
            // to copy.
            if (object.getId() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, object.getId());
            if (rowIndex != -1) {
                realmObject = new EntryInfoRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The source object is mapped to its managed counterpart in cache before any field
                // is written.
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

    /**
     * Creates a new row keyed by newObject's id and records it in cache. It then writes all ten
     * fields, storing an empty string for each null field.
     */
    public static EntryInfo copy(Realm realm, EntryInfo newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        EntryInfo realmObject = realm.createObject(EntryInfo.class, newObject.getId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
                realmObject.setId(newObject.getId()!=null ? newObject.getId() : "");
                realmObject.setAfr_id(newObject.getAfr_id()!=null ? newObject.getAfr_id() : "");
                realmObject.setPost_id(newObject.getPost_id()!=null ? newObject.getPost_id() : "");
                realmObject.setCompany_id(newObject.getCompany_id()!=null ? newObject.getCompany_id() : "");
                realmObject.setEntry_id(newObject.getEntry_id()!=null ? newObject.getEntry_id() : "");
                realmObject.setUsage(newObject.getUsage()!=null ? newObject.getUsage() : "");
                realmObject.setAmount(newObject.getAmount()!=null ? newObject.getAmount() : "");
                realmObject.setBegin_date(newObject.getBegin_date()!=null ? newObject.getBegin_date() : "");
                realmObject.setEnd_date(newObject.getEnd_date()!=null ? newObject.getEnd_date() : "");
                realmObject.setRemark(newObject.getRemark()!=null ? newObject.getRemark() : "");
        return realmObject;
    }

    /**
     * Overwrites every non-key field of an already managed row from newObject, replacing nulls
     * with empty strings. The id is left as stored, which equals newObject's id because
     * copyOrUpdate found the row by it. cache is neither read nor written here.
     */
    static EntryInfo update(Realm realm, EntryInfo realmObject, EntryInfo newObject, Map<RealmObject, RealmObjectProxy> cache) {
                realmObject.setAfr_id(newObject.getAfr_id()!=null ? newObject.getAfr_id() : "");
                realmObject.setPost_id(newObject.getPost_id()!=null ? newObject.getPost_id() : "");
                realmObject.setCompany_id(newObject.getCompany_id()!=null ? newObject.getCompany_id() : "");
                realmObject.setEntry_id(newObject.getEntry_id()!=null ? newObject.getEntry_id() : "");
                realmObject.setUsage(newObject.getUsage()!=null ? newObject.getUsage() : "");
                realmObject.setAmount(newObject.getAmount()!=null ? newObject.getAmount() : "");
                realmObject.setBegin_date(newObject.getBegin_date()!=null ? newObject.getBegin_date() : "");
                realmObject.setEnd_date(newObject.getEnd_date()!=null ? newObject.getEnd_date() : "");
                realmObject.setRemark(newObject.getRemark()!=null ? newObject.getRemark() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // Returns a fixed placeholder when the object is no longer valid, so no getter runs
        // against the row.
        if (!isValid()) {
            return "Invalid object";
        }
        // Produces text such as EntryInfo = [{id:7},{afr_id:3},...,{remark:null}], with fields in
        // FIELD_NAMES order and a null value printed as the word null.
        StringBuilder stringBuilder = new StringBuilder("EntryInfo = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{afr_id:");
        stringBuilder.append(getAfr_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{post_id:");
        stringBuilder.append(getPost_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{company_id:");
        stringBuilder.append(getCompany_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entry_id:");
        stringBuilder.append(getEntry_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usage:");
        stringBuilder.append(getUsage());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{amount:");
        stringBuilder.append(getAmount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{begin_date:");
        stringBuilder.append(getBegin_date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{end_date:");
        stringBuilder.append(getEnd_date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remark:");
        stringBuilder.append(getRemark());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines Realm path, table name and row index, the same three values equals compares, so
     * equal proxies get equal hashes; field contents are not used.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XORing its high and low halves; for example,
        // index 5 contributes 5 because its high half is zero.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so a plain unmanaged EntryInfo never equals a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        EntryInfoRealmProxy aEntryInfo = (EntryInfoRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aEntryInfo.realm.getPath();
        // Null-tolerant comparison: two null paths count as equal, while a null path and a
        // non-null path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aEntryInfo.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aEntryInfo.row.getIndex()) return false;

        return true;
    }

}
