/*
 * Shows one cart line of a shop sale for editing and hands it back to the caller. initData reads a
 * CartGoodModel from the SELECT_GOOD intent extra and fills the views. Tapping count, price or
 * total sets state and opens one shared number keypad, whose callback sends each typed value to
 * countChange, priceChange or totalPriceChange; these update both the model and the labels. state
 * stays FREE except while the keypad is open, and confirming is ignored until it is FREE again.
 * The edited model goes back with RESULT_OK under SELECT_GOOD on confirm, or under REMOVE_GOOD on
 * removal.
 */
package com.jw.iworker.module.ShopSales;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.help.NumberKeyBoardHelper;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ToolsUnitUtil;

public class ShopSalesMainItemDetailActivity extends BaseActivity {

    /**
     * Intent extra keys. The caller passes the cart line in under SELECT_GOOD. The result comes
     * back under SELECT_GOOD when confirmed or under REMOVE_GOOD when the line should be dropped,
     * so the caller tells the two apart by which key is present.
     */
    public static final String SELECT_GOOD = "select_good";
    public static final String REMOVE_GOOD = "remove_good";

    /**
     * Which field the keypad is currently editing, held in state. FREE means no edit is in
     * progress.
     */
    private static final int COUNT = 0;
    private static final int PRICE = 1;
    private static final int TOTAL_PRICE = 2;
    private static final int FREE = -1;

    private ImageView goodImg;
    private TextView barCodeText;
    private TextView goodNameText;
    private ImageView giftImg;
    private ShopSalesItemLayout batchLayout;
    private ShopSalesItemLayout unitLayout;
    private ShopSalesItemLayout countLayout;
    private ShopSalesItemLayout stockLayout;
    private ShopSalesItemLayout oldPriceLayout;
    private ShopSalesItemLayout priceLayout;
    private ShopSalesItemLayout totalPriceLayout;
    private EditText remarksEdit;
    private TextView removeText;

    private NumberKeyBoardHelper keyBoardHelper;
    private CartGoodModel cartGood;
    private ScrollView scrollView;
    private View liftView;
    private ShopSalesChangePriceWindow changePriceWindow;
    /**
     * Holds one of the four constants above. The field click handlers set it, and the keypad's
     * complete callback resets it to FREE.
     */
    private int state;

    public ShopSalesMainItemDetailActivity(){
        state = FREE;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.shop_sales_main_item_detail_layout;
    }


