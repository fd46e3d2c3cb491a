/*
 * Binds the MyMessageGroup model to rows of a Realm table. Each proxy instance reads and writes
 * its fifteen columns through the Row held in proxyState, using the column indexes kept in
 * MyMessageGroupColumnInfo. Static helpers bring data in: createOrUpdateUsingJsonObject and
 * createUsingJsonStream parse JSON, copyOrUpdate, copy and update copy plain objects into managed
 * rows, and insert and insertOrUpdate write rows through native table calls. All of them key on
 * link_id and recurse into MyUserRealmProxy for the create_user, managerUser and group_users
 * links, while createDetachedCopy builds plain objects back out, down to a depth limit.
 * Identity-keyed cache maps passed along these calls make each source object land on one row, so
 * shared or cyclic links are written once; realm$injectObjectContext must run before any accessor.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMessageGroupRealmProxy extends com.jw.iworker.db.model.New.MyMessageGroup
    implements RealmObjectProxy, MyMessageGroupRealmProxyInterface {

    /**
     * Holds the column index of each persisted field as found in the live schema, so accessors
     * never assume a fixed column position. There is one long per field, fifteen in all, which
     * matches the count handed to the ColumnInfo constructor.
     */
    static final class MyMessageGroupColumnInfo extends ColumnInfo {
        long link_idIndex;
        long titleIndex;
        long profile_image_urlIndex;
        long messageIndex;
        long dateIndex;
        long is_multi_prvIndex;
        long is_topIndex;
        long create_userIndex;
        long group_usersIndex;
        long disable_pushIndex;
        long dynamic_numIndex;
        long managerUserIndex;
        long hasChatLegacyIndex;
        long hasMentionIndex;
        long isLocalCreatedIndex;

        /**
         * Resolves every index by field name from the MyMessageGroup object schema. The 15 passed
         * to super equals the number of addColumnDetails calls that follow, so adding a persisted
         * field means raising that count, adding a lookup here and adding the field to copy below.
         */
        MyMessageGroupColumnInfo(OsSchemaInfo schemaInfo) {
            super(15);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MyMessageGroup");
            this.link_idIndex = addColumnDetails("link_id", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", objectSchemaInfo);
            this.profile_image_urlIndex = addColumnDetails("profile_image_url", objectSchemaInfo);
            this.messageIndex = addColumnDetails("message", objectSchemaInfo);
            this.dateIndex = addColumnDetails("date", objectSchemaInfo);
            this.is_multi_prvIndex = addColumnDetails("is_multi_prv", objectSchemaInfo);
            this.is_topIndex = addColumnDetails("is_top", objectSchemaInfo);
            this.create_userIndex = addColumnDetails("create_user", objectSchemaInfo);
            this.group_usersIndex = addColumnDetails("group_users", objectSchemaInfo);
            this.disable_pushIndex = addColumnDetails("disable_push", objectSchemaInfo);
            this.dynamic_numIndex = addColumnDetails("dynamic_num", objectSchemaInfo);
            this.managerUserIndex = addColumnDetails("managerUser", objectSchemaInfo);
            this.hasChatLegacyIndex = addColumnDetails("hasChatLegacy", objectSchemaInfo);
            this.hasMentionIndex = addColumnDetails("hasMention", objectSchemaInfo);
            this.isLocalCreatedIndex = addColumnDetails("isLocalCreated", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column-info instance: the base class records the mutability
         * flag, and copy(src, this) then transfers every index field, so the new instance points
         * at the same columns as src.
         */
        MyMessageGroupColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Used when a mutable or immutable snapshot of this column info is needed; the work is
         * done by the copy constructor above.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new MyMessageGroupColumnInfo(this, mutable);
        }

        /**
         * Both arguments must really be MyMessageGroupColumnInfo, or the casts throw
         * ClassCastException. Any index field that is not copied here keeps the Java default of
         * zero in the destination, which would point accessors at the wrong column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MyMessageGroupColumnInfo src = (MyMessageGroupColumnInfo) rawSrc;
            final MyMessageGroupColumnInfo dst = (MyMessageGroupColumnInfo) rawDst;
            dst.link_idIndex = src.link_idIndex;
            dst.titleIndex = src.titleIndex;
            dst.profile_image_urlIndex = src.profile_image_urlIndex;
            dst.messageIndex = src.messageIndex;
            dst.dateIndex = src.dateIndex;
            dst.is_multi_prvIndex = src.is_multi_prvIndex;
            dst.is_topIndex = src.is_topIndex;
            dst.create_userIndex = src.create_userIndex;
            dst.group_usersIndex = src.group_usersIndex;
            dst.disable_pushIndex = src.disable_pushIndex;
            dst.dynamic_numIndex = src.dynamic_numIndex;
            dst.managerUserIndex = src.managerUserIndex;
            dst.hasChatLegacyIndex = src.hasChatLegacyIndex;
            dst.hasMentionIndex = src.hasMentionIndex;
            dst.isLocalCreatedIndex = src.isLocalCreatedIndex;
        }
    }

    /**
     * Schema this proxy expects, built once when the class is loaded and handed out unchanged by
     * getExpectedObjectSchemaInfo; it describes names, types, nullability and the primary key.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Field names in schema order, wrapped unmodifiable in the static block so getFieldNames can
     * return the shared list without a caller being able to change it.
     */
    private static final List<String> FIELD_NAMES;
    /**
     * Column indexes for this proxy's table, taken from the object context in
     * realm$injectObjectContext; every getter and setter reads its column position from here.
     */
    private MyMessageGroupColumnInfo columnInfo;
    /**
     * Ties this proxy to its Realm, its Row, the default-value flag and the excluded fields. It
     * stays null until realm$injectObjectContext fills it, and every accessor dereferences it.
     */
    private ProxyState<com.jw.iworker.db.model.New.MyMessageGroup> proxyState;
    /**
     * Wrapper over the group_users link list, built on the first realmGet$group_users call and
     * returned on later calls from the same proxy.
     */
    private RealmList<com.jw.iworker.db.model.New.MyUser> group_usersRealmList;

    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("link_id");
        fieldNames.add("title");
        fieldNames.add("profile_image_url");
        fieldNames.add("message");
        fieldNames.add("date");
        fieldNames.add("is_multi_prv");
        fieldNames.add("is_top");
        fieldNames.add("create_user");
        fieldNames.add("group_users");
        fieldNames.add("disable_push");
        fieldNames.add("dynamic_num");
        fieldNames.add("managerUser");
        fieldNames.add("hasChatLegacy");
        fieldNames.add("hasMention");
        fieldNames.add("isLocalCreated");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState has no initializer, so it must already hold the state set by
     * realm$injectObjectContext when this body runs. Marking construction finished switches every
     * setter from the default-value path to checked writes straight to the row.
     */
    MyMessageGroupRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Runs at most once per proxy: a non-null proxyState means the context was already taken, and
     * a second call must not replace the row this proxy is bound to.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context carries the Realm, row, column info, default-value flag and excluded fields
        // that a caller set just before constructing this proxy; copyOrUpdate and
        // createOrUpdateUsingJsonObject set it that way and clear it in a finally block
        // afterwards.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MyMessageGroupColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.jw.iworker.db.model.New.MyMessageGroup>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the Realm is still usable before touching the row. Because link_id is nullable
     * in the schema, the returned key can be null.
     */
    @SuppressWarnings("cast")
    public String realmGet$link_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.link_idIndex);
    }

    /**
     * The primary key is fixed once the row exists. During construction the call does nothing,
     * because the key is supplied when the row is created; afterwards any call, even with the
     * current value, throws RealmException after the validity check.
     */
    public void realmSet$link_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // the primary key is set when the row is created
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'link_id' cannot be changed after object was created.");
    }

    /**
     * title is an optional string column, so getString may return null for a row whose title was
     * never set.
     */
    @SuppressWarnings("cast")
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleIndex);
    }

    /**
     * Two phases. Before construction finishes the value is written only when the context accepts
     * default values, through the table with the default flag true; copy passes false, so values
     * set at that stage are dropped. After construction the Realm is checked and the row written
     * directly, with null stored as a real null.
     */
    public void realmSet$title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.titleIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
    }

    /**
     * profile_image_url is optional, so a null result means the cell holds null.
     */
    @SuppressWarnings("cast")
    public String realmGet$profile_image_url() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.profile_image_urlIndex);
    }

    /**
     * Same two-phase pattern as realmSet$title, applied to the profile_image_url column; null is
     * stored as a null cell in both phases.
     */
    public void realmSet$profile_image_url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.profile_image_urlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.profile_image_urlIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.profile_image_urlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.profile_image_urlIndex, value);
    }

    /**
     * message is optional; the cast only narrows the static type and cannot fail on null.
     */
    @SuppressWarnings("cast")
    public String realmGet$message() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.messageIndex);
    }

    /**
     * Same two-phase pattern as realmSet$title, applied to the message column.
     */
    public void realmSet$message(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.messageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.messageIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.messageIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.messageIndex, value);
    }

    /**
     * date is a required DOUBLE column, so the read always yields a number and never null.
     */
    @SuppressWarnings("cast")
    public double realmGet$date() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.dateIndex);
    }

    /**
     * Takes a primitive, so there is no null branch; during construction the value lands only when
     * default values are accepted.
     */
    public void realmSet$date(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.dateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.dateIndex, value);
    }

    /**
     * Required BOOLEAN column, read as a primitive, so an unset value and false cannot be told
     * apart here.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$is_multi_prv() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.is_multi_prvIndex);
    }

    /**
     * Same default-value gate as the other setters; after construction the write goes straight to
     * the row.
     */
    public void realmSet$is_multi_prv(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.is_multi_prvIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.is_multi_prvIndex, value);
    }

    /**
     * Required BOOLEAN read as a primitive.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$is_top() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.is_topIndex);
    }

    /**
     * Two-phase write of the is_top column, with no null case since the type is primitive.
     */
    public void realmSet$is_top(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.is_topIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.is_topIndex, value);
    }

    /**
     * A null link returns null rather than an object; otherwise the Realm supplies a MyUser bound
     * to the linked row index, with no default values applied and no fields excluded.
     */
    public com.jw.iworker.db.model.New.MyUser realmGet$create_user() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.create_userIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.jw.iworker.db.model.New.MyUser.class, proxyState.getRow$realm().getLink(columnInfo.create_userIndex), false, Collections.<String>emptyList());
    }

    /**
     * Writes the create_user link. The construction phase is more forgiving than the later phase:
     * there, a field named in the excluded list is skipped entirely, and an unmanaged MyUser is
     * copied into this Realm instead of being rejected.
     */
    public void realmSet$create_user(com.jw.iworker.db.model.New.MyUser value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("create_user")) {
                return;
            }
            // copyToRealm gives a managed copy, and that copy, not the caller's object, is what
            // ends up linked; later changes to the caller's unmanaged object do not reach the row.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.create_userIndex);
                return;
            }

            // Only the validity and same-Realm checks remain here, since the value is managed by
            // now. The link is stored by the target row's index, which is why it must come from
            // this exact Realm instance.
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            row.getTable().setLink(columnInfo.create_userIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        // After construction an unmanaged value is refused with IllegalArgumentException rather
        // than copied in, so callers must pass a managed MyUser from this Realm, or null to clear
        // the link.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.create_userIndex);
            return;
        }
        if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.create_userIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Each proxy builds its RealmList once and then keeps returning that same instance, so callers
     * holding it see one list object per proxy.
     */
    public RealmList<com.jw.iworker.db.model.New.MyUser> realmGet$group_users() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (group_usersRealmList != null) {
            return group_usersRealmList;
        } else {
            // The list is backed by the row's link list for the group_users column, not by a copy,
            // and is tied to this proxy's Realm.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.group_usersIndex);
            group_usersRealmList = new RealmList<com.jw.iworker.db.model.New.MyUser>(com.jw.iworker.db.model.New.MyUser.class, linkView, proxyState.getRealm$realm());
            return group_usersRealmList;
        }
    }

    /**
     * Replaces the whole group_users list. During construction it honours the default-value flag
     * and the excluded-field list and converts an unmanaged list first; it then falls through to
     * the same link-writing code used after construction.
     */
    public void realmSet$group_users(RealmList<com.jw.iworker.db.model.New.MyUser> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("group_users")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.isManaged()) {
                // A new list replaces the argument so the caller's list is left as it was; null
                // items and already-managed items are kept as they are, and each other item is
                // copied in with copyToRealm, in order.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.jw.iworker.db.model.New.MyUser> original = value;
                value = new RealmList<com.jw.iworker.db.model.New.MyUser>();
                for (com.jw.iworker.db.model.New.MyUser item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both phases reach this point. Existing links are cleared first, so the call replaces
        // rather than appends: a value of [a, b] over stored [c] leaves exactly [a, b], and null
        // leaves the list empty.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.group_usersIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            // Elements are checked one by one while links are added, so if a later element fails,
            // the list has already been cleared and holds only the elements before it.
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // The link list stores row indexes, so each element contributes the index of its own
            // row in the MyUser table.
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Required BOOLEAN read as a primitive.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$disable_push() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.disable_pushIndex);
    }

    /**
     * Same default-value gate as the other primitive setters; after construction the row is
     * written directly.
     */
    public void realmSet$disable_push(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.disable_pushIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.disable_pushIndex, value);
    }

    /**
     * Stored as INTEGER and read with getLong, then narrowed to int; the setters in this class
     * only store int values, so the narrowing returns them unchanged.
     */
    @SuppressWarnings("cast")
    public int realmGet$dynamic_num() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.dynamic_numIndex);
    }

    /**
     * The int widens to long for setLong and setLong in the table, so any int, negative ones
     * included, is stored exactly.
     */
    public void realmSet$dynamic_num(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dynamic_numIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dynamic_numIndex, value);
    }

    /**
     * Same as realmGet$create_user for the managerUser column: a null link gives null, otherwise a
     * MyUser bound to the linked row.
     */
    public com.jw.iworker.db.model.New.MyUser realmGet$managerUser() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.managerUserIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.jw.iworker.db.model.New.MyUser.class, proxyState.getRow$realm().getLink(columnInfo.managerUserIndex), false, Collections.<String>emptyList());
    }

    /**
     * Mirrors realmSet$create_user for the managerUser column: during construction an unmanaged
     * value is copied in and the excluded-field list is honoured; afterwards an unmanaged value is
     * refused with IllegalArgumentException.
     */
    public void realmSet$managerUser(com.jw.iworker.db.model.New.MyUser value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("managerUser")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.managerUserIndex);
                return;
            }

            // The value is managed at this point, either from the caller or from copyToRealm
            // above, so only validity and membership of this same Realm remain to check.
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            row.getTable().setLink(columnInfo.managerUserIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        // Post-construction path: null clears the link, anything else must already be a valid
        // managed object of this Realm.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.managerUserIndex);
            return;
        }
        if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.managerUserIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Optional BOOLEAN: isNull is checked first because getBoolean returns a primitive and cannot
     * report a null cell, so null, true and false stay distinct.
     */
    public Boolean realmGet$hasChatLegacy() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.hasChatLegacyIndex)) {
            return null;
        }
        return (Boolean) proxyState.getRow$realm().getBoolean(columnInfo.hasChatLegacyIndex);
    }

    /**
     * Accepts the boxed Boolean; null writes a null cell in either phase, and a non-null value is
     * unboxed for the write.
     */
    public void realmSet$hasChatLegacy(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hasChatLegacyIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.hasChatLegacyIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hasChatLegacyIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.hasChatLegacyIndex, value);
    }

    /**
     * Optional BOOLEAN with the same null-first read as hasChatLegacy.
     */
    public Boolean realmGet$hasMention() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.hasMentionIndex)) {
            return null;
        }
        return (Boolean) proxyState.getRow$realm().getBoolean(columnInfo.hasMentionIndex);
    }

    /**
     * Same two-phase, null-aware write as realmSet$hasChatLegacy, applied to the hasMention
     * column.
     */
    public void realmSet$hasMention(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hasMentionIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.hasMentionIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hasMentionIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.hasMentionIndex, value);
    }

    /**
     * Required BOOLEAN read as a primitive.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$isLocalCreated() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isLocalCreatedIndex);
    }

    /**
     * Two-phase write of isLocalCreated with no null case since the type is primitive.
     */
    public void realmSet$isLocalCreated(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isLocalCreatedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isLocalCreatedIndex, value);
    }

    /**
     * Describes the table the proxy needs, in field order, so it can be compared with the schema
     * found in storage. The three flags after each type mark primary key, indexed and required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MyMessageGroup");
        // link_id is the primary key and indexed but not required, so a null key is allowed, as
        // the null-key lookups elsewhere rely on. The strings and the two boxed booleans are
        // optional; date, dynamic_num and the plain booleans are required.
        builder.addPersistedProperty("link_id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("profile_image_url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("message", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("date", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("is_multi_prv", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("is_top", RealmFieldType.BOOLEAN, false, false, true);
        // Link properties name their target class; OBJECT marks a to-one link and LIST marks
        // group_users as a to-many link, both pointing at MyUser.
        builder.addPersistedLinkProperty("create_user", RealmFieldType.OBJECT, "MyUser");
        builder.addPersistedLinkProperty("group_users", RealmFieldType.LIST, "MyUser");
        builder.addPersistedProperty("disable_push", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("dynamic_num", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("managerUser", RealmFieldType.OBJECT, "MyUser");
        builder.addPersistedProperty("hasChatLegacy", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("hasMention", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("isLocalCreated", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the schema built once at class load, so every caller sees the same instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds column info from the schema actually in storage, which is where the index fields get
     * their values.
     */
    public static MyMessageGroupColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MyMessageGroupColumnInfo(schemaInfo);
    }

    /**
     * Name of the backing table for this model, as used when the Realm looks it up by name.
     */
    public static String getTableName() {
        return "class_MyMessageGroup";
    }

    /**
     * Returns the shared unmodifiable list filled in the static block, in schema order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Applies a JSONObject to a managed MyMessageGroup. With update true it first looks for a row
     * with the same link_id and reuses it; otherwise, or when no row matches, it creates one. Only
     * keys present in the JSON are then written, and nested MyUser objects go through
     * MyUserRealmProxy with the same update flag.
     */
    @SuppressWarnings("cast")
    public static com.jw.iworker.db.model.New.MyMessageGroup createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Names of link fields that the JSON will set itself; they are passed at creation so
        // construction does not put default links in those columns first.
        final List<String> excludeFields = new ArrayList<String>(3);
        com.jw.iworker.db.model.New.MyMessageGroup obj = null;
        // The lookup is done only when update is true, so with update false an existing key
        // reaches createObjectInternal rather than being reused.
        if (update) {
            Table table = realm.getTable(com.jw.iworker.db.model.New.MyMessageGroup.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // A JSON null key searches for the row whose key is null, since link_id is nullable;
            // otherwise the key string is looked up in the primary-key column.
            if (json.isNull("link_id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("link_id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The proxy is built inside the context with acceptDefaultValue false, so
                // constructing it writes nothing and the existing row keeps its values until the
                // JSON fields below overwrite them; clear runs even if construction throws.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.jw.iworker.db.model.New.MyMessageGroup.class), false, Collections.<String> emptyList());
                    obj = new io.realm.MyMessageGroupRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Creation path, taken for update false or when no row matched. A link field is excluded
        // only when its key is present in the JSON; absent ones are left to whatever construction
        // writes.
        if (obj == null) {
            if (json.has("create_user")) {
                excludeFields.add("create_user");
            }
            if (json.has("group_users")) {
                excludeFields.add("group_users");
            }
            if (json.has("managerUser")) {
                excludeFields.add("managerUser");
            }
            // A missing link_id key is an error, while an explicit JSON null creates a row with a
            // null key; the true argument lets construction write default values for the
            // non-excluded fields.
            if (json.has("link_id")) {
                if (json.isNull("link_id")) {
                    obj = (io.realm.MyMessageGroupRealmProxy) realm.createObjectInternal(com.jw.iworker.db.model.New.MyMessageGroup.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.MyMessageGroupRealmProxy) realm.createObjectInternal(com.jw.iworker.db.model.New.MyMessageGroup.class, json.getString("link_id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'link_id'.");
            }
        }
        // From here on each field is applied only when its key is present, so absent keys leave a
        // reused row as it was and a new row as construction left it; strings and optional
        // booleans accept JSON null.
        if (json.has("title")) {
            if (json.isNull("title")) {
                ((MyMessageGroupRealmProxyInterface) obj).realmSet$title(null);
            } else {
                ((MyMessageGroupRealmProxyInterface) obj).realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("profile_image_url")) {
            if (json.isNull("profile_image_url")) {
                ((MyMessageGroupRealmProxyInterface) obj).realmSet$profile_image_url(null);
            } else {
                ((MyMessageGroupRealmProxyInterface) obj).realmSet$profile_image_url((String) json.getString("profile_image_url"));
            }
        }
        if (json.has("message")) {
            if (json.isNull("message")) {
                ((MyMessageGroupRealmProxyInterface) obj).realmSet$message(null);
            } else {
                ((MyMessageGroupRealmProxyInterface) obj).realmSet$message((String) json.getString("message"));
            }
        }
        // Required fields reject JSON null with IllegalArgumentException; fields handled earlier
        // in this method have already been written by then.
        if (json.has("date")) {
            if (json.isNull("date")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
            } else {
                ((MyMessageGroupRealmProxyInterface) obj).realmSet$date((double) json.getDouble("date"));
            }
        }
        if (json.has("is_multi_prv")) {
            if (json.isNull("is_multi_prv")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_multi_prv' to null.");
            } else {
                ((MyMessageGroupRealmProxyInterface) obj).realmSet$is_multi_prv((boolean) json.getBoolean("is_multi_prv"));
            }
        }
        if (json.has("is_top")) {
            if (json.isNull("is_top")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_top' to null.");
            } else {
                ((MyMessageGroupRealmProxyInterface) obj).realmSet$is_top((boolean) json.getBoolean("is_top"));
            }
        }
        // The nested object is created or updated through MyUserRealmProxy with the same update
        // flag, and the managed result is then linked; JSON null clears the link.
        if (json.has("create_user")) {
            if (json.isNull("create_user")) {
                ((MyMessageGroupRealmProxyInterface) obj).realmSet$create_user(null);
            } else {
                com.jw.iworker.db.model.New.MyUser createUserObj = io.realm.MyUserRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("create_user"), update);
                ((MyMessageGroupRealmProxyInterface) obj).realmSet$create_user(createUserObj);
            }
        }
        // A JSON array replaces the list: it is cleared, then each element is created or updated
        // in array order and appended, so a two-element array leaves exactly two links even if the
        // row had five. JSON null goes through realmSet$group_users and empties the list.
        if (json.has("group_users")) {
            if (json.isNull("group_users")) {
                ((MyMessageGroupRealmProxyInterface) obj).realmSet$group_users(null);
            } else {
                ((MyMessageGroupRealmProxyInterface) obj).realmGet$group_users().clear();
                JSONArray array = json.getJSONArray("group_users");
                for (int i = 0; i < array.length(); i++) {
                    com.jw.iworker.db.model.New.MyUser item = io.realm.MyUserRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((MyMessageGroupRealmProxyInterface) obj).realmGet$group_users().add(item);
                }
            }
        }
        if (json.has("disable_push")) {
            if (json.isNull("disable_push")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'disable_push' to null.");
            } else {
                ((MyMessageGroupRealmProxyInterface) obj).realmSet$disable_push((boolean) json.getBoolean("disable_push"));
            }
        }
        // getInt reads the number as an int before it is stored; JSON null is refused because the
        // column is required.
        if (json.has("dynamic_num")) {
            if (json.isNull("dynamic_num")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dynamic_num' to null.");
            } else {
                ((MyMessageGroupRealmProxyInterface) obj).realmSet$dynamic_num((int) json.getInt("dynamic_num"));
            }
        }
        // Same handling as create_user for the managerUser link.
        if (json.has("managerUser")) {
            if (json.isNull("managerUser")) {
                ((MyMessageGroupRealmProxyInterface) obj).realmSet$managerUser(null);
            } else {
                com.jw.iworker.db.model.New.MyUser managerUserObj = io.realm.MyUserRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("managerUser"), update);
                ((MyMessageGroupRealmProxyInterface) obj).realmSet$managerUser(managerUserObj);
            }
        }
        // Optional boolean: JSON null stores null, otherwise the parsed boolean is boxed and
        // written.
        if (json.has("hasChatLegacy")) {
            if (json.isNull("hasChatLegacy")) {
                ((MyMessageGroupRealmProxyInterface) obj).realmSet$hasChatLegacy(null);
            } else {
                ((MyMessageGroupRealmProxyInterface) obj).realmSet$hasChatLegacy((boolean) json.getBoolean("hasChatLegacy"));
            }
        }
        if (json.has("hasMention")) {
            if (json.isNull("hasMention")) {
                ((MyMessageGroupRealmProxyInterface) obj).realmSet$hasMention(null);
            } else {
                ((MyMessageGroupRealmProxyInterface) obj).realmSet$hasMention((boolean) json.getBoolean("hasMention"));
            }
        }
        // Last required field; like the others, JSON null throws only after the earlier keys have
        // been written.
        if (json.has("isLocalCreated")) {
            if (json.isNull("isLocalCreated")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isLocalCreated' to null.");
            } else {
                ((MyMessageGroupRealmProxyInterface) obj).realmSet$isLocalCreated((boolean) json.getBoolean("isLocalCreated"));
            }
        }
        // The result is the same proxy, whether it was found by key or created in this call.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged MyMessageGroup and copies it in with
     * copyToRealm at the end. Unlike the JSONObject variant it never looks up an existing row and
     * takes no update flag. Names can arrive in any order and unknown ones are skipped.
     */
    @SuppressWarnings("cast")
    public static com.jw.iworker.db.model.New.MyMessageGroup createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final com.jw.iworker.db.model.New.MyMessageGroup obj = new com.jw.iworker.db.model.New.MyMessageGroup();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("link_id")) {
                // peek decides the branch without consuming the value; on null, skipValue consumes
                // the null token so the reader is left on the next name.
                if (reader.peek() != JsonToken.NULL) {
                    ((MyMessageGroupRealmProxyInterface) obj).realmSet$link_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((MyMessageGroupRealmProxyInterface) obj).realmSet$link_id(null);
                }
                // Set for both a string and a null key, so only a missing name fails, and that
                // check runs once the whole object has been read.
                jsonHasPrimaryKey = true;
            } else if (name.equals("title")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((MyMessageGroupRealmProxyInterface) obj).realmSet$title((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((MyMessageGroupRealmProxyInterface) obj).realmSet$title(null);
                }
            } else if (name.equals("profile_image_url")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((MyMessageGroupRealmProxyInterface) obj).realmSet$profile_image_url((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((MyMessageGroupRealmProxyInterface) obj).realmSet$profile_image_url(null);
                }
            } else if (name.equals("message")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((MyMessageGroupRealmProxyInterface) obj).realmSet$message((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((MyMessageGroupRealmProxyInterface) obj).realmSet$message(null);
                }
            } else if (name.equals("date")) {
                // Non-nullable fields still consume the null token before throwing, so the reader
                // is positioned past the value when the exception leaves.
                if (reader.peek() != JsonToken.NULL) {
                    ((MyMessageGroupRealmProxyInterface) obj).realmSet$date((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
                }
            } else if (name.equals("is_multi_prv")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((MyMessageGroupRealmProxyInterface) obj).realmSet$is_multi_prv((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_multi_prv' to null.");
                }
            } else if (name.equals("is_top")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((MyMessageGroupRealmProxyInterface) obj).realmSet$is_top((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_top' to null.");
                }
            } else if (name.equals("create_user")) {
                // A non-null value is read in full from the same reader by
                // MyUserRealmProxy.createUsingJsonStream, leaving the reader after the nested
                // object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MyMessageGroupRealmProxyInterface) obj).realmSet$create_user(null);
                } else {
                    com.jw.iworker.db.model.New.MyUser createUserObj = io.realm.MyUserRealmProxy.createUsingJsonStream(realm, reader);
                    ((MyMessageGroupRealmProxyInterface) obj).realmSet$create_user(createUserObj);
                }
            } else if (name.equals("group_users")) {
                // A fresh list is set before the array is read, so elements are appended to it in
                // array order; JSON null stores null instead of an empty list.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MyMessageGroupRealmProxyInterface) obj).realmSet$group_users(null);
                } else {
                    ((MyMessageGroupRealmProxyInterface) obj).realmSet$group_users(new RealmList<com.jw.iworker.db.model.New.MyUser>());
                    // Each array element is a nested object read through MyUserRealmProxy until
                    // hasNext reports the end of the array.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.jw.iworker.db.model.New.MyUser item = io.realm.MyUserRealmProxy.createUsingJsonStream(realm, reader);
                        ((MyMessageGroupRealmProxyInterface) obj).realmGet$group_users().add(item);
                    }
                    // Closes the array so the outer loop continues with the next name.
                    reader.endArray();
                }
            } else if (name.equals("disable_push")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((MyMessageGroupRealmProxyInterface) obj).realmSet$disable_push((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'disable_push' to null.");
                }
            } else if (name.equals("dynamic_num")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((MyMessageGroupRealmProxyInterface) obj).realmSet$dynamic_num((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dynamic_num' to null.");
                }
            } else if (name.equals("managerUser")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MyMessageGroupRealmProxyInterface) obj).realmSet$managerUser(null);
                } else {
                    com.jw.iworker.db.model.New.MyUser managerUserObj = io.realm.MyUserRealmProxy.createUsingJsonStream(realm, reader);
                    ((MyMessageGroupRealmProxyInterface) obj).realmSet$managerUser(managerUserObj);
                }
            } else if (name.equals("hasChatLegacy")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((MyMessageGroupRealmProxyInterface) obj).realmSet$hasChatLegacy((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    ((MyMessageGroupRealmProxyInterface) obj).realmSet$hasChatLegacy(null);
                }
            } else if (name.equals("hasMention")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((MyMessageGroupRealmProxyInterface) obj).realmSet$hasMention((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    ((MyMessageGroupRealmProxyInterface) obj).realmSet$hasMention(null);
                }
            } else if (name.equals("isLocalCreated")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((MyMessageGroupRealmProxyInterface) obj).realmSet$isLocalCreated((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isLocalCreated' to null.");
                }
            } else {
                // Unrecognised names have their whole value skipped, nested objects and arrays
                // included, so extra JSON keys are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check comes after endObject, so an object without link_id is read to its end
        // before the exception.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'link_id'.");
        }
        // Copying here means the whole graph built above, links included, is written through
        // copyToRealm in one call.
        return realm.copyToRealm(obj);
    }

    /**
     * Turns an object into a managed MyMessageGroup. Managed objects from the same Realm path come
     * back unchanged, cached results are reused, and with update true an existing row with the
     * same key is updated through update; everything else is created by copy.
     */
    public static com.jw.iworker.db.model.New.MyMessageGroup copyOrUpdate(Realm realm, com.jw.iworker.db.model.New.MyMessageGroup object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // An object managed by a Realm on another thread is refused, and one managed by a Realm
        // with the same path is returned as it is, with no copy.
        if (object instanceof RealmObjectProxy) {
            BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null && otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed proxies within one copy operation, so an object
        // reached twice, for example through two links, yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.jw.iworker.db.model.New.MyMessageGroup) cachedRealmObject;
        } else {
            com.jw.iworker.db.model.New.MyMessageGroup realmObject = null;
            boolean canUpdate = update;
            // With update true the primary key decides between updating an existing row and
            // creating a new one; null keys are matched with findFirstNull.
            if (canUpdate) {
                Table table = realm.getTable(com.jw.iworker.db.model.New.MyMessageGroup.class);
                long pkColumnIndex = table.getPrimaryKey();
                String value = ((MyMessageGroupRealmProxyInterface) object).realmGet$link_id();
                long rowIndex = Table.NO_MATCH;
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                // No row has this key, so the call falls through to copy, which creates one.
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // acceptDefaultValue false means building this proxy writes nothing to the
                        // found row; update then overwrites the fields from the source object.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.jw.iworker.db.model.New.MyMessageGroup.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.MyMessageGroupRealmProxy();
                        // Cached before update runs, so a link that leads back to this object
                        // resolves to this proxy instead of recursing again.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // canUpdate is true only when update was requested and a row was found.
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row keyed by the source object's link_id and copies every other field
     * into it, recursing into MyUserRealmProxy.copyOrUpdate for links not yet in the cache; the
     * update flag is passed on to those nested calls.
     */
    public static com.jw.iworker.db.model.New.MyMessageGroup copy(Realm realm, com.jw.iworker.db.model.New.MyMessageGroup newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.jw.iworker.db.model.New.MyMessageGroup) cachedRealmObject;
        } else {
            // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
            com.jw.iworker.db.model.New.MyMessageGroup realmObject = realm.createObjectInternal(com.jw.iworker.db.model.New.MyMessageGroup.class, ((MyMessageGroupRealmProxyInterface) newObject).realmGet$link_id(), false, Collections.<String>emptyList());
            // Registering the new row before any link is copied lets cycles, such as a MyUser that
            // links back to this group through the cache, end on this proxy instead of copying it
            // again.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$title(((MyMessageGroupRealmProxyInterface) newObject).realmGet$title());
            ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$profile_image_url(((MyMessageGroupRealmProxyInterface) newObject).realmGet$profile_image_url());
            ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$message(((MyMessageGroupRealmProxyInterface) newObject).realmGet$message());
            ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$date(((MyMessageGroupRealmProxyInterface) newObject).realmGet$date());
            ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$is_multi_prv(((MyMessageGroupRealmProxyInterface) newObject).realmGet$is_multi_prv());
            ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$is_top(((MyMessageGroupRealmProxyInterface) newObject).realmGet$is_top());

            // A linked MyUser already handled in this operation reuses its cached managed proxy;
            // otherwise it is copied or updated first and the managed result is linked.
            com.jw.iworker.db.model.New.MyUser create_userObj = ((MyMessageGroupRealmProxyInterface) newObject).realmGet$create_user();
            if (create_userObj == null) {
                ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$create_user(null);
            } else {
                com.jw.iworker.db.model.New.MyUser cachecreate_user = (com.jw.iworker.db.model.New.MyUser) cache.get(create_userObj);
                if (cachecreate_user != null) {
                    ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$create_user(cachecreate_user);
                } else {
                    ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$create_user(io.realm.MyUserRealmProxy.copyOrUpdate(realm, create_userObj, update, cache));
                }
            }

            // A null source list leaves the new row's list as created; otherwise it is cleared and
            // refilled in source order, each element from the cache or a recursive copyOrUpdate.
            RealmList<com.jw.iworker.db.model.New.MyUser> group_usersList = ((MyMessageGroupRealmProxyInterface) newObject).realmGet$group_users();
            if (group_usersList != null) {
                RealmList<com.jw.iworker.db.model.New.MyUser> group_usersRealmList = ((MyMessageGroupRealmProxyInterface) realmObject).realmGet$group_users();
                group_usersRealmList.clear();
                for (int i = 0; i < group_usersList.size(); i++) {
                    com.jw.iworker.db.model.New.MyUser group_usersItem = group_usersList.get(i);
                    com.jw.iworker.db.model.New.MyUser cachegroup_users = (com.jw.iworker.db.model.New.MyUser) cache.get(group_usersItem);
                    if (cachegroup_users != null) {
                        group_usersRealmList.add(cachegroup_users);
                    } else {
                        group_usersRealmList.add(io.realm.MyUserRealmProxy.copyOrUpdate(realm, group_usersItem, update, cache));
                    }
                }
            }

            ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$disable_push(((MyMessageGroupRealmProxyInterface) newObject).realmGet$disable_push());
            ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$dynamic_num(((MyMessageGroupRealmProxyInterface) newObject).realmGet$dynamic_num());

            // Same cache-then-copyOrUpdate handling as create_user, for managerUser.
            com.jw.iworker.db.model.New.MyUser managerUserObj = ((MyMessageGroupRealmProxyInterface) newObject).realmGet$managerUser();
            if (managerUserObj == null) {
                ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$managerUser(null);
            } else {
                com.jw.iworker.db.model.New.MyUser cachemanagerUser = (com.jw.iworker.db.model.New.MyUser) cache.get(managerUserObj);
                if (cachemanagerUser != null) {
                    ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$managerUser(cachemanagerUser);
                } else {
                    ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$managerUser(io.realm.MyUserRealmProxy.copyOrUpdate(realm, managerUserObj, update, cache));
                }
            }

            ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$hasChatLegacy(((MyMessageGroupRealmProxyInterface) newObject).realmGet$hasChatLegacy());
            ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$hasMention(((MyMessageGroupRealmProxyInterface) newObject).realmGet$hasMention());
            ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$isLocalCreated(((MyMessageGroupRealmProxyInterface) newObject).realmGet$isLocalCreated());
            // The returned proxy is the one stored in the cache for newObject.
            return realmObject;
        }
    }

    /**
     * Writes one object as a new row through native table calls and returns the row index; links
     * are inserted recursively through MyUserRealmProxy.insert. Unlike insertOrUpdate it refuses a
     * key that already exists.
     */
    public static long insert(Realm realm, com.jw.iworker.db.model.New.MyMessageGroup object, Map<RealmModel,Long> cache) {
        // An object already managed by a Realm with the same path is not written again; its
        // existing row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.jw.iworker.db.model.New.MyMessageGroup.class);
        long tableNativePtr = table.getNativePtr();
        MyMessageGroupColumnInfo columnInfo = (MyMessageGroupColumnInfo) realm.getSchema().getColumnInfo(com.jw.iworker.db.model.New.MyMessageGroup.class);
        long pkColumnIndex = table.getPrimaryKey();
        // The key is read through the model accessor, so this works for both plain objects and
        // proxies from another Realm.
        String primaryKeyValue = ((MyMessageGroupRealmProxyInterface) object).realmGet$link_id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Creating a row is the only outcome: a key already present goes to
        // throwDuplicatePrimaryKeyException. A null key matches a row with a null key, so two
        // objects with null link_id cannot both be inserted.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before links are followed, so a MyUser chain that leads back to this object
        // finds its row index in the cache.
        cache.put(object, rowIndex);
        // Nullable columns are written only when the value is non-null; the row was just created,
        // so a skipped column keeps whatever the new row holds.
        String realmGet$title = ((MyMessageGroupRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        }
        String realmGet$profile_image_url = ((MyMessageGroupRealmProxyInterface) object).realmGet$profile_image_url();
        if (realmGet$profile_image_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.profile_image_urlIndex, rowIndex, realmGet$profile_image_url, false);
        }
        String realmGet$message = ((MyMessageGroupRealmProxyInterface) object).realmGet$message();
        if (realmGet$message != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageIndex, rowIndex, realmGet$message, false);
        }
        // Required primitives are always written. The trailing false clears the default-value flag
        // that the construction-phase setters set to true.
        Table.nativeSetDouble(tableNativePtr, columnInfo.dateIndex, rowIndex, ((MyMessageGroupRealmProxyInterface) object).realmGet$date(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_multi_prvIndex, rowIndex, ((MyMessageGroupRealmProxyInterface) object).realmGet$is_multi_prv(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_topIndex, rowIndex, ((MyMessageGroupRealmProxyInterface) object).realmGet$is_top(), false);

        // A linked MyUser seen earlier in this operation reuses its cached row index; otherwise it
        // is inserted first, recursively, and the returned index is linked.
        com.jw.iworker.db.model.New.MyUser create_userObj = ((MyMessageGroupRealmProxyInterface) object).realmGet$create_user();
        if (create_userObj != null) {
            Long cachecreate_user = cache.get(create_userObj);
            if (cachecreate_user == null) {
                cachecreate_user = io.realm.MyUserRealmProxy.insert(realm, create_userObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.create_userIndex, rowIndex, cachecreate_user, false);
        }

        // Items are appended to the new row's link list in iteration order; an item repeated in
        // the list is inserted once because of the cache but linked at each position.
        RealmList<com.jw.iworker.db.model.New.MyUser> group_usersList = ((MyMessageGroupRealmProxyInterface) object).realmGet$group_users();
        if (group_usersList != null) {
            long group_usersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.group_usersIndex, rowIndex);
            for (com.jw.iworker.db.model.New.MyUser group_usersItem : group_usersList) {
                Long cachegroup_users = cache.get(group_usersItem);
                if (cachegroup_users == null) {
                    cachegroup_users = io.realm.MyUserRealmProxy.insert(realm, group_usersItem, cache);
                }
                LinkView.nativeAdd(group_usersNativeLinkViewPtr, cachegroup_users);
            }
        }

        // Required disable_push and dynamic_num are always written; the int widens to long for
        // nativeSetLong.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.disable_pushIndex, rowIndex, ((MyMessageGroupRealmProxyInterface) object).realmGet$disable_push(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.dynamic_numIndex, rowIndex, ((MyMessageGroupRealmProxyInterface) object).realmGet$dynamic_num(), false);

        // Same cache-then-insert handling as create_user, for the managerUser link.
        com.jw.iworker.db.model.New.MyUser managerUserObj = ((MyMessageGroupRealmProxyInterface) object).realmGet$managerUser();
        if (managerUserObj != null) {
            Long cachemanagerUser = cache.get(managerUserObj);
            if (cachemanagerUser == null) {
                cachemanagerUser = io.realm.MyUserRealmProxy.insert(realm, managerUserObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.managerUserIndex, rowIndex, cachemanagerUser, false);
        }

        // The boxed booleans are written only when non-null, leaving the new row's column unset
        // otherwise.
        Boolean realmGet$hasChatLegacy = ((MyMessageGroupRealmProxyInterface) object).realmGet$hasChatLegacy();
        if (realmGet$hasChatLegacy != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasChatLegacyIndex, rowIndex, realmGet$hasChatLegacy, false);
        }
        Boolean realmGet$hasMention = ((MyMessageGroupRealmProxyInterface) object).realmGet$hasMention();
        if (realmGet$hasMention != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasMentionIndex, rowIndex, realmGet$hasMention, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isLocalCreatedIndex, rowIndex, ((MyMessageGroupRealmProxyInterface) object).realmGet$isLocalCreated(), false);
        // The same index was stored in the cache, so later links to this object resolve to it.
        return rowIndex;
    }

    /**
     * Batch form of insert: the table pointer, column info and key column are looked up once, then
     * each object is written as in the single-object version, throwing on a key that already
     * exists.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.jw.iworker.db.model.New.MyMessageGroup.class);
        long tableNativePtr = table.getNativePtr();
        MyMessageGroupColumnInfo columnInfo = (MyMessageGroupColumnInfo) realm.getSchema().getColumnInfo(com.jw.iworker.db.model.New.MyMessageGroup.class);
        long pkColumnIndex = table.getPrimaryKey();
        com.jw.iworker.db.model.New.MyMessageGroup object = null;
        while (objects.hasNext()) {
            object = (com.jw.iworker.db.model.New.MyMessageGroup) objects.next();
            // Objects already in the cache were written earlier in this operation, possibly as a
            // link target, and are skipped whole.
            if(!cache.containsKey(object)) {
                // Managed objects of a Realm with the same path are recorded with their own row
                // index and not written again.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((MyMessageGroupRealmProxyInterface) object).realmGet$link_id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // As in single insert, only a missing key leads to a new row; a key already in the
                // table throws.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Recorded before links are followed so cycles back to this object resolve from
                // the cache.
                cache.put(object, rowIndex);
                String realmGet$title = ((MyMessageGroupRealmProxyInterface) object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                }
                String realmGet$profile_image_url = ((MyMessageGroupRealmProxyInterface) object).realmGet$profile_image_url();
                if (realmGet$profile_image_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.profile_image_urlIndex, rowIndex, realmGet$profile_image_url, false);
                }
                String realmGet$message = ((MyMessageGroupRealmProxyInterface) object).realmGet$message();
                if (realmGet$message != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.messageIndex, rowIndex, realmGet$message, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.dateIndex, rowIndex, ((MyMessageGroupRealmProxyInterface) object).realmGet$date(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_multi_prvIndex, rowIndex, ((MyMessageGroupRealmProxyInterface) object).realmGet$is_multi_prv(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_topIndex, rowIndex, ((MyMessageGroupRealmProxyInterface) object).realmGet$is_top(), false);

                // Linked MyUser objects come from the cache or are inserted first, sharing the
                // cache with the rest of the batch.
                com.jw.iworker.db.model.New.MyUser create_userObj = ((MyMessageGroupRealmProxyInterface) object).realmGet$create_user();
                if (create_userObj != null) {
                    Long cachecreate_user = cache.get(create_userObj);
                    if (cachecreate_user == null) {
                        cachecreate_user = io.realm.MyUserRealmProxy.insert(realm, create_userObj, cache);
                    }
                    table.setLink(columnInfo.create_userIndex, rowIndex, cachecreate_user, false);
                }

                // The new row's link list is filled in iteration order; each distinct item is
                // inserted once.
                RealmList<com.jw.iworker.db.model.New.MyUser> group_usersList = ((MyMessageGroupRealmProxyInterface) object).realmGet$group_users();
                if (group_usersList != null) {
                    long group_usersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.group_usersIndex, rowIndex);
                    for (com.jw.iworker.db.model.New.MyUser group_usersItem : group_usersList) {
                        Long cachegroup_users = cache.get(group_usersItem);
                        if (cachegroup_users == null) {
                            cachegroup_users = io.realm.MyUserRealmProxy.insert(realm, group_usersItem, cache);
                        }
                        LinkView.nativeAdd(group_usersNativeLinkViewPtr, cachegroup_users);
                    }
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.disable_pushIndex, rowIndex, ((MyMessageGroupRealmProxyInterface) object).realmGet$disable_push(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.dynamic_numIndex, rowIndex, ((MyMessageGroupRealmProxyInterface) object).realmGet$dynamic_num(), false);

                // Same handling for managerUser; a null link is left unset on the new row.
                com.jw.iworker.db.model.New.MyUser managerUserObj = ((MyMessageGroupRealmProxyInterface) object).realmGet$managerUser();
                if (managerUserObj != null) {
                    Long cachemanagerUser = cache.get(managerUserObj);
                    if (cachemanagerUser == null) {
                        cachemanagerUser = io.realm.MyUserRealmProxy.insert(realm, managerUserObj, cache);
                    }
                    table.setLink(columnInfo.managerUserIndex, rowIndex, cachemanagerUser, false);
                }

                // Boxed booleans are written only when non-null.
                Boolean realmGet$hasChatLegacy = ((MyMessageGroupRealmProxyInterface) object).realmGet$hasChatLegacy();
                if (realmGet$hasChatLegacy != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasChatLegacyIndex, rowIndex, realmGet$hasChatLegacy, false);
                }
                Boolean realmGet$hasMention = ((MyMessageGroupRealmProxyInterface) object).realmGet$hasMention();
                if (realmGet$hasMention != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasMentionIndex, rowIndex, realmGet$hasMention, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isLocalCreatedIndex, rowIndex, ((MyMessageGroupRealmProxyInterface) object).realmGet$isLocalCreated(), false);
            }
        }
    }

    /**
     * Writes one object as a row, reusing the row with the same key if there is one, and returns
     * the row index. Unlike insert, every column is written, with explicit nulls and cleared
     * links, so the row ends up matching the object exactly.
     */
    public static long insertOrUpdate(Realm realm, com.jw.iworker.db.model.New.MyMessageGroup object, Map<RealmModel,Long> cache) {
        // Managed objects of a Realm with the same path are not written; their row index is
        // returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.jw.iworker.db.model.New.MyMessageGroup.class);
        long tableNativePtr = table.getNativePtr();
        MyMessageGroupColumnInfo columnInfo = (MyMessageGroupColumnInfo) realm.getSchema().getColumnInfo(com.jw.iworker.db.model.New.MyMessageGroup.class);
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((MyMessageGroupRealmProxyInterface) object).realmGet$link_id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A matching key reuses that row rather than throwing as insert does; only a missing key
        // creates a new row.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyValue);
        }
        // Cached before links are followed, so cycles end on this row.
        cache.put(object, rowIndex);
        // Every column is written, nulls included, so an updated row keeps none of its earlier
        // values; a stored title becomes null when the object's title is null.
        String realmGet$title = ((MyMessageGroupRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        String realmGet$profile_image_url = ((MyMessageGroupRealmProxyInterface) object).realmGet$profile_image_url();
        if (realmGet$profile_image_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.profile_image_urlIndex, rowIndex, realmGet$profile_image_url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.profile_image_urlIndex, rowIndex, false);
        }
        String realmGet$message = ((MyMessageGroupRealmProxyInterface) object).realmGet$message();
        if (realmGet$message != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageIndex, rowIndex, realmGet$message, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.dateIndex, rowIndex, ((MyMessageGroupRealmProxyInterface) object).realmGet$date(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_multi_prvIndex, rowIndex, ((MyMessageGroupRealmProxyInterface) object).realmGet$is_multi_prv(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_topIndex, rowIndex, ((MyMessageGroupRealmProxyInterface) object).realmGet$is_top(), false);

        // A null link is cleared with nativeNullifyLink rather than skipped, so an existing row
        // loses its old create_user link.
        com.jw.iworker.db.model.New.MyUser create_userObj = ((MyMessageGroupRealmProxyInterface) object).realmGet$create_user();
        if (create_userObj != null) {
            Long cachecreate_user = cache.get(create_userObj);
            if (cachecreate_user == null) {
                // Nested objects use insertOrUpdate too, so a linked MyUser with an existing key
                // is updated rather than duplicated.
                cachecreate_user = io.realm.MyUserRealmProxy.insertOrUpdate(realm, create_userObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.create_userIndex, rowIndex, cachecreate_user, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.create_userIndex, rowIndex);
        }

        // The list is cleared before the null check, so a null source list leaves the stored list
        // empty, and a non-null one replaces it in iteration order.
        long group_usersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.group_usersIndex, rowIndex);
        LinkView.nativeClear(group_usersNativeLinkViewPtr);
        RealmList<com.jw.iworker.db.model.New.MyUser> group_usersList = ((MyMessageGroupRealmProxyInterface) object).realmGet$group_users();
        if (group_usersList != null) {
            for (com.jw.iworker.db.model.New.MyUser group_usersItem : group_usersList) {
                Long cachegroup_users = cache.get(group_usersItem);
                if (cachegroup_users == null) {
                    cachegroup_users = io.realm.MyUserRealmProxy.insertOrUpdate(realm, group_usersItem, cache);
                }
                LinkView.nativeAdd(group_usersNativeLinkViewPtr, cachegroup_users);
            }
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.disable_pushIndex, rowIndex, ((MyMessageGroupRealmProxyInterface) object).realmGet$disable_push(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.dynamic_numIndex, rowIndex, ((MyMessageGroupRealmProxyInterface) object).realmGet$dynamic_num(), false);

        // Same set-or-nullify handling as create_user, for the managerUser link.
        com.jw.iworker.db.model.New.MyUser managerUserObj = ((MyMessageGroupRealmProxyInterface) object).realmGet$managerUser();
        if (managerUserObj != null) {
            Long cachemanagerUser = cache.get(managerUserObj);
            if (cachemanagerUser == null) {
                cachemanagerUser = io.realm.MyUserRealmProxy.insertOrUpdate(realm, managerUserObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.managerUserIndex, rowIndex, cachemanagerUser, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.managerUserIndex, rowIndex);
        }

        // Optional booleans write an explicit null when the value is null, overwriting any earlier
        // value.
        Boolean realmGet$hasChatLegacy = ((MyMessageGroupRealmProxyInterface) object).realmGet$hasChatLegacy();
        if (realmGet$hasChatLegacy != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasChatLegacyIndex, rowIndex, realmGet$hasChatLegacy, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hasChatLegacyIndex, rowIndex, false);
        }
        Boolean realmGet$hasMention = ((MyMessageGroupRealmProxyInterface) object).realmGet$hasMention();
        if (realmGet$hasMention != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasMentionIndex, rowIndex, realmGet$hasMention, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hasMentionIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isLocalCreatedIndex, rowIndex, ((MyMessageGroupRealmProxyInterface) object).realmGet$isLocalCreated(), false);
        // The same index was stored in the cache for later links to this object.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: lookups are hoisted out of the loop, and each object not
     * already cached is written over the row with its key, or a new one, with every column set.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.jw.iworker.db.model.New.MyMessageGroup.class);
        long tableNativePtr = table.getNativePtr();
        MyMessageGroupColumnInfo columnInfo = (MyMessageGroupColumnInfo) realm.getSchema().getColumnInfo(com.jw.iworker.db.model.New.MyMessageGroup.class);
        long pkColumnIndex = table.getPrimaryKey();
        com.jw.iworker.db.model.New.MyMessageGroup object = null;
        while (objects.hasNext()) {
            object = (com.jw.iworker.db.model.New.MyMessageGroup) objects.next();
            // An object already in the cache was written earlier in this operation, as a batch
            // member or a link target, and is skipped.
            if(!cache.containsKey(object)) {
                // Managed objects of a Realm with the same path are only recorded in the cache
                // with their row index.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((MyMessageGroupRealmProxyInterface) object).realmGet$link_id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // Existing keys are reused, so duplicate keys within the batch map to one row,
                // with the later object's values winning.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyValue);
                }
                // Cached before links so cycles resolve to this row.
                cache.put(object, rowIndex);
                // Nullable strings write an explicit null when absent, so values from an earlier
                // write of this row do not survive.
                String realmGet$title = ((MyMessageGroupRealmProxyInterface) object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
                }
                String realmGet$profile_image_url = ((MyMessageGroupRealmProxyInterface) object).realmGet$profile_image_url();
                if (realmGet$profile_image_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.profile_image_urlIndex, rowIndex, realmGet$profile_image_url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.profile_image_urlIndex, rowIndex, false);
                }
                String realmGet$message = ((MyMessageGroupRealmProxyInterface) object).realmGet$message();
                if (realmGet$message != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.messageIndex, rowIndex, realmGet$message, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.messageIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.dateIndex, rowIndex, ((MyMessageGroupRealmProxyInterface) object).realmGet$date(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_multi_prvIndex, rowIndex, ((MyMessageGroupRealmProxyInterface) object).realmGet$is_multi_prv(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_topIndex, rowIndex, ((MyMessageGroupRealmProxyInterface) object).realmGet$is_top(), false);

                // A null create_user clears the link on the reused row.
                com.jw.iworker.db.model.New.MyUser create_userObj = ((MyMessageGroupRealmProxyInterface) object).realmGet$create_user();
                if (create_userObj != null) {
                    Long cachecreate_user = cache.get(create_userObj);
                    if (cachecreate_user == null) {
                        cachecreate_user = io.realm.MyUserRealmProxy.insertOrUpdate(realm, create_userObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.create_userIndex, rowIndex, cachecreate_user, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.create_userIndex, rowIndex);
                }

                // Cleared before the null check, so a null source list empties the stored list.
                long group_usersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.group_usersIndex, rowIndex);
                LinkView.nativeClear(group_usersNativeLinkViewPtr);
                RealmList<com.jw.iworker.db.model.New.MyUser> group_usersList = ((MyMessageGroupRealmProxyInterface) object).realmGet$group_users();
                if (group_usersList != null) {
                    for (com.jw.iworker.db.model.New.MyUser group_usersItem : group_usersList) {
                        Long cachegroup_users = cache.get(group_usersItem);
                        if (cachegroup_users == null) {
                            cachegroup_users = io.realm.MyUserRealmProxy.insertOrUpdate(realm, group_usersItem, cache);
                        }
                        LinkView.nativeAdd(group_usersNativeLinkViewPtr, cachegroup_users);
                    }
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.disable_pushIndex, rowIndex, ((MyMessageGroupRealmProxyInterface) object).realmGet$disable_push(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.dynamic_numIndex, rowIndex, ((MyMessageGroupRealmProxyInterface) object).realmGet$dynamic_num(), false);

                // Same set-or-nullify handling for managerUser.
                com.jw.iworker.db.model.New.MyUser managerUserObj = ((MyMessageGroupRealmProxyInterface) object).realmGet$managerUser();
                if (managerUserObj != null) {
                    Long cachemanagerUser = cache.get(managerUserObj);
                    if (cachemanagerUser == null) {
                        cachemanagerUser = io.realm.MyUserRealmProxy.insertOrUpdate(realm, managerUserObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.managerUserIndex, rowIndex, cachemanagerUser, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.managerUserIndex, rowIndex);
                }

                // Optional booleans get an explicit null when the value is null.
                Boolean realmGet$hasChatLegacy = ((MyMessageGroupRealmProxyInterface) object).realmGet$hasChatLegacy();
                if (realmGet$hasChatLegacy != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasChatLegacyIndex, rowIndex, realmGet$hasChatLegacy, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hasChatLegacyIndex, rowIndex, false);
                }
                Boolean realmGet$hasMention = ((MyMessageGroupRealmProxyInterface) object).realmGet$hasMention();
                if (realmGet$hasMention != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasMentionIndex, rowIndex, realmGet$hasMention, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hasMentionIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isLocalCreatedIndex, rowIndex, ((MyMessageGroupRealmProxyInterface) object).realmGet$isLocalCreated(), false);
            }
        }
    }

    /**
     * Builds a plain MyMessageGroup from a managed one, copying scalar fields and following links
     * to at most maxDepth levels. The cache holds each managed object's copy and the shallowest
     * depth it was filled at, so shared and cyclic links reuse one copy.
     */
    public static com.jw.iworker.db.model.New.MyMessageGroup createDetachedCopy(com.jw.iworker.db.model.New.MyMessageGroup realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A depth above maxDepth or a null object yields null, which is how links past the limit
        // end up null in the copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Worked case with maxDepth 3: an object first met at depth 2 is cached with minDepth 2;
        // met again at depth 1, 1 is below 2, so the same copy is refilled and minDepth becomes 1,
        // giving its links one more level. A later visit at depth 2 or deeper returns the cached
        // copy unchanged.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.jw.iworker.db.model.New.MyMessageGroup unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.jw.iworker.db.model.New.MyMessageGroup) cachedObject.object;
            } else {
                unmanagedObject = (com.jw.iworker.db.model.New.MyMessageGroup) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // Cached before the fields are filled, so a link cycle that leads back here returns
            // this copy instead of recursing without end.
            unmanagedObject = new com.jw.iworker.db.model.New.MyMessageGroup();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((MyMessageGroupRealmProxyInterface) unmanagedObject).realmSet$link_id(((MyMessageGroupRealmProxyInterface) realmObject).realmGet$link_id());
        ((MyMessageGroupRealmProxyInterface) unmanagedObject).realmSet$title(((MyMessageGroupRealmProxyInterface) realmObject).realmGet$title());
        ((MyMessageGroupRealmProxyInterface) unmanagedObject).realmSet$profile_image_url(((MyMessageGroupRealmProxyInterface) realmObject).realmGet$profile_image_url());
        ((MyMessageGroupRealmProxyInterface) unmanagedObject).realmSet$message(((MyMessageGroupRealmProxyInterface) realmObject).realmGet$message());
        ((MyMessageGroupRealmProxyInterface) unmanagedObject).realmSet$date(((MyMessageGroupRealmProxyInterface) realmObject).realmGet$date());
        ((MyMessageGroupRealmProxyInterface) unmanagedObject).realmSet$is_multi_prv(((MyMessageGroupRealmProxyInterface) realmObject).realmGet$is_multi_prv());
        ((MyMessageGroupRealmProxyInterface) unmanagedObject).realmSet$is_top(((MyMessageGroupRealmProxyInterface) realmObject).realmGet$is_top());

        // Create and set unmanaged objects
        ((MyMessageGroupRealmProxyInterface) unmanagedObject).realmSet$create_user(io.realm.MyUserRealmProxy.createDetachedCopy(((MyMessageGroupRealmProxyInterface) realmObject).realmGet$create_user(), currentDepth + 1, maxDepth, cache));

        // Deep copy of group_users
        if (currentDepth == maxDepth) {
            ((MyMessageGroupRealmProxyInterface) unmanagedObject).realmSet$group_users(null);
        } else {
            // Reached only when currentDepth is below maxDepth; at maxDepth the list is set to
            // null rather than empty, so a null list in the copy can mean the depth limit was
            // reached.
            RealmList<com.jw.iworker.db.model.New.MyUser> managedgroup_usersList = ((MyMessageGroupRealmProxyInterface) realmObject).realmGet$group_users();
            RealmList<com.jw.iworker.db.model.New.MyUser> unmanagedgroup_usersList = new RealmList<com.jw.iworker.db.model.New.MyUser>();
            ((MyMessageGroupRealmProxyInterface) unmanagedObject).realmSet$group_users(unmanagedgroup_usersList);
            // Each element is detached one level deeper through MyUserRealmProxy, sharing this
            // cache, so a user that appears in the list and in a link maps to one plain object.
            int nextDepth = currentDepth + 1;
            int size = managedgroup_usersList.size();
            for (int i = 0; i < size; i++) {
                com.jw.iworker.db.model.New.MyUser item = io.realm.MyUserRealmProxy.createDetachedCopy(managedgroup_usersList.get(i), nextDepth, maxDepth, cache);
                unmanagedgroup_usersList.add(item);
            }
        }
        ((MyMessageGroupRealmProxyInterface) unmanagedObject).realmSet$disable_push(((MyMessageGroupRealmProxyInterface) realmObject).realmGet$disable_push());
        ((MyMessageGroupRealmProxyInterface) unmanagedObject).realmSet$dynamic_num(((MyMessageGroupRealmProxyInterface) realmObject).realmGet$dynamic_num());

        // Create and set unmanaged objects
        ((MyMessageGroupRealmProxyInterface) unmanagedObject).realmSet$managerUser(io.realm.MyUserRealmProxy.createDetachedCopy(((MyMessageGroupRealmProxyInterface) realmObject).realmGet$managerUser(), currentDepth + 1, maxDepth, cache));
        ((MyMessageGroupRealmProxyInterface) unmanagedObject).realmSet$hasChatLegacy(((MyMessageGroupRealmProxyInterface) realmObject).realmGet$hasChatLegacy());
        ((MyMessageGroupRealmProxyInterface) unmanagedObject).realmSet$hasMention(((MyMessageGroupRealmProxyInterface) realmObject).realmGet$hasMention());
        ((MyMessageGroupRealmProxyInterface) unmanagedObject).realmSet$isLocalCreated(((MyMessageGroupRealmProxyInterface) realmObject).realmGet$isLocalCreated());
        // The copy is unmanaged, so later changes to the Realm row do not reach it.
        return unmanagedObject;
    }

    /**
     * Overwrites every field except the primary key on a managed row with values from newObject;
     * links come from the cache or from MyUserRealmProxy.copyOrUpdate with update true, so nested
     * users with existing keys are updated as well.
     */
    static com.jw.iworker.db.model.New.MyMessageGroup update(Realm realm, com.jw.iworker.db.model.New.MyMessageGroup realmObject, com.jw.iworker.db.model.New.MyMessageGroup newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$title(((MyMessageGroupRealmProxyInterface) newObject).realmGet$title());
        ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$profile_image_url(((MyMessageGroupRealmProxyInterface) newObject).realmGet$profile_image_url());
        ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$message(((MyMessageGroupRealmProxyInterface) newObject).realmGet$message());
        ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$date(((MyMessageGroupRealmProxyInterface) newObject).realmGet$date());
        ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$is_multi_prv(((MyMessageGroupRealmProxyInterface) newObject).realmGet$is_multi_prv());
        ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$is_top(((MyMessageGroupRealmProxyInterface) newObject).realmGet$is_top());

        // A null link clears create_user on the managed row; otherwise the cached or copied
        // managed MyUser is linked.
        com.jw.iworker.db.model.New.MyUser create_userObj = ((MyMessageGroupRealmProxyInterface) newObject).realmGet$create_user();
        if (create_userObj == null) {
            ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$create_user(null);
        } else {
            com.jw.iworker.db.model.New.MyUser cachecreate_user = (com.jw.iworker.db.model.New.MyUser) cache.get(create_userObj);
            if (cachecreate_user != null) {
                ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$create_user(cachecreate_user);
            } else {
                ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$create_user(io.realm.MyUserRealmProxy.copyOrUpdate(realm, create_userObj, true, cache));
            }
        }

        // The managed list is cleared even when the source list is null, so a null source empties
        // it; otherwise it is refilled in source order.
        RealmList<com.jw.iworker.db.model.New.MyUser> group_usersList = ((MyMessageGroupRealmProxyInterface) newObject).realmGet$group_users();
        RealmList<com.jw.iworker.db.model.New.MyUser> group_usersRealmList = ((MyMessageGroupRealmProxyInterface) realmObject).realmGet$group_users();
        group_usersRealmList.clear();
        if (group_usersList != null) {
            for (int i = 0; i < group_usersList.size(); i++) {
                com.jw.iworker.db.model.New.MyUser group_usersItem = group_usersList.get(i);
                com.jw.iworker.db.model.New.MyUser cachegroup_users = (com.jw.iworker.db.model.New.MyUser) cache.get(group_usersItem);
                if (cachegroup_users != null) {
                    group_usersRealmList.add(cachegroup_users);
                } else {
                    group_usersRealmList.add(io.realm.MyUserRealmProxy.copyOrUpdate(realm, group_usersItem, true, cache));
                }
            }
        }

        ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$disable_push(((MyMessageGroupRealmProxyInterface) newObject).realmGet$disable_push());
        ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$dynamic_num(((MyMessageGroupRealmProxyInterface) newObject).realmGet$dynamic_num());

        // Same cache-then-copyOrUpdate handling as create_user, for managerUser.
        com.jw.iworker.db.model.New.MyUser managerUserObj = ((MyMessageGroupRealmProxyInterface) newObject).realmGet$managerUser();
        if (managerUserObj == null) {
            ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$managerUser(null);
        } else {
            com.jw.iworker.db.model.New.MyUser cachemanagerUser = (com.jw.iworker.db.model.New.MyUser) cache.get(managerUserObj);
            if (cachemanagerUser != null) {
                ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$managerUser(cachemanagerUser);
            } else {
                ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$managerUser(io.realm.MyUserRealmProxy.copyOrUpdate(realm, managerUserObj, true, cache));
            }
        }

        ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$hasChatLegacy(((MyMessageGroupRealmProxyInterface) newObject).realmGet$hasChatLegacy());
        ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$hasMention(((MyMessageGroupRealmProxyInterface) newObject).realmGet$hasMention());
        ((MyMessageGroupRealmProxyInterface) realmObject).realmSet$isLocalCreated(((MyMessageGroupRealmProxyInterface) newObject).realmGet$isLocalCreated());
        // Returns the same managed object it was given, now holding newObject's values.
        return realmObject;
    }

    /**
     * Reads every field through the accessors, so it reflects the current row; a proxy whose
     * object is no longer valid prints only "Invalid object".
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Links show only whether they are set, as MyUser or null, and the list shows its size,
        // e.g. RealmList<MyUser>[3], so printing never walks into linked objects.
        StringBuilder stringBuilder = new StringBuilder("MyMessageGroup = proxy[");
        stringBuilder.append("{link_id:");
        stringBuilder.append(realmGet$link_id() != null ? realmGet$link_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{profile_image_url:");
        stringBuilder.append(realmGet$profile_image_url() != null ? realmGet$profile_image_url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{message:");
        stringBuilder.append(realmGet$message() != null ? realmGet$message() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        stringBuilder.append(realmGet$date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_multi_prv:");
        stringBuilder.append(realmGet$is_multi_prv());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_top:");
        stringBuilder.append(realmGet$is_top());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{create_user:");
        stringBuilder.append(realmGet$create_user() != null ? "MyUser" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{group_users:");
        stringBuilder.append("RealmList<MyUser>[").append(realmGet$group_users().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{disable_push:");
        stringBuilder.append(realmGet$disable_push());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dynamic_num:");
        stringBuilder.append(realmGet$dynamic_num());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{managerUser:");
        stringBuilder.append(realmGet$managerUser() != null ? "MyUser" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasChatLegacy:");
        stringBuilder.append(realmGet$hasChatLegacy() != null ? realmGet$hasChatLegacy() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasMention:");
        stringBuilder.append(realmGet$hasMention() != null ? realmGet$hasMention() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isLocalCreated:");
        stringBuilder.append(realmGet$isLocalCreated());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives Realm internals access to this proxy's Realm and row; null before
     * realm$injectObjectContext.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Identity comes from the Realm path, the table name and the row index, matching equals, so
     * two proxies of the same row hash alike even though they are different objects.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 combination; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long index is folded to an int by XOR of its halves: row 5 gives 5, while row
        // 4294967297 gives 4294967297 ^ 1 = 4294967296, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in Realm files with
     * the same path, whatever their field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means only another proxy of this exact class can be equal, never
        // a plain unmanaged MyMessageGroup.
        if (o == null || getClass() != o.getClass()) return false;

        MyMessageGroupRealmProxy aMyMessageGroup = (MyMessageGroupRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMyMessageGroup.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely: equal strings, or both null, pass.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMyMessageGroup.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last check: a different row index in the same table means a different object.
        if (proxyState.getRow$realm().getIndex() != aMyMessageGroup.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
