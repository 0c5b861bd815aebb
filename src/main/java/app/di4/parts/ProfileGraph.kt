package app.di4.parts

import agreement.VerifyTokenAgreementUseCase
import app.shop.AirbaRepositoryHolder
import kz.lanvotia.mobile.screens.profile.elneDor.verification.IdentificationCalculatorFragment
import kz.lanvotia.mobile.screens.profile.elneDor.verification.IdentificationCalculatorViewModel
import kz.lanvotia.mobile.screens.profile.elneDor.verification.IdentificationLoaderViewModel
import usecases.BioVerificationResultUseCase
import usecases.VerifyBioDataUseCase
import addressusecases.DeleteAddressUseCase
import addressusecases.EditAddressUseCase
import addressusecases.GetAddressesUseCase
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.di4.Graph
import app.di4.PartGraph
import app.di4.api
import app.di4.get
import analytics.CancelOrderAnalytics
import domain.usecase.GetUserKindUseCase
import kz.lanvotia.data.repositories.NotesRepositoryImpl
import kz.lanvotia.domain.usecases.GetNewNotesCountUseCase
import app.profile.holder.ProfileRepositoryHolderH
import kz.lanvotia.mobile.domain.LogoutUseCase
import kz.lanvotia.mobile.screens.notificationcenter.NotificationCenterViewModel
import kz.lanvotia.mobile.screens.profile.cards.CardsViewModel
import kz.lanvotia.mobile.screens.profile.orderHistory.OrdersListViewModel
import kz.lanvotia.mobile.screens.profile.editProfile.viewModel.EditProfileViewModel
import kz.lanvotia.mobile.screens.profile.orderHistory.CancelOrderViewModel
import kz.lanvotia.mobile.screens.profile.orderHistory.ReorderViewModel
import kz.lanvotia.mobile.screens.profile.userProfile.UserProfileViewModel
import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import repository.NotesRepository
import service.CartItem2
import usecase.CancelOrderUseCase
import kz.lanvotia.auth.domain.usecases.EditProfileUseCase
import kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers.addresses.viewModel.AddressesViewModel
import kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers.receivers.viewModel.ReceiversViewModel
import kz.lanvotia.mobile.screens.profile.editReceiver.EditReceiverViewModel
import usecases.CreateReceiverUseCase
import usecases.DeleteReceiverUseCase
import usecases.EditReceiverUseCase
import kz.lanvotia.mobile.screens.profile.userProfile.FillUserDataViewModel
import app.marketing.api.MarketingApi
import app.orders.data.FeedbacksSyncUseCase
import app.orders.data.OrderListRepositoryHolder
import app.profile.holder.GetCardsUseCase
import j10.CompareListUseCase
import k10.BonusesUseCase
import kz.lanvotia.mobile.delegate.barcode.OrderBarcodeViewModelDelegateImpl
import kz.lanvotia.mobile.domain.GetBaseUrlUseCase
import kz.lanvotia.mobile.domain.usecase.GetOrdersListByPageUseCase
import kz.lanvotia.mobile.screens.profile.userProfile.profile.ProfileFragment
import kz.lanvotia.support.ui.SupportFragment
import kz.lanvotia.mobile.screens.profile.favorites.FavoritesFragment
import kz.lanvotia.mobile.screens.profile.favorites.FavoritesViewModel
import kz.lanvotia.mobile.screens.profile.favorites.similarProducts.SimilarProductsViewModel
import app.cart2.CartRepositoryGateway
import kz.lanvotia.mobile.screens.profile.userProfile.profile.viewModel.ProfileViewModel
import o20.PromoCodesActiveUseCase
import app.analytics.AnalyticsHolder
import app.orders.data.OrderDetailsCacheHolder
import app.orders.data.OrderDetailsLoadUseCase
import app.orders.data.OrderDetailsRepositoryHolder
import app.orders.data.OrderDetailsSyncUseCase
import app.orders.data.OrderDynamicStatusRepositoryHolder
import app.remote.RealtimeConnection
import cancelorder.ShowCancelOrderButtonUseCase
import checkout.BeginCheckoutAnalytics
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.data.repository.OrderDynamicStatusRepositoryImpl
import kz.lanvotia.mobile.domain.usecase.GetOrderStatusFlowUseCase
import kz.lanvotia.mobile.domain.usecase.PayOrderUseCase
import kz.lanvotia.mobile.screens.checkout.elneDor.common.CheckoutElneDorViewModel
import kz.lanvotia.mobile.screens.profile.orderHistory.OrdersDetailsViewModel
import kz.lanvotia.mobile.screens.profile.orderHistory.change.OrderDetailsChangeDeliveryDateViewModel
import app.orders.data.OrderRepositoryHolder
import app.city.CityDataStoreHolder
import marketing.MarketingUseCase
import network2.RealtimeClient
import orderlink.GetOrderLinkUseCase
import result.HostUtils
import usecase.GetAirbaAgreementUseCase
import usecase.GetLanguageUseCase
import usecase.GetTechnoInstallmentAgreementUseCase
import usecase.ProductIsAirbaFreshUseCase
import usecase.SignAirbaAgreementUseCase
import usecase.SignTechnoInstallmentAgreementUseCase
import usecase.VerifyAirbaAgreementUseCase
import usecase.VerifyTechnoInstallmentAgreementUseCase

