/*
 * Models one document-center entry, a folder or a file, as a serializable bean whose fields are
 * filled by setters and read back unchanged. Besides the stored server fields it keeps tree state
 * for display: whether the node is expanded, the ids of its children and an object link to its
 * parent entry. getLevel follows those parent links upward to work out the node's depth.
 */
package com.jw.iworker.module.documenCenter.ui.bean;

import java.io.Serializable;
import java.util.List;

public class FileDocumentInfo implements Serializable {
    /**
     * 0无权限 1:只读,不能下载或编辑,2：下载,3：上传,9管理员权限
     */
    public static int PERM_NO=0 ;
    public static int PERM_VIEW=1 ;
    public static int PERM_DOWNLOAD=2 ;
    public static int PERM_UPLOAD=3 ;
    public static int PERM_MANAGER=9 ;

    private int has_children;
    private FileInfo file_data;
    private long id;
    private String title;
    private long parent_id;
    /**
     * parent_id, parent and pid are three separate stored values; getLevel uses none of them, only
     * the parentFile link.
     */
    private long parent;
    private long pid;
    private int type;
    private long file_id;
    private int perm;
    private String icon;
    private int allType;

    private boolean isExpanded;//false:收起;true:展开
    /**
     * Stored and returned as the same list reference, so changes made through getChilesId show up
     * in this object; it stays null until set.
     */
    private List<Long> chilesId;
    /**
     * Not transient, so serializing an entry also serializes its whole chain of ancestor entries.
     */
    private FileDocumentInfo parentFile;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getHas_children() {
        return has_children;
    }

    public void setHas_children(int has_children) {
        this.has_children = has_children;
    }

    public int getPerm() {
        return perm;
    }

    public void setPerm(int perm) {
        this.perm = perm;
    }

    public long getParent_id() {
        return parent_id;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public FileInfo getFile_data() {
        return file_data;
    }

    public void setFile_data(FileInfo file_data) {
        this.file_data = file_data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getFile_id() {
        return file_id;
    }

    public void setFile_id(long file_id) {
        this.file_id = file_id;
    }

    public int getAllType() {
        return allType;
    }

    public void setAllType(int allType) {
        this.allType = allType;
    }

    public long getParent() {
        return parent;
    }

    public void setParent(long parent) {
        this.parent = parent;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setIsExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public List<Long> getChilesId() {
        return chilesId;
    }

    public FileDocumentInfo getParentFile() {
        return parentFile;
    }

    public void setParentFile(FileDocumentInfo parentFile) {
        this.parentFile = parentFile;
    }

    public void setChilesId(List<Long> chilesId) {
        this.chilesId = chilesId;
    }

    /**
     * Counts parentFile hops up to an entry with no parent: a root returns 0, a child of a root 1,
     * a grandchild 2. The links must not form a cycle, or the recursion never ends.
     */
    public int getLevel() {
        if(parentFile==null){
            return 0;
        }else{
            return parentFile.getLevel()+1;
        }
    }


}
