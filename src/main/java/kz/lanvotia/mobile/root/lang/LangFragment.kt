/*
 * Shows a full-screen language picker built with Compose inside a fragment. A video, or a cropped
 * static image once the fragment has stopped, fills the background, and a bottom column holds two
 * buttons for Kazakh and Russian. A tap goes to LangViewModel.selectLanguage. The fragment
 * observes languageResult and, for each event it has not yet handled, recreates the activity and
 * pops this screen off the navigation back stack. The stopped flow is the only state that passes
 * from a lifecycle callback into the composable.
 */
package kz.lanvotia.mobile.root.lang

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.clickableDebounce
import kz.lanvotia.mobile.pixeldesignsystem.compose.setContent
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.ui.video.Video
import kz.lanvotia.welcomepage.WelcomeViewModel
import theme.getColors
import theme.getTypography

class LangFragment() : BaseFragment() {

    /**
     * Scoped to this fragment, so the composable and the observer in onViewCreated both work with
     * the same instance.
     */
    private val viewModel by viewModels<LangViewModel>()

    // Becomes true once the fragment is stopped; the video is then replaced by a static image
    private val stopped = MutableStateFlow(false)
    @Composable
    fun LangScreen(viewModel: LangViewModel) {

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // collectAsState makes this branch recompose when stopped changes. The shown code
            // never resets stopped to false, so after the first onStop this fragment instance
            // keeps showing the image.
            if (stopped.collectAsState().value) {
                Image(
                    painter = painterResource(R.drawable.choose_lang_img),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            } else {
                Video(
                    video = "airba_lang_3.mp4",
                    topPadding = 36f,
                )
            }

            // Drawn after the background inside the Box, so the text and buttons sit over the
            // video or image, anchored to the bottom centre with 24 dp padding.
            Column(
                modifier = Modifier
                    .padding(24.dp)
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                PdsText(
                    text = "Тілді таңдаңыз  /  Выберите язык",
                    style = getTypography().textStyles.title,
                    color = getColors().content.primary,
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 30.dp)
                ) {
                    // Both surfaces use weight(1f), so they split the row's width equally after
                    // the 12 dp gap between them. This one sends KAZAKH and the next sends
                    // RUSSIAN.
                    Surface(
                        Modifier
                            .weight(1f)
                            .clickableDebounce {
                                viewModel.selectLanguage(WelcomeViewModel.Language.KAZAKH)
                            },
                        RoundedCornerShape(30.dp),
                        getColors().content.primary,
                    ) {
                        firstLanguageLabel()
                    }

                    Surface(
                        Modifier
                            .weight(1f)
                            .clickableDebounce {
                                viewModel.selectLanguage(WelcomeViewModel.Language.RUSSIAN)
                            },
                        RoundedCornerShape(30.dp),
                        getColors().content.primary,
                    ) {
                        secondLanguageLabel()
                    }
                }

                PdsText(
                    text = "Вы всегда сможете поменять язык в Профиле",
                    color = getColors().content.primary,
                    style = getTypography().textStyles.caption,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(top = 42.dp),
                )

                PdsText(
                    text = "Сіз әрқашан қосымша тілін Профильде\nөзгерте аласыз",
                    color = getColors().content.primary,
                    style = getTypography().textStyles.caption,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(top = 8.dp),
                )
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view returned here hosts LangScreen. The fragment's own viewModel is passed in, so
        // taps reach the instance that onViewCreated observes.
        return setContent {
            LangScreen(viewModel = viewModel)
        }
    }



    override fun onStop() {
        super.onStop()
        // Set after super.onStop(). If the fragment is started again, the recomposed screen shows
        // the static image instead of restarting the video.
        stopped.value = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed. The
        // run block executes only when getContentIfNotHandled returns non-null, which keeps an
        // already handled event from triggering it again.
        viewModel.languageResult.observe(viewLifecycleOwner) { langChanged->
            langChanged.getContentIfNotHandled()?.run {
                // The activity is recreated to rebuild its screens once a language has been
                // chosen. Popping the back stack right after removes this picker, so the user is
                // not returned to it.
                activity?.recreate()
                findNavController().popBackStack()
            }
        }
    }

}
