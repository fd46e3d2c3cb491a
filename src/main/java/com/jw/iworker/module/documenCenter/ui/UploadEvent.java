/*
 * Carries a list of FileItem objects; setData returns the event, so it can be created and filled
 * in one chained expression.
 */
package com.jw.iworker.module.documenCenter.ui;

import com.jw.iworker.io.base.FileItem;

import java.util.List;

public class UploadEvent {
    private List<FileItem> data;

    public List<FileItem> getData() {
        return data;
    }

    public UploadEvent setData(List<FileItem> data) {
        this.data = data;
        return this;
    }
}
