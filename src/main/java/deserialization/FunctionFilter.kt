/*
 * Decides for each function whether it stays visible on a deserialized class; AcceptAll keeps
 * every function, and ExcludePlatformDependent drops annotated ones.
 */
package deserialization

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

interface FunctionFilter {
    fun isVisible(classDescriptor: DeserializedClassDescriptor,functionDescriptor: FunctionDescriptor) : Boolean

    object AcceptAll : FunctionFilter {
        override fun isVisible(
            classDescriptor: DeserializedClassDescriptor,
            functionDescriptor: FunctionDescriptor
        ): Boolean {
            return true
        }
    }

    object ExcludePlatformDependent : FunctionFilter {

        override fun isVisible(
            classDescriptor: DeserializedClassDescriptor,
            functionDescriptor: FunctionDescriptor
        ): Boolean {
            // A function is hidden exactly when its annotations include the PlatformDependent
            // name; the class descriptor is not consulted.
            return !functionDescriptor.annotations.hasAnnotation(PlatformDependentAnnotation.PlatformDependent)
        }
    }
}
