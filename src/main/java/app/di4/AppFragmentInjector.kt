/*
 * Fills the dependency fields of screens. Each inject override sets public fields on the fragment,
 * sheet or dialog it receives, using either a provider on component (through get()) or an object
 * built on the spot. Some overrides call a provider's get() and drop the result, and every
 * injectNone override does nothing. Objects built with a constructor here are created anew on each
 * injection. Whether provider results are shared depends on each provider's scope, which this
 * class does not set. module is used only for the component builder, the app-open analytics object
 * and, once, a second route to the analytics provider.
 */
package app.di4

import kz.lanvotia.auth.ui.passwordrecovery.PasswordRecoveryFragment
import kz.lanvotia.auth.ui.unauthorized.UnauthorizedFragment
import kz.lanvotia.cart.ui.CartNewFragment
import kz.lanvotia.domain.usecases.ShouldShowNotificationReminderUseCase
import kz.lanvotia.mobile.broker.screens.cart.CartBrokerFragment
import kz.lanvotia.mobile.domain.GetBaseUrlUseCase
import kz.lanvotia.mobile.domain.GetLocalStorageDataUseCase
import kz.lanvotia.mobile.domain.LogoutUseCase
import kz.lanvotia.mobile.domain.ShowBannerInFragmentUseCase
import kz.lanvotia.mobile.root.root.RootFragment
import kz.lanvotia.mobile.root.lanvotia.SuperAppLanvotiaFragment
import kz.lanvotia.mobile.screens.airba_fresh.AirbaFreshCategoryFragment
import kz.lanvotia.mobile.screens.cart.CartFragment
import kz.lanvotia.mobile.screens.checkout.TradeInInfoDialog
import kz.lanvotia.mobile.screens.checkout.profile.CheckoutResultFragment
import kz.lanvotia.mobile.screens.checkout.profile.payment.PaymentWebViewFragment
import kz.lanvotia.mobile.screens.checkout.successpage.SuccessPageFragment
import kz.lanvotia.mobile.screens.checkout.elneDor.calculator.CheckoutElneDorCalculatorFragment
import kz.lanvotia.mobile.screens.checkout.elneDor.loader.CheckoutElneDorLoaderFragment
import kz.lanvotia.mobile.screens.checkout.elneDor.signContract.CheckoutElneDorSignContractFragment
import kz.lanvotia.mobile.screens.delivery.ui.CheckoutMapFilterFragment
import kz.lanvotia.mobile.screens.delivery.ui.CheckoutMapStoreFragment
import kz.lanvotia.mobile.screens.delivery.ui.address.CheckoutDeliveryCreateAddressFragment
import kz.lanvotia.mobile.screens.delivery.ui.receiver.CheckoutDeliveryCreateReceiverFragment
import kz.lanvotia.mobile.screens.main.mainpage.MainFragment
import kz.lanvotia.mobile.screens.main.onboarding.OnboardingBottomSheetFragment
import kz.lanvotia.mobile.screens.main.promoDetails.WebViewBottomSheetFragment
import kz.lanvotia.mobile.screens.main.promoDetails.WebViewFragment
import kz.lanvotia.mobile.screens.mainnew.MainNewFragment
import kz.lanvotia.mobile.screens.newSearch.SearchFragment
import kz.lanvotia.mobile.screens.productDetails.CopyTextUseCase
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsFragment
import kz.lanvotia.mobile.screens.productDetails.aboutProductWebView.AboutProductWebViewFragment
import kz.lanvotia.mobile.screens.productDetails.feedback.FeedbackBottomSheetFragment
import kz.lanvotia.mobile.screens.productDetails.feedback.FeedbacksFragment
import kz.lanvotia.mobile.screens.productDetails.inventory.MapInventoryFragment
import kz.lanvotia.mobile.screens.productlist.ProductListFragment
import kz.lanvotia.mobile.screens.profile.bonusDetail.BonusDetailFragment
import kz.lanvotia.mobile.screens.profile.editProfile.EditProfileFragment
import kz.lanvotia.mobile.screens.profile.editProfile.SuperAppEditProfileFragment
import kz.lanvotia.mobile.screens.profile.favorites.FavoritesFragment
import kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers.MyAddressesAndReceiversFragment
import kz.lanvotia.mobile.screens.profile.orderHistory.OrdersDetailsFragment
import kz.lanvotia.mobile.screens.profile.elneDor.verification.IdentificationCalculatorFragment
import kz.lanvotia.mobile.screens.profile.userProfile.profile.ProfileFragment
import kz.lanvotia.mobile.screens.searchResult.SearchResultFragment
import kz.lanvotia.mobile.splash.ui.SplashFragment
import kz.lanvotia.mobile.technoinstallments.detail.ElneDorDetailFragment
import kz.lanvotia.mobile.technoinstallments.installments.ElneDorFragment
import kz.lanvotia.mobile.technoinstallments.orders.ElneDorOrdersFragment
import kz.lanvotia.mobile.navigation.CartNewNavigatorImpl
import kz.lanvotia.superapp.base.BaseSuperAppFragment
import kz.lanvotia.superapp.bonus.SuperAppBonusFragment
import kz.lanvotia.superapp.bonus.converter.SuperAppBonusConverterFragment
import kz.lanvotia.superapp.bonus.sale.SuperAppBonusSaleFragment
import kz.lanvotia.superapp.notifications.SuperAppNotificationAppsFragment
import kz.lanvotia.superapp.notifications.SuperAppNotificationsFragment
import kz.lanvotia.superapp.orders.SuperAppOrdersFragment
import kz.lanvotia.superapp.profile.RootPageProfileFragment
import kz.lanvotia.superapp.profile.address.SavedAddressesReceiversFragment
import kz.lanvotia.superapp.profile.editAddress.CreateOrEditAddressFragment
import kz.lanvotia.superapp.stories.StoriesBottomSheet
import kz.lanvotia.support.ui.SupportFragment

