package kz.lanvotia.mobile.pixeldesignsystem;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The design system's text field for XML screens: an edit text with an optional icon at its right
 * end and an error line under it. Setting an error shows the line; setting null hides it.
 */
public class PdsInputLayout extends LinearLayout {

    @NonNull
    public final EditText editText;
    private final ImageView rightIcon;
    private final TextView errorView;
    /** The counter line, "12 / 50" (app.resources3.CounterTextWatcher writes it when showCounter and maxCount are set). */
    public final TextView counterView;
    public int maxCount;
    private boolean showCounter;
    @DrawableRes
    private int iconRight;
    @Nullable
    private Function0<Unit> onRightIconClickListener;

    public PdsInputLayout(@NonNull Context context) {
        this(context, null);
    }

    public PdsInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        FrameLayout row = new FrameLayout(context);
        editText = new EditText(context);
        row.addView(editText, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        rightIcon = new ImageView(context);
        rightIcon.setVisibility(View.GONE);
        rightIcon.setOnClickListener(v -> {
            if (onRightIconClickListener != null) {
                onRightIconClickListener.invoke();
            }
        });
        row.addView(rightIcon, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        errorView = new TextView(context);
        errorView.setVisibility(View.GONE);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        counterView = new TextView(context);
        counterView.setVisibility(View.GONE);
        addView(counterView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @NonNull
    public EditText getEditText() {
        return editText;
    }

    /** The entered text. */
    @NonNull
    public String getText() {
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    public void setText(@Nullable String text) {
        editText.setText(text);
    }

    @Nullable
    public CharSequence getError() {
        return errorView.getVisibility() == View.VISIBLE ? errorView.getText() : null;
    }

    public void setError(@Nullable CharSequence error) {
        errorView.setText(error);
        errorView.setVisibility(TextUtils.isEmpty(error) ? View.GONE : View.VISIBLE);
    }

    public boolean getShowCounter() {
        return showCounter;
    }

    public void setShowCounter(boolean showCounter) {
        this.showCounter = showCounter;
        counterView.setVisibility(showCounter ? View.VISIBLE : View.GONE);
    }

    @DrawableRes
    public int getIconRight() {
        return iconRight;
    }

    public void setIconRight(@DrawableRes int iconRight) {
        this.iconRight = iconRight;
        if (iconRight == 0) {
            rightIcon.setImageDrawable(null);
            rightIcon.setVisibility(View.GONE);
        } else {
            rightIcon.setImageResource(iconRight);
            rightIcon.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    public Function0<Unit> getOnRightIconClickListener() {
        return onRightIconClickListener;
    }

    public void setOnRightIconClickListener(@Nullable Function0<Unit> listener) {
        onRightIconClickListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
        rightIcon.setEnabled(enabled);
    }
}
