package com.welnedex.highonepoint;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The QR scan screen: zxing-android-embedded's capture screen, which returns the scanned text in
 * the result that IntentIntegrator.parseActivityResult reads.
 */
public class QRCodeActivity extends CaptureActivity {
}
