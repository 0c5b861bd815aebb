package kz.lanvotia.mobile.screens.utils

/** Where a cart request of the promotions dialogs stands: done, failed or still going. */
sealed class ResourceState {
    class Success : ResourceState()
    class Error : ResourceState()
    class Loading : ResourceState()
}
