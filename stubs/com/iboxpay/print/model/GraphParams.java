// Stand-in for the S300/S302 POS printer SDK (com.iboxpay.print, a vendor jar): no printer is present here.
package com.iboxpay.print.model;

/** How an image item prints: its offsets and its alignment. */
public class GraphParams {
    private int left;
    private int top;
    private int align;

    public GraphParams(int left, int top, int align) {
        this.left = left;
        this.top = top;
        this.align = align;
    }
}
