/*
 * Advances the bar's active dot by dotStep, bounces at both ends, redraws, and reposts bar.ticker
 * on bar.handler.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

// Moves the active dot back and forth, one step every 300 ms
class DotsAnimationTask implements Runnable {
    final DotsProgressBar bar;

    DotsAnimationTask(DotsProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {
        bar.activeIndex = bar.activeIndex + this.bar.dotStep;
        // With dotCount 4, index 3 plus step 1 gives 4, so it becomes 2, stepping down; stepping
        // down from 0 gives -1, so it becomes 1, stepping up.
        if (bar.activeIndex < 0) {
            bar.activeIndex = 1;
            bar.dotStep = 1;
        } else if (bar.activeIndex > bar.dotCount - 1) {
            // A single dot has no second position, so it stays at 0.
            if (bar.dotCount - 2 >= 0) {
                bar.activeIndex = bar.dotCount - 2;
                bar.dotStep = -1;
            } else {
                bar.activeIndex = 0;
                bar.dotStep = 1;
            }
        }

        bar.invalidate();

        bar.handler.postDelayed(this.bar.ticker, 300L);
    }
}
