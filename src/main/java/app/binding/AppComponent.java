package app.binding;

/**
 * The nested layout's binding that TwoCardBinding holds as its inner item (nothing reads its
 * members).
 */
public final class AppComponent {
}
