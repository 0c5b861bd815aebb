/**
 * Stands in for Google Tag Manager's custom variable provider (com.google.android.gms.tagmanager
 * CustomVariableProvider, not served by Maven Central): a container asks it for a variable's value,
 * with the macro's parameters.
 */
package tagmanager

interface ValueProvider {
    fun getValue(map: MutableMap<String, Any>): String
}
