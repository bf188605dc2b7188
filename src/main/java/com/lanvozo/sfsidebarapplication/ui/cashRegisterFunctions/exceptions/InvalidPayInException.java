/*
 * Checked exception for pay-in validation, so callers must catch or declare it, unlike the
 * unchecked pay-out variant. The enum holds preset messages for an empty or zero amount, a bad
 * reason, and a missing or invalid payment method. The title is fixed.
 */
package com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.exceptions;

public class InvalidPayInException extends Exception{

    private String title = "Hiba a befizetésben";

    public InvalidPayInException(InvalidPayInMessage message){
        super(message.getMessage());
    }

    public InvalidPayInException(String message) {
        super(message);
    }

    public String getTitle() {
        return title;
    }

    public enum InvalidPayInMessage {


        NULL_IMPUT("Üres értéket nem lehet befizetni"),
        ZERO_IMPUT("0 értéket nem lehet befizetni"),
        INVALID_REASON("Hibás jogcímet választottál"),
        NULL_PAYMENT("Nem választottál kifizetés módot"),
        INVALID_PAYMENT("Hibás kifizetés mód");

        private final String message;

        InvalidPayInMessage(String message){
            this.message = message;
        }

        public String getMessage(){
            return message;
        }
    }
}
