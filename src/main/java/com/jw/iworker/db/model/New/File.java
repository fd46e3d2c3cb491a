/*
 * Holds one file attachment's metadata as a Realm row that can also be Java-serialized. It stores
 * the locations of the original, preview and thumbnail, plus format, size, hit count, title,
 * upload time and ids. Every member is a plain getter or setter over the private fields declared
 * at the end, with no checks, conversions or defaults beyond Java's own. Sizes and the upload time
 * are strings, so any numeric or date handling falls to the caller. No field is a primary key, so
 * Realm does not merge rows that share a file_id.
 */
package com.jw.iworker.db.model.New;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * 文件多张的JSONbean
 */
public class File extends RealmObject implements Serializable {

    public String getFile_data_file_original() {
        return file_data_file_original;
    }

    public void setFile_data_file_original(String file_data_file_original) {
        this.file_data_file_original = file_data_file_original;
    }

    public String getFile_data_file_preview() {
        return file_data_file_preview;
    }

    public void setFile_data_file_preview(String file_data_file_preview) {
        this.file_data_file_preview = file_data_file_preview;
    }

    public String getFile_data_file_thumbnail() {
        return file_data_file_thumbnail;
    }

    public void setFile_data_file_thumbnail(String file_data_file_thumbnail) {
        this.file_data_file_thumbnail = file_data_file_thumbnail;
    }

    public String getFile_data_file_type() {
        return file_data_file_type;
    }

    public void setFile_data_file_type(String file_data_file_type) {
        this.file_data_file_type = file_data_file_type;
    }

    /**
     * Returns the size exactly as stored, with no parsing; an unset value reads null, not zero.
     */
    public String getFile_data_filesize() {
        return file_data_filesize;
    }

    public void setFile_data_filesize(String file_data_filesize) {
        this.file_data_filesize = file_data_filesize;
    }

    /**
     * Hits is a primitive int, so an unset row reads 0 rather than null, unlike the String fields
     * here.
     */
    public int getFile_data_hits() {
        return file_data_hits;
    }

    public void setFile_data_hits(int file_data_hits) {
        this.file_data_hits = file_data_hits;
    }

    public String getFile_data_size_original() {
        return file_data_size_original;
    }

    public void setFile_data_size_original(String file_data_size_original) {
        this.file_data_size_original = file_data_size_original;
    }

    public String getFile_data_size_preview() {
        return file_data_size_preview;
    }

    public void setFile_data_size_preview(String file_data_size_preview) {
        this.file_data_size_preview = file_data_size_preview;
    }

    public String getFile_data_title() {
        return file_data_title;
    }

    public void setFile_data_title(String file_data_title) {
        this.file_data_title = file_data_title;
    }

    public String getFile_data_type() {
        return file_data_type;
    }

    public void setFile_data_type(String file_data_type) {
        this.file_data_type = file_data_type;
    }

    public String getFile_data_upldate() {
        return file_data_upldate;
    }

    public void setFile_data_upldate(String file_data_upldate) {
        this.file_data_upldate = file_data_upldate;
    }

    /**
     * file_id is an ordinary column, not a primary key, so two rows with the same id can both be
     * stored and a query on it may match several.
     */
    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * This int type is separate from the String file_data_type; each is set on its own and nothing
     * keeps them consistent.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Realm persists each of these non-static fields as a column of this class, so renaming,
     * retyping or removing one changes the stored schema and needs a Realm migration.
     */
    private String file_data_file_original;//原件地址
    private String file_data_file_preview;//预览图
    private String file_data_file_thumbnail;//缩略图
    private String file_data_file_type;//文件格式
    private String file_data_filesize;//文件大小
    private int file_data_hits;
    private String file_data_size_original;//文件服务器端路径
    private String file_data_size_preview;//预览图服务器端路径
    private String file_data_title;//文件标题
    private String file_data_type;//类型？？？
    private String file_data_upldate;//上传时间
    private String file_id;//文件id
    private String pid;//文件图片id
    private String title;//图片文件title
    private int type; //类型？？？
}
