/*
 * Turns a LinearLayout into a grid of PatternCell children that the user connects by dragging,
 * then draws the connecting lines and dots itself and reports the result through
 * OnPatternListener. onSizeChanged builds the cell grid with weighted spacers, and onLayout then
 * shrinks each cell to a hit area scaled by hitFactor. onInterceptTouchEvent takes every touch, so
 * onTouchEvent drives handleActionDown, handleMove and handleActionUp, which map coordinates to
 * cells, fill in skipped cells and start the dot animations. The handlers and onDraw share the
 * pattern list, the cells array, inProgress, displayMode and the last touch point, and the touch
 * and draw paths expect onSizeChanged to have filled cells first.
 */
package com.quarira.transkey.pattern.zhanghai;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.quarira.transkey.util.Dlog;

import java.util.ArrayList;

/**
 * The view draws the path and every dot in onDraw, while the PatternCell children supply
 * positions, bounds and animation state.
 */
public class PatternView2 extends LinearLayout {
    private static final float DEFAULT_OFFSET = 0f;
    private final Paint circlePaint = new Paint();
    public boolean contentDescriptionEnabled = false;
    public int inProgressInnerColor;
    public int normalColor;
    public int wrongInnerColor;
    public int correctOuterColor;
    public int wrongOuterColor;
    public int correctInnerColor;
    public int inProgressOuterColor;
    public int inProgressLineColor = Color.BLUE;
    public int wrongLineColor = Color.RED;
    int columnCount;
    private final Paint pathPaint = new Paint();
    private final Path path = new Path();
    private final Rect invalidRect = new Rect();
    private final Rect pendingRect = new Rect();
    private final Interpolator fastOutSlowInInterpolator;
    private final Interpolator linearOutSlowInInterpolator;
    private int rowCount;
    private int lineWidth;
    private float cellWidth;
    private float cellHeight;
    /**
     * Last touch point, updated on down and move; onDraw ends the trailing line here, and
     * activateCell starts each dot's position animation here.
     */
    private float lastX = -1f;
    private float lastY = -1f;
    /**
     * Indexed [row][column]; filled only by onSizeChanged, and setPatternSize replaces it with an
     * empty array.
     */
    private PatternCell[][] cells;
    /**
     * CORRECT and ANIMATE share the correct colors; WRONG switches dots and lines to the wrong
     * colors.
     */
    private DisplayMode displayMode = DisplayMode.CORRECT;
    private boolean inputEnabled = true;
    private boolean inStealthMode = false;
    private boolean inProgress = false;
    private float dotSizeSmall;
    private float dotSizeLarge;
    /**
     * Cells in the order they were connected; each entry also has selected set, so a cell appears
     * at most once.
     */
    private ArrayList<PatternCell> pattern;
    /**
     * Fraction of a grid cell used as the cell's touch area in onLayout; with a 300 px cell and
     * 0.6, the hit area is 180 px.
     */
    private float hitFactor = 0.6f;
    private AudioManager audioManager;
    private AccessibilityManager accessibilityManager;
    private OnPatternListener onPatternListener;
    /**
     * Pixel size used only to pad the redraw rectangle around a newly hit cell in handleMove.
     */
    private int hitSize = 150;

    public PatternView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        // Turns on the cell index in each cell's content description built in onSizeChanged.
        contentDescriptionEnabled = true;

