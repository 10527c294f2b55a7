/*
 * Lets the user read, edit and send turbo settings for a connected device through six spinners,
 * plus two level spinners shown when BeastGroupActivity.tagInt is 3. Read and send both follow the
 * same path: a touch-up shows a progress dialog, a worker thread calls NetUtil, sleeps 400 ms,
 * then posts 0x81 or 0x82 to myHandler on the main thread. After a read, the handler calls
 * SetDataToSpinner, which decodes turbo_all_str into tTurbo and the spinners. A send calls
 * getTurbo, which copies spinner positions back into that same tTurbo before
 * NetUtil.updateTurboData. initParamter must run before either path, because it assigns the
 * spinners both paths use.
 */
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
import com.ps.electsetting.util.CommentUtil;
import com.ps.electsetting.util.NetUtil;
import com.ps.electsetting.vo.Turbo;

public class BthTurboActivity extends Activity implements View.OnTouchListener {
	/**
	 * There are 65 entries, and position i reads "i deg", so a spinner position equals the timing
	 * value itself.
	 */
	private static final String[] str_tut = { "0deg", "1deg", "2deg", "3deg", "4deg", "5deg", "6deg", "7deg", "8deg", "9deg", "10deg", "11deg", "12deg", "13deg", "14deg", "15deg", "16deg" ,
		"17deg", "18deg", "19deg", "20deg", "21deg", "22deg", "23deg", "24deg", "25deg", "26deg", "27deg", "28deg", "29deg", "30deg", "31deg",
		"32deg", "33deg", "34deg", "35deg", "36deg", "37deg", "38deg", "39deg", "40deg", "41deg", "42deg", "43deg", "44deg", "45deg",
		"46deg", "47deg", "48deg", "49deg", "50deg", "51deg", "52deg", "53deg", "54deg", "55deg", "56deg", "57deg", "58deg", "59deg",
		"60deg", "61deg", "62deg", "63deg", "64deg"};
	private static final String[] str_acm = { "Full TH", "RPM", "Full TH+RPM" };
	/**
	 * Position p shows 0.05·(p+1) seconds, so the default position 5 reads "0.3s" and the last
	 * position, 19, reads "1s".
	 */
	private static final String[] str_tud = { "0.05s", "0.1s", "0.15s", "0.2s", "0.25s", "0.3s", "0.35s", "0.4s", "0.45s", "0.5s", "0.55s", "0.6s", "0.65s", "0.7s", "0.75s", "0.8s",
		"0.85s", "0.9s", "0.95s", "1s" };
	/**
	 * Position p shows 3·(p+1) deg per 0.1 s, so the default position 4 reads "15deg/0.1S".
	 */
	private static final String[] str_tuso = { "3deg/0.1S", "6deg/0.1S", "9deg/0.1S", "12deg/0.1S", "15deg/0.1S", "18deg/0.1S", "21deg/0.1S", "24deg/0.1S", "27deg/0.1S", "30deg/0.1S" };
	/**
	 * Position p shows 6·(p+1) deg per 0.1 s, so the default position 3 reads "24deg/0.1S".
	 */
	private static final String[] str_tusoff = { "6deg/0.1S", "12deg/0.1S", "18deg/0.1S", "24deg/0.1S", "30deg/0.1S" };
	private Spinner sp_tut, sp_acm, sp_tud, sp_str, sp_tuso, sp_tusoff;
	private ArrayAdapter<String> adapter_str, adapter_tut, adapter_acm, adapter_tud, adapter_tuso, adapter_tusoff;
	/**
	 * One shared Turbo that both the read path and getTurbo write into and that the send path
	 * transmits, so fields with no spinner are sent with whatever the last read stored.
	 */
	private Turbo tTurbo;
	private LinearLayout layout_rs_btg, layout_ss_btg,layout_turbo_choose;
	private ImageView img_rs_btg, img_ss_btg;
	/**
	 * Written by the read worker thread and read by SetDataToSpinner on the main thread; while it
	 * is still empty, SetDataToSpinner decodes nothing.
	 */
	private String turbo_all_str = "";
	/**
	 * Each dialog is shown before its worker thread starts, so the handler's dismiss for 0x81 or
	 * 0x82 runs after the field is set.
	 */
	private ProgressDialog dialog_ctrl = null, dialog_ctrl2 = null;
	private Spinner sp_tklvl,sp_ttlvl;
	private ArrayAdapter<String> adapter_tklvl,adapter_ttlvl;
	
	
	public Turbo gettTurbo() {
		return tTurbo;
	}

