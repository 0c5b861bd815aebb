/*
 * Holds a camera screen's views: a CameraX PreviewView and a Compose-hosting toolbar under a
 * ConstraintLayout root, all supplied by the caller through the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CameraScanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field holds the CameraX PreviewView; the ComposeView is the toolbar field.
   */
  @NonNull
  public final PreviewView composeView;

  @NonNull
  public final ComposeView toolbar;

  public CameraScanBinding(@NonNull ConstraintLayout rootView, @NonNull PreviewView composeView,
      @NonNull ComposeView toolbar) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
