/*
 * Cashier panel of cart-editing buttons that acts on whichever cart line the host last passed to
 * notifyCartChange. Quantity, weight and price edits are written straight into that
 * CartProductBean and then reported through OnProductNumWeightChangeListener. Clear, hold-order,
 * weighing and gift toggles go out as integer codes to OnOperatingListener, while the reserve
 * button posts an EventBus event instead. Which buttons are enabled follows the selected line, so
 * notifyCartChange must be called whenever the selection changes. The three number-entry popups
 * are built once and reused for every edit.
 */
package com.jw.iworker.module.erpSystem.cashier.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.bean.CartBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CartProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.module.cashier.popup.ChangeNumPopupWindow;
import com.jw.iworker.module.erpSystem.cashier.module.cashier.popup.ChangePricePopupWindow;
import com.jw.iworker.module.erpSystem.cashier.module.cashier.popup.ChangeWeightPopupWindow;

import org.greenrobot.eventbus.EventBus;

public class MiddleOperatingAreaLayout extends RelativeLayout implements View.OnClickListener {

	//删数量
	private CashierColorButton mBtnDelNum;
	//加数量
	private CashierColorButton mBtnAddNum;
	//删除
	private Button mBtnDel;
	//改数量
	private Button mBtnChangeNum;
	//清空
	private Button mBtnClear;
	//预存订单
	private Button mBtnPutTempList;
	//称重
	private Button mBtnWeighing;
	//预定
	private Button mBtnResevre;
	private Button mBtnGiftSwitch;

	private Button mBtnChangePrice;

	private TextView mTvTempOrderCount;

	/**
	 * Receives every quantity, weight and price change and the clear action; while it is null
	 * those edits still change the bean but nobody is told.
	 */
	private OnProductNumWeightChangeListener onProductNumWeightChangeListener;

	/**
	 * Receives integer codes from the CashierConstans ACTION_ set; while it is null the codes are
	 * silently dropped.
	 */
	private OnOperatingListener onOperatingActionListener;

	/**
	 * Line the buttons act on; it stays null until notifyCartChange supplies one, and each handler
	 * that uses it checks for null first.
	 */
	private CartProductBean curSelectProduct;
	/**
	 * Only handed on to onCartClearAction; it may be null if notifyCartChange was never called.
	 */
	private CartBean cartBean;

	/**
	 * Created once in init and reused; the submit callbacks read curSelectProduct at submit time,
	 * not at the moment the popup was opened.
	 */
	private ChangeNumPopupWindow changeNumPopupWindow;

	private ChangeWeightPopupWindow changeWeightPopupWindow;

	private ChangePricePopupWindow changePricePopupWindow;

	public MiddleOperatingAreaLayout(Context context) {
		super(context);
		init();
	}

