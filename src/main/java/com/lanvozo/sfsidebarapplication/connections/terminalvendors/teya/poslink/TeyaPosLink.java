/*
 * Connects the app to a Teya card terminal through the PosLink SDK, behind the shared
 * TerminalVendor interface. One lazily created instance builds the SDK in its constructor. setup()
 * must succeed before any payment, because its success callback fetches the transactions and
 * printing APIs and fills the Terminal and Store from the linked device. makePayment converts the
 * amount to minor units, starts a payment subscription and shows the spinner; processPayment then
 * receives each state, prints receipts according to the preferences, runs afterSuccess or notifies
 * the PaymentStatusListener, and hides the spinner on final states. Refunds follow the same
 * subscribe-and-dispatch path through processRefund and the RefundStatusListener, and spinner
 * visibility changes are posted to the main looper.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors.teya.poslink;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.PaymentStatusListener;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.RefundStatusListener;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.Terminal;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendor;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorSetupListener;
import com.lanvozo.sfsidebarapplication.interfaces.SpinnerController;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.TerminalSetupStory;
import com.belrono.unifiedepossdk.PaymentStateSubscription;
import com.belrono.unifiedepossdk.RefundResultSubscription;
import com.belrono.unifiedepossdk.TeyaCommonPrintingApi;
import com.belrono.unifiedepossdk.TeyaCommonTransactionsApi;
import com.belrono.unifiedepossdk.TeyaPosLinkSDK;
import com.belrono.unifiedepossdk.models.Align;
import com.belrono.unifiedepossdk.models.GatewayPaymentId;
import com.belrono.unifiedepossdk.models.ReceiptRow;
import com.belrono.unifiedepossdk.models.RowElement;
import com.belrono.unifiedepossdk.models.Template;
import com.belrono.unifiedepossdk.poslink.PosLinkSDK;
import com.belrono.unifiedepossdk.poslink.models.LinkedDeviceDetails;
import com.belrono.unifiedepossdk.poslink.models.Store;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import kotlin.Unit;

/**
 * This Singleton class is used to communicate with Teya using the POSLink API
 */
public class TeyaPosLink implements TerminalVendor {
    /**
     * Shared instance returned by getInstance; it is created on the first call only.
     */
    private static TeyaPosLink instance;
    /**
     * Handler on the main looper; every spinner visibility change in this class is posted through
     * it, so the view is updated on the main thread whichever thread calls in.
     */
    private final Handler mainHandler;
    private final String TAG = "TeyaPosLink";
    /**
     * Subscription of the most recent payment; each makePayment replaces it and
     * cancelPaymentIfRunning uses it.
     */
    private PaymentStateSubscription paymentSubscription;
    private PosLinkSDK.AuthConfig authConfig;
    /**
     * Set by setup()'s success callback; makePayment refuses to run while it is still null.
     */
    private TeyaCommonTransactionsApi teyaCommonTransactionsApi;
    /**
     * Also set in setup(), then fetched again from the SDK each time printBySettings runs.
     */
    private TeyaCommonPrintingApi teyaCommonPrintingApi;
    private TeyaLogger teyaLogger;
    private SpinnerController spinnerController;
    private PaymentStatusListener paymentStatusListener;
    private RefundResultSubscription refundResultSubscription;
    private RefundStatusListener refundStatusListener;
    private Context appContext;
    /**
     * Holds the processPayment method reference handed to the current payment subscription.
     */
    private PaymentStateSubscription.PaymentStateChangeListener listener;
    private PosLinkSDK teyaPosLinkSDK;
    /**
     * Built in setup() from the linked device; until then it is null, and getTerminal returns
     * null.
     */
    private Terminal terminal;
    private Store store;
    private SharedPreferences preferences;
    /**
     * Field initializers run before the constructor body, so this is already true when it is
     * passed to TeyaPosLinkSDK.init as the demo flag.
     */
    private boolean isDemoEnabled = true;

    /**
     * Keeps the application context rather than the caller's, so the singleton does not hold on to
     * whichever component created it. The SDK is built here with managed credentials and the
     * logger, but no device link, transactions API or printing API is available until setup()
     * succeeds.
     */
    private TeyaPosLink(Context context) {
        mainHandler = new Handler(Looper.getMainLooper());
        appContext = context.getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        // The returned value is not stored; processPayment reads the flag again each time it needs
        // it.
        this.getShowBankMessages();
        teyaLogger = new TeyaLogger();
        authConfig = new PosLinkSDK.AuthConfig.Managed(
            "YOUR_TEYA_CLIENT_ID",
            "YOUR_TEYA_CLIENT_SECRET"
        );

        teyaPosLinkSDK = TeyaPosLinkSDK.init(authConfig, isDemoEnabled, null, teyaLogger);
    }

