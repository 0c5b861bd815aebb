package repository

/**
 * Only getPhone may return null. The ids are always non-null strings.
 */
interface ReesRepository {
    fun getUserId(): String

    fun getSessionId(): String

    fun getPhone(): String?

    fun clear()
}
