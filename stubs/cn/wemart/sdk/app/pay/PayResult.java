// Stand-in for the Wemart SDK's reader of Alipay's answer; no registry serves the SDK.
package cn.wemart.sdk.app.pay;

public class PayResult {
	private final String resultStatus;

	public PayResult(String result) {
		int start = result.indexOf("resultStatus={") + 14;
		resultStatus = result.substring(start, result.indexOf('}', start));
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