    /**
     * Only the context from the first call is used; later calls return the existing instance and
     * ignore their argument.
     */
    public static TeyaPosLink getInstance(Context context) {
        if (TeyaPosLink.instance == null) {
            TeyaPosLink.instance = new TeyaPosLink(context);
        }
        return TeyaPosLink.instance;
    }

    /**
     * Setup the "real" communication with the Teya bank card terminal
     */
    @Override
    public void setup(TerminalVendorSetupListener listener) {
        // The SDK takes two Kotlin callbacks: the failure one returns null and the success one
        // returns Unit.INSTANCE, as their Kotlin function types require. The listener may be null,
        // and then the outcome shows only in the fields the success callback sets.
        teyaPosLinkSDK.setup(
            failure -> {
                if (listener != null) {
                    listener.onFailure();
                }
                return null;
            },
            () -> {
                teyaCommonTransactionsApi = teyaPosLinkSDK.getTransactionsApi();
                teyaCommonPrintingApi = teyaPosLinkSDK.getPrintingApi();
                terminal = new Terminal();
                // requireNonNull throws if the SDK reports no linked device, so a success without
                // a link stops here before the listener is told. The later getLinkedDeviceDetails
                // reads in this callback depend on this check having passed.
                terminal.setTid(Objects.requireNonNull(teyaPosLinkSDK.getLinkedDeviceDetails()).getTerminal().getId());
                terminal.setHid(teyaPosLinkSDK.getLinkedDeviceDetails().getTerminal().getSerialNumber());
                terminal.setHwType(teyaPosLinkSDK.getLinkedDeviceDetails().getTerminal().getName());
                // The store has to be set before the next two lines, which copy its name and first
                // address line into the terminal.
                setStore(teyaPosLinkSDK.getLinkedDeviceDetails().getStore());
                terminal.setCompany(store.getName());
                terminal.setAddress(store.getAddress().getStreetAddressLine1());
                terminal.setProvider("Teya");
                if (listener != null) {
                    listener.onSuccess();
                }
                return Unit.INSTANCE;
            }
        );
    }

    @Override
    public String getVendorName() {
        return "teya-poslink";
    }

    @Override
    public boolean supportsTipHandling() {
        return true;
    }

    /**
     * Does nothing; for this vendor the Terminal is filled in only by setup().
     */
    @Override
    public void applyTerminalFromPreferences() {

    }

    @Override
    public Terminal getTerminal() {
        return terminal;
    }

    private void setStore(Store store) {
        this.store = store;
    }

    /**
     * Throws a NullPointerException with a localized message when there is no SDK. Otherwise it
     * returns what the SDK reports, which can be null when no device is linked.
     */
    public LinkedDeviceDetails getLinkedDeviceInfo()
        throws NullPointerException {
        if (teyaPosLinkSDK == null) {
            throw new NullPointerException(appContext.getString(R.string.no_teya_server_connection));
        }
        return teyaPosLinkSDK.getLinkedDeviceDetails();
    }

    /**
     * Uses the same guard as getLinkedDeviceInfo, then drops the SDK's stored user authentication.
     */
    public void clearAuthentication()
        throws NullPointerException {
        if (teyaPosLinkSDK == null) {
            throw new NullPointerException(appContext.getString(R.string.no_teya_server_connection));
        }
        teyaPosLinkSDK.clearUserAuth();
    }

    /**
     * Same guard again; asks the SDK to remove the device link.
     */
    public void clearLinkedDevice()
        throws NullPointerException {
        if (teyaPosLinkSDK == null) {
            throw new NullPointerException(appContext.getString(R.string.no_teya_server_connection));
        }
        teyaPosLinkSDK.clearDeviceLink();
    }

