package ui

import androidx.recyclerview.widget.RecyclerView
import kz.lanvotia.mobile.screens.productDetails.feedback.FeedbackBottomSheetFragment
import kz.lanvotia.mobile.screens.productDetails.feedback.FeedbacksFragment

/** Asks the reviews screen (or sheet) for the next page once the list is scrolled down to its end. */
class PaginationScrollListener(private val loadNextPage: () -> Unit) : RecyclerView.OnScrollListener() {
    constructor(fragment: FeedbacksFragment) : this(fragment::loadNextPage)
    constructor(fragment: FeedbackBottomSheetFragment) : this(fragment::loadNextPage)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) loadNextPage()
    }
}
