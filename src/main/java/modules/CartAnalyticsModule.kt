package modules

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * A module of the app's graph; its requireNonNull is the graph's check on what a provider returns.
 */
class CartAnalyticsModule : snackbar.SnackbarNavigation {
    /** The support chat's unread count as its badge shows it: nothing for none, "5+" above five. */
    fun format(unreadCount: Int): String = when {
        unreadCount <= 0 -> ""
        unreadCount > 5 -> "5+"
        else -> unreadCount.toString()
    }

    /**
     * Whether the support chat is set up, for the pages that read its unread count only then: the app sets
     * Zendesk up at its start (RootActivity), before any page asks.
     */
    fun initializedFlow(): Flow<Boolean> = flowOf(true)

    companion object {
        @JvmStatic
        fun <T> requireNonNull(value: T?): T =
            value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}
