/*
 * Collects the return-payment dialog's views into one holder with final public fields: a button, a
 * title and three EditText inputs under a ScrollView root. The inflate overloads hand the inflated
 * tree to bind. bind checks each required child in a fixed order and stops at the first absent one
 * with a NullPointerException carrying that view's resource name.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.R;

public final class DialogBankcardTerminalReturnPaymentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton dialogRefundButton;

  @NonNull
  public final TextView dialogTitle;

  /**
   * This class never reads the text of its EditText fields; it only holds the references.
   */
  @NonNull
  public final EditText pinforReturnpayment;

  @NonNull
  public final EditText returnpaymentAmount;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText userCodeEdit;

  /**
   * Reached only from bind, which passes the root twice, once as rootView and once as scrollView.
   */
  private DialogBankcardTerminalReturnPaymentBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton dialogRefundButton, @NonNull TextView dialogTitle,
      @NonNull EditText pinforReturnpayment, @NonNull EditText returnpaymentAmount,
      @NonNull ScrollView scrollView, @NonNull EditText userCodeEdit) {
    this.rootView = rootView;
    this.dialogRefundButton = dialogRefundButton;
    this.dialogTitle = dialogTitle;
    this.pinforReturnpayment = pinforReturnpayment;
    this.returnpaymentAmount = returnpaymentAmount;
    this.scrollView = scrollView;
    this.userCodeEdit = userCodeEdit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBankcardTerminalReturnPaymentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBankcardTerminalReturnPaymentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent shape layout params while
    // attachment stays under this method's control.
    View root = inflater.inflate(R.layout.dialog_bankcard_terminal_return_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBankcardTerminalReturnPaymentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID in "id" for the error below.
    int id;
    missingId: {
      id = R.id.dialog_refund_button;
      MaterialButton dialogRefundButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogRefundButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.pinfor_returnpayment;
      EditText pinforReturnpayment = ViewBindings.findChildViewById(rootView, id);
      if (pinforReturnpayment == null) {
        break missingId;
      }

      id = R.id.returnpayment_amount;
      EditText returnpaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (returnpaymentAmount == null) {
        break missingId;
      }

      // Checks run in the same order as the fields, so the root cast lands between
      // returnpaymentAmount and userCodeEdit. A root that is not a ScrollView throws
      // ClassCastException here, before userCode_edit is looked up.
      ScrollView scrollView = (ScrollView) rootView;

      // Example: if pinfor_returnpayment and userCode_edit are both absent, the block is left at
      // the pinfor_returnpayment check, so the message names only that ID.
      id = R.id.userCode_edit;
      EditText userCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (userCodeEdit == null) {
        break missingId;
      }

      return new DialogBankcardTerminalReturnPaymentBinding((ScrollView) rootView,
          dialogRefundButton, dialogTitle, pinforReturnpayment, returnpaymentAmount, scrollView,
          userCodeEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
