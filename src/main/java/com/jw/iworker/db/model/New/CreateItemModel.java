/*
 * Plain, non-persisted description of one creatable item. It holds display fields (itemId,
 * itemName, itemIcon and a target class in itemMainActivity) plus template and folder metadata
 * such as folder id and name, template id, creator, company, state and a workflow template key.
 * Each field is set and read on its own through its accessor, with no checks or derived values.
 * The flags mix types: is_system is an int, while have_attach and can_copy are booleans.
 */
package com.jw.iworker.db.model.New;

public class CreateItemModel {
    private long itemId;
    private String itemName;
    private int itemIcon;
    /**
     * This holds a Class reference, not an instance, and it stays null until set, so readers need
     * a null check.
     */
    private Class<?> itemMainActivity;
    private String type;
    private int folder_type;
    private String folder_id;
    private String folder_name;
    private String app_type;
    /**
     * template_id is an int while folder_id is a String, so ids of the two kinds cannot be
     * compared without a conversion.
     */
    private int template_id;
    /**
     * creator_time is a String, so any date ordering or arithmetic on it needs parsing first.
     */
    private String creator_time;
    private String name;
    /**
     * company_id is a String here but a long in ConfigVersion, so matching the two needs a
     * conversion.
     */
    private String company_id;
    private String creator_name;
    /**
     * is_system is an int rather than a boolean, so it can hold values other than 0 and 1, and it
     * defaults to 0.
     */
    private int is_system;
    private boolean have_attach;
    private int state;
    /**
     * wf_template_key sits next to template_id, but this class does not keep the two consistent.
     */
    private String wf_template_key;
    private boolean can_copy;
    private String object_key;

    public String getObject_key() {
        return object_key;
    }

    public void setObject_key(String object_key) {
        this.object_key = object_key;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemIcon() {
        return itemIcon;
    }

    public void setItemIcon(int itemIcon) {
        this.itemIcon = itemIcon;
    }

    public Class<?> getItemMainActivity() {
        return itemMainActivity;
    }

    public void setItemMainActivity(Class<?> itemMainActivity) {
        this.itemMainActivity = itemMainActivity;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getFolder_type() {
        return folder_type;
    }

    public void setFolder_type(int folder_type) {
        this.folder_type = folder_type;
    }

    public int getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(int template_id) {
        this.template_id = template_id;
    }

    public String getFolder_id() {
        return folder_id;
    }

    public void setFolder_id(String folder_id) {
        this.folder_id = folder_id;
    }

    public String getFolder_name() {
        return folder_name;
    }

    public void setFolder_name(String folder_name) {
        this.folder_name = folder_name;
    }

    public String getApp_type() {
        return app_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCreator_name() {
        return creator_name;
    }

    public void setCreator_name(String creator_name) {
        this.creator_name = creator_name;
    }

    public String getCreator_time() {
        return creator_time;
    }

    public void setCreator_time(String creator_time) {
        this.creator_time = creator_time;
    }

    public int getIs_system() {
        return is_system;
    }

    public void setIs_system(int is_system) {
        this.is_system = is_system;
    }

    public boolean isHave_attach() {
        return have_attach;
    }

    public void setHave_attach(boolean have_attach) {
        this.have_attach = have_attach;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getWf_template_key() {
        return wf_template_key;
    }

    public void setWf_template_key(String wf_template_key) {
        this.wf_template_key = wf_template_key;
    }

    public boolean isCan_copy() {
        return can_copy;
    }

    public void setCan_copy(boolean can_copy) {
        this.can_copy = can_copy;
    }
}
