package flags

/** Switches of the app's screens. bannerFlag: the shop shows its running banner to guests. */
object AppFlags {
    var bannerFlag: Boolean = true
}
