/*
 * Shows three drop-down lists for device, hardware and software, each filled from a string array
 * and set to its first entry. onCreate picks the arrays by GroupActivity.tagInt before
 * initParamter builds the adapters. The swap must come first, or the spinners would show the GECKO
 * lists.
 */
package com.ps.electsetting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.ps.electsetting.application.MyApplication;

public class FirmwareActivity extends Activity{
	/**
	 * Each screen starts with the GECKO lists; onCreate puts the SEAL lists in their place for a
	 * SEAL device.
	 */
	private String[] device_sp_str = {"GECKO","PLANE"};
	private String[] hardware_sp_str = {"ZTW","GECKO"};
	private String[] software_sp_str = {"V1.01"};
	
	private ArrayAdapter<String> adapter_device,adapter_hardware,adapter_software;
	private Spinner sp_device,sp_hardware,sp_software;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_firmware);
		
		// Only tagInt 1 switches the lists; any other value keeps the defaults.
		if (GroupActivity.tagInt==1) {//SEAL 设备
			device_sp_str = new String[]{"SEAL","BOAT"};
			hardware_sp_str = new String[]{"ZTW","SEAL"};
			software_sp_str = new String[]{"V1.01"};
		}
		
		initParamter();
	}
	
	/**
	 * Gives each spinner an ArrayAdapter over its array, with a separate drop-down row layout.
	 * setSelection(0, true) then shows the first entry, for example SEAL for a SEAL device.
	 */
	public void  initParamter(){
		sp_device = (Spinner)findViewById(R.id.sp_device);
		sp_hardware = (Spinner)findViewById(R.id.sp_hardware);
		sp_software = (Spinner)findViewById(R.id.sp_software);
		
		adapter_device = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, device_sp_str);
		adapter_device.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_device.setAdapter(adapter_device);
		sp_device.setSelection(0,true);
		
		adapter_hardware = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, hardware_sp_str);
		adapter_hardware.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_hardware.setAdapter(adapter_hardware);
		sp_hardware.setSelection(0, true);
		
		adapter_software = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, software_sp_str);
		adapter_software.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_software.setAdapter(adapter_software);
		sp_software.setSelection(0, true);
	}
}
