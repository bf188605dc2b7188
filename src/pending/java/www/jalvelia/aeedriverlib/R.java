package www.jalvelia.aeedriverlib;

/**
 * The driver library's strings, which live in the app's resources.
 */
public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int ConfigFileNULL = com.lanvozo.sfsidebarapplication.R.string.ConfigFileNULL;
        public static final int ConfigFileNoPermittion = com.lanvozo.sfsidebarapplication.R.string.ConfigFileNoPermittion;
        public static final int ConfigFileNotExist = com.lanvozo.sfsidebarapplication.R.string.ConfigFileNotExist;
        public static final int NoPermittions = com.lanvozo.sfsidebarapplication.R.string.NoPermittions;
        public static final int serviceRunning = com.lanvozo.sfsidebarapplication.R.string.serviceRunning;
        public static final int serviceStopped = com.lanvozo.sfsidebarapplication.R.string.serviceStopped;
        public static final int serviceStopping = com.lanvozo.sfsidebarapplication.R.string.serviceStopping;
    }
}