	public void settTurbo(Turbo tTurbo) {

		this.tTurbo = tTurbo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(BthTurboActivity.this);
		setContentView(R.layout.activity_bt_turbo);
		layout_turbo_choose = (LinearLayout) findViewById(R.id.layout_turbo_choose);
		// The static tagInt is read here and again in getTurbo; the level spinners are only looked
		// up and filled when it is 3 at creation.
		if(BeastGroupActivity.tagInt==3){
			layout_turbo_choose.setVisibility(View.VISIBLE);
			sp_tklvl = (Spinner) findViewById(R.id.sp_tklvl_bb);
			sp_ttlvl = (Spinner) findViewById(R.id.sp_ttlvl_bb);
			// Position i holds the text of i, so the position getTurbo stores equals the chosen
			// level (0–50 here, 0–20 for the T list).
			String[] tklvl_str = new String[51];
			for (int i = 0; i <=50; i++) {
				tklvl_str[i] = String.valueOf(i);
			}
			String[] ttlvl_str = new String[21];
			for (int i = 0; i <=20; i++) {
				ttlvl_str[i] = String.valueOf(i);
			}
			adapter_tklvl = new ArrayAdapter<String>(this,  android.R.layout.simple_spinner_item, tklvl_str);
			adapter_tklvl.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_tklvl.setAdapter(adapter_tklvl);
			sp_tklvl.setSelection(0, true);
			
			adapter_ttlvl = new ArrayAdapter<String>(this,  android.R.layout.simple_spinner_item, ttlvl_str);
			adapter_ttlvl.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_ttlvl.setAdapter(adapter_ttlvl);
			sp_ttlvl.setSelection(0, true);
		}

		layout_rs_btg = (LinearLayout) findViewById(R.id.layout_rs_btu);
		layout_ss_btg = (LinearLayout) findViewById(R.id.layout_ss_btu);
		img_rs_btg = (ImageView) findViewById(R.id.img_rs_btu);
		img_ss_btg = (ImageView) findViewById(R.id.img_ss_btu);

		layout_rs_btg.setOnTouchListener(this);
		layout_ss_btg.setOnTouchListener(this);

		// Created before any read, so a send without a prior read transmits Turbo's own defaults
		// for the fields that have no spinner.
		tTurbo = new Turbo();
		initParamter();
	}

	public void initParamter(){
		// There are 43 steps of 1000 from 8000, so entry i is (8000 + 1000·i)rpm, running from
		// 8000rpm to 50000rpm; the default position 12 gives 20000rpm.
		String[] str_str = new String[43];
		for (int i = 0; i < str_str.length; i++) {
			str_str[i] = (8000 + 1000 * i) + "rpm";

		}
		sp_tut = (Spinner) findViewById(R.id.sp_turbo_timing_btu);
		sp_acm = (Spinner) findViewById(R.id.sp_activation_method_btu);
		sp_tud = (Spinner) findViewById(R.id.sp_turbo_delay_btu);
		sp_str = (Spinner) findViewById(R.id.sp_start_rpm_btu);
		sp_tuso = (Spinner) findViewById(R.id.sp_tson_btu);
		sp_tusoff = (Spinner) findViewById(R.id.sp_tsoff_btu);

		adapter_tut = new ArrayAdapter<String>(this,  android.R.layout.simple_spinner_item, str_tut);
		adapter_tut.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_tut.setAdapter(adapter_tut);
		// The initial selections (10, 0, 5, 12, 4, 3) show until a read replaces them.
		sp_tut.setSelection(10, true);

		adapter_acm = new ArrayAdapter<String>(this,  android.R.layout.simple_spinner_item, str_acm);
		adapter_acm.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_acm.setAdapter(adapter_acm);
		sp_acm.setSelection(0, true);

		adapter_tud = new ArrayAdapter<String>(this,  android.R.layout.simple_spinner_item, str_tud);
		adapter_tud.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_tud.setAdapter(adapter_tud);
		sp_tud.setSelection(5, true);

		adapter_str = new ArrayAdapter<String>(this,  android.R.layout.simple_spinner_item, str_str);
		adapter_str.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_str.setAdapter(adapter_str);
		sp_str.setSelection(12, true);

		adapter_tuso = new ArrayAdapter<String>(this,  android.R.layout.simple_spinner_item, str_tuso);
		adapter_tuso.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_tuso.setAdapter(adapter_tuso);
		sp_tuso.setSelection(4, true);

		adapter_tusoff = new ArrayAdapter<String>(this,  android.R.layout.simple_spinner_item, str_tusoff);
		adapter_tusoff.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_tusoff.setAdapter(adapter_tusoff);
		sp_tusoff.setSelection(3, true);
	}
	
