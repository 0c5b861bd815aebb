/*
 * Activity-level component that injects RootActivity, UpdateActivity and CheckoutActivity from
 * AppComponent providers and hands out builders for the lower scopes. Each ScopedProvider it
 * returns builds a view-model component, each ActivityDeps builds a fragment injector pointing
 * back to this instance, and c() lists the view model class names that a() passes on together with
 * a fresh ScopedProvider. It holds no state beyond the app singletons and the
 * ActivityComponentImpl it was built from, both supplied by ViewModelDeps.build().
 */
package app.di4;

import analytics.AppOpenEventAnalytics;
import com.google.common.collect.ImmutableSet;

import deeplink.DeepLinkJwtDecoder;
import kz.lanvotia.mobile.root.RootActivity;
import kz.lanvotia.mobile.screens.checkout.CheckoutActivity;
import kz.lanvotia.mobile.screens.update.UpdateActivity;

public final class RootComponentImpl extends RootComponent {
  /**
   * Passed to every ActivityDeps made here, so fragment injectors can reach this component.
   */
  public final RootComponentImpl self = this;
  public final AppComponent singletons;
  /**
   * Handed unchanged to every ScopedProvider and ActivityDeps this component creates, so all of
   * them share one retained-scope component for the activity.
   */
  public final ActivityComponentImpl activityComponent;

  public RootComponentImpl(AppComponent singletons, ActivityComponentImpl activityComponent) {
    this.singletons = singletons;
    this.activityComponent = activityComponent;
  }

  @Override
  public void injectRootActivity(RootActivity rootActivity) {
    // Each field below comes from a get() on an AppComponent provider; whether repeated calls give
    // back the same object depends on how that provider is scoped in AppComponent, not on anything
    // here.
    rootActivity.moshi = singletons.moshiProvider.get();
    rootActivity.preferences = singletons.appUpdatesRepositoryProvider.get();
    // This dependency is looked up by class through AppComponent.get rather than through a named
    // provider field.
    rootActivity.appOpenEventAnalytics = singletons.get(AppOpenEventAnalytics.class);
    rootActivity.sharedPrefManager = singletons.sharedPrefManagerProvider.get();
    rootActivity.sessionManager = singletons.sessionManagerProvider.get();
  }

  @Override
  public ir.a_2.c_2 a() {
    // Both c() and g() run anew on every call, so each result gets a freshly built name set and
    // its own new ScopedProvider rather than one kept in this component.
    return new ir.a_2.c_2(c(), g());
  }

  @Override
  public void injectUpdate(UpdateActivity updateActivity) {
    // Only moshi is injected into UpdateActivity; no other fields are set here.
    updateActivity.moshi = singletons.moshiProvider.get();
  }

  @Override
  public void injectCheckoutActivity(CheckoutActivity checkoutActivity) {
    checkoutActivity.onboardingRepository = singletons.sessionManagerProvider.get();
  }

  @Override
  public void release() {
  }

  @Override
  public ScopedProvider g() {
    // A new builder per call; its handle and lifecycle fields start null and are filled by
    // savedStateHandle() and viewModelLifecycle() before build() is called.
    return new ScopedProvider(singletons, activityComponent);
  }

  @Override
  public ActivityDeps fragmentComponentBuilder() {
    // A new builder per call, carrying the app singletons, the retained component and this
    // component itself.
    return new ActivityDeps(singletons, activityComponent, self);
  }

  public DeepLinkJwtDecoder createStorageHelper() {
    // Each call makes a new decoder around the value returned by storageHelperProvider.
    return new DeepLinkJwtDecoder(singletons.storageHelperProvider.get());
  }

