/*
 * Draws four L-shaped corner marks on the guide rectangle over the camera preview. initOverlayView
 * builds an even-odd path that cuts a rounded guide out of the preview rectangle. onDrawCanvas
 * scales each mark to the guide width and picks one colour while instructions are shown and
 * another otherwise.
 */
package com.norsania.mi.appview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.norsania.mi.ocr.OcrConfig;
import com.norsania.mi.ocr.OverlayView;

import java.util.Arrays;

public class CustomOverlayViewForCrop extends OverlayView {
    
	private int guideColor = Color.YELLOW;
	/**
	 * Corner codes passed to drawEdge to choose which way each mark's two legs point.
	 */
	final int POSITION_TL = 0;
	final int POSITION_TR = 1;
	final int POSITION_BL = 2;
	final int POSITION_BR = 3;
	
	public static final boolean SHOW_DETECTED_CARD_EDGE= false;
	
	
    public CustomOverlayViewForCrop(final Context context, AttributeSet attrs, OcrConfig config) {
		super(context, attrs, config);
		initMembers();
	}
	
	private Path mLockedBackgroundPath;
	private Paint mLockedBackgroundPaint;
	private Paint mGuidePaint;
	private final Paint mCardEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mCardNumberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	private void initMembers() {
		mGuidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}
	
	@Override
	protected void initOverlayView(Rect guide, Rect cameraPreviewRect, int layersDataSource) {
		// 1. The Darkened Background
		mLockedBackgroundPath = new Path();
		// Even-odd filling turns the rounded guide rectangle into a hole in the preview rectangle.
		mLockedBackgroundPath.setFillType(Path.FillType.EVEN_ODD);
		
		mLockedBackgroundPath.addRect(new RectF(getCameraPreviewRect()), Path.Direction.CW);
		
		float[] radii = new float[8];
		Arrays.fill(radii, 50f);
		mLockedBackgroundPath.addRoundRect(new RectF(guide), radii, Path.Direction.CW);
		
		mLockedBackgroundPath.close();
				
		mLockedBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG); 
		mLockedBackgroundPaint.clearShadowLayer();
		mLockedBackgroundPaint.setStyle(Paint.Style.FILL);
	}
	
	// 가이드 영역의 모서리 하나에 L자 모양 선을 그린다
	void drawEdge(Canvas canvas, int x, int y, float scale, int position, int color) {
		// Each leg is 67.2 pixels per unit of scale, rounded to whole pixels, drawn with a
		// round-capped stroke 15 pixels wide per unit of scale.
		float length = 67.2f * scale;
		
		float x3 = x;
		float y3 = y;
		Paint paint = new Paint();
		paint.setStrokeWidth(15 * scale);
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// Legs run from the corner into the guide: for POSITION_TL at (100, 100) with scale 1, the
		// path goes from (100, 167) to (100, 100) and then to (167, 100); an unknown position
		// leaves a zero-length path.
		switch(position) {
		case POSITION_TL:
			x3 = x + Math.round(length);
			y3 = y + Math.round(length);
			break;
		case POSITION_TR:
			x3 = x - Math.round(length);
			y3 = y + Math.round(length);
			break;
		case POSITION_BL:
			x3 = x + Math.round(length);
			y3 = y - Math.round(length);
			break;
		case POSITION_BR:
			x3 = x - Math.round(length);
			y3 = y - Math.round(length);
			break;
		default:
			break;
		}
		
		Path p = new Path();
		p.moveTo(x, y3);
		p.lineTo(x, y);
		p.lineTo(x3, y);
		canvas.drawPath(p, paint);
	}
	
	@Override
	protected void onDrawCanvas(Canvas canvas, Rect guide, Rect cameraPreviewRect, boolean showInstructions, boolean showGuideBox) {
		// 크기 조절 비율 및 text 크기, 위치 조절에 사용되는 비율
		float scale = (guide.right - guide.left) / 960.0f;
		
		int firstEdgeColor = 0xbb10ff10;
		int secondEdgeColor = 0xbb10ccdd;
		int edgeColor = 0;
		
		// Both colours share alpha 0xbb, so the marks stay partly transparent in either state.
		if(showInstructions) {
			edgeColor = firstEdgeColor;
		} else {
			edgeColor = secondEdgeColor;
		}
		
		canvas.save();
		drawEdge(canvas, guide.left, guide.top, scale, POSITION_TL, edgeColor);
		drawEdge(canvas, guide.right, guide.top, scale, POSITION_TR, edgeColor);
		drawEdge(canvas, guide.left, guide.bottom, scale, POSITION_BL, edgeColor);
		drawEdge(canvas, guide.right, guide.bottom, scale, POSITION_BR, edgeColor);
		
		canvas.restore();
	}

}
