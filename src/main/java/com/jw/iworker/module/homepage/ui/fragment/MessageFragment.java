/*
 * Shows the home message list, in which module summaries (MyMessageInfo) and chat conversations
 * (MyMessageGroup) are merged into one list of HomeMessageBean rows, with pinned rows first. Both
 * kinds are read from the local Realm database through DbHandler. A reload of either kind first
 * clears that kind's rows with clearInfoByType, then appends fresh rows, and then sortData
 * reorders the list and notifies the adapter, which holds the same list object. Updates from the
 * server arrive through service-manager listeners and through ImEvent on EventBus, and these
 * trigger local reloads; the listeners are registered in onResume and removed in onPause. Chat
 * groups are paged 20 at a time through chatMessageCount.
 */
package com.jw.iworker.module.homepage.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.PrivateHelper;
import com.jw.iworker.db.model.New.MessageGroupNumber;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.db.model.New.MyInformation;
import com.jw.iworker.db.model.New.MyMessage;
import com.jw.iworker.db.model.New.MyMessageGroup;
import com.jw.iworker.db.model.New.MyMessageInfo;
import com.jw.iworker.event.ImEvent;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.RequestHandler;
import com.jw.iworker.module.announcement.AnnouncementListActivity;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.businessFlow.TaskFlowBusinessFlowListActivity;
import com.jw.iworker.module.chat.ui.ConversationListActivity;
import com.jw.iworker.module.dynamicState.ui.StatusActivity;
import com.jw.iworker.module.flow.ui.FlowActivity;
import com.jw.iworker.module.globeNetwork.SocketChatChangeListener;
import com.jw.iworker.module.globeNetwork.SocketIncrementalListener;
import com.jw.iworker.module.globeNetwork.SocketRedChangeListener;
import com.jw.iworker.module.h5.ui.WebViewActivity;
import com.jw.iworker.module.homepage.HomeMessageType;
import com.jw.iworker.module.homepage.ui.HomeMessageScanActivity;
import com.jw.iworker.module.homepage.ui.HomeNewMessageLayout;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.homepage.ui.adapter.MessageAdapter;
import com.jw.iworker.module.homepage.ui.bean.HomeMessageBean;
import com.jw.iworker.module.homepage.ui.view.MessageFragementView;
import com.jw.iworker.module.imchat.ImChatActivity;
import com.jw.iworker.module.invite.ui.InviteActivity;
import com.jw.iworker.module.notification.MyNotificationActivity;
import com.jw.iworker.module.notification.WarningNotifyListActivity;
import com.jw.iworker.module.platform.ui.PlatformActivity;
import com.jw.iworker.module.task.ui.TaskListActivity;
import com.jw.iworker.module.workplan.ui.WorkPlanListActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.IntentUtils;
import com.jw.iworker.util.PopupWindowUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.permission.AndPermission;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 描述：消息列表
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener, MessageFragementView,
        SocketRedChangeListener, SocketIncrementalListener, SocketChatChangeListener {

    @BindView(R.id.home_search_layout)
    LinearLayout homeSearchLayout;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Last Realm query result of the module summaries; loadData renders detached copies of it, not
     * these objects.
     */
    private List<MyMessageInfo> mHomeMessageModels;

    /**
     * Number of chat groups in the most recent load before filtering, and also the page size for
     * the next load. It starts at 20, and loading more pages grows it in steps of 20.
     */
    private int chatMessageCount = 20;
    /**
     * Cleared after the first local chat-group load. This lets an empty chat table at startup
     * trigger imUtils.invalidMessage only once.
     */
    private boolean isFirstLoad = true;
    /**
     * The adapter is built on this same list object, so changing it and then calling
     * notifyDataSetChanged updates the screen directly.
     */
    private List<HomeMessageBean> data;
    private MessageAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Row kinds passed to clearInfoByType: chat-group rows, module-summary rows and platform rows.
     */
    public static final int DELETE_MESSAGE = 0;
    public static final int DELETE_INFO = 1;
    public static final int DELETE_PLATROFM = 2;

    @Override
    protected int getFragmentTag() {
        return R.integer.MessageFragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_message;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        setText("消息");
        // The right toolbar icon logs an analytics event and then opens the create-item grid popup
        // anchored on the fragment view.
        setRightImageRes(R.mipmap.icon_home_add , new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AppAnalyticsUtil.eventAnalytics(getActivity() , getActivity().getClass().getSimpleName() + "-" +
                        getActivity().getResources().getString(R.string.event_create_item));
                PopupWindowUtils.showHomePageGridView(0 , (BaseActivity) getActivity() , mView);
            }
        });
        setLeftImageRes(R.mipmap.icon_jw_to_scan_logo, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The scanner opens only once the camera permission is granted; on denial nothing
                // happens.
                AndPermission.with(getActivity()).runtime().permission("android.permission.CAMERA")
                        .onGranted((List<String> permissions) -> {
                            Intent intent = new Intent(getActivity() , HomeMessageScanActivity.class);
                            startActivity(intent);
                        })
                        .onDenied((List<String> permissions) -> {

                        }).start();
            }
        });

    }

    /**
     * Wires the list to the shared data list and sets up pull-to-refresh and scroll-to-bottom
     * paging. It also routes row button clicks to the delete, pin and open handlers.
     */
    private void initRecyclerView() {
        this.data = new ArrayList<>();
        linearLayoutManager =
                new LinearLayoutManager(this.getActivity() , LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        mAdapter = new MessageAdapter(R.layout.item_home_message, this.data);
        recyclerview.setAdapter(mAdapter);

        // Pull-to-refresh asks the server for home data. loadChatGroupFromServer(false) only calls
        // imUtils.initMessage, so it does not touch the local chat paging.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            //拉下来初始化网络层获取最新消息
            IworkerApplication.getInstance().mServiceManager.loadHomeFromServer();
            loadChatGroupFromServer(false);
        });
        // The refresh layout's own load-more is turned off because paging is driven by the scroll
        // listener below.
        refreshLayout.setEnableLoadmore(false);
        // 监听recycleview的滑动到底部的监听
        recyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView , newState);

                // Loads the next page only when scrolling has stopped, the last row is fully in
                // view and no refresh is running. For example, with 20 rows, the last visible
                // index 19 plus 1 equals the size 20.
                if ((newState == RecyclerView.SCROLL_STATE_IDLE)
                        && linearLayoutManager.findLastVisibleItemPosition() + 1 == data.size()
                        &&!refreshLayout.isRefreshing()) {
                    loadChatGroupFromServer(true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        });
        // A child click's position indexes the shared data list; each row holds either a message
        // group or a module summary.
        mAdapter.setOnItemChildClickListener((adapter , view , position) -> {

            switch (view.getId()){
                case R.id.delete:
                    deleteMessageGroup(position);
                    break;
                case R.id.top:
                    // Pinning flips the row's current is_top on whichever model the row carries.
                    // Module summaries are checked first, and any other row is treated as a chat
                    // group.
                    if (data.get(position).getMyMessageInfo() != null){
                        MyMessageInfo messageInfo = data.get(position).getMyMessageInfo();
                        setDataModelIsTop(messageInfo , messageInfo.is_top());
                    }else{
                        MyMessageGroup messageGroup = data.get(position).getMyMessageGroup();
                        setDataModelIsTop(messageGroup , messageGroup.is_top());
                    }
                    break;
                case R.id.content:
                    navigationToModule(position);
                    break;
            }
        });
    }

    /**
     * Only chat-group rows can be deleted; module-summary rows pass through without a dialog.
     * Group chats (is_multi_prv) also leave the group on the server, while one-to-one chats only
     * remove the conversation.
     */
    private void deleteMessageGroup(int position) {

        if (data.get(position).getMyMessageGroup() != null){

            final MyMessageGroup messageGroup = data.get(position).getMyMessageGroup();

            new MaterialDialog.Builder(getActivity()).theme(Theme.LIGHT)
                    .content(messageGroup.is_multi_prv() ? "是否退出群组并删除会话内容？" : "是否删除该会话内容？")
                    .positiveText(messageGroup.is_multi_prv() ? "退出并删除" : "删除")
                    .negativeText(R.string.is_cancel)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            // The row is looked up by its link_id, since the list may have been
                            // re-sorted while the dialog was open.
                            final String linkId = messageGroup.getLink_id();
                            Iterator<HomeMessageBean> rowIterator = data.iterator();
                            while (rowIterator.hasNext()){
                                MyMessageGroup rowGroup = rowIterator.next().getMyMessageGroup();
                                if (rowGroup != null && TextUtils.equals(linkId, rowGroup.getLink_id())){
                                    rowIterator.remove();
                                    break;
                                }
                            }
                            // Local messages of the conversation are deleted for both kinds of
                            // chat before the server call is made.
                            DbHandler.delete(MyMessage.class , "link_id" , messageGroup.getLink_id());
                            // A group chat sends the exit request with the current user id, and
                            // its MyMessageGroup record is dropped locally. A one-to-one chat is
                            // removed on the server, and its local messages are cleared through
                            // PrivateHelper.
                            if(messageGroup.is_multi_prv()){
                                exitFromGroup(position , messageGroup.getLink_id() , (PreferencesUtils.getPreferenceValue("iworker.userid", 0L) + ""));
                                DbHandler.delete(MyMessageGroup.class , "link_id" , messageGroup.getLink_id());
                            }else{
                                exitFromUser(position , messageGroup.getLink_id());
                                PrivateHelper.clearMessageGroupMsg(messageGroup.getLink_id());
                            }
                            // The row was removed above by its link_id, and then the
                            // full list is reloaded from the local database and the server.
                            mAdapter.notifyDataSetChanged();
                            onListRefresh();
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                        }
                    }).show();
        }
    }

    /**
     * Full reload after a delete: IM messages, server home data, and then the local chat-group
     * refresh.
     */
    private void onListRefresh() {
        IworkerApplication.getInstance().imUtils.initMessage();
        IworkerApplication.getInstance().mServiceManager.loadHomeFromServer();
        loadChatGroupFromServer(false);
    }

    /**
     * Asks the server to remove the given user from the group chat. The response is ignored, so
     * the local deletion already done does not depend on it.
     */
    private void exitFromGroup(int position, String link_id, String userd_id) {

        Map<String, Object> params = new HashMap<>();
        params.put("link_id", link_id);
        params.put("user_id", userd_id);
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        NetworkLayerApi.exitChatGroup(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }
        });
    }

    /**
     * Removes a one-to-one conversation on the server. A failure only shows a network error toast,
     * and the local deletion is not rolled back.
     */
    private void exitFromUser(int position, String link_id) {

        Map<String , Object> params = new HashMap<>();
        params.put("link_id",link_id);
        params.put("company_id" , PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));

        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.REMOVE_CHAT_GROUP_URL), params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

            }
        } , new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
            }
        });
    }

    @Override
    protected void initEvent() {
        initRecyclerView();
    }

    /**
     * 加载消息数据
     */
    private void loadData() {
        // A detached fragment has no activity, and in that case the reload is skipped.
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The Realm query runs on the UI thread. Any exception is printed and swallowed, which
        // leaves the list as it was.
        activity.runOnUiThread(() -> {
            try {

                String[] sortItem = {"date","is_top","is_top_data"};
                mHomeMessageModels = DbHandler.findAllOrderBy(MyMessageInfo.class, sortItem);
                // copyFromRealm gives unmanaged copies, so the rows can be edited outside a
                // transaction. setDataModelIsTop later writes them back with copyToRealmOrUpdate.
                List<MyMessageInfo> extra1s = DbHandler.getRealm().copyFromRealm(mHomeMessageModels);
                updateInfoData(setPartsVisibleOrGone(extra1s));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void initData() {
        // When no MyInformation records exist yet, default home message models are created before
        // the first load.
        if (DbHandler.RealmDataCount(MyInformation.class) == 0) { //第一次登录的时候
            IworkerApplication.getInstance().mServiceManager.createDefaultHomeMessageModel();
        }
        loadData();
    }

    /**
     * Reads chat groups from Realm and shows at most dataSize of them. A dataSize of 0 is treated
     * as the default page of 20.
     */
    private void loadChatGroupFromLocal(int dataSize) {
        if (dataSize == 0) { //默认20条的数据加载
            chatMessageCount = 20;
            dataSize = 20;
        }
        try {
            String[] sortItem = {"is_top","date"};
            List<MyMessageGroup> mHomeMessageModels =
                    DbHandler.findAllOrderBy(MyMessageGroup.class,
                            sortItem);

            // Runs only on the first call; later empty results do not trigger invalidMessage
            // again.
            if (isFirstLoad && mHomeMessageModels.size() == 0){
                IworkerApplication.getInstance().imUtils.invalidMessage();
            }
            isFirstLoad = false;

            // The list is truncated only when the page is at least 20 and there are more groups
            // than the page holds. For example, with 55 groups: a page of 40 shows 40, and a page
            // of 60 shows all 55.
            if (dataSize >= 20 && mHomeMessageModels.size() > dataSize){
                updateMessageData(mHomeMessageModels.subList(0 , dataSize));
            }else{
                updateMessageData(mHomeMessageModels);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick({R.id.home_search_layout})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_search_layout:
                break;
        }
    }


    @Override
    public void finish() {
        getActivity().finish();
    }

    @Override
    public Intent getIntent() {
        return getActivity().getIntent();
    }

    @Override
    public void toast(String content) {
        ToastUtils.showShort(content);
    }

    @Override
    public void toastLong(String content) {
        ToastUtils.showLong(content);
    }


    /**
     * 过滤掉不需要显示在消息首页的Information
     */
    private List<MyMessageInfo> setPartsVisibleOrGone(List<MyMessageInfo> datas) {

        // Keeps only summaries that are not hidden and whose type is in
        // HomeMessageType.MessageAllType. Unread counting runs on that filtered list before the
        // businessflow row is taken out, so business-flow rows never appear on the page.
        if(datas==null)
            return null;

        List<MyMessageInfo> extra2s = new ArrayList<>();
        MyMessageInfo businessFlowInfo = null;
        for (MyMessageInfo extra1 : datas)
        {
            // Each summary is checked twice, because it may both qualify for display and be the
            // businessflow row. If several businessflow rows exist, only the last one is removed
            // later.
            if(!extra1.is_gone()&& HomeMessageType.MessageAllType.contains(extra1.getType()))
                extra2s.add(extra1);

            if (!extra1.is_gone() && extra1.getType().equals("businessflow")){
                businessFlowInfo = extra1;
            }
        }
        List<MyBaseAll> baseList = DbHandler.findAll(MyBaseAll.class);
        MyBaseAll baseAll = null ;
        if(CollectionUtils.isNotEmpty(baseList)&&baseList.get(0)!=null)
            baseAll = baseList.get(0);

        updateUnreadMessageFlag(extra2s);

        // 业务流不显示在消息首页
        if (businessFlowInfo != null) extra2s.remove(businessFlowInfo);

        return extra2s;
    }

    /**
     * 把未读消息是否存在返回给HomePageActivity
     *
     * @param datas
     */
    private void updateUnreadMessageFlag(List<MyMessageInfo> datas) {

        // Sums unread counts shown as badges and pushes the total to HomePageActivity. Platform,
        // private and businessflow summaries are left out.
        if(datas==null)
            return;
        int messageCount = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (!"platform".equals(datas.get(i).getType())
                    && !"private".equals(datas.get(i).getType())
                && !"businessflow".equals(datas.get(i).getType()))
                messageCount += datas.get(i).getNumber();
        }

        // Chat unread counts come from MessageGroupNumber. They are counted only when the matching
        // local group exists and has push enabled. For example, summaries task 3, notifications 2
        // and private 5 give 5; groups of 4 with push on and 6 with push off add 4, for a total of
        // 9.
        List<MessageGroupNumber> groupList = DbHandler.findAll(MessageGroupNumber.class);
        int chatMessageCount = 0;
        for (MessageGroupNumber bean : groupList){
            MyMessageGroup messageGroup = PrivateHelper.getLocalMessageGroupById(bean.getLink_id());
            if (messageGroup != null && !messageGroup.isDisable_push()){
                chatMessageCount += bean.getNumber();
            }
        }

        messageCount = messageCount + chatMessageCount;

        // The host is cast to HomePageActivity, so this fragment must live inside it. The flag is
        // posted to the UI thread.
        final int other = messageCount;
        getActivity().runOnUiThread(() ->
                ((HomePageActivity) getActivity()).refreshUnReadMessageFlag(other , IworkerApplication.getOtherCompanyHasUnread()));
    }

    private void updateInfoData(List<MyMessageInfo> messageInfos) {

        // Only the summary rows are replaced; chat-group rows already in the list are kept.
        clearInfoByType(DELETE_INFO);

        for (MyMessageInfo info : messageInfos) {
            HomeMessageBean bean = new HomeMessageBean();
            // Private-type summaries are skipped because conversations appear as their own
            // chat-group rows.
            if ("private".equals(info.getType()))
                continue;
            bean.setMyMessageInfo(info);
            bean.setTime(info.getDate());
            bean.setIs_top(info.is_top());
            data.add(bean);
        }
        sortData();
    }

    /**
     * Splits rows into pinned and unpinned, sorts each part with CollectionUtils.sortHomeList, and
     * writes them back with the pinned rows first. Both kinds of row are ordered together in each
     * part.
     */
    private void sortData(){

        List<HomeMessageBean> topList = new ArrayList<>();
        List<HomeMessageBean> noTopList = new ArrayList<>();
        for (HomeMessageBean bean : data){
            if (bean.isIs_top()){
                topList.add(bean);
            }else{
                noTopList.add(bean);
            }
        }

        CollectionUtils.sortHomeList(topList);
        CollectionUtils.sortHomeList(noTopList);

        data.clear();

        data.addAll(topList);
        data.addAll(noTopList);

        if (mAdapter == null){
            initRecyclerView();
        }

        // Every reload ends here, so this stops the pull-to-refresh spinner whichever source
        // started it.
        refreshLayout.finishRefresh();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Synchronized on the fragment. Iterator.remove is used because items are removed while the
     * list is being walked.
     */
    private synchronized void clearInfoByType(int deleteType) {
        if (data == null){
            return;
        }

        Iterator<HomeMessageBean> iterator = data.iterator();
        // Clearing chat rows also resets the chat count; updateMessageData sets it again right
        // after.
        if (deleteType == DELETE_MESSAGE){
            chatMessageCount = 0;
            while (iterator.hasNext()){
                HomeMessageBean home = iterator.next();
                MyMessageGroup messageGroup = home.getMyMessageGroup();
                if (messageGroup != null) iterator.remove();
            }

        }else if (deleteType == DELETE_INFO){
            while (iterator.hasNext()){
                HomeMessageBean home = iterator.next();
                MyMessageInfo info = home.getMyMessageInfo();
                if (info != null) iterator.remove();
            }

        }else if (deleteType == DELETE_PLATROFM){
            while (iterator.hasNext()){
                HomeMessageBean home = iterator.next();
                if (home.getMyPlatformInfo() != null) iterator.remove();
            }
        }
    }

    /**
     * Maps a summary type to the screen it opens. Unknown types return without starting anything.
     */
    private void navigationToModule(String modelName , String extraUrl) {

        if (modelName == null) return;

        List<MyBaseAll> baseList = DbHandler.findAll(MyBaseAll.class);
        MyBaseAll baseAll = null ;
        if(CollectionUtils.isNotEmpty(baseList)&&baseList.get(0)!=null)
            baseAll = baseList.get(0);

        Intent intent = new Intent();
        if ("private".equals(modelName)){
            intent.setClass(getActivity() , ConversationListActivity.class);
        }else if ("notifications".equals(modelName)) {
            intent.setClass(getActivity() , MyNotificationActivity.class);
        }else if ("flow".equals(modelName)){
            intent.setClass(getActivity() , FlowActivity.class);
            intent.putExtra("post_type_key", FlowActivity.Type.ALL);
        }else if ("invite".equals(modelName)){
            intent.setClass(getActivity() , InviteActivity.class);
        }else if ("task".equals(modelName)){
            intent.setClass(getActivity() , TaskListActivity.class);
            intent.putExtra("type_key", TaskListActivity.TaskType.TASK_ALL_TASK_FLAG);
        }else if ("post".equals(modelName)){
            intent.setClass(getActivity() , StatusActivity.class);
        }else if ("workplan".equals(modelName)){
            intent.setClass(getActivity() , WorkPlanListActivity.class);
            intent.putExtra("work_plan_type_key", WorkPlanListActivity.WorkPlanType.WORK_PLAN_TIMELINE);
        }else if ("platform".equals(modelName)){
            intent.setClass(getActivity() , PlatformActivity.class);
        }else if ("taskflow".equals(modelName)){
            intent.setClass(getActivity() , TaskFlowBusinessFlowListActivity.class);
        }else if("mobile_report".equals(modelName)){
            // The report page URL comes from the first MyBaseAll record, or is empty when there is
            // none.
            String url="";
            if(baseAll!=null)
                url = baseAll.getBi_url();
            intent = IntentUtils.setWebViewIntent(getActivity() ,
                    WebViewActivity.class,
                    url, getResources().getString(R.string.is_mobile_report), true);
        }else if ("pending".equals(modelName)){
            intent = IntentUtils.setWebViewIntent(getActivity(),
                    WebViewActivity.class,
                    extraUrl, getResources().getString(R.string.app_name_attendance_manage), true);
        }else if ("group_notice".equals(modelName)){
            intent = IntentUtils.setWebViewIntent(getActivity(),
                    WebViewActivity.class,
                    extraUrl, getResources().getString(R.string.app_name_announcement), true);
        }else if ("warn_notifications".equals(modelName)){
            intent = intent.setClass(getActivity(), WarningNotifyListActivity.class);
        }else if ("notice".equals(modelName)){
            intent = intent.setClass(getActivity(), AnnouncementListActivity.class);
        }else{
            return;
        }

        // A failed startActivity is printed and ignored, so a bad intent does not crash the list.
        try{
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void updateMessageData(List<MyMessageGroup> groupList) {

        clearInfoByType(DELETE_MESSAGE);
        // The count is the full size of the loaded list, taken before checkMessageGroup filters
        // it. This keeps the page arithmetic in loadChatGroupFromServer aligned with the database
        // rows.
        this.chatMessageCount = groupList.size(); //消息列表长度

        for (MyMessageGroup messageGroup : groupList){

            // Groups rejected by checkMessageGroup are counted but not shown.
            if (checkMessageGroup(messageGroup)) continue;

            HomeMessageBean bean = new HomeMessageBean();
            bean.setMyMessageGroup(messageGroup);
            bean.setTime(messageGroup.getDate());
            bean.setIs_top(messageGroup.is_top());
            data.add(bean);
        }
        sortData();
    }

    /**
     * Returns true when the group should be skipped: null, or an empty message, profile image URL
     * or title.
     */
    private boolean checkMessageGroup(MyMessageGroup messageGroup) {

        //防止脏数据影响程序
        if (messageGroup == null) return true;

        boolean isMessageEmpty = TextUtils.isEmpty(messageGroup.getMessage());
        if (isMessageEmpty) return true;

        boolean isImageEmpty = TextUtils.isEmpty(messageGroup.getProfile_image_url());
        if (isImageEmpty) return true;

        boolean isTitleEmpty = TextUtils.isEmpty(messageGroup.getTitle());
        if (isTitleEmpty) return true;

        return false;
    }

    /**
     * A chat-group row opens the chat screen. A group chat also passes its member count when
     * members are known, and an empty title falls back to "群聊".
     */
    private void navigationToModule(int position) {

        if (data.get(position).getMyMessageGroup() != null){
            MyMessageGroup group = data.get(position).getMyMessageGroup();
            if (group != null){
                Intent intent = new Intent(getActivity(), ImChatActivity.class);
                intent.putExtra("link_id", group.getLink_id());
                intent.putExtra("link_name", (group.getTitle() != null && !"".equals(group.getTitle()))
                        ? group.getTitle() : "群聊");
                intent.putExtra("link_mult", group.is_multi_prv());
                if (group.is_multi_prv() && group.getGroup_users() != null){
                    intent.putExtra("personCount", group.getGroup_users().size());
                }
                startActivity(intent);
            }

        }else if (data.get(position).getMyMessageInfo() != null){
            MyMessageInfo info = data.get(position).getMyMessageInfo();
            if (info != null){
                String type = info.getType();
                AppAnalyticsUtil.eventAnalytics(getActivity() , getActivity().getClass().getSimpleName() + "-" + type);
                if (type != null){
                    // Only pending and group_notice rows carry their ext_url, which becomes the
                    // web page address; other types get an empty string.
                    if ("pending".equals(type) || "group_notice".equals(type)){
                        navigationToModule(type ,info.getExt_url());
                    }else{
                        navigationToModule(type , "");
                    }
                }
            }
        }
    }

    /**
     * 动态首页置顶功能
     *
     * @param extra1
     * @param value
     */
    private void setDataModelIsTop(MyMessageInfo extra1, boolean value) {
        // Pinning stores the current time in is_top_data, and unpinning resets it to 0. loadData
        // then reloads, so the list resorts with the new pin state.
        if (extra1 != null) {
            final Realm mRealm = DbHandler.getRealm();
            mRealm.beginTransaction();
            extra1.setIs_top(!value);
            extra1.setIs_top_data(!value ? System.currentTimeMillis() : 0);
            mRealm.copyToRealmOrUpdate(extra1);
            mRealm.commitTransaction();
            loadData();
        }
    }

    /**
     * 群聊的置顶功能
     * @param messageGroup
     * @param value
     */
    private void setDataModelIsTop(MyMessageGroup messageGroup, boolean value){

        // The pin state is flipped and written inside a Realm transaction. The list is then
        // reloaded at its current page size, so paging is preserved.
        if (messageGroup != null){
            final Realm mRealm = DbHandler.getRealm();
            mRealm.beginTransaction();
            messageGroup.setIs_top(!value);
            mRealm.copyToRealmOrUpdate(messageGroup);
            mRealm.commitTransaction();
            loadChatGroupFromLocal(chatMessageCount);
        }
    }

    /**
     * A refresh (false) only re-initialises IM messages. Loading more (true) grows the local page
     * by 20, but only while the last count was a multiple of 20. For example, 40 groups give 60,
     * while 55 groups stop paging because the end was reached.
     */
    private void loadChatGroupFromServer(boolean isLoadingMore) {

        if (!isLoadingMore){ //第一次快速获取本地沟通数据
            IworkerApplication.getInstance().imUtils.initMessage();
            return;
        }

        int chatCount = chatMessageCount;
        if (chatMessageCount % 20 == 0){
            chatCount += 20; //提前预估下计算的条数
            loadChatGroupFromLocal(chatCount); //加载聊天数据
            return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Listeners are registered before the visibility check below, so they stay registered even
        // when the method returns early. onPause removes them.
        IworkerApplication.getInstance().mServiceManager.registerHomeRedListener(this);
        IworkerApplication.getInstance().mServiceManager.registerChatListener(this);
        IworkerApplication.getInstance().mServiceManager.registerIncrementalMsgListener(this);

        HomePageActivity activity = (HomePageActivity) getActivity();

        // Loading continues only when the host is alive and the message tab (index 0) is the
        // current one.
        if (activity == null || activity.isFinishing() || activity.getCurrentFragmentIndex() != 0){
            return;
        }

        if (mAdapter != null && mAdapter.getData().size() != 0){
            mAdapter.notifyDataSetChanged();
        }

        IworkerApplication.getInstance().mServiceManager.loadHomeFromServer(); //获取IM数据  条件，注册和登录状态查询 通过IMUtils统一处理
        IworkerApplication.getInstance().imUtils.initMessage();

        // An empty list first loads a page of 20 when the count is 0, and then loads again with
        // the current count.
        if (data.size() == 0){
            loadChatGroupFromLocal(chatMessageCount == 0 ? 20 : chatMessageCount);
        }

        loadChatGroupFromLocal(chatMessageCount); //加载聊天数据
        loadData(); //加载基础信息和公告信息
        // Refreshes the home application block and the workbench summary from the server.
        HomeNewMessageLayout homeBlock = (HomeNewMessageLayout) findViewById(R.id.home_new_message_layout);
        homeBlock.loadApplicationFormServer(); //首页应用
        homeBlock.loadSummaryFormServer(); //工作台
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running refresh spinner before the listeners are removed.
        refreshLayout.finishRefresh();
        IworkerApplication.getInstance().mServiceManager.unRegisterChatListener(this);
        IworkerApplication.getInstance().mServiceManager.unRegisterHomeRedListener(this);
        IworkerApplication.getInstance().mServiceManager.unRegisterIncrementalListener(this);
    }

    @Override
    public void onLoadData() {
    }

    @Override
    public void onChatRefresh(MyMessage message) {
        //在push需要更新聊天数据库的时候直接刷新本地数据
        loadChatGroupFromLocal(chatMessageCount);
        loadData();
    }

    @Override
    public void onIncrementalData(List<MyMessage> messageList) {
        // Incremental data may arrive off the main thread, so the reload is posted to the main
        // thread through Observable.just(null).observeOn.
        Observable.just(null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    refreshLayout.finishRefresh();
                    loadChatGroupFromLocal(chatMessageCount); // 加载本地聊天数据的刷新
                    loadData();
                });

    }

    @Override
    public void onRedRefresh() {
        // Red-dot changes reload only the module summaries, which also recalculates the unread
        // flag.
        loadData();
    }

    @Subscribe
    public void onEvent(ImEvent event){
        // Either way the spinner stops; only a successful event with messages triggers the local
        // reload.
        if (!event.getSuccess()){
            refreshLayout.finishRefresh();
        }else{
            refreshLayout.finishRefresh();
            if (!CollectionUtils.isEmpty(event.getList())){
                onIncrementalData(event.getList());
            }
        }
    }
}