	public MiddleOperatingAreaLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MiddleOperatingAreaLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init(){
		inflate(getContext(), R.layout.widget_cashier_middle_operating_area_layout, this);

		mBtnDelNum = (CashierColorButton) findViewById(R.id.widget_operating_del_num_btn);
		mBtnAddNum = (CashierColorButton) findViewById(R.id.widget_operating_add_num_btn);
		mBtnDel = (Button) findViewById(R.id.widget_operating_del_btn);
		mBtnChangeNum = (Button) findViewById(R.id.widget_operating_change_num_btn);
		mBtnClear = (Button) findViewById(R.id.widget_operating_clear_btn);
		mBtnPutTempList = (Button) findViewById(R.id.widget_operating_put_list_btn);
		mBtnWeighing = (Button) findViewById(R.id.widget_operating_weighing_btn);
		mBtnResevre = (Button) findViewById(R.id.widget_operating_resevre_btn);
		mBtnGiftSwitch = (Button) findViewById(R.id.widget_operating_gift_btn);
		mBtnChangePrice = (Button) findViewById(R.id.widget_operating_change_price_btn);
		mTvTempOrderCount = (TextView) findViewById(R.id.widget_operating_put_list_count_tv);

		mBtnDelNum.setOnClickListener(this);
		mBtnAddNum.setOnClickListener(this);
		mBtnChangeNum.setOnClickListener(this);
		mBtnDel.setOnClickListener(this);
		mBtnClear.setOnClickListener(this);
		mBtnPutTempList.setOnClickListener(this);
		mBtnWeighing.setOnClickListener(this);
		mBtnResevre.setOnClickListener(this);
		mBtnGiftSwitch.setOnClickListener(this);
		mBtnChangePrice.setOnClickListener(this);


		// Runs before any cart is known, so curSelectProduct is null and every per-line button
		// starts disabled.
		refreshBtnStatus();



		changeNumPopupWindow = new ChangeNumPopupWindow(getContext());
		changeNumPopupWindow.setOnActionBtnClickListener(new CustomNumberKeyboardView.OnActionBtnClickListener() {
			@Override
			public void onSubmit(EditText editText,String realNumValue) {
				// An empty entry leaves the popup open and changes nothing, yet the virtual-key
				// event below is still posted.
				if(!TextUtils.isEmpty(realNumValue)){
					double setNum = 0;
					try {
						// Text that fails to parse leaves setNum at 0, which is then applied like
						// a typed 0.
						setNum = Double.parseDouble(realNumValue);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if(curSelectProduct != null){
						changeProductNum(curSelectProduct, setNum);
					}
					changeNumPopupWindow.dismiss();
				}
				// Posted on every submit, empty or not, after the popup has been handled.
				EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_SET_VIRTUAL_KEY));
			}
		});

