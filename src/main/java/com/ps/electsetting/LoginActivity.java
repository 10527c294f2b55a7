/*
 * Form for the server IP and UDP port that the network screens use. Both fields start with default
 * values. Pressing the button validates them, stores the trimmed values in CommentUtil.SERVER_IP
 * and CommentUtil.UDP_PORT, and opens CategoryActivity. When CommentUtil reports no network, a
 * QuitDialog is shown first, but the form is still set up.
 */
package com.ps.electsetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.ps.electsetting.application.MyApplication;
import com.ps.electsetting.dialog.QuitDialog;
import com.ps.electsetting.util.CommentUtil;

public class LoginActivity extends Activity {
	private EditText ipEd, portEd;
	private Button settingBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		//无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		//判断网络是否连接，未连接弹出提示框
		if(!CommentUtil.isNetWorkAvailable(LoginActivity.this)){
			QuitDialog qDialog = new QuitDialog(this);
			qDialog.action();
		}
		initParamter();
	}
	
	public void initParamter(){
		ipEd = (EditText) findViewById(R.id.server_ip_ed);
		portEd = (EditText) findViewById(R.id.udp_port_ed);
		// Default values the user can edit before pressing the button.
		ipEd.setText("192.168.1.11");
		portEd.setText("8008");
		settingBtn = (Button) findViewById(R.id.setting_btn);
		settingBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String ipString = ipEd.getText().toString();
				String portString = portEd.getText().toString();
				// Checks run in order: IP not empty, port not empty, IP format, port a number from
				// 0 to 65535. Only the first failure is shown.
				if(ipString != null && !"".equals(ipString)){
					if(portString != null && !"".equals(portString)){
						if(CommentUtil.isIp(ipString)){
							// Limiting the port to five digits keeps parseInt from overflowing.
							// "70000" matches the pattern but is above 65535 and is rejected;
							// "8008" passes.
							if(!portString.trim().matches("\\d{1,5}") || Integer.parseInt(portString.trim()) > 65535){
								CommentUtil.ShowMsg(LoginActivity.this, "port不合法");
								return;
							}
							// Both values are stored trimmed, so the UDP code parses the port
							// without surrounding spaces.
							CommentUtil.SERVER_IP = ipString.trim();//去掉ip首尾的空格
							CommentUtil.UDP_PORT = portString.trim();
							CommentUtil.ShowMsg(LoginActivity.this, "ip和端口设置成功");
							// This screen is not finished, so Back returns to the form.
							startActivity(new Intent(LoginActivity.this, CategoryActivity.class));
						}else{
							CommentUtil.ShowMsg(LoginActivity.this, "ip地址不合法");
						}
					}else{
						CommentUtil.ShowMsg(LoginActivity.this, "port不能为空");
					}
				}else{
					CommentUtil.ShowMsg(LoginActivity.this, "ip不能为空");
				}
			}
		});
	}
}
