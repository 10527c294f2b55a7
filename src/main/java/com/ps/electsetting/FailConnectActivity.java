/*
 * Shows a title-less dialog for a failed connection, with a yes row and a quit row that change
 * image on press and act on release. Yes starts CategoryActivity and then finishes this dialog.
 * Quit calls exit() on the MyApplication singleton, with which onCreate registers this activity.
 * When CommentUtil.isEng is false, the _zw drawables replace the default background and button
 * images.
 */
package com.ps.electsetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ps.electsetting.application.MyApplication;
import com.ps.electsetting.util.CommentUtil;

/**
 * 弹出窗口 程序启动，车模连接失败时
 */
public class FailConnectActivity extends Activity implements OnTouchListener{
	private LinearLayout layout_fail_yes,layout_fail_quit;
	private ImageView img_fail_yes,img_fail_quit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		// Must precede setContentView, since window features cannot be requested once content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fail);
		
		layout_fail_yes = (LinearLayout)findViewById(R.id.layout_fail_yes);
		layout_fail_quit = (LinearLayout)findViewById(R.id.layout_fail_quit);
		
		img_fail_yes = (ImageView)findViewById(R.id.img_fail_yes);
		img_fail_quit = (ImageView)findViewById(R.id.img_fail_quit);
		
		layout_fail_yes.setOnTouchListener(this);
		layout_fail_quit.setOnTouchListener(this);
		
		if (!CommentUtil.isEng) {
			LinearLayout exit_dialog = (LinearLayout)findViewById(R.id.connect_fail_dialog_id);
			exit_dialog.setBackgroundResource(R.drawable.grey_connect_fail_dialog_zw);
			img_fail_yes.setImageResource(R.drawable.btn_yes_black_zw);
			img_fail_quit.setImageResource(R.drawable.btn_no_black_zw);
		}
	}

	/**
	 * Returning true consumes every event, so ACTION_UP keeps coming to the row after ACTION_DOWN.
	 * Only DOWN and UP change anything.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(v.getId()){
		case R.id.layout_fail_yes:
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				img_fail_yes.setImageResource(R.drawable.btn_yes_write);
				if (!CommentUtil.isEng) {
					img_fail_yes.setImageResource(R.drawable.btn_yes_grey_zw);
				}
				break;
			case MotionEvent.ACTION_UP:
				img_fail_yes.setImageResource(R.drawable.btn_yes_black);
				if (!CommentUtil.isEng) {
					img_fail_yes.setImageResource(R.drawable.btn_yes_black_zw);
				}
				// Opens CategoryActivity and then removes this dialog from the back stack, so Back
				// from the new screen does not return here.
				startActivity(new Intent(this, CategoryActivity.class));
				finish();
				break;
			}
			break;
		case R.id.layout_fail_quit:
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				img_fail_quit.setImageResource(R.drawable.btn_quit_white);
				if (!CommentUtil.isEng) {
					img_fail_quit.setImageResource(R.drawable.btn_no_grey_zw);
				}
				break;
			case MotionEvent.ACTION_UP:
				img_fail_quit.setImageResource(R.drawable.btn_quit_black);
				if (!CommentUtil.isEng) {
					img_fail_quit.setImageResource(R.drawable.btn_no_black_zw);
				}
				MyApplication.getInstance().exit();
				break;
			}
			break;
		}
		return true;
	}

}
