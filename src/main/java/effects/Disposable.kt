package effects

// Compose's DisposableEffectResult (its dispose()) under the renamed name the code imports.
typealias Disposable = androidx.compose.runtime.DisposableEffectResult
