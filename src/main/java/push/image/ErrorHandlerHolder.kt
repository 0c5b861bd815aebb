/*
 * Holds one shared DefaultImageErrorHandler, created when the object is first accessed.
 */
package push.image

internal object ErrorHandlerHolder {
    val instance = DefaultImageErrorHandler()
}