    /**
     * Both guards need setup() to have completed, because only its success callback sets
     * teyaCommonTransactionsApi.
     */
    @Override
    public void makePayment(double amountToPay, String currency, int tip)
        throws Exception {
        if (this.teyaPosLinkSDK == null) {
            throw new NullPointerException(appContext.getString(R.string.no_teya_server_connection));
        }
        if (this.teyaCommonTransactionsApi == null) {
            throw new NullPointerException(appContext.getString(R.string.no_teya_Api_connection));
        }

        // Rounds half up to whole currency units first: 1234.5 becomes 1235, so amnt is 123500.
        // intValueExact throws ArithmeticException when the rounded value does not fit in an int.
        BigDecimal bd = BigDecimal.valueOf(amountToPay).setScale(0, RoundingMode.HALF_UP);

        //Teya is handling everything in minor currency units, so just multiply it with 100
        int amnt = bd.intValueExact() * 100;
        // Negative tips count as zero: tip 2 gives 200 and tip -3 gives 0. With an amount of 1235
        // and a tip of 2, the total is 123700.
        int tipAmnt = Math.max(0, tip) * 100;
        int totalAmnt = amnt + tipAmnt;

        // The sign check runs on the original double, after the conversion above.
        if (amountToPay <= 0) {
            throw new Exception(appContext.getString(R.string.transaction_must_be_bigger_than_zero));
        }

        // A null or empty currency falls back to forint.
        if (currency == null || currency.isEmpty()) {
            currency = "HUF";
        }

        // With no tip, only the base amount is sent. Any other tip takes the second branch,
        // including a negative one clamped to 0 above; it sends base plus tip as the total and the
        // tip separately. Each call uses a fresh random UUID as the payment identifier.
        if (tip == 0) {
            paymentSubscription = teyaPosLinkSDK
                .getTransactionsApi()
                .makePayment(UUID.randomUUID().toString(), amnt, currency, 0, null);
        } else {
            paymentSubscription = teyaPosLinkSDK
                .getTransactionsApi()
                .makePayment(UUID.randomUUID().toString(), totalAmnt, currency, tipAmnt, null);
        }
        // The spinner is shown before subscribing, and processPayment hides it again once the
        // payment reaches a final state.
        showSpinner();
        listener = this::processPayment;
        paymentSubscription.subscribe(listener);
    }

    /**
     * Runs the same guards, conversion, currency default and tip branching as the three-argument
     * overload; the worked numbers there apply here too.
     */
    @Override
    public void makePayment(double amountToPay, String currency, int tip, String method)
        throws Exception {
        if (this.teyaPosLinkSDK == null) {
            throw new NullPointerException(appContext.getString(R.string.no_teya_server_connection));
        }
        if (this.teyaCommonTransactionsApi == null) {
            throw new NullPointerException(appContext.getString(R.string.no_teya_Api_connection));
        }
        BigDecimal bd = BigDecimal.valueOf(amountToPay).setScale(0, RoundingMode.HALF_UP);

        //Teya is handling everything on minor currency, so just multiply it with 100
        int amnt = bd.intValueExact() * 100;
        int tipAmnt = Math.max(0, tip) * 100;
        int totalAmnt = amnt + tipAmnt;

        if (amountToPay <= 0) {
            throw new Exception(appContext.getString(R.string.transaction_must_be_bigger_than_zero));
        }

        if (currency == null || currency.isEmpty()) {
            currency = "HUF";
        }

        if (tip == 0) {
            paymentSubscription = teyaPosLinkSDK
                .getTransactionsApi()
                .makePayment(UUID.randomUUID().toString(), amnt, currency, 0, null);
        } else {
            paymentSubscription = teyaPosLinkSDK
                .getTransactionsApi()
                .makePayment(UUID.randomUUID().toString(), totalAmnt, currency, tipAmnt, null);
        }
        showSpinner();
        listener = this::processPayment;
        paymentSubscription.subscribe(listener);
    }

    /**
     * Called by the subscription for each reported state. On success it prints receipts first,
     * then either hands off to afterSuccess or, when bank messages are enabled, tells the
     * listener; when afterSuccess runs, the listener gets no success callback. Failure states
     * reach the matching listener method only when bank messages are shown and a listener is set,
     * and states outside the switch call nothing. The spinner hide at the end runs for every state
     * but acts only on final ones.
     */
    private void processPayment(PaymentStateSubscription.PaymentStateDetails paymentStateDetails) {
        PaymentStateSubscription.PaymentState state = paymentStateDetails.getState();
        if (state == PaymentStateSubscription.PaymentState.Successful) {
            printBySettings(paymentStateDetails);
            if (this.hasAfterSuccessAction()) {
                afterSuccess();
            } else {
                if (this.getShowBankMessages() && paymentStatusListener != null) {
                    paymentStatusListener.onPaymentSuccess(null);
                }
            }
        } else {
            if (this.getShowBankMessages() && paymentStatusListener != null) {
                switch (state) {
                    case Canceled:
                        paymentStatusListener.onPaymentCanceled(null);
                        break;
                    case ProcessingFailed:
                        paymentStatusListener.onPaymentProcessingFailed();
                        break;
                    case CommunicationFailed:
                        paymentStatusListener.onPaymentCommunicationFailed();
                        break;
                }
            }
        }
        hideSpinner(paymentStateDetails);
    }

