// Stand-in for the S300/S302 POS printer SDK (com.iboxpay.print, a vendor jar): no printer is present here.
package com.iboxpay.print.model;

/** How a text item prints: its character width and height and its alignment. */
public class CharacterParams {
    private int width;
    private int height;
    private int align;

    public CharacterParams(int width, int height, int align) {
        this.width = width;
        this.height = height;
        this.align = align;
    }
}
