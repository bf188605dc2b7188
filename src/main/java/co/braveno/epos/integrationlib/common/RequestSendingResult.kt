package co.braveno.epos.integrationlib.common

/** Whether a request reached the payment app; its answer comes later, to the listener. */
sealed interface RequestSendingResult

data object SentSuccessfully : RequestSendingResult

sealed interface FailureSendingRequest : RequestSendingResult {
    /** No installed payment app takes the request. */
    data object HandlerAppNotAvailable : FailureSendingRequest

    data class Unknown(val throwable: Throwable) : FailureSendingRequest
}
