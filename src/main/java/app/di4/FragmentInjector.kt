package app.di4

import androidx.fragment.app.Fragment
import dagger.MembersInjector

/**
 * The fragment scope: base.BaseFragment hands each screen over once it is attached, and the part
 * whose screen it is fills its fields from the app's graph (PartGraphs); its view models come from
 * the activity's view-model scope. A screen no part has anything for is left as it is.
 * AppFragmentInjector builds it without the graph and fills its screens by hand.
 */
open class FragmentInjector(
    private val component: AppComponent? = null,
    module: modules.AppModule? = null,
    private val rootComponent: RootComponentImpl? = null,
) : MembersInjector<Fragment>, ir.a_2.b_2, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.FragmentComponent,
    app.feedback.base.UserFeedbacksInjector, app.feedback.base.UserFeedbackInfoInjector,
    app.feedback.base.CreateFeedbackInjector, app.feedback.base.FeedbackCreationResultInjector {

    override fun a(): ir.a_2.c_2 = rootComponent!!.a()

    override fun injectMembers(instance: Fragment) {
        PartGraphs.inject(instance, component!!)
    }

    /** The user's reviews screens' and the review form's Hilt bases ask for their injection here; the screens have no injected fields. */
    override fun injectUserFeedbacks() {}

    override fun injectUserFeedbackInfo() {}

    override fun injectCreateFeedback() {}

    override fun injectFeedbackCreationResult() {}

    /** AppFragmentInjector's hand-filled screens: here each is left to the part graphs (injectMembers). */
    open fun injectNone1() {}
    open fun injectSuperAppNotificationAppsFragment(fragment: kz.lanvotia.superapp.notifications.SuperAppNotificationAppsFragment) {}
    open fun injectCartFragment(fragment: kz.lanvotia.mobile.screens.cart.CartFragment) {}
    open fun injectNone2() {}
    open fun injectCheckoutMapStoreFragment(fragment: kz.lanvotia.mobile.screens.delivery.ui.CheckoutMapStoreFragment) {}
    open fun injectNone3() {}
    open fun injectAboutProductWebViewFragment(fragment: kz.lanvotia.mobile.screens.productDetails.aboutProductWebView.AboutProductWebViewFragment) {}
    open fun injectMyAddressesAndReceiversFragment(fragment: kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers.MyAddressesAndReceiversFragment) {}
    open fun injectMainNewFragment(fragment: kz.lanvotia.mobile.screens.mainnew.MainNewFragment) {}
    open fun injectMainFragment(fragment: kz.lanvotia.mobile.screens.main.mainpage.MainFragment) {}
    open fun injectCreateOrEditAddressFragment(fragment: kz.lanvotia.superapp.profile.editAddress.CreateOrEditAddressFragment) {}
    open fun injectNone4() {}
    open fun injectProductDetailsFragment(fragment: kz.lanvotia.mobile.screens.productDetails.ProductDetailsFragment) {}
    open fun injectNone5() {}
    open fun injectSplashFragment(fragment: kz.lanvotia.mobile.splash.ui.SplashFragment) {}
    open fun injectAirbaFreshCategoryFragment(fragment: kz.lanvotia.mobile.screens.airba_fresh.AirbaFreshCategoryFragment) {}
    open fun injectIdentificationCalculatorFragment(fragment: kz.lanvotia.mobile.screens.profile.elneDor.verification.IdentificationCalculatorFragment) {}
    open fun injectOrdersDetailsFragment(fragment: kz.lanvotia.mobile.screens.profile.orderHistory.OrdersDetailsFragment) {}
    open fun injectStoriesBottomSheet(sheet: kz.lanvotia.superapp.stories.StoriesBottomSheet) {}
    open fun injectNone6() {}
    open fun injectFavoritesFragment(fragment: kz.lanvotia.mobile.screens.profile.favorites.FavoritesFragment) {}
    open fun injectNone7() {}
    open fun injectNone8() {}
    open fun injectNone9() {}
    open fun injectCheckoutDeliveryCreateReceiverFragment(fragment: kz.lanvotia.mobile.screens.delivery.ui.receiver.CheckoutDeliveryCreateReceiverFragment) {}
    open fun injectNone10() {}
    open fun injectCartNewFragment(fragment: kz.lanvotia.cart.ui.CartNewFragment) {}
    open fun injectSearchResultFragment(fragment: kz.lanvotia.mobile.screens.searchResult.SearchResultFragment) {}
    open fun injectNone11() {}
    open fun injectMapInventoryFragment(fragment: kz.lanvotia.mobile.screens.productDetails.inventory.MapInventoryFragment) {}
    open fun injectOnboardingBottomSheetFragment(fragment: kz.lanvotia.mobile.screens.main.onboarding.OnboardingBottomSheetFragment) {}
    open fun injectNone12() {}
    open fun injectProfileFragment(fragment: kz.lanvotia.mobile.screens.profile.userProfile.profile.ProfileFragment) {}
    open fun injectNone13() {}
    open fun injectRootPageProfileFragment(fragment: kz.lanvotia.superapp.profile.RootPageProfileFragment) {}
    open fun injectElneDorFragment(fragment: kz.lanvotia.mobile.technoinstallments.installments.ElneDorFragment) {}
    open fun injectFeedbackBottomSheetFragment(fragment: kz.lanvotia.mobile.screens.productDetails.feedback.FeedbackBottomSheetFragment) {}
    open fun injectNone14() {}
    open fun getBuilder(): factory.ComponentFactories.ComponentBuilder? = null
    open fun injectNone15() {}
    open fun injectProductListFragment(fragment: kz.lanvotia.mobile.screens.productlist.ProductListFragment) {}
    open fun injectCheckoutMapFilterFragment(fragment: kz.lanvotia.mobile.screens.delivery.ui.CheckoutMapFilterFragment) {}
    open fun injectCheckoutDeliveryCreateAddressFragment(fragment: kz.lanvotia.mobile.screens.delivery.ui.address.CheckoutDeliveryCreateAddressFragment) {}
    open fun injectNone16() {}
    open fun injectSuperAppEditProfileFragment(fragment: kz.lanvotia.mobile.screens.profile.editProfile.SuperAppEditProfileFragment) {}
    open fun injectNone17() {}
    open fun injectNone18() {}
    open fun injectSupportFragment(fragment: kz.lanvotia.support.ui.SupportFragment) {}
    open fun injectSavedAddressesReceiversFragment(fragment: kz.lanvotia.superapp.profile.address.SavedAddressesReceiversFragment) {}
    open fun injectCartBrokerFragment(fragment: kz.lanvotia.mobile.broker.screens.cart.CartBrokerFragment) {}
    open fun injectRootFragment(fragment: kz.lanvotia.mobile.root.root.RootFragment) {}
    open fun injectSuperAppLanvotiaFragment(fragment: kz.lanvotia.mobile.root.lanvotia.SuperAppLanvotiaFragment) {}
    open fun injectEditProfileFragment(fragment: kz.lanvotia.mobile.screens.profile.editProfile.EditProfileFragment) {}
    open fun injectSuperAppBonusFragment(fragment: kz.lanvotia.superapp.bonus.SuperAppBonusFragment) {}
    open fun injectTradeInInfoDialog(dialog: kz.lanvotia.mobile.screens.checkout.TradeInInfoDialog) {}
    open fun injectSuccessPageFragment(fragment: kz.lanvotia.mobile.screens.checkout.successpage.SuccessPageFragment) {}
    open fun injectNone19() {}
    open fun injectElneDorOrdersFragment(fragment: kz.lanvotia.mobile.technoinstallments.orders.ElneDorOrdersFragment) {}
    open fun injectSearchFragment(fragment: kz.lanvotia.mobile.screens.newSearch.SearchFragment) {}
    open fun injectWebViewBottomSheetFragment(fragment: kz.lanvotia.mobile.screens.main.promoDetails.WebViewBottomSheetFragment) {}
    open fun injectCheckoutResultFragment(fragment: kz.lanvotia.mobile.screens.checkout.profile.CheckoutResultFragment) {}
    open fun injectNone20() {}
    open fun injectUnauthorizedFragment(fragment: kz.lanvotia.auth.ui.unauthorized.UnauthorizedFragment) {}
    open fun injectNone21() {}
    open fun injectSuperAppOrdersFragment(fragment: kz.lanvotia.superapp.orders.SuperAppOrdersFragment) {}
    open fun injectBaseSuperAppFragment(fragment: kz.lanvotia.superapp.base.BaseSuperAppFragment) {}
    open fun injectSuperAppBonusConverterFragment(fragment: kz.lanvotia.superapp.bonus.converter.SuperAppBonusConverterFragment) {}
    open fun injectBonusDetailFragment(fragment: kz.lanvotia.mobile.screens.profile.bonusDetail.BonusDetailFragment) {}
    open fun injectNone22() {}
    open fun injectNone23() {}
    open fun injectNone24() {}
    open fun injectWebViewFragment(fragment: kz.lanvotia.mobile.screens.main.promoDetails.WebViewFragment) {}
    open fun injectNone25() {}
    open fun injectSuperAppNotificationsFragment(fragment: kz.lanvotia.superapp.notifications.SuperAppNotificationsFragment) {}
    open fun injectCheckoutElneDorCalculatorFragment(fragment: kz.lanvotia.mobile.screens.checkout.elneDor.calculator.CheckoutElneDorCalculatorFragment) {}
    open fun injectCheckoutElneDorLoaderFragment(fragment: kz.lanvotia.mobile.screens.checkout.elneDor.loader.CheckoutElneDorLoaderFragment) {}
    open fun injectPaymentWebViewFragment(fragment: kz.lanvotia.mobile.screens.checkout.profile.payment.PaymentWebViewFragment) {}
    open fun injectNone26() {}
    open fun injectSuperAppBonusSaleFragment(fragment: kz.lanvotia.superapp.bonus.sale.SuperAppBonusSaleFragment) {}
    open fun injectNone27() {}
    open fun injectNone28() {}
    open fun injectFeedbacksFragment(fragment: kz.lanvotia.mobile.screens.productDetails.feedback.FeedbacksFragment) {}
    open fun injectNone29() {}
    open fun injectElneDorDetailFragment(fragment: kz.lanvotia.mobile.technoinstallments.detail.ElneDorDetailFragment) {}
    open fun injectPasswordRecoveryFragment(fragment: kz.lanvotia.auth.ui.passwordrecovery.PasswordRecoveryFragment) {}
    open fun injectNone30() {}
    open fun injectNone31() {}
    open fun injectNone32() {}
    open fun injectCheckoutElneDorSignContractFragment(fragment: kz.lanvotia.mobile.screens.checkout.elneDor.signContract.CheckoutElneDorSignContractFragment) {}
    open fun injectNone33() {}
}
