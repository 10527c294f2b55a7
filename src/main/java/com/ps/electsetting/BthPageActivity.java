package com.ps.electsetting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import com.ps.electsetting.util.NetUtil;
import com.ps.electsetting.vo.Turbo;

/**
 * The read and send buttons of a turbo page: a read decodes the device's frame into tTurbo and
 * the page's spinners, a send writes the spinners into tTurbo and sends it. Each spinner's
 * position is the byte code stored in the Turbo.
 */
public abstract class BthPageActivity extends Activity implements View.OnTouchListener {
	protected Turbo tTurbo = new Turbo();
	private String turbo_all_str = "";
	private View layout_rs;
	private ImageView img_rs, img_ss;
	private ProgressDialog dialog_ctrl = null, dialog_ctrl2 = null;

	/** Shows the fields of tTurbo that this page holds. */
	protected abstract void SetDataToSpinner();

	/** Writes this page's spinners into tTurbo and returns it. */
	public abstract Turbo getTurbo();

	protected void initButtons(int layoutRs, int imgRs, int layoutSs, int imgSs) {
		layout_rs = findViewById(layoutRs);
		img_rs = (ImageView) findViewById(imgRs);
		img_ss = (ImageView) findViewById(imgSs);
		layout_rs.setOnTouchListener(this);
		findViewById(layoutSs).setOnTouchListener(this);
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

	protected Spinner initSpinner(int id, String[] items, int position) {
		Spinner spinner = (Spinner) findViewById(id);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setSelection(position, true);
		return spinner;
	}

	/**
	 * Decodes the 27 shared fields of the frame, two hex digits each in the order that
	 * NetUtil.updateTurboData sends them, into tTurbo.
	 */
	private void setDataToTurbo() {
		byte[] f = new byte[27];
		for (int i = 0; i < f.length; i++) {
			f[i] = (byte) Integer.parseInt(turbo_all_str.substring(2 * i, 2 * i + 2), 16);
		}
		tTurbo.setB_run_m(f[0]);
		tTurbo.setB_thr_s(f[1]);
		tTurbo.setB_vol_c(f[2]);
		tTurbo.setB_esc_p(f[3]);
		tTurbo.setB_mot_r(f[4]);
		tTurbo.setB_swip(f[5]);
		tTurbo.setB_pun_r1(f[6]);
		tTurbo.setB_pun_r2(f[7]);
		tTurbo.setB_thc(f[8]);
		tTurbo.setB_dra_b(f[9]);
		tTurbo.setB_bra_s(f[10]);
		tTurbo.setB_ini_b(f[11]);
		tTurbo.setB_swi_p(f[12]);
		tTurbo.setB_bra_r1(f[13]);
		tTurbo.setB_bra_r2(f[14]);
		tTurbo.setB_bra_c(f[15]);
		tTurbo.setB_boo_t(f[16]);
		tTurbo.setB_sta_r(f[17]);
		tTurbo.setB_end_r(f[18]);
		tTurbo.setB_slo(f[19]);
		tTurbo.setB_sta(f[20]);
		tTurbo.setB_tur_t(f[21]);
		tTurbo.setB_act_m(f[22]);
		tTurbo.setB_tur_d(f[23]);
		tTurbo.setB_sta_rpm(f[24]);
		tTurbo.setB_tur_on(f[25]);
		tTurbo.setB_tur_off(f[26]);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean read = v == layout_rs;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (read) {
				img_rs.setImageResource(R.drawable.read_settings_gray);
			} else {
				img_ss.setImageResource(R.drawable.send_settings_gray);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (read) {
				img_rs.setImageResource(R.drawable.read_settings_black);
				dialog_ctrl = ProgressDialog.show(this, "提示", "正在读取数据，请稍候...");
				dialog_ctrl.setCancelable(true);
			} else {
				img_ss.setImageResource(R.drawable.send_settings_black);
				dialog_ctrl2 = ProgressDialog.show(this, "提示", "正在更新数据，请稍候...");
				dialog_ctrl2.setCancelable(true);
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					NetUtil net = new NetUtil();
					if (read) {
						turbo_all_str = net.carReadData();
						myHandler.sendEmptyMessage(0x91);
					} else {
						net.updateTurboData(getTurbo());
						myHandler.sendEmptyMessage(0x92);
					}
				}
			}).start();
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
				if (!turbo_all_str.equalsIgnoreCase("")) {
					Log.i("2222", "turbo_all_str--->" + turbo_all_str);
					setDataToTurbo();
					SetDataToSpinner();
				}
				dialog_ctrl.dismiss();
				break;
			case 0x92:
				dialog_ctrl2.dismiss();
				break;
			}
		}
	};
}
