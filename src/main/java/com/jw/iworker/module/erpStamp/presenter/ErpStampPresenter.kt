/*
 * Drives the stamp screen: each public method shows progress, builds a parameter map, sends it
 * through ErpStampModel, and hides progress on both success and error before reporting. A template
 * query reports a default user, the user list and the parsed templates to the view. A send reports
 * only success. Network errors show a generic toast instead of calling the view.
 */
package com.jw.iworker.module.erpStamp.presenter

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.android.volley.VolleyError
import com.jw.iworker.module.base.BasePresenter
import com.jw.iworker.module.erpStamp.ErpStampActivity
import com.jw.iworker.module.erpStamp.bean.StampModel
import com.jw.iworker.module.erpStamp.bean.StampUser
import com.jw.iworker.module.erpStamp.model.ErpStampModel
import com.jw.iworker.util.ToastUtils

class ErpStampPresenter : BasePresenter<ErpStampActivity,ErpStampModel> {

    constructor(iView: ErpStampActivity?, iModel: ErpStampModel?) : super(iView, iModel)

    override fun initData() {
    }

    /**
     * Both keys are always sent, as empty strings when the caller omits them.
     */
    fun getStampTemplateList(object_key:String = "",root_view_key:String = ""){
        iView?.showProgress()
        val params = mutableMapOf<String,Any>()
        params["object_key"] = object_key
        params["root_view_key"] = root_view_key
        iModel?.getStampTemplateList(params,object:Response.Listener<JSONObject>{
            override fun onResponse(response: JSONObject) {
                iView?.hideProgress()
                val users = response.getJSONObject("users")
                // user_list is reserialized and parsed into StampUser objects; a default user is
                // reported only for a non-empty list, but onGetImUserSuccess still receives the
                // list when it is empty.
                val userList = JSONArray.parseArray(users.getJSONArray("user_list").toString(),StampUser::class.java)
                if (!userList.isNullOrEmpty()) {
                    // Default to the user matching checked_user_id, otherwise the first one
                    val checked_user_id = users.getIntValue("checked_user_id")
                    var defaultUser = userList[0]
                    for(item in userList){
                        // If checked_user_id is absent, getIntValue yields 0, so the first user
                        // stays the default unless some user_id parses to 0.
                        if(Integer.parseInt(item.user_id) == checked_user_id){
                            defaultUser = item
                            break
                        }
                    }
                    iView?.onGetDefaultUser(defaultUser)
                }
                iView?.onGetImUserSuccess(userList)
                val stampList = mutableListOf<StampModel>()
                val rows = response.getJSONArray("rows")
                // Each row is reparsed as a JSONObject and only is_default, modelName, id and
                // company_id are copied; missing int fields become 0.
                val stamps = rows.map {
                    val stamp = StampModel()
                    val json = JSONObject.parseObject(it.toString())
                    stamp.is_default = json.getIntValue("is_default")
                    stamp.modelName = json.getString("modelName")
                    stamp.id = json.getString("id")
                    stamp.company_id = json.getIntValue("company_id")
                    stamp
                }
                stampList.addAll(stamps)
                iView?.onGetStampModel(stampList)
            }
        },object:Response.ErrorListener{
            override fun onErrorResponse(error: VolleyError?) {
                iView?.hideProgress()
                ToastUtils.showNetErrorToast()
            }
        })
    }

    fun sendStampTemplate(data_ids:ArrayList<Any>,model_id:String,to_user:String,object_key:String){
        iView?.showProgress()
        val params = mutableMapOf<String,Any>()
        // Wrapping in a fastjson JSONArray makes data_ids go out as an array value.
        params["data_ids"] = JSONArray(data_ids)
        // A to_user of "-1" sends print_type 1 and ignores model_id; any other value sends the
        // recipient plus model_id as chromatography_printing_id.
        if(to_user != "-1"){
            params["to_user"] = to_user
            params["chromatography_printing_id"] = model_id
        }else{
            params["print_type"] = 1
        }
        params["object_key"] = object_key
        iModel?.sendStampTemplate(params,object : Response.Listener<JSONObject>{
            // The response body is not read, so any successful response counts as sent.
            override fun onResponse(response: JSONObject?) {
                iView?.hideProgress()
                iView?.onSendSuccess()
            }
        },object : Response.ErrorListener{
            override fun onErrorResponse(error: VolleyError?) {
                iView?.hideProgress()
                ToastUtils.showNetErrorToast()
            }
        })
    }

}
