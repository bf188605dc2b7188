/*
 * Holds typed references to the views of the multiprinter_config_page layout under a ScrollView
 * root: two seek bars, four text views, a LinearLayout, a TableLayout and three buttons. inflate
 * inflates the layout, attaches it only on request and hands the root to bind. bind looks up all
 * eleven children by ID in a fixed order and throws on the first one that is missing, so every
 * field of a constructed instance is set. The binding only stores the views; it sets no values and
 * registers no listeners.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.sfsidebarapplication.R;

public final class MultiprinterConfigPageBinding implements ViewBinding {
  /**
   * Typed as ScrollView; getRoot returns it with that type, and the cast in bind requires the
   * inflated root to be one.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The 58mm and 80mm seek bars each have a matching text view field next to them; this class only
   * stores both views.
   */
  @NonNull
  public final SeekBar multiprintZoom58mm;

  @NonNull
  public final TextView multiprintZoom58mmText;

  @NonNull
  public final SeekBar multiprintZoom80mm;

  @NonNull
  public final TextView multiprintZoom80mmText;

  @NonNull
  public final TextView multiprintZoomInfo;

  @NonNull
  public final TextView multiprintZoomText;

  @NonNull
  public final LinearLayout printerFunctionButtonLayout;

  @NonNull
  public final TableLayout printerTableLayout;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button showQueueInfoButton;

  @NonNull
  public final Button showUsbButton;

  private MultiprinterConfigPageBinding(@NonNull ScrollView rootView,
      @NonNull SeekBar multiprintZoom58mm, @NonNull TextView multiprintZoom58mmText,
      @NonNull SeekBar multiprintZoom80mm, @NonNull TextView multiprintZoom80mmText,
      @NonNull TextView multiprintZoomInfo, @NonNull TextView multiprintZoomText,
      @NonNull LinearLayout printerFunctionButtonLayout, @NonNull TableLayout printerTableLayout,
      @NonNull Button saveButton, @NonNull Button showQueueInfoButton,
      @NonNull Button showUsbButton) {
    this.rootView = rootView;
    this.multiprintZoom58mm = multiprintZoom58mm;
    this.multiprintZoom58mmText = multiprintZoom58mmText;
    this.multiprintZoom80mm = multiprintZoom80mm;
    this.multiprintZoom80mmText = multiprintZoom80mmText;
    this.multiprintZoomInfo = multiprintZoomInfo;
    this.multiprintZoomText = multiprintZoomText;
    this.printerFunctionButtonLayout = printerFunctionButtonLayout;
    this.printerTableLayout = printerTableLayout;
    this.saveButton = saveButton;
    this.showQueueInfoButton = showQueueInfoButton;
    this.showUsbButton = showUsbButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters are not resolved against a container, and nothing
   * is attached.
   */
  @NonNull
  public static MultiprinterConfigPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiprinterConfigPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching happens only once, through addView; with
    // attachToParent true, a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.multiprinter_config_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiprinterConfigPageBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that when a lookup returns null and breaks out, id
    // still names that view; the lookups after it never run.
    missingId: {
      id = R.id.multiprintZoom58mm;
      SeekBar multiprintZoom58mm = ViewBindings.findChildViewById(rootView, id);
      if (multiprintZoom58mm == null) {
        break missingId;
      }

      id = R.id.multiprintZoom58mmText;
      TextView multiprintZoom58mmText = ViewBindings.findChildViewById(rootView, id);
      if (multiprintZoom58mmText == null) {
        break missingId;
      }

      id = R.id.multiprintZoom80mm;
      SeekBar multiprintZoom80mm = ViewBindings.findChildViewById(rootView, id);
      if (multiprintZoom80mm == null) {
        break missingId;
      }

      id = R.id.multiprintZoom80mmText;
      TextView multiprintZoom80mmText = ViewBindings.findChildViewById(rootView, id);
      if (multiprintZoom80mmText == null) {
        break missingId;
      }

      id = R.id.multiprintZoomInfo;
      TextView multiprintZoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (multiprintZoomInfo == null) {
        break missingId;
      }

      id = R.id.multiprintZoomText;
      TextView multiprintZoomText = ViewBindings.findChildViewById(rootView, id);
      if (multiprintZoomText == null) {
        break missingId;
      }

      id = R.id.printer_function_button_layout;
      LinearLayout printerFunctionButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (printerFunctionButtonLayout == null) {
        break missingId;
      }

      id = R.id.printer_table_layout;
      TableLayout printerTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (printerTableLayout == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.show_queue_info_button;
      Button showQueueInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (showQueueInfoButton == null) {
        break missingId;
      }

      id = R.id.show_usb_button;
      Button showUsbButton = ViewBindings.findChildViewById(rootView, id);
      if (showUsbButton == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the unchecked cast throws
      // ClassCastException if the root is not a ScrollView.
      return new MultiprinterConfigPageBinding((ScrollView) rootView, multiprintZoom58mm,
          multiprintZoom58mmText, multiprintZoom80mm, multiprintZoom80mmText, multiprintZoomInfo,
          multiprintZoomText, printerFunctionButtonLayout, printerTableLayout, saveButton,
          showQueueInfoButton, showUsbButton);
    }
    // Example: if show_queue_info_button is missing, the nine earlier lookups have succeeded, id
    // is R.id.show_queue_info_button, show_usb_button is never checked, and the message ends with
    // a name of the form package:id/show_queue_info_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
