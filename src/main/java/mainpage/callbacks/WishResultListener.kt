/*
 * Passes wish-list toggle results delivered to the main fragment on to its view model.
 */
package mainpage.callbacks

import android.os.Bundle

import androidx.fragment.app.FragmentResultListener

import kz.lanvotia.mobile.screens.main.mainpage.MainFragment

class WishResultListener(private val fragment: MainFragment): FragmentResultListener {
    val resultKey = ON_CLICK_WISH

    // Fragment result callback; the request key is not used, the own result key decides
    override fun onFragmentResult(requestKey: String, result: Bundle) {

        // The switch is on the fixed resultKey, not the request key, so every delivered result is
        // read as a wish toggle. A missing id becomes an empty sku, and a missing flag reads as
        // false.
        when(resultKey){

            ON_CLICK_WISH -> {
                val isFavourite = result.getBoolean(ON_CLICK_WISH)
                val sku = result.getString("id")?: ""

                fragment.mainViewModel.onWishListClicked(sku, isFavourite)

            }
        }

    }

    companion object{
        private const val ON_CLICK_WISH = "ON_CLICK_WISH"
    }
}
