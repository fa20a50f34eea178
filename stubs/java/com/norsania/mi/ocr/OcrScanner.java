/*
 * Stand-in for the norsania OCR engine and its camera, which can't be had here. It opens no camera
 * and reads no pixels: the document "in front of the camera" is the setting norsania.ocr.input (a
 * system property holding a JSON object of strings, the form DetectionInfo.setSerializableInfo
 * takes). A capture draws that document as the frame and hands it, with the fields read from the
 * same input as the detection result, to the screen.
 */
package com.norsania.mi.ocr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import com.norsania.mi.creditcard.DetectionInfo;
import com.norsania.mi.crypto.AES256;

import java.security.GeneralSecurityException;

public class OcrScanner {
	/** Width to height of an upright A4 sheet. */
	private static final float PAPER_ASPECT = 210f / 297f;

	public interface Listener {
		void onScannerReady();

		void onDetected(DetectionInfo info, Bitmap frame);
	}

	private final OcrConfig config;
	private final OverlayView overlay;
	private final Listener listener;
	private boolean scanning = true;

	/** Loads on the next turn of the main loop, then tells the listener that it is ready. */
	public OcrScanner(OcrConfig config, OverlayView overlay, final Listener listener) {
		this.config = config;
		this.overlay = overlay;
		this.listener = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (scanning) listener.onScannerReady();
			}
		});
	}

	/** Returns whether it was scanning. */
	public boolean pauseScan() {
		boolean was = scanning;
		scanning = false;
		return was;
	}

	public boolean endScan() {
		return pauseScan();
	}

	/** Reads the document now; nothing happens while paused or with nothing in front of it. */
	public void doManualCapture() throws GeneralSecurityException {
		String input = System.getProperty("norsania.ocr.input");
		if (!scanning || input == null) return;
		DetectionInfo info = new DetectionInfo();
		info.setSerializableInfo(input);
		if (config.encryptPersonalInfo) AES256.encryptPersonalInfo(info, config.encryptKey, config.encryptName);
		listener.onDetected(info, drawFrame(input));
	}

	/**
	 * Guide of widthRatio of the view, centred at (centerX, centerY); it keeps its shape, and the
	 * card and paper forms set theirs, orientation 1 turning it sideways.
	 */
	public boolean changeGuideRect(float widthRatio, float centerX, float centerY, int orientation) {
		return overlay.setGuide(widthRatio, centerX, centerY, overlay.mGuideAspect);
	}

	public boolean changeGuideRectCard(OcrConfig config, float widthRatio, float centerX, float centerY, int orientation) {
		return overlay.setGuide(widthRatio, centerX, centerY, turn(OverlayView.CARD_ASPECT, orientation));
	}

	public boolean changeGuideRectPaper(OcrConfig config, float widthRatio, float centerX, float centerY, int orientation) {
		return overlay.setGuide(widthRatio, centerX, centerY, turn(PAPER_ASPECT, orientation));
	}

	private static float turn(float aspect, int orientation) {
		return (orientation & 1) == 1 ? 1 / aspect : aspect;
	}

	/** The document as a 1280×720 frame: black lines of its text on white. */
	private static Bitmap drawFrame(String input) {
		Bitmap frame = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(frame);
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		paint.setTextSize(40);
		float y = 80;
		for (String line : input.split("[{},]")) {
			if (line.trim().length() == 0) continue;
			canvas.drawText(line.trim(), 60, y, paint);
			y += 50;
		}
		return frame;
	}
}
