/*
 * A Serializable bean of table styling: border width and color, text gravity and margins for the
 * first and other columns, head and content text colors, first-row background, text size, and the
 * text shown for empty values. Every field gets its default when an instance is created. Colors
 * are looked up through the application context and the border width is converted from 1 dp, so
 * that context must exist before construction. The getters and setters only read and write fields,
 * with no checks. The array getters and setters share the stored array instead of copying it, so
 * writing into a returned array changes this config.
 */
package com.jw.iworker.widget.locktableview;

import androidx.core.content.ContextCompat;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.util.ViewUtils;

import java.io.Serializable;

public class LockTableViewConfig implements Serializable{

	//线的宽度与颜色
	private int borderWidth = ViewUtils.dip2px(1);
	/**
	 * The color is read once at construction, so later resource changes do not affect an existing
	 * instance.
	 */
	private int borderColor = ContextCompat.getColor(IworkerApplication.getContext(),R.color.color_dedfe0);


	//文字对齐方式
	private int firstColumnGravity = 17;
	private int otherColumnGravity = 17;


	//文字内边距
	private int[] firstColumnMargin = new int[]{45,15,45,15};
	private int[] otherColumnMargin = new int[]{45,15,45,15};


	//字体颜色
	private int tableHeadTextColor = ContextCompat.getColor(IworkerApplication.getContext(),R.color.black_333);
	private int tableContentTextColor = ContextCompat.getColor(IworkerApplication.getContext(),R.color.black_666);
	/**
	 * The field name is spelled this way in the getter and setter as well, so callers must use the
	 * same spelling.
	 */
	private int fristRowBackGroudColor = ContextCompat.getColor(IworkerApplication.getContext(), R.color.table_head_bg);


	//字体大小
	private int textViewSize = 16;


	//空字符串显示
	private String nullableString = "N/A";


	public int getBorderWidth() {
		return borderWidth;
	}

	public void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
	}

	public int getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}

	public int getFirstColumnGravity() {
		return firstColumnGravity;
	}

	public void setFirstColumnGravity(int firstColumnGravity) {
		this.firstColumnGravity = firstColumnGravity;
	}

	public int getOtherColumnGravity() {
		return otherColumnGravity;
	}

	public void setOtherColumnGravity(int otherColumnGravity) {
		this.otherColumnGravity = otherColumnGravity;
	}

	public int[] getFirstColumnMargin() {
		return firstColumnMargin;
	}

	/**
	 * Stores the caller's array reference, so later edits to that array also change this config;
	 * null or a length other than four is accepted without checks.
	 */
	public void setFirstColumnMargin(int[] firstColumnMargin) {
		this.firstColumnMargin = firstColumnMargin;
	}

	public int[] getOtherColumnMargin() {
		return otherColumnMargin;
	}

	public void setOtherColumnMargin(int[] otherColumnMargin) {
		this.otherColumnMargin = otherColumnMargin;
	}

	public int getTableHeadTextColor() {
		return tableHeadTextColor;
	}

	public void setTableHeadTextColor(int tableHeadTextColor) {
		this.tableHeadTextColor = tableHeadTextColor;
	}

	public int getTableContentTextColor() {
		return tableContentTextColor;
	}

	public void setTableContentTextColor(int tableContentTextColor) {
		this.tableContentTextColor = tableContentTextColor;
	}

	public int getFristRowBackGroudColor() {
		return fristRowBackGroudColor;
	}

	public void setFristRowBackGroudColor(int fristRowBackGroudColor) {
		this.fristRowBackGroudColor = fristRowBackGroudColor;
	}

	public int getTextViewSize() {
		return textViewSize;
	}

	public void setTextViewSize(int textViewSize) {
		this.textViewSize = textViewSize;
	}

	public String getNullableString() {
		return nullableString;
	}

	public void setNullableString(String nullableString) {
		this.nullableString = nullableString;
	}
}
