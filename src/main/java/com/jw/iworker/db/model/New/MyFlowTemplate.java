/*
 * Realm-persisted flow template keyed by a long primary key. It holds three int settings, four
 * strings, a list of MyCustomFlowField rows and a single linked PostFile. Getters and setters
 * forward to realmGet$ and realmSet$ accessors; here those use the fields, and a managed proxy
 * overrides them to reach the database. Unlike several other models in this package, the class is
 * not Serializable.
 */
package com.jw.iworker.db.model.New;

import io.realm.MyFlowTemplateRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class MyFlowTemplate extends RealmObject implements MyFlowTemplateRealmProxyInterface {
    /**
     * auditor_modify is an int flag with no range check; any integer that is set is stored as
     * given.
     */
    private int auditor_modify;
    /**
     * entrys is a single String, kept apart from the typed fields list; nothing here ties the two
     * together.
     */
    private String entrys;
    /**
     * fields starts null on an unmanaged instance, so callers must set a RealmList before adding
     * to it; on a managed instance Realm supplies the list.
     */
    private RealmList<MyCustomFlowField> fields;
    private PostFile file;
    /**
     * Primary key: Realm keeps one template per id, so copying in a template with an existing id
     * either updates that row or fails, depending on the call used.
     */
    @PrimaryKey
    private long id;
    private int level;

    private String remark;
    private int state;
    private String type;
    private String wf_name;

    /**
     * Injection runs only for Realm's proxy subclass; new MyFlowTemplate() stays unmanaged with id
     * 0.
     */
    public MyFlowTemplate() {
        // Managed proxies need their Realm context bound on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getAuditor_modify() {
        return realmGet$auditor_modify();
    }

    public void setAuditor_modify(int auditor_modify) {
        realmSet$auditor_modify(auditor_modify);
    }

    public String getEntrys() {
        return realmGet$entrys();
    }

    public void setEntrys(String entrys) {
        realmSet$entrys(entrys);
    }

    public RealmList<MyCustomFlowField> getFields() {
        return realmGet$fields();
    }

    public void setFields(RealmList<MyCustomFlowField> fields) {
        realmSet$fields(fields);
    }

    public PostFile getFile() {
        return realmGet$file();
    }

    public void setFile(PostFile file) {
        realmSet$file(file);
    }

    public int getLevel() {
        return realmGet$level();
    }

    public void setLevel(int level) {
        realmSet$level(level);
    }

    public String getRemark() {
        return realmGet$remark();
    }

    public void setRemark(String remark) {
        realmSet$remark(remark);
    }

    public int getState() {
        return realmGet$state();
    }

    public void setState(int state) {
        realmSet$state(state);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getWf_name() {
        return realmGet$wf_name();
    }

    public void setWf_name(String wf_name) {
        realmSet$wf_name(wf_name);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    @Override
    public int realmGet$auditor_modify() {
        return auditor_modify;
    }

    @Override
    public String realmGet$entrys() {
        return entrys;
    }

    /**
     * Declared with the raw RealmList from the proxy interface, so the element type is checked
     * only by the typed getFields and setFields; getFields returns this list through an unchecked
     * conversion.
     */
    @Override
    public RealmList realmGet$fields() {
        return fields;
    }

    @Override
    public PostFile realmGet$file() {
        return file;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$level() {
        return level;
    }

    @Override
    public String realmGet$remark() {
        return remark;
    }

    @Override
    public int realmGet$state() {
        return state;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$wf_name() {
        return wf_name;
    }

    @Override
    public void realmSet$auditor_modify(int auditor_modify) {
        this.auditor_modify = auditor_modify;
    }

    @Override
    public void realmSet$entrys(String entrys) {
        this.entrys = entrys;
    }

    @Override
    public void realmSet$fields(RealmList fields) {
        this.fields = fields;
    }

    @Override
    public void realmSet$file(PostFile file) {
        this.file = file;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$level(int level) {
        this.level = level;
    }

    @Override
    public void realmSet$remark(String remark) {
        this.remark = remark;
    }

    @Override
    public void realmSet$state(int state) {
        this.state = state;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$wf_name(String wf_name) {
        this.wf_name = wf_name;
    }
}
