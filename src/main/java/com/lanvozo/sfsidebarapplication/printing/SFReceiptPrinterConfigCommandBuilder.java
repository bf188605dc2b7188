/*
 * Builds the raw byte commands that the network configurator sends to a receipt printer, and
 * checks the user input before any bytes exist. Every public builder trims its strings (null
 * becomes empty), checks address text with parseIpv4 and text lengths with
 * requireLengthFitsOneByte, then concatenates the pieces with join. Any failed check throws
 * PrinterException, so a caller gets either a complete command or none. LAN commands carry four
 * binary address octets, while the Wi-Fi payloads carry addresses as comma-separated text.
 */
package com.lanvozo.sfsidebarapplication.printing;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

final class SFReceiptPrinterConfigCommandBuilder {

    /**
     * Upper bound for text that follows a one-byte length field, since the length is written as
     * (byte) length and must stay within 0–255 when read unsigned.
     */
    private static final int MAX_LENGTH_PREFIXED_DATA_BYTES = 255;
    /**
     * A single-byte charset, so one character yields one byte and the byte count checked against
     * the limit equals the character count; String.getBytes replaces characters it cannot map with
     * the charset's replacement byte.
     */
    private static final Charset NETWORK_CHARSET = Charset.forName("ISO-8859-2");

    private SFReceiptPrinterConfigCommandBuilder() {
    }

    static byte[] buildLanIpCommand(String ip) throws PrinterException {
        byte[] ipBytes = parseIpv4(trim(ip));
        return join(new byte[]{0x1F, 0x1B, 0x1F, 0x22}, ipBytes);
    }

    static byte[] buildLanSubnetCommand(String subnetMask) throws PrinterException {
        byte[] subnetBytes = parseIpv4(trim(subnetMask));
        return join(new byte[]{0x1F, 0x1B, 0x1F, (byte) 0xB0}, subnetBytes);
    }

    static byte[] buildLanGatewayCommand(String gateway) throws PrinterException {
        byte[] gatewayBytes = parseIpv4(trim(gateway));
        return join(new byte[]{0x1F, 0x1B, 0x1F, (byte) 0xB1}, gatewayBytes);
    }

    /**
     * Payload layout: SSID length byte, password length byte, an apostrophe byte, the SSID, the
     * password, then "ip,subnet,gateway" as text. For SSID "Shop" and password "secret12" it
     * starts 04 08 27, followed by the 4 + 8 text bytes.
     */
    static byte[] buildWifi18Payload(
            String ssid,
            String password,
            String printerIp,
            String subnetMask,
            String gateway
    ) throws PrinterException {
        String normalizedPrinterIp = trim(printerIp);
        String normalizedSubnet = trim(subnetMask);
        String normalizedGateway = trim(gateway);

        // The addresses are parsed only to reject malformed input; the parsed bytes are discarded
        // and the trimmed text is what goes into the payload.
        parseIpv4(normalizedPrinterIp);
        parseIpv4(normalizedSubnet);
        parseIpv4(normalizedGateway);

        byte[] ssidBytes = encodeNetworkText(ssid);
        byte[] passwordBytes = encodeNetworkText(password);
        requireLengthFitsOneByte(ssidBytes, "");
        requireLengthFitsOneByte(passwordBytes, "Wi-Fi jelszó");

        return join(
                new byte[]{},
                new byte[]{(byte) ssidBytes.length},
                new byte[]{(byte) passwordBytes.length},
                new byte[]{(byte) '\''},
                ssidBytes,
                passwordBytes,
                encodeNetworkText(normalizedPrinterIp),
                encodeNetworkText(","),
                encodeNetworkText(normalizedSubnet),
                encodeNetworkText(","),
                encodeNetworkText(normalizedGateway)
        );
    }

    static byte[] buildWifi15SsidPayload(String ssid) throws PrinterException {
        return buildLengthPrefixedTextCommand(
                new byte[]{},
                encodeNetworkText(ssid),
                ""
        );
    }

    static byte[] buildWifi15PasswordPayload(String password) throws PrinterException {
        return buildLengthPrefixedTextCommand(
                new byte[]{},
                encodeNetworkText(password),
                "Wi-Fi jelszó"
        );
    }

    /**
     * Uses the same address checks and text tail as the Wi-Fi 18 payload, led by the apostrophe
     * byte but with no SSID or password fields.
     */
    static byte[] buildWifi15NetworkPayload(String printerIp, String subnetMask, String gateway) throws PrinterException {
        String normalizedPrinterIp = trim(printerIp);
        String normalizedSubnet = trim(subnetMask);
        String normalizedGateway = trim(gateway);

        parseIpv4(normalizedPrinterIp);
        parseIpv4(normalizedSubnet);
        parseIpv4(normalizedGateway);

        return join(
                new byte[]{},
                new byte[]{(byte) '\''},
                encodeNetworkText(normalizedPrinterIp),
                encodeNetworkText(","),
                encodeNetworkText(normalizedSubnet),
                encodeNetworkText(","),
                encodeNetworkText(normalizedGateway)
        );
    }

