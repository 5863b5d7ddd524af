/* Stand-in for the old WeChat open API (com.tencent.mm.sdk), which no registry serves: only the members the app calls. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public abstract int getType();
}
