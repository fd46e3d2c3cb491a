/*
 * Presenter tying a MessageFragementView to a MessageFragmenModel through BasePresenter; its
 * initData override is empty, so it loads nothing itself.
 */
package com.jw.iworker.module.homepage.ui.persenter;

import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.homepage.ui.model.MessageFragmenModel;
import com.jw.iworker.module.homepage.ui.view.MessageFragementView;

public class MessageFragementPersenter extends BasePresenter<MessageFragementView,MessageFragmenModel> {

    public MessageFragementPersenter(MessageFragementView mainView, MessageFragmenModel mainModle) {
        super(mainView, mainModle);
    }

    @Override
    public void initData() {

    }

}
