package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MessageGroupNumber;
import com.jw.iworker.db.model.New.MyMessage;
import com.jw.iworker.db.model.New.MyMessageGroup;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.chat.chatUtil.UnreadEventMsgBean;
import com.jw.iworker.module.imchat.bean.MyMessageBean;
import com.jw.iworker.module.imchat.bean.PostVideo;
import com.jw.iworker.util.CollectionUtils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.List;

/**
 * 私聊/群聊：消息、会话与未读数
 */
public class PrivateHelper extends DbHelper {

    /**
     * A detached message: the stored one with this id, copied out, or a new one; only the keys
     * present in the dictionary are applied.
     */
    public static MyMessage messageWithDictionary(JSONObject dict) {
        if (dict == null) {
            return null;
        }
        long id = dict.getLongValue("id");
        Realm realm = getRealm();
        MyMessage find = findById(realm, MyMessage.class, id);
        MyMessage message;
        if (find == null) {
            message = new MyMessage();
            message.setId(id);
        } else {
            message = realm.copyFromRealm(find);
        }
        closeReadRealm(realm);
        if (dict.containsKey("text"))
            message.setText(dict.getString("text"));
        if (dict.containsKey("link_id"))
            message.setLink_id(dict.getString("link_id"));
        if (dict.containsKey("un_read"))
            message.setUn_read(dict.getIntValue("un_read"));
        if (dict.containsKey("type"))
            message.setType(dict.getIntValue("type"));
        if (dict.containsKey("address"))
            message.setAddress(dict.getString("address"));
        if (dict.containsKey("lat"))
            message.setLat(dict.getDoubleValue("lat"));
        if (dict.containsKey("lng"))
            message.setLng(dict.getDoubleValue("lng"));
        if (dict.containsKey("source"))
            message.setSource(dict.getString("source"));
        if (dict.containsKey("metion_users"))
            message.setMetion_users(dict.getString("metion_users"));
        if (dict.containsKey("send_unique_value"))
            message.setSend_unique_value(dict.getString("send_unique_value"));
        if (dict.containsKey("company_id"))
            message.setCompany_id(dict.getString("company_id"));
        if (dict.containsKey("created_at"))
            message.setCreated_at(dict.getLongValue("created_at"));
        if (dict.containsKey("is_system"))
            message.setIs_system(dict.getIntValue("is_system"));
        if (dict.containsKey("sound_url"))
            message.setSound_url(dict.getString("sound_url"));
        if (dict.containsKey("sound_len"))
            message.setSound_len(dict.getIntValue("sound_len"));
        JSONObject sender = dict.getJSONObject("sender");
        if (sender != null)
            message.setSender(UserHelper.userWithDictionary(sender));
        JSONArray files = dict.getJSONArray("files");
        if (files != null)
            message.setFiles(PostFileHelper.fileWithDic(files));
        JSONArray pictures = dict.getJSONArray("pictures");
        if (pictures != null)
            message.setPictures(PostPicturesHelper.postPicturesWithDic(pictures));
        JSONObject video = dict.getJSONObject("video");
        if (video != null)
            message.setVideo(video.toJavaObject(PostVideo.class));
        return message;
    }

