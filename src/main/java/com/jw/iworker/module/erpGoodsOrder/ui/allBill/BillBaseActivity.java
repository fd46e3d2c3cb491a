/*
 * Base screen for a bill detail. It hosts a single BillBaseFragment in the container, works out
 * the bill type and id from the intent, and builds an AllBillPresenter around that fragment. The
 * fragment asks the activity to load data and calls back into it to draw the header (builder
 * avatar and name), the associated-bills block that subclasses must fill, and the action buttons.
 * The presenter is built from mCurrentFragment, so replaceViewToFragment in initEvent must run
 * before initData, or the presenter gets null. It also gets a PDA print module on resume when the
 * device supports printing and releases it on pause and destroy.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.allBill;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyComment;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.device.pda.PdaManager;
import com.jw.iworker.device.pda.base.BasePdaPrintMoudle;
import com.jw.iworker.device.pda.exception.PdaPrintException;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.model.ErpBillInterfaceModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpFlowModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.ui.allBill.presenter.AllBillPresenter;
import com.jw.iworker.module.erpGoodsOrder.ui.baseActivity.ErpBaseActivity;
import com.jw.iworker.module.ppc.expectedReturn.model.ErpDetailModel;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.widget.ActionLayout;
import com.jw.iworker.widget.relativeUtils.TitleAssociatedLayout;

import io.realm.RealmList;

import java.io.Serializable;
import java.util.List;

/**
 *  订单基类
 */

public abstract  class BillBaseActivity extends BaseActivity {

    public static final String TITLE_NAME = "title_name";
    protected ImageView mHeadView;
    protected ActionLayout postActionLayout;
    protected TextView mNameText;
	/**
	 * Default used when the intent carries neither an object key nor an explicit bill type.
	 */
	protected ErpCommonEnum.BillType billType = ErpCommonEnum.BillType.ORDER_BILL;
    /**
     * Stays 0 when neither data_id nor bill_id is in the intent.
     */
    protected long mBill_id ;


    public BillBaseFragment getmCurrentFragment() {
        return mCurrentFragment;
    }

    protected BillBaseFragment mCurrentFragment;
    protected AllBillPresenter billPresenter;

    public AllBillPresenter getBillPresenter() {
        return billPresenter;
    }

    protected FragmentTransaction fragmentTransaction;
    protected MyFlow mNewFlow;

    @Override
    public void refresh() {
        // Reloads from the network only. getDataToUi reads local data first.
        billPresenter.getDataFromNet(mBill_id, billType);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bill_base_details;
    }

