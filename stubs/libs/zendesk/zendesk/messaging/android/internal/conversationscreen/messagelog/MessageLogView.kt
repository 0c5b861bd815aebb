// Stands in for the support chat SDK's message log (zendesk.messaging:messaging-android, refused
// here): a list (a) of the app's message containers, each row its message's text, drawn
// from a MessageLogState; a new message is announced for accessibility (DeferredUiUpdate).
package zendesk.messaging.android.internal.conversationscreen.messagelog

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import messaging.DeferredUiUpdate
import messaging.MessageLogState
import messaging.containers.Container

class MessageLogView(context: Context) : FrameLayout(context) {
    val a = RecyclerView(context).also { it.layoutManager = LinearLayoutManager(context); addView(it) }

    private val adapter = object : ListAdapter<Container, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Container>() {
        override fun areItemsTheSame(oldItem: Container, newItem: Container) = oldItem.containerId == newItem.containerId
        override fun areContentsTheSame(oldItem: Container, newItem: Container) = oldItem == newItem
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = (getItem(position) as? Container.MessageContainer)?.message?.text
        }
    }.also { a.adapter = it }

    fun render(state: MessageLogState) {
        val entries = state.messageLogEntryList
        adapter.submitList(entries) {
            if (state.shouldScrollToBottom && entries.isNotEmpty()) a.scrollToPosition(entries.size - 1)
            (entries.lastOrNull() as? Container.MessageContainer)?.takeIf { state.shouldAnnounceMessage }
                ?.let { post(DeferredUiUpdate(0, this, it)) }
        }
    }
}
