/*
 * Hosts a full-screen bridged WebView that shows a shop page and lets that page ask for native
 * Alipay payments. onCreate binds the views, then loadPage sets the user agent, the bridge script,
 * the progress client and the "nativePay" event. pay runs the payment on a worker thread and posts
 * the status to mHandler. mHandler then hands the status to the page's callback on the main
 * thread.
 */
package me.lordevia.tea;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.wemart.sdk.app.bridge.WemartJSBridgeCallBack;
import cn.wemart.sdk.app.bridge.WemartJSBridgeHandler;
import cn.wemart.sdk.app.bridge.WemartJSBridgeWebView;
import cn.wemart.sdk.app.pay.PayResult;
import cn.wemart.sdk.app.pay.PayUtils;

import com.alipay.sdk.app.PayTask;
import com.umeng.analytics.MobclickAgent;

public class FrameActivity extends Activity{
	String url="https://www.wemart.cn/v2/weimao/index.html?wmode=app&shopId=shop000201606068533#";
	
	WemartJSBridgeWebView web;
	/**
	 * Message.what tag that mHandler checks to pick out payment results.
	 */
	private static final int SDK_PAY_FLAG = 1;
	ProgressBar web_progress_bar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_frame);
		web = findViewById(R.id.webView);
		web_progress_bar= findViewById(R.id.web_progress_bar);

		loadPage(url, web);
	}
	
	
	private void loadPage(String url, WemartJSBridgeWebView webView) {
		
		String ua=webView.getSettings().getUserAgentString();
		// Appends app markers to the existing user agent so the page can tell it runs inside this
		// app.
		webView.getSettings().setUserAgentString(ua+"; WemartApp/1.0; app=[YOUR_WEMART_APP_ID]");
		webView.initContext("https://www.wemart.cn/v2/sdk/WemartJSBridge.js");
		webView.setWebChromeClient(new WebChromeClient());
		webView.loadUrl(url);
		// Each JS "nativePay" call goes to pay together with the page's callback, which later gets
		// the status.
		webView.registerEvent("nativePay", new WemartJSBridgeHandler() {

			@Override
			public void handler(String data, WemartJSBridgeCallBack callback) {
				pay(data, callback);
			}

		});
		webView.callAPI("getShareData", new WemartJSBridgeCallBack() {

			@Override
			public void onCallBack(String result) {

			}
			
		});
		
	}

	public void pay(final String orderInfo,final WemartJSBridgeCallBack callback) {
		final String payInfo = PayUtils.getPayInfo(orderInfo); // 订单信息
		// PayTask.pay blocks until the payment flow ends, so it runs on its own thread rather than
		// the UI thread.
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				
				PayTask alipay = new PayTask(FrameActivity.this);
				String result = alipay.pay(payInfo);
				PayResult payResult = new PayResult(result);
				String resultStatus = payResult.getResultStatus();
				Message msg = new Message();
				// The status string travels as an int in arg1 and mHandler turns it back into a
				// string, so "4000" arrives as 4000 and leaves as "4000".
				msg.arg1 = Integer.parseInt(resultStatus);
				msg.what = SDK_PAY_FLAG;
				// The callback rides in obj so the reply reaches the same JS request.
				msg.obj=callback;
				mHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Built while the activity is constructed on the main thread, so handleMessage and the JS
	 * callback run there.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG:
				WemartJSBridgeCallBack callback=(WemartJSBridgeCallBack)msg.obj;
				String resultStatus = String.valueOf(msg.arg1);
				callback.onCallBack(resultStatus);				
				break;
			default:
				break;
			}
		};
	};



	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	  // Back steps through the WebView history first; the activity handles it only when there is
	  // none.
	  if ((keyCode == KeyEvent.KEYCODE_BACK)  && web.canGoBack()) {
		  web.goBack();
	   return true;
	  }
	  return super.onKeyDown(keyCode, event);
	 }

	 public void onResume() {
		 super.onResume();
		 // Analytics sessions need matching onResume and onPause calls.
		 MobclickAgent.onResume(this);
	 }
	 
	 public void onPause() {
		 super.onPause();
		 MobclickAgent.onPause(this);
	 }
	
	private class WebChromeClient extends android.webkit.WebChromeClient {
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}

		@Override
		public void onProgressChanged(WebView webview, int newProgress) {
			super.onProgressChanged(webview, newProgress);
			// The bar hides at 100 and shows again when a later load reports lower progress.
			if (newProgress == 100) {
				web_progress_bar.setVisibility(View.INVISIBLE);
			} else {
				if (web_progress_bar.getVisibility() == View.INVISIBLE) {
					web_progress_bar.setVisibility(View.VISIBLE);
				}
				web_progress_bar.setProgress(newProgress);
			}
		}
	}
}
