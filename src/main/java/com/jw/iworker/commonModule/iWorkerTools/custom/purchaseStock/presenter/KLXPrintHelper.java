/*
 * Replaces Bluetooth printing with a PDA print module while keeping the parent's interface:
 * initPrint creates the module with text size 10 and no fake bold, isConnect is true exactly while
 * the module exists, and onDestroy releases it. The bitmap and text methods each send their
 * content and then call allOutPrint, returning false instead of throwing when that fails, and the
 * barcode method goes through the bitmap method.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.BarcodeCreater;
import com.jw.iworker.device.pda.PdaManager;
import com.jw.iworker.device.pda.PrintConfig;
import com.jw.iworker.device.pda.base.BasePdaPrintMoudle;
import com.jw.iworker.device.pda.exception.PdaPrintException;
import com.jw.iworker.util.StringUtils;

public class KLXPrintHelper extends BlueToothPrintHelper {

    private BasePdaPrintMoudle pdaPrintMoudle;

    public KLXPrintHelper(Context context) {
        super(context);
    }

    @Override
    public void initPrint() {
        PrintConfig printConfig = new PrintConfig();
        printConfig.textSize = 10;
        printConfig.setFakeBoldText = false;
        pdaPrintMoudle = PdaManager.initPdaPrintModule(context,printConfig);
    }

    @Override
    public boolean isConnect() {
        // No Bluetooth state is used here; the module counts as connected as soon as initPrint has
        // created it.
        return pdaPrintMoudle!=null;
    }

    @Override
    public void onDestroy() {
        if (pdaPrintMoudle != null) {
            try {
                pdaPrintMoudle.destroy();
                // Cleared only after destroy succeeds; if destroy throws, the module is kept and
                // isConnect stays true.
                pdaPrintMoudle = null;
            } catch (PdaPrintException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean printNumberCode(String text) {
        if (StringUtils.isNotBlank(text)) {
            // A 400 by 80 barcode, without the two trailing blank lines the Bluetooth version
            // prints.
            Bitmap printBmp = BarcodeCreater.creatBarcode(context, text,400,80, true,1,5);
            return printBitamp(printBmp);
        }
        return false;
    }

    @Override
    public boolean printBitamp(Bitmap printBmp) {
        if (printBmp != null) {
            try {
                // Prints at the bitmap's own width and height.
                pdaPrintMoudle.printImg(printBmp,printBmp.getWidth(),printBmp.getHeight());
                pdaPrintMoudle.allOutPrint();
                return true;
            } catch (Exception e){}
        }
        // False for a null bitmap or a failed print, so callers can detect a failed print.
        return false;
    }

    @Override
    public boolean print(String content) {
        try {
            // Before initPrint the module is null. The resulting exception is caught, so nothing
            // prints and false is returned.
            pdaPrintMoudle.printText(content);
            pdaPrintMoudle.allOutPrint();
            return true;
        } catch (Exception e) {}
        return false;
    }
}
