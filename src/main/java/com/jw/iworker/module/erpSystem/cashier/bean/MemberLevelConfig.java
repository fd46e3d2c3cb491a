/*
 * Holds a member level list with the integer flag is_level_with_integral. The flag is kept as a
 * raw int, so its values carry whatever meaning the data source gives them, and the list is stored
 * exactly as set.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import com.jw.iworker.module.member.model.MemberLevelModel;

import java.io.Serializable;
import java.util.List;

public class MemberLevelConfig implements Serializable {
    private int is_level_with_integral;
    private List<MemberLevelModel> level_list;

    public int getIs_level_with_integral() {
        return is_level_with_integral;
    }

    public void setIs_level_with_integral(int is_level_with_integral) {
        this.is_level_with_integral = is_level_with_integral;
    }

    public List<MemberLevelModel> getLevel_list() {
        return level_list;
    }

    public void setLevel_list(List<MemberLevelModel> level_list) {
        this.level_list = level_list;
    }

}
