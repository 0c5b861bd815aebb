/*
 * Binds a product holder by setting its ComposeView content to a composable lambda that draws
 * ProductDelegateThemedContent for that holder, listener and enabled flag. The lambda key
 * -1161123877 matches the key ProductDelegateThemedContent passes to its trace event.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import app.binding.ProductItemComposeBinding
import composelambdas.ComposableLambdas
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.resources3.StickerListActions
import app.ui.components.ProductPlpItem

internal class ProductDelegateBinder(
    private val listener: StickerListActions,
    private val enabled: Boolean,
) : Function1<AdapterDelegateViewBindingViewHolder<ProductPlpItem, ProductItemComposeBinding>, Unit> {
    override fun invoke(viewBinding: AdapterDelegateViewBindingViewHolder<ProductPlpItem, ProductItemComposeBinding>) {
        viewBinding.binding.composeView.setContent(
            ComposableLambdas
                .composableLambda(
                    -1161123877,
                    ProductDelegateThemedContent(viewBinding, listener, enabled),
                    true,
                ),
        )
    }
}
