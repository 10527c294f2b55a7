/*
 * Shows five boost settings as spinners and moves them to and from a device as one hex string of
 * two-character byte fields. Touching the read row starts a worker thread that fetches the string
 * through NetUtil, then posts message 113 so the UI thread parses the fields into the shared Turbo
 * and moves the spinners. Touching the send row copies the spinner positions into that same Turbo
 * on a worker thread, hands it to NetUtil, then posts 114. Because one Turbo is kept between
 * calls, the fields this page does not edit go back to the device as the last read left them.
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

public class BthBoostActivity extends Activity implements View.OnTouchListener {

	private LinearLayout layout_rs_btb, layout_ss_btb;
	private ImageView img_rs_btb, img_ss_btb;
	/**
	 * Single Turbo filled by SetDataToSpinner and getTurbo and sent as a whole by the send row;
	 * replacing it through settTurbo makes both of them work on the new object.
	 */
	private Turbo tTurbo;
	private Spinner sp_bot, sp_str, sp_enr, sp_st, sp_sl;

	/**
	 * Spinner position n shows n degrees, 0 to 64, and that position is the byte sent for boost
	 * timing.
	 */
	private static final String[] str_bot = { "0deg", "1deg", "2deg", "3deg",
			"4deg", "5deg", "6deg", "7deg", "8deg", "9deg", "10deg", "11deg",
			"12deg", "13deg", "14deg", "15deg", "16deg", "17deg", "18deg",
			"19deg", "20deg", "21deg", "22deg", "23deg", "24deg", "25deg",
			"26deg", "27deg", "28deg", "29deg", "30deg", "31deg", "32deg",
			"33deg", "34deg", "35deg", "36deg", "37deg", "38deg", "39deg",
			"40deg", "41deg", "42deg", "43deg", "44deg", "45deg", "46deg",
			"47deg", "48deg", "49deg", "50deg", "51deg", "52deg", "53deg",
			"54deg", "55deg", "56deg", "57deg", "58deg", "59deg", "60deg",
			"61deg", "62deg", "63deg", "64deg", };

	/**
	 * 69 entries: position n is 1000 + 500n rpm, so position 28 is 15000rpm and position 68 is
	 * 35000rpm.
	 */
	private static final String[] str_str = { "1000rpm", "1500rpm", "2000rpm",
			"2500rpm", "3000rpm", "3500rpm", "4000rpm", "4500rpm", "5000rpm",
			"5500rpm", "6000rpm", "6500rpm", "7000rpm", "7500rpm", "8000rpm",
			"8500rpm", "9000rpm", "9500rpm", "10000rpm", "10500rpm",
			"11000rpm", "11500rpm", "12000rpm", "12500rpm", "13000rpm",
			"13500rpm", "14000rpm", "14500rpm", "15000rpm", "15500rpm",
			"16000rpm", "16500rpm", "17000rpm", "17500rpm", "18000rpm",
			"18500rpm", "19000rpm", "19500rpm", "20000rpm", "20500rpm",
			"21000rpm", "21500rpm", "22000rpm", "22500rpm", "23000rpm",
			"23500rpm", "24000rpm", "24500rpm", "25000rpm", "25500rpm",
			"26000rpm", "26500rpm", "27000rpm", "27500rpm", "28000rpm",
			"28500rpm", "29000rpm", "29500rpm", "30000rpm", "30500rpm",
			"31000rpm", "31500rpm", "32000rpm", "32500rpm", "33000rpm",
			"33500rpm", "34000rpm", "34500rpm", "35000rpm", };

	/**
	 * Position 0, Yes, is sent as 0 and No as 1; str_sl below works the same way, with Linear as 0
	 * and Custom as 1.
	 */
	private static final String[] str_st = { "Yes", "No" };

	private static final String[] str_sl = { "Linear", "Custom" };

	private ArrayAdapter<String> adapter_bot, adapter_str, adapter_enr, adapter_st, adapter_sl;

	public Turbo gettTurbo() {
		return tTurbo;
	}

	public void settTurbo(Turbo tTurbo) {
		this.tTurbo = tTurbo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_bt_boost);

		layout_rs_btb = (LinearLayout) findViewById(R.id.layout_rs_bb);
		layout_ss_btb = (LinearLayout) findViewById(R.id.layout_ss_bb);
		img_rs_btb = (ImageView) findViewById(R.id.img_rs_bb);
		img_ss_btb = (ImageView) findViewById(R.id.img_ss_bb);

		// Both rows share this activity's onTouch, which tells them apart by view id.
		layout_rs_btb.setOnTouchListener(this);
		layout_ss_btb.setOnTouchListener(this);
		
		// A fresh Turbo is made before any read, so a send before the first read carries whatever
		// this new Turbo holds for every field except the five set by getTurbo.
		tTurbo = new Turbo();
		initParamter();
	}

	public void initParamter() {
		// End rpm is built here rather than listed: 115 entries from 3000rpm in 500rpm steps, so
		// the last one, index 114, is 60000rpm, and 114 still fits a positive byte when sent.
		String[] str_enr = new String[115];
		for (int i = 0; i < str_enr.length; i++) {
			str_enr[i] = (3000 + i * 500) + "rpm";
		}

		sp_bot = (Spinner) findViewById(R.id.sp_boost_timing_bb); // boost_timing
		sp_str = (Spinner) findViewById(R.id.sp_start_rpm_bb); // start_rpm
		sp_enr = (Spinner) findViewById(R.id.sp_end_rpm_bb); // end_rpm
		sp_st = (Spinner) findViewById(R.id.sp_stablity_bb); // stablity
		sp_sl = (Spinner) findViewById(R.id.sp_slope_bb); // slope

		adapter_bot = new ArrayAdapter<String>(BthBoostActivity.this, android.R.layout.simple_spinner_item,
				str_bot);
		adapter_bot.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_bot.setAdapter(adapter_bot);
		sp_bot.setSelection(0, true);

		adapter_str = new ArrayAdapter<String>(BthBoostActivity.this, android.R.layout.simple_spinner_item,
				str_str);
		adapter_str.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_str.setAdapter(adapter_str);
		// Default start is position 28, which is 1000 + 28*500 = 15000rpm.
		sp_str.setSelection(28, true);

		adapter_enr = new ArrayAdapter<String>(BthBoostActivity.this, android.R.layout.simple_spinner_item,
				str_enr);
		adapter_enr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_enr.setAdapter(adapter_enr);
		// Default end is position 44, which is 3000 + 44*500 = 25000rpm.
		sp_enr.setSelection(44, true);

		adapter_st = new ArrayAdapter<String>(BthBoostActivity.this, android.R.layout.simple_spinner_item,
				str_st);
		adapter_st.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_st.setAdapter(adapter_st);
		sp_st.setSelection(0, true);

		adapter_sl = new ArrayAdapter<String>(BthBoostActivity.this, android.R.layout.simple_spinner_item,
				str_sl);
		adapter_sl.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_sl.setAdapter(adapter_sl);
		sp_sl.setSelection(0, true);

	}
	
	public void SetDataToSpinner(){
		// An empty string means no read has finished yet, so the spinners and Turbo keep their
		// values. Otherwise the string needs at least 62 characters, or substring throws
		// StringIndexOutOfBoundsException, and each pair read must be hexadecimal, or parseInt
		// throws NumberFormatException; neither exception is caught here, so it leaves
		// handleMessage.
		if(!turbo_all_str.equalsIgnoreCase("")){
			Log.i("2222", "turbo_all_str--->"+turbo_all_str);
			// Field k sits at characters 2k and 2k+1; boost timing is field 16, characters 32 and
			// 33. Example: "0A" there parses to 10.
			String	runmStr       = 	turbo_all_str.substring(0, 2); 	
			String	thrSPDStr     =		turbo_all_str.substring(2, 4);
			String	volCutoffStr  =			turbo_all_str.substring(4, 6);
			String	escHPStr      =		turbo_all_str.substring(6, 8);
			String	motrStr       =		turbo_all_str.substring(8, 10);
			String	swiPStr       =		turbo_all_str.substring(10, 12);
			String	punR1Str      =		turbo_all_str.substring(12, 14);
			String	punR2Str      =		turbo_all_str.substring(14, 16);
			String	thcStr        =		turbo_all_str.substring(16, 18);
			String	draBStr       =		turbo_all_str.substring(18, 20);
			String	braSStr       =		turbo_all_str.substring(20, 22);
			String	iniBStr       =		turbo_all_str.substring(22, 24);
			String	swi_PStr      =		turbo_all_str.substring(24, 26);
			String	braR1Str      =		turbo_all_str.substring(26, 28);
			String	braR2Str      =		turbo_all_str.substring(28, 30);
			String	braCurStr     =		turbo_all_str.substring(30, 32);
			String	booTimStr     =		turbo_all_str.substring(32, 34);
			String	staRPMStr     =		turbo_all_str.substring(34, 36);
			String	endRPMStr     =		turbo_all_str.substring(36, 38);
			String	sloStr        =		turbo_all_str.substring(38, 40);
			String	staStr        =		turbo_all_str.substring(40, 42);
			String	turTimStr     =		turbo_all_str.substring(42, 44);
			String	actMeStr      =		turbo_all_str.substring(44, 46);
			String	turDeStr      =		turbo_all_str.substring(46, 48);
			String	sta_rpmStr    =		turbo_all_str.substring(48, 50);
			String	turSONStr     =		turbo_all_str.substring(50, 52);
			String	turSOFFStr    =		turbo_all_str.substring(52, 54);
			String	thr_MAXStr     =		turbo_all_str.substring(58, 60);
			String	esc_MAXStr     =		turbo_all_str.substring(60, 62);
			
			// Each field is read unsigned, 00 to FF, and kept as its byte, so a field of 80 to FF
			// that this page does not show goes back to the device as it came.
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
			
			// The byte read back is used directly as the spinner position, not as a degree or rpm
			// value. A byte past its list (0 to 64, 0 to 68, 0 to 114, 0 to 1 and 0 to 1) leaves
			// that spinner on its previous selection.
			CommentUtil.setSelection(sp_bot, Integer.parseInt(booTimStr, 16));
			CommentUtil.setSelection(sp_str, Integer.parseInt(staRPMStr, 16));
			CommentUtil.setSelection(sp_enr, Integer.parseInt(endRPMStr, 16));
			CommentUtil.setSelection(sp_st, Integer.parseInt(staStr, 16));
			CommentUtil.setSelection(sp_sl, Integer.parseInt(sloStr, 16));
		}
	}

	// 将下拉框的选择写入 Turbo
	public Turbo getTurbo() {
		// Runs on the send worker thread. Only these five fields are overwritten; every other
		// Turbo field still holds what the last read stored. Each position is cast straight to a
		// byte, the reverse of SetDataToSpinner: start position 28 goes out as 0x1C.
		int botInt = sp_bot.getSelectedItemPosition();
		int strInt = sp_str.getSelectedItemPosition();
		int enrInt = sp_enr.getSelectedItemPosition();
		int stInt = sp_st.getSelectedItemPosition();
		int slInt = sp_sl.getSelectedItemPosition();

		tTurbo.setB_boo_t((byte) botInt);
		tTurbo.setB_sta_r((byte) strInt);
		tTurbo.setB_end_r((byte) enrInt);
		tTurbo.setB_sta((byte) stInt);
		tTurbo.setB_slo((byte) slInt);

		return tTurbo;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true at the end consumes ACTION_DOWN, which is what lets the same row receive
		// the ACTION_UP that does the work; the down event only swaps the button image to gray.
		switch (v.getId()) {
		case R.id.layout_rs_bb:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				img_rs_btb.setImageResource(R.drawable.read_settings_gray);
				break;
			case MotionEvent.ACTION_UP:
				img_rs_btb.setImageResource(R.drawable.read_settings_black);
				// Cancelable, so the user can close the dialog with back; the worker thread keeps
				// running and still posts 113.
				dialog_ctrl = ProgressDialog.show(this, "提示", "正在读取数据，请稍候...");
				dialog_ctrl.setCancelable(true);
				
				new Thread(new Runnable() {
					@Override
					public void run() {
						NetUtil net = new NetUtil();
						// The result is stored in the field from this worker thread and is read
						// only after the handler receives 113, which is posted after this
						// assignment.
						turbo_all_str = net.carReadData();
						
						try {
							// Keeps the dialog up 400 ms more after the call returns; an interrupt
							// only prints its trace, and the message is still sent.
							Thread.sleep(400);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						
						myHandler.sendEmptyMessage(113);
					}
				}).start();
				break;
			default:
				break;
			}
			break;
		case R.id.layout_ss_bb:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				img_ss_btb.setImageResource(R.drawable.send_settings_gray);
				break;
			case MotionEvent.ACTION_UP:
				img_ss_btb.setImageResource(R.drawable.send_settings_black);
				dialog_ctrl2= ProgressDialog.show(this, "提示", "正在更新数据，请稍候...");
				dialog_ctrl2.setCancelable(true);
				
				new Thread(new Runnable() {
					@Override
					public void run() {
						// getTurbo reads the spinner positions here, off the UI thread, at the
						// moment the thread runs rather than at the touch.
						Turbo turbo = getTurbo();
						NetUtil net = new NetUtil();
						net.updateTurboData(turbo);
						
						try {
							Thread.sleep(400);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						myHandler.sendEmptyMessage(114);
					}
				}).start();
				
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		
		return true;
	}

	/**
	 * Stays empty until the first read completes; SetDataToSpinner does nothing while it is empty.
	 */
	private String turbo_all_str = "";
	/**
	 * Each dialog is set in its row's ACTION_UP before the worker starts, so it is non-null by the
	 * time the handler gets 113 or 114.
	 */
	private ProgressDialog dialog_ctrl = null;
	private ProgressDialog dialog_ctrl2 = null;

	/**
	 * Created with the no-argument constructor while the activity is built on the main thread, so
	 * handleMessage runs on the main looper, where the spinners may be changed.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 113://读取完成后
				// Spinners and Turbo are updated before the dialog is dismissed, so the new values
				// are already shown when it closes.
				SetDataToSpinner();
				dialog_ctrl.dismiss();
				break;
			case 114:
				dialog_ctrl2.dismiss();
				break;
			default:
				break;
			}
		}
	};
}