/**
 * The profile's share of the app's graph: the profile screens' view models on the profile repository
 * (made by the sign-in part's graph) and the sign-in service.
 */
object ProfileGraph : PartGraph {

    override fun provide(type: Class<*>, graph: Graph): Any? = when (type) {
        GetAddressesUseCase::class.java -> GetAddressesUseCase(graph.get())
        EditAddressUseCase::class.java -> EditAddressUseCase(graph.get())
        DeleteAddressUseCase::class.java -> DeleteAddressUseCase(graph.get())
        EditProfileUseCase::class.java -> EditProfileUseCase(graph.get(), graph.get(), graph.get())
        NotesRepository::class.java -> NotesRepositoryImpl(graph.api<CartItem2>())
        LogoutUseCase::class.java -> LogoutUseCase(graph.get())
        RealtimeConnection::class.java -> OrderDynamicStatusRepositoryImpl(
            RealtimeClient(HostUtils.getApiHost(graph.get<SessionManager>().getEnvironment()), graph.get())
        )
        else -> null
    }

    override fun inject(fragment: Fragment, graph: Graph): Boolean = when (fragment) {
        is ProfileFragment -> {
            fragment.logoutUseCase = graph.get()
            fragment.getBaseUrlUseCase = GetBaseUrlUseCase(graph.get())
            fragment.sessionManager = graph.get()
            true
        }
        is SupportFragment -> {
            fragment.sessionManager = graph.get()
            fragment.appManager = graph.get()
            true
        }
        is IdentificationCalculatorFragment -> {
            fragment.sessionManager = graph.get()
            true
        }
        is kz.lanvotia.mobile.screens.profile.bonusDetail.BonusDetailFragment -> {
            fragment.sessionManager = graph.get()
            true
        }
        is kz.lanvotia.mobile.screens.profile.orderHistory.OrdersDetailsFragment -> {
            fragment.appPreferences = graph.get()
            fragment.copyTextUseCase = kz.lanvotia.mobile.screens.productDetails.CopyTextUseCase()
            true
        }
        is FavoritesFragment -> {
            fragment.sessionManager = graph.get()
            fragment.analyticsTracker = graph.get()
            fragment.deviceInfoUseCase = graph.get()
            true
        }
        else -> false
    }

