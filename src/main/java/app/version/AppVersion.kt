/*
 * Carries a version code and a nullable channel. versionName is always 1.0.0, whatever is passed
 * in.
 */
package app.version

@Suppress("ConstructorParameterNaming")
class AppVersion(
    val versionCode: Int,
    val channel: String?
) {
    val versionName = "1.0.0"
}
