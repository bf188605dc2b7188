/*
 * Holds typed references to the views of the dialog_storno layout, so callers can reach its text
 * fields, spinners, table rows and button without their own id lookups. An instance comes from
 * inflate, which inflates the layout and passes its root to bind, or from calling bind directly on
 * a view tree that is already inflated. bind looks up twenty-four views by id beneath the root in
 * a fixed order and stops at the first one that is absent, throwing with that view's resource
 * name. Only when all are found does it build the instance through the private constructor. The
 * root must be a ScrollView, which is exposed both by getRoot and by the scrollView field.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.R;

/**
 * All view fields are final and set once in the constructor. The binding therefore keeps pointing
 * at the same view objects for its whole life, even if the views are later removed from the
 * hierarchy.
 */
public final class DialogStornoBinding implements ViewBinding {
  /**
   * The top of the inflated tree; every id lookup in bind searches beneath this view.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText cashregEditText;

  @NonNull
  public final TableRow cashregRow;

  @NonNull
  public final EditText dateEditText;

  @NonNull
  public final TableRow dateRow;

  @NonNull
  public final EditText daynumberEdit;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView guideLogo;

  @NonNull
  public final ConstraintLayout guideView;

  @NonNull
  public final TableLayout itemsTable;

  @NonNull
  public final TableRow openDayRow;

  @NonNull
  public final TableRow paymentRow;

  @NonNull
  public final Spinner paymentSpinner;

  @NonNull
  public final Spinner reasonSpinner;

  @NonNull
  public final TableRow receiptRow;

  @NonNull
  public final EditText receiptnumberEdit;

  /**
   * Same object as rootView: bind takes it by casting the root, not by an id lookup, because the
   * lookup helper does not match the root view itself.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton stornoButton;

  @NonNull
  public final TableLayout stornoTable;

  @NonNull
  public final TableRow stronoRow;

  @NonNull
  public final TextView subtitle1;

  @NonNull
  public final TextView subtitle2;

  @NonNull
  public final TextView subtitle3;

  @NonNull
  public final EditText timeEditText;

  @NonNull
  public final TableRow timeRow;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so bind is the only way in, and it passes a non-null value for every parameter.
   */
  private DialogStornoBinding(@NonNull ScrollView rootView, @NonNull EditText cashregEditText,
      @NonNull TableRow cashregRow, @NonNull EditText dateEditText, @NonNull TableRow dateRow,
      @NonNull EditText daynumberEdit, @NonNull TextView dialogTitle, @NonNull ImageView guideLogo,
      @NonNull ConstraintLayout guideView, @NonNull TableLayout itemsTable,
      @NonNull TableRow openDayRow, @NonNull TableRow paymentRow, @NonNull Spinner paymentSpinner,
      @NonNull Spinner reasonSpinner, @NonNull TableRow receiptRow,
      @NonNull EditText receiptnumberEdit, @NonNull ScrollView scrollView,
      @NonNull MaterialButton stornoButton, @NonNull TableLayout stornoTable,
      @NonNull TableRow stronoRow, @NonNull TextView subtitle1, @NonNull TextView subtitle2,
      @NonNull TextView subtitle3, @NonNull EditText timeEditText, @NonNull TableRow timeRow,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cashregEditText = cashregEditText;
    this.cashregRow = cashregRow;
    this.dateEditText = dateEditText;
    this.dateRow = dateRow;
    this.daynumberEdit = daynumberEdit;
    this.dialogTitle = dialogTitle;
    this.guideLogo = guideLogo;
    this.guideView = guideView;
    this.itemsTable = itemsTable;
    this.openDayRow = openDayRow;
    this.paymentRow = paymentRow;
    this.paymentSpinner = paymentSpinner;
    this.reasonSpinner = reasonSpinner;
    this.receiptRow = receiptRow;
    this.receiptnumberEdit = receiptnumberEdit;
    this.scrollView = scrollView;
    this.stornoButton = stornoButton;
    this.stornoTable = stornoTable;
    this.stronoRow = stronoRow;
    this.subtitle1 = subtitle1;
    this.subtitle2 = subtitle2;
    this.subtitle3 = subtitle3;
    this.timeEditText = timeEditText;
    this.timeRow = timeRow;
    this.titleTextView = titleTextView;
  }

