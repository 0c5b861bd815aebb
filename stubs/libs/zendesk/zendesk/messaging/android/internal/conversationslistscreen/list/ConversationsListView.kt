// Stands in for the support chat SDK's conversation list view (zendesk.messaging:messaging-android,
// refused here): a list whose scroll state the app's ConversationsScrollListener tracks and
// whose last row asks for more conversations. Its rows are the app's view holders; a tapped
// conversation is handed to the list's holder.
package zendesk.messaging.android.internal.conversationslistscreen.list

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.conversationcell.ConversationCellView
import conversationlist.ConversationCellViewHolder
import conversationlist.ConversationDiffCallback
import conversationlist.ConversationViewHolder
import conversationlist.ConversationsListState
import conversationlist.ConversationsScrollListener
import conversationlist.LoadMoreViewHolder
import java.util.concurrent.atomic.AtomicInteger
import zendesk.core.ui.android.internal.model.ConversationEntry
import zendesk.ui.android.common.loadmore.LoadMoreView

internal class ConversationsListView(context: Context) : FrameLayout(context) {
    class ListHolder(
        val conversationsHolder: ConversationsListState = ConversationsListState(),
        val onLoadMore: () -> Unit = {},
        val onClick: (ConversationEntry.ConversationItem) -> Unit = {},
    )

    val state = AtomicInteger(RecyclerView.SCROLL_STATE_IDLE)
    val layoutManager = LinearLayoutManager(context)
    var listHolder = ListHolder()

    private val adapter = object : ListAdapter<ConversationEntry, ConversationViewHolder>(ConversationDiffCallback) {
        override fun getItemViewType(position: Int) = if (getItem(position) is ConversationEntry.LoadMore) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder =
            if (viewType == 1) LoadMoreViewHolder(LoadMoreView(parent.context)) { listHolder.onLoadMore() }
            else ConversationCellViewHolder(ConversationCellView(parent.context))

        override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
            val item = getItem(position)
            if (holder is ConversationCellViewHolder && item is ConversationEntry.ConversationItem) {
                holder.conversationCellView.render(item)
                holder.itemView.setOnClickListener { listHolder.onClick(item) }
            }
        }
    }

    init {
        addView(RecyclerView(context).also {
            it.layoutManager = layoutManager
            it.adapter = adapter
            it.addOnScrollListener(ConversationsScrollListener(this))
        })
    }

    fun render(holder: ListHolder) {
        listHolder = holder
        adapter.submitList(holder.conversationsHolder.conversations)
    }
}
