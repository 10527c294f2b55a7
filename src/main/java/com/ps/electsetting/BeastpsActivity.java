/*
 * Shows a screen of ten drop-down settings for an electronic speed controller, reads the current
 * settings through NetUtil on a background thread, and sends the edited ones back. onCreate picks
 * Chinese or English texts from CommentUtil.isEng, binds the views and spinners with default
 * selections, then starts a read whose result is stored in the shared string beastpsStr. Worker
 * threads post message 17 (read done) or 18 (send done) to myHandler. On the main thread,
 * myHandler either parses beastpsStr into spinner selections or closes the send dialog. Sending
 * builds a BeastPowerSystem from the current spinner positions through getBPS.
 */
package com.ps.electsetting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ps.electsetting.application.MyApplication;
import com.ps.electsetting.util.CommentUtil;
import com.ps.electsetting.util.NetUtil;
import com.ps.electsetting.vo.BeastPowerSystem;

/**
 * Activity that is its own touch listener for the four footer buttons. Spinner updates and dialog
 * dismissal happen in myHandler on the main thread, while reads and sends run on short-lived
 * threads that report back through myHandler.
 */
public class BeastpsActivity extends Activity implements View.OnTouchListener {
	// 《运行模式》
	private static final String[] rum2_sp_str = { "Forward w/o Reverse",
			"Forward with pause then Reverse", "Forward/Reverse" };
	// 《电机响应时间》
	private static final String[] mot2_sp_str = { "Very Low", "Low", "Normal",
			"High", "Very High" };
	// 《启动电流》
	private static final String[] ina2_sp_str = { "Very Soft", "Soft", "High",
			"Very High" };
	// 《电机旋转方向》
	private static final String[] mor2_sp_str = { "Normal", "Reverse" };
	// 《油门百分比上限值》
	private static final String[] thpr2_sp_str = { "20%", "30%", "40%", "50%",
			"60%", "70%", "80%", "90%", "100%" };
	// 《中位电压范围设为油门信号范围的百分比》
	private static final String[] thl2_sp_str = { "0%", "20%", "30%", "40%",
			"50%", "60%", "70%", "80%", "90%" };
	// 《正向、倒车切换处可靠性值增减调整》
	private static final String[] ner2_sp_str = { "2%", "3%", "4%", "5%", "6%",
			"10%" };
	// 《刹车百分比调整》
	private static final String[] peb2_sp_str = { "10%", "20%", "30%", "40%",
			"50%", "60%", "70%", "80%", "100%" };
	// 《油门回收百分比调整》
	private static final String[] pedb2_sp_str = { "0%", "4%", "8%", "12%",
			"15%", "20%", "25%", "30%" };
	// 《欠压设定值调整》
	private static final String[] cuv2_sp_str = { "2.6V/Cell", "2.8V/Cell",
			"3.0V/Cell", "3.2V/Cell", "3.4V/Cell", "No Protection" };
	// 《运行模式》
	private Spinner running_mode2;
	// 《电机响应时间》
	private Spinner motor_timing2;
	// 《启动电流》
	private Spinner initial_accelaration2;
	// 《电机旋转方向》
	private Spinner motor_rotation2;
	// 《油门百分比上限值》
	private Spinner throttle_percent_reverse2;
	// 《中位电压范围设为油门信号范围的百分比》
	private Spinner throttle_limit2;
	// 《正向、倒车切换处可靠性值增减调整》
	private Spinner neutral_range2;
	// 《刹车百分比调整》
	private Spinner percentage_braking2;
	// 《油门回收百分比调整》
	private Spinner percentage_drag_brake2;
	// 《欠压设定值调整》
	private Spinner cutoff_voltage2;
	
	/**
	 * Each adapter wraps one of the static label arrays above, so a spinner position is an index
	 * into that array. SetDataToSpinner and getBPS both rely on these positions keeping the same
	 * order.
	 */
	private ArrayAdapter<String> adapter_rum2;// 运行模式
	private ArrayAdapter<String> adapter_mot2;
	private ArrayAdapter<String> adapter_ina2;
	private ArrayAdapter<String> adapter_mor2;
	private ArrayAdapter<String> adapter_thpr2;
	private ArrayAdapter<String> adapter_thl2;
	private ArrayAdapter<String> adapter_ner2;
	private ArrayAdapter<String> adapter_peb2;
	private ArrayAdapter<String> adapter_pedb2;
	private ArrayAdapter<String> adapter_cuv2;
	
	/**
	 * Touch targets for read settings (rs2) and send settings (ss2); the matching ImageViews
	 * switch between gray and black images to show the press.
	 */
	private LinearLayout layout_rs2, layout_ss2;
	private ImageView img_rs2, img_ss2;

