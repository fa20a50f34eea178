/*
 * Sends a JSON string over HttpURLConnection and returns the response body only when the status is
 * 200 and the body parses as a JSON object; any other status and every caught exception end in
 * null. The finally block disconnects whenever a connection was opened. A two-key character XOR
 * transform supplies the request method and header values.
 */
package com.quarira.transkey.util;

import com.quarira.transkey.CipherStrings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class TransKeyHttpConnection {
	public static String sendJson(String urlStr, String jsonData) {
		// init has an empty body, so this call has no effect.
		init();
		HttpURLConnection urlConnection = null;

		try {
			URL url;
			url = new URL(urlStr);

			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod(decodeXor(""));
			urlConnection.setRequestProperty(CipherStrings.decodeXor(""), decodeXor(""));
			urlConnection.setRequestProperty(CipherStrings.decodeXor(""), decodeXor(""));
			urlConnection.setRequestProperty(CipherStrings.decodeXor(""), decodeXor(""));
			// Connect and read each give up after 7000 ms with a SocketTimeoutException, an
			// IOException, so the method returns null.
			urlConnection.setConnectTimeout(7000);
			urlConnection.setReadTimeout(7000);
			urlConnection.setDoOutput(true);
			urlConnection.setDoInput(true);
			OutputStream out = urlConnection.getOutputStream();
			// getBytes() with no argument uses the platform default charset, which is UTF-8 on
			// Android.
			out.write(jsonData.getBytes());
			out.flush();
			out.close();
			
			// Any non-200 status skips reading the body and falls through to return null.
			if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = urlConnection.getInputStream();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] byteBuffer = new byte[1024];
				byte[] byteData = null;
				int nLength = 0;

				while (true) {
					// Reads up to 1024 bytes per pass until -1 marks end of stream; a 2500-byte
					// body takes reads of 1024, 1024 and 452.
					nLength = in.read(byteBuffer, 0, byteBuffer.length);
					if (nLength == -1) {
						break;
					}

					baos.write(byteBuffer, 0, nLength);
				}
				byteData = baos.toByteArray();

				String str = new String(byteData);
				// Validates that the response is a JSON object
				JSONObject json = new JSONObject(str);
				return str;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return null;
	}
	
	/**
	 * Connection setup hook; currently does nothing.
	 */
	private static void init() {
	}

	public static String decodeXor(final Object pString) {
		String string = (String) pString;
		final char[] chars = new char[string.length()];

		int startIndex = string.length() - 1;
		// Same scheme from the last char back, alternating 0x68 and 0x29.
		while (startIndex >= 0) {
			chars[startIndex] = (char) ((int) string.charAt(startIndex) ^ 0x68);
			startIndex--;

			if (startIndex < 0)
				break;

			chars[startIndex] = (char) ((int) string.charAt(startIndex) ^ 0x29);
			startIndex--;
		}

		return new String(chars);
	}
}
