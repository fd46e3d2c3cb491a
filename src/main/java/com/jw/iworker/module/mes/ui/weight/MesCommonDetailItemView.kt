/*
 * Renders one labeled row of a detail form, with a name on the left and a value shown either in a
 * read-only TextView or an editable EditText, chosen by isEdit. Styled XML attributes set the
 * first texts, colors and markers. Assigning a TemplateViewItemBean through setTag then
 * reconfigures the row by its input_type, and initTypeClickListener, which must run after setTag,
 * attaches a number keyboard or a date wheel. For input_type 33 a list is fetched over the network
 * into select_list and offered through a selection activity, whose result comes back through
 * onItemSelect. getItemCommitResult and setData copy the row's value into a submit map.
 */
package com.jw.iworker.module.mes.ui.weight

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean
import com.jw.iworker.help.NumberKeyBoardHelper
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.base.BaseActivity
import com.jw.iworker.module.base.BaseSelectItemActivity
import com.jw.iworker.module.base.model.SelectItemBean
import com.jw.iworker.util.CollectionUtils
import com.jw.iworker.util.DateUtils
import com.jw.iworker.util.KeyBoardUtils
import com.jw.iworker.util.StringUtils
import com.jw.iworker.util.UserUtils
import com.jw.iworker.util.Utils
import com.jw.iworker.util.wheel.WheelViewHelper

class MesCommonDetailItemView : RelativeLayout {
    var numberInputListener: NumberKeyBoardHelper.Callback? = null
    private var mNumberKeyBoardHelper: NumberKeyBoardHelper? = null
    private var mWheelTimeHelper: WheelViewHelper? = null
    /**
     * Replaced whole by the network response in getToolsSelectList; while it is null or empty, the
     * picker click does nothing.
     */
    var select_list: JSONArray? = null
    private var isEdit = false
    /**
     * Last date string picked in the wheel. It seeds the next wheel, and for input_type 3 it is
     * what gets submitted, not the displayed text.
     */
    private var mDate: String? = null
    /**
     * Set only from the require attribute in initView; setIsRequire does not change it.
     */
    var isMustInput = false
        private set

    @SuppressLint("CustomViewStyleable")
    constructor(context: Context?) : super(context, null) {
        // Passes no attributes, so initView only inflates the layout and every styled default is
        // skipped.
        initView(context!!, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initView(context, attrs!!)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context, attrs!!)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While the row is not clickable it still reports every touch as handled, so touches stop
        // here instead of reaching views behind it.
        return if (!isClickable) true else super.onTouchEvent(event)
    }

