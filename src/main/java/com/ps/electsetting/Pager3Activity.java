/*
 * Presents a device's settings (brake, battery, cutoff voltage, startup strength, motor timing,
 * SBEC output, rotation, governor) as spinners on a two-page ViewPager, and reads them from or
 * writes them to the device through NetUtil. To read, a worker thread stores the reply in
 * generalStr and posts a message to myHandler; on the UI thread, SetDataToSpinner splits that text
 * into two-hex-digit fields, stores them in ge and selects the matching spinner items. To write,
 * getGecko copies the spinner positions into ge, which updateAirData sends; the reset path instead
 * sends a fixed Gecko and then reads the device back. The static tagInt, taken from the launching
 * intent, picks the firmware labels and whether the SBEC and governor rows are visible. onCreate
 * builds every adapter before starting the first read, because parsing and sending both depend on
 * the spinners having items.
 */
package com.ps.electsetting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ps.electsetting.application.MyApplication;
import com.ps.electsetting.util.CommentUtil;
import com.ps.electsetting.util.NetUtil;
import com.ps.electsetting.vo.Gecko;

import java.util.ArrayList;

public class Pager3Activity extends Activity {
	/**
	 * Page index last reported by onPageSelected.
	 */
	private int currIndex = 0;// 当前 页卡编号
	private LinearLayout layout_firmware = null;
	private LinearLayout layout_general = null;
	private LinearLayout layout_default = null;

	private TextView tv_firmware = null;
	private TextView tv_general = null;
	private TextView tv_default = null;

	private LinearLayout layout_exit = null;
	private ImageView img_exit = null;
	private LinearLayout layout_setting = null;
	private ImageView img_setting = null;
	private ViewPager mTabPager;
	/**
	 * Progress dialog for the read button only; message 33 dismisses it.
	 */
	private ProgressDialog dialog_ctrl = null;
	/**
	 * Progress dialog shared by the automatic read, the send button and the default reset;
	 * messages 34 and 35 dismiss it.
	 */
	private ProgressDialog dialog_ctrl2 = null;
	/**
	 * Hex text last returned by carReadData. Worker threads write it, then post a message, and
	 * SetDataToSpinner reads it on the UI thread; an empty value leaves the spinners unchanged.
	 */
	private String generalStr = "";
	/**
	 * Settings holder reused for every parse and every send; onCreate replaces it with a fresh
	 * Gecko.
	 */
	private Gecko ge = null;
	private ArrayAdapter<String> adapter_brt;
	private ArrayAdapter<String> adapter_bat;
	private ArrayAdapter<String> adapter_covt;
	private ArrayAdapter<String> adapter_lvcot;
	private ArrayAdapter<String> adapter_sus;
	private ArrayAdapter<String> adapter_mot;
	private ArrayAdapter<String> adapter_sbecv;
	private ArrayAdapter<String> adapter_mor;
	private ArrayAdapter<String> adapter_gom;
	private Spinner sp_brake_type, sp_battery_type, sp_covt,
			sp_lvcot, sp_sus, sp_motor_timing, sp_sbec_vo, sp_motor_rotation,
			sp_governor_mode;
	private ImageView img_rs;
	private ImageView img_ss;
	private LinearLayout layout_rs,layout_ss;
	private LinearLayout layout_sbec;
	private LinearLayout layout_gover;

