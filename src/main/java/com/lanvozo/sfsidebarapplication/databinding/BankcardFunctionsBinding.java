/*
 * Gives typed access to the views of the bankcard_functions layout: a header with logo and title,
 * a GridView, a footer, a logo image and a time text under a ConstraintLayout root. The inflate
 * overloads build the layout and pass its root to bind. bind looks up the seven children in a
 * fixed order and stops at the first one that is absent, throwing a NullPointerException with that
 * id's resource name. Otherwise it returns a binding whose final fields are all non-null.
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

public final class BankcardFunctionsBinding implements ViewBinding {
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

  private BankcardFunctionsBinding(@NonNull ConstraintLayout rootView,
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
  public static BankcardFunctionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankcardFunctionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the layout's own root; parent is used
    // only to produce its layout parameters.
    View root = inflater.inflate(R.layout.bankcard_functions, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankcardFunctionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if footer, gridLayout and header resolve but header_logo does not, id holds
    // R.id.header_logo at the break, and the last three ids are not looked up.
    missingId: {
      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      // findChildViewById returns whatever type it is assigned to, so a view with this id that is
      // not a GridView throws ClassCastException on assignment instead of reaching the null check.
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

      return new BankcardFunctionsBinding((ConstraintLayout) rootView, footer, gridLayout, header,
          headerLogo, headerTitle, logoImageView, timeText);
    }
    // The name has the form package:id/entry, for example
    // com.lanvozo.sfsidebarapplication:id/time_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
