package app.binding;

/**
 * The nested layout's binding that TwoCardBinding holds as its inner item.
 */
public final class AppComponent {
}
