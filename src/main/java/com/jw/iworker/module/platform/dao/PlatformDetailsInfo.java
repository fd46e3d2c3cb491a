/*
 * Holds the details of one platform post: its content, cover image URL, summary, title, type,
 * deleted flag, date and an optional attached document described by the nested Document class.
 * PlatformDetialsEntity wraps it as its data field, and all state is plain get/set fields with no
 * validation.
 */
package com.jw.iworker.module.platform.dao;

public class PlatformDetailsInfo {

    private String content;
    private String cover_url;
    /**
     * Stored as a double rather than a long, so whole and fractional values both fit without
     * conversion.
     */
    private double date;
    private int deleted;
    /**
     * The attached file's name, size and URL, or null when none has been set.
     */
    private Document document;
    private int id;
    private String sumary;
    private String title;
    private int type;


    public String getContent() {
        return  content;
    }

    public void setContent(String pContent) {
        this.content = pContent;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String pCover_url) {
        this.cover_url = pCover_url;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int pDeleted) {
        this.deleted = pDeleted;
    }

    public Document getDocument() {
        return document;
    }

    public void setDocument(Document pDocument) {
        this.document = pDocument;
    }

    public int getId() {
        return id;
    }

    public void setId(int pId) {
        this.id = pId;
    }

    public String getSumary() {
        return sumary;
    }

    public void setSumary(String pSumary) {
        this.sumary = pSumary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String pTitle) {
        this.title = pTitle;
    }

    public int getType() {
        return type;
    }

    public void setType(int pType) {
        this.type = pType;
    }

    public double getDate() {
        return date;
    }

    public void setDate(double date) {
        this.date = date;
    }

    /**
     * Declared as a non-static inner class, so each instance needs an enclosing
     * PlatformDetailsInfo, created for example as info.new Document().
     */
    public class Document {
        private String filename;
        /**
         * Held as a long so sizes larger than an int can hold are not truncated.
         */
        private long filesize;
        private String url;

        public String getFilename() {
            return filename;
        }

        public void setFilename(String pFilename) {
            this.filename = pFilename;
        }

        public long getFilesize() {
            return filesize;
        }

        public void setFilesize(long pFilesize) {
            this.filesize = pFilesize;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String pUrl) {
            this.url = pUrl;
        }
    }




}
