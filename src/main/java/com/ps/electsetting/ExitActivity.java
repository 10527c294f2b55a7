/*
 * Shows a title-less confirmation dialog whose yes and no rows swap their button image on press
 * and act on release. Yes calls exit() on the MyApplication singleton, with which onCreate also
 * registers this activity; no only finishes this activity. When CommentUtil.isEng is false,
 * onCreate and every touch use the _zw background and button drawables in place of the default
 * ones.
 */
package com.ps.electsetting;

import android.app.Activity;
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
 * 弹出窗口 退出确认框
 */
public class ExitActivity extends Activity implements OnTouchListener{
	private LinearLayout layout_exit_yes,layout_exit_no;
	private ImageView img_exit_yes,img_exit_no;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		// Must come before setContentView, because Android rejects window features that are
		// requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_exit);
		
		layout_exit_yes = (LinearLayout)findViewById(R.id.layout_exit_yes);
		layout_exit_no = (LinearLayout)findViewById(R.id.layout_exit_no);
		
		img_exit_yes = (ImageView)findViewById(R.id.img_exit_yes);
		img_exit_no = (ImageView)findViewById(R.id.img_exit_no);
		
		layout_exit_yes.setOnTouchListener(this);
		layout_exit_no.setOnTouchListener(this);
		
		// When isEng is true, the images set in the layout are used; otherwise the dialog
		// background and both buttons are replaced here.
		if (!CommentUtil.isEng) {
			LinearLayout exit_dialog = (LinearLayout)findViewById(R.id.exit_dialog_id);
			exit_dialog.setBackgroundResource(R.drawable.grey_exit_dialog_zw);
			img_exit_yes.setImageResource(R.drawable.btn_yes_yes_black_zw);
			img_exit_no.setImageResource(R.drawable.btn_no_no_grey_zw);
		}
	}

	/**
	 * Returning true for every event consumes ACTION_DOWN, which lets the same row receive the
	 * matching ACTION_UP. MOVE, CANCEL and other actions fall through and leave the image
	 * unchanged.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(v.getId()){
		case R.id.layout_exit_yes:
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				// The default image is set first and, when isEng is false, is overwritten at once
				// by the _zw one.
				img_exit_yes.setImageResource(R.drawable.btn_yes_write);
				if (!CommentUtil.isEng) {
					img_exit_yes.setImageResource(R.drawable.btn_yes_yes_grey_zw);
				}
				break;
				
			case MotionEvent.ACTION_UP:
				img_exit_yes.setImageResource(R.drawable.btn_yes_black);
				if (!CommentUtil.isEng) {
					img_exit_yes.setImageResource(R.drawable.btn_yes_yes_black_zw);
				}
				MyApplication.getInstance().exit();
				break;
			}
			break;
		case R.id.layout_exit_no:
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				img_exit_no.setImageResource(R.drawable.btn_no_write);
				if (!CommentUtil.isEng) {
					img_exit_no.setImageResource(R.drawable.btn_no_no_grey_zw);
				}
				break;
			case MotionEvent.ACTION_UP:
				img_exit_no.setImageResource(R.drawable.btn_no_black);
				if (!CommentUtil.isEng) {
					img_exit_no.setImageResource(R.drawable.btn_no_no_grey_zw);
				}
				finish();
				break;
			}
			break;
		}
		return true;
	}
	
}
