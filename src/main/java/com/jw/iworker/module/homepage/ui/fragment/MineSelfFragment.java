/*
 * Builds the "mine" tab of the home page. It shows a header with the user's avatar, name, gender
 * icon and signature, a logout footer, and a list of menu entries whose set depends on the user,
 * the screen size and application flags. initData creates the shared list, wires the adapter and
 * header, then loads the user from the local database. updateUser refreshes the header and title
 * and rebuilds the entries through initContent. onResume reloads the user locally and from the
 * server when this tab is current, and re-applies the unread and new-version red points, while
 * item clicks dispatch on the entry title.
 */
package com.jw.iworker.module.homepage.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.ActivityStack;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyCompany;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.parse.Version;
import com.jw.iworker.module.application.hybridApp.HybridAppManager;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.h5.ui.WebViewActivity;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.homepage.ui.adapter.MineFragmentAdapter;
import com.jw.iworker.module.homepage.ui.bean.MineContentBean;
import com.jw.iworker.module.homepage.ui.myselfModule.CompanyManagementActivity;
import com.jw.iworker.module.homepage.ui.myselfModule.EditUserInfoActivity;
import com.jw.iworker.module.homepage.ui.myselfModule.MyCompanyListActivity;
import com.jw.iworker.module.homepage.ui.myselfModule.SettingActivity;
import com.jw.iworker.module.more.ui.AboutNewActivity;
import com.jw.iworker.module.more.ui.FeedBackActivity;
import com.jw.iworker.util.AppUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.Configuration;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.IntentUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ScanUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.UserUtils;
import com.jw.iworker.util.VersionUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineSelfFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private MineFragmentAdapter mAdapter;
    /**
     * The single list instance handed to the adapter; initContent clears and refills it in place
     * instead of replacing it, so the adapter always reads the current entries.
     */
    private List<MineContentBean> list;
    /**
     * Header views, looked up in the inflated header inside initRecyclerView; they stay null until
     * that runs, so updateUser can only fill them after initData has built the recycler view.
     */
    private ImageView circleImageView;
    private TextView tvUsername;
    private ImageView imgSex;
    private TextView txtSignature;
    @BindView(R.id.title_tv)
    LogTextView titleTv;


    public static MineSelfFragment newInstance() {
        return new MineSelfFragment();
    }

    /**
     * Rebuilds every menu entry for the given user in a fixed order: my companies first, then the
     * optional entries, then check-for-update, settings and, outside private builds, about.
     * Entries with a null activity class are handled by title in the click listener instead of by
     * launching an activity.
     */
    private void initContent(MyUser myUser) {
        list.clear();
        list.add(new MineContentBean(StringUtils.getString(R.string.is_my_company), MyCompanyListActivity.class, R.mipmap.icon_jw_personal_center_logo));
        if (myUser.getCompany() != null) {//平板且公司开通了mes模块时显示切换用户
            // Masking screenLayout isolates the size bits, so large and extra-large screens count
            // as tablets.
            boolean isTablet = (getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
            List<Object> serviceStr = null;
            String all_model = null;
            if (isTablet) {
                all_model = myUser.getCompany().getAll_model();
            }
            if (isTablet && StringUtils.isNotBlank(all_model)) {
                // all_model is parsed as a JSON array, and the switch-user entry appears only when
                // it holds the string "mes", for example ["crm","mes"]; a blank value or a phone
                // skips the parse.
                serviceStr = JSON.parseArray(all_model);
                if (serviceStr.contains("mes")) {
                    list.add(new MineContentBean("切换用户", null, R.mipmap.icon_jw_change_user));
                }
            }
        }
        if (myUser.getIs_company_admin())
            list.add(new MineContentBean(StringUtils.getString(R.string.is_company_manager), CompanyManagementActivity.class, R.mipmap.icon_jw_company_management));
        // Help, feedback and share entries are left out when either application flag equals 1.
        if (IworkerApplication.mShenhuaFlag != 1&& IworkerApplication.mNewUrlFlag != 1){
            list.add(new MineContentBean(StringUtils.getString(R.string.is_helper_document), WebViewActivity.class, R.mipmap.iworker_helper_view_logo));
            list.add(new MineContentBean(StringUtils.getString(R.string.is_IdiaBack), FeedBackActivity.class, R.mipmap.setting_feedback));
            list.add(new MineContentBean(StringUtils.getString(R.string.is_share_to_friends), null, R.mipmap.iworker_recommend_friend));
        }
        list.add(new MineContentBean(StringUtils.getString(R.string.is_check_for_update), null, R.mipmap.detection_updated, false));
        list.add(new MineContentBean(StringUtils.getString(R.string.is_setting), SettingActivity.class, R.mipmap.icon_jw_invite_view_logo));

        if (!VersionUtils.isPrivate())
            list.add(new MineContentBean(StringUtils.getString(R.string.is_about_iworker), AboutNewActivity.class, R.mipmap.about_iworker));

        // Red points are carried over to the freshly built entries.
        list.get(0).setShowRedPoint(IworkerApplication.getOtherCompanyHasUnread());
        // The update entry is found by counting from the end. Outside a private build the tail is
        // update, settings, about, so size minus 3 reaches it; a private build has no about entry,
        // so size minus 2. With seven entries outside a private build, index 4 is marked.
        if ((boolean) PreferencesUtils.getPreferenceValue("new_version_tips", false))
            list.get(list.size() - (VersionUtils.isPrivate() ? 2 : 3)).setVisitUpdate(true);

        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.MySelfFragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_mineself;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // The list must exist before initRecyclerView hands it to the adapter, and the header
        // views must exist before updateUser fills them, which fixes this order.
        list = new ArrayList<>();
        initRecyclerView(R.layout.item_mine_content);
        // The user id comes from UserUtils here, while later reloads read the "iworker.userid"
        // preference.
        updateUser((MyUser) DbHandler.findById(MyUser.class, UserUtils.getUserId()));
    }



    private void initRecyclerView(final int layoutResId) {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mAdapter = new MineFragmentAdapter(layoutResId, list);
        // Header row: a tap anywhere on it logs an analytics event and opens the user-info editor.
        View view = View.inflate(getActivity(), R.layout.item_mine_new_header, null);
        circleImageView = (ImageView) view.findViewById(R.id.circleImageView);
        tvUsername = (TextView) view.findViewById(R.id.myusername);
        imgSex = (ImageView) view.findViewById(R.id.img_sex);
        txtSignature = (TextView) view.findViewById(R.id.txt_signature);

        view.setClickable(true);
        view.setOnClickListener((v) -> {
            AppAnalyticsUtil.eventAnalytics(getContext(),getContext().getClass().getSimpleName() + "-" + getString(R.string.event_user_info));
            ActivityStack.navigationToAnOtherActivity(getActivity(), EditUserInfoActivity.class);
        });

        View itemLoginOutItem = View.inflate(getActivity(), R.layout.item_mine_logout, null);
        itemLoginOutItem.setClickable(true);
        // Footer row that opens the exit prompt.
        itemLoginOutItem.setOnClickListener((v) -> {
            PromptManager.showExitCount(getActivity());
        });
        mAdapter.addHeaderView(view);
        mAdapter.addFooterView(itemLoginOutItem);
        recyclerview.setAdapter(mAdapter);

        // Entries are told apart by title: the four literal titles below pick special actions, and
        // any other title falls to the default branch, which logs the title and opens the entry's
        // activity class. This depends on the string resources used in initContent resolving to
        // exactly these texts.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            String title = list.get(position).getTitle();
            // 65535 is the largest char value and matches no case below, so an unmatched title
            // reaches default.
            char c = 65535;
            switch (title) {
                case "切换用户":
                    c = 3;
                    break;
                case "检测更新":
                    c = 1;
                    break;
                case "推荐给朋友":
                    c = 2;
                    break;
                case "帮助文档":
                    c = 0;
                    break;
            }
            switch (c) {
                case 0:
                    AppAnalyticsUtil.eventAnalytics(getContext(), getContext().getClass().getSimpleName() + "-" + getString(R.string.event_help_document));
                    // Opens the fixed help page in the in-app web view, passing the URL source
                    // type, address and title as extras.
                    Intent welfareIntent = new Intent(getActivity(), WebViewActivity.class);
                    welfareIntent.putExtra("type", IntentUtils.WEB_VIEW_SOURCE_TYPE.URL);
                    welfareIntent.putExtra("url", "http://help.appsite.example/docs/mobile/517");
                    welfareIntent.putExtra("title", getResources().getString(R.string.is_helper_document));
                    getActivity().startActivity(welfareIntent);
                    return;
                case 1:
                    checkUpdateVersion();
                    return;
                case 2:
                    AppAnalyticsUtil.eventAnalytics(getContext(), getContext().getClass().getSimpleName() + "-" + getString(R.string.event_share));
                    share();
                    return;
                case 3:
                    // Reached only for the switch-user entry, which exists only on tablets whose
                    // company has the "mes" module.
                    ScanUtils.scanChangeUser(getActivity());
                    return;
                default:
                    AppAnalyticsUtil.eventAnalytics(getContext(), getContext().getClass().getSimpleName() + "-" + list.get(position).getTitle());
                    ActivityStack.navigationToAnOtherActivity(getActivity(), list.get(position).getActivity());
                    return;
            }
        });


    }

    /**
     * Fills the header and title bar from the user, then rebuilds the menu entries; a null user
     * leaves everything unchanged. Called from initData and, on the UI thread, from
     * loadUserInfoFromLocal.
     */
    public void updateUser(MyUser user) {
        if (user != null) {
            GlideUtils.loadUserCircle(user, circleImageView);
            tvUsername.setText(user.getName());
            if (user.getGender() != null) {
                // Gender "m" shows the boy icon and any other non-null value the girl icon; a null
                // gender keeps whichever icon was set before.
                if (user.getGender().equals("m"))
                    imgSex.setImageDrawable(IworkerApplication.getContext().getResources().getDrawable(R.mipmap.icon_mine_boy));
                else
                    imgSex.setImageDrawable(IworkerApplication.getContext().getResources().getDrawable(R.mipmap.icon_mine_girl));
            }
            // A blank description falls back to the no-signature text.
            if (!StringUtils.isBlank(user.getDescription()))
                txtSignature.setText(user.getDescription());
            else
                txtSignature.setText(StringUtils.getString(R.string.no_signature));

            // The title shows the name of the company record found by the "iworker.company_id"
            // preference (default 0), or an empty text if that name is null. Without a record it
            // uses the "iworker.company_name" preference, and if that is blank the title keeps its
            // previous text.
            MyCompany myCompany = (MyCompany) DbHandler.findById(MyCompany.class, (long) PreferencesUtils.getPreferenceValue("iworker.company_id", Long.valueOf(0)));
            if (myCompany != null) {//显示公司名称
                String company = myCompany.getName() == null ? "" : myCompany.getName();
                titleTv.setText(company);
            } else {
                String companyName = (String) PreferencesUtils.getPreferenceValue("iworker.company_name", "");
                if (StringUtils.isNotBlank(companyName)) {
                    titleTv.setText(companyName);
                }
            }
            initContent(user);
        }
    }


    /**
     * Shows a progress dialog, asks the server for the latest version, and dismisses the dialog in
     * both the success and error callbacks. A newer version stores the flag and the raw response
     * in preferences, marks the update entry, shows the update dialog and records the time;
     * otherwise the flag is cleared and a latest-version toast shown.
     */
    private void checkUpdateVersion() {
        final MaterialDialog dialog = PromptManager.showIndeterminateProgressDialog(getActivity(), getString(R.string.is_check_for_update));
        NetworkLayerApi.checkAppUpdate(response -> {
            PromptManager.dismissDialog(dialog);
            // Nothing happens for a null response or once the fragment has left its activity.
            if (response != null && getActivity() != null) {
                Version version = Version.parse(response);
                String currentVersion = AppUtils.getVersionName(getActivity());
                // "Newer" means the server version is greater, comparing dot-separated parts
                // numerically. An equal or missing version shows the "latest" toast.
                int newer = 0;
                try {
                    newer = version.getVersion() == null ? 0 : HybridAppManager.compareVersion(version.getVersion(), currentVersion);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (newer > 0) {
                    PreferencesUtils.putPreferenceValue("new_version_tips", true);
                    PreferencesUtils.putPreferenceValue("new_version_json", response.toJSONString());
                    // Same index rule as in initContent: size minus 3, or minus 2 in private
                    // builds.
                    list.get(list.size() - (VersionUtils.isPrivate() ? 2 : 3)).setVisitUpdate(true);
                    mAdapter.notifyDataSetChanged();

                    PromptManager.showUpdateDialog(getActivity(), version);
                    PreferencesUtils.putPreferenceValue("new_version_tips_time_stamp", System.currentTimeMillis());
                } else {
                    PreferencesUtils.putPreferenceValue("new_version_tips", false);
                    ToastUtils.showShort(getActivity().getString(R.string.is_version_latest));
                }
            }

        }, error -> {
            PromptManager.dismissDialog(dialog);
            ToastUtils.showShort("检查更新失败，请稍后重试");
        });
    }

    /**
     * Offers a share list: position 0 shares to a WeChat chat, 1 to WeChat Moments, 2 opens the
     * SMS app with the recommendation text filled in; any other position does nothing.
     */
    private void share() {
        //分享
        PromptManager.showListNoTitle(getActivity(), R.array.share_string, (dialog, itemView, position, label) -> {
            if (position <= 2 && position >= 0) {
                if (position == 0) {

                    wechatShare(0);

                } else if (position == 1) {

                    wechatShare(1);

                } else if (position == 2) {
                    // An "smsto:" URI with no number lets the user pick the recipient, and the
                    // text goes in the "sms_body" extra.
                    Uri smsToUri = Uri.parse("smsto:");
                    Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                    mIntent.putExtra("sms_body", getString(R.string.ad_recommend_message));
                    startActivity(mIntent);
                }
            }
        });
    }

    /**
     * 检查是否安装微信
     */
    private boolean checkCanShare() {

        // Checks for the WeChat package; when it is absent a long toast asks the user to install
        // it and the caller stops sharing.
        if (FileUtils.isFoundApp(IworkerApplication.getContext(), "com.tencent.mm")) {
            return true;
        } else {
            ToastUtils.showLong(R.string.is_please_install_wx_app);
            return false;
        }
    }

    /**
     * 微信分享
     *
     * @param scene WXSceneSession是分享到好友会话，WXSceneTimeline是分享到朋友圈
     */
    private void wechatShare(int scene) {
        if (!checkCanShare())
            return;
        // A WeChat API object is created and registered with the configured app id on every share
        // before the request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity().getApplicationContext(), Configuration.getWxAppId());
        api.registerApp(Configuration.getWxAppId());

        WXWebpageObject localWXWebpageObject = new WXWebpageObject();
        // Both scenes share the same web page object pointing at the product site.
        localWXWebpageObject.webpageUrl = "www.appsite.example";
        WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXWebpageObject);

        if (scene == 0) {
            localWXMediaMessage.title = getString(R.string.ad_recommend_title);
            localWXMediaMessage.description = getString(R.string.ad_recommend_wechat);

            // A chat share uses the full-size share icon as its thumbnail, with a title and
            // description.
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.iworker_new_wx_share);
            localWXMediaMessage.setThumbImage(thumb);

            SendMessageToWX.Req req = new SendMessageToWX.Req();

            // The current time in milliseconds serves as the transaction id, so successive shares
            // get different ids.
            req.transaction = String.valueOf(System.currentTimeMillis());

            req.message = localWXMediaMessage;
            req.scene = SendMessageToWX.Req.WXSceneSession;//WXSceneSession是分享到好友会话
            api.sendReq(req);
        } else if (scene == 1) {
            // For Moments the icon is scaled to 150 by 150 pixels and the full-size bitmap
            // recycled, as it is not used after scaling; the scaled bitmap also supplies
            // thumbData.
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.iworker_new_wx_share);
            int THUMB_SIZE = 150;
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
            bmp.recycle();
            localWXMediaMessage.setThumbImage(thumbBmp);
            localWXMediaMessage.thumbData = Util.bmpToByteArray(thumbBmp, true);

            localWXMediaMessage.title = getString(R.string.ad_recommend_community);
            // A Moments share carries only a title, so the description is empty.
            localWXMediaMessage.description = "";
            SendMessageToWX.Req req = new SendMessageToWX.Req();

            req.transaction = String.valueOf(System.currentTimeMillis());

            req.message = localWXMediaMessage;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;//WXSceneTimeline是分享到朋友圈
            api.sendReq(req);
        } else {
            // Reached only for a scene other than 0 or 1, which share never passes.
            ToastUtils.showShort("短信");
        }
    }

    /**
     * Sets the red point on the first entry (my companies) from whether another company has unread
     * items. Any exception is swallowed, so a failed refresh leaves the menu as it was.
     */
    public void setCompanyUnreadFlag() {
        try {
            if (CollectionUtils.isNotEmpty(list)) {
                list.get(0).setShowRedPoint(IworkerApplication.getOtherCompanyHasUnread());
            }
            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The user refresh runs only when the host home page is not finishing and reports index 3
        // as its current fragment.
        HomePageActivity activity = (HomePageActivity) getActivity();
        if (activity != null && !activity.isFinishing() && activity.getCurrentFragmentIndex() == 3) {
            // Local data fills the screen at once; the server request refreshes it again when its
            // response arrives.
            loadUserInfoFromLocal();
            loadUserInfoFromServer();
            setCompanyUnreadFlag();
        }
        //系统更新红点
        if ((boolean) PreferencesUtils.getPreferenceValue("new_version_tips", false)) {
            // The new-version flag set by checkUpdateVersion is re-applied on every resume,
            // whether or not this tab is current, using the same index rule as initContent.
            if (CollectionUtils.isNotEmpty(list)) {
                list.get(list.size() - (VersionUtils.isPrivate() ? 2 : 3)).setVisitUpdate(true);
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Requests the current user's details with the id from the "iworker.userid" preference (0 when
     * unset) and, on any response, re-reads the user from the local database; no error listener is
     * passed.
     */
    private void loadUserInfoFromServer() {
        if (getActivity() == null) {
            return;
        }
        final HashMap<String, Object> parameters = new HashMap<String, Object>() {{
            put("user_id", PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
        }};
        NetworkLayerApi.requestUserDetails(new Response.Listener() {
            @Override
            public void onResponse(Object object) {
                loadUserInfoFromLocal();
            }
        }, parameters);
    }

    /**
     * Reads the user record by the stored id and passes it to updateUser on the UI thread, since
     * this also runs from the network response callback; it does nothing once the fragment is
     * detached.
     */
    private void loadUserInfoFromLocal() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyUser myUser = (MyUser) DbHandler.findById(MyUser.class, (long) PreferencesUtils.getPreferenceValue("iworker.userid", Long.valueOf(0)));
                    updateUser(myUser);
                }
            });
        }
    }
}
