/*
 * Draws the theme's list divider beneath each visible RecyclerView child. The drawable is read
 * once at construction, and that one instance is moved to each child's position on every draw
 * pass.
 */
package io.androidstudio.utilitiesforplayservices.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS;
    private Drawable divider;

    static {
        ATTRS = new int[]{android.R.attr.listDivider};
    }

    public DividerItemDecoration(Context context) {
        TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        this.divider = styledAttributes.getDrawable(0);
        // TypedArray is a pooled object, so it must be recycled once the drawable has been read
        // from index 0.
        styledAttributes.recycle();
    }

    // Draws the divider below each child.
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int left = recyclerView.getPaddingLeft();
        // The divider runs from the left padding to the width minus the right padding.
        int right = recyclerView.getWidth() - recyclerView.getPaddingRight();
        // Only attached children are visited, so dividers appear just for on-screen items.
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child whose bottom is 200 px, with an 8 px bottom margin and a 2 px tall
            // divider, gets a divider spanning 208 to 210.
            int top = child.getBottom() + layoutParams.bottomMargin;
            int bottom = this.divider.getIntrinsicHeight() + top;
            this.divider.setBounds(left, top, right, bottom);
            this.divider.draw(canvas);
        }
    }
}
