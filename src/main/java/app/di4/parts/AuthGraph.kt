package app.di4.parts

import kz.lanvotia.verification.mlvisionutils.UserIdentificationViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import api.AuthApi
import api.CardsApi
import api.GlobalAuthApi
import api.ProfileApi
import api.RefreshApi
import app.analytics7.AuthAnalytics
import app.analytics7.AuthAnalyticsWrapper
import app.analytics7.OnboardingAnalytics
import app.di4.Graph
import app.di4.PartGraph
import app.di4.api
import app.di4.get
import app.remote.api.DeviceApi
import app.version2.SdkVersion
import auth.api.AuthService
import auth.api.AuthTokenService
import auth.api.SessionCleaner
import authevents.AuthEventRepository
import authevents.SendAuthEventUseCase
import device.ProfileDeviceRepository
import device.ProfileDeviceRepositoryImpl
import domain.usecase.ClearUserDataUseCase
import domain.usecase.LanguageUseCase
import domain.usecase.LoginRecoveryUseCase
import domain.usecase.PasswordRecoveryUseCase
import kz.lanvotia.auth.domain.usecases.LoginUseCase
import kz.lanvotia.auth.ui.passwordrecovery.PasswordRecoveryFragment
import kz.lanvotia.auth.ui.passwordrecovery.PasswordRecoveryViewModel
import kz.lanvotia.auth.ui.unauthorized.viewmodels.PasswordRecoveryOTPViewModel
import usecases.SendPasswordRecoveryTokenUseCase
import domain.usecase.RequestSmsUseCase
import kz.lanvotia.auth.data.repositories.AuthRepositoryImpl
import kz.lanvotia.auth.data.repositories.SupportRepositoryImpl
import kz.lanvotia.auth.domain.analytics.LoginAnalytics
import kz.lanvotia.auth.domain.analytics.SignUpAnalytics
import kz.lanvotia.auth.domain.usecases.CompleteVerificationAndLoginUseCase
import kz.lanvotia.auth.domain.usecases.FullLoginPathUseCase
import kz.lanvotia.auth.domain.usecases.LoginWithPasswordUseCase
import kz.lanvotia.auth.domain.usecases.UpdateLanguageUseCase
import kz.lanvotia.auth.ui.main.LanguageViewModel
import kz.lanvotia.auth.ui.loginbottomsheet.LoginViewModel
import kz.lanvotia.auth.ui.unauthorized.UnauthorizedFragment
import kz.lanvotia.auth.ui.unauthorized.viewmodels.AuthOTPViewModel
import bonuses.SendBonusesSmsUseCase
import bonuses.VerifyBonusesSmsUseCase
import kz.lanvotia.auth.ui.unauthorized.viewmodels.BonusOTPViewModel
import kz.lanvotia.auth.ui.unauthorized.viewmodels.UnauthorizedViewModel
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.model.database.LanvotiaDatabase
import kz.lanvotia.mobile.repositories.ClearUserDataRepositoryImpl
import kz.lanvotia.profile.data.ProfileRepositoryImpl
import kz.lanvotia.profile.domain.usecases.UpdateProfileLanguageUseCase
import kz.lanvotia.superapp.data.SuperAppManagerImpl
import kz.lanvotia.superapp.data.source.SuperAppDataSource
import profile.ProfileRepository
import recovery.ColorViewsToGreenUseCase
import recovery.SwitchViewBasedOnStepUseCase
import recovery.ValidatePasswordQualityUseCase
import usecases.ColorViewsToRedUseCase
import result.HostUtils
import superapp.SuperAppManager
import support.SupportApi

/**
 * Sign-in's share of the app's graph: the account API on the API host, the global sign-in and token
 * refresh on the auth host, the repository behind AuthService, the profile and device repositories
 * that sign-in fills, and the sign-in screens' view models. The super-app token store and the app's
 * analytics, which sign-in writes to, are made here while no part before it makes them.
 */
object AuthGraph : PartGraph {

