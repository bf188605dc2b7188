/*
 * Wizard step that pairs a payment terminal over Wi-Fi. When the step becomes ready, it checks
 * internet access: without it, it shows a retry state that reruns the same check. With it, it
 * shows a QR code holding this device's SSID, IPv4 address and port, starts the vendor Wi-Fi
 * server on that port, and animates a three-bar Wi-Fi icon while it waits. When the pairing
 * listener fires, it stops the animation and the server, stores the terminal address and terminal
 * id, enables the Wi-Fi connection, and advances the wizard to FETCH_DATA. pairingServerRunning
 * makes stopPairingServer act only once, whether onDestroyView or a pairing callback calls it.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.stajerpay;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay.StajerPayConnection;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay.StajerPayQrCodeHelper;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay.StajerPayWIFI;
import com.lanvozo.sfsidebarapplication.misc.DeviceInfo;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.PassiveWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SfStockWizardContext;

public class WifiSetupStepFragment extends PassiveWizardStepFragment {

    /**
     * One animation cycle: the bars light up in turn from 0 to 0.75, then all fade back from 0.75
     * to 1, so at 3600 ms each bar and the fade get 900 ms.
     */
    private static final long WIFI_SIGNAL_CYCLE_MS = 3600L;

    /**
     * The color blender is shared by every animation frame.
     */
    private final ArgbEvaluator wifiColorEvaluator = new ArgbEvaluator();
    private ImageView qrImageView;
    private ValueAnimator wifiSignalAnimator;
    /**
     * The wrapped, mutated bar layers are non-null only while the animation runs;
     * updateWifiSignalBars checks them before it tints.
     */
    private Drawable wifiOuterDrawable;
    private Drawable wifiInnerDrawable;
    private Drawable wifiDotDrawable;
    /**
     * The flag is true from startWifiPairingUi until stopPairingServer runs.
     */
    private boolean pairingServerRunning;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wizardstep_sp_wifi_setup;
    }

    @Override
    protected void onPassiveStepReady() {
        beginWifiSetup();
    }

    @Override
    public void onDestroyView() {
        // The animator and the server are stopped before the view goes away, so no frame tints a
        // released icon and the server is not left listening; qrImageView is dropped so that a new
        // view is looked up again.
        stopWifiSignalAnimation();
        stopPairingServer();
        qrImageView = null;
        super.onDestroyView();
    }

    private void beginWifiSetup() {
        // When offline, the QR code and the server are skipped entirely; the retry button calls
        // this method again, so connectivity is checked afresh.
        if (!DeviceInfo.hasInternetConnection(requireContext())) {
            showNoInternetState();
            return;
        }
        startWifiPairingUi();
    }

    private void showNoInternetState() {
        setTitle(R.string.sp_wizard_wifi_title);
        stopWifiSignalAnimation();
        setIconVisible(false);
        setContentContainerVisible(false);
        setMessage(R.string.sp_wizard_no_internet);
        bindTryAgain(R.string.sp_wizard_retry, this::beginWifiSetup);
    }

    private void startWifiPairingUi() {
        setTitle(R.string.sp_wizard_wifi_title);
        // Removes the retry button that showNoInternetState may have bound.
        clearActions();
        setMessage(R.string.sp_wizard_wifi_wait);
        startWifiSignalAnimation();
        showQrCode(buildWifiQrPayload());

        StajerPayConnection stajerPayConnection = StajerPayConnection.getInstance(requireContext());
        StajerPayWIFI wifiConnection = stajerPayConnection.getWifiConnection();
        // The listener is set before the server starts, and the flag is set afterwards so that
        // stopPairingServer will stop this server.
        wifiConnection.setPairingListener(this::onWifiPairingReceived);
        // The port is parsed from the same constant the QR payload advertises, so the two always
        // match.
        wifiConnection.start(Integer.parseInt(WIFI_QR_PORT));
        wifiConnection.receivePOSTRequest();
        pairingServerRunning = true;
    }

    private void showQrCode(String text) {
        // The view is looked up lazily and cached; if the container or the view is missing,
        // nothing is shown and the content visibility is left unchanged.
        if (qrImageView == null && contentContainer != null) {
            qrImageView = contentContainer.findViewById(R.id.wizard_wifi_qr_image);
        }
        if (qrImageView == null) {
            return;
        }

        setContentContainerVisible(true);
        Bitmap qrBitmap = StajerPayQrCodeHelper.generateQrWithLogo(requireContext(), text, 350);
        // A null bitmap hides the image view rather than leaving an old or empty image on screen.
        if (qrBitmap != null) {
            qrImageView.setImageBitmap(qrBitmap);
            qrImageView.setVisibility(View.VISIBLE);
        } else {
            qrImageView.setVisibility(View.GONE);
        }
    }

    /**
     * The payload looks like "SSID:Shop;IP:<ipv4>;PORT:5001;"; an SSID of "N/A" becomes empty,
     * giving "SSID:;".
     */
    private String buildWifiQrPayload() {
        String ssid = DeviceInfo.getCurrentWifiSSID(requireContext());
        if ("N/A".equals(ssid)) {
            ssid = "";
        }
        String ipV4 = DeviceInfo.getIPV4Address(requireContext());
        return "SSID:" + ssid + ";" + "IP:" + ipV4 + ";" + "PORT:" + WifiSetupStepFragment.WIFI_QR_PORT + ";";
    }

    private void onWifiPairingReceived(String terminalAddress, String tid) {
        // The callback can run after the fragment is detached; it posts to the UI thread because
        // it touches views and the animator.
        if (!isAdded()) {
            return;
        }
        requireActivity().runOnUiThread(() -> {
            stopWifiSignalAnimation();
            // The server stops on the first pairing, so later requests do not trigger navigation
            // again.
            stopPairingServer();

            StajerPayConnection stajerPayConnection = StajerPayConnection.getInstance(requireContext());
            // The terminal address is stored under "cardpayment_address" in the connection's
            // preferences; apply writes it asynchronously.
            stajerPayConnection.getPreferences()
                    .edit()
                    .putString("cardpayment_address", terminalAddress)
                    .apply();
            SfStockWizardContext.saveTid(requireContext(), tid);
            stajerPayConnection.getWifiConnection().setWifiEnable(true);
            SfStockWizardContext.setSaveNextStepOverride("");

            WizardStepNavigator navigator = getNavigator();
            // With no navigator, the pairing data is still saved but the wizard stays on this
            // step.
            if (navigator != null) {
                navigator.advanceTo("FETCH_DATA");
            }
        });
    }

    private void stopPairingServer() {
        if (!pairingServerRunning) {
            return;
        }
        StajerPayConnection stajerPayConnection = StajerPayConnection.getInstance(requireContext());
        // The server is stopped before its listener is cleared.
        stajerPayConnection.getWifiConnection().stop();
        stajerPayConnection.getWifiConnection().setPairingListener(null);
        pairingServerRunning = false;
    }

    private void startWifiSignalAnimation() {
        // Without an icon view the drawables stay null, so updateWifiSignalBars does nothing.
        if (iconView == null) {
            return;
        }

        // Stopping first cancels any earlier animator, so repeated calls, for example after a
        // retry, do not stack animators.
        stopWifiSignalAnimation();
        wifiOuterDrawable = tintableWifiBar(R.drawable.ic_wifi_bar_outer);
        wifiInnerDrawable = tintableWifiBar(R.drawable.ic_wifi_bar_inner);
        wifiDotDrawable = tintableWifiBar(R.drawable.ic_wifi_bar_dot);
        // Layers draw in array order: outer, then inner, then the dot on top.
        LayerDrawable wifiIcon = new LayerDrawable(new Drawable[]{
                wifiOuterDrawable, wifiInnerDrawable, wifiDotDrawable
        });
        // 72 dp becomes pixels, for example 144 px at density 2.0; every layer gets the same size
        // so the bars line up.
        int wifiIconSizePx = (int) (72 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < wifiIcon.getNumberOfLayers(); i++) {
            wifiIcon.setLayerSize(i, wifiIconSizePx, wifiIconSizePx);
        }
        // All bars start white before the first animation frame.
        int white = ContextCompat.getColor(requireContext(), R.color.white);
        tintWifiBar(wifiDotDrawable, white);
        tintWifiBar(wifiInnerDrawable, white);
        tintWifiBar(wifiOuterDrawable, white);

        iconView.setImageDrawable(wifiIcon);
        setIconVisible(true);

        // The value runs from 0 to 1 each cycle and restarts without end, until
        // stopWifiSignalAnimation cancels it.
        wifiSignalAnimator = ValueAnimator.ofFloat(0f, 1f);
        wifiSignalAnimator.setDuration(WIFI_SIGNAL_CYCLE_MS);
        wifiSignalAnimator.setRepeatCount(ValueAnimator.INFINITE);
        wifiSignalAnimator.setRepeatMode(ValueAnimator.RESTART);
        wifiSignalAnimator.addUpdateListener(animation -> updateWifiSignalBars((Float) animation.getAnimatedValue()));
        wifiSignalAnimator.start();
    }

    private void stopWifiSignalAnimation() {
        if (wifiSignalAnimator != null) {
            wifiSignalAnimator.cancel();
            wifiSignalAnimator = null;
        }
        wifiOuterDrawable = null;
        wifiInnerDrawable = null;
        wifiDotDrawable = null;
        if (iconView != null) {
            iconView.setImageDrawable(null);
        }
        setIconVisible(false);
    }

    /**
     * Example at phase 0.375: the dot is orange, the inner bar is halfway, since (0.375 - 0.25) /
     * 0.25 = 0.5, and the outer bar is still white. At phase 0.875 the tail is 0.5, so all three
     * bars sit halfway from orange back to white.
     */
    private void updateWifiSignalBars(float phase) {
        if (wifiDotDrawable == null || wifiInnerDrawable == null || wifiOuterDrawable == null || iconView == null) {
            return;
        }
        int white = ContextCompat.getColor(requireContext(), R.color.white);
        int orange = ContextCompat.getColor(requireContext(), R.color.stajerpay_orange);

        if (phase >= 0.75f) {
            float tail = (phase - 0.75f) / 0.25f;
            int tailColor = (int) wifiColorEvaluator.evaluate(tail, orange, white);
            tintWifiBar(wifiDotDrawable, tailColor);
            tintWifiBar(wifiInnerDrawable, tailColor);
            tintWifiBar(wifiOuterDrawable, tailColor);
            return;
        }
        tintWifiBar(wifiDotDrawable, wifiBarColor(phase, 0f, 0.25f, white, orange));
        tintWifiBar(wifiInnerDrawable, wifiBarColor(phase, 0.25f, 0.5f, white, orange));
        tintWifiBar(wifiOuterDrawable, wifiBarColor(phase, 0.5f, 0.75f, white, orange));
    }

    /**
     * The blend is linear inside the window [start, end] and clamps to white before it and orange
     * after it.
     */
    private int wifiBarColor(float phase, float start, float end, int white, int orange) {
        if (phase <= start) {
            return white;
        }
        if (phase >= end) {
            return orange;
        }
        float progress = (phase - start) / (end - start);
        return (int) wifiColorEvaluator.evaluate(progress, white, orange);
    }

    /**
     * Invalidating makes the ImageView redraw with the new tint.
     */
    private void tintWifiBar(Drawable d, int color) {
        DrawableCompat.setTint(d, color);
        if (iconView != null) {
            iconView.invalidate();
        }
    }

    private Drawable tintableWifiBar(int drawableRes) {
        // mutate gives the drawable its own state, so tinting does not change other uses of the
        // same resource; a missing resource throws rather than leaving a null layer.
        Drawable original = ContextCompat.getDrawable(requireContext(), drawableRes);
        if (original == null) {
            throw new IllegalStateException("Missing drawable resource: " + drawableRes);
        }
        return DrawableCompat.wrap(original.mutate());
    }

    /**
     * The port is kept as a string because it goes into the QR text, and it is parsed to an int
     * for the server.
     */
    private static final String WIFI_QR_PORT = "5001";
}
