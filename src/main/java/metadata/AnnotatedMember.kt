/*
 * Combines container, visibility and naming contracts with a reflective owner of source
 * annotations.
 */
package metadata

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotationOwner

interface AnnotatedMember : ClassContainer, VisibilityHolder, NamedMember {
    val sourceAnnotations: ReflectJavaAnnotationOwner
}
