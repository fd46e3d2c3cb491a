package com.jw.iworker.entity;

/**
 * The document file of module.documenCenter.ui.bean.FileInfo with its id, as the document parser
 * builds it.
 */
public class FileInfo extends com.jw.iworker.module.documenCenter.ui.bean.FileInfo {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
