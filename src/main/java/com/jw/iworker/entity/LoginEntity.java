/*
 * Carries an OauthModel as data and extends the parent's string form to include it.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.OauthModel;

public class LoginEntity extends BaseEntity {

    private OauthModel data;

    public OauthModel getData() {
        return data;
    }

    public void setData(OauthModel data) {
        this.data = data;
    }

    /**
     * Puts the parent's text first, then a new line, then data; an unset data prints as null.
     */
    @Override
    public String toString() {
        return super.toString() + "\nLoginEntity{" +
                "data=" + data +
                '}';
    }
}
