package visibilities

// kotlin-reflect's Visibility under the renamed package that the code imports.
typealias Visibility = kotlin.reflect.jvm.internal.impl.descriptors.Visibility
