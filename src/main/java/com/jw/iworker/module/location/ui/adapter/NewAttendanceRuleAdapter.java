/*
 * Lists attendance rule rows in a RecyclerView, each showing a shift name, a shift time and a
 * result text, styled by the row's attendState string. onBindViewHolder calls one helper for the
 * background, one for the colours and one for each text, and every helper writes its views in all
 * branches, so a recycled holder is fully overwritten. setAttendDatas replaces the data,
 * recomputes lastStateIndex and then refreshes the whole list. getLastStateIndex returns the index
 * it computed.
 */
package com.jw.iworker.module.location.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.module.location.model.AttendData;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NewAttendanceRuleAdapter extends RecyclerView.Adapter<NewAttendanceRuleAdapter.ViewHolder> {

    private List<AttendData> attendDatas = new ArrayList<>();
    private Context context;
    /**
     * The index of the last row whose state is not "-1". It is 0 when the list is empty or every
     * row is "-1", so a value of 0 alone cannot tell the first row apart from no such row.
     */
    private int lastStateIndex;

    public NewAttendanceRuleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_attendance_rule_adapter_item_layout, parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null entry returns early, so its holder keeps the previous row's colours and texts.
        AttendData attendData = attendDatas.get(position);
        if (attendData == null) {
            return;
        }
        // 设置整个item背景颜色
        setBachgroundColor(holder, attendData);
        // 设置字体颜色
        setTextColor(holder, attendData);
        // 设置规则名称
        setRultName(holder, attendData);
        // 设置规则时间
        setRultTime(holder, attendData);
        // 设置打卡结果
        setRuleResult(holder, attendData);
    }

    /**
     * 设置整个item背景颜色
     * 
     * @param holder
     * @param attendData
     */
    private void setBachgroundColor(ViewHolder holder, AttendData attendData) {
        String attendState = attendData.getAttendState();
        // Rows in state "-1" get the shaded background and every other state gets white. Calling
        // equals on the literal also handles a null state without an exception.
        if ("-1".equals(attendState)) {
            holder.ruleLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));
        } else {
            holder.ruleLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * 设置字体颜色
     * 
     * @param viewHolder
     * @param attendData
     */
    private void setTextColor(ViewHolder viewHolder, AttendData attendData) {
        String attendState = attendData.getAttendState();
        // States "1" and "2" to "4" share the title and time colours but each gets its own result
        // colour. "-1" and any unlisted or null state share one muted scheme.
        if ("-1".equals(attendState)) {
            viewHolder.ruleTitleText.setTextColor(Color.parseColor("#999999"));
            viewHolder.ruleTimeText.setTextColor(Color.parseColor("#999999"));
            viewHolder.ruleResultText.setTextColor(Color.parseColor("#cccccc"));
        } else if ("1".equals(attendState)) {
            viewHolder.ruleTitleText.setTextColor(Color.parseColor("#333333"));
            viewHolder.ruleTimeText.setTextColor(Color.parseColor("#666666"));
            viewHolder.ruleResultText.setTextColor(Color.parseColor("#0c8f22"));
        } else if ("2".equals(attendState) || "3".equals(attendState) || "4".equals(attendState)) {
            viewHolder.ruleTitleText.setTextColor(Color.parseColor("#333333"));
            viewHolder.ruleTimeText.setTextColor(Color.parseColor("#666666"));
            viewHolder.ruleResultText.setTextColor(Color.parseColor("#e15025"));
        } else {
            viewHolder.ruleTitleText.setTextColor(Color.parseColor("#999999"));
            viewHolder.ruleTimeText.setTextColor(Color.parseColor("#999999"));
            viewHolder.ruleResultText.setTextColor(Color.parseColor("#cccccc"));
        }
    }

    /**
     * 设置规则名称
     * 
     * @param viewHolder
     * @param attendData
     */
    private void setRultName(ViewHolder viewHolder, AttendData attendData) {
        String ruleName = attendData.getShiftItemTypeName();
        if (StringUtils.isNotBlank(ruleName)) {
            viewHolder.ruleTitleText.setText(ruleName);
            viewHolder.ruleTitleText.setVisibility(View.VISIBLE);
        } else {
            // A blank name keeps placeholder text but is set INVISIBLE rather than GONE, so the
            // view still takes up its space in the row.
            viewHolder.ruleTitleText.setText("缺省");
            viewHolder.ruleTitleText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置规则时间
     * 
     * @param viewHolder
     * @param attendData
     */
    private void setRultTime(ViewHolder viewHolder, AttendData attendData) {
        String ruleTime = attendData.getShiftItemTime();
        if (StringUtils.isNotBlank(ruleTime)) {
            viewHolder.ruleTimeText.setText(ruleTime);
            viewHolder.ruleTimeText.setVisibility(View.VISIBLE);
        } else {
            // The same placeholder-and-INVISIBLE handling as the name is used for a blank time.
            viewHolder.ruleTimeText.setText("缺省");
            viewHolder.ruleTimeText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置打卡结果
     * 
     * @param viewHolder
     * @param attendData
     */
    private void setRuleResult(ViewHolder viewHolder, AttendData attendData) {
        String ruleResult = attendData.getAttendText();
        if (StringUtils.isNotBlank(ruleResult)) {
            viewHolder.ruleResultText.setText(ruleResult);
            viewHolder.ruleResultText.setVisibility(View.VISIBLE);
        } else {
            // A blank result text is handled the same way, keeping the result view's space in the
            // row.
            viewHolder.ruleResultText.setText("缺省");
            viewHolder.ruleResultText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        if (CollectionUtils.isEmpty(attendDatas)) {
            return 0;
        }
        return attendDatas.size();
    }

    public List<AttendData> getAttendDatas() {
        return attendDatas;
    }

    public void setAttendDatas(List<AttendData> attendDatas) {
        if (CollectionUtils.isEmpty(attendDatas)) {
            // Clears in place so attendDatas never becomes null. Otherwise the caller's list
            // object is stored as is.
            this.attendDatas.clear();
        } else {
            this.attendDatas = attendDatas;
        }
        setLastStateIndex();
        notifyDataSetChanged();
    }

    private void setLastStateIndex() {
        if (CollectionUtils.isEmpty(attendDatas)) {
            lastStateIndex = 0;
        } else {
            lastStateIndex = 0;
            int size = attendDatas.size();
            // Scans every row and overwrites on each match, so the highest matching index wins,
            // and null entries are skipped. For example, states [1, 2, -1, -1] give 1, while [-1,
            // -1] leaves 0.
            for (int i = 0; i < size; i++) {
                AttendData attendData = attendDatas.get(i);
                if (attendData != null && !"-1".equals(attendData.getAttendState())) {
                    lastStateIndex = i;
                }
            }
        }
    }

    public int getLastStateIndex() {
        return lastStateIndex;
    }

    /**
     * Holds the row layout and three text views, looked up once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView ruleTitleText;
        TextView ruleTimeText;
        TextView ruleResultText;
        RelativeLayout ruleLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ruleLayout = (RelativeLayout) itemView.findViewById(R.id.rule_layout);
            ruleTitleText = (TextView) itemView.findViewById(R.id.rule_title_text);
            ruleTimeText = (TextView) itemView.findViewById(R.id.rule_time_text);
            ruleResultText = (TextView) itemView.findViewById(R.id.rule_result_text);
        }
    }
}
