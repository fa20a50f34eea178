/*
 * Draws four L-shaped corner markers around the middle of the scan area as a guide overlay.
 * onDrawCanvas finds a center point and an offset from the region or canvas size, then calls
 * drawEdge once per corner. drawEdge scales its stroke and arm length by the region width, and the
 * color depends on whether input is available.
 */
package com.norsania.mi.appview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.norsania.mi.ocr.OcrConfig;
import com.norsania.mi.ocr.OverlayView;

public class CustomBarcodeOverlayView extends OverlayView {

  final int POSITION_TL = 0;
  final int POSITION_TR = 1;
  final int POSITION_BL = 2;
  final int POSITION_BR = 3;
  private Paint mGuidePaint;
  private int guideColor = 0x80FFFFFF;

  public CustomBarcodeOverlayView(Context context, AttributeSet attrs, OcrConfig ocrConfig) {
    super(context, attrs, ocrConfig);
    initMembers();
  }

  private void initMembers() {
    mGuidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  }

  @Override
  protected void onDrawCanvas(Canvas canvas, Rect canvasRect, Rect rect, boolean isAvailableInput,
                              boolean isLandScape) {
    // Paired with restore at the end, so the canvas state is the same on exit.
    canvas.save();

    int roiLeft;
    int roiTop;
    int reduceLong;
    int reduceShort;
    int reduceVar;
    int cornerLineAlpha;
    float cornerlineLeftRoi;

    int roiWidth = rect.width();
    // A region 1080 wide gives factor 1.0, so strokes are 15 wide and arms 76 long (75.6 rounded).
    cornerlineLeftRoi = ((float) rect.width() / 1080);
    cornerLineAlpha = isAvailableInput ? 0xBB10FF10 : 0xBB10CCDD;


    int borderLong = roiWidth;
    int borderShort = rect.height();
    // When the region starts off-canvas, the canvas dimension is used for the center instead.
    if (rect.left < 0) {
      borderLong = canvas.getWidth();
    }
    if (rect.top < 0) {
      borderShort = canvas.getHeight();
    }

    // For borderLong 1000 and borderShort 600, the center is (500, 300) and the offset is 200, so
    // the corners sit at (300,100), (700,100), (300,500) and (700,500). Both axes use the same
    // width-based offset, which makes the markers form a square.
    reduceLong = borderLong / 2;
    reduceShort = borderShort / 2;
    reduceVar = borderLong / 5;


    roiLeft = reduceLong - reduceVar;
    roiTop = reduceShort - reduceVar;
    drawEdge(canvas, roiLeft, roiTop, cornerlineLeftRoi, POSITION_TL, cornerLineAlpha);
    roiLeft = reduceLong + reduceVar;
    drawEdge(canvas, roiLeft, roiTop, cornerlineLeftRoi, POSITION_TR, cornerLineAlpha);
    roiLeft = reduceLong - reduceVar;
    roiTop = reduceShort + reduceVar;
    drawEdge(canvas, roiLeft, roiTop, cornerlineLeftRoi, POSITION_BL, cornerLineAlpha);
    roiLeft = reduceLong + reduceVar;
    drawEdge(canvas, roiLeft, roiTop, cornerlineLeftRoi, POSITION_BR, cornerLineAlpha);
    canvas.restore();
  }

  /**
   * Left empty; this overlay keeps no layout state.
   */
  @Override
  protected void initOverlayView(Rect rect, Rect rect1, int i) {
  }


  // Draws an L-shaped corner marker with its corner at (x, y).
  void drawEdge(Canvas canvas, int x, int y, float cornerlineLeft, int position, int cornerLineAlpha) {
    // If position matches no case, both arms collapse onto the corner point.
    int startY = y;
    int endX = x;
    float lineLength = 75.6f;

    Paint mPaint = new Paint();
    mPaint.setStrokeWidth(15 * cornerlineLeft);
    mPaint.setColor(cornerLineAlpha);
    mPaint.setStyle(Paint.Style.STROKE);
    mPaint.setStrokeCap(Paint.Cap.ROUND);

    // Each case points both arms inward, toward the other markers.
    switch (position) {
      case POSITION_TL: {
        endX = x + Math.round(lineLength * cornerlineLeft);
        startY = y + Math.round(lineLength * cornerlineLeft);
        break;
      }
      case POSITION_TR: {
        endX = x - Math.round(lineLength * cornerlineLeft);
        startY = y + Math.round(lineLength * cornerlineLeft);
        break;
      }
      case POSITION_BL: {
        endX = x + Math.round(lineLength * cornerlineLeft);
        startY = y - Math.round(lineLength * cornerlineLeft);
        break;
      }
      case POSITION_BR: {
        endX = x - Math.round(lineLength * cornerlineLeft);
        startY = y - Math.round(lineLength * cornerlineLeft);
        break;
      }
    }

    // Traced from the tip of the vertical arm, through the corner, to the tip of the horizontal
    // arm.
    Path drawING = new Path();
    drawING.moveTo(x, startY);
    drawING.lineTo(x, y);
    drawING.lineTo(endX, y);
    canvas.drawPath(drawING, mPaint);
  }
}
