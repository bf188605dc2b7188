/*
 * Unchecked exception for register query input with a fixed title. Its presets cover bad data, no
 * query type chosen, and a day-opening number that is missing or zero. The string constructor
 * allows any other message under the same title.
 */
package com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.exceptions;

public class InvalidQueriesException extends RuntimeException{

    private String title = "Hiba a lekérdezésben";

    public InvalidQueriesException(InvalidQueriesMessage message){
        super(message.getMessage());
    }

    public InvalidQueriesException(String message) {
        super(message);
    }

    public String getTitle() {
        return title;
    }

    public enum InvalidQueriesMessage {

        INVALID_DATA("Hibás adatok!"),
        NULL_TYPE("Hibás típus választás"),
        NULL_DAY_OPENING_NUMBER("Nem adtad meg a nyitás sorszámát"),
        ZERO_DAY_OPENING_NUMBER("Nyitás sorszáma nem lehet 0");

        private final String message;

        InvalidQueriesMessage(String message){
            this.message = message;
        }

        public String getMessage(){
            return message;
        }
    }
}