  // Fully qualified names of the view models known to this component
  @Override
  public ImmutableSet<String> c() {
    // Guava's ImmutableSet.of takes the first six names as separate arguments and the rest as a
    // String[] varargs tail; the set keeps this insertion order and keeps only the first of any
    // exact duplicate. Some simple names occur under two packages, for example PreorderViewModel
    // in kz.lanvotia.mobile.screens.preorder and in
    // kz.lanvotia.mobile.screens.productDetails.promotions, or EditReceiverViewModel under
    // mobile.screens.profile and superapp.profile; the full strings differ, so both entries stay
    // in the set. A set is rebuilt on every call, so callers should not rely on getting the same
    // instance.
    return ImmutableSet.of("kz.lanvotia.mobile.screens.productDetails.aboutProductWebView.viewmodel.AboutProductWebViewViewModel",
        "kz.lanvotia.mobile.screens.productDetails.promotions.AddToCartViewModel",
        "kz.lanvotia.mobile.screens.profile.favorites.AddToWishListViewModel",
        "kz.lanvotia.address.dropdown.AddressPickerViewModel",
        "kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers.addresses.viewModel.AddressesViewModel",
        "kz.lanvotia.mobile.screens.airba_fresh.AirbaFreshCategoryViewModel",
        new String[]{"kz.lanvotia.auth.ui.unauthorized.viewmodels.AuthOTPViewModel",
        "kz.lanvotia.mobile.screens.profile.bonusDetail.viewModel.BonusDetailViewModel",
        "kz.lanvotia.auth.ui.unauthorized.viewmodels.BonusOTPViewModel",
        "kz.lanvotia.mobile.broker.screens.BrokerActivityViewModel",
        "kz.lanvotia.mobile.screens.profile.orderHistory.CancelOrderViewModel",
        "kz.lanvotia.mobile.screens.profile.cards.CardsViewModel",
        "kz.lanvotia.mobile.broker.screens.cart.CartBrokerViewModel", "kz.lanvotia.cart.ui.CartNewViewModel",
        "kz.lanvotia.mobile.screens.cart.CartViewModel", "kz.lanvotia.catalog.CatalogViewModel",
        "kz.lanvotia.catalog.CategoryViewModel",
        "kz.lanvotia.mobile.screens.checkout.profile.viewmodels.CheckoutActivityViewModel",
        "kz.lanvotia.mobile.screens.checkout.profile.map.CheckoutCourierMapActivityViewModel",
        "kz.lanvotia.mobile.screens.delivery.ui.address.CheckoutDeliveryAddressViewModel",
        "kz.lanvotia.mobile.screens.delivery.ui.CheckoutDeliveryViewModel",
        "kz.lanvotia.mobile.screens.delivery.ui.receiver.CheckoutReceiverViewModel",
        "kz.lanvotia.mobile.screens.checkout.elneDor.calculator.CheckoutElneDorCalculatorViewModel",
        "kz.lanvotia.mobile.screens.checkout.elneDor.loader.CheckoutElneDorLoaderViewModel",
        "kz.lanvotia.mobile.screens.checkout.elneDor.signContract.CheckoutElneDorSignContractViewModel",
        "kz.lanvotia.mobile.screens.checkout.elneDor.common.CheckoutElneDorViewModel",
        "kz.lanvotia.mobile.screens.productDetails.choosePromotions.ChoosePromotionViewModel",
        "kz.lanvotia.mobile.screens.productDetails.compareproducts.CompareProductsViewModel",
        "kz.lanvotia.superapp.profile.editAddress.CreateOrEditAddressViewModel",
        "kz.lanvotia.mobile.DeeplinkViewModel",
        "kz.lanvotia.mobile.screens.profile.editAddress.EditAddressViewModel",
        "kz.lanvotia.mobile.screens.profile.editProfile.viewModel.EditProfileViewModel",
        "viewmodel.EditProfileViewModel",
        "kz.lanvotia.mobile.screens.profile.editReceiver.EditReceiverViewModel",
        "kz.lanvotia.superapp.profile.editReceiver.EditReceiverViewModel",
        "kz.lanvotia.mobile.screens.profile.favorites.FavoritesViewModel",
        "kz.lanvotia.mobile.screens.productDetails.feedback.FeedbackViewModel",
        "kz.lanvotia.mobile.screens.profile.userProfile.FillUserDataViewModel",
        "kz.lanvotia.mobile.screens.filter.FilterListViewModel",
        "kz.lanvotia.mobile.screens.filter.FilterViewModel", "kz.lanvotia.cart.ui.GiftsAndSetsViewModel",
        "kz.lanvotia.mobile.screens.profile.elneDor.verification.IdentificationCalculatorViewModel",
        "kz.lanvotia.mobile.screens.profile.elneDor.verification.IdentificationLoaderViewModel",
        "kz.lanvotia.mobile.root.lang.LangViewModel", "kz.lanvotia.auth.ui.main.LanguageViewModel",
        "kz.lanvotia.auth.ui.loginbottomsheet.LoginViewModel",
        "kz.lanvotia.mobile.activity.main.MainActivityViewModel",
        "kz.lanvotia.mobile.screens.mainnew.MainNewViewModel",
        "kz.lanvotia.mobile.screens.main.mainpage.MainViewModel",
        "kz.lanvotia.mobile.screens.productDetails.inventory.MapInventoryViewModel",
        "kz.lanvotia.mobile.screens.notificationcenter.NotificationCenterViewModel",
        "kz.lanvotia.mobile.screens.profile.orderHistory.change.OrderDetailsChangeDeliveryDateViewModel",
        "kz.lanvotia.mobile.screens.profile.orderHistory.OrdersDetailsViewModel",
        "kz.lanvotia.mobile.screens.profile.orderHistory.OrdersListViewModel",
        "kz.lanvotia.mobile.screens.productDetails.PDPCarouselViewModel",
        "kz.lanvotia.auth.ui.unauthorized.viewmodels.PasswordRecoveryOTPViewModel",
        "kz.lanvotia.auth.ui.passwordrecovery.PasswordRecoveryViewModel",
        "kz.lanvotia.mobile.screens.checkout.profile.payment.PaymentWebViewViewModel",
        "kz.lanvotia.mobile.screens.preorder.PreorderViewModel",
        "kz.lanvotia.mobile.screens.productDetails.promotions.PreorderViewModel",
        "kz.lanvotia.mobile.screens.productDetails.servicesAndInstallations.ProductDetailsServicesAndInstallationsViewModel",
        "kz.lanvotia.mobile.screens.productDetails.ProductDetailsViewModel",
        "kz.lanvotia.mobile.screens.productlist.ProductListViewModel",
        "kz.lanvotia.mobile.screens.productDetails.ProductsViewModel",
        "kz.lanvotia.mobile.screens.profile.userProfile.profile.viewModel.ProfileViewModel",
        "kz.lanvotia.mobile.screens.productDetails.promotions.PromotionViewModel",
        "kz.lanvotia.mobile.screens.shared.rate.RateDialogViewModel",
        "kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers.receivers.viewModel.ReceiversViewModel",
        "kz.lanvotia.cart.recommendation.viewmodel.RecommendationsViewModel",
        "kz.lanvotia.mobile.screens.profile.orderHistory.ReorderViewModel",
        "kz.lanvotia.superapp.profile.RootPageProfileViewModel", "kz.lanvotia.mobile.root.root.RootViewModel",
        "kz.lanvotia.superapp.profile.address.SavedAddressesReceiversViewModel",
        "kz.lanvotia.mobile.screens.searchResult.SearchResultViewModel",
        "kz.lanvotia.mobile.screens.newSearch.SearchViewModel",
        "kz.lanvotia.mobile.screens.main.selectcity.SelectCityViewModel",
        "kz.lanvotia.mobile.screens.profile.favorites.similarProducts.SimilarProductsViewModel",
        "kz.lanvotia.mobile.splash.ui.SplashViewModel",
        "kz.lanvotia.subscription.SubscriptionDialogViewModel",
        "kz.lanvotia.mobile.screens.checkout.successpage.SuccessPageViewModel",
        "kz.lanvotia.superapp.bonus.converter.SuperAppBonusConverterViewModel",
        "kz.lanvotia.superapp.bonus.SuperAppBonusViewModel",
        "kz.lanvotia.superapp.notifications.SuperAppNotificationViewModel",
        "kz.lanvotia.mobile.technoinstallments.calendar.ElneDorCalendarViewModel",
        "kz.lanvotia.mobile.technoinstallments.detail.ElneDorDetailViewModel",
        "kz.lanvotia.mobile.technoinstallments.orders.ElneDorOrdersViewModel",
        "kz.lanvotia.mobile.technoinstallments.installments.ElneDorViewModel",
        "kz.lanvotia.cart.ui.technoservice.viewmodel.TechnoServicesAndInstallationsViewModel",
        "kz.lanvotia.auth.ui.unauthorized.viewmodels.UnauthorizedViewModel",
        "kz.lanvotia.verification.mlvisionutils.UserIdentificationViewModel",
        "kz.lanvotia.mobile.screens.profile.userProfile.UserProfileViewModel",
        "kz.lanvotia.mobile.screens.main.promoDetails.WebViewViewModel"});
  }
}
