/*
 * createDotPanel builds a horizontal row of ImageViews, one per page. selectDot then swaps the
 * drawables and replays the grow animation on the chosen dot. The margin setter only affects later
 * createDotPanel calls, and the duration setter only affects later selectDot calls.
 */
package com.welnedex.highonepoint.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of page dots under a pager: the selected page's dot shows the "on" drawable and grows in
 * with a short animation, the others show the default drawable.
 */
public class CircleAnimIndicator extends LinearLayout {

    private int mItemMargin = 10;
    private int mAnimDuration = 250;
    private int mDefaultRes;
    private int mSelectedRes;
    private ImageView[] mDots = new ImageView[0];

    public CircleAnimIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setItemMargin(int margin) {
        mItemMargin = margin;
    }

    public void setAnimDuration(int duration) {
        mAnimDuration = duration;
    }

    public void createDotPanel(int count, int defaultRes, int selectedRes) {
        removeAllViews();
        mDefaultRes = defaultRes;
        mSelectedRes = selectedRes;
        // Replaces the whole set, so a count of 0 leaves no dots and selects nothing.
        mDots = new ImageView[count];
        for (int i = 0; i < count; i++) {
            mDots[i] = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = mItemMargin;
            params.rightMargin = mItemMargin;
            addView(mDots[i], params);
        }
        if (count > 0) selectDot(0);
    }

    public void selectDot(int position) {
        // A position outside 0 to count-1 shows every dot in its default drawable, with no
        // animation.
        for (int i = 0; i < mDots.length; i++) {
            mDots[i].setImageResource(i == position ? mSelectedRes : mDefaultRes);
            if (i == position) {
                // Each selection restarts from half size, so selecting the same dot again replays
                // the grow.
                mDots[i].setScaleX(0.5f);
                mDots[i].setScaleY(0.5f);
                mDots[i].animate().scaleX(1f).scaleY(1f).setDuration(mAnimDuration).start();
            }
        }
    }
}
