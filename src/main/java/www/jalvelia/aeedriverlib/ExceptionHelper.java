package www.jalvelia.aeedriverlib;

public class ExceptionHelper {
    /**
     * Class name and message of the error and of each cause, e.g.
     * "java.io.IOException: closed <- java.net.SocketException: reset".
     */
    public static String getErrorMessage(Throwable error) {
        StringBuilder text = new StringBuilder();
        for (Throwable t = error; t != null; t = t.getCause() == t ? null : t.getCause()) {
            if (text.length() > 0) {
                text.append(" <- ");
            }
            text.append(t.getClass().getName());
            if (t.getMessage() != null) {
                text.append(": ").append(t.getMessage());
            }
        }
        return text.toString();
    }
}
