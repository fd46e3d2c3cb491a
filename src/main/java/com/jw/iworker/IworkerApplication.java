/*
 * The Android application object is built once per process, and the code keeps shared state and
 * startup setup in one place. attachBaseContext records the singleton and installs MultiDex.
 * onCreate then sets map privacy consent and Realm, turns off logging, reads the chat socket
 * address and config flags, and sets up the list and image-picker defaults. After startup, static
 * fields hold app-wide flags and URLs, and instance fields with getter/setter pairs carry objects
 * from one screen to the next through getInstance(). None of this is saved, so every value is gone
 * when the process ends.
 */
package com.jw.iworker;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;

import androidx.multidex.MultiDex;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.ServiceSettings;
import com.bilibili.boxing.BoxingCrop;
import com.bilibili.boxing.BoxingMediaLoader;
import com.jw.iworker.db.model.New.DraftModel;
import com.jw.iworker.db.model.New.MyCustomer;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyFlowAudit;
import com.jw.iworker.db.model.New.MyPost;
import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.entity.TaskFlowDetailsEntity;
import com.jw.iworker.entity.TaskFlowTransferEntity;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.chat.info.PrepareCallInfo;
import com.jw.iworker.module.erpGoodsOrder.model.ErpUserInfoStoresModel;
import com.jw.iworker.module.flow.dao.AuditEntrys;
import com.jw.iworker.module.flow.dao.FlowDetailsInfo;
import com.jw.iworker.module.globeNetwork.ServiceManager;
import com.jw.iworker.util.BoxingGlideLoader;
import com.jw.iworker.util.BoxingUcrop;
import com.jw.iworker.util.Configuration;
import com.jw.iworker.util.ImUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.widget.HomePageTabLayout;
import com.jw.iworker.widget.ListStatusLayout;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.realm.Realm;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class IworkerApplication extends Application {
    public static boolean action_screen_off;

    /** Module visibility flags (1 shown, 0 hidden) set after log-in and company switch. */
    public static int mFlowModleVisbleFlag;
    public static int mBusinessVisbleFlag;
    public static int mCustomerModleVisbleFlag;
    public static int mProjectModleVisbleFlag;

    /**
     * The initial values stay in force for any flag that initCustomModle does not reach, because
     * it stops at its first exception.
     */
    public static int mPublicCloudFlag = 1;
    public static String mPrivateCloudKey = "";
    public static int mNewUrlFlag = 0;
    public static int mShenhuaFlag = 0;
    public static int isPrivateShowAbout = 0;
    public static int isPrivateShowGuide = 0;
    public static int mWorkerForceFlag = 0;
    /**
     * Private, unlike the other static flags, so it is only reached through the static setter and
     * getter below.
     */
    private static boolean otherCompanyHasUnread= false;
    static {
        // 设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Runs when a refresh layout asks for its default header. It tints that layout
                // with the app primary color and white, then hands back a classic header.
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // No colors are set here, so the footer keeps the classic footer's own styling.
                return new ClassicsFooter(context);
            }
        });
    }

    /**
     * Instance fields like this one are reached through getInstance(). One screen stores the
     * object and a later screen reads the same reference.
     */
    private PrepareCallInfo mPrepareCallInfo;

    public PrepareCallInfo getmPrepareCallInfo() {
        return mPrepareCallInfo;
    }

    public void setmPrepareCallInfo(PrepareCallInfo mPrepareCallInfo) {
        this.mPrepareCallInfo = mPrepareCallInfo;
    }

    private MyFlow mMyFlow;

    public MyFlow getMyFlow(){
        return mMyFlow;
    }

    public void setMyFlow(MyFlow myFlow){
        mMyFlow =myFlow;
    }
    private List<MyFlowAudit> mFlowMyFlowAudit;

    public List<MyFlowAudit> getFlowMyFlowAudit() {
        return mFlowMyFlowAudit;
    }

    public void setFlowMyFlowAudit(List<MyFlowAudit> myFlowAudit) {
        this.mFlowMyFlowAudit = myFlowAudit;
    }

    /**
     * The audit entries have only a setter here, so this class stores the list but never hands it
     * back.
     */
    private List<AuditEntrys> mFlowAuditEntrys;

    public void setFlowAuditEntrys(List<AuditEntrys> auditEntrys) {
        this.mFlowAuditEntrys = auditEntrys;
    }

    private MyTaskFlow mTaskFlowDetailsModel;

    public MyTaskFlow getTaskFlowDetailsModel() {
        return mTaskFlowDetailsModel;
    }

    public void setTaskFlowDetailsModel(MyTaskFlow model) {
        mTaskFlowDetailsModel =model;
    }

    private List<MyUser> mReplaceUserModel;

    public List<MyUser> getReplaceUserModel() {
        return mReplaceUserModel;
    }

    public void setReplaceUserModel(List<MyUser> model) {
        mReplaceUserModel =model;
    }

    private List<MyUser> mTaskFlowCanSslectUser;

    /**
     * The list is stored as given, so later changes the caller makes to it show up for anyone who
     * reads it.
     */
    public void setTaskFlowCanSelect(List<MyUser> erpCheckUsers){
        mTaskFlowCanSslectUser = erpCheckUsers;
    }

    public List<MyUser>getTaskFlowCanSelect(){
        return mTaskFlowCanSslectUser;
    }

    public static void setOtherCompanyHasUnread(boolean otherCompanyHasUnread){
        IworkerApplication.otherCompanyHasUnread =otherCompanyHasUnread;
    }

    public static boolean getOtherCompanyHasUnread(){
        return otherCompanyHasUnread;
    }

    public com.jw.iworker.db.model.New.PostFile getFilesModel() {
        return mFilesModel;
    }

    public void setFilesModel(com.jw.iworker.db.model.New.PostFile filesModel) {
        mFilesModel = filesModel;
    }

    /**
     * Public as well as wrapped by the getter and setter above, so it can be changed either way.
     */
    public com.jw.iworker.db.model.New.PostFile mFilesModel;

    public List<FileItem> getFileItems(){
        return mFileItems;
    }
    public void setFileItems(List<FileItem> mFileItems){
        this.mFileItems =mFileItems;
    }

    private List<FileItem> mFileItems;

    private com.jw.iworker.db.model.New.MyPost mMyPost;

    /**
     * Kept apart from mFileItems. Selected images go through setSelectImages and getSelctImages,
     * while other files use setFileItems and getFileItems.
     */
    private List<FileItem> mPhotoItems;
    public void setSelectImages(List<FileItem> mPhotoItems) {
        this.mPhotoItems =mPhotoItems;
    }

    public List<FileItem>getSelctImages(){
        return mPhotoItems;
    }
    /**
     * Public and created in onCreate only while still null.
     */
    public ServiceManager mServiceManager;

    /**
     * Set in attachBaseContext and again in onCreate. Until then getInstance returns null and
     * getContext throws a NullPointerException.
     */
    private static IworkerApplication mApplication;

    /**
     * A plain HashMap shared by the whole process, with no locking around it.
     */
    public static Map<String,String> mGuidMap = new HashMap<String,String>();

    public static IworkerApplication getInstance() {
        return mApplication;
    }

    /**
     * Filled from the "iworker.ip" key in initCustomModle. It stays null if that step throws
     * first.
     */
    public static String mGetDataUrl;

    /** The chat socket address the server gave at login (key.app.socket.url). */
    public static String mChatSockUrl;

    /** Results handed from an action screen back to its caller. */
    private TaskFlowDetailsEntity mTaskFlowDetailsEntity;
    private TaskFlowTransferEntity mTaskFlowTransferEntity;
    private FlowDetailsInfo mFlowDetailsInfo;
    /** The since time of the schedule list last loaded. */
    private long mSinceTime;

    public TaskFlowDetailsEntity getTaskFlowDetailsEntity() {
        return mTaskFlowDetailsEntity;
    }

    public void setTaskFlowDetailsEntity(TaskFlowDetailsEntity taskFlowDetailsEntity) {
        this.mTaskFlowDetailsEntity = taskFlowDetailsEntity;
    }

    public TaskFlowTransferEntity getTaskFlowTransferEntity() {
        return mTaskFlowTransferEntity;
    }

    public void setTaskFlowTransferEntity(TaskFlowTransferEntity taskFlowTransferEntity) {
        this.mTaskFlowTransferEntity = taskFlowTransferEntity;
    }

    public FlowDetailsInfo getFlowDetailsInfo() {
        return mFlowDetailsInfo;
    }

    public void setFlowDetailsInfo(FlowDetailsInfo flowDetailsInfo) {
        this.mFlowDetailsInfo = flowDetailsInfo;
    }

    public long getSinceTime() {
        return mSinceTime;
    }

    public void setSinceTime(long sinceTime) {
        this.mSinceTime = sinceTime;
    }

    public ImUtils imUtils;

    /**
     * Static and null until some caller assigns it.
     */
    public static ErpUserInfoStoresModel erpUserInfoStoresModel;

    @Override
    public void onCreate() {
        super.onCreate();

        /**
         * 高德地图隐私合规设置
         * */
        ServiceSettings.updatePrivacyAgree(this, true);
        // The map search and location privacy calls come before any map or location client is
        // made, and both record consent as granted.
        ServiceSettings.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        AMapLocationClient.updatePrivacyShow(this, true, true);
        // Realm must be set up before any Realm instance is opened anywhere in the app.
        Realm.init(this);
        XPopup.setPrimaryColor(getResources().getColor(R.color.colorPrimary));
        // 关闭日志输出
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Returns false for every priority and tag, so Logger throws away every message.
                return false;
            }
        });
        List<Class> classList = new ArrayList<>();
        classList.add(HomePageTabLayout.class);
        // HomePageTabLayout is the only class in the list given to the swipe-back helper.
        BGASwipeBackHelper.init(this, classList);
        mApplication = this;
        // Read before the config file is loaded. It falls back to "" when nothing has been stored
        // under the socket URL key.
        mChatSockUrl = (String) PreferencesUtils.getPreferenceValue(PreferencesUtils.SharePreferenceKeyParams.SOCKET_KET_URL, "");
        // The null checks keep an existing service manager and IM helper from being replaced.
        if (mServiceManager == null) {
            mServiceManager = new ServiceManager(this);
        }
        if (imUtils == null) {
            imUtils = new ImUtils();
        }

        // Must run after mApplication is set, because initCustomModle calls getContext(), which
        // dereferences it.
        initCustomModle();
        enableStrictMode();
        initListLoadViewConfig();

        BoxingGlideLoader imgLoader  = new BoxingGlideLoader();
        // The Glide-backed loader is registered as the picker's media loader, and uCrop is
        // registered as its cropper.
        BoxingMediaLoader.getInstance().init(imgLoader);//初始化
        BoxingCrop.getInstance().init(new BoxingUcrop());
    }

    private void initListLoadViewConfig() {
        ListStatusLayout.getConfig().setBackgroundColor(Color.WHITE);
        // The setters chain, so the empty-state text and the size of every tip text are set in one
        // statement.
        ListStatusLayout.getConfig().setEmptyText(getString(R.string.sorry_no_data)).setAllTipTextSize(18);
        ListStatusLayout.getConfig().setEmptyImage(R.mipmap.ic_no_data_status_style_nodata);
    }

    public static Context getContext() {
        // Depends on mApplication, so it throws a NullPointerException if called before
        // attachBaseContext.
        return mApplication.getApplicationContext();
    }

    private void enableStrictMode() {
    }

    public MyPost getMyPost() {
        return mMyPost;
    }

    public void setMyPost(MyPost myPost) {
        mMyPost = myPost;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mApplication = this;
        // Running in attachBaseContext makes classes from the secondary dex files loadable before
        // onCreate needs them.
        MultiDex.install(this);
    }

    private void initCustomModle() {
        Properties properties = new Properties();
        try {
            // The raw resource is loaded into a local Properties object. The flag values below are
            // read through Configuration instead.
            InputStream in = getContext().getResources().openRawResource(R.raw.iworker);
            try {
                properties.load(in);
            } finally {
                // Closing in finally releases the stream even when load throws.
                in.close();
            }
            // The eight reads run in order under one catch, so a failure partway keeps earlier
            // results and skips the rest. For example, if reading "iworker.new.url.flag" throws,
            // mGetDataUrl, mPublicCloudFlag and mPrivateCloudKey are already updated. mNewUrlFlag,
            // mShenhuaFlag, mWorkerForceFlag, isPrivateShowAbout and isPrivateShowGuide keep their
            // initial values of 0.
            mGetDataUrl = Configuration.getInstance(getBaseContext()).getString("iworker.ip");
            mPublicCloudFlag = Configuration.getInstance(getBaseContext()).getInteger("iworker.public.cloud");
            mPrivateCloudKey = Configuration.getInstance(getBaseContext()).getString("iworker.private.cloud.key");
            mNewUrlFlag = Configuration.getInstance(getBaseContext()).getInteger("iworker.new.url.flag");
            mShenhuaFlag = Configuration.getInstance(getBaseContext()).getInteger("iworker.shenhua.flag");
            mWorkerForceFlag = Configuration.getInstance(getBaseContext()).getInteger("iworker.workerforce.flag");
            isPrivateShowAbout = Configuration.getInstance(getBaseContext()).getInteger("iworker.private.show.about");
            isPrivateShowGuide = Configuration.getInstance(getBaseContext()).getInteger("iworker.private.show.guide");
        } catch (Exception e) {
            // The exception is only printed, so startup carries on with whatever flags were set.
            e.printStackTrace();
        }

    }

    private String appPBCName;
    private int appPBCType;
    /**
     * Starts at -1 rather than 0. appPBCType starts at 0 and appPBCName at null.
     */
    private long appPBCId = -1;
    /**
     * Defaults to 0 until setProjectPostId is called.
     */
    private long projectPostId;

    public int getAppPBCType() {
        return appPBCType;
    }

    public String getAppPBCName() {
        return appPBCName;
    }

    public long getAppPBCId() {
        return appPBCId;
    }

    public void setAppPBCType(int appPBCType) {
        this.appPBCType = appPBCType;
    }

    public void setAppPBCName(String appPBCName) {
        this.appPBCName = appPBCName;
    }
    public void setAppPBCId(long appPBCId) {
        this.appPBCId = appPBCId;
    }

    public void setProjectPostId(long projectPostId) {
        this.projectPostId = projectPostId;
    }

    public long getProjectPostId(){
        return projectPostId;
    }

    private MyCustomer mMyCustomer;
    public MyCustomer getMyCustomer() {
        return mMyCustomer;
    }

    public void setMyCustomer(MyCustomer myCustomer) {
        mMyCustomer = myCustomer;
    }

    private DraftModel draftModel;

    public DraftModel getDraftModel() {
        return draftModel;
    }

    public void setDraftModel(DraftModel draftModel) {
        this.draftModel = draftModel;
    }
    /**
     * Static and unsynchronized, so every screen reads and writes the same single value.
     */
    public static boolean isCalling=false;
    public static String getMyUUID() {
        try {
            // A random version 4 UUID in its 36-character hyphenated form, made fresh on each
            // call.
            String uuid = UUID.randomUUID().toString();
            return uuid;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when making the UUID throws, so callers get an empty string instead of an
        // exception.
        return "";
    }

}
