/*
 * Lets the user edit the batch rows for one feeding item, which arrives in the "data" extra, and
 * then returns that item with the edited rows as the activity result. initEvent loads the item's
 * existing batches, or one new row if it has none, and wires the footer add button plus each row's
 * quantity keyboard, delete and scan actions. Scans come back through onActivityResult, which
 * writes the scanned text into the row at the returned position. Commit stores the list on the
 * item and finishes with RESULT_OK.
 */
package com.jw.iworker.module.mes.ui.query

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.help.NumberKeyBoardHelper
import com.jw.iworker.module.base.BaseActivity
import com.jw.iworker.module.mes.ui.query.adapter.MesWpCreatBatchAdapter
import com.jw.iworker.module.mes.ui.query.module.ProcessFeedingModel
import com.jw.iworker.module.mes.ui.query.module.WpProcessFeedingBatchModel
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.widget.scans.CaptureActivity
import kotlinx.android.synthetic.main.activity_process_fedding_batch_list.*

import java.io.Serializable

/**
 *
 * 物料批次列表
 * */
class MesWpProcessFeedingBatchListActivity : BaseActivity() {
    var numberKeyBoard: NumberKeyBoardHelper? = null
    /**
     * Request code for the scanner; onActivityResult handles only results carrying this code.
     */
    val SCANBATCH = 10000
    var mAdapter: MesWpCreatBatchAdapter? = null
    /**
     * The list the adapter shows; callbacks edit its rows in place, so the adapter sees each
     * change. It stays null until initEvent runs.
     */
    var data: MutableList<WpProcessFeedingBatchModel>? = null
    var skuItem: ProcessFeedingModel? = null

    override fun initView() {
        setText("添加物料批次号")
        skuItem = intent.getSerializableExtra("data") as ProcessFeedingModel?
    }

    override fun initEvent() {
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        data = mutableListOf()
        skuItem = intent.getSerializableExtra("data") as ProcessFeedingModel?
        initItem()
        mAdapter = MesWpCreatBatchAdapter(R.layout.item_mes_process_feeding_batch, data)
        mAdapter!!.inputListener = object : MesWpCreatBatchAdapter.OnBatchNumInput {
            override fun batchNumInput(position: Int, batch: String) {
                // Text typed into a row's batch field is written straight into the model at that
                // position.
                data!![position].batch_number = batch
            }
        }
        val footer = View.inflate(this, R.layout.item_batch_botton, null)
        footer.findViewById<Button>(R.id.btn_add).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                addItem()
            }
        })
        mAdapter!!.addFooterView(footer)
        mAdapter!!.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                when (view.id) {
                    R.id.edit_count -> countInput(view, position)
                    R.id.tv_delete -> {
                        // The shared list is changed first, then the whole adapter is refreshed so
                        // later positions shift down.
                        data!!.removeAt(position)
                        adapter.notifyDataSetChanged()
                    }
                    R.id.tv_scan -> {
                        val intent = Intent(this@MesWpProcessFeedingBatchListActivity, CaptureActivity::class.java)
                        intent.putExtra("changeUser", true)
                        // The result handler reads "position" back from the returned intent and
                        // falls back to row 0 if it is absent.
                        intent.putExtra("position", position)
                        startActivityForResult(intent, SCANBATCH)
                    }
                }
            }
        }
        recyclerView.adapter = mAdapter
    }

    private fun initItem() {
        if (skuItem != null) {
            // Existing batches are reused as they are; only an item with no batches starts with
            // one blank row.
            if(skuItem!!.batchArray != null && skuItem!!.batchArray!!.size > 0){
                data!!.addAll(skuItem!!.batchArray!!)
                mAdapter?.notifyDataSetChanged()
                return
            }
            addItem()
        }
    }

    override fun initData() {
        btn_commit.setOnClickListener {
            // The live list is attached to the item, which is sent back in this activity's own
            // intent under "data".
            skuItem!!.batchArray = data
            intent.putExtra("data", skuItem as Serializable?)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    fun addItem() {
        if (skuItem != null) {
            try {
                val item = WpProcessFeedingBatchModel()
                item.sku_id = skuItem!!.sku_id
                item.batch_number = ""
                // 默认数量为剩余可配数量
                var num: Double = skuItem!!.bill_qty.toDouble()
                for (model in data!!) {
                    num -= model.uqty
                }
                item.uqty = num
                data!!.add(item)
            } catch (e: Exception) {
                ToastUtils.showLong("该物料可配数量为0")
            }
        }
        // The refresh runs even when no item was passed in.
        mAdapter?.notifyDataSetChanged()
    }

    fun countInput(view: View,position: Int) {
        if (numberKeyBoard != null) {
            // Clears the old keyboard's value before a new helper replaces it for this row.
            numberKeyBoard!!.value = ""
        }
        numberKeyBoard =
            NumberKeyBoardHelper(this, view, false, 1, object : NumberKeyBoardHelper.Callback {
                override fun callback(moneyStr: String?) {
                    (view as TextView).text = moneyStr
                    val set = data!![position]
                    // The keyboard value goes to both the shown TextView and the row's model, so
                    // commit returns what the user sees.
                    set.uqty = moneyStr!!.toDouble()
                }

                override fun complete() {

                }
            })
        numberKeyBoard!!.showKeyBoardMenu()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == SCANBATCH) {
            val batch = data!!.getStringExtra("capture_data")
            val index = data.getIntExtra("position", 0)
            // The scanned text replaces the batch number of the row that started the scan.
            this.data!![index].batch_number = batch
            mAdapter!!.notifyDataSetChanged()
        }
    }

    override fun getActivityTag(): Int {
        // Returns the resource id of the integer, not its value.
        return R.integer.MesWpProcessFeedingBatchListActivity
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_process_fedding_batch_list
    }
}
