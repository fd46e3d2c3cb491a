/*
 * Builds a horizontal bar of action buttons from a list of action ids and routes taps to an
 * ActionMethod. Each id becomes an equal-width item with an icon and a label. Up to four items
 * fit; past four, the fourth slot becomes a "more" item (id -1) that opens the rest in a popup. A
 * tap logs an analytics event, lets an optional ActionBtnClickListner veto it, then calls the
 * matching ActionMethod method. One of the two add methods must run first, because it stores the
 * ActionMethod; the popups cast the context to FragmentActivity.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jw.iworker.R;
import com.jw.iworker.commons.GridViewAdapter;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.ppc.expectedReturn.model.ErpButton;
import com.jw.iworker.module.ppc.expectedReturn.model.PushButton;
import com.jw.iworker.module.publicModule.statusAction.ActionIds;
import com.jw.iworker.module.publicModule.statusAction.invoke.ActionMethod;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PopupWindowUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActionLayout extends LinearLayout{
    /**
     * Used to inflate items, read resources and name analytics events; it is also cast to
     * FragmentActivity to host the popups.
     */
    private Context mContext;
    private ImageView imageView;
    /**
     * Receives every dispatched action. It is set by the add methods, and while it is null every
     * tap and every invokeMethod call is ignored.
     */
    private ActionMethod plActionMethodInterface;
    private List<ImageView> imageViews;
    /**
     * Holds the item layouts built by createImageView: appended on each build and emptied when the
     * view detaches.
     */
    private List<LinearLayout> itemLayouts;
    private LinearLayout itemLayout;
    /**
     * Actions that did not fit in the bar, kept in their original order for the "more" popup; each
     * add call replaces it with a new list.
     */
    private List<PushButton> mMoreActionButtons;
    private int mIconPadding = 0;

    /**
     * Both shorter constructors chain to the three-argument one, so init runs exactly once however
     * the view is created.
     */
    public ActionLayout(Context context) {
        this(context, null);
    }

    public ActionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context is stored before init, because init reads a dimension through it.
     */
    public ActionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init(){
        imageViews = new ArrayList<>();
        itemLayouts = new ArrayList<>();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Reads the subtitle margin into mIconPadding, in pixels.
        mIconPadding = mContext.getResources().getDimensionPixelOffset(R.dimen.subtitle_margin);
    }


    /**
     * 添加按钮
     * @param listener
     * @param list
     */
    public void addActionBtn(ActionMethod listener, List<Integer> list) {
        // Clearing the children and the overflow list first makes each call replace the previous
        // bar instead of adding to it.
        this.removeAllViews();
        mMoreActionButtons = new ArrayList<>();
        this.plActionMethodInterface = listener;
        int count = list.size();
        for (int i = 0; i < count; i++) {
            int type = list.get(i);
            String name = getOperateText(type, null);
            // For example, four ids show all four items. Six ids show the first three, then a
            // "more" item, and the fourth to sixth ids go into the overflow list. Three or fewer
            // ids are all shown and the overflow stays empty.
            if (i < 3) {
                addView(createImageView(type, name));
            } else if (i == 3 && count == 4) {
                addView(createImageView(type, name));
            } else if (i == 3) {
                // The id at index 3 is not shown itself: its slot goes to the "more" item, and the
                // id moves into the overflow.
                addView(createImageView(-1, getOperateText(-1, null)));
                mMoreActionButtons.add(new PushButton(name, type));
            } else {
                mMoreActionButtons.add(new PushButton(name, type));
            }
        }
    }

    /**
     * Uses the same four-slot rule as addActionBtn, but labels come from each PushButton's name,
     * falling back to the ACTION_NAMES entry when the name is blank.
     */
    public void addActionButton2(ActionMethod listener, List<PushButton> list) {
        this.removeAllViews();
        mMoreActionButtons = new ArrayList<>();
        this.plActionMethodInterface = listener;
        int count = list.size();
        for (int i = 0; i < list.size(); i++) {
            PushButton pushButton = list.get(i);
            int type = pushButton.getActionId();
            String name = getOperateText(type, pushButton.getName());
            if (i < 3) {
                addView(createImageView(type, name));
            } else if (i == 3 && count == 4) {
                addView(createImageView(type, name));
            } else if (i == 3) {
                addView(createImageView(-1, getOperateText(-1, null)));
                mMoreActionButtons.add(new PushButton(name, type));
            } else {
                mMoreActionButtons.add(new PushButton(name, type));
            }
        }
    }


    /**
     * Builds one tappable item whose view id is the action id, so the "more" item gets id -1.
     */
    private View createImageView(final int actionId, String text){
        // The item is inflated without a parent, so its layout params are set here. Width 0 with
        // weight 1 gives every item an equal share of the row, with 6dp top and bottom margins.
        LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.new_detail_operate_item_layout,null);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1);
        imageParams.topMargin = ViewUtils.dip2px(6);
        imageParams.bottomMargin = ViewUtils.dip2px(6);
        itemLayout.setLayoutParams(imageParams);
        itemLayout.setId(actionId);
        ImageView imageView = (ImageView) itemLayout.findViewById(R.id.operate_img);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setImageRes(actionId,imageView);
        itemLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event name is the hosting context's simple class name, a dash and the id,
                // for example ending in "-5" for id 5. It is logged before any interception can
                // stop the action.
                AppAnalyticsUtil.eventAnalytics(mContext,mContext.getClass().getSimpleName()+"-"+actionId);
                invokeMethod(actionId,v);
            }
        });
        TextView textView = (TextView) itemLayout.findViewById(R.id.operate_text);
        textView.setText(text);
        // Every created item, the "more" item included, is tracked in itemLayouts.
        itemLayouts.add(itemLayout);
        return itemLayout;
    }

    /**
     * Rows for the "more" popup, each a map with "pic", "text" and "click" keys; rebuilt from
     * mMoreActionButtons on every tap of the "more" item.
     */
    List<Map<String,Object>> mMoreActionRes = new ArrayList<>();

    /**
     * Returning true from onBtnClickAndIsIntercept stops the action before it reaches the
     * ActionMethod.
     */
    public interface ActionBtnClickListner{
        boolean onBtnClickAndIsIntercept(int actionId);
    }

    /**
     * it is called before the action is invoked on plActionMethodInterface and can intercept it
     */
    private ActionBtnClickListner actionBtnClickListner;

    public void setActionBtnClickListner(ActionBtnClickListner actionBtnClickListner) {
        this.actionBtnClickListner = actionBtnClickListner;
    }

    /**
     * Runs an action as if it were tapped, with the same null and interceptor checks, but logs no
     * analytics event.
     */
    public void invokeMethod(int actionId){
        invokeMethod(actionId,null);
    }

    /**
     * Order matters here. With no ActionMethod nothing happens, and the interceptor is not even
     * asked. Next the interceptor may veto the action, and only then does the id select one
     * ActionMethod call.
     */
    private void invokeMethod(int actionId,View view){
        if (plActionMethodInterface == null){
            return;
        }

        if (actionBtnClickListner != null && actionBtnClickListner.onBtnClickAndIsIntercept(actionId)) {
            return;
        }
        // Ids with no case, such as 27 or 39 to 41, do nothing. Ids 21 and 28 both call
        // attendInvoke.
        switch (actionId) {
            case 0:
                plActionMethodInterface.editInvoke();
                break;
            case 1:
                plActionMethodInterface.deleteInvoke();
                break;
            case 2:
                plActionMethodInterface.urgeInvoke();
                break;
            case 3:
                plActionMethodInterface.restartInvoke();
                break;
            case 4:
                plActionMethodInterface.stop();
                break;
            case 5:
                plActionMethodInterface.finishInvoke();
                break;
            case 6:
                plActionMethodInterface.claim();
                break;
            case 7:
                plActionMethodInterface.accept();
                break;
            case 8:
                plActionMethodInterface.reject();
                break;
            case 9:
                plActionMethodInterface.pause();
                break;
            case 10:
                plActionMethodInterface.resume();
                break;
            case 11:
                plActionMethodInterface.transferInvoke();
                break;
            case 12:
                plActionMethodInterface.replayInvoke();
                break;
            case 13:
                plActionMethodInterface.auditInvoke();
                break;
            case 14:
                plActionMethodInterface.unAuditInvoke();
                break;
            case 15:
                plActionMethodInterface.evaluate();
                break;
            case 16:
                plActionMethodInterface.toTaskInvoke();
                break;
            case 17:
                plActionMethodInterface.backInvoke();
                break;
            case 18:
                plActionMethodInterface.toAfrInvoke();
                break;
            case 19:
                plActionMethodInterface.praise();
                break;
            case 20:
                plActionMethodInterface.cancelPraise();
                break;
            case 21:
                plActionMethodInterface.attendInvoke();
                break;
            case 22:
                plActionMethodInterface.flowInvoke();
                break;
            case 23:
                plActionMethodInterface.agree();
                break;
            case 24:
                plActionMethodInterface.addAttend();
                break;
            case 25:
                plActionMethodInterface.cancelAttend();
                break;
            case 26:
                plActionMethodInterface.close();
                break;
            case 28:
                plActionMethodInterface.attendInvoke();
                break;
            case 29:
                plActionMethodInterface.photo();
                break;
            case 30:
                plActionMethodInterface.copy();
                break;
            case 31:
                plActionMethodInterface.taskConfirm();
                break;
            case 32:
                plActionMethodInterface.callBack();
                break;
            case 33:
                plActionMethodInterface.submitInvoke();
                break;
            case 34:
                plActionMethodInterface.revokeInvoke();
                break;
            case 35:
                plActionMethodInterface.createSubTask();
                break;
            case 36:
                plActionMethodInterface.toBusinessFlowAuditTransfer();
                break;
            case 37:
                plActionMethodInterface.printInvoke();
                break;
            case 38:
                plActionMethodInterface.outingAttendInvoke();
                break;
            case 42:
                plActionMethodInterface.revokeBillInvoke();
                break;
            case 43:
                plActionMethodInterface.editBillInvoke();
                break;
            case 44:
                plActionMethodInterface.deleteBillInvoke();
                break;
            case 45:
                plActionMethodInterface.submitBillInvoke();
                break;
            case 46:
                plActionMethodInterface.confirmBill();
                break;
            case 47:
                plActionMethodInterface.backBillInvoke();
                break;
            case 48:
                plActionMethodInterface.agreeBill();
                break;
            case 49:
                plActionMethodInterface.unAuditBillInvoke();
                break;
            case 50:
                plActionMethodInterface.closeBill();
                break;
            case 51:
                plActionMethodInterface.openBillInvoke();
                break;
            case 52:
                plActionMethodInterface.toReturnedMoney();
                break;
            case 53:
                plActionMethodInterface.invalid();
                break;
            case 54:
                plActionMethodInterface.pay();
                break;
            case 55:
                plActionMethodInterface.convert();
                break;
            case 56:
                plActionMethodInterface.toDoproductionInStock();
                break;
            case 57:
                plActionMethodInterface.toDoproductionPicking();
                break;
            case 58:
                plActionMethodInterface.toolsEvaluate();
                break;
            case 59:
                plActionMethodInterface.erpBillCopy();
                break;
            case 60:
                plActionMethodInterface.mesBillStart();
                break;
            case 61:
                plActionMethodInterface.mesBillReport();
                break;
            case 62:
                plActionMethodInterface.mesBillReportSum();
                break;
            case 63:
                plActionMethodInterface.mesBillReportNum();
                break;
            case 64:
                plActionMethodInterface.mesBillCheck();
                break;
            case 65:
                plActionMethodInterface.erpPrint();
                break;
            case 66:
                plActionMethodInterface.erpModelPrint();
                break;
            case 10034:
                plActionMethodInterface.relationWorkflow();
                break;
            case 10035: {
                // The ActionMethod supplies the ErpButton that holds the push buttons; a null
                // result ends the action with no popup.
                ErpButton erpButton = plActionMethodInterface.associated(this);
                if (erpButton == null){
                    break;
                }
                // filterButtons has already removed null entries and the BASE_VOUCHER button.
                List<PushButton> pushs = filterButtons(erpButton);
                int count = pushs.size();
                // These rows are built fresh on each tap and are not stored in mMoreActionRes.
                final List<Map<String, Object>> reses = new ArrayList<>();
                Map<String, Object> resMap = null;
                for (int i = 0; i < count; i++) {
                    final PushButton pushButton = pushs.get(i);
                    // A button with this key gets no row in the popup.
                    if ("bill_amount_distribute_purchase".equals(pushButton.getKey())){
                        continue;
                    }
                    resMap = new HashMap<>();
                    // Each row's action id comes from the ErpButton, looked up by the button's
                    // key; its icon comes from NEW_ACTION_DRAWABLES, looked up by that id.
                    final int pushActionId = erpButton.getPushActionId(pushButton.getKey());
                    resMap.put("pic", ActionIds.NEW_ACTION_DRAWABLES.get(pushActionId));
                    resMap.put("text", pushButton.getName());
                    resMap.put("click", new GridViewAdapter.PopupItemClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            // An id of -2 goes to toolsBillRelevance along with the button. Any
                            // other id goes back through invokeMethod, so the interceptor sees it
                            // again.
                            if (pushActionId == -2){//关联单据
                                plActionMethodInterface.toolsBillRelevance(pushButton);
                            }else{
                                invokeMethod(pushActionId);
                            }
                        }
                    });
                    reses.add(resMap);
                }
                // The popup opens only when filterButtons returned at least one button.
                if (count > 0){
                    PopupWindowUtils.showNewDetailMoreOperateLayout((FragmentActivity) mContext,this.getRootView(),reses);
                }
                break;
            }
            case 10036:
                plActionMethodInterface.associatedWorkflow();
                break;
            case 10038:
                plActionMethodInterface.associatedExpectedReturnedMoney();
                break;
            case -1:
                // The rows are rebuilt from scratch on each tap, so they always match the latest
                // add call.
                mMoreActionRes.clear();
                if (CollectionUtils.isNotEmpty(mMoreActionButtons)){
                    int count = mMoreActionButtons.size();
                    Map<String, Object> resMap = null;
                    for (int i = 0; i < count; i++) {
                        final PushButton pushButton = mMoreActionButtons.get(i);
                        final int pushActionId = pushButton.getActionId();
                        String pushName = pushButton.getName();
                        resMap = new HashMap<>();
                        resMap.put("pic", ActionIds.NEW_ACTION_DRAWABLES.get(pushActionId));
                        resMap.put("text", pushName);
                        resMap.put("click", new GridViewAdapter.PopupItemClickListener() {
                            @Override
                            public void onClick(View view, int position) {
                                // Going back through invokeMethod lets the interceptor also see
                                // the overflow id that was chosen.
                                invokeMethod(pushActionId);
                            }
                        });
                        mMoreActionRes.add(resMap);
                    }
                }
                // The popup is shown even when the overflow list is empty; it then has no rows.
                PopupWindowUtils.showNewDetailMoreOperateLayout((FragmentActivity) mContext,this.getRootView(),mMoreActionRes);
                break;
            case 10040:
                plActionMethodInterface.billContract();
                break;
            case 10041:
                plActionMethodInterface.baseCrmBusiness();
                break;
            case 10042:
                plActionMethodInterface.pushBillReturnSale();
                break;
        }
    }

    /**
     * 过滤按钮，去掉空按钮和 BASE_VOUCHER 按钮
     *
     * @param erpButton
     */
    private List<PushButton> filterButtons(ErpButton erpButton) {
        // Returns a new list, never null, which is empty when the ErpButton or its push list is
        // null or empty.
        List<PushButton> ret = new ArrayList<>();
        if (erpButton == null){
            return ret;
        }
        List<PushButton> pushs = erpButton.getPush();
        if (CollectionUtils.isEmpty(pushs)){
            return ret;
        }
        int count = pushs.size();
        for (int i = 0; i < count; i++) {
            PushButton pushButton = pushs.get(i);
            if (pushButton == null){
                continue;
            }
            // Only buttons whose key differs from the BASE_VOUCHER object key are kept, in their
            // original order.
            if (!ErpCommonEnum.BillType.BASE_VOUCHER.getObject_key().equals(pushButton.getKey())){
                ret.add(pushButton);
            }
        }
        return ret;
    }

    private void setImageRes(int type,ImageView imageView){
        if (imageView == null){
            return;
        }
        // Id -1 always gets the "more" icon. Other ids look up NEW_ACTION_DRAWABLES, and a value
        // of zero or less leaves the image as the inflated layout set it.
        if (type == -1){
            imageView.setImageResource(R.mipmap.new_action_more);
            return;
        }
        if (ActionIds.NEW_ACTION_DRAWABLES.get(type) <= 0) {
            return;
        }
        imageView.setImageResource(ActionIds.NEW_ACTION_DRAWABLES.get(type));
    }

    private String getOperateText(int type,String name){
        // Label precedence: "更多" for -1, then a non-blank given name, then the non-blank
        // ACTION_NAMES entry for the id, otherwise an empty string. For example, id 5 with a null
        // name takes the ACTION_NAMES entry for 5.
        if (type == -1){//更多按钮
            return "更多";
        }
        if (StringUtils.isNotBlank(name)){
            return name;
        }
        String text = ActionIds.ACTION_NAMES.get(type);
        if (StringUtils.isNotBlank(text)){
            return text;
        }
        return "";
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the tracking lists are emptied; the child views stay attached to this layout.
        if (imageViews != null){
            imageViews.clear();
        }
        if (itemLayouts != null){
            itemLayouts.clear();
        }
    }
}
