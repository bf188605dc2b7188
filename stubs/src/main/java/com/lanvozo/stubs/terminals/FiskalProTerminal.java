/*
 * Stand-in for a FiskalPro card terminal on the local network ("fiskalpro-websocket"), on the
 * loopback address at the terminal's port 6090. It reads the POS frames (01 01 00, a length byte
 * counting the command name and its payload, the name, the payload, an XOR check byte) and answers
 * each with a two-byte big-endian length, the payload and a zero byte. FTUID, FSIMPNR and the
 * customer-display commands are accepted (06); FTCARDSTART approves (11) a sale up to the card
 * limit and any refund (a negative amount), and declines (12) above the limit; FTCARDINFO gives
 * the last approved transaction's lines, FRINFO the serial number and FTGETPRN the last receipt.
 * Every command it receives is kept as "NAME payload".
 */
package com.lanvozo.stubs.terminals;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FiskalProTerminal implements AutoCloseable {
    private static final Charset CHARSET = Charset.forName("windows-1250");
    private static final String[] COMMANDS = {"FTCARDCANCELLAST", "FTCARDSTART", "FTCARDINFO", "FTGETPRN",
            "FSIMPNR", "FRINFO", "FTUID", "FADVDISP"};
    private final String serial;
    private final int cardLimit;
    private final ServerSocket server;
    private String lastUid = "";
    private String lastAmount = "0";
    public final List<String> received = new CopyOnWriteArrayList<>();

    public FiskalProTerminal(String serial, int cardLimit) throws IOException {
        this.serial = serial;
        this.cardLimit = cardLimit;
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), 6090));
        Thread thread = new Thread(this::acceptLoop, "FiskalProTerminal");
        thread.setDaemon(true);
        thread.start();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                OutputStream out = socket.getOutputStream();
                byte[] header = new byte[4];
                while (true) {
                    in.readFully(header);
                    byte[] body = new byte[header[3] & 0xFF];
                    in.readFully(body);
                    in.readByte();
                    out.write(answer(new String(body, CHARSET)));
                    out.flush();
                }
            } catch (IOException e) {
                // the POS closed the connection, or it broke: wait for the next one
            }
        }
    }

    private synchronized byte[] answer(String frame) {
        String name = "";
        for (String command : COMMANDS) {
            if (frame.startsWith(command)) {
                name = command;
                break;
            }
        }
        String payload = frame.substring(name.length());
        received.add(name + " " + payload);
        switch (name) {
            case "FTUID":
                lastUid = payload;
                return code(0x06);
            case "FTCARDSTART": {
                int amount = Integer.parseInt(payload.trim());
                if (amount > cardLimit || amount == 0)
                    return code(0x12);
                lastAmount = payload.trim();
                return code(0x11);
            }
            case "FTCARDCANCELLAST":
                return code(0x11);
            case "FTCARDINFO": {
                String[] lines = new String[24];
                java.util.Arrays.fill(lines, "");
                lines[3] = "5169 **** **** 4421";
                lines[5] = "MASTERCARD";
                lines[15] = "ELFOGADVA";
                lines[16] = serial;
                lines[19] = lastAmount;
                lines[23] = "M" + serial;
                return text(String.join("\n", lines));
            }
            case "FRINFO":
                return text(serial + "\n");
            case "FTGETPRN":
                return text("1 " + (lastUid.length() == 36 ? lastUid : "00000000-0000-0000-0000-000000000000")
                        + "Teszt Kft.\n1111 Budapest, Fő utca 1.\nÜzlet: Pult\n");
            case "FSIMPNR":
            case "FADVDISP":
                return code(0x06);
            default:
                return code(0x15);
        }
    }

    private static byte[] code(int code) {
        return new byte[]{0x00, 0x01, (byte) code, 0x00};
    }

    private static byte[] text(String payload) {
        byte[] bytes = payload.getBytes(CHARSET);
        byte[] frame = new byte[bytes.length + 3];
        frame[0] = (byte) (bytes.length >> 8);
        frame[1] = (byte) bytes.length;
        System.arraycopy(bytes, 0, frame, 2, bytes.length);
        return frame;
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
