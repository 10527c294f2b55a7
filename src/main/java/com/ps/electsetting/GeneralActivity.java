/*
 * Edits a connected device's general settings through nine drop-down lists, and reads or writes
 * them on a background thread when the read or send row is released. Reading stores the reply of
 * NetUtil.carReadData in generalStr and posts message 33, whose handler copies it into the
 * spinners through SetDataToSpinner. Sending packs the current positions into a Gecko through
 * getGecko, passes it to NetUtil.updateAirData, then posts 34. Each message also dismisses the
 * progress dialog opened for its action. GroupActivity.tagInt decides whether the SBEC and
 * governor rows show and whether the reply carries a governor value.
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
import android.view.View.OnTouchListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.ps.electsetting.application.MyApplication;
import com.ps.electsetting.util.NetUtil;
import com.ps.electsetting.vo.Gecko;

public class GeneralActivity extends Activity implements OnTouchListener {
	/**
	 * The order of each array is the wire value: a spinner position is both the code sent and the
	 * code read back, so reordering entries changes what the device gets.
	 */
	private static final String[] brt_sp_str = {"Brake Off","Soft Brake","Mid Brake","Hard Brake"};
	private static final String[] bat_sp_str = {"NiCd/NiMH","LiPo","LiFe"};
	//0x00：2.8V/50%  0x01：3.0V/60%  0x02：3.2V/65%   0x03：No Protection
	private static final String[] covt_sp_str = {"2.8V/50%","3.0V/60%","3.2V/65%","No Protection"};
	private static final String[] lvcot_sp_str = {"Reduce Power","Cut Off Power"};
    private static final String[] sus_sp_str = {"10%","15%","20%","25%","30%","35%","40%","45%","50%"};//减速点刹
	private static final String[] mot_sp_str = {"Auto","2°","8°","15°","22°","30°"};
	private static final String[] sbecv_sp_str = {"5.0V","5.5V","6.0V","7.4V","8.4V"};
	private static final String[] mor_sp_str = {"Forward","Reverse"};
	private static final String[] gom_sp_str = {"RPM OFF","1st Soft Start","2nd Soft Start","1st Governor Mode","2nd Governor Mode"};
	
	/*declare spinner start*/
	private ArrayAdapter<String> adapter_brt,adapter_bat,adapter_covt,adapter_lvcot,adapter_sus,adapter_mot,adapter_sbecv,adapter_mor,adapter_gom;
	private Spinner sp_brake_type,sp_battery_type,sp_covt,sp_lvcot,sp_sus,sp_motor_timing,sp_sbec_vo,sp_motor_rotation,sp_governor_mode;
	private LinearLayout layout_sbec,layout_gover;
	/*declare spinner end*/
	
	/*declare image button start*/
	private LinearLayout layout_rs,layout_ss;
	private ImageView img_rs,img_ss;
	/*declare image button end*/
	
	private String generalStr = "";
	/**
	 * dialog_ctrl is shown for reads and dismissed on message 33, and dialog_ctrl2 is shown for
	 * sends and dismissed on 34. Each tap replaces the field with a new dialog.
	 */
	private ProgressDialog dialog_ctrl = null;//进度对话框 读数据
	private ProgressDialog dialog_ctrl2 = null;//进度对话框 发送数据
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_general);
		
		initParamter();
	}
	
	/**
	 * Defaults before any read are Brake Off, LiPo, 3.0V/60%, Reduce Power, 30%, Auto, 5.0V,
	 * Forward and RPM OFF. getGecko sends these as codes 0, 1, 1, 0, 4, 0, 0, 0, 0 if nothing is
	 * changed.
	 */
	private void initSpinner(){
		sp_brake_type = (Spinner)findViewById(R.id.sp_brake_type);
		sp_battery_type = (Spinner)findViewById(R.id.sp_battery_type);
		sp_covt = (Spinner)findViewById(R.id.sp_cvt);
		sp_lvcot = (Spinner)findViewById(R.id.sp_lvcot);
		sp_sus = (Spinner)findViewById(R.id.sp_sus);
		sp_motor_timing = (Spinner)findViewById(R.id.sp_motor_timing);
		sp_sbec_vo = (Spinner)findViewById(R.id.sp_sbec_voltage_output);
		sp_motor_rotation = (Spinner)findViewById(R.id.sp_motor_rotation);
		sp_governor_mode = (Spinner)findViewById(R.id.sp_governor_mode);
		
		adapter_brt = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, brt_sp_str);
		adapter_brt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_brake_type.setAdapter(adapter_brt);
		sp_brake_type.setSelection(0,true);
		
		adapter_bat = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, bat_sp_str);
		adapter_bat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_battery_type.setAdapter(adapter_bat);
		sp_battery_type.setSelection(1,true);
		
		adapter_covt = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, covt_sp_str);
		adapter_covt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_covt.setAdapter(adapter_covt);
		sp_covt.setSelection(1,true);
		
		adapter_lvcot = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lvcot_sp_str);
		adapter_lvcot.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_lvcot.setAdapter(adapter_lvcot);
		sp_lvcot.setSelection(0,true);
		
		adapter_sus = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, sus_sp_str);
		adapter_sus.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_sus.setAdapter(adapter_sus);
		sp_sus.setSelection(4,true);
		
		adapter_mot = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mot_sp_str);
		adapter_mot.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_motor_timing.setAdapter(adapter_mot);
		sp_motor_timing.setSelection(0,true);
		
		adapter_sbecv = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, sbecv_sp_str);
		adapter_sbecv.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_sbec_vo.setAdapter(adapter_sbecv);
		sp_sbec_vo.setSelection(0,true);
		
		adapter_mor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mor_sp_str);
		adapter_mor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_motor_rotation.setAdapter(adapter_mor);
		sp_motor_rotation.setSelection(0,true);
		
		adapter_gom = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, gom_sp_str);
		adapter_gom.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_governor_mode.setAdapter(adapter_gom);
		sp_governor_mode.setSelection(0,true);
	}
	
	private void initParamter(){
		initSpinner();
		
		layout_rs = (LinearLayout)findViewById(R.id.layout_rs);
		layout_ss = (LinearLayout)findViewById(R.id.layout_ss);
		img_rs = (ImageView)findViewById(R.id.img_rs);
		img_ss = (ImageView)findViewById(R.id.img_ss);
		layout_rs.setOnTouchListener(this);
		layout_ss.setOnTouchListener(this);
		
		layout_sbec = (LinearLayout)findViewById(R.id.layout_sbec);
		layout_gover = (LinearLayout)findViewById(R.id.layout_gover);
		
		if(GroupActivity.tagInt==1){//SEAL 设备 无 sbec  governor mode
			layout_sbec.setVisibility(View.INVISIBLE);
			layout_gover.setVisibility(View.INVISIBLE);
		}else if(GroupActivity.tagInt==0){
			layout_sbec.setVisibility(View.VISIBLE);
			layout_sbec.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * This Handler is created on the main thread with the no-argument constructor, so it is bound
	 * to that thread's looper. Messages posted by the worker threads therefore run here on the UI
	 * thread, where spinners and dialogs may be touched.
	 */
	private Handler myHandler= new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch(msg.what)
			{
			case 33://读取设置完成
				// SetDataToSpinner runs before dismiss(), so the spinners already show the read
				// values when the dialog goes.
				SetDataToSpinner();
				dialog_ctrl.dismiss();
				break;
			case 34://发送设置完成
				dialog_ctrl2.dismiss();
				break;
			default:
				break;
			}
		}	
	};
	
	/**
	 * generalStr holds two decimal digits per setting in the device order brt, bat, covt, lvcot,
	 * sbecvo, mot, sus, mor, gom. It needs at least 16 characters, or 18 when tagInt is 0. Shorter
	 * input throws StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
	 * Example: "000101000000040000" selects Brake Off, LiPo, 3.0V/60%, Reduce Power, 5.0V, Auto,
	 * 30%, Forward and RPM OFF.
	 */
	private void SetDataToSpinner(){
		// An empty reply leaves every spinner unchanged, but message 33 still closes the dialog.
		if(!generalStr.equalsIgnoreCase("")){
			Log.i("2222", "generalStr--->"+generalStr);				
			String brtStr = generalStr.substring(0, 2);
			String batStr = generalStr.substring(2, 4);
			String covtStr = generalStr.substring(4, 6);
			String lvcotStr = generalStr.substring(6, 8);
			String sbecvoStr = generalStr.substring(8, 10);
			String motStr = generalStr.substring(10, 12);
			String susStr = generalStr.substring(12, 14);
			String morStr = generalStr.substring(14, 16);
			String gomStr = "";
			// Only tagInt 0 has a governor pair. For any other value the reply may stop at 16
			// characters, and the governor spinner keeps its position.
			if(GroupActivity.tagInt==0){
				gomStr = generalStr.substring(16, 18);
			}
			Log.i("2222", brtStr+","+batStr+","+covtStr+","+lvcotStr+","+susStr+","+motStr+","+sbecvoStr+","+morStr+","+gomStr);
			// Each pair parses to a position with leading zeros dropped: "03" gives 3, which
			// selects Hard Brake.
			sp_brake_type.setSelection(Integer.parseInt(brtStr), true);
			sp_battery_type.setSelection(Integer.parseInt(batStr), true);
			sp_covt.setSelection(Integer.parseInt(covtStr), true);
			sp_lvcot.setSelection(Integer.parseInt(lvcotStr), true);
			sp_sus.setSelection(Integer.parseInt(susStr), true);
			sp_motor_timing.setSelection(Integer.parseInt(motStr), true);
			sp_sbec_vo.setSelection(Integer.parseInt(sbecvoStr), true);
			sp_motor_rotation.setSelection(Integer.parseInt(morStr), true);
			if(GroupActivity.tagInt==0){
				sp_governor_mode.setSelection(Integer.parseInt(gomStr), true);
			}
		}
	}
	
	/**
	 * Maps a position to the byte of the same value for 0 through 9, so 4 gives 0x04. An index of
	 * 10 or above returns 0 at once, so 12 gives 0x00. A negative index reaches default and also
	 * returns 0, which turns getSelectedItemPosition's -1 for no selection into 0.
	 */
	public byte transformByte(int index){
		byte result = 0x00;
		if(index>=10){
			return result;
		}
		switch (index) {
		case 0:
			result = 0x00;
			break;
		case 1:
			result = 0x01;
			break;
		case 2:
			result = 0x02;
			break;
		case 3:
			result = 0x03;
			break;
		case 4:
			result = 0x04;
			break;
		case 5:
			result = 0x05;
			break;
		case 6:
			result = 0x06;
			break;
		case 7:
			result = 0x07;
			break;
		case 8:
			result = 0x08;
			break;
		case 9:
			result = 0x09;
			break;
		default:
			break;
		}
		return result;
	}
	
	/**
	 * Reads each spinner's position and stores it as a byte in a new Gecko, so the device code
	 * equals the list index; for example, Hard Brake at position 3 becomes 0x03. SBEC and governor
	 * are read even when their rows are invisible for tagInt 1, and then carry whatever position
	 * those spinners hold, 0 unless changed.
	 */
	public Gecko getGecko(){
		int brtInt = sp_brake_type.getSelectedItemPosition();//brt 0 Brake Off 1 Soft Brake 2 Mid Brake 3 Hard Brake
		int batInt = sp_battery_type.getSelectedItemPosition();//bat 0 NiCd/NiMH 1 LiPo 2 LiFe
		int covtInt = sp_covt.getSelectedItemPosition();//covt 0x00：2.8V/50% 0x01：3.0V/60% 0x02：3.2V/65%   0x03：No Protection
		int lvcotInt = sp_lvcot.getSelectedItemPosition();//lvcot 0 Reduce Power 1 Cut Off Power
		int susInt = sp_sus.getSelectedItemPosition();//sus 0 10% 1 15% 2 20% 3 25% 4 30% 5 35% 6 40% 7 45% 8 50%
		int motInt = sp_motor_timing.getSelectedItemPosition();//mot 0 Auto 1 2° 2 8° 3 15° 4 22° 5 30°
		int sbecvoInt = sp_sbec_vo.getSelectedItemPosition();//sbecvo 0 5.0V 1 5.5V 2 6.0V 3 7.4V 4 8.4V
		int morInt = sp_motor_rotation.getSelectedItemPosition();//mor 0 Forward 1 Reverse
		int gomInt = sp_governor_mode.getSelectedItemPosition();//gom 0 RPM OFF 1 1st Soft Start 2 2nd Soft Start 3 1st Governor Mode 4 2nd Governor Mode
		
		Gecko ge = new Gecko();
		ge.setB_brt(transformByte(brtInt));
		ge.setB_bat(transformByte(batInt));
		ge.setB_covt(transformByte(covtInt));
		ge.setB_lvcot(transformByte(lvcotInt));
		ge.setB_sus(transformByte(susInt));
		ge.setB_mot(transformByte(motInt));
		ge.setB_sbecvo(transformByte(sbecvoInt));
		ge.setB_mor(transformByte(morInt));
		ge.setB_gom(transformByte(gomInt));
		
		return ge;
	}
	
	/**
	 * Returning true consumes ACTION_DOWN, so the row gets the ACTION_UP that starts the read or
	 * send. The gray image marks the press, and the black one is restored on release.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(v.getId()){
		case R.id.layout_rs:
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				img_rs.setImageResource(R.drawable.read_settings_gray);
				break;
			case MotionEvent.ACTION_UP:
				img_rs.setImageResource(R.drawable.read_settings_black);
				// The dialog is cancelable, so Back can hide it early; the worker still runs, and
				// message 33 still applies the reply.
				dialog_ctrl = ProgressDialog.show(GeneralActivity.this, "提示", "正在读取数据，请稍候...");
				dialog_ctrl.setCancelable(true);
				// The network read runs off the main thread. The worker waits 400 ms after it
				// returns before posting 33, and only the handler reads generalStr, after that
				// post.
				new Thread(new Runnable() 
				{
					@Override
					public void run() {
						NetUtil net = new NetUtil();
						generalStr = net.carReadData();
						try {
							Thread.sleep(400);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						
						myHandler.sendEmptyMessage(33);
					}
				}).start();
				break;
			}
			break;
		case R.id.layout_ss:
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				img_ss.setImageResource(R.drawable.send_settings_gray);
				break;
			case MotionEvent.ACTION_UP:
				img_ss.setImageResource(R.drawable.send_settings_black);
				// Sending returns nothing to the screen; message 34 only closes this dialog.
				dialog_ctrl2 = ProgressDialog.show(GeneralActivity.this, "提示", "正在更新数据，请稍候...");
				dialog_ctrl2.setCancelable(true);
				new Thread(new Runnable() 
				{
					@Override
					public void run() {
						// The Gecko is built from the positions current when this worker runs,
						// then handed to updateAirData; message 34 is posted 400 ms after that
						// call returns.
						Gecko ge = getGecko();
						NetUtil net = new NetUtil();
						net.updateAirData(ge);
						try {
							Thread.sleep(400);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						myHandler.sendEmptyMessage(34);
					}
				}).start();
				break;
			}
			break;
		}
		return true;
	}
}
