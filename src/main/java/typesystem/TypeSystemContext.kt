/*
 * Declares the queries and conversions that type-checking code runs over marker interfaces:
 * nullability, flexible bounds, captured, stub, intersection and integer-literal types, arguments,
 * parameters and constructors. It extends TypeEqualityChecker, so an implementation also supplies
 * equalTypes. Every member except intersectTypes is an extension function, so callers use them
 * inside a scope where an implementation is the receiver, e.g. with(context) {
 * type.isMarkedNullable() }. Many results are the concrete reflection types SimpleType,
 * KotlinType, FlexibleType and TypeConstructor, which ties implementations to that type model.
 */
package typesystem

import java.util.ArrayList
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.checker.c_2
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance
import kotlin.reflect.jvm.internal.impl.types.DefinitelyNotNullType
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

interface TypeSystemContext : TypeEqualityChecker {
    fun KotlinTypeMarker.original(): KotlinTypeMarker

    /**
     * Nullable, unlike toSimpleType on intersection markers, so callers must check the result
     * before treating the type as simple.
     */
    fun TypeBaseMarker.asSimpleType(): SimpleType?

    fun TypeMarker.isClassConstructor(): Boolean

    fun TypeMarker.isDenotable(): Boolean

    fun TypeMarker.isIntersection(): Boolean

    fun TypeBaseMarker.isNullableType(): Boolean

    fun TypeMarker.getParameter(index: Int): TypeParameterMarker

    fun KotlinTypeMarker.possibleTypes(): Collection<TypeBaseMarker>

    fun CapturedTypeMarker.capturedTypeConstructor(): NewCapturedTypeConstructor

    fun KotlinTypeMarker.isMarkedNullable(): Boolean

    fun TypeBaseMarker.asFlexibleType(): FlexibleType?

    fun TypeArgumentMarker.isStarProjection(): Boolean

    fun KotlinTypeMarker.isStubType(): Boolean

    fun KotlinTypeMarker.isPrimitiveType(): Boolean

    fun KotlinTypeMarker.toCheckerType(): c_2

    fun KotlinTypeMarker.simpleTypeConstructor(): TypeConstructor

    fun TypeMarker.isEqualConstructor(other: TypeMarker): Boolean

    fun TypeBaseMarker.isError(): Boolean

    fun IntersectionTypeMarker.toSimpleType(): SimpleType

    /**
     * Callers pass an index from 0 until argumentCount() of the same list; argumentOrNull gives a
     * nullable result instead.
     */
    fun TypeArgumentListMarker.argumentAt(index: Int): TypeArgumentMarker

    fun TypeBaseMarker.getArgument(index: Int): TypeArgumentMarker

    fun TypeBaseMarker.isDynamic(): Boolean

    /**
     * Takes a CaptureStatus and has a nullable result, so callers must handle the case where no
     * captured type comes back.
     */
    fun KotlinTypeMarker.captureFromArguments(status: CaptureStatus): SimpleType?

    fun TypeArgumentListMarker.argumentCount(): Int

    fun KotlinTypeMarker.isSingleClassifierType(): Boolean

    fun TypeMarker.isAnyConstructor(): Boolean

    fun ValueHolder.asIntersectionConstructor(): IntersectionTypeConstructor

    fun TypeBaseMarker.argumentsCount(): Int

    fun TypeBaseMarker.isFlexible(): Boolean

    fun KotlinTypeMarker.isStubTypeForVariable(): Boolean

    /**
     * Returns a non-null SimpleType for any TypeBaseMarker, so an implementation must produce a
     * simple type even for a receiver that is not flexible.
     */
    fun TypeBaseMarker.upperBoundIfFlexible(): SimpleType

    /**
     * Returns nothing, so any outcome of the check can show only through side effects or
     * exceptions in the implementation.
     */
    fun KotlinTypeMarker.verifyConstructor(marker: TypeMarker)

    fun CapturedTypeMarker.isProjectionNotNull(): Boolean

    fun KotlinTypeMarker.asArgumentList(): TypeArgumentListMarker

    fun TypeBaseMarker.typeConstructor(): TypeConstructor

    fun TypeMarker.isNothingConstructor(): Boolean

    fun KotlinTypeMarker.asCapturedType(): CapturedTypeMarker?

    fun CapturedTypeMarker.isOldCapturedType(): Boolean

    /**
     * Returns a SimpleType, while makeNullable returns a TypeBaseMarker, so only this one feeds
     * calls that need a SimpleType.
     */
    fun KotlinTypeMarker.withNullability(nullable: Boolean): SimpleType

    fun StubTypeMarker.typeParameterDescriptor(): TypeParameterDescriptor?

    fun FlexibleTypeMarker.lowerBound(): SimpleType

    fun CapturedTypeMarker.captureStatus(): CaptureStatus

    fun KotlinTypeMarker.asDefinitelyNotNullType(): DefinitelyNotNullType?

    fun CapturedTypeMarker.lowerType(): KotlinType?

    fun TypeBaseMarker.asKotlinType(): KotlinType

    fun TypeMarker.isIntegerLiteralConstructor(): Boolean

    fun TypeArgumentMarker.argumentType(): KotlinType

    fun TypeArgumentMarker.variance(): TypeVariance

    /**
     * The only member that is not an extension; its list is typed ArrayList<*>, so element types
     * are not checked at compile time.
     */
    fun intersectTypes(types: ArrayList<*>): KotlinType

    fun TypeBaseMarker.isUninferredParameter(): Boolean

    fun TypeParameterMarker.parameterVariance(): TypeVariance

    fun TypeBaseMarker.unwrap(): UnwrappedType

    fun KotlinTypeMarker.isClassType(): Boolean

    fun TypeParameterMarker.dependsOn(marker: TypeMarker?): Boolean

    fun KotlinTypeMarker.isIntegerLiteralType(): Boolean

    fun KotlinTypeMarker.argumentOrNull(index: Int): TypeArgumentMarker?

    fun TypeBaseMarker.makeNullable(): TypeBaseMarker

    fun FlexibleTypeMarker.upperBound(): SimpleType

    fun TypeMarker.isLocalType(): Boolean

    fun TypeBaseMarker.lowerBoundIfFlexible(): SimpleType

    fun TypeMarker.supertypes(): Collection<TypeBaseMarker>

    fun TypeMarker.parametersCount(): Int
}
