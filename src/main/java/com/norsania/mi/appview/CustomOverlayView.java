/*
 * Draws the card-scanning overlay on top of the camera preview. initOverlayView builds a path
 * whose even-odd fill tints everything outside a rounded guide rectangle. onDrawCanvas then paints
 * that tint, an optional tilting guide-box bitmap and centred multi-line instructions. While
 * drawLoading, set by onCardScannerInit and cleared by onCardScannerReady, is true, onDrawCanvas
 * instead paints a white wash and a looping progress ring through darwSemiCircle, which
 * invalidates itself each frame. The guide-box animation is driven by time: each state lasts
 * GUIDE_BOX_DURATION milliseconds, drawing steps through a fixed sequence, and a cached matrix
 * holds the last pose during stop states.
 */
package com.norsania.mi.appview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;

import com.norsania.mi.creditcard.Util;
import com.norsania.mi.ocr.OcrConfig;
import com.norsania.mi.ocr.OverlayView;

import java.util.Arrays;

public class CustomOverlayView extends OverlayView {
    // 애니메이션을 위한 가이드 박스 변수들
    private static final GuideBoxState[] GUIDE_BOX_STATE_SEQUENCE = {
        GuideBoxState.GUIDE_BOX_STATE_STOP,
        GuideBoxState.GUIDE_BOX_STATE_CENTER_TO_RIGHT,
        GuideBoxState.GUIDE_BOX_STATE_STOP,
        GuideBoxState.GUIDE_BOX_STATE_RIGHT_TO_CENTER,
        GuideBoxState.GUIDE_BOX_STATE_CENTER_TO_LEFT,
        GuideBoxState.GUIDE_BOX_STATE_STOP,
        GuideBoxState.GUIDE_BOX_STATE_LEFT_TO_CENTER,
        GuideBoxState.GUIDE_BOX_STATE_STOP,
        GuideBoxState.GUIDE_BOX_STATE_CENTER_TO_TOP,
        GuideBoxState.GUIDE_BOX_STATE_STOP,
        GuideBoxState.GUIDE_BOX_STATE_TOP_TO_CENTER,
        GuideBoxState.GUIDE_BOX_STATE_CENTER_TO_BOTTOM,
        GuideBoxState.GUIDE_BOX_STATE_STOP,
        GuideBoxState.GUIDE_BOX_STATE_BOTTOM_TO_CENTER,
        GuideBoxState.GUIDE_BOX_STATE_STOP
    };
    private static final int GUIDE_BOX_WIDTH = 600;
    private static final int GUIDE_BOX_HEIGHT = 600;
    /**
     * Maximum tilt in degrees applied by the Camera rotation in the moving states; a state at
     * progress 0.5 has tilted 5 degrees.
     */
    private static final int GUIDE_BOX_ANGLE = 10;
    /**
     * Length of one animation state in milliseconds; with 15 entries in GUIDE_BOX_STATE_SEQUENCE,
     * a full cycle lasts 15 × 800 = 12000 ms.
     */
    private static final int GUIDE_BOX_DURATION = 800;
    
    // 가이드 박스 멤버 변수들
    private boolean mIsGuideBoxInit;
    private Bitmap mGuideBoxBitmap;
    private int mGuideBoxWidth;
    private int mGuideBoxHeight;
    /**
     * Time at which the current state began; it is reset to the frame time whenever progress
     * reaches 1.
     */
    private long mGuideBoxStartTime;
    /**
     * Fraction of the current state that has elapsed, clamped to the range 0 to 1.
     */
    private float mGuideBoxProgress;
    private Matrix mGuideBoxMatrix;
    private Paint mGuideBoxPaint;
    private GuideBoxState mGuideBoxState;
    /**
     * Index into GUIDE_BOX_STATE_SEQUENCE, wrapped modulo its length when a state ends.
     */
    private int mGuideBoxStateNumber;
    private int mGuideBoxOffsetX;
    private int mGuideBoxOffsetY;
    private int mGuideBoxCenterX;
    private int mGuideBoxCenterY;
    /**
     * Last matrix computed in a moving state, reused while the state is STOP so the box holds the
     * pose it reached; it refers to the same object as mGuideBoxMatrix.
     */
    private Matrix mGuideBoxStopMatrix;
    /**
     * Applies the 3D rotation; the save and restore around each use keep its rotations from
     * building up across frames.
     */
    private Camera mGuideBoxCamera;
    
