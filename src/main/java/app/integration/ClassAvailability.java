/*
 * Records once, at construction, whether the quirk registry holds a SurfaceSortingQuirk entry.
 */
package app.integration;

import quirks.QuirkRegistry;
import quirks.SurfaceSortingQuirk;

public final class ClassAvailability {
    public final boolean available;

    public ClassAvailability() {
        Object quirk = QuirkRegistry.quirks.get(SurfaceSortingQuirk.class);
        available = quirk != null;
    }


}