import common.AddressMapperUtils
import modules.CartAnalyticsModule
import analytics.MainScreenAnalytics
import usecases.CheckAirbaFreshUseCase
import usecase.ProductIsAirbaFreshUseCase
import usecases.ShowCartBadgeUseCase
import app.analytics7.TechAnalyticsWrapper
import app.analytics7.TechAnalyticsLogger
import app.analytics7.LanvotiaAnalyticsLogger
import app.analytics6.SuperAppAnalytics
import authevent.SuperAppNavigationHelper
import authevents.SendAuthEventUseCase
import analytics.CatalogAnalytics
import catalog.SearchAnalytics
import app.analytics3.CheckoutAnalytics
import navigators.NotificationNavigator
import navigators.TechnoInstallmentNavigator
import usecase.RefreshTokenUseCase
import cancelorder.ShowCancelOrderButtonUseCase
import orderresult.OrderResultTracker
import analytics.SmartReviewAnalytics
import app.productdetails.EmptyPlaceholder
import app.productdetails.VariantsUiConstants
import app.di.SwitchMappings
import recovery.ColorViewsToGreenUseCase
import recovery.ValidatePasswordQualityUseCase
import profile.ProfileEventTracker
import factory.ComponentFactories.ComponentBuilder

/**
 * Holds the component whose providers supply most values and the module used for the builder and
 * app-open analytics; every override writes into fields of the screen passed to it.
 */
