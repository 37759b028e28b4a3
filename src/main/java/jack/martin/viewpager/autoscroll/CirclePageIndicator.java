/*
 * Draws a row of circles centred in its width, one per adapter page, with the current page's
 * circle filled. onPageSelected and setCurrentItem both move the mark and redraw. setViewPager
 * takes over the pager's single page-change listener.
 */
package jack.martin.viewpager.autoscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One circle per page of the pager, the current page's filled. It listens to the pager's page
 * changes until another listener replaces it; setCurrentItem marks a page directly.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagePaint.setColor(0xFFBDBDBD);
        currentPaint.setColor(0xFF1565C0);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        viewPager.setOnPageChangeListener(this);
        setCurrentItem(pager.getCurrentItem());
    }

    public void setCurrentItem(int item) {
        currentPage = item;
        invalidate();
    }

    public int getCurrentItem() {
        return currentPage;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float radius = 6 * getResources().getDisplayMetrics().density;
        // The height is four radii, so each circle, 6dp in radius, has one radius of margin above
        // and below.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (4 * radius));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no pager or no adapter, the count is 0 and nothing is drawn.
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        float radius = 6 * getResources().getDisplayMetrics().density;
        // The row is count circles of 2r plus count-1 gaps of r, that is (3count-1)r, and the
        // first centre is half the leftover plus r. For example, 3 pages with r 6 and width 100
        // give centres at 32, 50 and 68.
        float x = (getWidth() - (count * 3 - 1) * radius) / 2 + radius;
        for (int i = 0; i < count; i++, x += 3 * radius)
            canvas.drawCircle(x, getHeight() / 2f, radius, i == currentPage ? currentPaint : pagePaint);
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
