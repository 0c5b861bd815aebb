/*
 * Compares two entries by a rank taken from the class held in each entry's e().j field. The
 * comparison depends only on those two entries; the owner reference is just kept alongside.
 */
package app.integration;

import android.media.MediaCodec;

import androidx.camera.core.impl.k1_2;
import androidx.camera.core.o_2;

import java.util.Comparator;

public final class CodecPriorityComparator implements Comparator<k1_2.e_2> {

    public final ClassAvailability owner;

    public CodecPriorityComparator(ClassAvailability owner) {
        this.owner = owner;
    }

    // MediaCodec outputs sort last, o_2 outputs first, everything else in between
    @Override
    public final int compare(k1_2.e_2 first, k1_2.e_2 second) {
        // Classes are matched by identity (==), so a subclass of MediaCodec or o_2 falls into the
        // middle rank 1.
        Class containerClass = first.e().j;
        int firstPriority;
        if (containerClass == MediaCodec.class) {
            firstPriority = 2;
        } else {
            if (containerClass == o_2.class) {
                firstPriority = 0;
            } else {
                firstPriority = 1;
            }
        }

        containerClass = second.e().j;
        int secondPriority;
        if (containerClass == MediaCodec.class) {
            secondPriority = 2;
        } else {
            if (containerClass == o_2.class) {
                secondPriority = 0;
            } else {
                secondPriority = 1;
            }
        }

        // Ranks lie in 0..2, so the subtraction cannot overflow. For example, MediaCodec against
        // o_2 gives 2 - 0 = 2, placing the first entry after the second. Equal ranks give 0, which
        // leaves their relative order to the sort.
        return firstPriority - secondPriority;
    }
}
