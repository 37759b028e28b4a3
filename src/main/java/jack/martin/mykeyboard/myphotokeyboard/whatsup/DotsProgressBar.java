/*
 * Draws a horizontal, centred row of filled dots, with the dot at activeIndex in a darker paint.
 * Every constructor sets the same defaults before init, which styles the paints and posts the
 * ticker on the view's Handler. Attaching to a window reposts the ticker and detaching removes it.
 * onMeasure fixes the height to one dot diameter plus vertical padding.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class DotsProgressBar extends View {

	private Paint activePaint;
	private Paint inactivePaint;
	Handler handler;

	private float dotRadius;
	int activeIndex;

	private int viewHeight;
	private int viewWidth;
	private int dotSpacing;
	int dotCount;
	int dotStep;
	Runnable ticker;

	public DotsProgressBar(Context context) {
		super(context);
		activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		handler = new Handler();
		activeIndex = 0;
		dotSpacing = 4;
		dotCount = 5;
		dotStep = 1;
		// The handler and ticker must exist before init runs, because init calls startAnimation,
		// which uses both.
		ticker = new DotsAnimationTask(this);
		
		init(context);
	}

	public DotsProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		handler = new Handler();
		activeIndex = 0;
		dotSpacing = 4;
		dotCount = 5;
		dotStep = 1;
		ticker = new DotsAnimationTask(this);
		init(context);
	}

	public DotsProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		handler = new Handler();
		activeIndex = 0;
		dotSpacing = 4;
		dotCount = 5;
		dotStep = 1;
		ticker = new DotsAnimationTask(this);
		init(context);
	}

	private void init(Context context) {
		this.dotRadius = 10.0F;
		this.activePaint.setStyle(Paint.Style.FILL);
		this.activePaint.setColor(0xFF000000);
		this.inactivePaint.setStyle(Paint.Style.FILL);
		// Same black at 0x99 alpha, about 60 percent opacity, so inactive dots look paler than the
		// active one.
		this.inactivePaint.setColor(0x99000000);
		startAnimation();

	}

	public void startAnimation() {
		// -1 matches no index in onDraw's loop, so every dot is drawn inactive until activeIndex
		// changes; removing callbacks first stops a second copy of the ticker being queued.
		activeIndex = -1;
		handler.removeCallbacks(ticker);
		handler.post(ticker);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float centerX;
		float centerY;

		// The row spans dotCount diameters plus dotCount-1 gaps: 5 dots of radius 10 with spacing
		// 4 give 116, so a 316-pixel-wide view starts at 100 and its first dot is centred at 110.
		centerX = (this.viewWidth - this.dotCount * this.dotRadius * 2.0F - (this.dotCount - 1)
				* this.dotSpacing) / 2.0F + this.dotRadius;
		// Integer division of the height: with radius 10 and no padding, 20 / 2 puts the centre at
		// 10.
		centerY = this.viewHeight / 2;

		for (int i = 0; i < this.dotCount; i++) {
			if (i == this.activeIndex)
				canvas.drawCircle(centerX, centerY, this.dotRadius,
						this.activePaint);
			else {
				canvas.drawCircle(centerX, centerY, this.dotRadius,
						this.inactivePaint);
			}
			centerX += dotRadius * 2.0F + dotSpacing;
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		this.viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		// The cast applies to dotRadius before doubling, so 10.0F becomes 10 and gives 20 plus
		// padding; the width is the spec size whatever its mode.
		this.viewHeight = (int) this.dotRadius * 2 + getPaddingBottom()
				+ getPaddingTop();

		setMeasuredDimension(this.viewWidth, this.viewHeight);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startAnimation();
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(ticker);
		super.onDetachedFromWindow();
	}

	public void setDotsCount(int totalDots) {
		// Nothing here requests a layout or redraw, so the new count shows on the next onDraw.
		this.dotCount = totalDots;
	}

}
