/*
 * Shared RecyclerView holder base for the cell and load-more rows.
 */
package conversationlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal abstract class ConversationViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view)
