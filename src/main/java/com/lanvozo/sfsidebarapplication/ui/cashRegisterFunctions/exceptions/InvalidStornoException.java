/*
 * Checked exception for storno input, so callers must catch or declare it. Its presets cover a bad
 * reason, a missing or zero day-opening or receipt number, a missing date, time or register
 * number, an empty item list, and an item with no price or name. The title is fixed, and the
 * string constructor takes any other message.
 */
package com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.exceptions;

public class InvalidStornoException extends Exception{

    private String title = "Hibás sztornózás";

    public InvalidStornoException(InvalidStornoMessage message){
        super(message.getMessage());
    }

    public InvalidStornoException(String message) {
        super(message);
    }

    public String getTitle() {
        return title;
    }

    public enum InvalidStornoMessage {

        INVALID_REASON("Hibás a sztornó oka"),
        NULL_DAY_OPENING_NUMBER("Nem adtad meg a nyitás sorszámát"),
        ZERO_DAY_OPENING_NUMBER("Nyitás sorszáma nem lehet 0"),
        NULL_RECEIPT_NUMBER("Nem adtad meg a nyugta sorszámát"),
        ZERO_RECEIPT_NUMBER("Nyugta sorszáma nem lehet 0"),
        NULL_DATE("Nincs megadva dátum"),
        NULL_TIME("Nincs megadva időpont"),
        NULL_CASH_REG_NUMBER("Nincs megadva a pénztárgép sorszáma"),
        NULL_ITEMS("Nincs sztornózandó termék felvéve"),
        /**
         * According to its text, this rejects a date before today, because only today or a later
         * date can be voided.
         */
        INVALID_DATE("Csak a mai vagy későbbi dátumot tudsz sztornózni"),
        NULL_PRODUCT_PRICE("A terméknek nincs megadva ára"),
        NULL_PRODUCT_NAME("A terméknek nincs megadva név");

        private final String message;

        InvalidStornoMessage(String message){
            this.message = message;
        }

        public String getMessage(){
            return message;
        }
    }



}
