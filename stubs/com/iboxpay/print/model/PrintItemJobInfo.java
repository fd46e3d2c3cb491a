// Stand-in for the S300/S302 POS printer SDK (com.iboxpay.print, a vendor jar): no printer is present here.
package com.iboxpay.print.model;

import android.graphics.Bitmap;

/** One item of a print job: a text with its character settings, or an image with its graph settings. */
public class PrintItemJobInfo {
    private String text;
    private CharacterParams characterParams;
    private Bitmap bitmap;
    private GraphParams graphParams;

    public PrintItemJobInfo(String text, CharacterParams params) {
        this.text = text;
        this.characterParams = params;
    }

    public PrintItemJobInfo(Bitmap bitmap, GraphParams params) {
        this.bitmap = bitmap;
        this.graphParams = params;
    }
}
