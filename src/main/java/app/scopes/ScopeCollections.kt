/*
 * Small helpers for combining collections: one merges into an insertion-ordered set, the other
 * drops null and empty member scopes.
 */
package app.scopes

import kotlin.reflect.jvm.internal.impl.utils.SmartList
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

/**
 * An empty input returns `existing` unchanged, even if it is null. An existing LinkedHashSet is
 * mutated in place, while any other collection is copied first. Merging list [a, b] with [b, c]
 * gives {a, b, c}.
 */
fun <T> mergeCollections(existing: Collection<T>?, collection: Collection<T>): Collection<T>? {
    if (collection.isEmpty()) return existing

    return when {
        existing == null -> collection
        existing is LinkedHashSet<T> -> existing.apply { addAll(collection) }
        else -> LinkedHashSet(existing).apply { addAll(collection) }
    }
}

/**
 * Skips nulls and the shared MemberScope.Empty.INSTANCE, compared by identity, and keeps the
 * remaining scopes in their original order.
 */
fun nonDefaultScopes(scopes: ArrayList<MemberScope?>): SmartList<MemberScope> {
    val result = SmartList<MemberScope>()
    scopes.forEach { scope ->
        if (scope != null && scope !== MemberScope.Empty.INSTANCE) {
            result.add(scope)
        }
    }
    return result
}
