/*
 * Assembles a local ChatMessageModel for a message being sent;
 * SendMessageController.createSnapMessage uses it. Builder is an inner class that writes into the
 * enclosing SnapMessage's fields, so it needs an outer instance, as in (new SnapMessage()).new
 * Builder(), and each Builder() call replaces both models with new ones. Setters return the
 * builder for chaining, and create() attaches the sound model to the message and returns the
 * message.
 */
package com.jw.iworker.module.chat.socket;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.db.model.ChatMessageModel;
import com.jw.iworker.db.model.SenderModel;
import com.jw.iworker.db.model.SoundModel;
import com.jw.iworker.util.PreferencesUtils;

import io.realm.RealmList;

public class SnapMessage {
    private ChatMessageModel mOrmMessage;
    private SoundModel mSoundModel;

    public class Builder {
        public Builder() {
            mOrmMessage = new ChatMessageModel();
            mSoundModel = new SoundModel();
        }

        public Builder setCreatedAt(long created_at) {
            mOrmMessage.setCreated_at(created_at);
            return this;
        }

        public Builder setId(int id) {
            mOrmMessage.setId(id);
            return this;
        }

        public Builder setLinkId(String linkId) {
            mOrmMessage.setLink_id(linkId);
            return this;
        }

        public Builder setUUid(String uuid) {
            mOrmMessage.setSend_unique_value(uuid);
            return this;
        }

        public Builder setContent(String text) {
            mOrmMessage.setText(text);
            return this;
        }

        public Builder setIsSystem(int isSystem) {
            mOrmMessage.setIs_system(isSystem);
            return this;
        }

        public Builder setSender() {
            SenderModel ormUser = new SenderModel();
            IworkerApplication.getInstance();
            // The user id comes from stored preferences and is narrowed to int by the cast, so a
            // stored value outside int range would wrap.
            ormUser.setId((int) PreferencesUtils.getUserID(IworkerApplication.getContext()));
            mOrmMessage.setSender(ormUser);
            return this;
        }

        public Builder setImage(Boolean isImages) {
            // An empty list marks the snap message as carrying images
            RealmList pictures = new RealmList<>();
            // false stores null rather than an empty list.
            mOrmMessage.setPictures(isImages?pictures:null);
            return this;
        }

        public Builder setVoice(Boolean isVoice) {
            // A voice message gets the literal URL "snap" instead of a real address; false leaves
            // the URL null.
            mSoundModel.setSound_url(isVoice ? "snap" : null);
            return this;
        }

        public ChatMessageModel create() {
            // The sound model is attached even for non-voice messages; after setVoice(false) it
            // carries a null URL.
            mOrmMessage.setSound(mSoundModel);
            return mOrmMessage;
        }

        public Builder setSendStatus(int status) {
            mOrmMessage.setSendStatus(status);
            return this;
        }
        public Builder setLocalImagePath(String path) {
            mOrmMessage.setLocalImagePath(path);
            return this;
        }
        public Builder setLocalImageUrl(String url) {
            mOrmMessage.setLocalImageUrl(url);
            return this;
        }
        public Builder setLocalFilePath(String localVoicePath) {
            mOrmMessage.setLocalVoicePath(localVoicePath);
            return this;
        }
        public Builder setTpe(int type) {
            mOrmMessage.setType(type);
            return this;
        }

        public Builder setVoiceTimeLength(int length) {
            mSoundModel.setSound_len(length);
            return this;
        }

        public Builder setLocation(boolean hasLocation, MessageParam pMMessageParam) {
            // When the flag is false, lat, lng and address are left untouched.
            if(hasLocation){

                mOrmMessage.setLat(pMMessageParam.getLat());
                mOrmMessage.setLng(pMMessageParam.getLng());
                mOrmMessage.setAddress(pMMessageParam.getAddress());
            }
            return this;
        }
    }
}
