package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;

/**
 * Binds layout/scan_barcode: its root and the child views that the code reaches.
 */
public final class ScanBarcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView daysView;

  @NonNull
  public final TextView hoursView;

  @NonNull
  public final TextView minutesView;

  @NonNull
  public final PreviewView previewView;

  @Nullable
  public final TextView secondsView;

  @NonNull
  public final LinearLayout timer;

  public ScanBarcodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView daysView,
      @NonNull TextView hoursView,
      @NonNull TextView minutesView,
      @NonNull PreviewView previewView,
      @Nullable TextView secondsView,
      @NonNull LinearLayout timer) {
    this.rootView = rootView;
    this.daysView = daysView;
    this.hoursView = hoursView;
    this.minutesView = minutesView;
    this.previewView = previewView;
    this.secondsView = secondsView;
    this.timer = timer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanBarcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.scan_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanBarcodeBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.days_view;
      TextView daysView = ViewBindings.findChildViewById(rootView, id);
      if (daysView == null) {
        break missingId;
      }
      id = R.id.hours_view;
      TextView hoursView = ViewBindings.findChildViewById(rootView, id);
      if (hoursView == null) {
        break missingId;
      }
      id = R.id.minutes_view;
      TextView minutesView = ViewBindings.findChildViewById(rootView, id);
      if (minutesView == null) {
        break missingId;
      }
      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }
      TextView secondsView = ViewBindings.findChildViewById(rootView, R.id.seconds_view);
      id = R.id.timer;
      LinearLayout timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }
      return new ScanBarcodeBinding((LinearLayout) rootView, daysView, hoursView, minutesView, previewView, secondsView, timer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
