/*
 * Posted to the UI thread by FetchThemesTask to give the fetched theme list to its fragment's
 * setThemes.
 */
package jack.martin.online;

import java.util.ArrayList;

class UpdateThemesTask implements Runnable {
    final FetchThemesTask task;
    private final ArrayList themes;

    UpdateThemesTask(FetchThemesTask task, ArrayList themes) {
        this.task = task;
        this.themes = themes;
    }

    @Override
    public void run() {
        this.task.fragment.setThemes(this.themes);
    }
}