		changeWeightPopupWindow = new ChangeWeightPopupWindow(getContext());
		// Same flow as the quantity popup, but the parsed value is written as the line's weight.
		changeWeightPopupWindow.setOnActionBtnClickListener(new CustomNumberKeyboardView.OnActionBtnClickListener() {
			@Override
			public void onSubmit(EditText editText,String realNumValue) {
				if(!TextUtils.isEmpty(realNumValue)){
					double setWeight = 0;
					try {
						setWeight = Double.parseDouble(realNumValue);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if(curSelectProduct != null){
						changeProductWeight(curSelectProduct, setWeight);
					}
					changeWeightPopupWindow.dismiss();
				}
				EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_SET_VIRTUAL_KEY));

			}
		});

		changePricePopupWindow = new ChangePricePopupWindow(getContext());
		// Same flow again for the unit price; text that fails to parse applies a price of 0.
		changePricePopupWindow.setOnActionBtnClickListener(new CustomNumberKeyboardView.OnActionBtnClickListener() {
			@Override
			public void onSubmit(EditText editText,String realNumValue) {
				if(!TextUtils.isEmpty(realNumValue)){
					double setPrice = 0;
					try {
						setPrice = Double.parseDouble(realNumValue);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if(curSelectProduct != null){
						changeProductPrice(curSelectProduct, setPrice);
					}
					changePricePopupWindow.dismiss();
				}
				EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_SET_VIRTUAL_KEY));

			}
		});
	}

	/**
	 * Replaces both references and re-evaluates the buttons, so it has to run whenever the
	 * selection or the cart changes.
	 */
	public void notifyCartChange(CartProductBean curSelectProduct, CartBean cartBean){
		this.curSelectProduct = curSelectProduct;
		this.cartBean = cartBean;
		refreshBtnStatus();
	}

	/**
	 * With no selection the six per-line buttons are disabled, while clear, hold-order, reserve
	 * and gift are left untouched. For a weighed line the ±1 buttons are off, the weighing button
	 * is on only when the scale device is started, and the change button is relabelled for weight.
	 * For example, a weighed line with the scale off enables only delete, change and price.
	 */
	private void refreshBtnStatus(){
		if(curSelectProduct == null){
			mBtnDelNum.setEnabled(false);
			mBtnAddNum.setEnabled(false);
			mBtnChangeNum.setEnabled(false);
			mBtnDel.setEnabled(false);
			mBtnWeighing.setEnabled(false);
			mBtnChangePrice.setEnabled(false);
		}else{
			boolean weighingProduct = curSelectProduct.isWeighingProduct();
			boolean isStartWeight = CashierConfigManager.getInstance().isStartWeightDevice();
			mBtnDelNum.setEnabled((!weighingProduct));
			mBtnAddNum.setEnabled((!weighingProduct));
			mBtnWeighing.setEnabled(weighingProduct&&isStartWeight);
			mBtnDel.setEnabled(true);
			mBtnChangeNum.setEnabled(true);
			mBtnChangeNum.setText(weighingProduct?"重量":"数量");
			mBtnChangePrice.setEnabled(true);
		}
	}


	public void setOnOperatingActionListener(OnOperatingListener onOperatingActionListener) {
		this.onOperatingActionListener = onOperatingActionListener;
	}

	public void setOnProductNumWeightChangeListener(OnProductNumWeightChangeListener onProductNumWeightChangeListener) {
		this.onProductNumWeightChangeListener = onProductNumWeightChangeListener;
	}

	@Override
	public void onClick(View v) {
		// Buttons are matched by view id; any id not listed here is ignored.
		switch (v.getId()){
			//删除1数量
			case R.id.widget_operating_del_num_btn:
				if(curSelectProduct != null){
					// Any fraction is kept, so a quantity of 2.5 becomes 1.5 here.
					changeProductNum(curSelectProduct, curSelectProduct.getNum() - 1);
				}
				break;
			//添加1数量
			case R.id.widget_operating_add_num_btn:
				if(curSelectProduct != null){
					// Any fraction is kept, so 2.5 becomes 3.5 here.
					changeProductNum(curSelectProduct, curSelectProduct.getNum() + 1);
				}
				break;
			//直接删除
			case R.id.widget_operating_del_btn:
				if(curSelectProduct != null){
					// Deletion is expressed by setting the weighed line's weight, or any other
					// line's quantity, to 0 and reporting that change.
					if(curSelectProduct.isWeighingProduct()){
						changeProductWeight(curSelectProduct, 0);
					}else{
						changeProductNum(curSelectProduct, 0);
					}

				}
				break;
			//修改数量或者重量
			case R.id.widget_operating_change_num_btn:
				if(curSelectProduct != null){
					// Opens the weight popup or the quantity popup depending on the line type.
					alertChangeNumDialog(curSelectProduct);
				}
				break;
			//清空
			case R.id.widget_operating_clear_btn:
				clearAction();
				break;
			//预存订单
			case R.id.widget_operating_put_list_btn:
				orderPutListAction();
				break;
			case R.id.widget_operating_change_price_btn:
				if(curSelectProduct != null) {
					alertChangePriceDialog(curSelectProduct);
				}
				break;
			//称重
			case R.id.widget_operating_weighing_btn:
				weighingAction();
				break;
			//预定模式变更
			case R.id.widget_operating_resevre_btn:
				resevreModeChangeAction();
				break;
			//赠品切换
			case R.id.widget_operating_gift_btn:
				changeProductFreeStatus();
				break;
		}
	}


	//改变选中对象赠送状态
	private void changeProductFreeStatus(){
		// Toggles the gift flag and marks it as set by hand. A gift line's price becomes 0, and a
		// line that is no longer a gift takes back getBakPrice; with a backup price of 12.50 the
		// price goes 12.50, then 0, then 12.50. The change goes out as ACTION_CART_CHANGE, not
		// through the num/weight listener.
		if(curSelectProduct == null)return;
		boolean isFree = curSelectProduct.isFree();
		curSelectProduct.setFree(!isFree);
		isFree = curSelectProduct.isFree();
		curSelectProduct.setSelfSetGift(isFree);
		curSelectProduct.setPrice(isFree?0:curSelectProduct.getBakPrice());
		onAction(CashierConstans.ACTION_CART_CHANGE);

	}

	private void resevreModeChangeAction(){
		// Only posts an EventBus event; no listener and no cart state is touched here.
		EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_NOTIFY_IS_REVESER_ORDER));
	}

	private void weighingAction(){
		onAction(CashierConstans.ACTION_WEIGHING);

	}

	private void clearAction(){
		// The action code goes out before the clear callback, so OnOperatingListener hears about
		// the clear first.
		onAction(CashierConstans.ACTION_CLEAR);
		if(onProductNumWeightChangeListener != null){
			onProductNumWeightChangeListener.onCartClearAction(cartBean);
		}
	}

	private void orderPutListAction() {
		onAction(CashierConstans.ACTION_ORDER_PUT_LIST);
	}

	private void alertChangeNumDialog(CartProductBean cartProductBean){
		// The popups are anchored on the Activity's decor view; with any other Context nothing is
		// shown.
		if(getContext() instanceof Activity){
			if(!cartProductBean.isWeighingProduct()){
				String unitDecimalStr = cartProductBean.getUnit_decimal();
				int decimal = 0;
				// A missing or non-integer unit_decimal falls back to 0; for example "2" passes 2
				// to the popup.
				if(!TextUtils.isEmpty(unitDecimalStr)){
					try {
						decimal = Integer.parseInt(unitDecimalStr);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				changeNumPopupWindow.setQtyUnitDecimal(decimal);
				changeNumPopupWindow.showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			}else{
				changeWeightPopupWindow.showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			}
		}
	}

	private void alertChangePriceDialog(CartProductBean cartProductBean){
		if(getContext() instanceof Activity){
			// Clears any price left over from the previous edit before showing the popup.
			changePricePopupWindow.setPrice("");
			changePricePopupWindow.showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * 通知选中的数量变更
	 * @param setNum
	 */
	private void changeProductNum(CartProductBean cartProductBean, double setNum){
		// The bean is changed in place before the listener is called, so the listener reads the
		// new value from the same object.
		if(cartProductBean != null)
			cartProductBean.setNum(setNum);
		if(onProductNumWeightChangeListener != null)
			onProductNumWeightChangeListener.onProductNumWeightPriceChange(cartProductBean);
	}

	/**
	 * Same pattern as changeProductNum, applied to weight.
	 */
	private void changeProductWeight(CartProductBean cartProductBean, double setWeight){
		if(cartProductBean != null)
			cartProductBean.setWeight(setWeight);
		if(onProductNumWeightChangeListener != null)
			onProductNumWeightChangeListener.onProductNumWeightPriceChange(cartProductBean);
	}
	/**
	 * Same pattern again, applied to the unit price.
	 */
	private void changeProductPrice(CartProductBean cartProductBean, double setPrice){
		if(cartProductBean != null)
			cartProductBean.setPrice(setPrice);
		if(onProductNumWeightChangeListener != null)
			onProductNumWeightChangeListener.onProductNumWeightPriceChange(cartProductBean);
	}

	private void onAction(int action){
		if(onOperatingActionListener != null){
			onOperatingActionListener.onAction(action);
		}
	}

	/**
	 * Badge with the held-order count; it is hidden for 0 or less, while 3 shows "3".
	 */
	public void setTempOrderNum(long orderNum){
		mTvTempOrderCount.setText(""+orderNum);
		mTvTempOrderCount.setVisibility(orderNum>0?View.VISIBLE:View.GONE);
	}


	/**
	 * Implemented by the host; onProductNumWeightPriceChange gets the line already updated, and
	 * onCartClearAction gets the last cart passed to notifyCartChange.
	 */
	public interface OnProductNumWeightChangeListener{
		void onProductNumWeightPriceChange(CartProductBean changedCartProductBean);
		void onCartClearAction(CartBean cartBean);
	}

}
