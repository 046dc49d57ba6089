// Stand-in for the Wemart SDK's bridge callback; no registry serves the SDK.
package cn.wemart.sdk.app.bridge;

public interface WemartJSBridgeCallBack {
	void onCallBack(String result);
}
