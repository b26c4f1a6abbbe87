/*
 * Holds one row for the item list adapter, where type picks the view. A section row needs only a
 * title, while a button row also shows the subtitle, the icon and the detail, which becomes the
 * button text.
 */
package io.androidstudio.utilitiesforplayservices.model;

import android.graphics.drawable.Drawable;

public class ListEntry {

    public int type;
    public int id;

    // Section
    public String title;

    public String subtitle;
    public Drawable icon;
    public String detail;

    public boolean installed;

    /**
     * Section constructor: subtitle, icon and detail stay null and installed stays false.
     */
    public ListEntry(int type, int id, String title) {
        this.type = type;
        this.id = id;
        this.title = title;
    }

    public ListEntry(int type, int id, String title, String subtitle, Drawable icon, String detail, boolean installed) {
        this.type = type;
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.detail = detail;
        this.installed = installed;
    }
}
