/*
 * Lets the user pick a province, city and district from three linked wheels in a popup and reports
 * the choice to a listener. Region data is read once from a JSON asset into a tree of TypeDataBean
 * nodes, each holding a name and its child regions. show() loads that tree on first use, resets
 * all three indices to zero and points the city and district adapters at the first branch.
 * Scrolling a wheel replaces the lists of the wheels below it and resets their indices. The
 * confirm button builds the address from the three stored indices, calls onSubmit and closes the
 * popup, whose dismiss listener undims the window and then calls onCancel as well.
 */
package com.jw.iworker.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jw.iworker.R;
import com.jw.iworker.help.PopWindowViewHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.wheel.JW_WheelAdapter;
import com.jw.iworker.util.wheel.JW_WheelView;
import com.jw.iworker.util.wheel.OnWheelScrollListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 *全局省市区数据选择widget
 */

public class ProvinceCityDistrictSelectWidget {

    /**
     * Host activity whose window is dimmed while the popup shows; it is also checked for finishing
     * before the confirm button dismisses the popup.
     */
    private final Activity mContext;
    private final View mParentView;
    private OnSelectOperationListener onSelectOperationListener;
    private PopupWindow mPopwindow;
    private LinearLayout mFirstLayout;
    private LinearLayout mSecondLayout;
    private LinearLayout mThirdLayout;
    private LinearLayout mFouthLayout;
    private LinearLayout mFivthLayout;
    /**
     * Province, city and district wheels. Their adapters below are created once in
     * initProviceCityDistrictData, and after that they only get new lists.
     */
    private JW_WheelView mWheelViewProvice;
    private JW_WheelView mWheelViewCity;
    private JW_WheelView mWheelViewDistrict;
    private WheelDataAdapter proviceDataAdapter;
    private WheelDataAdapter cityDataAdapter;
    private WheelDataAdapter districtDataAdapter;

    private TextView mSureLayout;
    /**
     * Raw JSON text of the region asset. Once it is non-empty, initProviceCityDistrictData skips
     * reloading, so a successful read happens once per widget.
     */
    private String dataJson;
    /**
     * Root of the parsed region tree: provinces, whose regionEntitys hold cities, whose
     * regionEntitys hold districts.
     */
    private List<TypeDataBean> fullDataList;
    private float textSize;
    /**
     * Indices into the current province, city and district lists. The confirm button reads these
     * rather than asking the wheels, so every scroll listener must keep them in step.
     */
    private int curSelectedProviceIndex;
    private int curSelectedCityIndex;
    private int curSelectedDistrictIndex;

    public ProvinceCityDistrictSelectWidget(Activity context, View parentView) {
        mContext = context;
        mParentView = parentView;
        initPopwindow();
    }

