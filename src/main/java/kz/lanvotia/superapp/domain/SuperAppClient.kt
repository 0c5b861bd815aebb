package kz.lanvotia.superapp.domain

/**
 * Each client carries two identifiers: key and bonusKey match for LANVOTIA but differ for FRESH
 * and AIRBA, so they are not interchangeable.
 */
enum class SuperAppClient(
    val key: String,
    val bonusKey: String,
) {
    LANVOTIA(
        key = "lanvotia",
        bonusKey = "lanvotia",
    ),
    FRESH(
        key = "airba-fresh",
        bonusKey = "fresh",
    ),
    AIRBA(
        key = "airba-marketplace",
        bonusKey = "marketplace",
    )
}
