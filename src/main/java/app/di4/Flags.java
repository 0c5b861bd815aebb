/*
 * Holds one shared flag whose default value is false.
 */
package app.di4;

public final class Flags {
    public static final Boolean defaultFlag = Boolean.FALSE;
}