    /**
     * popwindow的初始化
     */
    private void initPopwindow() {
        // The shared layout has five wheel columns; only the first three are wired up and shown
        // here.
        View view = View.inflate(mContext, R.layout.single_select_view, null);

        mPopwindow = PopWindowViewHelper.getPopWrapContent(mContext, view);
        textSize = mContext.getResources().getDimension(R.dimen.font_size_14sp);
        mWheelViewProvice = (JW_WheelView) view.findViewById(R.id.first_wheelview);
        mWheelViewCity = (JW_WheelView) view.
                findViewById(R.id.second_wheelview);
        mWheelViewDistrict = (JW_WheelView) view.
                findViewById(R.id.third_wheelview);
        mFirstLayout = (LinearLayout) view.findViewById(R.id.one_wheelview_layout);
        mSecondLayout = (LinearLayout) view.findViewById(R.id.second_wheelview_layout);
        mThirdLayout = (LinearLayout) view.findViewById(R.id.third_wheelview_layout);
        mFouthLayout = (LinearLayout) view.findViewById(R.id.fouth_wheelview_layout);
        mFivthLayout = (LinearLayout) view.findViewById(R.id.fivth_wheelview_layout);

        mFirstLayout.setWeightSum(1);
        mSecondLayout.setWeightSum((float) 1.4);
        mThirdLayout.setWeightSum((float) 1.2);

        mSecondLayout.setVisibility(View.VISIBLE);
        mThirdLayout.setVisibility(View.VISIBLE);
        // Hiding the fourth and fifth columns leaves exactly the three wheels that this widget
        // fills.
        mFouthLayout.setVisibility(View.GONE);
        mFivthLayout.setVisibility(View.GONE);

        mWheelViewProvice.setLabel("");
        mWheelViewCity.setLabel("");
        mWheelViewDistrict.setLabel("");

        mSureLayout = (TextView) view.findViewById(R.id.sure_layout);
        mSureLayout.setVisibility(View.VISIBLE);
        mSureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectOperationListener != null) {
                    //获取所有数据，这里不判断是否有数据
                    //三级列表中若数据为空，则赋值为空字符串
                    String provice = proviceDataAdapter != null && proviceDataAdapter.getItem(curSelectedProviceIndex) != null ? proviceDataAdapter.getItem(curSelectedProviceIndex) : "";
                    String city = cityDataAdapter != null && cityDataAdapter.getItem(curSelectedCityIndex) != null ? cityDataAdapter.getItem(curSelectedCityIndex) : "";
                    String district = districtDataAdapter != null && districtDataAdapter.getItem(curSelectedDistrictIndex) != null ? districtDataAdapter.getItem(curSelectedDistrictIndex) : "";
                    String finalCity = "";
                    String finalDistrict = "";
                    // When the city name equals the province name (ignoring case), the district
                    // moves into the city slot and the district slot stays empty. For example,
                    // province "A", city "A" and district "B" give the address "AB", city "B" and
                    // district "".
                    if (!TextUtils.isEmpty(provice) && provice.equalsIgnoreCase(city)) {
                        //避免直辖市二次选择市级行政区域，会导致地址冗余（北京北京朝阳区中的北京）
                        finalCity = district;
                    } else {
                        finalCity = city;
                        finalDistrict = district;
                    }
                    onSelectOperationListener.onSubmit(provice + finalCity + finalDistrict, provice, finalCity, finalDistrict);
                }
                // Dismissing here fires the dismiss listener below, so the caller also gets
                // onCancel right after onSubmit.
                if (mContext != null && !mContext.isFinishing() && mPopwindow != null && mPopwindow.isShowing()) {
                    mPopwindow.dismiss();
                }
            }
        });

        // Runs for every dismissal, both outside taps and the confirm button. It restores full
        // window alpha, clears the dim flag set in show() and reports a cancel.
        mPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                lp.alpha = 1f;
                mContext.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                mContext.getWindow().setAttributes(lp);
                mPopwindow.dismiss();
                ViewUtils.setLayoutAlpha(mContext, (float) 1.0);
                if (onSelectOperationListener != null) {
                    onSelectOperationListener.onCancel();
                }
            }
        });
        // When the province wheel stops, the city list becomes that province's children and both
        // lower indices reset to 0. The district list then follows the first city, or is emptied
        // when the province has no cities.
        mWheelViewProvice.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingFinished(JW_WheelView wheel) {
                curSelectedProviceIndex = wheel.getCurrentItem();
                List<TypeDataBean> data = proviceDataAdapter.getData();
                if (CollectionUtils.isNotEmpty(data)) {
                    //获取选择的省的数据
                    List<TypeDataBean> cityDataList = data.get(curSelectedProviceIndex).regionEntitys;
                    //更新城市数据
                    cityDataAdapter.updateSourceData(cityDataList);
                    //设置城市数据adapter
                    mWheelViewCity.setAdapter(cityDataAdapter);
                    //重置城市下标
                    curSelectedCityIndex = 0;
                    //设置城市选择的下标
                    mWheelViewCity.setCurrentItem(curSelectedCityIndex);
                    //重置县区下标
                    curSelectedDistrictIndex = 0;
                    if (CollectionUtils.isNotEmpty(cityDataList)) {
                        //获取默认选择市级别的县区的数据，并更新
                        districtDataAdapter.updateSourceData(cityDataList.get(curSelectedCityIndex).regionEntitys);
                        //设置县区下标
                        mWheelViewDistrict.setCurrentItem(curSelectedDistrictIndex);
                    } else {
                        districtDataAdapter.updateSourceData(null);
                    }
                    // The adapter has no change notification, so it is attached again after its
                    // list is swapped to make the wheel pick up the new items.
                    mWheelViewDistrict.setAdapter(districtDataAdapter);
                }
            }
        });

        // When the city wheel stops, the districts follow the chosen city and the district index
        // resets to 0. An empty city list leaves the districts as they were.
        mWheelViewCity.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingFinished(JW_WheelView wheel) {
                curSelectedCityIndex = wheel.getCurrentItem();
                List<TypeDataBean> data = cityDataAdapter.getData();
                if (CollectionUtils.isNotEmpty(data)) {
                    //根据选择城市更新县区数据
                    districtDataAdapter.updateSourceData(data.get(curSelectedCityIndex).regionEntitys);
                    //重置县区下标
                    curSelectedDistrictIndex = 0;
                    //设置县区数据adapter
                    mWheelViewDistrict.setAdapter(districtDataAdapter);
                    //设置县区下标
                    mWheelViewDistrict.setCurrentItem(curSelectedDistrictIndex);
                }
            }
        });

        // Only the index is recorded, since no wheel sits below the districts.
        mWheelViewDistrict.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingFinished(JW_WheelView wheel) {
                curSelectedDistrictIndex = wheel.getCurrentItem();
            }
        });
    }

    /**
     * 显示选择省市区PopupWindow
     */
    public void show() {
        // Each show starts from the first province, city and district and discards the previous
        // pick.
        curSelectedProviceIndex = 0;
        curSelectedCityIndex = 0;
        curSelectedDistrictIndex = 0;

        //显示PopupWindow
        initProviceCityDistrictData();
        // The popup is shown before the data check, so with no region data it still appears, with
        // empty wheels and no dimming.
        PopWindowViewHelper.showPop(mPopwindow, mParentView);
        if (CollectionUtils.isEmpty(fullDataList)) {
            return;
        }

        //省级列表默认选择第一个
        mWheelViewProvice.setCurrentItem(curSelectedProviceIndex);
        // The lower lists are rebuilt from the first province here because the scroll listeners
        // run only on user scrolls. Without this, the city and district wheels would keep the
        // lists from the last session.
        TypeDataBean selectedProviceDataItem = fullDataList.get(curSelectedProviceIndex);
        if (selectedProviceDataItem != null && CollectionUtils.isNotEmpty(selectedProviceDataItem.regionEntitys)) {
            //市级列表更新市级数据
            cityDataAdapter.updateSourceData(selectedProviceDataItem.regionEntitys);
            TypeDataBean selectedCityDataItem = selectedProviceDataItem.regionEntitys.get(curSelectedCityIndex);
            if (selectedCityDataItem != null && CollectionUtils.isNotEmpty(selectedCityDataItem.regionEntitys)) {
                //根据默认选择的市级找到县级数据，更新
                districtDataAdapter.updateSourceData(selectedCityDataItem.regionEntitys);
            } else {
                districtDataAdapter.updateSourceData(null);
            }
        } else {
            cityDataAdapter.updateSourceData(null);
            districtDataAdapter.updateSourceData(null);
        }
        mWheelViewCity.setAdapter(cityDataAdapter);
        mWheelViewCity.setCurrentItem(curSelectedCityIndex);
        mWheelViewDistrict.setAdapter(districtDataAdapter);
        mWheelViewDistrict.setCurrentItem(curSelectedDistrictIndex);

        //设置PopupWindow透明度
        WindowManager.LayoutParams lp = mContext
                .getWindow().getAttributes();
        // Dims the window behind the popup to 0.7 alpha; the dismiss listener sets it back to 1
        // and clears the flag.
        lp.alpha = 0.7f;
        mContext.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * Tells the listener about the cancel; while the popup is showing, the dismiss listener does so.
     */
    public void dismiss() {
        if (onSelectOperationListener != null && !mPopwindow.isShowing()) {
            onSelectOperationListener.onCancel();
        }
        PopWindowViewHelper.dissmissPopHasAlpha(mContext, mPopwindow);
    }

    /**
     * 初始化省市区数据
     */
    public void initProviceCityDistrictData() {
        // The body runs only while dataJson is empty. If the asset read returns null, the next
        // call tries again; after any non-empty read it never runs again.
        if (TextUtils.isEmpty(dataJson)) {
            dataJson = getStringFromAssets(mContext, "province_data.json");
            fullDataList = JSON.parseArray(dataJson, ProvinceCityDistrictSelectWidget.TypeDataBean.class);
            if (CollectionUtils.isEmpty(fullDataList)) {
                return;
            }
            //设置省级列表数据
            mWheelViewProvice.setAdapter(getProviceAdapter(fullDataList));

            //设置市级和县区列表数据
            mWheelViewCity.setAdapter(getCityAdapter());
            mWheelViewDistrict.setAdapter(getDistrictAdapter());

            //设置选择下标
            mWheelViewProvice.setCurrentItem(curSelectedProviceIndex);
            mWheelViewCity.setCurrentItem(curSelectedCityIndex);
            mWheelViewDistrict.setCurrentItem(curSelectedDistrictIndex);

            //设置滚动轮字号
            mWheelViewProvice.setTextSize(textSize);
            mWheelViewCity.setTextSize(textSize);
            mWheelViewDistrict.setTextSize(textSize);

        }
    }

    /**
     * 判断全局省市区数据是否初始化
     *
     * @return Boolean
     */
    public boolean dataIsInit() {
        return TextUtils.isEmpty(dataJson);
    }

    /**
     * 获取省级列表adapter
     *
     * @param list
     * @return
     */
    private JW_WheelAdapter getProviceAdapter(List<TypeDataBean> list) {
        // Creates the adapter on the first call only; later calls return it unchanged and ignore
        // the list argument.
        if (proviceDataAdapter == null) {
            proviceDataAdapter = new WheelDataAdapter(list);
        }
        return proviceDataAdapter;
    }

    /**
     * 获取市级列表数据adapter
     *
     * @return
     */
    private JW_WheelAdapter getCityAdapter() {
        if (cityDataAdapter == null) {
            // Built from the selected province's children when the index is in range, otherwise
            // with no data. Once created, the adapter is reused, and its list is swapped instead.
            if (CollectionUtils.isNotEmpty(fullDataList) && curSelectedProviceIndex < fullDataList.size()) {
                cityDataAdapter = new WheelDataAdapter(fullDataList.get(curSelectedProviceIndex).regionEntitys);
            } else {
                cityDataAdapter = new WheelDataAdapter(null);
            }
        }
        return cityDataAdapter;
    }

    /**
     * 获取县区列表adapter
     *
     * @return
     */
    private JW_WheelAdapter getDistrictAdapter() {
        if (districtDataAdapter == null) {
            // Walks province and then city by the current indices. If either level is missing or
            // out of range, the adapter starts with no data rather than staying null, so callers
            // can always call updateSourceData on it.
            if (CollectionUtils.isNotEmpty(fullDataList) && curSelectedProviceIndex < fullDataList.size()) {
                List<TypeDataBean> cityDistrictDataList = fullDataList.get(curSelectedProviceIndex).regionEntitys;
                if (CollectionUtils.isNotEmpty(cityDistrictDataList) && curSelectedCityIndex < cityDistrictDataList.size()) {
                    districtDataAdapter = new WheelDataAdapter(cityDistrictDataList.get(curSelectedCityIndex).regionEntitys);
                }
            }
            if (districtDataAdapter == null) {
                districtDataAdapter = new WheelDataAdapter(null);
            }
        }
        return districtDataAdapter;
    }


    /**
     * 设置选择事件监听，用来获取数据，取消事件等
     *
     * @param onSelectOperationListener
     */
    public void setOnSelectOperationListener(OnSelectOperationListener onSelectOperationListener) {
        this.onSelectOperationListener = onSelectOperationListener;
    }

    /**
     * 从assets目录中获取全局省市区数据
     *
     * @param context
     * @param fileName
     * @return
     */
    private String getStringFromAssets(Context context, String fileName) {
        // Reads the asset line by line, ending each line with CRLF, then cuts the last two
        // characters so no trailing separator is left. For example, lines "a" and "b" give
        // "a\r\nb". Any IOException is printed and null is returned.
        try {
            InputStream is = context.getResources().getAssets().open(fileName);
            StringBuilder sb = new StringBuilder();
            String line;
            BufferedReader br = null;
            try {
                br = new BufferedReader(new InputStreamReader(is));
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                    sb.append("\r\n");
                }
                sb.delete(sb.length() - 2, sb.length());
                return sb.toString();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closes the reader in finally, whether reading succeeded or threw.
                FileUtils.closeIO(br);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * wheel滚动轮数据adapter
     */
    class WheelDataAdapter implements JW_WheelAdapter {

        /**
         * Holds the list by reference. updateSourceData swaps it without notifying the wheel, so
         * callers attach the adapter again to refresh it.
         */
        private List<TypeDataBean> datas;

        public WheelDataAdapter(List<TypeDataBean> data) {
            updateSourceData(data);
        }

        public void updateSourceData(List<TypeDataBean> data) {
            datas = data;
        }

        public List<TypeDataBean> getData() {
            return datas;
        }

        @Override
        public int getItemsCount() {
            // A null or empty list counts as zero items.
            return CollectionUtils.isNotEmpty(datas) ? datas.size() : 0;
        }

        @Override
        public String getItem(int index) {
            // Returns the node's name, or null when the list is empty or the index is at or past
            // its end; the confirm button relies on that null.
            if (CollectionUtils.isNotEmpty(datas) && index < datas.size()) {
                return datas.get(index).name;
            }
            return null;
        }

        @Override
        public int getMaximumLength() {
            // Length of the longest item name, counting null names as 0. For example, the names
            // "ab" and "abcd" give 4.
            int max = 0;
            for (int i = 0; i < getItemsCount(); i++) {
                max = Math.max(max, getItem(i) == null ? 0 : getItem(i).length());
            }
            return max;
        }
    }

    /**
     * 事件操作
     */
    public interface OnSelectOperationListener {
        //提交，返回选择省市区信息和全地址信息
        void onSubmit(String address, String province, String city, String district);

        //取消事件
        void onCancel();
    }

    /**
     * 省市区数据类
     */
    public static class TypeDataBean {
        /**
         * fastjson fills these public fields by matching the JSON keys in the asset. regionEntitys
         * nests the next level down and is treated as possibly null or empty for leaf regions.
         */
        public String name;
        public List<TypeDataBean> regionEntitys;
    }
}
