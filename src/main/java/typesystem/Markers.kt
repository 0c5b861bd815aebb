package typesystem

// kotlin-reflect's type-system markers that this copy of its type-system context names: under their
// own names, and TypeMarker / TypeBaseMarker for the type-constructor and type markers.
typealias TypeMarker = kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker
typealias TypeBaseMarker = kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
typealias TypeArgumentMarker = kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker
typealias TypeArgumentListMarker = kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentListMarker
typealias TypeParameterMarker = kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker
typealias FlexibleTypeMarker = kotlin.reflect.jvm.internal.impl.types.model.FlexibleTypeMarker