	/**
	 * Decodes turbo_all_str as hex, two characters per field, so field k is at [2k, 2k+2). The
	 * string must be at least 62 characters or substring throws. Each field is read unsigned,
	 * 00..ff, and kept as its byte, so 80 or higher becomes a negative byte.
	 */
	public void SetDataToSpinner() {

		if (!turbo_all_str.equalsIgnoreCase("")) {
			Log.i("2222", "turbo_all_str--->" + turbo_all_str);

			String runmStr = turbo_all_str.substring(0, 2);
			String thrSPDStr = turbo_all_str.substring(2, 4);
			String volCutoffStr = turbo_all_str.substring(4, 6);
			String escHPStr = turbo_all_str.substring(6, 8);
			String motrStr = turbo_all_str.substring(8, 10);
			String swiPStr = turbo_all_str.substring(10, 12);
			String punR1Str = turbo_all_str.substring(12, 14);
			String punR2Str = turbo_all_str.substring(14, 16);
			String thcStr = turbo_all_str.substring(16, 18);
			String draBStr = turbo_all_str.substring(18, 20);
			String braSStr = turbo_all_str.substring(20, 22);
			String iniBStr = turbo_all_str.substring(22, 24);
			String swi_PStr = turbo_all_str.substring(24, 26);
			String braR1Str = turbo_all_str.substring(26, 28);
			String braR2Str = turbo_all_str.substring(28, 30);
			String braCurStr = turbo_all_str.substring(30, 32);
			String booTimStr = turbo_all_str.substring(32, 34);
			String staRPMStr = turbo_all_str.substring(34, 36);
			String endRPMStr = turbo_all_str.substring(36, 38);
			String sloStr = turbo_all_str.substring(38, 40);
			String staStr = turbo_all_str.substring(40, 42);
			// This is field 21; for example "0a" parses to 10, which becomes sp_tut position 10,
			// "10deg", below.
			String turTimStr = turbo_all_str.substring(42, 44);
			String actMeStr = turbo_all_str.substring(44, 46);
			String turDeStr = turbo_all_str.substring(46, 48);
			String sta_rpmStr = turbo_all_str.substring(48, 50);
			String turSONStr = turbo_all_str.substring(50, 52);
			String turSOFFStr = turbo_all_str.substring(52, 54);
			turbo_all_str.substring(58, 60);
			turbo_all_str.substring(60, 62);

			tTurbo.setB_run_m((byte) Integer.parseInt(runmStr, 16));
			tTurbo.setB_thr_s((byte) Integer.parseInt(thrSPDStr, 16));
			tTurbo.setB_vol_c((byte) Integer.parseInt(volCutoffStr, 16));
			tTurbo.setB_esc_p((byte) Integer.parseInt(escHPStr, 16));
			tTurbo.setB_mot_r((byte) Integer.parseInt(motrStr, 16));
			tTurbo.setB_swip((byte) Integer.parseInt(swiPStr, 16));
			tTurbo.setB_pun_r1((byte) Integer.parseInt(punR1Str, 16));
			tTurbo.setB_pun_r2((byte) Integer.parseInt(punR2Str, 16));
			
			tTurbo.setB_thc((byte) Integer.parseInt(thcStr, 16));
			tTurbo.setB_dra_b((byte) Integer.parseInt(draBStr, 16));
			tTurbo.setB_bra_s((byte) Integer.parseInt(braSStr, 16));
			tTurbo.setB_ini_b((byte) Integer.parseInt(iniBStr, 16));
			tTurbo.setB_swi_p((byte) Integer.parseInt(swi_PStr, 16));
			tTurbo.setB_bra_r1((byte) Integer.parseInt(braR1Str, 16));
			tTurbo.setB_bra_r2((byte) Integer.parseInt(braR2Str, 16));
			tTurbo.setB_bra_c((byte) Integer.parseInt(braCurStr, 16));
			tTurbo.setB_boo_t((byte) Integer.parseInt(booTimStr, 16));
			tTurbo.setB_sta_r((byte) Integer.parseInt(staRPMStr, 16));
			
			tTurbo.setB_end_r((byte) Integer.parseInt(endRPMStr, 16));
			tTurbo.setB_slo((byte) Integer.parseInt(sloStr, 16));
			tTurbo.setB_sta((byte) Integer.parseInt(staStr, 16));
			tTurbo.setB_tur_t((byte) Integer.parseInt(turTimStr, 16));
			tTurbo.setB_act_m((byte) Integer.parseInt(actMeStr, 16));
			tTurbo.setB_tur_d((byte) Integer.parseInt(turDeStr, 16));
			tTurbo.setB_sta_rpm((byte) Integer.parseInt(sta_rpmStr, 16));
			tTurbo.setB_tur_on((byte) Integer.parseInt(turSONStr, 16));
			tTurbo.setB_tur_off((byte) Integer.parseInt(turSOFFStr, 16));
			
			// The decoded codes become spinner positions directly, the reverse of getTurbo. A code
			// past its list (tut 0-64, acm 0-2, tud 0-19, str 0-42, tuso 0-9, tusoff 0-4) keeps
			// the spinner's previous selection.
			CommentUtil.setSelection(sp_tut, Integer.parseInt(turTimStr, 16));
			CommentUtil.setSelection(sp_acm, Integer.parseInt(actMeStr, 16));
			CommentUtil.setSelection(sp_tud, Integer.parseInt(turDeStr, 16));
			CommentUtil.setSelection(sp_str, Integer.parseInt(sta_rpmStr, 16));
			CommentUtil.setSelection(sp_tuso, Integer.parseInt(turSONStr, 16));
			CommentUtil.setSelection(sp_tusoff, Integer.parseInt(turSOFFStr, 16));
		}
	}

