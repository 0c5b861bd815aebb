/*
 * Builds the info-page link for a service category and hands it to onUrlClick when invoked. The
 * category picks the page anchor and the language picks the path. Nothing is opened here, because
 * the caller's callback decides what to do with the string.
 */
package kz.lanvotia.cart.ui.technoservice

import kz.lanvotia.cart.ui.technoservice.model.CategoryServicesAndInstallationUi

internal class ServiceUrlAction(
    private val category: CategoryServicesAndInstallationUi.ServiceCategory,
    private val language: String,
    private val onUrlClick: (String) -> Unit
) : Function0<Unit> {
    /**
     * The when is used as an expression, so each ServiceCategory constant needs its own branch,
     * and adding a constant to the enum will not compile until a branch is added here.
     */
    override fun invoke() {
        // Russian uses the default path, other languages a language-specific one
        val url = when (category) {
            CategoryServicesAndInstallationUi.ServiceCategory.INSTALLMENTS -> {
                // The comparison ignores case, so "RU" also gets the default path. For "kk", the
                // segment "almaty_kk" is put in front of the page path.
                if (language.equals("ru", ignoreCase = true)) {
                    "https://www.shop.example/cms/extra#mobservice"
                } else {
                    "https://www.shop.example/almaty_$language/cms/extra#mobservice"
                }
            }

            CategoryServicesAndInstallationUi.ServiceCategory.TECHNOSERVICE -> {
                if (language.equals("ru", ignoreCase = true)) {
                    "https://www.shop.example/cms/extra#tservice"
                } else {
                    "https://www.shop.example/almaty_$language/cms/extra#tservice"
                }
            }
            CategoryServicesAndInstallationUi.ServiceCategory.TECHNOSERVICEPLUS -> {
                if (language.equals("ru", ignoreCase = true)) {
                    "https://www.shop.example/cms/extra#tserviceplus"
                } else {
                    "https://www.shop.example/almaty_$language/cms/extra#tserviceplus"
                }
            }
        }
        // The callback runs only after the URL is fully built, and it receives exactly one string
        // per invoke.
        onUrlClick(url)
    }
}
