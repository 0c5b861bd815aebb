package config

/** The build's own flags, fixed when it is built: this build is the store's production build. */
object BuildConfigFlags {
    const val isProd: Boolean = true
}
