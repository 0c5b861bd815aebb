package tc;

/** Lottie's frame info as the value callback (c_2) fills it: frames a and b, values c and d, progresses e, f and g. */
public final class b_2<T> {
    public float a;
    public float b;
    public T c;
    public T d;
    public float e;
    public float f;
    public float g;
}
