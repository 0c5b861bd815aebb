package glidecomponents

typealias GlideComponent = com.bumptech.glide.module.LibraryGlideModule
