/*
 * Declares accessor pairs for a flow template. It holds plain fields, a list of MyCustomFlowField
 * and a single PostFile link.
 */
package io.realm;

import com.jw.iworker.db.model.New.MyCustomFlowField;
import com.jw.iworker.db.model.New.PostFile;

public interface MyFlowTemplateRealmProxyInterface {

    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$wf_name();
    public void realmSet$wf_name(String value);
    public String realmGet$remark();
    public void realmSet$remark(String value);
    public int realmGet$level();
    public void realmSet$level(int value);
    /**
     * entrys is a single String, while fields is a RealmList. The two are written through
     * different setters and are not kept in step.
     */
    public String realmGet$entrys();
    public void realmSet$entrys(String value);
    public RealmList<MyCustomFlowField> realmGet$fields();
    public void realmSet$fields(RealmList<MyCustomFlowField> value);
    public int realmGet$auditor_modify();
    public void realmSet$auditor_modify(int value);
    public int realmGet$state();
    public void realmSet$state(int value);
    /**
     * file links one PostFile and can be null, whereas MyFlow holds its files as a list.
     */
    public PostFile realmGet$file();
    public void realmSet$file(PostFile value);
    public String realmGet$type();
    public void realmSet$type(String value);
}
