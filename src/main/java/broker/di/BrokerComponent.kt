package broker.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider
import torlevan.BrokerArgumentsRepository

/**
 * The broker screens' share of the app's graph, made when BrokerMainFragment is attached: the credit
 * flow's one arguments object, its screens' view-model factory and the filling of the flow's screens.
 */
interface BrokerComponent {
    val cache: Provider<BrokerArgumentsRepository>
    val getViewModelFactory: Provider<ViewModelProvider.Factory>

    fun inject(fragment: Fragment)
}
