/*
 * Annotation without members, kept at runtime so reflection can read it.
 */
package app.snackbar

@Retention(AnnotationRetention.RUNTIME)
annotation class Marker
