/*
 * Shows a horizontal strip of day cells, each labelled with a weekday and a month.day pair,
 * centred on a base Calendar, and lets the user tap one day to select it. The adapter maps each
 * position to the base date plus (position - itemcount / 2) days. It caches each computed Calendar
 * per position in a map that is cleared whenever the base date or the range changes. The selected
 * position lives in the adapter, and the outer view reads it back through that map to answer
 * getSelectCalendar and to notify an OnSelectDateListener.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierTableView;
import com.jw.iworker.util.DateUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class SelectDateRecyclerView extends RecyclerView {
    private Context context;
    /**
     * Number of adapter positions; the middle position itemcount / 2 shows the base date,
     * positions below it past days and positions above it future days.
     */
    private int itemcount;
    /**
     * Pixel width of one day cell, about a seventh of the screen; every ViewHolder reads it when
     * built.
     */
    private int width;
    private HrAdapter adapter;
    /**
     * Read only by the layout manager that setLayoutManager(null) installs; while false, that
     * manager refuses horizontal scrolling.
     */
    private boolean canScroll = false;
    /**
     * Base date shown at position itemcount / 2; setDateFromDouble changes this object in place.
     */
    private Calendar calendar;
    private Calendar selectCalendar;


    public SelectDateRecyclerView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public SelectDateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public SelectDateRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        itemcount = 99999;//初始化adapter的最大值
        LinearLayoutManager manager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        };
        if(calendar == null){
            calendar = Calendar.getInstance();
        }
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        this.setLayoutManager(manager);
        // HrAdapter's field initializers read itemcount here, so select starts at 99999 / 2 =
        // 49999, the base date.
        adapter = new HrAdapter();
        setAdapter(adapter);
        // Scrolling to 49996 puts the selected position 49999 fourth from the left, the middle of
        // the seven cells that fill the screen.
        this.scrollToPosition(itemcount /2-3);//滚动到自定义的位置
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
//返回当前系统的显示尺寸(像素为单位)
        width = wm.getDefaultDisplay().getWidth();
        // For a 1080-pixel display this gives 1080 / 7 + 1 = 155, and seven cells (1085 px) still
        // cover the full width after the integer division.
        width = width / 7 +1;

    }
    public Calendar getSelectCalendar(){
        // Returns null if the selected position has not been bound since the map was last cleared,
        // because only onBindViewHolder fills the map.
        selectCalendar = adapter.getMap().get(adapter.getSelect());
        return selectCalendar;
    }
    public void setMaxDateRange(int day_num){
        // An odd count keeps one centre: for day_num 30 the count is 61, positions 0 to 60 span 30
        // days before to 30 days after the base date, the centre 30 is selected and the scroll
        // target is 27.
        itemcount = day_num * 2 + 1;
        adapter.setSelect(itemcount / 2);//设置当前状态为选择
        this.scrollToPosition(itemcount /2-3);//滚动到当前的位置
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // Only a null argument is replaced, with a horizontal manager whose scrolling follows
        // canScroll; any other manager, including the one from init, is used as given.
        if (layout == null) {
            LinearLayoutManager manager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollHorizontally() {//控制左右滑动
                    return canScroll;
                }
            };
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            super.setLayoutManager(manager);
        } else {
            super.setLayoutManager(layout);
        }
    }
    public Calendar getCalendar(){
        return calendar;
    }

    /**
     * 用小键盘选择日期时，刷新本控件日期
     * @param calendar
     */
    public void setDateFromCalendar(Calendar calendar) {
        this.calendar = calendar;
        // Clearing the cache makes every position recompute its date from the new base; the
        // selected index is left unchanged.
        adapter.getMap().clear();
        adapter.notifyDataSetChanged();
    }

    public void setDateFromDouble(double date) {
        // Unlike setDateFromCalendar, this changes the existing base Calendar, so a reference
        // obtained from getCalendar sees the new date too.
        calendar.setTime(DateUtils.truncate(date, 1));
        adapter.getMap().clear();
        adapter.notifyDataSetChanged();
    }

    public int dip2px( float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 20 dp at density 2.75 gives 55.5,
        // truncated to 55.
        return (int) (dpValue * scale + 0.5f);
    }

    public class HrAdapter extends RecyclerView.Adapter<HrAdapter.ViewHolder> {

        /**
         * Entries persist until cleared, so a rebind reuses the stored date instead of recomputing
         * it.
         */
        private Map<Integer,Calendar> map = new HashMap<>();//创建集合，每个Item有唯一的标识
        private int select = itemcount /2;
        private int last = itemcount /2;




        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
            map.clear();//清空map集合，需要重新设置
            notifyDataSetChanged();
            last = select;
        }

        public Map<Integer, Calendar> getMap() {
            return map;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from(context).inflate(R.layout.select_date_recyclerview_item, parent, false);
            ViewHolder holder = new ViewHolder(convertView);
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            Calendar cal = null;
            if(map.get(position) != null){
                cal = map.get(position);
            }else{
                cal = Calendar.getInstance();
                cal.setTime(getCalendar().getTime());
                // With 99999 items, position 50001 becomes the base date plus 2 days; Calendar.add
                // carries over month and year boundaries.
                cal.add(Calendar.DAY_OF_YEAR, position - itemcount / 2);
                map.put(position,cal);
            }
            String month ;
            String day;
            int month_num = cal.get(Calendar.MONTH)+1;
            int day_num = cal.get(Calendar.DAY_OF_MONTH);
            month = CashierTableView.genrateRowNo(month_num);
            day = CashierTableView.genrateRowNo(day_num);
            int week = cal.get(Calendar.DAY_OF_WEEK) - 1;//获取是星期几，数组排序是1至7对应，日期对应是0至6
            // Calendar numbers Sunday 1 to Saturday 7, so subtracting one makes Sunday 0; mapping
            // it to 7 gives 1 for Monday through 7 for Sunday, the range getDayOfWeek handles.
            week = week == 0 ? 7 : week;
            String MM_DD = month + "." + day;
            holder.textView.setText(getDayOfWeek(week));
            holder.textView_date.setText(MM_DD);

            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebinding every cell moves the highlight; the listener then reads the
                    // clicked position's calendar, which binding has already cached.
                    select = position;
                    notifyDataSetChanged();//刷新适配器，会重新执行onBindViewHolder 方法
                    last = position;
                    if(selectDateListener != null){
                        String year_num = "" + getSelectCalendar().get(Calendar.YEAR);
                        // Month is reported 1-based, as Calendar.MONTH counts from 0.
                        String month = "" + (getSelectCalendar().get(Calendar.MONTH) + 1);
                        String day = "" + getSelectCalendar().get(Calendar.DAY_OF_MONTH);
                        selectDateListener.onSelect(year_num,month,day,getSelectCalendar());
                    }
                }
            });
            // Both branches set background and text colour because recycled holders would
            // otherwise keep an earlier cell's highlight.
            if (select == position) {//判断当前position 是否处于被选择的状态，满足，则设置圈
                holder.textView_date.setBackgroundResource(R.drawable.select_date_recyclerview_oval_shape);
                holder.textView_date.setTextColor(getResources().getColor(R.color.white));
            } else {//其它状态，把背景和文字色设置正常
                holder.textView_date.setBackgroundColor(getResources().getColor(R.color.white));
                holder.textView_date.setTextColor(getResources().getColor(R.color.black));
            }
        }

        @Override
        public int getItemCount() {
            return itemcount;//这里顶一个Item的最大值，相当于无限循环的效果，其实不是无限循环
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView textView;
            TextView textView_date;
            LinearLayout dateLinearL;

            public ViewHolder(View v) {
                super(v);
                textView = (TextView) v.findViewById(R.id.text_week);
                // The week label gets the cell width by 20 dp and the date block the same width by
                // 48 dp.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width,dip2px(20));
                textView.setLayoutParams(param);
                dateLinearL = (LinearLayout) v.findViewById(R.id.date_ll);
                LinearLayout.LayoutParams linearlayoutParams = new LinearLayout.LayoutParams(width,dip2px(48));
                dateLinearL.setLayoutParams(linearlayoutParams);
                textView_date = (TextView) v.findViewById(R.id.text_date);
            }
        }
        private String getDayOfWeek(int i){
            switch (i){
                case 1:
                    return "一";
                case 2:
                    return "二";
                case 3:
                    return "三";
                case 4:
                    return "四";
                case 5:
                    return "五";
                case 6:
                    return "六";
                case 7:
                    return "日";
            }
            // Unreached from onBindViewHolder, whose week value is always 1 to 7.
            return null;
        }
    }
    private OnSelectDateListener selectDateListener;

    public void setOnSelectDateListener(OnSelectDateListener selectDateListener) {
        this.selectDateListener = selectDateListener;
        // Reports the current selection at once, so the caller gets a starting value without a
        // tap.
        if(selectDateListener != null){
            String year_num = "";
            String month = "";
            String day = "";
            Calendar cal;
            if(getSelectCalendar() != null){
                cal = getSelectCalendar();
                year_num = "" + cal.get(Calendar.YEAR);
                month = "" + (cal.get(Calendar.MONTH) + 1);
                day = "" + cal.get(Calendar.DAY_OF_MONTH);
            }else{
                // When the selected position has not been bound yet, the base calendar is reported
                // instead.
                cal = calendar;
                year_num = "" + cal.get(Calendar.YEAR);
                month = "" + (cal.get(Calendar.MONTH) + 1);
                day = "" + cal.get(Calendar.DAY_OF_MONTH);
            }

            selectDateListener.onSelect(year_num,month,day,cal);
        }
    }

    public interface OnSelectDateListener{
        void onSelect(String year,String month,String day,Calendar calendar);
    }
}
