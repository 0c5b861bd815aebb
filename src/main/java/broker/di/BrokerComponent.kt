package broker.di

import androidx.fragment.app.Fragment
import javax.inject.Provider
import torlevan.BrokerArgumentsRepository

/**
 * The broker screens' share of the app's graph, made when BrokerMainFragment is attached: the credit
 * flow's one arguments object and the filling of the flow's screens.
 */
interface BrokerComponent {
    val cache: Provider<BrokerArgumentsRepository>

    fun inject(fragment: Fragment)
}
