/*
 * A customer contact stored in Realm and Serializable for Java serialization: name, phone, email
 * and position as text, the is_main flag also as text, and a list of the contact's custom fields.
 */
package com.jw.iworker.db.model.pbcModel;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

public class MyCustomerContactsModel extends RealmObject implements Serializable {
    private long id;
    private String name;
    private String phone;
    private String email;
    private String position;
    /**
     * A String, not a boolean; this class puts no rule on its values.
     */
    private String is_main;
    /**
     * On a new unmanaged object this list stays null until setFields is called.
     */
    private RealmList<CustomerFieldModel> fields;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getIs_main() {
        return is_main;
    }

    public void setIs_main(String is_main) {
        this.is_main = is_main;
    }

    public RealmList<CustomerFieldModel> getFields() {
        return fields;
    }

    public void setFields(RealmList<CustomerFieldModel> fields) {
        this.fields = fields;
    }
}
