/*
 * A single animation keyframe for a LottieComposition: start and end values of type T, a start
 * frame and optional end frame, plus either one interpolator or separate x and y interpolators.
 * b() and a() turn the frame range into progress fractions of the composition's frame span and
 * cache them in m and n, using Float.MIN_VALUE as the not-yet-computed mark. Keyframes built
 * without a composition, such as the single-value form, span progress 0 to 1. c() reports whether
 * no interpolator of any kind is set.
 */
package tc;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class a_2<T> {
    public final Interpolator d;
    public T c;
    /**
     * Null means the keyframe runs to the end of the progress range, making a() return 1.
     */
    public Float h;
    public float j;
    public int l;
    public PointF p;
    public final LottieComposition a;
    public final float g;
    public float i;
    public int k;
    public PointF o;
    public final T b;
    public final Interpolator e;
    public final Interpolator f;
    /**
     * Cache for a(); Float.MIN_VALUE marks it as not computed.
     */
    public float n = Float.MIN_VALUE;
    /**
     * Cache for b(), with the same marker.
     */
    public float m = Float.MIN_VALUE;

    public a_2(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        // i, j, k and l start at the same fixed constants in every constructor, and o and p start
        // null.
        this.i = -3987645.8f;
        this.j = -3987645.8f;
        this.k = 784923401;
        this.l = 784923401;
        this.o = null;
        this.p = null;
        this.a = composition;
        this.b = startValue;
        this.c = endValue;
        this.d = interpolator;
        this.e = null;
        this.f = null;
        this.g = startFrame;
        this.h = endFrame;
    }

    // progress at which this keyframe ends, cached in n
    public final float a() {
        LottieComposition composition = this.a;
        if (composition == null) {
            return 1.0f;
        }
        if (this.n == Float.MIN_VALUE) {
            if (this.h == null) {
                this.n = 1.0f;
            } else {
                float startProgress = b();
                // Adds the keyframe's length as a fraction of the composition span to its start,
                // e.g. a 0 to 60 composition with frames 15 to 45 gives 30/60 + 0.25 = 0.75.
                this.n = ((this.h - this.g) / (composition.getEndFrame() - composition.getStartFrame())) + startProgress;
            }
        }
        return this.n;
    }

    // progress at which this keyframe starts, cached in m
    public final float b() {
        LottieComposition composition = this.a;
        if (composition == null) {
            return 0.0f;
        }
        if (this.m == Float.MIN_VALUE) {
            float compositionStartFrame = composition.getStartFrame();
            // Offset of the start frame from the composition start over the span: start 0, end 60
            // and frame 15 give 0.25.
            this.m = (this.g - compositionStartFrame) / (composition.getEndFrame() - compositionStartFrame);
        }
        return this.m;
    }

    /**
     * True only for keyframes with no interpolator, such as those from the single-value and
     * two-value constructors.
     */
    public final boolean c() {
        return this.d == null && this.e == null && this.f == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{startValue=" + b + ", endValue=" + c + ", startFrame=" + g + ", endFrame=" + h + ", interpolator=" + d + '}';
    }

    /**
     * Split-axis form: separate x and y interpolators, no combined one and no end frame, so a()
     * yields 1.
     */
    public a_2(LottieComposition composition, Object startValue, Object endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        this.i = -3987645.8f;
        this.j = -3987645.8f;
        this.k = 784923401;
        this.l = 784923401;
        this.o = null;
        this.p = null;
        this.a = composition;
        // Values are cast unchecked to T, so a type mismatch surfaces only where they are read as
        // T.
        this.b = (T) startValue;
        this.c = (T) endValue;
        this.d = null;
        this.e = xInterpolator;
        this.f = yInterpolator;
        this.g = startFrame;
        this.h = null;
    }

    /**
     * Full form carrying a combined interpolator as well as x and y interpolators, with PointF
     * values.
     */
    public a_2(LottieComposition composition, PointF startValue, PointF endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.i = -3987645.8f;
        this.j = -3987645.8f;
        this.k = 784923401;
        this.l = 784923401;
        this.o = null;
        this.p = null;
        this.a = composition;
        this.b = (T) startValue;
        this.c = (T) endValue;
        this.d = interpolator;
        this.e = xInterpolator;
        this.f = yInterpolator;
        this.g = startFrame;
        this.h = endFrame;
    }

    /**
     * Constant keyframe: start and end are the same value, there is no composition, and the frames
     * run from Float.MIN_VALUE to Float.MAX_VALUE, so b() returns 0 and a() returns 1.
     */
    public a_2(T value) {
        this.i = -3987645.8f;
        this.j = -3987645.8f;
        this.k = 784923401;
        this.l = 784923401;
        this.o = null;
        this.p = null;
        this.a = null;
        this.b = value;
        this.c = value;
        this.d = null;
        this.e = null;
        this.f = null;
        this.g = Float.MIN_VALUE;
        this.h = Float.valueOf(Float.MAX_VALUE);
    }

    /**
     * Pairs two oc.d_2 values without composition or interpolators, using the same frame bounds as
     * the constant form.
     */
    public a_2(oc.d_2 startValue, oc.d_2 endValue) {
        this.i = -3987645.8f;
        this.j = -3987645.8f;
        this.k = 784923401;
        this.l = 784923401;
        this.o = null;
        this.p = null;
        this.a = null;
        this.b = (T) startValue;
        this.c = (T) endValue;
        this.d = null;
        this.e = null;
        this.f = null;
        this.g = Float.MIN_VALUE;
        this.h = Float.valueOf(Float.MAX_VALUE);
    }
}
