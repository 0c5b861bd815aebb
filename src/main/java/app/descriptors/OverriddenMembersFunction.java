/*
 * Supplies the DFS neighbours of a callable member: the descriptors it overrides. When useOriginal
 * is set, they are read from the member's original rather than from the member itself.
 */
package app.descriptors;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.utils.DFS;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public final class OverriddenMembersFunction implements DFS.Neighbors {
    public final boolean useOriginal;

    public OverriddenMembersFunction(boolean useOriginal) {
        this.useOriginal = useOriginal;
    }

    @Override
    public final Iterable getNeighbors(Object node) {
        CallableMemberDescriptor callableMemberDescriptor = (CallableMemberDescriptor) node;
        // The null check stops a null node from failing here; it flows on to the empty result.
        if (this.useOriginal && callableMemberDescriptor != null) {
            callableMemberDescriptor = callableMemberDescriptor.getOriginal();
        }

        Collection collection = null;
        if (callableMemberDescriptor != null) {
            collection = callableMemberDescriptor.getOverriddenDescriptors();
        }

        // A null node or a null overridden collection both become EmptyList, so the DFS always
        // gets something it can iterate.
        return collection == null ? EmptyList.INSTANCE : (Iterable) collection;
    }
}
