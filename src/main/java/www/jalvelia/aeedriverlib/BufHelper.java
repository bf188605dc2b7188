package www.jalvelia.aeedriverlib;

import com.jalvelia.www.libhid.HidItem;

public class BufHelper {
    /**
     * Same text as the HID library's dump: two hex digits per byte, each followed by the separator
     * unless it is 0.
     */
    public static String bufToHex(byte[] buffer, int offset, int count, char separator) {
        return HidItem.bufToHex(buffer, offset, count, separator);
    }
}
