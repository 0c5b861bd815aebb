/*
 * Exposes the frame that called this one, or null when there is none.
 */
package coroutines

internal interface CallerFrame {
    public val callerFrame: CallerFrame?
}
