/*
 * A user-data key that lets callable descriptors carry a Descriptor.
 */
package deprecation

import metadata.Descriptor

@JvmField
val descriptorKey = object : kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor.UserDataKey<Descriptor> {}
