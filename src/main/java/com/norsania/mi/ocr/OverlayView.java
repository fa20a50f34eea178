package com.norsania.mi.ocr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scan screen's layer over the camera preview. It keeps the guide, the card-shaped window that
 * the document is held in, and hands it with the preview's rectangle to its subclass to draw.
 */
public abstract class OverlayView extends View {
	/** An ID-1 card is 85.6 × 54 mm. */
	static final float CARD_ASPECT = 85.6f / 54f;

	/** Screen density: text and strokes of 1 at mdpi. */
	protected float mScale;
	protected final Rect mGuide = new Rect();
	/** Lines split by "\n", drawn centred on the guide; none when null. */
	public String scanInstructions;

	private final Rect mCameraPreviewRect = new Rect();
	private float mGuideWidthRatio = 0.85f;
	private float mGuideCenterX = 0.5f;
	private float mGuideCenterY = 0.5f;
	float mGuideAspect = CARD_ASPECT;

	public OverlayView(Context context, AttributeSet attrs, OcrConfig config) {
		super(context, attrs);
		mScale = context.getResources().getDisplayMetrics().density;
	}

	protected abstract void initOverlayView(Rect guide, Rect cameraPreviewRect, int layersDataSource);

	protected abstract void onDrawCanvas(Canvas canvas, Rect guide, Rect cameraPreviewRect,
			boolean showInstructions, boolean showGuideBox);

	/** The preview that this overlay covers, in its own coordinates. */
	public Rect getCameraPreviewRect() {
		return mCameraPreviewRect;
	}

	/** The engine is loading. */
	public void onCardScannerInit() {
	}

	/** The engine is ready to read. */
	public void onCardScannerReady() {
	}

	/**
	 * Places the guide: widthRatio of the overlay's width, centred at (centerX, centerY) as
	 * fractions of its size, height = width / aspect. Returns whether it lies inside the overlay.
	 */
	boolean setGuide(float widthRatio, float centerX, float centerY, float aspect) {
		mGuideWidthRatio = widthRatio;
		mGuideCenterX = centerX;
		mGuideCenterY = centerY;
		mGuideAspect = aspect;
		layoutGuide();
		invalidate();
		return mCameraPreviewRect.contains(mGuide);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		layoutGuide();
	}

	private void layoutGuide() {
		mCameraPreviewRect.set(0, 0, getWidth(), getHeight());
		int halfWidth = Math.round(getWidth() * mGuideWidthRatio / 2);
		int halfHeight = Math.round(halfWidth / mGuideAspect);
		int cx = Math.round(getWidth() * mGuideCenterX);
		int cy = Math.round(getHeight() * mGuideCenterY);
		mGuide.set(cx - halfWidth, cy - halfHeight, cx + halfWidth, cy + halfHeight);
		// a single preview layer
		initOverlayView(mGuide, mCameraPreviewRect, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// the animated guide box has no picture here (see CustomOverlayView), so it stays off
		onDrawCanvas(canvas, mGuide, mCameraPreviewRect, scanInstructions != null, false);
	}
}
