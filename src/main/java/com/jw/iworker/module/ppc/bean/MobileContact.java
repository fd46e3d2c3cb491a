package com.jw.iworker.module.ppc.bean;

import com.jw.iworker.util.StringUtils;

/**
 * A contact read from the phone's address book: name, mobile number and the upper-case first
 * letter of the name's pinyin ("#" when the name starts with no letter), which groups the list.
 */
public class MobileContact {
    private String name;
    private String mobile;
    private String firstLetter = "#";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        String letters = StringUtils.getChinesModel(name).getFirstLetter();
        char first = letters.charAt(0);
        firstLetter = (first >= 'A' && first <= 'Z') ? String.valueOf(first) : "#";
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFirstLetter() {
        return firstLetter;
    }
}
