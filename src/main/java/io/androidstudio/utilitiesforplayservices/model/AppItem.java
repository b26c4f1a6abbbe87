/*
 * Holds one row for the app list adapter. The type picks the view: a section row needs only a
 * title, while a button row also carries a summary, an icon and an install state.
 */
package io.androidstudio.utilitiesforplayservices.model;

import android.graphics.drawable.Drawable;

public class AppItem {

    public int type;

    // Section
    public String title;

    // Item
    public String summary;
    public Drawable icon;
    public InstallStates.InstallState state;

    public AppItem(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public AppItem(int type, String title, String summary, Drawable icon, InstallStates.InstallState state) {
        this.type = type;
        this.title = title;
        this.summary = summary;
        this.icon = icon;
        this.state = state;
    }
}