    /**
     * Returns a fixed message and starts no refund; refunds go through the GatewayPaymentId
     * overload.
     */
    @Override
    public String refundPayment(double amount, String userCode) {
        return "Nem elérhető funkció!";
    }

    /**
     * Unlike makePayment, the amount goes to the SDK unchanged, so the caller supplies it in the
     * unit the SDK expects, and no spinner is shown here. Only a null currency falls back to
     * forint; an empty string is passed on as is.
     */
    public void refundPayment(GatewayPaymentId paymentId, int amount, String currency) {
        if (teyaPosLinkSDK == null) {
            throw new NullPointerException("Nincs felépített teya kapcsolat");
        }
        if (currency == null) {
            currency = "HUF";
        }
        refundResultSubscription = teyaPosLinkSDK
            .getTransactionsApi()
            .refundPayment(paymentId, amount, currency, null);

        // Each result is delivered to processRefund.
        refundResultSubscription.subscribe(this::processRefund);
    }

    /**
     * Hides the spinner before dispatching on the result. refundStatusListener is used without a
     * null check, so setRefundStatusListener must be called before a refund result arrives.
     */
    private void processRefund(RefundResultSubscription.ResultDetails refundResult) {
        hideSpinner(refundResult);
        switch (refundResult.getResult()) {
            case Success:
                refundStatusListener.onRefundSuccess();
                break;
            case InvalidAmountOrPaymentId:
                refundStatusListener.onInvalidPaymentId();
                break;
            case AmountExceedsAllowed:
                refundStatusListener.onAmountExceed();
                break;
            case Declined:
                refundStatusListener.onDeclined();
                break;
            case NetworkError:
                refundStatusListener.onNetworkError();
                break;
            case Cancelled:
                refundStatusListener.onCancelled();
                break;
            case Failed:
                refundStatusListener.onRefundFailed();
                break;
        }
    }

    /**
     * Printing needs the cardpayment_print_receipt preference, then a gateway payment id, then a
     * printing API; if any one is missing, no receipt is printed. print_options picks the copies:
     * a set holding both merchant and customer prints the merchant copy first and then the
     * customer copy, while an empty or missing set prints nothing.
     */
    private void printBySettings(PaymentStateSubscription.PaymentStateDetails paymentStateDetails) {
        if (!preferences.getBoolean("cardpayment_print_receipt", false)) {
            return;
        }
        // The empty default set covers a missing preference, so the contains() calls below never
        // run on null.
        Set<String> printOptions = preferences.getStringSet("print_options", new HashSet<>());
        boolean printMerchant = printOptions.contains("merchant");
        boolean printCustomer = printOptions.contains("customer");

        //Don't print when we don't have gatewayPaymentId
        if (paymentStateDetails.getGatewayPaymentId() == null) {
            return;
        }

        // Fetched from the SDK again here instead of relying on the copy stored by setup().
        teyaCommonPrintingApi = teyaPosLinkSDK.getPrintingApi();

        if (teyaCommonPrintingApi == null) {
            return;
        }
        if (printMerchant) {
            // Each print is its own subscription and its status is ignored, so a failed print
            // neither stops the other copy nor changes the payment outcome.
            teyaCommonPrintingApi
                .printCustomTemplate(this.buildPrintingTemplate(paymentStateDetails, "Kereskedő példánya"))
                .subscribe(
                    status -> {
                        //Not handling any printing statuses!
                    }
                );
        }

        if (printCustomer) {
            teyaCommonPrintingApi
                .printCustomTemplate(this.buildPrintingTemplate(paymentStateDetails, "Ügyfél példánya"))
                .subscribe(
                    status -> {
                        //Not handling any printing statuses
                    }
                );
        }
    }

