/*
 * Parses one card-terminal response whose single-letter fields are filled in from outside before
 * processMessage is called. processMessage decides success from F, builds a readable error message
 * from F, G and L, and takes the card number from D. When the terminal is not printing itself, it
 * also splits y into ReceiptLine rows and renders them at 32 and 42 columns. The rendered lists,
 * together with a one-shot print flag, are copied into static state that outlives the instance and
 * is read through consumeCashRegPrintAfterSuccess and getMatchingReceiptLines42. isCorrupted reads
 * success, so it gives a meaningful answer only after processMessage has run.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors.otp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OTPResponse {
    /**
     * Keyed by the two-character supplementary code in G; processMessage looks it up only for
     * failed responses and appends the text after the F-based message.
     */
    public static final Map<String, String> transactionErrorCodes = new HashMap<String, String>() {{
        put("00", "A kezelő a kártyabehúzást megszakította");

        put("01", "A kezelő az összeg megadását megszakította");

        put("02", "A kezelő vagy az ügyfél az összeget nem hagyta jóvá");

        put("03", "Az ügyfél a PIN megadását megszakította");

        put("04", "A kezelő a számlatípus megadását megszakította");

        put("05", "Az ügyfél a számlatípust nem hagyta jóvá");

        put("06", "A hivatkozás megadását megszakította");

        put("07", "A kezelő a TeleBank – Házibank tranzakció adatait nem adta meg");

        put("08", "A kezelő az engedélyszám megadását megszakította vagy időtúllépés (time-out)");

        put("10", "A kártyabehúzásra szánt idő alatt a kártyabehúzás nem történt meg (time-out)");

        put("11", "Az összeg megadására szánt idő alatt a megadás nem történt meg (time-out)");

        put("12", "Az összeg jóváhagyására szánt idő alatt a jóváhagyás nem történt meg (time-out)");

        put("13", "A PIN megadására szánt idő alatt a megadás nem történt meg (time-out)");

        put("14", "A számlatípus megadására szánt idő alatt a megadás nem történt meg (time-out)");

        put("15", "A számlatípus jóváhagyására szánt idő alatt a jóváhagyás nem történt meg (time-out)");

        put("16", "A hivatkozás jóváhagyására szánt idő alatt a jóváhagyás nem történt meg (time-out");

        put("17", "PIN PAD kommunikációs hiba");

        put("18", "Referál után a kezelő nem kért vagy nem kapott engedélyszámot");

        put("19", "Az aláírást a pénztáros nem fogadta el, a terminál a tranzakciót megreverzálta");
    }};

    /**
     * Keyed by the response code in F; the first source processMessage uses when building
     * errorMessage for a failed response.
     */
    public static final Map<String, String> errorCodes = new HashMap<String, String>() {{
        put("L01", "Adatátviteli hiba a POS és az autorizációs központ között!");

        put("L02", "A PIN PAD-en az ügyfél a piros vagy a sárga gombot nyomta meg!");

        put("L09", "A küldött string a PIN PAD-en nem jeleníthető meg!");

        put("L10", "Zárja a terminált!");

        put("L11", "Kifogyott a papír!");

        put("L20", "Storno igény érvénytelen!");

        put("L21", "Nem engedélyezett tranzakció!");

        put("L22", "Ismételt tranzakció!");

        put("L23", "A stornot a kezelő nem engedélyezte!");

        put("L24", "Sikertelen küldés!");

        put("L25", "A pénztárgép által küldött összeget az ügyfél nem hagyta jóvá!");

        put("L29", "A POS a kapott sikeres üzenetet megreverzálta!");

        put("L30", "Nem ismert pénztáros-azonosító!");

        put("L31", "A megadott pénztáros már létezik!");

        put("L32", "Már be van jelentkezve!");

        put("L33", "Nincs bejelentkezve!");

        put("L54", "A kezelő a tranzakciót az összes hiányzó adat bevitele előtt megszakította!");

        put("L56", "Nem használható kártya!");

        put("L57", "Lejárt kártya!");

        put("L58", "Hibásan beolvasott kártya vagy csip kártyás esetben: a POS a kapott sikeres üzenetet megreverzálta!");

        put("L59", "Ismeretlen kártya!");

        put("L60", "Tiltott kártya - bevonandó!");

        put("L61", "Tiltott kártya - nem vonandó be!");

        put("L62", "Hibás összegmegadás vagy limithiba!");

        put("L80", "Nyomtató hiba!");

        put("L89", "Programhiba, program újraindulása!");

        put("L90", "Foglalt státusz!");

        put("L96", "Ismeretlen szolgáltató (számlafizetés) azonosító!");

        put("L97", "Hibás LRC!");

        put("L98", "Nincs lehetőség a tranzakció eredményének jelzésére!");

        put("L99", "Formai hiba a pénztárgép felől érkező üzenetbe!");
    }};

    /**
     * Static, so it is shared by every instance; processMessage clears it first, only
     * buildReceiptLines sets it (when A is "000"), and consumeCashRegPrintAfterSuccess clears it
     * on read.
     */
    private static boolean cashRegPrintTriggersAfterSuccess = false;

    /**
     * Static snapshots of the most recently rendered receipt; getMatchingReceiptLines42 pairs a
     * 32-column list with its 42-column rendering through these.
     */
    private static List<String> cachedReceiptLines42 = Collections.emptyList();
    private static List<String> cachedReceiptLines32 = Collections.emptyList();

    /**
     * Column counts for the two receipt renderings; every rendered line is padded to exactly this
     * many characters, plus a trailing "B" marker on bold lines.
     */
    private static final int RECEIPT_WIDTH_V7A = 42;
    private static final int RECEIPT_WIDTH_32 = 32;

    /** group (GS) – az y mező sorainak határolója */
    private static final char GS = 0x1D;

    /** record (RS) – sor belső mezőhatároló – 2/3 mező leválasztás */
    private static final char RS = 0x1E;

    /** Tranzakció kód */
    public String A = "";

    /** Összeg */
    public String B = "";

    /** Másodlagos összeg */
    public String C = "";

    /** Kártyaszám (nyers) */
    public String D = "";

    /** Elfogadási kód */
    public String E = "";

    /** Válaszkód */
    public String F = "";

    /** Kiegészítő hibakód */
    public String G = "";

    /** Válasz mezők */
    public String H = "";

    /** Kereskedő azonosító */
    public String J = "";

    /** Elszámoló neve */
    public String K = "";

    /** Válasz szöveg */
    public String L = "";

    /** Pénztáros azonosító */
    public String M = "";

    /** Terminál azonosító */
    public String N = "";

    /** Dátum */
    public String O = "";

    /** Idő */
    public String P = "";

    /** Tranzakciószám */
    public String Q = "";

    /** Tranzakció azonosító */
    public String Y = "";

    /** Kártya típusa */
    public String Z = "";

    /** Nyugta adatok (GS/RS tagolt sorok) */
    public String y = "";

    /**
     * processMessage only ever sets this to true, and only when F is one of its success codes.
     */
    public boolean success = false;

    public boolean printSuccess = false;

    public boolean cancelled = false;

    public String errorMessage = "";

    /**
     * Filled from D: the first character is dropped and everything up to the first '=' is kept.
     */
    public String cardNum = "";

    /**
     * Raw parsed rows from y; receiptLines32 and receiptLines42 hold the same rows rendered at the
     * two widths.
     */
    List<ReceiptLine> receiptLines = new ArrayList<>();
    public final List<String> receiptLines32 = new ArrayList<>();
    public final List<String> receiptLines42 = new ArrayList<>();

    /**
     * When otpPrinting is true, y is ignored, the rendered lists keep their earlier contents and
     * the print flag stays cleared.
     */
    public void processMessage(final boolean otpPrinting) {
        // Cleared first so a print request from an earlier response cannot carry over to this one.
        cashRegPrintTriggersAfterSuccess = false;

        // matches() needs the whole string to match, so F must be exactly "L00" or one of "000"
        // through "009"; for example "000" succeeds while "L01" or "0000" do not.
        if (F.matches("L00|000|001|002|003|004|005|006|007|008|009"))
            success = true;
        else {
            // The message joins, with single spaces, the F text, the G text and the raw L text,
            // skipping any that are absent; if none apply it falls back to a generic unknown-error
            // text.
            errorMessage = "";

            if (errorCodes.containsKey(F))
                errorMessage = errorCodes.get(F);

            if (transactionErrorCodes.containsKey(G)) {
                if (!errorMessage.isEmpty())
                    errorMessage += " ";

                errorMessage += transactionErrorCodes.get(G);
            }

            if (!L.isEmpty()) {
                if (!errorMessage.isEmpty())
                    errorMessage += " ";

                errorMessage += L;
            }

            if (errorMessage.isEmpty())
                errorMessage = "Ismeretlen hiba!";
        }

        // Example: D = "X123=456" becomes "123=456" after dropping the first character, and the
        // part before '=' gives cardNum "123".
        if (!D.isEmpty()) {
            final String[] cardData = D.substring(1).split("=");

            if (cardData.length > 0)
                cardNum = cardData[0];
        }

        // Receipt lines are built only when the terminal does not print and y holds data.
        if (!otpPrinting && !y.isEmpty()) {
            parseYReceiptLines();
            buildReceiptLines();
        }
    }

    /**
     * Returns true when the response does not belong to the expected transaction code, amount and
     * transaction id, or when it is an approved "000" response with no approval code in E.
     */
    public boolean isCorrupted(final String transCode, final String amt, final String transId)
    {
        // B is parsed as an int and turned back into text to drop leading zeros, e.g. "000150"
        // becomes "150", so amt must be passed without padding; Integer.parseInt throws
        // NumberFormatException on non-numeric or out-of-range text. An empty B leaves "", which
        // matches only an empty amt.
        String aAmt = "";

        if(!B.isEmpty())
            aAmt = String.valueOf(Integer.parseInt(B));

        if(A.equals("000") && success && E.isEmpty())
            return true;

        return !transCode.equals(A) || !amt.equals(aAmt) || !transId.equals(Y);
    }

    /**
     * Each GS-separated row of y is split on RS into format, p1 and an optional p2. Example: rows
     * "L<RS>Hello" and "J<RS>Total<RS>100" yield ReceiptLine("L","Hello","") and
     * ReceiptLine("J","Total","100").
     */
    public void parseYReceiptLines() {
        if (y == null || y.isEmpty()) return;

        receiptLines.clear();

        // az y mező sorai (GS-szel elválasztva)
        final String[] yRows = y.split(String.valueOf(GS), -1);

        // The -1 limit keeps empty rows instead of dropping them; they, and rows with an empty
        // format, are skipped here.
        for (String yRow : yRows) {
            if (yRow == null || yRow.isEmpty()) continue;

            final String[] fields = yRow.split(String.valueOf(RS), -1);

            if (fields.length == 0 || fields[0].isEmpty()) continue;

            final String format = fields[0];

            // p1/p2 maradjon pontosan RS mentén; ha több mező jön,
            // akkor p2-be visszagyúrjuk megmaradó RS-ekkel a teljes farkat.
            final String p1 = fields.length > 1 ? fields[1] : "";
            final String p2 = fields.length > 2 ? buildRawP2(fields) : "";

            // A p1 beginning with eight '#' characters discards every row collected so far, so
            // only rows after the last such marker remain.
            if (p1.startsWith("########")) {
                // az eddig gyűjtött sorok törlése
                receiptLines.clear();
                continue;
            }

            receiptLines.add(new ReceiptLine(format, p1, p2));
        }
    }

    /**
     * Rejoins the fields from index 2 onward with RS, so "J<RS>a<RS>b<RS>c" keeps p1 "a" and p2
     * "b<RS>c".
     */
    private String buildRawP2(final String[] fields) {
        final StringBuilder sb = new StringBuilder(fields[2]);

        for (int i = 3; i < fields.length; i++) {
            sb.append(RS).append(fields[i]);
        }

        return sb.toString();
    }

    /**
     * Rerenders every parsed row at both widths, snapshots the results into the static caches and
     * arms the print flag only for transaction code "000".
     */
    private void buildReceiptLines() {
        receiptLines32.clear();
        receiptLines42.clear();

        for (ReceiptLine line : receiptLines) {
            receiptLines32.addAll(renderLine(line, RECEIPT_WIDTH_32));
            receiptLines42.addAll(renderLine(line, RECEIPT_WIDTH_V7A));
        }

        // Copies are stored so a later clear() of this instance's final lists does not empty the
        // caches.
        cachedReceiptLines32 = new ArrayList<>(receiptLines32);
        cachedReceiptLines42 = new ArrayList<>(receiptLines42);

        cashRegPrintTriggersAfterSuccess = "000".equals(A);
    }

    /**
     * Returns true at most once each time buildReceiptLines arms the flag; later calls return
     * false until the next arming.
     */
    public static boolean consumeCashRegPrintAfterSuccess() {
        if (!cashRegPrintTriggersAfterSuccess) {
            return false;
        }
        cashRegPrintTriggersAfterSuccess = false;
        return true;
    }

    /**
     * Returns the cached 42-column receipt only when the given list equals the cached 32-column
     * one element by element and a 42-column rendering exists; otherwise an empty list. The cached
     * list itself is returned, not a copy.
     */
    public static List<String> getMatchingReceiptLines42(List<String> receiptLines32) {
        if (receiptLines32 == null) {
            return Collections.emptyList();
        }

        if (receiptLines32.equals(cachedReceiptLines32) && !cachedReceiptLines42.isEmpty()) {
            return cachedReceiptLines42;
        }

        return Collections.emptyList();
    }

    /**
     * A 'B' anywhere in the format marks the row as bold and is removed before choosing the
     * layout, so "BC" renders centred and bold. Unknown formats fall through to justify.
     */
    private List<String> renderLine(final ReceiptLine line, final int width) {
        final List<String> result = new ArrayList<>();

        final String rawFormat = line.format == null ? "" : line.format;
        final boolean bold = rawFormat.contains("B");
        final String baseFormat = rawFormat.replace("B", "");

        switch (safeFormat(baseFormat)) {
            case "C":
                addWrappedAligned(result, line.p1, width, "C");
                break;
            case "R":
                addWrappedAligned(result, line.p1, width, "R");
                break;
            case "L":
                addWrappedAligned(result, line.p1, width, "L");
                break;
            case "P":
                // A "P" formátumú sor középre igazítva jelenik meg.
                addWrappedAligned(result, line.p1, width, "C");
                break;
            case "J":
            default:
                result.addAll(renderJustify(line.p1, line.p2, width));
                break;
        }

        // Bold is marked by appending "B" to each output line, making those lines one character
        // longer than width.
        if (bold) {
            for (int i = 0; i < result.size(); i++) {
                result.set(i, result.get(i) + "B");
            }
        }

        return result;
    }

    /**
     * An empty format, including one that was only "B", is treated as justify.
     */
    private String safeFormat(final String format) {
        if (format == null || format.isEmpty()) return "J";
        return format;
    }

    /**
     * Puts p1 on the left and p2 on the right. Example at width 32: "Total" and "1500" fit on one
     * line with 32-5-4 = 23 spaces between them.
     */
    private List<String> renderJustify(final String p1, final String p2, final int width) {
        final List<String> result = new ArrayList<>();

        final String leftText = safe(p1);
        final String rightText = safe(p2);

        // Ha nincs jobb oldali rész, ez valójában egy sima baloldali sor.
        if (rightText.isEmpty()) {
            addWrappedAligned(result, leftText, width, "L");
            return result;
        }

        // Első próbálkozás: minden egy sorba kerül.
        final String singleLineText = buildJustifiedLine(leftText, rightText, width);
        if (singleLineText != null) {
            result.add(singleLineText);
            return result;
        }

        // Ha nem fér egy sorba, megpróbáljuk a bal oldali rész utolsó szavait
        // áthúzni az utolsó sor jobb oldali értékéhez.
        final String normalizedLeft = normalizeSpaces(leftText);
        final String[] words = normalizedLeft.split(" ");

        int splitWordIndex = -1;

        // The scan starts with the last word alone, and longer tails are only longer, so the first
        // fit found is the single last word; if that word and the right text do not fit, no longer
        // tail will.
        for (int wordIndex = words.length - 1; wordIndex >= 0; wordIndex--) {
            final StringBuilder tailBuilder = new StringBuilder();

            for (int i = wordIndex; i < words.length; i++) {
                if (tailBuilder.length() > 0) {
                    tailBuilder.append(' ');
                }
                tailBuilder.append(words[i]);
            }

            final String tail = tailBuilder.toString();

            // Example at width 32: left "Very long description of item sold" (34 chars) with right
            // "990" fails on one line, but "sold" fits, so "Very long description of item" is
            // wrapped left and the last line is "sold", 25 spaces, "990".
            if (buildJustifiedLine(tail, rightText, width) != null) {
                splitWordIndex = wordIndex;
                break;
            }
        }

        // Index 0 would make the tail the whole left text, which already failed to fit, so it is
        // handled like no fit: left text wrapped, right text on its own right-aligned line.
        if (splitWordIndex <= 0) {
            // Nem sikerült értelmes töréspontot találni.
            // Akkor a bal oldali szöveget normál módon csomagoljuk,
            // majd az összeget külön sorba jobbra igazítjuk.
            addWrappedAligned(result, leftText, width, "L");
            addWrappedAligned(result, rightText, width, "R");
            return result;
        }

        final StringBuilder headBuilder = new StringBuilder();
        for (int i = 0; i < splitWordIndex; i++) {
            if (headBuilder.length() > 0) {
                headBuilder.append(' ');
            }
            headBuilder.append(words[i]);
        }

        addWrappedAligned(result, headBuilder.toString(), width, "L");

        final StringBuilder tailBuilder = new StringBuilder();
        for (int i = splitWordIndex; i < words.length; i++) {
            if (tailBuilder.length() > 0) {
                tailBuilder.append(' ');
            }
            tailBuilder.append(words[i]);
        }

        final String tailJustified = buildJustifiedLine(tailBuilder.toString(), rightText, width);

        if (tailJustified != null) {
            result.add(tailJustified);
        } else {
            // Biztonsági fallback:
            // először a maradék bal oldali szöveget igazítjuk balra,
            // az összeget pedig saját sorba jobbra.
            addWrappedAligned(result, tailBuilder.toString(), width, "L");
            addWrappedAligned(result, rightText, width, "R");
        }

        return result;
    }

    /**
     * Returns null unless at least one space can separate the two parts; otherwise the result is
     * exactly width characters long.
     */
    private String buildJustifiedLine(final String left, final String right, final int width) {
        final String l = normalizeSpaces(left);
        final String r = normalizeSpaces(right);

        final int minimum = l.length() + r.length() + 1;
        if (minimum > width) {
            return null;
        }

        final int spaces = width - l.length() - r.length();
        return l + repeat(' ', spaces) + r;
    }

    /**
     * Empty or whitespace-only text still produces one blank line of width spaces, so the row
     * keeps its vertical space.
     */
    private void addWrappedAligned(final List<String> target, final String text, final int width, final String align) {
        final List<String> wrapped = wrapWords(text, width);
        if (wrapped.isEmpty()) {
            target.add(repeat(' ', width));
            return;
        }

        for (String wrappedLine : wrapped) {
            target.add(applyAlignment(wrappedLine, width, align));
        }
    }

    /**
     * Greedy word wrap on normalized text; a word longer than width ends the current line and is
     * cut into width-sized pieces, e.g. a 40-character word at width 32 becomes lines of 32 and 8.
     */
    private List<String> wrapWords(final String text, final int width) {
        final List<String> lines = new ArrayList<>();
        final String normalized = normalizeSpaces(text);

        if (normalized.isEmpty()) {
            return lines;
        }

        final String[] words = normalized.split(" ");
        final StringBuilder current = new StringBuilder();

        for (String word : words) {
            if (word.length() > width) {
                if (current.length() > 0) {
                    lines.add(current.toString());
                    current.setLength(0);
                }

                int start = 0;
                while (start < word.length()) {
                    final int end = Math.min(start + width, word.length());
                    lines.add(word.substring(start, end));
                    start = end;
                }
                continue;
            }

            if (current.length() == 0) {
                current.append(word);
                continue;
            }

            // The +1 counts the separating space, so a line can reach exactly width characters.
            if (current.length() + 1 + word.length() <= width) {
                current.append(' ').append(word);
            } else {
                lines.add(current.toString());
                current.setLength(0);
                current.append(word);
            }
        }

        if (current.length() > 0) {
            lines.add(current.toString());
        }

        return lines;
    }

    /**
     * Text longer than width is cut to width. With centring, the odd space goes to the right:
     * padding 5 gives 2 spaces left and 3 right.
     */
    private String applyAlignment(final String source, final int width, final String align) {
        String text = source == null ? "" : source;

        if (text.length() > width) {
            text = text.substring(0, width);
        }

        final int padding = width - text.length();

        switch (align) {
            case "C":
                final int left = padding / 2;
                final int right = padding - left;
                return repeat(' ', left) + text + repeat(' ', right);

            case "R":
                return repeat(' ', padding) + text;

            case "L":
            default:
                return text + repeat(' ', padding);
        }
    }


    /**
     * Trims and collapses any run of whitespace, tabs and newlines included, into one space, so
     * word splitting on " " never yields empty words except for empty input.
     */
    private String normalizeSpaces(final String value) {
        return safe(value).trim().replaceAll("\\s+", " ");
    }

    private String safe(final String value) {
        return value == null ? "" : value;
    }

    /**
     * Zero or negative counts give "", which is how applyAlignment handles text that already fills
     * the width.
     */
    private String repeat(final char ch, final int count) {
        if (count <= 0) {
            return "";
        }

        final StringBuilder sb = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            sb.append(ch);
        }
        return sb.toString();
    }

    /**
     * Debug dump of the letter fields and the derived results; y, H's parsed rows, printSuccess
     * and cancelled are not shown apart from H itself.
     */
    @Override
    public String toString() {
        return "===============================\n" +
                "A (Tranzakcio kod)    | " + A + "\n" +
                "B (Osszeg)            | " + B + "\n" +
                "C (Masodlagos osszeg) | " + C + "\n" +
                "D (Kartyaszam)        | " + D + "\n" +
                "E (Elfogadasi kod)    | " + E + "\n" +
                "F (Valaszkod)         | " + F + "\n" +
                "G (Kiegeszito hibakod)| " + G + "\n" +
                "H (Valasz mezok)      | " + H + "\n" +
                "J (Kereskedo azon.)   | " + J + "\n" +
                "K (Elszamolo neve)    | " + K + "\n" +
                "L (Valasz szoveg)     | " + L + "\n" +
                "M (Penztaros azon)    | " + M + "\n" +
                "N (Terminal azon)     | " + N + "\n" +
                "O (Datum)             | " + O + "\n" +
                "P (Ido)               | " + P + "\n" +
                "Q (Trankakcioszam)    | " + Q + "\n" +
                "Y (Tranzakcio azon.)  | " + Y + "\n" +
                "Z (Kartya Tipusa)     | " + Z + "\n" +
                "--------------------------------\n" +
                "SIKERES?              | " + success + "\n" +
                "HIBAUZENET            | " + errorMessage + "\n" +
                "KARTYASZAM            | " + cardNum + "\n" +
                "================================\n";
    }

    /**
     * One parsed row of y. The format is kept as received, while p1 and p2 are converted and are
     * never null after construction.
     */
    public static class ReceiptLine {
        public final String format;
        public final String p1;
        public final String p2;

        public ReceiptLine(final String format, final String p1, final String p2) {
            this.format = format;
            this.p1 = convertSpecialCharacters(p1);
            this.p2 = convertSpecialCharacters(p2);
        }

        /**
         * Replaces a letter followed by ', : or " with the matching accented letter, e.g.
         * "O:sszeg" becomes "Összeg". The replacements run one after another over the whole text,
         * and null or empty input gives "".
         */
        private String convertSpecialCharacters(final String text) {
            if (text == null || text.isEmpty()) return "";
            return text.replace("A'", "Á")
                    .replace("A:", "Ä")
                    .replace("a'", "á")
                    .replace("a:", "ä")
                    .replace("E'", "É")
                    .replace("e'", "é")
                    .replace("I'", "Í")
                    .replace("i'", "í")
                    .replace("O'", "Ó")
                    .replace("O:", "Ö")
                    .replace("O\"", "Ő")
                    .replace("o'", "ó")
                    .replace("o:", "ö")
                    .replace("o\"", "ő")
                    .replace("U'", "Ú")
                    .replace("U:", "Ü")
                    .replace("U\"", "Ű")
                    .replace("u'", "ú")
                    .replace("u:", "ü")
                    .replace("u\"", "ű");
        }

        @Override
        public String toString() {
            return "ReceiptLine{" +
                    "format='" + format + '\'' +
                    ", p1='" + p1 + '\'' +
                    ", p2='" + p2 + '\'' +
                    '}';
        }
    }
}
