package app.configuration

/** ContextCompat (colors, drawables, starting activities) under the name its users import. */
typealias ContextCompatHelper = androidx.core.content.ContextCompat
