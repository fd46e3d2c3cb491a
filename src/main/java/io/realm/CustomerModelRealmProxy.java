/*
 * Maps the CustomerModel entity onto a Realm table and back. Each instance is bound to one stored
 * row, and its getters and setters read and write that row through column positions held in static
 * fields. initTable creates the table and any linked tables that are missing. validateTable checks
 * the stored schema and fills in the column positions, so it has to run before any accessor is
 * used. The JSON loaders and copyOrUpdate build or refresh rows from JSON or from detached
 * objects, recursing into the proxies of the linked model classes and sharing one cache so that
 * each source object maps to a single row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.CustomerModel;
import com.jw.iworker.db.model.FilesModel;
import com.jw.iworker.db.model.PicturesModel;
import com.jw.iworker.db.model.RemindModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.db.model.pbcModel.CustomerFieldModel;
import com.jw.iworker.db.model.pbcModel.MyCustomerContactsModel;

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
 * A subclass of the model whose accessors go to the database instead of Java fields. The inherited
 * realm and row fields tie an instance to the Realm that owns it and to one row of
 * class_CustomerModel. Instances are made inside this class when an existing row is wrapped;
 * elsewhere they come from realm.createObject.
 */
public class CustomerModelRealmProxy extends CustomerModel
    implements RealmObjectProxy
{

    /**
     * The column position of each persisted field. These are static, so every proxy in every open
     * Realm shares them, and the last call to validateTable decides their values. Until that call
     * they keep Java's default of 0, so every accessor would address the first column.
     */
    private static long INDEX_APPTYPE;
    private static long INDEX_CAN_VIEW;
    private static long INDEX_CITY;
    private static long INDEX_COMMENTS;
    private static long INDEX_CONTACTS;
    private static long INDEX_CREATED_AT;
    private static long INDEX_CUSTOMER_ADDRESS;
    private static long INDEX_CUSTOMER_ID;
    private static long INDEX_CUSTOMER_NAME;
    private static long INDEX_CUSTOMER_NOTE;
    private static long INDEX_CUSTOMER_TYPE_NAME;
    private static long INDEX_FAX;
    private static long INDEX_FIELDS;
    private static long INDEX_FILES;
    private static long INDEX_GROUPID;
    private static long INDEX_GROUP_CAN_VIEW;
    private static long INDEX_ID;
    private static long INDEX_IF_CAN_DELETE;
    private static long INDEX_IF_CAN_EDIT;
    private static long INDEX_IS_ATTEND;
    private static long INDEX_IS_COMPLETE_DATA;
    private static long INDEX_IS_MEDIA;
    private static long INDEX_LASTREPLY;
    private static long INDEX_LAT;
    private static long INDEX_LINK_CUSTOMER;
    private static long INDEX_LINK_EMAIL;
    private static long INDEX_LINK_FLOW;
    private static long INDEX_LINK_MAN;
    private static long INDEX_LINK_PHONE;
    private static long INDEX_LINK_POSITION;
    private static long INDEX_LINK_PROJECT;
    private static long INDEX_LNG;
    private static long INDEX_MANAGER;
    private static long INDEX_PICTURES;
    private static long INDEX_PROPERTY;
    private static long INDEX_PROPERTY_NAME;
    private static long INDEX_PROVINCE;
    private static long INDEX_RELATION_TYPE;
    private static long INDEX_REMIND1;
    private static long INDEX_SOURCE;
    private static long INDEX_TEXT;
    private static long INDEX_TYPE;
    private static long INDEX_VIEW_USERS;
    /**
     * Maps each field name to its column position. validateTable builds a new map on every call,
     * and the field stays null until the first call, so getColumnIndices returns null before then.
     */
    private static Map<String, Long> columnIndices;
    /**
     * The 43 persisted field names. validateTable checks each of them by name and expects the
     * table to have exactly this many columns. initTable adds the columns in the same order, but
     * lookups never rely on that order.
     */
    private static final List<String> FIELD_NAMES;

    // Column names in schema order
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("id");
        fieldNames.add("customer_id");
        fieldNames.add("customer_name");
        fieldNames.add("is_attend");
        fieldNames.add("can_view");
        fieldNames.add("type");
        fieldNames.add("created_at");
        fieldNames.add("text");
        fieldNames.add("source");
        fieldNames.add("lastreply");
        fieldNames.add("link_man");
        fieldNames.add("link_phone");
        fieldNames.add("link_email");
        fieldNames.add("link_position");
        fieldNames.add("property_name");
        fieldNames.add("customer_type_name");
        fieldNames.add("province");
        fieldNames.add("city");
        fieldNames.add("fax");
        fieldNames.add("customer_address");
        fieldNames.add("customer_note");
        fieldNames.add("is_media");
        fieldNames.add("comments");
        fieldNames.add("apptype");
        fieldNames.add("groupid");
        fieldNames.add("relation_type");
        fieldNames.add("lat");
        fieldNames.add("lng");
        fieldNames.add("property");
        fieldNames.add("if_can_edit");
        fieldNames.add("is_complete_data");
        fieldNames.add("group_can_view");
        fieldNames.add("if_can_delete");
        fieldNames.add("manager");
        fieldNames.add("view_users");
        fieldNames.add("fields");
        fieldNames.add("contacts");
        fieldNames.add("link_customer");
        fieldNames.add("link_project");
        fieldNames.add("link_flow");
        fieldNames.add("files");
        fieldNames.add("pictures");
        fieldNames.add("remind1");
        // Wrapped as unmodifiable because getFieldNames hands out this same list, and no caller
        // should be able to change the set of fields that validateTable checks.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Like every scalar getter here, it checks that the owning Realm can still be used, then reads
     * the cell at the static column position from the bound row. Nothing is cached on the Java
     * side, so each call sees the current stored value.
     */
    @Override
    public long getId() {
        realm.checkIfValid();
        return row.getLong(INDEX_ID);
    }

    /**
     * Setters write straight into the stored row, so they are meant to run inside a Realm write
     * transaction. The id column is the table's primary key, and copyOrUpdate and the JSON loader
     * look rows up by it.
     */
    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, value);
    }

    @Override
    public long getCustomer_id() {
        realm.checkIfValid();
        return row.getLong(INDEX_CUSTOMER_ID);
    }

    @Override
    public void setCustomer_id(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_CUSTOMER_ID, value);
    }

    /**
     * String columns are read as stored. The JSON loaders, copy and update all turn a null source
     * string into an empty string before calling the setter, so rows written through those paths
     * hold "" rather than null.
     */
    @Override
    public String getCustomer_name() {
        realm.checkIfValid();
        return row.getString(INDEX_CUSTOMER_NAME);
    }

    @Override
    public void setCustomer_name(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CUSTOMER_NAME, value);
    }

    @Override
    public boolean getIs_attend() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IS_ATTEND);
    }

    @Override
    public void setIs_attend(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IS_ATTEND, value);
    }

    @Override
    public boolean getCan_view() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_CAN_VIEW);
    }

    @Override
    public void setCan_view(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_CAN_VIEW, value);
    }

    @Override
    public String getType() {
        realm.checkIfValid();
        return row.getString(INDEX_TYPE);
    }

    @Override
    public void setType(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TYPE, value);
    }

    @Override
    public String getCreated_at() {
        realm.checkIfValid();
        return row.getString(INDEX_CREATED_AT);
    }

    @Override
    public void setCreated_at(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CREATED_AT, value);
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

    /**
     * lastreply is a DOUBLE column. The JSON loaders read it with getDouble or nextDouble, so a
     * JSON integer such as 5 is stored as 5.0.
     */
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

    @Override
    public String getLink_man() {
        realm.checkIfValid();
        return row.getString(INDEX_LINK_MAN);
    }

    @Override
    public void setLink_man(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LINK_MAN, value);
    }

    @Override
    public String getLink_phone() {
        realm.checkIfValid();
        return row.getString(INDEX_LINK_PHONE);
    }

    @Override
    public void setLink_phone(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LINK_PHONE, value);
    }

    @Override
    public String getLink_email() {
        realm.checkIfValid();
        return row.getString(INDEX_LINK_EMAIL);
    }

    @Override
    public void setLink_email(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LINK_EMAIL, value);
    }

    @Override
    public String getLink_position() {
        realm.checkIfValid();
        return row.getString(INDEX_LINK_POSITION);
    }

    @Override
    public void setLink_position(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LINK_POSITION, value);
    }

    @Override
    public String getProperty_name() {
        realm.checkIfValid();
        return row.getString(INDEX_PROPERTY_NAME);
    }

    @Override
    public void setProperty_name(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PROPERTY_NAME, value);
    }

    @Override
    public String getCustomer_type_name() {
        realm.checkIfValid();
        return row.getString(INDEX_CUSTOMER_TYPE_NAME);
    }

    @Override
    public void setCustomer_type_name(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CUSTOMER_TYPE_NAME, value);
    }

    @Override
    public String getProvince() {
        realm.checkIfValid();
        return row.getString(INDEX_PROVINCE);
    }

    @Override
    public void setProvince(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PROVINCE, value);
    }

    @Override
    public String getCity() {
        realm.checkIfValid();
        return row.getString(INDEX_CITY);
    }

    @Override
    public void setCity(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CITY, value);
    }

    @Override
    public String getFax() {
        realm.checkIfValid();
        return row.getString(INDEX_FAX);
    }

    @Override
    public void setFax(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FAX, value);
    }

    @Override
    public String getCustomer_address() {
        realm.checkIfValid();
        return row.getString(INDEX_CUSTOMER_ADDRESS);
    }

    @Override
    public void setCustomer_address(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CUSTOMER_ADDRESS, value);
    }

    @Override
    public String getCustomer_note() {
        realm.checkIfValid();
        return row.getString(INDEX_CUSTOMER_NOTE);
    }

    @Override
    public void setCustomer_note(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CUSTOMER_NOTE, value);
    }

    /**
     * The int fields live in INTEGER columns, which hold 64-bit values, and the getter narrows
     * them with a cast. A stored 4294967297 (2^32 + 1) would come back as 1, because only the low
     * 32 bits survive.
     */
    @Override
    public int getIs_media() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_IS_MEDIA);
    }

    /**
     * Widening the int to long loses nothing, so every value written here reads back unchanged
     * through the cast in the getter.
     */
    @Override
    public void setIs_media(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_IS_MEDIA, value);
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
    public int getApptype() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_APPTYPE);
    }

    @Override
    public void setApptype(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_APPTYPE, value);
    }

    /**
     * groupid is an INTEGER column narrowed to int on read in the same way as is_media.
     */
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
    public int getRelation_type() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_RELATION_TYPE);
    }

    @Override
    public void setRelation_type(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_RELATION_TYPE, value);
    }

    /**
     * lat and lng are DOUBLE columns and are read and written without conversion.
     */
    @Override
    public double getLat() {
        realm.checkIfValid();
        return row.getDouble(INDEX_LAT);
    }

    @Override
    public void setLat(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_LAT, value);
    }

    @Override
    public double getLng() {
        realm.checkIfValid();
        return row.getDouble(INDEX_LNG);
    }

    @Override
    public void setLng(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_LNG, value);
    }

    @Override
    public int getProperty() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_PROPERTY);
    }

    @Override
    public void setProperty(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_PROPERTY, value);
    }

    /**
     * The permission flags are BOOLEAN columns. copy, update and toString read each flag through
     * its getter, so a flag's value on a source object passes unchanged into the stored row.
     */
    @Override
    public boolean getIf_can_edit() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_EDIT);
    }

    @Override
    public void setIf_can_edit(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_EDIT, value);
    }

    @Override
    public boolean getIs_complete_data() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IS_COMPLETE_DATA);
    }

    @Override
    public void setIs_complete_data(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IS_COMPLETE_DATA, value);
    }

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
     * This getter uses an "is" prefix where the other flags use "get". copy, update and toString
     * call it by this name, so renaming it means changing those calls too.
     */
    @Override
    public boolean isIf_can_delete() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_DELETE);
    }

    @Override
    public void setIf_can_delete(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_DELETE, value);
    }

    /**
     * A single link. A null link yields null; otherwise the Realm is asked for a UserModel bound
     * to the linked row's index, so a new wrapper object comes back on each call.
     */
    @Override
    public UserModel getManager() {
        return row.isNullLink(INDEX_MANAGER) ? null : realm.get(UserModel.class, row.getLink(INDEX_MANAGER));
    }

    /**
     * Only the target's row index is stored, so the value must already be backed by a row in the
     * table this column links to. The copy and update paths ensure that by converting the target
     * with UserModelRealmProxy.copyOrUpdate first.
     */
    @Override
    public void setManager(UserModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_MANAGER);
        } else {
            row.setLink(INDEX_MANAGER, value.row.getIndex());
        }
    }

    /**
     * Each call wraps the same stored link list in a new RealmList, so additions or removals
     * through any returned list change the stored links directly.
     */
    @Override
    public RealmList<UserModel> getView_users() {
        return new RealmList<>(UserModel.class, row.getLinkList(INDEX_VIEW_USERS), realm);
    }

    /**
     * A null argument leaves the existing links as they are. A non-null list replaces them: the
     * stored list is cleared and each element's row index is appended in the argument's order.
     * Every element must therefore already be backed by a row.
     */
    @Override
    public void setView_users(RealmList<UserModel> value) {
        LinkView links = row.getLinkList(INDEX_VIEW_USERS);
        if (value != null) {
            links.clear();
            for (RealmObject linkedObject : value) {
                links.add(linkedObject.row.getIndex());
            }
        }
    }

    /**
     * A live view of the linked CustomerFieldModel rows, built the same way as getView_users.
     */
    @Override
    public RealmList<CustomerFieldModel> getFields() {
        return new RealmList<>(CustomerFieldModel.class, row.getLinkList(INDEX_FIELDS), realm);
    }

    /**
     * Same replace rule as setView_users: null keeps the current links, and a non-null list, even
     * an empty one, overwrites them.
     */
    @Override
    public void setFields(RealmList<CustomerFieldModel> value) {
        LinkView links = row.getLinkList(INDEX_FIELDS);
        if (value != null) {
            links.clear();
            for (RealmObject linkedObject : value) {
                links.add(linkedObject.row.getIndex());
            }
        }
    }

    /**
     * A live view of the linked contact rows. The JSON loaders and copy add to it through this
     * getter.
     */
    @Override
    public RealmList<MyCustomerContactsModel> getContacts() {
        return new RealmList<>(MyCustomerContactsModel.class, row.getLinkList(INDEX_CONTACTS), realm);
    }

    /**
     * Null leaves the contacts untouched; otherwise the stored list becomes exactly the row
     * indices of the argument's elements, in order.
     */
    @Override
    public void setContacts(RealmList<MyCustomerContactsModel> value) {
        LinkView links = row.getLinkList(INDEX_CONTACTS);
        if (value != null) {
            links.clear();
            for (RealmObject linkedObject : value) {
                links.add(linkedObject.row.getIndex());
            }
        }
    }

    /**
     * Despite the link_ prefix, link_customer, link_project and link_flow are plain BOOLEAN
     * columns, as initTable declares them, not links to other tables.
     */
    @Override
    public boolean getLink_customer() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_LINK_CUSTOMER);
    }

    @Override
    public void setLink_customer(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_LINK_CUSTOMER, value);
    }

    @Override
    public boolean getLink_project() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_LINK_PROJECT);
    }

    @Override
    public void setLink_project(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_LINK_PROJECT, value);
    }

    @Override
    public boolean getLink_flow() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_LINK_FLOW);
    }

    @Override
    public void setLink_flow(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_LINK_FLOW, value);
    }

    /**
     * A live view of the linked FilesModel rows.
     */
    @Override
    public RealmList<FilesModel> getFiles() {
        return new RealmList<>(FilesModel.class, row.getLinkList(INDEX_FILES), realm);
    }

    /**
     * Null keeps the stored file links; a non-null list, including an empty one, replaces them
     * all.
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
     * A live view of the linked PicturesModel rows.
     */
    @Override
    public RealmList<PicturesModel> getPictures() {
        return new RealmList<>(PicturesModel.class, row.getLinkList(INDEX_PICTURES), realm);
    }

    /**
     * Null keeps the stored picture links; a non-null list replaces them with its elements' row
     * indices.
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
     * A single link to a RemindModel row, read the same way as the manager link: null when the
     * link is empty, else a wrapper for the linked row.
     */
    @Override
    public RemindModel getRemind1() {
        return row.isNullLink(INDEX_REMIND1) ? null : realm.get(RemindModel.class, row.getLink(INDEX_REMIND1));
    }

    /**
     * Null empties the link. Otherwise the reminder's row index is stored, so the reminder must
     * already be a row in class_RemindModel.
     */
    @Override
    public void setRemind1(RemindModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_REMIND1);
        } else {
            row.setLink(INDEX_REMIND1, value.row.getIndex());
        }
    }

    /**
     * Creates class_CustomerModel with all 43 columns if it is absent and returns it. If it
     * already exists, the table is returned without any column check. Link columns need their
     * target table to exist, so each linked class's table is created just before the column that
     * points to it.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        // Only a missing table gets columns. A table that is already present is handed back as it
        // is, and validateTable is what later confirms that its columns match.
        if (!transaction.hasTable("class_CustomerModel")) {
            table = transaction.getTable("class_CustomerModel");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.INTEGER, "customer_id");
            table.addColumn(ColumnType.STRING, "customer_name");
            table.addColumn(ColumnType.BOOLEAN, "is_attend");
            table.addColumn(ColumnType.BOOLEAN, "can_view");
            table.addColumn(ColumnType.STRING, "type");
            table.addColumn(ColumnType.STRING, "created_at");
            table.addColumn(ColumnType.STRING, "text");
            table.addColumn(ColumnType.STRING, "source");
            table.addColumn(ColumnType.DOUBLE, "lastreply");
            table.addColumn(ColumnType.STRING, "link_man");
            table.addColumn(ColumnType.STRING, "link_phone");
            table.addColumn(ColumnType.STRING, "link_email");
            table.addColumn(ColumnType.STRING, "link_position");
            table.addColumn(ColumnType.STRING, "property_name");
            table.addColumn(ColumnType.STRING, "customer_type_name");
            table.addColumn(ColumnType.STRING, "province");
            table.addColumn(ColumnType.STRING, "city");
            table.addColumn(ColumnType.STRING, "fax");
            table.addColumn(ColumnType.STRING, "customer_address");
            table.addColumn(ColumnType.STRING, "customer_note");
            table.addColumn(ColumnType.INTEGER, "is_media");
            table.addColumn(ColumnType.INTEGER, "comments");
            table.addColumn(ColumnType.INTEGER, "apptype");
            table.addColumn(ColumnType.INTEGER, "groupid");
            table.addColumn(ColumnType.INTEGER, "relation_type");
            table.addColumn(ColumnType.DOUBLE, "lat");
            table.addColumn(ColumnType.DOUBLE, "lng");
            table.addColumn(ColumnType.INTEGER, "property");
            table.addColumn(ColumnType.BOOLEAN, "if_can_edit");
            table.addColumn(ColumnType.BOOLEAN, "is_complete_data");
            table.addColumn(ColumnType.BOOLEAN, "group_can_view");
            table.addColumn(ColumnType.BOOLEAN, "if_can_delete");
            // The manager and view_users links both point at class_UserModel, so that table has to
            // exist before either link column is added.
            if (!transaction.hasTable("class_UserModel")) {
                UserModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "manager", transaction.getTable("class_UserModel"));
            if (!transaction.hasTable("class_UserModel")) {
                UserModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "view_users", transaction.getTable("class_UserModel"));
            // Each linked model class's own initTable is called first, so a whole chain of linked
            // tables is created in one pass within the same transaction.
            if (!transaction.hasTable("class_CustomerFieldModel")) {
                CustomerFieldModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "fields", transaction.getTable("class_CustomerFieldModel"));
            if (!transaction.hasTable("class_MyCustomerContactsModel")) {
                MyCustomerContactsModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "contacts", transaction.getTable("class_MyCustomerContactsModel"));
            // These three booleans sit between the link columns in creation order, matching
            // FIELD_NAMES. Only fresh tables get this layout, because accessors find columns by
            // name through validateTable.
            table.addColumn(ColumnType.BOOLEAN, "link_customer");
            table.addColumn(ColumnType.BOOLEAN, "link_project");
            table.addColumn(ColumnType.BOOLEAN, "link_flow");
            if (!transaction.hasTable("class_FilesModel")) {
                FilesModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "files", transaction.getTable("class_FilesModel"));
            if (!transaction.hasTable("class_PicturesModel")) {
                PicturesModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "pictures", transaction.getTable("class_PicturesModel"));
            if (!transaction.hasTable("class_RemindModel")) {
                RemindModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "remind1", transaction.getTable("class_RemindModel"));
            // The id column gets a search index and is then made the primary key. validateTable
            // rejects a table that lacks either, and the lookups by id in copyOrUpdate and the
            // JSON loader depend on the key.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
        } else {
            table = transaction.getTable("class_CustomerModel");
        }
        return table;
    }

    /**
     * Checks that the stored table matches this model and records its column positions. Each check
     * throws RealmMigrationNeededException with the Realm's path on the first mismatch: a missing
     * table, a wrong column count, a missing or wrongly typed field, a missing primary key or
     * index on id, or a link whose target table differs from the expected class.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_CustomerModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "The CustomerModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_CustomerModel");
        // The count must be exactly 43. A table with an extra column fails here just as one with a
        // missing column does; for example, 44 columns gives "expected 43 but was 44".
        if (table.getColumnCount() != 43L) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    new StringBuilder().append("Field count does not match - expected 43 but was ")
                    .append(table.getColumnCount()).toString());
        }
        // The loop covers positions 0 to 42. This is safe because the count check above guarantees
        // exactly 43 columns, and the map lets each later check look up a column's type by name.
        Map<String, ColumnType> columnTypes = new HashMap<>();
        for (long i = 0L; i < 43L; i += 1L) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }
        // A new map replaces the previous one before any field is checked, so a failure part way
        // through leaves columnIndices holding only the names found so far.
        columnIndices = new HashMap<>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex reports a missing name as -1, which is turned into a migration error
            // naming the field.
            if (index == -1L) {
                throw new RealmMigrationNeededException(transaction.getPath(),
                        new StringBuilder().append("Field '").append(fieldName)
                        .append("' not found for type CustomerModel").toString());
            }
            columnIndices.put(fieldName, index);
        }
        // The static positions are assigned before the type checks that follow. If a later check
        // throws, these fields already hold the positions of the table just inspected.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_CUSTOMER_ID = table.getColumnIndex("customer_id");
        INDEX_CUSTOMER_NAME = table.getColumnIndex("customer_name");
        INDEX_IS_ATTEND = table.getColumnIndex("is_attend");
        INDEX_CAN_VIEW = table.getColumnIndex("can_view");
        INDEX_TYPE = table.getColumnIndex("type");
        INDEX_CREATED_AT = table.getColumnIndex("created_at");
        INDEX_TEXT = table.getColumnIndex("text");
        INDEX_SOURCE = table.getColumnIndex("source");
        INDEX_LASTREPLY = table.getColumnIndex("lastreply");
        INDEX_LINK_MAN = table.getColumnIndex("link_man");
        INDEX_LINK_PHONE = table.getColumnIndex("link_phone");
        INDEX_LINK_EMAIL = table.getColumnIndex("link_email");
        INDEX_LINK_POSITION = table.getColumnIndex("link_position");
        INDEX_PROPERTY_NAME = table.getColumnIndex("property_name");
        INDEX_CUSTOMER_TYPE_NAME = table.getColumnIndex("customer_type_name");
        INDEX_PROVINCE = table.getColumnIndex("province");
        INDEX_CITY = table.getColumnIndex("city");
        INDEX_FAX = table.getColumnIndex("fax");
        INDEX_CUSTOMER_ADDRESS = table.getColumnIndex("customer_address");
        INDEX_CUSTOMER_NOTE = table.getColumnIndex("customer_note");
        INDEX_IS_MEDIA = table.getColumnIndex("is_media");
        INDEX_COMMENTS = table.getColumnIndex("comments");
        INDEX_APPTYPE = table.getColumnIndex("apptype");
        INDEX_GROUPID = table.getColumnIndex("groupid");
        INDEX_RELATION_TYPE = table.getColumnIndex("relation_type");
        INDEX_LAT = table.getColumnIndex("lat");
        INDEX_LNG = table.getColumnIndex("lng");
        INDEX_PROPERTY = table.getColumnIndex("property");
        INDEX_IF_CAN_EDIT = table.getColumnIndex("if_can_edit");
        INDEX_IS_COMPLETE_DATA = table.getColumnIndex("is_complete_data");
        INDEX_GROUP_CAN_VIEW = table.getColumnIndex("group_can_view");
        INDEX_IF_CAN_DELETE = table.getColumnIndex("if_can_delete");
        INDEX_MANAGER = table.getColumnIndex("manager");
        INDEX_VIEW_USERS = table.getColumnIndex("view_users");
        INDEX_FIELDS = table.getColumnIndex("fields");
        INDEX_CONTACTS = table.getColumnIndex("contacts");
        INDEX_LINK_CUSTOMER = table.getColumnIndex("link_customer");
        INDEX_LINK_PROJECT = table.getColumnIndex("link_project");
        INDEX_LINK_FLOW = table.getColumnIndex("link_flow");
        INDEX_FILES = table.getColumnIndex("files");
        INDEX_PICTURES = table.getColumnIndex("pictures");
        INDEX_REMIND1 = table.getColumnIndex("remind1");
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id'");
        }
        // The primary key must be the id column itself; a key on any other column, or no key at
        // all, fails this comparison.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        // Every remaining field goes through the same pair of checks: the name must be in the type
        // map, and its stored type must match what initTable creates for it.
        if (!columnTypes.containsKey("customer_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customer_id'");
        }
        if (columnTypes.get("customer_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'long' for field 'customer_id'");
        }
        if (!columnTypes.containsKey("customer_name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customer_name'");
        }
        if (columnTypes.get("customer_name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'String' for field 'customer_name'");
        }
        if (!columnTypes.containsKey("is_attend")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_attend'");
        }
        if (columnTypes.get("is_attend") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'boolean' for field 'is_attend'");
        }
        if (!columnTypes.containsKey("can_view")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'can_view'");
        }
        if (columnTypes.get("can_view") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'boolean' for field 'can_view'");
        }
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'type'");
        }
        if (columnTypes.get("type") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'type'");
        }
        if (!columnTypes.containsKey("created_at")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'created_at'");
        }
        if (columnTypes.get("created_at") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'String' for field 'created_at'");
        }
        if (!columnTypes.containsKey("text")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'text'");
        }
        if (columnTypes.get("text") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'text'");
        }
        if (!columnTypes.containsKey("source")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'source'");
        }
        if (columnTypes.get("source") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'source'");
        }
        if (!columnTypes.containsKey("lastreply")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastreply'");
        }
        if (columnTypes.get("lastreply") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'double' for field 'lastreply'");
        }
        if (!columnTypes.containsKey("link_man")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_man'");
        }
        if (columnTypes.get("link_man") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'link_man'");
        }
        if (!columnTypes.containsKey("link_phone")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_phone'");
        }
        if (columnTypes.get("link_phone") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'String' for field 'link_phone'");
        }
        if (!columnTypes.containsKey("link_email")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_email'");
        }
        if (columnTypes.get("link_email") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'String' for field 'link_email'");
        }
        if (!columnTypes.containsKey("link_position")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_position'");
        }
        if (columnTypes.get("link_position") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'String' for field 'link_position'");
        }
        if (!columnTypes.containsKey("property_name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'property_name'");
        }
        if (columnTypes.get("property_name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'String' for field 'property_name'");
        }
        if (!columnTypes.containsKey("customer_type_name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customer_type_name'");
        }
        if (columnTypes.get("customer_type_name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'String' for field 'customer_type_name'");
        }
        if (!columnTypes.containsKey("province")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'province'");
        }
        if (columnTypes.get("province") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'province'");
        }
        if (!columnTypes.containsKey("city")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'city'");
        }
        if (columnTypes.get("city") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'city'");
        }
        if (!columnTypes.containsKey("fax")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fax'");
        }
        if (columnTypes.get("fax") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fax'");
        }
        if (!columnTypes.containsKey("customer_address")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customer_address'");
        }
        if (columnTypes.get("customer_address") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'String' for field 'customer_address'");
        }
        if (!columnTypes.containsKey("customer_note")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customer_note'");
        }
        if (columnTypes.get("customer_note") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'String' for field 'customer_note'");
        }
        if (!columnTypes.containsKey("is_media")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_media'");
        }
        if (columnTypes.get("is_media") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'is_media'");
        }
        if (!columnTypes.containsKey("comments")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'comments'");
        }
        if (columnTypes.get("comments") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'comments'");
        }
        if (!columnTypes.containsKey("apptype")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'apptype'");
        }
        if (columnTypes.get("apptype") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'apptype'");
        }
        if (!columnTypes.containsKey("groupid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'groupid'");
        }
        if (columnTypes.get("groupid") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'groupid'");
        }
        if (!columnTypes.containsKey("relation_type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'relation_type'");
        }
        if (columnTypes.get("relation_type") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'int' for field 'relation_type'");
        }
        if (!columnTypes.containsKey("lat")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lat'");
        }
        if (columnTypes.get("lat") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'lat'");
        }
        if (!columnTypes.containsKey("lng")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lng'");
        }
        if (columnTypes.get("lng") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'lng'");
        }
        if (!columnTypes.containsKey("property")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'property'");
        }
        if (columnTypes.get("property") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'property'");
        }
        if (!columnTypes.containsKey("if_can_edit")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_edit'");
        }
        if (columnTypes.get("if_can_edit") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'boolean' for field 'if_can_edit'");
        }
        if (!columnTypes.containsKey("is_complete_data")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_complete_data'");
        }
        if (columnTypes.get("is_complete_data") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'boolean' for field 'is_complete_data'");
        }
        if (!columnTypes.containsKey("group_can_view")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'group_can_view'");
        }
        if (columnTypes.get("group_can_view") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'boolean' for field 'group_can_view'");
        }
        if (!columnTypes.containsKey("if_can_delete")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_delete'");
        }
        if (columnTypes.get("if_can_delete") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'boolean' for field 'if_can_delete'");
        }
        // A link field needs three checks: the column must be of type LINK, the target class's
        // table must exist, and the column's actual target must have the same schema as that
        // table.
        if (!columnTypes.containsKey("manager")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'manager'");
        }
        if (columnTypes.get("manager") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'UserModel' for field 'manager'");
        }
        if (!transaction.hasTable("class_UserModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Missing class 'class_UserModel' for field 'manager'");
        }
        Table managerTable = transaction.getTable("class_UserModel");
        // The column's real target is compared with class_UserModel by schema, so a link to some
        // other table with different columns is rejected even though the column type matches.
        if (!table.getLinkTarget(INDEX_MANAGER).hasSameSchema(managerTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid RealmObject for field 'manager': '" + table.getLinkTarget(INDEX_MANAGER).getName()
                    + "' expected - was '" + managerTable.getName() + "'");
        }
        // view_users must be a LINK_LIST column whose target has the same schema as
        // class_UserModel, the same target that manager uses.
        if (!columnTypes.containsKey("view_users")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'view_users'");
        }
        if (columnTypes.get("view_users") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'UserModel' for field 'view_users'");
        }
        if (!transaction.hasTable("class_UserModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Missing class 'class_UserModel' for field 'view_users'");
        }
        Table viewUsersTable = transaction.getTable("class_UserModel");
        if (!table.getLinkTarget(INDEX_VIEW_USERS).hasSameSchema(viewUsersTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid RealmList type for field 'view_users': '" + table.getLinkTarget(INDEX_VIEW_USERS).getName()
                    + "' expected - was '" + viewUsersTable.getName() + "'");
        }
        // fields, contacts, files and pictures follow the same three-step list check, each against
        // its own class table.
        if (!columnTypes.containsKey("fields")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fields'");
        }
        if (columnTypes.get("fields") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'CustomerFieldModel' for field 'fields'");
        }
        if (!transaction.hasTable("class_CustomerFieldModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Missing class 'class_CustomerFieldModel' for field 'fields'");
        }
        Table fieldsTable = transaction.getTable("class_CustomerFieldModel");
        if (!table.getLinkTarget(INDEX_FIELDS).hasSameSchema(fieldsTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid RealmList type for field 'fields': '" + table.getLinkTarget(INDEX_FIELDS).getName()
                    + "' expected - was '" + fieldsTable.getName() + "'");
        }
        if (!columnTypes.containsKey("contacts")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'contacts'");
        }
        if (columnTypes.get("contacts") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'MyCustomerContactsModel' for field 'contacts'");
        }
        if (!transaction.hasTable("class_MyCustomerContactsModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Missing class 'class_MyCustomerContactsModel' for field 'contacts'");
        }
        Table contactsTable = transaction.getTable("class_MyCustomerContactsModel");
        if (!table.getLinkTarget(INDEX_CONTACTS).hasSameSchema(contactsTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid RealmList type for field 'contacts': '" + table.getLinkTarget(INDEX_CONTACTS).getName()
                    + "' expected - was '" + contactsTable.getName() + "'");
        }
        // These are checked as BOOLEAN columns, in line with how initTable creates them.
        if (!columnTypes.containsKey("link_customer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_customer'");
        }
        if (columnTypes.get("link_customer") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'boolean' for field 'link_customer'");
        }
        if (!columnTypes.containsKey("link_project")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_project'");
        }
        if (columnTypes.get("link_project") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'boolean' for field 'link_project'");
        }
        if (!columnTypes.containsKey("link_flow")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_flow'");
        }
        if (columnTypes.get("link_flow") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'boolean' for field 'link_flow'");
        }
        if (!columnTypes.containsKey("files")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'files'");
        }
        if (columnTypes.get("files") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'FilesModel' for field 'files'");
        }
        if (!transaction.hasTable("class_FilesModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Missing class 'class_FilesModel' for field 'files'");
        }
        Table filesTable = transaction.getTable("class_FilesModel");
        if (!table.getLinkTarget(INDEX_FILES).hasSameSchema(filesTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid RealmList type for field 'files': '" + table.getLinkTarget(INDEX_FILES).getName()
                    + "' expected - was '" + filesTable.getName() + "'");
        }
        if (!columnTypes.containsKey("pictures")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'pictures'");
        }
        if (columnTypes.get("pictures") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'PicturesModel' for field 'pictures'");
        }
        if (!transaction.hasTable("class_PicturesModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Missing class 'class_PicturesModel' for field 'pictures'");
        }
        Table picturesTable = transaction.getTable("class_PicturesModel");
        if (!table.getLinkTarget(INDEX_PICTURES).hasSameSchema(picturesTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid RealmList type for field 'pictures': '" + table.getLinkTarget(INDEX_PICTURES).getName()
                    + "' expected - was '" + picturesTable.getName() + "'");
        }
        // remind1 is the last of the 43 fields and the second single link. It is checked against
        // class_RemindModel in the same way as manager.
        if (!columnTypes.containsKey("remind1")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'remind1'");
        }
        if (columnTypes.get("remind1") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'RemindModel' for field 'remind1'");
        }
        if (!transaction.hasTable("class_RemindModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Missing class 'class_RemindModel' for field 'remind1'");
        }
        Table remind1Table = transaction.getTable("class_RemindModel");
        if (!table.getLinkTarget(INDEX_REMIND1).hasSameSchema(remind1Table)) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid RealmObject for field 'remind1': '" + table.getLinkTarget(INDEX_REMIND1).getName()
                    + "' expected - was '" + remind1Table.getName() + "'");
        }
    }

    /**
     * The table name the rest of this class uses as a literal; any change has to be made in
     * initTable and validateTable as well.
     */
    public static String getTableName() {
        return "class_CustomerModel";
    }

    /**
     * Returns the shared unmodifiable list, so callers get the field order without being able to
     * change it.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the map built by the last validateTable call, or null if validateTable has not run
     * yet.
     */
    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Builds a stored CustomerModel from a JSON object. With update set and a non-null id that
     * matches a row, that row is wrapped and overwritten; otherwise a new row is created. Each
     * field is written only if its key carries a non-null value, except strings, where an explicit
     * null becomes "". Linked objects and lists are loaded through the linked classes' proxies
     * with the same update flag.
     */
    public static CustomerModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        CustomerModel obj = null;
        if (update) {
            Table table = realm.getTable(CustomerModel.class);
            // The key column comes from the table itself, which validateTable has checked to be
            // the id column.
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("id")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                // findFirstLong gives -1 when no row holds that id. In that case obj stays null
                // and a new row is created below.
                if (rowIndex != -1L) {
                    obj = new CustomerModelRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // A new row is created without a key value, and its id is filled in by the following step
        // when the JSON carries one.
        if (obj == null) {
            obj = realm.createObject(CustomerModel.class);
        }
        // org.json's isNull is true both for a missing key and for an explicit null, so for these
        // fields either case leaves the stored value unchanged. With update set, an absent
        // is_attend keeps whatever the row already had.
        if (!json.isNull("id")) {
            obj.setId(json.getLong("id"));
        }
        if (!json.isNull("customer_id")) {
            obj.setCustomer_id(json.getLong("customer_id"));
        }
        // Strings separate a missing key from an explicit null. Missing leaves the column as it
        // is, while {"customer_name": null} stores "", which keeps these columns free of null
        // values.
        if (json.has("customer_name")) {
            if (json.isNull("customer_name")) {
                obj.setCustomer_name("");
            } else {
                obj.setCustomer_name(json.getString("customer_name"));
            }
        }
        if (!json.isNull("is_attend")) {
            obj.setIs_attend(json.getBoolean("is_attend"));
        }
        if (!json.isNull("can_view")) {
            obj.setCan_view(json.getBoolean("can_view"));
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                obj.setType("");
            } else {
                obj.setType(json.getString("type"));
            }
        }
        if (json.has("created_at")) {
            if (json.isNull("created_at")) {
                obj.setCreated_at("");
            } else {
                obj.setCreated_at(json.getString("created_at"));
            }
        }
        if (json.has("text")) {
            if (json.isNull("text")) {
                obj.setText("");
            } else {
                obj.setText(json.getString("text"));
            }
        }
        if (json.has("source")) {
            if (json.isNull("source")) {
                obj.setSource("");
            } else {
                obj.setSource(json.getString("source"));
            }
        }
        if (!json.isNull("lastreply")) {
            obj.setLastreply(json.getDouble("lastreply"));
        }
        if (json.has("link_man")) {
            if (json.isNull("link_man")) {
                obj.setLink_man("");
            } else {
                obj.setLink_man(json.getString("link_man"));
            }
        }
        if (json.has("link_phone")) {
            if (json.isNull("link_phone")) {
                obj.setLink_phone("");
            } else {
                obj.setLink_phone(json.getString("link_phone"));
            }
        }
        if (json.has("link_email")) {
            if (json.isNull("link_email")) {
                obj.setLink_email("");
            } else {
                obj.setLink_email(json.getString("link_email"));
            }
        }
        if (json.has("link_position")) {
            if (json.isNull("link_position")) {
                obj.setLink_position("");
            } else {
                obj.setLink_position(json.getString("link_position"));
            }
        }
        if (json.has("property_name")) {
            if (json.isNull("property_name")) {
                obj.setProperty_name("");
            } else {
                obj.setProperty_name(json.getString("property_name"));
            }
        }
        if (json.has("customer_type_name")) {
            if (json.isNull("customer_type_name")) {
                obj.setCustomer_type_name("");
            } else {
                obj.setCustomer_type_name(json.getString("customer_type_name"));
            }
        }
        if (json.has("province")) {
            if (json.isNull("province")) {
                obj.setProvince("");
            } else {
                obj.setProvince(json.getString("province"));
            }
        }
        if (json.has("city")) {
            if (json.isNull("city")) {
                obj.setCity("");
            } else {
                obj.setCity(json.getString("city"));
            }
        }
        if (json.has("fax")) {
            if (json.isNull("fax")) {
                obj.setFax("");
            } else {
                obj.setFax(json.getString("fax"));
            }
        }
        if (json.has("customer_address")) {
            if (json.isNull("customer_address")) {
                obj.setCustomer_address("");
            } else {
                obj.setCustomer_address(json.getString("customer_address"));
            }
        }
        if (json.has("customer_note")) {
            if (json.isNull("customer_note")) {
                obj.setCustomer_note("");
            } else {
                obj.setCustomer_note(json.getString("customer_note"));
            }
        }
        // getInt reads the JSON value as an int, and the setter then widens it into the INTEGER
        // column.
        if (!json.isNull("is_media")) {
            obj.setIs_media(json.getInt("is_media"));
        }
        if (!json.isNull("comments")) {
            obj.setComments(json.getInt("comments"));
        }
        if (!json.isNull("apptype")) {
            obj.setApptype(json.getInt("apptype"));
        }
        if (!json.isNull("groupid")) {
            obj.setGroupid(json.getInt("groupid"));
        }
        if (!json.isNull("relation_type")) {
            obj.setRelation_type(json.getInt("relation_type"));
        }
        if (!json.isNull("lat")) {
            obj.setLat(json.getDouble("lat"));
        }
        if (!json.isNull("lng")) {
            obj.setLng(json.getDouble("lng"));
        }
        if (!json.isNull("property")) {
            obj.setProperty(json.getInt("property"));
        }
        if (!json.isNull("if_can_edit")) {
            obj.setIf_can_edit(json.getBoolean("if_can_edit"));
        }
        if (!json.isNull("is_complete_data")) {
            obj.setIs_complete_data(json.getBoolean("is_complete_data"));
        }
        if (!json.isNull("group_can_view")) {
            obj.setGroup_can_view(json.getBoolean("group_can_view"));
        }
        if (!json.isNull("if_can_delete")) {
            obj.setIf_can_delete(json.getBoolean("if_can_delete"));
        }
        // The nested JSON object goes to UserModelRealmProxy, which finds or creates the user row,
        // and the link is then pointed at it. An absent or null manager leaves the existing link
        // unchanged.
        if (!json.isNull("manager")) {
            UserModel managerObj = UserModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("manager"), update);
            obj.setManager(managerObj);
        }
        // A present, non-null array replaces the whole list: it is cleared first, then each
        // element is loaded through UserModelRealmProxy and appended in array order. An empty
        // array therefore leaves the list empty, while an absent key keeps the old links.
        if (!json.isNull("view_users")) {
            obj.getView_users().clear();
            JSONArray array = json.getJSONArray("view_users");
            for (int i = 0; i < array.length(); i++) {
                UserModel viewUsersItem = UserModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getView_users().add(viewUsersItem);
            }
        }
        // The same clear-then-append rule applies to fields, each element being loaded by
        // CustomerFieldModelRealmProxy with the same update flag.
        if (!json.isNull("fields")) {
            obj.getFields().clear();
            JSONArray array = json.getJSONArray("fields");
            for (int i = 0; i < array.length(); i++) {
                CustomerFieldModel fieldsItem = CustomerFieldModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getFields().add(fieldsItem);
            }
        }
        // Contacts are replaced the same way. Because update is passed down, a contact whose key
        // matches an existing row may be updated rather than duplicated, depending on that proxy.
        if (!json.isNull("contacts")) {
            obj.getContacts().clear();
            JSONArray array = json.getJSONArray("contacts");
            for (int i = 0; i < array.length(); i++) {
                MyCustomerContactsModel contactsItem = MyCustomerContactsModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getContacts().add(contactsItem);
            }
        }
        if (!json.isNull("link_customer")) {
            obj.setLink_customer(json.getBoolean("link_customer"));
        }
        if (!json.isNull("link_project")) {
            obj.setLink_project(json.getBoolean("link_project"));
        }
        if (!json.isNull("link_flow")) {
            obj.setLink_flow(json.getBoolean("link_flow"));
        }
        // Files are cleared and rebuilt from the array in order, one FilesModelRealmProxy call per
        // element.
        if (!json.isNull("files")) {
            obj.getFiles().clear();
            JSONArray array = json.getJSONArray("files");
            for (int i = 0; i < array.length(); i++) {
                FilesModel filesItem = FilesModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getFiles().add(filesItem);
            }
        }
        // Pictures follow the same replace rule as files.
        if (!json.isNull("pictures")) {
            obj.getPictures().clear();
            JSONArray array = json.getJSONArray("pictures");
            for (int i = 0; i < array.length(); i++) {
                PicturesModel picturesItem = PicturesModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getPictures().add(picturesItem);
            }
        }
        // The reminder object is loaded by RemindModelRealmProxy and linked. A missing or null
        // remind1 keeps the current link.
        if (!json.isNull("remind1")) {
            RemindModel remind1Obj = RemindModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("remind1"), update);
            obj.setRemind1(remind1Obj);
        }
        return obj;
    }

    /**
     * Streams one JSON object into a newly created row. Unlike the JSONObject path it never looks
     * up an existing row by id, so each call adds a row. The reader must sit at the start of an
     * object, and when the method returns it has consumed that object fully.
     */
    public static CustomerModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        CustomerModel obj = realm.createObject(CustomerModel.class);
        reader.beginObject();
        // Each pass consumes exactly one name and its value. Every branch either reads the value
        // or reaches the skipValue at the end, so the reader stays in step with the object's
        // members.
        while (reader.hasNext()) {
            String name = reader.nextName();
            // For non-string fields a null value fails the peek test, no branch matches, and
            // control falls to the final skipValue, so the column keeps its default.
            if (name.equals("id") && reader.peek() != JsonToken.NULL) {
                obj.setId(reader.nextLong());
                continue;
            }
            if (name.equals("customer_id") && reader.peek() != JsonToken.NULL) {
                obj.setCustomer_id(reader.nextLong());
                continue;
            }
            // For string fields a null is stored as "" and skipValue then consumes the null token.
            // Without that skip, the next nextName call would meet a value instead of a name.
            if (name.equals("customer_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setCustomer_name("");
                    reader.skipValue();
                    continue;
                }
                obj.setCustomer_name(reader.nextString());
                continue;
            }
            if (name.equals("is_attend") && reader.peek() != JsonToken.NULL) {
                obj.setIs_attend(reader.nextBoolean());
                continue;
            }
            if (name.equals("can_view") && reader.peek() != JsonToken.NULL) {
                obj.setCan_view(reader.nextBoolean());
                continue;
            }
            if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setType("");
                    reader.skipValue();
                    continue;
                }
                obj.setType(reader.nextString());
                continue;
            }
            if (name.equals("created_at")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setCreated_at("");
                    reader.skipValue();
                    continue;
                }
                obj.setCreated_at(reader.nextString());
                continue;
            }
            if (name.equals("text")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setText("");
                    reader.skipValue();
                    continue;
                }
                obj.setText(reader.nextString());
                continue;
            }
            if (name.equals("source")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setSource("");
                    reader.skipValue();
                    continue;
                }
                obj.setSource(reader.nextString());
                continue;
            }
            if (name.equals("lastreply") && reader.peek() != JsonToken.NULL) {
                obj.setLastreply(reader.nextDouble());
                continue;
            }
            if (name.equals("link_man")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setLink_man("");
                    reader.skipValue();
                    continue;
                }
                obj.setLink_man(reader.nextString());
                continue;
            }
            if (name.equals("link_phone")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setLink_phone("");
                    reader.skipValue();
                    continue;
                }
                obj.setLink_phone(reader.nextString());
                continue;
            }
            if (name.equals("link_email")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setLink_email("");
                    reader.skipValue();
                    continue;
                }
                obj.setLink_email(reader.nextString());
                continue;
            }
            if (name.equals("link_position")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setLink_position("");
                    reader.skipValue();
                    continue;
                }
                obj.setLink_position(reader.nextString());
                continue;
            }
            if (name.equals("property_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setProperty_name("");
                    reader.skipValue();
                    continue;
                }
                obj.setProperty_name(reader.nextString());
                continue;
            }
            if (name.equals("customer_type_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setCustomer_type_name("");
                    reader.skipValue();
                    continue;
                }
                obj.setCustomer_type_name(reader.nextString());
                continue;
            }
            if (name.equals("province")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setProvince("");
                    reader.skipValue();
                    continue;
                }
                obj.setProvince(reader.nextString());
                continue;
            }
            if (name.equals("city")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setCity("");
                    reader.skipValue();
                    continue;
                }
                obj.setCity(reader.nextString());
                continue;
            }
            if (name.equals("fax")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setFax("");
                    reader.skipValue();
                    continue;
                }
                obj.setFax(reader.nextString());
                continue;
            }
            if (name.equals("customer_address")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setCustomer_address("");
                    reader.skipValue();
                    continue;
                }
                obj.setCustomer_address(reader.nextString());
                continue;
            }
            if (name.equals("customer_note")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setCustomer_note("");
                    reader.skipValue();
                    continue;
                }
                obj.setCustomer_note(reader.nextString());
                continue;
            }
            if (name.equals("is_media") && reader.peek() != JsonToken.NULL) {
                obj.setIs_media(reader.nextInt());
                continue;
            }
            if (name.equals("comments") && reader.peek() != JsonToken.NULL) {
                obj.setComments(reader.nextInt());
                continue;
            }
            if (name.equals("apptype") && reader.peek() != JsonToken.NULL) {
                obj.setApptype(reader.nextInt());
                continue;
            }
            if (name.equals("groupid") && reader.peek() != JsonToken.NULL) {
                obj.setGroupid(reader.nextInt());
                continue;
            }
            if (name.equals("relation_type") && reader.peek() != JsonToken.NULL) {
                obj.setRelation_type(reader.nextInt());
                continue;
            }
            if (name.equals("lat") && reader.peek() != JsonToken.NULL) {
                obj.setLat(reader.nextDouble());
                continue;
            }
            if (name.equals("lng") && reader.peek() != JsonToken.NULL) {
                obj.setLng(reader.nextDouble());
                continue;
            }
            if (name.equals("property") && reader.peek() != JsonToken.NULL) {
                obj.setProperty(reader.nextInt());
                continue;
            }
            if (name.equals("if_can_edit") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_edit(reader.nextBoolean());
                continue;
            }
            if (name.equals("is_complete_data") && reader.peek() != JsonToken.NULL) {
                obj.setIs_complete_data(reader.nextBoolean());
                continue;
            }
            if (name.equals("group_can_view") && reader.peek() != JsonToken.NULL) {
                obj.setGroup_can_view(reader.nextBoolean());
                continue;
            }
            if (name.equals("if_can_delete") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_delete(reader.nextBoolean());
                continue;
            }
            // The nested object is handed to UserModelRealmProxy, which consumes it from the same
            // reader, so the outer loop continues right after the closing brace.
            if (name.equals("manager") && reader.peek() != JsonToken.NULL) {
                UserModel managerObj = UserModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setManager(managerObj);
                continue;
            }
            // The array is read element by element, each element through UserModelRealmProxy.
            // Items are appended to the list of the row just created, and there is no clear
            // because that list starts with nothing added from this JSON.
            if (name.equals("view_users") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    UserModel item = UserModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getView_users().add(item);
                }
                reader.endArray();
                continue;
            }
            // fields, contacts, files and pictures are read with the same beginArray, loop and
            // endArray sequence. A null in place of an array goes to the final skipValue.
            if (name.equals("fields") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    CustomerFieldModel item = CustomerFieldModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getFields().add(item);
                }
                reader.endArray();
                continue;
            }
            if (name.equals("contacts") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    MyCustomerContactsModel item = MyCustomerContactsModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getContacts().add(item);
                }
                reader.endArray();
                continue;
            }
            if (name.equals("link_customer") && reader.peek() != JsonToken.NULL) {
                obj.setLink_customer(reader.nextBoolean());
                continue;
            }
            if (name.equals("link_project") && reader.peek() != JsonToken.NULL) {
                obj.setLink_project(reader.nextBoolean());
                continue;
            }
            if (name.equals("link_flow") && reader.peek() != JsonToken.NULL) {
                obj.setLink_flow(reader.nextBoolean());
                continue;
            }
            if (name.equals("files") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    FilesModel item = FilesModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getFiles().add(item);
                }
                reader.endArray();
                continue;
            }
            if (name.equals("pictures") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    PicturesModel item = PicturesModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getPictures().add(item);
                }
                reader.endArray();
                continue;
            }
            if (name.equals("remind1") && reader.peek() != JsonToken.NULL) {
                RemindModel remind1Obj = RemindModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setRemind1(remind1Obj);
                continue;
            }
            // Unknown names and null values of non-string fields end up here. Skipping them keeps
            // the reader positioned on the next name.
            reader.skipValue();
        }
        // Closes the object started by beginObject, leaving the reader just after it for whatever
        // the caller reads next.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a row-backed CustomerModel for the given object. When update is set and a row with
     * the same id exists, that row is overwritten through update; otherwise copy inserts a new
     * row. The cache maps source objects to the rows made for them during one top-level call.
     */
    public static CustomerModel copyOrUpdate(Realm realm, CustomerModel object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Objects already managed by this Realm are returned as they are
        if (object.realm == null || !object.realm.getPath().equals(realm.getPath())) {
            CustomerModel realmObject = null;
            // canUpdate drops to false when no row has this id, so an update request for an
            // unknown id turns into an insert.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(CustomerModel.class);
                long pkColumnIndex = table.getPrimaryKey();
                long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
                if (rowIndex != -1L) {
                    realmObject = new CustomerModelRealmProxy();
                    realmObject.realm = realm;
                    realmObject.row = table.getUncheckedRow(rowIndex);
                    // The found row is cached before update runs, so if the nested copies reach
                    // this same source object again they reuse this row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } else {
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                object = update(realm, realmObject, object, cache);
            } else {
                object = copy(realm, object, update, cache);
            }
        }
        return object;
    }

    /**
     * Inserts a new row keyed by newObject's id and fills every column from newObject. Links and
     * list items already in the cache are reused; the rest are converted through their own
     * proxies' copyOrUpdate with the caller's update flag.
     */
    public static CustomerModel copy(Realm realm, CustomerModel newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The row is created with its primary key value at once, so the key column is set when the
        // row comes into being.
        CustomerModel realmObject = realm.createObject(CustomerModel.class, Long.valueOf(newObject.getId()));
        // The source object is registered before any link is followed. A nested object that leads
        // back to this same source then finds this row in the cache instead of causing another
        // copy.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setCustomer_id(newObject.getCustomer_id());
        // Null strings become "", matching the JSON loaders, so copied rows do not store null in
        // these columns.
        realmObject.setCustomer_name(newObject.getCustomer_name() != null ? newObject.getCustomer_name() : "");
        realmObject.setIs_attend(newObject.getIs_attend());
        realmObject.setCan_view(newObject.getCan_view());
        realmObject.setType(newObject.getType() != null ? newObject.getType() : "");
        realmObject.setCreated_at(newObject.getCreated_at() != null ? newObject.getCreated_at() : "");
        realmObject.setText(newObject.getText() != null ? newObject.getText() : "");
        realmObject.setSource(newObject.getSource() != null ? newObject.getSource() : "");
        realmObject.setLastreply(newObject.getLastreply());
        realmObject.setLink_man(newObject.getLink_man() != null ? newObject.getLink_man() : "");
        realmObject.setLink_phone(newObject.getLink_phone() != null ? newObject.getLink_phone() : "");
        realmObject.setLink_email(newObject.getLink_email() != null ? newObject.getLink_email() : "");
        realmObject.setLink_position(newObject.getLink_position() != null ? newObject.getLink_position() : "");
        realmObject.setProperty_name(newObject.getProperty_name() != null ? newObject.getProperty_name() : "");
        realmObject.setCustomer_type_name(newObject.getCustomer_type_name() != null ? newObject.getCustomer_type_name() : "");
        realmObject.setProvince(newObject.getProvince() != null ? newObject.getProvince() : "");
        realmObject.setCity(newObject.getCity() != null ? newObject.getCity() : "");
        realmObject.setFax(newObject.getFax() != null ? newObject.getFax() : "");
        realmObject.setCustomer_address(newObject.getCustomer_address() != null ? newObject.getCustomer_address() : "");
        realmObject.setCustomer_note(newObject.getCustomer_note() != null ? newObject.getCustomer_note() : "");
        realmObject.setIs_media(newObject.getIs_media());
        realmObject.setComments(newObject.getComments());
        realmObject.setApptype(newObject.getApptype());
        realmObject.setGroupid(newObject.getGroupid());
        realmObject.setRelation_type(newObject.getRelation_type());
        realmObject.setLat(newObject.getLat());
        realmObject.setLng(newObject.getLng());
        realmObject.setProperty(newObject.getProperty());
        realmObject.setIf_can_edit(newObject.getIf_can_edit());
        realmObject.setIs_complete_data(newObject.getIs_complete_data());
        realmObject.setGroup_can_view(newObject.getGroup_can_view());
        realmObject.setIf_can_delete(newObject.isIf_can_delete());

        // A null manager leaves the new row's link empty. Otherwise the cache is checked first,
        // and only an object not yet converted in this call is passed to UserModelRealmProxy.
        UserModel managerObj = newObject.getManager();
        if (managerObj != null) {
            UserModel cachemanager = (UserModel) cache.get(managerObj);
            if (cachemanager != null) {
                realmObject.setManager(cachemanager);
            } else {
                realmObject.setManager(UserModelRealmProxy.copyOrUpdate(realm, managerObj, update, cache));
            }
        }

        // Items are appended to the new row's list in source order. A null source list leaves it
        // empty, and each item is taken from the cache or else converted.
        RealmList<UserModel> view_usersList = newObject.getView_users();
        if (view_usersList != null) {
            RealmList<UserModel> view_usersRealmList = realmObject.getView_users();
            for (int i = 0; i < view_usersList.size(); i++) {
                UserModel view_usersItem = view_usersList.get(i);
                UserModel cacheview_users = (UserModel) cache.get(view_usersItem);
                if (cacheview_users != null) {
                    view_usersRealmList.add(cacheview_users);
                } else {
                    view_usersRealmList.add(UserModelRealmProxy.copyOrUpdate(realm, view_usersList.get(i), update, cache));
                }
            }
        }

        RealmList<CustomerFieldModel> fieldsList = newObject.getFields();
        if (fieldsList != null) {
            RealmList<CustomerFieldModel> fieldsRealmList = realmObject.getFields();
            for (int i = 0; i < fieldsList.size(); i++) {
                CustomerFieldModel fieldsItem = fieldsList.get(i);
                CustomerFieldModel cachefields = (CustomerFieldModel) cache.get(fieldsItem);
                if (cachefields != null) {
                    fieldsRealmList.add(cachefields);
                } else {
                    fieldsRealmList.add(CustomerFieldModelRealmProxy.copyOrUpdate(realm, fieldsList.get(i), update, cache));
                }
            }
        }

        RealmList<MyCustomerContactsModel> contactsList = newObject.getContacts();
        if (contactsList != null) {
            RealmList<MyCustomerContactsModel> contactsRealmList = realmObject.getContacts();
            for (int i = 0; i < contactsList.size(); i++) {
                MyCustomerContactsModel contactsItem = contactsList.get(i);
                MyCustomerContactsModel cachecontacts = (MyCustomerContactsModel) cache.get(contactsItem);
                if (cachecontacts != null) {
                    contactsRealmList.add(cachecontacts);
                } else {
                    contactsRealmList.add(MyCustomerContactsModelRealmProxy.copyOrUpdate(realm, contactsList.get(i), update, cache));
                }
            }
        }
        // The three boolean flags are copied straight across like the other scalar columns.
        realmObject.setLink_customer(newObject.getLink_customer());
        realmObject.setLink_project(newObject.getLink_project());
        realmObject.setLink_flow(newObject.getLink_flow());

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

        // The reminder link follows the same pattern as manager: nothing when null, otherwise a
        // cached row or a new conversion.
        RemindModel remind1Obj = newObject.getRemind1();
        if (remind1Obj != null) {
            RemindModel cacheremind1 = (RemindModel) cache.get(remind1Obj);
            if (cacheremind1 != null) {
                realmObject.setRemind1(cacheremind1);
            } else {
                realmObject.setRemind1(RemindModelRealmProxy.copyOrUpdate(realm, remind1Obj, update, cache));
            }
        }
        return realmObject;
    }

    /**
     * Overwrites every column of an existing row with newObject's values. Unlike copy, a null link
     * or null list on newObject clears the stored link or list. Nested objects are always
     * converted with update set to true.
     */
    static CustomerModel update(Realm realm, CustomerModel realmObject, CustomerModel newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // id is not written, because the row was found by that same id and already holds it.
        realmObject.setCustomer_id(newObject.getCustomer_id());
        realmObject.setCustomer_name(newObject.getCustomer_name() != null ? newObject.getCustomer_name() : "");
        realmObject.setIs_attend(newObject.getIs_attend());
        realmObject.setCan_view(newObject.getCan_view());
        realmObject.setType(newObject.getType() != null ? newObject.getType() : "");
        realmObject.setCreated_at(newObject.getCreated_at() != null ? newObject.getCreated_at() : "");
        realmObject.setText(newObject.getText() != null ? newObject.getText() : "");
        realmObject.setSource(newObject.getSource() != null ? newObject.getSource() : "");
        realmObject.setLastreply(newObject.getLastreply());
        realmObject.setLink_man(newObject.getLink_man() != null ? newObject.getLink_man() : "");
        realmObject.setLink_phone(newObject.getLink_phone() != null ? newObject.getLink_phone() : "");
        realmObject.setLink_email(newObject.getLink_email() != null ? newObject.getLink_email() : "");
        realmObject.setLink_position(newObject.getLink_position() != null ? newObject.getLink_position() : "");
        realmObject.setProperty_name(newObject.getProperty_name() != null ? newObject.getProperty_name() : "");
        realmObject.setCustomer_type_name(newObject.getCustomer_type_name() != null ? newObject.getCustomer_type_name() : "");
        realmObject.setProvince(newObject.getProvince() != null ? newObject.getProvince() : "");
        realmObject.setCity(newObject.getCity() != null ? newObject.getCity() : "");
        realmObject.setFax(newObject.getFax() != null ? newObject.getFax() : "");
        realmObject.setCustomer_address(newObject.getCustomer_address() != null ? newObject.getCustomer_address() : "");
        realmObject.setCustomer_note(newObject.getCustomer_note() != null ? newObject.getCustomer_note() : "");
        realmObject.setIs_media(newObject.getIs_media());
        realmObject.setComments(newObject.getComments());
        realmObject.setApptype(newObject.getApptype());
        realmObject.setGroupid(newObject.getGroupid());
        realmObject.setRelation_type(newObject.getRelation_type());
        realmObject.setLat(newObject.getLat());
        realmObject.setLng(newObject.getLng());
        realmObject.setProperty(newObject.getProperty());
        realmObject.setIf_can_edit(newObject.getIf_can_edit());
        realmObject.setIs_complete_data(newObject.getIs_complete_data());
        realmObject.setGroup_can_view(newObject.getGroup_can_view());
        realmObject.setIf_can_delete(newObject.isIf_can_delete());

        // A null manager clears the link, so after an update the stored row mirrors newObject
        // exactly instead of keeping a stale manager.
        UserModel managerObj = newObject.getManager();
        if (managerObj != null) {
            UserModel cachemanager = (UserModel) cache.get(managerObj);
            if (cachemanager != null) {
                realmObject.setManager(cachemanager);
            } else {
                realmObject.setManager(UserModelRealmProxy.copyOrUpdate(realm, managerObj, true, cache));
            }
        } else {
            realmObject.setManager(null);
        }

        RealmList<UserModel> view_usersList = newObject.getView_users();
        RealmList<UserModel> view_usersRealmList = realmObject.getView_users();
        // The stored list is cleared before refilling. Without this, update would add newObject's
        // users after the old ones; and a null source list leaves the stored list empty.
        view_usersRealmList.clear();
        if (view_usersList != null) {
            for (int i = 0; i < view_usersList.size(); i++) {
                UserModel view_usersItem = view_usersList.get(i);
                UserModel cacheview_users = (UserModel) cache.get(view_usersItem);
                if (cacheview_users != null) {
                    view_usersRealmList.add(cacheview_users);
                } else {
                    // Nested conversions pass true, so a user whose key already exists is updated
                    // in place rather than inserted again.
                    view_usersRealmList.add(UserModelRealmProxy.copyOrUpdate(realm, view_usersList.get(i), true, cache));
                }
            }
        }

        RealmList<CustomerFieldModel> fieldsList = newObject.getFields();
        RealmList<CustomerFieldModel> fieldsRealmList = realmObject.getFields();
        // fields, contacts, files and pictures are emptied first and rebuilt from newObject in
        // order, just like view_users.
        fieldsRealmList.clear();
        if (fieldsList != null) {
            for (int i = 0; i < fieldsList.size(); i++) {
                CustomerFieldModel fieldsItem = fieldsList.get(i);
                CustomerFieldModel cachefields = (CustomerFieldModel) cache.get(fieldsItem);
                if (cachefields != null) {
                    fieldsRealmList.add(cachefields);
                } else {
                    fieldsRealmList.add(CustomerFieldModelRealmProxy.copyOrUpdate(realm, fieldsList.get(i), true, cache));
                }
            }
        }

        RealmList<MyCustomerContactsModel> contactsList = newObject.getContacts();
        RealmList<MyCustomerContactsModel> contactsRealmList = realmObject.getContacts();
        contactsRealmList.clear();
        if (contactsList != null) {
            for (int i = 0; i < contactsList.size(); i++) {
                MyCustomerContactsModel contactsItem = contactsList.get(i);
                MyCustomerContactsModel cachecontacts = (MyCustomerContactsModel) cache.get(contactsItem);
                if (cachecontacts != null) {
                    contactsRealmList.add(cachecontacts);
                } else {
                    contactsRealmList.add(MyCustomerContactsModelRealmProxy.copyOrUpdate(realm, contactsList.get(i), true, cache));
                }
            }
        }
        realmObject.setLink_customer(newObject.getLink_customer());
        realmObject.setLink_project(newObject.getLink_project());
        realmObject.setLink_flow(newObject.getLink_flow());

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

        // A null reminder on newObject removes the stored link; otherwise the cached or newly
        // converted reminder row is linked.
        RemindModel remind1Obj = newObject.getRemind1();
        if (remind1Obj != null) {
            RemindModel cacheremind1 = (RemindModel) cache.get(remind1Obj);
            if (cacheremind1 != null) {
                realmObject.setRemind1(cacheremind1);
            } else {
                realmObject.setRemind1(RemindModelRealmProxy.copyOrUpdate(realm, remind1Obj, true, cache));
            }
        } else {
            realmObject.setRemind1(null);
        }
        return realmObject;
    }

    /**
     * Lists every field as {name:value} inside "CustomerModel = [...]". Single links show only
     * "UserModel", "RemindModel" or "null", and lists show their type and size, so the text never
     * recurses into linked rows. A proxy that is no longer valid yields "Invalid object" without
     * touching the row.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CustomerModel = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customer_id:");
        stringBuilder.append(getCustomer_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customer_name:");
        stringBuilder.append(getCustomer_name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_attend:");
        stringBuilder.append(getIs_attend());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{can_view:");
        stringBuilder.append(getCan_view());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getType());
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
        stringBuilder.append("{source:");
        stringBuilder.append(getSource());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastreply:");
        stringBuilder.append(getLastreply());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link_man:");
        stringBuilder.append(getLink_man());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link_phone:");
        stringBuilder.append(getLink_phone());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link_email:");
        stringBuilder.append(getLink_email());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link_position:");
        stringBuilder.append(getLink_position());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{property_name:");
        stringBuilder.append(getProperty_name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customer_type_name:");
        stringBuilder.append(getCustomer_type_name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{province:");
        stringBuilder.append(getProvince());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{city:");
        stringBuilder.append(getCity());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fax:");
        stringBuilder.append(getFax());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customer_address:");
        stringBuilder.append(getCustomer_address());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customer_note:");
        stringBuilder.append(getCustomer_note());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_media:");
        stringBuilder.append(getIs_media());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{comments:");
        stringBuilder.append(getComments());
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
        stringBuilder.append("{relation_type:");
        stringBuilder.append(getRelation_type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lat:");
        stringBuilder.append(getLat());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lng:");
        stringBuilder.append(getLng());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{property:");
        stringBuilder.append(getProperty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_edit:");
        stringBuilder.append(getIf_can_edit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_complete_data:");
        stringBuilder.append(getIs_complete_data());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{group_can_view:");
        stringBuilder.append(getGroup_can_view());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_delete:");
        stringBuilder.append(isIf_can_delete());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{manager:");
        // Only whether the link is set is reported, which keeps the text short and avoids loading
        // the linked user.
        stringBuilder.append(getManager() != null ? "UserModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{view_users:");
        // A list appears by size alone; three linked users print as
        // {view_users:RealmList<UserModel>[3]}.
        stringBuilder.append("RealmList<UserModel>[").append(getView_users().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fields:");
        stringBuilder.append("RealmList<CustomerFieldModel>[").append(getFields().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contacts:");
        stringBuilder.append("RealmList<MyCustomerContactsModel>[").append(getContacts().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link_customer:");
        stringBuilder.append(getLink_customer());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link_project:");
        stringBuilder.append(getLink_project());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link_flow:");
        stringBuilder.append(getLink_flow());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{files:");
        stringBuilder.append("RealmList<FilesModel>[").append(getFiles().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pictures:");
        stringBuilder.append("RealmList<PicturesModel>[").append(getPictures().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remind1:");
        stringBuilder.append(getRemind1() != null ? "RemindModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash is built from the same three values equals compares: the Realm's path, the table
     * name and the row index. Two proxies for the same stored row therefore hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit row index is folded into 32 bits by XORing its high half into its low half.
        // An index of 4294967299 (2^32 + 3) gives 4294967298 after the XOR, and the int cast keeps
        // 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they refer to the same row of the same table in the same Realm
     * file, whatever their field values or object identities.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The comparison is by exact class, so a plain CustomerModel is never equal to this proxy,
        // even if its field values match.
        if (o == null || getClass() != o.getClass()) return false;

        CustomerModelRealmProxy aCustomerModel = (CustomerModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aCustomerModel.realm.getPath();
        // The paths are compared with a null-aware test, so two null paths count as equal and one
        // null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aCustomerModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is the last check; matching path, table and index mean both proxies wrap
        // the same stored row.
        if (row.getIndex() != aCustomerModel.row.getIndex()) return false;

        return true;
    }

}
