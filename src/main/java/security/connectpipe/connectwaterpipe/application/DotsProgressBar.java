/*
 * Draws a row of filled circles centered in the view, with the dot at activeIndex in black and the
 * rest in a pale color. A DotsAnimator posted on the view's handler changes activeIndex and
 * stepDirection, then calls invalidate so that onDraw repaints. Every constructor calls start, so
 * the animation begins as soon as the view is built, and it stops when the view is detached from
 * its window.
 */
package security.connectpipe.connectwaterpipe.application;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class DotsProgressBar extends View {
	private Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private float dotRadius;

	private int viewWidth;

	private int viewHeight;

	Handler handler = new Handler();

	int activeIndex = 0;
	private int dotSpacing = 7;
	int dotsCount = 6;

	int stepDirection = 1;

	Runnable animator = new DotsAnimator(this);

	public DotsProgressBar(Context context) {
		super(context);
		init(context);
	}

	public DotsProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DotsProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		dotRadius = 8;

		activePaint.setStyle(Paint.Style.FILL);
		activePaint.setColor(Color.parseColor("#000000"));

		inactivePaint.setStyle(Paint.Style.FILL);
		inactivePaint.setColor(Color.parseColor("#F0E8D0"));

		start();
	}

	public void start() {
		// With stepDirection 1, the first animator step moves this to dot 0; with -1 the animator
		// bounces it to dot 1.
		activeIndex = -1;
		// Removing the callback first keeps a repeated start from leaving two chains posted, which
		// would step the dots twice as fast.
		handler.removeCallbacks(animator);
		handler.post(animator);
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(animator);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Total row width is dotsCount diameters plus dotsCount - 1 gaps, and half the leftover
		// width is the offset. With 6 dots, radius 8 and spacing 7, the row is 96 + 35 = 131, so
		// in a 331-wide view the first dot is drawn at x = 100.
		float cx = (viewWidth - (dotsCount * dotRadius * 2 + ((dotsCount - 1) * dotSpacing))) / 2;
		float cy = viewHeight / 2;
		for (int i = 0; i < dotsCount; i++) {
			if (i == activeIndex) {
				canvas.drawCircle(cx, cy, dotRadius, activePaint);
			} else {
				canvas.drawCircle(cx, cy, dotRadius, inactivePaint);
			}
			cx += dotRadius * 2 + dotSpacing;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		// The height spec is ignored: the height is the dot diameter plus vertical padding, and
		// onDraw puts the dots at half this height.
		viewHeight = (int) dotRadius * 2 + getPaddingBottom() + getPaddingTop();
		setMeasuredDimension(viewWidth, viewHeight);
	}

	/**
	 * The new count is used at the next draw; no redraw is requested here, and activeIndex is
	 * brought back into range only by the animator's next step.
	 */
	public void setDotsCount(int count) {
		dotsCount = count;
	}
}
