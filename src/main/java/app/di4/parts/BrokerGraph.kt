package app.di4.parts

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.di4.PartGraphs
import app.broker.repository.BrokerLocalDataSource
import app.broker.repository.OrderToFinishRepository
import app.bank.BankStatementViewModel
import app.checkout.api.BankStatementApi
import app.checkout.api.StatementBanksApi
import app.statement.BankSelectionViewModel
import banks.GetBanksListUseCase
import domain.operations.StatementUploadRepository
import kz.lanvotia.broker.data.repository.StatementRepositoryImpl
import sync.data.CountRepository
import sync.data.DataSyncer
import sync.data.ValueFetcher
import app.checkout.api.KaspiLinkApi
import app.checkout.api.LoanLimitApi
import kz.lanvotia.broker.data.repository.CreditLimitRepositoryImpl
import kz.lanvotia.broker.data.repository.KaspiRepositoryImpl
import sync.data.ItemRepository
import app.checkout.api.CartBrokerApi
import broker.service.BrokerOrderRepository
import kz.lanvotia.mobile.broker.screens.cart.CartBrokerViewModel
import broker.service.BrokerRepository
import app.di4.Graph
import app.di4.PartGraph
import app.di4.api
import app.di4.deferredApi
import app.di4.get
import app.loan.api.LoanApi
import app.network.api.MobileApi
import finance.repository.FinRepository
import kz.lanvotia.mobile.technoinstallments.calendar.ElneDorCalendarViewModel
import kz.lanvotia.mobile.technoinstallments.data.repository.FinRepositoryImpl
import kz.lanvotia.mobile.technoinstallments.detail.ElneDorDetailFragment
import kz.lanvotia.mobile.technoinstallments.detail.ElneDorDetailViewModel
import kz.lanvotia.mobile.technoinstallments.installments.ElneDorFragment
import kz.lanvotia.mobile.technoinstallments.installments.ElneDorViewModel
import kz.lanvotia.mobile.technoinstallments.orders.ElneDorOrdersFragment
import kz.lanvotia.mobile.technoinstallments.orders.ElneDorOrdersViewModel
import usecase.AirbaPayLoanCalendarUseCase
import usecase.AirbaPayLoansUseCase
import usecase.LoanDocumentUseCase
import usecase.SyraRenLoanByOrderIdUseCase
import usecase.SyraRenLoanUseCase
import navigation.Techno2DeepLinkNavigator
import usecase.PayTechnoInstallmentUseCase
import usecase.TechnoInstallmentPaymentPlanUseCase
import kz.lanvotia.broker.useCase.CreateRetailUseCase
import kz.lanvotia.mobile.broker.repository.OrderRepositoryImpl
import kz.lanvotia.mobile.broker.screens.BrokerActivityViewModel
import domain.operations.BrokerUseCase
import kz.lanvotia.broker.ui.broker.BrokerViewModel
import kz.lanvotia.broker.ui.sms.BrokerSmsFragment
import kz.lanvotia.broker.ui.bankStatements.chooseBankStatement.ChooseBankStatementFragment
import kz.lanvotia.broker.ui.sms.BrokerSmsViewModel
import kz.lanvotia.broker.ui.offers.BrokerOffersViewModel
import kz.lanvotia.broker.useCase.CreditLimitUseCase
import app.util.AppUtils
import ay.KaspiProductUrlUseCase
import my.CreditLimitSendPushUseCase
import torlevan.BrokerArgumentsRepository
import u20.LoanApprovedAnalytics
import valberex.AnalyticsHolder
import valberex.AnalyticsWrapper
import valberex.CreditTracker
import valberex.OfflineCreditTracker
import kz.lanvotia.broker.useCase.ValidateOrderUseCase
import kz.lanvotia.mobile.analytics.AppInstanceIdProvider
import kz.lanvotia.mobile.domain.GetAgreementUseCase
import kz.lanvotia.mobile.domain.GetBrokerLogoWithAgreementUseCase
import kz.lanvotia.mobile.domain.SignBrokerAgreementUseCase
import kz.lanvotia.mobile.domain.VerifyBrokerUseCase
import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import purchase.OfflinePurchaseAnalytics
import kz.lanvotia.broker.data.creditcontroller.ActiveCardOrdersDataStoreImpl
import kz.lanvotia.broker.data.creditcontroller.CreditDataStoreImpl
import kz.lanvotia.broker.domain.creditcontroller.BubbleController
import kz.lanvotia.mobile.broker.repository.BrokerRepositoryImpl
import network.MoshiJsonSerializer
import app.core.AppPreferences
import com.squareup.moshi.Moshi
import network.OmsApi
import okhttp3.OkHttpClient
import result.HostUtils
import retrofit2.Retrofit
import analytics4.AnalyticsApi
import analytics4.JsonObjectConverterFactory
import environment.getServerBaseUrl
import network.ResultCallAdapterFactory
import broker.di.BrokerComponent
import javax.inject.Provider
import kz.lanvotia.broker.ui.broker.BrokerFragment
import kz.lanvotia.broker.ui.offers.BrokerOffersFragment

