/*
 * Runs a camera capture flow inside an expanded bottom sheet that photographs identity steps,
 * starting at DOC_FRONT, and sends each photo to the view model. The shared
 * PhotoStepState.currentStep LiveData drives the flow: its observer updates the texts, switches to
 * the front lens and face detection at FACE_IN_OVAL, and publishes a result and closes at
 * FINISHED. A photo is taken either by the shot button or through onStepDetected; each saved JPEG
 * is scaled, Base64-encoded and submitted, and the step advances a second later.
 * bindCameraUseCases rebuilds every use case, so it must run again after any lens or model change.
 */
package kz.lanvotia.verification.mlvisionutils

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.util.Base64
import android.util.Size
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.detection.ObjectDetectorWrapper
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions
import facedetector.FaceDetectorProcessor
import kz.lanvotia.verification.R
import kz.lanvotia.verification.databinding.ActivityUserIdentificationBinding
import timber.log.Timber
import vision.BaseBottomSheetFragment
import vision.CameraViewModel
import vision.DetectionCompleteListener
import vision.PhotoStepState
import vision.SafeClickListener
import vision.StepChangeListener
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import kotlin.math.roundToInt

/**
 * The fragment passes itself to each detector it builds in bindCameraUseCases, and the two
 * listener overrides at the end of the class are its callbacks for that role.
 */
