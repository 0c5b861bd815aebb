package app.collections

/** kotlinx.collections.immutable's ImmutableList under the name the UI models import. */
typealias ImmutableList2<E> = kotlinx.collections.immutable.ImmutableList<E>
