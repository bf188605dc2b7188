/*
 * Gives typed access to the views of the fragment_app layout: two buttons, a grid, two web views
 * and the container holding one of them, a floating action button, a swipe-refresh layout and a
 * relative-layout container, under a ConstraintLayout root. Callers obtain a binding through
 * inflate or by handing an inflated root to bind. bind resolves all nine children by ID, one after
 * another. If every one exists, it wraps them with the cast root in an immutable holder. Otherwise
 * it stops at the first missing child and throws a NullPointerException naming that ID.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanvozo.sfsidebarapplication.R;

public final class FragmentAppBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final WebView hiddenwebview;

  @NonNull
  public final LinearLayout hiddenwebviewLayout;

  @NonNull
  public final FloatingActionButton outsideOrderFab;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RelativeLayout tableLayoutContainer;

  @NonNull
  public final WebView webview;

  private FragmentAppBinding(@NonNull ConstraintLayout rootView, @NonNull Button addButton,
      @NonNull GridLayout gridLayout, @NonNull WebView hiddenwebview,
      @NonNull LinearLayout hiddenwebviewLayout, @NonNull FloatingActionButton outsideOrderFab,
      @NonNull Button saveButton, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull RelativeLayout tableLayoutContainer, @NonNull WebView webview) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.gridLayout = gridLayout;
    this.hiddenwebview = hiddenwebview;
    this.hiddenwebviewLayout = hiddenwebviewLayout;
    this.outsideOrderFab = outsideOrderFab;
    this.saveButton = saveButton;
    this.swipeRefresh = swipeRefresh;
    this.tableLayoutContainer = tableLayoutContainer;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the returned root is not in any view hierarchy until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; when a parent is given, it is only used to make the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_app, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id holding the ID just tried; the
    // code after it reports that ID.
    missingId: {
      id = R.id.add_button;
      // findChildViewById gives null for an absent ID, but a view of the wrong class throws
      // ClassCastException at this assignment.
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.grid_layout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      // hiddenwebview and hiddenwebviewLayout are two separate IDs, each checked on its own.
      id = R.id.hiddenwebview;
      WebView hiddenwebview = ViewBindings.findChildViewById(rootView, id);
      if (hiddenwebview == null) {
        break missingId;
      }

      // Looked up independently of hiddenwebview, so the binding does not check that this layout
      // is that web view's parent.
      id = R.id.hiddenwebviewLayout;
      LinearLayout hiddenwebviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (hiddenwebviewLayout == null) {
        break missingId;
      }

      id = R.id.outsideOrderFab;
      FloatingActionButton outsideOrderFab = ViewBindings.findChildViewById(rootView, id);
      if (outsideOrderFab == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tableLayoutContainer;
      RelativeLayout tableLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (tableLayoutContainer == null) {
        break missingId;
      }

      // Checked last, so it is reported only when the eight earlier views are all present.
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root cast comes after all lookups; a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-ID error.
      return new FragmentAppBinding((ConstraintLayout) rootView, addButton, gridLayout, hiddenwebview,
          hiddenwebviewLayout, outsideOrderFab, saveButton, swipeRefresh, tableLayoutContainer,
          webview);
    }
    // Reached only via break; getResourceName gives a name such as
    // com.lanvozo.sfsidebarapplication:id/swipeRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
