/*
 * Talks to a device over UDP at CommentUtil.SERVER_IP and CommentUtil.UDP_PORT, and each method
 * opens its own DatagramSocket and closes it before returning. The two read methods send a
 * one-byte request and wait up to 3000 ms per attempt for a reply. They return the reply as a hex
 * string from CommentUtil.bytes2HexString, or an empty string if nothing arrives or an IOException
 * occurs. The three update methods send one packet of alternating marker and value bytes taken
 * from a value object and never wait for a reply. Packet lengths for the air and turbo updates
 * depend on the static tagInt of Pager3Activity and BeastGroupActivity, read at call time.
 */
package com.ps.electsetting.util;

import android.util.Log;

import com.ps.electsetting.BeastGroupActivity;
import com.ps.electsetting.Pager3Activity;
import com.ps.electsetting.vo.BeastPowerSystem;
import com.ps.electsetting.vo.Gecko;
import com.ps.electsetting.vo.Turbo;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

public class NetUtil {
	private static final String TAG = NetUtil.class.getName();

	/**
	 * 请求获取车型和设备型号数据流
	 * 
	 * @return
	 */
	public String reqCarDevType() {
		// Sends the request at most twice. Each timed-out receive increments retry, and the loop
		// stops once a reply arrives or retry reaches 2, so a silent device costs about 6 seconds.
		// SocketTimeoutException is an InterruptedIOException, so the inner catch handles
		// timeouts, while any other IOException ends the whole method with an empty result.
		String carDevTypeStr = "";
		int retry = 0;
		boolean receivedResponse = false;
		DatagramSocket client = null;
		try {
			InetAddress addr = InetAddress.getByName(CommentUtil.SERVER_IP);
			int port = Integer.parseInt(CommentUtil.UDP_PORT);
			// 向服务器发出的请求报文数据
			byte[] sendBuf = new byte[1];
			sendBuf[0] = (byte) 0xd5;

			client = new DatagramSocket(); // 客户端socket
			DatagramPacket sendPacket = new DatagramPacket(sendBuf,
					sendBuf.length, addr, port);// 待发送的报文

			byte[] recvBuf = new byte[64];
			DatagramPacket recvPacket = new DatagramPacket(recvBuf,
					recvBuf.length); // 接收网络数据的对象
			client.setSoTimeout(3000); // 设置超时时间

			while (!receivedResponse && retry < 2) {
				client.send(sendPacket); // 发送报文
				try {
					client.receive(recvPacket); // 等待接收服务器返回的数据，未收到数据则会阻塞，有超时时间
					receivedResponse = true; // 设置进入解析流程的标识
				} catch (InterruptedIOException e) {
					retry++;
					Log.e(TAG, "timeout reached !!!");
				}
			}

			if (receivedResponse) {
				byte[] recvData = recvPacket.getData(); // 获取返回的数据流
				int recvLen = recvPacket.getLength(); // 获取返回报文数据的有效数据长度
				// The receive buffer holds 64 bytes, but only the first getLength() bytes belong
				// to this reply, and copying them out keeps unused buffer bytes out of the hex
				// string. For a 10-byte reply, devTypeByte has 10 bytes. A datagram longer than 64
				// bytes arrives truncated to 64.
				byte[] devTypeByte = new byte[recvLen];// 存放车型和设备型号报文的有效数据
				// 提取到车型和设备型号数据流
				System.arraycopy(recvData, 0, devTypeByte, 0, recvLen);
				// 将返回的车型和设备型号报文数据转换为十六进制的字符串
				carDevTypeStr = CommentUtil.bytes2HexString(devTypeByte);
			} else {
				Log.e(TAG, "No response.");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The close sits after the catch, so the socket is released both on success and after an
		// IOException.
		if (client != null) {
			Log.i(TAG, "执行client.close()");
			client.close(); // 关闭并释放UDP通信套接字
		}
		return carDevTypeStr.trim();
	}

	/**
	 * 服务器返回的原始数据处理
	 * 
	 * socket客户端收发数据
	 * 
	 * 获取ecu实时数据流
	 * 
	 * @return
	 */
	public String carReadData() {
		// Unlike reqCarDevType, this sends once up front and resends only after a timeout. The
		// first two timeouts each resend and increment retry, and the third breaks out. That
		// allows up to three sends and about 9 seconds before an empty result.
		String carReadDataStr = "";
		int retry = 0;
		DatagramSocket client = null;
		try {
			InetAddress addr = InetAddress.getByName(CommentUtil.SERVER_IP);
			int port = Integer.parseInt(CommentUtil.UDP_PORT);
			// 向服务器发出的请求报文数据
			byte[] sendBuf = new byte[1];
			sendBuf[0] = (byte) 0xd8;

			client = new DatagramSocket(); // 客户端socket
			DatagramPacket sendPacket = new DatagramPacket(sendBuf,
					sendBuf.length, addr, port);// 待发送的报文

			// The 256-byte buffer allows larger replies than the 64-byte one used for the type
			// request; any excess beyond 256 bytes is dropped by the datagram receive.
			byte[] recvBuf = new byte[256];
			DatagramPacket recvPacket = new DatagramPacket(recvBuf,
					recvBuf.length); // 接收网络数据的对象
			client.setSoTimeout(3000); // 设置超时时间

			client.send(sendPacket);// 发请求
			while (true) {
				try {
					client.receive(recvPacket); // 等待接收服务器返回的数据，解析数据
					byte[] recvData = recvPacket.getData(); // 获取返回的数据流
					int recvLen = recvPacket.getLength(); // 获取返回报文数据的有效数据长度
					byte[] readDataByte = new byte[recvLen];// 存放ecu实时数据有效数据报文
					System.arraycopy(recvData, 0, readDataByte, 0, recvLen);
					carReadDataStr = CommentUtil.bytes2HexString(readDataByte);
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
			client.close(); // 关闭并释放UDP通信套接字
		}
		return carReadDataStr.trim();
	}

	/**
	 * 将前端传过来的参数拆解为bye数组后，更新至车辆
	 * 
	 * @param beastPowerSystem
	 */
	public void updateCarData(BeastPowerSystem beastPowerSystem) {
		// 按照协议的格式组装报文
		DatagramSocket client = null;
		// Sends a 22-byte packet of eleven marker/value pairs. Markers sit at even indexes and
		// values from beastPowerSystem at odd ones, except the last pair, whose value is always
		// 0x00. The packet goes out once and no reply is read, so delivery is not confirmed.
		try {
			InetAddress addr = InetAddress.getByName(CommentUtil.SERVER_IP);
			int port = Integer.parseInt(CommentUtil.UDP_PORT);
			// 向服务器发出的请求报文数据
			byte[] sendBuf = new byte[22];
			sendBuf[0] = (byte) 0xec;
			sendBuf[1] = beastPowerSystem.getB_cuv();
			sendBuf[2] = (byte) 0xe2;
			sendBuf[3] = beastPowerSystem.getB_rum();
			sendBuf[4] = (byte) 0xe3;
			sendBuf[5] = beastPowerSystem.getB_peb();
			sendBuf[6] = (byte) 0xe4;
			sendBuf[7] = beastPowerSystem.getB_pedb();
			sendBuf[8] = (byte) 0xe5;
			sendBuf[9] = beastPowerSystem.getB_mot();
			sendBuf[10] = (byte) 0xe6;
			sendBuf[11] = beastPowerSystem.getB_ina();
			sendBuf[12] = (byte) 0xe7;
			sendBuf[13] = beastPowerSystem.getB_thl();
			sendBuf[14] = (byte) 0xe8;
			sendBuf[15] = beastPowerSystem.getB_thpr();
			sendBuf[16] = (byte) 0xea;
			sendBuf[17] = beastPowerSystem.getB_ner();
			sendBuf[18] = (byte) 0xeb;
			sendBuf[19] = beastPowerSystem.getB_mor();
			sendBuf[20] = (byte) 0xa1;
			sendBuf[21] = (byte) 0x00;
			client = new DatagramSocket(); // 客户端socket
			DatagramPacket sendPacket = new DatagramPacket(sendBuf,
					sendBuf.length, addr, port);// 待发送的报文
			client.send(sendPacket);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (client != null) {
			client.close(); // 关闭并释放UDP通信套接字
		}
	}

	/**
	 * 更新自适应参数
	 * 
	 * @param gecko
	 */
	public void updateAirData(Gecko gecko) {
		// 按照协议的格式组装报文
		DatagramSocket client = null;
		try {
			InetAddress addr = InetAddress.getByName(CommentUtil.SERVER_IP);
			int port = Integer.parseInt(CommentUtil.UDP_PORT);
			// 向服务器发出的请求报文数据，长度取决于页面类型
			int iLen = 0;
			// A Pager3Activity.tagInt of 0 gives 18 bytes, nine pairs with the last one carrying
			// gecko.getB_gom(). A tagInt of 1 gives 16 bytes, eight pairs. Any other value leaves
			// a zero-length buffer, and the first write throws ArrayIndexOutOfBoundsException,
			// which the IOException handler does not catch.
			if (Pager3Activity.tagInt == 0) {
				iLen = 18;
			} else if (Pager3Activity.tagInt == 1) {
				iLen = 16;
			}
			byte[] sendBuf = new byte[iLen];
			sendBuf[0] = (byte) 0xe2;
			sendBuf[1] = gecko.getB_brt();
			sendBuf[2] = (byte) 0xe3;
			sendBuf[3] = gecko.getB_bat();
			sendBuf[4] = (byte) 0xe4;
			sendBuf[5] = gecko.getB_covt();
			sendBuf[6] = (byte) 0xea;
			sendBuf[7] = gecko.getB_lvcot();
			sendBuf[8] = (byte) 0xe9;
			sendBuf[9] = gecko.getB_sbecvo();
			sendBuf[10] = (byte) 0xe5;
			sendBuf[11] = gecko.getB_mot();
			sendBuf[12] = (byte) 0xe6;
			sendBuf[13] = gecko.getB_sus();
			sendBuf[14] = (byte) 0xe8;
			sendBuf[15] = gecko.getB_mor();
			// This check must match the length chosen above, because writing indexes 16 and 17
			// needs the 18-byte buffer that only tagInt 0 selects.
			if (Pager3Activity.tagInt == 0) {
				sendBuf[16] = (byte) 0xe7;
				sendBuf[17] = gecko.getB_gom();
			}
			client = new DatagramSocket(); // 客户端socket
			DatagramPacket sendPacket = new DatagramPacket(sendBuf,
					sendBuf.length, addr, port);// 待发送的报文
			client.send(sendPacket);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (client != null) {
			client.close(); // 关闭并释放UDP通信套接字
		}
	}

	/**
	 * Sends one packet of marker/value pairs read from turbo and expects no reply. The 27 shared
	 * pairs fill indexes 0 to 53, and the tagInt-dependent tail fills the rest.
	 */
	public void updateTurboData(Turbo turbo) {
		// 按照协议的格式组装报文
		DatagramSocket client = null;
		try {
			InetAddress addr = InetAddress.getByName(CommentUtil.SERVER_IP);
			int port = Integer.parseInt(CommentUtil.UDP_PORT);
			int iLen = 0;
			// BeastGroupActivity.tagInt 2 gives 56 bytes (27 shared pairs plus one BEC pair), and 3
			// gives 58 bytes (27 shared pairs plus two). Any other value leaves an empty buffer,
			// and the first write throws.
			if (BeastGroupActivity.tagInt == 2) { // 带BEC
				iLen = 56;
			} else if (BeastGroupActivity.tagInt == 3) {
				iLen = 58;
			}
			byte[] sendBuf = new byte[iLen];
			sendBuf[0] = (byte) 0xa4;
			sendBuf[1] = turbo.getB_run_m();
			sendBuf[2] = (byte) 0xe8;
			sendBuf[3] = turbo.getB_thr_s();
			sendBuf[4] = (byte) 0xec;
			sendBuf[5] = turbo.getB_vol_c();
			sendBuf[6] = (byte) 0xef;
			sendBuf[7] = turbo.getB_esc_p();
			sendBuf[8] = (byte) 0xe7;
			sendBuf[9] = turbo.getB_mot_r();
			sendBuf[10] = (byte) 0xea;
			sendBuf[11] = turbo.getB_swip();
			sendBuf[12] = (byte) 0xe6;
			sendBuf[13] = turbo.getB_pun_r1();
			sendBuf[14] = (byte) 0xeb;
			sendBuf[15] = turbo.getB_pun_r2();
			sendBuf[16] = (byte) 0xe9;
			sendBuf[17] = turbo.getB_thc();
			sendBuf[18] = (byte) 0xe4;
			sendBuf[19] = turbo.getB_dra_b();
			sendBuf[20] = (byte) 0xe3;
			sendBuf[21] = turbo.getB_bra_s();
			sendBuf[22] = (byte) 0xed;
			sendBuf[23] = turbo.getB_ini_b();
			sendBuf[24] = (byte) 0xee;
			sendBuf[25] = turbo.getB_swi_p();
			sendBuf[26] = (byte) 0xa6;
			sendBuf[27] = turbo.getB_bra_r1();
			sendBuf[28] = (byte) 0xa7;
			sendBuf[29] = turbo.getB_bra_r2();
			sendBuf[30] = (byte) 0xe1;
			sendBuf[31] = turbo.getB_bra_c();
			sendBuf[32] = (byte) 0xe5;
			sendBuf[33] = turbo.getB_boo_t();
			sendBuf[34] = (byte) 0xa3;
			sendBuf[35] = turbo.getB_sta_r();
			sendBuf[36] = (byte) 0xa8;
			sendBuf[37] = turbo.getB_end_r();
			sendBuf[38] = (byte) 0xa9;
			sendBuf[39] = turbo.getB_slo();
			sendBuf[40] = (byte) 0xaa;
			sendBuf[41] = turbo.getB_sta();
			sendBuf[42] = (byte) 0xa1;
			sendBuf[43] = turbo.getB_tur_t();
			sendBuf[44] = (byte) 0xab;
			sendBuf[45] = turbo.getB_act_m();
			sendBuf[46] = (byte) 0xa2;
			sendBuf[47] = turbo.getB_tur_d();
			sendBuf[48] = (byte) 0xac;
			sendBuf[49] = turbo.getB_sta_rpm();
			sendBuf[50] = (byte) 0xad;
			sendBuf[51] = turbo.getB_tur_on();
			sendBuf[52] = (byte) 0xa5;
			sendBuf[53] = turbo.getB_tur_off();
			// Both tails start with marker 0xe0 at index 54 but carry different values. tagInt 2
			// sends the BEC value, and tagInt 3 sends two values under markers 0xe0 and 0xe2.
			// These checks must stay in step with the length chosen above, since indexes 56 and 57
			// exist only in the 58-byte buffer.
			if (BeastGroupActivity.tagInt == 2) { // 带BEC
				sendBuf[54] = (byte) 0xe0;
				sendBuf[55] = turbo.getB_bec_o();
			}
			if (BeastGroupActivity.tagInt == 3) {
				sendBuf[54] = (byte) 0xe0;
				sendBuf[55] = turbo.getB_klvl();
				sendBuf[56] = (byte) 0xe2;
				sendBuf[57] = turbo.getB_tlvl();
			}
			client = new DatagramSocket(); // 客户端socket
			DatagramPacket sendPacket = new DatagramPacket(sendBuf,
					sendBuf.length, addr, port);// 待发送的报文
			client.send(sendPacket);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (client != null) {
			client.close(); // 关闭并释放UDP通信套接字
		}
	}
}
