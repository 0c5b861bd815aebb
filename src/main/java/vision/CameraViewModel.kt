package vision

import android.app.Application
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import timber.log.Timber

/** CameraX's camera provider, handed on once the camera service has started; a device without one never hands it on. */
class CameraViewModel(application: Application) : AndroidViewModel(application) {
    val processCameraProvider: LiveData<ProcessCameraProvider> by lazy {
        MutableLiveData<ProcessCameraProvider>().also { data ->
            try {
                val future = ProcessCameraProvider.getInstance(application)
                future.addListener({
                    try {
                        data.value = future.get()
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }, ContextCompat.getMainExecutor(application))
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
