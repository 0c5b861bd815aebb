/*
 * Result callback tied to one camera and one pending use case. On success it removes that use case
 * from camera.n and then checks the camera state. In REOPENING, CLOSING or RELEASING it may close
 * and clear camera.k, and failures do nothing.
 */
package androidx.camera.camera2.internal;

import androidx.annotation.NonNull;

import device.DeviceCloser;
import dispatch.PendingUseCase;
import futures.ResultCallback;

public final class e_2 implements ResultCallback {
    public final Camera2CameraImpl camera;
    public final PendingUseCase pendingUseCase;

    public e_2(Camera2CameraImpl camera, PendingUseCase pendingUseCase) {
        this.camera = camera;
        this.pendingUseCase = pendingUseCase;
    }

    @Override
    public void onSuccess(Object ignored) {
        camera.n.remove(pendingUseCase);
        switch (camera.e) {
            // When l is 0, REOPENING returns early; otherwise it falls through into the
            // CLOSING/RELEASING check below.
            case REOPENING:
                if (camera.l == 0) {
                    return;
                }
            case CLOSING:
            case RELEASING:
                // Setting k to null after closing means a later callback finds k null and does not
                // close it twice.
                if (camera.w() && camera.k != null) {
                    DeviceCloser.close(camera.k);
                    camera.k = null;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(@NonNull Throwable throwable) {
    }
}
