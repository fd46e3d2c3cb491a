/*
 * Plain holder for text and paper-feed settings that PdaManager passes to the PDA's print setup.
 */
package com.jw.iworker.device.pda;

public class PrintConfig {
    public String textTypeface;

    public boolean setFakeBoldText;

    public int textSize; // 字体大小

    public int leftPadding; //左边距

    public int rightPadding; //右边距

    public int printSpeedDensity; //打印速度与黑度

    public int printCompletedForword; //打印结束进纸
}
