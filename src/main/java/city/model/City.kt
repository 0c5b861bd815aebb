package city.model

/**
 * A city the store delivers to, as the app shows and selects it. latitude and longitude are null
 * when the server gives no position.
 */
data class City(
    val id: String,
    val name: String?,
    val code: String?,
    val magentoId: String,
    val slug: String,
    val latitude: Double?,
    val longitude: Double?,
    /** The stock locations the recommendation service filters by; the city itself unless given. */
    val locations: String = id,
)
