/*
 * Shows a bottom sheet that plays a sequence of full-screen story banners with one progress bar
 * per story. On first composition a LaunchedEffect filters StoryBanners.banners by SuperAppManager
 * flags into the stories state, and nothing is drawn until that list is non-empty.
 * currentStoryNumber indexes the list, and each bar's onAnimationEnd advances it through
 * showNextStory, which pops the back stack after the last story. Two equal halves of the screen
 * pause on press and step back or forward on a short tap. When the fragment is destroyed it posts
 * an empty "FINISH" fragment result.
 */
package kz.lanvotia.superapp.stories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import bottomsheet.BaseBottomSheet
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kz.lanvotia.mobile.pixeldesignsystem.compose.setContent
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.mobile.pixeldesignsystem.pdsClickable
import kz.lanvotia.superapp.stories.components.StoryProgress
import kz.lanvotia.ui.click.clickableWithoutRipple
import kz.lanvotia.ui.video.Video
import manager.SuperAppManager
import res.R
import pds.theme.PdsTheme

@AndroidEntryPoint
class StoriesBottomSheet : BaseBottomSheet() {

    /**
     * Hilt injects this before onCreateView runs, and it is read only inside the LaunchedEffect
     * below to decide which banners to keep.
     */
    @Inject
    lateinit var superAppManager: SuperAppManager

