/*
 * Ties the views of the dialog_reprint layout, including two EditText inputs and two
 * MaterialButtons, to typed, non-null fields. Both inflate overloads build the tree and pass its
 * root to bind. bind is the only path to the private constructor. It finds every required child
 * and either returns a fully populated instance or throws a NullPointerException naming the first
 * missing id. The root must be a ScrollView, and the scrollView field refers to that same object.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.R;

public final class DialogReprintBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind passes the same root object for both this field and scrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText daynumberEdit;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView guideLogo;

  @NonNull
  public final ConstraintLayout guideView;

  @NonNull
  public final MaterialButton lastReceipt;

  @NonNull
  public final EditText receiptnumberEdit;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton specifiedBlockButton;

  @NonNull
  public final TextView subtitle1;

  @NonNull
  public final TextView subtitle2;

  @NonNull
  public final TextView titleTextView;

  private DialogReprintBinding(@NonNull ScrollView rootView, @NonNull EditText daynumberEdit,
                               @NonNull TextView dialogTitle, @NonNull ImageView guideLogo,
                               @NonNull ConstraintLayout guideView, @NonNull MaterialButton lastReceipt,
                               @NonNull EditText receiptnumberEdit, @NonNull ScrollView scrollView,
                               @NonNull MaterialButton specifiedBlockButton, @NonNull TextView subtitle1,
                               @NonNull TextView subtitle2, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.daynumberEdit = daynumberEdit;
    this.dialogTitle = dialogTitle;
    this.guideLogo = guideLogo;
    this.guideView = guideView;
    this.lastReceipt = lastReceipt;
    this.receiptnumberEdit = receiptnumberEdit;
    this.scrollView = scrollView;
    this.specifiedBlockButton = specifiedBlockButton;
    this.subtitle1 = subtitle1;
    this.subtitle2 = subtitle2;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReprintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and stays detached until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @SuppressLint("UnusedMethod")
  @NonNull
  public static DialogReprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflating with attachment set to false lets the parent contribute layout params without
    // being attached yet. The explicit addView then attaches only when asked, so attachToRoot true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_reprint, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint({"MissingResourceType", "UseSwitchCompatOrMaterialCode"})
  @NonNull
  public static DialogReprintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned just before each lookup, so breaking out leaves it pointing at the view
    // that came back null. For example, if subtitle_1 and subtitle_2 are both absent, the lookup
    // of subtitle_1 breaks first. The message then names only subtitle_1, because lookups follow
    // field-name order.
    missingId: {
      id = R.id.daynumber_edit;
      EditText daynumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (daynumberEdit == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.guide_logo;
      ImageView guideLogo = ViewBindings.findChildViewById(rootView, id);
      if (guideLogo == null) {
        break missingId;
      }

      id = R.id.guide_view;
      ConstraintLayout guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.last_receipt;
      MaterialButton lastReceipt = ViewBindings.findChildViewById(rootView, id);
      if (lastReceipt == null) {
        break missingId;
      }

      id = R.id.receiptnumber_edit;
      EditText receiptnumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (receiptnumberEdit == null) {
        break missingId;
      }

      // The scroll view is the root itself, not a child, so id keeps the previous value. A root
      // that is not a ScrollView throws ClassCastException here, even if later children are also
      // missing.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.specified_block_button;
      MaterialButton specifiedBlockButton = ViewBindings.findChildViewById(rootView, id);
      if (specifiedBlockButton == null) {
        break missingId;
      }

      id = R.id.subtitle_1;
      TextView subtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle1 == null) {
        break missingId;
      }

      id = R.id.subtitle_2;
      TextView subtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle2 == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Constructor arguments are matched by position, and several share a type: two EditText, two
      // MaterialButton and three TextView. Reordering them would still compile but would bind the
      // wrong views to the fields.
      return new DialogReprintBinding((ScrollView) rootView, daynumberEdit, dialogTitle, guideLogo,
          guideView, lastReceipt, receiptnumberEdit, scrollView, specifiedBlockButton, subtitle1,
          subtitle2, titleTextView);
    }
    // Only reachable by a break, so id holds the first required view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
