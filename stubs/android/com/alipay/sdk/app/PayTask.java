/*
 * Stand-in for Alipay's PayTask, a billing service that is not rebuilt. No Alipay is on the device:
 * pay() answers "not paid" (resultStatus 6001, cancelled by the user) unless a test's own call of
 * answerPaid(true) makes it answer paid (9000). Like the real one it must run off the UI thread.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static boolean paid;

	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	/**
	 * The activity is ignored in this stub; Alipay's PayTask shows its payment pages from it.
	 */
	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		return paid ? "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}"
				: "resultStatus={6001};memo={操作已经取消。};result={}";
	}
}
