/*
 * Business-opportunity list screen built on BasePPCActivity, with PPC type 13. It shows two
 * BusinessFragment tabs, created with type bundles 0 and 1, and a title button that opens
 * CreateBusinessActivity. A result for request 101 either opens a detail view or is passed back to
 * the caller.
 */
package com.jw.iworker.module.ppc.ui.activity;

import android.content.Intent;
import android.view.View;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.ppc.ui.base.BasePPCActivity;
import com.jw.iworker.module.ppc.ui.fragment.BusinessFragment;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;

import java.util.ArrayList;
import java.util.List;

public class PPCBussinessActivity extends BasePPCActivity {
    @Override
    protected void setMiddleTitle() {
        setText("商机");
    }

    @Override
    protected void setTitleRightImgRes() {
        setRightImageRes(R.drawable.ttitle_create_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PPCBussinessActivity.this, CreateBusinessActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected List<BaseFragment> getUIFragment() {
        // Tab order follows list order; each fragment's type comes from setFragmentTypeBundle.
        List<BaseFragment> fragments = new ArrayList<>();
        BusinessFragment allCustomerFragment = new BusinessFragment();
        allCustomerFragment.setArguments(setFragmentTypeBundle(0));
        fragments.add(allCustomerFragment);
        BusinessFragment myCustomerFragment = new BusinessFragment();
        myCustomerFragment.setArguments(setFragmentTypeBundle(1));
        fragments.add(myCustomerFragment);
        return fragments;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result for request 101 carries the chosen Parameter. With needDetail set, the
        // detail opens for its id and the method returns before super runs. Otherwise the
        // Parameter goes back under the same extra key and the screen finishes, and super is still
        // called afterward.
        if (requestCode == 101&&resultCode==RESULT_OK){
            Parameter parameter = data.getParcelableExtra("extra.param.obj.key");
            if (needDetail){
                BusinessFragment.needBusinessDetail(activity,parameter.getId());
                return;
            }else{
                Intent intent = new Intent();
                intent.putExtra("extra.param.obj.key", parameter);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.PPCBussinessActivity;
    }

    @Override
    protected int getPPCActivityType() {
        return 13;
    }
}
