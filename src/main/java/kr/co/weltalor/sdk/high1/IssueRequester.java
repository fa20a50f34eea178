/*
 * Sends a key issue request to the key server as a JSON POST over HTTPS and returns the status
 * code and body as an HttpResult. The shared Gson from getGson writes only @Expose fields and uses
 * DateSerializer for dates, and DoorLockManager stores Codes with that same instance, so both
 * formats follow those rules. issue2 serializes the request and calls requestHttps. requestHttps
 * opens the connection, writes the body, picks the success or error stream by status and hands
 * that stream to readResponseStream.
 */
package kr.co.weltalor.sdk.high1;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;

import kr.co.fenvalix.doorlock.L;

final class IssueRequester {

	private static final String BASE_URL = "https://key.doorgate.example/v2/multifamily/doorlocks/mobilekeys";

	/**
	 * Setting (system property) that points the requester at another key server; BASE_URL stays the
	 * default.
	 */
	static final String ISSUE_URL_SETTING = "kr.co.weltalor.sdk.high1.issue_url";

	private final String packageName;

	private static Gson gson;

	IssueRequester(Context context) {
		// X-Consumer carries the package name, or null when no Context is given.
		this.packageName = context == null ? null : context.getPackageName();
	}

	static Gson getGson() {
		// Built on first use and reused by every later call.
		if (gson == null) {
			gson = new GsonBuilder()
			  .excludeFieldsWithoutExposeAnnotation()
			  .registerTypeAdapter(Date.class, new DateSerializer())
			  .create();
		}
		return gson;
	}

	final HttpResult issue2(RequestIssue issue) {
		String data = getGson().toJson(issue);

		L.d(L.V.S, "issue() - data = " + data);

		// The system property, when set, replaces BASE_URL.
		HttpResult result = requestHttps("POST", System.getProperty(ISSUE_URL_SETTING, BASE_URL), null, data);
		L.d(L.V.S, "issue() - response = " + result);
		return result;
	}

	private HttpResult requestHttps(String requestMethod, String requestUrl, String authorization, String data) {
		HttpsURLConnection connection = null;

		try {
			URL url = new URL(requestUrl);
			connection = (HttpsURLConnection) url.openConnection();
			connection.setRequestProperty("Content-Type", "application/json");
			connection.setRequestProperty("X-Consumer", packageName);
			connection.setConnectTimeout(3000);
			connection.setDefaultUseCaches(false);
			connection.setUseCaches(false);
			connection.setRequestMethod(requestMethod);
			if (data != null && data.length() > 0) {
				// Android's stack writes a POST body without this; the JDK's refuses to.
				connection.setDoOutput(true);
				OutputStream os = connection.getOutputStream();
				OutputStreamWriter osw = new OutputStreamWriter(os, "UTF-8");
				BufferedWriter bw = new BufferedWriter(osw);
				bw.write(data);
				bw.flush();
				bw.close();
				os.close();
			}
			// getHeaderFields sends the request and reads the response headers, so the server's
			// x-request-id is logged before the status is read.
			L.d(L.V.S, "\t" + requestMethod + ", " + requestUrl + "\n\tX-Requets-Id = " + String.valueOf(connection.getHeaderFields().get("x-request-id")));

			int responseCode = connection.getResponseCode();

			InputStream inputStream;
			// 200 and 201 are read from the input stream; every other status comes from the error
			// stream.
			if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
				inputStream = connection.getInputStream();
			}
			else {
				inputStream = connection.getErrorStream();
			}
			return new HttpResult(responseCode, readResponseStream(inputStream));
		}
		catch (IOException e) {
			L.e(L.V.S, "requestUrl = " + requestMethod + ", " + requestUrl);
			L.e(L.V.S, "authorization = " + authorization);
			L.e(L.V.S, "requestHttps : ", e);
			return new HttpResult();
		}
		finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * Lines are joined without separators, so "{\n}" becomes "{}"; on a read failure the text read
	 * so far is returned.
	 */
	private String readResponseStream(InputStream inputStream) {
		StringBuffer sb = new StringBuffer();
		// An error response without a body has no error stream
		if (inputStream == null) {
			return sb.toString();
		}
		try {
			final InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			String str;
			while ((str = bufferedReader.readLine()) != null) {
				sb.append(str);
			}
			bufferedReader.close();
			inputStreamReader.close();
		}
		catch (IOException e) {
			L.e(L.V.S, "readResponseStream : ", e);
		}

		return sb.toString();
	}
}
