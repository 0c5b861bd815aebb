/*
 * Supplies a value for one keyframe step: b() records the frame and progress data in a single
 * reused b_2 and passes it to a(), which here ignores it and returns the fixed value b, null for
 * the no-argument constructor.
 */
package tc;

import gc.o0_2;

public class c_2<T> {
    public final b_2<T> a;
    public final T b;

    public c_2() {
        this.a = new b_2<>();
        this.b = null;
    }

    public T a(b_2<T> frameInfo) {
        return this.b;
    }

    /**
     * The same b_2 is overwritten on every call, so the frame info passed to a() holds only for
     * that call.
     */
    public final T b(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress, float endProgress, float progress) {
        b_2<T> frameInfo = this.a;
        frameInfo.a = startFrame;
        frameInfo.b = endFrame;
        frameInfo.c = startValue;
        frameInfo.d = endValue;
        frameInfo.e = linearKeyframeProgress;
        frameInfo.f = endProgress;
        frameInfo.g = progress;
        return a(frameInfo);
    }

    public c_2(o0_2 value) {
        this.a = new b_2<>();
        this.b = (T) value;
    }
}