    /**
     * Store name and address come from getLinkedDeviceInfo, so building the template throws if the
     * SDK is missing. The type argument becomes the copy label on the left of the third row.
     */
    private Template buildPrintingTemplate(PaymentStateSubscription.PaymentStateDetails details, String type) {
        Template template;
        int tip = 0;
        // A null tip is treated as 0. The two templates differ only in the tip row, which is
        // printed when the tip is above 0. Amount and tip come in minor units and print in forints.
        if (details.getTip() != null) {
            tip = details.getTip();
        }
        // The tip is an int, so dividing by 100 is integer division: a tip of 250 prints as 2Ft.
        if (tip > 0) {
            template =
                new Template(
                    Arrays.asList(
                        new ReceiptRow.Item(new RowElement.Text(this.getLinkedDeviceInfo().getStore().getName(), true, Align.Center)),
                        new ReceiptRow.Item(
                            new RowElement.Text(this.getLinkedDeviceInfo().getStore().getAddress().getStreetAddressLine1(), false, Align.Center)
                        ),
                        new ReceiptRow.Items(
                            Arrays.asList(
                                new RowElement.Text(type, false, Align.Left),
                                new RowElement.Text("nincs datum egyenlőre", false, Align.Right)
                            )
                        ),
                        new ReceiptRow.Items(
                            Arrays.asList(
                                new RowElement.Text("Összesen:", true, Align.Left),
                                new RowElement.Text(details.getAmount() / 100 + " Ft", true, Align.Right)
                            )
                        ),
                        new ReceiptRow.Items(
                            Arrays.asList(
                                new RowElement.Text("Borravaló", true, Align.Left),
                                new RowElement.Text(tip / 100 + "Ft", true, Align.Right)
                            )
                        ),
                        ReceiptRow.Divider.INSTANCE,
                        new ReceiptRow.Item(
                            new RowElement.Text(
                                details.getMetadata().getCard().getBrand() +
                                " " +
                                details.getMetadata().getCard().getType() +
                                " ****" +
                                details.getMetadata().getCard().getLast4(),
                                true,
                                Align.Left
                            )
                        ),
                        new ReceiptRow.Item(
                            new RowElement.Text("AID: " + details.getMetadata().getApplicationId(), true, Align.Left)
                        ), //todo: Change such that we don't display null
                        new ReceiptRow.Item(new RowElement.Text("Approval code: SsF4e", true, Align.Left)),
                        new ReceiptRow.Items(
                            Arrays.asList(
                                new RowElement.Text("MID: " + details.getMetadata().getMerchantAcquiringId(), true, Align.Left),
                                new RowElement.Text("TID: ", true, Align.Right)
                            )
                        ),
                        new ReceiptRow.Item(new RowElement.Text("JÓVÁHAGYÁSI KÓD: ", true, Align.Left)),
                        ReceiptRow.Spacer.INSTANCE,
                        new ReceiptRow.Item(new RowElement.Text("Köszönjük a vásárlást", true, Align.Center))
                    )
                );
        } else {
            // Same rows as the branch above, minus the tip row.
            template =
                new Template(
                    Arrays.asList(
                        new ReceiptRow.Item(new RowElement.Text(this.getLinkedDeviceInfo().getStore().getName(), true, Align.Center)),
                        new ReceiptRow.Item(
                            new RowElement.Text(this.getLinkedDeviceInfo().getStore().getAddress().getStreetAddressLine1(), false, Align.Center)
                        ),
                        new ReceiptRow.Items(
                            Arrays.asList(
                                new RowElement.Text(type, false, Align.Left),
                                new RowElement.Text("nincs datum egyenlőre", false, Align.Right)
                            )
                        ),
                        new ReceiptRow.Items(
                            Arrays.asList(
                                new RowElement.Text("Összesen:", true, Align.Left),
                                new RowElement.Text(details.getAmount() / 100 + " Ft", true, Align.Right)
                            )
                        ),
                        ReceiptRow.Divider.INSTANCE,
                        new ReceiptRow.Item(
                            new RowElement.Text(
                                details.getMetadata().getCard().getBrand() +
                                " " +
                                details.getMetadata().getCard().getType() +
                                " ****" +
                                details.getMetadata().getCard().getLast4(),
                                true,
                                Align.Left
                            )
                        ),
                        new ReceiptRow.Item(
                            new RowElement.Text("AID: " + details.getMetadata().getApplicationId(), true, Align.Left)
                        ), //todo: Change such that we don't display null
                        new ReceiptRow.Item(new RowElement.Text("Approval code: SsF4e", true, Align.Left)),
                        new ReceiptRow.Items(
                            Arrays.asList(
                                new RowElement.Text("MID: " + details.getMetadata().getMerchantAcquiringId(), true, Align.Left),
                                new RowElement.Text("TID: ", true, Align.Right)
                            )
                        ),
                        new ReceiptRow.Item(new RowElement.Text("JÓVÁHAGYÁSI KÓD: ", true, Align.Left)),
                        ReceiptRow.Spacer.INSTANCE,
                        new ReceiptRow.Item(new RowElement.Text("Köszönjük a vásárlást", true, Align.Center))
                    )
                );
        }
        return template;
    }