	/**
	 * Touch targets for the exit and language setting buttons; their images are swapped on press
	 * and release.
	 */
	private LinearLayout layout_exit2, layout_setting2;
	private ImageView img_exit2, img_setting2;

	/**
	 * Raw reply from the last read, written by a worker thread and parsed on the main thread after
	 * message 17. It starts empty, so a read that never stores anything leaves the default
	 * selections in place.
	 */
	private String beastpsStr = "";
	/**
	 * Dialog for reads, shown both at startup and from the read button; message 17 dismisses
	 * whichever dialog this field refers to at that moment.
	 */
	private ProgressDialog dialog_ctrl = null;
	/**
	 * Dialog for sends, kept apart from dialog_ctrl so that message 18 closes only this one.
	 */
	private ProgressDialog dialog_ctrl2 = null;
	/**
	 * These four texts are filled once in onCreate from CommentUtil.isEng and serve as the title
	 * and messages of the progress dialogs.
	 */
	String titleText;
	String defaultingText;
	String readingText;
	String updatingText;
	/**
	 * Builds the screen in a fixed order. The window feature is requested before setContentView,
	 * and the dialog texts are set before SendAndUpdate shows its dialog. initParamter creates the
	 * spinners before the read can post message 17, whose handler writes into them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 收集activity
		MyApplication.getInstance().addActivity(this);
		//去除程序的标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_beast_ps);
		
		// Any value other than true selects the Chinese texts; the English ones are used only when
		// isEng is true.
		if(!CommentUtil.isEng){
			titleText="提示";
			defaultingText="正在设置默认数据，请稍候...";
			readingText="正在读取数据，请稍候...";
			updatingText="正在更新数据，请稍候...";
		}else{
			titleText="Notice";
			defaultingText="Setting the default data, please wait...";
			readingText="Reading Data, please wait...";
			updatingText="Updating data, please wait...";
		}
		//初始化
		initParamter();
		//读取电调数据
		SendAndUpdate();	
	}
	
	/**
	 * Shows a cancelable progress dialog with the defaulting text, then on a new thread asks
	 * NetUtil for the stored settings and keeps the reply in beastpsStr. It waits 200 ms and posts
	 * message 17, so that parsing and dismissal happen on the main thread.
	 */
	public void SendAndUpdate(){
		dialog_ctrl = ProgressDialog.show(BeastpsActivity.this,titleText, defaultingText);
		// Being cancelable lets the user close the dialog with back; the thread still runs and
		// message 17 still arrives.
		dialog_ctrl.setCancelable(true);  
		new Thread(new Runnable() {
			@Override
			public void run() {
				NetUtil net = new NetUtil();
				beastpsStr = net.carReadData();
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Posted only after beastpsStr has been assigned, so the handler parses the new
				// reply.
				myHandler.sendEmptyMessage(17);
				}
		}).start();	
	}
	//设置所有spinner
	private void initSpinner() {
		//use a spinner bind the correct spinner
		running_mode2 = (Spinner) findViewById(R.id.sp_running_mode2);
		// Each lookup must match an id in activity_beast_ps; these ten spinners are the fields
		// written by SetDataToSpinner and read by getBPS.
		motor_timing2 = (Spinner) findViewById(R.id.sp_motor_timing2);
		initial_accelaration2 = (Spinner) findViewById(R.id.sp_initial_accelaration2);
		motor_rotation2 = (Spinner) findViewById(R.id.sp_motor_rotation2);
		throttle_percent_reverse2 = (Spinner) findViewById(R.id.sp_throttle_percent_reverse2);
		throttle_limit2 = (Spinner) findViewById(R.id.sp_throttle_limit2);
		neutral_range2  = (Spinner) findViewById(R.id.sp_neutral_range2);
		percentage_braking2 = (Spinner)findViewById(R.id.sp_percentage_braking2);
		percentage_drag_brake2 = (Spinner)findViewById(R.id.sp_percentage_drag_brake2);
		cutoff_voltage2 = (Spinner) findViewById(R.id.sp_cutoff_voltage2);

		// spinner与ArrayAdapter关联
		//-----------------running_mode2---------------Begin
		adapter_rum2 = new ArrayAdapter<String>(this, R.layout.my_spinner, rum2_sp_str);
		// Only this spinner uses the my_spinner layout for its closed view; the other nine use the
		// platform simple_spinner_item.
		adapter_rum2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Every block here follows one pattern: attach the adapter, install the color listener
		// with the default index, then select that same index. This way the factory default is
		// drawn red whenever it is chosen; here the default is position 1, Forward with pause then
		// Reverse.
		running_mode2.setAdapter(adapter_rum2);
		//设置颜色
		setSpinnerColor(running_mode2, 1);//1代表选中第二项Forward with pause then Reverse
		//设置当前的选项
		running_mode2.setSelection(1, true);
		//-----------------running_mode2---------------end
		
		//-----------------motor_timing2-----------------begin
		adapter_mot2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, mot2_sp_str);
		adapter_mot2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		motor_timing2.setAdapter(adapter_mot2);
		// Default position 2, Normal.
		setSpinnerColor(motor_timing2, 2);
		motor_timing2.setSelection(2, true);
		//------------------motor_timing2------------------end
		
