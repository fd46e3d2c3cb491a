/*
 * Shows one row per attendance shift entry in a RecyclerView. onCreateViewHolder inflates the item
 * layout, ViewHolder caches its four text views, and onBindViewHolder fills them from the
 * AttendData at that position. The list arrives later through setAttendDatas, which swaps the
 * reference and redraws every row; until then getItemCount reports zero. Each row shows the shift
 * name, the shift time, the result text and a clock time formatted from epoch seconds. The whole
 * row is coloured by the entry's attendance state.
 */
package com.jw.iworker.module.location.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.module.location.model.AttendData;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;

import java.util.List;

public class NewScheduleRuleAdapter extends RecyclerView.Adapter<NewScheduleRuleAdapter.ViewHolder> {

    private Context context;
    /**
     * Stays null until setAttendDatas is called. getItemCount turns null or empty into zero rows,
     * so onBindViewHolder is never asked to read it in that state.
     */
    private List<AttendData> attendDatas;

    public NewScheduleRuleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_schedule_rule_adapter_item_layout, parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry returns early, so a recycled holder keeps whatever text and colours it
        // showed for its previous position.
        AttendData attendData = attendDatas.get(position);
        if (attendData == null) {
            return;
        }

        String ruleName = attendData.getShiftItemTypeName();
        String ruleTime = attendData.getShiftItemTime();
        String resultText = attendData.getAttendText();
        String resultTimeText = attendData.getAttendTime();

        if (StringUtils.isNotBlank(ruleName)) {
            // A name that is not blank gets a full-width colon appended. Blank or null clears the
            // view so recycled text does not linger.
            holder.ruleNameText.setText(ruleName + "：");
        } else {
            holder.ruleNameText.setText("");
        }

        if (StringUtils.isNotBlank(ruleTime)) {
            holder.ruleTimeText.setText(ruleTime);
            holder.ruleTimeText.setVisibility(View.VISIBLE);
        } else {
            // With no rule time, placeholder text is set but the view is made INVISIBLE rather
            // than GONE. It still takes its layout space, which keeps the columns of all rows
            // aligned.
            holder.ruleTimeText.setText("缺省：");
            holder.ruleTimeText.setVisibility(View.INVISIBLE);
        }

        if (StringUtils.isNotBlank(resultText)) {
            holder.ruleResultText.setText(resultText);
        } else {
            holder.ruleResultText.setText("");
        }

        try {
            if (StringUtils.isNotBlank(resultTimeText)) {
                // The attend time is in epoch seconds and is scaled to milliseconds, e.g.
                // "1700000000" becomes 1700000000000 before formatting as HH:mm. Non-numeric text
                // throws, is caught, and shows "-".
                long time = Long.valueOf(resultTimeText) * 1000;
                String timeText = DateUtils.format(time, "HH:mm");
                holder.resultTimeText.setText(timeText);
            } else {
                holder.resultTimeText.setText("-");
            }
        } catch (Exception e) {
            holder.resultTimeText.setText("-");
            e.printStackTrace();
        }

        // The state picks one of four colour schemes. "1" has its own result colour, and "2", "3"
        // and "4" share another. "-1" and any other value, including null, get the same scheme,
        // because null.equals is never evaluated: a null state fails every equals check and falls
        // to the final else.
        String attendState = attendData.getAttendState();

        if ("-1".equals(attendState)) {
            holder.ruleNameText.setTextColor(Color.parseColor("#999999"));
            holder.ruleTimeText.setTextColor(Color.parseColor("#999999"));
            holder.ruleResultText.setTextColor(Color.parseColor("#cccccc"));
            holder.resultTimeText.setTextColor(Color.parseColor("#cccccc"));
        } else if ("1".equals(attendState)) {
            holder.ruleNameText.setTextColor(Color.parseColor("#333333"));
            holder.ruleTimeText.setTextColor(Color.parseColor("#666666"));
            holder.ruleResultText.setTextColor(Color.parseColor("#45bf7b"));
            holder.resultTimeText.setTextColor(Color.parseColor("#666666"));
        } else if ("2".equals(attendState) || "3".equals(attendState) || "4".equals(attendState)) {
            holder.ruleNameText.setTextColor(Color.parseColor("#333333"));
            holder.ruleTimeText.setTextColor(Color.parseColor("#666666"));
            holder.ruleResultText.setTextColor(Color.parseColor("#e15025"));
            holder.resultTimeText.setTextColor(Color.parseColor("#666666"));
        } else {
            holder.ruleNameText.setTextColor(Color.parseColor("#999999"));
            holder.ruleTimeText.setTextColor(Color.parseColor("#999999"));
            holder.ruleResultText.setTextColor(Color.parseColor("#cccccc"));
            holder.resultTimeText.setTextColor(Color.parseColor("#cccccc"));
        }
    }

    @Override
    public int getItemCount() {
        if (CollectionUtils.isEmpty(attendDatas)) {
            return 0;
        }
        return attendDatas.size();
    }


    /**
     * Returns the same list reference that was set, not a copy, so changing it outside needs a
     * notify call to show.
     */
    public List<AttendData> getAttendDatas() {
        return attendDatas;
    }

    /**
     * Stores the caller's list as is, and notifyDataSetChanged rebinds all rows rather than
     * animating individual changes.
     */
    public void setAttendDatas(List<AttendData> attendDatas) {
        this.attendDatas = attendDatas;
        notifyDataSetChanged();
    }

    /**
     * Inner (non-static) holder; each inflated item resolves its four views once here so binding
     * does no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView ruleTimeText;
        TextView ruleNameText;
        TextView ruleResultText;
        TextView resultTimeText;


        public ViewHolder(View itemView) {
            super(itemView);
            ruleTimeText = (TextView) itemView.findViewById(R.id.rule_time_text);
            ruleNameText = (TextView) itemView.findViewById(R.id.rule_name_text);
            ruleResultText = (TextView) itemView.findViewById(R.id.rule_result_text);
            resultTimeText = (TextView) itemView.findViewById(R.id.result_time_text);
        }
    }
}
