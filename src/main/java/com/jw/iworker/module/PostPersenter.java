/*
 * Presenter contract for loading one post by id, sending a post and showing send state.
 */
package com.jw.iworker.module;

public interface PostPersenter {
    void getShowPost(long post_id);
    void sendPost(boolean isCurrentUser);
    void showSendState();
}
