package com.rallerex.decorationmaster.enity;

/**
 * 操作结果: code 1成功, 2重复评价
 */
public class MsgVo {
	private int code;

	public int getCode() {
		return code;
	}
}
