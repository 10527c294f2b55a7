package device;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Arrays;

/**
 * Stand-in for the speed controller, a device these machines lack. It answers the app's UDP
 * datagrams on 127.0.0.1 from a settings frame of its type (29, 2a, 2b, 2c or 2d):
 * 0xD5 gets the type byte, 0xD8 the frame, and any other datagram is read as (marker, value)
 * pairs: each marker the type knows sets its field, the others are ignored, and the frame is the
 * answer. The frame starts at the values the app's screens select by default.
 * Run on its own: java stubs/device/DeviceStandIn.java PORT TYPE
 */
public class DeviceStandIn implements Runnable {
	/** Markers by frame position; 0 marks a position no write sets. */
	private static final int[] GECKO = { 0xE2, 0xE3, 0xE4, 0xEA, 0xE9, 0xE5, 0xE6, 0xE8, 0xE7 };
	private static final int[] BEAST = { 0xEC, 0, 0xE2, 0xE3, 0xE4, 0xE5, 0xE6, 0xE7, 0xE8, 0, 0xEA, 0xEB };
	private static final int[] TURBO = { 0xA4, 0xE8, 0xEC, 0xEF, 0xE7, 0xEA, 0xE6, 0xEB, 0xE9, 0xE4, 0xE3,
			0xED, 0xEE, 0xA6, 0xA7, 0xE1, 0xE5, 0xA3, 0xA8, 0xA9, 0xAA, 0xA1, 0xAB, 0xA2, 0xAC, 0xAD, 0xA5,
			0xE0, 0xE2, 0, 0 };

	private final DatagramSocket socket;
	private final int type;
	private final int[] markers;
	private final byte[] frame;

	public DeviceStandIn(int port, int type) throws SocketException {
		this.type = type;
		if (type == 0x2c || type == 0x2d) {
			markers = GECKO;
			frame = bytes(0, 1, 1, 0, 0, 0, 4, 0, 0);
		} else if (type == 0x2b) {
			markers = BEAST;
			frame = bytes(0x2a, 0, 1, 4, 0, 2, 2, 0, 4, 0, 2, 0);
		} else if (type == 0x29 || type == 0x2a) {
			markers = type == 0x2a ? Arrays.copyOf(TURBO, 28) : TURBO;
			frame = bytes(0, 1, 0, 1, 1, 5, 9, 9, 0, 0, 15, 0, 4, 9, 9, 0, 0, 28, 44, 0, 0, 10, 0, 5, 12, 4, 3,
					0, 0, 0, 0);
		} else {
			throw new IllegalArgumentException("unknown device type " + Integer.toHexString(type));
		}
		socket = new DatagramSocket(port, InetAddress.getLoopbackAddress());
	}

	private static byte[] bytes(int... values) {
		byte[] b = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			b[i] = (byte) values[i];
		}
		return b;
	}

	public int port() {
		return socket.getLocalPort();
	}

	public synchronized byte[] frame() {
		return frame.clone();
	}

	/** Sets the fields of the (marker, value) pairs and returns the frame. */
	synchronized byte[] apply(byte[] data, int length) {
		if (length == 1 && (data[0] & 0xff) == 0xD5) {
			return new byte[] { (byte) type };
		}
		if (length != 1 || (data[0] & 0xff) != 0xD8) {
			for (int i = 0; i + 1 < length; i += 2) {
				for (int pos = 0; pos < markers.length; pos++) {
					if (markers[pos] != 0 && markers[pos] == (data[i] & 0xff)) {
						frame[pos] = data[i + 1];
					}
				}
			}
		}
		return frame.clone();
	}

	public DeviceStandIn start() {
		Thread thread = new Thread(this, "device-stand-in");
		thread.setDaemon(true);
		thread.start();
		return this;
	}

	@Override
	public void run() {
		byte[] buf = new byte[256];
		while (!socket.isClosed()) {
			try {
				DatagramPacket in = new DatagramPacket(buf, buf.length);
				socket.receive(in);
				byte[] out = apply(in.getData(), in.getLength());
				socket.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
			} catch (IOException e) {
				// closed
			}
		}
	}

	public void close() {
		socket.close();
	}

	public static void main(String[] args) throws Exception {
		DeviceStandIn device = new DeviceStandIn(Integer.parseInt(args[0]), Integer.parseInt(args[1], 16));
		System.out.println("device " + args[1] + " on 127.0.0.1:" + device.port());
		device.run();
	}
}
