/*
 * Prints a bill receipt on the PDA printer from an ErpBillPrintModel, running on the task's own
 * thread. run sends the content top to bottom: a bold centered title, header fields chosen by bill
 * type, a product table framed by dashed lines, totals, the optional bottom text, and the optional
 * marketing text and image. It then feeds paper and calls allOutPrint. The callback gets
 * onStartPrint first, then onPrintSuccess, or onPrintFail if any printer call throws
 * PdaPrintException. data and printMoudle must be set before start, because run uses both without
 * null checks.
 */
package com.jw.iworker.module.erpGoodsOrder.pdaPrint.printTask;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.device.pda.exception.PdaPrintException;
import com.jw.iworker.device.pda.moudle.S300PdaPrintModule;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.pdaPrint.PrintTicketMarketSettingActivity;
import com.jw.iworker.module.erpGoodsOrder.pdaPrint.printModel.ErpBillPrintModel;
import com.jw.iworker.module.erpGoodsOrder.pdaPrint.printModel.PrintMarketBean;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ErpBillPrintTask extends BaseTemplatePrintTask<ErpBillPrintModel> {

    @Override
    public void run() {
        try {
            if (mCallback != null) {
                mCallback.onStartPrint();
            }
            // The title block is bold, size 14, density 10, centered in FONT_MAX. The body
            // settings that follow (size 10, line range 15) apply to every later line until the
            // size changes to 12 for the bottom text.
            printMoudle.printNewLine();
            printMoudle.setTextBold(true);
            printMoudle.setTextSize(14);
            printMoudle.setPrintSpeedDensity(10);
            printMoudle.printText(data.getTopTitle() + "\n", S300PdaPrintModule.FONT_POSITION_CENTER, S300PdaPrintModule.FONT_MAX);
            printMoudle.printNewLine();
            printMoudle.setTextBold(true);
            printMoudle.setPrintSpeedDensity(10);
            printMoudle.setTextSize(10);
            printMoudle.setLinerange(15);
            //选择性打印不同业务的单据
            selectivelyPrintForBillType(data.getBillObjectKey(), data);
            printLine();//打印一条线
            // Columns are aligned with spaces. Each item's price row starts with 18 spaces so that
            // price, quantity and amount sit under these headings, so editing either string shifts
            // the table.
            printLeftText("商品              单价        数量        金额 \n");
            printLine();//打印一条线
            List<ErpBillPrintModel.ProductItem> productItems = data.getProductItem();
            // A null or empty product list still prints the column header between its dashed
            // lines, just with no rows.
            if (productItems != null && productItems.size() > 0) {
                for (ErpBillPrintModel.ProductItem productItem : productItems) {
                    // Each item takes two lines: its name, then its price, "x" plus the quantity,
                    // and the line total.
                    printLeftText(productItem.getName() + "\n");
                    printLeftText("                  " + productItem.getPrice() + "      x" + productItem.getQty()
                            + "      " + productItem.getTotal() + "\n");
                }
            }
            printLine();//打印一条线
            printLeftText("总计: " + data.getOrderTotal());
            // Both the discount line and the paid-amount line print only when the discount amount
            // is non-empty.
            if (!TextUtils.isEmpty(data.getDiscountAmount())) {
                printMoudle.printNewLine();
                printMoudle.printText("优惠: " + data.getDiscountAmount());
            }
            if (!TextUtils.isEmpty(data.getDiscountAmount())) {
                printMoudle.printNewLine();
                printMoudle.printText("实收: " + data.getDiscountTotalAmount(), S300PdaPrintModule.FONT_POSITION_LEFT, S300PdaPrintModule.FONT_MAX);
            }
            printMoudle.printNewLine();
            printMoudle.printNewLine();
            printMoudle.setTextSize(12);
            if (!TextUtils.isEmpty(data.getBottomText())) {
                printMoudle.printText(data.getBottomText() + " \n", S300PdaPrintModule.FONT_POSITION_LEFT, S300PdaPrintModule.FONT_MAX);
            }
            //打印营销文字图片
            printMarketContent();
            // Paper is fed and allOutPrint is sent only after all content, so onPrintSuccess fires
            // once the whole receipt has been handed to the module.
            printMoudle.pageForword(20);
            printMoudle.printNewLine();
            printMoudle.allOutPrint();
            if (mCallback != null) {
                mCallback.onPrintSuccess();
            }

        } catch (PdaPrintException e) {
            e.printStackTrace();
            if (mCallback != null) {
                mCallback.onPrintFail(e);
            }
        }
    }

    /**
     * 打印营销内容
     * 包括营销文字与营销图片
     *
     * @throws PdaPrintException
     */
    private void printMarketContent() throws PdaPrintException {
        // Marketing settings are read at print time, so a change on the settings screen applies to
        // the next receipt. Nothing is printed when no settings are stored or the switch is off.
        PrintMarketBean printMarketBean = PrintTicketMarketSettingActivity.getPrintMarketInfo(IworkerApplication.getContext());
        //若营销按钮状态为开，则打印内容与图片
        if (printMarketBean != null && printMarketBean.isStart()) {
            String marketText = printMarketBean.getMarketText();
            String marketImgPath = printMarketBean.getMarketImgPath();
            boolean hasImg = false;
            // The image prints only when the path is non-empty and names an existing regular file.
            if (!TextUtils.isEmpty(marketImgPath) && new File(marketImgPath).isFile() && new File(marketImgPath).exists()) {
                hasImg = true;
            }
            if (!TextUtils.isEmpty(marketText)) {
                printMoudle.printText(marketText + "\n", S300PdaPrintModule.FONT_POSITION_CENTER, S300PdaPrintModule.FONT_MAX);
                printMoudle.printNewLine();
            }
            if (hasImg) {
                try {
                    // Glide's get blocks this thread until the bitmap is decoded and
                    // center-cropped to 150 by 150 pixels. An interruption or load failure is only
                    // logged, so the receipt carries on without the image.
                    Bitmap bmp = Glide.with(IworkerApplication.getContext())
                            .asBitmap()
                            .load(marketImgPath)
                            .centerCrop()
                            .into(150, 150)
                            .get();
                    printMoudle.printImg(bmp, 0, 0, 1);
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
            // Two blank lines close the marketing block even when neither text nor image was
            // printed.
            printMoudle.printNewLine();
            printMoudle.printNewLine();
        }
    }

    /**
     * Draws a dashed separator at density 10, feeds 20 through pageForword, then ends the line. It
     * is used above and below the column header and again after the items.
     */
    private void printLine() throws PdaPrintException {
        printMoudle.setPrintSpeedDensity(10);
        printMoudle.printText("------------------------------------------------------------");
        printMoudle.pageForword(20);
        printMoudle.printText("\n");
    }

    /**
     * Prints nothing when the key is empty or the model is null. Otherwise the order number always
     * comes first, shown as "-" when empty, followed by the fields for a sale, order, customer
     * order or transfer bill. Any other key prints the order number alone. For sale bills the
     * payment status appears only when a payment type is present.
     */
    private void selectivelyPrintForBillType(String billObjectKey, ErpBillPrintModel erpBillPrintModel) throws PdaPrintException {
        if (!TextUtils.isEmpty(billObjectKey) && erpBillPrintModel != null) {
            printLeftText("订单编号: " + (!TextUtils.isEmpty(erpBillPrintModel.getOrderNo()) ? erpBillPrintModel.getOrderNo() : "-") + "\n");
            if (billObjectKey.equals(ErpCommonEnum.BillType.SALE_BILL.getObject_key())) {
                printLeftText("制单时间: " + erpBillPrintModel.getBuildTime() + "\n");
                printLeftText("供货单位: " + erpBillPrintModel.getSupplyCompany() + "\n");
                printLeftText("营业员: " + erpBillPrintModel.getSalerName() + "\n");
                printLeftText("会员: " + erpBillPrintModel.getMemberName() + "\n");
                if (!TextUtils.isEmpty(erpBillPrintModel.getPayTypeName())) {
                    printLeftText("支付方式: " + erpBillPrintModel.getPayTypeName() + "\n");
                    if (!TextUtils.isEmpty(erpBillPrintModel.getPayStatusDesc())) {
                        printLeftText("支付状态: " + erpBillPrintModel.getPayStatusDesc() + "\n");
                    }
                }
            } else if (billObjectKey.equals(ErpCommonEnum.BillType.ORDER_BILL.getObject_key())) {
                printLeftText("单据日期: " + erpBillPrintModel.getBillTime() + "\n");
                printLeftText("交货时间: " + erpBillPrintModel.getDeliveryTime() + "\n");
                printLeftText("订货单位: " + erpBillPrintModel.getOrderCompany() + "\n");
            } else if (billObjectKey.equals(ErpCommonEnum.BillType.CUSTOMER_ORDER_BILL.getObject_key())) {
                printLeftText("单据日期: " + erpBillPrintModel.getBillTime() + "\n");
                printLeftText("业务员: " + erpBillPrintModel.getSalerName() + "\n");
                printLeftText("交货时间: " + erpBillPrintModel.getDeliveryTime() + "\n");
                printLeftText("订货单位: " + erpBillPrintModel.getOrderCompany() + "\n");
                printLeftText("供货单位: " + erpBillPrintModel.getSupplyCompany() + "\n");
            } else if (billObjectKey.equals(ErpCommonEnum.BillType.TRANSFER_BILL.getObject_key())) {
                printLeftText("单据日期: " + erpBillPrintModel.getBillTime() + "\n");
                printLeftText("入库单位: " + erpBillPrintModel.getDeptNameIn() + "\n");
                printLeftText("出库单位: " + erpBillPrintModel.getDeptNameOut() + "\n");
            }
        }
    }

    /**
     * All body text goes out left-aligned in FONT_MIN, unlike the title and the paid amount, which
     * use FONT_MAX.
     */
    private void printLeftText(String text) throws PdaPrintException {
        printMoudle.printText(text, S300PdaPrintModule.FONT_POSITION_LEFT, S300PdaPrintModule.FONT_MIN);

    }

}