        rowCount = 3;
        columnCount = 3;
        cells = new PatternCell[rowCount][columnCount];
        pathPaint.setAntiAlias(true);
        pathPaint.setDither(true);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);

        normalColor = Color.BLACK;
        inProgressOuterColor = Color.BLUE;
        inProgressInnerColor = Color.BLUE;
        wrongOuterColor = Color.RED;
        wrongInnerColor = Color.RED;
        correctInnerColor = Color.BLUE;
        correctOuterColor = Color.BLUE;
        // Sizes are given in dp and cast to whole pixels, so on a 3x density screen lineWidth is
        // 9, the small dot 36 and the large dot 84.
        lineWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        dotSizeSmall = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0F, getResources().getDisplayMetrics());
        dotSizeLarge = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28.0F, getResources().getDisplayMetrics());
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);

        pathPaint.setStrokeWidth(lineWidth);

        initPatternList();

        fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
        linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();
        accessibilityManager = (AccessibilityManager) getContext().getSystemService(StringDecoder.xorDecode(""));

        audioManager = (AudioManager) getContext().getSystemService(AltStringDecoder.xorDecode(""));

        // A ViewGroup skips onDraw by default; this turns it back on so the lines and dots are
        // painted.
        setWillNotDraw(false);
        invalidate();

    }

    public PatternView2(Context context) {
        this(context, null);
    }

    /**
     * Scales both dot sizes on top of earlier calls, so two calls with 2 give four times the size;
     * the new sizes reach cells created in later onSizeChanged calls and later animations, and the
     * pattern list is replaced with a new empty one.
     */
    public void setDotSizeRatio(float ratio) {
        dotSizeSmall *= ratio;
        dotSizeLarge *= ratio;
        initPatternList();
    }

    public int getPatternRowCount() {
        return rowCount;
    }

    public int getPatternColumnCount() {
        return columnCount;
    }

    /**
     * Also cumulative and truncated to whole pixels: a 9 px line scaled by 0.5 becomes 4.
     */
    public void setLineSizeRatio(float ratio) {
        lineWidth = (int) (lineWidth * ratio);
        pathPaint.setStrokeWidth(lineWidth);

        invalidate();
    }

    /**
     * Same size returns early and keeps the grid; a new size leaves cells empty until the next
     * onSizeChanged fills it.
     */
    public void setPatternSize(int rowCount, int columnCount) {
        if (this.rowCount == rowCount && this.columnCount == columnCount) {
            return;
        }

        this.rowCount = rowCount;
        this.columnCount = columnCount;
        cells = new PatternCell[rowCount][columnCount];

        initPatternList();
    }

    public PatternView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Ends a stroke only if at least one cell was hit: it stops progress, cancels the position
     * animations so segments end at dot centers, and hands the pattern list to the listener.
     */
    public void handleActionUp() {
        if (!pattern.isEmpty()) {
            setInProgress(false);
            resetAnimations();
            notifyPatternDetected();
            invalidate();
        }
    }

    /**
     * Returns the newly hit cell after appending it, first adding any unselected cells that lie
     * exactly on the straight line from the last cell; null when the point hits no free cell.
     */
    private PatternCell connectCellAt(float x, float y) {
        PatternCell cell = findCellAt(x, y);
        if (cell != null) {
            ArrayList<PatternCell> pattern = this.pattern;
            if (!pattern.isEmpty()) {
                PatternCell lastCell = pattern.get(pattern.size() - 1);
                int dRow = cell.row - lastCell.row;
                int dColumn = cell.column - lastCell.column;

                int fillInRow = lastCell.row;
                int fillInColumn = lastCell.column;

                // The gcd of the row and column steps counts the grid steps on the line: from
                // (0,0) to (2,2) it is 2, so one middle cell (1,1) is added; from (0,0) to (1,2)
                // it is 1, so nothing is filled in.
                int gcd = gcd(Math.abs(dRow), Math.abs(dColumn));
                // findCellAt never returns a selected cell, so the new cell differs from the last
                // one and gcd is at least 1 here.
                if (gcd > 0) {
                    int dRowUnit = dRow / gcd;
                    int dColumnUnit = dColumn / gcd;
                    for (int i = 1; i < gcd; i++) {
                        fillInRow += dRowUnit;
                        fillInColumn += dColumnUnit;
                        if (!cells[fillInRow][fillInColumn].selected) {
                            addCellToPattern(cells[fillInRow][fillInColumn]);
                        }
                    }
                }
            }
            addCellToPattern(cell);
            return cell;
        }
        return null;
    }

    private void handleMove(MotionEvent event) {
        // Padding for the redraw rectangle, taken as the line width so the stroke's round ends are
        // repainted.
        float radius = (int) (lineWidth);
        int historySize = event.getHistorySize();
        pendingRect.setEmpty();
        boolean invalidateNow = false;
        // 依次处理MotionEvent中的所有历史坐标点以及当前坐标点
        for (int i = 0; i < historySize + 1; i++) {
            float x = i < historySize ? event.getHistoricalX(i) : event.getX();
            float y = i < historySize ? event.getHistoricalY(i) : event.getY();
            PatternCell hitCell = connectCellAt(x, y);
            final int patternSize = pattern.size();
            // Starts the stroke when the first cell is hit during a move rather than on the down
            // event.
            if (hitCell != null && patternSize == 1) {
                setInProgress(true);
                notifyPatternStart();
            }
            // dx/dy 为点(x,y)与上一次触碰的点(lastX, lastY)的偏移量
            float dx = Math.abs(x - lastX);
            float dy = Math.abs(y - lastY);
            // With an offset of zero any movement counts, so only a point equal to the previous
            // one skips the redraw.
            if (dx > DEFAULT_OFFSET || dy > DEFAULT_OFFSET) {
                invalidateNow = true;
            }
            // Dirty: Calculate the area affected by the current touch move. May span multiple cells.
            // patternSize为选中的PatternCell的数量
            if (inProgress && patternSize > 0) {
                ArrayList<PatternCell> pattern = this.pattern;
                PatternCell lastCell = pattern.get(patternSize - 1);
                float startX = Math.min(lastCell.getCenterX(), x) - radius;
                float endX = Math.max(lastCell.getCenterX(), x) + radius;
                float startY = Math.min(lastCell.getCenterY(), y) - radius;
                float endY = Math.max(lastCell.getCenterY(), y) + radius;
                // Invalidate between the pattern's new cell and the previous cell
                if (hitCell != null) {
                    final float widthOffset = hitSize * 0.5f;
                    final float heightOffset = hitSize * 0.5f;
                    startX = Math.min(hitCell.getCenterX() - widthOffset, startX);
                    endX = Math.max(hitCell.getCenterX() + widthOffset, endX);
                    startY = Math.min(hitCell.getCenterY() - heightOffset, startY);
                    endY = Math.max(hitCell.getCenterY() + heightOffset, endY);
                }
                // 记录刷新区域
                pendingRect.union(Math.round(startX), Math.round(startY), Math.round(endX),
                        Math.round(endY));
            }
        }
        // 记录最后一个坐标点, 以此更新暂存点
        lastX = event.getX();
        lastY = event.getY();

        // Only invalidate if the touch point actually moved.
        if (invalidateNow) {
            // The union with the previous rectangle repaints where the old trailing line was, so
            // it is erased; keeping only the new area afterwards lets the next move erase this
            // one.
            invalidRect.union(pendingRect);
            invalidate(invalidRect);
            invalidRect.set(pendingRect);
        }
    }

    /**
     * Clears the list and every cell's selected flag, and returns to CORRECT so the next stroke
     * draws in the normal colors.
     */
    private void resetPattern() {
        pattern.clear();
        clearCellStates();
        displayMode = DisplayMode.CORRECT;
        invalidate();
    }

    /**
     * Notifies the listener with the whole list on every addition; in stealth mode the cell is
     * recorded but not animated.
     */
    public void addCellToPattern(PatternCell newCell) {
        newCell.selected = true;
        pattern.add(newCell);
        if (!inStealthMode) {
            activateCell(newCell);
        }
        notifyCellAdded();
    }

    /**
     * Selected dots take the inner color for the current mode, unselected dots the normal color.
     */
    private void drawDot(Canvas canvas, float dotCenterX, float dotCenterY, float dotRadius, boolean selected) {
        circlePaint.setColor(getCellColor(selected, ColorPart.INNER));
        canvas.drawCircle(dotCenterX, dotCenterY, dotRadius, circlePaint);
    }

    /**
     * Each frame writes the radius to the cell and redraws the whole view; endRunnable lets
     * activateCell chain the shrink after the grow.
     */
    private void animateDotSize(final PatternCell cell, float start, float end,
                                       long duration, Interpolator interpolator, Runnable endRunnable) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.addUpdateListener((ValueAnimator animation) -> {
            cell.dotRadius = (float) animation.getAnimatedValue();
            invalidate();
        });
        if (endRunnable != null) {
            animator.addListener(new PatternView2AnimEndListener(this, endRunnable));
        }
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        /**
         * 此处显像化所有圆点
         * 将圆点分配在指定宽高中的定位
         * */
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        // Both sizes are the padded width or height divided evenly across the grid, and onLayout
        // later multiplies them by hitFactor.
        cellWidth = (w - paddingLeft - paddingRight) / (float) rowCount;
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        cellHeight = (h - paddingTop - paddingBottom) / (float) columnCount;
        // Rebuilds every child on each size change, so cells always holds views from the latest
        // layout.
        removeAllViews();
        for (int i = 0; i < rowCount; i++) {
            // Weight-1 spacers go before each row and after the last row, and between and around
            // the cells in each row, so the dots are spaced evenly in both directions.
            addSpacer(this);
            LinearLayout.LayoutParams linLayoutLcParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            LinearLayout L1 = new LinearLayout(getContext());
            L1.setLayoutParams(linLayoutLcParams);
            L1.setOrientation(LinearLayout.HORIZONTAL);

            PatternCell hp;
            this.addView(L1);
            if ((i == rowCount - 1)) {
                addSpacer(this);
            }
            for (int j = 0; j < columnCount; j++) {
                addSpacer(L1);
                // Cells start at 100 by 100 pixels; onLayout then resizes them to the hit area.
                LinearLayout.LayoutParams lcParams = new LinearLayout.LayoutParams(100, 100);
                hp = new PatternCell(this, getContext(), i, j);

                hp.setLayoutParams(lcParams);
                // The radius holds half the dot size, since drawCircle takes a radius.
                hp.dotRadius = dotSizeSmall / 2;
                // The cell index is appended only when contentDescriptionEnabled is true.
                hp.setContentDescription(AltStringDecoder.xorDecode("") + (contentDescriptionEnabled ? hp.index + StringDecoder.xorDecode("") : ""));
                L1.addView(hp);
                cells[i][j] = hp;
                if ((j == columnCount - 1)) {
                    addSpacer(L1);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //保持宽高相同

        int i = MeasureSpec.getSize(widthMeasureSpec) < MeasureSpec.getSize(heightMeasureSpec) ? widthMeasureSpec : heightMeasureSpec;
        super.onMeasure(i, i);
    }

    private void animateDotPosition(final PatternCell cell, final float fromDotX, final float fromDotY,
                                           final float toDotX, final float toDotY) {
        // Drives a 0 to 1 fraction that blends the start and end points, so at 0.5 the segment end
        // is halfway between them.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener((ValueAnimator animation) -> {
            float value = (float) animation.getAnimatedValue();
            cell.animatedX = fromDotX * (1 - value) + toDotX * value;
            cell.animatedY = fromDotY * (1 - value) + toDotY * value;
            invalidate();
        });
        animator.addListener(new DotAnimationListener(this, cell));
        animator.setInterpolator(fastOutSlowInInterpolator);
        animator.setDuration(100);
        animator.start();
        // Kept on the cell so resetAnimations can cancel it.
        cell.animator = animator;
    }

    /**
     * Selected cells outside stealth mode follow the stroke state first and then displayMode, and
     * any other mode throws; in stealth mode only WRONG colors the dots, and every other case uses
     * normalColor.
     */
    private int getCellColor(boolean fill, ColorPart part) {
        if (fill && !inStealthMode) {
            if (inProgress) {
                return ((part == ColorPart.INNER) ? inProgressInnerColor : inProgressOuterColor);
            } else if (displayMode == DisplayMode.WRONG) {
                return ((part == ColorPart.INNER) ? wrongInnerColor : wrongOuterColor);
            } else if (displayMode == DisplayMode.CORRECT
                    || displayMode == DisplayMode.ANIMATE) {
                return ((part == ColorPart.INNER) ? correctInnerColor : correctOuterColor);
            } else {
                throw new IllegalStateException(StringDecoder.xorDecode("") + displayMode);
            }
        } else if (displayMode == DisplayMode.WRONG && inStealthMode) {
            return ((part == ColorPart.INNER) ? wrongInnerColor : wrongOuterColor);
        } else {
            return normalColor;
        }
    }

    /**
     * Reads every entry of cells, so the grid must already be built.
     */
    private void clearCellStates() {
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                cells[i][j].selected = false;
            }
        }
    }

    private void initPatternList() {
        pattern = new ArrayList<>(rowCount * columnCount);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Segments are drawn one at a time with a rewound path, so each segment can end at its
        // cell's animated position.
        ArrayList<PatternCell> pattern = this.pattern;
        int count = pattern.size();
        Path currentPath = path;
        currentPath.rewind();
        // 不在隐藏模式下则绘制连接线，默认是true
        if (!inStealthMode) {
            pathPaint.setColor(inProgress ? inProgressLineColor
                    : (displayMode == DisplayMode.WRONG ? wrongLineColor : getCellColor(true, ColorPart.OUTER)));
            float lastX = 0f;
            float lastY = 0f;
            boolean drawn = false;
            for (int i = 0; i < count; i++) {
                PatternCell cell = pattern.get(i);

                // Stops at the first unselected cell, since only selected cells form the drawn
                // path.
                if (!cell.selected) {
                    break;
                }
                if (i != 0) {
                    currentPath.rewind();
                    currentPath.moveTo(lastX, lastY);
                    // Float.MIN_VALUE marks a cell with no active position animation, and the
                    // segment then ends at the cell's center.
                    if (cell.animatedX != Float.MIN_VALUE && cell.animatedY != Float.MIN_VALUE) {
                        currentPath.lineTo(cell.animatedX, cell.animatedY);
                    } else {
                        currentPath.lineTo(cell.getCenterX(), cell.getCenterY());
                    }
                    canvas.drawPath(currentPath, pathPaint);
                }
                // The next segment starts from the center even if this one ended at an animated
                // point.
                lastX = cell.getCenterX();
                lastY = cell.getCenterY();
                drawn = true;
            }
            // The trailing line from the last dot to the finger appears only while drawing or in
            // ANIMATE mode.
            if ((inProgress || displayMode == DisplayMode.ANIMATE) && drawn) {
                currentPath.rewind();
                currentPath.moveTo(lastX, lastY);
                currentPath.lineTo(this.lastX, this.lastY);
                canvas.drawPath(currentPath, pathPaint);
            }
        }
        // 开始绘制出所有位置正常的点
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                PatternCell cell = cells[i][j];
                drawDot(canvas, cell.getCenterX(), cell.getCenterY(), cell.dotRadius,
                        cell.selected);
            }
        }
    }

    /**
     * Each down event discards the previous pattern; lastX and lastY are set after connectCellAt,
     * so a dot hit here animates from the previous stored point.
     */
    private void handleActionDown(MotionEvent event) {
        resetPattern();
        float x = event.getX();
        float y = event.getY();
        PatternCell hitCell = connectCellAt(x, y);
        if (hitCell != null) {
            setInProgress(true);
            displayMode = DisplayMode.CORRECT;
            notifyPatternStart();
            invalidate(hitCell.getCellLeft(), hitCell.getCellTop(), hitCell.getCellRight(), hitCell.getCellBottom());
        } else if (inProgress) {
            setInProgress(false);
            notifyPatternCleared();
        }

        // Record touch position for immediate stroke.
        lastX = x;
        lastY = y;
    }

    /**
     * Uses the bounds PatternCell reports for row 0, so a point in the gap between two hit areas
     * returns -1 and hits nothing.
     */
    private int getColumnAt(float x) {
        for (int j = 0; j < columnCount; j++) {
            if ((x >= cells[0][j].getCellLeft()) && (x <= cells[0][j].getCellRight())) {
                return j;
            }
        }
        return -1;
    }

    private void notifyCellAdded() {
        if (onPatternListener != null) {
            onPatternListener.onPatternCellAdded(pattern);
        }
    }

    private void notifyPatternStart() {
        if (onPatternListener != null) {
            onPatternListener.onPatternStart();
        }
    }

    // 通过屏幕坐标取到对应圆点位置
    private PatternCell findCellAt(float x, float y) {
        int i = getRowAt(y);
        if (i < 0) {
            return null;
        }
        int j = getColumnAt(x);
        if (j < 0) {
            return null;
        }
        if (cells[i][j].selected) {
            return null;
        }
        return cells[i][j];
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        //重置圆点点击敏感区域大小
        if (changed) {
            Dlog.d(AltStringDecoder.xorDecode(""));
            for (int i = 0; i < rowCount; i++) {
                for (int j = 0; j < columnCount; j++) {
                    PatternCell cell = cells[i][j];
                    ViewGroup.LayoutParams lcParams = cell.getLayoutParams();
                    lcParams.width = (int) (cellWidth * hitFactor);
                    lcParams.height = (int) (cellHeight * hitFactor);
                    cell.setLayoutParams(lcParams);
                }
            }
        }
    }

    /**
     * No redraw is requested here, so the change shows on the next draw.
     */
    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
    }

    private void addSpacer(LinearLayout parent) {
        Space spacer = new Space(getContext());
        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(0, 0);
        llParam.weight = 1;
        spacer.setLayoutParams(llParam);
        parent.addView(spacer);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Every touch goes to this view's onTouchEvent, so the PatternCell children never handle
        // it themselves.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is not masked, so multi-touch pointer actions fall through to false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleActionDown(event);
                return true;
            case MotionEvent.ACTION_UP:
                handleActionUp();
                return true;
            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel ends an active stroke and clears it, and tells the listener it was
                // cleared.
                if (inProgress) {
                    setInProgress(false);
                    resetPattern();
                    notifyPatternCleared();
                }
                return true;
        }
        return false;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    /**
     * Binary gcd: removes common factors of two as shifts, then subtracts odd values; gcd(6,4)
     * turns m into 3 and n into 1, the loop makes them both 1, and the result is 1 shifted by
     * min(1,2), which is 2.
     */
    private static int gcd(int m, int n) {
        if (m < 0) {
            throw new IllegalArgumentException(AltStringDecoder.xorDecode("") + m + StringDecoder.xorDecode(""));
        }
        if (n < 0) {
            throw new IllegalArgumentException(AltStringDecoder.xorDecode("") + n
                    + StringDecoder.xorDecode(""));
        }
        // gcd(0,n) is n, so a move along a single row or column still gets its step count.
        if (m == 0) {
            return n;
        }
        if (n == 0) {
            return m;
        }
        int logM = Integer.numberOfTrailingZeros(m);
        m >>= logM;
        int logN = Integer.numberOfTrailingZeros(n);
        n >>= logN;
        while (m != n) {
            int delta = m - n;
            // delta if negative, otherwise 0
            int mask = (delta >> 31) & delta;
            // This leaves the absolute difference in m while n becomes the smaller value, and the
            // shift below makes m odd again.
            m = delta - mask - mask;
            n += mask;
            m >>= Integer.numberOfTrailingZeros(m);
        }
        return m << Math.min(logM, logN);
    }

    private void activateCell(PatternCell hitCell) {
        // The radius grows from small to large in 96 ms and then shrinks back over 192 ms, while
        // the segment end slides from the stored touch point to the center in 100 ms.
        animateDotSize(hitCell, dotSizeSmall / 2, dotSizeLarge / 2, 96,
                linearOutSlowInInterpolator, () -> animateDotSize(hitCell, dotSizeLarge / 2,
                        dotSizeSmall / 2, 192, fastOutSlowInInterpolator, null));
        animateDotPosition(hitCell, lastX, lastY, hitCell.getCenterX(),
                hitCell.getCenterY());
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    // 取消所有圆点的位置动画
    private void resetAnimations() {
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                PatternCell cell = cells[i][j];
                if (cell.animator != null) {
                    cell.animator.cancel();
                    cell.animatedX = Float.MIN_VALUE;
                    cell.animatedY = Float.MIN_VALUE;
                }
            }
        }
    }

    private void setInProgress(boolean value) {
        inProgress = value;
    }

    // 通过屏幕Y方坐标来获取对应圆形点位置中的行位置
    private int getRowAt(float y) {
        for (int i = 0; i < rowCount; i++) {
            if ((y >= cells[i][0].getCellTop()) && (y <= cells[i][0].getCellBottom())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Zero or negative values fall back to 0.6; the factor is applied on the next changed layout.
     */
    public void setHitFactor(float hitFactor) {
        if (hitFactor > 0) {
            this.hitFactor = hitFactor;
        } else {
            this.hitFactor = 0.6f;
        }
    }

    private void notifyPatternDetected() {
        if (onPatternListener != null) {
            onPatternListener.onPatternDetected(pattern);
        }
    }

    public void setOnPatternListener(
            OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    public boolean isInStealthMode() {
        return inStealthMode;
    }

    private void notifyPatternCleared() {
        if (onPatternListener != null) {
            onPatternListener.onPatternCleared();
        }
    }

    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }

    /**
     * Public entry to reset the pattern, selection and display mode, with a full redraw.
     */
    public void clearPattern() {
        resetPattern();
    }

}
