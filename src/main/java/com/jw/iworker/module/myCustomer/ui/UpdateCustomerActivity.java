/*
 * Shows one locally stored customer record as a vertical list of labelled rows. initView reads the
 * postId extra and finds the container. initEvent loads the CustomerModel with that id through
 * DbHandler. initData appends rows for the fixed fields, the custom fields and each contact, then
 * a closing action row. The steps share postId, llContent and customerModel, so rows can be built
 * only after both earlier steps have set them.
 */
package com.jw.iworker.module.myCustomer.ui;

import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.CustomerModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.db.model.pbcModel.CustomerFieldModel;
import com.jw.iworker.db.model.pbcModel.MyCustomerContactsModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.util.ViewUtils;

import io.realm.RealmList;

public class UpdateCustomerActivity extends BaseActivity {

    /**
     * Container that initData fills; rows are appended in call order, so the order of the calls
     * below is the on-screen order.
     */
    LinearLayout llContent;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_update_customer;
    }

    @Override
    protected void initView() {

        // A missing extra yields 0, which initEvent then uses as the lookup id.
        postId = getIntent().getIntExtra("postId", 0);
        llContent = (LinearLayout)findViewById(R.id.content_ll);
    }

    int postId;
    CustomerModel customerModel;
    @Override
    protected void initEvent() {
        DbHandler<CustomerModel> customerModelDbHandler = new DbHandler<>(CustomerModel.class);
        // Looks up by postId, so initView must already have read the extra; the handler is closed
        // right after this single lookup.
        customerModel = customerModelDbHandler.findById(postId);
        customerModelDbHandler.close();
    }

    @Override
    protected void initData() {

        ViewUtils.createContentRelativeLayoutWithRequire(llContent, "负责人", customerModel.getManager().getName(), true);
        // Joins viewer names with commas and no trailing separator: users A, B, C give "A,B,C",
        // and an empty list gives an empty string, still shown as a required row.
        StringBuffer viewUsersStr = new StringBuffer();
        RealmList<UserModel> viewUsers = customerModel.getView_users();

        for(int i = 0; i < viewUsers.size(); i++){
            UserModel viewUser = viewUsers.get(i);
            viewUsersStr.append(viewUser.getName())
                    .append(i == viewUsers.size() - 1 ? ""  :  ",");
        }
        ViewUtils.createContentRelativeLayoutWithRequire(llContent, "可查看人员", viewUsersStr.toString(), true);
        ViewUtils.createContentRelativeLayoutWithRequire(llContent, "客户名称", customerModel.getCustomer_name(), true);
        ViewUtils.createContentRelativeLayoutWithRequire(llContent, "客户类型", customerModel.getCustomer_type_name(), true);
        ViewUtils.createContentRelativeLayoutWithRequire(llContent, "客户属性", customerModel.getProperty_name(), true);
        ViewUtils.createContentRelativeLayoutWithRequire(llContent, "省份", customerModel.getProvince(), true);
        ViewUtils.createContentRelativeLayoutWithRequire(llContent, "城市", customerModel.getCity(), true);
        ViewUtils.createContentRelativeLayoutWithRequire(llContent, "备注", customerModel.getCustomer_note(), true);
        // A custom field is required only when is_required is exactly "1"; any other value,
        // including null, gives an optional row.
        for(CustomerFieldModel customerFieldModel : customerModel.getFields()){
            ViewUtils.createContentRelativeLayoutWithRequire(llContent, customerFieldModel.getName(), customerFieldModel.getValue(), "1".equals(customerFieldModel.getIs_required()));
        }

        // Each contact adds a name row, labelled by whether is_main is "1". Then come phone
        // (required), position and email (optional), the contact's own custom fields, and an
        // empty-valued action row.
        for(MyCustomerContactsModel myCustomerContactsModel : customerModel.getContacts()){
            ViewUtils.createContentRelativeLayoutWithRequire(llContent,  "1".equals(myCustomerContactsModel.getIs_main()) ? "主联系人" : "客户联系人", myCustomerContactsModel.getName(), true);

            ViewUtils.createContentRelativeLayoutWithRequire(llContent, "联系人电话", myCustomerContactsModel.getPhone(), true);
            ViewUtils.createContentRelativeLayoutWithRequire(llContent, "联系人职务", myCustomerContactsModel.getPosition(), false);
            ViewUtils.createContentRelativeLayoutWithRequire(llContent, "联系人邮箱", myCustomerContactsModel.getEmail(), false);
            for(CustomerFieldModel myCustomerFields : myCustomerContactsModel.getFields()) {
                ViewUtils.createContentRelativeLayoutWithRequire(llContent, myCustomerFields.getName(), myCustomerFields.getValue(), "1".equals(myCustomerFields.getIs_required()));
            }
            ViewUtils.createContentRelativeLayoutWithRequire(llContent, "从通讯录选择", "", true);
            // Only contacts whose is_main is not "1" get this extra empty-valued row.
            if(!"1".equals(myCustomerContactsModel.getIs_main())) {
                ViewUtils.createContentRelativeLayoutWithRequire(llContent, "移除联系人", "", true);
            }
        }
        // One trailing action row follows all contacts, even when there are none.
        ViewUtils.createContentRelativeLayoutWithRequire(llContent, "添加联系人", "", true);
    }
}