    @SuppressLint("CustomViewStyleable", "ResourceAsColor")
    private fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.item_common_mes_detail, this, true)

        // With no attributes the rest is skipped, so texts, colors, markers and which value view
        // is visible stay as the layout defines them.
        if (attrs == null) return
        val ta = context.obtainStyledAttributes(attrs, R.styleable.contentLayout)
        /**
         * 左侧文字
         */
        val leftText = ta.getText(4)
        /**
         * 右侧文字
         */
        val rightText = ta.getText(9)
        /**
         * 左侧文字颜色
         */
        val leftColor = ta.getColor(5, 0)
        /**
         * 右侧文字颜色
         */
        val rightColor = ta.getColor(10, 0)
        /**
         * 是否显示分割线
         */
        val isBottomLine = ta.getBoolean(0, true)
        /**
         * 是否显示 >标志
         */
        val isRightIcon = ta.getBoolean(11, false)
        /**
         * 是否显示 是否必须输入的标志
         */
        val isRequire = ta.getBoolean(2, false)
        // Decides which of the two value views every later setter and getter uses.
        isEdit = ta.getBoolean(1, false)
        //默认点击无效
        isClickable = false
        if (!TextUtils.isEmpty(leftText)) {
            setTvName(leftText.toString())
        }
        if (!TextUtils.isEmpty(rightText)) {
            setTvValue(rightText.toString())
        }
        // A color of 0 is treated as unset, so the layout's own color stays.
        setNameColor(leftColor)
        setValueColor(rightColor)
        findViewById<FrameLayout>(R.id.bottom_line).visibility = if (isBottomLine) VISIBLE else GONE
        findViewById<ImageView>(R.id.iv_right).visibility = if (isRightIcon) VISIBLE else GONE
        findViewById<TextView>(R.id.required_textview).visibility = if (isRequire) VISIBLE else GONE
        isMustInput = isRequire
        initEditValueView()
    }

    private fun initEditValueView() {
        if (isEdit) {
            // INVISIBLE rather than GONE keeps the hidden view's space, so the row keeps the same
            // size in both modes.
            findViewById<TextView>(R.id.tv_value).visibility = INVISIBLE
            findViewById<EditText>(R.id.edit_value).visibility = VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_value).visibility = VISIBLE
            findViewById<EditText>(R.id.edit_value).visibility = INVISIBLE
        }
    }

    /**
     * 设置是否是必填 会在字符串名字后加*号
     *
     * @param str
     */
    fun setIsRequire(str: String) {
        // Replaces the whole name text with str plus a red asterisk parsed as HTML; any earlier
        // name is lost.
        findViewById<TextView>(R.id.tv_name).text = Utils.fromHtml(str + "<font color='red'>*</font>")
    }

    /**
     * 设置左侧文字颜色rgb
     *
     * @param leftColor red
     */
    fun setNameColor(leftColor: Int) {
        if (leftColor != 0) findViewById<TextView>(R.id.tv_name).setTextColor(leftColor)
    }

    /**
     * 设置右侧文字颜色rgb
     *
     * @param rightColor green
     */
    fun setValueColor(rightColor: Int) {
        if (rightColor != 0) {
            // Only the view active now is colored; if setTag later flips isEdit, the other view
            // keeps its default color.
            if (isEdit) findViewById<EditText>(R.id.edit_value).setTextColor(rightColor)
            else findViewById<TextView>(R.id.tv_value).setTextColor(rightColor)

        }
    }

    fun setTvValue(str: String?) {
        val value = StringUtils.checkString(str)
        // Writes to whichever view isEdit selects, so calling this before setTag flips isEdit
        // leaves the value in the view that becomes hidden.
        if (isEdit)
            findViewById<EditText>(R.id.edit_value).setText(value)
         else
            findViewById<TextView>(R.id.tv_value).text = value

    }

    fun setTvName(str: String) {
        findViewById<TextView>(R.id.tv_name).text = StringUtils.checkString(str)
    }

    fun getTvName(): String {
        return findViewById<TextView>(R.id.tv_name).text.toString()
    }
   fun setRightTextViewText(str: String?) {
        setTvValue(str)
    }

    fun getText(): String {
        // Reads from the same view that setTvValue writes to, so both follow isEdit.
        return if (!isEdit) findViewById<TextView>(R.id.tv_value).text.toString() else findViewById<EditText>(R.id.edit_value).text.toString()
     }

    // property forms of getText()/setTvValue() for Kotlin callers
    val text: String
        /**
         * The JvmName renames the getter so it does not clash on the JVM with the getText()
         * function declared above; the other properties do the same.
         */
        @JvmName("textProperty") get() = getText()
    var tvValue: String?
        @JvmName("tvValueProperty") get() = getText()
        @JvmName("tvValueProperty") set(str) = setTvValue(str)
    val tvName: String
        @JvmName("tvNameProperty") get() = getTvName()
    var rightTextViewText: String?
        @JvmName("rightTextViewTextProperty") get() = getText()
        @JvmName("rightTextViewTextProperty") set(str) = setRightTextViewText(str)

    override fun setTag(tag: Any?) {
        super.setTag(tag)
        // The tag is stored first, so initTypeClickListener and getItemCommitResult can read it
        // back. Tags that are not TemplateViewItemBean change nothing else.
        when (tag) {
            is TemplateViewItemBean -> {
                setTvName(tag.name)
                when (tag.input_type) {
                    1, 10 -> {
                        //文本框
                        findViewById<ImageView>(R.id.iv_right).visibility = View.GONE

                       // A parsed is_lock of 1 makes the row read-only; any other value, or a
                       // missing key (read as 0), makes it editable.
                       isEdit = JSONObject.parseObject(tag.item_config).getIntValue("is_lock") != 1
                       initEditValueView()
                    }
                    // Starts the list request and installs the click listener right away; until
                    // the response arrives, clicks return early.
                    33 -> {
                        //选择标准库，特殊
                        getToolsSelectList(tag)
                        initPickerView(tag)
                    }
                    // Types 2 and 3 only get the arrow here; their listeners come from
                    // initTypeClickListener.
                    2, 3 -> findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
                    else -> {
                        findViewById<ImageView>(R.id.iv_right).visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * 初始化选择事件，主要用于初始化
     * 1.金额，
     * 2.日期
     */
    @SuppressLint("ClickableViewAccessibility")
     fun initTypeClickListener() {
        // Reads the tag set earlier through setTag; without a TemplateViewItemBean tag, no
        // listener is attached.
        val tag = tag
        if (tag is TemplateViewItemBean) {
            when (tag.input_type) {
                //金额
                2 -> {
                    // View.setOnClickListener also marks the view clickable, so onTouchEvent
                    // passes touches to the default handling from then on.
                    setOnClickListener {
                        isClickable = true
                        KeyBoardUtils.closeNewKeybord(this, context)
                        if (numberInputListener == null) {
                            numberInputListener = object : NumberKeyBoardHelper.Callback {

                                override fun callback(moneyStr: String) {
                                    setTvValue(moneyStr)
                                }

                                override fun complete() {

                                }
                            }
                            mNumberKeyBoardHelper = NumberKeyBoardHelper(context as Activity, this, true, 1, numberInputListener)
                        }
                        // The number keyboard is built below when this branch is set up, and built
                        // again with the listener made here when none was given, so this click
                        // relies on initTypeClickListener having run first. Each open starts from
                        // an empty value.
                        mNumberKeyBoardHelper!!.setValue("")
                        mNumberKeyBoardHelper!!.showKeyBoardMenu()
                    }
                    // Built once when the listener is attached, with whatever numberInputListener
                    // holds at that moment.
                    mNumberKeyBoardHelper = NumberKeyBoardHelper(context as Activity, this, true, 1, numberInputListener)
                }
                //日期
                3 -> {
                    setOnClickListener(OnClickListener {
                        isClickable = true
                        // A new wheel is created on every click, seeded from mDate so it reopens
                        // at the last picked date.
                        mWheelTimeHelper = WheelViewHelper(context as Activity,rootView)
                        mWheelTimeHelper!!.setSureLayout {
                            mDate = mWheelTimeHelper!!.selectCallBackString
                            // The display and mDate both get the picked string; mDate is what
                            // getItemCommitResult parses later.
                            setTvValue(mDate)
                            mWheelTimeHelper!!.disSelectDialog()
                        }
                        mWheelTimeHelper!!.setTime(mDate, 3, 1)
                        mWheelTimeHelper!!.showSelectDialog()
                    })
                }
                else -> findViewById<ImageView>(R.id.iv_right).visibility = View.GONE
            }
        }
    }

    /**
     * 初始化工具类选择
     *
     * @param itemBean
     */
    private fun initPickerView(itemBean: TemplateViewItemBean) {
        setOnClickListener(OnClickListener {
            isClickable = true
            if (CollectionUtils.isEmpty(select_list)) return@OnClickListener
            val title = "选择" + itemBean.name
            val list = ArrayList<SelectItemBean>()
            // Every element is re-parsed from its string form, and only id and name are kept.
            for (item: Any in select_list!!) {
                val jsonObject = JSONObject.parseObject(item.toString())
                val dataObject = SelectItemBean()
                dataObject.id = jsonObject.getString("id")
                dataObject.name = jsonObject.getString("name")
                list.add(dataObject)
            }
            // pickerTag carries item_key so that the hosting activity can route the result back to
            // the matching row through onItemSelect.
            val intent = Intent(context, BaseSelectItemActivity::class.java)
            intent.putExtra("select_arr", list)
            intent.putExtra("title", title)
            intent.putExtra("pickerTag", "" + itemBean.item_key)
            (context as BaseActivity).startActivityForResult(intent, 330)
        })
    }

    private fun getToolsSelectList(itemBean: TemplateViewItemBean) {
        val params = LinkedHashMap<String, Any>()
        params["company_id"] = UserUtils.getCompanyId()
        // Mutates the bean itself, so the override also holds for any other reader of this bean.
        if (itemBean.name == "责任部门") {
            itemBean.lookup_root_view_key = "huxhrcrx"
        }
        params["view_key"] = itemBean.lookup_root_view_key
        params["root_view_key"] = itemBean.lookup_root_view_key
        // A failed request is ignored, leaving select_list as it was.
        NetworkLayerApi.getHandlerSelectList(params, Response.Listener<JSONArray> { response -> select_list = response }, Response.ErrorListener {})
    }

    fun getItemCommitResult(data: HashMap<String, Any>) {
        val tag = tag
        if (tag is TemplateViewItemBean) {
            if (tag.input_type == 3) {
                if (StringUtils.isNotBlank(mDate)) {
                    val itemBeanTag = getTag() as TemplateViewItemBean
                    // The string is parsed with the pattern yyyy年M月d日 and the result is divided by
                    // 1000 before storing. A blank mDate writes nothing.
                    setData(data, itemBeanTag.db_field_name, DateUtils.format(mDate, "yyyy年M月d日") / 1000)
                }
            } else {
                // Blank values are skipped, so an empty row leaves any existing entry in data
                // untouched.
                if (StringUtils.isNotBlank(getText())) {
                    val itemBeanTag = getTag() as TemplateViewItemBean
                    setData(data, itemBeanTag.db_field_name, getText())
                }
            }
        }

    }


    fun setData(data: HashMap<String, Any>, key: String, value: Any) {
        // Keys starting with ud_ are merged into one JSON string under json_values. For example,
        // putting ud_a=1 and then ud_b=2 into an empty map gives json_values {"ud_a":1,"ud_b":2},
        // while a key like name=x is stored directly as data["name"].
        if (key.startsWith("ud_")) {
            val jsonObject = if (data.containsKey("json_values")) {
                JSONObject.parseObject(data["json_values"] as String)
            } else {
                JSONObject()
            }
            jsonObject.put(key, value)
            data["json_values"] = jsonObject.toJSONString()
        } else {
            data[key] = value
        }
    }

    fun onItemSelect(dataTag: String, selectItem: SelectItemBean) {
        val itemBeanTag = getTag() as TemplateViewItemBean
        // Every row can receive every result; only the row whose item_key equals dataTag takes the
        // selected name.
        if (dataTag == itemBeanTag.item_key) {
            setTvValue("${selectItem.name}")
        }
    }

}
