package app.di4.parts

import analytics.AppAnalytics
import analytics.AppOpenEventAnalytics
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics6.SuperAppAnalytics
import app.analytics7.TechAnalyticsLogger
import app.di4.Graph
import app.di4.PartGraph
import app.core.ImageUrlBuilder
import app.urls.LanvotiaUrls
import kz.lanvotia.mobile.domain.GetBaseUrlUseCase
import app.di4.get
import kz.lanvotia.mobile.DeeplinkViewModel
import kz.lanvotia.mobile.linker.domain.usecase.CouponAndCapsToUriLinkerScreenMapper
import kz.lanvotia.mobile.linker.domain.usecase.GetLinkerScreenUseCase
import kz.lanvotia.mobile.root.root.RootFragment
import kz.lanvotia.mobile.root.root.RootViewModel
import notifications.NotificationsUseCase
import usecase.ReplaceHostUseCase

/**
 * Part start's share of the graph: the super-app hub (RootFragment and its view model) and what it
 * reports to.
 */
object StartGraph : PartGraph {

    override fun provide(type: Class<*>, graph: Graph): Any? = when (type) {
        NotificationsUseCase::class.java -> NotificationsUseCase(graph.get())
        AppOpenEventAnalytics::class.java -> AppOpenEventAnalytics(graph.get<AppAnalytics>())
        SuperAppAnalytics::class.java -> SuperAppAnalytics(graph.get<AppAnalytics>())
        TechAnalyticsLogger::class.java -> TechAnalyticsLogger(graph.get<AppAnalytics>())
        GetLinkerScreenUseCase::class.java -> GetLinkerScreenUseCase(graph.get(), graph.get(), graph.get())
        CouponAndCapsToUriLinkerScreenMapper::class.java -> CouponAndCapsToUriLinkerScreenMapper(graph.get())
        ReplaceHostUseCase::class.java -> ReplaceHostUseCase(graph.get())
        LanvotiaUrls::class.java -> ImageUrlBuilder(graph.get(), GetBaseUrlUseCase(graph.get()))
        else -> null
    }

    override fun inject(fragment: Fragment, graph: Graph): Boolean = when (fragment) {
        is RootFragment -> {
            fragment.superAppAnalytics = graph.get()
            fragment.appOpenEventAnalytics = graph.get()
            fragment.fragmentHelper = graph.get()
            true
        }
        else -> false
    }

    override fun viewModels() = mapOf<Class<out ViewModel>, (Graph, SavedStateHandle) -> ViewModel>(
        RootViewModel::class.java to { g, _ -> RootViewModel(g.get(), g.get(), g.get(), g.get(), g.get()) },
        DeeplinkViewModel::class.java to { g, _ -> DeeplinkViewModel(g.get(), g.get(), g.get(), g.get()) },
    )
}