/**
 * The broker's share of the graph: the active-orders bubble (BubbleController) over the stored card
 * orders (DataStore "card") and the broker's stored state (DataStore "credit"); the broker's
 * repository on the order service (OmsApi, whose calls answer Deferred) and the agreements service;
 * the broker's orders (BrokerOrderRepository) and the retail credit order for a till's basket
 * (CreateRetailUseCase, reported as an offline purchase); the offline checkout's view model; the
 * user's installment loans (FinRepository on the loan service's LoanApi) and their screens (ElneDorFragment:
 * the payments due now, each paid on its payment page; ElneDorOrdersFragment: a partner's loans;
 * ElneDorDetailFragment: one loan, its payment due, progress and documents; ElneDorCalendarFragment: its
 * payments by year); the banks whose statements the broker takes (ItemRepository: the statement service on
 * the bank host, the bank list from config discovery), their choice (BankSelectionViewModel) and a
 * statement's upload (BankStatementViewModel); the partner banks and their terms for a cart's goods
 * (DataSyncer: the broker host's products service); the client's credit limit for a cart's sum
 * (CountRepository, kept until reloaded) and a product's page at the partner shop (ValueFetcher);
 * the credit flow's screens (BrokerMainFragment's component: the one arguments object; BrokerFragment,
 * BrokerOffersFragment: their view models from the graph, the arguments, the bubble, the analytics).
 */
object BrokerGraph : PartGraph {

    override fun provide(type: Class<*>, graph: Graph): Any? = when (type) {
        OrderToFinishRepository::class.java -> ActiveCardOrdersDataStoreImpl(graph.context, MoshiJsonSerializer(graph.get()))
        BrokerLocalDataSource::class.java -> CreditDataStoreImpl(graph.context, MoshiJsonSerializer(graph.get()))
        BubbleController::class.java -> BubbleController(graph.get(), graph.get())
        BrokerArgumentsRepository::class.java -> BrokerArgumentsRepository()
        BrokerRepository::class.java -> BrokerRepositoryImpl(graph.get(), graph.get(), graph.get(), graph.get())
        BrokerOrderRepository::class.java -> OrderRepositoryImpl(graph.get(), graph.get(), graph.api<MobileApi>())
        CreateRetailUseCase::class.java -> CreateRetailUseCase(graph.get(), OfflinePurchaseAnalytics(graph.get()))
        FinRepository::class.java -> FinRepositoryImpl(graph.api<LoanApi>())
        ItemRepository::class.java -> StatementRepositoryImpl(
            graph.api<BankStatementApi>(HostUtils.resolveBankUrl(graph.get<AppPreferences>().getEnvironment())),
            graph.api<StatementBanksApi>(),
        )
        DataSyncer::class.java -> kz.lanvotia.broker.data.repository.BrokerRepositoryImpl(
            graph.api<CartBrokerApi>(HostUtils.resolveBrokerUrl(graph.get<AppPreferences>().getEnvironment())),
        )
        CountRepository::class.java -> CreditLimitRepositoryImpl(graph.api<LoanLimitApi>())
        ValueFetcher::class.java -> KaspiRepositoryImpl(graph.api<KaspiLinkApi>(), graph.get())
        OmsApi::class.java -> graph.deferredApi<OmsApi>()
        else -> null
    }

    override fun inject(fragment: Fragment, graph: Graph): Boolean = when (fragment) {
        is ElneDorFragment -> {
            fragment.navigator = Techno2DeepLinkNavigator()
            true
        }
        is ElneDorOrdersFragment -> {
            fragment.navigator = installments.Navigator()
            true
        }
        is ElneDorDetailFragment -> {
            fragment.navigator = installments.Navigator()
            true
        }
        is BrokerFragment -> {
            fragment.viewModelFactory = viewModelFactory(graph)
            fragment.brokerArgumentsRepository = graph.get()
            fragment.activeOrdersController = graph.get()
            true
        }
        is ChooseBankStatementFragment -> {
            fragment.viewModelFactory = viewModelFactory(graph)
            true
        }
        is BrokerSmsFragment -> {
            fragment.viewModelFactory = viewModelFactory(graph)
            fragment.onlineBrokerAnalytics = CreditTracker(graph.get())
            fragment.offlineBrokerAnalytics = OfflineCreditTracker(graph.get())
            true
        }
        is BrokerOffersFragment -> {
            fragment.viewModelFactory = viewModelFactory(graph)
            fragment.onlineBrokerAnalytics = CreditTracker(graph.get())
            fragment.offlineBrokerAnalytics = OfflineCreditTracker(graph.get())
            fragment.creditLimitAnalytics = AnalyticsWrapper(graph.get())
            true
        }
        else -> false
    }

