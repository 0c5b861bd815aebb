/*
 * Builds the cart screen's list of service and installation offers for one main product and
 * toggles the user's choice among them. A CartContext held in a state flow is combined with the
 * cart flow, and each emission triggers a rebuild: technoservice offers are fetched for the main
 * product's sku, installation packets come from the packets use case, and the resulting categories
 * are published to the categories flow. A click either asks the interactor to change the cart,
 * then records the choice, or records it locally straight away. Recording a choice writes into the
 * CartContext, which in turn triggers a rebuild.
 */
package kz.lanvotia.cart.ui.technoservice.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feedback2.CartContext
import cart.CartManager2
import app.orders.data.FeedbacksFetcher
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.cart.ui.technoservice.model.CartServiceItem
import kz.lanvotia.cart.ui.technoservice.model.CategoryServicesAndInstallationUi
import kz.lanvotia.cart.ui.technoservice.model.CategoryServicesAndInstallationUi.ServiceCategory
import kz.lanvotia.domain.models.GetCartResponse
import kz.lanvotia.domain.models.technoservice.TechnoCategory
import kz.lanvotia.domain.usecases.GetPacketsUseCase
import kz.lanvotia.domain.usecases.services.TechnoServicesAndInstallationsInteractor
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import domain.usecase.LanguageUseCase
import network.StringResources
import kz.lanvotia.domain.models.product.ProductParams
import app.res.ServiceResIds
import result.ApiResult
import app.snackbar.SnackBarController
import technoservice.TechnoServiceSource

