/*
 * Robolectric tests that start FrameActivity from the package's launch intent and check what it
 * loads, evaluates and registers, through the shadow of its bridge WebView. Browser events such as
 * a finished page, progress changes and back history are simulated by calling the shadow's clients
 * or its history directly.
 */
package me.lordevia.tea;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.ProgressBar;
import cn.wemart.sdk.app.bridge.WemartJSBridgeWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class FrameActivityTest {
	/**
	 * JUnit creates a new instance for each test, so each test gets a fresh activity that setup()
	 * has already taken through its start-up steps.
	 */
	ActivityController<FrameActivity> controller = Robolectric.buildActivity(FrameActivity.class,
			RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("me.lordevia.tea")).setup();
	FrameActivity activity = controller.get();
	WemartJSBridgeWebView web = activity.findViewById(R.id.webView);
	ShadowWebView page = shadowOf(web);

	@Test
	public void startLoadsShopWithAgentAndBridgeScript() {
		assertTrue(activity.getApplication() instanceof MyApplication);
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals(activity.url, page.getLastLoadedUrl());
		assertEquals(new WebView(activity).getSettings().getUserAgentString()
				+ "; WemartApp/1.0; app=[YOUR_WEMART_APP_ID]", web.getSettings().getUserAgentString());
		// The stub's client then appends a script tag whose src is the URL the activity passed to
		// initContext.
		page.getWebViewClient().onPageFinished(web, activity.url);
		assertTrue(page.getLastEvaluatedJavascript().contains("'https://www.wemart.cn/v2/sdk/WemartJSBridge.js'"));
	}

	@Test
	public void progressBarFollowsLoads() {
		ProgressBar bar = activity.findViewById(R.id.web_progress_bar);
		for (int progress : new int[] {40, 100, 20}) {
			page.getWebChromeClient().onProgressChanged(web, progress);
			// The order 40, 100, 20 checks that the bar shows while loading, hides at 100, and
			// shows again when a later load starts.
			assertEquals(progress == 100 ? View.INVISIBLE : View.VISIBLE, bar.getVisibility());
			if (progress < 100) assertEquals(progress, bar.getProgress());
		}
	}

	@Test
	public void asksPageForShareData() {
		assertEquals("WemartJSBridge.callAPI('getShareData')", page.getLastEvaluatedJavascript());
	}

	@Test
	public void backStepsThroughHistoryThenFinishes() {
		page.pushEntryToHistory(activity.url);
		page.pushEntryToHistory(activity.url + "item");
		// The first press goes back from the second entry, making the count 1. The second finds no
		// earlier entry, so the activity finishes instead.
		for (int i = 0; i < 2; i++) {
			assertFalse(activity.isFinishing());
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			assertEquals(1, page.getGoBackInvocations());
		}
		assertTrue(activity.isFinishing());
	}

	@Test
	public void nativePayAnswersPageWithStatus() throws Exception {
		((WemartJSBridgeWebView) page.getJavascriptInterface("WemartApp"))
				.send("nativePay", "{\"out_trade_no\":\"A1\",\"total_fee\":\"0.01\"}", "c1");
		// This polls for up to 200 × 10 ms, idling the main looper, until the handler's
		// javascript: answer replaces the https page. 6001 is the PayTask stub's fixed status.
		for (int i = 0; i < 200 && page.getLastLoadedUrl().startsWith("https"); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("javascript:WemartJSBridge.onCallBack('c1','6001')", page.getLastLoadedUrl());
	}

	@Test
	public void analyticsSeesResumeAndPause() {
		// There is no assertion: the test passes if these lifecycle steps throw nothing.
		controller.pause().resume().pause();
	}
}
