package types

// kotlin-reflect's type classes under the renamed package that the code imports.
typealias KotlinType = kotlin.reflect.jvm.internal.impl.types.KotlinType
typealias SimpleType = kotlin.reflect.jvm.internal.impl.types.SimpleType
typealias FlexibleType = kotlin.reflect.jvm.internal.impl.types.FlexibleType
typealias DefinitelyNotNullType = kotlin.reflect.jvm.internal.impl.types.DefinitelyNotNullType
typealias UnwrappedType = kotlin.reflect.jvm.internal.impl.types.UnwrappedType
typealias TypeConstructor = kotlin.reflect.jvm.internal.impl.types.TypeConstructor
typealias IntersectionTypeConstructor = kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor
typealias TypeProjection = kotlin.reflect.jvm.internal.impl.types.TypeProjection
typealias TypeProjectionImpl = kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