    override fun viewModels() = mapOf<Class<out ViewModel>, (Graph, SavedStateHandle) -> ViewModel>(
        AddressesViewModel::class.java to { g, _ -> AddressesViewModel(g.get(), g.get(), g.get()) },
        ReceiversViewModel::class.java to { g, _ -> ReceiversViewModel(g.get(), DeleteReceiverUseCase(g.get()), EditReceiverUseCase(g.get())) },
        EditReceiverViewModel::class.java to { g, _ -> EditReceiverViewModel(CreateReceiverUseCase(g.get()), g.get(), EditReceiverUseCase(g.get())) },
        FillUserDataViewModel::class.java to { g, _ -> FillUserDataViewModel(g.get()) },
        kz.lanvotia.mobile.screens.profile.bonusDetail.viewModel.BonusDetailViewModel::class.java to { g, _ ->
            kz.lanvotia.mobile.screens.profile.bonusDetail.viewModel.BonusDetailViewModel(g.get<app.data.repository.CalculatorRepository>())
        },
        UserProfileViewModel::class.java to { g, _ ->
            UserProfileViewModel(GetNewNotesCountUseCase(g.get(), g.get()), GetProfileUseCase(g.get(), g.get()), GetUserKindUseCase(g.get()))
        },
        EditProfileViewModel::class.java to { g, _ ->
            EditProfileViewModel(g.get(), GetProfileUseCase(g.get(), g.get()), ProfileRepositoryHolderH(g.get()), g.get())
        },
        viewmodel.EditProfileViewModel::class.java to { g, _ -> viewmodel.EditProfileViewModel(GetProfileUseCase(g.get(), g.get()), g.get()) },
        NotificationCenterViewModel::class.java to { g, _ -> NotificationCenterViewModel(g.get()) },
        SimilarProductsViewModel::class.java to { g, _ -> SimilarProductsViewModel(g.get(), g.get(), g.get(), g.get(), g.get(), g.get()) },
        FavoritesViewModel::class.java to { g, _ ->
            FavoritesViewModel(
                g.get(),
                g.get(),
                g.get(),
                g.get(),
                g.get(),
                CartRepositoryGateway(g.get()),
                g.get(),
                g.get(),
                g.get(),
                g.get(),
                g.get()
            )
        },
        ProfileViewModel::class.java to { g, _ ->
            ProfileViewModel(
                g.get(),
                FeedbacksSyncUseCase(g.get()),
                GetCardsUseCase(g.get()),
                OrderBarcodeViewModelDelegateImpl(g.get(), g.get(), g.get()),
                g.get(),
                g.get(),
                OrderListRepositoryHolder(g.get()),
                BonusesUseCase(g.get()),
                g.get(),
                GetProfileUseCase(g.get(), g.get()),
                GetOrdersListByPageUseCase(g.get()),
                g.get(),
                g.get(),
                CompareListUseCase(g.get()),
                PromoCodesActiveUseCase(g.api<MarketingApi>())
            )
        },
        CardsViewModel::class.java to { g, _ ->
            CardsViewModel(GetCardsUseCase(g.get()), g.get(), GetProfileUseCase(g.get(), g.get()), g.get(), g.get())
        },
        OrdersListViewModel::class.java to { g, _ ->
            OrdersListViewModel(g.get(), GetOrdersListByPageUseCase(g.get()), OrderBarcodeViewModelDelegateImpl(g.get(), g.get(), g.get()), g.get())
        },
        CancelOrderViewModel::class.java to { g, _ -> CancelOrderViewModel(CancelOrderUseCase(g.get()), CancelOrderAnalytics(g.get())) },
        OrdersDetailsViewModel::class.java to { g, _ ->
            OrdersDetailsViewModel(
                GetOrderStatusFlowUseCase(g.get(), g.get(), g.get()),
                OrderDetailsLoadUseCase(g.get()),
                OrderDetailsSyncUseCase(g.get()),
                GetLanguageUseCase(g.get()),
                OrderDynamicStatusRepositoryHolder(g.get()),
                OrderDetailsRepositoryHolder(g.get()),
                g.get(),
                BeginCheckoutAnalytics(),
                AnalyticsHolder(g.get()),
                MarketingUseCase(g.api<MarketingApi>()),
                g.get(),
                ProductIsAirbaFreshUseCase(),
                ShowCancelOrderButtonUseCase(ProductIsAirbaFreshUseCase()),
                OrderBarcodeViewModelDelegateImpl(g.get(), g.get(), g.get()),
                GetOrderLinkUseCase(),
                g.get(),
                g.get(),
                PayOrderUseCase(app.orders.data.RepositoryHolder(g.get()), g.get(), g.get()),
                g.get(),
                app.repo.RepositoryHolder(g.get()),
                OrderDetailsCacheHolder(g.get()),
                g.get(),
                g.get(),
                g.get()
            )
        },
        // an order's repeat sheet: the order as it can be placed again, then into the cart (CartRepository)
        ReorderViewModel::class.java to { g, _ -> ReorderViewModel(g.get(), orders.details.AnalyticsHolder(g.get())) },
        // an order's change of delivery date: its slots (DeliveryRepository.reschedule) and the change (AccountApi.reschedule)
        OrderDetailsChangeDeliveryDateViewModel::class.java to { g, _ ->
            OrderDetailsChangeDeliveryDateViewModel(OrderRepositoryHolder(g.get()), CityDataStoreHolder(g.get()), g.get(), g.get(), g.get())
        },
        // the identification's calculator (the employee's or the profile's IIN, the agreement's SMS code) and its loader (the biometric check)
        IdentificationCalculatorViewModel::class.java to { g, _ ->
            IdentificationCalculatorViewModel(AirbaRepositoryHolder(g.get()), VerifyTokenAgreementUseCase(g.get()), GetProfileUseCase(g.get(), g.get()))
        },
        IdentificationLoaderViewModel::class.java to { g, _ -> IdentificationLoaderViewModel(BioVerificationResultUseCase(g.get()), VerifyBioDataUseCase(g.get())) },
        // checkout's installments view model, which the order history asks for an order's active applications
        CheckoutElneDorViewModel::class.java to { g, _ ->
            CheckoutElneDorViewModel(
                g.get<app.data.repository.CalculatorRepository>(),
                SignAirbaAgreementUseCase(g.get()),
                SignTechnoInstallmentAgreementUseCase(g.get()),
                VerifyAirbaAgreementUseCase(g.get()),
                VerifyTechnoInstallmentAgreementUseCase(g.get()),
                GetAirbaAgreementUseCase(g.get()),
                GetTechnoInstallmentAgreementUseCase(g.get()),
                g.get()
            )
        },
    )
}
