/*
 * Stand-in for com.willy.ratingbar.BaseRatingBar of SimpleRatingBar (com.github.ome450901:SimpleRatingBar),
 * which can't be had here: a row of stars whose rating is set, read and reported to a listener.
 * Only the members that the app calls.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class BaseRatingBar extends LinearLayout {

    /** Told when the rating changes; fromUser is true for a change made by a touch. */
    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private final int numStars = 5;
    private float rating;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float value, boolean fromUser) {
        float clamped = Math.max(0f, Math.min(numStars, value));
        if (clamped == rating) {
            return;
        }
        rating = clamped;
        if (listener != null) {
            listener.onRatingChange(this, rating, fromUser);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    /** A tap sets the rating to the star under it (whole stars). */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float star = (float) Math.ceil(event.getX() / getWidth() * numStars);
            setRating(star, true);
        }
        return true;
    }
}
