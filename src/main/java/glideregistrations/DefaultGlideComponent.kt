package glideregistrations

import com.bumptech.glide.module.LibraryGlideModule

/** Glide's own registrations: it adds none to those Glide makes by default. */
class DefaultGlideComponent : LibraryGlideModule()
