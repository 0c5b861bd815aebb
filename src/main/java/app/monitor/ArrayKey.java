/*
 * Acts as a value key: two instances are equal when their values arrays hold the same elements and
 * their weight, kind and size match, so separately built keys with the same data find the same
 * entry in hash-based maps.
 */
package app.monitor;

import java.util.Arrays;

public final class ArrayKey {
    public int[] values;
    public float weight;
    public int kind;
    public int size;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || ArrayKey.class != obj.getClass())
            return false;
        ArrayKey entryKey = (ArrayKey) obj;

        // Float.compare treats NaN as equal to NaN, so a key with a NaN weight still equals
        // itself.
        if (Float.compare(entryKey.weight, weight) != 0)
            return false;
        if (this.kind != entryKey.kind)
            return false;
        if (size != entryKey.size) return false;

        return Arrays.equals(values, entryKey.values);
    }

    @Override
    public final int hashCode() {
        int result = Arrays.hashCode(values);

        result = 31 * result + (weight != 0.0f ? Float.floatToIntBits(weight) : 0);
        result = 31 * result + kind;
        result = 31 * result + size;
        return result;
    }

}
