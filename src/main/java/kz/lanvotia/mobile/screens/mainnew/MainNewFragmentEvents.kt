package kz.lanvotia.mobile.screens.mainnew

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import events.Event
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.activity.main.MainActivityViewModel

/** The activity's signal that the user's token has expired. */
private val tokenExpired = MutableLiveData<Event<Unit>>()

internal fun MainActivityViewModel.tokenExpiredEvent(): LiveData<Event<Unit>> = tokenExpired

/** The token has expired: the user is taken to sign in again. */
internal fun MainNewFragment.handleTockenExpiredPopup(event: Event<Unit>) {
    event.getContentIfNotHandled() ?: return
    findNavController().navigate(R.id.unauthorizedFragment)
}

/** A product went onto the wish list from the main page. */
internal fun MainNewFragment.handleAddToFavouriteAnalyticsEvent(event: Event<ProductCC>) {
    WishlistObserver(this)(event)
}

/** A guest tapped a card's heart: they sign in first (the product waits in the heart's view model). */
internal fun MainNewFragment.handleAddToWishList() {
    findNavController().navigate(R.id.unauthorizedFragment)
}
