/*
 * Detail view of a bill, built as a ListView of comments whose header holds the bill content,
 * associated bills, attachments and comment section. initData takes the host BillBaseActivity and
 * asks it to load data. loadBillUi and loadCommentUi are the BillView callbacks that fill the
 * screen. loadBillUi hands header content and the associated list to activity hooks, builds a
 * BillDetailAction from the detail and adds its buttons to the activity's action layout. Tapping a
 * comment offers reply or delete in a dialog. onActivityResult handles the assignee pick,
 * refreshes after any OK result and forwards every result to the current action.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.allBill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyComment;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.erpGoodsOrder.model.ErpFlowModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.ui.allBill.view.BillView;
import com.jw.iworker.module.ppc.expectedReturn.model.ErpDetailModel;
import com.jw.iworker.module.publicModule.statusAction.ActionParse;
import com.jw.iworker.module.publicModule.statusAction.invoke.BillDetailAction;
import com.jw.iworker.module.publicModule.ui.NewCommentActivity;
import com.jw.iworker.module.workplan.adapter.WorkPlanReplayAdapter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.IntentUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.widget.relativeUtils.TitleAssociatedLayout;
import com.jw.iworker.widget.relativeUtils.TitleImageLayout;
import com.jw.iworker.widget.relativeUtils.TitleLinearLayout;

import io.realm.RealmList;

import java.util.List;

/**
 *  订单基类 详情页面
 */

public class BillBaseFragment extends BaseFragment implements BillView{

    private ListView mCommentListView;
    private View mHeadView;
    private WorkPlanReplayAdapter mWorkPlanReplayAdapter;
    private TitleAssociatedLayout mAssociateLayout;
    private TitleImageLayout mEnclosureLayout;
    private TitleLinearLayout mCommentsLayout;
    /**
     * Null until the first loadBillUi, and replaced by a new instance on every load.
     */
    protected BillDetailAction mFlowActionInvoke;
    /**
     * Set in initData by casting the host, so this fragment can only live in a BillBaseActivity.
     */
    private BillBaseActivity billBaseActivity;
    private LinearLayout mErpContentList;

    /**
     * Attaches an empty arguments bundle, since the bill data comes from the host activity, not
     * from arguments.
     */
    public static BillBaseFragment getInstance(){
        BillBaseFragment fragment = new BillBaseFragment();
        Bundle data = new Bundle();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(Bundle saveInstance){
        super.onCreate(saveInstance);
    }


    @Override
    protected int getFragmentTag() {
        return R.integer.CustomerFlowFragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.customer_flow_layout;
    }

    @Override
    protected void initView() {
        mCommentListView = (ListView) findViewById(R.id.list_view);
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mHeadView = inflater.inflate(R.layout.bill_base_commet_head, null);
        mErpContentList = mHeadView.findViewById(R.id.erp_content_ll);
        mAssociateLayout = (TitleAssociatedLayout) mHeadView.findViewById(R.id.associate_layout);
        mEnclosureLayout = mHeadView.findViewById(R.id.enclosure_layout);
        mCommentsLayout = mHeadView.findViewById(R.id.comments_layout);
        // The header scrolls with the comments. It is added before setAdapter, which older Android
        // versions require.
        mCommentListView.addHeaderView(mHeadView);
        mWorkPlanReplayAdapter = new WorkPlanReplayAdapter(getActivity());
        mCommentListView.setAdapter(mWorkPlanReplayAdapter);
    }

    @Override
    protected void initEvent() {
        mCommentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final MyComment mComment = (MyComment) mWorkPlanReplayAdapter.getItem(position);
                if (mComment != null) {
                        // The dialog shows the comment text. The first callback opens the reply
                        // screen; the second passes the comment's link_status and id to the
                        // presenter's replayDeleteWay.
                        PromptManager.showCommentActionDialog(getActivity(), new PromptManager.OnReplayItemSelectedInvoke() {
                            @Override
                            public void onListItemSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                Intent intent = IntentUtils.setReplayCommentIntent(getActivity(), NewCommentActivity.class, mComment.getId());
                                // Request 193 has no case in onActivityResult, but a RESULT_OK
                                // return still refreshes the bill through the generic check there.
                                startActivityForResult(intent,193);
                            }

                            @Override
                            public void onReplayItemSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                billBaseActivity.getBillPresenter().replayDeleteWay(mComment.getLink_status(),mComment.getId());
                            }
                        }, mComment.getText());
                }
            }
        });
    }

    @Override
    protected void initData() {
        billBaseActivity = (BillBaseActivity) getActivity();
        // Starts the load once the host is known. The view callbacks below receive the results.
        billBaseActivity.getDataToUi();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                // Assignee selection: the first entry of the returned member list is passed to the
                // action as a string, with true for both flags.
                case 153:
                    Bundle bundle = data.getExtras();
                    List<String> memberList = (List<String>) bundle.get("extra.param.obj.key");
                    if (CollectionUtils.isNotEmpty(memberList) && mFlowActionInvoke != null) {
                        boolean isAssign = true;
                        mFlowActionInvoke.assignFinishWithInput(isAssign, String.valueOf(memberList.get(0)), isAssign);
                    }
                    break;

            }
        }
        // Any OK result, for example after a reply under 193, triggers a network reload of the
        // bill.
        if(resultCode == Activity.RESULT_OK){
            billBaseActivity.refresh();
        }
        // Forwarded regardless of the result code, so the action can react to cancels as well.
        if (mFlowActionInvoke != null) {
            mFlowActionInvoke.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void loadCommentUi(List<MyComment> mComment) {
        mWorkPlanReplayAdapter.setData(mComment);
    }

    @Override
    public void loadBillUi(ErpDetailModel erpDetail) {
        // A null detail leaves whatever was drawn before unchanged.
        if(erpDetail == null){
            return;
        }
        ErpFlowModel erpFlowModel = erpDetail.getHeader();
        RealmList<ErpNewGoodsModel> goodsModelList = erpDetail.getGoodsModel();
        MyFlow myFlow = erpDetail.getWorkflow();
        if (erpFlowModel != null) {
            // Calls both overloads: the first stores the workflow and fills the header, the second
            // is the subclass hook.
            billBaseActivity.getHashMapLayout(mErpContentList, erpFlowModel,goodsModelList,myFlow);
            billBaseActivity.getHashMapLayout(mErpContentList,erpDetail);
            // Cleared before the subclass fills it, so reloading does not stack duplicate
            // associated views.
            mAssociateLayout.removeAllViews();
            billBaseActivity.initAssociateLayout(erpDetail, mAssociateLayout);
        }
        // Both sections are hidden on every load. The comments section is shown again below only
        // when the workflow has a non-zero comment count.
        mEnclosureLayout.setVisibility(View.GONE);
        mCommentsLayout.setVisibility(View.GONE);
        mEnclosureLayout.setEnclosure(erpDetail.getPictures(), erpDetail.getFiles());
        // Uses -1 as the app type when the detail has no workflow.
        List<Integer> postInteger  = ActionParse.billActionParse(erpDetail.getBtns(),myFlow!=null?myFlow.getApptype():-1);
        mFlowActionInvoke = new BillDetailAction(billBaseActivity, erpDetail);
        billBaseActivity.postActionLayout.addActionBtn(mFlowActionInvoke, postInteger);
        if (myFlow != null && myFlow.getComments() != 0) {
            mCommentsLayout.setVisibility(View.VISIBLE);
        }
    }
}
