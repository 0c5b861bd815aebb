package ui

import androidx.recyclerview.widget.RecyclerView
import kz.lanvotia.mobile.screens.productDetails.feedback.FeedbacksFragment

/** Asks the reviews screen for the next page once the list is scrolled down to its end. */
class PaginationScrollListener(private val fragment: FeedbacksFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) fragment.loadNextPage()
    }
}
