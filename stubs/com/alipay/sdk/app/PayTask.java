// Billing stand-in for Alipay's PayTask: no payment can be made here, so every order answers
// 6001 (cancelled), unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	public PayTask(Activity activity) {
	}

	/**
	 * payInfo is ignored and the result returns at once, whereas Alipay's real pay opens its
	 * payment flow and blocks until that ends.
	 */
	public String pay(String payInfo) {
		return "resultStatus={6001};memo={cancelled};result={}";
	}
}
