package lists

/** A list Compose can treat as unchanging (the page's promotions block hands ImmutableLists). */
typealias StableList<T> = kotlinx.collections.immutable.ImmutableList<T>
