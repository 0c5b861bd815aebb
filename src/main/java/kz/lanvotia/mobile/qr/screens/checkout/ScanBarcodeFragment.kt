/*
 * Scans a barcode with the back camera and hands the first stable read back to the previous
 * screen. Once the view exists, the fragment checks the camera permission and asks for it if it is
 * missing. initCamera binds a CameraX ImageAnalysis to the view lifecycle and feeds each frame to
 * an ML Kit scanner on one background thread. Success callbacks share scanCount, lastCode and
 * resultSent to decide when a read is accepted. An accepted read is posted as a fragment result
 * under SCAN_BARCODE_RESULT, and the back stack is then popped. The scanner and executor are
 * released when the view is destroyed.
 */
package kz.lanvotia.mobile.qr.screens.checkout

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import base.BaseBindingFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import dagger.android.support.AndroidSupportInjection
import java.util.concurrent.Executors
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.FragmentScanBinding
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.PdsTopAppBar
import kz.lanvotia.mobile.util.Permissions

class ScanBarcodeFragment : BaseBindingFragment(R.layout.fragment_scan) {
    val binding: FragmentScanBinding by viewBinding(FragmentScanBinding::bind)
    /**
     * Counts reads made while resumed and is never reset, so after two reads any two equal
     * consecutive reads are accepted. Example: reads A, B, B accept B on the third read.
     */
    var scanCount: Int = 0
    var lastCode: String? = null
    private var resultSent = false
    /**
     * Registered as a property initializer so it exists before the fragment is created. If the
     * permission is denied nothing happens and the camera stays off.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) initCamera()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                findNavController().popBackStack()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults, as when the request is cancelled, counts as not granted.
        Permissions.onRequestPermissionsResult(
            requireActivity(),
            requestCode,
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setContent {
                PDSTheme {
                    this@ScanBarcodeFragment.PdsTopAppBar(
                        title = stringResource(R.string.title_welcome_barcode),
                        hasNavigation = true
                    )
                }
            }
        }

        val isCameraPermissionGranted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED

        if (isCameraPermissionGranted) {
            initCamera()
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    fun initCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_CODE_128,
                Barcode.FORMAT_CODE_39,
                Barcode.FORMAT_CODE_93,
                Barcode.FORMAT_EAN_8,
                Barcode.FORMAT_EAN_13,
                Barcode.FORMAT_QR_CODE,
                Barcode.FORMAT_UPC_A,
                Barcode.FORMAT_UPC_E,
                Barcode.FORMAT_PDF417
            )
            .build()
        val scanner = BarcodeScanning.getClient(options)
        val analysisExecutor = Executors.newSingleThreadExecutor()
        // Each initCamera call creates its own scanner and executor, and this observer frees them
        // when the view is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                scanner.close()
                analysisExecutor.shutdown()
            }
        })
        // With default settings CameraX keeps only the latest frame. Because each frame is closed
        // only when its scan completes, ML Kit sees one frame at a time.
        val imageAnalysis = ImageAnalysis.Builder()
            .build()
        // A single-thread executor, shut down with the view, so frames for this analyzer are
        // processed one at a time, off the main thread.
        imageAnalysis.setAnalyzer(analysisExecutor, {
            val mediaImage = it.image
            if (mediaImage != null) {
                // The rotation is passed so ML Kit reads the frame upright whatever the device
                // orientation.
                val image = InputImage.fromMediaImage(mediaImage, it.imageInfo.rotationDegrees)
                // Task listeners added without an executor run on the main thread, where the
                // lifecycle check and navigation take place. The frame is closed on completion,
                // whether the scan succeeded or failed.
                scanner.process(image)
                    .addOnSuccessListener { barcodes ->
                        val rawValue = barcodes.getOrNull(0)?.rawValue
                        if (rawValue != null) {
                            // Reads arriving while the fragment is not resumed are dropped, so a result is
                            // never set and navigation never popped while paused, and it is set once.
                            if (!resultSent && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                // A code is accepted once it repeats the previous read after more than two scans.
                                scanCount++
                                if (scanCount > 2 && rawValue == lastCode) {
                                    // Set before posting the result, so reads already in flight
                                    // are dropped by the check above.
                                    resultSent = true
                                    setFragmentResult("SCAN_BARCODE_RESULT", bundleOf("code" to rawValue))
                                    findNavController().popBackStack()
                                } else {
                                    lastCode = rawValue
                                }
                            }
                        }
                    }
                    .addOnFailureListener { }
                    .addOnCompleteListener { _ -> it.close() }
            }
        })

        cameraProviderFuture.addListener({
            // get() does not block because this listener runs only after the future completes.
            // unbindAll clears earlier use cases before binding to the view lifecycle, which stops
            // the camera along with the view.
            val cameraProvider = cameraProviderFuture.get()
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(
                viewLifecycleOwner,
                CameraSelector.DEFAULT_BACK_CAMERA,
                imageAnalysis
            )
        }, ContextCompat.getMainExecutor(requireContext()))
    }
}