	/*
	 * firmware;
	 */
	private Spinner sp_device;
	private Spinner sp_hardware;
	private Spinner sp_software;
	private ArrayAdapter<String> adapter_device;
	private ArrayAdapter<String> adapter_hardware;
	private ArrayAdapter<String> adapter_software;
	/**
	 * One-entry firmware labels; onCreate swaps all three for the boat labels when tagInt is 1,
	 * before the adapters copy them.
	 */
	private String[] device_sp_str = { "GECKO PLANE" };
	private String[] hardware_sp_str = { "ZTW GECKO" };
	private String[] software_sp_str = { "V1.01" };
	/**
	 * In each settings array, an item's position is the numeric value exchanged with the device:
	 * "Soft Brake" at index 1 means brake byte 1.
	 */
	private static final String[] brt_sp_str = { "Brake Off", "Soft Brake",
			"Mid Brake", "Hard Brake" };
	private static final String[] bat_sp_str = { "NiCd/NiMH", "LiPo", "LiFe" };
	private static final String[] covt_sp_str = { "2.8V/50%", "3.0V/60%",
			"3.2V/65%", "No Protection" };
	private static final String[] lvcot_sp_str = { "Reduce Power",
			"Cut Off Power" };
	private static final String[] sus_sp_str = { "10%", "15%", "20%", "25%",
			"30%", "35%", "40%", "45%", "50%" };
	private static final String[] mot_sp_str = { "Auto", "2°", "8°", "15°",
			"22°", "30°" };
	private static final String[] sbecv_sp_str = { "5.0V", "6.0V", "7.4V",
			"8.4V" };
	private static final String[] mor_sp_str = { "Forward", "Reverse" };
	/**
	 * Governor labels, applied from device data only when tagInt is 0.
	 */
	private static final String[] gom_sp_str = {
			"RPM OFF",
			"1st Soft Start",
			"2nd Soft Start",
			"1st Governor Mode",
			"2nd Governor Mode",

	};
	/**
	 * 提示
	 */
	String titleText = "";
	/**
	 * 正在设置默认数据，请稍候...
	 */
	String defaultingText = "";
	/**
	 * 正在读取数据，请稍候...
	 */
	String readingText = "";
	/**
	 * 正在更新数据，请稍候...
	 */
	String updatingText = "";
	/**
	 * Device variant from the launching intent: 1 selects boat labels and hides the SBEC and
	 * governor rows, 0 shows them, and any other value keeps the plane labels and the layout's own
	 * row visibility.
	 */
	public static int tagInt = 0;

	public Gecko getGe() {
		return ge;
	}

	public void setGe(Gecko ge) {
		this.ge = ge;
	}

	/**
	 * Points at the activity that most recently ran onCreate.
	 */
	public static Pager3Activity instance = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this activity with the application's activity list.
		MyApplication.getInstance().addActivity(this);
		// Must be called before setContentView, since window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pager_3);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		instance = this;
		ge = new Gecko();
		// The launching intent must carry an extras bundle; a missing "tag" key reads as 0.
		Bundle bundle = getIntent().getExtras();
		tagInt = bundle.getInt("tag");
		mTabPager = (ViewPager) findViewById(R.id.tabpager);
		mTabPager.setOnPageChangeListener(new MyOnPageChangeListener());
		layout_firmware = (LinearLayout) findViewById(R.id.layout_firmware);
		layout_general = (LinearLayout) findViewById(R.id.layout_general);
		layout_default = (LinearLayout) findViewById(R.id.layout_default);
		tv_firmware = (TextView) findViewById(R.id.tv_firmware);
		tv_general = (TextView) findViewById(R.id.tv_general);
		tv_default = (TextView) findViewById(R.id.tv_default);

		// Each tab listener stores the page index it switches the pager to.
		layout_firmware.setOnTouchListener(new MyOnTouchListener(0));
		layout_general.setOnTouchListener(new MyOnTouchListener(1));
		layout_default.setOnTouchListener(new MyOnTouchListener(2));
		layout_exit = (LinearLayout) findViewById(R.id.layout_exit);
		layout_setting = (LinearLayout) findViewById(R.id.layout_setting);
		img_exit = (ImageView) findViewById(R.id.img_exit);
		img_setting = (ImageView) findViewById(R.id.img_setting);

		layout_exit.setOnTouchListener(new MyOnButtonTouchListener());
		layout_setting.setOnTouchListener(new MyOnButtonTouchListener());

		// view1 holds the firmware spinners and view2 holds the general settings, the read and
		// send buttons and the footer; every later findViewById for those controls must go through
		// these views, not the activity.
		LayoutInflater mLi = LayoutInflater.from(this);
		View view1 = mLi.inflate(R.layout.activity_firmware, null);
		View view2 = mLi.inflate(R.layout.activity_general, null);
		mLi.inflate(R.layout.activity_default, null);
		// 中文显示
		if (!CommentUtil.isEng) {
			titleText = "提示";
			defaultingText = "正在设置默认数据，请稍候...";
			readingText = "正在读取数据，请稍候...";
			updatingText = "正在更新数据，请稍候...";
		} else {// 英文
			titleText = "Notice";
			defaultingText = "Setting the default data, please wait...";
			readingText = "Reading Data, please wait...";
			updatingText = "Updating data, please wait...";
		}
		/* firmware fields mapping; */
		sp_device = (Spinner) view1.findViewById(R.id.sp_device);
		sp_hardware = (Spinner) view1.findViewById(R.id.sp_hardware);
		sp_software = (Spinner) view1.findViewById(R.id.sp_software);

