/*
 * Runs one of two actions picked by kind. For kind 0 it copies flag into z of a Camera2CameraImpl
 * and may call its H(false). For any other kind it passes flag to ControlSession.update. The kind
 * must match the type of target, or the cast throws ClassCastException.
 */
package androidx.camera.camera2.internal;

public final class c_2 implements Runnable {
    public final Object target;
    public final boolean flag;
    public final int kind;

    public c_2(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Camera2CameraImpl cameraImpl = (Camera2CameraImpl) target;
                cameraImpl.z = flag;
                // H(false) runs only when flag is true and the camera is in PENDING_OPEN; a false
                // flag or any other state just records the value in z.
                if (flag && cameraImpl.e == Camera2CameraImpl.InternalState.PENDING_OPEN) {
                    cameraImpl.H(false);
                }
                break;
            }
            default: {
                control.ControlSession controlSession = (control.ControlSession) target;
                Object companion = control.ControlSession.Companion;
                controlSession.update(flag);
                break;
            }
        }
    }
}
