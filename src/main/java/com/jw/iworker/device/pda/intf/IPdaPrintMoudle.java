/*
 * Vendor-neutral set of printer operations: text and image output, text face, size and bold,
 * density, margins, paper feed in both directions, status and temperature queries, and reset and
 * release. Every method except setTextBold and setLinerange may report failure by throwing
 * PdaPrintException, and the boolean setters also report success as a flag.
 */
package com.jw.iworker.device.pda.intf;

import android.graphics.Bitmap;

import com.jw.iworker.device.pda.exception.PdaPrintException;

/**
 * Pda打印模块接口
 */

public interface IPdaPrintMoudle {

	/**
	 * 打印文字
	 */
	void printText(String text) throws PdaPrintException;

	/**
	 * 多行打印
	 * @param texts
	 */
	void printText(String... texts) throws PdaPrintException;

	/**
	 * 打印空行
	 */
	void printNewLine() throws PdaPrintException;

	/**
	 * 打印图片
	 * @param bitmap
	 */
	void printImg(Bitmap bitmap, int leftDistance, int topDistance) throws PdaPrintException;

	/**
	 * 打印图片
	 * @param bitmap
	 * @param leftDistance 左边距
	 * @param width 图片的宽
	 */
	void printImg(Bitmap bitmap, int leftDistance, int topDistance, int width) throws PdaPrintException;

	/**
	 * 打印图片
	 */
	void printImg(byte[] image, int leftDistance, int topDistance)
			throws PdaPrintException;

	/**
	 * 设置字体样式
	 */
	boolean setTextFace(String face) throws PdaPrintException;

	/**
	 * 设置打印的字体大小
	 */
	void setTextSize(int size) throws PdaPrintException;

	/**
	 * 设置浓度和打印速度
	 */
	boolean setPrintSpeedDensity(int concentration) throws PdaPrintException;

	/**
	 * 设置打印的左右边距
	 */
	boolean setPadding(int left, int right) throws PdaPrintException;

	/**
	 * 出纸
	 */
	void pageForword(int count) throws PdaPrintException;

	/**
	 * 回收纸
	 */
	void pageBack(int count) throws PdaPrintException;
	/**
	 * 获取打印机状态
	 */
	int getStatus() throws PdaPrintException;

	/**
	 * Returns the printer temperature as read from the device; the 6200S module returns 0.
	 */
	double getPrintTemperature() throws PdaPrintException;
	/**
	 * 设置加粗打印
	 * @param bold
	 */
	void setTextBold(boolean bold);

	/**
	 * The Itek module passes the value straight to the device and catches device errors instead of
	 * throwing.
	 */
	void setLinerange(int printconcentration);

	/**
	 * In the Itek module, reinitializes the device and sets its started flag from the result.
	 */
	void reset() throws PdaPrintException;
	
	void destroy() throws PdaPrintException;
}
