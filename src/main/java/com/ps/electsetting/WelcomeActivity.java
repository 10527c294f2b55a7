/*
 * Splash screen: shows activity_welcome for SPLASH_LENGTH ms, then opens CategoryActivity and
 * finishes, so Back does not return to it.
 */
package com.ps.electsetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.ps.electsetting.application.MyApplication;

public class WelcomeActivity extends Activity {

	/**
	 * Made on the main thread, so the delayed runnable runs there and may start activities.
	 */
	Handler handler = new Handler();

	// 延迟2000ms
	private static final long SPLASH_LENGTH = 2000L;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_welcome);

		// 延迟2S后启动CategoryActivity
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				WelcomeActivity.this.startActivity(new Intent(WelcomeActivity.this,
								 CategoryActivity.class));
				// Finishing removes the splash from the back stack once CategoryActivity is open.
				WelcomeActivity.this.finish();
			}
		}, SPLASH_LENGTH);
	}

	@Override
	protected void onDestroy() {
		// Back during the splash ends it without opening CategoryActivity.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
