/*
 * Runnable for a linear list that sets the owner's canLoadMore flag to true unless the whole list
 * already fits on screen. It never sets the flag to false.
 */
package app.ui.list;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LinearBottomCheck implements Runnable {
    public final LoadMoreHelper owner;
    public final RecyclerView.LayoutManager manager;

    @Override
    public final void run() {
        LoadMoreHelper loadMoreHelper = this.owner;
        RecyclerView.LayoutManager layoutManager = this.manager;
        // The stored layout manager must be a LinearLayoutManager, or this cast throws
        // ClassCastException.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        boolean allVisible = true;
        // The list fits only when item 0 is the first fully visible item and the last fully
        // visible position plus one equals the item count. For example, 10 items showing positions
        // 0 to 9 leave canLoadMore unchanged.
        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1 != loadMoreHelper.adapter.getItemCount() || linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
            allVisible = false;
        }
        if (!allVisible) {
            loadMoreHelper.canLoadMore = true;
        }
    }

    public LinearBottomCheck(LoadMoreHelper loadMoreHelper, RecyclerView.LayoutManager layoutManager) {
        this.owner = loadMoreHelper;
        this.manager = layoutManager;
    }
}
