/*
 * Mutable float pair printed with an x between, e.g. 2.0x3.0; defaults to 1 and 1.
 */
package tc;

public final class d_2 {
    public float a;
    public float b;

    public d_2(float a, float b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final String toString() {
        return this.a + "x" + this.b;
    }

    public d_2() {
        this(1.0f, 1.0f);
    }
}
