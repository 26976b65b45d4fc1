/*
 * Makes RecyclerView item decorations that add spacing between rows.
 */
package com.belmeria.app.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item decorations for RecyclerViews.
 */
public class DecoratorFactory {

    /**
     * Leaves space pixels below each row.
     */
    public static RecyclerView.ItemDecoration newVerticalSpaceDecorator(final int space) {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the bottom edge is set, so the last row also gets the gap and the first row
                // gets none above it.
                outRect.bottom = space;
            }
        };
    }
}
