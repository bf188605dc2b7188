/*
 * Turns the dialog_pay_out layout into typed references. inflate builds the view tree and hands
 * its root to bind, which finds each required child by id and passes them all to the private
 * constructor. The result is a set of public final fields pointing into that one tree, plus
 * getRoot for the ScrollView at its top. Binding is all or nothing: the constructor runs only
 * after every lookup has returned a view, so a caller gets either every field filled or an
 * exception naming the first view that was not found.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.R;

/**
 * Holds references into a single inflated tree, so binding the same root twice yields fields that
 * point at the same views.
 */
public final class DialogPayOutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the very object later stored in scrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final Spinner dueSpinner;

  @NonNull
  public final EditText forintEdit;

  @NonNull
  public final LinearLayout forintRow;

  @NonNull
  public final ImageView guideLogo;

  @NonNull
  public final TextView guideTitle;

  @NonNull
  public final ConstraintLayout guideView;

  @NonNull
  public final MaterialButton payOutButton;

  @NonNull
  public final Spinner paymentSpinner;

  @NonNull
  public final LinearLayout payoutRow;

  @NonNull
  public final LinearLayout reasonRow;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView subtitle1;

  @NonNull
  public final TextView subtitle2;

  /**
   * Reached only from bind, after every lookup has succeeded, so none of these arguments is null
   * when it runs.
   */
  private DialogPayOutBinding(@NonNull ScrollView rootView, @NonNull TextView dialogTitle,
      @NonNull Spinner dueSpinner, @NonNull EditText forintEdit, @NonNull LinearLayout forintRow,
      @NonNull ImageView guideLogo, @NonNull TextView guideTitle,
      @NonNull ConstraintLayout guideView, @NonNull MaterialButton payOutButton,
      @NonNull Spinner paymentSpinner, @NonNull LinearLayout payoutRow,
      @NonNull LinearLayout reasonRow, @NonNull ScrollView scrollView, @NonNull TextView subtitle1,
      @NonNull TextView subtitle2) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.dueSpinner = dueSpinner;
    this.forintEdit = forintEdit;
    this.forintRow = forintRow;
    this.guideLogo = guideLogo;
    this.guideTitle = guideTitle;
    this.guideView = guideView;
    this.payOutButton = payOutButton;
    this.paymentSpinner = paymentSpinner;
    this.payoutRow = payoutRow;
    this.reasonRow = reasonRow;
    this.scrollView = scrollView;
    this.subtitle1 = subtitle1;
    this.subtitle2 = subtitle2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root is built without
   * layout parameters from any container.
   */
  @NonNull
  public static DialogPayOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater build layout parameters for the root, while false
    // stops it from attaching, so the explicit addView below is the only attach. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pay_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The new root is bound whether or not it was attached, so the lookups see the same tree
    // either way.
    return bind(root);
  }

  /**
   * Lookups run in the order written below and stop at the first failure: if both due_spinner and
   * payout_row are absent, the exception names due_spinner and payout_row is never searched.
   */
  @NonNull
  public static DialogPayOutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the exception below can name it.
    int id;
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.due_spinner;
      Spinner dueSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dueSpinner == null) {
        break missingId;
      }

      id = R.id.forint_edit;
      EditText forintEdit = ViewBindings.findChildViewById(rootView, id);
      if (forintEdit == null) {
        break missingId;
      }

      id = R.id.forint_row;
      LinearLayout forintRow = ViewBindings.findChildViewById(rootView, id);
      if (forintRow == null) {
        break missingId;
      }

      id = R.id.guide_logo;
      ImageView guideLogo = ViewBindings.findChildViewById(rootView, id);
      if (guideLogo == null) {
        break missingId;
      }

      id = R.id.guide_title;
      TextView guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.guide_view;
      ConstraintLayout guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.pay_out_button;
      MaterialButton payOutButton = ViewBindings.findChildViewById(rootView, id);
      if (payOutButton == null) {
        break missingId;
      }

      id = R.id.payment_spinner;
      Spinner paymentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (paymentSpinner == null) {
        break missingId;
      }

      id = R.id.payout_row;
      LinearLayout payoutRow = ViewBindings.findChildViewById(rootView, id);
      if (payoutRow == null) {
        break missingId;
      }

      id = R.id.reason_row;
      LinearLayout reasonRow = ViewBindings.findChildViewById(rootView, id);
      if (reasonRow == null) {
        break missingId;
      }

      // No lookup is made for this field; the root itself is cast, and this throws
      // ClassCastException rather than the NullPointerException below when the bound view is not a
      // ScrollView.
      ScrollView scrollView = (ScrollView) rootView;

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

      // The same root is cast again for rootView, so getRoot() and scrollView return one object.
      return new DialogPayOutBinding((ScrollView) rootView, dialogTitle, dueSpinner, forintEdit,
          forintRow, guideLogo, guideTitle, guideView, payOutButton, paymentSpinner, payoutRow,
          reasonRow, scrollView, subtitle1, subtitle2);
    }
    // This is reached only through a break, so id holds the last id tried. For example, a missing
    // due_spinner is reported as "com.lanvozo.sfsidebarapplication:id/due_spinner".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the all-or-nothing rule: no binding is ever returned with a field left
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
