package kz.lanvotia.mobile.screens.productDetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.city.CityDataStoreHolder
import images.ImageUrls
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.base.models.ImageSize
import kz.lanvotia.domain.usecases.GetProductDetailsUseCase
import result.ApiResult

/**
 * The product page's carousel (pdpcarousel): the pictures and videos of the product it shows, the
 * page the carousel is on, and, for each product, the picture last looked at or tapped, where the
 * gallery opens and the carousel starts again.
 */
class PDPCarouselViewModel(
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
    private val city: CityDataStoreHolder,
    private val sessionManager: SessionManager,
) : ViewModel() {

    fun interface PageListener {
        fun onPageChanged(index: Int, sku: String)
    }

    /** The carousel's items: the product's pictures, then its videos. */
    val items = MutableStateFlow<List<ProductGalleryItem>>(emptyList())

    /** The page the carousel shows now. */
    val currentIndex = MutableStateFlow(0)

    private val selectedIndexBySku = HashMap<String, Int>()

    /** A page swiped to is the product's picture to come back to. */
    val pageListener = PageListener { index, sku -> selectedIndexBySku[sku] = index }

    /** The sku whose items the carousel shows. */
    var sku = ""
        private set

    /** A tapped picture: the gallery opens on it. */
    fun onItemSelected(index: Int, sku: String) {
        selectedIndexBySku[sku] = index
    }

    /** The picture last looked at or tapped on the product's page, the first if none. */
    fun selectedIndex(sku: String): Int = selectedIndexBySku[sku] ?: 0

    /**
     * Shows the product of [sku] (the page's product, or the variant chosen on it): its details in
     * the chosen city give its pictures and videos. A service's page loads them the same way.
     */
    fun setSku(sku: String, isService: Boolean) {
        if (sku == this.sku) return
        this.sku = sku
        viewModelScope.launch {
            val result = getProductDetailsUseCase(city().orEmpty(), sku, useV1Endpoint = true, isCC = false)
            if (this@PDPCarouselViewModel.sku != sku) return@launch
            if (result !is ApiResult.Success) {
                this@PDPCarouselViewModel.sku = ""
                return@launch
            }
            val selected = selectedIndex(sku)
            val details = result.data
            val pictures = (details.images ?: listOfNotNull(details.image)).map {
                ImageUrls.build(it, sessionManager, ImageSize.X800) to ProductGalleryItemType.IMAGE
            }
            val videos = details.urlVideos.orEmpty().map { it to ProductGalleryItemType.VIDEO }
            items.value = (pictures + videos).mapIndexed { index, (url, type) ->
                ProductGalleryItem(preview = url, url = url, isSelected = index == selected, type = type)
            }
            currentIndex.value = selected
        }
    }
}
