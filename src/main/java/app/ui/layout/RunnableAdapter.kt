/*
 * Wraps a Kotlin lambda as a Runnable, and run invokes it; @JvmField exposes action as a public
 * field.
 */
package app.ui.layout

class RunnableAdapter(@JvmField val action: () -> Unit) : Runnable {
    override fun run() = action()
}
