/*
 * Holds typed references to the views of the activity_main layout, whose root is a DrawerLayout.
 * Callers either use an inflate overload, which inflates the layout and hands its root to bind, or
 * call bind on a root they already have. bind finds each required child by id and binds the app
 * bar child through AppBarMainBinding.bind. It throws a NullPointerException naming the first id
 * it cannot find, so a returned binding has every field set once by the private constructor.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.lanvozo.sfsidebarapplication.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarMainBinding appBarMain;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout hiddenwebviewLayoutMain;

  @NonNull
  public final WebView hiddenwebviewMain;

  @NonNull
  public final RelativeLayout loadingSpinner;

  @NonNull
  public final NavigationView navView;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull AppBarMainBinding appBarMain,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout hiddenwebviewLayoutMain,
      @NonNull WebView hiddenwebviewMain, @NonNull RelativeLayout loadingSpinner,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.appBarMain = appBarMain;
    this.drawerLayout = drawerLayout;
    this.hiddenwebviewLayoutMain = hiddenwebviewLayoutMain;
    this.hiddenwebviewMain = hiddenwebviewMain;
    this.loadingSpinner = loadingSpinner;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so the view passed to bind is the layout's
    // own root and not the parent; parent is passed only so the root gets layout parameters suited
    // to it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if app_bar_main and hiddenwebviewLayoutMain are found but hiddenwebviewMain is
    // not, id still holds R.id.hiddenwebviewMain at the break, and loading_spinner and nav_view
    // are never searched.
    missingId: {
      id = R.id.app_bar_main;
      View appBarMain = ViewBindings.findChildViewById(rootView, id);
      if (appBarMain == null) {
        break missingId;
      }
      // The app bar child becomes a nested binding, and its inner views are resolved by
      // AppBarMainBinding.bind before the remaining lookups here.
      AppBarMainBinding binding_appBarMain = AppBarMainBinding.bind(appBarMain);

      // The root is cast rather than searched for, so a root that is not a DrawerLayout throws
      // ClassCastException here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.hiddenwebviewLayoutMain;
      LinearLayout hiddenwebviewLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (hiddenwebviewLayoutMain == null) {
        break missingId;
      }

      id = R.id.hiddenwebviewMain;
      WebView hiddenwebviewMain = ViewBindings.findChildViewById(rootView, id);
      if (hiddenwebviewMain == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      RelativeLayout loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, binding_appBarMain, drawerLayout,
          hiddenwebviewLayoutMain, hiddenwebviewMain, loadingSpinner, navView);
    }
    // getResourceName gives the full name, such as com.lanvozo.sfsidebarapplication:id/nav_view,
    // so the message names the absent layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
