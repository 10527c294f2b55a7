/*
 * Shows a settings screen of six drop-down lists and moves their values between the screen and a
 * Turbo object passed through NetUtil. Touching the read row starts a worker thread that fetches a
 * hex string, and a Handler on the main thread then decodes it into tTurbo and the spinners.
 * Touching the send row copies the spinner positions into the same tTurbo and hands it to NetUtil.
 * Because tTurbo is shared, a send carries the fields from the last read along with the six
 * on-screen values. Each worker signals it is done with message 65 or 66, and that message
 * dismisses the matching progress dialog.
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

public class BthGeneralActivity  extends Activity implements View.OnTouchListener{
	private LinearLayout layout_rs_btg;//读取
	private LinearLayout layout_ss_btg;//更新
	private LinearLayout layout_promode;//用于根据type来达到不同的显示效果
	private LinearLayout layout_bec_out;
	private ImageView img_rs_btg;
	private ImageView img_ss_btg;
	private Spinner sp_pm_bg; 
	private Spinner sp_rm_bg; 
	private Spinner sp_vc_bg; 
	private Spinner sp_ehp_bg; 
	private Spinner sp_mr_bg;
	private Spinner sp_bo_bg;
	private ArrayAdapter<String> adapter_pm_bg;
	private ArrayAdapter<String> adapter_rm_bg; 
	private ArrayAdapter<String> adapter_vc_bg; 
	private ArrayAdapter<String> adapter_ehp_bg;
	private ArrayAdapter<String> adapter_mr_bg;
	private ArrayAdapter<String> adapter_bo_bg;
	
	/**
	 * A spinner position equals the index in its list, and that index is the byte stored in tTurbo
	 * and sent, so reordering these entries changes the values that are written.
	 */
	private static final String[] str_pm_bg = {"Promode_0", "Promode_1", "Promode_2"};
	private static final String[] str_rm_bg = {"Forward/Brake", "Forward/Brake/Reverse", "Forward/Reverse"};
	private static final String[] str_vc_bg = {"Voltage Cutoff_0", "Voltage Cutoff_1", "Voltage Cutoff_2"};
	private static final String[] str_ehp_bg = {"85 Degree Celsius", "105 Degree Celsius", "125 Degree Celsius", "Disable"};
	private static final String[] str_mr_bg = {"Normal", "Reverse"};
	private static final String[] str_bo_bg= {"Bec Out_0", "Bec Out_1", "Bec Out_2",};
	private Turbo tTurbo;
	/**
	 * Raw reply of the last read, with two hex digits per field. It is empty until a read
	 * completes, and SetDataToSpinner does nothing while it stays empty.
	 */
	private String turbo_all_str="";
	
	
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
		setContentView(R.layout.activity_bt_general);
		layout_promode = (LinearLayout)findViewById(R.id.layout_promode);
		layout_bec_out = (LinearLayout)findViewById(R.id.layout_bec_out_bg);
		// When tagInt is 3, the promode and bec-out rows are hidden with INVISIBLE, which keeps
		// their space in the layout. The spinners still exist, and getTurbo still reads and sends
		// their positions.
		if(BeastGroupActivity.tagInt==3){
			layout_promode.setVisibility(View.INVISIBLE);
			layout_bec_out.setVisibility(View.INVISIBLE);
		}
		
		
		layout_rs_btg = (LinearLayout)findViewById(R.id.layout_rs_btg);
		layout_ss_btg = (LinearLayout)findViewById(R.id.layout_ss_btg);
		img_rs_btg = (ImageView)findViewById(R.id.img_rs_btg);
		img_ss_btg = (ImageView)findViewById(R.id.img_ss_btg);
		layout_rs_btg.setOnTouchListener(this);
		layout_ss_btg.setOnTouchListener(this);
		// tTurbo must exist before any touch, since both the read path and the send path write
		// into it.
		tTurbo = new Turbo();
		initParamter();
	}
	/**
	 * Binds each spinner to its fixed option list, then picks starting positions.
	 */
	public void initParamter(){
		sp_pm_bg = (Spinner) findViewById(R.id.sp_promode_bg);
		sp_rm_bg = (Spinner) findViewById(R.id.sp_run_mode_bg);
		sp_vc_bg = (Spinner) findViewById(R.id.sp_voltage_cutoff_bg);
		sp_ehp_bg = (Spinner) findViewById(R.id.sp_ehp_bg);
		sp_mr_bg = (Spinner)findViewById(R.id.sp_mr_bg);
		sp_bo_bg = (Spinner)findViewById(R.id.sp_bec_out_bg);
		//将可选内容与ArrayAdapter连接起来
		adapter_pm_bg = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, str_pm_bg);
		adapter_rm_bg = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, str_rm_bg);
		adapter_vc_bg = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, str_vc_bg);
		adapter_ehp_bg = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, str_ehp_bg);
		adapter_mr_bg = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, str_mr_bg);
		adapter_bo_bg = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, str_bo_bg);
		
		//设置下拉列表的风格
		adapter_pm_bg.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapter_rm_bg.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapter_vc_bg.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapter_ehp_bg.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapter_mr_bg.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapter_bo_bg.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		//将adapter添加到spinner中
		sp_pm_bg.setAdapter(adapter_pm_bg);
		sp_rm_bg.setAdapter(adapter_rm_bg);
		sp_vc_bg.setAdapter(adapter_vc_bg);
		sp_ehp_bg.setAdapter(adapter_ehp_bg);
		sp_mr_bg.setAdapter(adapter_mr_bg);
		sp_bo_bg.setAdapter(adapter_bo_bg);
		//设置默认选中项
		sp_pm_bg.setSelection(0,true);
		sp_rm_bg.setSelection(0,true);
		sp_vc_bg.setSelection(0,true);
		sp_ehp_bg.setSelection(1,true);
		sp_mr_bg.setSelection(1,true);
		sp_bo_bg.setSelection(0,true);
		
	}
	/**
	 * Runs on the main thread from the handler after a read. It decodes turbo_all_str two
	 * characters at a time: field k spans characters 2k to 2k+2, so turSOFFStr is field 26 at
	 * characters 52 to 54. The substring calls reach index 62, so a non-empty reply shorter than
	 * 62 characters throws StringIndexOutOfBoundsException. A pair that is not hex throws
	 * NumberFormatException. Both exceptions are thrown on the main thread.
	 */
	public void SetDataToSpinner(){
		if(!turbo_all_str.equalsIgnoreCase("")){
			Log.i("2222","turbo_all_str--->"+turbo_all_str);
			String runmStr = turbo_all_str.substring(0, 2);
			String thrSPDStr = turbo_all_str.substring(2, 4);
			String volCutoffStr  = turbo_all_str.substring(4, 6);
			String escHPStr  = turbo_all_str.substring(6, 8);
			String motrStr  = turbo_all_str.substring(8, 10);
			String swiPStr  = turbo_all_str.substring(10, 12);
			String punR1Str  = turbo_all_str.substring(12, 14);
			String punR2Str  = turbo_all_str.substring(14, 16);
			String thcStr  = turbo_all_str.substring(16, 18);
			String draBStr  = turbo_all_str.substring(18, 20);
			String braSStr  = turbo_all_str.substring(20, 22);
			String iniBStr  = turbo_all_str.substring(22, 24);
			String swi_PStr  = turbo_all_str.substring(24, 26);
			String braR1Str  = turbo_all_str.substring(26, 28);
			String braR2Str  = turbo_all_str.substring(28, 30);
			String braCurStr  = turbo_all_str.substring(30, 32);
			String booTimStr  = turbo_all_str.substring(32, 34);
			String staRPMStr  = turbo_all_str.substring(34, 36);
			String endRPMStr  = turbo_all_str.substring(36, 38);
			String sloStr  = turbo_all_str.substring(38, 40);
			String staStr  = turbo_all_str.substring(40, 42);
			String turTimStr  = turbo_all_str.substring(42, 44);
			String actMeStr  = turbo_all_str.substring(44, 46);
			String turDeStr  = turbo_all_str.substring(46, 48);
			String sta_rpmStr  = turbo_all_str.substring(48, 50);
			String turSONStr  = turbo_all_str.substring(50, 52);
			String turSOFFStr  = turbo_all_str.substring(52, 54);
					turbo_all_str.substring(58, 60);
					turbo_all_str.substring(60, 62);
			
			// Each pair is read unsigned, so a pair from 80 to FF wraps to a negative byte.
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
						
			// Promode and bec-out are not part of the decoded string. They are reset to the fixed
			// positions 0 and 1 on every read.
			sp_pm_bg.setSelection(0, true);
			// The parsed value is used directly as the spinner position. Run mode and voltage
			// cutoff list 0-2, ESC heat protection 0-3 and motor rotation 0-1; for example,
			// "03" for escHPStr selects "Disable". A value past its list keeps the old selection.
			CommentUtil.setSelection(sp_rm_bg, Integer.parseInt(runmStr, 16));//车的参数进行显示
			CommentUtil.setSelection(sp_vc_bg, Integer.parseInt(volCutoffStr, 16));
			CommentUtil.setSelection(sp_ehp_bg, Integer.parseInt(escHPStr, 16));
			CommentUtil.setSelection(sp_mr_bg, Integer.parseInt(motrStr, 16));
			sp_bo_bg.setSelection(1, true);
		}
		
	}
	
	/**
	 * Writes the six spinner positions into tTurbo as bytes and returns that same object. Every
	 * other field keeps what the last SetDataToSpinner stored. It is called from the send worker
	 * thread.
	 */
	public Turbo getTurbo(){
		int proInt = sp_pm_bg.getSelectedItemPosition();
		int runmInt = sp_rm_bg.getSelectedItemPosition();
		int volcInt = sp_vc_bg.getSelectedItemPosition();
		int eschpInt = sp_ehp_bg.getSelectedItemPosition();
		int motrInt = sp_mr_bg.getSelectedItemPosition();
		int becoInt = sp_bo_bg.getSelectedItemPosition();
		// B_pro and B_bec_o are set only here; a read never fills them.
		tTurbo.setB_pro((byte)proInt);
		tTurbo.setB_run_m((byte)runmInt);
		tTurbo.setB_vol_c((byte)volcInt);
		tTurbo.setB_esc_p((byte)eschpInt);
		tTurbo.setB_mot_r((byte)motrInt);
		tTurbo.setB_bec_o((byte)becoInt);
		return tTurbo;
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(v.getId()){
			case R.id.layout_rs_btg:
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:// 按下
					img_rs_btg.setImageResource(R.drawable.read_settings_gray);
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				case MotionEvent.ACTION_UP:// 松开
					img_rs_btg.setImageResource(R.drawable.read_settings_black);
					// The dialog is shown before the thread starts, so dialog_ctrl is already set
					// when message 65 dismisses it. Because it is cancelable, the back key can
					// close it while the thread keeps running.
					dialog_ctrl = ProgressDialog.show(BthGeneralActivity.this,"提示", "正在读取数据，请稍候...");
					dialog_ctrl.setCancelable(true);
					new Thread(new Runnable(){
						public void run() {
							NetUtil net = new NetUtil();
							// carReadData runs off the main thread, and its result is used only
							// after message 65 reaches the handler.
							turbo_all_str = net.carReadData();
							try {
								// Fixed 400 ms pause before signalling, so the dialog stays up at
								// least that long after the reply.
								Thread.sleep(400);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							// 65 is the read-done code matched in handleMessage.
							myHandler.sendEmptyMessage(65);
						}
					 }).start();
					
					break;
				}
				break;
			case R.id.layout_ss_btg:
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:// 按下
					img_ss_btg.setImageResource(R.drawable.send_settings_gray);
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				case MotionEvent.ACTION_UP:// 松开
					img_ss_btg.setImageResource(R.drawable.send_settings_black);
					// Shown before the worker starts, so dialog_ctrl2 is set when message 66
					// arrives.
					dialog_ctrl2 = ProgressDialog.show(BthGeneralActivity.this,"提示", "正在更新数据，请稍候...");
					dialog_ctrl2.setCancelable(true);
					new Thread(new Runnable(){
						public void run() {
							// Spinner positions are read from this worker thread, not the main
							// thread.
							Turbo turbo = getTurbo();
							NetUtil net = new NetUtil();
							net.updateTurboData(turbo);
							try {
								Thread.sleep(400);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							// 66 only dismisses the send dialog; nothing on screen changes after
							// an update.
							myHandler.sendEmptyMessage(66);
						}
					 }).start();
					break;
				}
				break;
		}
		return true;
	}
	private ProgressDialog dialog_ctrl=null;//读取数据进度条
	private ProgressDialog dialog_ctrl2=null;//设置数据进度条
	/**
	 * A Handler created with no arguments uses the looper of the thread that builds the activity,
	 * the main thread, so handleMessage can touch views. The worker threads only post message
	 * codes to it.
	 */
	private Handler myHandler=new Handler(){
    	@Override
		public void handleMessage(Message msg){
    		super.handleMessage(msg);
			// Any code other than 65 or 66 reaches the empty default and is ignored.
			switch(msg.what){
				case 65://读取数据,同时更新UI
					SetDataToSpinner();
					dialog_ctrl.dismiss();
					break;
				case 66://设置数据
					dialog_ctrl2.dismiss();
					break;
				default:
				}
			}
    	};
}
