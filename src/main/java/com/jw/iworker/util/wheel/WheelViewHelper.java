/*
 * Shows a bottom popup picker with up to five wheel columns, used either for a date and time
 * (year, month, day, hour, minute) or for one list of named items. Callers set options such as
 * wage mode, year range, item data and callbacks, then call setTime. setTime hides unused columns,
 * works out the starting date and fills each column's string list and selected index. Each
 * finished scroll stores the new index, rebuilds the columns that depend on it and sends the
 * composed text through SelectCallBack. The done and clear buttons report a result and close the
 * popup; closing restores the activity's alpha.
 */
package com.jw.iworker.util.wheel;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.help.PopWindowViewHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class WheelViewHelper {
    private static final String TAG = WheelViewHelper.class.getSimpleName();
    /**
     * Months with 31 days; initEndDay checks membership by the month's decimal string, so "2"
     * matches neither array and February falls to the leap-year branch.
     */
    private static final String[] months_big =   {"1","3","5","7","8","10","12"};
    /**
     * Months with 30 days.
     */
    private static final String[] months_little = {"4","6","9","11"};

    private Activity mActivity;
    private View mParentRelativeLayout;
    private PopupWindow mDialog = null;
    private JW_WheelView mWheelViewFirst = null;
    private JW_WheelView mWheelViewSecond = null;
    private JW_WheelView mWheelViewThird = null;
    private JW_WheelView mWheelViewFouth = null;
    private JW_WheelView mWheelViewFivth = null;

    private TextView mSureTv;
    private TextView clearTv;
    public int typeSelect;//1 表示时间选择 2 表示单个元素选择
    private String parten = "00";
    /**
     * Pattern "00" pads minute values to two digits, e.g. 5 becomes "05".
     */
    private DecimalFormat decimal = new DecimalFormat(parten);
    /**
     * Public list backing the first wheel; update() rebuilds the first adapter from whatever it
     * holds.
     */
    public List<String> mFirstContentStr = new ArrayList<>();
    private List<String> mSecondContentStr = new ArrayList<>();
    private List<String> mThirdContentStr = new ArrayList<>();
    private List<String> mFourthContentStr = new ArrayList<>();
    private List<String> mFivthContentStr = new ArrayList<>();
    /**
     * Items for single-select mode; only non-null entries become rows, and the last one flagged
     * selected sets the initial row.
     */
    private List<SingleSelectInfo> mSingleSelectData = null;
    /**
     * Filled from the month arrays only in time mode (typeSelect 1), so initEndDay depends on
     * initTypeData having run in that mode first.
     */
    private List<String> list_big = null;
    private List<String> list_little = null;
    /**
     * Text of the preset time; it is parsed with a pattern chosen by the column count, so its
     * shape must match that count.
     */
    private String mStartTime;

    private TextView titleTv;
    private LinearLayout mSecondLayout;
    private LinearLayout mThirdLayout;
    private LinearLayout mFouthLayout;
    private LinearLayout mFivthLayout;
    private float textSize;

    /**
     * Row indices of each wheel, updated on every finished scroll and read by getStringContent to
     * build the result.
     */
    public int mFirstSelectIndex;
    private int mSecondSelectIndex;
    private int mThirdSelectIndex;
    private int mFourthSelectIndex;
    private int mFivethSelectIndex;

    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMin;

    private int mDefaultStartYear = 1900;//起始年
    private int mDefaultEndYear = 2100;//截至年
    private static final int mDefaultEndHour = 23;//默认小时
    private static final int mDefaultEndMin = 59;//默认分钟
    private int mDefaultEndMonth = 12 ;//默认月份
    /**
     * Length of the shown month, set by initEndDay and used as the upper bound of the day list.
     */
    private int mDefaultEndDay;//默认天数

    private SelectCallBack mCallBack;
    private int colNum;
    boolean isCyclic;
    WheelStringAdapter mWheelSecondStringAdapter;
    private boolean isSelectWage = false;

    /**
     * Last text produced by addCallBack; the default done button hands it to onSureClickListener.
     */
    private String selectCallBackString="";

    public String getSelectCallBackString() {
        return selectCallBackString;
    }

    /**
     * Inflates the picker with the application context, wraps it in the popup and looks up the
     * title, the five wheels, their column layouts and both buttons. Scroll listeners are attached
     * once here. Wheels stay empty until setTime or setSingleSelect fills them.
     */
    public WheelViewHelper(Activity activity, View parent) {
        mActivity = activity;
        Context context = activity.getApplicationContext();
        mParentRelativeLayout = parent;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.single_select_view, null);
        mDialog = PopWindowViewHelper.getPopWrapContent(view);
        textSize = context.getResources().getDimension(R.dimen.font_size_16sp);
        titleTv = (TextView) view.findViewById(R.id.title_layout);
        mWheelViewFirst = (JW_WheelView) view.findViewById(R.id.first_wheelview);
        mWheelViewSecond = (JW_WheelView) view.findViewById(R.id.second_wheelview);
        mWheelViewThird = (JW_WheelView) view.findViewById(R.id.third_wheelview);
        mWheelViewFouth = (JW_WheelView) view.findViewById(R.id.fouth_wheelview);
        mWheelViewFivth = (JW_WheelView) view.findViewById(R.id.fiveth_wheelview);

        mSureTv = (TextView) view.findViewById(R.id.sure_layout);
        mSureTv.setVisibility(View.VISIBLE);
        clearTv = (TextView) view.findViewById(R.id.hear_clear_tv);

        mSecondLayout = (LinearLayout) view.findViewById(R.id.second_wheelview_layout);
        mThirdLayout = (LinearLayout) view.findViewById(R.id.third_wheelview_layout);
        mFouthLayout = (LinearLayout) view.findViewById(R.id.fouth_wheelview_layout);
        mFivthLayout = (LinearLayout) view.findViewById(R.id.fivth_wheelview_layout);

        mWheelViewFirst.addScrollingListener(firstScrollListner);
        mWheelViewSecond.addScrollingListener(secondScrollListner);
        mWheelViewThird.addScrollingListener(thirdScrollListner);
        mWheelViewFouth.addScrollingListener(fourthScrollListner);
        mWheelViewFivth.addScrollingListener(fivethScrollListner);

        // Passing null installs the built-in handlers, so the buttons work before any caller sets
        // its own.
        setSureLayout(null);//设置默认的完成按钮点击，初始化完成按钮
        setClearTv(null);//设置默认的清空按钮点击,初始化Clear按钮
        mDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDialog.dismiss();
                // Undoes the dimming applied when the popup was shown with alpha, whichever path
                // closed it.
                ViewUtils.setLayoutAlpha(mActivity,1f);
                if(mCallBack!=null){
                    mCallBack.dismissCallBack();
                }
            }
        });
    }

    /**
     * With null, the done button sends the current selectCallBackString and first-column index to
     * onSureClickListener, then closes the popup. With a listener, that listener replaces the
     * click handler and the popup is dismissed at once.
     */
    public void setSureLayout(View.OnClickListener listener) {
        if(listener!=null){
            mSureTv.setOnClickListener(listener);
            if(mDialog!=null){
              mDialog.dismiss();
            }
        }else {
            mSureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onSureClickListener!=null){
                        // These values come from the last addCallBack, which runs on show and
                        // after every scroll, so they match what the wheels display.
                        onSureClickListener.onSureClick(selectCallBackString,mFirstSelectIndex);
                    }
                    if(mDialog!=null){
                        mDialog.dismiss();
                    }
                }
            });
        }
    }



    public void setSelectTitle(String title){
        titleTv.setText(StringUtils.checkString(title));
    }

    public void setClearTvVisible(int visibility){
        clearTv.setVisibility(visibility);
    }

    /**
     * With null, the clear button reports a single space and index 0 to SelectCallBack and closes
     * the popup. A given listener replaces that handler and dismisses the popup right away.
     */
    public void setClearTv(View.OnClickListener listener) {
        if(listener!=null){
            clearTv.setOnClickListener(listener);
            if(mDialog!=null){
                mDialog.dismiss();
            }
        }else {
            clearTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mCallBack!=null){
                        mCallBack.callback(" ",0);
                    }
                    if(mDialog!=null){
                        mDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 处理界面的显示
     * 按列数(1,2,3,5)控制第二到第五列是否显示,第一列始终显示
     */
    private void initView() {
        // Column counts other than 1, 2, 3 and 5 leave visibility as it was.
        switch (colNum) {
            case 1:
                mSecondLayout.setVisibility(View.GONE);
                mThirdLayout.setVisibility(View.GONE);
                mFouthLayout.setVisibility(View.GONE);
                mFivthLayout.setVisibility(View.GONE);
                break;
            case 2:
                mSecondLayout.setVisibility(View.VISIBLE);
                mThirdLayout.setVisibility(View.GONE);
                mFouthLayout.setVisibility(View.GONE);
                mFivthLayout.setVisibility(View.GONE);
                break;
            case 3:
                mSecondLayout.setVisibility(View.VISIBLE);
                mThirdLayout.setVisibility(View.VISIBLE);
                mFouthLayout.setVisibility(View.GONE);
                mFivthLayout.setVisibility(View.GONE);
                break;
            case 5:
                mSecondLayout.setVisibility(View.VISIBLE);
                mThirdLayout.setVisibility(View.VISIBLE);
                mFouthLayout.setVisibility(View.VISIBLE);
                mFivthLayout.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * In time mode, starts from the current time; if a start text is set, it is parsed with the
     * pattern for 2, 3 or 5 columns. With 1 column no parse happens, so the current year is used.
     * Year, month, day, hour and minute are copied out and the month length computed before the
     * wheel lists are built.
     */
    private void initTypeData() {
        if (typeSelect == 1) {
            list_big = Arrays.asList(months_big);
            list_little = Arrays.asList(months_little);
            Calendar instance = Calendar.getInstance();
            if(!StringUtils.isBlank(mStartTime)){
                switch (colNum) {
                    case 2:
                        instance.setTimeInMillis(DateUtils.format(mStartTime, "yyyy年M月"));
                        break;
                    case 3:
                        instance.setTimeInMillis(DateUtils.format(mStartTime, "yyyy年M月d日"));
                        break;
                    case 5:
                        instance.setTimeInMillis(DateUtils.format(mStartTime, "yyyy年M月d日 HH:mm"));
                        break;
                }
            }
            mYear = instance.get(Calendar.YEAR);
            // Calendar months are zero-based, so 1 is added to match the "1月".."12月" rows.
            mMonth = instance.get(Calendar.MONTH) + 1;
            mDay = instance.get(Calendar.DATE);
            mHour = instance.get(Calendar.HOUR_OF_DAY);
            mMin  = instance.get(Calendar.MINUTE);
            initEndDay(mYear, mMonth);
        }
        initAdapterData();
    }


    /**
     * Month length: 31 or 30 from the arrays, otherwise February, which has 29 days in Gregorian
     * leap years. Example: 2000 is divisible by 400, so 29; 1900 is divisible by 100 but not 400,
     * so 28.
     */
    private void initEndDay(int year,int month){
        if(list_big.contains(String.valueOf(month))){ //判断月份 大小月更改月份天数
            mDefaultEndDay = 31;
        }else if(list_little.contains(String.valueOf(month))){
            mDefaultEndDay = 30;
        }else {
            if((year%4==0&&year%100!=0)||(year%400)==0){
                mDefaultEndDay = 29;
            }else {
                mDefaultEndDay = 28;
            }
        }
    }

    /**
     * Reads a row with the index clamped to the list: negative gives the first entry and too large
     * gives the last. For example, index 15 in the 12-month list gives "12月". A null or empty list
     * gives "".
     */
    public String getPositionIfBig(List<String> list_big, int position) {
        if(list_big!=null&&list_big.size()>0){
            if (position < 0) {
                return list_big.get(0);
            } else if (position < list_big.size()) {
                return list_big.get(position);
            } else {
                return list_big.get(list_big.size() - 1);
            }
        }
        return "";

    }


    /**
     * Re-reads year and month from the selected rows by taking the text before the "年" or "月"
     * suffix, e.g. "1999年" gives 1999. It then recomputes the month length and rebuilds the day
     * column so that February and 30-day months show the right count.
     */
    private void scrollDayChange() {
        String firstStr = getPositionIfBig(mFirstContentStr, mFirstSelectIndex);
        mYear = Integer.valueOf(firstStr.substring(0,firstStr.indexOf("年")));
        String secondStr = getPositionIfBig(mSecondContentStr, mSecondSelectIndex);
        mMonth = Integer.valueOf(secondStr.substring(0,secondStr.indexOf("月")));
        initEndDay(mYear , mMonth);
        initThirdStrData();//刷新天时间
    }

    /**
     * Used only in wage mode after the year wheel stops.
     */
    private void scrollMonthChange() {
        String firstStr = getPositionIfBig(mFirstContentStr, mFirstSelectIndex);
        int startYear = Integer.valueOf(firstStr.substring(0, firstStr.indexOf("年")));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int thisYear = calendar.get(Calendar.YEAR);
        int thisMonth = calendar.get(Calendar.MONTH) + 1;
        // In wage mode the month list depends on the chosen year. For a year other than the
        // current one it runs from the month after the current month (from 1 in December) to 12.
        // For the current year it runs from 1 to the current month. The selection always resets
        // to the first row.
        if (startYear != thisYear) {
            mSecondContentStr.clear();
            // Example: when the current month is 12, 12 % 12 + 1 gives 1, so all twelve months are
            // listed; in month 5 it lists 6 to 12.
            for (int i = thisMonth % mDefaultEndMonth + 1; i <= mDefaultEndMonth; i++) {
                mSecondContentStr.add(String.valueOf(i) + "月");
            }
            mSecondSelectIndex = 0;
        } else {
            mSecondContentStr.clear();
            for (int i = 1; i <= thisMonth; i++) {
                mSecondContentStr.add(String.valueOf(i) + "月");
            }
            mSecondSelectIndex = 0;
        }
        mWheelSecondStringAdapter = new WheelStringAdapter(mSecondContentStr);
        mWheelViewSecond.setAdapter(mWheelSecondStringAdapter);
        // Month wheel wraps around except in wage mode.
        mWheelViewSecond.setCyclic(!isSelectWage);
        mWheelViewSecond.setLabel("");
        mWheelViewSecond.setCurrentItem(mSecondSelectIndex);
        mWheelViewSecond.setTextSize(textSize);
    }


    /**
     * The first column is always built; further columns are built only for counts 2, 3 and 5,
     * matching what initView shows.
     */
    private void initAdapterData() {
        initFirstStrData(typeSelect);
        switch (colNum) {
            case 1:
                break;
            case 2:
                initSecondStrData();
                break;
            case 3:
                initSecondStrData();
                initThirdStrData();
                break;
            case 5:
                initSecondStrData();
                initThirdStrData();
                initFouthStrData();
                initFivthStrData();
                break;
        }

    }

    /**
     * 初始化第一列数据
     * @param type 1 时间选择(年) 2 单个元素选择
     */
    private void initFirstStrData(int type) {
        mFirstContentStr.clear();
        if(type==1){
            // Wage mode lists ten years ending at the current year, and the first wheel does not
            // wrap.
            if(isSelectWage){
                isCyclic = false;
                Calendar instance = Calendar.getInstance();
                int thisYear = instance.get(Calendar.YEAR);
                // If mYear is later than the current year, neither branch runs, so the list stays
                // empty and the index keeps its old value.
                if(thisYear==mYear){
                    for (int i=9;i>=1;i--){
                        mFirstContentStr.add(String.valueOf(thisYear-i)+"年");
                    }
                    mFirstContentStr.add(String.valueOf(thisYear)+"年");
                    mFirstSelectIndex = 9;
                }else if(thisYear>mYear){
                    int difference = thisYear-mYear;
                    for (int i=9;i>=1;i--){
                        mFirstContentStr.add(String.valueOf(thisYear-i)+"年");
                    }
                    mFirstContentStr.add(String.valueOf(thisYear)+"年");
                    // Selects the row of mYear counted back from the last row: 3 years back gives
                    // 9 - 3 = 6. A gap above 9 yields a negative index, which getPositionIfBig
                    // clamps to the first row.
                    mFirstSelectIndex = 9-difference;
                }
            }else {
                // Lists every year from the start year through the end year (1900 to 2100 is 201
                // rows). If mYear is outside that range, the selected index is not updated.
                for (int i = mDefaultStartYear, index=0; i <= mDefaultEndYear; i++,index++) {
                    if (i == mYear) {
                        mFirstSelectIndex = index;
                    }
                    mFirstContentStr.add(String.valueOf(i) + "年");
                }
            }
        }else if(type==2) {
            if(!CollectionUtils.isEmpty(mSingleSelectData)) {
                int size = mSingleSelectData.size();
                for (int i = 0,index=0; i < size; i++) {
                    // index counts only non-null items so that it stays aligned with the rows
                    // actually added.
                    if(mSingleSelectData.get(i)!=null){
                        if(mSingleSelectData.get(i).isSelected()){
                            mFirstSelectIndex = index;
                        }
                        mFirstContentStr.add(mSingleSelectData.get(i).getName());
                        index++;
                    }
                }
            }
        }

        WheelStringAdapter mWheelFirstStringAdapter = new WheelStringAdapter(mFirstContentStr);
        mWheelViewFirst.setAdapter(mWheelFirstStringAdapter);
        mWheelViewFirst.setLabel("");
        // Rows are set before the current item so the index refers to the new list.
        mWheelViewFirst.setCurrentItem(mFirstSelectIndex);
        mWheelViewFirst.setTextSize(textSize);
        mWheelViewFirst.setCyclic(isCyclic);
    }

    /**
     * Rebinds the first wheel to mFirstContentStr after a caller changes that public list; the
     * selected index and other columns are left as they are.
     */
    public void update(){
         WheelStringAdapter mWheelFirstStringAdapter = new WheelStringAdapter(mFirstContentStr);
        mWheelViewFirst.setAdapter(mWheelFirstStringAdapter);
    }

    private void initSecondStrData() {
        mSecondContentStr.clear();
        // Twelve rows "1月".."12月"; the selected row is mMonth - 1.
        for (int i = 1, index=0; i <= mDefaultEndMonth; i++,index++) {
            if (i == mMonth) {
                mSecondSelectIndex = index;
            }
            mSecondContentStr.add(String.valueOf(i) + "月");
        }
        WheelStringAdapter mWheelSecondAdapter = new WheelStringAdapter(mSecondContentStr);
        mWheelViewSecond.setAdapter(mWheelSecondAdapter);
        mWheelViewSecond.setCyclic(!isSelectWage);
        mWheelViewSecond.setLabel("");
        mWheelViewSecond.setCurrentItem(mSecondSelectIndex);
        mWheelViewSecond.setTextSize(textSize);
    }

    private void initThirdStrData() {
        mThirdContentStr.clear();
        // Before matching, a saved day past the new month's end is pulled back to the last day.
        // Example: day 31 after switching to a 28-day February becomes 28, row 27.
        for (int i = 1, index=0; i <= mDefaultEndDay; i++,index++) {
            if(mDay>mDefaultEndDay){
                mDay=mDefaultEndDay;
            }
            if (i == mDay) {
                mThirdSelectIndex = index;
            }
            mThirdContentStr.add(String.valueOf(i) + "日");
        }
        WheelStringAdapter mWheelThirdStringAdapter = new WheelStringAdapter(mThirdContentStr);
        mWheelViewThird.setAdapter(mWheelThirdStringAdapter);
        mWheelViewThird.setCyclic(true);
        mWheelViewThird.setLabel("");
        mWheelViewThird.setCurrentItem(mThirdSelectIndex);
        mWheelViewThird.setTextSize(textSize);
    }

    private void initFouthStrData() {
        mFourthContentStr.clear();
        // Hours 0 to 23 as plain numbers without padding; the selected row equals mHour.
        for (int i = 0, index=0; i <=mDefaultEndHour; i++,index++) {
            if (i == mHour) {
                mFourthSelectIndex = index;
            }
            mFourthContentStr.add(String.valueOf(i));
        }
        WheelStringAdapter mWheelFourthStringAdapter = new WheelStringAdapter(mFourthContentStr);
        mWheelViewFouth.setAdapter(mWheelFourthStringAdapter);
        mWheelViewFouth.setCyclic(true);
        mWheelViewFouth.setLabel("");
        mWheelViewFouth.setCurrentItem(mFourthSelectIndex);
        mWheelViewFouth.setTextSize(textSize);
    }

    private void initFivthStrData() {
        mFivthContentStr.clear();
        // Minutes 0 to 59 formatted as "00".."59"; the selected row equals mMin.
        for (int i = 0, index=0; i <= mDefaultEndMin; i++,index++) {
            if(i==mMin){
                mFivethSelectIndex = index;
            }
            mFivthContentStr.add(decimal.format(i));
        }
        WheelStringAdapter mWheelFivthStringAdapter = new WheelStringAdapter(mFivthContentStr);
        mWheelViewFivth.setAdapter(mWheelFivthStringAdapter);
        mWheelViewFivth.setCyclic(true);
        mWheelViewFivth.setLabel("");
        mWheelViewFivth.setCurrentItem(mFivethSelectIndex);
        mWheelViewFivth.setTextSize(textSize);
    }

    /**
     * Moves only the wheel; mFirstSelectIndex changes when a scroll ends.
     */
    public void setFirstCurrent(int currentItem){
        if(mWheelViewFirst!=null){
            mWheelViewFirst.setCurrentItem(currentItem);
        }
    }

    /**
     * Builds the current result and passes it to SelectCallBack. Time mode sends the joined column
     * text with index 0. Single-select mode sends the chosen item's name with its row index. Other
     * types send "" and 0.
     */
    public void addCallBack(){
        int position = 0;
        selectCallBackString = "";
        if (typeSelect==1){
            String s = getStringContent("");//时间特殊处理
            selectCallBackString = s;
        }else if(typeSelect==2){
            position = mFirstSelectIndex;
            selectCallBackString= getPositionIfBig(mFirstContentStr, position);
        }
        if(mCallBack!=null){
            mCallBack.callback(selectCallBackString,position);
        }
    }

    /**
     * 按列数拼接选中的时间,列数不是2、3、5时返回传入的默认值
     */
    public String getStringContent(String defaultString) {
        String resultString = defaultString;
        if(colNum == 2){
            // Joins the row texts directly, e.g. "3月" after the year row; three columns add the
            // "日" row.
            resultString = getPositionIfBig(mFirstContentStr, mFirstSelectIndex)+getPositionIfBig(mSecondContentStr, mSecondSelectIndex);
        }else if(colNum == 3){
            resultString = getPositionIfBig(mFirstContentStr, mFirstSelectIndex)+getPositionIfBig(mSecondContentStr, mSecondSelectIndex)+getPositionIfBig(mThirdContentStr, mThirdSelectIndex);
        }else if(colNum == 5){
            String dayString = getPositionIfBig(mFirstContentStr, mFirstSelectIndex) + getPositionIfBig(mSecondContentStr, mSecondSelectIndex) + getPositionIfBig(mThirdContentStr, mThirdSelectIndex);
            // Only hour "0" is widened to "00"; hour 7 stays "7". Minutes are already two digits,
            // so hour 0 and minute 5 give "00:05" after the day text and a space.
            String hourString = getPositionIfBig(mFourthContentStr, mFourthSelectIndex).equals("0") ? getPositionIfBig(mFourthContentStr, mFourthSelectIndex)+"0" : getPositionIfBig(mFourthContentStr, mFourthSelectIndex);
            resultString =  dayString+ " " + hourString+":"+getPositionIfBig(mFivthContentStr, mFivethSelectIndex);
        }
        return resultString;
    }

    /**
     * 展示选择对话框
     */
    public void showSelectDialog() {
        // Computes the result before showing, so the done button and callback reflect the preset
        // selection even if nothing is scrolled.
        addCallBack();
        PopWindowViewHelper.showPopHasAlpha(mActivity,mDialog,mParentRelativeLayout);
    }

    /**
     * 隐藏对话框
     */
    public void disSelectDialog() {
        PopWindowViewHelper.dissmissPopHasAlpha(mActivity,mDialog);
    }

    /**
     * 展示选择对话框
     */
    public void showSelectDialogNoAlpha() {
        addCallBack();
        if (mDialog != null) {
            // Shows at the bottom of the parent without dimming the activity.
            mDialog.showAtLocation(mParentRelativeLayout, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 隐藏对话框
     */
    public void disSelectDialogNoAlpha() {
        ViewUtils.dissmissPopWindow(mDialog);
    }


    /**
     * 设置选中时间 
     * @param selectTime 传过来要选择的时间
     * @param colNum 列数
     * @param type 类型
     */
    public void setTime(String selectTime, int colNum,int type) {
        typeSelect = type;
        mStartTime = selectTime;
        this.colNum = colNum;
        updateDialog();
    }

    /**
     * 设置选中单个元素的数据
     */
    public void setSingleSelectStrings(List<SingleSelectInfo> strings) {
        this.mSingleSelectData = strings;
    }

    public List<SingleSelectInfo> getSingleSelectData(){
        return this.mSingleSelectData;
    }



    /**
     * Visibility must be set first, then the data for the visible columns.
     */
    private void updateDialog() {
        initView();
        initTypeData();
    }

    /**
     * Also toggles the done button: visible only in wage mode, though the constructor makes it
     * visible at first.
     */
    public void setIsSelectWage(boolean isSelectWage) {
        this.isSelectWage = isSelectWage;
        if(isSelectWage){
           mSureTv.setVisibility(View.VISIBLE);
        }else {
            mSureTv.setVisibility(View.GONE);
        }
    }

    public void setCallBack(SelectCallBack callBack) {
        this.mCallBack = callBack;
    }

    public int getSelectIndex(){
        return this.mFirstSelectIndex;
    }
    

    /**
     * With one column and items present, it flags only the item at position first as selected and
     * clears the rest. It then rebuilds, so that item becomes the selected row.
     */
    public void setSingleSelect(int first){
        if(colNum==1&&CollectionUtils.isNotEmpty(mSingleSelectData)){
            for (int i=0;i<mSingleSelectData.size();i++){
                    mSingleSelectData.get(i).setSelected(i==first);
            }
        }
        updateDialog();
    }
    
    /**
     * On year stop in time mode: wage mode rebuilds the month list for that year, and other
     * layouts with more than one column recompute the day count. The result is then sent out.
     */
    OnWheelScrollListener firstScrollListner = new OnWheelScrollListener() {
        @Override
        public void onScrollingFinished(JW_WheelView wheel) {
            mFirstSelectIndex = wheel.getCurrentItem();
            if(typeSelect==1){
                if(isSelectWage){
                    scrollMonthChange();
                }else if(colNum > 1){
                    scrollDayChange();
                }
            }
            Log.d(TAG, "Year---------->>"+getPositionIfBig(mFirstContentStr, mFirstSelectIndex));
            addCallBack();
        }
    };
    OnWheelScrollListener secondScrollListner = new OnWheelScrollListener() {

        @Override
        public void onScrollingFinished(JW_WheelView wheel) {
            mSecondSelectIndex = wheel.getCurrentItem();
            Log.d(TAG, "Month---------->>"+getPositionIfBig(mSecondContentStr, mSecondSelectIndex));

            // A new month can change the number of days, so the day column is rebuilt outside wage
            // mode.
            if(!isSelectWage){
                scrollDayChange();
            }
            addCallBack();

        }
    };
    /**
     * Day, hour and minute only affect the result text, so they just record the row and report.
     */
    OnWheelScrollListener thirdScrollListner = new OnWheelScrollListener() {

        @Override
        public void onScrollingFinished(JW_WheelView wheel) {
            mThirdSelectIndex = wheel.getCurrentItem();
            addCallBack();
        }
    };
    OnWheelScrollListener fourthScrollListner = new OnWheelScrollListener() {

        @Override
        public void onScrollingFinished(JW_WheelView wheel) {
            mFourthSelectIndex = wheel.getCurrentItem();

            addCallBack();
        }
    };
    OnWheelScrollListener fivethScrollListner = new OnWheelScrollListener() {

        @Override
        public void onScrollingFinished(JW_WheelView wheel) {
            mFivethSelectIndex = wheel.getCurrentItem();

            addCallBack();
        }
    };

    public onSureClickListener getOnSureClickListener() {
        return onSureClickListener;
    }

    public void setOnSureClickListener(onSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    private onSureClickListener onSureClickListener;

    public interface SelectCallBack {
        public void callback(String callBackContent,int selectIndex);
        public void dismissCallBack();
    }

    public interface onSureClickListener{
        public void onSureClick(String callBackContent,int selectIndex);
    }

    /**
     * 自定义起始年,截至年
     * year为大于0时生效
     */
    public void setStartEndYearYear(int startYear,int endYear){
        if(startYear>0){
            this.mDefaultStartYear = startYear;
        }
        if(endYear>0){
            this.mDefaultEndYear = endYear;
        }
    }

}
