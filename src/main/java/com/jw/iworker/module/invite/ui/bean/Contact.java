package com.jw.iworker.module.invite.ui.bean;

import java.io.Serializable;

/**
 * A phone address book entry offered for invitation: display name, phone number and the first
 * letter used to sort and index the list.
 */
public class Contact implements Serializable {
    private String name;
    private String phoneNumber;
    private String firstChar;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getFirstChar() {
        return firstChar;
    }

    public void setFirstChar(String firstChar) {
        this.firstChar = firstChar;
    }
}
