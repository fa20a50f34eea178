/*
 * Hosts one SurfaceView for a camera preview and places it inside this view group. Placement
 * depends on the camera frame size, on the display rotation plus a stored orientation offset, and
 * on a full-screen flag. In full-screen mode the surface is scaled to cover the whole display and
 * centred, so it can spill past the screen edges; otherwise it spans the view width and is centred
 * vertically. Both onLayout and getGuideScale run the same cover computation and store in
 * guideScale the visible share of the scaled width. setFullScreen and setOrientationInfo only
 * store values, which take effect at the next changed layout pass or getGuideScale call.
 */
package com.norsania.mi.creditcard;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class Preview
extends ViewGroup {
    private static final String TAG = "Preview";
    /**
     * Always true, so every check guarded by !assertionsDisabled is skipped and those
     * AssertionError branches never run.
     */
    private static final boolean assertionsDisabled = true;
    private int cameraHeight;
    private int cameraWidth;
    private Context context;
    boolean fullScreen = false;
    /**
     * Stays at -1 until a layout pass or a full-screen getGuideScale call assigns it; the
     * full-screen path only assigns it when the scaled width overflows the display, so it can keep
     * an earlier value.
     */
    private float guideScale = -1.0f;
    /**
     * Added to the display rotation; only the parity of that sum is used, to decide whether the
     * camera width and height are swapped.
     */
    private int orientation;
    SurfaceView surfaceView;

    /**
     * Takes the camera height before the camera width; the surface view added here is the only
     * child, which the child-count check in onLayout relies on.
     */
    public Preview(Context context, AttributeSet attributeSet, int cameraHeight, int cameraWidth, int orientation) {
        super(context, attributeSet);
        this.cameraWidth = cameraWidth;
        this.cameraHeight = cameraHeight;
        this.orientation = orientation;
        this.context = context;
        this.surfaceView = new SurfaceView(context);
        this.addView((View)this.surfaceView);
    }

    public float getGuideScale() {
        // Outside full-screen mode this just returns the value stored by the last layout pass; in
        // full-screen mode it also lays out the surface view again.
        if (this.fullScreen) {
            Display display = ((WindowManager)this.context.getSystemService("window")).getDefaultDisplay();
            int rotation = this.orientation + display.getRotation();
            int displayWidth = display.getWidth();
            int displayHeight = display.getHeight();
            int previewHeight = this.cameraHeight;
            int previewWidth = this.cameraWidth;
            // An even rotation sum swaps the camera dimensions; an odd sum keeps them as given.
            if ((rotation & 1) != 1) {
                previewHeight = this.cameraWidth;
                previewWidth = this.cameraHeight;
            }
            // scale the preview so it covers the whole display, centred
            float height = previewHeight;
            float scale = (float)displayHeight / height;
            float widthScale = (float)displayWidth / (float)previewWidth;
            // Keeping the larger ratio makes the scaled preview cover the display on both axes and
            // crop the other one. Example: display 1080x2340, preview 720x1280 gives 2340/1280 =
            // 1.828 against 1080/720 = 1.5, so 1.828 wins and the result is 1316x2340.
            if (widthScale > scale) {
                scale = widthScale;
            }
            int scaledWidth = Math.round((float)previewWidth * scale);
            int scaledHeight = Math.round(height * scale);
            // Integer halves centre the rectangle; in the example left = (1080 - 1316) / 2 = -118
            // and right = 1198, so the surface overflows both sides equally.
            int left = (displayWidth - scaledWidth) / 2;
            int right = (displayWidth + scaledWidth) / 2;
            int top = (displayHeight - scaledHeight) / 2;
            int bottom = (displayHeight + scaledHeight) / 2;
            this.surfaceView.layout(left, top, right, bottom);
            // Stores the visible share of the scaled width, 1080 / 1316 ≈ 0.82 in the example;
            // when only the height overflows, guideScale is left as it was.
            if (left < 0 && scaledWidth > displayWidth) {
                this.guideScale = (float)displayWidth / (float)scaledWidth;
            }
        }
        return this.guideScale;
    }

    public SurfaceHolder getSurfaceHolder() {
        SurfaceHolder surfaceHolder = this.getSurfaceView().getHolder();
        if (!assertionsDisabled && surfaceHolder == null) {
            throw new AssertionError();
        }
        return surfaceHolder;
    }

    public SurfaceView getSurfaceView() {
        if (!assertionsDisabled && this.surfaceView == null) {
            throw new AssertionError();
        }
        return this.surfaceView;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fills the whole canvas with opaque red; child views are drawn after onDraw, over this
        // colour.
        canvas.drawARGB(255, 255, 0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int displayHeight;
        Display display;
        // The surface is repositioned only when the bounds changed and the child exists; otherwise
        // it keeps its previous bounds.
        if (changed && this.getChildCount() > 0) {
            if (!assertionsDisabled && this.surfaceView == null) {
                throw new AssertionError();
            }
            int width = right - left;
            int height = bottom - top;
            display = ((WindowManager)this.context.getSystemService("window")).getDefaultDisplay();
            display.getRotation();
            int rotation = this.orientation + display.getRotation();
            // Same cover-and-centre computation as getGuideScale, based on the display size rather
            // than this view's own bounds.
            if (this.fullScreen) {
                int displayWidth = display.getWidth();
                displayHeight = display.getHeight();
                int previewHeight = this.cameraHeight;
                int previewWidth = this.cameraWidth;
                if ((rotation & 1) != 1) {
                    previewHeight = this.cameraWidth;
                    previewWidth = this.cameraHeight;
                }
                float previewHeightF = previewHeight;
                float scale = (float)displayHeight / previewHeightF;
                float widthScale = (float)displayWidth / (float)previewWidth;
                if (widthScale > scale) {
                    scale = widthScale;
                }
                int scaledWidth = Math.round((float)previewWidth * scale);
                int scaledHeight = Math.round(previewHeightF * scale);
                int surfaceLeft = (displayWidth - scaledWidth) / 2;
                int surfaceRight = (displayWidth + scaledWidth) / 2;
                int surfaceTop = (displayHeight - scaledHeight) / 2;
                int surfaceBottom = (displayHeight + scaledHeight) / 2;
                this.surfaceView.layout(surfaceLeft, surfaceTop, surfaceRight, surfaceBottom);
                if (surfaceLeft < 0 && scaledWidth > displayWidth) {
                    this.guideScale = (float)displayWidth / (float)scaledWidth;
                    return;
                }
            } else {
                // Keeps the camera aspect ratio at this view's full width using integer
                // arithmetic. Example: width 1080, camera 1280 wide and 720 high; an odd rotation
                // gives 720 * 1080 / 1280 = 607, an even one 1280 * 1080 / 720 = 1920. A zero
                // camera dimension throws ArithmeticException here.
                int surfaceHeight = (rotation & 1) == 1 ? this.cameraHeight * width / this.cameraWidth : this.cameraWidth * width / this.cameraHeight;
                // Centred vertically; when surfaceHeight exceeds height the top is negative and
                // the surface extends past both edges.
                this.surfaceView.layout(0, (height - surfaceHeight) / 2, width, (height + surfaceHeight) / 2);
                // Nothing is cropped across the width in this mode, so the full width counts as
                // visible.
                this.guideScale = 1.0f;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each size is the suggested minimum resolved against its spec: EXACTLY uses the spec
        // size, AT_MOST caps the minimum at it, UNSPECIFIED uses the minimum. The child surface is
        // not measured here.
        this.setMeasuredDimension(Preview.resolveSize(this.getSuggestedMinimumWidth(), widthMeasureSpec), Preview.resolveSize(this.getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /**
     * Takes effect at the next layout pass that reports a change, or at the next getGuideScale
     * call.
     */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setOrientationInfo(int orientation) {
        this.orientation = orientation;
    }
}
