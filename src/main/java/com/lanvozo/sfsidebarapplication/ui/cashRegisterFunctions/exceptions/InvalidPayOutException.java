/*
 * Unchecked exception for pay-out validation with a fixed title. Its presets cover an empty
 * amount, a zero amount and an invalid reason, which are the pay-in checks without the
 * payment-method cases.
 */
package com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.exceptions;

public class InvalidPayOutException extends RuntimeException{

    private String title = "Hiba a kifiztésben";

    public InvalidPayOutException(InvalidPayOutMessage message){
        super(message.getMessage());
    }

    public InvalidPayOutException(String message) {
        super(message);
    }

    public String getTitle() {
        return title;
    }

    public enum InvalidPayOutMessage {


        NULL_IMPUT("Üres értéket nem lehet kifizetni"),
        ZERO_IMPUT("0 értéket nem lehet kifizetni"),
        INVALID_REASON("Hibás jogcímet választottál");

        private final String message;

        InvalidPayOutMessage(String message){
            this.message = message;
        }

        public String getMessage(){
            return message;
        }
    }
}
