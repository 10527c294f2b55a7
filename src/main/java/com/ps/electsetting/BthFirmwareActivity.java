/*
 * Shows a firmware screen with three spinners for device, hardware and software. Each is filled
 * from a fixed string array and starts at its first entry. The device spinner offers two choices
 * and the other two offer one each. No listeners are attached here, so these selections are not
 * read within this class.
 */
package com.ps.electsetting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.ps.electsetting.application.MyApplication;

public class BthFirmwareActivity extends Activity {
	
	/**
	 * Index 0, "CAR", is the default because initParamter selects position 0.
	 */
	private static final String[] device_sp_str = {"CAR","ESC"};
	private static final String[] hardware_sp_str = {"TURBO"};
	private static final String[] software_sp_str = {"V1.1"};
	
	private ArrayAdapter<String> adapter_device;
	private ArrayAdapter<String> adapter_hardware;
	private ArrayAdapter<String> adapter_software;
	
	private Spinner sp_device;
	private Spinner sp_hardware;
	private Spinner sp_software;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_bt_firmware);
		
		initParamter();
	}
	
	/**
	 * Must run after setContentView, otherwise findViewById returns null and setAdapter throws.
	 */
	public void initParamter() {
		sp_device = (Spinner) findViewById(R.id.sp_device_bf);
		sp_hardware = (Spinner) findViewById(R.id.sp_hardware_bf);
		sp_software = (Spinner) findViewById(R.id.sp_software_bf);
		
		//数据源
		//ArrayAdapter就是一个连接数据和AdapterView的适配器
		adapter_device = new ArrayAdapter<String>(this,//context
				android.R.layout.simple_spinner_item,//就那几个，这里用内置
				device_sp_str//数据源
				);
		adapter_device.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		//spinner设置适配器
		sp_device.setAdapter(adapter_device);
		//设置默认选中项
		sp_device.setSelection(0, true);
		
		//数据源
		//ArrayAdapter就是一个连接数据和AdapterView的适配器
		adapter_hardware = new ArrayAdapter<String>(this,//Activity context上下文 
				android.R.layout.simple_spinner_item,//就那几个，这里用内置
				hardware_sp_str//数据源
				);
		adapter_hardware.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		//spinner设置适配器
		sp_hardware.setAdapter(adapter_hardware);
		//设置默认选中项
		sp_hardware.setSelection(0, true);
		
		//数据源
		//ArrayAdapter就是一个连接数据和AdapterView的适配器
		adapter_software = new ArrayAdapter<String>(this,//Activity context上下文 
				android.R.layout.simple_spinner_item,//就那几个，这里用内置
				software_sp_str//数据源
				);
		adapter_software.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		//spinner设置适配器
		sp_software.setAdapter(adapter_software);
		//设置默认选中项
		sp_software.setSelection(0, true);
	}
}
