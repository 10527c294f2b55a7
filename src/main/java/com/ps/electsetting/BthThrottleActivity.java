package com.ps.electsetting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.ps.electsetting.application.MyApplication;
import com.ps.electsetting.util.NetUtil;
import com.ps.electsetting.vo.Turbo;

/**
 * Screen for the throttle settings: reverse speed, switch point, punch rates and throttle curve.
 * Each spinner's position is the byte code stored in the Turbo.
 */
public class BthThrottleActivity extends Activity implements View.OnTouchListener {

	private static final String[] str_thrs = { "25%", "50%", "75%", "100%" };
	private static final String[] str_thc = { "Linear", "Custom" };

	private LinearLayout layout_rs_btt, layout_ss_btt;
	private ImageView img_rs_btt, img_ss_btt;
	private Spinner sp_thrs, sp_swip, sp_punr1, sp_punr2, sp_thc;
	private Turbo tTurbo;
	private String turbo_all_str = "";
	private ProgressDialog dialog_ctrl = null, dialog_ctrl2 = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_bt_throttle);

		layout_rs_btt = (LinearLayout) findViewById(R.id.layout_rs_btt);
		layout_ss_btt = (LinearLayout) findViewById(R.id.layout_ss_btt);
		img_rs_btt = (ImageView) findViewById(R.id.img_rs_btt);
		img_ss_btt = (ImageView) findViewById(R.id.img_ss_btt);
		layout_rs_btt.setOnTouchListener(this);
		layout_ss_btt.setOnTouchListener(this);

		tTurbo = new Turbo();
		initParamter();
	}

	public void initParamter() {
		sp_thrs = initSpinner(this, R.id.sp_threverse_spd_btt, str_thrs, 1);
		sp_swip = initSpinner(this, R.id.sp_switch_point_btt, steps(0, 10, 11, "%"), 5);
		sp_punr1 = initSpinner(this, R.id.sp_punch_rate1_btt, steps(1, 1, 30, ""), 9);
		sp_punr2 = initSpinner(this, R.id.sp_punch_rate2_btt, steps(1, 1, 30, ""), 9);
		sp_thc = initSpinner(this, R.id.sp_thcurve_btt, str_thc, 0);
	}

	/**
	 * count labels from first in steps of step, each followed by unit; position i is code i.
	 */
	static String[] steps(int first, int step, int count, String unit) {
		String[] items = new String[count];
		for (int i = 0; i < count; i++) {
			items[i] = (first + i * step) + unit;
		}
		return items;
	}

	static Spinner initSpinner(Activity activity, int id, String[] items, int position) {
		Spinner spinner = (Spinner) activity.findViewById(id);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setSelection(position, true);
		return spinner;
	}

	/**
	 * Decodes the 27 shared fields of a frame, two hex digits each in the order that
	 * NetUtil.updateTurboData sends them, into turbo.
	 */
	static void setDataToTurbo(String frame, Turbo turbo) {
		byte[] f = new byte[27];
		for (int i = 0; i < f.length; i++) {
			f[i] = Byte.parseByte(frame.substring(2 * i, 2 * i + 2), 16);
		}
		turbo.setB_run_m(f[0]);
		turbo.setB_thr_s(f[1]);
		turbo.setB_vol_c(f[2]);
		turbo.setB_esc_p(f[3]);
		turbo.setB_mot_r(f[4]);
		turbo.setB_swip(f[5]);
		turbo.setB_pun_r1(f[6]);
		turbo.setB_pun_r2(f[7]);
		turbo.setB_thc(f[8]);
		turbo.setB_dra_b(f[9]);
		turbo.setB_bra_s(f[10]);
		turbo.setB_ini_b(f[11]);
		turbo.setB_swi_p(f[12]);
		turbo.setB_bra_r1(f[13]);
		turbo.setB_bra_r2(f[14]);
		turbo.setB_bra_c(f[15]);
		turbo.setB_boo_t(f[16]);
		turbo.setB_sta_r(f[17]);
		turbo.setB_end_r(f[18]);
		turbo.setB_slo(f[19]);
		turbo.setB_sta(f[20]);
		turbo.setB_tur_t(f[21]);
		turbo.setB_act_m(f[22]);
		turbo.setB_tur_d(f[23]);
		turbo.setB_sta_rpm(f[24]);
		turbo.setB_tur_on(f[25]);
		turbo.setB_tur_off(f[26]);
	}

	public void SetDataToSpinner() {
		if (!turbo_all_str.equalsIgnoreCase("")) {
			Log.i("2222", "turbo_all_str--->" + turbo_all_str);
			setDataToTurbo(turbo_all_str, tTurbo);
			sp_thrs.setSelection(tTurbo.getB_thr_s(), true);
			sp_swip.setSelection(tTurbo.getB_swip(), true);
			sp_punr1.setSelection(tTurbo.getB_pun_r1(), true);
			sp_punr2.setSelection(tTurbo.getB_pun_r2(), true);
			sp_thc.setSelection(tTurbo.getB_thc(), true);
		}
	}

	public Turbo getTurbo() {
		tTurbo.setB_thr_s((byte) sp_thrs.getSelectedItemPosition());
		tTurbo.setB_swip((byte) sp_swip.getSelectedItemPosition());
		tTurbo.setB_pun_r1((byte) sp_punr1.getSelectedItemPosition());
		tTurbo.setB_pun_r2((byte) sp_punr2.getSelectedItemPosition());
		tTurbo.setB_thc((byte) sp_thc.getSelectedItemPosition());
		return tTurbo;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.layout_rs_btt:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				img_rs_btt.setImageResource(R.drawable.read_settings_gray);
				break;
			case MotionEvent.ACTION_UP:
				img_rs_btt.setImageResource(R.drawable.read_settings_black);
				dialog_ctrl = ProgressDialog.show(this, "提示", "正在读取数据，请稍候...");
				dialog_ctrl.setCancelable(true);
				new Thread(new Runnable() {
					@Override
					public void run() {
						turbo_all_str = new NetUtil().carReadData();
						myHandler.sendEmptyMessage(0x91);
					}
				}).start();
				break;
			}
			break;
		case R.id.layout_ss_btt:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				img_ss_btt.setImageResource(R.drawable.send_settings_gray);
				break;
			case MotionEvent.ACTION_UP:
				img_ss_btt.setImageResource(R.drawable.send_settings_black);
				dialog_ctrl2 = ProgressDialog.show(this, "提示", "正在更新数据，请稍候...");
				dialog_ctrl2.setCancelable(true);
				new Thread(new Runnable() {
					@Override
					public void run() {
						new NetUtil().updateTurboData(getTurbo());
						myHandler.sendEmptyMessage(0x92);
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
			case 0x91:
				SetDataToSpinner();
				dialog_ctrl.dismiss();
				break;
			case 0x92:
				dialog_ctrl2.dismiss();
				break;
			}
		}
	};
}
