package com.lanvozo.sfsidebarapplication.connections.terminalvendors.teya.token;

/**
 * State of a payment request: status is NEW, IN_PROGRESS, SUCCESSFUL, CANCELLING, CANCELLED or
 * FAILED.
 */
public class TeyaSaleResponse {
    public String payment_request_id;
    public String status;

    TeyaSaleResponse(String paymentRequestId, String status) {
        this.payment_request_id = paymentRequestId;
        this.status = status;
    }
}
