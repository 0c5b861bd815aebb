package modules

/**
 * A module of the app's graph; its requireNonNull is the graph's check on what a provider returns.
 */
class CartAnalyticsModule {
    companion object {
        @JvmStatic
        fun <T> requireNonNull(value: T?): T =
            value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}
