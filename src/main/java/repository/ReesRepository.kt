package repository

/**
 * Only getPhone may return null. The ids are always non-null strings.
 */
interface ReesRepository {
    fun getUserId(): String

    fun getSessionId(): String

    fun getPhone(): String?

    fun clear()

    /** Makes sure the recommendation SDK has its device id, session and segment before they are read. */
    fun prepare()

    /** The device id the recommendation SDK gave this device; null while it has none. */
    val did: String?

    /** The recommendation SDK's current session id. */
    val seance: String

    /** The A/B segment the recommendation SDK put this device in. */
    val segment: String
}
