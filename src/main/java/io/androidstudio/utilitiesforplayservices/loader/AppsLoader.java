/*
 * Builds the list for the Play companion apps off the main thread: a section header followed by
 * five entries. An installed app gets its own icon and a state; a missing app gets a shared
 * fallback icon and NOT_INSTALLED. A single checker is reused for every package, so each entry
 * reads its icon and status right after that package's loadAppInfo call. Every start triggers a
 * new load, since onStartLoading forces one and no result is kept.
 */
package io.androidstudio.utilitiesforplayservices.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import io.androidstudio.utilitiesforplayservices.R;
import io.androidstudio.utilitiesforplayservices.model.AppItem;
import io.androidstudio.utilitiesforplayservices.model.InstallStates;
import io.androidstudio.utilitiesforplayservices.util.item.AppEntry;

import java.util.ArrayList;
import java.util.List;

public class AppsLoader
        extends AsyncTaskLoader {

    Context context;
    AppEntry playAppChecker;

    /**
     * Maps install and enable state to a display state: installed and enabled gives APP_INFO,
     * installed but disabled gives DISABLED, and anything else gives NOT_INSTALLED. isEnabled is
     * consulted only for installed apps.
     */
    private InstallStates.InstallState statusFor(boolean installed) {
        if (installed) {
            return playAppChecker.isEnabled()
                    ? InstallStates.InstallState.APP_INFO
                    : InstallStates.InstallState.DISABLED;
        } else {
            return InstallStates.InstallState.NOT_INSTALLED;
        }
    }

    // Item types: 0 is a section header, 2 an app entry
    public List<AppItem> getAppItems() {
        List<AppItem> items = new ArrayList<>();
        items.add(new AppItem(
                0,
                context.getString(R.string.component_section_play)
        ));
        // Loaded once and shared by every package that is not installed.
        Drawable fallbackIcon = ContextCompat.getDrawable(context, R.drawable.ic_external);

        String playGames = "com.google.android.play.games";
        // The blocks below repeat this pattern. The icon and statusFor calls sit in the same
        // AppItem construction after loadAppInfo, and they must stay after that package's
        // loadAppInfo because the checker is shared.
        boolean gamesInstalled = playAppChecker.loadAppInfo(playGames);
        items.add(new AppItem(
                2,
                "Google Play Games", playGames,
                gamesInstalled ? playAppChecker.getIcon() : fallbackIcon,
                statusFor(gamesInstalled)
        ));

        String playMusic = "com.google.android.music";
        boolean musicInstalled = playAppChecker.loadAppInfo(playMusic);
        items.add(new AppItem(
                2,
                "Google Play Music", playMusic,
                musicInstalled ? playAppChecker.getIcon() : fallbackIcon,
                statusFor(musicInstalled)
        ));

        String playMovies = "com.google.android.videos";
        boolean moviesInstalled = playAppChecker.loadAppInfo(playMovies);
        items.add(new AppItem(
                2,
                "Google Play Movies & TV", playMovies,
                moviesInstalled ? playAppChecker.getIcon() : fallbackIcon,
                statusFor(moviesInstalled)
        ));

        String playBooks = "com.google.android.apps.books";
        boolean booksInstalled = playAppChecker.loadAppInfo(playBooks);
        items.add(new AppItem(
                2,
                "Google Play Books", playBooks,
                booksInstalled ? playAppChecker.getIcon() : fallbackIcon,
                statusFor(booksInstalled)
        ));

        String playNewsstand = "com.google.android.apps.magazines";
        boolean newsstandInstalled = playAppChecker.loadAppInfo(playNewsstand);
        items.add(new AppItem(
                2,
                "Google Play Newsstand", playNewsstand,
                newsstandInstalled ? playAppChecker.getIcon() : fallbackIcon,
                statusFor(newsstandInstalled)
        ));

        return items;
    }

    /**
     * Creates the one checker that every lookup in getAppItems reuses.
     */
    public AppsLoader(Context context) {
        super(context);
        this.context = context;
        this.playAppChecker = new AppEntry(context);
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public Object loadInBackground() {
        return getAppItems();
    }
}
