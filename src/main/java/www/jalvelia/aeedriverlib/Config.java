package www.jalvelia.aeedriverlib;

/**
 * The settings stored in AEEConfig.xml. Each field is one element of the file, named as the field.
 * AEEConnMode: 0 USB HID, 2 network, 3 Bluetooth. AEEHost is the HID "VID_xxxx&PID_xxxx", the
 * network host or the Bluetooth "Name(Address)".
 */
public class Config {
    protected int AEEConnMode;
    protected String AEEHost = "";
    protected String AEEPort = "";

    public int getAEEConnMode() {
        return AEEConnMode;
    }

    public void setAEEConnMode(int connMode) {
        AEEConnMode = connMode;
    }

    public String getAEEHost() {
        return AEEHost;
    }

    public void setAEEHost(String host) {
        AEEHost = host;
    }

    public void setAEEPort(String port) {
        AEEPort = port;
    }
}