class AppFragmentInjector(
    val component: AppComponent,
    val module: AppModule
) : FragmentInjector() {
    /**
     * Empty override, like every injectNone method: calling it injects nothing.
     */
    override fun injectNone1() {}

    override fun injectSuperAppNotificationAppsFragment(fragment: SuperAppNotificationAppsFragment) {
        // A new NotificationNavigator is made on each injection, as in
        // injectSuperAppNotificationsFragment, so the two screens never hold the same instance
        // from here.
        fragment.navigator = NotificationNavigator()
    }

    override fun injectCartFragment(fragment: CartFragment) {
        // Only eventTracker, sessionManager and preferences end up on the fragment; the moshi and
        // app-preferences providers are also resolved, in this order, but their results are
        // dropped.
        fragment.eventTracker = component.analyticsTracker.get()
        fragment.sessionManager = component.sessionManagerProvider.get()
        // Resolved without being kept by the fragment.
        component.moshiProvider.get()
        fragment.preferences = component.preferencesProvider.get()
        component.appPreferencesProvider.get()
    }

    override fun injectNone2() {}

    override fun injectCheckoutMapStoreFragment(fragment: CheckoutMapStoreFragment) {
        // deliveryAnalytics takes whatever checkoutProvider yields; the same provider also fills
        // cityPicker, filterCallbacks and the delivery fields of the other checkout address and
        // receiver screens.
        fragment.deliveryAnalytics = component.checkoutProvider.get()
    }

    override fun injectNone3() {}

    /**
     * Sets no field on the fragment; its one effect is the headers lookup below.
     */
    override fun injectAboutProductWebViewFragment(fragment: AboutProductWebViewFragment) {
        // Resolved without being kept by the fragment.
        component.getHeadersUseCaseProvider.get()
    }

    /**
     * Sets no field: the app-preferences value is fetched and dropped, the same pattern as
     * injectSuperAppEditProfileFragment and injectEditProfileFragment.
     */
    override fun injectMyAddressesAndReceiversFragment(fragment: MyAddressesAndReceiversFragment) {
        component.appPreferencesProvider.get()
    }

    override fun injectMainNewFragment(fragment: MainNewFragment) {
        fragment.sessionManager = component.sessionManagerProvider.get()
        // MainScreenAnalytics is built fresh around the analytics provider's result each time the
        // fragment is injected.
        fragment.mainScreenAnalytics = MainScreenAnalytics(component.lanvotiaAnalyticsProvider.get())
    }

    override fun injectMainFragment(fragment: MainFragment) {
        // deviceInfoProvider is filled from analyticsTracker, the provider that also feeds
        // eventTracker, sheetController, appPreferences and the analyticsTracker fields elsewhere
        // in this class.
        fragment.deviceInfoProvider = component.analyticsTracker.get()
        fragment.sessionManager = component.sessionManagerProvider.get()
        fragment.appInfoDataSource = component.appInfoDataSource.get()
        fragment.authenticator = CheckAirbaFreshUseCase()
        // appInfoDataSource is asked for twice, once for the field and once for the reminder use
        // case; whether both get the same object rests on that provider's scope.
        fragment.shouldShowNotificationReminderUseCase = ShouldShowNotificationReminderUseCase(appInfoDataSource = component.appInfoDataSource.get())
        fragment.notificationHelper = ShowCartBadgeUseCase()
        // The wrapper and the logger each take their own get() from the analytics provider, again
        // leaving any sharing to the provider.
        fragment.techAnalyticsWrapper = TechAnalyticsWrapper(techAnalytics = component.lanvotiaAnalyticsProvider.get())
        fragment.techAnalyticsLogger = TechAnalyticsLogger(techAnalytics = component.lanvotiaAnalyticsProvider.get())
    }

    override fun injectCreateOrEditAddressFragment(fragment: CreateOrEditAddressFragment) {
        // navigator comes from navigatorProvider, which also fills RootPageProfileFragment,
        // SavedAddressesReceiversFragment, the bonus screens,
        // BaseSuperAppFragment.superAppNavigator and SuperAppBonusSaleFragment.viewModelFactory.
        fragment.navigator = component.navigatorProvider.get()
    }

    override fun injectNone4() {}

    override fun injectProductDetailsFragment(fragment: ProductDetailsFragment) {
        // CopyTextUseCase is built from authHeaderProvider and preferencesProvider;
        // injectOrdersDetailsFragment builds its own separate instance the same way.
        fragment.copyTextUseCase = CopyTextUseCase(
            clipboardManager = component.authHeaderProvider.get(),
            preferences = component.preferencesProvider.get()
        )
        fragment.sessionManager = component.sessionManagerProvider.get()
        // EmptyPlaceholder and VariantsUiConstants take no dependencies and are new per injection.
        fragment.emptyPlaceholder = EmptyPlaceholder()
        fragment.variantsUiConstants = VariantsUiConstants()
        fragment.getHeadersUseCase = component.getHeadersUseCaseProvider.get()
        fragment.smartReviewAnalytics = SmartReviewAnalytics(component.lanvotiaAnalyticsProvider.get())
        // authHeaderProvider is queried again for appManager and preferencesProvider again for
        // langRes, so the same providers feed several differently named fields here.
        fragment.appManager = component.authHeaderProvider.get()
        fragment.langRes = component.preferencesProvider.get()
        // SendAuthEventUseCase wraps the repository from authEventProvider;
        // injectSuperAppLanvotiaFragment builds another one for bannerHelper.
        fragment.sendAuthEventUseCase = SendAuthEventUseCase(repository = component.authEventProvider.get())
        fragment.analyticsTracker = component.analyticsTracker.get()
    }

    override fun injectNone5() {}

    override fun injectSplashFragment(fragment: SplashFragment) {
        // navigator receives a new AddressMapperUtils; PasswordRecoveryFragment gets a separate
        // instance of the same type as colorViewsToRedUseCase.
        fragment.navigator = AddressMapperUtils()
    }

    override fun injectAirbaFreshCategoryFragment(fragment: AirbaFreshCategoryFragment) {
        // openCategoryAnalytics is a CheckoutAnalytics wrapping the analytics provider's result,
        // built anew on each call.
        fragment.openCategoryAnalytics = CheckoutAnalytics(component.lanvotiaAnalyticsProvider.get())
    }

    override fun injectIdentificationCalculatorFragment(fragment: IdentificationCalculatorFragment) {
        fragment.sessionManager = component.sessionManagerProvider.get()
    }

    override fun injectOrdersDetailsFragment(fragment: OrdersDetailsFragment) {
        fragment.stringResources = component.preferencesProvider.get()
        fragment.appPreferences = component.appPreferencesProvider.get()
        // OrderResultTracker gets its own new ProductIsAirbaFreshUseCase;
        // injectCheckoutResultFragment builds the same pairing separately.
        fragment.helper = OrderResultTracker(
            appAnalytics = component.lanvotiaAnalyticsProvider.get(),
            productIsAirbaFreshUseCase = ProductIsAirbaFreshUseCase()
        )
        fragment.copyTextUseCase = CopyTextUseCase(
            clipboardManager = component.authHeaderProvider.get(),
            preferences = component.preferencesProvider.get()
        )
        // snackBarController is filled from authHeaderProvider, the provider also behind
        // clipboardManager above and the appManager fields of several screens.
        fragment.snackBarController = component.authHeaderProvider.get()
    }

    override fun injectStoriesBottomSheet(sheet: StoriesBottomSheet) {
        // superAppManager uses the same provider as SuperAppOrdersFragment and
        // BaseSuperAppFragment.
        sheet.superAppManager = component.superAppManagerProvider.get()
    }

    override fun injectNone6() {}

    override fun injectFavoritesFragment(fragment: FavoritesFragment) {
        fragment.sessionManager = component.sessionManagerProvider.get()
        fragment.analyticsTracker = component.analyticsTracker.get()
    }

    override fun injectNone7() {}

    override fun injectNone8() {}

    override fun injectNone9() {}

    override fun injectCheckoutDeliveryCreateReceiverFragment(fragment: CheckoutDeliveryCreateReceiverFragment) {
        fragment.deliveryAnalytics = component.checkoutProvider.get()
    }

    override fun injectNone10() {}

    override fun injectCartNewFragment(fragment: CartNewFragment) {
        // Two of the three values are constructed here; only sheetController comes from a
        // component provider, analyticsTracker.
        fragment.cartNewNavigator = CartNewNavigatorImpl()
        fragment.sheetController = component.analyticsTracker.get()
        fragment.trackingService = CartAnalyticsModule()
    }

    override fun injectSearchResultFragment(fragment: SearchResultFragment) {
        // appPreferences is filled from the analyticsTracker provider.
        fragment.appPreferences = component.analyticsTracker.get()
        fragment.sessionManager = component.sessionManagerProvider.get()
        // SearchAnalytics wraps the analytics provider's result; ProductListFragment gets its own
        // instance built the same way.
        fragment.plpAnalytics = SearchAnalytics(component.lanvotiaAnalyticsProvider.get())
    }

    override fun injectNone11() {}

    override fun injectMapInventoryFragment(fragment: MapInventoryFragment) {
        fragment.cityPicker = component.checkoutProvider.get()
    }

    override fun injectOnboardingBottomSheetFragment(fragment: OnboardingBottomSheetFragment) {
        // Reaches the analytics provider through module.appComponent instead of the component
        // passed to this injector, so it relies on the module holding a component; whether the two
        // are the same object is not set in this class.
        fragment.onboardingAnalytics = LanvotiaAnalyticsLogger(module.appComponent.lanvotiaAnalyticsProvider.get())
    }

    override fun injectNone12() {}

    override fun injectProfileFragment(fragment: ProfileFragment) {
        // LogoutUseCase and GetBaseUrlUseCase are built per injection; the city use case comes
        // from a method call on the component rather than a provider's get().
        fragment.logoutUseCase = LogoutUseCase(profileRepository = component.profileRepositoryProvider.get())
        fragment.getBaseUrlUseCase = GetBaseUrlUseCase(
            getCityUseCase = component.createSelectedCityUseCase()
        )
        fragment.sessionManager = component.sessionManagerProvider.get()
        // navigator holds a ProfileEventTracker over the analytics provider's result.
        fragment.navigator = ProfileEventTracker(component.lanvotiaAnalyticsProvider.get())
    }

    override fun injectNone13() {}

    override fun injectRootPageProfileFragment(fragment: RootPageProfileFragment) {
        fragment.navigator = component.navigatorProvider.get()
    }

    override fun injectElneDorFragment(fragment: ElneDorFragment) {
        // ElneDorFragment, ElneDorOrdersFragment and ElneDorDetailFragment each get their own new
        // TechnoInstallmentNavigator.
        fragment.navigator = TechnoInstallmentNavigator()
    }

    override fun injectFeedbackBottomSheetFragment(fragment: FeedbackBottomSheetFragment) {
        // SmartReviewAnalytics is also built for ProductDetailsFragment and, as pendingRequest,
        // for FeedbacksFragment; each is a separate instance.
        fragment.smartReviewAnalytics = SmartReviewAnalytics(component.lanvotiaAnalyticsProvider.get())
    }

    override fun injectNone14() {}

    override fun getBuilder(): ComponentBuilder {
        // Returns what module.createComponentBuilder() gives on each call; nothing is cached here.
        return module.createComponentBuilder()
    }

    override fun injectNone15() {}

    override fun injectProductListFragment(fragment: ProductListFragment) {
        fragment.analyticsTracker = component.analyticsTracker.get()
        fragment.sessionManager = component.sessionManagerProvider.get()
        fragment.plpAnalytics = SearchAnalytics(component.lanvotiaAnalyticsProvider.get())
    }

    override fun injectCheckoutMapFilterFragment(fragment: CheckoutMapFilterFragment) {
        // filterCallbacks comes from checkoutProvider, like the delivery fields of the other
        // checkout map and address screens.
        fragment.filterCallbacks = component.checkoutProvider.get()
    }

    override fun injectCheckoutDeliveryCreateAddressFragment(fragment: CheckoutDeliveryCreateAddressFragment) {
        fragment.deliveryAnalytics = component.checkoutProvider.get()
    }

    override fun injectNone16() {}

    override fun injectSuperAppEditProfileFragment(fragment: SuperAppEditProfileFragment) {
        component.appPreferencesProvider.get()
    }

    override fun injectNone17() {}

    override fun injectNone18() {}

    override fun injectSupportFragment(fragment: SupportFragment) {
        fragment.sessionManager = component.sessionManagerProvider.get()
        fragment.appManager = component.authHeaderProvider.get()
    }

    override fun injectSavedAddressesReceiversFragment(fragment: SavedAddressesReceiversFragment) {
        fragment.navigator = component.navigatorProvider.get()
    }

    /**
     * Same sequence as injectCartFragment, except the preferences value lands in appPreferences;
     * the moshi and app-preferences results are again dropped.
     */
    override fun injectCartBrokerFragment(fragment: CartBrokerFragment) {
        fragment.analyticsTracker = component.analyticsTracker.get()
        fragment.sessionManager = component.sessionManagerProvider.get()
        component.moshiProvider.get()
        fragment.appPreferences = component.preferencesProvider.get()
        component.appPreferencesProvider.get()
    }

    override fun injectRootFragment(fragment: RootFragment) {
        fragment.superAppAnalytics = SuperAppAnalytics(component.lanvotiaAnalyticsProvider.get())
        // appOpenEventAnalytics comes straight from a module method rather than a component
        // provider.
        fragment.appOpenEventAnalytics = module.provideAppOpenEventAnalytics()
        fragment.fragmentHelper = TechAnalyticsLogger(component.lanvotiaAnalyticsProvider.get())
    }

    override fun injectSuperAppLanvotiaFragment(fragment: SuperAppLanvotiaFragment) {
        // The app-open analytics object is produced and discarded; the fragment gets nothing from
        // this call.
        module.provideAppOpenEventAnalytics()
        fragment.uiConfig = CatalogAnalytics(component.lanvotiaAnalyticsProvider.get())
        fragment.sessionManager = component.sessionManagerProvider.get()
        // sessionManagerProvider is asked twice, once for the field and once inside
        // ShowBannerInFragmentUseCase.
        fragment.showBannerUseCase = ShowBannerInFragmentUseCase(component.sessionManagerProvider.get())
        // authEventProvider likewise feeds two objects: the navigation helper and the
        // SendAuthEventUseCase stored as bannerHelper.
        fragment.navigationHelper = SuperAppNavigationHelper(component.authEventProvider.get())
        fragment.bannerHelper = SendAuthEventUseCase(component.authEventProvider.get())
    }

    override fun injectEditProfileFragment(fragment: EditProfileFragment) {
        component.appPreferencesProvider.get()
    }

    override fun injectSuperAppBonusFragment(fragment: SuperAppBonusFragment) {
        fragment.navigator = component.navigatorProvider.get()
    }

    override fun injectTradeInInfoDialog(dialog: TradeInInfoDialog) {
        // GetLocalStorageDataUseCase takes no arguments and is created new here, as in the two web
        // view screens.
        dialog.getLocalStorageDataUseCase = GetLocalStorageDataUseCase()
        dialog.getHeadersUseCase = component.getHeadersUseCaseProvider.get()
        dialog.sessionManager = component.sessionManagerProvider.get()
    }

    override fun injectSuccessPageFragment(fragment: SuccessPageFragment) {
        fragment.languageResources = component.preferencesProvider.get()
        fragment.sessionManager = component.sessionManagerProvider.get()
    }

    override fun injectNone19() {}

    override fun injectElneDorOrdersFragment(fragment: ElneDorOrdersFragment) {
        fragment.navigator = TechnoInstallmentNavigator()
    }

    override fun injectSearchFragment(fragment: SearchFragment) {
        fragment.analyticsTracker = component.analyticsTracker.get()
    }

    override fun injectWebViewBottomSheetFragment(fragment: WebViewBottomSheetFragment) {
        fragment.getHeadersUseCase = component.getHeadersUseCaseProvider.get()
        fragment.getLocalStorageDataUseCase = GetLocalStorageDataUseCase()
        fragment.sessionManager = component.sessionManagerProvider.get()
    }

    override fun injectCheckoutResultFragment(fragment: CheckoutResultFragment) {
        // Two separate ProductIsAirbaFreshUseCase instances are made, one for the cancel-button
        // use case and one for the tracker.
        fragment.showCancelOrderButtonUseCase = ShowCancelOrderButtonUseCase(
            productIsAirbaFreshUseCase = ProductIsAirbaFreshUseCase()
        )
        fragment.sessionManager = component.sessionManagerProvider.get()
        fragment.resultTracker = OrderResultTracker(
            appAnalytics = component.lanvotiaAnalyticsProvider.get(),
            productIsAirbaFreshUseCase = ProductIsAirbaFreshUseCase()
        )
    }

    override fun injectNone20() {}

    override fun injectUnauthorizedFragment(fragment: UnauthorizedFragment) {
        fragment.appManager = component.authHeaderProvider.get()
    }

    override fun injectNone21() {}

    override fun injectSuperAppOrdersFragment(fragment: SuperAppOrdersFragment) {
        // navigator comes from ordersProvider, the only use of that provider in this class.
        fragment.navigator = component.ordersProvider.get()
        fragment.superAppManager = component.superAppManagerProvider.get()
    }

    override fun injectBaseSuperAppFragment(fragment: BaseSuperAppFragment) {
        fragment.superAppManager = component.superAppManagerProvider.get()
        fragment.sessionManager = component.sessionManagerProvider.get()
        // getLanguageUseCase is produced by the companion function
        // AppComponent.createWebSocketArgs, given this injector's component.
        fragment.getLanguageUseCase = AppComponent.createWebSocketArgs(component)
        fragment.getSelectedCityUseCase = component.createSelectedCityUseCase()
        // Resolved without being kept by the fragment.
        component.lanvotiaAnalyticsProvider.get()
        // RefreshTokenUseCase wraps the repository from refreshTokenProvider, which is used
        // nowhere else in this class.
        fragment.refreshTokenUseCase = RefreshTokenUseCase(repository = component.refreshTokenProvider.get())
        fragment.superAppNavigator = component.navigatorProvider.get()
    }

    override fun injectSuperAppBonusConverterFragment(fragment: SuperAppBonusConverterFragment) {
        fragment.navigator = component.navigatorProvider.get()
    }

    override fun injectBonusDetailFragment(fragment: BonusDetailFragment) {
        fragment.sessionManager = component.sessionManagerProvider.get()
    }

    override fun injectNone22() {}

    override fun injectNone23() {}

    override fun injectNone24() {}

    override fun injectWebViewFragment(fragment: WebViewFragment) {
        fragment.localStorageDataUseCase = GetLocalStorageDataUseCase()
        fragment.headersUseCase = component.getHeadersUseCaseProvider.get()
    }

    override fun injectNone25() {}

    override fun injectSuperAppNotificationsFragment(fragment: SuperAppNotificationsFragment) {
        fragment.navigator = NotificationNavigator()
    }

    override fun injectCheckoutElneDorCalculatorFragment(fragment: CheckoutElneDorCalculatorFragment) {
        fragment.sessionManager = component.sessionManagerProvider.get()
    }

    override fun injectCheckoutElneDorLoaderFragment(fragment: CheckoutElneDorLoaderFragment) {
        fragment.sessionManager = component.sessionManagerProvider.get()
    }

    override fun injectPaymentWebViewFragment(fragment: PaymentWebViewFragment) {
        fragment.appManager = component.authHeaderProvider.get()
    }

    override fun injectNone26() {}

    override fun injectSuperAppBonusSaleFragment(fragment: SuperAppBonusSaleFragment) {
        // viewModelFactory is filled from navigatorProvider.
        fragment.viewModelFactory = component.navigatorProvider.get()
    }

    override fun injectNone27() {}

    override fun injectNone28() {}

    override fun injectFeedbacksFragment(fragment: FeedbacksFragment) {
        // pendingRequest holds a new SmartReviewAnalytics.
        fragment.pendingRequest = SmartReviewAnalytics(component.lanvotiaAnalyticsProvider.get())
    }

    override fun injectNone29() {}

    override fun injectElneDorDetailFragment(fragment: ElneDorDetailFragment) {
        fragment.navigator = TechnoInstallmentNavigator()
    }

    override fun injectPasswordRecoveryFragment(fragment: PasswordRecoveryFragment) {
        // Four helpers are constructed with no dependencies; only appManager comes from a
        // provider.
        fragment.switchViewBasedOnStepUseCase = SwitchMappings()
        fragment.colorViewsToRedUseCase = AddressMapperUtils()
        fragment.colorViewsToGreenUseCase = ColorViewsToGreenUseCase()
        fragment.validatePasswordQualityUseCase = ValidatePasswordQualityUseCase()
        fragment.appManager = component.authHeaderProvider.get()
    }

    override fun injectNone30() {}

    override fun injectNone31() {}

    override fun injectNone32() {}

    override fun injectCheckoutElneDorSignContractFragment(fragment: CheckoutElneDorSignContractFragment) {
        fragment.sessionManager = component.sessionManagerProvider.get()
    }

    override fun injectNone33() {}
}
