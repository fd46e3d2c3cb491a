/*
 * Draws the pop-up box for the chosen point of a MyLineChartView: a triangle pointing at the point
 * and a nine-patch box holding formatted figures. The view calls the public drawChoosePoint with
 * the data item at the chosen index. The renderer then reads that point's pixel position from the
 * view's getDrawPoints list at the same index, and reads the measured width from getmWidth. The
 * data list and the points list must therefore be in step, and the view measured, before drawing.
 * Both supported data types feed one shared three-value layout.
 */
package com.jw.iworker.module.erpSystem.dashBoard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpSalesCurveInfo;
import com.jw.iworker.module.member.model.dashboard.MemberConsumptionCurveModel;
import com.jw.iworker.util.ViewUtils;

/**
 * Keeps no drawing state between calls; each call builds its own Path, Paints and Rect from the
 * view's current points.
 */
public class LineChartRenderer {
    private MyLineChartView view;
    private Context context;

    public LineChartRenderer(Context context, MyLineChartView view) {
        this.view = view;
        this.context = context;
    }

    /**
     * Chooses by the runtime type of data; any other type, including null, draws nothing. Both
     * branches pass actual sale, sale count and average price to the shared layout method.
     */
    public void drawChoosePoint(Canvas canvas, Object data, int choosePosition) {
        if (data instanceof ErpSalesCurveInfo) {
            drawChoosePointErpSalesCurveInfo(canvas, (ErpSalesCurveInfo) data, choosePosition);
        }else if(data instanceof MemberConsumptionCurveModel){
            MemberConsumptionCurveModel models = (MemberConsumptionCurveModel) data;
            drawChoosePoint(canvas,choosePosition,models.getActual_sale(),models.getSale_count(),models.getPrice_avg());
        }
    }

    private void drawChoosePointErpSalesCurveInfo(Canvas canvas, ErpSalesCurveInfo data, int choosePosition) {
        drawChoosePoint(canvas,choosePosition,data.getActual_sale(),data.getSale_count(),data.getPrice_avg());
    }

    /**
     * Lays out a box with two rows and two columns. The left column shows money over its label and
     * number over its label; the right column shows money_one in the second row. choosePosition
     * must be a valid index into view.getDrawPoints(), or ArrayList.get throws.
     */
    private void drawChoosePoint(Canvas canvas,int choosePosition,double money,long number,double money_one){
        PointValue pointValue = (PointValue) view.getDrawPoints().get(choosePosition);
        float pointX = pointValue.getXSize();
        float pointY = pointValue.getYSize();
        Path path = new Path();
        // The two amounts go through ErpNumberHelper.amountFormatParse, while the count is printed
        // as a plain long.
        String actual_sale_str = ErpNumberHelper.amountFormatParse(money);
        String sale_count_str = number + "";
        String price_avg = ErpNumberHelper.amountFormatParse(money_one);

        int textTitleSize = dp2px(16);
        int textContentSize = dp2px(14);

        int marginPoint = dp2px(10);
        int padding = dp2px(8);
        int paddingBananasLine = dp2px(2);
        int paddingTopLine = dp2px(5);
        int paddingXLine = 0;
        int paddingXLine2 = 0;
        // Only the average-price string sizes the second column; the left column is a fixed four
        // title heights wide, whatever its strings are.
        int length = price_avg.length();
        paddingXLine = textTitleSize * 4;
        // the second column is at least three characters wide
        paddingXLine2 = Math.max(length, 3) * textTitleSize;

        // Example with textTitleSize 48 px, marginPoint 30 px and price_avg "1,234.50" (8 chars):
        // paddingXLine 192, paddingXLine2 384, width 192+384+30 = 606, height 48*4+30 = 222.
        float width = paddingXLine + paddingXLine2 + marginPoint;
        float height = textTitleSize * 4 + marginPoint;

        float lineSize = dp2px(8);
        float lineWidth = dp2px(6);

        int currentY = 0;
        int currentX = 0;

        // The box goes above the point only when pointY leaves room for the gap, the triangle and
        // the box height; otherwise it goes below.
        if (pointY > marginPoint + lineSize + height) {
            // The triangle's apex sits marginPoint above the point, and its base, 2*lineWidth
            // wide, is lineSize higher; the box bottom meets that base. With the numbers above and
            // lineSize 24, the box goes above only when pointY exceeds 30+24+222 = 276.
            path.moveTo(pointX, pointY - marginPoint);
            path.lineTo(pointX - lineWidth, pointY - marginPoint - lineSize);
            path.lineTo(pointX + lineWidth, pointY - marginPoint - lineSize);
            path.close();
            currentY = (int) (pointY - marginPoint - lineSize - height);
            currentX = (int) (pointX - width / 2);
        } else {
            // Mirror case below the point: apex marginPoint under it, and the box top flush with
            // the triangle base.
            path.moveTo(pointX, pointY + marginPoint);
            path.lineTo(pointX - lineWidth, pointY + marginPoint + lineSize);
            path.lineTo(pointX + lineWidth, pointY + marginPoint + lineSize);
            path.close();
            currentY = (int) (pointY + marginPoint + lineSize);
            currentX = (int) (pointX - width / 2);
        }

        // Clamping moves only the box; the triangle stays at pointX, so near an edge it points at
        // an off-centre spot on the box.
        if (pointX - width / 2 < 0) {
            currentX = 0;
        } else if (pointX + width / 2 > view.getmWidth()) {
            currentX = (int) (view.getmWidth() - width);
        }
        // Adding 0.5 before the int cast rounds the float width and height to the nearest pixel.
        Rect dst = new Rect(currentX, currentY, (int) (width + 0.5) + currentX, (int) (height + 0.5) + currentY);
        // setBounds must come before draw, since the nine-patch paints into its current bounds.
        NinePatchDrawable nd1 = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.erp_line_chart_9bg);
        nd1.setBounds(dst);
        nd1.draw(canvas);
        int centerY = dst.centerY();
        int marginTextSize = textTitleSize / 2;
        // startYLine lies half a title height plus paddingTopLine below the box centre. Row one's
        // value is drawn title+content+2dp above it and its label title+2dp above it. Row two's
        // value is 2dp below it, with its label one title height lower.
        int startYLine = centerY + marginTextSize + paddingTopLine;
        Paint textPaint = getPointPaint(Color.parseColor("#444444"));
        textPaint.setTextSize(textTitleSize);
        Paint titlePaint = getPointPaint(Color.parseColor("#999999"));
        titlePaint.setTextSize(textContentSize);
        