  /**
   * Returns the ScrollView root, the view to add to a window or container so the dialog content is
   * shown.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root gets no layout params
   * from any parent.
   */
  @NonNull
  public static DialogStornoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is then called directly.
   */
  @NonNull
  public static DialogStornoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach. Passing the parent
    // still lets the inflater build layout params for the root, and the root view itself, not the
    // parent, is what bind needs.
    View root = inflater.inflate(R.layout.dialog_storno, parent, false);
    if (attachToParent) {
      // The view is added after inflation so that root stays the dialog's ScrollView whatever the
      // flag. A null parent with attachToParent true throws a NullPointerException here, before
      // any binding.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a ScrollView holding views with these ids.
   * Nothing is cached, so each call repeats all twenty-four lookups.
   */
  @NonNull
  public static DialogStornoBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id to report it.
    int id;
    missingId: {
      id = R.id.cashregEditText;
      // findChildViewById returns null for a missing id, which leads to the break. If a view with
      // this id exists but is not an EditText, the assignment throws ClassCastException instead.
      // If two views share an id, the first one found is bound.
      EditText cashregEditText = ViewBindings.findChildViewById(rootView, id);
      if (cashregEditText == null) {
        break missingId;
      }

      id = R.id.cashreg_row;
      TableRow cashregRow = ViewBindings.findChildViewById(rootView, id);
      if (cashregRow == null) {
        break missingId;
      }

      id = R.id.dateEditText;
      EditText dateEditText = ViewBindings.findChildViewById(rootView, id);
      if (dateEditText == null) {
        break missingId;
      }

      id = R.id.date_row;
      TableRow dateRow = ViewBindings.findChildViewById(rootView, id);
      if (dateRow == null) {
        break missingId;
      }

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

      id = R.id.items_table;
      TableLayout itemsTable = ViewBindings.findChildViewById(rootView, id);
      if (itemsTable == null) {
        break missingId;
      }

      id = R.id.open_day_row;
      TableRow openDayRow = ViewBindings.findChildViewById(rootView, id);
      if (openDayRow == null) {
        break missingId;
      }

      id = R.id.payment_row;
      TableRow paymentRow = ViewBindings.findChildViewById(rootView, id);
      if (paymentRow == null) {
        break missingId;
      }

      id = R.id.payment_spinner;
      Spinner paymentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (paymentSpinner == null) {
        break missingId;
      }

      id = R.id.reason_spinner;
      Spinner reasonSpinner = ViewBindings.findChildViewById(rootView, id);
      if (reasonSpinner == null) {
        break missingId;
      }

      id = R.id.receipt_row;
      TableRow receiptRow = ViewBindings.findChildViewById(rootView, id);
      if (receiptRow == null) {
        break missingId;
      }

      id = R.id.receiptnumber_edit;
      EditText receiptnumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (receiptnumberEdit == null) {
        break missingId;
      }

      // The root is cast at this point in the sequence. A missing view among the fifteen ids above
      // is reported as a NullPointerException before a wrong root type would surface as a
      // ClassCastException.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.storno_button;
      MaterialButton stornoButton = ViewBindings.findChildViewById(rootView, id);
      if (stornoButton == null) {
        break missingId;
      }

      id = R.id.storno_table;
      TableLayout stornoTable = ViewBindings.findChildViewById(rootView, id);
      if (stornoTable == null) {
        break missingId;
      }

      id = R.id.strono_row;
      TableRow stronoRow = ViewBindings.findChildViewById(rootView, id);
      if (stronoRow == null) {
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

      id = R.id.subtitle_3;
      TextView subtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle3 == null) {
        break missingId;
      }

      id = R.id.timeEditText;
      EditText timeEditText = ViewBindings.findChildViewById(rootView, id);
      if (timeEditText == null) {
        break missingId;
      }

      id = R.id.time_row;
      TableRow timeRow = ViewBindings.findChildViewById(rootView, id);
      if (timeRow == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as scrollView, so both fields refer to
      // the same ScrollView.
      return new DialogStornoBinding((ScrollView) rootView, cashregEditText, cashregRow, dateEditText,
          dateRow, daynumberEdit, dialogTitle, guideLogo, guideView, itemsTable, openDayRow,
          paymentRow, paymentSpinner, reasonSpinner, receiptRow, receiptnumberEdit, scrollView,
          stornoButton, stornoTable, stronoRow, subtitle1, subtitle2, subtitle3, timeEditText,
          timeRow, titleTextView);
    }
    // id still holds the last id tried, which is the missing one. The name has package:type/entry
    // form, e.g. "com.lanvozo.sfsidebarapplication:id/cashreg_row" when that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so the caller never holds a binding with an empty field.
    // The message names only the first missing id, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
