/*
 * Shows a print preview of a bill model and sends it to a Bluetooth receipt printer through the
 * bound PosprinterService. onCreate takes the model from saved state or a sticky EventBus event,
 * and initView fills the preview and binds the service. Once the binder arrives, the last saved
 * printer address is reconnected, and tapping the header picks another device, which comes back
 * through onActivityResult. The binder and the isConnect and canPrint flags are shared by the
 * connect, print and cleanup paths, and the print button only sends data while canPrint is true.
 * onDestroy tears down the connection and the binding and turns Bluetooth off if it is on.
 */
package com.jw.iworker.module.erpGoodsOrder.pdaPrint;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.device.pda.BlueToothActivity;
import com.jw.iworker.device.pda.BlueToothUtils;
import com.jw.iworker.device.thread.ThreadPoolManager;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.pdaPrint.printModel.ErpBillPrintModel;
import com.jw.iworker.module.erpGoodsOrder.pdaPrint.printModel.PrintMarketBean;
import com.jw.iworker.module.erpGoodsOrder.ui.allBill.presenter.AllBillPresenter;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.MainHandler;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.service.PosprinterService;
import net.posprinter.utils.BitmapToByteData;
import net.posprinter.utils.DataForSendToPrinterPos58;
import net.posprinter.utils.DataForSendToPrinterPos80;

public class BlueToothPrintActivity extends BaseActivity {
    /**
     * setInitView reads this without a null check, so it has to hold a model by the time initView
     * runs.
     */
    private ErpBillPrintModel billPrintModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so billPrintModel is already set if the base class builds
        // views from onCreate. Removing the sticky event means each posted model serves one launch
        // only; a recreated screen takes the model back from its saved state.
        billPrintModel = savedInstanceState != null ? (ErpBillPrintModel) savedInstanceState.getSerializable(BILL_PRINT_MODEL) : org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(ErpBillPrintModel.class);
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(ErpBillPrintModel.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(BILL_PRINT_MODEL, billPrintModel);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.PrintPreviewActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_pda_blue_tooeh_print;
    }

    /**
     * Preference keys that connetBle writes on every connect attempt; only the address is read
     * back, in onServiceConnected, to reconnect automatically.
     */
    private static final String BLUE_TOOTH_LAST_NAME = "blue_tooth_last_name";
    private static final String BLUE_TOOTH_LAST_ADDRESS = "blue_tooth_last_address";
    private static final String BILL_PRINT_MODEL = "bill_print_model";

    private BluetoothDevice currentConnDevice;
    private BluetoothAdapter mBluetoothAdapter;
    private ContentRelativeLayout headerLayout;
    private Button startPrintBtn;
    /**
     * 目前是否连接
     */
    public boolean isConnect;
    /**
     * 当前是否能打印
     */
    public boolean canPrint = false;

    @Override
    protected void initView() {
        setText("打印预览");
        setLeftDefault();
        headerLayout = (ContentRelativeLayout) findViewById(R.id.blue_tooth_header_layout);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter the screen closes before setInitView and bindService run, so the
        // preview is never filled and no binder is set.
        if (mBluetoothAdapter == null) {
            ToastUtils.showShort("本机没有找到蓝牙硬件或驱动");
            finish();
            return;
        }
        setInitView();
        startPrintBtn = (Button) findViewById(R.id.start_print_preview);
        // BIND_AUTO_CREATE starts the service if it is not running; the binder arrives later in
        // conn.onServiceConnected, not from this call.
        Intent intent = new Intent(this, PosprinterService.class);
        bindService(intent, conn, Service.BIND_AUTO_CREATE);
    }


    private void setInitView() {
        //打印类型
        String title = AllBillPresenter.getSelectivelyPrintForBillType(billPrintModel.getBillObjectKey(), billPrintModel);
        ((TextView) findViewById(R.id.goods_list_top_text)).setText(title.trim());
        //抬头
        String topTitle = billPrintModel.getTopTitle();
        ((TextView) findViewById(R.id.goods_list_top_title)).setText(topTitle.trim());
        //商品列表
        LinearLayout itemLinear = (LinearLayout) findViewById(R.id.goods_list_goods_list);
        // Clears old rows so that running setInitView again does not duplicate them.
        itemLinear.removeAllViews();
        List<ErpBillPrintModel.ProductItem> productItems = billPrintModel.getProductItem();
        if (productItems != null && productItems.size() > 0) {
            for (ErpBillPrintModel.ProductItem item : productItems) {
                // Null items, and items whose quantity converts to 0, get no row in the preview.
                if (item == null || ErpNumberHelper.converDouble(item.getQty()) == 0D) {
                    continue;
                }
                View inflate = View.inflate(getBaseContext(), R.layout.act_pda_blue_tooth_print_goods_item, null);
                ((TextView) inflate.findViewById(R.id.goods_list_item_name)).setText(item.getName());
                ((TextView) inflate.findViewById(R.id.goods_list_item_price)).setText(item.getPrice());
                ((TextView) inflate.findViewById(R.id.goods_list_item_number)).setText(item.getQty());
                ((TextView) inflate.findViewById(R.id.goods_list_item_amount)).setText(item.getTotal());
                itemLinear.addView(inflate);
            }
        }
        //底部
        String bottomText = "总计: " + billPrintModel.getOrderTotal() + "\n";
        if (!TextUtils.isEmpty(billPrintModel.getDiscountAmount()))
            bottomText += "优惠: " + billPrintModel.getDiscountAmount() + "\n";
        if (!TextUtils.isEmpty(billPrintModel.getDiscountAmount()))
            bottomText += "实收: " + billPrintModel.getDiscountTotalAmount() + "\n";
        ((TextView) findViewById(R.id.goods_list_bottom_text)).setText(bottomText.trim());
    }

