/*
 * Power curve: raises input, clamped at zero, to exponent.
 */
package app.graphics.colorspace;

public final class PowerTransform implements Transform {
    public final double exponent;

    public PowerTransform(double exponent) {
        this.exponent = exponent;
    }

    @Override
    public final double apply(double v) {
        // For example exponent 2.2 and v 0.5 give about 0.218; v -0.3 gives 0.
        return Math.pow((v < 0f)? 0f : v, exponent);
    }
}
