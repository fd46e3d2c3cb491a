/*
 * Runs the home screen: four bottom tabs switch four lazily created fragments that share one
 * container. changeToFragment does the switching by hiding and showing fragments, and it also
 * keeps each tab's checked state in step with the shown fragment. initEvent dereferences the tab
 * views that initView looks up, and initData opens the message tab after starting the background
 * services. Intents that reach the activity later are checked again for the application-centre
 * flag. A result for request 209 turns the picked users into a new chat.
 */
package com.jw.iworker.module.homepage.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.help.LoadBaseDataHelpr;
import com.jw.iworker.hybrid.action.business.ReportHybridAction;
import com.jw.iworker.hybrid.core.H5ResourceManager;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.application.hybridApp.HybridAppConstants;
import com.jw.iworker.module.application.ui.activity.ApplicationMainActivity;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.globeNetwork.PollingManager;
import com.jw.iworker.module.globeNetwork.PollingTask;
import com.jw.iworker.module.homepage.ui.fragment.AddressFragement;
import com.jw.iworker.module.homepage.ui.fragment.MessageFragment;
import com.jw.iworker.module.homepage.ui.fragment.MineSelfFragment;
import com.jw.iworker.module.homepage.ui.fragment.NewReportFragment;
import com.jw.iworker.service.FileWatchService;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PushServiceUtil;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.HomePageTabLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页：底部四个标签（消息、报表、通讯录、我的）切换对应的碎片。
 * Index 0 is the message tab and index 3 the mine tab; the hosted fragments read the index through
 * getCurrentFragmentIndex, which is -1 until the first tab is shown. On creation it starts the
 * push service, the socket's session cache, the socket service and the polling, checks the report
 * web bundle, and shows the first-run base data load.
 */
public class HomePageActivity extends BaseActivity {
    public static final int MESSAGE_FRAGMENT_INDEX = 0;
    public static final int REPORT_FRAGMENT_INDEX = 1;
    public static final int ADDRESS_FRAGMENT_INDEX = 2;
    public static final int MINE_FRAGMENT_INDEX = 3;

    /**
     * Unlike the other three tabs, this one is injected by ButterKnife rather than looked up in
     * initView. It is labelled as the report tab and maps to REPORT_FRAGMENT_INDEX.
     */
    @BindView(R.id.home_app_tv)
    HomePageTabLayout homeAppTv;

    /**
     * 通讯录标签，外部成员或通讯录模块关闭时隐藏（LoadBaseDataHelpr 也会改它）
     */
    public HomePageTabLayout mAddressListTv;
    private HomePageTabLayout mMessageTv;
    private HomePageTabLayout mMineTv;
    private TextView mUnReadMsgTv;
    private View mMineRedPointView;

    private MessageFragment mMessageFragment;
    private NewReportFragment mReportFragment;
    private AddressFragement mAddressFragment;
    private MineSelfFragment mMineFragment;
    /**
     * -1 matches no tab index, so the very first changeToFragment call is never skipped as a
     * repeat.
     */
    private int mCurrentFragmentIndex = -1;
    private LoadBaseDataHelpr mLoadBaseDataHelpr;

    @Override
    protected int getActivityTag() {
        return R.integer.HomePageActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home_page;
    }

    @Override
    protected void initView() {
        mMessageTv = (HomePageTabLayout) findViewById(R.id.home_message_tv);
        mAddressListTv = (HomePageTabLayout) findViewById(R.id.home_address_list_tv);
        mMineTv = (HomePageTabLayout) findViewById(R.id.home_mine_tv);
        mUnReadMsgTv = (TextView) findViewById(R.id.home_unread_msg_tv);
        mMineRedPointView = findViewById(R.id.home_mine_red_point);

        mMessageTv.setTabContent(R.mipmap.icon_home_tab_message, getString(R.string.home_tab_message));
        homeAppTv.setTabContent(R.mipmap.icon_home_tab_report, getString(R.string.home_tab_report));
        mAddressListTv.setTabContent(R.mipmap.icon_home_tab_address_list, getString(R.string.home_tab_address_list));
        mMineTv.setTabContent(R.mipmap.icon_home_tab_mine, getString(R.string.home_tab_mine));
        // Runs after the tab contents are set. A hidden contacts tab is also disabled.
        showContactsTab();
    }

