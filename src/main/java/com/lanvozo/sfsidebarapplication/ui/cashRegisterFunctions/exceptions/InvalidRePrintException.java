/*
 * Unchecked exception for reprint requests. Its presets reject a day-opening number or a receipt
 * number that is missing or zero. Every instance carries the same reprint error title, and the
 * string constructor accepts any other text.
 */
package com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.exceptions;

public class InvalidRePrintException extends RuntimeException{

    private String title = "Hibás újranyomtatás";

    public InvalidRePrintException(InvalidRePrintMessage message){
        super(message.getMessage());
    }

    public InvalidRePrintException(String message) {
        super(message);
    }

    public String getTitle() {
        return title;
    }

    public enum InvalidRePrintMessage {

        NULL_DAY_OPENING_NUMBER("Nem adtad meg a nyitás sorszámát"),
        ZERO_DAY_OPENING_NUMBER("Nyitás sorszáma nem lehet 0"),
        NULL_RECEIPT_NUMBER("Nem adtad meg a nyugta sorszámát"),
        ZERO_RECEIPT_NUMBER("Nyugta sorszáma nem lehet 0");

        private final String message;

        InvalidRePrintMessage(String message){
            this.message = message;
        }

        public String getMessage(){
            return message;
        }
    }
}
