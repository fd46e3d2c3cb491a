/*
 * Assembles a MyMessage for the chat list before the send completes. Builder is an inner class, so
 * it is created from a SnapMessage instance, and its constructor replaces that instance's message.
 * Each setter writes straight into the shared mMessage and returns the same Builder for chaining,
 * and create hands back that message. Flag setters such as setImage, setVoice and setVideo mark
 * the kind of content rather than hold the real upload.
 */
package com.jw.iworker.module.chat.chatUtil;

import com.jw.iworker.db.model.New.MyMessage;
import com.jw.iworker.db.model.New.PostPicture;
import com.jw.iworker.module.imchat.bean.PostVideo;
import com.jw.iworker.util.StringUtils;

import io.realm.RealmList;

/**
 * Builds the local placeholder message shown in a chat while the real message is being sent.
 */
public class SnapMessage {
    /**
     * Shared by the SnapMessage and every Builder made from it; it holds the message of the most
     * recent Builder.
     */
    private MyMessage mMessage;

    /**
     * Each new Builder resets the enclosing SnapMessage's message, so use one Builder per
     * SnapMessage.
     */
    public class Builder {
        public Builder() {
            mMessage = new MyMessage();
        }

        public Builder setCreatedAt(long created_at) {
            mMessage.setCreated_at(created_at);
            return this;
        }

        public Builder setId(int id) {
            mMessage.setId(id);
            return this;
        }

        public Builder setLinkId(String linkId) {
            mMessage.setLink_id(linkId);
            return this;
        }

        public Builder setUUid(String uuid) {
            mMessage.setSend_unique_value(uuid);
            return this;
        }

        public Builder setContent(String text) {
            mMessage.setText(text);
            return this;
        }

        public Builder setIsSystem(int isSystem) {
            mMessage.setIs_system(isSystem);
            return this;
        }

        public Builder setSendStatus(int status) {
            mMessage.setSendStatus(status);
            return this;
        }

        public Builder setLocalImagePath(String path) {
            mMessage.setLocalImagePath(path);
            return this;
        }

        public Builder setLocalImageUrl(String url) {
            mMessage.setLocalImageUrl(url);
            return this;
        }

        /**
         * The path goes into the local voice path field, so this setter serves voice snaps.
         */
        public Builder setLocalFilePath(String localVoicePath) {
            mMessage.setLocalVoicePath(localVoicePath);
            return this;
        }

        public Builder setTpe(int type) {
            mMessage.setType(type);
            return this;
        }

        public Builder setVoiceTimeLength(int length) {
            mMessage.setSound_len(length);
            return this;
        }

        public Builder setImage(boolean isImages) {
            // An empty list marks the snap message as carrying images.
            mMessage.setPictures(isImages ? new RealmList<PostPicture>() : null);
            return this;
        }

        public Builder setVoice(boolean isVoice) {
            // A non-null sound_url marks the message as carrying voice.
            mMessage.setSound_url(isVoice ? "snap" : null);
            return this;
        }

        public Builder setLocation(boolean hasLocation, MessageParam param) {
            if (hasLocation) {
                // A blank coordinate is left unset; text that is not a number makes
                // Double.parseDouble throw NumberFormatException. When hasLocation is false, param
                // is never read and may be null.
                if (StringUtils.isNotBlank(param.getLat())) {
                    mMessage.setLat(Double.parseDouble(param.getLat()));
                }
                if (StringUtils.isNotBlank(param.getLng())) {
                    mMessage.setLng(Double.parseDouble(param.getLng()));
                }
                // The address is copied even when both coordinates are blank.
                mMessage.setAddress(param.getAddress());
            }
            return this;
        }

        /**
         * A video snap keeps the local path and the length until the upload returns the real
         * video.
         */
        public Builder setVideo(boolean isVideo, String localVideoPath, long videoLength) {
            if (isVideo) {
                mMessage.setLocalVideoPath(localVideoPath);
                PostVideo video = new PostVideo();
                video.setVideo_url(localVideoPath);
                // The length is kept as text, so 15 becomes "15", and the local path doubles as
                // the video url.
                video.setVideo_len(String.valueOf(videoLength));
                mMessage.setVideo(video);
            }
            return this;
        }

        public MyMessage create() {
            // Returns the shared message itself, so setter calls made after create still change
            // it.
            return mMessage;
        }
    }
}