    /**
     * Cancels the last payment started, whether or not it is still running; the cancel result is
     * ignored and the field is not cleared afterwards.
     */
    @Override
    public void cancelPaymentIfRunning() {
        if (paymentSubscription != null) {
            paymentSubscription.cancelPayment(
                result -> {
                    return Unit.INSTANCE;
                }
            );
        }
    }

    @Override
    public void setPaymentStatusListener(PaymentStatusListener paymentStatusListener) {
        this.paymentStatusListener = paymentStatusListener;
    }

    @Override
    public void setRefundStatusListener(RefundStatusListener refundStatusListener) {
        this.refundStatusListener = refundStatusListener;
    }

    /**
     * A null controller is ignored, so the previous one stays in use.
     */
    @Override
    public void setSpinnerController(SpinnerController spinnerController) {
        if (spinnerController == null) {
            return;
        }
        this.spinnerController = spinnerController;
    }

    /**
     * Reads the visibility on the calling thread and skips posting when the spinner is already
     * GONE; the change itself is posted to the main thread.
     */
    @Override
    public void hideSpinner() {
        if (this.spinnerController == null) {
            return;
        }

        if (this.spinnerController.getVisibility() == View.GONE) {
            return;
        }
        mainHandler.post(
            () -> {
                this.spinnerController.setVisibility(View.GONE);
            }
        );
    }

    /**
     * Teya links its terminal through the SDK's own setup screens, so there is no wizard story.
     */
    @Override
    public void initSetupStory() {

    }

    @Override
    public TerminalSetupStory getTerminalSetupStory() {
        return null;
    }

    /**
     * The setup works once the SDK holds a linked store and terminal.
     */
    @Override
    public boolean hasWorkingSetup() {
        return teyaPosLinkSDK != null && teyaPosLinkSDK.getLinkedDeviceDetails() != null;
    }

    /**
     * Only the four final states post the hide; any other state leaves the spinner as it is, so it
     * stays up while the payment is still in progress.
     */
    private void hideSpinner(PaymentStateSubscription.PaymentStateDetails paymentStateDetails) {
        if (this.spinnerController == null) {
            return;
        }
        switch (paymentStateDetails.getState()) {
            case Canceled:
            case ProcessingFailed:
            case CommunicationFailed:
            case Successful:
                mainHandler.post(
                    () -> {
                        this.spinnerController.setVisibility(View.GONE);
                    }
                );
                break;
        }
    }

    /**
     * Each result that processRefund dispatches on also hides the spinner here; a result outside
     * this list would leave it showing.
     */
    private void hideSpinner(RefundResultSubscription.ResultDetails refundResult) {
        if (this.spinnerController == null) {
            return;
        }
        switch (refundResult.getResult()) {
            case Success:
            case InvalidAmountOrPaymentId:
            case AmountExceedsAllowed:
            case Declined:
            case NetworkError:
            case Cancelled:
            case Failed:
                mainHandler.post(
                    () -> {
                        this.spinnerController.setVisibility(View.GONE);
                    }
                );
                break;
        }
    }

    /**
     * Does nothing without a controller or when the spinner is already visible; otherwise it posts
     * the change to the main thread.
     */
    @Override
    public void showSpinner() {
        if (this.spinnerController == null) {
            return;
        }

        if (this.spinnerController.getVisibility() == View.VISIBLE) {
            return;
        }
        mainHandler.post(
            () -> {
                this.spinnerController.setVisibility(View.VISIBLE);
            }
        );
    }

    /**
     * Recreates the default preferences from the application context if the field is null.
     */
    @Override
    public SharedPreferences getPreferences() {
        if (preferences == null && appContext != null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        }
        return preferences;
    }

    /**
     * Hands off to the application's bank card service, reached through the static MainApplication
     * field.
     */
    @Override
    public void afterSuccess() {
        MainApplication.MAIN_APPLICATION.getBankcardService().afterSuccess();
    }

    /**
     * These vendor operations are not offered for this terminal; each one returns the same fixed
     * message instead of contacting it.
     */
    @Override
    public String closeDay() {
        return "Nem elérhető funkció!";
    }

    @Override
    public String test() {
        return "Nem elérhető funkció!";
    }

    @Override
    public String storno() {
        return "Nem elérhető funkció!";
    }
}
