/*
 * Shows a full-screen splash with the centered logo, asks the view model to run its check once
 * composed, and navigates to the root screen when the view model signals. Only the signal's
 * arrival matters here; its value is ignored.
 */
package kz.lanvotia.mobile.splash.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.fragment.app.viewModels
import base.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.setContent
import navigation.Navigator

class SplashFragment : BaseFragment() {

    @Inject
    lateinit var navigator: Navigator

    private val viewModel by viewModels<SplashViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = setContent {
        // Keyed on Unit, so the block runs when the content first composes and does not restart on
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.checkSuperAppEnabled()

            // Collection runs in a child coroutine. The channel is rendezvous, so the view model's
            // send waits for this collector and the signal is not lost.
            launch {
                viewModel.state.collectLatest {
                    // Each received signal navigates. One check call sends one signal.
                    navigator.navigateToRoot(this@SplashFragment)
                }
            }
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(PDSTheme.colors.background.primary, shape = RectangleShape),
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_lanvotia_white),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center),
            )
        }
    }

}
