/*
 * onScrolled compares the item count, the visible children and the first visible position, then
 * calls onLoadMore with a page number that starts at 2 and rises by one per request. While loading
 * is true, no request is made until the count exceeds the one last recorded. reset lets the owner
 * set both values.
 */
package com.evlalor.fur.whatsapp.deutsch.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewUtils {

    /**
     * Asks for the next page once the grid is scrolled to within VISIBLE_THRESHOLD items of its
     * end, and not again until the item count has grown.
     */
    public abstract static class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
        private static final int VISIBLE_THRESHOLD = 5;
        private int previousTotal = 0;
        private boolean loading = true;
        private int current_page = 1;
        private final GridLayoutManager mGridLayoutManager;

        public EndlessRecyclerOnScrollListener(GridLayoutManager gridLayoutManager) {
            this.mGridLayoutManager = gridLayoutManager;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = mGridLayoutManager.getItemCount();
            int firstVisibleItem = mGridLayoutManager.findFirstVisibleItemPosition();

            // A grown count means the last page arrived; a count that never grows leaves loading
            // true, so no further page is asked for.
            if (loading && totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
            // Example: 10 items, 6 visible children and first visible 0 give 10 - 6 = 4 <= 0 + 5,
            // so a short first page asks for more at once.
            if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + VISIBLE_THRESHOLD) {
                current_page++;
                onLoadMore(current_page);
                loading = true;
            }
        }

        public void reset(int previousTotal, boolean loading) {
            this.previousTotal = previousTotal;
            this.loading = loading;
        }

        public abstract void onLoadMore(int current_page);
    }
}
