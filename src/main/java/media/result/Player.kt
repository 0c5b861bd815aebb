package media.result

/** The media player that PlayerDisposable releases: Media3's Player. */
typealias Player = androidx.media3.common.Player
