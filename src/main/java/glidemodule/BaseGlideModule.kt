package glidemodule

typealias BaseGlideModule = com.bumptech.glide.module.AppGlideModule
