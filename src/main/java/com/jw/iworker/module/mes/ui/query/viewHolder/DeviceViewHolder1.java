/*
 * Binds one device row: name, number, maximum and current report quantities, start and end times,
 * and a selection check box that writes back to the model. Tapping a row opens a dialog, and a
 * whole number typed there replaces that model's report quantity. The dialog does not redraw the
 * row, so the shown quantity changes only when the row is bound again.
 */
package com.jw.iworker.module.mes.ui.query.viewHolder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.R;
import com.jw.iworker.commons.viewHolder.ListBaseViewHolder;
import com.jw.iworker.module.mes.ui.query.module.MesDeviceModel;
import com.jw.iworker.util.DateUtils;

import java.util.List;
import java.util.regex.Pattern;

public class DeviceViewHolder1 extends ListBaseViewHolder<MesDeviceModel> {
    private MaterialDialog numberDialog;
    private MaterialDialog materialDialog;
    public DeviceViewHolder1(Context context,View itemView, List<MesDeviceModel> listData) {
        super(context, itemView, listData);
    }

    @Override
    protected void onItemClick(View itemView, int position) {
final MesDeviceModel mDeviceModel = mListData.get(position);
        // The model at the tapped position is captured here, and the confirm button writes to that
        // same object.
        AlertDialog.Builder  builder=new AlertDialog.Builder(mContext);
        builder.setTitle("请输入该单据的汇报数量");            //设置对话框标题

       View  view= LayoutInflater.from(mContext).inflate(R.layout.mes_device_dialog_layout,null);//窗体
        builder.setView(view);
//获取输入框
        final TextView device_now_report= (TextView) view.findViewById(R.id.mes_device_now_report);

        builder.setPositiveButton("确定",new DialogInterface.OnClickListener(){//设置确定按钮

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String nums=device_now_report.getText().toString();

                // Only strings of one or more ASCII digits pass. "12" becomes 12.0, while "",
                // "1.5" or "-3" show the toast and leave the quantity unchanged.
                Pattern pattern = Pattern.compile("[0-9]+");

                if(pattern.matcher(nums).matches()==true){
                    // The digits are parsed as a float and widened to double, so "100" is stored
                    // as 100.0.
                    double num = Float.parseFloat(nums);
                    mDeviceModel.setReport_qty(num);
                }else {
                    Toast.makeText(mContext, "请输入数字！", Toast.LENGTH_SHORT).show();

                }

            }
        });
        builder.setNegativeButton("算了",new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(mContext, "告辞！", Toast.LENGTH_SHORT).show();
            }
        });
        builder.show();

    }

    @Override
    protected void onBindViewHolder(int position) {
        final MesDeviceModel member = mListData.get(position);
        final CheckBox ckIsSelected = (CheckBox) this.itemView.findViewById(R.id.item_device_list_is_selected_ck);
        TextView deviceName = (TextView) this.itemView.findViewById(R.id.tv_device_name);
        TextView deviceNumber = (TextView) this.itemView.findViewById(R.id.tv_device_number);
        TextView startTime = (TextView) this.itemView.findViewById(R.id.tv_device_start_time);
        TextView endTime = (TextView) this.itemView.findViewById(R.id.tv_device_end_time);
        TextView nowQty= (TextView) this.itemView.findViewById(R.id.tv_device_nowqty);
        TextView subQty= (TextView) this.itemView.findViewById(R.id.tv_device_subqty);
        deviceName.setText(member.getDevice_name());
        deviceNumber.setText(member.getDevice_number());
        subQty.setText(String.valueOf(member.getMax_report_qty()));
        // The stored times are multiplied by 1000L, so the product is a long. This treats them as
        // seconds: 60 is passed on as 60000 milliseconds.
        startTime.setText(DateUtils.format(member.getAct_start_time() * 1000L, "yyyy-MM-dd HH:mm:ss"));
        endTime.setText(DateUtils.format(member.getAct_end_time() * 1000L, "yyyy-MM-dd HH:mm:ss"));
        nowQty.setText(String.valueOf(member.getReport_qty()));
        ckIsSelected.setChecked(member.isChecked());
        // A new listener is set on every bind and replaces the one from the row's earlier item, so
        // the check state goes to the model now shown.
        ckIsSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                member.setChecked(ckIsSelected.isChecked());
            }
        });
        resetClickCallback();
    }
}
