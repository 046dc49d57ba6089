// Stand-in for the Wemart SDK's pay helper; no registry serves the SDK.
package cn.wemart.sdk.app.pay;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUtils {
	/** A JSON object of order fields becomes key="value" pairs joined by &; other data passes as it is. */
	public static String getPayInfo(String orderInfo) {
		try {
			JSONObject order = new JSONObject(orderInfo);
			StringBuilder info = new StringBuilder();
			order.keys().forEachRemaining(key -> info.append(info.length() > 0 ? "&" : "")
					.append(key).append("=\"").append(order.optString(key)).append('"'));
			return info.toString();
		} catch (JSONException e) {
			return orderInfo;
		}
	}
}
