/*
 * Wraps a caller-supplied item layout in a row that also carries a check box, inflating a fixed
 * frame and then the item layout into that frame's container. Only the three-argument constructor
 * inflates anything; the other constructors leave itemChooseCb null, so the selection methods rely
 * on that constructor. Selection is read from the check box and counts only while the box is
 * visible.
 */
package com.jw.iworker.widget.BaseWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jw.iworker.R;

public class ItemChooseLayout extends RelativeLayout {

    private CheckBox itemChooseCb;

    private boolean needSelect;

    private OtherSelect otherSelect;

    public interface OtherSelect<T> {
        boolean itemChoose(T t);

        boolean otherConditions(T t);
    }

    public ItemChooseLayout(Context context) {
        this(context, null);
    }

    public ItemChooseLayout(Context context, int layoutId, boolean needSelect) {
        this(context, null);
        this.needSelect = needSelect;
        init(context, layoutId);
        // With needSelect false the box is GONE, so isSelect reports false whatever its checked
        // state.
        itemChooseCb.setVisibility(needSelect ? VISIBLE : GONE);
    }

    public ItemChooseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemChooseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(Context context, int layoutId) {
        LayoutInflater.from(context).inflate(R.layout.choose_view_layout, this);
        itemChooseCb = (CheckBox) findViewById(R.id.item_choose_cb);
        LayoutInflater.from(context).inflate(layoutId, (FrameLayout) findViewById(R.id.item_choose_container));
    }

    public boolean isNeedSelect() {
        return needSelect;
    }

    public boolean isSelect() {
        boolean select = false;
        // An INVISIBLE or GONE box counts as unselected, so setCanSelectable(false) also makes
        // isSelect return false even if the box stays checked.
        if (itemChooseCb.getVisibility() == VISIBLE) {
            select = itemChooseCb.isChecked();
        }
        return select;
    }

    public void setSelect(boolean select) {
        itemChooseCb.setChecked(select);
    }

    public void setCanSelectable(boolean canSelectable) {
        itemChooseCb.setEnabled(canSelectable);
        itemChooseCb.setClickable(canSelectable);
        if (canSelectable) {
            itemChooseCb.setVisibility(VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the box's layout space while hiding it.
            itemChooseCb.setVisibility(INVISIBLE);
        }
    }

    public OtherSelect getOtherSelect() {
        return otherSelect;
    }

    public void setOtherSelect(OtherSelect otherSelect) {
        this.otherSelect = otherSelect;
    }

    public boolean canSelectAble() {
        return itemChooseCb.isEnabled();
    }
}
