/*
 * Wraps a hellocharts PieChartView and keeps display flags that setPieChartData copies into one
 * reused PieChartData on each render. Callers set flags with the toggle methods, setCenterCircle
 * or setCenterCircleScale, then call a generateData or setCenterText overload, which builds the
 * slices, folds anything past six into the sixth and pushes the data to the chart. The constructor
 * resets the flags and the chart's rotation. setInitView reuses the current slices to run a short
 * data animation.
 */
package com.jw.iworker.module.erpSystem.dashBoard.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.Toast;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.dashBoard.ErpDashBoardConstant;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.PieChartView;

public class ErpPieChartHelps {
    /**
     * Target value that setInitView gives to the first slice.
     */
    public static final float minValue = 1.401e-05F;
    private Context mContext;
    private PieChartView chart;
    /**
     * A single PieChartData reused across calls: setPieChartData overwrites its values and flags
     * each time, and getGenerateData returns those values.
     */
    private PieChartData data;
    /**
     * True by default; only the three-argument constructor can turn off folding slices past the
     * sixth into the sixth.
     */
    private boolean needSixNumber = true;

    /**
     * Inner circle size passed to the chart data; 0.6 unless setCenterCircleScale changes it.
     */
    private float centerCircleScale;

    private boolean hasLabels;

    private boolean hasLabelsOutside;

    private boolean hasCenterCircle;

    private String hasCenterText1 ="";
    private float[] hasCenterNumber1 = null;

    private String hasCenterText2 ="";

    private boolean isExploded;

    private boolean hasLabelForSelected;
    private boolean hasCenterText;

    /**
     * Without a view, the helper draws into a new PieChartView of its own.
     */
    public ErpPieChartHelps(Context context, PieChartView view) {
        centerCircleScale = 0.6F;
        hasLabels = false;
        hasLabelsOutside = false;
        hasCenterCircle = false;
        hasCenterText1 = "";
        hasCenterText2 = "";
        isExploded = false;
        hasLabelForSelected = false;
        hasCenterText = false;
        mContext = context;
        data = new PieChartData();
        if (view == null) {
            chart = new PieChartView(context);
        } else {
            chart = view;
        }
        // Resets rotation to 0 without animation, so callers that want another rotation must set
        // it after building the helper.
        chart.setChartRotation(0, false);

        reset();
    }

    public void setHasCenterText(boolean hasCenterText) {
        this.hasCenterText = hasCenterText;
    }

    public List<SliceValue> getGenerateData() {
        return data.getValues();
    }

    /**
     * Runs the main constructor first, then overrides needSixNumber.
     */
    public ErpPieChartHelps(Context context, PieChartView view, boolean needSixNumber) {
        this(context, view);
        this.needSixNumber = needSixNumber;
    }

    /**
     * Stores the texts and turns the center circle on when text is non-empty; text2 is taken only
     * together with a non-empty text, and an empty text2 keeps the previous value.
     */
    public void setCenterText(String text, String text2) {
        hasCenterText1 = text;
        if (!TextUtils.isEmpty(hasCenterText1)) {
            hasCenterCircle = true;
            if (!TextUtils.isEmpty(text2)) {
                hasCenterText2 = text2;
            }
        }
    }

    /**
     * Builds one slice per number, coloured by its index, and renders it with both center texts.
     */
    public void setCenterText(String text, String text2, float... floats) {
        ArrayList<SliceValue> values = new ArrayList<>();
        if (floats != null && floats.length > 0) {
            for (int i = 0; i < floats.length; i++) {
                values.add(new SliceValue(floats[i], ErpDashBoardConstant.getErpGlobakColor(i)));
            }
        }
        generateData(values, text, text2);
    }

    /**
     * Same as the float version, after casting each value to float.
     */
    public void setCenterText(final String text, final String text2, final double... data) {
        ArrayList<SliceValue> values = new ArrayList<>();
        if (data != null && data.length > 0) {
            for (int i = 0; i < data.length; i++) {
                values.add(new SliceValue((float) data[i], ErpDashBoardConstant.getErpGlobakColor(i)));
            }
        }
        generateData(values, text, text2);
    }

