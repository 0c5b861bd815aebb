package mainpage.callbacks

import android.os.Bundle

import androidx.fragment.app.r_2

import kz.lanvotia.mobile.screens.main.mainpage.MainFragment

class WishResultListener(private val fragment: MainFragment): r_2 {
    val resultKey = ON_CLICK_WISH

    // Fragment result callback; the request key is not used, the own result key decides
    override fun d(result: Bundle, requestKey: String) {

        // resultKey is fixed, so this branch always runs, whatever request key the result arrived
        // under.
        when(resultKey){

            ON_CLICK_WISH -> {
                val isFavourite = result.getBoolean(ON_CLICK_WISH)
                // A missing id is passed on as an empty sku and the call still runs.
                val sku = result.getString("id")?: ""

                fragment.viewModel.onWishListClicked(sku, isFavourite)

            }
        }

    }

    companion object{
        private const val ON_CLICK_WISH = "ON_CLICK_WISH"
    }
}
