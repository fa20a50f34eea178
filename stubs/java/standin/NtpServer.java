/*
 * Stand-in for the NTP server that beacon decryption asks (ntp.example), on 127.0.0.1. It answers
 * each SNTP request with this machine's clock moved by a given offset, so that the app's stored
 * offset can be seen. Point the app at it with -Devrilio.ntp.server=127.0.0.1:PORT.
 * Start: java -cp CLASSPATH standin.NtpServer PORT [OFFSET_MILLIS]
 */
package standin;

import org.apache.commons.net.ntp.NtpV3Impl;
import org.apache.commons.net.ntp.NtpV3Packet;
import org.apache.commons.net.ntp.TimeStamp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class NtpServer extends Thread {
	private final DatagramSocket socket;
	private final long offsetMillis;

	/** Port 0 takes a free one; see getPort. */
	public NtpServer(int port, long offsetMillis) throws IOException {
		super("ntp-stand-in");
		setDaemon(true);
		this.socket = new DatagramSocket(port, InetAddress.getLoopbackAddress());
		this.offsetMillis = offsetMillis;
	}

	public int getPort() {
		return socket.getLocalPort();
	}

	public void close() {
		socket.close();
	}

	@Override
	public void run() {
		while (!socket.isClosed()) {
			try {
				NtpV3Impl request = new NtpV3Impl();
				DatagramPacket in = request.getDatagramPacket();
				socket.receive(in);
				TimeStamp received = TimeStamp.getNtpTime(System.currentTimeMillis() + offsetMillis);
				NtpV3Impl reply = new NtpV3Impl();
				reply.setMode(NtpV3Packet.MODE_SERVER);
				reply.setVersion(request.getVersion());
				reply.setStratum(1);
				reply.setReferenceTime(received);
				reply.setOriginateTimeStamp(request.getTransmitTimeStamp());
				reply.setReceiveTimeStamp(received);
				reply.setTransmitTime(TimeStamp.getNtpTime(System.currentTimeMillis() + offsetMillis));
				DatagramPacket out = reply.getDatagramPacket();
				out.setSocketAddress(in.getSocketAddress());
				socket.send(out);
			} catch (IOException e) {
				if (!socket.isClosed()) e.printStackTrace();
			}
		}
	}

	public static void main(String[] args) throws IOException {
		NtpServer server = new NtpServer(Integer.parseInt(args[0]), args.length > 1 ? Long.parseLong(args[1]) : 0);
		System.out.println("NTP stand-in on 127.0.0.1:" + server.getPort() + " (UDP)");
		server.run();
	}
}
