package app.saveable

class Saver<Original : Any, Saveable : Any>(
    val restorer: (value: Saveable) -> Original?,
    val saver: SaverScope.(value: Original) -> Saveable?
) : SaveableConverter<Original, Saveable> {
    override fun SaverScope.save(value: Original) =
        saver(value)

    /**
     * You can use this method to convert restored state [value] to the original restored type.
     */
    @Suppress("UNCHECKED_CAST")
    fun restore(value: Any): Original? =
        restorer(value as Saveable)
}
