/*
 * Keeps one shared list of card terminals, deduplicated by name on add, and answers
 * javax.smartcardio terminal lookups from it. Callers get the single instance through getInstance,
 * register terminals with addCardTermial, then query them with list, which checks card presence on
 * each call.
 */
package com.fentavel.sdk.smartcardio;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import javax.smartcardio.CardException;
import javax.smartcardio.CardTerminal;
import javax.smartcardio.CardTerminals;

/**
 * Process-wide terminal registry. waitForChange always reports no change.
 */
public class ZcsCardTerminals extends CardTerminals {
    private static ZcsCardTerminals instance = null;
    List<CardTerminal> terminals = new ArrayList();

    /**
     * The private constructor leaves getInstance as the only way to obtain an instance.
     */
    private ZcsCardTerminals() {
    }

    /**
     * Double-checked lazy creation under a class lock.
     */
    protected static ZcsCardTerminals getInstance() {
        if (instance == null) {
            synchronized (ZcsCardTerminal.class) {
                if (instance == null) {
                    instance = new ZcsCardTerminals();
                }
            }
        }
        return instance;
    }

    /**
     * A terminal whose name is already registered is ignored, so the first one with that name is
     * kept.
     */
    public void addCardTermial(CardTerminal cardTerminal) {
        List<CardTerminal> list = this.terminals;
        if (list != null && list.size() > 0) {
            for (CardTerminal name : this.terminals) {
                if (name.getName().equals(cardTerminal.getName())) {
                    return;
                }
            }
        }
        this.terminals.add(cardTerminal);
    }

    @Override
    public List<CardTerminal> list(State state) {
        Log.d("TAG", "ZcsCardTerminals list");
        // Any state other than the two presence filters, such as ALL, returns the stored list
        // itself rather than a filtered copy.
        if (state != State.CARD_PRESENT && state != State.CARD_ABSENT) {
            return this.terminals;
        }
        List<CardTerminal> result = new ArrayList<CardTerminal>();
        for (CardTerminal terminal : this.terminals) {
            try {
                // For CARD_ABSENT the right side is false, so only terminals reporting no card are
                // kept.
                if (terminal.isCardPresent() == (state == State.CARD_PRESENT)) {
                    result.add(terminal);
                }
            } catch (CardException e) {
                // A terminal whose presence check throws is logged and left out of the result.
                Log.d("TAG", "ZcsCardTerminals isCardPresent failed", e);
            }
        }
        return result;
    }

    @Override
    public boolean waitForChange(long j) {
        return false;
    }
}