    // 기타 멤버 변수들
    private Context mContext;
	private int guideColor = Color.WHITE;
	private Paint circlePaint = null;
	private Paint circleBackgroundPaint = null;
	private Paint circlePaintFont = null;
	/**
	 * Filled fraction of the loading ring, from 0 to 1, advanced by 0.01 per loading frame.
	 */
	private float progress = 0;
	/**
	 * Bounds of the loading ring, computed on the first darwSemiCircle call and reused after that.
	 */
	private RectF oval = null;
	/**
	 * True between onCardScannerInit and onCardScannerReady; while it is set, onDrawCanvas shows
	 * only the loading screen.
	 */
	private boolean drawLoading = false;
	
    // 현재 애니메이션 상태를 나타내는 열거형
    private enum GuideBoxState {
        GUIDE_BOX_STATE_STOP,
        GUIDE_BOX_STATE_CENTER_TO_RIGHT,
        GUIDE_BOX_STATE_RIGHT_TO_CENTER,
        GUIDE_BOX_STATE_CENTER_TO_LEFT,
        GUIDE_BOX_STATE_LEFT_TO_CENTER,
        GUIDE_BOX_STATE_CENTER_TO_TOP,
        GUIDE_BOX_STATE_TOP_TO_CENTER,
        GUIDE_BOX_STATE_CENTER_TO_BOTTOM,
        GUIDE_BOX_STATE_BOTTOM_TO_CENTER
    }
	
    public CustomOverlayView(final Context context, AttributeSet attrs, OcrConfig config) {
		super(context, attrs, config);
		initMembers();
		mContext = context;
	}
	
	private Path mLockedBackgroundPath;
	private Paint mLockedBackgroundPaint;
	private Paint mGuidePaint;
	
	private void initMembers() {
		mGuidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}
	
