/*
 * Supplies the neighbour lookup for a DFS over value parameter descriptors. For each node it
 * returns the originals of the parameters that node overrides, so a walk follows the chain of
 * overridden parameters. The class keeps no state, so the single shared INSTANCE can serve every
 * traversal.
 */
package app.descriptors;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;

import kotlin.reflect.jvm.internal.impl.utils.DFS;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

public final class OriginalDescriptorsFunction implements DFS.Neighbors {
    public static final OriginalDescriptorsFunction INSTANCE = new OriginalDescriptorsFunction();

    @Override
    public final Iterable getNeighbors(Object
                                               node) {
        ValueParameterDescriptor descriptor = (ValueParameterDescriptor) node;
        Iterable iterable = (Iterable) descriptor.getOverriddenDescriptors();
        // The list is presized from the overridden collection's size, or to 10 when the iterable
        // is not a Collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();

        // Maps every overridden declaration to its original
        while (iterator.hasNext()) {
            ValueParameterDescriptor declaration = (ValueParameterDescriptor) iterator.next();
            arrayList.add(declaration.getOriginal());
        }
        return arrayList;
    }
}
