/*
 * Robolectric tests of MachineEyeActivity. They draw its overlay onto a recording canvas to check
 * the text and guide colours each scanner type shows, and they drive a scan end to end against a
 * local ScanServer. The server URL and the OCR reading are passed in the norsania.scan.url and
 * norsania.ocr.input properties.
 */
package com.norsania.mi.appview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;

import com.norsania.mi.ocrsdk.OcrConfigSDK.ScannerType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import standin.ScanServer;

@RunWith(RobolectricTestRunner.class)
public class MachineEyeActivityTest {
	private ScanServer server;

	@After
	public void tearDown() {
		// Both properties are cleared and the server stopped so the next test inherits neither;
		// the server is null in the drawing test.
		System.clearProperty("norsania.scan.url");
		System.clearProperty("norsania.ocr.input");
		if (server != null) server.stop();
	}

	/** Keeps what an overlay draws: its text, and the colour of each path. */
	static class RecordingCanvas extends Canvas {
		/**
		 * drawText and drawPath only note the text or the paint colour, and drawArc is swallowed,
		 * so the spinner's arcs add nothing to either list.
		 */
		final List<String> texts = new ArrayList<String>();
		final List<Integer> pathColors = new ArrayList<Integer>();

		RecordingCanvas() {
			// The 1080x1920 bitmap only gives the canvas a size; nothing is read back from it.
			super(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
		}

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			texts.add(text);
		}

		@Override
		public void drawPath(Path path, Paint paint) {
			pathColors.add(paint.getColor());
		}

		@Override
		public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
		}
	}

	private static MachineEyeActivity open(ScannerType type) {
		// The scanner type travels as its value in EXTRA_SCANNER_TYPE; setup() takes the activity
		// through create, start and resume, so the overlay is laid out.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MachineEyeActivity.class)
				.putExtra(MachineEyeActivity.EXTRA_SCANNER_TYPE, type.getValue());
		return Robolectric.buildActivity(MachineEyeActivity.class, intent).setup().get();
	}

	private static RecordingCanvas draw(MachineEyeActivity activity) {
		RecordingCanvas canvas = new RecordingCanvas();
		activity.overlay.draw(canvas);
		return canvas;
	}

	@Test
	public void overlaysDrawTheirGuidesAndTheInitSpinnerOnTheScanScreen() {
		MachineEyeActivity card = open(ScannerType.ID_CARD);
		assertTrue(card.overlay.getWidth() > 0);
		card.overlay.onCardScannerInit();
		assertEquals(List.of("Init CardScanner..."), draw(card).texts);
		card.overlay.onCardScannerReady();
		RecordingCanvas guide = draw(card);
		assertEquals(List.of("신분증을 가이드 안에", "맞춰 주세요"), guide.texts);
		// The ID card guide draws one path in 0xbb000000, translucent black. CROP and BARCODE draw
		// four paths in 0xbb10ccdd, and CAPTURE draws none.
		assertEquals(List.of(0xbb000000), guide.pathColors);

		assertEquals(List.of(0xbb10ccdd, 0xbb10ccdd, 0xbb10ccdd, 0xbb10ccdd), draw(open(ScannerType.CROP)).pathColors);
		assertEquals(List.of(0xbb10ccdd, 0xbb10ccdd, 0xbb10ccdd, 0xbb10ccdd), draw(open(ScannerType.BARCODE)).pathColors);
		assertTrue(draw(open(ScannerType.CAPTURE)).pathColors.isEmpty());
	}

	@Test
	public void scanScreenSendsTheReadingAndShowsTheServerResult() throws Exception {
		server = new ScanServer(0);
		System.setProperty("norsania.scan.url", "http://127.0.0.1:" + server.getPort() + "/ocr/scan_app");
		System.setProperty("norsania.ocr.input", "{\"name\":\"HONG GILDONG\",\"registration_number\":\"900101-1234568\","
				+ "\"region\":\"서울특별시\",\"issued_date\":\"2020.01.02\"}");
		MachineEyeActivity activity = open(ScannerType.ID_CARD);
		// Capture, then send. The server's answer is handled on the main looper, so the loop idles
		// it until the dialog's positive button is enabled, for up to about 30 seconds.
		activity.captureButton.performClick();
		activity.sendButton.performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		for (int i = 0; i < 1500 && !dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		String message = shadowOf(dialog).getMessage().toString();
		assertTrue(message, message.contains("주민등록증") && message.contains("HONG GILDONG")
				&& message.contains("900101-1234568") && message.contains("서울특별시"));
		// Capture stays disabled while the result dialog is open, and the positive button's click
		// enables both buttons again.
		assertFalse(activity.captureButton.isEnabled());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.captureButton.isEnabled() && activity.sendButton.isEnabled());
	}
}
