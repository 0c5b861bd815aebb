package app.di4.parts

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.di4.Graph
import app.di4.PartGraphs
import dagger.MembersInjector
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Provider
import kz.lanvotia.mobile.R
import org.robolectric.Robolectric

/**
 * The shop's navigation graph (navigation_lanvotia) in an activity whose screens are injected and
 * get their view models from [graph] (the parts' graphs), as the app's fragment and view-model
 * scopes do, for screen tests that run before App is in the build. The graph starts at the
 * catalogue; destinations whose screens are not in the build yet can stand as empty screens.
 */
class ShopHost : FragmentActivity(), GeneratedComponentManager<Any> {

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(
            FragmentContainerView(this).apply { id = R.id.main_nav_host_fragment },
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
        val host = NavHostFragment()
        supportFragmentManager.beginTransaction().add(R.id.main_nav_host_fragment, host).setPrimaryNavigationFragment(host).commitNow()
        val shop = host.navController.navInflater.inflate(R.navigation.navigation_lanvotia)
        shop.setStartDestination(R.id.catalogFragment)
        val fragments = host.navController.navigatorProvider.getNavigator(FragmentNavigator::class.java)
        absent.forEach { id ->
            shop.addDestination(fragments.createDestination().apply { this.id = id; setClassName(Fragment::class.java.name) })
        }
        host.navController.graph = shop
    }

    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).navController

    override fun generatedComponent(): Any = object : FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
        override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment): FragmentComponentBuilder = this
            override fun build(): FragmentComponent = Screen()
        }
    }

    private class Screen : FragmentComponent, GeneratedComponent, MembersInjector<Fragment>, DefaultViewModelFactories.FragmentEntryPoint {
        override fun injectMembers(instance: Fragment) {
            PartGraphs.inject(instance, graph)
        }

        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                PartGraphs.viewModels.keys.associateWith { true }, ViewModels(),
            )
    }

    private class ViewModels : ViewModelComponentBuilder {
        private var handle = SavedStateHandle()
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = apply { this.handle = handle }
        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this
        override fun build(): ViewModelComponent =
            object : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
                override fun getHiltViewModelMap(): Map<Class<*>, Provider<androidx.lifecycle.ViewModel>> =
                    PartGraphs.viewModels.mapValues { (_, make) -> Provider { make(graph, handle) } }

                override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
            }
    }

    companion object {
        private lateinit var graph: Graph
        private var absent: List<Int> = emptyList()

        /** The shop on [graph], [absentScreens] (destination ids) standing as empty screens. */
        fun launch(graph: Graph, vararg absentScreens: Int): ShopHost {
            this.graph = graph
            absent = absentScreens.toList()
            return Robolectric.buildActivity(ShopHost::class.java).setup().get()
        }
    }
}
