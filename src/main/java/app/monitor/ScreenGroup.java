/*
 * Holds a keyed list of ScreenSize children with a hidden flag. Equality and hash use the key
 * alone.
 */
package app.monitor;

import java.util.ArrayList;
import java.util.List;

public final class ScreenGroup {
    public int key;
    public List<ScreenSize> children;
    public boolean hidden = false;

    /**
     * Leaves key at 0 and children null, which the recorder's group check tolerates.
     */
    public ScreenGroup() {
        this.hidden = false;
    }

    public ScreenGroup(int key) {
        this.key = key;
        this.children = new ArrayList<>();
    }

    /**
     * Leaves key at 0 and children null.
     */
    public ScreenGroup(int first, int second) {}

    @Override
    public final boolean equals(Object o) {
        boolean equal = true;
        if (this == o) return equal;
        if (o == null || ScreenGroup.class != o.getClass()) return false;
        ScreenGroup that = (ScreenGroup) o;
        return this.key == that.key;
    }

    @Override
    public final int hashCode() {
        return key;
    }
}
