package io.androidstudio.utilitiesforplayservices.model;

import android.graphics.drawable.Drawable;

/**
 * Row of ItemListAdapter. Type 0 is a section header. In a type 2 row, subtitle shows as the
 * summary and detail as the button text.
 */
public class ListEntry {

    public int type;
    public int level;

    // Section
    public String title;

    public String subtitle;
    public Drawable icon;
    public String detail;

    public boolean checked;

    public ListEntry(int type, int level, String title) {
        this.type = type;
        this.level = level;
        this.title = title;
    }

    public ListEntry(int type, int level, String title, String subtitle, Drawable icon, String detail, boolean checked) {
        this.type = type;
        this.level = level;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.detail = detail;
        this.checked = checked;
    }
}