class TechnoServicesAndInstallationsViewModel(
    private val packetsUseCase: GetPacketsUseCase,
    private val technoServiceUseCase: TechnoServiceSource,
    private val appManager: SnackBarController,
    private val cartManager: CartManager2,
    private val languageUseCase: LanguageUseCase,
    private val interactor: TechnoServicesAndInstallationsInteractor,
    private val languageResources: StringResources,
    private val feedbacksBySkuUseCase: FeedbacksFetcher,
) : ViewModel() {

    /**
     * Starts as "ru" and is replaced by each emission of the language flow. It is only read while
     * a list is built, so a language change reaches the UI on the next rebuild, not on its own.
     */
    private var language = "ru"

    init {
        viewModelScope.launch {
            languageUseCase.appInfoDataSource.getLanguageFlow().collect { language = it.code }
        }
    }

    private val stateFlow = MutableStateFlow<CartContext?>(null)
    /**
     * Exposed as mutable, so callers can set the CartContext from outside. While it is null,
     * clicks change nothing and rebuilds keep the previous list.
     */
    val cartContextStateFlow: MutableStateFlow<CartContext?> get() = stateFlow

    /**
     * Holds the last built list, so a rebuild with a null context can return it unchanged.
     */
    private var categories = emptyList<CategoryServicesAndInstallationUi>()
    private val categoriesFlow = MutableStateFlow(categories)
    val categoriesStateFlow = categoriesFlow.asStateFlow()

    init {
        viewModelScope.launch {
            // combine waits until both the context flow and the cart flow have emitted at least
            // once. After that, a change in either one rebuilds the whole list.
            stateFlow.combine(cartManager.getCartFlow()) { cart, cartResult ->
                buildServicesList(cart, cartResult)
            }.collect { categories ->
                categoriesFlow.value = categories
            }
        }
    }

    /**
     * Keeps the description of the last TECHNOSERVICE item seen. It is not reset between builds.
     */
    private var techServiceDescription: String = ""

    private suspend fun buildServicesList(
        it: CartContext?,
        cartResult: ApiResult<GetCartResponse>,
    ): List<CategoryServicesAndInstallationUi> {
        if (it == null) return categories
        // Shadows the cached field, and is written back to it at the end.
        val categories = mutableListOf<CategoryServicesAndInstallationUi>()
        // A cart result other than Success gives an empty list, and that empty list also replaces
        // the cache.
        if (cartResult is ApiResult.Success) {
            val cart = cartResult.data
            val service = mutableListOf<CartServiceItem>()
            val servicePlus = mutableListOf<CartServiceItem>()
            // If this fetch fails, both technoservice groups are left out, but installations are
            // still requested.
            val technoServices = technoServiceUseCase.repository.getTechnoServices(it.mainProductSku.value)
            if (technoServices is ApiResult.Success) {
                // Makes one feedback fetch per offered item. If several TECHNOSERVICE items
                // arrive, the group's description comes from the last of them.
                technoServices.data.forEach { techno ->
                    when (techno.category) {
                        TechnoCategory.TECHNOSERVICE -> {
                            techServiceDescription = techno.onlyTechnoServiceDescription
                            service += techno.toTechnoServiceUi(
                                products = cart.products,
                                category = ServiceCategory.TECHNOSERVICE,
                                cartContext = it,
                                stringResources = languageResources,
                                feedbackRes = feedbacksBySkuUseCase.fetchFeedbacks(techno.sku),
                            )
                        }

                        TechnoCategory.TECHNOSERVICEPLUS -> {
                            servicePlus += techno.toTechnoServiceUi(
                                products = cart.products,
                                category = ServiceCategory.TECHNOSERVICEPLUS,
                                cartContext = it,
                                stringResources = languageResources,
                                feedbackRes = feedbacksBySkuUseCase.fetchFeedbacks(techno.sku),
                            )
                        }

                        else -> Unit
                    }
                }
            }

            // Groups are added in a fixed order: technoservice, then technoservice plus, then
            // installations. Empty groups are left out.
            if (service.isNotEmpty()) {
                categories += CategoryServicesAndInstallationUi.Services(
                    ServiceCategory.TECHNOSERVICE,
                    ServiceResIds.tecno_service_notification_description,
                    language,
                    ServiceResIds.techno_service,
                    service.toPersistentList(),
                    techServiceDescription,
                )
            }
            if (servicePlus.isNotEmpty()) {
                categories += CategoryServicesAndInstallationUi.Services(
                    ServiceCategory.TECHNOSERVICEPLUS,
                    ServiceResIds.techno_service_plus_nofitication_description,
                    language,
                    ServiceResIds.techno_service_plus,
                    servicePlus.toPersistentList(),
                )
            }
            val installations = mutableListOf<CartServiceItem>()
            // Packets may cover several skus. Only the entry whose sku matches the main product is
            // used, and if none matches, no installations are shown.
            val packetsResult = packetsUseCase(it.mainProductSku.value, it.categoryList)
            if (packetsResult is ApiResult.Success) {
                val mappedInstallations = packetsResult.data
                    .firstOrNull { packet -> packet.sku == it.mainProductSku.value }
                    ?.packets
                    ?.toInstallationsUi(
                        products = cart.products,
                        cartContext = it,
                        getFeedback = { feedbacksBySkuUseCase.fetchFeedbacks(it) },
                    )
                // toInstallationsUi gives nested lists, and flatten merges them into one list of
                // items.
                installations += mappedInstallations.orEmpty().flatten().toPersistentList()
            }

            if (installations.isNotEmpty()) {
                categories += CategoryServicesAndInstallationUi.Installations(
                    ServiceCategory.INSTALLMENTS,
                    ServiceResIds.techno_service_plus_nofitication_description,
                    language,
                    installations.toPersistentList(),
                )
            }
        }
        // Caches the result for the null-context case above.
        this.categories = categories
        return categories
    }

    /**
     * Reads the cart without reloading items and looks for the main product by its sku. If the
     * cart call fails or the product is absent, every product field is null. The service list
     * always holds just this one item.
     */
    private suspend fun CartServiceItem.productParams(): ProductParams {
        val cart = stateFlow.value
        val cartResult = cartManager.getCart(reloadCartItems = false)
        val product = if (cartResult is ApiResult.Success) {
            cartResult.data.products?.firstOrNull { it.sku == cart?.mainProductSku?.value }
        } else {
            null
        }
        val productParams = ProductParams.Product(
            product?.id,
            product?.sku,
            product?.isAvailable,
            product?.quantity,
        )
        val servicesParams = listOf(
            ProductParams.Service(
                sku = getSku().value,
                type = getType(),
            ),
        )
        return ProductParams(
            product = productParams,
            service = servicesParams,
        )
    }

    // Products already in the cart are updated on the server; otherwise only the local selection changes.
    fun onAddToCartClick(service: CartServiceItem) {
        // Only an explicit true takes the server path. A null context falls to the else branch,
        // where updateSelection leaves a null context unchanged.
        if (stateFlow.value?.isMainProductInCart == true) {
            viewModelScope.launch {
                // The first argument is the negated in-cart flag, so an item already in the cart
                // is passed as false and one not in the cart as true.
                val result = interactor(
                    service.isInCart().not(),
                    service.productParams(),
                    service.getSku().value,
                    service.getAnalytics(),
                )

                // The local selection changes only after a successful server call, so the UI never
                // shows a choice the server refused. A failure shows an error snackbar, and any
                // other result does nothing.
                if (result is ApiResult.Success) {
                    updateSelection(service)
                }
                if (result is ApiResult.Failure) {
                    appManager.showSnackBar(result.parseErrorMessage(), SnackBarType.ERROR)
                }
            }
        } else {
            updateSelection(service)
        }
    }

    /**
     * Toggles a single slot per category. An item not in the cart stores its sku, and an item in
     * the cart clears the slot to an empty string. For example, clicking sku "A" while it is out
     * of the cart sets technoService to "A", and clicking it again sets it to "". Picking a
     * different item replaces the earlier one. Each update emits a new context, which rebuilds the
     * list.
     */
    private fun updateSelection(service: CartServiceItem) {
        when (service) {
            is CartServiceItem.ServicesUi -> {
                stateFlow.update {
                    it?.copy(
                        selectedSkus = when (service.getCategory()) {
                            ServiceCategory.TECHNOSERVICE -> {
                                it.selectedSkus.copy(
                                    technoService = service.getSku().value.takeIf { service.isInCart().not() }.orEmpty(),
                                )
                            }

                            else -> {
                                it.selectedSkus.copy(
                                    technoServicePlus = service.getSku().value.takeIf { service.isInCart().not() }.orEmpty(),
                                )
                            }
                        },
                    )
                }
            }

            is CartServiceItem.InstallationsUi -> {
                // Installations share one installment slot, so at most one installation sku is
                // selected at a time.
                stateFlow.update {
                    it?.copy(
                        selectedSkus = it.selectedSkus.copy(
                            installment = service.getSku().value.takeIf { service.isInCart().not() }.orEmpty(),
                        ),
                    )
                }
            }
        }
    }
}
