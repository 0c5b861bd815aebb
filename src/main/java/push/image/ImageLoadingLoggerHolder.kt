/*
 * Holds one shared ImageLoadingLogger, created when the object is first accessed.
 */
package push.image

internal object ImageLoadingLoggerHolder {
    val instance = ImageLoadingLogger()
}