    /**
     * Unlike the Wi-Fi text, the name must be non-empty printable ASCII, so each character becomes
     * exactly one byte before the length prefix is added.
     */
    static byte[] buildBluetoothNameCommand(String bluetoothName) throws PrinterException {
        byte[] bluetoothNameBytes = encodeRequiredPrintableAscii(bluetoothName, "Bluetooth név");
        return buildLengthPrefixedTextCommand(
                new byte[]{},
                bluetoothNameBytes,
                "Bluetooth név"
        );
    }

    /**
     * A valid PIN always encodes to four bytes, so "1234" gives 04 31 32 33 34.
     */
    static byte[] buildBluetoothPasswordCommand(String password) throws PrinterException {
        byte[] passwordBytes = encodeBluetoothPin(password);
        return buildLengthPrefixedTextCommand(
                new byte[]{},
                passwordBytes,
                "Bluetooth jelszó"
        );
    }

    private static byte[] encodeBluetoothPin(String password) throws PrinterException {
        String normalizedPassword = trim(password);
        // matches requires the whole trimmed string to be four digits, and Java's \d without flags
        // covers only 0–9, so the US-ASCII encoding below keeps every character.
        if (!normalizedPassword.matches("\\d{4}")) {
            throw new PrinterException("A Bluetooth jelszó pontosan 4 számjegyű PIN-kód lehet.");
        }
        return normalizedPassword.getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * The length is checked before it is cast to a byte, so the prefix cannot wrap: a 256-byte
     * text would otherwise be labelled 0.
     */
    private static byte[] buildLengthPrefixedTextCommand(byte[] prefix, byte[] textBytes, String fieldName) throws PrinterException {
        requireLengthFitsOneByte(textBytes, fieldName);
        return join(prefix, new byte[]{(byte) textBytes.length}, textBytes);
    }

    private static byte[] encodeRequiredPrintableAscii(String value, String fieldName) throws PrinterException {
        String normalizedValue = trim(value);
        if (normalizedValue.isEmpty()) {
            throw new PrinterException(fieldName + " megadása kötelező.");
        }

        for (int i = 0; i < normalizedValue.length(); i++) {
            char currentCharacter = normalizedValue.charAt(i);
            // Allows only space through tilde, which rejects control characters and accented
            // letters.
            if (currentCharacter < 0x20 || currentCharacter > 0x7E) {
                throw new PrinterException(fieldName + " csak ékezet nélküli ASCII karaktereket tartalmazhat.");
            }
        }

        return normalizedValue.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] encodeNetworkText(String value) {
        return trim(value).getBytes(NETWORK_CHARSET);
    }

    private static void requireLengthFitsOneByte(byte[] textBytes, String fieldName) throws PrinterException {
        if (textBytes.length > MAX_LENGTH_PREFIXED_DATA_BYTES) {
            throw new PrinterException(fieldName + "");
        }
    }

    private static byte[] parseIpv4(String value) throws PrinterException {
        // A valid address must split into exactly four dot-separated parts; an empty part, as in
        // "10..0.1", fails parseInt and is reported with the same message.
        String[] parts = value.split("\\.");
        if (parts.length != 4) {
            throw new PrinterException("Hibás IPv4: " + value);
        }

        byte[] result = new byte[4];
        for (int i = 0; i < 4; i++) {
            try {
                int part = Integer.parseInt(parts[i]);
                if (part < 0 || part > 255) {
                    throw new PrinterException("Hibás IPv4: " + value);
                }
                // Values 128–255 become negative Java bytes, but the bit pattern sent is the
                // unsigned octet, e.g. 192 is stored as -64 (0xC0).
                result[i] = (byte) part;
            } catch (NumberFormatException e) {
                throw new PrinterException("Hibás IPv4: " + value);
            }
        }
        return result;
    }

    private static String trim(String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * Copies the arrays in argument order into one new array of their summed length; zero-length
     * arrays add nothing.
     */
    private static byte[] join(byte[]... parts) {
        int totalLength = 0;
        for (byte[] part : parts) {
            totalLength += part.length;
        }

        byte[] result = new byte[totalLength];
        int offset = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, result, offset, part.length);
            offset += part.length;
        }
        return result;
    }
}