		/* general fields mapping; */
		sp_brake_type = (Spinner) view2.findViewById(R.id.sp_brake_type);
		sp_battery_type = (Spinner) view2.findViewById(R.id.sp_battery_type);
		sp_covt = (Spinner) view2.findViewById(R.id.sp_cvt);
		sp_lvcot = (Spinner) view2.findViewById(R.id.sp_lvcot);
		sp_sus = (Spinner) view2.findViewById(R.id.sp_sus);
		sp_motor_timing = (Spinner) view2.findViewById(R.id.sp_motor_timing);
		sp_sbec_vo = (Spinner) view2
				.findViewById(R.id.sp_sbec_voltage_output);
		sp_motor_rotation = (Spinner) view2
				.findViewById(R.id.sp_motor_rotation);
		sp_governor_mode = (Spinner) view2.findViewById(R.id.sp_governor_mode);

		/* read and update; */
		layout_rs = (LinearLayout) view2.findViewById(R.id.layout_rs);
		layout_ss = (LinearLayout) view2.findViewById(R.id.layout_ss);
		img_rs = (ImageView) view2.findViewById(R.id.img_rs);
		img_ss = (ImageView) view2.findViewById(R.id.img_ss);

		layout_sbec = (LinearLayout) view2.findViewById(R.id.layout_sbec);
		layout_gover = (LinearLayout) view2.findViewById(R.id.layout_gover);

    // In Chinese mode, the tab captions and image labels are switched to their Chinese drawables;
    // English mode keeps the layout defaults.
    if(!CommentUtil.isEng){
      //顶部背景
      tv_firmware.setText("固 件");
      tv_general.setText("常 规");
      tv_default.setText("默 认");
          /* 页卡内容初始化 pager1 */
      ImageView   img_device = (ImageView) view1.findViewById(R.id.img_device_id);
      ImageView img_hardware = (ImageView) view1.findViewById(R.id.img_hardware_id);
      ImageView  img_software = (ImageView) view1.findViewById(R.id.img_software_id);
      img_device.setImageResource(R.drawable.device_zw);
      img_hardware.setImageResource(R.drawable.hardware_zw);
      img_software.setImageResource(R.drawable.software_zw);
      //底部背景；//
      LinearLayout footer = (LinearLayout) view2.findViewById(R.id.layout_footer);
      footer.setBackgroundResource(R.drawable.setting_control_zw);
      //退出按钮背景
      img_exit.setImageResource(R.drawable.btn_exit_blue_zw);
      img_rs.setImageResource(R.drawable.read_settings_black_zw);
      img_ss.setImageResource(R.drawable.send_settings_black_zw);
      ImageView img_sbec_v_o = (ImageView) view2.findViewById(R.id.img_sbec_v_o_ge);
      ImageView img_motor_t = (ImageView) view2.findViewById(R.id.img_motor_t_ge);
      ImageView img_gover_m = (ImageView) view2.findViewById(R.id.img_gover_m_ge);
      ImageView img_brake_t = (ImageView) view2.findViewById(R.id.img_brake_t_ge);
      ImageView img_battery_t = (ImageView) view2.findViewById(R.id.img_battery_t_ge);
      ImageView img_cutoff_v_t = (ImageView) view2.findViewById(R.id.img_cutoff_v_t_ge);
      ImageView img_motor_r = (ImageView) view2.findViewById(R.id.img_motor_r_ge);
      ImageView img_start_u_s = (ImageView) view2.findViewById(R.id.img_startup_s_ge);
      ImageView img_low_v_c_t = (ImageView) view2.findViewById(R.id.img_low_v_c_t_ge);
      img_sbec_v_o.setImageResource(R.drawable.sbec_voltage_output_zw);
      img_motor_t.setImageResource(R.drawable.motor_timing_zw);
      img_gover_m.setImageResource(R.drawable.governor_mode_zw);
      img_brake_t.setImageResource(R.drawable.brake_type_zw);
      img_battery_t.setImageResource(R.drawable.battery_type_zw);
      img_cutoff_v_t.setImageResource(R.drawable.cutoff_voltage_threshold_zw);
      img_motor_r.setImageResource(R.drawable.motor_rotation_zw);
      img_start_u_s.setImageResource(R.drawable.startup_strength_zw);
      img_low_v_c_t.setImageResource(R.drawable.low_voltage_cutoff_type_zw);
    }
		/* 每个页面的view数据 */
		final ArrayList<View> views = new ArrayList<View>();
		views.add(view1);
		views.add(view2);

