package names

// kotlin-reflect's name classes under the renamed package that the code imports.
typealias Name = kotlin.reflect.jvm.internal.impl.name.Name
typealias FqName = kotlin.reflect.jvm.internal.impl.name.FqName
typealias ClassId = kotlin.reflect.jvm.internal.impl.name.ClassId
