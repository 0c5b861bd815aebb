/*
 * Shows a failed resource's message through ErrorHandler on the held fragment in the preorder
 * recommendation case.
 */
package kz.lanvotia.mobile.screens.productDetails

import app.core.ErrorHandler
import app.network.api.Resource

internal class RecommendPreorderCaseErrorLambda(
    private val fragment: ProductDetailsFragment
) : (Resource<*>) -> Unit {
    override fun invoke(error: Resource<*>) {
        ErrorHandler.showError(fragment, error.message)
    }
}
