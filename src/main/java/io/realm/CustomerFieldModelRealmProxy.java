/*
 * Maps the CustomerFieldModel entity onto a Realm table of eight string columns, reading and
 * writing each property straight through the row that the proxy is bound to. The static side
 * manages that table: initTable creates it when absent, and validateTable checks its column count,
 * names and types, then stores each column's index in static fields that every accessor reads.
 * Validation therefore has to run before any getter or setter is used. Objects enter the table by
 * parsing a JSONObject, streaming from a JsonReader, or copying a model object, and each path
 * creates a fresh row and fills it through the setters. Identity in equals and hashCode comes from
 * the Realm path, the table name and the row index, not from field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.pbcModel.CustomerFieldModel;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance is a view over one row reached through the inherited realm and row fields; no
 * property value is held in the object itself, so every read reflects what the row currently
 * stores.
 */
public class CustomerFieldModelRealmProxy extends CustomerFieldModel
  implements RealmObjectProxy
{

  public String getId()
  {
    // Checking validity first makes use of an invalid Realm fail before the row is touched; every
    // accessor below repeats this step.
    this.realm.checkIfValid();
    // INDEX_ID comes from validateTable; before that call the static long still holds its default
    // 0, so the read would go to column 0 whatever that column is named.
    return this.row.getString(this.INDEX_ID);
  }

  public void setId(String value)
  {
    this.realm.checkIfValid();
    // The row is the only storage, so there is no local field to keep in step with it.
    this.row.setString(this.INDEX_ID, value);
  }

  public String getType()
  {
    this.realm.checkIfValid();
    return this.row.getString(this.INDEX_TYPE);
  }

  public void setType(String value)
  {
    this.realm.checkIfValid();
    this.row.setString(this.INDEX_TYPE, value);
  }

  public String getOptions()
  {
    this.realm.checkIfValid();
    return this.row.getString(this.INDEX_OPTIONS);
  }

  public void setOptions(String value)
  {
    this.realm.checkIfValid();
    this.row.setString(this.INDEX_OPTIONS, value);
  }

  public String getIs_system()
  {
    this.realm.checkIfValid();
    return this.row.getString(this.INDEX_IS_SYSTEM);
  }

  public void setIs_system(String value)
  {
    this.realm.checkIfValid();
    this.row.setString(this.INDEX_IS_SYSTEM, value);
  }

  public String getIs_required()
  {
    this.realm.checkIfValid();
    return this.row.getString(this.INDEX_IS_REQUIRED);
  }

  public void setIs_required(String value)
  {
    this.realm.checkIfValid();
    this.row.setString(this.INDEX_IS_REQUIRED, value);
  }

  public String getKey()
  {
    this.realm.checkIfValid();
    return this.row.getString(this.INDEX_KEY);
  }

  public void setKey(String value)
  {
    this.realm.checkIfValid();
    this.row.setString(this.INDEX_KEY, value);
  }

  public String getValue()
  {
    this.realm.checkIfValid();
    return this.row.getString(this.INDEX_VALUE);
  }

  public void setValue(String value)
  {
    this.realm.checkIfValid();
    this.row.setString(this.INDEX_VALUE, value);
  }

  public String getName()
  {
    this.realm.checkIfValid();
    return this.row.getString(this.INDEX_NAME);
  }

  public void setName(String value)
  {
    this.realm.checkIfValid();
    this.row.setString(this.INDEX_NAME, value);
  }

  public static Table initTable(ImplicitTransaction transaction)
  {
    // The table is built only when it is missing; an existing table is returned as is without any
    // column check, which is left to validateTable.
    if (!transaction.hasTable("class_CustomerFieldModel")) {
      Table table = transaction.getTable("class_CustomerFieldModel");
      // The order of these calls fixes the initial column positions 0 to 7, but validateTable
      // looks every index up by name rather than relying on this order.
      table.addColumn(ColumnType.STRING, "id");
      table.addColumn(ColumnType.STRING, "type");
      table.addColumn(ColumnType.STRING, "options");
      table.addColumn(ColumnType.STRING, "is_system");
      table.addColumn(ColumnType.STRING, "is_required");
      table.addColumn(ColumnType.STRING, "key");
      table.addColumn(ColumnType.STRING, "value");
      table.addColumn(ColumnType.STRING, "name");
      table.setPrimaryKey("");
      return table;
    }
    return transaction.getTable("class_CustomerFieldModel");
  }

  public static void validateTable(ImplicitTransaction transaction)
  {
    if (!transaction.hasTable("class_CustomerFieldModel")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "The CustomerFieldModel class is missing from the schema for this Realm.");
    }
    Table table = transaction.getTable("class_CustomerFieldModel");
    // The count must be exactly eight, so an extra column fails as surely as a missing one.
    if (table.getColumnCount() != 8L) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 8 but was " + table.getColumnCount());
    }
    // The map holds the table's real column names and types, so the per-field checks further down
    // can test presence and type by name.
    Map columnTypes = new HashMap();
    for (long i = 0L; i < 8L; ++i) {
      columnTypes.put(table.getColumnName(i), table.getColumnType(i));
    }

    // The map is replaced on every validation, so getColumnIndices returns the result of the
    // latest call, or null if validateTable has never run.
    columnIndices = new HashMap();
    Iterator i = getFieldNames().iterator();  while (i.hasNext()) { String fieldName = (String)i.next();
      long index = table.getColumnIndex(fieldName);
      // getColumnIndex reports an unknown name as -1, and any field of FIELD_NAMES that is absent
      // aborts validation here.
      if (index == -1L) {
        throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type CustomerFieldModel");
      }
      columnIndices.put(fieldName, Long.valueOf(index));
    }

    // The indices are static, so every proxy of this class shares them, and the most recently
    // validated table decides which columns all accessors use.
    INDEX_ID = table.getColumnIndex("id");

    INDEX_TYPE = table.getColumnIndex("type");

    INDEX_OPTIONS = table.getColumnIndex("options");

    INDEX_IS_SYSTEM = table.getColumnIndex("is_system");

    INDEX_IS_REQUIRED = table.getColumnIndex("is_required");

    INDEX_KEY = table.getColumnIndex("key");

    INDEX_VALUE = table.getColumnIndex("value");

    INDEX_NAME = table.getColumnIndex("name");

    // Each field must exist and be of type STRING, and the first field that fails throws with that
    // field's name in the message.
    if (!columnTypes.containsKey("id")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
    }
    if (columnTypes.get("id") != ColumnType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'id'");
    }

    if (!columnTypes.containsKey("type")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'type'");
    }
    if (columnTypes.get("type") != ColumnType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'type'");
    }

    if (!columnTypes.containsKey("options")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'options'");
    }
    if (columnTypes.get("options") != ColumnType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'options'");
    }

    if (!columnTypes.containsKey("is_system")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_system'");
    }
    if (columnTypes.get("is_system") != ColumnType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'is_system'");
    }

    if (!columnTypes.containsKey("is_required")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_required'");
    }
    if (columnTypes.get("is_required") != ColumnType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'is_required'");
    }

    if (!columnTypes.containsKey("key")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'key'");
    }
    if (columnTypes.get("key") != ColumnType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'key'");
    }

    if (!columnTypes.containsKey("value")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'value'");
    }
    if (columnTypes.get("value") != ColumnType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'value'");
    }

    if (!columnTypes.containsKey("name")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'name'");
    }
    if (columnTypes.get("name") != ColumnType.STRING)
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'name'");
  }

  public static String getTableName()
  {
    return "class_CustomerFieldModel";
  }

  /**
   * The list is the unmodifiable one built in the static block, so callers cannot add or remove
   * field names.
   */
  public static List<String> getFieldNames() {
    return FIELD_NAMES;
  }

  public static Map<String, Long> getColumnIndices() {
    return columnIndices;
  }

  public static CustomerFieldModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
    throws JSONException
  {
    // A new row is created before any key is read, so the update flag selects no existing row and
    // each call adds one object.
    CustomerFieldModel obj = (CustomerFieldModel)realm.createObject(CustomerFieldModel.class);
    // Keys absent from json leave the column as created, while an explicit JSON null is stored as
    // an empty string: {"id":null} writes "" to id, and {} writes nothing.
    if (json.has("id")) {
      if (json.isNull("id"))
        obj.setId("");
      else
        obj.setId(json.getString("id"));
    }
    if (json.has("type")) {
      if (json.isNull("type"))
        obj.setType("");
      else
        obj.setType(json.getString("type"));
    }
    if (json.has("options")) {
      if (json.isNull("options"))
        obj.setOptions("");
      else
        obj.setOptions(json.getString("options"));
    }
    if (json.has("is_system")) {
      if (json.isNull("is_system"))
        obj.setIs_system("");
      else
        obj.setIs_system(json.getString("is_system"));
    }
    if (json.has("is_required")) {
      if (json.isNull("is_required"))
        obj.setIs_required("");
      else
        obj.setIs_required(json.getString("is_required"));
    }
    if (json.has("key")) {
      if (json.isNull("key"))
        obj.setKey("");
      else
        obj.setKey(json.getString("key"));
    }
    if (json.has("value")) {
      if (json.isNull("value"))
        obj.setValue("");
      else
        obj.setValue(json.getString("value"));
    }
    if (json.has("name")) {
      if (json.isNull("name"))
        obj.setName("");
      else
        obj.setName(json.getString("name"));
    }
    return obj;
  }

  public static CustomerFieldModel createUsingJsonStream(Realm realm, JsonReader reader)
    throws IOException
  {
    CustomerFieldModel obj = (CustomerFieldModel)realm.createObject(CustomerFieldModel.class);
    // The reader must sit at the start of an object, and the method consumes everything up to and
    // including the closing brace.
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("id")) {
        // peek looks at the null token without consuming it, and skipValue then consumes it so
        // that the next nextName call stays aligned.
        if (reader.peek() == JsonToken.NULL) {
          obj.setId("");
          reader.skipValue();
        } else {
          // nextString also accepts a number token and returns its text; it throws for other kinds
          // of token.
          obj.setId(reader.nextString());
        }
      } else if (name.equals("type")) {
        if (reader.peek() == JsonToken.NULL) {
          obj.setType("");
          reader.skipValue();
        } else {
          obj.setType(reader.nextString());
        }
      } else if (name.equals("options")) {
        if (reader.peek() == JsonToken.NULL) {
          obj.setOptions("");
          reader.skipValue();
        } else {
          obj.setOptions(reader.nextString());
        }
      } else if (name.equals("is_system")) {
        if (reader.peek() == JsonToken.NULL) {
          obj.setIs_system("");
          reader.skipValue();
        } else {
          obj.setIs_system(reader.nextString());
        }
      } else if (name.equals("is_required")) {
        if (reader.peek() == JsonToken.NULL) {
          obj.setIs_required("");
          reader.skipValue();
        } else {
          obj.setIs_required(reader.nextString());
        }
      } else if (name.equals("key")) {
        if (reader.peek() == JsonToken.NULL) {
          obj.setKey("");
          reader.skipValue();
        } else {
          obj.setKey(reader.nextString());
        }
      } else if (name.equals("value")) {
        if (reader.peek() == JsonToken.NULL) {
          obj.setValue("");
          reader.skipValue();
        } else {
          obj.setValue(reader.nextString());
        }
      } else if (name.equals("name")) {
        if (reader.peek() == JsonToken.NULL) {
          obj.setName("");
          reader.skipValue();
        } else {
          obj.setName(reader.nextString());
        }
      } else {
        // Unknown names are tolerated, and skipValue discards their whole value, nested objects or
        // arrays included.
        reader.skipValue();
      }
    }
    reader.endObject();
    return obj;
  }

  public static CustomerFieldModel copyOrUpdate(Realm realm, CustomerFieldModel object, boolean update, Map<RealmObject, RealmObjectProxy> cache)
  {
    // Only the Realm path is compared: an object already managed by a Realm at the same path is
    // returned unchanged, and anything else, including an unmanaged object with a null realm, is
    // copied.
    return (object.realm != null) && (object.realm.getPath().equals(realm.getPath())) ? object : copy(realm, object, update, cache);
  }

  public static CustomerFieldModel copy(Realm realm, CustomerFieldModel newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache)
  {
    // The copy always lands in a fresh row, whatever the update flag says.
    CustomerFieldModel realmObject = (CustomerFieldModel)realm.createObject(CustomerFieldModel.class);
    // The source object is mapped to its new proxy before any field is copied.
    cache.put(newObject, (RealmObjectProxy)realmObject);

    // Null properties on the source become empty strings, so every column of the new row gets a
    // non-null value.
    realmObject.setId(newObject.getId() != null ? newObject.getId() : "");
    realmObject.setType(newObject.getType() != null ? newObject.getType() : "");
    realmObject.setOptions(newObject.getOptions() != null ? newObject.getOptions() : "");
    realmObject.setIs_system(newObject.getIs_system() != null ? newObject.getIs_system() : "");
    realmObject.setIs_required(newObject.getIs_required() != null ? newObject.getIs_required() : "");
    realmObject.setKey(newObject.getKey() != null ? newObject.getKey() : "");
    realmObject.setValue(newObject.getValue() != null ? newObject.getValue() : "");
    realmObject.setName(newObject.getName() != null ? newObject.getName() : "");
    return realmObject;
  }

  /**
   * All eight columns of the existing row are overwritten, none is left as it was, and a null
   * source property again becomes an empty string.
   */
  static CustomerFieldModel update(Realm realm, CustomerFieldModel realmObject, CustomerFieldModel newObject, Map<RealmObject, RealmObjectProxy> cache) {
    realmObject.setId(newObject.getId() != null ? newObject.getId() : "");
    realmObject.setType(newObject.getType() != null ? newObject.getType() : "");
    realmObject.setOptions(newObject.getOptions() != null ? newObject.getOptions() : "");
    realmObject.setIs_system(newObject.getIs_system() != null ? newObject.getIs_system() : "");
    realmObject.setIs_required(newObject.getIs_required() != null ? newObject.getIs_required() : "");
    realmObject.setKey(newObject.getKey() != null ? newObject.getKey() : "");
    realmObject.setValue(newObject.getValue() != null ? newObject.getValue() : "");
    realmObject.setName(newObject.getName() != null ? newObject.getName() : "");
    return realmObject;
  }

  public String toString()
  {
    // The validity check comes first, so the getters, which would throw on an invalid Realm, are
    // never reached for such an object.
    if (!isValid()) return "Invalid object";
    // The output looks like CustomerFieldModel = [{id:a},{type:b},...,{name:h}], one brace pair
    // per column in table order.
    StringBuilder stringBuilder = new StringBuilder("CustomerFieldModel = [");
    stringBuilder.append("{id:");
    stringBuilder.append(getId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{type:");
    stringBuilder.append(getType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{options:");
    stringBuilder.append(getOptions());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{is_system:");
    stringBuilder.append(getIs_system());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{is_required:");
    stringBuilder.append(getIs_required());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{key:");
    stringBuilder.append(getKey());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{value:");
    stringBuilder.append(getValue());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(getName());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  public int hashCode()
  {
    // The hash is built only from where the row lives, not from its values, so it stays the same
    // when fields change but follows the row index.
    String realmName = this.realm.getPath();
    String tableName = this.row.getTable().getName();
    long rowIndex = this.row.getIndex();

    int result = 17;
    result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
    result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
    // The 64-bit index is folded into an int by XOR-ing its high half into its low half: index 5
    // contributes 5, and index 2^32 becomes 2^32 ^ 1, which casts to 1.
    result = 31 * result + (int)(rowIndex ^ rowIndex >>> 32);
    return result;
  }

  public boolean equals(Object o)
  {
    if (this == o) return true;
    // getClass must match exactly, so a plain CustomerFieldModel is never equal to a proxy even
    // when the field values agree.
    if ((o == null) || (getClass() != o.getClass())) return false;

    CustomerFieldModelRealmProxy aCustomerFieldModel = (CustomerFieldModelRealmProxy)o;

    String path = this.realm.getPath();
    String otherPath = aCustomerFieldModel.realm.getPath();
    // The comparison is null-safe: two null paths count as equal, and null against a non-null path
    // does not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = this.row.getTable().getName();
    String otherTableName = aCustomerFieldModel.row.getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Two proxies over the same Realm and table are equal only when they sit on the same row
    // index, and this matches the inputs of hashCode.
    if (this.row.getIndex() != aCustomerFieldModel.row.getIndex()) return false;

    return true;
  }

  /**
   * Column positions are filled in by validateTable and read by every getter and setter; all eight
   * are shared by every instance of the class.
   */
  private static long INDEX_ID;
  private static long INDEX_TYPE;
  private static long INDEX_OPTIONS;
  private static long INDEX_IS_SYSTEM;
  private static long INDEX_IS_REQUIRED;
  private static long INDEX_KEY;
  private static long INDEX_VALUE;
  private static long INDEX_NAME;
  /**
   * These are the expected column names, in table order, that validateTable requires to exist.
   */
  private static final List<String> FIELD_NAMES;
  /**
   * Maps each field name to its column index, and stays null until validateTable has run.
   */
  private static Map<String, Long> columnIndices;

  static
  {
    // The list is filled once when the class loads and then wrapped as unmodifiable, so
    // getFieldNames always returns the same eight names in the same order.
    List fieldNames = new ArrayList();
    fieldNames.add("id");
    fieldNames.add("type");
    fieldNames.add("options");
    fieldNames.add("is_system");
    fieldNames.add("is_required");
    fieldNames.add("key");
    fieldNames.add("value");
    fieldNames.add("name");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }
}
