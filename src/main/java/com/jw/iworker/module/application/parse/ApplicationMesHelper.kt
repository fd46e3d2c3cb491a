/*
 * Turns an application entry into a screen launch by matching its classX string, pointing the
 * caller's Intent at an activity, and filling in extras. The Intent is changed in place, and the
 * Boolean result only reports whether classX was recognised. Most matched keys end in
 * initToolsApplication, which copies the model's name, root_view_key and object_key into extras.
 * Some keys also add an apply_type that selects a mode in WMSWarehousingActivity. Two keys
 * overwrite copied keys with fixed values, and one key adds no extras at all. Callers reach the
 * single shared instance through get().
 */
package com.jw.iworker.module.application.parse

import android.content.Context
import android.content.Intent
import android.util.Log

import com.jw.iworker.module.application.model.NewApplicationModel
import com.jw.iworker.module.mes.ui.query.MesDepartStatusListActivity
import com.jw.iworker.module.mes.ui.query.MesDeviceRepairExecuteListActivity
import com.jw.iworker.module.mes.ui.query.MesDeviceRepairListActivity
import com.jw.iworker.module.mes.ui.query.MesOutsideCheckManageActivity
import com.jw.iworker.module.mes.ui.query.MesProcessQualityListActivity
import com.jw.iworker.module.mes.ui.query.MesProductionRecordListActivity
import com.jw.iworker.module.mes.ui.query.MesQualityCheckListActivity
import com.jw.iworker.module.mes.ui.query.MesScanCheckFileActivity
import com.jw.iworker.module.mes.ui.query.MesWarehousingQualityListActivity
import com.jw.iworker.module.mes.wms.WMSMaterialTransferActivity
import com.jw.iworker.module.mes.wms.WMSTransferActivity
import com.jw.iworker.module.mes.wms.WMSWarehousingActivity
import com.jw.iworker.module.mes.wms.WesProcessQualityListActivity
import com.jw.iworker.module.mes.wms.WmsOQCListActivity
import com.jw.iworker.module.mes.wms.WmsPackBoxCheckListActivity
import com.jw.iworker.module.mes.wms.WmsPickingConfirmListActivity
import com.jw.iworker.module.mes.wms.WmsPickingListActivity
import com.jw.iworker.module.mes.wms.WmsProductionReceiptListActivity
import com.jw.iworker.module.mes.wms.WmsProductionReturnSTListActivity
import com.jw.iworker.module.mes.wms.WmsPurchaseReturnListActivity
import com.jw.iworker.module.mes.wms.WmsPurchaseReturnSTListActivity
import com.jw.iworker.module.mes.wms.WmsRcQueryListActivity
import com.jw.iworker.module.mes.wms.WmsReceivingActivity
import com.jw.iworker.module.mes.wms.WmsSalePickListActivity
import com.jw.iworker.module.mes.wms.WmsSaleReceivingActivity
import com.jw.iworker.module.mes.wms.WmsSaleReturnListActivity
import com.jw.iworker.module.mes.wms.WmsSearchActivity
import com.jw.iworker.module.mes.wms.WmsStocktakingActivity

/**
 * The constructor is private, so the only instance comes from the companion's get().
 */
class ApplicationMesHelper private constructor() {

