package gr;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt's FragmentGetContextFix under its shrunk name: a() tells whether the fix is on.
 */
public final class a_2 {
    private a_2() {
    }

    public static boolean a(Context context) {
        return !FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
