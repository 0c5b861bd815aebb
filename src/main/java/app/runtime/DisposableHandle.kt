package app.runtime

/** Compose's DisposableEffectResult under the name the launcher and back-handler copies implement. */
typealias DisposableHandle = androidx.compose.runtime.DisposableEffectResult