        canvas.drawText(actual_sale_str, currentX + padding, startYLine - textTitleSize - textContentSize - paddingBananasLine, textPaint);
        canvas.drawText("销售额", currentX + padding, startYLine - textTitleSize - paddingBananasLine, titlePaint);
        canvas.drawText(sale_count_str, currentX + padding, startYLine + paddingBananasLine, textPaint);
        canvas.drawText("成交单数", currentX + padding, startYLine + textTitleSize + paddingBananasLine, titlePaint);
        // The right column starts paddingXLine past the left padding, matching the fixed width
        // given to the left column.
        canvas.drawText(price_avg, currentX + padding + paddingXLine, startYLine + paddingBananasLine, textPaint);
        canvas.drawText("客单价", currentX + padding+ paddingXLine, startYLine + textTitleSize + paddingBananasLine, titlePaint);
        // Drawn after the box so the triangle paints over the box where the two touch.
        canvas.drawPath(path, getPointPaint(Color.WHITE));
    }
    private void drawChoosePointMemberConsumptionCurveModel(Canvas canvas,MemberConsumptionCurveModel data, int choosePosition) {
        PointValue pointValue = (PointValue) view.getDrawPoints().get(choosePosition);
        float pointX = pointValue.getXSize();
        float pointY = pointValue.getYSize();
        Path path = new Path();
        String actual_sale_str = data.getActual_sale() + "";

        int textTitleSize = dp2px(16);
        int textContentSize = dp2px(14);

        int marginPoint = dp2px(10);
        int paddingBananasLine = dp2px(2);
        int paddingTopLine = dp2px(5);

        float width = Math.max(actual_sale_str.length(), 3) * textTitleSize + marginPoint;
        float height = textTitleSize * 2 + marginPoint;

        float lineSize = dp2px(8);
        float lineWidth = dp2px(6);

        int currentY = 0;
        int currentX = 0;

        if (pointY > marginPoint + lineSize + height) {
            path.moveTo(pointX, pointY - marginPoint);
            path.lineTo(pointX - lineWidth, pointY - marginPoint - lineSize);
            path.lineTo(pointX + lineWidth, pointY - marginPoint - lineSize);
            path.close();
            currentY = (int) (pointY - marginPoint - lineSize - height);
            currentX = (int) (pointX - width / 2);
        } else {
            path.moveTo(pointX, pointY + marginPoint);
            path.lineTo(pointX - lineWidth, pointY + marginPoint + lineSize);
            path.lineTo(pointX + lineWidth, pointY + marginPoint + lineSize);
            path.close();
            currentY = (int) (pointY + marginPoint + lineSize);
            currentX = (int) (pointX - width / 2);
        }

        if (pointX - width / 2 < 0) {
            currentX = 0;
        } else if (pointX + width / 2 > view.getmWidth()) {
            currentX = (int) (view.getmWidth() - width);
        }
        Rect dst = new Rect(currentX, currentY, (int) (width + 0.5) + currentX, (int) (height + 0.5) + currentY);
        NinePatchDrawable nd1 = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.erp_line_chart_9bg);
        nd1.setBounds(dst);
        nd1.draw(canvas);
        int centerX = dst.centerX();
        int centerY = dst.centerY();
        int marginTextSize = textTitleSize / 2;
        int startXLine = centerX;
        int startYLine = centerY + marginTextSize + paddingTopLine;
        Paint textPaint = getPointPaint(Color.parseColor("#444444"));
        textPaint.setTextSize(textTitleSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint titlePaint = getPointPaint(Color.parseColor("#999999"));
        titlePaint.setTextSize(textContentSize);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        
        canvas.drawText(actual_sale_str, startXLine, startYLine - textTitleSize - paddingBananasLine, textPaint);
        canvas.drawText("销售额", startXLine, startYLine - paddingBananasLine, titlePaint);
        canvas.drawPath(path, getPointPaint(Color.WHITE));
    }

    /**
     * All sizes in this class pass through here, so layout arithmetic above is in pixels.
     */
    private int dp2px(float dpValue) {
        return ViewUtils.dip2px(dpValue);
    }

    /**
     * 绘制点的paint
     *
     * @param color
     * @return
     */
    private Paint getPointPaint(int color) {
        // A new filled, anti-aliased Paint each call, so callers can change text size or alignment
        // without affecting other draws.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        return paint;
    }
}
