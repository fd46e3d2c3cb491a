/*
 * Print failure that carries either a plain message or a printer status code.
 */
package com.jw.iworker.device.pda.exception;

public class PdaPrintException extends PdaException {

	public PdaPrintException(String message) {
		super(message);
	}

	public PdaPrintException(int status, String info) {
		super(status, info);
	}
	
	/**
	 * Maps status 240, 241 and 242 to over-temperature, out-of-paper and init-failure messages;
	 * any other status yields an empty string.
	 */
	public String getErrorDesc() {
		switch (status) {
		case 240:
			return "温度过高，最高不可超过65摄氏度";
		case 241:
			return "当前打印机缺纸，请补充!";
		case 242:
			return "设备初始化失败，请重试!";
		default:
			return "";
		}
	}
}