    @Override
    protected void initView() {
       mHeadView = getViewById(R.id.user_logo_imageview);
        postActionLayout = getViewById(R.id.action_layout);
        mNameText = getViewById(R.id.name);
    }


    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Creates and attaches the fragment. initData later passes this same instance to the
        // presenter.
        replaceViewToFragment();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String object_key = null;
        if (intent.hasExtra("object_key")) {
            object_key = intent.getStringExtra("object_key");
            // The type lookup can yield null. The check below then skips reading data_id.
            billType = ErpCommonEnum.BillType.getBillTypeForObjectKey(object_key);
        }
        if(billType != null && intent.hasExtra("data_id")){
            // The -1 default applies only if the extra exists but is not stored as a long.
            mBill_id = intent.getLongExtra("data_id",-1);
        }
        // Read after the object key, so an explicit bill type extra wins over the type derived
        // from object_key.
        if(intent.hasExtra(ErpBaseActivity.ERP_BILL_TYPE)) {
            Serializable serializable = intent.getSerializableExtra(ErpBaseActivity.ERP_BILL_TYPE);
            billType  = (ErpCommonEnum.BillType) serializable;
        }
        // Likewise, bill_id takes precedence over data_id when both are present.
        if(intent.hasExtra("bill_id")){
            mBill_id = intent.getLongExtra("bill_id",-1);
        }
        ErpBillInterfaceModel billInterfaceModel =new ErpBillInterfaceModel(billType);
        // Title fallback order: TITLE_NAME extra, then "postname", then the bill tag of the
        // resolved type.
        String name = intent.getStringExtra(TITLE_NAME);
        if (name == null) {
            name = intent.getStringExtra("postname");
        }
        if (name == null) {
            name = billInterfaceModel.getBillTag();
        }
        setText(name);
        billPresenter = new AllBillPresenter(mCurrentFragment);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // mNewFlow is only set once getHashMapLayout has received data. Until then, resuming does
        // nothing here.
        if (mNewFlow != null) {
            List<MyComment> comments = DbHandler.findAllWithEqual(MyComment.class
                    , "created_at", "link_status", mNewFlow.getId());
            // Comments in the local store are matched against the flow id. A null or empty result
            // leaves the fragment's current comments in place.
            if (mCurrentFragment != null && comments!=null && comments.size()!=0) {
                mCurrentFragment.refreshComments(comments);
            }
        }
    }

    /**
     * Local store first, so cached data can show, then a network request for the same bill id and
     * type.
     */
    public void getDataToUi(){
        billPresenter.getDataFromLoc(mBill_id);
        billPresenter.getDataFromNet(mBill_id, billType);
    }

    protected void replaceViewToFragment() {
        // commit() schedules the transaction, so the fragment is not attached yet when this method
        // returns.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
            mCurrentFragment = BillBaseFragment.getInstance();
        fragmentTransaction.replace(R.id.container, mCurrentFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the fragment, which handles assignment and refresh.
        // mCurrentFragment must already be set by initEvent.
        mCurrentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.FlowDetailsActivity;
    }

    /**
     * Empty hook that subclasses may override. The fragment calls it right after the flow-model
     * overload on each bill load.
     */
    public void getHashMapLayout(LinearLayout linearLayout, ErpDetailModel erpDetail) {
    }

    /**
     * The fragment clears associatedLayout before each call, so implementations add views to an
     * empty layout.
     */
    public abstract void initAssociateLayout(ErpDetailModel erpDetail,TitleAssociatedLayout associatedLayout);

    /**
     * Keeps the workflow for onResumeFragments and the header model, then fills the header. Both
     * steps are skipped when erpFlowModel is null.
     */
    public void getHashMapLayout(LinearLayout linearLayout,ErpFlowModel erpFlowModel,RealmList<ErpNewGoodsModel> goodsModelList,MyFlow myflow ) {
        mNewFlow = myflow;
        if (erpFlowModel != null) {
            mMyBillDetail = erpFlowModel;
            loadHeaderUi(erpFlowModel.getBuilder_id(),erpFlowModel.getBuilder_name());
        }
    }

    /**
     * The builder must exist in the local user table. Otherwise neither avatar nor name is
     * updated, not even with the passed name.
     */
    public void loadHeaderUi(long userId ,String name){
        MyUser mUser = (MyUser) DbHandler.findById(MyUser.class, userId);
        if (mUser != null) {
            GlideUtils.loadUserCircle(mUser,mHeadView);
            mNameText.setText(name);
        }
    }

    private ErpFlowModel mMyBillDetail;
    private BasePdaPrintMoudle pdaPrintMoudle;
    private TextView printBtn;



    @Override
    protected void onResume() {
        super.onResume();
        // Gets the print module once per resume on print-capable devices. A failure is swallowed
        // and leaves it null, so the next resume tries again.
        if (PdaManager.isPdaAndSupportPrint() && pdaPrintMoudle == null) {
            try {
                pdaPrintMoudle = PdaManager.getPdaPrintModule(this);
            } catch (Exception ignored) {
            }
        }
        // isRefresh is an inherited flag. When set, each resume reloads the bill from the network.
        if (isRefresh) {
            refresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Released on every pause and nulled so that onResume creates a new one. A destroy error
        // is only logged, and the field is cleared anyway.
        if (PdaManager.isPdaAndSupportPrint() && pdaPrintMoudle != null) {
            try {
                pdaPrintMoudle.destroy();
            } catch (PdaPrintException e) {
                e.printStackTrace();
            }
            pdaPrintMoudle = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Manager-level release on destroy, independent of the per-pause cleanup above.
        PdaManager.destroyPrintModule();
    }

}
