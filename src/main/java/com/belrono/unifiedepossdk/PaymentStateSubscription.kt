/*
 * Describes the handle returned for one payment and what each state update carries. currentState
 * gives the latest PaymentStateDetails. subscribe returns a PaymentStateSubscription, so calls can
 * be chained, and listeners receive details through PaymentStateChangeListener. Cancellation comes
 * in two forms: the deprecated one reports a bare CancellationResult, and the newer one wraps it
 * in CancellationResultInfo with optional error text. PaymentState.isFinal decides which states
 * end a payment, and Metadata holds card and authorisation data.
 */
package com.belrono.unifiedepossdk

import com.belrono.unifiedepossdk.models.GatewayPaymentId

/**
 * State of one payment. Listeners get every change until the payment reaches a final state.
 */
interface PaymentStateSubscription {
    val currentState: PaymentStateDetails

    fun subscribe(listener: PaymentStateChangeListener): PaymentStateSubscription

    fun unsubscribe(listener: PaymentStateChangeListener)

    fun unsubscribeAll()

    /**
     * Kept for older callers; the lambda overload below also passes the error text.
     */
    @Deprecated("Use cancelPayment(onResult: (CancellationResultInfo) -> Unit) instead")
    fun cancelPayment(onResult: DeprecatedCancellationResult)

    fun cancelPayment(onResult: (CancellationResultInfo) -> Unit)

    /**
     * This is a fun interface, so listeners, like the deprecated result callback, can be written
     * as lambdas.
     */
    fun interface PaymentStateChangeListener {
        fun onPaymentStateChanged(state: PaymentStateDetails)
    }

    fun interface DeprecatedCancellationResult {
        fun invoke(result: CancellationResult)
    }

    /**
     * Outcomes of a cancellation request, reported through either form of cancelPayment.
     */
    enum class CancellationResult {
        PaymentNotYetCreated,
        CancellingPayment,
        PaymentAlreadyFinished,
        NetworkError,
        UnexpectedServerCommunicationError,
        NotSupported,
    }

    /**
     * error is nullable, so callers must handle a result that comes with no text.
     */
    data class CancellationResultInfo(val result: CancellationResult, val error: String?)

    /**
     * Canceled, Successful, ProcessingFailed and CommunicationFailed end a payment.
     */
    enum class PaymentState {
        Pending,
        New,
        InProgress,
        Cancelling,
        Canceled,
        Successful,
        ProcessingFailed,
        CommunicationFailed;

        /**
         * Exactly four of the eight states are final. Cancelling is not, so isFinal gives false
         * for Cancelling and true for Canceled.
         */
        fun isFinal(): Boolean = this == Canceled || this == Successful ||
            this == ProcessingFailed || this == CommunicationFailed
    }

    /**
     * The finer step of a payment. Its field in PaymentStateDetails is nullable and defaults to
     * null.
     */
    enum class InProgressState {
        SentToPaymentApp,
        Received,
        WaitingForCardEntry,
        TipSelection,
        CardPresented,
        PinEntry,
        InsertCard,
        DccSelection,
        RemoveCard,
        AppSelection,
        Unknown,
    }

    enum class PaymentStateReason {
        CanceledByEpos,
        CanceledByUser,
        Expired,
        ProcessingFailedDeclinedOnline,
        ProcessingFailedDeclinedOffline,
        ProcessingFailedTimeout,
        ProcessingFailedConnectionError,
        ProcessingFailedCommTimeout,
        ProcessingFailedCardProcessingError,
        Unknown,
        CommunicationFailedNetwork,
        CommunicationFailedUnexpectedly,
        CommunicationFailedAuthRequired,
    }

    /**
     * Amount and tip are in the currency's minor units; transactionTimestamp is in epoch
     * milliseconds. wasUnsubscribed marks the last call a removed listener gets.
     */
    data class PaymentStateDetails(
        val eposTransactionId: String,
        val amount: Int,
        val state: PaymentState,
        val tip: Int?,
        val currency: String,
        val gatewayPaymentId: GatewayPaymentId? = null,
        val inProgressState: InProgressState? = null,
        val reason: PaymentStateReason? = null,
        val message: String? = null,
        val metadata: Metadata? = null,
        val transactionTimestamp: Long? = null,
        val wasUnsubscribed: Boolean = false,
    ) {
        /**
         * Looks only at state; no other field changes the answer.
         */
        fun isFinal(): Boolean = state.isFinal()

        /**
         * Every field is nullable, so metadata can be present with any subset of fields filled.
         */
        data class Metadata(
            val card: Card?,
            val entryMode: EntryMode?,
            val verificationMethod: VerificationMethod?,
            val applicationId: String?,
            val merchantAcquiringId: String?,
            val responseCode: String?,
            val authorisationCode: String?,
            val dcc: Dcc?,
        ) {
            // last4 and brand are required; issuingCountry and type may be missing.
            data class Card(
                val last4: String,
                val issuingCountry: String?,
                val brand: CardBrand,
                val type: CardType?,
            )

            enum class CardBrand { Visa, Maestro, Mastercard, UnionPay, Jcb, Diners, Amex, Other }

            enum class CardType { Debit, Credit, Prepaid, Charge, Private, DeferredDebit, Unknown }

            enum class EntryMode {
                ECom, EmvPin, ContactIcc, EmvContactless, Keyed, MagstripeSwiped, OnFile, MagstripeFallback
            }

            enum class VerificationMethod {
                None,
                ElectronicSignature,
                OnDevice,
                Manual,
                Signature,
                OfflinePin,
                OnlinePin,
                OfflinePinPlusSignature,
                SecuredElectronicCommerce,
            }

            /**
             * transactionAmount is in the minor units of transactionCurrency.
             */
            data class Dcc(
                val conversionFee: String,
                val disclaimer: String,
                val exchangeRate: String,
                val transactionAmount: Int,
                val transactionCurrency: String,
            )
        }
    }
}
