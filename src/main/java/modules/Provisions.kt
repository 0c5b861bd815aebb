package modules

/**
 * The graph's check on what a provider returns.
 */
object Provisions {
    @JvmStatic
    fun <T> checkNotNull(value: T?): T =
        value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}
