/*
 * Puts one shared click listener on every row view as the RecyclerView attaches it, and turns each
 * click into the row's adapter position for a single OnItemClickListener. addTo keeps the instance
 * in the RecyclerView's item_click_support tag and returns the stored one on later calls. Repeated
 * calls therefore neither add a second attach listener nor drop the current click listener.
 */
package com.belmeria.app.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belmeria.app.R;

/**
 * Reports clicks on the rows of a RecyclerView with their adapter position. One instance per
 * RecyclerView, kept in a view tag.
 */
public class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The position comes from the RecyclerView at click time, so it may be
                // RecyclerView.NO_POSITION (-1) while a row is being removed or rebound.
                mOnItemClickListener.onItemClicked(mRecyclerView, mRecyclerView.getChildAdapterPosition(v), v);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Replaces any click listener the row view had set itself. Detach leaves the
                // listener in place, so a reattached view just gets the same one again.
                view.setOnClickListener(mOnClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(view);
        }
        return support;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }
}