	/**
	 * Built during activity construction on the main thread, so handleMessage runs there and can
	 * touch views and dialogs.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0x81:
				// The decode runs first and the dialog is dismissed after it, so the dialog stays
				// up until the spinners show the read values.
				SetDataToSpinner();
				dialog_ctrl.dismiss();
				break;
			case 0x82:
				dialog_ctrl2.dismiss();
				break;
			}
		}
	};

	/**
	 * Copies the six spinner positions, and for tagInt 3 the K and T levels, into tTurbo. All other
	 * fields keep the values from the last read, or the Turbo defaults if nothing was read.
	 */
	public Turbo getTurbo() {
		// A position becomes the stored code unchanged; for example sp_str at position 12
		// (20000rpm) is sent as byte 12, the same code SetDataToSpinner maps back to position 12.
		int tutInt = sp_tut.getSelectedItemPosition();
		int acmInt = sp_acm.getSelectedItemPosition();
		int tudInt = sp_tud.getSelectedItemPosition();
		int strInt = sp_str.getSelectedItemPosition();
		int tusoInt = sp_tuso.getSelectedItemPosition();
		int tusoff = sp_tusoff.getSelectedItemPosition();

		tTurbo.setB_tur_t((byte) tutInt);
		tTurbo.setB_act_m((byte) acmInt);
		tTurbo.setB_tur_d((byte) tudInt);
		tTurbo.setB_sta_rpm((byte) strInt);
		tTurbo.setB_tur_on((byte) tusoInt);
		tTurbo.setB_tur_off((byte) tusoff);
		// This uses the same test as onCreate, because sp_tklvl and sp_ttlvl are only assigned
		// when tagInt was 3.
		if (BeastGroupActivity.tagInt == 3) {
			tTurbo.setB_klvl((byte) sp_tklvl.getSelectedItemPosition());
			tTurbo.setB_tlvl((byte) sp_ttlvl.getSelectedItemPosition());
		}

		return tTurbo;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Each button swaps to its gray icon on ACTION_DOWN and starts its work on ACTION_UP;
		// other actions only fall through.
		switch (v.getId()) {
		case R.id.layout_rs_btu:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				img_rs_btg.setImageResource(R.drawable.read_settings_gray);
				break;
			case MotionEvent.ACTION_UP:

				img_rs_btg.setImageResource(R.drawable.read_settings_black);

				dialog_ctrl = ProgressDialog.show(BthTurboActivity.this, "提示", "正在读取数据，请稍候...");
				dialog_ctrl.setCancelable(true);
				new Thread(new Runnable() {
					@Override
					public void run() {
						NetUtil net = new NetUtil();
						// This is a blocking device read, which is why it runs on this worker
						// thread rather than the main thread.
						turbo_all_str = net.carReadData();

						try {
							// A 400 ms pause before reporting back, so the progress dialog stays
							// up at least that long after the device call returns.
							Thread.sleep(400);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						myHandler.sendEmptyMessage(0x81);
					}

				}).start();
				break;
			}
			break;
		case R.id.layout_ss_btu:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				img_ss_btg.setImageResource(R.drawable.send_settings_gray);
				break;
			case MotionEvent.ACTION_UP:
				img_ss_btg.setImageResource(R.drawable.send_settings_black);

				dialog_ctrl2 = ProgressDialog.show(BthTurboActivity.this, "提示", "正在更新数据，请稍候...");
				dialog_ctrl2.setCancelable(true);
				new Thread(new Runnable() {
					@Override
					public void run() {
						// getTurbo runs on this worker thread and copies the current spinner
						// positions into tTurbo just before it is sent.
						Turbo turbo = getTurbo();
						NetUtil net = new NetUtil();
						net.updateTurboData(turbo);

						try {
							Thread.sleep(400);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						myHandler.sendEmptyMessage(0x82);
					}

				}).start();
				break;
			}
			break;

		default:
			break;
		}
		// The listener returns true for every event so the layout keeps receiving the whole
		// gesture, including the ACTION_UP that starts the work.
		return true;
	}

}
