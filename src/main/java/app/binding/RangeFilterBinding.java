/*
 * Holds the views of a range filter under a ConstraintLayout root: a header row held through a
 * nested IconTitleRowBinding, min and max PdsInputLayout fields, and a RangeSeekBar. The
 * constructor stores each reference, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import kz.lanvotia.libraries.rangeseekbar.RangeSeekBar;
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout;

import androidx.viewbinding.ViewBinding;

public final class RangeFilterBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final IconTitleRowBinding header;
    /**
     * minInput and maxInput share a type, so only argument order decides which field holds which
     * input: the third argument becomes minInput and the fourth maxInput.
     */
    @NonNull public final PdsInputLayout minInput;
    @NonNull public final PdsInputLayout maxInput;
    @NonNull public final RangeSeekBar rangeSeekBar;

    public RangeFilterBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull IconTitleRowBinding header,
            @NonNull PdsInputLayout minInput,
            @NonNull PdsInputLayout maxInput,
            @NonNull RangeSeekBar rangeSeekBar) {
        this.rootView = rootView;
        this.header = header;
        this.minInput = minInput;
        this.maxInput = maxInput;
        this.rangeSeekBar = rangeSeekBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
