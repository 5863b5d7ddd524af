/* Stand-in for the old WeChat open API (com.tencent.mm.sdk), which no registry serves: only the members the app calls. */
package com.tencent.mm.sdk.modelbase;

/**
 * Concrete here, with the type set by the constructor; in the WeChat SDK BaseResp is abstract.
 */
public class BaseResp {
	public int errCode;
	public String errStr;
	private final int type;

	public BaseResp(int type, int errCode, String errStr) {
		this.type = type;
		this.errCode = errCode;
		this.errStr = errStr;
	}

	public int getType() {
		return type;
	}
}