    @OptIn(ExperimentalComposeUiApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = setContent {
        // Starts empty so the first frame draws nothing; the filtered list is assigned once the
        // effect runs.
        var stories by remember { mutableStateOf(emptyList<Banner>()) }

        // The Unit key runs this once per entry into composition, so the manager flags are not
        // re-read on later recompositions.
        LaunchedEffect(Unit) {
            // Banners that are not EmptyBanner or PhotoBanner pass every filter; EmptyBanners
            // survive only when extra stories are enabled.
            stories = StoryBanners.banners
                .filter { if (it is Banner.EmptyBanner) superAppManager.isExtraStoriesEnabled() else true }
                .filter {
                    // A PhotoBanner with this logo survives only when logo stories are enabled;
                    // for example, with that flag false it is dropped and every later index shifts
                    // down by one.
                    if (it is Banner.PhotoBanner && it.logoId == R.drawable.ic_super_app_airba_logo) {
                        superAppManager.isLogoStoriesEnabled()
                    } else {
                        true
                    }
                }
                .filter {
                    // A PhotoBanner with this logo is tied to the same extra-stories flag as
                    // EmptyBanner, so turning that flag off removes both kinds.
                    if (it is Banner.PhotoBanner && it.logoId == R.drawable.ic_super_app_fresh_logo) {
                        superAppManager.isExtraStoriesEnabled()
                    } else {
                        true
                    }
                }
        }

        // Guards every stories[currentStoryNumber] lookup below; with an empty list nothing in
        // this block, including the close button, is composed.
        if (stories.isNotEmpty()) {
            // Remembered so it survives recomposition; it starts at 0 and is only changed by
            // showNextStory and the left-half taps, which keep it within 0..lastIndex.
            var currentStoryNumber by remember { mutableIntStateOf(0) }
            var isPaused by remember { mutableStateOf(false) }

            // Closes the sheet after the last story, otherwise moves on to the next one
            fun showNextStory() {
                // At the last index the sheet is popped instead of incrementing, so the index
                // never passes lastIndex.
                if (currentStoryNumber == stories.lastIndex) {
                    findNavController().popBackStack()
                } else {
                    currentStoryNumber++
                }
            }

            // Seconds handed to every StoryProgress: 2 for photo and empty banners, while a video
            // gets 19 only when it is the last story and 0 anywhere else.
            val duration = when (stories[currentStoryNumber]) {
                is Banner.PhotoBanner, is Banner.EmptyBanner -> 2L
                is Banner.VideoBanner -> if (currentStoryNumber == stories.lastIndex) 19L else 0L
            }

            Box {
                // The VideoBanner branch draws only when the video is the last story; at any other
                // index nothing is drawn behind the bars.
                when (stories[currentStoryNumber]) {
                    is Banner.PhotoBanner -> {
                        val photo = stories[currentStoryNumber] as Banner.PhotoBanner
                        Image(
                            painterResource(photo.imageId),
                            null,
                            Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                    is Banner.VideoBanner -> {
                        if (currentStoryNumber == stories.lastIndex) {
                            val video = stories[currentStoryNumber] as Banner.VideoBanner
                            // Receives !isPaused, so it changes whenever a press on either half
                            // toggles the pause.
                            Video(video.path, 0f, !isPaused)
                        }
                    }
                    is Banner.EmptyBanner -> {
                        val empty = stories[currentStoryNumber] as Banner.EmptyBanner
                        Image(
                            painterResource(empty.imageId),
                            null,
                            Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                }

                // One equal-width bar per story. Only the current one is passed true, earlier ones
                // start at 1f and the rest at 0f; for example, with current 2 of 4, bars 0 and 1
                // are full, bar 2 is the current one and bar 3 is empty. Every bar's
                // onAnimationEnd calls showNextStory.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .padding(top = 24.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    (0..stories.lastIndex).forEach { index ->
                        StoryProgress(
                            Modifier.weight(1f),
                            index == currentStoryNumber,
                            animationDurationInSeconds = duration,
                            isStopped = isPaused,
                            startProgress = if (currentStoryNumber > index) 1f else 0f,
                            onAnimationEnd = { showNextStory() },
                        )
                    }
                }

                // Only photo banners get a header and a bottom block of text; the other kinds draw
                // nothing here.
                when (stories[currentStoryNumber]) {
                    is Banner.PhotoBanner -> {
                        val photo = stories[currentStoryNumber] as Banner.PhotoBanner
                        PdsText(
                            photo.header,
                            Modifier
                                .align(Alignment.TopCenter)
                                .padding(top = 48.dp)
                                .padding(horizontal = 32.dp),
                            PdsTheme.colors.text.primary,
                            style = PdsTheme.typography.h1.large
                        )
                        // Logo, description and body text are stacked and centred near the bottom
                        // edge.
                        Column(
                            Modifier
                                .align(Alignment.BottomCenter)
                                .padding(bottom = 70.dp)
                                .padding(horizontal = 32.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(
                                painterResource(photo.logoId),
                                null,
                                contentScale = ContentScale.FillBounds
                            )
                            PdsText(
                                photo.description,
                                Modifier.padding(top = 12.dp),
                                PdsTheme.colors.text.primary,
                                style = PdsTheme.typography.body.medium
                            )
                            PdsText(
                                photo.text,
                                Modifier
                                    .padding(top = 24.dp)
                                    .fillMaxWidth(),
                                PdsTheme.colors.text.primary,
                                style = PdsTheme.typography.uilabel.small.copy(lineHeight = 18.sp)
                            )
                        }
                    }
                    is Banner.VideoBanner, is Banner.EmptyBanner -> Unit
                }

                // One interaction source is shared by both tap halves.
                val interactionSource = remember { MutableInteractionSource() }
                // Shared by both halves: set on ACTION_DOWN and subtracted on ACTION_UP to measure
                // how long the press lasted.
                var pressedAt by remember { mutableLongStateOf(System.currentTimeMillis()) }

                // These halves are composed after the story content, so they sit above it and
                // receive touches; the close button is composed later still and sits above them.
                Row(Modifier.fillMaxSize()) {
                    Box(
                        Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .clickableWithoutRipple(interactionSource) {
                                // Steps back one story but never below index 0.
                                if (currentStoryNumber != 0) currentStoryNumber--
                            }
                            .pointerInteropFilter {
                                // Returning true consumes down and up events, and any other action
                                // returns false. A press pauses the bars and the video, and the
                                // release resumes them.
                                when (it.action) {
                                    MotionEvent.ACTION_DOWN -> {
                                        pressedAt = System.currentTimeMillis()
                                        isPaused = true
                                    }
                                    MotionEvent.ACTION_UP -> {
                                        val time = (System.currentTimeMillis() - pressedAt)
                                        println(time)
                                        // when click
                                        if (time < 200) {
                                            if (currentStoryNumber != 0) currentStoryNumber--
                                        }
                                        isPaused = false
                                    }
                                    else -> return@pointerInteropFilter false
                                }
                                true
                            })
                    // Mirrors the left half, but a short tap or click moves forward through
                    // showNextStory, which closes the sheet when it is on the last story.
                    Box(
                        Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .pointerInteropFilter {
                                when (it.action) {
                                    MotionEvent.ACTION_DOWN -> {
                                        pressedAt = System.currentTimeMillis()
                                        isPaused = true
                                    }
                                    MotionEvent.ACTION_UP -> {
                                        val time = (System.currentTimeMillis() - pressedAt)
                                        println(time)
                                        // when click
                                        if (time < 200) {
                                            showNextStory()
                                        }
                                        isPaused = false
                                    }
                                    else -> return@pointerInteropFilter false
                                }
                                true
                            }
                            .clickableWithoutRipple(interactionSource) {
                                showNextStory()
                            })
                }

                // Composed last in the Box so it sits above the tap halves; it pops the back stack
                // just as finishing the last story does.
                Image(
                    painterResource(R.drawable.closex),
                    null,
                    Modifier
                        .padding(top = 32.dp, end = 24.dp)
                        .align(Alignment.TopEnd)
                        .pdsClickable { findNavController().popBackStack() },
                    colorFilter = ColorFilter.tint(Color(0xFFE5E9EF))
                )
            }
        }
    }

    /**
     * Runs however the sheet goes away, whether through the close button, after the last story or
     * otherwise, so listeners always get the result.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Posts an empty bundle under the "FINISH" key, so a listener for that key learns only
        // that the sheet was destroyed.
        setFragmentResult("FINISH", bundleOf())
    }
}
