/*
 * Submits a customer to the server and maps custom form fields onto a CustomerParam.
 * updateCustomer picks the edit or add URL by postId, builds the parameters and shows a progress
 * dialog. It then sends a multipart upload when files are given and a plain request otherwise;
 * both paths close the dialog, and on success they toast and finish the activity.
 * doMatchCustomerBaseData copies known keys into setters and gathers all other keys into the
 * shared json object.
 */
package com.jw.iworker.module.ppc.engine;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.module.ppc.bean.CustomBaseField;
import com.jw.iworker.module.ppc.dao.CustomerParam;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.net.HttpRequestHandler;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateCustomerEngine extends BaseEngine {

  /**
   * Accumulates extra fields across doMatchCustomerBaseData calls on this engine, so keys from
   * earlier calls stay in the text passed to setField.
   */
  private JSONObject json=new JSONObject();

  public CreateCustomerEngine(BaseActivity activity) {
    super(activity);
  }

  public void updateCustomer(CustomerParam customer,List<FileItem> mFileItems) {
    final String url;
    // A positive postId edits an existing customer; zero or less creates a new one.
    if (customer.getPostId() > 0) {
      url = URLConstants.getUrl(URLConstants.CUSTOMER_EDIT);
    } else {
      url = URLConstants.getUrl(URLConstants.CUSTOMER_ADD);
    }
    List<PostParameter> params = new ArrayList<>();
    params.add(new PostParameter("manager", customer.getManagerId()));
    params.add(new PostParameter("customer_name", customer.getName()));
    params.add(new PostParameter("customer_type_name", customer.getType()));
    params.add(new PostParameter("property_name", customer.getProperty()));
    // doubleValue is called on the latitude and longitude objects, so both must be set before
    // submitting.
    params.add(new PostParameter("lat", customer.getLatitude().doubleValue()));
    params.add(new PostParameter("lng", customer.getLongitude().doubleValue()));
    params.add(new PostParameter("province", customer.getProvince() != null ? customer.getProvince() : ""));
    params.add(new PostParameter("city", customer.getCity() != null ? customer.getCity() : ""));
    params.add(new PostParameter("note", customer.getDesc()));
    params.add(new PostParameter("address", customer.getAddress()));
    params.add(new PostParameter("fax", customer.getFax()));
    params.add(new PostParameter("link_array", customer.getLinkMans()));
    // Custom fields and assignees are only sent when non-blank; otherwise the key is left out
    // entirely.
    if (StringUtils.isNotBlank(customer.getField())) {
      params.add(new PostParameter("field_array", customer.getField()));
    }
    if (StringUtils.isNotBlank(customer.getAssignUsers())) {
      params.add(new PostParameter("assign_users", customer.getAssignUsers()));
    }

    // Edits also send the post id and the kept attachment ids, serialized to JSON by Gson.
    if (customer.getPostId() > 0) {
      params.add(new PostParameter("post_id", customer.getPostId()));
      params.add(new PostParameter("attach_ids", GsonBuilder.getGson().toJson(customer.getmFileid())));
    }
    final MaterialDialog mMaterialDialog = PromptManager.showIndeterminateProgressDialog(activity, "正在提交");

    // Each error path shows the error text, or a default network-failure message when that text is
    // blank.
    if(CollectionUtils.isNotEmpty(mFileItems)){
      HttpRequestHandler.loadFile(url, params, mFileItems, new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
          PromptManager.dismissDialog(mMaterialDialog);
          ToastUtils.showShort("提交成功");
          activity.finish();
        }
      }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
          PromptManager.dismissDialog(mMaterialDialog);
          ToastUtils.showShort(StringUtils.isBlank(volleyError.getMessage())?"当前网络不给力":volleyError.getMessage());

        }
      });
    }else{
      HttpRequestHandler.updateCreateData(activity, url, params, null, new HttpRequestHandler.IResponse() {
        @Override
        public void onResponse(JSONObject jsonObject) {
          PromptManager.dismissDialog(mMaterialDialog);
          ToastUtils.showShort("提交成功");
          activity.finish();
        }

        @Override
        public void onErrorResponse(String error) {
          PromptManager.dismissDialog(mMaterialDialog);
          ToastUtils.showShort(StringUtils.isBlank(error)?"当前网络不给力":error);
        }
      });
    }

  }

  public void doMatchCustomerBaseData(CustomBaseField mCustomerField,CustomerParam cus){
    // Fields of type 100, 99 or 97 are skipped and leave the param unchanged.
    if (mCustomerField == null || mCustomerField.getType() == 100 || mCustomerField.getType() == 99 || mCustomerField.getType() == 97) {
      return ;
    }
    String key = mCustomerField.getKey();
    // A blank value becomes an empty string, so setters never receive null from here.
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
        // An unknown key replaces any earlier value under the same key, and the whole object is
        // re-serialized into the param each time; e.g. keys a=1 then b=2 leave both in the field
        // string.
        try{
          json.put(key,value);
        }catch (JSONException e){}
        cus.setField(json.toString());
      }
    }
  }

}
