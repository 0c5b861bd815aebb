/*
 * Adapts the view model's language handler into a function value that takes a Language.
 */
package kz.lanvotia.superapp.profile

import network.Language

class LanguageClickReference(
    private val viewModel: RootPageProfileViewModel,
) : (Language) -> Unit {

    override fun invoke(language: Language) {
        viewModel.onLanguageClick(language)
    }
}
