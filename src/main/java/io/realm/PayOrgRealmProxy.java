/*
 * Backs the PayOrg model with one row of the Realm table "class_PayOrg", so each getter and setter
 * reads or writes that row directly after checking that the owning Realm is still valid. The
 * static side shares one set of column indices. initTable creates the 17 columns with id as the
 * indexed primary key, and validateTable checks an existing table and fills the INDEX_* fields and
 * columnIndices. validateTable must therefore run before any accessor, or every accessor uses
 * column 0. Objects enter the table from JSON (createOrUpdateUsingJsonObject,
 * createUsingJsonStream) or by copying a plain PayOrg, where copyOrUpdate picks copy or update by
 * a primary-key lookup. Equality and hashing use the Realm path, table name and row index rather
 * than field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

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
 * Extends the model class, so instances are used wherever a PayOrg is expected, but the values
 * live in the inherited realm and row fields rather than in Java fields; a proxy with no row
 * cannot serve any accessor.
 */
public class PayOrgRealmProxy extends com.jw.iworker.module.flow.dao.PayOrg
    implements RealmObjectProxy {

    /**
     * Column positions in the live table, one per field, all assigned by validateTable; until then
     * each is 0, so a getter called too early reads the first column instead of its own.
     */
    private static long INDEX_ID;
    private static long INDEX_PARENT;
    private static long INDEX_COMPANY_ID;
    private static long INDEX_NAME;
    private static long INDEX_FIRST_CHAR;
    private static long INDEX_FULL_CHAR;
    private static long INDEX_MANAGER;
    private static long INDEX_DESCRIPTION;
    private static long INDEX_ORDER;
    private static long INDEX_LEVEL;
    private static long INDEX_ROOT;
    private static long INDEX_LONGID;
    private static long INDEX_GROUP_ID;
    private static long INDEX_WX_ID;
    private static long INDEX_NUMBER;
    private static long INDEX_SHARE_SCH;
    private static long INDEX_CAN_EDIT_SCH;

    /**
     * Field-name to column-index map built by validateTable and returned by getColumnIndices; it
     * is null before the first validateTable call and is replaced by a new map on each call.
     */
    private static Map<String, Long> columnIndices;
    /**
     * Field names in the same order in which initTable adds the columns; validateTable iterates
     * this list to resolve every column, and the unmodifiable wrapper keeps callers of
     * getFieldNames from changing it.
     */
    private final static List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("parent");
        fieldNames.add("company_id");
        fieldNames.add("name");
        fieldNames.add("first_char");
        fieldNames.add("full_char");
        fieldNames.add("manager");
        fieldNames.add("description");
        fieldNames.add("order");
        fieldNames.add("level");
        fieldNames.add("root");
        fieldNames.add("longid");
        fieldNames.add("group_id");
        fieldNames.add("wx_id");
        fieldNames.add("number");
        fieldNames.add("share_sch");
        fieldNames.add("can_edit_sch");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The column is a 64-bit integer, and the cast keeps only the low 32 bits, so a stored
     * 4294967297 reads back as 1.
     */
    @Override
    public int getId() {
        // Each accessor calls checkIfValid before touching the row, so use of an invalid Realm
        // fails at the check rather than inside the row access.
        realm.checkIfValid();
        return (int) row.getLong(INDEX_ID);
    }

    /**
     * Writes the primary-key column in place; copy and createObject already set the key when the
     * row is made, and update never calls this, so an updated row keeps the key it was found by.
     */
    @Override
    public void setId(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, (long) value);
    }

    @Override
    public int getParent() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_PARENT);
    }

    @Override
    public void setParent(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_PARENT, (long) value);
    }

    /**
     * Stored in an INTEGER column like id and parent; the int widens to long on write and narrows
     * back on read.
     */
    @Override
    public int getCompany_id() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_COMPANY_ID);
    }

    @Override
    public void setCompany_id(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_COMPANY_ID, (long) value);
    }

    /**
     * Returns the string as stored; the import paths in this class never write null here and store
     * an empty string in its place.
     */
    @Override
    public String getName() {
        realm.checkIfValid();
        return row.getString(INDEX_NAME);
    }

    @Override
    public void setName(String value) {
        realm.checkIfValid();
        row.setString(INDEX_NAME, value);
    }

    @Override
    public String getFirst_char() {
        realm.checkIfValid();
        return row.getString(INDEX_FIRST_CHAR);
    }

    @Override
    public void setFirst_char(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FIRST_CHAR, value);
    }

    @Override
    public String getFull_char() {
        realm.checkIfValid();
        return row.getString(INDEX_FULL_CHAR);
    }

    @Override
    public void setFull_char(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FULL_CHAR, value);
    }

    /**
     * manager is an integer column, so a JSON string value cannot be stored here; validateTable
     * requires INTEGER for it.
     */
    @Override
    public int getManager() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_MANAGER);
    }

    @Override
    public void setManager(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_MANAGER, (long) value);
    }

    @Override
    public String getDescription() {
        realm.checkIfValid();
        return row.getString(INDEX_DESCRIPTION);
    }

    @Override
    public void setDescription(String value) {
        realm.checkIfValid();
        row.setString(INDEX_DESCRIPTION, value);
    }

    /**
     * order is an integer column; the JSON and copy paths pass the int straight through without
     * any default substitution.
     */
    @Override
    public int getOrder() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_ORDER);
    }

    @Override
    public void setOrder(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ORDER, (long) value);
    }

    /**
     * level is a STRING column, not an integer, and must stay that way to match both initTable and
     * the type check in validateTable.
     */
    @Override
    public String getLevel() {
        realm.checkIfValid();
        return row.getString(INDEX_LEVEL);
    }

    @Override
    public void setLevel(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LEVEL, value);
    }

    @Override
    public String getRoot() {
        realm.checkIfValid();
        return row.getString(INDEX_ROOT);
    }

    @Override
    public void setRoot(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ROOT, value);
    }

    @Override
    public String getLongid() {
        realm.checkIfValid();
        return row.getString(INDEX_LONGID);
    }

    @Override
    public void setLongid(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LONGID, value);
    }

    @Override
    public String getGroup_id() {
        realm.checkIfValid();
        return row.getString(INDEX_GROUP_ID);
    }

    @Override
    public void setGroup_id(String value) {
        realm.checkIfValid();
        row.setString(INDEX_GROUP_ID, value);
    }

    @Override
    public String getWx_id() {
        realm.checkIfValid();
        return row.getString(INDEX_WX_ID);
    }

    @Override
    public void setWx_id(String value) {
        realm.checkIfValid();
        row.setString(INDEX_WX_ID, value);
    }

    @Override
    public String getNumber() {
        realm.checkIfValid();
        return row.getString(INDEX_NUMBER);
    }

    @Override
    public void setNumber(String value) {
        realm.checkIfValid();
        row.setString(INDEX_NUMBER, value);
    }

    @Override
    public String getShare_sch() {
        realm.checkIfValid();
        return row.getString(INDEX_SHARE_SCH);
    }

    @Override
    public void setShare_sch(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SHARE_SCH, value);
    }

    @Override
    public String getCan_edit_sch() {
        realm.checkIfValid();
        return row.getString(INDEX_CAN_EDIT_SCH);
    }

    @Override
    public void setCan_edit_sch(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CAN_EDIT_SCH, value);
    }

    /**
     * Creates the table with all 17 columns on first use and returns the existing table otherwise;
     * the existing table's columns are not checked here, which is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_PayOrg")) {
            // The table is absent here, so getTable yields a new empty table that the columns are
            // then added to; the addColumn order sets each column's position.
            Table table = transaction.getTable("class_PayOrg");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.INTEGER, "parent");
            table.addColumn(ColumnType.INTEGER, "company_id");
            table.addColumn(ColumnType.STRING, "name");
            table.addColumn(ColumnType.STRING, "first_char");
            table.addColumn(ColumnType.STRING, "full_char");
            table.addColumn(ColumnType.INTEGER, "manager");
            table.addColumn(ColumnType.STRING, "description");
            table.addColumn(ColumnType.INTEGER, "order");
            table.addColumn(ColumnType.STRING, "level");
            table.addColumn(ColumnType.STRING, "root");
            table.addColumn(ColumnType.STRING, "longid");
            table.addColumn(ColumnType.STRING, "group_id");
            table.addColumn(ColumnType.STRING, "wx_id");
            table.addColumn(ColumnType.STRING, "number");
            table.addColumn(ColumnType.STRING, "share_sch");
            table.addColumn(ColumnType.STRING, "can_edit_sch");
            // The id column gets a search index and becomes the primary key; validateTable rejects
            // a table lacking either, so both calls must stay together.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        // An existing table is returned as is, even if its columns differ from those listed above.
        return transaction.getTable("class_PayOrg");
    }

    /**
     * Checks an existing table against the expected schema and throws
     * RealmMigrationNeededException with the Realm's path at the first mismatch; along the way it
     * records the column indices that all accessors rely on.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_PayOrg")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The PayOrg class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_PayOrg");
        // The count must be exactly 17, so an extra column fails as surely as a missing one; a
        // table with 18 columns fails here before any name is looked at.
        if(table.getColumnCount() != 17) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 17 but was " + table.getColumnCount());
        }
        // Builds a name-to-type snapshot of columns 0 to 16; looping to a fixed 17 is only sound
        // because the count check above has passed.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for(long i = 0; i < 17; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        // getColumnIndex returns -1 for a name the table lacks, so a renamed or dropped column
        // fails here and the message names the field.
        for(String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if(index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type PayOrg");
            }
            columnIndices.put(fieldName, index);
        }

        // These cannot be -1 because the loop above resolved every name; they are assigned before
        // the type checks below, so a later throw leaves them already updated.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_PARENT = table.getColumnIndex("parent");
        INDEX_COMPANY_ID = table.getColumnIndex("company_id");
        INDEX_NAME = table.getColumnIndex("name");
        INDEX_FIRST_CHAR = table.getColumnIndex("first_char");
        INDEX_FULL_CHAR = table.getColumnIndex("full_char");
        INDEX_MANAGER = table.getColumnIndex("manager");
        INDEX_DESCRIPTION = table.getColumnIndex("description");
        INDEX_ORDER = table.getColumnIndex("order");
        INDEX_LEVEL = table.getColumnIndex("level");
        INDEX_ROOT = table.getColumnIndex("root");
        INDEX_LONGID = table.getColumnIndex("longid");
        INDEX_GROUP_ID = table.getColumnIndex("group_id");
        INDEX_WX_ID = table.getColumnIndex("wx_id");
        INDEX_NUMBER = table.getColumnIndex("number");
        INDEX_SHARE_SCH = table.getColumnIndex("share_sch");
        INDEX_CAN_EDIT_SCH = table.getColumnIndex("can_edit_sch");

        // Each field is checked for presence and then for its column type, integers as INTEGER and
        // strings as STRING; the message names the Java type the field expects.
        if(!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        } else if(columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id'");
        }
        // getPrimaryKey returns a column index, so this compares it with id's own index; a table
        // keyed on any other column fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        // The search index on id is required as well as the primary key, matching what initTable
        // sets up.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        if(!columnTypes.containsKey("parent")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'parent'");
        } else if(columnTypes.get("parent") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'parent'");
        }
        if(!columnTypes.containsKey("company_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'company_id'");
        } else if(columnTypes.get("company_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'company_id'");
        }
        if(!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'name'");
        } else if(columnTypes.get("name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'name'");
        }
        if(!columnTypes.containsKey("first_char")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'first_char'");
        } else if(columnTypes.get("first_char") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'first_char'");
        }
        if(!columnTypes.containsKey("full_char")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'full_char'");
        } else if(columnTypes.get("full_char") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'full_char'");
        }
        if(!columnTypes.containsKey("manager")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'manager'");
        } else if(columnTypes.get("manager") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'manager'");
        }
        if(!columnTypes.containsKey("description")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'description'");
        } else if(columnTypes.get("description") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'description'");
        }
        // order is checked like the other integer fields.
        if(!columnTypes.containsKey("order")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'order'");
        } else if(columnTypes.get("order") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'order'");
        }
        if(!columnTypes.containsKey("level")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'level'");
        } else if(columnTypes.get("level") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'level'");
        }
        if(!columnTypes.containsKey("root")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'root'");
        } else if(columnTypes.get("root") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'root'");
        }
        if(!columnTypes.containsKey("longid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'longid'");
        } else if(columnTypes.get("longid") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'longid'");
        }
        if(!columnTypes.containsKey("group_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'group_id'");
        } else if(columnTypes.get("group_id") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'group_id'");
        }
        if(!columnTypes.containsKey("wx_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'wx_id'");
        } else if(columnTypes.get("wx_id") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'wx_id'");
        }
        if(!columnTypes.containsKey("number")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'number'");
        } else if(columnTypes.get("number") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'number'");
        }
        if(!columnTypes.containsKey("share_sch")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'share_sch'");
        } else if(columnTypes.get("share_sch") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'share_sch'");
        }
        // The last check; passing it means the table matches all 17 names and types, and the
        // indices set above are in use.
        if(!columnTypes.containsKey("can_edit_sch")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'can_edit_sch'");
        } else if(columnTypes.get("can_edit_sch") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'can_edit_sch'");
        }
    }

    /**
     * The same literal that initTable and validateTable use; a change here must be matched in
     * both.
     */
    public static String getTableName() {
        return "class_PayOrg";
    }

    /**
     * Returns the shared unmodifiable list, in column order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns null until validateTable has run once.
     */
    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * With update true and a non-null id, reuses the row whose primary key equals that id;
     * otherwise it creates a new object. It then copies each field present in json onto the object
     * and returns it.
     */
    public static com.jw.iworker.module.flow.dao.PayOrg createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        com.jw.iworker.module.flow.dao.PayOrg obj = null;
        if (update) {
            Table table = realm.getTable(com.jw.iworker.module.flow.dao.PayOrg.class);
            long pkColumnIndex = table.getPrimaryKey();
            // isNull is also true when the key is missing, so a JSON object without id skips the
            // lookup and always gets a new row.
            if (!json.isNull("id")) {
                // findFirstLong searches the primary-key column for the id read as a long; -1
                // means no row matched.
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1) {
                    // A fresh proxy bound by hand to the found row, so no new row is created for
                    // an existing key.
                    obj = new PayOrgRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            // Reached when update is false, the id is null or absent, or no row matched;
            // createObject is called without a key, and setId below then writes the id if json has
            // one.
            obj = realm.createObject(com.jw.iworker.module.flow.dao.PayOrg.class);
        }
        if (!json.isNull("id")) {
            // On the update path this rewrites the same key the row was found by; integer fields
            // that are missing or null are skipped, so they keep their prior or default value.
            obj.setId(json.getInt("id"));
        }
        if (!json.isNull("parent")) {
            obj.setParent(json.getInt("parent"));
        }
        if (!json.isNull("company_id")) {
            obj.setCompany_id(json.getInt("company_id"));
        }
        // has and isNull split three cases: a missing key leaves the column untouched, a JSON null
        // stores an empty string, and any other value is stored as a string; on update
        // {"name":null} stores "" while {} keeps the old name.
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.setName("");
            } else {
                obj.setName(json.getString("name"));
            }
        }
        if (json.has("first_char")) {
            if (json.isNull("first_char")) {
                obj.setFirst_char("");
            } else {
                obj.setFirst_char(json.getString("first_char"));
            }
        }
        if (json.has("full_char")) {
            if (json.isNull("full_char")) {
                obj.setFull_char("");
            } else {
                obj.setFull_char(json.getString("full_char"));
            }
        }
        // manager follows the integer rule, so a missing or null value leaves it unchanged.
        if (!json.isNull("manager")) {
            obj.setManager(json.getInt("manager"));
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                obj.setDescription("");
            } else {
                obj.setDescription(json.getString("description"));
            }
        }
        // order follows the integer rule as well.
        if (!json.isNull("order")) {
            obj.setOrder(json.getInt("order"));
        }
        if (json.has("level")) {
            if (json.isNull("level")) {
                obj.setLevel("");
            } else {
                obj.setLevel(json.getString("level"));
            }
        }
        if (json.has("root")) {
            if (json.isNull("root")) {
                obj.setRoot("");
            } else {
                obj.setRoot(json.getString("root"));
            }
        }
        if (json.has("longid")) {
            if (json.isNull("longid")) {
                obj.setLongid("");
            } else {
                obj.setLongid(json.getString("longid"));
            }
        }
        if (json.has("group_id")) {
            if (json.isNull("group_id")) {
                obj.setGroup_id("");
            } else {
                obj.setGroup_id(json.getString("group_id"));
            }
        }
        if (json.has("wx_id")) {
            if (json.isNull("wx_id")) {
                obj.setWx_id("");
            } else {
                obj.setWx_id(json.getString("wx_id"));
            }
        }
        if (json.has("number")) {
            if (json.isNull("number")) {
                obj.setNumber("");
            } else {
                obj.setNumber(json.getString("number"));
            }
        }
        if (json.has("share_sch")) {
            if (json.isNull("share_sch")) {
                obj.setShare_sch("");
            } else {
                obj.setShare_sch(json.getString("share_sch"));
            }
        }
        // can_edit_sch is the last string field and is handled the same way as the others.
        if (json.has("can_edit_sch")) {
            if (json.isNull("can_edit_sch")) {
                obj.setCan_edit_sch("");
            } else {
                obj.setCan_edit_sch(json.getString("can_edit_sch"));
            }
        }
        return obj;
    }

    /**
     * Always creates a new object, with no lookup by id and no update path, and fills it while
     * reading the JSON object token by token; the reader must be positioned at the start of an
     * object.
     */
    public static com.jw.iworker.module.flow.dao.PayOrg createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        com.jw.iworker.module.flow.dao.PayOrg obj = realm.createObject(com.jw.iworker.module.flow.dao.PayOrg.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // An integer field whose value is JSON null fails the && test and falls to the final
            // else, which skips the null, so that column keeps its default.
            if (name.equals("id") && reader.peek() != JsonToken.NULL) {
                obj.setId(reader.nextInt());
            } else if (name.equals("parent") && reader.peek() != JsonToken.NULL) {
                obj.setParent(reader.nextInt());
            } else if (name.equals("company_id") && reader.peek() != JsonToken.NULL) {
                obj.setCompany_id(reader.nextInt());
            } else if (name.equals("name")) {
                // A null string value stores "" and skipValue consumes the null token; without it
                // the next nextName call would find a value instead of a name.
                if (reader.peek() == JsonToken.NULL) {
                    obj.setName("");
                    reader.skipValue();
                } else {
                    obj.setName(reader.nextString());
                }
            } else if (name.equals("first_char")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setFirst_char("");
                    reader.skipValue();
                } else {
                    obj.setFirst_char(reader.nextString());
                }
            } else if (name.equals("full_char")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setFull_char("");
                    reader.skipValue();
                } else {
                    obj.setFull_char(reader.nextString());
                }
            } else if (name.equals("manager") && reader.peek() != JsonToken.NULL) {
                // manager uses the same null-skipping test as the other integer fields.
                obj.setManager(reader.nextInt());
            } else if (name.equals("description")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setDescription("");
                    reader.skipValue();
                } else {
                    obj.setDescription(reader.nextString());
                }
            } else if (name.equals("order") && reader.peek() != JsonToken.NULL) {
                // order also falls to skipValue when its value is null.
                obj.setOrder(reader.nextInt());
            } else if (name.equals("level")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setLevel("");
                    reader.skipValue();
                } else {
                    obj.setLevel(reader.nextString());
                }
            } else if (name.equals("root")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setRoot("");
                    reader.skipValue();
                } else {
                    obj.setRoot(reader.nextString());
                }
            } else if (name.equals("longid")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setLongid("");
                    reader.skipValue();
                } else {
                    obj.setLongid(reader.nextString());
                }
            } else if (name.equals("group_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setGroup_id("");
                    reader.skipValue();
                } else {
                    obj.setGroup_id(reader.nextString());
                }
            } else if (name.equals("wx_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setWx_id("");
                    reader.skipValue();
                } else {
                    obj.setWx_id(reader.nextString());
                }
            } else if (name.equals("number")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setNumber("");
                    reader.skipValue();
                } else {
                    obj.setNumber(reader.nextString());
                }
            } else if (name.equals("share_sch")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setShare_sch("");
                    reader.skipValue();
                } else {
                    obj.setShare_sch(reader.nextString());
                }
            } else if (name.equals("can_edit_sch")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setCan_edit_sch("");
                    reader.skipValue();
                } else {
                    obj.setCan_edit_sch(reader.nextString());
                }
            } else {
                // Unknown keys are skipped together with their whole value, nested objects and
                // arrays included, so extra JSON fields do no harm.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the caller's reader stands after this object.
        reader.endObject();
        return obj;
    }

    /**
     * Returns object unchanged when it already belongs to a Realm with the same path. Otherwise,
     * with update true, it looks up the row by object's id and overwrites that row via update; if
     * no row matches, or update is false, it makes a new row via copy.
     */
    public static com.jw.iworker.module.flow.dao.PayOrg copyOrUpdate(Realm realm, com.jw.iworker.module.flow.dao.PayOrg object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        com.jw.iworker.module.flow.dao.PayOrg realmObject = null;
        // canUpdate becomes false on a lookup miss so that the path goes to copy; copy still
        // receives the caller's original update flag.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.jw.iworker.module.flow.dao.PayOrg.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The lookup uses the plain object's int id, which widens to long for the primary-key
            // search.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1) {
                realmObject = new PayOrgRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The plain object is mapped to the row proxy in cache before update runs.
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
     * Creates the row with the primary key given up front as a boxed Integer and records it in
     * cache; it then writes every field, storing an empty string for each null string.
     */
    public static com.jw.iworker.module.flow.dao.PayOrg copy(Realm realm, com.jw.iworker.module.flow.dao.PayOrg newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        com.jw.iworker.module.flow.dao.PayOrg realmObject = realm.createObject(com.jw.iworker.module.flow.dao.PayOrg.class, Integer.valueOf(newObject.getId()));
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Writes the same id that createObject was just given, so the key is unchanged.
        realmObject.setId(newObject.getId());
        realmObject.setParent(newObject.getParent());
        realmObject.setCompany_id(newObject.getCompany_id());
        // The null-to-empty substitution here matches the JSON paths, so a plain object with a
        // null name stores "" rather than null.
        realmObject.setName(newObject.getName() != null ? newObject.getName() : "");
        realmObject.setFirst_char(newObject.getFirst_char() != null ? newObject.getFirst_char() : "");
        realmObject.setFull_char(newObject.getFull_char() != null ? newObject.getFull_char() : "");
        realmObject.setManager(newObject.getManager());
        realmObject.setDescription(newObject.getDescription() != null ? newObject.getDescription() : "");
        realmObject.setOrder(newObject.getOrder());
        realmObject.setLevel(newObject.getLevel() != null ? newObject.getLevel() : "");
        realmObject.setRoot(newObject.getRoot() != null ? newObject.getRoot() : "");
        realmObject.setLongid(newObject.getLongid() != null ? newObject.getLongid() : "");
        realmObject.setGroup_id(newObject.getGroup_id() != null ? newObject.getGroup_id() : "");
        realmObject.setWx_id(newObject.getWx_id() != null ? newObject.getWx_id() : "");
        realmObject.setNumber(newObject.getNumber() != null ? newObject.getNumber() : "");
        realmObject.setShare_sch(newObject.getShare_sch() != null ? newObject.getShare_sch() : "");
        realmObject.setCan_edit_sch(newObject.getCan_edit_sch() != null ? newObject.getCan_edit_sch() : "");
        return realmObject;
    }

    /**
     * Overwrites every field of the matched row except id, which stays the key the row was found
     * by; strings follow the same null-to-empty rule as copy.
     */
    static com.jw.iworker.module.flow.dao.PayOrg update(Realm realm, com.jw.iworker.module.flow.dao.PayOrg realmObject, com.jw.iworker.module.flow.dao.PayOrg newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setParent(newObject.getParent());
        realmObject.setCompany_id(newObject.getCompany_id());
        realmObject.setName(newObject.getName() != null ? newObject.getName() : "");
        realmObject.setFirst_char(newObject.getFirst_char() != null ? newObject.getFirst_char() : "");
        realmObject.setFull_char(newObject.getFull_char() != null ? newObject.getFull_char() : "");
        realmObject.setManager(newObject.getManager());
        realmObject.setDescription(newObject.getDescription() != null ? newObject.getDescription() : "");
        realmObject.setOrder(newObject.getOrder());
        realmObject.setLevel(newObject.getLevel() != null ? newObject.getLevel() : "");
        realmObject.setRoot(newObject.getRoot() != null ? newObject.getRoot() : "");
        realmObject.setLongid(newObject.getLongid() != null ? newObject.getLongid() : "");
        realmObject.setGroup_id(newObject.getGroup_id() != null ? newObject.getGroup_id() : "");
        realmObject.setWx_id(newObject.getWx_id() != null ? newObject.getWx_id() : "");
        realmObject.setNumber(newObject.getNumber() != null ? newObject.getNumber() : "");
        realmObject.setShare_sch(newObject.getShare_sch() != null ? newObject.getShare_sch() : "");
        realmObject.setCan_edit_sch(newObject.getCan_edit_sch() != null ? newObject.getCan_edit_sch() : "");
        return realmObject;
    }

    /**
     * Returns "Invalid object" without calling any getter when the object is no longer valid. A
     * valid row prints as, for example, PayOrg = [{id:5},{parent:0},...,{can_edit_sch:}], with an
     * empty string showing as nothing after the colon.
     */
    @Override
    public String toString() {
        if (!isValid()) return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("PayOrg = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parent:");
        stringBuilder.append(getParent());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{company_id:");
        stringBuilder.append(getCompany_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{first_char:");
        stringBuilder.append(getFirst_char());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{full_char:");
        stringBuilder.append(getFull_char());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{manager:");
        stringBuilder.append(getManager());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(getDescription());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{order:");
        stringBuilder.append(getOrder());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{level:");
        stringBuilder.append(getLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{root:");
        stringBuilder.append(getRoot());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longid:");
        stringBuilder.append(getLongid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{group_id:");
        stringBuilder.append(getGroup_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wx_id:");
        stringBuilder.append(getWx_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{number:");
        stringBuilder.append(getNumber());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{share_sch:");
        stringBuilder.append(getShare_sch());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{can_edit_sch:");
        stringBuilder.append(getCan_edit_sch());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the Realm path, table name and row index with the 17/31 scheme, so two proxies on the
     * same row hash alike whatever their field values; it does not call isValid first.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int: rowIndex 5 gives 5, and rowIndex 4294967296 gives
        // 4294967296 ^ 1 = 4294967297, which casts to 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row in the same table of the same Realm
     * path; field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a plain PayOrg never equals a proxy, even if its fields
        // match.
        if (o == null || getClass() != o.getClass()) return false;

        PayOrgRealmProxy aPayOrg = (PayOrgRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aPayOrg.realm.getPath();
        // Null-safe path comparison; two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aPayOrg.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // After the path and table match, the row index alone decides equality, consistent with
        // the inputs used by hashCode.
        if (row.getIndex() != aPayOrg.row.getIndex()) return false;

        return true;
    }

}
