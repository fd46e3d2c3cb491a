/*
 * Plain serializable holder, not a Realm object, whose getters and setters pass values straight
 * through.
 */
package com.jw.iworker.db.model.New;


import java.io.Serializable;
import java.util.List;

/**
 * One folder of flow types on the create-flow screen, with its flow templates.
 */
public class FolderModel implements Serializable {
    private long folderId;
    private String folderName;
    /**
     * Holds the list object passed in, not a copy, so changes made through getTemplate show in
     * every holder of that list; it is null until set.
     */
    private List<CreateItemModel> template;

    public long getFolderId() {
        return folderId;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public List<CreateItemModel> getTemplate() {
        return template;
    }

    public void setTemplate(List<CreateItemModel> template) {
        this.template = template;
    }
}
