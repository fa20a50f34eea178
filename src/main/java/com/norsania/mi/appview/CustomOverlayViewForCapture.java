/*
 * Supplies an OverlayView whose two drawing hooks are empty, so this overlay builds no guide path
 * and adds no drawing of its own over the camera preview.
 */
package com.norsania.mi.appview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.norsania.mi.ocr.OcrConfig;
import com.norsania.mi.ocr.OverlayView;

public class CustomOverlayViewForCapture extends OverlayView {
	
    public CustomOverlayViewForCapture(final Context context, AttributeSet attrs, OcrConfig config) {
		super(context, attrs, config);
	}
	
	@Override
	protected void initOverlayView(Rect guide, Rect cameraPreviewRect, int layersDataSource) 
	{
	}
	
	@Override
	protected void onDrawCanvas(Canvas canvas, Rect guide, Rect cameraPreviewRect, boolean showInstructions, boolean showGuideBox) 
	{
	}
}
