/*
 * Sends a customer to the server, choosing the edit or add endpoint by its post id, and fills a
 * CustomerParam from form fields one at a time. doMatchCustomerBaseData is meant to run for each
 * field before updateCustomer: known keys go to their setter, and every other key is gathered into
 * a JSON object held by the engine and stored on the customer as its field string. On success a
 * toast names the action and the activity finishes.
 */
package com.jw.iworker.module.myProject.engine;

import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.commons.UrlBaseConstants;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.module.ppc.bean.CustomBaseField;
import com.jw.iworker.module.ppc.dao.CustomerParam;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.util.Logger;
import com.jw.iworker.util.NetHelp;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateCustomerEngine extends BaseEngine {
    /**
     * Collects custom fields across every doMatchCustomerBaseData call on this engine; nothing
     * here clears it.
     */
    private JSONObject json;

    public CreateCustomerEngine(BaseActivity activity) {
        super(activity);
        json = new JSONObject();
    }

    /**
     * A post id above 0 means an existing customer: the edit URL is used and post_id is added;
     * otherwise the add URL is used without post_id.
     */
    public void updateCustomer (final CustomerParam customer) {
        String url = null;
        if (customer.getPostId() > 0) {
            url = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.CUSTOMER_EDIT;
        } else {
            url = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.CUSTOMER_ADD;
        }
        List<PostParameter> params = new ArrayList<>();
        params.add(new PostParameter("manager", customer.getManagerId()));
        params.add(new PostParameter("customer_name", customer.getName()));
        params.add(new PostParameter("customer_type_name", customer.getType()));
        params.add(new PostParameter("property_name", customer.getProperty()));
        // Latitude and longitude are unboxed, so both must be set before calling.
        params.add(new PostParameter("lat", customer.getLatitude().doubleValue()));
        params.add(new PostParameter("lng", customer.getLongitude().doubleValue()));
        // A null province or city is sent as an empty string; the other text fields go as they
        // are.
        params.add(new PostParameter("province", customer.getProvince() != null ? customer.getProvince(): ""));
        params.add(new PostParameter("city", customer.getCity() != null ? customer.getCity() : ""));
        params.add(new PostParameter("note", customer.getDesc()));
        params.add(new PostParameter("address", customer.getAddress()));
        params.add(new PostParameter("fax", customer.getFax()));
        params.add(new PostParameter("link_array", customer.getLinkMans()));
        // field_array and assign_users are left out entirely when blank rather than sent empty.
        if (StringUtils.isNotBlank(customer.getField())) {
            params.add(new PostParameter("field_array", customer.getField()));
        }
        if (StringUtils.isNotBlank(customer.getAssignUsers())) {
            params.add(new PostParameter("assign_users", customer.getAssignUsers()));
        }
        if (customer.getPostId()>0) {
            params.add(new PostParameter("post_id", customer.getPostId()));
        }
        new NetService<>(activity);
        NetHelp.updateCreateData(activity, url, params, null, new NetHelp.IResponse() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (customer.getPostId() > 0) {
                    ToastUtils.showShort("修改成功");
                } else {
                    ToastUtils.showShort("新建成功");
                }
                activity.finish();
            }

            @Override
            public void onErrorResponse(String errorMessage) {
                // A blank error message falls back to a generic network message; the activity
                // stays open so the form can be sent again.
                ToastUtils.showShort(StringUtils.isBlank(errorMessage)? "当前网络不给力": errorMessage);

            }
        });
    }

    /**
     * 筛选客户基本字段
     */
    public void doMatchCustomerBaseData(CustomBaseField mCustomerField,CustomerParam cus){
        // Null fields, fields of type 100, 99 or 97, and fields with a blank key change nothing; a
        // blank value is stored as an empty string.
        if ((mCustomerField != null) && (mCustomerField.getType() != 100)
                && (mCustomerField.getType() != 99) && (mCustomerField.getType() != 97)) {
            String key = mCustomerField.getKey();
            String value = StringUtils.isBlank(mCustomerField.getValue()) ? "" : mCustomerField.getValue();
            if (StringUtils.isNotBlank(key)) {
                if (key.equals("customer_name")) {
                    cus.setName(value);
                } else if (key.equals("customer_type_name")) {
                    cus.setType(value);
                } else if (key.equals("property_name")) {
                    cus.setProperty(value);
                } else if (key.equals("province")) {
                    cus.setProvince(value);
                } else if (key.equals("city")) {
                    cus.setCity(value);
                } else if (key.equals("fax")) {
                    cus.setFax(value);
                } else if (key.equals("note")) {
                    cus.setDesc(value);
                } else if (key.equals("address")) {
                    cus.setAddress(value);
                } else {
                    // With key "industry" set to "IT" and later "size" left blank, the shared
                    // object holds both entries, and the field string is rewritten from the whole
                    // object each time; a JSONException is only logged.
                    try {
                        json.put(key, value);
                    } catch (JSONException e) {
                        Logger.e("新建客户有问题:%s", e.getMessage());
                    }
                    cus.setField(json.toString());
                }
            }
        }
    }

}
