package app.di4.parts

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.di4.Graph
import app.di4.PartGraph
import app.di4.api
import app.di4.get
import addresses.AddressesUseCase
import addressusecases.EditAddressUseCase
import addressusecases.GetAddressesUseCase
import app.shop.YandexRepositoryHolder
import bonusrepository.BonusRepository
import kz.lanvotia.address.dropdown.AddressPickerViewModel
import kz.lanvotia.mobile.navigation.SuperAppNavigatorImpl
import kz.lanvotia.mobile.screens.profile.editAddress.EditAddressViewModel
import kz.lanvotia.profile.domain.usecases.AddAddressUseCase
import kz.lanvotia.profile.domain.usecases.GetAddressGeoUseCase
import kz.lanvotia.superapp.bonus.SuperAppBonusFragment
import kz.lanvotia.superapp.bonus.converter.SuperAppBonusConverterFragment
import kz.lanvotia.superapp.profile.RootPageProfileFragment
import kz.lanvotia.superapp.stories.StoriesBottomSheet
import kz.lanvotia.superapp.profile.address.SavedAddressesReceiversFragment
import kz.lanvotia.superapp.profile.editAddress.CreateOrEditAddressFragment
import kz.lanvotia.superapp.profile.editAddress.CreateOrEditAddressViewModel
import kz.lanvotia.superapp.profile.editReceiver.EditReceiverViewModel
import usecases.CreateReceiverUseCase
import usecases.DeleteReceiverUseCase
import usecases.EditReceiverUseCase
import map.MapService
import navigation.SuperAppNavigator
import je0.SuperAppBonusCalculationUseCase
import je0.SuperAppBonusConverterUseCase
import je0.SuperAppBonusRateUseCase
import je0.SuperAppBonusesUseCase
import kz.lanvotia.auth.domain.usecases.UpdateLanguageUseCase
import kz.lanvotia.superapp.base.BaseSuperAppFragment
import kz.lanvotia.superapp.bonus.SuperAppBonusViewModel
import kz.lanvotia.superapp.bonus.converter.SuperAppBonusConverterViewModel
import kz.lanvotia.superapp.data.repository.SuperAppBonusRepositoryImpl
import kz.lanvotia.superapp.data.repostiory.GeoInfoRepositoryImpl
import kz.lanvotia.superapp.data.repostiory.NotificationRepositoryImpl
import kz.lanvotia.superapp.notifications.SuperAppNotificationViewModel
import kz.lanvotia.superapp.notifications.SuperAppNotificationsFragment
import kz.lanvotia.superapp.notifications.SuperAppNotificationAppsFragment
import kz.lanvotia.domain.usecases.GetLinkerScreenByNoteIdUseCase
import navigators.NotificationNavigator
import repository.NotificationRepository
import kz.lanvotia.superapp.orders.SuperAppOrdersFragment
import kz.lanvotia.superapp.profile.RootPageProfileViewModel
import kz.lanvotia.superapp.profile.address.SavedAddressesReceiversViewModel
import repository.GeoInfoRepository
import usecase.CartState
import usecase.CategoryItem
import usecase.FeedbackPage
import usecase.RefreshTokenUseCase
import yandex.YandexRepository
import yandex.YandexRepositoryImpl

/**
 * The super app's share of the app's graph: bonuses and their conversion, the caller's city by address, the
 * screens' navigator, the address form and its picker. (The super app's
 * manager, superapp.SuperAppManager, is made by AuthGraph.)
 */
object SuperappGraph : PartGraph {

