/*
 * Declares the save half of a converter, run inside SaverScope; it may return null.
 */
package app.saveable

interface SaveableConverter<Original : Any, Saveable : Any> {
    fun SaverScope.save(value: Original): Saveable?
}
