/*
 * Routes a tap on a customer-form row to the matching editor and writes the chosen value back into
 * that row. distributeOnClick picks, in a fixed order, one of six editors: a wheel picker built
 * from the field's comma-separated options, a fixed province picker, a city picker fed by the
 * province row's text, CustomerCNKIActivity, a date picker, or EditInformationActivity. The two
 * screens report back through the calling Activity's result under requestCode. The wheel pickers
 * share the static mWheelViewHelper and selectIndexCurrent. Each callback reads these when it
 * fires, so it sees whichever picker was built most recently.
 */
package com.jw.iworker.module.ppc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jw.iworker.R;
import com.jw.iworker.module.ppc.bean.MyCustomerField;
import com.jw.iworker.module.ppc.ui.secondary.CustomerCNKIActivity;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.util.LinkManHelper;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class CreateCustomerOnClickUtils {

    /**
     * Most recently built picker helper. Every show method replaces it, and the select callbacks
     * read it only when they fire, to map a position to a name.
     */
    private static WheelViewHelper mWheelViewHelper;
    /**
     * Last position reported by a picker callback, reused as a fallback and on dismiss. It is
     * reset to 0 when a callback set is created and after a value is committed on dismiss.
     */
    private static int selectIndexCurrent;

    /**
     * context must be an Activity, since the picker helpers and startActivityForResult cast it.
     * Branch order decides precedence: a field with non-blank options or type 6 takes the options
     * picker even if its key is province or city.
     */
    public static void distributeOnClick(Context context, final ContentRelativeLayout current, Map<String, ContentRelativeLayout> itemsMap, MyCustomerField myCustomerField, View rootView, int requestCode) {
        if (StringUtils.isNotBlank(myCustomerField.getOptions()) || (StringUtils.isNotBlank(myCustomerField.getType()) && Integer.valueOf(myCustomerField.getType()) == 6)) {
            showWheelViewAddDefaultInfo(context, myCustomerField.getOptions(), getCallback(current), rootView);
        } else if ("province".equals(myCustomerField.getKey())) {
            // Start from the default entry so an index left over from another picker is not
            // applied to this list.
            selectIndexCurrent = 0;
            showWheelViewAddDefaultInfo(context, "北京市,上海市,天津市,重庆市,河北省,山西省,辽宁省,吉林省,河南省,江苏省,浙江省,安徽省,福建省,江西省,山东省,湖北省,湖南省,广东省,海南省,四川省,贵州省,云南省,陕西省,甘肃省,青海省,黑龙江省,内蒙古自治区,广西壮族自治区,西藏自治区,宁夏回族自治区,新疆维吾尔自治区,台湾省,香港特别行政区,澳门特别行政区", new WheelViewHelper.SelectCallBack() {
                @Override
                public void callback(String result, int position) {
                    try {
                        // Position indexes the list built by showWheelViewAddDefaultInfo, where
                        // index 0 is the default entry, so position 2 yields the second province
                        // token.
                        String string = mWheelViewHelper.getSingleSelectData().get(position).getName();
                        current.setRightTextViewText(string);
                        selectIndexCurrent = position;
                    } catch (Exception e) {
                        // If the position cannot be resolved, fall back to the last good index.
                        String string = mWheelViewHelper.getSingleSelectData().get(selectIndexCurrent).getName();
                        current.setRightTextViewText(string);
                    }
                }

                @Override
                public void dismissCallBack() {
                    try {
                        String string = mWheelViewHelper.getSingleSelectData().get(selectIndexCurrent).getName();
                        // The city row is cleared on every dismiss, because its choices depend on
                        // the province just picked.
                        ContentRelativeLayout contentRelativeLayout = itemsMap.get("city");
                        // Index 0 carrying this literal name is treated as no choice, so the
                        // province row is emptied too.
                        if (string.equals("无") && selectIndexCurrent == 0) {
                            if (contentRelativeLayout != null) {
                                contentRelativeLayout.setRightTextViewText("");
                            }
                            current.setRightTextViewText("");
                        } else {
                            if (contentRelativeLayout != null) {
                                contentRelativeLayout.setRightTextViewText("");
                            }
                            current.setRightTextViewText(string);
                            // After committing, the next picker opens from index 0.
                            selectIndexCurrent = 0;
                        }
                    } catch (Exception e) {
                        // Any failure while resolving the name leaves the province row empty.
                        current.setRightTextViewText("");
                    }
                }
            }, rootView);

        } else if ("city".equals(myCustomerField.getKey())) {
            ContentRelativeLayout contentRelativeLayout = itemsMap.get("province");
            if (contentRelativeLayout != null) {
                // The province row's displayed text is the lookup key into
                // LinkManHelper.PROVINCE_CITYS. A missing key gives null, which showWheelView
                // turns into an empty list. If the province row is absent from itemsMap, the tap
                // does nothing.
                String provinceId = contentRelativeLayout.getText();
                if (StringUtils.isNotBlank(provinceId)) {
                    String citys = LinkManHelper.PROVINCE_CITYS.get(provinceId);
                    showWheelView(context, citys, getCallback(current), rootView);
                } else {
                    ToastUtils.showShort(context.getString(R.string.create_customer_choose_province_first));
                }
            }


        } else if ("customer_name".equals(myCustomerField.getKey())) {
            // The screen gets the row's label and current text. Its result returns to the caller's
            // activity result handler under requestCode.
            Intent intent = new Intent(context, CustomerCNKIActivity.class);
            intent.putExtra(CustomerCNKIActivity.TITLE_NAME, current.getLeftText());
            intent.putExtra(CustomerCNKIActivity.EDIT_NAME, current.getText());
            if (StringUtils.isNotBlank(myCustomerField.getLength())) {
                intent.putExtra("input_text_length", 200);
            }
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else if (StringUtils.isNotBlank(myCustomerField.getType()) && Integer.valueOf(myCustomerField.getType()) == 3) {
            // Type 3 opens the date picker, with 3 passed through as minOrMonth.
            showDateSelect(context, current, 3);
        } else {

            Intent intent = new Intent(context, EditInformationActivity.class);
            intent.putExtra("title", current.getLeftText());
            intent.putExtra("value", current.getText());
            if (StringUtils.isNotBlank(myCustomerField.getLength())) {
                // The field length must parse as an integer; it is forwarded as input_text_length.
                intent.putExtra("input_text_length", Integer.valueOf(myCustomerField.getLength()));
            }
            ((Activity) context).startActivityForResult(intent, requestCode);
        }

    }

    /**
     * Builds a single-select list with SingleSelectInfo.mDefaultInfo at index 0, followed by one
     * entry per comma-separated token, then shows it and returns the helper. StringTokenizer skips
     * empty tokens, so "a,,b" gives three entries: default, a, b. jsonResult must not be null
     * here, unlike in showWheelView.
     */
    public static WheelViewHelper showWheelViewAddDefaultInfo(Context context, String jsonResult, WheelViewHelper.SelectCallBack callBack, View rootView) {
        mWheelViewHelper = new WheelViewHelper((Activity) context, rootView);
        StringTokenizer st = new StringTokenizer(jsonResult, ",");
        List<SingleSelectInfo> singleSelectInfos = new ArrayList<>();
        SingleSelectInfo defaultInfo = SingleSelectInfo.mDefaultInfo;
        singleSelectInfos.add(defaultInfo);
        while (st.hasMoreElements()) {
            String str = st.nextToken();
            SingleSelectInfo singleSelectInfo = new SingleSelectInfo();
            singleSelectInfo.setName(str);
            singleSelectInfos.add(singleSelectInfo);
        }
        mWheelViewHelper.setSingleSelectStrings(singleSelectInfos);
        mWheelViewHelper.setTime("", 1, 2);
        mWheelViewHelper.setCallBack(callBack);
        mWheelViewHelper.showSelectDialog();
        return mWheelViewHelper;
    }

    /**
     * Builds the same kind of list without a default entry, so index 0 is the first token. A null
     * list string gives an empty picker.
     */
    private static void showWheelView(Context context, String jsonResult, WheelViewHelper.SelectCallBack callBack, View rootView) {
        mWheelViewHelper = new WheelViewHelper((Activity) context, rootView);
        if (jsonResult == null) {
            jsonResult = "";
        }
        StringTokenizer st = new StringTokenizer(jsonResult, ",");
        List<SingleSelectInfo> singleSelectInfos = new ArrayList<>();
        while (st.hasMoreElements()) {
            String str = st.nextToken();
            SingleSelectInfo singleSelectInfo = new SingleSelectInfo();
            singleSelectInfo.setName(str);
            singleSelectInfos.add(singleSelectInfo);
        }
        mWheelViewHelper.setSingleSelectStrings(singleSelectInfos);
        mWheelViewHelper.setTime("", 1, 2);
        mWheelViewHelper.setCallBack(callBack);
        mWheelViewHelper.showSelectDialog();
    }

    /**
     * Returns callbacks that write the picked name into current. Creating them resets
     * selectIndexCurrent to 0.
     */
    private static WheelViewHelper.SelectCallBack getCallback(final ContentRelativeLayout current) {
        selectIndexCurrent = 0;
        return new WheelViewHelper.SelectCallBack() {
            @Override
            public void callback(String result, int position) {
                try {
                    // Remember the position so dismiss can commit it; on a bad position the catch
                    // reuses the previous index.
                    String string = mWheelViewHelper.getSingleSelectData().get(position).getName();
                    selectIndexCurrent = position;
                    current.setRightTextViewText(string);
                } catch (Exception e) {
                    String string = mWheelViewHelper.getSingleSelectData().get(selectIndexCurrent).getName();
                    current.setRightTextViewText(string);
                }
            }

            @Override
            public void dismissCallBack() {
                try {
                    String string = mWheelViewHelper.getSingleSelectData().get(selectIndexCurrent).getName();
                    // Only index 0 with this literal name clears the row. Any other entry is
                    // written and the index reset, including index 0 of a list that has no default
                    // entry.
                    if (string.equals("无") && selectIndexCurrent == 0) {
                        current.setRightTextViewText("");
                    } else {
                        current.setRightTextViewText(string);
                        selectIndexCurrent = 0;
                    }
                } catch (Exception e) {
                    current.setRightTextViewText("");
                }
            }
        };
    }

    /**
     * Date picker anchored on the row itself and seeded from the row's current text. The picked
     * result string is written as-is.
     */
    protected static void showDateSelect(Context context, final ContentRelativeLayout current, int minOrMonth) {
        mWheelViewHelper = new WheelViewHelper((Activity) context, current);
        mWheelViewHelper.setCallBack(new WheelViewHelper.SelectCallBack() {
            @Override
            public void callback(String result, int position) {
                current.setRightTextViewText(result);
            }

            // Dismissing without a pick leaves the row's existing text unchanged.
            @Override
            public void dismissCallBack() {

            }
        });
        mWheelViewHelper.disSelectDialog();
        mWheelViewHelper.setTime(current.getText(), minOrMonth, 1);
        mWheelViewHelper.showSelectDialog();

    }
}
