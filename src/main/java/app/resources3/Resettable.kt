/*
 * Marks objects that can be reset. The default reset does nothing.
 */
package app.resources3

interface Resettable {

    fun reset() {}

}