    @Override
    protected void initEvent() {
        mMessageTv.setOnClickListener(this);
        homeAppTv.setOnClickListener(this);
        mAddressListTv.setOnClickListener(this);
        mMineTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        PushServiceUtil.startPushService(this);
        FileWatchService.start(this);
        IworkerApplication.getInstance().mServiceManager.startService();
        H5ResourceManager.checkAllModuleH5Version("report", ReportHybridAction.REPORT_HOME_PATH);
        // Both polling tasks and the start call take the application context rather than this
        // activity.
        PollingManager.NewInstance().startPolling(IworkerApplication.getContext(), PollingTask.getCompanyVersionTask(IworkerApplication.getContext()), PollingTask.getSocketTask(IworkerApplication.getContext()));
        // The message fragment is created here before the base-data callback is registered.
        // Because the transaction is only committed, it may not be attached yet when the callback
        // fires; the isAdded check covers that case.
        changeToFragment(MESSAGE_FRAGMENT_INDEX);
        // 首次进入公司时加载基础数据，加载完成后刷新消息列表
        mLoadBaseDataHelpr = new LoadBaseDataHelpr(this);
        mLoadBaseDataHelpr.setLoadSuccenseBack(() -> {
            if (mMessageFragment != null && mMessageFragment.isAdded()) {
                mMessageFragment.refreshIntent();
            }
        });
        // Places the badges once the first layout pass has given the tabs their positions.
        setHomeUnReadMsgViewPosition();
        // Handles the launching intent the same way onNewIntent handles later ones.
        checkChangeApplication(getIntent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the "+" menu's private chat (CreateItemUtils) returns the picked users' ids
        if (resultCode == RESULT_OK && requestCode == 209) {
            // The picked user ids are joined by StringUtils.getUserIds. The company id falls back
            // to 0 when none is stored.
            List<Long> userList = (List) data.getSerializableExtra("extra.param.obj.key");
            Map<String, Object> params = new HashMap<>();
            params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
            params.put("user_ids", StringUtils.getUserIds(userList));
            NetworkLayerApi.createChatMessage(this, params);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it rather than the launching one.
        setIntent(intent);
        checkChangeApplication(intent);
    }

    /**
     * 混合应用通知要求显示应用时打开应用中心
     */
    private void checkChangeApplication(Intent intent) {
        if (intent != null && intent.getBooleanExtra(HybridAppConstants.IS_CHANGE_APPLICATION_MOUDLE, false)) {
            startActivity(new Intent(this, ApplicationMainActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view by identity against the four tab views. Any other view falls
        // through and does nothing.
        if (v == mMessageTv) {
            changeToFragment(MESSAGE_FRAGMENT_INDEX);
        } else if (v == homeAppTv) {
            changeToFragment(REPORT_FRAGMENT_INDEX);
        } else if (v == mAddressListTv) {
            changeToFragment(ADDRESS_FRAGMENT_INDEX);
        } else if (v == mMineTv) {
            changeToFragment(MINE_FRAGMENT_INDEX);
        }
    }

    /**
     * Hides every fragment added so far, then shows the requested one, adding it on its first
     * selection. Selecting the current tab again does nothing.
     */
    public void changeToFragment(int index) {
        if (index == mCurrentFragmentIndex) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // All four fragments are hidden, not only the current one, so no stale fragment stays
        // visible. hideFragment skips fragments that are null or not yet added.
        hideFragment(ft, mMessageFragment);
        hideFragment(ft, mReportFragment);
        hideFragment(ft, mAddressFragment);
        hideFragment(ft, mMineFragment);
        // Example: switching from 0 to 2 for the first time hides the message fragment, creates
        // AddressFragement, adds it to home_page_content, stores 2, commits, and then checks only
        // the contacts tab.
        switch (index) {
            case MESSAGE_FRAGMENT_INDEX:
                if (mMessageFragment == null) {
                    mMessageFragment = new MessageFragment();
                }
                showFragment(ft, mMessageFragment);
                break;
            case REPORT_FRAGMENT_INDEX:
                if (mReportFragment == null) {
                    mReportFragment = new NewReportFragment();
                }
                showFragment(ft, mReportFragment);
                break;
            case ADDRESS_FRAGMENT_INDEX:
                if (mAddressFragment == null) {
                    mAddressFragment = new AddressFragement();
                }
                showFragment(ft, mAddressFragment);
                break;
            case MINE_FRAGMENT_INDEX:
                if (mMineFragment == null) {
                    mMineFragment = MineSelfFragment.newInstance();
                }
                showFragment(ft, mMineFragment);
                break;
            default:
                // An unknown index returns before the index is stored or the transaction
                // committed. The queued hides are dropped and the screen stays as it was.
                return;
        }
        mCurrentFragmentIndex = index;
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved. The change may then be lost if that state is restored.
        ft.commitAllowingStateLoss();
        mMessageTv.setChecked(index == MESSAGE_FRAGMENT_INDEX);
        homeAppTv.setChecked(index == REPORT_FRAGMENT_INDEX);
        mAddressListTv.setChecked(index == ADDRESS_FRAGMENT_INDEX);
        mMineTv.setChecked(index == MINE_FRAGMENT_INDEX);
    }

    private void hideFragment(FragmentTransaction ft, Fragment fragment) {
        if (fragment != null && fragment.isAdded()) {
            ft.hide(fragment);
        }
    }

    /**
     * The fragment passed in must be non-null. It is added on its first selection and only shown
     * afterwards, since isAdded becomes true once the add has run.
     */
    private void showFragment(FragmentTransaction ft, Fragment fragment) {
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.home_page_content, fragment);
        }
    }

    /**
     * Returns -1 until the first tab is shown, otherwise one of the four index constants.
     */
    public int getCurrentFragmentIndex() {
        return mCurrentFragmentIndex;
    }

    /**
     * 消息标签显示未读数（超过99显示99+），我的标签在其他公司有未读时显示红点
     */
    public void refreshUnReadMessageFlag(int count, boolean otherCompanyHasUnread) {
        // Examples: 0 or a negative count hides the badge, 5 shows "5", and 150 shows "99+".
        if (count > 0) {
            mUnReadMsgTv.setVisibility(View.VISIBLE);
            mUnReadMsgTv.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            mUnReadMsgTv.setVisibility(View.GONE);
        }
        mMineRedPointView.setVisibility(otherCompanyHasUnread ? View.VISIBLE : View.GONE);
    }

    /**
     * Places the unread count over the message tab icon and the red point over the mine tab icon.
     * Runs after layout, since hiding the contacts tab moves the other tabs.
     */
    public void setHomeUnReadMsgViewPosition() {
        // post defers this until the tab has been laid out; before layout, getLeft and getWidth
        // return 0.
        mMessageTv.post(() -> {
            // The badge x is the tab's left edge plus half its width plus 4dp. Example: left 270
            // and width 270 gives 405 px plus 4dp, just right of the icon centre. The red point
            // uses 8dp instead.
            mUnReadMsgTv.setX(mMessageTv.getLeft() + mMessageTv.getWidth() / 2f + ViewUtils.dip2px(4));
            mMineRedPointView.setX(mMineTv.getLeft() + mMineTv.getWidth() / 2f + ViewUtils.dip2px(8));
        });
    }

    /**
     * 外部成员或者通讯录模块关闭时不显示通讯录
     */
    private void showContactsTab() {
        // The user id is read from preferences, defaulting to 0.
        boolean isExternal = PermissionUtils.isExternal((long) PreferencesUtils.getPreferenceValue("iworker.userid", (long) 0));
        // The tab shows only when the user is not external and the module reports as visible.
        boolean show = !isExternal && PermissionUtils.isModuleVisible("member.status.disable");
        mAddressListTv.setVisibility(show ? View.VISIBLE : View.GONE);
        mAddressListTv.setEnabled(show);
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Swipe-back is turned off for the home screen.
        return false;
    }

    /**
     * 首页返回时退到后台，不结束页面
     */
    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background, so this activity and its fragments stay
        // alive.
        moveTaskToBack(true);
    }
}
