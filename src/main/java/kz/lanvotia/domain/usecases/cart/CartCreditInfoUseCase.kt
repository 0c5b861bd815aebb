/*
 * Loads the cached orders, turns the selected products into broker goods and requests credit
 * offers for the stored city; the response is reduced to one loan term and one installment term,
 * each shown with the lowest monthly amount among its products.
 */
package kz.lanvotia.domain.usecases.cart

import app.city.CityDataStoreHolder
import kz.lanvotia.broker.model.Goods
import kz.lanvotia.domain.models.cartcontent.getSelectedProducts
import repository.PmsRepository
import result.ApiResult
import result.mapAndMapFailure
import ui.cart.CartCreditInfoUI
import util.toIntOrZero

class CartCreditInfoUseCase(
    private val pmsRepository: PmsRepository,
    private val cityIdUseCase: CityDataStoreHolder,
    private val getOrdersUseCase: GetOrdersUseCase,
) {
    suspend operator fun invoke(): ApiResult<CartCreditInfoUI> {
        val cart = getOrdersUseCase(refresh = false)
        // A failed order load sends an empty goods list; a null selection also becomes an empty
        // list at the broker call.
        val products = if (cart is ApiResult.Success) {
            cart.value.getSelectedProducts()?.map {
                // Amount is quantity times price computed as Long, so 3 units at 1,000,000,000
                // give 3,000,000,000 without Int overflow.
                val price = it.price?.toIntOrNull().toIntOrZero()
                Goods(
                    sku = it.sku.orEmpty(),
                    quantity = it.quantity.toIntOrZero(),
                    price = price,
                    amount = it.quantity.toIntOrZero() * price.toLong(),
                )
            }
        } else emptyList()
        val cityId = cityIdUseCase.dataStore.getCityId().orEmpty()
        val calculateCredit = pmsRepository.getBroker(cityId, products ?: emptyList())

        // The longest loan wins: with 12- and 24-month loans the 24-month one is used, and no
        // loans leave both term and payment at zero.
        return calculateCredit.mapAndMapFailure(transform = {
            val loansResult = loans.maxByOrNull { it.months }

            val monthlyCreditMonth = loansResult?.months ?: 0
            val monthlyCreditPayment =
                loansResult?.products?.minByOrNull { it.monthlyAmount }?.monthlyAmount ?: 0

            /*
            * По умолчанию - 18 месяцев. Если в массиве рассрочек нет 18мес,
            * то берем самый большой и отображаем их
            * */
            val installmentsResult = installments.firstOrNull {
                it.months == 18
            } ?: installments.maxByOrNull { it.months }

            val monthlyInstallmentMonth = installmentsResult?.months ?: 0
            val monthlyInstallment =
                installmentsResult?.products?.minByOrNull { it.monthlyAmount }?.monthlyAmount ?: 0

            CartCreditInfoUI(
                creditMonthlyPayment = monthlyCreditPayment,
                creditMonth = monthlyCreditMonth,
                installmentMonthlyPayment = monthlyInstallment,
                installmentMonth = monthlyInstallmentMonth
            )
        })
    }
}
