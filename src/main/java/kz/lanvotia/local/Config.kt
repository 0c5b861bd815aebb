package kz.lanvotia.local

import config.BuildConfigFlags

/** The build's type, as the gift adapters read it. */
object Config {
    /** A release build: the store's production build (BuildConfigFlags.isProd). */
    val isRelease: Boolean
        get() = BuildConfigFlags.isProd
}
