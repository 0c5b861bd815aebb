package r6

/** Media3's ExoPlayer under this obfuscated name (its release() frees the player). */
typealias ExoPlayerBuilder = androidx.media3.exoplayer.ExoPlayer
