// Stands in for the support chat SDK's load-more row (zendesk.messaging:messaging-android, refused
// here): a plain view.
package zendesk.ui.android.common.loadmore

import android.content.Context
import android.widget.FrameLayout

class LoadMoreView(context: Context) : FrameLayout(context)
