/*
 * Touches go through onTouchEvent to joinCellAt, which hit-tests each point and hands new cells to
 * addCellToPattern. That method keeps two records of the same selection in step: the ordered
 * pattern list and the selectedCells grid. It then reports the list to the listener. onDraw reads
 * that state with inProgress, displayMode and the per-dot radii to pick colours and sizes, while
 * dot animations write into dotRadii between frames. Cell sizes come only from onSizeChanged, so
 * hit tests and centres mean nothing before the first layout.
 */
package com.quarira.transkey.pattern.zhanghai;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;

/**
 * A 3x3 pattern lock drawn on one view: the user joins dots with a finger, each dot joined becomes a Cell of the
 * pattern, and the listener hears of the start, each cell, the end and a cancel. Cells passed over on a straight
 * line are joined too.
 */
public class PatternView extends View {

	/**
	 * Share of a cell's width and height that counts as a hit; setHitFactor falls back to it for
	 * zero or negative values.
	 */
	private static final float DEFAULT_HIT_FACTOR = 0.6f;

	public int inProgressOuterColor = Color.BLUE;
	public int inProgressInnerColor = Color.BLUE;
	public int inProgressLineColor = Color.BLUE;
	public int wrongOuterColor = Color.RED;
	public int wrongInnerColor = Color.RED;
	public int wrongLineColor = Color.RED;
	public int correctInnerColor = Color.BLUE;
	public boolean contentDescriptionEnabled = true;

	final int rowCount = 3;
	final int columnCount = 3;
	/**
	 * Mirrors the pattern list: a true entry marks a joined cell, and joinCellAt refuses such
	 * cells, so no cell enters the pattern twice through touch.
	 */
	final boolean[][] selectedCells = new boolean[rowCount][columnCount];
	final AudioManager audioManager;
	final boolean accessibilityEnabled;
	float cellWidth;
	float cellHeight;
	float hitFactor = DEFAULT_HIT_FACTOR;

	/**
	 * Each dot's current radius, so one dot can be animated while the others stay at dotRadius.
	 */
	private final float[][] dotRadii = new float[rowCount][columnCount];
	private final ArrayList<Cell> pattern = new ArrayList<>(rowCount * columnCount);
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final PatternAccessHelper accessHelper;
	private PatternEventListener listener;
	private DisplayMode2 displayMode = DisplayMode2.idle;
	private boolean inputEnabled = true;
	private boolean inStealthMode;
	private boolean inProgress;
	private float dotRadius;
	/**
	 * Last touch point, which onDraw uses as the open end of the line while a pattern is in
	 * progress; -1 before any touch.
	 */
	private float lastX = -1f;
	private float lastY = -1f;

