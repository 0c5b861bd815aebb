package app.saveable

/**
 * Declared as a fun interface so a lambda can implement it.
 */
fun interface SaverScope {
    /**
     * Check whether the provided [value] can be saved.
     */
    fun canBeSaved(value: Any): Boolean
}
