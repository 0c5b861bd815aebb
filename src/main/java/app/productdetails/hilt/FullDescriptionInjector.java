package app.productdetails.hilt;

/**
 * The object from generatedComponent() is cast to this type and called once, on first attach.
 */
public interface FullDescriptionInjector {
    void injectFullDescription();
}
