package functions

// kotlin-reflect's FunctionDescriptor under the renamed package that the code imports.
typealias FunctionDescriptor = kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
