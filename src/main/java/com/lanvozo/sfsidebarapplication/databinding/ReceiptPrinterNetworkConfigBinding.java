/*
 * Binds a printer network settings screen whose root is a ScrollView, giving one typed reference
 * to each of its buttons, cards, text fields, tab strip and input wrappers. inflate loads the
 * layout and hands the root to bind. bind searches the root's tree for all 28 child ids in a fixed
 * order and builds the binding only when every one is present; otherwise it throws, naming the
 * first missing id. The binding wires no listeners and reads no values; it only holds the views so
 * other code can reach them without repeated lookups.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanvozo.sfsidebarapplication.R;

/**
 * A view binding class for the view: receipt_printer_network_config.xml
 */
public final class ReceiptPrinterNetworkConfigBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the inflated root to ScrollView only
   * after every child lookup succeeds.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnBluetoothInfo;

  @NonNull
  public final ImageButton btnFixedIpInfo;

  @NonNull
  public final Button btnSaveBluetoothName;

  @NonNull
  public final Button btnSaveBluetoothPassword;

  @NonNull
  public final Button btnSaveLan;

  @NonNull
  public final Button btnSaveWifi15Network;

  @NonNull
  public final Button btnSaveWifi15Password;

  @NonNull
  public final Button btnSaveWifi15Ssid;

  @NonNull
  public final Button btnSaveWifi18;

  @NonNull
  public final Button btnShowHardwareNetworkInfo;

  /**
   * The three cards are bound as plain references, and the fields inside them are found by
   * searching the whole root tree rather than inside a card, so an id that appeared twice in the
   * layout would bind only one of its views.
   */
  @NonNull
  public final MaterialCardView cardBluetooth;

  @NonNull
  public final MaterialCardView cardLan;

  @NonNull
  public final MaterialCardView cardWifi;

  @NonNull
  public final TextInputEditText etBluetoothName;

  @NonNull
  public final TextInputEditText etBluetoothPassword;

  @NonNull
  public final TextInputEditText etLanGateway;

  @NonNull
  public final TextInputEditText etLanIp;

  @NonNull
  public final TextInputEditText etLanMask;

  @NonNull
  public final TextInputEditText etWifiGateway;

  @NonNull
  public final TextInputEditText etWifiIp;

  @NonNull
  public final TextInputEditText etWifiMask;

  @NonNull
  public final TextInputEditText etWifiPassword;

  @NonNull
  public final TextInputEditText etWifiSsid;

  /**
   * Bound only as a container; the binding records nothing about which of its children sit inside
   * it.
   */
  @NonNull
  public final LinearLayout networkInfoActions;

  /**
   * Typed as an AutoCompleteTextView, not a Spinner, so Spinner selection methods are not
   * available on this field despite its name.
   */
  @NonNull
  public final AutoCompleteTextView spinnerWifiProtocol;

  /**
   * Bound as found in the layout; this class adds no tabs and no selection listener to it.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * The wrapper layout is bound under its own id, separately from etBluetoothPassword, so neither
   * reference is derived from the other.
   */
  @NonNull
  public final TextInputLayout tilBluetoothPassword;

  /**
   * Like tilBluetoothPassword, bound by its own id and held apart from the etWifiPassword field it
   * sits beside.
   */
  @NonNull
  public final TextInputLayout tilWifiPassword;

  /**
   * Private, so instances come only from bind, which has already confirmed every argument is
   * non-null before this runs.
   */
  private ReceiptPrinterNetworkConfigBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton btnBluetoothInfo, @NonNull ImageButton btnFixedIpInfo,
      @NonNull Button btnSaveBluetoothName, @NonNull Button btnSaveBluetoothPassword,
      @NonNull Button btnSaveLan, @NonNull Button btnSaveWifi15Network,
      @NonNull Button btnSaveWifi15Password, @NonNull Button btnSaveWifi15Ssid,
      @NonNull Button btnSaveWifi18, @NonNull Button btnShowHardwareNetworkInfo,
      @NonNull MaterialCardView cardBluetooth, @NonNull MaterialCardView cardLan,
      @NonNull MaterialCardView cardWifi, @NonNull TextInputEditText etBluetoothName,
      @NonNull TextInputEditText etBluetoothPassword, @NonNull TextInputEditText etLanGateway,
      @NonNull TextInputEditText etLanIp, @NonNull TextInputEditText etLanMask,
      @NonNull TextInputEditText etWifiGateway, @NonNull TextInputEditText etWifiIp,
      @NonNull TextInputEditText etWifiMask, @NonNull TextInputEditText etWifiPassword,
      @NonNull TextInputEditText etWifiSsid, @NonNull LinearLayout networkInfoActions,
      @NonNull AutoCompleteTextView spinnerWifiProtocol, @NonNull TabLayout tabLayout,
      @NonNull TextInputLayout tilBluetoothPassword, @NonNull TextInputLayout tilWifiPassword) {
    this.rootView = rootView;
    this.btnBluetoothInfo = btnBluetoothInfo;
    this.btnFixedIpInfo = btnFixedIpInfo;
    this.btnSaveBluetoothName = btnSaveBluetoothName;
    this.btnSaveBluetoothPassword = btnSaveBluetoothPassword;
    this.btnSaveLan = btnSaveLan;
    this.btnSaveWifi15Network = btnSaveWifi15Network;
    this.btnSaveWifi15Password = btnSaveWifi15Password;
    this.btnSaveWifi15Ssid = btnSaveWifi15Ssid;
    this.btnSaveWifi18 = btnSaveWifi18;
    this.btnShowHardwareNetworkInfo = btnShowHardwareNetworkInfo;
    this.cardBluetooth = cardBluetooth;
    this.cardLan = cardLan;
    this.cardWifi = cardWifi;
    this.etBluetoothName = etBluetoothName;
    this.etBluetoothPassword = etBluetoothPassword;
    this.etLanGateway = etLanGateway;
    this.etLanIp = etLanIp;
    this.etLanMask = etLanMask;
    this.etWifiGateway = etWifiGateway;
    this.etWifiIp = etWifiIp;
    this.etWifiMask = etWifiMask;
    this.etWifiPassword = etWifiPassword;
    this.etWifiSsid = etWifiSsid;
    this.networkInfoActions = networkInfoActions;
    this.spinnerWifiProtocol = spinnerWifiProtocol;
    this.tabLayout = tabLayout;
    this.tilBluetoothPassword = tilBluetoothPassword;
    this.tilWifiPassword = tilWifiPassword;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiptPrinterNetworkConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is returned unattached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiptPrinterNetworkConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater would otherwise return the parent
    // instead of this layout's root; the parent, when given, still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.receipt_printer_network_config, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails on this call, so a parent must be passed
      // whenever attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiptPrinterNetworkConfigBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first absent id: with both btnSaveLan and
      // etWifiSsid missing, the exception names btnSaveLan, the fifth lookup, and etWifiSsid is
      // never searched.
      id = R.id.btnBluetoothInfo;
      ImageButton btnBluetoothInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnBluetoothInfo == null) {
        break missingId;
      }

      id = R.id.btnFixedIpInfo;
      ImageButton btnFixedIpInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnFixedIpInfo == null) {
        break missingId;
      }

      id = R.id.btnSaveBluetoothName;
      Button btnSaveBluetoothName = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveBluetoothName == null) {
        break missingId;
      }

      id = R.id.btnSaveBluetoothPassword;
      Button btnSaveBluetoothPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveBluetoothPassword == null) {
        break missingId;
      }

      id = R.id.btnSaveLan;
      Button btnSaveLan = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveLan == null) {
        break missingId;
      }

      id = R.id.btnSaveWifi15Network;
      Button btnSaveWifi15Network = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveWifi15Network == null) {
        break missingId;
      }

      id = R.id.btnSaveWifi15Password;
      Button btnSaveWifi15Password = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveWifi15Password == null) {
        break missingId;
      }

      id = R.id.btnSaveWifi15Ssid;
      Button btnSaveWifi15Ssid = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveWifi15Ssid == null) {
        break missingId;
      }

      id = R.id.btnSaveWifi18;
      Button btnSaveWifi18 = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveWifi18 == null) {
        break missingId;
      }

      id = R.id.btnShowHardwareNetworkInfo;
      Button btnShowHardwareNetworkInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnShowHardwareNetworkInfo == null) {
        break missingId;
      }

      id = R.id.cardBluetooth;
      MaterialCardView cardBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (cardBluetooth == null) {
        break missingId;
      }

      id = R.id.cardLan;
      MaterialCardView cardLan = ViewBindings.findChildViewById(rootView, id);
      if (cardLan == null) {
        break missingId;
      }

      id = R.id.cardWifi;
      MaterialCardView cardWifi = ViewBindings.findChildViewById(rootView, id);
      if (cardWifi == null) {
        break missingId;
      }

      // The edit text fields are found one by one like the buttons, so a missing field is reported
      // only if every view looked up before it was present.
      id = R.id.etBluetoothName;
      TextInputEditText etBluetoothName = ViewBindings.findChildViewById(rootView, id);
      if (etBluetoothName == null) {
        break missingId;
      }

      id = R.id.etBluetoothPassword;
      TextInputEditText etBluetoothPassword = ViewBindings.findChildViewById(rootView, id);
      if (etBluetoothPassword == null) {
        break missingId;
      }

      id = R.id.etLanGateway;
      TextInputEditText etLanGateway = ViewBindings.findChildViewById(rootView, id);
      if (etLanGateway == null) {
        break missingId;
      }

      id = R.id.etLanIp;
      TextInputEditText etLanIp = ViewBindings.findChildViewById(rootView, id);
      if (etLanIp == null) {
        break missingId;
      }

      id = R.id.etLanMask;
      TextInputEditText etLanMask = ViewBindings.findChildViewById(rootView, id);
      if (etLanMask == null) {
        break missingId;
      }

      id = R.id.etWifiGateway;
      TextInputEditText etWifiGateway = ViewBindings.findChildViewById(rootView, id);
      if (etWifiGateway == null) {
        break missingId;
      }

      id = R.id.etWifiIp;
      TextInputEditText etWifiIp = ViewBindings.findChildViewById(rootView, id);
      if (etWifiIp == null) {
        break missingId;
      }

      id = R.id.etWifiMask;
      TextInputEditText etWifiMask = ViewBindings.findChildViewById(rootView, id);
      if (etWifiMask == null) {
        break missingId;
      }

      id = R.id.etWifiPassword;
      TextInputEditText etWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPassword == null) {
        break missingId;
      }

      id = R.id.etWifiSsid;
      TextInputEditText etWifiSsid = ViewBindings.findChildViewById(rootView, id);
      if (etWifiSsid == null) {
        break missingId;
      }

      // Found like any other child view; its own children are not checked here beyond those looked
      // up by their own ids.
      id = R.id.networkInfoActions;
      LinearLayout networkInfoActions = ViewBindings.findChildViewById(rootView, id);
      if (networkInfoActions == null) {
        break missingId;
      }

      id = R.id.spinnerWifiProtocol;
      AutoCompleteTextView spinnerWifiProtocol = ViewBindings.findChildViewById(rootView, id);
      if (spinnerWifiProtocol == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tilBluetoothPassword;
      TextInputLayout tilBluetoothPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilBluetoothPassword == null) {
        break missingId;
      }

      id = R.id.tilWifiPassword;
      TextInputLayout tilWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilWifiPassword == null) {
        break missingId;
      }

      // Reached only after all 28 lookups returned a view. The root is cast to ScrollView here, so
      // a root of another type fails with ClassCastException, not with the missing-id message.
      return new ReceiptPrinterNetworkConfigBinding((ScrollView) rootView, btnBluetoothInfo,
          btnFixedIpInfo, btnSaveBluetoothName, btnSaveBluetoothPassword, btnSaveLan,
          btnSaveWifi15Network, btnSaveWifi15Password, btnSaveWifi15Ssid, btnSaveWifi18,
          btnShowHardwareNetworkInfo, cardBluetooth, cardLan, cardWifi, etBluetoothName,
          etBluetoothPassword, etLanGateway, etLanIp, etLanMask, etWifiGateway, etWifiIp,
          etWifiMask, etWifiPassword, etWifiSsid, networkInfoActions, spinnerWifiProtocol, tabLayout,
          tilBluetoothPassword, tilWifiPassword);
    }
    // Turns the integer id into its full resource name, so the message shows a package-qualified
    // name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with any field left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
