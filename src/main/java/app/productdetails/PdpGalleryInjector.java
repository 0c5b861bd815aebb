/*
 * Component contract the gallery fragment base casts to, then calls inject().
 */
package app.productdetails;

public interface PdpGalleryInjector {
    void inject();
}