    /**
     * Draws a single ratio: NaN counts as 0, a value of 1 or more gives one full slice, and a
     * value below 1 is split in two, so 0.3 gives slices of 0.3 and 0.7.
     */
    public void setCenterText(final String text, final String text2, final float data) {
        final Float data2 = Float.valueOf(data);
        float round;
        if (data2.isNaN()) {
            round = 0;
        } else {
            round = data;
        }
        ArrayList<SliceValue> values = new ArrayList<>();
        if (round >= 1) {
            values.add(new SliceValue(round, IworkerApplication.getContext().getResources().getColor(R.color.erp_dash_green)));
        } else {
            SliceValue value = new SliceValue(round, Color.parseColor("#4a90e2"));
            SliceValue value2 = new SliceValue(1 - round, Color.parseColor("#fda737"));
            values.add(value);
            values.add(value2);
        }
        generateData(values, text, text2);
    }

    /**
     * Turning the circle off also drops both center texts.
     */
    public void setCenterCircle(boolean centerCircle) {
        hasCenterCircle = centerCircle;
        if (!centerCircle) {
            hasCenterText2 = hasCenterText1 = null;
        }
    }

    /**
     * Enabling selected-only labels turns off the other label modes, enables value selection and
     * sets the fill ratio to 1.0; disabling only updates the flag and value selection.
     */
    public void toggleLabelForSelected(boolean label) {
        hasLabelForSelected = label;
        chart.setValueSelectionEnabled(label);
        if (hasLabelForSelected) {
            hasLabels = false;
            hasLabelsOutside = false;
            if (hasLabelsOutside) {
                chart.setCircleFillRatio(0.7f);
            } else {
                chart.setCircleFillRatio(1.0f);
            }
        }
    }

    /**
     * Enabling labels clears selected-only labels and value selection, and shrinks the circle to
     * 0.7 of the view when outside labels are on, otherwise 1.0; disabling only clears the flag.
     */
    public void toggleLabels(boolean labels) {
        hasLabels = labels;
        if (hasLabels) {
            hasLabelForSelected = false;
            chart.setValueSelectionEnabled(hasLabelForSelected);
            if (hasLabelsOutside) {
                chart.setCircleFillRatio(0.7f);
            } else {
                chart.setCircleFillRatio(1.0f);
            }
        }
    }

    /**
     * Outside labels switch labels on and selection off; the fill ratio follows the flag either
     * way, 0.7 with outside labels and 1.0 without.
     */
    public void toggleLabelsOutside(boolean labelsOutside) {
        hasLabelsOutside = labelsOutside;
        if (hasLabelsOutside) {
            hasLabels = true;
            hasLabelForSelected = false;
            chart.setValueSelectionEnabled(hasLabelForSelected);
        }

        if (hasLabelsOutside) {
            chart.setCircleFillRatio(0.7f);
        } else {
            chart.setCircleFillRatio(1.0f);
        }
    }

    public void explodeChart(boolean explode) {
        isExploded = explode;
    }

    /**
     * Sets all label and circle flags off and the fill ratio to 1.0; centerCircleScale,
     * needSixNumber and hasCenterText are left unchanged.
     */
    public void reset() {
        chart.setCircleFillRatio(1.0f);

        hasLabels = false;
        hasLabelsOutside = false;
        hasCenterCircle = false;
        hasCenterText1 = null;
        hasCenterText2 = null;
        isExploded = false;
        hasLabelForSelected = false;
    }


    /**
     * Renders an empty pie, since null becomes an empty slice list.
     */
    public void generateData() {
        generateData(null);

    }

