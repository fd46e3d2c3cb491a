/*
 * Renders a report list in which each NewReportBean row uses one of five layouts, chosen by its
 * item type. Each bind first applies shared header logic. Group titles appear only on the first
 * row of a run with the same groupKey, the right-hand text shows only when left_title is set, and
 * the small title block follows title. It then fills the views for that layout, reading
 * neighbouring rows in data to merge headers and spacing across consecutive rows of equal type and
 * title. Child click listeners on the right text, background and value views let the hosting
 * screen respond.
 */
package com.jw.iworker.module.homepage.ui.adapter

import android.text.TextUtils

import com.alibaba.fastjson.JSONArray
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.module.homepage.ui.bean.NewReportBean
import com.jw.iworker.widget.CircularProgressView

class NewReportAdapter(data: List<NewReportBean>) : BaseMultiItemQuickAdapter<NewReportBean, BaseViewHolder>(data) {

    /**
     * BaseMultiItemQuickAdapter inflates the layout registered for the bean's item type, and
     * convert switches on the same numbers 1 to 5.
     */
    init {
        addItemType(1, R.layout.item_report_pie)
        addItemType(2, R.layout.item_report_pt)
        addItemType(3, R.layout.item_report_pp)
        addItemType(4, R.layout.item_report_ppa)
        addItemType(5, R.layout.item_report_ppb)
    }

