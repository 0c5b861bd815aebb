/*
 * Elements that hold nested classes, look one up by fully qualified name, and can be reset.
 */
package metadata

import kotlin.reflect.jvm.internal.impl.name.FqName

interface ClassContainer : MetadataElement {
    val nestedClasses: Collection<JavaClass>
    fun findClass(fqName: FqName): JavaClass?
    fun reset()
}
