package com.belmeria.app.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore when the list is scrolled near its end, once for each new item count. A list
 * that shrinks (cleared on refresh) starts over at page 0.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 5;

    private final LinearLayoutManager mLayoutManager;
    private int mLoadedCount = 0;
    private int mPage = 0;

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int itemCount = mLayoutManager.getItemCount();
        if (itemCount < mLoadedCount) {
            mLoadedCount = 0;
            mPage = 0;
        }
        if (itemCount > mLoadedCount
                && mLayoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= itemCount) {
            mLoadedCount = itemCount;
            onLoadMore(++mPage, itemCount);
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}
