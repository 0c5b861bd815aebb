/*
 * Exposes the SDK version name as a fixed string on each instance.
 */
package app.version2

class SdkVersion {
    val versionName = "4.0.38"
}
