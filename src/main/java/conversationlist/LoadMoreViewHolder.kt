/*
 * Holds the load-more row view together with the callback that receives the LoadMore entry.
 */
package conversationlist

import zendesk.core.ui.android.internal.model.ConversationEntry
import zendesk.ui.android.common.loadmore.LoadMoreView

internal class LoadMoreViewHolder(
    val loadMoreView: LoadMoreView,
    val onLoadMore: (ConversationEntry.LoadMore) -> Unit,
) : ConversationViewHolder(loadMoreView)