		//-----------------initial_accelaration2----------begin
		adapter_ina2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, ina2_sp_str);
		adapter_ina2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		initial_accelaration2.setAdapter(adapter_ina2);
		// Default position 2, High.
		setSpinnerColor(initial_accelaration2, 2);
		initial_accelaration2.setSelection(2, true);
		//-----------------initial_accelaration2----------end
		
		//-----------------motor_rotation2----------begin
		adapter_mor2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, mor2_sp_str);
		adapter_mor2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		motor_rotation2.setAdapter(adapter_mor2);
		// Default position 0, Normal.
		setSpinnerColor(motor_rotation2, 0);
		motor_rotation2.setSelection(0, true);
		//-----------------motor_rotation2----------end
		
		//-----------------throttle_percent_reverse2----------begin  
		adapter_thpr2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, thpr2_sp_str);
		adapter_thpr2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		throttle_percent_reverse2.setAdapter(adapter_thpr2);
		// Default position 4, 60%.
		setSpinnerColor(throttle_percent_reverse2, 4);
		throttle_percent_reverse2.setSelection(4, true);
		//-----------------throttle_percent_reverse2-------end

		//-----------------throttle_limit2------------------begin
		adapter_thl2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, thl2_sp_str);
		adapter_thl2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		throttle_limit2.setAdapter(adapter_thl2);
		// Default position 0, 0%.
		setSpinnerColor(throttle_limit2, 0);
		throttle_limit2.setSelection(0, true);
		//-----------------throttle_limit2------------------end
		
		//-----------------neutral_range2------------------begin
		adapter_ner2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, ner2_sp_str);
		adapter_ner2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		neutral_range2.setAdapter(adapter_ner2);
		// Default position 2, 4%.
		setSpinnerColor(neutral_range2, 2);
		neutral_range2.setSelection(2, true);
		//-----------------neutral_range2------------------end
		
		//-----------------percentage_braking2------------------begin
		adapter_peb2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, peb2_sp_str);
		adapter_peb2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		percentage_braking2.setAdapter(adapter_peb2);
		// Default position 4, 50%.
		setSpinnerColor(percentage_braking2, 4);
		percentage_braking2.setSelection(4, true);
		//-----------------percentage_braking2------------------end
		
		//-----------------percentage_drag_brake2------------------begin
		adapter_pedb2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, pedb2_sp_str);
		adapter_pedb2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		percentage_drag_brake2.setAdapter(adapter_pedb2);
		// Default position 0, 0%.
		setSpinnerColor(percentage_drag_brake2, 0);
		percentage_drag_brake2.setSelection(0, true);
		//-----------------percentage_drag_brake2------------------end
		
		//-----------------cutoff_voltage2------------------begin
		adapter_cuv2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, cuv2_sp_str);
		adapter_cuv2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cutoff_voltage2.setAdapter(adapter_cuv2);
		// Default position 2, 3.0V/Cell, the same position SetDataToSpinner picks for the code
		// "2a".
		setSpinnerColor(cutoff_voltage2, 2);
		cutoff_voltage2.setSelection(2, true);
		//-----------------cutoff_voltage2------------------end
	}
	//初始化所有参数
	private void initParamter() {
		//读取、发送指令
		layout_rs2 = (LinearLayout)findViewById(R.id.layout_rs2);
		layout_ss2 = (LinearLayout)findViewById(R.id.layout_ss2);
		img_rs2 = (ImageView)findViewById(R.id.img_rs2);
		img_ss2 = (ImageView)findViewById(R.id.img_ss2);
		//注册监听
		layout_rs2.setOnTouchListener(this);
		layout_ss2.setOnTouchListener(this);		
		//退出、设置
		layout_exit2= (LinearLayout)findViewById(R.id.layout_exit2);
		layout_setting2= (LinearLayout)findViewById(R.id.layout_setting2);
		img_exit2= (ImageView)findViewById(R.id.img_exit2);
		img_setting2= (ImageView)findViewById(R.id.img_setting2);
		//注册监听
		layout_exit2.setOnTouchListener(this);
		layout_setting2.setOnTouchListener(this);
	
		// In Chinese mode the footer background, the read, send and exit images and the ten label
		// images are replaced with their _zw drawables. English mode keeps the images set in the
		// layout.
		if(!CommentUtil.isEng){
			//更换footer
			LinearLayout layout_footer2 = (LinearLayout)findViewById(R.id.layout_footer2);
			layout_footer2.setBackgroundResource(R.drawable.setting_control_zw);
			img_exit2.setImageResource(R.drawable.btn_exit_blue_zw);
			img_rs2.setImageResource(R.drawable.read_settings_black_zw);
			img_ss2.setImageResource(R.drawable.send_settings_black_zw);
			//更换参数为中文
			ImageView img_run_mod = (ImageView)findViewById(R.id.running_mode_id);
			ImageView img_mot_tim = (ImageView)findViewById(R.id.motor_timing_id);
			ImageView img_ini_acc = (ImageView)findViewById(R.id.ini_acc_id);
			ImageView img_mot_rot = (ImageView)findViewById(R.id.motor_rotation_id);
			ImageView img_thr_per_rev = (ImageView)findViewById(R.id.thr_per_rev_id);
			ImageView img_thr_lim = (ImageView)findViewById(R.id.thr_lim_id);
			ImageView img_neu_ran = (ImageView)findViewById(R.id.neu_ran_id);
			ImageView img_per_bra = (ImageView)findViewById(R.id.per_bra_id);
			ImageView img_per_dra_bra = (ImageView)findViewById(R.id.per_dra_bra_id);
			ImageView img_cutoff_vol = (ImageView)findViewById(R.id.cutoff_vol_id);
			img_run_mod.setImageResource(R.drawable.running_mode_zw);
			img_mot_tim.setImageResource(R.drawable.motor_timing_zw);
			img_ini_acc.setImageResource(R.drawable.initial_acceleration_zw);
			img_mot_rot.setImageResource(R.drawable.motor_rotation_zw);
			img_thr_per_rev.setImageResource(R.drawable.throttle_percent_reverse_zw);
			img_thr_lim.setImageResource(R.drawable.throttle_limit_zw);
			img_neu_ran.setImageResource(R.drawable.neutral_range_zw);
			img_per_bra.setImageResource(R.drawable.percentage_braking_zw);
			img_per_dra_bra.setImageResource(R.drawable.percentage_drag_brake_zw);
			// Labels are swapped before initSpinner runs; initSpinner must finish before any read
			// result is handled.
			img_cutoff_vol.setImageResource(R.drawable.cutoff_voltage_zw);
		}
		
		//init spinner
		initSpinner();
	}
	
	/**
	 * @function 读取或发送车辆数据完成后关闭进度框
	 */
	private  Handler myHandler = new Handler(){  
		 // Runs on the main thread, because the Handler is created as a field while the activity
		 // is constructed, which binds it to that thread's looper.
		 @Override
	     public void handleMessage(Message msg) {  
	         super.handleMessage(msg);
	         switch (msg.what) { 
	         	// A read finished: selections are updated from beastpsStr before the read dialog
	         	// is closed.
	         	case 17://读取车辆数据
	         		SetDataToSpinner();
	         		dialog_ctrl.dismiss();
	         		break;
	         	// A send finished: only the send dialog is closed, and the spinners are left as
	         	// they are.
	         	case 18://发送车辆数据
	         		dialog_ctrl2.dismiss();
	    			break;
	         }
	    }  
	};
	/**
	 * @function 在读取车辆数据后，将beastpsStr包含的数据设置到界面上
	 */
	public void SetDataToSpinner(){
		// An empty reply skips all parsing, so the spinners keep what they already show.
		if(!beastpsStr.equalsIgnoreCase("")){
			Log.i("2222", "beastpsStr--->"+ beastpsStr);
			//截取目的值
			String cuvStr= beastpsStr.substring(0, 2);//欠压设定值调整
			String rumStr= beastpsStr.substring(4, 6);//运行模式
			String pebStr= beastpsStr.substring(6, 8);//刹车百分比调整
			String pedbStr= beastpsStr.substring(8, 10);//油门回收百分比调整
			String motStr= beastpsStr.substring(10, 12);//电机响应时间
			String inaStr= beastpsStr.substring(12, 14);//启动电流
			String thlStr= beastpsStr.substring(14, 16);//中位电压范围设为油门信号范围的百分比
			String thprStr= beastpsStr.substring(16, 18);//油门百分比上限值
			String nerStr= beastpsStr.substring(20, 22);//正向、倒车切换处可靠性值增减调整
			String morStr= beastpsStr.substring(22, 24);//电机旋转方向
			Log.i("2222",cuvStr+","+rumStr+","+pebStr+","+pedbStr+","+motStr+","+inaStr+","
							+thlStr+","+thprStr+","+nerStr+","+morStr);

			//----cuv
			if(cuvStr.equalsIgnoreCase("26")){
				cutoff_voltage2.setSelection(0, true);//2.6V
			}else if(cuvStr.equalsIgnoreCase("28")){
				cutoff_voltage2.setSelection(1, true);//2.8V
			}else if(cuvStr.equalsIgnoreCase("2a")){
				cutoff_voltage2.setSelection(2, true);//3.0V
			}else if(cuvStr.equalsIgnoreCase("2c")){
				cutoff_voltage2.setSelection(3, true);//3.2V
			}else if(cuvStr.equalsIgnoreCase("2e")){
				cutoff_voltage2.setSelection(4, true);//3.4V
			}else if(cuvStr.equalsIgnoreCase("2f")){
				cutoff_voltage2.setSelection(5, true);//NPT
			}
			//---rumStr
			if(rumStr.equalsIgnoreCase("00")){
				running_mode2.setSelection(0, true);//00
			}else if(rumStr.equalsIgnoreCase("01")){
				running_mode2.setSelection(1, true);//01
			}else if(rumStr.equalsIgnoreCase("02")){
				running_mode2.setSelection(2, true);//02
			}
			//---pebStr
			if(pebStr.equalsIgnoreCase("00")){
				// Braking accepts 00 to 08, one per entry of peb2_sp_str, so 04 selects 50%.
				percentage_braking2.setSelection(0, true);//00
			}else if(pebStr.equalsIgnoreCase("01")){
				percentage_braking2.setSelection(1, true);//01
			}else if(pebStr.equalsIgnoreCase("02")){
				percentage_braking2.setSelection(2, true);//02
			}else if(pebStr.equalsIgnoreCase("03")){
				percentage_braking2.setSelection(3, true);//03
			}else if(pebStr.equalsIgnoreCase("04")){
				percentage_braking2.setSelection(4, true);//04
			}else if(pebStr.equalsIgnoreCase("05")){
				percentage_braking2.setSelection(5, true);//05
			}else if(pebStr.equalsIgnoreCase("06")){
				percentage_braking2.setSelection(6, true);//06
			}else if(pebStr.equalsIgnoreCase("07")){
				percentage_braking2.setSelection(7, true);//07
			}else if(pebStr.equalsIgnoreCase("08")){
				percentage_braking2.setSelection(8, true);//08
			}
			//---pedbStr
			if(pedbStr.equalsIgnoreCase("00")){
				// Drag brake stops at 07, the last of its eight entries (30%).
				percentage_drag_brake2.setSelection(0, true);//00
			}else if(pedbStr.equalsIgnoreCase("01")){
				percentage_drag_brake2.setSelection(1, true);//01
			}else if(pedbStr.equalsIgnoreCase("02")){
				percentage_drag_brake2.setSelection(2, true);//02
			}else if(pedbStr.equalsIgnoreCase("03")){
				percentage_drag_brake2.setSelection(3, true);//03
			}else if(pedbStr.equalsIgnoreCase("04")){
				percentage_drag_brake2.setSelection(4, true);//04
			}else if(pedbStr.equalsIgnoreCase("05")){
				percentage_drag_brake2.setSelection(5, true);//05
			}else if(pedbStr.equalsIgnoreCase("06")){
				percentage_drag_brake2.setSelection(6, true);//06
			}else if(pedbStr.equalsIgnoreCase("07")){
				percentage_drag_brake2.setSelection(7, true);//07
			}
			//---motStr
			if(motStr.equalsIgnoreCase("00")){
				// Codes 00 to 04 cover Very Low to Very High.
				motor_timing2.setSelection(0, true);//00
			}else if(motStr.equalsIgnoreCase("01")){
				motor_timing2.setSelection(1, true);//01
			}else if(motStr.equalsIgnoreCase("02")){
				motor_timing2.setSelection(2, true);//02
			}else if(motStr.equalsIgnoreCase("03")){
				motor_timing2.setSelection(3, true);//03
			}else if(motStr.equalsIgnoreCase("04")){
				motor_timing2.setSelection(4, true);//04
			}
			//---inaStr
			if(inaStr.equalsIgnoreCase("00")){
				// Codes 00 to 03 cover Very Soft to Very High.
				initial_accelaration2.setSelection(0, true);//00
			}else if(inaStr.equalsIgnoreCase("01")){
				initial_accelaration2.setSelection(1, true);//01
			}else if(inaStr.equalsIgnoreCase("02")){
				initial_accelaration2.setSelection(2, true);//02
			}else if(inaStr.equalsIgnoreCase("03")){
				initial_accelaration2.setSelection(3, true);//03
			}
			//---thlStr
			if(thlStr.equalsIgnoreCase("00")){
				// Code 08 selects 90%, the last entry of thl2_sp_str.
				throttle_limit2.setSelection(0, true);//00
			}else if(thlStr.equalsIgnoreCase("01")){
				throttle_limit2.setSelection(1, true);//01
			}else if(thlStr.equalsIgnoreCase("02")){
				throttle_limit2.setSelection(2, true);//02
			}else if(thlStr.equalsIgnoreCase("03")){
				throttle_limit2.setSelection(3, true);//03
			}else if(thlStr.equalsIgnoreCase("04")){
				throttle_limit2.setSelection(4, true);//04
			}else if(thlStr.equalsIgnoreCase("05")){
				throttle_limit2.setSelection(5, true);//05
			}else if(thlStr.equalsIgnoreCase("06")){
				throttle_limit2.setSelection(6, true);//06
			}else if(thlStr.equalsIgnoreCase("07")){
				throttle_limit2.setSelection(7, true);//07
			}else if(thlStr.equalsIgnoreCase("08")){
				throttle_limit2.setSelection(8, true);//08
			}
			//---thprStr
			if(thprStr.equalsIgnoreCase("00")){
				// Code 00 selects 20% and 08 selects 100%.
				throttle_percent_reverse2.setSelection(0, true);//00
			}else if(thprStr.equalsIgnoreCase("01")){
				throttle_percent_reverse2.setSelection(1, true);//01
			}else if(thprStr.equalsIgnoreCase("02")){
				throttle_percent_reverse2.setSelection(2, true);//02
			}else if(thprStr.equalsIgnoreCase("03")){
				throttle_percent_reverse2.setSelection(3, true);//03
			}else if(thprStr.equalsIgnoreCase("04")){
				throttle_percent_reverse2.setSelection(4, true);//04
			}else if(thprStr.equalsIgnoreCase("05")){
				throttle_percent_reverse2.setSelection(5, true);//05
			}else if(thprStr.equalsIgnoreCase("06")){
				throttle_percent_reverse2.setSelection(6, true);//06
			}else if(thprStr.equalsIgnoreCase("07")){
				throttle_percent_reverse2.setSelection(7, true);//07
			}else if(thprStr.equalsIgnoreCase("08")){
				throttle_percent_reverse2.setSelection(8, true);//08
			}
			//---nerStr
			if(nerStr.equalsIgnoreCase("00")){
				// Code 05 selects the last entry, 10%.
				neutral_range2.setSelection(0, true);//00
			}else if(nerStr.equalsIgnoreCase("01")){
				neutral_range2.setSelection(1, true);//01
			}else if(nerStr.equalsIgnoreCase("02")){
				neutral_range2.setSelection(2, true);//02
			}else if(nerStr.equalsIgnoreCase("03")){
				neutral_range2.setSelection(3, true);//03
			}else if(nerStr.equalsIgnoreCase("04")){
				neutral_range2.setSelection(4, true);//04
			}else if(nerStr.equalsIgnoreCase("05")){
				neutral_range2.setSelection(5, true);//05
			}
			//---morStr
			if(morStr.equalsIgnoreCase("00")){
				// Code 00 is Normal and 01 is Reverse.
				motor_rotation2.setSelection(0, true);//00
			}else if(morStr.equalsIgnoreCase("01")){
				motor_rotation2.setSelection(1, true);//01
			}

		}
	}
	/**
	 * @function 从界面获取车辆参数设置
	 */
	public  BeastPowerSystem getBPS(){
		// Positions are read straight from the spinners; in the send path this method is called
		// from the worker thread started in onTouch.
		int cuvInt = cutoff_voltage2.getSelectedItemPosition();//欠压设定值调整
		int rumInt = running_mode2.getSelectedItemPosition();//运行模式
		int pebInt = percentage_braking2.getSelectedItemPosition();//刹车百分比调整
		int pedbInt = percentage_drag_brake2.getSelectedItemPosition();//油门回收百分比调整
		int motInt = motor_timing2.getSelectedItemPosition();//电机响应时间
		int inaInt = initial_accelaration2.getSelectedItemPosition();//启动电流
		int thlInt = throttle_limit2.getSelectedItemPosition();//中位电压范围设为油门信号范围的百分比
		int thprInt = throttle_percent_reverse2.getSelectedItemPosition();//油门百分比上限值
		int nerInt = neutral_range2.getSelectedItemPosition();//正向、倒车切换处可靠性值增减调整
		int morInt = motor_rotation2.getSelectedItemPosition();//电机旋转方向
		
		Log.i("2222",cuvInt+","+rumInt+","+pebInt+","+pedbInt+","+motInt+","+inaInt+","
				+thlInt+","+thprInt+","+nerInt+","+morInt);

		// The new object receives only the values set below. If a spinner reports a position
		// outside its cases, such as -1 when nothing is selected, no setter is called for that
		// field.
		BeastPowerSystem bps = new BeastPowerSystem();
		//---cuv---
		switch(cuvInt){
			// Cutoff is the one field not written as its position: positions 0 to 5 become 38, 40,
			// 42, 44, 46 and 47, which are 0x26, 0x28, 0x2a, 0x2c, 0x2e and 0x2f. These are the
			// codes SetDataToSpinner matches as "26" to "2f". For example, 3.0V/Cell at position 2
			// is written as 42.
			case 0:bps.setB_cuv((byte)38);break;//2.6v	
			case 1:bps.setB_cuv((byte)40);break;//2.8v	
			case 2:bps.setB_cuv((byte)42);break;//3.0v	
			case 3:bps.setB_cuv((byte)44);break;//3.2v	
			case 4:bps.setB_cuv((byte)46);break;//3.4v	
			case 5:bps.setB_cuv((byte)47);break;//NPT	
		}
		//---rum---
		switch(rumInt){
			// For every remaining field the byte equals the spinner position, mirroring the "0n"
			// codes parsed on read. For example, 50% braking at position 4 is sent as 4.
			case 0:bps.setB_rum((byte)0);break;	
			case 1:bps.setB_rum((byte)1);break;	
			case 2:bps.setB_rum((byte)2);break;	
		}
		//---peb---
		switch(pebInt){
			case 0:bps.setB_peb((byte)0);break;	
			case 1:bps.setB_peb((byte)1);break;	
			case 2:bps.setB_peb((byte)2);break;	
			case 3:bps.setB_peb((byte)3);break;	
			case 4:bps.setB_peb((byte)4);break;	
			case 5:bps.setB_peb((byte)5);break;	
			case 6:bps.setB_peb((byte)6);break;	
			case 7:bps.setB_peb((byte)7);break;	
			case 8:bps.setB_peb((byte)8);break;	
		}
		//---pedb---
		switch(pedbInt){
			case 0:bps.setB_pedb((byte)0);break;	
			case 1:bps.setB_pedb((byte)1);break;	
			case 2:bps.setB_pedb((byte)2);break;
			case 3:bps.setB_pedb((byte)3);break;	
			case 4:bps.setB_pedb((byte)4);break;	
			case 5:bps.setB_pedb((byte)5);break;	
			case 6:bps.setB_pedb((byte)6);break;	
			case 7:bps.setB_pedb((byte)7);break;	
		}
		//---mot---
		switch(motInt){
			case 0:bps.setB_mot((byte)0);break;	
			case 1:bps.setB_mot((byte)1);break;	
			case 2:bps.setB_mot((byte)2);break;	
			case 3:bps.setB_mot((byte)3);break;	
			case 4:bps.setB_mot((byte)4);break;	
		}
		//---ina---
		switch(inaInt){
			case 0:bps.setB_ina((byte)0);break;	
			case 1:bps.setB_ina((byte)1);break;	
			case 2:bps.setB_ina((byte)2);break;	
			case 3:bps.setB_ina((byte)3);break;	
		}
		//---thl---
		switch(thlInt){
			case 0:bps.setB_thl((byte)0);break;	
			case 1:bps.setB_thl((byte)1);break;	
			case 2:bps.setB_thl((byte)2);break;	
			case 3:bps.setB_thl((byte)3);break;	
			case 4:bps.setB_thl((byte)4);break;	
			case 5:bps.setB_thl((byte)5);break;	
			case 6:bps.setB_thl((byte)6);break;	
			case 7:bps.setB_thl((byte)7);break;	
			case 8:bps.setB_thl((byte)8);break;	
		}
		//---thpr---
		switch(thprInt){
			case 0:bps.setB_thpr((byte)0);break;	
			case 1:bps.setB_thpr((byte)1);break;	
			case 2:bps.setB_thpr((byte)2);break;	
			case 3:bps.setB_thpr((byte)3);break;	
			case 4:bps.setB_thpr((byte)4);break;	
			case 5:bps.setB_thpr((byte)5);break;	
			case 6:bps.setB_thpr((byte)6);break;	
			case 7:bps.setB_thpr((byte)7);break;		
			case 8:bps.setB_thpr((byte)8);break;		
		}
		//---ner---
		switch(nerInt){
			case 0:bps.setB_ner((byte)0);break;	
			case 1:bps.setB_ner((byte)1);break;	
			case 2:bps.setB_ner((byte)2);break;	
			case 3:bps.setB_ner((byte)3);break;	
			case 4:bps.setB_ner((byte)4);break;	
			case 5:bps.setB_ner((byte)5);break;	
		}
		//---mor---
		switch(morInt){
			case 0:bps.setB_mor((byte)0);break;	
			case 1:bps.setB_mor((byte)1);break;	
		}
		return bps;
	}
	
	/**
	 * Handles press and release on the four footer buttons by view id. ACTION_DOWN shows the gray
	 * image, and ACTION_UP restores the normal image and performs the action. Returning true for
	 * every event consumes the down, so the later up is delivered to this listener.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.layout_exit2://退出程序
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				img_exit2.setImageResource(R.drawable.btn_exit_gray);
				// In Chinese mode a second call replaces the English image just set, so the last
				// setImageResource wins.
				if(!CommentUtil.isEng) img_exit2.setImageResource(R.drawable.btn_eixt_grey_zw);
				break;
			case MotionEvent.ACTION_UP:
				img_exit2.setImageResource(R.drawable.btn_exit_blue);
				if(!CommentUtil.isEng) img_exit2.setImageResource(R.drawable.btn_exit_blue_zw);
				//跳转至退出界面
				startActivity(new Intent(BeastpsActivity.this,ExitActivity.class)); 
				break;
			}
			break;
		case R.id.layout_setting2://设置语言
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The language button uses the same images in both languages.
				img_setting2.setImageResource(R.drawable.btn_three_gray);
				break;
			case MotionEvent.ACTION_UP:
				img_setting2.setImageResource(R.drawable.btn_three_blue);
				//跳转至设置语言界面
				startActivity(new Intent(BeastpsActivity.this,LanguSettingActivity.class)); 
				break;
			}
			break;
		case R.id.layout_rs2://读取数据
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				img_rs2.setImageResource(R.drawable.read_settings_gray);
				if(!CommentUtil.isEng) img_rs2.setImageResource(R.drawable.read_settings_grey_zw);
				break;
			case MotionEvent.ACTION_UP:
				img_rs2.setImageResource(R.drawable.read_settings_black);
				if(!CommentUtil.isEng) img_rs2.setImageResource(R.drawable.read_settings_black_zw);
				// Same flow as SendAndUpdate, but with the reading text and a 400 ms pause before
				// message 17. The new dialog replaces the one in dialog_ctrl, which is the one
				// message 17 closes.
				dialog_ctrl = ProgressDialog.show(BeastpsActivity.this, titleText, readingText);
				dialog_ctrl.setCancelable(true);
				new Thread(new Runnable() {
					@Override
					public void run() {
						NetUtil net = new NetUtil();
						beastpsStr = net.carReadData();
						try {
							Thread.sleep(400);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						myHandler.sendEmptyMessage(17);
					}
				}).start();
					
				break;
			}
			break;
		case R.id.layout_ss2://发送数据
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				img_ss2.setImageResource(R.drawable.send_settings_gray);
				if(!CommentUtil.isEng) img_ss2.setImageResource(R.drawable.send_settings_grey_zw);
				break;
			case MotionEvent.ACTION_UP:
				img_ss2.setImageResource(R.drawable.send_settings_black);
				if(!CommentUtil.isEng) img_ss2.setImageResource(R.drawable.send_settings_black_zw);
				// Sending uses its own dialog field, so message 18 closes it without touching the
				// read dialog.
				dialog_ctrl2 = ProgressDialog.show(BeastpsActivity.this, titleText, updatingText);
				dialog_ctrl2.setCancelable(true);
				new Thread(new Runnable() {
					@Override
					public void run() {
						// The settings are collected once, then the same object is sent twice, 400
						// ms apart, before message 18 is posted.
						BeastPowerSystem bps = getBPS();
						NetUtil net = new NetUtil();
						net.updateCarData(bps);
						try {
							Thread.sleep(400);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						net.updateCarData(bps);
						myHandler.sendEmptyMessage(18);
						}
				}).start();				
				break;
			}
			break;
		}
		// Consuming every event also keeps the touch from reaching any other handler of these
		// layouts.
		return true;
	}
	
	/**
	 * 设置spinner中某一项的颜色
	 * @param spinner
	 * @param colorIndex
	 */
	private void setSpinnerColor(Spinner spinner, final int colorIndex) {
		// Replaces any earlier listener on this spinner with one that turns the selected item's
		// text red when its position equals colorIndex; other positions are not recolored here.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The cast assumes the view passed for the selected item is a TextView.
				TextView tv = (TextView)view;
				if(position == colorIndex){
					tv.setTextColor(Color.RED);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			
		});
	}

}
