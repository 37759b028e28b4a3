/*
 * Each turn reposts itself on a Handler, so the cycle keeps running until the view leaves its
 * window.
 */
package jack.martin.viewpager.autoscroll;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that, once started, turns one page every INTERVAL ms: forwards (direction 1) or
 * backwards (direction 0), wrapping round past either end.
 */
public class AutoScrollViewPager extends ViewPager {
    public static final int INTERVAL = 3000;
    private final Handler handler = new Handler();
    private int direction = 1;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // A missing or empty adapter skips the turn but keeps the timer going.
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 0)
                setCurrentItem((getCurrentItem() + (direction == 1 ? 1 : count - 1)) % count, true);
            handler.postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        // Removing first keeps repeated starts from stacking several timers.
        handler.removeCallbacks(turnPage);
        handler.postDelayed(turnPage, INTERVAL);
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
