package com.evrilio.beacon.decryption;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

import java.io.IOException;
import java.net.InetAddress;

/**
 * One SNTP query over commons-net's NTP client. The setting "evrilio.ntp.server" (a system
 * property, "host" or "host:port") replaces the host that the caller names; without it the
 * caller's host is asked on the NTP port.
 */
class SntpClient {
	private long ntpTime;

	/** Returns false when the server does not answer within timeout milliseconds. */
	public boolean requestTime(String host, int timeout) {
		String server = System.getProperty("evrilio.ntp.server", host);
		int port = NTPUDPClient.DEFAULT_PORT;
		int colon = server.lastIndexOf(':');
		if (colon > 0) {
			port = Integer.parseInt(server.substring(colon + 1));
			server = server.substring(0, colon);
		}
		NTPUDPClient client = new NTPUDPClient();
		client.setDefaultTimeout(timeout);
		try {
			TimeInfo info = client.getTime(InetAddress.getByName(server), port);
			info.computeDetails();
			Long offset = info.getOffset();
			if (offset == null) return false;
			ntpTime = info.getReturnTime() + offset;
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			client.close();
		}
	}

	/** The server's time, in milliseconds since 1970, at the moment the answer came. */
	public long getNtpTime() {
		return ntpTime;
	}
}
