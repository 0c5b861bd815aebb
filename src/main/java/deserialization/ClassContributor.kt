/*
 * Declares what can be supplied for a deserialized class: functions with a given name, synthetic
 * functions, constructors and nested class names, each query taking the class descriptor it
 * concerns. NoOpContributor answers every query with an empty list, so it can stand wherever
 * nothing is to be supplied.
 */
package deserialization

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor

interface ClassContributor {
    fun getFunctions(name : Name, classDescriptor: DeserializedClassDescriptor) :Collection< FunctionDescriptor>
    fun getSyntheticFunctions(classDescriptor: DeserializedClassDescriptor) : Collection<FunctionDescriptor>
    fun getConstructors(classDescriptor: DeserializedClassDescriptor) :Collection<Any>
    fun getNestedClassNames(classDescriptor: DeserializedClassDescriptor) :  Collection<Name>

    /**
     * Returns read-only empty lists whatever descriptor or name is passed.
     */
    object  NoOpContributor : ClassContributor {
        override fun getConstructors(classDescriptor: DeserializedClassDescriptor): Collection<Any> {
            return listOf()
        }

        override fun getFunctions(name: Name, classDescriptor: DeserializedClassDescriptor): Collection<FunctionDescriptor> {
            return listOf()
        }
        override fun getSyntheticFunctions(classDescriptor: DeserializedClassDescriptor): Collection<FunctionDescriptor> {
            return listOf()
        }


        override fun getNestedClassNames(classDescriptor: DeserializedClassDescriptor): Collection<Name> {
            return listOf()
        }
    }
}
