/*
 * Ties the single text view of the dialog_scale_usb_monitor layout to a non-null field under a
 * ScrollView root. Both inflate overloads route through bind, which throws a NullPointerException
 * naming the view's id if that view is absent.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.sfsidebarapplication.R;

public final class DialogScaleUsbMonitorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView scaleUsbMonitorOutput;

  private DialogScaleUsbMonitorBinding(@NonNull ScrollView rootView,
      @NonNull TextView scaleUsbMonitorOutput) {
    this.rootView = rootView;
    this.scaleUsbMonitorOutput = scaleUsbMonitorOutput;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScaleUsbMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params; the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScaleUsbMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent, when given, supplies only layout params here. Attachment happens in the addView
    // below and needs a non-null parent when attachToRoot is true.
    View root = inflater.inflate(R.layout.dialog_scale_usb_monitor, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScaleUsbMonitorBinding bind(@NonNull View rootView) {
    // With one required view there is no id variable or labelled block; the id is used directly in
    // the lookup and in the message.
    TextView scaleUsbMonitorOutput = ViewBindings.findChildViewById(rootView, R.id.scale_usb_monitor_output);
    if (scaleUsbMonitorOutput == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.scale_usb_monitor_output)));
    }

    // The cast runs after the lookup, so a missing text view is reported before a non-ScrollView
    // root would throw ClassCastException.
    return new DialogScaleUsbMonitorBinding((ScrollView) rootView, scaleUsbMonitorOutput);
  }
}
