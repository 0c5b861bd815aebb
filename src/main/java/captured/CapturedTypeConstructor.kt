package captured

/** kotlin-reflect's captured type constructor under the renamed package the projector imports. */
typealias CapturedTypeConstructor = kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
