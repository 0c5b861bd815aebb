package metadata

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a_2

/**
 * Member exposing non-null source annotations plus visibility and name.
 */
interface AnnotatedMember : ClassContainer, VisibilityHolder, NamedMember {
    val sourceAnnotations: a_2
}
