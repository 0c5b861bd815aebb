/*
 * Shows a gallery of images and videos in a Compose view themed by PDSTheme. The string lists and
 * starting page come from the fragment's arguments. Each lazy property calls requireArguments on
 * first read, so arguments must be set before the view is created.
 */
package kz.lanvotia.mobile.screens.productDetails.adapter.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import base.BaseFragment
import kotlinx.collections.immutable.toImmutableList
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

class FeedbackGalleryFragment : BaseFragment() {

    private val videos by lazy {
        requireArguments().getStringArrayList("videos")
    }

    private val images by lazy {
        requireArguments().getStringArrayList("images")
    }

    private val initialPosition by lazy {
        // getInt returns 0 when "initialPosition" is absent, so the gallery then opens on its
        // first page.
        requireArguments().getInt("initialPosition")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                PDSTheme {
                    // A missing "images" or "videos" key gives null, which becomes an empty list
                    // before the immutable copy is passed.
                    GalleryScreen(
                        images = (images ?: emptyList()).toImmutableList(),
                        videos = (videos ?: emptyList()).toImmutableList(),
                        initialPage = initialPosition
                    )
                }
            }
        }
    }
}
