/*
 * Helpers for list cards. One inflates a label/value row and appends it to the caller's
 * LinearLayout. The other turns the attachments and links a MyFlow carries into an ordered array
 * of status icon resource ids.
 */
package com.jw.iworker.help;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.ArrayList;
import java.util.List;

public class MobileCardListHelp {


    /**
     * Each call adds a new row at the end of linearLayout, so calling it twice with the same name
     * adds two rows; the row is set to full width and wrap-content height before it is attached.
     */
    public static void getMobileLinLayout(Context context,String name,String value,LinearLayout linearLayout){
        View view = View.inflate(context, R.layout.i_mobile_list_linlayout, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LogTextView line_mobile_name_tv = (LogTextView) view.findViewById(R.id.line_mobile_name_tv);
        LogTextView line_mobile_value_tv = (LogTextView) view.findViewById(R.id.line_mobile_value_tv);
        line_mobile_name_tv.setText(name);
        line_mobile_value_tv.setText(value);
        linearLayout.addView(view);
    }

    //判断图标是否显示
    public static int[] getImageRes(MyFlow workFlow) {
        // Icons are added in a fixed order (customer, attachment, picture, project, linked task),
        // so the array keeps that order for whatever subset applies.
        List<Integer> images = new ArrayList<>();
        if (workFlow.getCustomer() != null) {
            images.add(R.mipmap.icon_jw_status_customer);
        }
        if (workFlow.getFiles() != null && workFlow.getFiles().size() > 0) {
            images.add(R.mipmap.icon_jw_status_attachment);
        }
        if ((workFlow.getPictures() != null && workFlow.getPictures().size() > 0)) {
            if (workFlow.getPictures().size() == 1) {
                images.add(R.mipmap.icon_jw_status_picture);
            } else {
                images.add(R.mipmap.icon_jw_status_multi_picture);
            }
        }
        if (workFlow.getProject() != null) {
            images.add(R.mipmap.icon_jw_status_project);
        }
        if (workFlow.getLinked_task() != 0) {
            images.add(R.mipmap.icon_jw_task_flow_interrelat);
        }
        int[] imageRes = new int[images.size()];
        for (int i = 0; i < images.size(); i++) {
            imageRes[i] = images.get(i);
        }
        return imageRes;
    }
}
