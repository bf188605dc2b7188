/*
 * Binds the cashlink_functions layout, which uses the same seven child ids and view types as the
 * bankcard binding: a header with logo and title, a GridView, a footer, a logo image and a time
 * text under a ConstraintLayout root. inflate builds the layout and passes its root to bind. bind
 * resolves the ids in order and throws a NullPointerException naming the first one that is absent;
 * otherwise it returns a binding whose final fields are all non-null.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.sfsidebarapplication.R;

public final class CashlinkFunctionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final GridView gridLayout;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView headerLogo;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final TextView timeText;

  private CashlinkFunctionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout footer, @NonNull GridView gridLayout,
      @NonNull ConstraintLayout header, @NonNull ImageView headerLogo,
      @NonNull TextView headerTitle, @NonNull ImageView logoImageView,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.footer = footer;
    this.gridLayout = gridLayout;
    this.header = header;
    this.headerLogo = headerLogo;
    this.headerTitle = headerTitle;
    this.logoImageView = logoImageView;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashlinkFunctionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashlinkFunctionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the layout's own root goes to bind; parent only yields
    // its layout parameters.
    View root = inflater.inflate(R.layout.cashlink_functions, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashlinkFunctionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if only time_text is absent, the six earlier lookups succeed, id is then set to
    // R.id.time_text, and the break reports that id.
    missingId: {
      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      // The assignment fixes the type as GridView, so a view with this id of any other type throws
      // ClassCastException rather than failing the null check.
      GridView gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_logo;
      ImageView headerLogo = ViewBindings.findChildViewById(rootView, id);
      if (headerLogo == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new CashlinkFunctionsBinding((ConstraintLayout) rootView, footer, gridLayout, header,
          headerLogo, headerTitle, logoImageView, timeText);
    }
    // getResourceName returns a name such as com.lanvozo.sfsidebarapplication:id/header_title for
    // the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
