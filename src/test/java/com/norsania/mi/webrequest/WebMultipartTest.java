/*
 * Robolectric tests of WebMultipart's result dialog against a local ScanServer. Each document
 * kind's fields appear under its type heading. A non-200 answer shows its HTTP status and a
 * refused connection shows a transmission error, and in both failure cases the positive button is
 * enabled so the dialog can be closed.
 */
package com.norsania.mi.webrequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.norsania.mi.appview.MachineEyeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import standin.ScanServer;

@RunWith(RobolectricTestRunner.class)
public class WebMultipartTest {
	private ScanServer server;
	private MachineEyeActivity activity;

	@Before
	public void setUp() throws Exception {
		server = new ScanServer(0);
		// The activity supplies the context that WebMultipart builds its dialog on; no intent
		// extra is passed.
		activity = Robolectric.buildActivity(MachineEyeActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		System.clearProperty("norsania.scan.url");
		server.stop();
	}

	/** Sends on this (the main) thread, so the dialog is updated when it returns. */
	private AlertDialog send(String path, JsonManager json) {
		return send(server.getPort(), path, json);
	}

	private AlertDialog send(int port, String path, JsonManager json) {
		// Set before each WebMultipart is made, so each send can aim at its own path or port.
		System.setProperty("norsania.scan.url", "http://127.0.0.1:" + port + path);
		WebMultipart web = new WebMultipart(activity);
		web.showDialog();
		// Only a two-byte image is sent; the three remaining arguments are null.
		web.sendMaessage(json.getJson(), new byte[] {1, 2}, null, null, null);
		return web.dialog;
	}

	private String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void dialogShowsTheFieldsOfEachDocumentKind() {
		JsonManager licence = new JsonManager();
		licence.setKorIDInfo("KIM", "900101-1234568", "서울", "2020.01.02", "11-12-345678-90", "1종보통", "A1B2");
		String text = message(send("/ocr/scan_app", licence));
		assertTrue(text, text.startsWith("인식타입 : 운전면허증") && text.contains("11-12-345678-90") && text.contains("1종보통"));

		JsonManager passport = new JsonManager();
		passport.setPassportInfo("KIM MINSU", "900101-1234568", "KOR", "KOR", "M12345678", "2030.01.01",
				"1990.01.01", "1234568", "M", "PM", "김민수", "true");
		text = message(send("/ocr/scan_app", passport));
		assertTrue(text, text.startsWith("인식타입 : 여권") && text.contains("M12345678") && text.contains("김민수")
				&& text.contains("   성    : KIM\n"));

		JsonManager alien = new JsonManager();
		alien.setAlienRegistrationInfo("JOHN SMITH", "900101-5234567", "2021.05.06");
		text = message(send("/ocr/scan_app", alien));
		assertTrue(text, text.startsWith("인식타입 : 외국인 등록증") && text.contains("900101-5234567"));
	}

	@Test
	public void failedAnswersLeaveTheirMarkOnTheDialog() throws Exception {
		JsonManager json = new JsonManager();
		json.setAlienRegistrationInfo("JOHN SMITH", "900101-5234567", "2021.05.06");

		// a non-200 answer shows its status, and the dialog can be closed
		AlertDialog notFound = send("/ocr/other", json);
		// /ocr/other is not served, so the server answers 404 and the message carries that status.
		assertEquals("Server Error: \nHTTP 404", message(notFound));
		assertTrue(notFound.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());

		int closedPort;
		// Binding port 0 finds a free port, and closing the socket leaves nothing listening there,
		// so the connection is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		AlertDialog refused = send(closedPort, "/ocr/scan_app", json);
		assertTrue(message(refused).startsWith("Transmittion Error"));
		assertTrue(refused.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
	}
}
