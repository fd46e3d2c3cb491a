/*
 * Callback that receives a list of head image views together with a content string.
 */
package com.jw.iworker.module.chat.listener;

import java.util.List;

public interface OnAddHeadImageViewListener<T> {
    void addHeadImageView(List<T> headImageViews, String content);
}