    /**
     * A detached conversation: the stored one with this link_id, copied out, or a new one; only
     * the keys present in the dictionary are applied.
     */
    public static MyMessageGroup messageGroupWithDictionary(JSONObject dict) {
        if (dict == null) {
            return null;
        }
        String linkId = dict.getString("link_id");
        Realm realm = getRealm();
        MyMessageGroup find = findByElement(realm, MyMessageGroup.class, "link_id", linkId);
        MyMessageGroup group;
        if (find == null) {
            group = new MyMessageGroup();
            group.setLink_id(linkId);
        } else {
            group = realm.copyFromRealm(find);
        }
        closeReadRealm(realm);
        group.setLocalCreated(false);
        if (dict.containsKey("title"))
            group.setTitle(dict.getString("title"));
        if (dict.containsKey("message"))
            group.setMessage(dict.getString("message"));
        if (dict.containsKey("date"))
            group.setDate(dict.getDoubleValue("date"));
        if (dict.containsKey("profile_image_url"))
            group.setProfile_image_url(dict.getString("profile_image_url"));
        if (dict.containsKey("is_multi_prv"))
            group.setIs_multi_prv(dict.getBooleanValue("is_multi_prv"));
        if (dict.containsKey("is_top"))
            group.setIs_top(dict.getBooleanValue("is_top"));
        if (dict.containsKey("disable_push"))
            group.setDisable_push(dict.getBooleanValue("disable_push"));
        if (dict.containsKey("dynamic_num"))
            group.setDynamic_num(dict.getIntValue("dynamic_num"));
        JSONObject createUser = dict.getJSONObject("create_user");
        if (createUser != null)
            group.setCreate_user(UserHelper.userWithDictionary(createUser));
        JSONObject manager = dict.getJSONObject("manager");
        if (manager != null)
            group.setManagerUser(UserHelper.userWithDictionary(manager));
        JSONArray users = dict.getJSONArray("group_users");
        if (users != null) {
            RealmList<MyUser> groupUsers = new RealmList<>();
            for (int i = 0; i < users.size(); i++) {
                MyUser user = UserHelper.userWithDictionary(users.getJSONObject(i));
                if (user != null)
                    groupUsers.add(user);
            }
            group.setGroup_users(groupUsers);
        }
        return group;
    }

    public static MyMessageGroup getLocalMessageGroupById(String linkId) {
        return findByElement(getRealm(), MyMessageGroup.class, "link_id", linkId);
    }

    /**
     * postId 0 sets the unread count of the conversation to num (the server's count); any other
     * post adds num to it and is remembered as the last unread post.
     */
    public static void setMessageGroupNumber(long postId, String linkId, int num) {
        Realm realm = getRealm();
        MessageGroupNumber find = findByElement(realm, MessageGroupNumber.class, "link_id", linkId);
        MessageGroupNumber number = find == null ? new MessageGroupNumber() : realm.copyFromRealm(find);
        closeReadRealm(realm);
        number.setLink_id(linkId);
        if (postId == 0) {
            number.setNumber(num);
        } else {
            number.setNumber(number.getNumber() + num);
            number.setLastMsgId(postId);
            String ids = number.getMessageIds();
            number.setMessageIds(ids == null || ids.isEmpty() ? String.valueOf(postId) : ids + "," + postId);
        }
        DbHandler.delete(MessageGroupNumber.class, "link_id", linkId);
        add(number);
    }

    /** The conversation has been read: its unread count is dropped. */
    public static void clearMessageGroupNumber(String linkId) {
        DbHandler.delete(MessageGroupNumber.class, "link_id", linkId);
    }

    /** As clearMessageGroupNumber, and the conversation shows the last message read. */
    public static void clearMessageGroupNumber(String linkId, MyMessage lastMessage) {
        clearMessageGroupNumber(linkId);
        if (lastMessage != null)
            updateConversationTimeInfoToDB(lastMessage);
    }

    /** Deletes the stored messages of the conversation. */
    public static void clearMessageGroupMsg(String linkId) {
        DbHandler.delete(MyMessage.class, "link_id", linkId);
    }

