/*
 * Stand-in for the StajerPay payment app on the same device ("stajerpay-local"): takes the
 * paynance://sideapp/gateway deep link that the POS app opens and gives the link it calls back
 * with (ownerAppDeepLinkCallback). Card sales ("sale") are approved up to the card limit and
 * declined by the customer (eventId 1204) above it; SZÉP sales ("szep-card-sale") answer with status
 * SUCCESSFUL or ERROR the same way. Every request it receives is kept.
 */
package com.lanvozo.stubs.terminals;

import android.net.Uri;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StajerPayLocalApp {
    private final String tid;
    private final int cardLimit;
    private int authCounter;
    public final List<Uri> received = new CopyOnWriteArrayList<>();

    public StajerPayLocalApp(String tid, int cardLimit) {
        this.tid = tid;
        this.cardLimit = cardLimit;
    }

    /** Runs the payment that the request link asks for; returns the callback link. */
    public Uri pay(Uri request) {
        received.add(request);
        String amount = request.getQueryParameter("amount");
        boolean approved = Long.parseLong(amount) <= cardLimit * 100L;
        Uri.Builder answer = Uri.parse(request.getQueryParameter("ownerAppDeepLinkCallback")).buildUpon()
                .appendQueryParameter("success", String.valueOf(approved))
                .appendQueryParameter("terminalId", tid)
                .appendQueryParameter("amount", amount)
                .appendQueryParameter("merchantReference", request.getQueryParameter("merchantReference"));
        if ("szep-card-sale".equals(request.getQueryParameter("action")))
            return answer.appendQueryParameter("status", approved ? "SUCCESSFUL" : "ERROR").build();
        answer.appendQueryParameter("sessionId", request.getQueryParameter("sessionId"))
                .appendQueryParameter("eventId", approved ? "0" : "1204");
        if (approved) {
            answer.appendQueryParameter("primaryAccountNumberMasked", "5169 **** **** 4421")
                    .appendQueryParameter("authorizationId", String.format("%06d", ++authCounter))
                    .appendQueryParameter("applicationLabel", "MASTERCARD")
                    .appendQueryParameter("tipAmount", request.getQueryParameter("tipAmount"));
        }
        return answer.build();
    }
}