		PagerAdapter mPagerAdapter = new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				// Pages are the views themselves, so identity comparison is enough.
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				return views.size();
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView(views.get(position));// 删除页卡
			}

			@Override
			public Object instantiateItem(View container, int position) { // 这个方法用来实例化页卡
				((ViewPager) container).addView(views.get(position));// 添加页卡
				return views.get(position);
			}
		};

		mTabPager.setAdapter(mPagerAdapter);
		// Must run before initFirmwareParamter(), which builds the firmware adapters from these
		// arrays.
		if (tagInt == 1) {
			device_sp_str = new String[] { "SEAL BOAT" };
			hardware_sp_str = new String[] { "ZTW SEAL" };
			software_sp_str = new String[] { "V1.01" };
		}
		// Adapters and default selections must exist before SendAndUpdate, whose reply handler
		// selects items by index.
		initFirmwareParamter();
		initGeneralParamter();
		SendAndUpdate();
	}

	/**
	 * Created on the UI thread, so handleMessage runs there and may touch views and dismiss
	 * dialogs posted from worker threads.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Reply to the read button: parse generalStr into the spinners, then close
			// dialog_ctrl.
			case 33:
				SetDataToSpinner();
				dialog_ctrl.dismiss();
				break;
			// Reply to the send button: nothing is read back, only dialog_ctrl2 is closed.
			case 34:
				dialog_ctrl2.dismiss();
				break;
			// Reply to the automatic read and the default reset, both of which leave fresh text in
			// generalStr.
			case 35:
				SetDataToSpinner();
				if(dialog_ctrl2!=null)
				dialog_ctrl2.dismiss();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * 进入页面自动读取 把得到的数据传入到Spinner里。
	 */
	public void SendAndUpdate() {
		// Cancelable so the user can close it before the reply message arrives.
		dialog_ctrl2 = ProgressDialog.show(this, titleText, readingText);
		dialog_ctrl2.setCancelable(true);
		// Runs the read on a background thread and returns at once; the result reaches the UI only
		// through message 35.
		new Thread(new Runnable() {
			@Override
			public void run() {
				NetUtil net = new NetUtil();
				generalStr = net.carReadData();
				try {
					// Short pause between the read and posting the result.
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				myHandler.sendEmptyMessage(35);
			}
		}).start();
	}

	/**
	 * 初始化firmware的参数
	 */
	public void initFirmwareParamter() {
		// Each firmware spinner gets a one-item adapter and selects that item, so it only displays
		// the current labels.
		adapter_device = new ArrayAdapter<String>(this, R.layout.my_spinner,
				device_sp_str);
		adapter_device
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_device.setAdapter(adapter_device);
		sp_device.setSelection(0, true);

		adapter_hardware = new ArrayAdapter<String>(this, R.layout.my_spinner,
				hardware_sp_str);
		adapter_hardware
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_hardware.setAdapter(adapter_hardware);
		sp_hardware.setSelection(0, true);

		adapter_software = new ArrayAdapter<String>(this, R.layout.my_spinner,
				software_sp_str);
		adapter_software
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_software.setAdapter(adapter_software);
		sp_software.setSelection(0, true);
	}

	/**
	 * 初始化general里的Spinner
	 */
	private void initSpinner() {
		// For each general setting: build the adapter, install the red-highlight listener for the
		// factory default index, then select that same default. The indices used here
		// (0,1,1,0,4,0,0,0,0) match what SendDefaultAndUpdateSpinner sends.
		adapter_brt = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, brt_sp_str);
		adapter_brt
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_brake_type.setAdapter(adapter_brt);
		setSpinnerColor(sp_brake_type, 0);
		sp_brake_type.setSelection(0, true);

		adapter_bat = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, bat_sp_str);
		adapter_bat
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_battery_type.setAdapter(adapter_bat);
		setSpinnerColor(sp_battery_type, 1);
		sp_battery_type.setSelection(1, true);

		adapter_covt = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, covt_sp_str);
		adapter_covt
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_covt.setAdapter(adapter_covt);
		setSpinnerColor(sp_covt, 1);
		sp_covt.setSelection(1, true);

		adapter_lvcot = new ArrayAdapter<String>(this, R.layout.my_spinner,
				lvcot_sp_str);
		adapter_lvcot
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_lvcot.setAdapter(adapter_lvcot);
		setSpinnerColor(sp_lvcot, 0);
		sp_lvcot.setSelection(0, true);

		adapter_sus = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, sus_sp_str);
		adapter_sus
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_sus.setAdapter(adapter_sus);
		setSpinnerColor(sp_sus, 4);
		sp_sus.setSelection(4, true);

		adapter_mot = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, mot_sp_str);
		adapter_mot
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_motor_timing.setAdapter(adapter_mot);
		setSpinnerColor(sp_motor_timing, 0);
		sp_motor_timing.setSelection(0, true);

		adapter_sbecv = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, sbecv_sp_str);
		adapter_sbecv
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_sbec_vo.setAdapter(adapter_sbecv);
		setSpinnerColor(sp_sbec_vo, 0);
		sp_sbec_vo.setSelection(0, true);

		adapter_mor = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, mor_sp_str);
		adapter_mor
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_motor_rotation.setAdapter(adapter_mor);
		setSpinnerColor(sp_motor_rotation, 0);
		sp_motor_rotation.setSelection(0, true);

		adapter_gom = new ArrayAdapter<String>(this, R.layout.my_spinner,
				gom_sp_str);
		adapter_gom
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_governor_mode.setAdapter(adapter_gom);
		setSpinnerColor(sp_governor_mode, 0);
		sp_governor_mode.setSelection(0, true);
	}

	/**
	 * 初始化general里的Spinner和按钮
	 */
	public void initGeneralParamter() {
		initSpinner();
		layout_rs.setOnTouchListener(new MyOnButtonTouchListener());
		layout_ss.setOnTouchListener(new MyOnButtonTouchListener());

		// Only tags 1 and 0 change row visibility; the rows still exist and getGecko still reads
		// them.
		if (tagInt == 1) {
			layout_sbec.setVisibility(View.INVISIBLE);
			layout_gover.setVisibility(View.INVISIBLE);
		} else if (tagInt == 0) {
			layout_sbec.setVisibility(View.VISIBLE);
			layout_gover.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 把得到的数据传入到Spinner里。
	 */
	private void SetDataToSpinner() {
		// Layout of generalStr: eight two-character hex fields in the order brake, battery, cutoff
		// voltage, cutoff type, SBEC voltage, motor timing, startup strength, rotation, plus a
		// ninth governor field when tagInt is 0. Text shorter than 16 characters is ignored.
		if (!generalStr.equalsIgnoreCase("")) {
			Log.i("2222", "generalStr--->" + generalStr);
			if (generalStr.length() >= 16) {
				// Example: "000101000000040000" with tagInt 0 gives brake 0, battery 1, cutoff 1,
				// cutoff type 0, SBEC 0, timing 0, startup 4, rotation 0 and governor 0.
				String brtStr = generalStr.substring(0, 2);
				String batStr = generalStr.substring(2, 4);
				String covtStr = generalStr.substring(4, 6);
				String lvcotStr = generalStr.substring(6, 8);
				String sbecvoStr = generalStr.substring(8, 10);
				String motStr = generalStr.substring(10, 12);
				String susStr = generalStr.substring(12, 14);
				String morStr = generalStr.substring(14, 16);
				// The governor stays empty for tag 1, or when the reply has fewer than 18
				// characters.
				String gomStr = "";
				if (tagInt == 0 && generalStr.length() >= 18)
					gomStr = generalStr.substring(16, 18);

				Log.i("2222", brtStr + "," + batStr + "," + covtStr + ","
						+ lvcotStr + "," + susStr + "," + motStr + ","
						+ sbecvoStr + "," + morStr + "," + gomStr);

				// Each pair is parsed as base 16, so "0A" becomes 10; a pair with a non-hex
				// character makes parseInt throw NumberFormatException.
				int brtInt = Integer.parseInt(brtStr, 16);
				int batInt = Integer.parseInt(batStr, 16);
				int covtInt = Integer.parseInt(covtStr, 16);
				int lvcotInt = Integer.parseInt(lvcotStr, 16);
				int susInt = Integer.parseInt(susStr, 16);
				int motInt = Integer.parseInt(motStr, 16);
				int sbecvoInt = Integer.parseInt(sbecvoStr, 16);
				int morInt = Integer.parseInt(morStr, 16);
				int gomInt = 0;

				// The parsed values go into ge even when they are out of range for a spinner, so a
				// later send without touching that spinner still uses the spinner's position, not
				// this value.
				ge.setB_brt((byte) brtInt);
				ge.setB_bat((byte) batInt);
				ge.setB_covt((byte) covtInt);
				ge.setB_lvcot((byte) lvcotInt);
				ge.setB_sus((byte) susInt);
				ge.setB_mot((byte) motInt);
				ge.setB_sbecvo((byte) sbecvoInt);
				ge.setB_mor((byte) morInt);

				if (tagInt == 0 && !"".equals(gomStr)) {
					gomInt = Integer.parseInt(gomStr, 16);
					ge.setB_gom((byte) gomInt);
				}

				// Values past the end of a label array leave that spinner's selection unchanged:
				// startup "0A" (10) exceeds the 9 entries, so sp_sus keeps its prior choice.
				if (brtInt < brt_sp_str.length) {
					sp_brake_type.setSelection(brtInt, true);
				}
				if (batInt < bat_sp_str.length) {
					sp_battery_type.setSelection(batInt, true);
				}
				if (covtInt < covt_sp_str.length) {
					sp_covt.setSelection(covtInt, true);
				}
				if (lvcotInt < lvcot_sp_str.length) {
					sp_lvcot.setSelection(lvcotInt, true);
				}
				if (susInt < sus_sp_str.length) {
					sp_sus.setSelection(susInt, true);
				}
				if (motInt < mot_sp_str.length) {
					sp_motor_timing.setSelection(motInt, true);
				}
				if (sbecvoInt < sbecv_sp_str.length) {
					sp_sbec_vo.setSelection(sbecvoInt, true);
				}
				if (morInt < mor_sp_str.length) {
					sp_motor_rotation.setSelection(morInt, true);
				}
				// With an empty governor field gomInt stays 0, so tag 0 then selects "RPM OFF".
				if (tagInt == 0 && gomInt < gom_sp_str.length)
					sp_governor_mode.setSelection(gomInt, true);
			}
		}
	}

	/**
	 * 更新数据，先获得Gecko数据结构。
	 * 
	 * @return
	 */
	public Gecko getGecko() {
		// Spinner positions are the values sent, so each must match the label array order; the
		// byte casts are lossless because every array has fewer than 128 entries.
		int brtInt = sp_brake_type.getSelectedItemPosition();
		int batInt = sp_battery_type.getSelectedItemPosition();
		int covtInt = sp_covt.getSelectedItemPosition();
		int lvcotInt = sp_lvcot.getSelectedItemPosition();
		int susInt = sp_sus.getSelectedItemPosition();
		int motInt = sp_motor_timing.getSelectedItemPosition();
		int sbecvoInt = sp_sbec_vo.getSelectedItemPosition();
		int morInt = sp_motor_rotation.getSelectedItemPosition();
		// The governor position is always read and stored, including for tag 1, where that row is
		// hidden.
		int gomInt = sp_governor_mode.getSelectedItemPosition();

		ge.setB_brt((byte) brtInt);
		ge.setB_bat((byte) batInt);
		ge.setB_covt((byte) covtInt);
		ge.setB_lvcot((byte) lvcotInt);
		ge.setB_sus((byte) susInt);
		ge.setB_mot((byte) motInt);
		ge.setB_sbecvo((byte) sbecvoInt);
		ge.setB_mor((byte) morInt);
		ge.setB_gom((byte) gomInt);
		return ge;
	}

	/**
	 * 把固件参数的标题栏变成深蓝色，其他两个变成黑色背景。
	 */
	public void changeBackground_f() {
		// Highlights exactly one tab: the selected one gets the blue background and white text,
		// the other two get the black background and the shared dark text color.
		layout_firmware.setBackgroundResource(R.drawable.btn_blue_big);
		tv_firmware.setTextColor(Color.WHITE);
		layout_general.setBackgroundResource(R.drawable.btn_black_big);
		layout_default.setBackgroundResource(R.drawable.btn_black_big);
		tv_general.setTextColor(Color.parseColor("#184d80"));
		tv_default.setTextColor(Color.parseColor("#184d80"));
	}

	public void changeBackground_g() {
		layout_general.setBackgroundResource(R.drawable.btn_blue_big);
		tv_general.setTextColor(Color.WHITE);
		layout_firmware.setBackgroundResource(R.drawable.btn_black_big);
		layout_default.setBackgroundResource(R.drawable.btn_black_big);
		tv_firmware.setTextColor(Color.parseColor("#184d80"));
		tv_default.setTextColor(Color.parseColor("#184d80"));
	}

	public void changeBackground_d() {
		layout_default.setBackgroundResource(R.drawable.btn_blue_big);
		tv_default.setTextColor(Color.WHITE);
		layout_firmware.setBackgroundResource(R.drawable.btn_black_big);
		layout_general.setBackgroundResource(R.drawable.btn_black_big);
		tv_firmware.setTextColor(Color.parseColor("#184d80"));
		tv_general.setTextColor(Color.parseColor("#184d80"));
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Keeps the tab highlight in step with swipes as well as taps.
			switch (arg0) {
			case 0:
				changeBackground_f();
				break;
			case 1:
				changeBackground_g();
				break;
			case 2:
				changeBackground_d();
				break;
			}
			currIndex = arg0;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	/**
	 * 页卡标签的触摸设置
	 * 
	 */
	public class MyOnTouchListener implements View.OnTouchListener {
		private int index = 0;

		public MyOnTouchListener(int i) {
			index = i;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Firmware and general tabs switch the pager on every touch event, which in turn fires
			// onPageSelected. ACTION_DOWN lights the touched tab, and ACTION_UP darkens the other
			// two.
			switch (v.getId()) {
			case R.id.layout_firmware:
				mTabPager.setCurrentItem(index);
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					layout_firmware.setBackgroundResource(R.drawable.btn_blue_big);

					tv_firmware.setTextColor(Color.WHITE);
	
					break;
				case MotionEvent.ACTION_UP:
					layout_general
							.setBackgroundResource(R.drawable.btn_black_big);

					layout_default
							.setBackgroundResource(R.drawable.btn_black_big);
					tv_general.setTextColor(Color.parseColor("#184d80"));
					tv_default.setTextColor(Color.parseColor("#184d80"));

					break;
				default:
					break;
				}
				break;
			case R.id.layout_general:
				mTabPager.setCurrentItem(index);
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					layout_general.setBackgroundResource(R.drawable.btn_blue_big);

					tv_general.setTextColor(Color.WHITE);
					
					break;
				case MotionEvent.ACTION_UP:
					layout_firmware
							.setBackgroundResource(R.drawable.btn_black_big);

					layout_default
							.setBackgroundResource(R.drawable.btn_black_big);

					tv_firmware.setTextColor(Color.parseColor("#184d80"));
					tv_default.setTextColor(Color.parseColor("#184d80"));
			
					break;
				default:
					break;
				}
				break;
			case R.id.layout_default:
				// The default tab never changes the page; lifting the finger opens the reset
				// confirmation instead.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
	
					break;
				case MotionEvent.ACTION_UP:
					DefaultDialog dialog = new DefaultDialog(Pager3Activity.this);
					dialog.action();
					break;
				}

				break;
			default:
				break;
			}
			// Consuming every event keeps later events of the same gesture, including ACTION_UP,
			// coming to this listener.
			return true;
		}
	}

	/**
	 * 恢复默认设置的确认窗口
	 * 
	 */
	private class DefaultDialog implements View.OnTouchListener {
		private LinearLayout okLayout;
		private LinearLayout cancelLayout;
		private TextView resetText;
		private TextView okText;
		private TextView cancelText;
		private Context context = null;
		private View view = null;
		private AlertDialog alertDialog = null;

		public DefaultDialog(Context context) {
			this.context = context;

		}

		public void action() {
			// The custom layout is set after show() so it replaces the content AlertDialog
			// installs when shown; the dialog title and buttons from the builder are therefore
			// unused.
			alertDialog = new AlertDialog.Builder(context).create();
			alertDialog.show();
			view = LayoutInflater.from(context).inflate(
					R.layout.dialog_exit_own, null);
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

			// English mode keeps the texts defined in the layout.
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
			switch (v.getId()) {
			case R.id.dialog_ok_layout:
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					okLayout.setBackgroundResource(R.drawable.button_selected);
					okText.setTextColor(Color.parseColor("#ffffff"));
					break;
				// On confirm, the dialog closes before the reset starts, so its progress dialog is
				// the only one showing.
				case MotionEvent.ACTION_UP:
					okLayout.setBackgroundResource(R.drawable.button_none);
					okText.setTextColor(Color.parseColor("#184d80"));
					dismiss();
					SendDefaultAndUpdateSpinner();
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

	/**
	 * 发送默认数据，并更新下拉框
	 */
	public void SendDefaultAndUpdateSpinner() {
		// Factory values as spinner indices: Brake Off, LiPo, 3.0V/65%... order as in the arrays,
		// i.e. brake 0, battery 1, cutoff 1, cutoff type 0, startup 4 (30%), timing 0, SBEC 0,
		// rotation 0, governor 0.
		final Gecko gGe = new Gecko();
		gGe.setB_brt((byte) 0);
		gGe.setB_bat((byte) 1);
		gGe.setB_covt((byte) 1);
		gGe.setB_lvcot((byte) 0);
		gGe.setB_sus((byte) 4);
		gGe.setB_mot((byte) 0);
		gGe.setB_sbecvo((byte) 0);
		gGe.setB_mor((byte) 0);
		gGe.setB_gom((byte) 0);
		dialog_ctrl2 = ProgressDialog.show(this, titleText, defaultingText);
		dialog_ctrl2.setCancelable(true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				NetUtil net = new NetUtil();
				// The same data is sent twice with a 400 ms pause, then read back, so the spinners
				// show what the device reports rather than what was sent.
				net.updateAirData(gGe);
				try {
					Thread.sleep(400);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				net.updateAirData(gGe);
				generalStr = net.carReadData();
				// Message 35 parses the read-back and closes dialog_ctrl2.
				myHandler.sendEmptyMessage(35);
			}
		}).start();
	}

	/**
	 * 读取、发送、退出和设置按钮的触摸设置
	 */

	public class MyOnButtonTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (v.getId()) {
			case R.id.layout_rs:
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					// Each button swaps to a gray image on press and back on release; in Chinese
					// mode a second call replaces the English drawable just set.
					img_rs.setImageResource(R.drawable.read_settings_gray);
					if(!CommentUtil.isEng)
						img_rs.setImageResource(R.drawable.read_settings_grey_zw);

					break;
				case MotionEvent.ACTION_UP:
					img_rs.setImageResource(R.drawable.read_settings_black);
					if(!CommentUtil.isEng)
						img_rs.setImageResource(R.drawable.read_settings_black_zw);
					dialog_ctrl = ProgressDialog.show(Pager3Activity.this,
							titleText, readingText);
					dialog_ctrl.setCancelable(true);
					// Same read path as the automatic one, but with a 400 ms pause and message 33,
					// which closes dialog_ctrl instead of dialog_ctrl2.
					new Thread(new Runnable() {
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
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					img_ss.setImageResource(R.drawable.send_settings_gray);
					if(!CommentUtil.isEng)
						img_ss.setImageResource(R.drawable.send_settings_grey_zw);
					break;
				case MotionEvent.ACTION_UP:
					img_ss.setImageResource(R.drawable.send_settings_black);
					if(!CommentUtil.isEng)
						img_ss.setImageResource(R.drawable.send_settings_black_zw);
					dialog_ctrl2 = ProgressDialog.show(Pager3Activity.this,
							titleText, updatingText);
					dialog_ctrl2.setCancelable(true);
					new Thread(new Runnable() {
						@Override
						public void run() {
							// getGecko runs here on the worker thread, after the press has
							// finished, and reads the spinner positions current at that moment.
							final Gecko overGe = getGecko();
							NetUtil net = new NetUtil();
							// Sends twice with a 400 ms pause, like the default reset, but does
							// not read the device back.
							net.updateAirData(overGe);
							try {
								Thread.sleep(400);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							net.updateAirData(overGe);
							myHandler.sendEmptyMessage(34);
						}
					}).start();
					break;
				}
				break;
			case R.id.layout_exit:
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					img_exit.setImageResource(R.drawable.btn_exit_gray);
					if(!CommentUtil.isEng)
						img_exit.setImageResource(R.drawable.btn_eixt_grey_zw);

					break;
				case MotionEvent.ACTION_UP:
					img_exit.setImageResource(R.drawable.btn_exit_blue);
					if(!CommentUtil.isEng)
						img_exit.setImageResource(R.drawable.btn_exit_blue_zw);

					// Opening ExitActivity does not finish this activity.
					Pager3Activity.this.startActivity(new Intent(Pager3Activity.this, ExitActivity.class));
					break;
				}
				break;
			case R.id.layout_setting:
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					img_setting.setImageResource(R.drawable.btn_three_gray);

					break;
				case MotionEvent.ACTION_UP:
					img_setting.setImageResource(R.drawable.btn_three_blue);
					// Opens the language screen; this activity stays underneath.
					Pager3Activity.this.startActivity(new Intent(Pager3Activity.this, LanguSettingActivity.class));
					break;
				}
				break;
			default:
				break;
			}

			return true;
		}
	}

	/**
	 * 设置当前Spinner 选中的item成红色。 0开始
	 */
	private void setSpinnerColor(Spinner spinner, final int co) {
		// Replaces any earlier item-selected listener on the spinner. The selected item is painted
		// red only when its position equals co, the factory default index, so the red text marks
		// that the current choice is the default. The cast assumes the item layout's root view is
		// a TextView.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				TextView tv = (TextView) view;

				if (position == co)
					tv.setTextColor(Color.RED);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
}
