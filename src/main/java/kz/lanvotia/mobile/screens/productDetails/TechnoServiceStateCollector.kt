/*
 * Collects technoservice results from a flow into the fragment's bottom-bar views through its view
 * binding; each binding access uses !!, so emissions must arrive only while the view exists.
 */
package kz.lanvotia.mobile.screens.productDetails

import android.view.View
import ha0.TechnoServicesInfo
import h00.PriceFormatter
import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.data.utils.extensions.Currency
import kz.lanvotia.mobile.R
import result.Result2 as Result

/**
 * Отражает состояние техно-сервисов в нижней панели.
 *
 * При [Result.Idle] прячет блок, при [Result.Success] показывает цену
 * и текст с числом услуг; остальные состояния ничего не меняют.
 */
class TechnoServiceStateCollector(
    private val fragment: ProductDetailsFragment,
) : FlowCollector<Result<TechnoServicesInfo>> {
    override suspend fun emit(value: Result<TechnoServicesInfo>) {
        // Loading and Error leave the views untouched, so whatever price and text were shown last
        // stay visible until the next Idle or Success.
        when (value) {
            is Result.Loading -> Unit
            is Result.Idle -> fragment.binding!!.technoServiceLinearLayout.visibility = View.GONE
            is Result.Success -> {
                val info = value.value
                fragment.binding!!.technoServiceLinearLayout.visibility = View.VISIBLE
                // The price is always formatted with the fixed Currency.KZT.
                fragment.binding!!.backText.text = PriceFormatter.formatPrice(info.price, Currency.KZT)
                // When isSingle is false, info.count is passed as the format argument of the
                // second string; with count 3, the text is "/ " followed by that resource with 3
                // filled in.
                val actionText = if (info.isSingle) {
                    "/ ${fragment.getString(R.string.services_and_installation_count)}"
                } else {
                    "/ ${fragment.getString(R.string.services_and_installation_count_plurals, info.count)}"
                }
                fragment.binding!!.actionText.text = actionText
            }
            is Result.Error -> Unit
        }
    }
}
