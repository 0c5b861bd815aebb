package modules

/**
 * A module of the app's graph; its requireProvided is the graph's check on what a provider
 * returns.
 */
class AddressMapperUtils {
    companion object {
        @JvmStatic
        fun <T> requireProvided(value: T?): T =
            value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

        /** The same check on a service that app/di2's AppServiceModule hands out. */
        @JvmStatic
        fun <T> register(value: T?) {
            requireProvided(value)
        }
    }
}
