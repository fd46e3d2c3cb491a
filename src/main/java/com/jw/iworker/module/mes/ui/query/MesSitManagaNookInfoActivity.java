/*
 * Edits a list of unqualified-reason entries passed in the intent and returns it to the caller. On
 * save it sums each entry's uqty and rejects the list if the total exceeds bill_max_qty; otherwise
 * it returns the adapter's list under unqntypes with RESULT_OK.
 */
package com.jw.iworker.module.mes.ui.query;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.mes.ui.query.adapter.MesReportNookReasonListAdapter;
import com.jw.iworker.module.mes.ui.query.adapter.MesReportNookReasonNewListAdapter;
import com.jw.iworker.module.mes.ui.query.module.MesUnqntypeModel;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MesSitManagaNookInfoActivity extends BaseActivity {

    public  MesReportNookReasonListAdapter MesNookReasonListAdapter;
    /**
     * Upper limit for the summed unqualified quantity; it stays 0 when no extras arrive, so any
     * positive total is rejected.
     */
    public double job_report_max_qty;

    public MySwipeRefreshLayout MySwipeRefreshLayout;
    private MesReportNookReasonNewListAdapter mAdapter;


    @Override
    protected void initView() {
        setText("不合格原因");
        setLeftDefault();
        setRightText("保 存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<MesUnqntypeModel> models = mAdapter.getData();
                double uqty = 0;
                // Adds up uqty across all entries, including ones the user edited in the adapter.
                for (int i=0;i<models.size();i++){
                    MesUnqntypeModel model = models.get(i);
                    uqty = uqty + model.getUqty();
                }
                // Only a strictly larger total is rejected; with a limit of 10, entries of 4 and 6
                // pass, while 4 and 7 give 11 and show the toast.
                if(uqty > job_report_max_qty) {
                    ToastUtils.showShort("不合格数量不能大于" + job_report_max_qty);
                } else {
                    Intent intent = new Intent();
                    Bundle extras = new Bundle();
                    // The adapter's current list is returned as a Serializable extra under the
                    // same key the caller used.
                    extras.putSerializable("unqntypes", (Serializable) mAdapter.getData());
                    intent.putExtras(extras);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        MySwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mAdapter = new MesReportNookReasonNewListAdapter(R.layout.mes_report_nook_reason_new_item_layout, MesSitManagaNookInfoActivity.this, MySwipeRefreshLayout, new ArrayList<MesUnqntypeModel>());
        // Both refresh directions only close the animation; no data is reloaded.
        MySwipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                // 刷新
                MySwipeRefreshLayout.disMissRefreshAnimation();
            }

            @Override
            public void refreshMore() {
                //加载更多
                MySwipeRefreshLayout.disMissRefreshAnimation();

            }
        }, false);
        MySwipeRefreshLayout.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            List<MesUnqntypeModel> unqntypes = (List<MesUnqntypeModel> ) intent.getSerializableExtra("unqntypes");
            // The incoming list replaces the adapter's empty starting list.
            mAdapter.replaceData(unqntypes);
            // The limit defaults to 0 when bill_max_qty is absent.
            job_report_max_qty = intent.getDoubleExtra("bill_max_qty",0);
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.MesSitManagaNookInfoActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mes_site_manage_nook_info_layout;
    }
}