    @Override
    protected void initView() {
        scrollView = findViewById(R.id.scroll_view);
        goodImg = findViewById(R.id.good_img);
        barCodeText = findViewById(R.id.good_bar_code_text);
        goodNameText = findViewById(R.id.good_name_text);
        giftImg = findViewById(R.id.gift_img);
        batchLayout = findViewById(R.id.batch_number_layout);
        unitLayout = findViewById(R.id.unit_layout);
        countLayout = findViewById(R.id.good_count_layout);
        stockLayout = findViewById(R.id.good_stock_layout);
        oldPriceLayout = findViewById(R.id.old_price_layout);
        priceLayout = findViewById(R.id.price_layout);
        totalPriceLayout = findViewById(R.id.total_price_layout);
        remarksEdit = findViewById(R.id.remarks_edit);
        removeText = findViewById(R.id.remove_text);
        liftView = findViewById(R.id.lift_view);
        // Keeps the system soft keyboard hidden when the window opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Parses the keypad text as the new count and recomputes the displayed total as count ×
     * current price, kept to 2 decimals; e.g. price 12.5 and count 3 give 37.5. Resetting
     * totalPriceAfter to -1 drops any manually entered total, so the total follows count and price
     * again.
     */
    private void countChange(String value){
        countLayout.setContentText(value);
        Double number = Double.valueOf(value);
        cartGood.setSelectCount(number);
        double total_decimal = cartGood.getCurrentPrice() * number;
        total_decimal = ErpNumberHelper.getKeepDecimalNumDouble(total_decimal, 2);
        totalPriceLayout.setContentText(total_decimal+"");
        cartGood.setTotalPriceAfter(-1);
    }

    /**
     * Works like countChange but for the unit price: total = selected count × new price, e.g.
     * count 4 at 2.5 gives 10.0, and any manual total is cleared to -1. The gift toggle also calls
     * this.
     */
    private void priceChange(double value){
        priceLayout.setContentText(value+"");
        cartGood.setCurrentPrice(value);
        double total_decimal = cartGood.getSelectCount() * value;
        total_decimal = ErpNumberHelper.getKeepDecimalNumDouble(total_decimal, 2);
        totalPriceLayout.setContentText(total_decimal+"");
        cartGood.setTotalPriceAfter(-1);
    }

    /**
     * Works in the reverse direction. It stores the typed total as totalPriceAfter (any value
     * other than -1 marks a manual total, which initData shows instead of count × price) and
     * derives unit price = total / count, kept to 2 decimals; e.g. a total of 10 over a count of 4
     * gives 2.5.
     */
    private void totalPriceChange(double value){
        cartGood.setTotalPriceAfter(value);
        totalPriceLayout.setContentText(value+"");
        // With a count of zero there is no price to derive. Only the total is stored, the unit
        // price is left unchanged, and the division by zero is avoided.
        if(cartGood.getSelectCount() == 0){
            return;
        }
        double price_decimal = value / cartGood.getSelectCount();
        price_decimal = ErpNumberHelper.getKeepDecimalNumDouble(price_decimal, 2);
        priceLayout.setContentText(price_decimal+"");
        cartGood.setCurrentPrice(price_decimal);
    }

    @Override
    protected void initEvent() {
        setLeftDefault();
        setText("商品详情");
        // Confirm rejects a zero count and does nothing while a keypad edit is still open (state
        // not FREE). Otherwise it returns the edited model under SELECT_GOOD.
        setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cartGood.getSelectCount() == 0){
                    ToastUtils.showShort("商品数目不能为0");
                    return;
                }
                if(state != FREE){
                    return;
                }
                Intent ir = new Intent();
                ir.putExtra(SELECT_GOOD,cartGood);
                setResult(RESULT_OK,ir);
                finish();
            }
        });

        // Toggles the present flag. Marking it sets the price to 0; unmarking restores the
        // sale-bill price from ToolsUnitUtil.getCorrectPrice. Both paths go through priceChange,
        // so the total is recomputed and any manual total is cleared.
        giftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cartGood.getIsPresent()){
                    cartGood.setIsPresent(false);
                    giftImg.setImageResource(R.mipmap.whole_day_no);
                    double  normal_price = ToolsUnitUtil.getCorrectPrice(cartGood.getGoodModel(), ErpCommonEnum.BillType.SALE_BILL.getObject_key());
                    priceChange(normal_price);
                }else{
                    cartGood.setIsPresent(true);
                    giftImg.setImageResource(R.mipmap.whole_day_yes);
                    priceChange(0.0);
                }
            }
        });

        //数目修改
        countLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the batch type is "xlh" and batch tracking is on, the count cannot be
                // edited here and stays as it was passed in.
                if("xlh".equals(cartGood.getGoodModel().getBatch_type()) && cartGood.getIsOpenBatch()){
                    ToastUtils.showShort("序列号商品，数量只能为1");
                    return;
                }
                if(keyBoardHelper == null){
                    initSoftInputHelper();
                }
                remarksEdit.setCursorVisible(false);
                state = COUNT;
                // The keypad starts from "0" each time rather than from the current value. Count
                // allows as many decimals as the unit's sale-bill accuracy. Unlike price and
                // total, count does not call showLiftView.
                keyBoardHelper.setValue("0");
                int unit_accuracy = ToolsUnitUtil.getCorrectUnitAccuracy(cartGood.getGoodModel(),ErpCommonEnum.BillType.SALE_BILL.getObject_key());
                keyBoardHelper.setDecimal(unit_accuracy);
                keyBoardHelper.showKeyBoardMenu();
            }
        });

        //价格修改
        priceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Price and total edits are blocked for a present, whose price the gift toggle
                // fixes at 0.
                if(cartGood.getIsPresent()){
                    ToastUtils.showShort("赠品无法修改价格");
                    return;
                }
                state = PRICE;
                if(keyBoardHelper == null){
                    initSoftInputHelper();
                }
                remarksEdit.setCursorVisible(false);
                keyBoardHelper.setValue("0");
                // Price input allows PRICE_DECIMAL places; the total handler below uses ACCURACY
                // places instead.
                keyBoardHelper.setDecimal(ShopSalesActivity.PRICE_DECIMAL);
                keyBoardHelper.showKeyBoardMenu();
                showLiftView(v,true);
            }
        });

        //最终总价修改
        totalPriceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cartGood.getIsPresent()){
                    ToastUtils.showShort("赠品无法修改价格");
                    return;
                }
                state = TOTAL_PRICE;
                if(keyBoardHelper == null){
                    initSoftInputHelper();
                }
                remarksEdit.setCursorVisible(false);
                keyBoardHelper.setValue("0");
                keyBoardHelper.setDecimal(ShopSalesActivity.ACCURACY);
                keyBoardHelper.showKeyBoardMenu();
                showLiftView(v,true);
            }
        });

        //备注修改
        remarksEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric field handlers hide this cursor while the keypad is up; tapping the
                // remarks field shows it again.
                remarksEdit.setCursorVisible(true);
            }
        });
        remarksEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change is written straight into the model's note, so the returned
                // note is whatever the field holds when confirm or remove is pressed.
                cartGood.setNote(s.toString());
            }
        });

        removeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal skips the zero-count and open-edit checks that confirm makes.
                Intent ir = new Intent();
                ir.putExtra(REMOVE_GOOD,cartGood);
                setResult(RESULT_OK,ir);
                finish();
            }
        });

    }

    /**
     * Built on the first numeric field tap and reused afterwards. Each typed value is routed by
     * state, so state must be set before the keypad produces results. complete ends the edit by
     * resetting state to FREE, which lets confirm work again, and hides the spacer.
     */
    private void initSoftInputHelper(){
        keyBoardHelper = new NumberKeyBoardHelper(this,getWindow().getDecorView(), true, 0, 0, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String result) {
                if(state == COUNT){
                    countChange(result);
                }else if(state == PRICE){
                    priceChange(Double.valueOf(result));
                }else if(state == TOTAL_PRICE){
                    totalPriceChange(Double.valueOf(result));
                }
            }

            @Override
            public void complete() {
                state = FREE;
                showLiftView(null,false);
            }
        });
        // Shows the keypad's minus button, so negative values can reach the change methods.
        keyBoardHelper.setMinusBtnShow(true);
    }

    private void initChangePriceWindow(){
        changePriceWindow = new ShopSalesChangePriceWindow(this);
        changePriceWindow.setChangePriceListener(new ShopSalesChangePriceWindow.ChangePriceListener() {
            @Override
            public void cancel() {
                state = FREE;
                changePriceWindow.dismiss();
            }

            @Override
            public void submit(double result, CartGoodModel cartGoodModel) {
                if(state == PRICE){
                    priceChange(result);
                }else if(state == TOTAL_PRICE){
                    totalPriceChange(result);
                }
                state = FREE;
                changePriceWindow.dismiss();
            }
        });
    }

    /**
     * When the tapped view's Y position is in the lower half of the display height, this shows the
     * spacer view and scrolls to the bottom. The scroll is posted so that it runs after the spacer
     * is laid out. Otherwise, or when isShow is false, the spacer is hidden. view is only read
     * when isShow is true, which is why complete can pass null.
     */
    private void showLiftView(View view,boolean isShow){
        if(!isShow){
            liftView.setVisibility(View.GONE);
            return;
        }
        int max_height = ShopSalesUtil.getDisplayHeight(this);
        if(view.getY() > max_height/2){
            liftView.setVisibility(View.VISIBLE);
            liftView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        }else{
            liftView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Without a SELECT_GOOD extra, cartGood stays null and the method returns before filling
        // any view.
        Intent ir = getIntent();
        if(ir.hasExtra(SELECT_GOOD)){
            cartGood = (CartGoodModel) ir.getSerializableExtra(SELECT_GOOD);
        }

        if(cartGood == null){
            return;
        }
        ErpGoodsModel goodsModel = cartGood.getGoodModel();
        if(cartGood.getIsPresent()){
            giftImg.setImageResource(R.mipmap.whole_day_yes);
        }else{
            giftImg.setImageResource(R.mipmap.whole_day_no);
        }
        Glide.with(IworkerApplication.getContext())
                .load(goodsModel.getThumbnail_pic())
                .centerCrop().
                placeholder(R.mipmap.erp_default_graph)
                .into(goodImg);


        // With no bar code the label is made invisible rather than gone, so it still keeps its
        // space in the layout.
        String stripe_code = goodsModel.getStripe_code();
        if(StringUtils.isNotBlank(stripe_code)){
            barCodeText.setText("条形码: "+stripe_code);
        }else {
            barCodeText.setVisibility(View.INVISIBLE);
        }

        // The good's number, when present, is put in front of the name with a space between them.
        if(StringUtils.isBlank(goodsModel.getNumber())){
            goodNameText.setText(goodsModel.getName());
        }else{
            goodNameText.setText(goodsModel.getNumber()+" "+goodsModel.getName());
        }


        if(cartGood.getIsOpenBatch()){
            batchLayout.setVisibility(View.VISIBLE);
            batchLayout.setTitleText(ShopSalesActivity.BATCH_TITLE);
            if(StringUtils.isNotBlank(cartGood.getBatchNumber())){
                batchLayout.setContentText(cartGood.getBatchNumber());
            }
        }else{
            batchLayout.setVisibility(View.GONE);
        }

        String unit = ToolsUnitUtil.getCorrectUnit(goodsModel,ErpCommonEnum.BillType.SALE_BILL.getObject_key());
        unitLayout.setContentText(unit);

        // The count is formatted with the unit's sale-bill accuracy, the same number of decimals
        // the keypad allows when editing it.
        double number = cartGood.getSelectCount();
        int unit_accuracy = ToolsUnitUtil.getCorrectUnitAccuracy(goodsModel,ErpCommonEnum.BillType.SALE_BILL.getObject_key());
        countLayout.setContentText(ErpUtils.getStringFormat(number,unit_accuracy));


        String stock_name = cartGood.getStockName();
        if(StringUtils.isNotBlank(stock_name)){
            stockLayout.setContentText(stock_name);
        }


        // Original price, struck through, from ToolsUnitUtil.getCorrectOldPrice for a sale bill.
        // It is display-only and none of the change methods touch it.
        oldPriceLayout.setStrkeThru();
        double normal_price = ToolsUnitUtil.getCorrectOldPrice(goodsModel,ErpCommonEnum.BillType.SALE_BILL.getObject_key());
        oldPriceLayout.setContentText(ErpUtils.getStringFormat(normal_price, ShopSalesActivity.PRICE_DECIMAL));

        double total_normal_price = cartGood.getCurrentPrice();
        priceLayout.setContentText(ErpUtils.getStringFormat(total_normal_price, ShopSalesActivity.PRICE_DECIMAL));

        // -1 means no manual total, so the display shows count × current price instead; e.g. count
        // 2 at 3.5 shows 7, formatted to ACCURACY places.
        double totalPriceAfter = cartGood.getTotalPriceAfter();
        if(totalPriceAfter != -1){
            totalPriceLayout.setContentText(""+ErpUtils.getStringFormat(totalPriceAfter, ShopSalesActivity.ACCURACY));
        }else{
            double total_price = number * total_normal_price;
            totalPriceLayout.setContentText(""+ErpUtils.getStringFormat(total_price, ShopSalesActivity.ACCURACY));
        }

        String note = cartGood.getNote();
        // A blank note clears the field, so no stale text stays in it.
        if(StringUtils.isBlank(note)){
            remarksEdit.setText("");
        }else {
            remarksEdit.setText(note);
        }
    }
}
