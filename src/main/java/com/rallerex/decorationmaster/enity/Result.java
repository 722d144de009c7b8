package com.rallerex.decorationmaster.enity;

/**
 * 操作结果: code "1"成功; flag 1成功, 3手机号码有误
 */
public class Result {
	private String code;
	private int flag;

	public String getCode() {
		return code;
	}

	public int getFlag() {
		return flag;
	}
}
