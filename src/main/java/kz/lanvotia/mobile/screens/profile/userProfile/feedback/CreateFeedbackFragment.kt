/*
 * Shows a form where the user rates a product, writes text and attaches photos and a video, then
 * sends it as feedback through FeedbackViewModel. The bottom sheet either asks for camera
 * permission and starts a capture intent, or opens a file picker. Every result goes through
 * addPickedFile, which checks counts and sizes before appending the URI to viewModel.itemsState.
 * submitFeedback checks the form, copies each held URI into a cache file off the main thread and
 * hands the image and video files to createFeedback. The feedbackCreated observer then navigates
 * to the result screen.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.feedback

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.config.ApiConfig
import androidx.core.content.ContextCompat
import app.core.ErrorHandler
import app.core.FileSizes
import app.core.ImageFiles
import app.feedback.base.BaseCreateFeedbackFragment
import app.feedback.base.CreateFeedbackArgs
import app.feedback.base.ScrollChangeListener
import app.util.AppUtils
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.FragmentCreateFeedbackBinding
import kz.lanvotia.mobile.domain.model.CreateFeedbackBody
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton
import kz.lanvotia.mobile.screens.checkout.profile.ChoosePhotoBottomSheet
import kz.lanvotia.mobile.screens.productDetails.feedback.FeedbackViewModel
import kz.lanvotia.mobile.screens.profile.userProfile.feedback.compose.photoAndVideo
import kz.lanvotia.mobile.util.Permissions
import kz.lanvotia.mobile.util.request
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar

class CreateFeedbackFragment : BaseCreateFeedbackFragment<FragmentCreateFeedbackBinding>(FeedbackBindingInflater) {

    companion object {
        private val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
        /**
         * Turns an untyped map into the shape onPhotoPermissionResult takes: a value becomes true
         * only if it is exactly Boolean true, and keys become their string form.
         */
        fun handlePermissionsResult(fragment: CreateFeedbackFragment, result: Map<*, *>) = fragment.onPhotoPermissionResult(result.mapValues { it.value == true }.mapKeys { "${it.key}" })
    }

    // Set when the camera returned without a file
    private var isCameraResultEmpty = false

    private val viewModel: FeedbackViewModel by viewModels()
    private val args: CreateFeedbackArgs by navArgs()

    /**
     * Launchers are created in field initializers so they are registered before the fragment
     * starts, as the Activity Result API requires.
     */
    private val photoPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ::onPhotoPermissionResult
    )

    private val videoPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ::onVideoPermissionResult
    )

    /**
     * The capture result carries no URI, so the target chosen in launchPhotoCamera is read back
     * from the view model, where it outlives a configuration change while the camera app is open.
     */
    private val photoCaptureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A cancelled or failed capture is ignored, and the pending URI is left as it was.
            addPickedFile(isFromCamera = true, viewModel.pendingPhotoUri)
        }
    }

    private val videoCaptureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            addPickedFile(isFromCamera = true, viewModel.pendingVideoUri)
        }
    }

    private val filePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val clipData = data.clipData
                // With multiple selection the picker returns URIs in clipData; a single pick comes
                // back in data.data instead, and items without a URI are skipped.
                if (clipData != null) {
                    for (index in 0 until clipData.itemCount) {
                        val item: ClipData.Item = clipData.getItemAt(index)
                        val uri = item.uri
                        if (uri != null) {
                            addPickedFile(isFromCamera = false, uri)
                        }
                    }
                } else {
                    val uri = data.data
                    if (uri != null) {
                        addPickedFile(isFromCamera = false, uri)
                    }
                }
            }
        }
    }

    /**
     * Builds a path such as filesDir/photos/photo<millis>.jpg and exposes it through the
     * FileProvider authority so the camera app can write the image there; mkdir's result is
     * ignored because the folder may already exist.
     */
    private val launchPhotoCamera: () -> Unit = {
        val path = requireContext().filesDir.absolutePath + "/photos"
        val folder = java.io.File(path)
        folder.mkdir()
        val imageFile = java.io.File(folder.absolutePath + "/photo${Calendar.getInstance().timeInMillis}.jpg")
        viewModel.pendingPhotoUri = FileProvider.getUriForFile(
            requireContext(),
            "kz.lanvotia.mobile.fileprovider",
            imageFile
        )
        val cameraIntent = Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
        cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, viewModel.pendingPhotoUri)
        photoCaptureLauncher.launch(cameraIntent)
    }

    /**
     * Same as launchPhotoCamera, but targets filesDir/videos/video<millis>.mp4 and uses the video
     * capture intent and launcher.
     */
    private val launchVideoCamera: () -> Unit = {
        val path = requireContext().filesDir.absolutePath + "/videos"
        val folder = java.io.File(path)
        folder.mkdir()
        val videoFile = java.io.File(folder.absolutePath + "/video${Calendar.getInstance().timeInMillis}.mp4")
        viewModel.pendingVideoUri = FileProvider.getUriForFile(
            requireContext(),
            "kz.lanvotia.mobile.fileprovider",
            videoFile
        )
        val videoIntent = Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE)
        videoIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, viewModel.pendingVideoUri)
        videoCaptureLauncher.launch(videoIntent)
    }

    private fun onPhotoPermissionResult(result: Map<String, Boolean>) {
        // One denied permission blocks the camera; an empty result map passes all and still
        // launches it.
        if (result.values.all { it }) {
            launchPhotoCamera()
        }
    }

    private fun onVideoPermissionResult(result: Map<String, Boolean>) {
        if (result.values.all { it }) {
            launchVideoCamera()
        }
    }

    private fun submitFeedback() {
        val binding = binding!!
        val view = binding

        var hasError = false
        // Whitespace-only text counts as empty and is cleared so the field shows the error without
        // stray spaces.
        if (view.comment.text.toString().trim().isEmpty()) {
            view.comment.editText.setText("")
            view.comment.setError(getString(R.string.required_field))
            hasError = true
        }
        // The rating check returns at once, so with no stars and an empty comment both errors
        // show, but the rating message decides the exit.
        if (view.ratingBar.rating <= 0f) {
            ErrorHandler.showError(this, getString(R.string.rate))
            AppUtils.getColorRes(R.color.pds_red_100)?.let { view.ratingText.setTextColor(it) }
            return
        }
        if (hasError) {
            return
        }

        // Maps the star rating to a 0–100 score, truncating: 4.5 stars gives 90, 3 stars gives 60.
        val score = (view.ratingBar.rating * 20).toInt()
        val advantagesText = view.advantages.text.toString().trim()
        val disadvantagesText = view.disadvantages.text.toString().trim()
        val commentText = view.comment.text.toString().trim()
        val feedbackBody = CreateFeedbackBody(advantagesText, disadvantagesText, commentText, score)

        // Inputs are locked and the button shows loading while the upload is prepared and sent.
        view.sendFeedback.state = PdsButton.State.Loading
        view.advantages.isEnabled = false
        view.disadvantages.isEnabled = false
        view.comment.isEnabled = false
        view.ratingBar.isEnabled = false

        lifecycleScope.launch {
            // Copying and compression run on the IO dispatcher, inside lifecycleScope, so the work
            // is cancelled with the fragment's lifecycle.
            withContext(Dispatchers.IO) {
                val context = requireContext()
                // Takes a snapshot of the held URIs; changes made after this point are not
                // uploaded.
                val files = viewModel.itemsState.value
                val contentResolver = requireContext().contentResolver
                val videoFiles = arrayListOf<File>()
                val imageFiles = arrayListOf<File>()
                // Copy every picked file into the cache directory before uploading
                files.forEachIndexed { index, uri ->
                    val stream = try {
                        // A URI that cannot be opened is logged and skipped, as is a null stream,
                        // so the upload goes ahead without it.
                        contentResolver.openInputStream(uri)
                    } catch (e: Exception) {
                        Timber.e(e)
                        null
                    } ?: return@forEachIndexed
                    try {
                        // Naming each file after its list index gives every item its own cache
                        // file; a later submit overwrites files with the same index.
                        val tempFile = File(ApiConfig.cacheDirectory(), "cacheFileAppeal$index.srl")
                        FileOutputStream(tempFile).use { output ->
                            var read: Int
                            val buffer = ByteArray(4 * 1024)
                            // Copies in 4 KiB chunks until read returns -1 at end of stream.
                            while (stream.read(buffer).also { read = it } != -1) {
                                output.write(buffer, 0, read)
                            }
                            output.flush()
                            val fileSize = FileSizes.query(contentResolver, uri)
                            if (fileSize > 1) {
                                // Compression works on the cached copy, never on the source URI.
                                ImageFiles.compressImage(tempFile)
                            }
                            // A file that is neither image nor video is copied but added to
                            // neither list, so it is not sent.
                            if (uri.isImage(context)) {
                                imageFiles.add(tempFile)
                            } else if (uri.isVideo(context)) {
                                videoFiles.add(tempFile)
                            }
                        }
                    } catch (e: IOException) {
                        Timber.e(e)
                    } finally {
                        // The input stream is closed even when copying throws; the output stream
                        // is closed by use.
                        stream.close()
                    }
                }
                // Runs once after all items are processed, even when both lists are empty.
                viewModel.createFeedback(args.sku, imageFiles, videoFiles, feedbackBody)
            }
        }
    }

    /**
     * Checks photos and videos separately, and the count check wins over the size check: a sixth
     * photo gets the count warning even if it is also too large.
     */
    fun addPickedFile(isFromCamera: Boolean, uri: Uri?) {
        uri?.let { pickedUri ->
            if (pickedUri.isImage(requireContext())) {
                val photoCount = viewModel.itemsState.value.count { item ->
                    item.isImage(requireContext())
                }
                // The limit is 5 × 1024 × 1024 = 5,242,880 bytes, and a file of exactly that size
                // is rejected; an unknown size counts as 0 and passes.
                val overSize = (pickedUri.getFileSize(requireContext()) ?: 0L) >= (5L * 1024 * 1024)
                // The count is taken before the new item is added, so this branch fires when five
                // photos are already held.
                if (photoCount >= 5) {
                    viewModel.setSearchText(getString(R.string.create_feedback_file_count_warning))
                } else if (overSize) {
                    viewModel.setSearchText(getString(R.string.file_size_warning))
                } else {
                    // Only picker results clear an earlier warning; camera results leave it on
                    // screen.
                    if (!isFromCamera) {
                        viewModel.searchTextState.value = null
                    }
                    // The result of add is assigned back to the state so observers see a new
                    // value.
                    viewModel.itemsState.value = viewModel.itemsState.value.add(pickedUri)
                }
            }
            if (pickedUri.isVideo(requireContext())) {
                val videoCount = viewModel.itemsState.value.count { it.isVideo(requireContext()) }
                // The video limit is 100 × 1024 × 1024 = 104,857,600 bytes, again inclusive, with
                // an unknown size treated as 0.
                val overSize = (pickedUri.getFileSize(requireContext()) ?: 0L) >= (100L * 1024 * 1024)
                // As with photos, the check sees the count before adding, so it fires when one
                // video is already held.
                if (videoCount >= 1) {
                    viewModel.setSearchText(getString(R.string.file_count_warning))
                } else if (overSize) {
                    viewModel.setSearchText(getString(R.string.file_size_warning))
                } else {
                    if (!isFromCamera) {
                        viewModel.searchTextState.value = null
                    }
                    viewModel.itemsState.value = viewModel.itemsState.value.add(pickedUri)
                }
            }
        } ?: run {
            // An empty camera result only sets the flag, with no message; an empty picker result
            // shows the upload error.
            if (isFromCamera) {
                isCameraResultEmpty = true
            } else {
                viewModel.setSearchText(getString(R.string.create_feedback_fule_upload_error))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // isRemoving is true when the fragment is leaving for good, not on a configuration change,
        // so captured media is kept across rotation and the clear calls run only when the screen
        // is left.
        if (isRemoving) {
            ImageFiles.clearPhotos(requireContext())
            ImageFiles.clearVideos(requireContext())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = getString(R.string.create_feedback_title)
        binding!!.apply {
            feedbacksToolbar.title = title
            val arrowIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_black_back)
            feedbacksToolbar.navigationIcon = arrowIcon
            feedbacksToolbar.setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            viewModel.singleFeedback.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { feedback ->
                    if (feedback.product.images.isNotEmpty()) {
                        // Only the first product image is shown in the header.
                        Glide.with(productIcon).load(feedback.product.images[0]).into(productIcon)
                    }
                    productTitle.text = feedback.product.title
                }
            }
            viewModel.feedbackCreated.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { isSuccess ->
                    val bundle = Bundle().apply {
                        putBoolean("isSuccess", isSuccess)
                    }
                    // The result screen gets the outcome under the key "isSuccess".
                    findNavController().navigate(R.id.action_createFeedbackFragment_to_feedbackCreationResultFragment, bundle)
                }
            }
            sendFeedback.setOnClickListener {
                submitFeedback()
            }
            // The first callback removes the tile at the given index; the second opens the source
            // picker.
            cvPhotos.photoAndVideo(
                viewModel,
                { index ->
                    viewModel.itemsState.value = viewModel.itemsState.value.removeAt(index)
                },
                {
                    val items = viewModel.itemsState.value
                    // Counts are taken each time the sheet opens, and the limits match
                    // addPickedFile, so a kind already at its limit is disabled.
                    val photoCount = items.count { it.isImage(requireContext()) }
                    val videoCount = items.count { it.isVideo(requireContext()) }
                    val isPhotoEnabled = photoCount < 5
                    val isVideoEnabled = videoCount < 1

                    val bottomSheet = ChoosePhotoBottomSheet(
                        isPhotoEnabled,
                        isVideoEnabled,
                        {
                            // Permission goes through photoPermissionLauncher, whose callback
                            // starts launchPhotoCamera only when every permission is granted.
                            Permissions.request(
                                photoPermissionLauncher,
                                requireContext(),
                                CAMERA_PERMISSIONS,
                                launchPhotoCamera
                            )
                        },
                        {
                            Permissions.request(
                                videoPermissionLauncher,
                                requireContext(),
                                CAMERA_PERMISSIONS,
                                launchVideoCamera
                            )
                        },
                        {
                            val mimeTypes = arrayListOf<String>()
                            // The MIME filter offers only kinds still allowed, so with one video
                            // held the picker lists images only.
                            if (isPhotoEnabled) {
                                mimeTypes.addAll(listOf("image/png", "image/jpg", "image/jpeg"))
                            }
                            if (isVideoEnabled) {
                                mimeTypes.addAll(listOf("video/mp4"))
                            }
                            val intent = Intent().apply {
                                type = "*/*"
                                // Multiple selection comes back in clipData, and each item still
                                // passes addPickedFile: picking eight photos with none held adds
                                // five and warns for the rest.
                                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
                                action = Intent.ACTION_GET_CONTENT
                            }
                            filePickerLauncher.launch(Intent.createChooser(intent, "Select Picture"))
                        }
                    )

                    bottomSheet.show(requireActivity().supportFragmentManager, "ChoosePhotoBottomSheet")
                }
            )
            // Loads the product behind args.sku for the header filled in by the singleFeedback
            // observer.
            viewModel.getFeedbackById(args.sku)
            ratingBar.setOnRatingChangeListener { _, score, _ ->
                ratingText.text = getRatingText(score.toInt())
            }
            scrollView.setOnScrollChangeListener(ScrollChangeListener(this@CreateFeedbackFragment))
        }
    }
}
