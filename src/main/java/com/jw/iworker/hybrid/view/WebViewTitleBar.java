/*
 * A web page's title bar with left, middle and right areas, filled from TitleMenuModel lists or
 * title params. By default the left area finishes the hosting Activity, until setLeftMenu with a
 * callback or setLeftOnClickListener replaces that handler. setRightMenuData hands the menus to
 * grenateOptionMenu, which shows either one icon-and-text item or a dot that opens a ListView in a
 * popup; the isPopupMenu flag it sets decides what a tap on the right area does. The middle title
 * is either plain URL-decoded text or a dropdown that reports the chosen item. Listeners are
 * stored in fields and read at click time, so they can be set before or after the menus.
 */
package com.jw.iworker.hybrid.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jw.iworker.R;
import com.jw.iworker.hybrid.param.title.BaseTitleParam;
import com.jw.iworker.hybrid.param.title.SelectTitleParam;
import com.jw.iworker.hybrid.param.title.TextTitleParam;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ViewUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class WebViewTitleBar extends FrameLayout {
    private RelativeLayout mTitleLeftContainer;
    private ImageView mTitleLeftIcon;
    private TextView mTitleLeftTitle ;
    private TextView mTvMiddleTitle;
    private RelativeLayout mTitleRightContainer;
    private ImageView mTitleRightPointIv ;
    private  ImageView mTitleRightIconIv ;
    private TextView mTitleRightTv ;

    public WebViewTitleBar(Context context) {
        super(context);
        initView();
    }

    public WebViewTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WebViewTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }




    /**
     * The layout is inflated with no parent and then added, so the root's layout_ attributes are
     * not applied and the FrameLayout's default params are used instead. initEvent runs last
     * because it attaches listeners to the views found here.
     */
    private void initView(){
    View   view = View.inflate(getContext(), R.layout.widget_webview_title_bar,null);
       mTitleLeftContainer= (RelativeLayout) view.findViewById(R.id.widget_webview_left_container);
       mTitleLeftIcon=(ImageView) view.findViewById(R.id.widget_webview_left_iv);
       mTitleLeftTitle=(TextView)view.findViewById(R.id.widget_webview_left_text_tv);
       mTvMiddleTitle=(TextView) view.findViewById(R.id.widget_webview_middle_title_tv);
       mTitleRightContainer= (RelativeLayout) view.findViewById(R.id.widget_webview_right_container);
       mTitleRightPointIv = (ImageView) view.findViewById(R.id.widget_webview_right_options_point_iv);
       mTitleRightIconIv = (ImageView) view.findViewById(R.id.widget_webview_right_iv);
       mTitleRightTv = (TextView) view.findViewById(R.id.widget_webview_text_tv);
        addView(view);
        initEvent();
    }

    //如果用户有设置标题栏右侧文字或者左右侧 按钮
    private List<TitleMenuModel> rightMenus;
    /**
     * Created lazily by initPopupWindow and reused; each multi-item right menu only swaps its
     * content view.
     */
    private RightMenuPopupWindow rightMenuPopupWindow;
    /**
     * 添加一个带有下拉列表的右侧按钮
     */
    private boolean isPopupMenu;
    /**
     * Creates the popup on first use, then replaces its content. update() only refreshes a popup
     * that is already showing; on a hidden one it does nothing.
     */
    public void  initPopupWindow(View view){
        if(rightMenuPopupWindow==null){
            rightMenuPopupWindow=new RightMenuPopupWindow(getContext());
        }
        rightMenuPopupWindow.setContentView(view);
        rightMenuPopupWindow.update();
    }

    private void initEvent(){
        // Only an Activity context gets the default finish-on-tap behavior; any other context
        // leaves the left area without a handler until one is set.
        if(getContext() instanceof Activity){
            mTitleLeftContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity)getContext()).finish();
                }
            });
        }

        mTitleRightContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 如果是下拉列表，则显示列表，如果不是，则触发事件。
                 */
                if(isPopupMenu&&rightMenuPopupWindow!=null&&!rightMenuPopupWindow.isShowing()){
                    rightMenuPopupWindow.showAsDropDown(mTitleRightContainer);
                }else if(mOnRightMenuClickListener!=null&&rightMenus!=null&&rightMenus.size()>0){
                    mOnRightMenuClickListener.onMenuClick(mTitleRightContainer,0,rightMenus.get(0));
                }

            }
        });
    }

    /**
     * A null model, or one with neither icon nor name, leaves the bar unchanged. A non-empty
     * callback replaces the default finish handler and reports the model through the right-menu
     * listener with index -1, so handlers can tell left taps from right ones.
     */
    public void setLeftMenu(final TitleMenuModel leftMenuData){
        if(leftMenuData!=null){
            if(TextUtils.isEmpty(leftMenuData.getIcon())&&TextUtils.isEmpty(leftMenuData.getName())){
                return;
            }
            mTitleLeftContainer.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(leftMenuData.getIcon())){
                Glide.with(getContext()).load(leftMenuData.getIcon()).into(mTitleLeftIcon);
            }
            if(!TextUtils.isEmpty(leftMenuData.getName())){
                mTitleLeftTitle.setText(leftMenuData.getName());
            }
            if(!TextUtils.isEmpty(leftMenuData.getCallback())){
                mTitleLeftContainer.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mOnRightMenuClickListener!=null&&leftMenuData!=null){
                            mOnRightMenuClickListener.onMenuClick(mTitleLeftContainer,-1,leftMenuData);
                        }
                    }
                });
            }

        }
    }

    public RelativeLayout getLeftMenuContainer(){
        return this.mTitleLeftContainer;
    }

    /**
     * A null listener is ignored, so the current left handler stays in place.
     */
    public void setLeftOnClickListener(OnClickListener listener){
        if(listener!=null){
            mTitleLeftContainer.setOnClickListener(listener);
        }
    }

    /**
     * A null or empty list is ignored and the previous menus and views remain.
     */
    public void setRightMenuData(List<TitleMenuModel> menus){
        if(menus!=null&&menus.size()>0){
            rightMenus = menus;
            grenateOptionMenu(menus);
        }
    }

    /**
     * The dropdown arrow is always cleared, even when the title is empty and the old text stays.
     * For example "a%20b" is shown as "a b". Text with a malformed escape such as "100%" makes
     * decode throw IllegalArgumentException, and the raw string is shown instead.
     */
    public void setTitle(String title) {
        resetMiddleTitleRightImgRes();
        if(!TextUtils.isEmpty(title)) {
            try {
                mTvMiddleTitle.setText(URLDecoder.decode(title, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                mTvMiddleTitle.setText(title);
                e.printStackTrace();
            }
        }
    }

    private OnMenuClickListener onTitleMenuClickListener;
    /**
     * The listener is stored before the empty check, so an empty list still replaces it. The arrow
     * is added only for two or more items, after setTitle has cleared it. Without a listener no
     * click handler is installed, and any handler from an earlier call stays on the title.
     */
    public void setTitle(final List<TitleMenuModel> list, OnMenuClickListener onTitleMenuClickListener) {
        this.onTitleMenuClickListener = onTitleMenuClickListener;

        if (CollectionUtils.isEmpty(list)) {
            return ;
        }

        setTitle(list.get(0).getName());
        if (list.size() > 1) {
            mTvMiddleTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_jw_arrowdown_nor, 0);

        }

        if (this.onTitleMenuClickListener == null) {
            return;
        }
        mTvMiddleTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptManager.showCustomMessage(getContext(), list, new PromptManager.PopMenuCallback<TitleMenuModel>() {
                    @Override
                    public void onPopMenuItemClick(List<TitleMenuModel> dataInfos, int position) {
                        if(!CollectionUtils.isEmpty(dataInfos)){
                            TitleMenuModel menuItemInfo = dataInfos.get(position);
                            if(!TextUtils.isEmpty(menuItemInfo.getName())){
                                mTvMiddleTitle.setText(menuItemInfo.getName());
                            }
                            // The field is read at selection time, so a later setTitle call that
                            // changed the listener gets this event. The view argument is always
                            // null for title selections.
                            WebViewTitleBar.this.onTitleMenuClickListener.onMenuClick(null, position, menuItemInfo);
                        }
                    }
                });
            }
        });
    }

    /**
     * A null param returns before the listener is stored. For other subclasses of BaseTitleParam,
     * only the listener is stored.
     */
    public void setTitle(BaseTitleParam titleParam, OnMenuClickListener onTitleMenuClickListener){
        if(titleParam == null){
            return;
        }
        this.onTitleMenuClickListener = onTitleMenuClickListener;


        if(titleParam instanceof TextTitleParam){
            String title = ((TextTitleParam) titleParam).getData();
            if(!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
        }else if(titleParam instanceof SelectTitleParam){
            final SelectTitleParam.MenuItemInfos data = ((SelectTitleParam) titleParam).getData();
            if(data!=null && !CollectionUtils.isEmpty(data.getList())){
                mTvMiddleTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_jw_arrowdown_nor, 0);
                mTvMiddleTitle.setCompoundDrawablePadding(ViewUtils.dip2px(2));
                // A default index past the end is clamped to the last item: default_index 5 with 3
                // items gives 3 - 1 = 2.
                int index = data.getDefault_index()>=data.getList().size()?data.getList().size()-1:data.getDefault_index();
                mTvMiddleTitle.setText(data.getList().get(index).getTitle());

                if (this.onTitleMenuClickListener == null) {
                    return;
                }
                // The titles are copied once for the prompt. Their order matches data.getList(),
                // so the selected position indexes straight back into it.
                final ArrayList<String> titles = new ArrayList<>();
                for (int i = 0; i < data.getList().size(); i++) {
                    titles.add(data.getList().get(i).getTitle());
                }
                mTvMiddleTitle.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PromptManager.showCustomMessage(getContext(), titles, new PromptManager.PopMenuCallback<String>() {
                            @Override
                            public void onPopMenuItemClick(List<String> dataInfos, int position) {
                                if(!CollectionUtils.isEmpty(dataInfos)){
                                    // The reported model is the SelectTitleParam item, not the
                                    // string from dataInfos.
                                    SelectTitleParam.MenuItemInfo menuItemInfo = data.getList().get(position);
                                    if(!TextUtils.isEmpty(menuItemInfo.getTitle())){
                                        mTvMiddleTitle.setText(menuItemInfo.getTitle());
                                    }
                                    WebViewTitleBar.this.onTitleMenuClickListener.onMenuClick(null, position, menuItemInfo);
                                }
                            }
                        });
                    }
                });
            }
        }




    }


    /**
     * Removes any compound drawable from the title, which drops the dropdown arrow set by the
     * other setTitle overloads.
     */
    private void resetMiddleTitleRightImgRes() {
        mTvMiddleTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }


    /**
     * The same listener serves the right container, every popup item and a left menu that has a
     * callback.
     */
    private OnMenuClickListener mOnRightMenuClickListener;
    public void setOnRightMenuClickListener(OnMenuClickListener rightMenuClickListener){
        this.mOnRightMenuClickListener = rightMenuClickListener;
    }

    /**
     * Exactly one menu gives a direct button (icon if a URL is present, plus text). Two or more
     * hide both and show the dot with a popup list. isPopupMenu is set in both branches for the
     * right-container click handler.
     */
    private void grenateOptionMenu(final List<TitleMenuModel> rightMenus){
        if(rightMenus.size()==1){
            isPopupMenu = false;
            TitleMenuModel menu = rightMenus.get(0);
            if(!TextUtils.isEmpty(menu.getIcon())){
                mTitleRightIconIv.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(menu.getIcon()).into(mTitleRightIconIv);
            }else{
                mTitleRightIconIv.setVisibility(View.GONE);
            }
            mTitleRightTv.setText(menu.getName());
            mTitleRightPointIv.setVisibility(View.GONE);
            mTitleRightTv.setVisibility(View.VISIBLE);
        }else{
            isPopupMenu = true;
            mTitleRightPointIv.setVisibility(View.VISIBLE);
            mTitleRightIconIv.setVisibility(View.GONE);
            mTitleRightTv.setVisibility(View.GONE);
            // A new ListView is built on every call and passed to initPopupWindow, which replaces
            // the popup's previous content.
            ListView listView = new ListView(getContext());
            listView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    // Inside the adapter, rightMenus is the captured parameter, not the field, so
                    // the list shows the menus passed to this call.
                    return rightMenus!=null?rightMenus.size():0;
                }

                @Override
                public Object getItem(int i) {
                    return rightMenus!=null?rightMenus.get(i):null;
                }

                @Override
                public long getItemId(int i) {
                    return i;
                }

                @Override
                public View getView(final int i, View view, ViewGroup viewGroup) {
                    final TitleMenuModel titleMenuModel = rightMenus.get(i);
                    // Each row is inflated fresh and convertView is ignored. A tap reports row
                    // index i with the tapped view, then dismisses the popup if it is showing.
                    View title_item = View.inflate(getContext(), R.layout.item_widget_webview_title_right_menu,null);
                    TextView menuNametv = (TextView) title_item.findViewById(R.id.item_webview_title_menu_name_tv);
                    menuNametv.setText(titleMenuModel.getName());
                    title_item.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(mOnRightMenuClickListener!=null){
                                mOnRightMenuClickListener.onMenuClick(view,i,titleMenuModel);
                            }
                            if(rightMenuPopupWindow!=null&&rightMenuPopupWindow.isShowing()){
                                rightMenuPopupWindow.dismiss();
                            }
                        }
                    });
                    return title_item;
                }
            });
            listView.setBackgroundColor(Color.WHITE);
            initPopupWindow(listView);
        }
    }


    /**
     * Multiplies by screen density and adds 0.5 so the int cast rounds to nearest for positive
     * values: 150dp at density 2.0 gives 300.5, which becomes 300px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The inverse of dip2px with the same rounding: 301px at density 2.0 gives 150.5 + 0.5 =
     * 151dp.
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * The dropdown for multi-item right menus: 150dp wide with height that wraps its content. It
     * is focusable and has a background drawable set.
     */
    class RightMenuPopupWindow extends PopupWindow {

        public RightMenuPopupWindow(Context context){
            this.setWidth(dip2px(context,150));
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setFocusable(true);
            this.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        }
    }

    /**
     * index is -1 for a left-menu callback, the position for right-menu and title choices, and 0
     * for a single right menu. T is whatever model that source passes: TitleMenuModel, or
     * SelectTitleParam.MenuItemInfo for select titles.
     */
    public interface OnMenuClickListener<T> {
        void onMenuClick(View view, int index, T menuModel);
    }
}
