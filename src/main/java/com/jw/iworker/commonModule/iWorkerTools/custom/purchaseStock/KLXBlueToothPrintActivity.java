/*
 * Print-preview screen that prints batch-number barcodes through a printer helper in one of two
 * modes. If a sticky JSONArray of entries was posted before launch, it shows a searchable,
 * multi-select list of goods and batch numbers and prints each selected batch from the title-bar
 * action. Otherwise it draws one barcode for the batch_number intent extra, prints it with the
 * start button, then finishes with RESULT_OK. The helper is chosen in initView and its connection
 * state is mirrored in the header, and tapping the header picks a device through
 * BlueToothActivity. allDatas holds every entry, mListData the shown subset and selectDatas the
 * chosen items.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.presenter.BlueToothPrintHelper;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.presenter.KLXPrintHelper;
import com.jw.iworker.device.pda.BlueToothActivity;
import com.jw.iworker.device.pda.server.QS3505PDAService;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.MainHandler;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.logWidget.LogEditText;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KLXBlueToothPrintActivity extends BaseListActivity<KLXBlueToothPrintActivity.PrintEntryModel> {

    private ContentRelativeLayout headerLayout;

    private FrameLayout printContentLayout;

    private LogEditText searchEditText;

    private ImageView batchNumberBitmap;

    private BlueToothPrintHelper printHelper;

    /**
     * Entries taken from the sticky event. A null or empty array selects single-batch mode in
     * setInitView and initData.
     */
    private JSONArray entryDataArray;

    /**
     * Set only in single-batch mode, from the batch_number extra; the start button prints it.
     */
    private String batchNumber;

    private TextView rightTextView;

    private Button startPrintBtn;

    /**
     * Items the user ticked. Membership is tested with contains, and PrintEntryModel does not
     * override equals, so it matches by instance: allDatas, mListData and this list must share the
     * same objects.
     */
    private List<PrintEntryModel> selectDatas = new ArrayList<>();

    private List<PrintEntryModel> allDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The array is read and removed before super.onCreate, so entryDataArray is already set
        // for anything super.onCreate runs. Removing the sticky event keeps a later screen from
        // receiving the same entries.
        entryDataArray = EventBus.getDefault().getStickyEvent(JSONArray.class);
        EventBus.getDefault().removeStickyEvent(JSONArray.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.PrintPreviewActivity;
    }

    @Override
    protected String getMiddleTitleText() {
        return "打印预览";
    }

    @Override
    protected View addListHeadView() {
        View headView = View.inflate(getBaseContext(), R.layout.act_pda_klx_blue_tooeh_print, null);
        headerLayout = (ContentRelativeLayout) headView.findViewById(R.id.blue_tooth_header_layout);
        // On a 3505 PDA the device header is hidden, so the Bluetooth picker cannot be opened from
        // here.
        if (QS3505PDAService.isPda3505()) {
            headerLayout.setVisibility(View.GONE);
        }
        printContentLayout = (FrameLayout) headView.findViewById(R.id.print_content_layout);
        startPrintBtn = (Button) headView.findViewById(R.id.start_print_preview);
        batchNumberBitmap = (ImageView) headView.findViewById(R.id.batch_number_bitmap);
        return headView;
    }

    @Override
    protected void initView() {
        super.initView();
        setInitView();
        // The 3505 PDA gets KLXPrintHelper, which the assignment shows is a BlueToothPrintHelper;
        // every other device gets the plain Bluetooth helper.
        if (QS3505PDAService.isPda3505()) {
            printHelper = new KLXPrintHelper(KLXBlueToothPrintActivity.this);
        }else {
            printHelper = new BlueToothPrintHelper(KLXBlueToothPrintActivity.this);
        }
        printHelper.initPrint();
        // The callback ignores its Boolean argument and reads the device and isConnect straight
        // from the helper. When no device is known, only the right-hand status text changes.
        printHelper.setConnectCallBack(new CallBack<Boolean>() {
            @Override
            public void callBack(Boolean response) {
                BluetoothDevice btDevice = printHelper.getCurrentConnDevice();
                if(btDevice != null){
                    String blBtName = btDevice.getName();
                    String macAddress = btDevice.getAddress();
                    headerLayout.setLeftTextViewText(StringUtils.isBlank(blBtName)?macAddress:blBtName);
                    headerLayout.setLeftTextColor(R.color.black1_666666);
                }
                //设置打印机连接的状态
                if (printHelper.isConnect()) {
                    headerLayout.setRightTextViewText("已连接");
                }else {
                    headerLayout.setRightTextViewText("连接失败");
                }
            }
        });
    }


    private void setInitView(){
        // A non-empty entry array means list mode. A search header replaces the contents of
        // printContentLayout, a title-bar print action is added, and the single start button is
        // hidden.
        if (CollectionUtils.isNotEmpty(entryDataArray)) {
            printContentLayout.removeAllViews();
            View entryHeaderView = LayoutInflater.from(getBaseContext()).inflate(R.layout.print_entry_header_layout, null);
            searchEditText = (LogEditText) entryHeaderView.findViewById(R.id.print_entry_search_edit_text);
            searchEditText.setEntrySubmit(new CallBack<Boolean>() {
                @Override
                public void callBack(Boolean response) {
                    // The search runs on submit from the edit text, not on every keystroke. A
                    // blank query restores the full list.
                    String inputText = searchEditText.getText().toString();
                    if (StringUtils.isNotBlank(inputText)){
                        List<PrintEntryModel> filterDatas = getSearchDatas(inputText);
                        mListData.clear();
                        mListData.addAll(filterDatas);
                        notifyDataSetChanged();
                    }else {
                        mListData.clear();
                        mListData.addAll(allDatas);
                        notifyDataSetChanged();
                    }
                }
            });
            printContentLayout.addView(entryHeaderView);
            rightTextView = setRightText("打印", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With nothing selected, the action does nothing.
                    if (CollectionUtils.isNotEmpty(selectDatas)) {
                        rightTextView.setEnabled(false);
                        rightTextView.setClickable(false);
                        final MaterialDialog lodingView = PromptManager.showMaterialLoadView(KLXBlueToothPrintActivity.this);
                        // The loader closes and the action is re-enabled 500 ms after the last
                        // print is posted. For example, with 3 selected items the prints fire at
                        // 0, 200 and 400 ms, and the loader closes at 500 + 2 × 200 = 900 ms.
                        int delayTime = 500 + ( selectDatas.size() - 1 ) * 200;
                        MainHandler.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PromptManager.dismissDialog(lodingView);
                                rightTextView.setEnabled(true);
                                rightTextView.setClickable(true);
                            }
                        }, delayTime);
                        // Each print is queued 200 ms after the one before it. printCode is copied
                        // into a final local so that each Runnable prints its own batch.
                        int printIndex = 0;
                        for (PrintEntryModel model : selectDatas) {
                            final String printCode = model.getBatchNumber();
                            MainHandler.getInstance().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    printHelper.printNumberCode(printCode);
                                }
                            }, printIndex * 200);
                            printIndex++;
                        }
                    }
                }
            });
            startPrintBtn.setVisibility(View.GONE);
        }else {
            // In single-batch mode, if there is no batch_number extra, no barcode image is drawn.
            batchNumber = getIntent().getStringExtra("batch_number");
            if (StringUtils.isNotBlank(batchNumber)){
                // 生成条形码
                Bitmap bitmap= BarcodeCreater.creatBarcode(getBaseContext(), batchNumber, 320, 80, true, 1);
                batchNumberBitmap.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Builds one model per array element and uses the element index as its id. A missing sku_name
     * or batch_number key gives a null field, which getSearchDatas skips through isNotBlank.
     */
    private List<PrintEntryModel> prepareAllData(){
        List<PrintEntryModel> datas = new ArrayList<>();
        for (int i = 0; i < entryDataArray.size(); i++) {
            JSONObject entryObject = entryDataArray.getJSONObject(i);
            PrintEntryModel model = new PrintEntryModel(i, entryObject.getString("sku_name"), entryObject.getString("batch_number"));
            datas.add(model);
        }
        return datas;
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        startPrintBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this path checks the connection first. On success the button is locked and
                // one print is sent. After 1000 ms the button is reset, the helper is released,
                // RESULT_OK is set and the screen closes.
                if (printHelper.isConnect()) {
                //判断打印机是否连接
                    startPrintBtn.setText("正在打印中...");
                    startPrintBtn.setEnabled(false);
                    startPrintBtn.setClickable(false);
                    printHelper.printNumberCode(batchNumber);
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startPrintBtn.setText("打印");
                            startPrintBtn.setEnabled(true);
                            startPrintBtn.setClickable(true);
                            clearPrintService();
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, 1000);
                }else {
                    showMsg("打印设备连接失败");
                }
            }
        });

        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent bluToothIntent = new Intent(activity, BlueToothActivity.class);
                // 533 must match the case in onActivityResult, which reads the chosen device.
                int requestCode = 533;
                startActivityForResult(bluToothIntent , requestCode);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The list is held fully in memory, so paging and pull-to-refresh are turned off, and
        // onRefresh only completes and redraws.
        enableLoadMore(false);
        enablePullToRefresh(false);
        if (CollectionUtils.isNotEmpty(entryDataArray)) {
            allDatas = prepareAllData();
            mListData.addAll(allDatas);
            notifyDataSetChanged();
        }
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.print_entry_item_layout, parent, false);
        return new ViewHolder(contentView);
    }

    @Override
    public void onRefresh(int id) {
        onRefreshCompleted();
        notifyDataSetChanged();
    }

    public class ViewHolder extends BaseViewHolder{

        private TextView goodNameText;

        private ImageView selectIcon;

        private TextView batchNumberText;

        public ViewHolder(View itemView) {
            super(itemView);
            goodNameText = (TextView) itemView.findViewById(R.id.good_name_text);
            selectIcon = (ImageView) itemView.findViewById(R.id.select_icon);
            batchNumberText = (TextView) itemView.findViewById(R.id.batch_number_text);
        }


        @Override
        protected void onItemClick(View view, int position) {
            // A tap toggles the item's membership in selectDatas, then redraws every row so the
            // icons update.
            PrintEntryModel itemModel = mListData.get(position-1);
            if (selectDatas.contains(itemModel)) {
                selectDatas.remove(itemModel);
            }else {
                selectDatas.add(itemModel);
            }
            notifyDataSetChanged();
        }

        @Override
        protected void onBindViewHolder(int position) {
            PrintEntryModel itemModel = mListData.get(position);
            String goodName = itemModel.getGoodName();
            String batchNumber = itemModel.getBatchNumber();
            goodNameText.setText(goodName);
            batchNumberText.setText(batchNumber);
            // The icon follows membership in selectDatas. A selection survives search filtering
            // because the filtered list holds the same instances.
            if (selectDatas.contains(itemModel)) {
                selectIcon.setImageResource(R.mipmap.ic_member_moudle_selected);
            }else {
                selectIcon.setImageResource(R.mipmap.ic_member_moudle_unselected);
            }
        }
    }
    /**
     * Serializable row model. It defines no equals or hashCode of its own, so two models with
     * equal fields are still distinct entries in selectDatas.
     */
    public static class PrintEntryModel implements Serializable{
        private long id;

        private String goodName;

        private String batchNumber;

        public PrintEntryModel(long id, String goodName, String batchNumber){
            this.id = id;
            this.goodName = goodName;
            this.batchNumber = batchNumber;
        }

        public String getGoodName() {
            return goodName;
        }

        public String getBatchNumber() {
            return batchNumber;
        }

        public long getId() {
            return id;
        }
    }

    /**
     * Matches a case-sensitive substring against the goods name first, then against the batch
     * number, and adds each item at most once. Blank input or an empty source returns allDatas
     * itself rather than a copy. For example, the query "A1" keeps an item whose batch is "XA12"
     * even if its name lacks "A1".
     */
    private List<PrintEntryModel> getSearchDatas(String value) {
        if (StringUtils.isBlank(value)) {
            return allDatas;
        }
        if (CollectionUtils.isEmpty(allDatas)) {
            return allDatas;
        }
        List<PrintEntryModel> filterDatas = new ArrayList<>();
        for (int i = 0, length = allDatas.size(); i < length; i++) {
            PrintEntryModel itemModel = allDatas.get(i);
            String goodName = itemModel.getGoodName();
            String batchNumber = itemModel.getBatchNumber();
            if (StringUtils.isNotBlank(goodName) && goodName.contains(value)) {
                filterDatas.add(itemModel);
            }else if (StringUtils.isNotBlank(batchNumber) && batchNumber.contains(value)) {
                filterDatas.add(itemModel);
            }
        }
        return filterDatas;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 533:
                    // The picker hands the device over as a sticky BluetoothDevice event, which
                    // may be null; connetBle handles that case.
                    BluetoothDevice outExtra = EventBus.getDefault().getStickyEvent(BluetoothDevice.class);
                    EventBus.getDefault().removeStickyEvent(BluetoothDevice.class);
                    connetBle(outExtra);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearPrintService();
    }

    /**
     * 连接蓝牙
     */
    private void connetBle(BluetoothDevice btDevice) {
        // Without a usable address, the header shows a not-connected prompt and clears the status.
        // The device, null or not, is still passed on to the helper.
        if (btDevice == null || StringUtils.isBlank(btDevice.getAddress())) {
            headerLayout.setLeftTextViewText("暂未连接蓝牙设备");
            headerLayout.setLeftTextColor(R.color.orange1_fda737);
            headerLayout.setRightTextViewText("");
        }else {
            String blBtName = btDevice.getName();
            String macAddress = btDevice.getAddress();
            headerLayout.setLeftTextViewText(StringUtils.isBlank(blBtName)?macAddress:blBtName);
            headerLayout.setLeftTextColor(R.color.black1_666666);
        }
        printHelper.connetBle(btDevice);
    }
    /**
     * @Description 销毁打印
     */
    private void clearPrintService(){
        // Releases the helper. It is reached from onDestroy and also just before finish in the
        // single-batch print flow.
        printHelper.onDestroy();
    }
}