    /** The store's events service (as AppModule's provideWeldevioApi: weldevio/api/v1/events/ under the server's base), JSON bodies as analytics4's. */
    private fun weldevioApi(graph: Graph): AnalyticsApi = Retrofit.Builder()
        .baseUrl(graph.get<AppPreferences>().getEnvironment().getServerBaseUrl() + "weldevio/api/v1/events/")
        .client(graph.get<OkHttpClient>())
        .addConverterFactory(JsonObjectConverterFactory())
        .addCallAdapterFactory(ResultCallAdapterFactory(MoshiJsonSerializer(graph.get<Moshi>())))
        .build().create(AnalyticsApi::class.java)

    /** The credit screens' view models from the app's graph, each with its screen's saved state. */
    private fun viewModelFactory(graph: Graph) = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            modelClass.cast(PartGraphs.viewModels.getValue(modelClass)(graph, extras.createSavedStateHandle()))!!
    }

    /** BrokerMainFragment's component: the flow's arguments object and its screens filled from the graph. */
    fun component(graph: Graph): BrokerComponent = object : BrokerComponent {
        override val cache = Provider<BrokerArgumentsRepository> { graph.get() }
        override val getViewModelFactory = Provider<ViewModelProvider.Factory> { viewModelFactory(graph) }

        override fun inject(fragment: Fragment) {
            this@BrokerGraph.inject(fragment, graph)
        }
    }

    override fun viewModels() = mapOf<Class<out ViewModel>, (Graph, SavedStateHandle) -> ViewModel>(
        BrokerActivityViewModel::class.java to { g, state ->
            BrokerActivityViewModel(g.get(), state, OfflinePurchaseAnalytics(g.get()), g.get(), g.get())
        },
        BrokerViewModel::class.java to { g, _ ->
            val brokers = g.get<BrokerRepository>()
            BrokerViewModel(
                brokers, g.get(), g.get<GetProfileUseCase>(),
                GetBrokerLogoWithAgreementUseCase(GetAgreementUseCase(brokers), BrokerUseCase(g.get())),
                SignBrokerAgreementUseCase(brokers), g.get(), g.get(),
                ValidateOrderUseCase(g.get(), AppInstanceIdProvider()), g.get(), VerifyBrokerUseCase(brokers),
                g.get(), g.get(),
            )
        },
        BrokerSmsViewModel::class.java to { g, _ ->
            val brokers = g.get<BrokerRepository>()
            BrokerSmsViewModel(
                g.get(), brokers, g.get(), g.get(), g.get(), ValidateOrderUseCase(g.get(), AppInstanceIdProvider()), g.get(), g.get(),
                g.get(), g.get<GetProfileUseCase>(), SignBrokerAgreementUseCase(brokers), VerifyBrokerUseCase(brokers),
            )
        },
        BrokerOffersViewModel::class.java to { g, _ ->
            val brokers = g.get<BrokerRepository>()
            BrokerOffersViewModel(
                brokers, g.get(), g.get(), AppUtils, CreditTracker(g.get()), OfflineCreditTracker(g.get()), g.get(),
                g.get(), g.get(), CreditLimitUseCase(g.get(), brokers), CreditLimitSendPushUseCase(g.get()),
                AnalyticsHolder(g.get()), g.get(), g.get(), g.get(), LoanApprovedAnalytics(weldevioApi(g), g.get()), g.get(), g.get(),
                AnalyticsWrapper(g.get()), KaspiProductUrlUseCase(g.get()), g.get(), g.get(),
                brokers, g.get(), g.get(), g.get(), g.get(), g.get(),
            )
        },
        ElneDorViewModel::class.java to { g, _ ->
            ElneDorViewModel(TechnoInstallmentPaymentPlanUseCase(g.get()), PayTechnoInstallmentUseCase(g.get()))
        },
        ElneDorOrdersViewModel::class.java to { g, _ ->
            ElneDorOrdersViewModel(AirbaPayLoansUseCase(g.get()), PayTechnoInstallmentUseCase(g.get()))
        },
        ElneDorDetailViewModel::class.java to { g, _ ->
            val repository = g.get<FinRepository>()
            ElneDorDetailViewModel(
                SyraRenLoanUseCase(repository), SyraRenLoanByOrderIdUseCase(repository),
                PayTechnoInstallmentUseCase(repository), LoanDocumentUseCase(repository),
            )
        },
        ElneDorCalendarViewModel::class.java to { g, _ ->
            ElneDorCalendarViewModel(AirbaPayLoanCalendarUseCase(g.get()))
        },
        BankSelectionViewModel::class.java to { g, _ -> BankSelectionViewModel(GetBanksListUseCase(g.get())) },
        BankStatementViewModel::class.java to { g, _ -> BankStatementViewModel(g.context, StatementUploadRepository(g.get())) },
        CartBrokerViewModel::class.java to { g, _ -> CartBrokerViewModel(g.context, g.get(), g.get(), g.get(), g.get()) },
    )
}
