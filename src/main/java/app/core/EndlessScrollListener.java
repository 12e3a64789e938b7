/*
 * Scroll listener that asks subclasses for the next page when the last visible item comes within a
 * threshold of the end of the list. It compares the adapter's item count with the count seen
 * before to decide whether a requested page has arrived. The loading flag blocks repeated requests
 * until the count grows. If the list shrinks, the page counter goes back to the starting index.
 */
package app.core;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Number of items from the end at which the next page is requested.
     */
    public int visibleThreshold;
    public int currentPage;
    public int previousItemCount = 0;
    /**
     * Starts true so that the first batch of items to arrive is treated as a finished load and
     * sets previousItemCount.
     */
    public boolean loading = true;
    public int startingPageIndex = 0;
    public RecyclerView.LayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.visibleThreshold = 5;
        this.currentPage = 0;
        this.layoutManager = layoutManager;
    }

    /**
     * The threshold is scaled by the span count so it counts rows rather than single items. For
     * example, 3 spans give 15 items.
     */
    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.visibleThreshold = 5;
        this.currentPage = 0;
        this.layoutManager = layoutManager;
        this.visibleThreshold = 5 * layoutManager.getSpanCount();
    }

    public EndlessScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.visibleThreshold = 5;
        this.currentPage = 0;
        this.layoutManager = layoutManager;
        this.visibleThreshold = 5 * layoutManager.getSpanCount();
    }

    /**
     * Returns the largest position in the array. An empty array gives 0. For example, [3, 7, 5]
     * gives 7.
     */
    public int findMax(int[] lastVisibleItemPositions) {
        int max = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                max = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > max) {
                max = lastVisibleItemPositions[i];
            }
        }
        return max;
    }

    public abstract void onLoadMore(int page, int totalItemCount);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int lastVisibleItemPosition = 0;
        int totalItemCount = this.layoutManager.getItemCount();
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // A staggered grid reports one last position per span, so the furthest one is used.
            lastVisibleItemPosition = findMax(((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null));
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        // The list was cleared or shrunk: start over from the first page
        if (totalItemCount < this.previousItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousItemCount = totalItemCount;
            // With an empty list, the next growth in item count is treated as a loaded page rather
            // than starting a new request.
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // The item count grew since the last request, so the pending page has arrived and requests
        // are allowed again.
        if (this.loading && totalItemCount > this.previousItemCount) {
            this.loading = false;
            this.previousItemCount = totalItemCount;
        }
        // For example, with threshold 5, 20 items and last visible position 16, 16+5 = 21 > 20.
        // The page number goes up, onLoadMore is called, and loading stays true until the count
        // grows past 20.
        if (!this.loading && lastVisibleItemPosition + this.visibleThreshold > totalItemCount) {
            this.currentPage++;
            onLoadMore(this.currentPage, totalItemCount);
            this.loading = true;
        }
    }
}
