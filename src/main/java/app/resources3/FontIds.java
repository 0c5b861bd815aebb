/*
 * Four int compile-time constants with consecutive values from 2131296265 to 2131296268, each
 * above every DrawableIds value.
 */
package app.resources3;

public final class FontIds {
    public static final int montserrat_bold = 2131296265;
    public static final int montserrat_extra_bold = 2131296266;
    public static final int montserrat_medium = 2131296267;
    public static final int montserrat_regular = 2131296268;
}
