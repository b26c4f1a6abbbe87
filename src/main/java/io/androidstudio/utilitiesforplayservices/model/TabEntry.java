/*
 * Pairs a tab's icon and label resource IDs, which are read when the tab views are built.
 */
package io.androidstudio.utilitiesforplayservices.model;

public class TabEntry {

    public int iconRes;
    public int labelRes;

    public TabEntry(int iconRes, int labelRes) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
    }
}
