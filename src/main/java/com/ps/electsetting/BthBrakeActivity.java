package com.ps.electsetting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.ps.electsetting.application.MyApplication;
import com.ps.electsetting.util.NetUtil;
import com.ps.electsetting.vo.Turbo;

/**
 * Screen for the brake settings: drag brake, brake strength, initial brake, switch point, brake
 * rates and brake curve. Each spinner's position is the byte code stored in the Turbo.
 */
public class BthBrakeActivity extends Activity implements View.OnTouchListener {

	private static final String[] str_brac = { "Linear", "Custom" };

	private LinearLayout layout_rs_btb, layout_ss_btb;
	private ImageView img_rs_btb, img_ss_btb;
	private Spinner sp_drab, sp_bras, sp_inib, sp_swip, sp_brar1, sp_brar2, sp_brac;
	private Turbo tTurbo;
	private String turbo_all_str = "";
	private ProgressDialog dialog_ctrl = null, dialog_ctrl2 = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_bt_brake);

		layout_rs_btb = (LinearLayout) findViewById(R.id.layout_rs_btb);
		layout_ss_btb = (LinearLayout) findViewById(R.id.layout_ss_btb);
		img_rs_btb = (ImageView) findViewById(R.id.img_rs_btb);
		img_ss_btb = (ImageView) findViewById(R.id.img_ss_btb);
		layout_rs_btb.setOnTouchListener(this);
		layout_ss_btb.setOnTouchListener(this);

		tTurbo = new Turbo();
		initParamter();
	}

	public void initParamter() {
		String[] percent = BthThrottleActivity.steps(0, 5, 21, "%");
		sp_drab = BthThrottleActivity.initSpinner(this, R.id.sp_drag_brake_btb, percent, 0);
		sp_bras = BthThrottleActivity.initSpinner(this, R.id.sp_brake_strength_btb, percent, 15);
		sp_inib = BthThrottleActivity.initSpinner(this, R.id.sp_initial_brake_btb, percent, 0);
		sp_swip = BthThrottleActivity.initSpinner(this, R.id.sp_switch_point_btb, percent, 4);
		sp_brar1 = BthThrottleActivity.initSpinner(this, R.id.sp_brake_rate1_btb, BthThrottleActivity.steps(1, 1, 20, ""), 9);
		sp_brar2 = BthThrottleActivity.initSpinner(this, R.id.sp_brake_rate2_btb, BthThrottleActivity.steps(1, 1, 20, ""), 9);
		sp_brac = BthThrottleActivity.initSpinner(this, R.id.sp_brake_curve_btb, str_brac, 0);
	}

	public void SetDataToSpinner() {
		if (!turbo_all_str.equalsIgnoreCase("")) {
			Log.i("2222", "turbo_all_str--->" + turbo_all_str);
			BthThrottleActivity.setDataToTurbo(turbo_all_str, tTurbo);
			sp_drab.setSelection(tTurbo.getB_dra_b(), true);
			sp_bras.setSelection(tTurbo.getB_bra_s(), true);
			sp_inib.setSelection(tTurbo.getB_ini_b(), true);
			sp_swip.setSelection(tTurbo.getB_swi_p(), true);
			sp_brar1.setSelection(tTurbo.getB_bra_r1(), true);
			sp_brar2.setSelection(tTurbo.getB_bra_r2(), true);
			sp_brac.setSelection(tTurbo.getB_bra_c(), true);
		}
	}

	public Turbo getTurbo() {
		tTurbo.setB_dra_b((byte) sp_drab.getSelectedItemPosition());
		tTurbo.setB_bra_s((byte) sp_bras.getSelectedItemPosition());
		tTurbo.setB_ini_b((byte) sp_inib.getSelectedItemPosition());
		tTurbo.setB_swi_p((byte) sp_swip.getSelectedItemPosition());
		tTurbo.setB_bra_r1((byte) sp_brar1.getSelectedItemPosition());
		tTurbo.setB_bra_r2((byte) sp_brar2.getSelectedItemPosition());
		tTurbo.setB_bra_c((byte) sp_brac.getSelectedItemPosition());
		return tTurbo;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.layout_rs_btb:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				img_rs_btb.setImageResource(R.drawable.read_settings_gray);
				break;
			case MotionEvent.ACTION_UP:
				img_rs_btb.setImageResource(R.drawable.read_settings_black);
				dialog_ctrl = ProgressDialog.show(this, "提示", "正在读取数据，请稍候...");
				dialog_ctrl.setCancelable(true);
				new Thread(new Runnable() {
					@Override
					public void run() {
						turbo_all_str = new NetUtil().carReadData();
						myHandler.sendEmptyMessage(0xa1);
					}
				}).start();
				break;
			}
			break;
		case R.id.layout_ss_btb:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				img_ss_btb.setImageResource(R.drawable.send_settings_gray);
				break;
			case MotionEvent.ACTION_UP:
				img_ss_btb.setImageResource(R.drawable.send_settings_black);
				dialog_ctrl2 = ProgressDialog.show(this, "提示", "正在更新数据，请稍候...");
				dialog_ctrl2.setCancelable(true);
				new Thread(new Runnable() {
					@Override
					public void run() {
						new NetUtil().updateTurboData(getTurbo());
						myHandler.sendEmptyMessage(0xa2);
					}
				}).start();
				break;
			}
			break;
		}
		return true;
	}

	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0xa1:
				SetDataToSpinner();
				dialog_ctrl.dismiss();
				break;
			case 0xa2:
				dialog_ctrl2.dismiss();
				break;
			}
		}
	};
}
