/*
 * Binds the bottom_layout_device_connection layout: a ConstraintLayout root carrying an
 * authorization MaterialButton, an inner container, a device image and two text views. inflate
 * builds the layout and passes its root to bind. bind resolves the five children in order and uses
 * the root itself as defaultPanel. At the first absent child it throws a NullPointerException
 * carrying that id's resource name. The binding holds only final references, fixed at the time
 * bind ran.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.R;

public final class BottomLayoutDeviceConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton authorizationButton;

  @NonNull
  public final ConstraintLayout basicContainer;

  @NonNull
  public final ConstraintLayout defaultPanel;

  @NonNull
  public final ImageView deviceImageView;

  @NonNull
  public final TextView messageTextview;

  @NonNull
  public final TextView submessageTextview;

  private BottomLayoutDeviceConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton authorizationButton, @NonNull ConstraintLayout basicContainer,
      @NonNull ConstraintLayout defaultPanel, @NonNull ImageView deviceImageView,
      @NonNull TextView messageTextview, @NonNull TextView submessageTextview) {
    this.rootView = rootView;
    this.authorizationButton = authorizationButton;
    this.basicContainer = basicContainer;
    this.defaultPanel = defaultPanel;
    this.deviceImageView = deviceImageView;
    this.messageTextview = messageTextview;
    this.submessageTextview = submessageTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomLayoutDeviceConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomLayoutDeviceConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters; attaching is left to the step below.
    View root = inflater.inflate(R.layout.bottom_layout_device_connection, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomLayoutDeviceConnectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If authorization_button resolves but basic_container does not, id holds R.id.basic_container
    // at the break, and device_image_view and later ids are never searched.
    missingId: {
      id = R.id.authorization_button;
      MaterialButton authorizationButton = ViewBindings.findChildViewById(rootView, id);
      if (authorizationButton == null) {
        break missingId;
      }

      id = R.id.basic_container;
      ConstraintLayout basicContainer = ViewBindings.findChildViewById(rootView, id);
      if (basicContainer == null) {
        break missingId;
      }

      // defaultPanel comes from casting the root, not from a lookup, so it cannot be reported
      // missing. It does not change id, so a later break still names the view that was absent. A
      // root of another type throws ClassCastException here.
      ConstraintLayout defaultPanel = (ConstraintLayout) rootView;

      id = R.id.device_image_view;
      ImageView deviceImageView = ViewBindings.findChildViewById(rootView, id);
      if (deviceImageView == null) {
        break missingId;
      }

      id = R.id.message_textview;
      TextView messageTextview = ViewBindings.findChildViewById(rootView, id);
      if (messageTextview == null) {
        break missingId;
      }

      id = R.id.submessage_textview;
      TextView submessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (submessageTextview == null) {
        break missingId;
      }

      return new BottomLayoutDeviceConnectionBinding((ConstraintLayout) rootView,
          authorizationButton, basicContainer, defaultPanel, deviceImageView, messageTextview,
          submessageTextview);
    }
    // getResourceName gives names such as com.lanvozo.sfsidebarapplication:id/message_textview, so
    // the message shows which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
