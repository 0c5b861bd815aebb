package kz.lanvotia.mobile.pixeldesignsystem;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

/**
 * The design system's button for XML screens. Its state decides whether it takes taps: an enabled
 * button passes a tap on, a disabled one or one that is loading ignores it; while loading it shows
 * no text, and the text comes back when the state changes again.
 */
public class PdsButton extends AppCompatButton {

    /** The states of a button. */
    public enum State { Enabled, Disabled, Loading }

    private State state = State.Enabled;
    private CharSequence textBeforeLoading;

    public PdsButton(@NonNull Context context) {
        super(context);
        readableWhenDisabled();
    }

    public PdsButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readableWhenDisabled();
    }

    public PdsButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readableWhenDisabled();
    }

    /** A disabled button's label (a wait's seconds too) in a grey that reads on the button's fill. */
    private void readableWhenDisabled() {
        setTextColor(new ColorStateList(new int[][] {{-android.R.attr.state_enabled}, {}}, new int[] {0xFF464C53, getCurrentTextColor()}));
    }

    @NonNull
    public State getState() {
        return state;
    }

    public void setState(@NonNull State newState) {
        if (newState == state) {
            return;
        }
        if (state == State.Loading && textBeforeLoading != null) {
            super.setText(textBeforeLoading, BufferType.NORMAL);
            textBeforeLoading = null;
        }
        state = newState;
        if (newState == State.Loading) {
            textBeforeLoading = getText();
            super.setText("", BufferType.NORMAL);
        }
        super.setEnabled(newState == State.Enabled);
    }

    /** Back to the enabled state (after a request that showed the loading state has ended). */
    public void resetState() {
        setState(State.Enabled);
    }

    public boolean isLoading() {
        return state == State.Loading;
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        setState(enabled ? State.Enabled : State.Disabled);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // A text set while loading is the one shown when loading ends.
        if (state == State.Loading) {
            textBeforeLoading = text;
        } else {
            super.setText(text, type);
        }
    }

    @Override
    public boolean performClick() {
        if (state != State.Enabled) {
            return false;
        }
        return super.performClick();
    }
}