    /**
     * Returns false only when no branch matches classX, in which case the Intent is left
     * unchanged. Every matched branch returns true, because initToolsApplication always does. For
     * example, classX "derujgopeq" sets WMSWarehousingActivity and apply_type BOX_GROUP_ST, copies
     * the title and keys from the model, and returns true.
     */
    fun getMesIntent(context: Context, applicationModel: NewApplicationModel, intent: Intent): Boolean {
        Log.e("APP-CLASS",applicationModel.classX)
        when (applicationModel.classX) {
            "hpeihdgsuo"->{
                intent.setClass(context, WmsSearchActivity::class.java)
            }
            "eshuiklpwifj"->{//组装入成品库
                // Several keys open WMSWarehousingActivity. The apply_type extra added in each
                // branch is what gives that screen a different mode per key.
                intent.setClass(context,WMSWarehousingActivity::class.java)
                intent.putExtra("apply_type",WMSWarehousingActivity.GROUP_ST)
            }
            "deptfjuqsvnj"->{//工艺质检报工
                intent.setClass(context,WesProcessQualityListActivity::class.java)
            }
            "dfertwjoklt"->{
                intent.setClass(context,MesProcessQualityListActivity::class.java)
            }
            "dferttggereer"->{//工艺检验报告
                intent.setClass(context,MesScanCheckFileActivity::class.java)
                // This branch returns early, so this screen receives no tools_title, root_view_key
                // or object_key extras.
                return true
            }
            "sdfwetohsfh"->{
                // Several keys open WmsPickingListActivity. These launches differ only in the name
                // and keys copied from their models.
                intent.setClass(context,WmsPickingListActivity::class.java)
            }
            "dgreojkrecd"->{//入待装盒
                intent.setClass(context,WMSWarehousingActivity::class.java)
                intent.putExtra("apply_type",WMSWarehousingActivity.GROUP_BOX)
            }
            "dasgtiojjds"->{ //装盒质检
                intent.setClass(context,WmsPackBoxCheckListActivity::class.java)
            }
            "derujgopeq"->{ //入成品库
                intent.setClass(context,WMSWarehousingActivity::class.java)
                intent.putExtra("apply_type", WMSWarehousingActivity.BOX_GROUP_ST)//小盒工位装配完毕
            }

            "kcjeotgjshp"->{ //组装入盖板
                intent.setClass(context,WMSWarehousingActivity::class.java)
                intent.putExtra("apply_type", WMSWarehousingActivity.PLATE_GROUP_ST)//盖板组装入成品
            }
            "dhrkoedhko"->{ //组装入组装盘
                intent.setClass(context,WMSWarehousingActivity::class.java)
                intent.putExtra("apply_type", WMSWarehousingActivity.GROUP_DISK)//组装入组装盘

            }
            "dgohervbpev"->{//销售入库
                intent.setClass(context,WmsSaleReceivingActivity::class.java)
            }
            "dckajeuotsh"->{ // 待装盒外协
                intent.setClass(context,WMSWarehousingActivity::class.java)
                intent.putExtra("apply_type", WMSWarehousingActivity.BOX_GROUP_PLATE)//小盒工位装配完毕

            }
            "wdnsjanuas"->{//仓库查询
                intent.setClass(context, WmsRcQueryListActivity::class.java)
            }
            "ewrfdffsfsds"->{//部门状态
                intent.setClass(context, MesDepartStatusListActivity::class.java)
            }
            "mkdnvibdn"->{//采购退货
                intent.setClass(context,WmsPurchaseReturnListActivity::class.java)
            }
            "cnaisjcafm"->{//半成品退货
                intent.setClass(context,WmsPurchaseReturnSTListActivity::class.java)
            }
            "dddetsgjydsee"->{//检验报工
                intent.setClass(context, MesQualityCheckListActivity::class.java)
                // initToolsApplication must run before the putExtra lines below. In the reverse
                // order, the model's root_view_key and object_key would overwrite the fixed
                // values. The title still comes from the model.
                val initResult = initToolsApplication(intent, applicationModel)
                // fixed keys replace the ones taken from the application model
                intent.putExtra("root_view_key","qqhhsewg")
                intent.putExtra("object_key","bill_mes_rc_jobbill")
                return initResult
            }
            "poiujhbfsas"->{
                intent.setClass(context,WmsPickingListActivity::class.java)
            }
            "dsucjkooefhw"->{
                intent.setClass(context,WmsPickingListActivity::class.java)
            }
            "fbhoetphtlq"->{ //成品出库
                intent.setClass(context,WmsProductionReceiptListActivity::class.java)
                // Same pattern as above, but here only object_key is replaced; tools_title and
                // root_view_key keep the model's values.
                val initResult = initToolsApplication(intent, applicationModel)
                intent.putExtra("object_key","wms_out_transfer_tool")
                return initResult
            }
            "qvufioohbewe"->{ //成品出库确认
                intent.setClass(context,WmsPickingConfirmListActivity::class.java)
            }
            "fwericnkrtua"->{
                intent.setClass(context,WmsOQCListActivity::class.java)
            }
            "gerwdgryryrs"->{//维修执行
                intent.setClass(context,MesDeviceRepairExecuteListActivity::class.java)
            }
            "addevvddefg"->{//维修申请
                intent.setClass(context,MesDeviceRepairListActivity::class.java)
            }
            "nfcuisdnef"->{//半成品出库
                intent.setClass(context,WmsProductionReturnSTListActivity::class.java)
            }
            "bmgjfobg"->{ //销售退货
                intent.setClass(context,WmsSaleReturnListActivity::class.java)
            }
            "dsfewuiejftu"->{
                // WMSTransferActivity is shared by several keys and is told apart only by the
                // model's extras.
                intent.setClass(context,WMSTransferActivity::class.java)
            }
            "etbasewpo"->{ //检验入库
                intent.setClass(context,MesWarehousingQualityListActivity::class.java)
            }
            "dyjdjiepjvcw"->{ //采购入库
                intent.setClass(context,WmsReceivingActivity::class.java)
            }

            "dfwyfotuwef"->{
                intent.setClass(context,WmsSalePickListActivity::class.java)
            }

            "aadeynklfrhnk"->{
                intent.setClass(context,MesOutsideCheckManageActivity::class.java)
            }

            "adegetkioo"->{
                // This is the same activity as the "dddetsgjydsee" branch, but it keeps
                // root_view_key and object_key from the model instead of fixed values.
                intent.setClass(context,MesQualityCheckListActivity::class.java)
            }

            "fdnsijknfnsds"->{
                intent.setClass(context,WMSMaterialTransferActivity::class.java)
            }

            "fweweuyiorcd"->{
                intent.setClass(context,WmsStocktakingActivity::class.java)
            }

            "rwdohdfeefyh"->{
                intent.setClass(context,WmsPickingListActivity::class.java)
            }
            "sgirojnrdnjiw"->{
                intent.setClass(context,WMSTransferActivity::class.java)
            }
            "cmnnwqiby"->{//生产报工
                intent.setClass(context,MesProductionRecordListActivity::class.java)
            }

            "dfeefyhrwdoh"->{
                intent.setClass(context,WmsPickingListActivity::class.java)
            }

            "fpkraghrsyu"->{
                intent.setClass(context,WMSTransferActivity::class.java)
            }
            else -> return false
        }

        // Every matched branch without its own return reaches this line, so extras are added after
        // setClass and after any apply_type.
        return initToolsApplication(intent, applicationModel)
    }

    /**
     * Writes the model's name as tools_title, plus root_view_key and object_key, into the Intent;
     * putExtra replaces any existing value under the same key. The result is always true and
     * signals no failure, and callers pass it on as their own result.
     */
    fun initToolsApplication(intent: Intent, applicationModel: NewApplicationModel): Boolean {
        intent.putExtra("tools_title",applicationModel.name)
        intent.putExtra("root_view_key",applicationModel.root_view_key)
        intent.putExtra("object_key",applicationModel.object_key)
        return true
    }

    companion object {

        /**
         * Created on the first call to get() and then reused.
         */
        private var instance: ApplicationMesHelper? = null

        /**
         * Replaces the stored instance, so later get() calls return the one passed in.
         */
        private fun setInstance(instance: ApplicationMesHelper) {
            ApplicationMesHelper.instance = instance
        }

        /**
         * Creates the instance the first time it is needed. Every later call returns that same
         * object.
         */
        private fun getInstance(): ApplicationMesHelper? {
            if (instance == null) {
                instance = ApplicationMesHelper()
            }
            return instance
        }

        /**
         * The !! cannot fail here, because getInstance assigns the instance before returning it.
         */
        fun get(): ApplicationMesHelper {

            return getInstance()!!
        }
    }

}
