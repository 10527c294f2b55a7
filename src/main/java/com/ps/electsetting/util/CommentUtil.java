package com.ps.electsetting.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Spinner;
import android.widget.Toast;

/**
 * Settings shared by every screen: the controller's address, the language flag, and small helpers.
 */
public class CommentUtil {
	public static String SERVER_IP = "192.168.1.11";
	public static String UDP_PORT = "8008";
	/**
	 * The layouts carry the English art; false swaps in the _zw art and Chinese texts.
	 */
	public static boolean isEng = true;

	public static void ShowMsg(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	// 选中下拉框的第position项；不在列表里的位置（如设备发来的80以上的值）保留原来的选中项
	public static void setSelection(Spinner spinner, int position) {
		if (position >= 0 && position < spinner.getCount()) {
			spinner.setSelection(position, true);
		}
	}

	// 字节数组转为十六进制字符串，每个字节两位
	public static String bytes2HexString(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < b.length; i++) {
			sb.append(String.format("%02X", b[i] & 0xff));
		}
		return sb.toString();
	}

	// 判断是否为合法的IPv4地址
	public static boolean isIp(String ip) {
		return ip.trim().matches("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
	}

	// 判断网络是否连接
	public static boolean isNetWorkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
