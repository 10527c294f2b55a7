/*
 * Shows a custom confirmation dialog whose two touch areas act as buttons. action() builds and
 * shows it and routes both areas to this object's onTouch, which highlights an area while it is
 * pressed and acts on release. Releasing the confirm area closes the dialog and opens the system
 * wireless settings screen. Releasing the cancel area only closes it. dismiss() depends on
 * action() having run first, because alertDialog stays null until then.
 */
package com.ps.electsetting.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ps.electsetting.R;
import com.ps.electsetting.util.CommentUtil;

public class QuitDialog implements OnTouchListener {

	private Context context = null;
	private AlertDialog alertDialog = null; // 参数重置提示框
	private View view = null; // 参数重置提示框页面中的元素
	private LinearLayout okLayout, cancelLayout;
	private TextView okText, cancelText, resetText;

	public QuitDialog(Context context) {
		this.context = context;
	}

	public void action() {

		// Each call builds a fresh dialog and rebinds every view field, so dismiss() reaches only
		// the latest dialog.
		alertDialog = new AlertDialog.Builder(context).create();
		// The dialog is shown before setContentView because AlertDialog installs its own content
		// when it is first shown, which would replace a layout set earlier.
		alertDialog.show();

		view = LayoutInflater.from(context).inflate(R.layout.dialog_exit_own,
				null);
		alertDialog.getWindow().setContentView(view);

		okLayout = (LinearLayout) view.findViewById(R.id.dialog_ok_layout);
		cancelLayout = (LinearLayout) view
				.findViewById(R.id.dialog_cancel_layout);
		okText = (TextView) view.findViewById(R.id.paramter_reset_ok_text);
		cancelText = (TextView) view
				.findViewById(R.id.paramter_reset_cancel_text);
		resetText = (TextView) view.findViewById(R.id.paramter_reset_tv);

		okLayout.setOnTouchListener(this);
		cancelLayout.setOnTouchListener(this);

		// The layout's default texts stay when CommentUtil.isEng is true; otherwise all three
		// texts are replaced with Chinese ones.
		if (!CommentUtil.isEng) {
			resetText.setText("参数恢复出产设置，是否继续?");
			okText.setText("是");
			cancelText.setText("否");
		}
	}

	public void dismiss() {
		alertDialog.dismiss();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Returning true for every event consumes ACTION_DOWN, which lets the same view receive
		// the ACTION_UP that triggers the action.
		switch (v.getId()) {
		case R.id.dialog_ok_layout:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				okLayout.setBackgroundResource(R.drawable.button_selected);
				okText.setTextColor(Color.parseColor("#ffffff"));
				break;
			case MotionEvent.ACTION_UP:
				okLayout.setBackgroundResource(R.drawable.button_none);
				okText.setTextColor(Color.parseColor("#184d80"));
				dismiss();
				context.startActivity(new Intent(
						Settings.ACTION_WIRELESS_SETTINGS));
				break;
			}
			break;
		case R.id.dialog_cancel_layout:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				cancelLayout.setBackgroundResource(R.drawable.button_selected);
				cancelText.setTextColor(Color.parseColor("#ffffff"));
				break;
			case MotionEvent.ACTION_UP:
				cancelLayout.setBackgroundResource(R.drawable.button_none);
				cancelText.setTextColor(Color.parseColor("#184d80"));
				dismiss();
				break;
			}
			break;
		}
		return true;
	}
}
