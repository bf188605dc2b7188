/*
 * Unchecked exception for bad data with a fixed Hungarian title. DialogTest throws it with
 * INVALID_DATAS_TEST when the test request body is blank, then shows its title and message in
 * DialogSimpleException.
 */
package com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.exceptions;

public class InvalidDatasException extends RuntimeException{

    private String title = "Hiba az adatokban";

    public InvalidDatasException(InvalidDatasMessage message){
        super(message.getMessage());
    }

    public InvalidDatasException(String message) {
        super(message);
    }

    public String getTitle() {
        return title;
    }

    public enum InvalidDatasMessage {
        INVALID_DATAS_TEST("Hibas adatok érkeztek a teszteléshez!");


        private final String message;

        InvalidDatasMessage(String message){
            this.message = message;
        }

        public String getMessage(){
            return message;
        }
    }
}
