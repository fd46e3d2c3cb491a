/*
 * Shows a name/value row inflated from item_common_mes_list, with the name in tv_name and the
 * value in tv_value. The attribute constructors read starting text and colors from the
 * contentLayout styleable and then mark the view non-clickable, so touches fall through to a
 * parent until setOnClickListener makes it clickable again. Text setters pass strings through
 * StringUtils.checkString, and every setter dereferences the looked-up views with !!, so the
 * layout must contain both ids.
 */
package com.jw.iworker.module.mes.ui.weight

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.jw.iworker.R
import com.jw.iworker.util.StringUtils
import com.jw.iworker.util.Utils

class MesCommonListItemView : RelativeLayout {
    private var tvName: TextView? = null
    private var mTvValue: TextView? = null

    /**
     * The context-only constructor skips initView, so no styled text or colors are applied and
     * isClickable stays at its default instead of being forced to false.
     */
    constructor(context: Context?) : super(context) {
        LayoutInflater.from(this.context).inflate(R.layout.item_common_mes_list, this, true)
        tvName = findViewById<View>(R.id.tv_name) as TextView?
        mTvValue = findViewById<View>(R.id.tv_value) as TextView?
    }

    /**
     * Both attribute constructors need a non-null attrs; attrs!! throws if a caller passes null.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initView(context, attrs!!)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs!!)
    }

    // Touch events reach this view only once a click listener is set; otherwise they pass to the
    // parent, so a list row holding this view still takes the tap.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (isClickable) super.dispatchTouchEvent(ev) else false
    }

    /**
     * When not clickable the event is reported as handled without running the default touch
     * handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (isClickable) {
            super.onTouchEvent(event)
        } else {
            true
        }
    }

    private fun initView(context: Context, attrs: AttributeSet) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.item_common_mes_list, this, true)
        // The numbers passed to getText and getColor are positions within the contentLayout
        // styleable; 0 is the fallback color when an attribute is absent, and the color setters
        // below skip 0 so the layout's own color stays.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.contentLayout)
        val leftName = typedArray.getText(4)
        val rightValue = typedArray.getText(9)
        val leftColor = typedArray.getColor(5, 0)
        val rightColor = typedArray.getColor(10, 0)
        typedArray.recycle()
        // Lookups run after inflate so both ids already exist under this view.
        tvName = findViewById<View>(R.id.tv_name) as TextView?
        mTvValue = findViewById<View>(R.id.tv_value) as TextView?
        if (!TextUtils.isEmpty(leftName)) {
            setTvName(leftName.toString())
        }
        if (!TextUtils.isEmpty(rightValue)) {
            setTvValue(rightValue.toString())
        }
        setNameColor(leftColor)
        setValueColor(rightColor)
        // Set last so that dispatchTouchEvent rejects touches until a listener is attached.
        isClickable = false
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        // Even a null listener leaves the view clickable after this call, so touches stop reaching
        // the parent.
        isClickable = true
    }

    private fun setValueColor(rightColor: Int) {
        if (rightColor != 0) {
            mTvValue!!.setTextColor(rightColor)
        }
    }

    fun setIsRequire(text: String) {
        // Replaces the name with the given text followed by a red asterisk rendered as HTML;
        // unlike setTvName, the text does not go through checkString.
        tvName!!.text = Utils.fromHtml("$text<font color='red'>*</font>")
    }

    private fun setNameColor(leftColor: Int) {
        if (leftColor != 0) {
            tvName!!.setTextColor(leftColor)
        }
    }

    fun setTvValue(str: String?) {
        mTvValue!!.text = StringUtils.checkString(str)
    }

    fun setTvValue(str: String?, color: Int) {
        mTvValue!!.text = StringUtils.checkString(str)
        mTvValue!!.setTextColor(color)
    }

    fun setTvName(str: String?) {
        tvName!!.text = StringUtils.checkString(str)
    }

    fun getTvValue(): CharSequence {
        return mTvValue!!.text
    }

    // property form of getTvValue()/setTvValue() for Kotlin callers
    var tvValue: String?
        @JvmName("tvValueProperty") get() = getTvValue().toString()
        @JvmName("tvValueProperty") set(str) = setTvValue(str)
}
