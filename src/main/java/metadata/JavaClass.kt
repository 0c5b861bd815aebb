/*
 * A metadata element with an optional class id, a reflective structure and an untyped supertype
 * list. It also declares hooks to clear its cache and to load.
 */
package metadata

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotationOwner

interface JavaClass : MetadataElement {
    val classId: ClassId?
    val structure: ReflectJavaAnnotationOwner?
    val supertypes: ArrayList<*>
    fun clearCache()
    fun load()
}
