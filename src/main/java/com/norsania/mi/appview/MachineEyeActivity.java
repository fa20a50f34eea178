/*
 * Builds the scan screen in code, picks an overlay for the scanner type, and posts a reading once
 * the scanner has reported one. The preview, the overlay and a bottom row of two buttons are
 * stacked in a FrameLayout. The OcrScanner listener turns the buttons on: capture once the scanner
 * is ready, send once a detection has been stored. send() then fills a JsonManager by document
 * type, encodes the stored frame as JPEG and posts both on a new thread. The stored detection and
 * frame are the state that onDetected writes and send reads.
 */
package com.norsania.mi.appview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norsania.mi.creditcard.DetectionInfo;
import com.norsania.mi.creditcard.Preview;
import com.norsania.mi.ocr.OcrConfig;
import com.norsania.mi.ocr.OcrScanner;
import com.norsania.mi.ocr.OverlayView;
import com.norsania.mi.ocrsdk.OcrConfigSDK;
import com.norsania.mi.webrequest.JsonManager;
import com.norsania.mi.webrequest.WebMultipart;
import com.welnedex.highonepoint.R;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

/**
 * The scan screen: the camera preview with the overlay of the scanner type that the intent names
 * (EXTRA_SCANNER_TYPE, an OcrConfigSDK.ScannerType value, ID card when absent), a capture button
 * and a send button that posts the reading with WebMultipart.
 */
public class MachineEyeActivity extends Activity {
	/**
	 * The extra's value is matched against ScannerType.getValue(); for example "passport" selects
	 * PASSPORT.
	 */
	public static final String EXTRA_SCANNER_TYPE = "scanner_type";
	/**
	 * These are handed to Preview height first, then width, so the constructor receives 720 and
	 * then 1280.
	 */
	private static final int CAMERA_WIDTH = 1280;
	private static final int CAMERA_HEIGHT = 720;

	/**
	 * This stays the type when the extra is missing or matches no value.
	 */
	OcrConfigSDK.ScannerType scannerType = OcrConfigSDK.ScannerType.ID_CARD;
	OverlayView overlay;
	OcrScanner scanner;
	Button captureButton;
	Button sendButton;
	/**
	 * onDetected writes both fields and send reads them, and each new detection replaces the
	 * previous pair.
	 */
	private DetectionInfo detection;
	private Bitmap frame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String type = getIntent().getStringExtra(EXTRA_SCANNER_TYPE);
		// A null extra matches no value, because equals(null) is false, so scannerType keeps its
		// ID_CARD default.
		for (OcrConfigSDK.ScannerType t : OcrConfigSDK.ScannerType.values()) {
			if (t.getValue().equals(type)) scannerType = t;
		}
		OcrConfig config = new OcrConfig();
		Preview preview = new Preview(this, null, CAMERA_HEIGHT, CAMERA_WIDTH, 0);
		preview.setFullScreen(true);
		// BARCODE, CROP and CAPTURE each get their own overlay, while ID_CARD, PASSPORT and
		// ALIEN_CARD share CustomOverlayView.
		switch (scannerType) {
		case BARCODE:
			overlay = new CustomBarcodeOverlayView(this, null, config);
			break;
		case CROP:
			overlay = new CustomOverlayViewForCrop(this, null, config);
			break;
		case CAPTURE:
			overlay = new CustomOverlayViewForCapture(this, null, config);
			break;
		default:
			overlay = new CustomOverlayView(this, null, config);
			// Only the shared overlay gets instruction text, and OverlayView draws instructions
			// only when this field is non-null.
			overlay.scanInstructions = getString(R.string.scan_instructions);
		}

		captureButton = new Button(this);
		captureButton.setText(R.string.scan_capture);
		// This stays off until onScannerReady turns it on.
		captureButton.setEnabled(false);
		captureButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					scanner.doManualCapture();
				} catch (Exception e) {
					Log.e("MI_OCR", "capture: " + e);
				}
			}
		});
		sendButton = new Button(this);
		sendButton.setText(R.string.scan_send);
		// This stays off until onDetected has stored a reading to send.
		sendButton.setEnabled(false);
		sendButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				send();
			}
		});
		LinearLayout buttons = new LinearLayout(this);
		buttons.addView(captureButton);
		buttons.addView(sendButton);

		// Children added later are drawn on top, so the order is preview, then overlay, then
		// buttons.
		FrameLayout root = new FrameLayout(this);
		root.addView(preview);
		root.addView(overlay);
		root.addView(buttons, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		setContentView(root);

		// The overlay is told the engine is loading before the scanner that reports readiness is
		// created.
		overlay.onCardScannerInit();
		scanner = new OcrScanner(config, overlay, new OcrScanner.Listener() {
			public void onScannerReady() {
				overlay.onCardScannerReady();
				overlay.invalidate();
				captureButton.setEnabled(true);
			}

			// The detection and its image are kept as a pair, so send always posts the frame that
			// belongs to the fields.
			public void onDetected(DetectionInfo info, Bitmap image) {
				detection = info;
				frame = image;
				sendButton.setEnabled(true);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// The scan is ended before the Activity's own teardown.
		scanner.endScan();
		super.onDestroy();
	}

	/** Posts the last reading and its frame, off the UI thread. */
	void send() {
		final JsonManager json = new JsonManager();
		// A fresh random id is made on each send, so sending the same reading twice gives two
		// different ids.
		json.setRegID(UUID.randomUUID().toString());
		json.setScanImageCount(1);
		DetectionInfo d = detection;
		// Only these three types set document fields, while BARCODE, CROP and CAPTURE fall to
		// default and set none.
		switch (scannerType) {
		case PASSPORT:
			json.setPassportInfo(d.get("name"), d.getIDNumber(), d.get("nationality"), d.get("issuing_country"),
					d.get("passport_number"), d.get("expiry_date"), d.get("birthday"), d.get("private_number"),
					d.get("gender"), d.get("passport_type"), d.get("name_kor"), d.get("validation"));
			break;
		case ALIEN_CARD:
			json.setAlienRegistrationInfo(d.get("name"), d.getIDNumber(), d.get("issued_date"));
			break;
		case ID_CARD:
			// The licence number is joined by digit groups, so a driver_number of "11 12 345678
			// 90" becomes "11-12-345678-90".
			json.setKorIDInfo(d.get("name"), d.getIDNumber(), d.get("region"), d.get("issued_date"),
					d.getIDLicenseNumberByToken(), d.get("driver_type"), d.get("driver_serial"));
			break;
		default:
			break;
		}
		// The frame is encoded on the UI thread before the worker starts, which means the thread
		// only sends bytes.
		final byte[] unmarked = jpeg(frame);
		final WebMultipart web = new WebMultipart(this);
		web.showDialog();
		// Both buttons go off so that no new capture or send can start while the post is running.
		setDialogButtonStateChange(false, false);
		// The network call runs off the UI thread, and json and unmarked are final so the Runnable
		// can capture them.
		new Thread(new Runnable() {
			public void run() {
				web.sendMaessage(json.getJson(), null, unmarked, null, null);
			}
		}).start();
	}

	/** Called when the result dialog is closed, and while it is open. */
	public void setDialogButtonStateChange(boolean captureEnabled, boolean sendEnabled) {
		captureButton.setEnabled(captureEnabled);
		sendButton.setEnabled(sendEnabled);
	}

	/**
	 * The JPEG is written at quality 90 out of 100 into an in-memory buffer.
	 */
	private static byte[] jpeg(Bitmap image) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}
}
