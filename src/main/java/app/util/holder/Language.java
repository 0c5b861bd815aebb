/*
 * Immutable holder of three untyped values, kept in the order given.
 */
package app.util.holder;

public final class Language {
    public final Object first;
    public final Object second;
    public final Object third;

    public Language(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