    override fun provide(type: Class<*>, graph: Graph): Any? = when (type) {
        BonusRepository::class.java -> SuperAppBonusRepositoryImpl(graph.get(), graph.get(), graph.get())
        CartState::class.java -> CartState(graph.get())
        FeedbackPage::class.java -> FeedbackPage(graph.get())
        CategoryItem::class.java -> CategoryItem(graph.get())
        SuperAppBonusesUseCase::class.java -> SuperAppBonusesUseCase(graph.get())
        SuperAppBonusRateUseCase::class.java -> SuperAppBonusRateUseCase(graph.get())
        SuperAppBonusCalculationUseCase::class.java -> SuperAppBonusCalculationUseCase(graph.get())
        SuperAppBonusConverterUseCase::class.java -> SuperAppBonusConverterUseCase(graph.get())
        GeoInfoRepository::class.java -> GeoInfoRepositoryImpl(graph.get())
        // The notification centre by client (notifications.NotificationsUseCase: the bells and the notifications screen).
        NotificationRepository::class.java -> NotificationRepositoryImpl(graph.api(), graph.get(), graph.get())
        SuperAppNavigator::class.java -> SuperAppNavigatorImpl(app.navigation.SuperAppNavigator(graph.get()))
        AddressesUseCase::class.java -> AddressesUseCase(graph.get(), AddAddressUseCase(graph.get(), GetAddressGeoUseCase(graph.get())), graph.get())
        // The address picker's street suggestions and geocoder (answered at the API host).
        MapService::class.java -> graph.api<MapService>()
        // The map screen's geocoder (the address form's "choose on the map").
        YandexRepository::class.java -> YandexRepositoryImpl(graph.get())
        YandexRepositoryHolder::class.java -> YandexRepositoryHolder(graph.get())
        else -> null
    }

    // The screens open one another through the navigator (SuperAppNavigatorImpl).
    override fun inject(fragment: Fragment, graph: Graph): Boolean = when (fragment) {
        is SuperAppOrdersFragment -> { fragment.superAppManager = graph.get(); fragment.navigator = graph.get(); true }
        is RootPageProfileFragment -> { fragment.navigator = graph.get(); true }
        is SavedAddressesReceiversFragment -> { fragment.navigator = graph.get(); true }
        is CreateOrEditAddressFragment -> { fragment.navigator = graph.get(); true }
        is SuperAppBonusFragment -> { fragment.navigator = graph.get(); true }
        is SuperAppBonusConverterFragment -> { fragment.navigator = graph.get(); true }
        is SuperAppNotificationsFragment -> { fragment.navigator = NotificationNavigator(); true }
        is SuperAppNotificationAppsFragment -> { fragment.navigator = NotificationNavigator(); true }
        is StoriesBottomSheet -> { fragment.superAppManager = graph.get(); true }
        // The Airba and Fresh web pages (the navigator for the file chooser and the sign-in).
        is BaseSuperAppFragment -> {
            fragment.superAppNavigator = graph.get()
            fragment.superAppManager = graph.get()
            fragment.getLanguageUseCase = graph.get()
            fragment.getSelectedCityUseCase = graph.get()
            fragment.sessionManager = graph.get()
            fragment.refreshTokenUseCase = RefreshTokenUseCase(graph.get())
            true
        }
        else -> false
    }

    override fun viewModels() = mapOf<Class<out ViewModel>, (Graph, SavedStateHandle) -> ViewModel>(
        SuperAppBonusViewModel::class.java to { g, _ -> SuperAppBonusViewModel(g.get(), g.get(), g.get(), g.get()) },
        SuperAppBonusConverterViewModel::class.java to { g, _ ->
            SuperAppBonusConverterViewModel(g.get(), g.get(), g.get(), g.get(), g.get(), g.get())
        },
        SavedAddressesReceiversViewModel::class.java to { g, _ -> SavedAddressesReceiversViewModel(g.get(), g.get(), g.get()) },
        RootPageProfileViewModel::class.java to { g, _ ->
            RootPageProfileViewModel(g.get(), UpdateLanguageUseCase(g.get(), g.get(), g.get()), g.get(), g.get(), g.get(), g.get(), g.get())
        },
        SuperAppNotificationViewModel::class.java to { g, _ ->
            SuperAppNotificationViewModel(g.get(), g.get(), GetLinkerScreenByNoteIdUseCase(g.get(), g.get(), g.get()), g.get(), g.get())
        },
        CreateOrEditAddressViewModel::class.java to { g, _ -> CreateOrEditAddressViewModel(g.get(), g.get(), g.get()) },
        EditReceiverViewModel::class.java to { g, _ ->
            EditReceiverViewModel(EditReceiverUseCase(g.get()), DeleteReceiverUseCase(g.get()), CreateReceiverUseCase(g.get()), g.get(), g.get())
        },
        AddressPickerViewModel::class.java to { g, _ -> AddressPickerViewModel(g.get(), g.get(), g.get(), g.get(), g.get()) },
        EditAddressViewModel::class.java to { g, _ ->
            EditAddressViewModel(
                EditAddressUseCase(g.get()), GetAddressesUseCase(g.get()), AddAddressUseCase(g.get(), GetAddressGeoUseCase(g.get())), g.get(), g.get(),
            )
        },
    )
}
