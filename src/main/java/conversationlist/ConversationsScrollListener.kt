/*
 * Tracks the list view's scroll phase in its shared state and asks for more conversations when the
 * last entry comes into view. The state changes only through compareAndSet, so each transition
 * happens only from the expected prior phase.
 */
package conversationlist

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_SETTLING
import zendesk.messaging.android.internal.conversationslistscreen.list.ConversationsListView

internal class ConversationsScrollListener(
    val view: ConversationsListView,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int,
    ) {
        // Lets an idle state jump straight to any new phase, for example from idle to settling,
        // which the branches below would not allow on their own because they enter settling only
        // from dragging.
        view.state.compareAndSet(SCROLL_STATE_IDLE, newState)
        when (newState) {
            SCROLL_STATE_IDLE -> {
                // Returning to idle: try settling first, then dragging.
                val resetState = view.state.compareAndSet(SCROLL_STATE_SETTLING, newState)
                if (!resetState) {
                    view.state.compareAndSet(SCROLL_STATE_DRAGGING, newState)
                }
            }
            SCROLL_STATE_DRAGGING -> view.state.compareAndSet(SCROLL_STATE_IDLE, newState)
            SCROLL_STATE_SETTLING -> view.state.compareAndSet(SCROLL_STATE_DRAGGING, newState)
        }
    }

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int,
    ) {
        val totalItemCount = view.listHolder.conversationsHolder.conversations.size

        val layoutManager = view.layoutManager

        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        // Runs on each scroll callback while the last conversation is visible; with 10 entries it
        // fires whenever position 9 is the last one visible. With no entries, 0 - 1 is -1, the
        // same value findLastVisibleItemPosition returns when no position is visible.
        if (lastVisibleItemPosition == totalItemCount - 1) {
            view.listHolder.onLoadMore.invoke()
        }
    }
}
