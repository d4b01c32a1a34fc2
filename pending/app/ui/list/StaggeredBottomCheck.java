/*
 * Runnable for a staggered grid that sets the owner's canLoadMore flag to true when the last
 * adapter item is not fully visible.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class StaggeredBottomCheck implements Runnable {
    public final RecyclerView.LayoutManager manager;
    public final LoadMoreHelper owner;

    @Override
    public final void run() {
        RecyclerView.LayoutManager layoutManager = this.manager;
        LoadMoreHelper loadMoreHelper = this.owner;
        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
        int spanCount = staggeredGridLayoutManager.getSpanCount();
        // The array is sized to the span count so that each span writes its own last fully visible
        // position.
        int[] positions = new int[spanCount];
        staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(positions);
        // Starting at -1 keeps the result at -1 when no span reports a higher position.
        int lastPosition = -1;
        for (int index = 0; index < spanCount; index++) {
            if (positions[index] > lastPosition) {
                lastPosition = positions[index];
            }
        }
        // For example, spans reporting 7 and 9 with 10 items give 9 + 1 == 10, so the flag is left
        // as it is. With 20 items the flag is set to true.
        if (lastPosition + 1 != loadMoreHelper.adapter.getItemCount()) {
            loadMoreHelper.canLoadMore = true;
        }
    }

    public StaggeredBottomCheck(RecyclerView.LayoutManager layoutManager, LoadMoreHelper loadMoreHelper) {
        this.manager = layoutManager;
        this.owner = loadMoreHelper;
    }
}