    /**
     * Center text is applied only when centerText1 is non-empty, and centerText2 only alongside
     * it, in grey; font sizes are read from dimension resources in pixels and converted to sp with
     * the screen's scaled density.
     */
    public void generateData(List<SliceValue> values, String centerText1, String centerText2) {
        PieChartData data = setPieChartData(values);
        if (!TextUtils.isEmpty(centerText1)) {
            if (!TextUtils.isEmpty(centerText1)) {
                data.setCenterText1(centerText1);
                data.setCenterText1FontSize(ChartUtils.px2sp(mContext.getResources().getDisplayMetrics().scaledDensity,
                        (int) mContext.getResources().getDimension(R.dimen.font_size_24sp)));
            }

            if (!TextUtils.isEmpty(centerText2)) {
                data.setCenterText2(centerText2);
                data.setCenterText2Color(Color.parseColor("#979797"));

                data.setCenterText2FontSize(ChartUtils.px2sp(mContext.getResources().getDisplayMetrics().scaledDensity,
                        (int) mContext.getResources().getDimension(R.dimen.pie_chart_text2_size)));
            }
        }

        chart.setPieChartData(data);
    }

    /**
     * Renders without center text, because setPieChartData clears both texts.
     */
    public void generateData(List<SliceValue> values) {
        PieChartData data = setPieChartData(values);

        chart.setPieChartData(data);
    }

    private PieChartData setPieChartData(List<SliceValue> values) {
        if (values == null) {
            values = new ArrayList<SliceValue>();
        }
        // 超过6项时，第6项之后的数值合并到第6项
        if (needSixNumber) {
            // For eight values a to h, the sixth SliceValue object itself becomes f+g+h and the
            // chart gets a six-item subList view a to f, so the caller's sixth slice is changed in
            // place.
            if (values != null && values.size() > 6) {
                SliceValue sliceValue = values.get(5);
                for (int i = 5; i < values.size(); i++) {
                    if (i == 5) {
                        continue;
                    }
                    sliceValue.setValue(sliceValue.getValue() + values.get(i).getValue());
                }

                values = values.subList(0, 6);
            }
        }
        // Flags are copied on every call, so a toggle made after a render takes effect only on the
        // next one.
        this.data.setValues(values);

        this.data.setHasLabels(hasLabels);
        this.data.setHasLabelsOnlyForSelected(hasLabelForSelected);
        this.data.setHasLabelsOutside(hasLabelsOutside);
        this.data.setCenterCircleScale(centerCircleScale);
        this.data.setHasCenterCircle(hasCenterCircle);
        this.data.setSlicesSpacing(0);
        // Center texts are cleared each time; only the three-argument generateData sets them again
        // afterwards.
        this.data.setCenterText1(null);
        this.data.setCenterText2(null);
        return this.data;
    }

    public void setCenterCircleScale(float centerCircleScale) {
        this.centerCircleScale = centerCircleScale;
    }

    /**
     * A null listener is replaced with ValueTouchListener, which shows a toast for the touched
     * slice.
     */
    public void setOnValueTouchListener(PieChartOnValueSelectListener listener) {
        if (listener == null)
            listener = new ValueTouchListener();
        chart.setOnValueTouchListener(listener);
    }

    public class ValueTouchListener implements PieChartOnValueSelectListener {

        @Override
        public void onValueSelected(int arcIndex, SliceValue value) {
            Toast.makeText(mContext, "选择: " + value, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onValueDeselected() {
        }

    }

    /**
     * Animates the current slices toward near-zero targets: the first gets minValue and a fixed
     * colour, the rest get 0; with no slices, a single zero slice targeting minValue is used. The
     * values go through generateData, so the six-slice folding applies before the 500 ms animation
     * starts.
     */
    public void setInitView() {
        List<SliceValue> values = data.getValues();
        SliceValue lastValue = new SliceValue(0f, Color.parseColor("#45BF7B"));
        if (values != null && values.size() > 0) {
            for (int i = 0; i < values.size(); i++) {
                if (i == 0) {
                    SliceValue sliceValue = values.get(i);
                    sliceValue.setTarget(minValue);
                    sliceValue.setColor(Color.parseColor("#45BF7B"));
                } else {
                    values.get(i).setTarget(0f);
                }
            }
        } else {
            values = new ArrayList<>();
            values.add(lastValue);
            lastValue.setTarget(minValue);
        }
        generateData(values);
        chart.startDataAnimation(500);

    }

}
