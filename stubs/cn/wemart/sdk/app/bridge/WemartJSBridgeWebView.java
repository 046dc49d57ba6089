// Stand-in for the Wemart SDK's bridge WebView; no registry serves the SDK.
package cn.wemart.sdk.app.bridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class WemartJSBridgeWebView extends WebView {
	private final Map<String, WemartJSBridgeHandler> handlers = new HashMap<>();
	private String jsUrl;

	public WemartJSBridgeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
		addJavascriptInterface(this, "WemartApp");
		setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				evaluateJavascript("document.body.appendChild(document.createElement('script')).src='"
						+ jsUrl + "'", null);
			}
		});
	}

	public void initContext(String jsUrl) {
		this.jsUrl = jsUrl;
	}

	public void callAPI(String name, WemartJSBridgeCallBack callback) {
		evaluateJavascript("WemartJSBridge.callAPI('" + name + "')", callback::onCallBack);
	}

	public void registerEvent(String name, WemartJSBridgeHandler handler) {
		handlers.put(name, handler);
	}

	@JavascriptInterface
	public void send(String event, String data, String callbackId) {
		WemartJSBridgeHandler handler = handlers.get(event);
		if (handler != null) {
			handler.handler(data, result -> loadUrl(
					"javascript:WemartJSBridge.onCallBack('" + callbackId + "','" + result + "')"));
		}
	}
}
