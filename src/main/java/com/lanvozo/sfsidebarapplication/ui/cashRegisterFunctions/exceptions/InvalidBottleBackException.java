/*
 * Unchecked exception for bottle-return input that carries a fixed Hungarian dialog title beside
 * its message. The enum constructor uses the preset texts for the all-zero and all-empty cases.
 * The string constructor accepts any message under the same title.
 */
package com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.exceptions;

public class InvalidBottleBackException extends RuntimeException{

    private String title = "Hiba az üvegvisszaváltásban";

    public InvalidBottleBackException(InvalidBottleBackMessage message){
        super(message.getMessage());
    }

    public InvalidBottleBackException(String message) {
        super(message);
    }

    public String getTitle() {
        return title;
    }

    public enum InvalidBottleBackMessage {


        ZERO_BOTTLEBACK("Minden mezőben 0 érték van!"),
        NULL_BOTTLEBACK("Minden mező üresen maradt");

        private final String message;

        InvalidBottleBackMessage(String message){
            this.message = message;
        }

        public String getMessage(){
            return message;
        }
    }
}
