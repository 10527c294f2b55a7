/*
 * Shows a settings screen with four spinners and two touch buttons, one that reads a parameter
 * frame and one that sends one. Releasing the read button shows a progress dialog and starts a
 * worker thread that stores the reply text in turbo_all_str, waits 400 ms and posts message 145.
 * The handler then runs on the main thread, splits that text into hex byte pairs, copies them into
 * tTurbo and dismisses the dialog. Releasing the send button passes the current tTurbo to NetUtil
 * on a worker thread, and message 146 dismisses the second dialog.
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
import com.ps.electsetting.util.NetUtil;
import com.ps.electsetting.vo.Turbo;

public class BthDataActivity extends Activity implements View.OnTouchListener {

	/**
	 * Each spinner array holds exactly one entry, so index 0 is the only valid position, and every
	 * setSelection(0, true) in this class relies on that.
	 */
	private static final String[] str_bamv = {"Batt Min Voltage_0"};
	private static final String[] str_esmt = {"Esc Max Temp_0"};
	private static final String[] str_momt = {"Mot Max Temp_0"};
	private static final String[] str_momr = {"Mot Max Rpm_0"};
	
	private ArrayAdapter<String> adapter_bamv;
	private ArrayAdapter<String> adapter_esmt;
	private ArrayAdapter<String> adapter_momt;
	private ArrayAdapter<String> adapter_momr;
	
	private Spinner sp_bamv;
	private Spinner sp_esmt;
	private Spinner sp_momt;
	private Spinner sp_momr;
	
	private LinearLayout layout_data_choose;
	private LinearLayout layout_rs_btg;
	private LinearLayout layout_ss_btg;
	private ImageView img_rs_btg;
	private ImageView img_ss_btg;
	
	/**
	 * Created in onCreate and filled by SetDataToSpinner. The send thread transmits it, and
	 * settTurbo can replace it. gettTurbo and getTurbo both return this same reference.
	 */
	private Turbo tTurbo;
	
	/**
	 * Stays empty until the first read finishes. The worker thread writes it, and the handler
	 * reads it only after message 145. For parsing to work it must hold at least 62 characters,
	 * because the last substring ends at index 62.
	 */
	private String turbo_all_str = "";
	
	/**
	 * dialog_ctrl belongs to the read button and dialog_ctrl2 to the send button. Each release
	 * replaces the reference, and the handler dismisses the one that matches the message code.
	 */
	private ProgressDialog dialog_ctrl = null; 
	private ProgressDialog dialog_ctrl2 = null; 
	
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
		setContentView(R.layout.activity_bt_data);
		
		//车组没有ECU选项
		layout_data_choose = (LinearLayout) findViewById(R.id.layout_data_choose);
		// Reads a static field of another activity once, at creation, so a later change to it does
		// not affect this screen.
		if(BeastGroupActivity.tagInt == 3) {
			layout_data_choose.setVisibility(View.GONE);
		}
		
		layout_rs_btg = (LinearLayout)findViewById(R.id.layout_rs_btd);
		layout_ss_btg = (LinearLayout)findViewById(R.id.layout_ss_btd);
		img_rs_btg = (ImageView)findViewById(R.id.img_rs_btd); 
		img_ss_btg = (ImageView)findViewById(R.id.img_ss_btd); 
		// onTouch returns true for these layouts, so they consume the whole gesture and also
		// receive the ACTION_UP that starts the work.
		layout_rs_btg.setOnTouchListener(this);
		layout_ss_btg.setOnTouchListener(this);
		
		// Created before any read, so the send button works before a read and then sends a Turbo
		// in its default state.
		tTurbo = new Turbo();
		
		initParamter();
	}

	/**
	 * Must run after setContentView, because findViewById returns null for views that have not
	 * been inflated.
	 */
	public void initParamter() {
		sp_bamv = (Spinner) findViewById(R.id.sp_batt_min_voltage_btd);
		sp_esmt = (Spinner) findViewById(R.id.sp_esc_max_temp_btd);
		sp_momt = (Spinner) findViewById(R.id.sp_mot_max_temp_btd);
		sp_momr = (Spinner) findViewById(R.id.sp_mot_max_rpm_btd);
		
		//数据源
		//ArrayAdapter就是一个连接数据和AdapterView的适配器
		adapter_bamv = new ArrayAdapter<String>(this, //context,这里就是this
				android.R.layout.simple_spinner_item,//就那几个，这里用内置
				str_bamv//数据源
				);
		adapter_bamv.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		//spinner设置适配器
		sp_bamv.setAdapter(adapter_bamv);
		//设置默认选中项
		sp_bamv.setSelection(0, true);
		
		//数据源
		//ArrayAdapter就是一个连接数据和AdapterView的适配器
		adapter_esmt = new ArrayAdapter<String>(this,//Activity context上下文 
				android.R.layout.simple_spinner_item,//就那几个，这里用内置
				str_esmt//数据源
				);
		adapter_esmt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		//spinner设置适配器
		sp_esmt.setAdapter(adapter_esmt);
		//设置默认选中项
		sp_esmt.setSelection(0, true);
		
		//数据源
		//ArrayAdapter就是一个连接数据和AdapterView的适配器
		adapter_momt = new ArrayAdapter<String>(this,//Activity context上下文 
				android.R.layout.simple_spinner_item,//就那几个，这里用内置
				str_momt//数据源
				);
		adapter_momt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		//spinner设置适配器
		sp_momt.setAdapter(adapter_momt);
		//设置默认选中项
		sp_momt.setSelection(0, true);
		
		//数据源
		//ArrayAdapter就是一个连接数据和AdapterView的适配器
		adapter_momr = new ArrayAdapter<String>(this,//Activity context上下文 
				android.R.layout.simple_spinner_item,//就那几个，这里用内置
				str_momr//数据源
				);
		adapter_momr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		//spinner设置适配器
		sp_momr.setAdapter(adapter_momr);
		//设置默认选中项
		sp_momr.setSelection(0, true);
	}
	
	/**
	 * Runs on the main thread from the handler and does nothing while no reply has arrived. Field
	 * k is taken from characters [2k, 2k+2). That gives 27 fields over characters 0–53; characters
	 * 54–57 are skipped.
	 */
	public void SetDataToSpinner() {
		if(!turbo_all_str.equalsIgnoreCase("")) {
			Log.i("2222", "turbo_all_str--->" + turbo_all_str);
			
			// For example, a reply that starts with "0A1E" gives runmStr "0A", parsed as 10, and
			// thrSPDStr "1E", parsed as 30.
			String runmStr = turbo_all_str.substring(0, 2);
			String thrSPDStr = turbo_all_str.substring(2, 4);
			String volCutoffStr  = turbo_all_str.substring(4, 6);
			String escHPStr  = turbo_all_str.substring(6, 8);
			String motrStr  = turbo_all_str.substring(8, 10);
			String swiPStr  = turbo_all_str.substring(10, 12);
			String punR1Str = turbo_all_str.substring(12, 14);
			String punR2Str = turbo_all_str.substring(14, 16);
			String thcStr  = turbo_all_str.substring(16, 18);
			String draBStr = turbo_all_str.substring(18, 20);
			String braSStr = turbo_all_str.substring(20, 22);
			String iniBStr = turbo_all_str.substring(22, 24);
			String swi_PStr = turbo_all_str.substring(24, 26);
			String braR1Str = turbo_all_str.substring(26, 28);
			String braR2Str  = turbo_all_str.substring(28, 30);
			String braCurStr  = turbo_all_str.substring(30, 32);
			String booTimStr  = turbo_all_str.substring(32, 34);
			String staRPMStr  = turbo_all_str.substring(34, 36);
			String endRPMStr  = turbo_all_str.substring(36, 38);
			String sloStr  = turbo_all_str.substring(38, 40);
			String staStr = turbo_all_str.substring(40, 42);
			String turTimStr  = turbo_all_str.substring(42, 44);
			String actMeStr  = turbo_all_str.substring(44, 46);
			String turDeStr  = turbo_all_str.substring(46, 48);
			String sta_rpmStr  = turbo_all_str.substring(48, 50);
			String turSONStr  = turbo_all_str.substring(50, 52);
			String turSOFFStr  = turbo_all_str.substring(52, 54);
			//end bytes of the frame, read but not used
			turbo_all_str.substring(58, 60);
			turbo_all_str.substring(60, 62);

			// Each pair is read unsigned, so "1A" becomes 26 and "80" the byte -128. Non-hex text
			// throws NumberFormatException.
			tTurbo.setB_run_m((byte) Integer.parseInt(runmStr,16));
			tTurbo.setB_thr_s((byte) Integer.parseInt(thrSPDStr,16));
			tTurbo.setB_vol_c((byte) Integer.parseInt(volCutoffStr,16));
			tTurbo.setB_esc_p((byte) Integer.parseInt(escHPStr,16));
			tTurbo.setB_mot_r((byte) Integer.parseInt(motrStr,16));
			tTurbo.setB_swip((byte) Integer.parseInt(swiPStr,16));
			tTurbo.setB_pun_r1((byte) Integer.parseInt(punR1Str,16));
			tTurbo.setB_pun_r2((byte) Integer.parseInt(punR2Str,16));
			tTurbo.setB_thc((byte) Integer.parseInt(thcStr,16));
			tTurbo.setB_dra_b((byte) Integer.parseInt(draBStr,16));
			tTurbo.setB_bra_s((byte) Integer.parseInt(braSStr,16));
			tTurbo.setB_ini_b((byte) Integer.parseInt(iniBStr,16));
			tTurbo.setB_swi_p((byte) Integer.parseInt(swi_PStr,16));
			tTurbo.setB_bra_r1((byte) Integer.parseInt(braR1Str,16));
			tTurbo.setB_bra_r2((byte) Integer.parseInt(braR2Str,16));
			tTurbo.setB_bra_c((byte) Integer.parseInt(braCurStr,16));
			tTurbo.setB_boo_t((byte) Integer.parseInt(booTimStr,16));
			tTurbo.setB_sta_r((byte) Integer.parseInt(staRPMStr,16));
			tTurbo.setB_end_r((byte) Integer.parseInt(endRPMStr,16));
			tTurbo.setB_slo((byte) Integer.parseInt(sloStr,16));
			tTurbo.setB_sta((byte) Integer.parseInt(staStr,16));
			tTurbo.setB_tur_t((byte) Integer.parseInt(turTimStr,16));
			tTurbo.setB_act_m((byte) Integer.parseInt(actMeStr,16));
			tTurbo.setB_tur_d((byte) Integer.parseInt(turDeStr,16));
			tTurbo.setB_sta_rpm((byte) Integer.parseInt(sta_rpmStr,16));
			tTurbo.setB_tur_on((byte) Integer.parseInt(turSONStr,16));
			tTurbo.setB_tur_off((byte) Integer.parseInt(turSOFFStr,16));
			
			// Only resets the spinners. Their single entries never show the parsed values, which
			// are kept only in tTurbo.
			sp_bamv.setSelection(0, true);
			sp_esmt.setSelection(0, true);
			sp_momt.setSelection(0, true);
			sp_momr.setSelection(0, true);
		}
	}
	
	public Turbo getTurbo() {
		return tTurbo;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Each button turns gray on ACTION_DOWN and back to black on ACTION_UP, where the work
		// starts. Other actions such as MOVE or CANCEL change nothing, so a cancelled press leaves
		// the gray image.
		switch(v.getId()) {
			case R.id.layout_rs_btd:
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						img_rs_btg.setImageResource(R.drawable.read_settings_gray);
						break;
					case MotionEvent.ACTION_UP:
						img_rs_btg.setImageResource(R.drawable.read_settings_black);
						// The dialog is shown before the thread starts, so dialog_ctrl is already
						// set when message 145 arrives. Being cancelable, the user can close it
						// early, and the handler's later dismiss still runs.
						dialog_ctrl = ProgressDialog.show(BthDataActivity.this,  
           				           "提示", "正在读取数据，请稍候...");  
						dialog_ctrl.setCancelable(true);
						new Thread(new Runnable() {
							@Override
							public void run() {
								NetUtil net = new NetUtil();
								// Runs off the main thread so that waiting for the reply does not
								// block the UI. The result is only stored here and parsed later by
								// the handler.
								turbo_all_str = net.carReadData();
								try {  
							           // If the sleep is interrupted, the exception is only
							           // printed and message 145 is still sent.
							           Thread.sleep(400);  
							    } catch (InterruptedException e) {  
							           e.printStackTrace();  
							    }  
								myHandler.sendEmptyMessage(145);
							}
						}).start();
						break;
				}
				break;
			case R.id.layout_ss_btd:
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						img_ss_btg.setImageResource(R.drawable.send_settings_gray);
						break;
					case MotionEvent.ACTION_UP:
						img_ss_btg.setImageResource(R.drawable.send_settings_black);
						dialog_ctrl2 = ProgressDialog.show(BthDataActivity.this,  
           				           "提示", "正在更新数据，请稍候...");  
						dialog_ctrl2.setCancelable(true);
						new Thread(new Runnable() {
							@Override
							public void run() {
								// Sends whatever tTurbo holds at this moment: values from the last
								// read, or defaults if nothing has been read yet.
								Turbo turbo = getTurbo();
								NetUtil net = new NetUtil();
								net.updateTurboData(turbo);
								
								try {  
								           Thread.sleep(400);  
								} catch (InterruptedException e) {  
								           e.printStackTrace();  
								}  
								myHandler.sendEmptyMessage(146);
							}
						}).start();
						break;
				}
				break;
		}//end switch
		
		return true;
	}
	
	/**
	 * Built with the no-argument constructor during field initialization, so it binds to the
	 * looper of the thread that creates the activity, normally the main thread. That lets
	 * handleMessage touch views. Codes 145 and 146 must match those posted by the worker threads.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 145://read data end
				// Parses before dismissing, so the dialog stays up until tTurbo is filled.
				SetDataToSpinner();
				dialog_ctrl.dismiss();
				
				break;
			case 146://update data end
				dialog_ctrl2.dismiss();
				
				break;
			}
		};
	};
}