    @Override
    protected void initEvent() {
        startPrintBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // canPrint becomes true only after a successful connectBtPort callback.
                if (canPrint) {
                    // The button is disabled while the job is sent and is re-enabled by the fixed
                    // 3000 ms timer below, not by any print callback.
                    startPrintBtn.setText("正在打印中...");
                    startPrintBtn.setEnabled(false);
                    startPrintBtn.setClickable(false);
                    String printText = AllBillPresenter.getPrintText(billPrintModel);
                    print(printText);
                    // Marketing content runs on a pool thread because printMarketContent waits on
                    // Glide's get() for the image, and Glide does not allow that on the main
                    // thread. When nothing was printed there, two newlines are sent instead.
                    ThreadPoolManager.getExecutor().execute(new Runnable() {

                        @Override
                        public void run() {
                            if (!printMarketContent())
                                print("\n\n");
                        }
                    });

                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startPrintBtn.setText("打印");
                            startPrintBtn.setEnabled(true);
                            startPrintBtn.setClickable(true);
                        }
                    }, 3000);
                } else {
                    showMsg("暂未连接蓝牙设备");
                }
            }
        });
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0x0215 is the request code that onActivityResult checks before it reads the
                // picked device.
                Intent intent = new Intent(activity, BlueToothActivity.class);
                startActivityForResult(intent, 0x0215);
            }
        });
        setRightText("设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the settings screen whose static getPrintMarketInfo supplies the marketing
                // settings that printMarketContent reads at print time.
                startActivity(new Intent(BlueToothPrintActivity.this, PrintTicketMarketSettingActivity.class));
            }
        });
    }

    @Override
    protected void initData() {
        // Turns Bluetooth on when it is off; clearPrintService turns it off again on destroy if it
        // is on at that point.
        if (!mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }
    }

    private void refreshCanPrint() {
        // Copies isConnect into canPrint and shows the state on the right side of the header.
        this.canPrint = isConnect;
        if (canPrint) {
            headerLayout.setRightTextViewText("已连接");
        } else {
            headerLayout.setRightTextViewText("连接失败");
        }
    }

    public static final int PRINT_WIDTH_CHAR = 32; // 一行的最多多少个字符
    /**
     * Half the line width: 32 / 2 = 16 characters.
     */
    public static final int PRINT_WIDTH_2 = PRINT_WIDTH_CHAR / 2;

    /**
     * 打印营销配置
     */
    public boolean printMarketContent() {
        // Returns true when marketing text or an image was sent, so the caller knows whether a
        // trailing feed already went out. If there are no settings, or they are not switched on,
        // nothing is sent and the method returns false.
        boolean isStart = false;
        PrintMarketBean marketBean = PrintTicketMarketSettingActivity.getPrintMarketInfo(IworkerApplication.getContext());
        if (marketBean != null && marketBean.isStart()) {
            String marketText = marketBean.getMarketText();
            String marketImgPath = marketBean.getMarketImgPath();
            boolean setImg = false;
            if (!TextUtils.isEmpty(marketImgPath)) {
                File file = new File(marketImgPath);
                // The image is used only if the path names an existing regular file.
                if (file.isFile() && file.exists()) {
                    setImg = true;
                }
            }
            if (!TextUtils.isEmpty(marketText)) {
                print(marketText);
                isStart = true;
            }
            if (setImg) {
                try {
                    // Blocks until Glide decodes the file into a 230 by 230 pixel, center-cropped
                    // bitmap.
                    Bitmap bitmap = Glide
                            .with(IworkerApplication.getContext())
                            .asBitmap()
                            .load(marketImgPath)
                            .centerCrop()
                            .into(230, 230).get();
                    printBitamp(bitmap);
                } catch (Exception e) {
                    // If loading fails, the method returns at once with no feed, and the result
                    // then only tells whether text was printed. The caller adds its own two
                    // newlines when it was not.
                    return isStart;
                }
                try {
                    print("\n\n");
                } catch (Exception e) {
                }
                // This is set after the image, so an image alone also counts as printed.
                isStart = true;
            } else if (isStart) {
                print("\n\n");
            }
        }
        return isStart;
    }


    /**
     * Hands the content to the binder as a write job; the UiExecute callbacks are empty, so a
     * failed write is not reported on screen.
     */
    protected void print(String content) {
        binder.writeDataByYouself(
                new UiExecute() {
                    @Override
                    public void onsucess() {

                    }

                    @Override
                    public void onfailed() {

                    }
                }
                , new ProcessData() {
                    @Override
                    public List<byte[]> processDataBeforeSend() {
                        List<byte[]> list = new ArrayList<>();
                        // Blank content yields null instead of a byte list, so not even the
                        // initialize command is built for it.
                        if (StringUtils.isBlank(content)) {
                            return null;
                        }
                        // Every chunk starts with the printer's initialize command, followed by
                        // the text bytes from BlueToothUtils.strTobytes.
                        list.add(DataForSendToPrinterPos58.initializePrinter());
                        list.add(BlueToothUtils.strTobytes(content));
                        // A feed-line command is added only when the text lacks its own trailing
                        // newline: abc gets one, and abc followed by a newline does not.
                        if (!content.endsWith("\n")) {
                            list.add(DataForSendToPrinterPos58.printAndFeedLine());//打印完成后，走纸
                        }
                        return list;
                    }
                }
        );
    }


    /**
     * Sends one image job: the initialize command, then the bitmap as a centered raster image with
     * threshold conversion and 82 * 5 = 410 as the last argument, then a cut command from the
     * DataForSendToPrinterPos80 set.
     */
    private void printBitamp(final Bitmap printBmp) {
        binder.writeDataByYouself(
                new UiExecute() {
                    @Override
                    public void onsucess() {

                    }

                    @Override
                    public void onfailed() {

                    }
                }
                , new ProcessData() {
                    @Override
                    public List<byte[]> processDataBeforeSend() {
                        List<byte[]> list = new ArrayList<>();
                        list.add(DataForSendToPrinterPos58.initializePrinter());
                        list.add(DataForSendToPrinterPos58.printRasterBmp(
                                0, printBmp, BitmapToByteData.BmpType.Threshold, BitmapToByteData.AlignType.Center, 82 * 5));
                        list.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(66, 1));
                        return list;
                    }
                });

    }


    /**
     * This is null until onServiceConnected runs; connetBle, print, printBitamp and
     * clearPrintService all call through it.
     */
    public IMyBinder binder;
    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (IMyBinder) service;
            // Reconnects the last saved printer as soon as the service is bound, and the empty
            // default means no attempt is made on first use. Exceptions, such as getRemoteDevice
            // rejecting a malformed address, are swallowed, so the screen stays open without a
            // connection.
            String address = (String) PreferencesUtils.getPreferenceValue(BLUE_TOOTH_LAST_ADDRESS, "");
            if (StringUtils.isNotBlank(address) && mBluetoothAdapter != null) {
                try {
                    BluetoothDevice remoteDevice = mBluetoothAdapter.getRemoteDevice(address);
                    connetBle(remoteDevice);
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only shows a message; the binder and the connection flags keep their values.
            showMsg("打印服务连接失败");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && requestCode == 0x0215) {
            // The picked device is read from a sticky event, and the event is removed at once so
            // that a later result cannot reuse it.
            currentConnDevice = org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(BluetoothDevice.class);
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(BluetoothDevice.class);
            connetBle(currentConnDevice);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearPrintService();
    }

    private void connetBle(BluetoothDevice device) {
        this.currentConnDevice = device;
        // A null device, or one without an address, clears the connection state and the header and
        // makes no binder call.
        if (currentConnDevice == null || StringUtils.isBlank(currentConnDevice.getAddress())) {
            isConnect = false;
            headerLayout.setLeftTextViewText("暂未连接蓝牙设备");
            headerLayout.setLeftTextColor(R.color.orange1_fda737);
            headerLayout.setRightTextViewText("");
            return;
        }
        String deviceName = currentConnDevice.getName();
        String macAddress = currentConnDevice.getAddress();
        // The name and address are saved before the connect attempt, so a device that then fails
        // to connect is still the one tried again on the next bind.
        PreferencesUtils.putPreferenceValue(BLUE_TOOTH_LAST_NAME, deviceName);
        PreferencesUtils.putPreferenceValue(BLUE_TOOTH_LAST_ADDRESS, macAddress);
        headerLayout.setLeftTextViewText(StringUtils.isBlank(deviceName) ? macAddress : deviceName);
        headerLayout.setLeftTextColor(R.color.black1_666666);

        // The connection is made asynchronously; the callback sets both flags, and refreshCanPrint
        // then updates the header text.
        binder.connectBtPort(macAddress, new UiExecute() {
            @Override
            public void onsucess() {
                isConnect = true;
                canPrint = true;
                refreshCanPrint();
            }

            @Override
            public void onfailed() {
                isConnect = false;
                canPrint = false;
                refreshCanPrint();
            }
        });

    }

    private void clearPrintService() {
        // The port is disconnected only when the last connect succeeded; the unbindService below
        // pairs with the bindService call in initView.
        if (isConnect) {
            binder.disconnectCurrentPort(new UiExecute() {
                @Override
                public void onsucess() {

                }

                @Override
                public void onfailed() {

                }
            });
        }

        unbindService(conn);

        // Turns Bluetooth off if it is on now, whether or not initData was the one that enabled
        // it.
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.disable();
        }

    }
}
