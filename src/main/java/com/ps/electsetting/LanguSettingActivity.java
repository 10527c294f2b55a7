/*
 * Language picker with two touch targets. Releasing either one sets the shared flag
 * CommentUtil.isEng (false for layout_jtzw, true for layout_eng), opens CategoryActivity with
 * CLEAR_TOP and finishes this screen. Pressing shows a pressed image, and releasing restores the
 * normal one.
 */
package com.ps.electsetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ps.electsetting.application.MyApplication;
import com.ps.electsetting.util.CommentUtil;

public class LanguSettingActivity extends Activity implements View.OnTouchListener {
	
	private LinearLayout layout_jtzw, layout_eng;
	private ImageView img_jtzw, img_eng;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_langu);
		layout_jtzw = (LinearLayout) findViewById(R.id.layout_jtzw);
		layout_eng = (LinearLayout) findViewById(R.id.layout_eng);
		img_jtzw = (ImageView) findViewById(R.id.img_jtzw);
		img_eng = (ImageView) findViewById(R.id.img_eng);
		
		layout_jtzw.setOnTouchListener(this);
		layout_eng.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.layout_jtzw:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				img_jtzw.setImageResource(R.drawable.btn_jtzw_press);
				break;
			case MotionEvent.ACTION_UP:
				img_jtzw.setImageResource(R.drawable.btn_jtzw);
				// The flag is static, so it is set before CategoryActivity starts and that screen
				// sees the new value.
				CommentUtil.isEng = false;
				Intent intent = new Intent();
				intent.setClass(LanguSettingActivity.this, CategoryActivity.class);
				// If CategoryActivity is already in the task, the screens above it are removed
				// rather than a second copy being stacked.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				// Finishing keeps Back from returning to the picker.
				finish();
				break;

			default:
				break;
			}
			break;

		case R.id.layout_eng:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				img_eng.setImageResource(R.drawable.btn_eng_press);
				break;
				
			case MotionEvent.ACTION_UP:
				img_eng.setImageResource(R.drawable.btn_eng);
				CommentUtil.isEng = true;
				Intent intent = new Intent();
				intent.setClass(LanguSettingActivity.this, CategoryActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
		// Consuming the event is required to receive the ACTION_UP that applies the choice.
		return true;
	}
}
