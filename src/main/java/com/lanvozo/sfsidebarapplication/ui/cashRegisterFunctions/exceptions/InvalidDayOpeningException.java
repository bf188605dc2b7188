/*
 * Unchecked exception for day-opening input. Its message is one of two preset texts, for all
 * values missing or for a zero entry, or any string given directly. Every instance shares the same
 * fixed title.
 */
package com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.exceptions;

public class InvalidDayOpeningException extends RuntimeException{

    private String title = "Hiba a napnyitásban";

    public InvalidDayOpeningException(InvalidDayOpeningMessage message){
        super(message.getMessage());
    }

    public InvalidDayOpeningException(String message) {
        super(message);
    }

    public String getTitle() {
        return title;
    }

    public enum InvalidDayOpeningMessage {


        NULL_IMPUT_ALL("Értékek nélkül nem lehet napot nyitni"),
        ZERO_IMPUT("Biztos 0 napot akarsz nyitni?");

        private final String message;

        InvalidDayOpeningMessage(String message){
            this.message = message;
        }

        public String getMessage(){
            return message;
        }

    }


}
