/*
 * Shows the activity_default layout and registers with MyApplication, so that exit() can finish
 * this screen as well.
 */
package com.ps.electsetting;

import android.app.Activity;
import android.os.Bundle;

import com.ps.electsetting.application.MyApplication;

public class DefaultActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_default);
	}
}
