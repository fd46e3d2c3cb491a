/*
 * Adapter that binds a list of maps to grid cells. Each cell shows the image stored under "pic"
 * and, unless hidden, the text stored under "text". Cells are sized to a third of the parent's
 * width minus one pixel, and to a sixth of the screen height captured at construction.
 */
package com.jw.iworker.commons;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;

import java.util.List;
import java.util.Map;

public class GridViewAdapter extends BaseAdapter {

    private List<Map<String, Object>> res;
    private Context context;
    private int resLayoutId;
    /**
     * Despite its name, true hides the text and the default false shows it.
     */
    private boolean mTextVisible = false;

    int itemHeight;

    public GridViewAdapter(List<Map<String, Object>> res, Context context, int resId) {
        super();
        this.res = res;
        this.context = context;
        this.resLayoutId = resId;
        // Read once from BaseActivity.sScreenHeight. For example, a height of 1920 gives cells 320
        // tall.
        itemHeight = BaseActivity.sScreenHeight / 6;
    }

    public void setTextVisible(boolean visible) {
        mTextVisible = visible;
    }

    /**
     * If res is null, the exception is caught and 0 is returned, so the grid simply shows no
     * cells.
     */
    public int getCount() {
        try {
            return res.size();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns the position itself, not the map at that position.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewContent viewContent;
        Map<String, Object> data = res.get(i);
        if (view == null) {
            view = View.inflate(context, resLayoutId, null);
            viewContent = new ViewContent();
            // A parent 1080 wide gives cells 359 wide. The same layout params are also set on
            // recycled views, so they use the parent's current width.
            view.setLayoutParams(new AbsListView.LayoutParams(viewGroup.getWidth() / 3 - 1, itemHeight));
            viewContent.iv = (ImageView) view.findViewById(R.id.imageView1);
            viewContent.tv = (TextView) view.findViewById(R.id.textView1);
            view.setTag(viewContent);
        } else {
            viewContent = (ViewContent) view.getTag();
            view.setLayoutParams(new AbsListView.LayoutParams(viewGroup.getWidth() / 3 - 1, itemHeight));
        }

        // The unboxing cast requires "pic" to hold an Integer. A missing entry throws instead of
        // showing a blank image.
        viewContent.iv.setImageResource((Integer) data.get(Constants.POPUP_GRID_VIEW_PICTURE));
        if (mTextVisible) {
            viewContent.tv.setVisibility(View.GONE);
        } else {
            viewContent.tv.setVisibility(View.VISIBLE);
            viewContent.tv.setText((CharSequence) data.get(Constants.POPUP_GRID_VIEW_TEXT));
        }
        return view;
    }

    /**
     * Holder for the cell's views, stored with setTag so recycled cells skip findViewById.
     */
    public class ViewContent {
        ImageView iv;
        TextView tv;
    }

    /**
     * Callback stored under the "click" key and invoked by MyViewPagerGridViewAdapter when a cell
     * is tapped.
     */
    public interface PopupItemClickListener {
        public void onClick(View view, int position);

    }
}