    /** The conversation of the message shows it as its last message, at its time. */
    public static void updateConversationTimeInfoToDB(MyMessage message) {
        if (message == null) {
            return;
        }
        Realm realm = getRealm();
        final MyMessageGroup group = findByElement(realm, MyMessageGroup.class, "link_id", message.getLink_id());
        if (group != null) {
            final String text = lastMessageWords(message);
            final double date = message.getCreated_at();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    group.setMessage(text);
                    group.setDate(date);
                }
            });
        }
        closeReadRealm(realm);
    }

    /**
     * The words a conversation shows for its last message: its text, or for a message without text its kind, as
     * the server's chat list names it ([图片], [语音], [文件], else [消息]).
     */
    public static String lastMessageWords(MyMessage message) {
        String text = message.getText();
        if (text != null && !text.isEmpty()) {
            return text;
        }
        int type = message.getType();
        return type == 1 ? "[图片]" : type == 2 ? "[语音]" : type == 3 ? "[文件]" : "[消息]";
    }

    /**
     * A chat message pushed by the server: its conversation shows it and counts it unread; a
     * conversation not yet stored is created locally until the server's copy is loaded.
     */
    public static void updateConversationInfoToDB(MyMessage message, String data) {
        if (message == null) {
            return;
        }
        Realm realm = getRealm();
        MyMessageGroup group = findByElement(realm, MyMessageGroup.class, "link_id", message.getLink_id());
        closeReadRealm(realm);
        if (group == null) {
            MyMessageGroup created = new MyMessageGroup();
            created.setLink_id(message.getLink_id());
            created.setLocalCreated(true);
            created.setMessage(lastMessageWords(message));
            created.setDate(message.getCreated_at());
            if (message.getSender() != null) {
                created.setTitle(message.getSender().getName());
                created.setProfile_image_url(message.getSender().getProfile_image_url());
            }
            add(created);
        } else {
            updateConversationTimeInfoToDB(message);
        }
        setMessageGroupNumber(message.getId(), message.getLink_id(), 1);
    }

    /** True when the message's conversation exists only locally (created from a pushed message). */
    public static boolean checkCurrentConversationIsLocalCreated(MyMessage message) {
        if (message == null) {
            return false;
        }
        MyMessageGroup group = getLocalMessageGroupById(message.getLink_id());
        return group != null && group.isLocalCreated();
    }

    public static boolean checkMsgIsExistsInDb(MyMessage message) {
        return message != null && findById(getRealm(), MyMessage.class, message.getId()) != null;
    }

    /** Someone mentioned the user in the conversation. */
    public static void updateMessageGroupMention(String linkId) {
        Realm realm = getRealm();
        final MyMessageGroup group = findByElement(realm, MyMessageGroup.class, "link_id", linkId);
        if (group != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    group.setHasMention(true);
                }
            });
        }
        closeReadRealm(realm);
    }

    /** The messages with these ids have been read on this device. */
    public static void updateMsgLocalRead(final List<Object> postIds) {
        if (CollectionUtils.isEmpty(postIds)) {
            return;
        }
        Realm realm = getRealm();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (Object postId : postIds) {
                    RealmResults<MyMessage> messages = realm.where(MyMessage.class)
                            .equalTo("id", Long.parseLong(String.valueOf(postId))).findAll();
                    for (MyMessage message : messages) {
                        message.setLocalRead(true);
                    }
                }
            }
        });
        closeReadRealm(realm);
    }

    public static UnreadEventMsgBean parseUnreadEventMsgBean(JSONObject dict) {
        if (dict == null) {
            return null;
        }
        UnreadEventMsgBean bean = new UnreadEventMsgBean();
        bean.setLink_id(dict.getString("link_id"));
        bean.setUser_id(dict.getLongValue("user_id"));
        bean.setId(dict.getLongValue("id"));
        bean.setUn_read(dict.getIntValue("un_read"));
        return bean;
    }

    /** The shown message the event names gets the event's unread count. */
    public static void updateMsgUnreadNum(List<MyMessage> data, UnreadEventMsgBean event) {
        if (data == null || event == null) {
            return;
        }
        for (MyMessage message : data) {
            if (message.getId() == event.getId()) {
                message.setUn_read(event.getUn_read());
            }
        }
    }

    public static void updateMsgBeanUnreadNum(List<MyMessageBean> data, UnreadEventMsgBean event) {
        if (data == null || event == null) {
            return;
        }
        for (MyMessageBean bean : data) {
            if (bean.getMsg() != null && bean.getMsg().getId() == event.getId()) {
                bean.getMsg().setUn_read(event.getUn_read());
            }
        }
    }
}
