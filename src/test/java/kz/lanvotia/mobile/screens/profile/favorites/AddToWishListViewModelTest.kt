package kz.lanvotia.mobile.screens.profile.favorites

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.city.data.CityDataSource
import app.di4.get
import app.di4.parts.HomeGraph
import app.di4.parts.PartsGraph
import kotlinx.coroutines.runBlocking
import kz.lanvotia.common.WishListResponse
import kz.lanvotia.data.AppInfoDataSourceImpl
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.StubServer
import network.AppSettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiResult

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AddToWishListViewModelTest {
    @get:Rule
    val server = StubServer()
    private val graph = PartsGraph(mapOf(AppSettingsStore::class.java to AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())))
    private val almaty = "5f5f1e3b4c8a49e692fe1a01"

    private fun model() = HomeGraph.viewModels().getValue(AddToWishListViewModel::class.java)(graph, SavedStateHandle()) as AddToWishListViewModel

    /** How many products the user's wish list holds after the heart's request. */
    private fun count(result: ApiResult<*>?) = ((result as ApiResult.Success).data as WishListResponse).favoritesCount

    @Test
    fun aGuestsHeartIsRefusedByTheServerAndTheProductIsKeptForAfterSignIn() = runBlocking {
        val model = model()
        val phone = ProductCC(sku = "100002")

        assertEquals(401, (model.addRemoveFromWishList(phone, isInWishList = false) as ApiResult.Failure.HttpError).code)
        model.storeProduct(phone)
        assertEquals("100002", model.savedStateHandle.get<ProductCC>(AddToWishListViewModel.PREORDER_PRODUCT)?.sku)
    }
}
