// Stands in for the support chat SDK's conversation list view (zendesk.messaging:messaging-android,
// refused here): a list whose scroll state the first commit's ConversationsScrollListener tracks and
// whose last row asks for more conversations.
package zendesk.messaging.android.internal.conversationslistscreen.list

import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import conversationlist.ConversationsListState
import conversationlist.ConversationsScrollListener
import java.util.concurrent.atomic.AtomicInteger

internal class ConversationsListView(context: Context) : FrameLayout(context) {
    class ListHolder(val conversationsHolder: ConversationsListState = ConversationsListState(), val onLoadMore: () -> Unit = {})

    val state = AtomicInteger(RecyclerView.SCROLL_STATE_IDLE)
    val layoutManager = LinearLayoutManager(context)
    var listHolder = ListHolder()

    init {
        addView(RecyclerView(context).also {
            it.layoutManager = layoutManager
            it.addOnScrollListener(ConversationsScrollListener(this))
        })
    }
}
