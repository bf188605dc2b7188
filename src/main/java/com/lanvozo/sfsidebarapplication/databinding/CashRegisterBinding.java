/*
 * Binds the cash_register layout: a ConstraintLayout root with a header, footer, logo and time
 * text around a GridLayout, plus ten LinearLayout views named as buttons. The inflate overloads
 * inflate the layout and pass its root to bind. bind looks up all seventeen children by id, in
 * alphabetical order of their field names, and stops at the first one that is absent, throwing a
 * NullPointerException that names it. The private constructor then receives the root and the
 * seventeen views in that same order, so callers get either every field non-null or no binding at
 * all.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.sfsidebarapplication.R;

public final class CashRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ten fields ending in Button are typed as LinearLayout, not as a Button subclass, so they
   * offer only LinearLayout and View methods.
   */
  @NonNull
  public final LinearLayout bottleBackButton;

  @NonNull
  public final LinearLayout dayClosingButton;

  @NonNull
  public final LinearLayout dayOpeningButton;

  @NonNull
  public final ConstraintLayout footer;

  /**
   * This is android.widget.GridLayout, unlike the GridView bound under the same field name in the
   * functions layouts; the two types are not interchangeable.
   */
  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView headerLogo;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final LinearLayout payInButton;

  @NonNull
  public final LinearLayout payOutButton;

  @NonNull
  public final LinearLayout queriesButton;

  @NonNull
  public final LinearLayout receiptCancelButton;

  @NonNull
  public final LinearLayout reprintButton;

  @NonNull
  public final LinearLayout stornoButton;

  @NonNull
  public final LinearLayout testButton;

  @NonNull
  public final TextView timeText;

  /**
   * Parameter order must match the argument list in bind. Many neighboring parameters share the
   * LinearLayout type, so swapping two of them would still compile but would store the wrong view
   * in each field.
   */
  private CashRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottleBackButton, @NonNull LinearLayout dayClosingButton,
      @NonNull LinearLayout dayOpeningButton, @NonNull ConstraintLayout footer,
      @NonNull GridLayout gridLayout, @NonNull ConstraintLayout header,
      @NonNull ImageView headerLogo, @NonNull TextView headerTitle,
      @NonNull ImageView logoImageView, @NonNull LinearLayout payInButton,
      @NonNull LinearLayout payOutButton, @NonNull LinearLayout queriesButton,
      @NonNull LinearLayout receiptCancelButton, @NonNull LinearLayout reprintButton,
      @NonNull LinearLayout stornoButton, @NonNull LinearLayout testButton,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.bottleBackButton = bottleBackButton;
    this.dayClosingButton = dayClosingButton;
    this.dayOpeningButton = dayOpeningButton;
    this.footer = footer;
    this.gridLayout = gridLayout;
    this.header = header;
    this.headerLogo = headerLogo;
    this.headerTitle = headerTitle;
    this.logoImageView = logoImageView;
    this.payInButton = payInButton;
    this.payOutButton = payOutButton;
    this.queriesButton = queriesButton;
    this.receiptCancelButton = receiptCancelButton;
    this.reprintButton = reprintButton;
    this.stornoButton = stornoButton;
    this.testButton = testButton;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout's own root; parent only shapes its
    // layout parameters.
    View root = inflater.inflate(R.layout.cash_register, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: with bottle_back_button, day_closing_button and day_opening_button found and footer
    // absent, the break leaves id at R.id.footer, and the other thirteen lookups are skipped.
    missingId: {
      id = R.id.bottle_back_button;
      LinearLayout bottleBackButton = ViewBindings.findChildViewById(rootView, id);
      if (bottleBackButton == null) {
        break missingId;
      }

      id = R.id.day_closing_button;
      LinearLayout dayClosingButton = ViewBindings.findChildViewById(rootView, id);
      if (dayClosingButton == null) {
        break missingId;
      }

      id = R.id.day_opening_button;
      LinearLayout dayOpeningButton = ViewBindings.findChildViewById(rootView, id);
      if (dayOpeningButton == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      // The type comes from this assignment, so a view with this id that is not an
      // android.widget.GridLayout throws ClassCastException before the null check.
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.pay_in_button;
      LinearLayout payInButton = ViewBindings.findChildViewById(rootView, id);
      if (payInButton == null) {
        break missingId;
      }

      id = R.id.pay_out_button;
      LinearLayout payOutButton = ViewBindings.findChildViewById(rootView, id);
      if (payOutButton == null) {
        break missingId;
      }

      id = R.id.queries_button;
      LinearLayout queriesButton = ViewBindings.findChildViewById(rootView, id);
      if (queriesButton == null) {
        break missingId;
      }

      id = R.id.receipt_cancel_button;
      LinearLayout receiptCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (receiptCancelButton == null) {
        break missingId;
      }

      id = R.id.reprint_button;
      LinearLayout reprintButton = ViewBindings.findChildViewById(rootView, id);
      if (reprintButton == null) {
        break missingId;
      }

      id = R.id.storno_button;
      LinearLayout stornoButton = ViewBindings.findChildViewById(rootView, id);
      if (stornoButton == null) {
        break missingId;
      }

      id = R.id.test_button;
      LinearLayout testButton = ViewBindings.findChildViewById(rootView, id);
      if (testButton == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Arguments follow the same alphabetical order as the fields and lookups, which keeps each
      // view paired with its own parameter.
      return new CashRegisterBinding((ConstraintLayout) rootView, bottleBackButton, dayClosingButton,
          dayOpeningButton, footer, gridLayout, header, headerLogo, headerTitle, logoImageView,
          payInButton, payOutButton, queriesButton, receiptCancelButton, reprintButton,
          stornoButton, testButton, timeText);
    }
    // The name has the form package:id/entry, for example
    // com.lanvozo.sfsidebarapplication:id/footer, which points straight at the absent entry in
    // cash_register.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
