package descriptors

// kotlin-reflect's descriptor classes under the renamed package that the code imports.
typealias ClassDescriptor = kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
typealias ClassifierDescriptor = kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
typealias TypeAliasDescriptor = kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
typealias TypeParameterDescriptor = kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
