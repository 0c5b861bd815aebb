package kz.lanvotia.mobile.pixeldesignsystem;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The design system's tertiary (text-only) button: a PdsButton without a filled background. */
public class PdsTertiaryButton extends PdsButton {

    public PdsTertiaryButton(@NonNull Context context) {
        this(context, null);
    }

    public PdsTertiaryButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackground(null);
    }
}
