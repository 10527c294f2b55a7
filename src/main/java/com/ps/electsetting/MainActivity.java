/*
 * Sends fixed UDP commands to the device at CommentUtil.SERVER_IP and UDP_PORT, one method per
 * button. onClick runs each method on a new thread, so socket calls stay off the main thread. The
 * two query methods store the reply as a hex string in a field and post a message to myHandler.
 * That handler shows the string in a toast and in the matching EditText on the main thread. The
 * four update methods send a fixed byte table and wait for one reply they never read. Each method
 * opens its own DatagramSocket and closes it at the end.
 */
package com.ps.electsetting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.ps.electsetting.application.MyApplication;
import com.ps.electsetting.dialog.QuitDialog;
import com.ps.electsetting.util.CommentUtil;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

public class MainActivity extends Activity implements View.OnClickListener {

	private static final String TAG = "com.ps.electsetting.MainActicity";

	private EditText carDevTypeEd, carReadDataEd;
	private Button carDevTypeBtn, carReadDataBtn, carUpdateDataBtn, 
						carv3UpdateDataBtn, airUpdateDataBtn, boardUpdateDataBtn;

	/**
	 * Reply strings written by a worker thread just before it posts the message that makes
	 * myHandler read them.
	 */
	private String carDevTypeStr = "";
	private String carReadDataStr = "";

	private Context mContext;
	
	/**
	 * Assigns mContext as a side effect and returns this activity.
	 */
	private Context getContext(){
		mContext = MainActivity.this;
		return mContext;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		mContext = getContext();
		// The dialog is only shown; the buttons are still wired up afterwards.
		if(!CommentUtil.isNetWorkAvailable(mContext)){
			QuitDialog qDialog = new QuitDialog(mContext);
			qDialog.action();
		}
		initParamter();
	}

	public void initParamter() {
		carDevTypeEd = (EditText) findViewById(R.id.car_dev_type_ed);
		carReadDataEd = (EditText) findViewById(R.id.car_read_data_ed);

		carDevTypeBtn = (Button) findViewById(R.id.car_dev_type_btn);
		carReadDataBtn = (Button) findViewById(R.id.car_read_data_btn);
		carUpdateDataBtn = (Button) findViewById(R.id.car_update_data_btn);
		carv3UpdateDataBtn = (Button) findViewById(R.id.car_v3_update_data_btn);
		airUpdateDataBtn = (Button) findViewById(R.id.air_update_data_btn);
		boardUpdateDataBtn = (Button) findViewById(R.id.board_update_data_btn);

		carDevTypeBtn.setOnClickListener(this);
		carReadDataBtn.setOnClickListener(this);
		carUpdateDataBtn.setOnClickListener(this);
		carv3UpdateDataBtn.setOnClickListener(this);
		airUpdateDataBtn.setOnClickListener(this);
		boardUpdateDataBtn.setOnClickListener(this);

	}
	
