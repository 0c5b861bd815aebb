package kz.lanvotia.cart.data.repositories

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CartIdDataStoreTest {

    @Test
    fun theCartIdOfTheOldPreferencesMovesIntoTheDataStore() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val old = context.getSharedPreferences("kz.lanvotia.mobile.SHARED_PREFS", Context.MODE_PRIVATE)
        old.edit().putString("CART_ID", "guest-cart-1").commit()

        val store = CartIdDataStore(context)
        assertEquals("guest-cart-1", store.getCartId())
        assertFalse(old.contains("CART_ID"))

        store.setCartId("guest-cart-2")
        assertEquals("guest-cart-2", store.getCartId())
    }
}
