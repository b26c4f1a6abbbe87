package io.androidstudio.utilitiesforplayservices.model;

import android.graphics.drawable.Drawable;

/**
 * This data class implements all item types that may be shown in the mixed adapter.
 *
 * When type is the section type (0), {@link #title} is the label that should be shown.
 * When type is the buttons type (4),
 *      {@link #icon} is the icon that should be shown.
 *      {@link #title} is the title that should be shown next to the icon.
 *      {@link #summary} is the value handed to the click listener when a button is tapped.
 *      {@link #visible} controls the visibility of the second button. When false, the
 *                      button is made invisible (setVisibility(View.INVISIBLE)).
 * When type is the text type (1),
 *      {@link #title} is the title that should be shown.
 *      {@link #summary} is the summary that should be shown.
 * When type is the label type (5), {@link #title} is the label that should be shown.
 *
 */

public class ListItem {
    public int type; // View type used by the mixed adapter

    public int id;

    // Section
    public String title;

    public Drawable icon;
    public String summary;
    /**
     * Only the six-argument constructor sets this. Every other constructor leaves it false, so a
     * type 4 item built with them hides its second button.
     */
    public boolean visible;

    /**
     * Leaves icon and summary null. A TextView shows a null summary as empty text.
     */
    public ListItem(int type, int id, String title) {
        this.type = type;
        this.id = id;
        this.title = title;
    }

    public ListItem(int type, int id, String title, String summary) {
        this.type = type;
        this.id = id;
        this.title = title;
        this.summary = summary;
    }

    public ListItem(int type, int id, String title, Drawable icon, String summary, boolean visible) {
        this.type = type;
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.summary = summary;
        this.visible = visible;
    }

    /**
     * Leaves id at 0 and summary null.
     */
    public ListItem(int type, String title) {
        this.type = type;
        this.title = title;
    }
}