    /**
     * Runs the shared header logic for every type first, then the type-specific branch, whose
     * visibility calls can override the shared ones.
     */
    override fun convert(helper: BaseViewHolder?, item: NewReportBean?) {
        // Hidden by default on every bind, so a recycled view never keeps a right text from a
        // previous row; the check at 54 shows it again.
        helper?.addOnClickListener(R.id.tv_right_text)?.
                setGone(R.id.tv_right_text,false)
        if (null != item && helper != null) {
            // Keys A, A, B give a title on rows 0 and 2 only, so the group title heads each run of
            // equal groupKey.
            if (helper.adapterPosition != 0 &&
                    item.groupKey == data[helper.adapterPosition - 1].groupKey) {
                helper.setGone(R.id.tv_title, false)
            } else {
                helper.setVisible(R.id.tv_title, true).setText(R.id.tv_title, item.groupTitle)
            }
            if (item.left_title.isNotEmpty()) {
                helper.setGone(R.id.tv_right_text, true)
                        .setText(R.id.tv_right_text, item.left_title)

            } else {
                helper.setGone(R.id.tv_right_text, false)
            }
            // In BaseViewHolder, setGone(id, true) shows the view and false hides it, so the title
            // block is shown only for a non-empty title.
            helper.setGone(R.id.rl_title, !TextUtils.isEmpty(item.title)).setText(R.id.tv_small_title, item.title)
        }
        // If helper is null, nothing matches and no type-specific binding happens.
        when (helper?.itemViewType) {
            1 -> {
                // Consecutive rows with the same type and title share one header, so every pie row
                // after the first hides rl_title.
                if (helper.adapterPosition > 0 &&
                        data[helper.adapterPosition].type == data[helper.adapterPosition - 1].type &&
                        data[helper.adapterPosition].title == data[helper.adapterPosition - 1].title) {
                    helper.setGone(R.id.rl_title, false)
                }
                helper.setText(R.id.tv_type, item?.text)
                        .addOnClickListener(R.id.fl_bg)

                // value is a fraction; 0.456 becomes 45 after toInt truncation, giving the ring
                // progress 45 and the label "45%".
                helper.getView<CircularProgressView>(R.id.progress).setProgress((item!!.value * 100).toInt(), 1000)
                helper.setText(R.id.tv_value, "${(item.value * 100).toInt()}%")
            }
            2 -> {
                item?.let {
                    // When item_count is 3, three name/value pairs show values[0], values[1] and
                    // values[2]. Otherwise the middle pair is hidden and values[1] goes into the
                    // third slot.
                    helper.setGone(R.id.tv_name_2, it.item_count == 3)
                            .setGone(R.id.tv_value_2, it.item_count == 3)
                            .addOnClickListener(R.id.fl_bg)
                            .setText(R.id.tv_name_1, it.dimensions + "目标")
                            .setText(R.id.tv_value_1, if (it.values.isNotEmpty()) it.values[0] + it.unit else "")


                    if (it.item_count == 3) {
                        helper.setText(R.id.tv_name_2, it.dimensions + "预计")
                                .setText(R.id.tv_value_2, if (it.values.isNotEmpty()) it.values[1] + it.unit else "")
                                .setText(R.id.tv_name_3, it.dimensions + "实际")
                                .setText(R.id.tv_value_3, if (it.values.isNotEmpty()) it.values[2] + it.unit else "")
                    } else {
                        helper.setText(R.id.tv_name_3, it.dimensions + "实际")
                                .setText(R.id.tv_value_3, if (it.values.isNotEmpty()) it.values[1] + it.unit else "")
                    }

                    helper.getView<CircularProgressView>(R.id.progress).setProgress((it.value * 100).toInt(), 1000)
                    helper.setText(R.id.tv_value, "${(it.value * 100).toInt()}%")
                }
            }

            4 -> {
                if (item != null) {
                    // Starts from a single-column state each bind; the parsed items below reveal
                    // the second column and middle titles as needed.
                    helper.setGone(R.id.item_left_title2, false)
                            .setGone(R.id.item_value2, false)
                            .setGone(R.id.item_mid_title2, false)
                            .setGone(R.id.item_mid_title1, false)
                            .addOnClickListener(R.id.item_value1)
                            .addOnClickListener(R.id.item_value2)
                    if (item.items.isNotEmpty()) {
                        var unit1 = ""
                        var unit2 = ""
                        // items holds a JSON array string; entry 0 fills the first column and
                        // entry 1 the second, and later entries change only titles and units.
                        val items = JSONArray.parseArray(item.items)
                        if (items.size > 1) {
                            helper.setGone(R.id.item_left_title2, true)
                                    .setGone(R.id.item_value2, true)
                        }
                        for (i in 0 until items.size) {
                            val itemJSON = items.getJSONObject(i)
                            if (itemJSON.containsKey("filed")) {
                                val stringArray: JSONArray = itemJSON.getJSONArray("filed")
                                if (stringArray.size > 1) {
                                    // A filed array with more than one name shows that column's
                                    // middle title but leaves it empty; its first name becomes the
                                    // left title.
                                    helper.setGone(if (i == 0) R.id.item_mid_title1 else R.id.item_mid_title2, true)
                                            .setText(if (i == 0) R.id.item_mid_title1 else R.id.item_mid_title2, "")
                                }
                                helper.setText(if (i == 0) R.id.item_left_title1 else R.id.item_left_title2, stringArray.getString(0))
                            }
                            if (itemJSON.containsKey("unit")) {
                                if (i == 0) {
                                    unit1 = itemJSON.getString("unit")
                                } else if (i == 1) {
                                    unit2 = itemJSON.getString("unit")
                                }
                            }
                        }
                        // Without values, the number falls back to item.value. For
                        // bill_personal_records with one entry, 3.7 shows as "3". Other single
                        // entries show the Double as is, so 5.0 shows "5.0". With several entries,
                        // both values are cleared.
                        if (item.values.isNotEmpty()) {
                            helper.setText(R.id.item_value2, item.values[1] + unit2)
                                    .setText(R.id.item_value1, item.values[0] + unit1)
                        } else {
                            if (item.key == "bill_personal_records" && items.size == 1) {
                                helper.setText(R.id.item_value1, "${item.value.toInt()}" + unit1)
                            } else if (items.size == 1) {
                                helper.setText(R.id.item_value1, "${item.value}" + unit1)
                            } else {
                                helper.setText(R.id.item_value2, "")
                                        .setText(R.id.item_value1, "")
                            }
                        }
                    }
                }
            }

            5 -> {
                // The spacer shows only after the last row of a run sharing type and title, so
                // grouped rows sit together.
                if (helper.adapterPosition != data.size - 1 &&
                        data[helper.adapterPosition].type == data[helper.adapterPosition + 1].type &&
                        data[helper.adapterPosition].title == data[helper.adapterPosition + 1].title) {
                    helper.setGone(R.id.interval, false)
                } else {
                    helper.setGone(R.id.interval, true)
                }
                // The header shows only on the first row of such a run, and this result replaces
                // the visibility set from title at 61.
                if (helper.adapterPosition > 0 &&
                        data[helper.adapterPosition].type == data[helper.adapterPosition - 1].type &&
                        data[helper.adapterPosition].title == data[helper.adapterPosition - 1].title) {
                    helper.setGone(R.id.rl_title, false)
                } else {
                    helper.setGone(R.id.rl_title, true)
                }
                if (item != null) {
                    helper.setText(R.id.item_left_title, item.text)
                            .addOnClickListener(R.id.item_value1)
                            .addOnClickListener(R.id.item_value2)
                    // Units stay empty when items is empty or an entry has no unit key.
                    var unit1 = ""
                    var unit2 = ""
                    if (item.items.isNotEmpty()) {
                        val items = JSONArray.parseArray(item.items)
                        // Entries 0 and 1 supply the middle titles (first filed name) and the
                        // units of the two value columns.
                        val item1 = items.getJSONObject(0)
                        val item2 = items.getJSONObject(1)
                        helper.setText(R.id.item_mid_title1, item1.getJSONArray("filed").getString(0))
                                .setText(R.id.item_mid_title2, item2.getJSONArray("filed").getString(0))
                        unit1 = if (item1.containsKey("unit")) item1.getString("unit") else ""
                        unit2 = if (item2.containsKey("unit")) item2.getString("unit") else ""
                    }
                    if (item.values.isNotEmpty()) {
                        helper.setText(R.id.item_value2, item.values[1] + unit2)
                                .setText(R.id.item_value1, item.values[0] + unit1)
                    } else {
                        helper.setText(R.id.item_value2, "")
                                .setText(R.id.item_value1, "")
                    }
                }
            }

            3 -> {
                item?.let {
                    helper.setText(R.id.tv_type,it.dimensions)
                            .addOnClickListener(R.id.fl_bg)
                            .setText(R.id.tv_value_1, if (it.values.isNotEmpty()) it.values[0] + it.unit else "")

                    // Same percentage rendering as types 1 and 2: value 0.8 gives progress 80 and
                    // the text "80%".
                    helper.getView<CircularProgressView>(R.id.progress).setProgress((it.value * 100).toInt(), 1000)
                    helper.setText(R.id.tv_value, "${(it.value * 100).toInt()}%")
                }
            }
        }
    }
}
