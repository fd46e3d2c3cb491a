/*
 * Holds the details of one chat group: its creator, member list, a count, a link id, an image URL,
 * a title and a multi-party flag. The group is wrapped in a ChatGroupData object under a single
 * data field of a BaseEntity subclass. ChatGroupData is a non-static inner class, so each instance
 * is tied to an enclosing ChatGroupInfo, and code outside the class needs an outer instance to
 * create one. Every member is a plain getter and setter with no checks, so any field may be null
 * or zero when it has never been set.
 */
package com.jw.iworker.module.chat.info;

import com.jw.iworker.db.model.SenderModel;
import com.jw.iworker.entity.BaseEntity;

import java.util.List;

public class ChatGroupInfo extends BaseEntity {

    private ChatGroupData  data;

    public ChatGroupData getData() {
        return data;
    }

    public void setData(ChatGroupData pData) {
        data = pData;
    }

    /**
     * Non-static inner class, so building one needs an existing ChatGroupInfo, as in outer.new
     * ChatGroupData().
     */
    public class ChatGroupData {
        private SenderModel create_user;
        private int dynamic_num;
        /**
         * The list is stored and returned as the same reference, so changes made through either
         * side are visible to both.
         */
        private List<SenderModel> group_users;
        private boolean is_multi_prv;
        private String link_id;
        private String profile_image_url;
        private String title;

        public SenderModel getCreate_user() {
            return create_user;
        }

        public void setCreate_user(SenderModel pCreate_user) {
            create_user = pCreate_user;
        }

        public int getDynamic_num() {
            return dynamic_num;
        }

        public void setDynamic_num(int pDynamic_num) {
            dynamic_num = pDynamic_num;
        }

        public List<SenderModel> getGroup_users() {
            return group_users;
        }

        public void setGroup_users(List<SenderModel> pGroup_users) {
            group_users = pGroup_users;
        }

        /**
         * The boolean getter is named is_multi_prv() rather than getIs_multi_prv(), so it does not
         * match its setter's name pattern.
         */
        public boolean is_multi_prv() {
            return is_multi_prv;
        }

        public void setIs_multi_prv(boolean pIs_multi_prv) {
            is_multi_prv = pIs_multi_prv;
        }

        public String getLink_id() {
            return link_id;
        }

        public void setLink_id(String pLink_id) {
            link_id = pLink_id;
        }

        public String getProfile_image_url() {
            return profile_image_url;
        }

        public void setProfile_image_url(String pProfile_image_url) {
            profile_image_url = pProfile_image_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String pTitle) {
            title = pTitle;
        }
    }
}
