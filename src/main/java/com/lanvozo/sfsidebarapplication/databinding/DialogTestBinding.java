/*
 * Binds the views of the dialog_test layout, its title, logo, guide container, an enable_plu
 * group, a plu_edit field and a test button, into typed final fields. inflate inflates the layout
 * and passes its root to bind, which casts the root to ScrollView and then looks up seven ids. The
 * first id it cannot find ends the attempt with a NullPointerException naming it.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.R;

public final class DialogTestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Same object as rootView, taken by casting the root because the id lookup does not match the
   * root itself.
   */
  @NonNull
  public final ScrollView dialogTestScrollView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout enablePlu;

  @NonNull
  public final ImageView guideLogo;

  @NonNull
  public final ConstraintLayout guideView;

  @NonNull
  public final EditText pluEdit;

  @NonNull
  public final MaterialButton testButton;

  @NonNull
  public final TextView titleTextView;

  private DialogTestBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView dialogTestScrollView, @NonNull TextView dialogTitle,
      @NonNull LinearLayout enablePlu, @NonNull ImageView guideLogo,
      @NonNull ConstraintLayout guideView, @NonNull EditText pluEdit,
      @NonNull MaterialButton testButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.dialogTestScrollView = dialogTestScrollView;
    this.dialogTitle = dialogTitle;
    this.enablePlu = enablePlu;
    this.guideLogo = guideLogo;
    this.guideView = guideView;
    this.pluEdit = pluEdit;
    this.testButton = testButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own ScrollView. Attaching, if asked, is done by
    // the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up views in an already inflated tree and returns a new binding each time it is called.
   */
  @NonNull
  public static DialogTestBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id to report it.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ScrollView fails with ClassCastException
      // before any id is checked.
      ScrollView dialogTestScrollView = (ScrollView) rootView;

      // The ids dialog_title, guide_logo, guide_view and titleTextView are also looked up by the
      // storno binding. Each search, however, stays inside the root passed to this call.
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.enable_plu;
      LinearLayout enablePlu = ViewBindings.findChildViewById(rootView, id);
      if (enablePlu == null) {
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

      id = R.id.plu_edit;
      EditText pluEdit = ViewBindings.findChildViewById(rootView, id);
      if (pluEdit == null) {
        break missingId;
      }

      id = R.id.test_button;
      MaterialButton testButton = ViewBindings.findChildViewById(rootView, id);
      if (testButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView and dialogTestScrollView receive the same ScrollView.
      return new DialogTestBinding((ScrollView) rootView, dialogTestScrollView, dialogTitle,
          enablePlu, guideLogo, guideView, pluEdit, testButton, titleTextView);
    }
    // id holds the first id not found, e.g. "com.lanvozo.sfsidebarapplication:id/plu_edit" in
    // the message when that field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is named. No binding is returned with an empty
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
