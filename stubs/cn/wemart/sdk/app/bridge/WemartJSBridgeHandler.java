// Stand-in for the Wemart SDK's bridge event handler; no registry serves the SDK.
package cn.wemart.sdk.app.bridge;

public interface WemartJSBridgeHandler {
	void handler(String data, WemartJSBridgeCallBack callback);
}