	/**
	 * Created without a Looper argument while the activity is constructed on the main thread, so
	 * handleMessage runs on the UI thread and may touch views.
	 */
	private Handler myHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// what 1 carries the device type reply and what 2 the read-data reply.
			case 1:
				CommentUtil.ShowMsg(mContext, carDevTypeStr);
				carDevTypeEd.setText(carDevTypeStr);
				break;
			case 2:
				CommentUtil.ShowMsg(mContext, carReadDataStr);
				carReadDataEd.setText(carReadDataStr);
				break;
			default:
				break;
			}
			
		}
		
	};

	/*
	 * 获取车辆设备类型
	 */
	public void reqCarDevType() {
		DatagramSocket client = null;
		try {
			InetAddress addr = InetAddress.getByName(CommentUtil.SERVER_IP);
			// The port is kept as a string in CommentUtil, so it is parsed again on each call.
			int port = Integer.parseInt(CommentUtil.UDP_PORT);
			byte[] sendBuf = { (byte) 0xD5 };
			client = new DatagramSocket();
			DatagramPacket sendPacket = new DatagramPacket(sendBuf, sendBuf.length, addr, port);
			// An 8-byte buffer; receive drops any bytes of a longer datagram beyond that.
			byte[] recvBuf = new byte[8];
			DatagramPacket recvPacket = new DatagramPacket(recvBuf,recvBuf.length);
			
			boolean receivedResponse = false;
			int retry = 0;
			//接收超时时长：2 秒
			client.setSoTimeout(2000);
			// Each pass sends again before waiting. A timeout, which is a SocketTimeoutException
			// and so an InterruptedIOException, raises retry. Trace: send, timeout (retry 1),
			// send, timeout (retry 2), loop ends. That is at most 2 sends and about 4 s before "No
			// response."
			while (!receivedResponse && retry < 2) {
				client.send(sendPacket);
				try {
					client.receive(recvPacket);
					receivedResponse = true;
				} catch (InterruptedIOException e) {
					retry++;
					Log.e(TAG, "timeout reached !!!");
				}
			}

			if (receivedResponse) {
				// getData returns the whole buffer, so only getLength bytes are copied. A 3-byte
				// reply gives a 3-byte hex string, not 8.
				byte[] recvData = recvPacket.getData();
				int recvLen = recvPacket.getLength();
				byte[] devTypeByte = new byte[recvLen];
				System.arraycopy(recvData, 0, devTypeByte, 0, recvLen);
				carDevTypeStr = CommentUtil.bytes2HexString(devTypeByte);
				// The UI update is handed to the main thread rather than done on this worker
				// thread.
				myHandler.sendEmptyMessage(1);
				
			} else {
				Log.e(TAG, "No response.");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Closing after the try means the socket is also released after an IOException.
		if (client != null) {
			Log.i(TAG, "执行client.close()");
			client.close();
		}
	}

	/**
	 * Reads one reply of up to 64 bytes. It sends once before the loop and resends from the
	 * timeout handler. Trace: send, timeout (retry 0, resend, retry 1), timeout (resend, retry 2),
	 * timeout then break. That is up to 3 sends and about 6 s, one more attempt than
	 * reqCarDevType.
	 */
	public void carReadData() {
		DatagramSocket client = null;
		try {
			InetAddress addr = InetAddress.getByName(CommentUtil.SERVER_IP);
			int port = Integer.parseInt(CommentUtil.UDP_PORT);
			byte[] sendBuf = { (byte) 0xD8 };
			client = new DatagramSocket();
			DatagramPacket sendPacket = new DatagramPacket(sendBuf,
					sendBuf.length, addr, port);
			byte[] recvBuf = new byte[64];
			DatagramPacket recvPacket = new DatagramPacket(recvBuf,
					recvBuf.length);
			int retry = 0;
			client.setSoTimeout(2000);
			client.send(sendPacket);
			while (true) {
				try {
					client.receive(recvPacket);
					byte[] recvData = recvPacket.getData();
					int recvLen = recvPacket.getLength();
					byte[] readDataByte = new byte[recvLen];
					System.arraycopy(recvData, 0, readDataByte, 0, recvLen);
					carReadDataStr = CommentUtil.bytes2HexString(readDataByte);
					myHandler.sendEmptyMessage(2);
					// Stops after the first reply is handed to myHandler.
					break;
					
				} catch (SocketTimeoutException e) {
					if (retry < 2) {
						Log.e(TAG, "timeout reached !!!");
						client.send(sendPacket);
						retry++;
					} else {
						break;
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (client != null) {
			Log.i(TAG, "执行client.close()");
			client.close();
		}
	}

	/*
	 * 更新车辆数据
	 */
	public void updateCarData() {

		DatagramSocket client = null;
		try {
			InetAddress addr = InetAddress.getByName(CommentUtil.SERVER_IP);
			int port = Integer.parseInt(CommentUtil.UDP_PORT);
			// Fixed command bytes, sent unchanged in a single datagram.
			byte[] sendBuf = { (byte) 0xEC, (byte) 0x01, (byte) 0xE2,
					(byte) 0x02, (byte) 0xE3, (byte) 0x04, (byte) 0xE4,
					(byte) 0x00, (byte) 0xE5, (byte) 0x02, (byte) 0xE6,
					(byte) 0x02, (byte) 0xE7, (byte) 0x04, (byte) 0xE8,
					(byte) 0x04, (byte) 0xEA, (byte) 0x02, (byte) 0xEB,
					(byte) 0x00, (byte) 0xA1, (byte) 0x00 };

			client = new DatagramSocket();
			DatagramPacket sendPacket = new DatagramPacket(sendBuf,
					sendBuf.length, addr, port);

			// Sent once with no retry. If no reply comes, the SocketTimeoutException is caught as
			// an IOException and the socket is still closed below.
			client.send(sendPacket);

			// Sized for the reply, which is received but not read.
			byte[] recvBuf = new byte[33];
			DatagramPacket recvPacket = new DatagramPacket(recvBuf,
					recvBuf.length);

			// Waits up to 2 s for the reply, like carReadData.
			client.setSoTimeout(2000);
			client.receive(recvPacket);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (client != null) {
			client.close();
		}

	}

	/*
	 * 更新车辆数据(V3)
	 */
	public void updateCarV3Data() {

		DatagramSocket client = null;
		try {
			InetAddress addr = InetAddress.getByName(CommentUtil.SERVER_IP);
			int port = Integer.parseInt(CommentUtil.UDP_PORT);
			// Fixed command bytes for this button, sent unchanged in a single datagram.
			byte[] sendBuf = { (byte) 0xA4, (byte) 0x01, (byte) 0xE8,
					(byte) 0x01, (byte) 0xEC, (byte) 0x01, (byte) 0xEF,
					(byte) 0x01, (byte) 0xE7, (byte) 0x01, (byte) 0xEA,
					(byte) 0x01, (byte) 0xE6, (byte) 0x01, (byte) 0xEB,
					(byte) 0x01, (byte) 0xE9, (byte) 0x01, (byte) 0xE4,
					(byte) 0x01, (byte) 0xE3, (byte) 0x01, (byte) 0xED,
					(byte) 0x01, (byte) 0xEE, (byte) 0x01, (byte) 0xA6,
					(byte) 0x01, (byte) 0xA7, (byte) 0x01, (byte) 0xE1,
					(byte) 0x01, (byte) 0xE5, (byte) 0x01, (byte) 0xA3,
					(byte) 0x01, (byte) 0xA8, (byte) 0x01, (byte) 0xA9,
					(byte) 0x01, (byte) 0xAA, (byte) 0x01, (byte) 0xA1,
					(byte) 0x01, (byte) 0xAB, (byte) 0x01, (byte) 0xA2,
					(byte) 0x01, (byte) 0xAC, (byte) 0x01, (byte) 0xAD,
					(byte) 0x01, (byte) 0xA5, (byte) 0x01, (byte) 0xE0,
					(byte) 0x01, (byte) 0xE2, (byte) 0x01 };
			client = new DatagramSocket();
			DatagramPacket sendPacket = new DatagramPacket(sendBuf,
					sendBuf.length, addr, port);
			// Same one-shot send as updateCarData, with no resend on timeout.
			client.send(sendPacket);

			byte[] recvBuf = new byte[33];
			DatagramPacket recvPacket = new DatagramPacket(recvBuf,
					recvBuf.length);

			// Waits up to 2 s, like updateCarData. The reply is not used.
			client.setSoTimeout(2000);
			client.receive(recvPacket);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (client != null) {
			client.close();
		}
	}

	/*
	 * 更新空调数据
	 */
	public void updateAirData() {

		DatagramSocket client = null;
		try {
			InetAddress addr = InetAddress.getByName(CommentUtil.SERVER_IP);
			int port = Integer.parseInt(CommentUtil.UDP_PORT);
			// Fixed command bytes for this button, sent unchanged in a single datagram.
			byte[] sendBuf = { (byte) 0xE2, (byte) 0x00, (byte) 0xE3,
					(byte) 0x00, (byte) 0xE4, (byte) 0x00, (byte) 0xEA,
					(byte) 0x00, (byte) 0xE9, (byte) 0x00, (byte) 0xE5,
					(byte) 0x00, (byte) 0xE6, (byte) 0x00, (byte) 0xE8,
					(byte) 0x00, (byte) 0xE7, (byte) 0x01 };
			client = new DatagramSocket();
			DatagramPacket sendPacket = new DatagramPacket(sendBuf,
					sendBuf.length, addr, port);
			client.send(sendPacket);

			byte[] recvBuf = new byte[33];
			DatagramPacket recvPacket = new DatagramPacket(recvBuf,
					recvBuf.length);

			// Waits up to 2 s. The reply is not used.
			client.setSoTimeout(2000);
			client.receive(recvPacket);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (client != null) {
			client.close();
		}
	}

	/*
	 * 更新板子数据
	 */
	public void updateBoardData() {

		DatagramSocket client = null;
		try {
			InetAddress addr = InetAddress.getByName(CommentUtil.SERVER_IP);
			int port = Integer.parseInt(CommentUtil.UDP_PORT);
			// Fixed command bytes for this button, sent unchanged in a single datagram.
			byte[] sendBuf = { (byte) 0xE2, (byte) 0x00, (byte) 0xE3,
					(byte) 0x01, (byte) 0xE4, (byte) 0x01, (byte) 0xEA,
					(byte) 0x01, (byte) 0xE9, (byte) 0x01, (byte) 0xE5,
					(byte) 0x01, (byte) 0xE6, (byte) 0x01, (byte) 0xE8,
					(byte) 0x01 };
			client = new DatagramSocket();
			DatagramPacket sendPacket = new DatagramPacket(sendBuf,
					sendBuf.length, addr, port);
			client.send(sendPacket);

			byte[] recvBuf = new byte[33];
			DatagramPacket recvPacket = new DatagramPacket(recvBuf,
					recvBuf.length);

			// Waits up to 2 s. The reply is not used.
			client.setSoTimeout(2000);
			client.receive(recvPacket);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (client != null) {
			client.close();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.car_dev_type_btn:

			// Every click starts a fresh thread. Repeated clicks run at the same time, each with
			// its own socket.
			new Thread(new Runnable() {
				@Override
				public void run() {
					reqCarDevType();
				}
			}).start();

			break;
		case R.id.car_read_data_btn:

			new Thread(new Runnable() {
				@Override
				public void run() {
					carReadData();
				}
			}).start();

			break;
		case R.id.car_update_data_btn:

			new Thread(new Runnable() {
				@Override
				public void run() {
					updateCarData();
				}
			}).start();

			break;

		case R.id.car_v3_update_data_btn:

			new Thread(new Runnable() {
				@Override
				public void run() {
					updateCarV3Data();
				}
			}).start();

			break;

		case R.id.air_update_data_btn:

			new Thread(new Runnable() {
				@Override
				public void run() {
					updateAirData();
				}
			}).start();

			break;

		case R.id.board_update_data_btn:

			new Thread(new Runnable() {
				@Override
				public void run() {
					updateBoardData();
				}
			}).start();

			break;

		default:
			break;
		}

	}
}