    override fun provide(type: Class<*>, graph: Graph): Any? = when (type) {
        AuthService::class.java, AuthRepositoryImpl::class.java -> {
            val environment = graph.get<SessionManager>().getEnvironment()
            AuthRepositoryImpl(
                graph.api<AuthApi>(HostUtils.accountHost(environment)),
                graph.api<GlobalAuthApi>(HostUtils.authHost(environment)),
                graph.api<RefreshApi>(HostUtils.authHost(environment)),
                graph.get(),
                graph.get(),
                graph.get(),
                graph.get(),
                graph.get(),
                graph.get(),
                graph.get(),
            )
        }
        AuthTokenService::class.java -> SupportRepositoryImpl(graph.api<SupportApi>())
        ProfileRepository::class.java -> ProfileRepositoryImpl(graph.api<ProfileApi>(), graph.api<CardsApi>(), graph.get(), graph.get())
        ProfileDeviceRepository::class.java -> ProfileDeviceRepositoryImpl(graph.api<DeviceApi>())
        SessionCleaner::class.java -> ClearUserDataRepositoryImpl(kz.lanvotia.mobile.model.data.auth.AuthRepositoryImpl(graph.get<LanvotiaDatabase>()))
        AuthEventRepository::class.java -> AuthEventRepository()
        SendAuthEventUseCase::class.java -> SendAuthEventUseCase(graph.get())
        SuperAppManager::class.java -> SuperAppManagerImpl(SuperAppDataSource(graph.context), graph.get())
        UpdateProfileLanguageUseCase::class.java -> UpdateProfileLanguageUseCase(graph.get(), graph.get(), graph.get())
        else -> null
    }

    override fun inject(fragment: Fragment, graph: Graph): Boolean = when (fragment) {
        is UnauthorizedFragment -> {
            fragment.appManager = graph.get()
            true
        }
        is PasswordRecoveryFragment -> {
            fragment.switchViewBasedOnStepUseCase = SwitchViewBasedOnStepUseCase()
            fragment.colorViewsToRedUseCase = ColorViewsToRedUseCase()
            fragment.colorViewsToGreenUseCase = ColorViewsToGreenUseCase()
            fragment.validatePasswordQualityUseCase = ValidatePasswordQualityUseCase()
            fragment.appManager = graph.get()
            true
        }
        else -> false
    }

    override fun viewModels() = mapOf<Class<out ViewModel>, (Graph, SavedStateHandle) -> ViewModel>(
        LanguageViewModel::class.java to { g, _ ->
            LanguageViewModel(LanguageUseCase(g.get()), UpdateLanguageUseCase(g.get(), g.get(), g.get()))
        },
        UnauthorizedViewModel::class.java to { g, _ ->
            UnauthorizedViewModel(
                FullLoginPathUseCase(g.get(), g.get(), SignUpAnalytics(g.get()), OnboardingAnalytics(g.get())),
                ClearUserDataUseCase(g.get<SessionCleaner>()),
                loginWithPassword(g),
                g.get(),
                g.get(),
                SdkVersion(),
                g.get(),
                g.get(),
            )
        },
        PasswordRecoveryViewModel::class.java to { g, _ ->
            PasswordRecoveryViewModel(
                LoginRecoveryUseCase(g.get()), PasswordRecoveryUseCase(g.get()), LoginUseCase(g.get(), g.get()), g.get(),
            )
        },
        PasswordRecoveryOTPViewModel::class.java to { g, _ ->
            PasswordRecoveryOTPViewModel(LoginRecoveryUseCase(g.get()), g.get(), SendPasswordRecoveryTokenUseCase(g.get()))
        },
        LoginViewModel::class.java to { g, _ ->
            LoginViewModel(FullLoginPathUseCase(g.get(), g.get(), SignUpAnalytics(g.get()), OnboardingAnalytics(g.get())), g.get())
        },
        AuthOTPViewModel::class.java to { g, _ ->
            AuthOTPViewModel(
                CompleteVerificationAndLoginUseCase(
                    g.get(), g.get(), g.get(), LoginAnalytics(g.get()), g.get(), g.get(),
                ),
                RequestSmsUseCase(g.get()),
                com.google.firebase.analytics.FirebaseAnalytics.getInstance(g.context),
                g.get(),
            )
        },
        // The SMS code that confirms spending bonuses, by the bonus service's phone and token checks.
        BonusOTPViewModel::class.java to { g, _ ->
            BonusOTPViewModel(VerifyBonusesSmsUseCase(g.get()), SendBonusesSmsUseCase(g.get()), g.get())
        },
        // The identification's photos, sent to the biometric check (BioDataApi).
        UserIdentificationViewModel::class.java to { g, _ -> UserIdentificationViewModel(g.get()) },
    )

    private fun loginWithPassword(g: Graph) = LoginWithPasswordUseCase(
        g.get(), g.get(), LoginAnalytics(g.get()), AuthAnalyticsWrapper(AuthAnalytics(g.get())), g.get(), g.get(), g.get(),
    )
}
