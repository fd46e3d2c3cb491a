package com.jw.iworker.entity;

/**
 * A pushed notice: its type, text, number of unread items and the company and user it is for.
 */
public class PushMessage {
    private String type;
    private String content;
    private int count;
    private int companyId;
    private int userId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /** A notice has text to show. */
    public boolean isValid() {
        return content != null && content.trim().length() > 0;
    }
}
