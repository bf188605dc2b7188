/*
 * Binds the dialog_queries layout to 30 public view fields. inflate builds the view tree, and bind
 * looks up 29 children by id in a fixed order and takes the ScrollView root itself as the
 * thirtieth. The private constructor runs only once every lookup has returned a view. The views
 * include a query-type spinner row, a day-number row, four MaterialButtons, title and subtitle
 * texts, a guide block and five sam4sa groups, each pairing a row LinearLayout with a label
 * TextView and an EditText. Any absent view makes bind throw instead of returning a partial
 * binding.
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
 * Every field refers into the single tree passed to bind; the binding keeps no other state, and
 * since all fields are final none is ever reassigned.
 */
public final class DialogQueriesBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as scrollView, so both give the same ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton dailySummaryButton;

  @NonNull
  public final EditText dayNumberEdit;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView guideLogo;

  @NonNull
  public final ConstraintLayout guideView;

  @NonNull
  public final MaterialButton previousDaySummaryButton;

  @NonNull
  public final MaterialButton queryButton;

  @NonNull
  public final LinearLayout queryDayNumberRow;

  @NonNull
  public final LinearLayout queryTypeRow;

  @NonNull
  public final Spinner queryTypeSpinner;

  /**
   * The fields from here through sam4saZrcopyClnrRow come in threes, an EditText, its label
   * TextView and a LinearLayout row, for the groups ClnrFrom, ClnrTo, DateFrom, DateTo and
   * ZrcopyClnr; sam4saFourthQueryButton sits among them and belongs to none.
   */
  @NonNull
  public final EditText sam4saClnrFromEdit;

  @NonNull
  public final TextView sam4saClnrFromLabel;

  @NonNull
  public final LinearLayout sam4saClnrFromRow;

  @NonNull
  public final EditText sam4saClnrToEdit;

  @NonNull
  public final TextView sam4saClnrToLabel;

  @NonNull
  public final LinearLayout sam4saClnrToRow;

  @NonNull
  public final EditText sam4saDateFromEdit;

  @NonNull
  public final TextView sam4saDateFromLabel;

  @NonNull
  public final LinearLayout sam4saDateFromRow;

  @NonNull
  public final EditText sam4saDateToEdit;

  @NonNull
  public final TextView sam4saDateToLabel;

  @NonNull
  public final LinearLayout sam4saDateToRow;

  @NonNull
  public final MaterialButton sam4saFourthQueryButton;

  @NonNull
  public final EditText sam4saZrcopyClnrEdit;

  @NonNull
  public final TextView sam4saZrcopyClnrLabel;

  @NonNull
  public final LinearLayout sam4saZrcopyClnrRow;

  /**
   * Not found among the children: bind fills it by casting the root, so it aliases rootView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView subtitle2;

  @NonNull
  public final TextView subtitle3;

  @NonNull
  public final TextView titleTextView;

  /**
   * Takes its arguments in the same order as the fields are declared; since only bind calls it,
   * and only after all 29 lookups succeeded, no argument is ever null.
   */
  private DialogQueriesBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton dailySummaryButton, @NonNull EditText dayNumberEdit,
      @NonNull TextView dialogTitle, @NonNull ImageView guideLogo,
      @NonNull ConstraintLayout guideView, @NonNull MaterialButton previousDaySummaryButton,
      @NonNull MaterialButton queryButton, @NonNull LinearLayout queryDayNumberRow,
      @NonNull LinearLayout queryTypeRow, @NonNull Spinner queryTypeSpinner,
      @NonNull EditText sam4saClnrFromEdit, @NonNull TextView sam4saClnrFromLabel,
      @NonNull LinearLayout sam4saClnrFromRow, @NonNull EditText sam4saClnrToEdit,
      @NonNull TextView sam4saClnrToLabel, @NonNull LinearLayout sam4saClnrToRow,
      @NonNull EditText sam4saDateFromEdit, @NonNull TextView sam4saDateFromLabel,
      @NonNull LinearLayout sam4saDateFromRow, @NonNull EditText sam4saDateToEdit,
      @NonNull TextView sam4saDateToLabel, @NonNull LinearLayout sam4saDateToRow,
      @NonNull MaterialButton sam4saFourthQueryButton, @NonNull EditText sam4saZrcopyClnrEdit,
      @NonNull TextView sam4saZrcopyClnrLabel, @NonNull LinearLayout sam4saZrcopyClnrRow,
      @NonNull ScrollView scrollView, @NonNull TextView subtitle2, @NonNull TextView subtitle3,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.dailySummaryButton = dailySummaryButton;
    this.dayNumberEdit = dayNumberEdit;
    this.dialogTitle = dialogTitle;
    this.guideLogo = guideLogo;
    this.guideView = guideView;
    this.previousDaySummaryButton = previousDaySummaryButton;
    this.queryButton = queryButton;
    this.queryDayNumberRow = queryDayNumberRow;
    this.queryTypeRow = queryTypeRow;
    this.queryTypeSpinner = queryTypeSpinner;
    this.sam4saClnrFromEdit = sam4saClnrFromEdit;
    this.sam4saClnrFromLabel = sam4saClnrFromLabel;
    this.sam4saClnrFromRow = sam4saClnrFromRow;
    this.sam4saClnrToEdit = sam4saClnrToEdit;
    this.sam4saClnrToLabel = sam4saClnrToLabel;
    this.sam4saClnrToRow = sam4saClnrToRow;
    this.sam4saDateFromEdit = sam4saDateFromEdit;
    this.sam4saDateFromLabel = sam4saDateFromLabel;
    this.sam4saDateFromRow = sam4saDateFromRow;
    this.sam4saDateToEdit = sam4saDateToEdit;
    this.sam4saDateToLabel = sam4saDateToLabel;
    this.sam4saDateToRow = sam4saDateToRow;
    this.sam4saFourthQueryButton = sam4saFourthQueryButton;
    this.sam4saZrcopyClnrEdit = sam4saZrcopyClnrEdit;
    this.sam4saZrcopyClnrLabel = sam4saZrcopyClnrLabel;
    this.sam4saZrcopyClnrRow = sam4saZrcopyClnrRow;
    this.scrollView = scrollView;
    this.subtitle2 = subtitle2;
    this.subtitle3 = subtitle3;
    this.titleTextView = titleTextView;
  }

  /**
   * Declared to return ScrollView rather than View, so callers can use scrolling methods without a
   * cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static DialogQueriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQueriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and the parent only supplies layout parameters;
    // attaching is done by the addView below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_queries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is reached with the fresh root either way, so attaching has no effect on which views
    // are found.
    return bind(root);
  }

  /**
   * Each lookup assigns id before searching, so at a break id names the view that was not found;
   * later views are not searched, and only the first absent one in this order is reported.
   */
  @NonNull
  public static DialogQueriesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the exception below can name it.
    int id;
    missingId: {
      // findChildViewById searches below rootView, so an id carried only by the root itself would
      // not be found here.
      id = R.id.daily_summary_button;
      MaterialButton dailySummaryButton = ViewBindings.findChildViewById(rootView, id);
      if (dailySummaryButton == null) {
        break missingId;
      }

      id = R.id.day_number_edit;
      EditText dayNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (dayNumberEdit == null) {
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

      id = R.id.previous_day_summary_button;
      MaterialButton previousDaySummaryButton = ViewBindings.findChildViewById(rootView, id);
      if (previousDaySummaryButton == null) {
        break missingId;
      }

      id = R.id.query_button;
      MaterialButton queryButton = ViewBindings.findChildViewById(rootView, id);
      if (queryButton == null) {
        break missingId;
      }

      id = R.id.query_day_number_row;
      LinearLayout queryDayNumberRow = ViewBindings.findChildViewById(rootView, id);
      if (queryDayNumberRow == null) {
        break missingId;
      }

      id = R.id.query_type_row;
      LinearLayout queryTypeRow = ViewBindings.findChildViewById(rootView, id);
      if (queryTypeRow == null) {
        break missingId;
      }

      id = R.id.query_type_spinner;
      Spinner queryTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (queryTypeSpinner == null) {
        break missingId;
      }

      // The sam4sa lookups follow, edit, label and row for each group in turn, so for a group
      // missing both its label and its row the error names the label.
      id = R.id.sam4sa_clnr_from_edit;
      EditText sam4saClnrFromEdit = ViewBindings.findChildViewById(rootView, id);
      if (sam4saClnrFromEdit == null) {
        break missingId;
      }

      id = R.id.sam4sa_clnr_from_label;
      TextView sam4saClnrFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (sam4saClnrFromLabel == null) {
        break missingId;
      }

      id = R.id.sam4sa_clnr_from_row;
      LinearLayout sam4saClnrFromRow = ViewBindings.findChildViewById(rootView, id);
      if (sam4saClnrFromRow == null) {
        break missingId;
      }

      id = R.id.sam4sa_clnr_to_edit;
      EditText sam4saClnrToEdit = ViewBindings.findChildViewById(rootView, id);
      if (sam4saClnrToEdit == null) {
        break missingId;
      }

      id = R.id.sam4sa_clnr_to_label;
      TextView sam4saClnrToLabel = ViewBindings.findChildViewById(rootView, id);
      if (sam4saClnrToLabel == null) {
        break missingId;
      }

      id = R.id.sam4sa_clnr_to_row;
      LinearLayout sam4saClnrToRow = ViewBindings.findChildViewById(rootView, id);
      if (sam4saClnrToRow == null) {
        break missingId;
      }

      id = R.id.sam4sa_date_from_edit;
      EditText sam4saDateFromEdit = ViewBindings.findChildViewById(rootView, id);
      if (sam4saDateFromEdit == null) {
        break missingId;
      }

      id = R.id.sam4sa_date_from_label;
      TextView sam4saDateFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (sam4saDateFromLabel == null) {
        break missingId;
      }

      id = R.id.sam4sa_date_from_row;
      LinearLayout sam4saDateFromRow = ViewBindings.findChildViewById(rootView, id);
      if (sam4saDateFromRow == null) {
        break missingId;
      }

      id = R.id.sam4sa_date_to_edit;
      EditText sam4saDateToEdit = ViewBindings.findChildViewById(rootView, id);
      if (sam4saDateToEdit == null) {
        break missingId;
      }

      id = R.id.sam4sa_date_to_label;
      TextView sam4saDateToLabel = ViewBindings.findChildViewById(rootView, id);
      if (sam4saDateToLabel == null) {
        break missingId;
      }

      id = R.id.sam4sa_date_to_row;
      LinearLayout sam4saDateToRow = ViewBindings.findChildViewById(rootView, id);
      if (sam4saDateToRow == null) {
        break missingId;
      }

      // This button lookup sits between the DateTo and ZrcopyClnr groups, so its absence is
      // reported before any ZrcopyClnr view is checked.
      id = R.id.sam4sa_fourth_query_button;
      MaterialButton sam4saFourthQueryButton = ViewBindings.findChildViewById(rootView, id);
      if (sam4saFourthQueryButton == null) {
        break missingId;
      }

      id = R.id.sam4sa_zrcopy_clnr_edit;
      EditText sam4saZrcopyClnrEdit = ViewBindings.findChildViewById(rootView, id);
      if (sam4saZrcopyClnrEdit == null) {
        break missingId;
      }

      id = R.id.sam4sa_zrcopy_clnr_label;
      TextView sam4saZrcopyClnrLabel = ViewBindings.findChildViewById(rootView, id);
      if (sam4saZrcopyClnrLabel == null) {
        break missingId;
      }

      id = R.id.sam4sa_zrcopy_clnr_row;
      LinearLayout sam4saZrcopyClnrRow = ViewBindings.findChildViewById(rootView, id);
      if (sam4saZrcopyClnrRow == null) {
        break missingId;
      }

      // A cast rather than a lookup: it throws ClassCastException, not the NullPointerException
      // below, when the root is not a ScrollView, and that happens before subtitle_2 and the later
      // ids are searched.
      ScrollView scrollView = (ScrollView) rootView;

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

      // The resource id here is titleTextView, in the same camel case as the field, unlike the
      // underscore ids above, so the layout must declare exactly that id.
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView and scrollView receive the same object, cast twice.
      return new DialogQueriesBinding((ScrollView) rootView, dailySummaryButton, dayNumberEdit,
          dialogTitle, guideLogo, guideView, previousDaySummaryButton, queryButton,
          queryDayNumberRow, queryTypeRow, queryTypeSpinner, sam4saClnrFromEdit,
          sam4saClnrFromLabel, sam4saClnrFromRow, sam4saClnrToEdit, sam4saClnrToLabel,
          sam4saClnrToRow, sam4saDateFromEdit, sam4saDateFromLabel, sam4saDateFromRow,
          sam4saDateToEdit, sam4saDateToLabel, sam4saDateToRow, sam4saFourthQueryButton,
          sam4saZrcopyClnrEdit, sam4saZrcopyClnrLabel, sam4saZrcopyClnrRow, scrollView, subtitle2,
          subtitle3, titleTextView);
    }
    // id still holds the value set just before the failed lookup. getResourceName renders it as
    // "package:id/name", for example "com.lanvozo.sfsidebarapplication:id/query_button".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with the id name leaves no way to obtain a binding that has any null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