class UserIdentificationFragment() :
    BaseBottomSheetFragment(R.layout.activity_user_identification),
    StepChangeListener, DetectionCompleteListener {
    private val viewModel: UserIdentificationViewModel by viewModels()
    private var cameraSelector: CameraSelector? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var detector: DetectorProcessor? = null
    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    /**
     * Starts on the back lens and is switched to the front lens at FACE_IN_OVAL; targetResolution
     * rejects any value other than these two.
     */
    var lensFacing = CameraSelector.LENS_FACING_BACK
    private var isAnalysisBound = false
    private var actionDescView: TextView? = null
    private var titleView: TextView? = null
    private var descTextView: TextView? = null
    private var shotButton: FrameLayout? = null
    private var graphicOverlay: GraphicOverlay? = null
    private var crossButton: ImageView? = null
    private val binding by viewBinding(ActivityUserIdentificationBinding::bind)
    /**
     * Picks the detector built in bindCameraUseCases; only "Object Detection" and "Face Detection"
     * are accepted, and any other value binds no analysis.
     */
    private var modelName: String = "Object Detection"
    /**
     * Regenerated in every onViewCreated, so each photo request and the FINISHED result of one
     * screen carry the same value.
     */
    private var sessionUuid: String = ""
    /**
     * Missing arguments fall back to an empty string; these four fields are filled in
     * onViewCreated from the keys written by createArguments.
     */
    private var customerIin: String = ""
    private var agreeVerificationId: String = ""
    private var customerPhone: String = ""
    private var notOrderJustVerification: Boolean = false

    companion object {
        /**
         * Keys here must match the ones read in onViewCreated; a null notOrderJustVerification is
         * later read by getBoolean as false.
         */
        fun createArguments(
            customerPhone: String?,
            customerIin: String?,
            loanAppId: String? = null,
            notOrderJustVerification: Boolean? = null,
            agreeVerificationId: String? = null,
        ) = bundleOf(
            "customerPhone" to customerPhone,
            "customerIin" to customerIin,
            "loanAppId" to loanAppId,
            "notOrderJustVerification" to notOrderJustVerification,
            "agreeVerificationId" to agreeVerificationId,
        )

        // The checkout's calculator's form: its test-environment flag is not an argument of this screen.
        fun createArguments(customerPhone: String?, customerIin: String?, isTestEnvironment: Boolean, agreementToken: String?) =
            createArguments(customerPhone, customerIin, agreeVerificationId = agreementToken)
    }

    /** The arguments of an identification started again from the checkout's loader. */
    object argsFactory {
        /**
         * Forwards loanAppId as the third argument, so notOrderJustVerification and
         * agreeVerificationId stay null.
         */
        fun createArguments(customerPhone: String?, iin: String?, loanAppId: String?) = Companion.createArguments(customerPhone, iin, loanAppId)
    }

    private val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { }

    // Target resolution stored in preferences for the current lens, or null when unset or invalid
    private val targetResolution: Size?
        get() {
            val context = requireContext()
            // Throws IllegalArgumentException when lensFacing, a public var, holds anything other
            // than the back or front constant.
            require(lensFacing == CameraSelector.LENS_FACING_BACK || lensFacing == CameraSelector.LENS_FACING_FRONT)
            val prefKey =
                context.getString(
                    if (lensFacing == CameraSelector.LENS_FACING_BACK) {
                        R.string.pref_key_camerax_rear_camera_target_resolution
                    } else {
                        R.string.pref_key_camerax_front_camera_target_resolution
                    },
                )
            // Size.parseSize accepts strings such as "1280x720", giving width 1280 and height 720;
            // a missing or malformed preference throws, and the catch turns that into null so the
            // builders keep their default resolution.
            return try {
                Size.parseSize(PreferenceManager.getDefaultSharedPreferences(context).getString(prefKey, null))
            } catch (e: Exception) {
                null
            }
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // When the dialog is shown, the sheet view is looked up by a fixed id and forced to
            // STATE_EXPANDED; the !! throws if that view is absent.
            setOnShowListener { dialogInterface ->
                BottomSheetBehavior.from((dialogInterface as BottomSheetDialog).findViewById<View>(2131362456)!!).run {
                    state =
                        BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same key as the FINISHED step but with an empty bundle, so this result has no
        // "uuid" entry, unlike the one sent on completion.
        setFragmentResult(
            "USER_IDENTIFICATION_RESULT",
            bundleOf(),
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        titleView = view.findViewById(R.id.tv_desc_title)
        actionDescView = view.findViewById(R.id.tv_action_desc)
        descTextView = view.findViewById(R.id.tv_desc_text)
        shotButton = view.findViewById(R.id.make_shot_button)
        graphicOverlay = view.findViewById(R.id.graphic_overlay)
        crossButton = view.findViewById(R.id.iv_cross)
        // The step holder is shared outside this fragment, so it is reset here on every view
        // creation; otherwise a step left over from an earlier session would drive the observer
        // below.
        PhotoStepState.currentStep.value = PhotoStepListener.Steps.DOC_FRONT

        // Built from the initial lensFacing, the back lens; the FACE_IN_OVAL branch replaces it
        // with a front-lens selector.
        cameraSelector =
            CameraSelector.Builder()
                .requireLensFacing(lensFacing)
                .build()

        // Created once and passed to every bindToLifecycle call, so the capture use case survives
        // each rebind.
        imageCapture =
            ImageCapture.Builder()
                .setFlashMode(ImageCapture.FLASH_MODE_OFF)
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                .build()

        sessionUuid = UUID.randomUUID().toString()

        customerIin = arguments?.getString("customerIin") ?: ""
        agreeVerificationId = arguments?.getString("agreeVerificationId") ?: ""
        customerPhone = arguments?.getString("customerPhone") ?: ""
        // getBoolean returns false both for a missing key and for the null that createArguments
        // may store.
        notOrderJustVerification = arguments?.getBoolean("notOrderJustVerification") ?: false

        // Without an application the method returns here, before any camera observer, click
        // handler or step observer is set up.
        val application =
            activity?.application ?: return

        val cameraViewModel =
            ViewModelProvider(
                this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(application),
            )[CameraViewModel::class.java]

        // Each provider the view model emits replaces the stored one and triggers a full rebind.
        cameraViewModel.processCameraProvider.observe(this) { provider ->
            cameraProvider = provider
            bindCameraUseCases()
        }
        crossButton?.setOnClickListener {
            NavHostFragment.findNavController(this).popBackStack()
        }
        // A tap photographs whatever step is current; when the step has no value, nothing is
        // taken.
        shotButton?.setOnClickListener(
            SafeClickListener(2000L) {
                PhotoStepState.currentStep.value?.let {
                        stepEnm ->
                    takePhoto(stepEnm)
                }
            },
        )

        // Runs on every step change: the first block picks the action text and does side effects,
        // the second sets titles and colours.
        PhotoStepState.currentStep.observe(this) { stepEnm ->
            val text =
                when (stepEnm) {
                    PhotoStepListener.Steps.CLOSE_EYES ->
                        getString(R.string.close_your_eyes)

                    PhotoStepListener.Steps.CAMERA_AWAY ->
                        getString(R.string.place_camera_away)

                    PhotoStepListener.Steps.CAMERA_CLOSER ->
                        getString(R.string.place_camera_closer)

                    PhotoStepListener.Steps.DOC_FRONT ->
                        getString(R.string.place_doc_inside_rectangle)

                    PhotoStepListener.Steps.DOC_BACK ->
                        getString(R.string.place_doc_inside_rectangle)

                    // Switches to face detection and hides the shot button, so from here photos
                    // come only through onStepDetected. This happens only if the provider is
                    // already loaded; without a front camera modelName still changes but no rebind
                    // occurs until the next provider emission.
                    PhotoStepListener.Steps.FACE_IN_OVAL -> {
                        val txt = getString(R.string.place_face_inside_oval)
                        if (cameraProvider != null) {
                            modelName = "Face Detection"
                            shotButton?.visibility = View.GONE

                            val cameraSelector =
                                CameraSelector
                                    .Builder()
                                    .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
                                    .build()

                            if (cameraProvider!!.hasCamera(cameraSelector)) {
                                lensFacing = CameraSelector.LENS_FACING_FRONT
                                this.cameraSelector = cameraSelector
                                bindCameraUseCases()
                            }
                        }
                        txt
                    }

                    // Publishes the session uuid and flag, then closes; onDestroy later sends its
                    // own empty result under the same key.
                    PhotoStepListener.Steps.FINISHED -> {
                        setFragmentResult(
                            "USER_IDENTIFICATION_RESULT",
                            bundleOf("uuid" to sessionUuid, "notOrderJustVerification" to notOrderJustVerification),
                        )
                        NavHostFragment.findNavController(this).popBackStack()
                        ""
                    }

                    else ->
                        ""
                }
            actionDescView?.text = text

            // For DOC_FRONT and DOC_BACK the action text chosen above is replaced here with a side
            // label and colour.
            PhotoStepState.currentStep.value?.let { currentStep ->
                when (currentStep) {
                    PhotoStepListener.Steps.DOC_FRONT -> {
                        titleView?.text = getString(R.string.checking_document)
                        descTextView?.text = getString(R.string.checking_document_descrption_front)
                        actionDescView?.text = getString(R.string.doc_front_side)
                        actionDescView?.setTextColor(
                            this.resources.getColor(R.color.order_arrived, null),
                        )
                    }

                    PhotoStepListener.Steps.DOC_BACK -> {
                        titleView?.text = getString(R.string.checking_document)
                        descTextView?.text = getString(R.string.checking_document_descrption_back)
                        actionDescView?.text = getString(R.string.doc_back_side)
                        actionDescView?.setTextColor(
                            this.resources.getColor(R.color.blue, null),
                        )
                    }

                    else -> {
                        // Covers every non-document step, including INTERMEDIATE, and keeps
                        // whatever action text the first block set.
                        titleView?.text = getString(R.string.checking_person)
                        descTextView?.text = getString(R.string.checking_person_descrption)
                        actionDescView?.setTextColor(
                            this.resources.getColor(R.color.pds_white, null),
                        )
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the camera session from nothing: unbinds everything, optionally binds a preview
     * with capture, then builds a fresh detector and binds analysis with capture. Returns early if
     * no provider has arrived yet.
     */
    fun bindCameraUseCases() {
        if (cameraProvider == null) {
            return
        }
        cameraProvider?.unbindAll()

        // The preview is bound only when the live-viewport preference is true; its default is
        // false.
        if ((
                    PreferenceManager.getDefaultSharedPreferences(
                        this.requireContext(),
                    ).getBoolean(
                        this.getString(R.string.pref_key_camera_live_viewport),
                        false,
                    )
                )
        ) {
            if (cameraProvider == null) {
                return
            }
            if (preview != null) {
                cameraProvider!!.unbind(preview)
            }
            val builder = Preview.Builder()
            // Applies the per-lens resolution from targetResolution, if one is stored.
            this.targetResolution?.let {
                builder.setTargetResolution(it)
            }
            preview = builder.build()
            binding.previewView?.surfaceProvider?.let { preview?.setSurfaceProvider(it) }
            cameraSelector?.let { selector ->
                cameraProvider?.bindToLifecycle(this, selector, preview, imageCapture)
            }
        }

        if (cameraProvider != null) {
            // reset detector
            if (imageAnalysis != null) {
                cameraProvider!!.unbind(imageAnalysis)
            }
            // The old detector is stopped before being replaced, so two detectors never receive
            // frames at once.
            detector?.stop()
            try {
                when (modelName) {
                    "Object Detection" -> {
                        // Multiple objects defaults to off and classification to on when the
                        // preferences are unset.
                        val enableMultipleObjects =
                            PreferenceManager.getDefaultSharedPreferences(this.requireContext())
                                .getBoolean(
                                    getString(
                                        R.string.pref_key_live_preview_object_detector_enable_multiple_objects,
                                    ),
                                    false,
                                )
                        val enableClassification =
                            PreferenceManager.getDefaultSharedPreferences(this.requireContext())
                                .getBoolean(
                                    getString(
                                        R.string.pref_key_live_preview_object_detector_enable_classification,
                                    ),
                                    true,
                                )

                        val optionsBuilder =
                            ObjectDetectorOptions.Builder()
                                .setDetectorMode(ObjectDetectorOptions.STREAM_MODE)
                        if (enableMultipleObjects) {
                            optionsBuilder.enableMultipleObjects()
                        }
                        if (enableClassification) {
                            optionsBuilder.enableClassification()
                        }
                        detector =
                            ObjectDetectorWrapper(
                                this.requireContext(),
                                optionsBuilder.build(),
                                this,
                            )
                    }

                    "Face Detection" -> {
                        detector =
                            FaceDetectorProcessor(
                                this.requireContext(),
                                this,
                            )
                    }

                    else -> throw IllegalStateException("Invalid model name")
                }
            } catch (e: Exception) {
                // Any failure, including an unknown modelName, is logged and ends the method with
                // no analysis use case bound; only the preview and capture bound above, if any,
                // remain.
                Timber.e(e)
                return
            }

            val builder = ImageAnalysis.Builder()
            this.targetResolution?.let {
                builder.setTargetResolution(it)
            }
            val analysisUseCase = builder.build()
            imageAnalysis = analysisUseCase
            isAnalysisBound = true

            // The analyzer runs on the main executor, so every frame reaches the detector,
            // together with the overlay, on the main thread.
            analysisUseCase.setAnalyzer(
                ContextCompat.getMainExecutor(this.requireContext()),
            ) { imageProxy ->
                detector?.processImageProxy(imageProxy, graphicOverlay)
            }
            // cameraSelector is set in onViewCreated before the provider observer is registered,
            // so it is non-null by the time this runs.
            cameraProvider!!.bindToLifecycle(this, cameraSelector!!, imageAnalysis, imageCapture)
        }
    }

    /**
     * Saves a JPEG to disk, then on success reads it back, deletes it, submits it and schedules
     * the next step; on failure it restores the step.
     */
    fun takePhoto(stepEnm: PhotoStepListener.Steps) {
        // mkdirs is applied to a subfolder of the cache named after the application string; the
        // exists check below decides whether it is used.
        val mediaDir =
            activity?.cacheDir?.let {
                File(
                    it,
                    resources.getString(R.string.application_name),
                ).apply { mkdirs() }
            }
        // Files go to app-specific cache storage when it is available, and otherwise to
        // internal files storage.
        val outputDirectory =
            if (mediaDir != null && mediaDir.exists()) {
                mediaDir
            } else {
                // Throws when the fragment has no activity, since neither directory can then be
                // found.
                activity?.filesDir ?: throw RuntimeException("getOutputDirectory")
            }

        // The file name is the capture time to the millisecond in the yyyy-MM-dd-HH-mm-ss-SSS
        // pattern, with a .jpg suffix.
        val photoFile =
            File(
                outputDirectory,
                "${
                    SimpleDateFormat(
                        "yyyy-MM-dd-HH-mm-ss-SSS",
                        Locale.US,
                    ).format(
                        System.currentTimeMillis(),
                    )
                }.jpg",
            )

        val outputFileOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        // Both callbacks run on the main executor, which the step updates and the Handler below
        // depend on.
        imageCapture?.takePicture(
            outputFileOptions,
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exception: ImageCaptureException) {
                    Timber.e(exception)
                    photoFile.delete()
                    // onStepDetected sets INTERMEDIATE before capturing; putting the original step
                    // back lets that step be captured again.
                    if (PhotoStepState.currentStep.value == PhotoStepListener.Steps.INTERMEDIATE) {
                        PhotoStepState.currentStep.value = stepEnm
                    }
                }

                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // Maps the step to the type string sent with the photo; any step other than
                    // the three listed becomes "SELFIE_OTHER".
                    val stepType =
                        when (stepEnm) {
                            PhotoStepListener.Steps.DOC_FRONT -> "ID_CARD_FRONT"
                            PhotoStepListener.Steps.DOC_BACK -> "ID_CARD_BACK"
                            PhotoStepListener.Steps.FACE_IN_OVAL -> "SELFIE"
                            else -> "SELFIE_OTHER"
                        }
                    // If the fragment has lost its activity, the saved file stays on disk and the
                    // step is not advanced.
                    val contentResolver = activity?.contentResolver ?: return
                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, Uri.fromFile(photoFile))
                    photoFile.delete()
                    // Scales both sides to 40% with rounding; for example, 4000x3000 becomes
                    // 1600x1200.
                    val bitmapResized = Bitmap.createScaledBitmap(bitmap, (bitmap.width * 0.4f).roundToInt(), (0.4f * bitmap.height).roundToInt(), true)
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    bitmapResized.compress(Bitmap.CompressFormat.JPEG, 95, byteArrayOutputStream)
                    val byteArray = byteArrayOutputStream.toByteArray()
                    // Base64.DEFAULT inserts line breaks into the output, so the encoded string is
                    // multi-line.
                    val encoded: String = Base64.encodeToString(byteArray, Base64.DEFAULT)

                    // Writes the encoded photo to the private file "config.txt", replacing its
                    // previous content on each capture; a write failure is only logged and the
                    // upload still proceeds.
                    try {
                        val outputStreamWriter =
                            OutputStreamWriter(
                                requireContext().openFileOutput("config.txt", Context.MODE_PRIVATE),
                            )
                        outputStreamWriter.use { it.write(encoded) }
                    } catch (e: IOException) {
                        Timber.d("File write failed: %s", e.toString())
                    }

                    viewModel.processDataAndSendBioDataRequest(
                        encodeBase64Photo = encoded,
                        bioDataType = stepType,
                        notOrderJustVerification = notOrderJustVerification,
                        customerIin = customerIin,
                        agreeVerificationId = agreeVerificationId,
                        customerPhone = customerPhone,
                        uuid = sessionUuid,
                    )

                    // VibratorManager exists only from Android 12 (API 31); older versions use the
                    // Vibrator service with the one-argument vibrate call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        val vibratorManager =
                            activity?.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                        vibratorManager.defaultVibrator.vibrate(
                            VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE),
                        )
                    } else {
                        val vibrator =
                            activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        vibrator.vibrate(100)
                    }

                    // On the main executor this is the main looper; the step advances one second
                    // after the save, not immediately.
                    Looper.myLooper()?.let { looper ->
                        Handler(
                            looper,
                        ).postDelayed(
                            {
                                // Advances from the step that was photographed, not from the
                                // current value, which may be INTERMEDIATE.
                                PhotoStepState.moveToNextStep(stepEnm)
                            },
                            1000,
                        )
                    }
                }
            },
        )
    }

    /**
     * Marks the flow as INTERMEDIATE while the capture is in flight; onError restores the step,
     * and a successful save advances it one second later.
     */
    override fun onStepDetected(currentStep: PhotoStepListener.Steps) {
        PhotoStepState.currentStep.value = PhotoStepListener.Steps.INTERMEDIATE
        takePhoto(currentStep)
    }

    /**
     * No action is taken when detection finishes; progress depends only on onStepDetected and the
     * shot button.
     */
    override fun onDetectionFinished() {
    }
}
