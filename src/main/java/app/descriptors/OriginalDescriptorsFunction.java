package app.descriptors;

import java.util.ArrayList;
import java.util.Iterator;

import declarations.OverridableDeclaration;

import graph.GraphSearch;

import kotlin.collections.s_2;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

/**
 * Graph neighbours of a declaration: the original of each declaration it overrides, so a search
 * walks up the override chain.
 */
public final class OriginalDescriptorsFunction implements GraphSearch.Neighbors {
    public static final OriginalDescriptorsFunction INSTANCE = new OriginalDescriptorsFunction();

    @Override
    public final Iterable getNeighbors(Object
                                               node) {
        kotlin.reflect.jvm.internal.impl.descriptors.a_2 descriptor = (OverridableDeclaration) node;
        int utilsMarker = DescriptorUtilsKt.a;
        Iterable iterable = (Iterable) descriptor.o();
        // Presized from the source iterable, since exactly one original is added per element.
        ArrayList arrayList = new ArrayList(s_2.n(iterable, 10));
        Iterator iterator = iterable.iterator();

        // Maps every overridden declaration to its original
        while (iterator.hasNext()) {
            OverridableDeclaration declaration = (OverridableDeclaration) iterator.next();
            // The original is stored rather than the declaration itself, so repeated visits end up
            // at one shared node.
            arrayList.add(declaration.getOriginal());
        }
        return arrayList;
    }
}
