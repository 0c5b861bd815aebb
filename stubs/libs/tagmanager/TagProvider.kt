/**
 * Stands in for Google Tag Manager's custom tag provider (com.google.android.gms.tagmanager
 * CustomTagProvider, not served by Maven Central): a container fires the tag with its parameters.
 */
package tagmanager

interface TagProvider {
    fun execute(map: MutableMap<String, Any>)
}
