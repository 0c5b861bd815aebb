/*
 * Inverse power curve: raises input, clamped at zero, to 1/exponent.
 */
package app.graphics.colorspace;

public final class InversePowerTransform implements Transform {
    public final double exponent;

    public InversePowerTransform(double exponent) {
        this.exponent = exponent;
    }


    @Override
    public final double apply(double v) {
        // For example exponent 2.2 and v 0.25 give about 0.53; negative v gives 0.
        return Math.pow((v < 0f)? 0f : v, 1.0/exponent);
    }
}