	public PatternView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, getResources().getDisplayMetrics());
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
		linePaint.setStrokeJoin(Paint.Join.ROUND);
		linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, getResources().getDisplayMetrics()));
		resetDotRadii();
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		AccessibilityManager accessibility = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
		// Read once here, so a later change to touch exploration is not seen by this view.
		accessibilityEnabled = accessibility != null && accessibility.isTouchExplorationEnabled();
		accessHelper = new PatternAccessHelper(this, this);
		ViewCompat.setAccessibilityDelegate(this, accessHelper);
	}

	static float getCenterXForColumn(PatternView view, int column) {
		// For example, left padding 10 and cellWidth 100 put column 2's centre at 10 + 200 + 50 =
		// 260.
		return view.getPaddingLeft() + column * view.cellWidth + view.cellWidth / 2f;
	}

	static float getCenterYForRow(PatternView view, int row) {
		return view.getPaddingTop() + row * view.cellHeight + view.cellHeight / 2f;
	}

	/** The row whose hit band (hitFactor of the cell height, centred) holds y, or -1. */
	static int getRowHit(PatternView view, float y) {
		// With cellHeight 100, hitFactor 0.6 and no top padding, row 1's band runs from 120 to 180
		// inclusive, so y = 100 falls between bands and gives -1.
		float hitHeight = view.cellHeight * view.hitFactor;
		for (int row = 0; row < view.rowCount; row++) {
			float top = getCenterYForRow(view, row) - hitHeight / 2f;
			if (y >= top && y <= top + hitHeight) {
				return row;
			}
		}
		return -1;
	}

	/** The column whose hit band (hitFactor of the cell width, centred) holds x, or -1. */
	static int getColumnHit(PatternView view, float x) {
		float hitWidth = view.cellWidth * view.hitFactor;
		for (int column = 0; column < view.columnCount; column++) {
			float left = getCenterXForColumn(view, column) - hitWidth / 2f;
			if (x >= left && x <= left + hitWidth) {
				return column;
			}
		}
		return -1;
	}

	public void setOnPatternListener(PatternEventListener listener) {
		this.listener = listener;
	}

	public void setDisplayMode(DisplayMode2 displayMode) {
		this.displayMode = displayMode;
		invalidate();
	}

	public void setInputEnabled(boolean inputEnabled) {
		this.inputEnabled = inputEnabled;
	}

	public void setInStealthMode(boolean inStealthMode) {
		this.inStealthMode = inStealthMode;
		invalidate();
	}

	public void setDotSizeRatio(float ratio) {
		if (ratio > 0) {
			// Multiplies the current radius, so calls compound: 6dp with ratio 2 twice gives 24dp.
			dotRadius *= ratio;
			resetDotRadii();
			invalidate();
		}
	}

	public void setLineSizeRatio(float ratio) {
		if (ratio > 0) {
			linePaint.setStrokeWidth(linePaint.getStrokeWidth() * ratio);
			invalidate();
		}
	}

	public void setHitFactor(float hitFactor) {
		this.hitFactor = hitFactor > 0 ? hitFactor : DEFAULT_HIT_FACTOR;
	}

	public void clearPattern() {
		pattern.clear();
		for (boolean[] row : selectedCells) {
			java.util.Arrays.fill(row, false);
		}
		resetDotRadii();
		inProgress = false;
		displayMode = DisplayMode2.idle;
		invalidate();
	}

	public void addCellToPattern(Cell newCell) {
		// Callers must pass a cell not yet selected, as joinCellAt ensures; the listener then
		// receives the view's own list, which later joins and clearPattern keep changing.
		selectedCells[newCell.row][newCell.column] = true;
		pattern.add(newCell);
		if (!inStealthMode) {
			animateDot(newCell);
		}
		accessHelper.invalidateRoot();
		if (listener != null) {
			listener.onPatternCellAdded(pattern);
		}
	}

	public void handleActionUp() {
		// A touch that never reached a cell ends with no onPatternDetected.
		if (!pattern.isEmpty()) {
			inProgress = false;
			if (listener != null) {
				listener.onPatternDetected(pattern);
			}
			invalidate();
		}
	}

	@Override
	protected boolean dispatchHoverEvent(MotionEvent event) {
		return accessHelper.dispatchHoverEvent(event) || super.dispatchHoverEvent(event);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Content width split over three columns, e.g. width 330 with padding 15 on each side
		// gives cellWidth 100.
		cellWidth = (w - getPaddingLeft() - getPaddingRight()) / (float) columnCount;
		cellHeight = (h - getPaddingTop() - getPaddingBottom()) / (float) rowCount;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false on ACTION_DOWN leaves the gesture unconsumed, so no later events of it
		// reach this view.
		if (!inputEnabled || !isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Each new touch first wipes the previous pattern, whatever mode it is shown in.
			clearPattern();
			if (joinCellAt(event.getX(), event.getY()) != null) {
				startPattern();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Walks the batched historical points and then the current one, so a fast swipe does
			// not skip cells: with history size 2, i is 0 and 1 for history and 2 for now.
			for (int i = 0; i <= event.getHistorySize(); i++) {
				float x = i < event.getHistorySize() ? event.getHistoricalX(i) : event.getX();
				float y = i < event.getHistorySize() ? event.getHistoricalY(i) : event.getY();
				// Starts the pattern only when this move joined the first cell, which happens when
				// the down touch missed every dot.
				if (joinCellAt(x, y) != null && pattern.size() == 1) {
					startPattern();
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			handleActionUp();
			break;
		case MotionEvent.ACTION_CANCEL:
			if (inProgress) {
				clearPattern();
				if (listener != null) {
					listener.onPatternCleared();
				}
			}
			break;
		default:
			return false;
		}
		// Recorded after every handled action so onDraw's trailing segment follows the finger.
		lastX = event.getX();
		lastY = event.getY();
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!inStealthMode && !pattern.isEmpty()) {
			// While in progress the line uses the in-progress colour; afterwards WRONG mode gives
			// the wrong colour, and any other mode uses correctInnerColor for the line too.
			linePaint.setColor(inProgress ? inProgressLineColor
					: displayMode == DisplayMode2.WRONG ? wrongLineColor : correctInnerColor);
			float fromX = getCenterXForColumn(this, pattern.get(0).column);
			float fromY = getCenterYForRow(this, pattern.get(0).row);
			for (int i = 1; i < pattern.size(); i++) {
				float toX = getCenterXForColumn(this, pattern.get(i).column);
				float toY = getCenterYForRow(this, pattern.get(i).row);
				canvas.drawLine(fromX, fromY, toX, toY, linePaint);
				fromX = toX;
				fromY = toY;
			}
			if (inProgress) {
				canvas.drawLine(fromX, fromY, lastX, lastY, linePaint);
			}
		}
		for (int row = 0; row < rowCount; row++) {
			for (int column = 0; column < columnCount; column++) {
				// Stealth mode draws every dot as unselected, though the grid still records the
				// cells.
				boolean selected = selectedCells[row][column] && !inStealthMode;
				float x = getCenterXForColumn(this, column);
				float y = getCenterYForRow(this, row);
				if (selected) {
					dotPaint.setColor(inProgress ? inProgressOuterColor
							: displayMode == DisplayMode2.WRONG ? wrongOuterColor : correctInnerColor);
					canvas.drawCircle(x, y, dotRadii[row][column] * 1.6f, dotPaint);
				}
				dotPaint.setColor(!selected ? Color.GRAY : inProgress ? inProgressInnerColor
						: displayMode == DisplayMode2.WRONG ? wrongInnerColor : correctInnerColor);
				canvas.drawCircle(x, y, dotRadii[row][column], dotPaint);
			}
		}
	}

	private void startPattern() {
		inProgress = true;
		displayMode = DisplayMode2.DRAWING;
		if (listener != null) {
			listener.onPatternStart();
		}
	}

	// joins the free cell under (x, y), and first the free cell half way to it on a straight line
	private Cell joinCellAt(float x, float y) {
		int row = getRowHit(this, y);
		int column = getColumnHit(this, x);
		if (row < 0 || column < 0 || selectedCells[row][column]) {
			return null;
		}
		// On a 3x3 grid each step runs from -2 to 2 and a zero move is already refused, so both
		// steps even means a jump of two rows, two columns or both: (0,0) to (2,2) passes (1,1),
		// (0,0) to (0,2) passes (0,1), and (0,0) to (2,1) adds nothing.
		if (!pattern.isEmpty()) {
			Cell last = pattern.get(pattern.size() - 1);
			int rowStep = row - last.row;
			int columnStep = column - last.column;
			if (rowStep % 2 == 0 && columnStep % 2 == 0) {
				int midRow = last.row + rowStep / 2;
				int midColumn = last.column + columnStep / 2;
				if (!selectedCells[midRow][midColumn]) {
					// The middle cell goes in before the target so the pattern keeps the order the
					// stroke crossed them.
					addCellToPattern(Cell.of(midRow, midColumn));
				}
			}
		}
		Cell cell = Cell.of(row, column);
		addCellToPattern(cell);
		return cell;
	}

	private void resetDotRadii() {
		for (float[] row : dotRadii) {
			java.util.Arrays.fill(row, dotRadius);
		}
	}

	// the joined dot swells, then shrinks back
	private void animateDot(final Cell cell) {
		// Swells from twice the base radius back to it over 192 ms, each frame writing this cell's
		// radius and redrawing.
		ValueAnimator animator = ValueAnimator.ofFloat(dotRadius * 2f, dotRadius);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				dotRadii[cell.row][cell.column] = (float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.addListener(new PatternViewAnimEndListener(this, new Runnable() {
			@Override
			public void run() {
				// The runnable passed to PatternViewAnimEndListener sets the radius to dotRadius
				// exactly and redraws.
				dotRadii[cell.row][cell.column] = dotRadius;
				invalidate();
			}
		}));
		animator.setDuration(192);
		animator.start();
	}
}
