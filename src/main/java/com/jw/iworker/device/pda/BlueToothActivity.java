/*
 * Lists nearby Bluetooth devices, split into paired and unpaired groups, and hands a chosen paired
 * device back to the caller. initData gets the adapter, asks to turn it on if it is off, registers
 * a receiver and fires the refresh button, which clears both lists and starts discovery. Each
 * ACTION_FOUND broadcast adds a new device to alreadyConns or newConns by bond state and calls
 * onRefresh(0), which rebuilds the shown list with paired devices first. Tapping a row calls
 * createBond: an unpaired device starts pairing, while a paired one is posted as a sticky event
 * and the activity finishes with RESULT_OK.
 */
package com.jw.iworker.device.pda;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BlueToothActivity extends BaseListActivity<BluetoothDevice> {

    /**
     * Null only when the device has no Bluetooth. In that case initData finishes the activity
     * before the receiver or handler are set up.
     */
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Holds the delayed discovery-cancel runnables. It must exist before the first refresh click,
     * because the click calls removeCallbacksAndMessages on it.
     */
    private Handler handler;

    private TextView refreshTextView;

    /**
     * Found devices that are already bonded. hasAdd keeps an address out of both lists once it is
     * in either one. These devices are shown first.
     */
    protected List<BluetoothDevice> alreadyConns = new ArrayList<>();
    /**
     * Found devices that are not bonded. They are shown after alreadyConns in the rebuilt list.
     */
    protected List<BluetoothDevice> newConns = new ArrayList<>();

    private boolean itemClick;

    private BluetoothDevice clickedDevice;

    /**
     * Position in mListData of the first unpaired device, equal to alreadyConns.size() at the last
     * rebuild. The row at this position carries the unpaired header. For example, with 2 paired
     * and 3 unpaired devices it is 2; when newConns is empty it equals the list size, so no row
     * matches.
     */
    private int newConnsIndex;

    private OutputStream outputStream;

    /**
     * Stays null when initData returns early for missing Bluetooth, which is why onDestroy checks
     * it before unregistering.
     */
    private BlueToothStateReceiver mReceiver;

    @Override
    protected void initView() {
        super.initView();
        // A 56dp refresh bar is added into the base layout's bottom container. refreshTextView
        // must be set here before initData triggers its click.
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.bottom_layout_container);
        LinearLayout linearLayout = new LinearLayout(getBaseContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(56f));
        refreshTextView = new TextView(getBaseContext());
        refreshTextView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        refreshTextView.setTextColor(getResources().getColor(R.color.white));
        refreshTextView.setGravity(Gravity.CENTER);
        refreshTextView.setLayoutParams(layoutParams);
        refreshTextView.setText("刷新");
        refreshTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two source lists are emptied; the shown rows stay until the next found
                // device triggers onRefresh(0).
                alreadyConns.clear();
                newConns.clear();
                if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) { //确保开启蓝牙
                    if (mBluetoothAdapter != null && !mBluetoothAdapter.isDiscovering()) { //确保未在搜索
                        handler.removeCallbacksAndMessages(null);
                        mBluetoothAdapter.startDiscovery(); //搜索蓝牙设备
                    }
                }
            }
        });
        linearLayout.addView(refreshTextView);
        frameLayout.addView(linearLayout);


    }

    @Override
    protected void initData() {
        super.initData();
        // Rows come only from discovery broadcasts, so pull-to-refresh and paging are turned off.
        enablePullToRefresh(false);
        enableLoadMore(false);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();//获取蓝牙适配器对象
        if (mBluetoothAdapter == null) {
            ToastUtils.showShort("本机没有找到蓝牙硬件或驱动");
            finish();
            return;
        }
        // The enable request returns at once. If the adapter is still off when the refresh click
        // below runs, no discovery starts and the user must tap refresh later.
        if (!mBluetoothAdapter.isEnabled()) { //判断蓝牙引擎是否开启，若未开启，则请求开启
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, 1);
        }
        // The handler and receiver are created before the refresh click at the end of this method,
        // because the click and the discovery broadcasts use them.
        handler = new Handler();
        mReceiver = new BlueToothStateReceiver();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(BluetoothDevice.ACTION_FOUND);//监听是否搜索到设备
        mFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);//监听是否配对成功
        mFilter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        mFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered here and unregistered in onDestroy. Registration happens before discovery
        // starts so that ACTION_FOUND broadcasts reach the lists.
        registerReceiver(mReceiver, mFilter);


        //进行搜索
        refreshTextView.performClick();
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // Each row is a bare LinearLayout, whose header and name views are built fresh in
        // onBindViewHolder.
        return new BlueToothHolder(new LinearLayout(getBaseContext()));
    }

    @Override
    public void onRefresh(int tag) {
        // Only tag 0 rebuilds the list, and the receiver passes 0 after each new device.
        // newConnsIndex is taken between the two addAll calls so that it marks where unpaired
        // devices begin.
        onRefreshCompleted();
        if (tag == 0) {
            mListData.clear();
            mListData.addAll(alreadyConns);
            newConnsIndex = alreadyConns.size();
            mListData.addAll(newConns);
            notifyDataSetChanged();
        }
    }

    class BlueToothHolder extends BaseViewHolder {

        private LinearLayout linearLayout;

        public BlueToothHolder(View itemView) {
            super(itemView);
            linearLayout = (LinearLayout) itemView;
            // Vertical, so an optional header text stacks above the device text in the same row.
            linearLayout.setOrientation(LinearLayout.VERTICAL);
        }

        @Override
        protected void onItemClick(View view, int position) {
            if (mBluetoothAdapter != null && mBluetoothAdapter.isDiscovering()) { //判断是否在搜索,如果在搜索，就取消搜索
                mBluetoothAdapter.cancelDiscovery();
            }
            // With this set, the tapped device, once ACTION_FOUND reports it bonded, is handed to
            // createBond, which finishes the activity with it.
            itemClick = true;
            // The position indexes mListData, paired devices first, so the tapped device can be in
            // either group; createBond decides what happens.
            BluetoothDevice bluetoothDevice = mListData.get(position);
            clickedDevice = bluetoothDevice;
            createBond(bluetoothDevice);
        }

        /**
         * Padding sizes are converted from dp to pixels once per holder rather than on every bind.
         */
        private final int dip16 = ViewUtils.dip2px(16f);
        private final int dip8 = ViewUtils.dip2px(8f);

        @Override
        protected void onBindViewHolder(int position) {
            // Holder views are reused, so the previous header and name views are removed first;
            // otherwise text would pile up in the row.
            linearLayout.removeAllViews();
            if (position == 0) {
                TextView textView = new TextView(getBaseContext());
                textView.setTextColor(getResources().getColor(R.color.grey3_999999));
                textView.setPadding(dip16, dip8, dip16, dip8);
                textView.setText("已配对设备（点击名称进行打印）");
                linearLayout.addView(textView);
            }

            // A position can match both checks, and then the row shows both headers.
            if (position == newConnsIndex) {
                TextView textView = new TextView(getBaseContext());
                textView.setTextColor(getResources().getColor(R.color.grey3_999999));
                textView.setPadding(dip16, dip8, dip16, dip8);
                textView.setText("未配对设备（点击名称进行配对）");
                linearLayout.addView(textView);
            }

            BluetoothDevice bluetoothDevice = mListData.get(position);
            TextView textView = new TextView(getBaseContext());
            textView.setTextColor(getResources().getColor(R.color.black1_666666));
            textView.setPadding(dip16, dip8, dip16, dip16);
            // A device without a name shows as "null:" followed by its address, because string
            // concatenation prints null that way.
            textView.setText(bluetoothDevice.getName() + ":" + bluetoothDevice.getAddress());
            linearLayout.addView(textView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        if (outputStream != null) {
            try {
                outputStream.close();
                outputStream = null;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reports whether a device with the same MAC address is already in either list, so repeated
     * ACTION_FOUND broadcasts for one device add it only once. A null device counts as present and
     * so is never added. For example, if AA:BB is in newConns, a second report of AA:BB returns
     * true in the second loop.
     */
    private boolean hasAdd(BluetoothDevice device) {
        if (device == null) return true;
        for (BluetoothDevice mdevice : alreadyConns) {
            if (mdevice.getAddress().equals(device.getAddress())) {
                return true;
            }
        }
        for (BluetoothDevice mdevice : newConns) {
            if (mdevice.getAddress().equals(device.getAddress())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Serves both row groups. BOND_NONE starts pairing and leaves the activity open, while
     * BOND_BONDED ends the selection.
     */
    public void createBond(BluetoothDevice coreDevice) {
        // A device that is still bonding is ignored.
        if (coreDevice.getBondState() == BluetoothDevice.BOND_NONE) {
            // BluetoothDevice.createBond is public from API 19 (KITKAT). Older systems reach the
            // same method by reflection, and any failure there is dropped, so no pairing starts
            // and nothing is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                coreDevice.createBond();
            } else {
                try {
                    Method createBondMethod = coreDevice.getClass().getMethod("createBond");
                    createBondMethod.invoke(coreDevice);
                } catch (Exception e) {
                }
            }
        } else if (coreDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
            // The device is sent only through the sticky event; the result intent carries just
            // RESULT_OK, so callers read the device from the event bus.
            EventBusUtils.postSticky(coreDevice);
            setResult(RESULT_OK);
            finish();
        }

    }

    class BlueToothStateReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = null;
            switch (intent.getAction()) {
                case BluetoothDevice.ACTION_FOUND: //搜索到设备的广播
                    device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE); //获取设备
                    // After an item tap, the tapped device, once found bonded, completes the selection
                    // and is not added to the list.
                    if (itemClick && device.getBondState() == BluetoothDevice.BOND_BONDED
                            && device.equals(clickedDevice)) {
                        createBond(device);
                        itemClick = false;
                        break;
                    }
                    // Only a new address changes the lists and rebuilds the view, but repeat
                    // reports still fall through and schedule another cancel below.
                    if (!hasAdd(device)) {
                        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                            alreadyConns.add(device);//加入到已配对集合中去
                        } else if (device.getBondState() != BluetoothDevice.BOND_BONDED) { //未配对的时候加入到未配对集合中去
                            newConns.add(device);
                        }
                        onRefresh(0); //重新绑定
                    }
                    // Every found device schedules another cancel. The first one, 15 s after the
                    // first device is found, ends discovery. Pending ones from an earlier search
                    // are dropped when refresh restarts discovery.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mBluetoothAdapter != null && mBluetoothAdapter.isDiscovering()) { //判断是否在搜索,如果在搜索，就取消搜索
                                mBluetoothAdapter.cancelDiscovery();
                            }
                        }
                    }, 15000);// 15秒以后取消搜索
                    break;

                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Bond changes here only show a toast. Finishing after pairing happens through
                    // ACTION_FOUND and createBond, not in this case.
                    switch (device.getBondState()) {
                        case BluetoothDevice.BOND_BONDING:
                            ToastUtils.showShort("正在配对" + device.getAddress()); //显示正在配对
                            break;
                        case BluetoothDevice.BOND_BONDED:
                            ToastUtils.showShort("完成配对"); //显示完成配对
                            break;
                        case BluetoothDevice.BOND_NONE:
                            ToastUtils.showShort("取消配对"); //显示取消配对
                            break;
                    }
                    break;

                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    if (mBluetoothAdapter != null && mBluetoothAdapter.isDiscovering()) { //判断是否在搜索,如果在搜索，就取消搜索
                        mBluetoothAdapter.cancelDiscovery();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }

    @Override
    protected String getMiddleTitleText() {
        return "蓝牙设备";
    }
}
