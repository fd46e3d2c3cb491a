/*
 * Shows the signed-in user's profile page inside the home screen: avatar, name, gender icon,
 * signature and company title, plus rows that open other screens, run a version check or share the
 * app. Views come from two places: ButterKnife fields filled by MySelfFragment_ViewBinding, and
 * fields looked up by hand in initView. Both sets feed the one onClick switch. The profile is
 * drawn from the local database record keyed by the stored user id, first in initData and again on
 * resume, when a server request is also sent whose reply only triggers another local reload.
 * Version-check results are kept in preferences, so the new-version marker is shown again on later
 * resumes until a check clears the flag.
 */
package com.jw.iworker.module.homepage.ui.myselfModule;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.ActivityStack;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.TopicSummaryHelper;
import com.jw.iworker.db.model.New.MyCompany;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.parse.Version;
import com.jw.iworker.module.application.hybridApp.HybridAppManager;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.h5.ui.WebViewActivity;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.more.ui.AboutNewActivity;
import com.jw.iworker.module.more.ui.FeedBackActivity;
import com.jw.iworker.util.AppUtils;
import com.jw.iworker.util.Configuration;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.IntentUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;

import java.util.HashMap;

public class MySelfFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The ButterKnife fields are package-visible because the generated binder assigns them
     * directly. They are set back to null by its unbind.
     */
    @BindView(R.id.img_sex)
    ImageView imgSex;
    @BindView(R.id.txt_signature)
    TextView txtSignature;
    @BindView(R.id.aboutrl)
    ContentRelativeLayout aboutrl;
    @BindView(R.id.new_version_to_remind)
    ImageView newVersionToRemind;
    @BindView(R.id.app_version_view)
    TextView appVersionView;
    @BindView(R.id.checkUpdateLay)
    RelativeLayout checkUpdateLay;
    @BindView(R.id.title_tv)
    LogTextView titleTv;
    @BindView(R.id.titleContent)
    RelativeLayout titleContent;

    public static MySelfFragment newInstance() {
        return new MySelfFragment();
    }

    /**
     * These are looked up in initView instead of being bound. They stay null until initView runs,
     * which is why refreshUnReadFlag tests ivUnreadFlag before using it.
     */
    RelativeLayout companyManageRelativeLayout;
    RelativeLayout helpRelativeLayout;
    RelativeLayout settingRelativeLayout;
    RelativeLayout shareToParent;
    RelativeLayout myCompanyBtn;
    RelativeLayout feedBackLayout;
    TextView tvExit;
    TextView tvUsername;
    TextView tvPosition;
    ImageView circleImageView;
    ImageView ivUnreadFlag;

    @Override
    protected int getFragmentTag() {
        return R.integer.MySelfFragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.my_self_fragment;
    }

    @Override
    protected void initView() {
        companyManageRelativeLayout = (RelativeLayout) findViewById(R.id.companymanagementrl);
        helpRelativeLayout = (RelativeLayout) findViewById(R.id.helperdocumentrl);
        settingRelativeLayout = (RelativeLayout) findViewById(R.id.settingrl);
        shareToParent = (RelativeLayout) findViewById(R.id.sharetoparentrl);
        myCompanyBtn = (RelativeLayout) findViewById(R.id.my_company);
        feedBackLayout = (RelativeLayout) findViewById(R.id.feed_back_layout);
        tvExit = (TextView) findViewById(R.id.exittv);
        tvUsername = (TextView) findViewById(R.id.myusername);
        tvPosition = (TextView) findViewById(R.id.position);
        circleImageView = (ImageView) findViewById(R.id.circleImageView);
        ivUnreadFlag = (ImageView) findViewById(R.id.iv_company_unread_flag);

        // When mNewUrlFlag is 1 the feedback row is hidden; updateViewVisiable hides two more rows
        // under the same flag.
        if (IworkerApplication.mNewUrlFlag == 1) {
            feedBackLayout.setVisibility(View.GONE);
        }
        // This must come after the lookups above, because it touches helpRelativeLayout and
        // shareToParent.
        updateViewVisiable();
    }

    @Override
    protected void initEvent() {
        // aboutrl, checkUpdateLay and titleContent are not wired here; the generated binder
        // attaches their listeners, which call the same onClick.
        companyManageRelativeLayout.setOnClickListener(this);
        helpRelativeLayout.setOnClickListener(this);
        settingRelativeLayout.setOnClickListener(this);
        shareToParent.setOnClickListener(this);
        tvExit.setOnClickListener(this);
        myCompanyBtn.setOnClickListener(this);

        tvUsername.setOnClickListener(this);
        circleImageView.setOnClickListener(this);
        feedBackLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Gives the header full width and content height before its background image is set.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleContent.setLayoutParams(layoutParams);
        titleContent.setBackgroundResource(R.mipmap.icon_mine_top_bg);
        // A missing preference gives id 0L. findById may then return null, which updateUser
        // ignores, leaving the views unchanged.
        MyUser user = (MyUser) DbHandler.findById(MyUser.class, ((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L)).longValue());
        updateUser(user);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getActivity is null once the fragment is detached. The cast assumes the host is
        // HomePageActivity.
        HomePageActivity homePageActivity = (HomePageActivity) getActivity();
        if (homePageActivity != null && !homePageActivity.isFinishing()){
            // Reloads only when the host reports index 3 as the current page. A resume while
            // another index is current sends no request and leaves the unread marker as it was.
            if (homePageActivity.getCurrentFragmentIndex() == 3){
                loadUserInfoFromLocal();
                loadUserInfoFromServer();
                setCompanyUnreadFlag();
            }
        }

        // The stored flag can only turn the marker on here. Neither this method nor
        // checkUpdateVersion ever hides the view.
        if ((boolean)PreferencesUtils.getPreferenceValue("new_version_tips",false)){
            newVersionToRemind.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wrapping the work in runOnUiThread lets this be called from the network listener: it runs at
     * once on the UI thread and is queued otherwise. A detached fragment skips the reload.
     */
    private void loadUserInfoFromLocal(){
        Activity activity = getActivity();
        if (activity != null){
            activity.runOnUiThread(() -> {
                MyUser user = (MyUser) DbHandler.findById(MyUser.class, ((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L)).longValue());
                updateUser(user);
            });
        }
    }

    /**
     * A null user leaves every view as it was.
     */
    private void updateUser(MyUser user) {
        if (user != null){
            GlideUtils.loadUserCircle(user,circleImageView);
            tvUsername.setText(user.getName());
            // Exactly "m" selects the boy icon, and any other non-null value selects the girl
            // icon. A null gender keeps whichever icon was shown before.
            if (user.getGender() != null) {
                if (user.getGender().equals("m")) {
                    imgSex.setImageDrawable(IworkerApplication.getContext().getResources().getDrawable(R.mipmap.icon_mine_boy));
                } else {
                    imgSex.setImageDrawable(IworkerApplication.getContext().getResources().getDrawable(R.mipmap.icon_mine_girl));
                }
            }

            //签名
            if (!StringUtils.isBlank(user.getDescription())) {
                txtSignature.setText(user.getDescription());
            } else {
                txtSignature.setText(StringUtils.getString(R.string.no_signature));
            }
            // Visibility is set both ways, so the management row disappears on the next reload if
            // the admin flag is cleared.
            if(user.getIs_company_admin()) {
                companyManageRelativeLayout.setVisibility(View.VISIBLE);
            } else {
                companyManageRelativeLayout.setVisibility(View.GONE);
            }

            // The company record is found by the stored company id, 0L when unset. A record whose
            // name is null shows an empty title.
            MyCompany myCompany = (MyCompany) DbHandler.findById(MyCompany.class, ((Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L)).longValue());
            if (myCompany != null) {
                String companyName = "";
                if(myCompany.getName() != null){
                    companyName = myCompany.getName();
                }
                titleTv.setText(companyName);
            } else {
                // The stored company name is used only when no record exists. A blank name leaves
                // the previous title in place.
                String company = (String) PreferencesUtils.getPreferenceValue("iworker.company_name", "");
                if (StringUtils.isNotBlank(company)){
                    titleTv.setText(company);
                }
            }
            // Each reload scrolls the page back to the top.
            findViewById(R.id.scrollview).scrollTo(0,0);
        }
    }

    private void loadUserInfoFromServer(){
        if (getActivity() != null){
            // The request carries the stored user id, or 0L when none is stored.
            HashMap<String, Object> requestDataMap = new HashMap<String, Object>() {
                {
                    put("user_id", PreferencesUtils.getPreferenceValue("iworker.userid",0L));
                }
            };
            // The response object is not read; the listener only re-reads the local record. No
            // error listener is passed, so a failed request changes nothing on screen.
            NetworkLayerApi.requestUserDetails(new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    loadUserInfoFromLocal();
                }
            },requestDataMap);
        }
    }

    @OnClick({R.id.aboutrl, R.id.checkUpdateLay,  R.id.titleContent})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sharetoparentrl:/// app推荐
                // Each analytics event name is the host context's simple class name, a "-", then
                // the event string.
                AppAnalyticsUtil.eventAnalytics(getContext(), getContext().getClass().getSimpleName() + "-" + getString(R.string.event_share));
                share();
                break;
            case R.id.feed_back_layout:
                Intent intent = new Intent(getActivity(), FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.helperdocumentrl:/// 帮助文档
                AppAnalyticsUtil.eventAnalytics(getContext(), getContext().getClass().getSimpleName() + "-" + getString(R.string.event_help_document));
                // The help page opens in WebViewActivity, passing a URL source type, the address
                // and a localized title as extras.
                Intent help_intent = new Intent(getActivity(), WebViewActivity.class);
                help_intent.putExtra("type", IntentUtils.WEB_VIEW_SOURCE_TYPE.URL);
                help_intent.putExtra("url", "http://help.worktool.example/docs/mobile/517");
                help_intent.putExtra("title",getResources().getString(R.string.is_helper_document));
                getActivity().startActivity(help_intent);
                break;
            case R.id.exittv://退出
                PromptManager.showExitCount(getActivity());
                break;
            case R.id.aboutrl://关于
                Intent aboutIntent = new Intent(getActivity(), AboutNewActivity.class);
                startActivity(aboutIntent);
                break;
            case R.id.checkUpdateLay:
                checkUpdateVersion();
                break;
            // The name, the avatar and the header all lead to EditUserInfoActivity.
            case R.id.myusername:
            case R.id.circleImageView:
            case R.id.titleContent:
                AppAnalyticsUtil.eventAnalytics(getContext(), getContext().getClass().getSimpleName() + "-" + getString(R.string.event_user_info));
                FragmentActivity activity = getActivity();
                ActivityStack.navigationToAnOtherActivity(activity, EditUserInfoActivity.class);
                break;
            case R.id.settingrl:///设置
                AppAnalyticsUtil.eventAnalytics(getContext(), getContext().getClass().getSimpleName() + "-" + getString(R.string.event_setting));
                ActivityStack.navigationToAnOtherActivity(getActivity(),SettingActivity.class);
                break;
            case R.id.my_company:
                AppAnalyticsUtil.eventAnalytics(getContext(), getContext().getClass().getSimpleName() + "-" + getString(R.string.event_my_company));
                ActivityStack.navigationToAnOtherActivity(getActivity(), MyCompanyListActivity.class);
                break;
            case R.id.companymanagementrl://成员管理
                AppAnalyticsUtil.eventAnalytics(getContext(), getContext().getClass().getSimpleName() + "-" + getString(R.string.event_member_manager));
                ActivityStack.navigationToAnOtherActivity(getActivity(),CompanyManagementActivity.class);
                break;
        }
    }


    private void checkUpdateVersion() {
        // The progress dialog is dismissed first in both the success and the error callback.
        final MaterialDialog loading = PromptManager.showIndeterminateProgressDialog(getActivity(), getString(R.string.is_check_for_update));
        NetworkLayerApi.checkAppUpdate(object -> {
            PromptManager.dismissDialog(loading);
            // The dialog is closed before this check, so it never stays open when the fragment has
            // detached during the request.
            if (getActivity() == null) {
                return;
            }
            // A null response closes the dialog and does nothing else: there is no toast and the
            // stored flag is unchanged.
            if (null != object) {
                final Version version = Version.parse(object);

                final String versionName = AppUtils.getVersionName(getActivity());
                // The server version counts as newer only when it is higher than the installed name,
                // comparing dot-separated parts numerically, e.g. "2.10.0" after "2.9.5". A missing
                // server version is treated as up to date.
                int newer = 0;
                // If the comparison throws, newer stays 0, so the check reports the latest version
                // and clears the flag.
                try {
                    newer = version.getVersion() == null ? 0 : HybridAppManager.compareVersion(version.getVersion(), versionName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // For a newer version, the flag, the raw response JSON and the current time are
                // stored, and the update dialog is shown.
                if (newer > 0) {
                    PreferencesUtils.putPreferenceValue("new_version_tips",true);
                    PreferencesUtils.putPreferenceValue("new_version_json",object.toJSONString());
                    newVersionToRemind.setVisibility(View.VISIBLE);
                    PromptManager.showUpdateDialog(getActivity(), version);
                    PreferencesUtils.putPreferenceValue("new_version_tips_time_stamp",System.currentTimeMillis());
                } else {
                    // The flag is cleared, but the marker view is not hidden here, so it stays
                    // visible until the page is rebuilt.
                    PreferencesUtils.putPreferenceValue("new_version_tips",false);
                    ToastUtils.showShort(getActivity().getString(R.string.is_version_latest));
                }
            }
        }, error -> {
            // A request error is reported as a failed check, and the stored flag stays unchanged.
            PromptManager.dismissDialog(loading);
            ToastUtils.showShort("检查更新失败，请稍后重试");
        });
    }

    /**
     * This is public so it can be re-run from elsewhere. It only hides the help and share rows and
     * never shows them again.
     */
    public void updateViewVisiable() {
        if (IworkerApplication.mShenhuaFlag == 1 || IworkerApplication.mNewUrlFlag == 1) {
            helpRelativeLayout.setVisibility(View.GONE);
            shareToParent.setVisibility(View.GONE);
        }
    }


    /// 分享

    private void share() {
        // The options come from R.array.share_string; positions 0, 1 and 2 match the three
        // branches below.
        PromptManager.showListNoTitle(getActivity(), R.array.share_string, new PromptManager.OnListItemSelectedInvoke() {

            /// 分享
            @Override
            public void onListItemSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                // Any position outside 0–2 is ignored.
                if (position > 2 || position < 0) {
                    return;
                }
                if (position == 0) {
                    wechatShare(0);///微信好友
                } else if (position == 1) {
                    wechatShare(1);///微信朋友圈
                } else if (position == 2) {
                    // An smsto: URI with no number lets the user pick the recipient. The text goes
                    // in the "sms_body" extra.
                    Uri uri = Uri.parse("smsto:");
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    intent.putExtra("sms_body", getString(R.string.ad_recommend_message));
                    startActivity(intent);

                }
            }
        });


    }

    private boolean checkCanShare() {
        // Sharing is refused, with a long toast, unless the WeChat package "com.tencent.mm" is
        // installed.
        if (!FileUtils.isFoundApp(IworkerApplication.getContext(), "com.tencent.mm")) {
            ToastUtils.showLong(R.string.is_please_install_wx_app);
            return false;
        }
        return true;
    }

    /**
     * flag 0 sends to a chat session and flag 1 to the timeline. Any other value only shows a
     * toast. The app id is registered again on every call.
     */
    private void wechatShare(int flag) {
        if (!checkCanShare()) {
            return;
        }
        String wxAppId = Configuration.getWxAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity().getApplicationContext(), wxAppId);
        api.registerApp(wxAppId);
        //初始化一个WXWebpageObject对象
        WXWebpageObject textObj = new WXWebpageObject();
        textObj.webpageUrl = "www.worktool.example";

        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(textObj);
        if (flag == 0) {
            msg.title = getString(R.string.ad_recommend_title);
            msg.description = getString(R.string.ad_recommend_wechat);
            // The chat share uses the decoded resource at full size as its thumbnail, with both a
            // title and a description.
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.iworker_new_wx_share);
            msg.setThumbImage(thumb);

            //构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis()); //transaction字段用于唯一标识一个请求
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;

            //调用api接口发送数据到微信
            api.sendReq(req);
        } else if (flag == 1) {
            // For the timeline, the image is scaled to 150×150 and the unscaled bitmap is recycled
            // once the copy exists.
            Bitmap d = BitmapFactory.decodeResource(getResources(), R.mipmap.iworker_new_wx_share);
            Bitmap thump = Bitmap.createScaledBitmap(d, 150, 150, true);
            d.recycle();

            msg.setThumbImage(thump);
            // The thumbnail bytes are taken from the scaled bitmap. The timeline share has a title
            // and an empty description.
            msg.thumbData = Util.bmpToByteArray(thump, true);

            msg.title = getString(R.string.ad_recommend_community);
            msg.description = "";

            //构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis()); //transaction字段用于唯一标识一个请求
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;

            //调用api接口发送数据到微信
            api.sendReq(req);


        } else {
            ToastUtils.showShort("短信");
        }
    }


    //测试数据初始化
    private void createDefaultTopicSummary() {
        // Builds a response with every count set to 0 and each total set to "0.00", and passes it
        // to TopicSummaryHelper.
        JSONObject jsonObject = JSON.parseObject("{"
                + "\"ret\":0,"
                + "\"msg\":\"\","
                + "\"data\":{"
                + "\"overtime\":0,"
                + "\"running\":0,"
                + "\"flow_nums\":0,"
                + "\"taskflow_nums\":0,"
                + "\"total\":"
                + "{"
                + "\"plan\":\"0.00\","
                + "\"act\":\"0.00\","
                + "\"rate\":\"0.00\""
                + "}"
                + "},"
                + "\"time\":\"Fri Jan 22 01:57:29 +0000 2016\""
                + "}");
        TopicSummaryHelper.topicSummarysWithDict(jsonObject);
    }


    /**
     * Does nothing until initView has looked up ivUnreadFlag. After that it recomputes the marker
     * from application state.
     */
    public void refreshUnReadFlag(boolean isSetUnreadFlag) {
        if (ivUnreadFlag == null) {
            return;
        }
        setCompanyUnreadFlag();
    }

    /**
     * The marker shows only while getOtherCompanyHasUnread is true. If an exception is thrown, the
     * marker keeps its current visibility.
     */
    public void setCompanyUnreadFlag() {
        try {
            ivUnreadFlag.setVisibility(IworkerApplication.getOtherCompanyHasUnread() ? View.VISIBLE : View.GONE);
        } catch (Exception ignoredException) {
        }
    }
}
