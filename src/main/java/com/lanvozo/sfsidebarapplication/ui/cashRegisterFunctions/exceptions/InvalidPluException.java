/*
 * Checked exception for PLU input, which is why DialogTest catches it in its own clause.
 * DialogTest throws NULL_IMPUT for a blank PLU and ZERO_IMPUT for the text 0, and both show under
 * the fixed PLU error title.
 */
package com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.exceptions;

public class InvalidPluException extends Exception{

    private String title = "Hiba a PLU-ban";

    public InvalidPluException(InvalidPLuMessage message){
        super(message.getMessage());
    }

    public InvalidPluException(String message) {
        super(message);
    }

    public String getTitle() {
        return title;
    }

    public enum InvalidPLuMessage {


        NULL_IMPUT("Üresen hagytad a PLU-t"),
        ZERO_IMPUT("0 nem lehet PLU");

        private final String message;

        InvalidPLuMessage(String message){
            this.message = message;
        }

        public String getMessage(){
            return message;
        }
    }
}
