package com.lanvozo.sfsidebarapplication.connections;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a receipt (order) number in large digits for the cash register's free-text lines: four
 * lines, each digit three '#'-cells wide with one space between digits. Characters other than
 * digits are left out.
 */
public class AsciiArtGenerator {

    private static final String[][] DIGITS = {
            {"###", "# #", "# #", "###"},
            {" # ", "## ", " # ", "###"},
            {"###", "  #", "#  ", "###"},
            {"###", " ##", "  #", "###"},
            {"# #", "# #", "###", "  #"},
            {"###", "#  ", "  #", "###"},
            {"#  ", "###", "# #", "###"},
            {"###", "  #", " # ", " # "},
            {"###", "# #", "###", "###"},
            {"###", "# #", "###", "  #"},
    };

    public List<String> generateAsciiArt(String number) {
        List<String> lines = new ArrayList<>();
        for (int row = 0; row < 4; row++) {
            StringBuilder line = new StringBuilder();
            for (char c : number.toCharArray()) {
                if (c < '0' || c > '9') continue;
                if (line.length() > 0) line.append(' ');
                line.append(DIGITS[c - '0'][row]);
            }
            lines.add(line.toString());
        }
        return lines;
    }
}
