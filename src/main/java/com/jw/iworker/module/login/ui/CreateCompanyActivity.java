/*
 * Hosts the screen shown when the user belongs to no company, offering either logout or a company
 * step from a single tappable row. Tapping the row opens a name-input dialog whose non-blank text
 * is handed to the shared engine's createCompany, or, when the stored preference forbids creating,
 * a confirmation dialog that calls changeCompany. The engine is built in initData and shared by
 * both dialog callbacks. Pressing back clears the stored preferences after the default handling.
 */
package com.jw.iworker.module.login.ui;

import android.view.View;
import android.widget.Button;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.model.CompanyListModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.MySelfSelectCompanyOrStateEngine;
import com.jw.iworker.module.homepage.ui.myselfModule.LoginOutHelper;
import com.jw.iworker.module.login.engine.LoginEngine;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

public class CreateCompanyActivity extends BaseActivity implements View.OnClickListener{

    Button btnLoginOut;
    ContentRelativeLayout createCompanyLayout;
    /**
     * Created in initData and used by both dialog callbacks in onClick, so clicks rely on initData
     * having run.
     */
    MySelfSelectCompanyOrStateEngine engine;
    /**
     * Holds the text last entered in the create dialog, kept even when it turns out blank.
     */
    String companyName;
    private CompanyListModel dataWithPosition;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_create_company;
    }

    @Override
    protected void initView() {
        setText(R.string.is_create_company_title);
        btnLoginOut = (Button) findViewById(R.id.login_out);
        createCompanyLayout = (ContentRelativeLayout) findViewById(R.id.company_layout);
    }

    @Override
    protected void initEvent() {
        btnLoginOut.setOnClickListener(this);
        createCompanyLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        engine = new MySelfSelectCompanyOrStateEngine(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_out :
                LoginOutHelper.loginoutActive(this);
                break;
            case R.id.company_layout :
                // The stored can-create flag alone decides which of the two dialogs appears.
                if (PreferencesUtils.getCanCreateCompany()) {
                    PromptManager.showEditTextDialogWithTwoAction(this, R.string.is_create_company_title, true, new PromptManager.TwoAction() {
                        @Override
                        public void onPositiveInvoke(CharSequence input) {
                            companyName = input.toString();
                            // A blank name stops here with a short toast asking for the company
                            // name, so no create request is sent.
                            if (StringUtils.isBlank(companyName)) {
                                ToastUtils.showShort("请填写公司名称!");
                            } else {
                                engine.createCompany(input.toString());
                            }

                        }
                    });
                } else {
                    PromptManager.showChangeCompany(this, new PromptManager.PositiveHandle() {
                        @Override
                        public void clickSure() {
                            engine.changeCompany(dataWithPosition);
                        }
                    });

                }
                break;
        }
    }

    @Override
    public void refresh() {

        // A separate login engine, distinct from the field, is put in register mode before
        // fetching the company list, then the base refresh runs.
        LoginEngine engine = new LoginEngine(this);
        engine.setRegister(true);
        engine.requestCompanyList();
        super.refresh();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so all stored preferences are wiped when the user
        // backs out of this screen.
        PreferencesUtils.clear(IworkerApplication.getContext());

    }
}
