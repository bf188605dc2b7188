/*
 * Holds typed references to the views of the dialog_usb_device_layout layout, so callers reach its
 * buttons, rows, title, description text and image without repeated lookups. Both inflate methods
 * create the view tree and end in bind. Callers can also pass an already inflated root straight to
 * bind. bind looks up each required child by ID in a fixed order and builds the object only if
 * every lookup finds a view; otherwise it throws, naming the first missing ID. Every field is
 * final, so a binding stays tied to the tree it was built from.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.R;

public final class DialogUsbDeviceLayoutBinding implements ViewBinding {
  /**
   * Same object as dialogLayout, because bind passes the cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final MaterialButton connectButton;

  @NonNull
  public final LinearLayout descRow;

  /**
   * Not looked up by ID: bind stores the root view itself here, so this field and getRoot return
   * one object.
   */
  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final LinearLayout imgRow;

  @NonNull
  public final LinearLayout titleRow;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView usbDeviceDesc;

  @NonNull
  public final ImageView usbDeviceImg;

  private DialogUsbDeviceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cancelButton, @NonNull MaterialButton connectButton,
      @NonNull LinearLayout descRow, @NonNull LinearLayout dialogLayout,
      @NonNull LinearLayout imgRow, @NonNull LinearLayout titleRow,
      @NonNull TextView titleTextView, @NonNull TextView usbDeviceDesc,
      @NonNull ImageView usbDeviceImg) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.connectButton = connectButton;
    this.descRow = descRow;
    this.dialogLayout = dialogLayout;
    this.imgRow = imgRow;
    this.titleRow = titleRow;
    this.titleTextView = titleTextView;
    this.usbDeviceDesc = usbDeviceDesc;
    this.usbDeviceImg = usbDeviceImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUsbDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached root whose top-level layout_ attributes get no
    // parent to turn them into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUsbDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view itself afterwards; passing parent still
    // lets that parent build the root's layout params.
    View root = inflater.inflate(R.layout.dialog_usb_device_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUsbDeviceLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the ID that failed,
    // which the code after the block reports.
    missingId: {
      id = R.id.cancel_button;
      // findChildViewById returns null when no view has the ID; a view with the ID but of another
      // type throws ClassCastException at this assignment instead.
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.connect_button;
      MaterialButton connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.desc_row;
      LinearLayout descRow = ViewBindings.findChildViewById(rootView, id);
      if (descRow == null) {
        break missingId;
      }

      // The cast runs after three lookups, so a root that is not a LinearLayout throws
      // ClassCastException only when those three views exist.
      LinearLayout dialogLayout = (LinearLayout) rootView;

      id = R.id.img_row;
      LinearLayout imgRow = ViewBindings.findChildViewById(rootView, id);
      if (imgRow == null) {
        break missingId;
      }

      id = R.id.title_row;
      LinearLayout titleRow = ViewBindings.findChildViewById(rootView, id);
      if (titleRow == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.usb_device_desc;
      TextView usbDeviceDesc = ViewBindings.findChildViewById(rootView, id);
      if (usbDeviceDesc == null) {
        break missingId;
      }

      id = R.id.usb_device_img;
      ImageView usbDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (usbDeviceImg == null) {
        break missingId;
      }

      return new DialogUsbDeviceLayoutBinding((LinearLayout) rootView, cancelButton, connectButton,
          descRow, dialogLayout, imgRow, titleRow, titleTextView, usbDeviceDesc, usbDeviceImg);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a full name such as
    // com.lanvozo.sfsidebarapplication:id/img_row for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
