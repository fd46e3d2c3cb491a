/*
 * Serializable holder for one document-centre file: id, name, original, middle and thumbnail urls,
 * size, type and date, all set and read as they are with no checks or derived values.
 */
package com.jw.iworker.module.documenCenter.ui.bean;

import java.io.Serializable;

/**
 * The file of a document centre entry (FileDocumentInfo.file_data): title, original and
 * preview/thumbnail urls, size text, file type and upload date, as FileDataHelper parses them.
 */
public class FileInfo implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape, and changing the
     * fields breaks reading older serialized copies.
     */
    private long id;
    private String name;
    private String original_url;
    /**
     * Size is text, not a number, so any arithmetic or sorting by size needs parsing first.
     */
    private String filesize;
    private String file_type;
    private String date;
    /**
     * middleUrl and thumbnailUrl are set apart from original_url, so each can be null on its own
     * when it is not provided.
     */
    private String middleUrl;
    private String thumbnailUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginal_url() {
        return original_url;
    }

    public void setOriginal_url(String original_url) {
        this.original_url = original_url;
    }

    public String getFilesize() {
        return filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMiddleUrl() {
        return middleUrl;
    }

    public void setMiddleUrl(String middleUrl) {
        this.middleUrl = middleUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