	@Override
	protected void initOverlayView(Rect guide, Rect cameraPreviewRect, int layersDataSource) {
		// 1. The Darkened Background
		mLockedBackgroundPath = new Path();
		// Even-odd filling leaves the area covered by both shapes unpainted, so the rounded guide
		// rectangle becomes a clear hole in the tinted preview.
		mLockedBackgroundPath.setFillType(Path.FillType.EVEN_ODD);
		
		mLockedBackgroundPath.addRect(new RectF(getCameraPreviewRect()), Path.Direction.CW);
		
		// Eight values give the x and y radius of each of the four corners, all 50 pixels here.
		float[] radii = new float[8];
		Arrays.fill(radii, 50f);
		mLockedBackgroundPath.addRoundRect(new RectF(guide), radii, Path.Direction.CW);
		
		mLockedBackgroundPath.close();
		
		// Colour is left unset because onDrawCanvas picks it on every frame from showInstructions.
		mLockedBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG); 
		mLockedBackgroundPaint.clearShadowLayer();
		mLockedBackgroundPaint.setStyle(Paint.Style.FILL);
	}
	
	@Override
	protected void onDrawCanvas(Canvas canvas, Rect guide, Rect cameraPreviewRect, boolean showInstructions, boolean showGuideBox) {
		// 전체 canvas에서 OCR 영역과 일치하는 OCR 가이드 영역을 뺀 나머지 영역을 그려서 지정
		canvas.save();
		// The loading branch skips the tint, the guide box and the instructions altogether.
		if(drawLoading) {
			//waiting display
			canvas.drawARGB(79, 255, 255, 255);
			darwSemiCircle(canvas);
		}
		else {
			mGuidePaint.clearShadowLayer();
			mGuidePaint.setStyle(Paint.Style.FILL);
			mGuidePaint.setColor(guideColor);
			mGuidePaint.setTextAlign(Paint.Align.CENTER);
			mGuidePaint.setTextSize(40); // 기본 크기

			
			// Dark translucent tint behind the instructions, otherwise a faint white wash.
			if(showInstructions){
				mLockedBackgroundPaint.setColor(0xbb000000);
			}else{
				mLockedBackgroundPaint.setColor(0x4fffffff);
			}
			canvas.drawPath(mLockedBackgroundPath, mLockedBackgroundPaint);
			
            // Both the caller's flag and mIsGuideBoxInit must hold before the guide-box fields are
            // read.
            if(showGuideBox && mIsGuideBoxInit) {
                long t = System.currentTimeMillis();
                // Elapsed time divided by the state length: 400 ms into a state gives 0.5, and
                // anything past 800 ms is clamped to 1.
                mGuideBoxProgress = (t - mGuideBoxStartTime) / (float) GUIDE_BOX_DURATION;
                if (mGuideBoxProgress >= 1) {

                    mGuideBoxProgress = 1;
                }

                // In a stop state with a cached pose, the box is drawn as the previous moving
                // state left it, for example tilted 10 degrees after CENTER_TO_RIGHT ends.
                if (mGuideBoxState == GuideBoxState.GUIDE_BOX_STATE_STOP && mGuideBoxStopMatrix != null) {

                    mGuideBoxMatrix = mGuideBoxStopMatrix;
                } else {

                    // Centres the box horizontally and places its centre one fifth of the way
                    // down; on a 1080 by 2000 canvas with a 600 by 600 box, the offsets are 240
                    // and 100 and the centre is (540, 400).
                    mGuideBoxOffsetX = (canvas.getWidth() / 2) - (mGuideBoxWidth / 2);
                    mGuideBoxOffsetY = (canvas.getHeight() / 5) - (mGuideBoxHeight / 2);
                    mGuideBoxCenterX = mGuideBoxOffsetX + (mGuideBoxWidth / 2);
                    mGuideBoxCenterY = mGuideBoxOffsetY + (mGuideBoxHeight / 2);

                    mGuideBoxCamera.save();
                    switch (mGuideBoxState) {
                        case GUIDE_BOX_STATE_STOP:
                            break;
                        case GUIDE_BOX_STATE_CENTER_TO_RIGHT:
                            // Outward states scale the angle by progress, and the matching return
                            // states use 1 - progress so the tilt winds back to zero.
                            mGuideBoxCamera.rotateY(GUIDE_BOX_ANGLE * mGuideBoxProgress);
                            break;
                        case GUIDE_BOX_STATE_RIGHT_TO_CENTER:
                            mGuideBoxCamera.rotateY(GUIDE_BOX_ANGLE * (1 - mGuideBoxProgress));
                            break;
                        case GUIDE_BOX_STATE_CENTER_TO_LEFT:
                            mGuideBoxCamera.rotateY(-GUIDE_BOX_ANGLE * mGuideBoxProgress);
                            break;
                        case GUIDE_BOX_STATE_LEFT_TO_CENTER:
                            mGuideBoxCamera.rotateY(-GUIDE_BOX_ANGLE * (1 - mGuideBoxProgress));
                            break;
                        case GUIDE_BOX_STATE_CENTER_TO_TOP:
                            mGuideBoxCamera.rotateX(GUIDE_BOX_ANGLE * mGuideBoxProgress);
                            break;
                        case GUIDE_BOX_STATE_TOP_TO_CENTER:
                            mGuideBoxCamera.rotateX(GUIDE_BOX_ANGLE * (1 - mGuideBoxProgress));
                            break;
                        case GUIDE_BOX_STATE_CENTER_TO_BOTTOM:
                            mGuideBoxCamera.rotateX(-GUIDE_BOX_ANGLE * mGuideBoxProgress);
                            break;
                        case GUIDE_BOX_STATE_BOTTOM_TO_CENTER:
                            mGuideBoxCamera.rotateX(-GUIDE_BOX_ANGLE * (1 - mGuideBoxProgress));
                            break;
                        default:
                            break;
                    }
                    // The Camera's y axis points up, the opposite of the canvas, so the vertical
                    // offset is negated.
                    mGuideBoxCamera.translate(mGuideBoxOffsetX, -mGuideBoxOffsetY, 0);
                    mGuideBoxCamera.getMatrix(mGuideBoxMatrix);
                    mGuideBoxCamera.restore();

                    // The pre and post translations make the camera transform act about the box
                    // centre instead of the canvas origin.
                    mGuideBoxMatrix.preTranslate(-mGuideBoxCenterX, -mGuideBoxCenterY);
                    mGuideBoxMatrix.postTranslate(mGuideBoxCenterX, mGuideBoxCenterY);

                    // Requests another frame so the moving state keeps animating.
                    postInvalidate();

                    mGuideBoxStopMatrix = mGuideBoxMatrix;
                }
                // A finished state restarts the clock and moves to the next sequence entry,
                // wrapping from the last of the 15 entries back to index 0.
                if (mGuideBoxProgress >= 1) {

                    mGuideBoxStartTime = t;
                    mGuideBoxStateNumber++;
                    mGuideBoxStateNumber %= GUIDE_BOX_STATE_SEQUENCE.length;
                    mGuideBoxState = GUIDE_BOX_STATE_SEQUENCE[mGuideBoxStateNumber];
                }
                canvas.drawBitmap(mGuideBoxBitmap, mGuideBoxMatrix, mGuideBoxPaint);
            }
			
			if(showInstructions) {
				// Line spacing and text size scale with mScale; at mScale 1 they are 34 and 26
				// pixels.
				float textLineHeight = 34 * mScale;
				float baseTextSize = 26 * mScale; // 기본 텍스트 크기
				
				// 텍스트 스타일 설정
				float finalTextSize = baseTextSize;
				Util.setupTextPaintStyle(mGuidePaint);
				mGuidePaint.setTextAlign(Paint.Align.CENTER);
				mGuidePaint.setTextSize(finalTextSize);
				
				// 중앙을 기준으로 텍스트 정렬하기 위해 텍스트 전체 높이의 반만큼 위에서부터 텍스트를 그림
				int offsetX = (mGuide.width() / 2);
				int offsetY = (mGuide.height() / 2);
				// 텍스트의 세로 시작점으로 이동
				canvas.translate(mGuide.left + offsetX, mGuide.top + offsetY);

				// Drawing below uses the guide centre as its origin, and the restore at the end
				// undoes that translation.
				float nextY = 0.f;
				
				if (scanInstructions != null && scanInstructions != "" ) {
					String compareText = scanInstructions;

					String[] line = compareText.split("\n");
					// Places the first baseline so the block sits around the centre: at mScale 1
					// with three lines, -((34 × 2 − 26) / 2) − 3 = −24, giving baselines at −24,
					// 10 and 44; a single line starts at 13 − 3 = 10.
					nextY = -(((textLineHeight * (line.length - 1)) - finalTextSize) / 2) - 3;
					
					for (int i = 0; i < line.length; i++) {
						canvas.drawText(line[i], 0, nextY, mGuidePaint);
						nextY += textLineHeight;
					}
				}
			}
			
		}
		// Balances the save at the top, dropping the instruction translation before the next
		// frame.
		canvas.restore();
	}
	
	
	@Override
	public void onCardScannerInit()
	{
		// Switches onDrawCanvas to the loading screen from the next draw on.
		drawLoading = true;
		Log.i("MI_OCR", "draw loading");
	}
	
	@Override
	public void onCardScannerReady()
	{
		// Returns onDrawCanvas to the normal overlay from the next draw on.
		drawLoading = false;
		Log.i("MI_OCR", "draw loading end");
	}
	
    /**
     * Draws one frame of the loading ring and its label, then calls invalidate so another frame
     * follows while drawLoading stays set; the paints are created on first use.
     */
    private void darwSemiCircle(Canvas canvas) {
    	if(circlePaint == null || circleBackgroundPaint == null)
    		initSemiCircle();
    	
    	// The ring's side is 30% of the canvas width and it is centred: on a 1000 by 2000 canvas
    	// the value is 300, left is 350, top is 850 and the oval is (350, 850, 650, 1150).
    	int radius = (int)(canvas.getWidth() * 0.3f);
		int left = (int) ((canvas.getWidth()-radius) / 2.0f);
		int top = (int) ((canvas.getHeight()-radius) / 2.0f);

    	if(oval == null)
    		oval = new RectF(left + 0, top + 0, canvas.getWidth() - left, canvas.getHeight() - top);

		// The green arc starts at -90 degrees, the top, and sweeps clockwise by the filled
		// fraction; the dark arc covers the rest of the circle.
		canvas.drawArc(oval, -90, progress * 360, false, circlePaint);
		canvas.drawArc(oval, -90 + progress * 360, (1-progress) * 360, false, circleBackgroundPaint);

		// Each frame adds 0.01, so a full sweep takes about 101 frames before progress wraps back
		// to 0.
		progress += 0.01f;
		if (progress > 1.0f)
			progress = 0f;
		
    	Rect bounds = new Rect();
    	String str = "Init CardScanner...";
    	circlePaintFont.getTextBounds(str, 0, str.length(), bounds);
		// The label is centred horizontally by its measured width, with its baseline at the
		// canvas's vertical centre.
		canvas.drawText(str, canvas.getWidth()/2.0f - bounds.width()/2.0f, canvas.getHeight()/2.0f, circlePaintFont);
		
		invalidate();
    }
    
    /**
     * Creates the three paints: a 40-pixel green stroke for the filled arc, a 40-pixel dark stroke
     * for the rest of the ring, and a green size-40 paint for the label.
     */
    private void initSemiCircle()
    {
    	circlePaint = new Paint();
    	circlePaint.setAntiAlias(true);
    	circlePaint.setStyle(Paint.Style.STROKE);
    	circlePaint.setStrokeWidth(40);
    	circlePaint.setColor(0xff22ff22);

    	circlePaintFont = new Paint();
    	circlePaintFont.setAntiAlias(true);
    	circlePaintFont.setStyle(Paint.Style.STROKE);
    	circlePaintFont.setTextSize(40);
    	circlePaintFont.setColor(0xff22ff22);

    	circleBackgroundPaint = new Paint();
    	circleBackgroundPaint.setAntiAlias(true);
    	circleBackgroundPaint.setStyle(Paint.Style.STROKE);
    	circleBackgroundPaint.setStrokeWidth(40);
    	circleBackgroundPaint.setColor(0xff222222);
    }
}
