/*
 * Polls a getter every 100 ms until it returns a non-null value or the timeout in milliseconds
 * runs out, then makes one last call and returns its result.
 */
package com.fenlenor.escpos.util;

public class ReadUtils {

    public interface Getter<T> {
        T invoke();
    }

    public static <T> T readSync(Getter<T> fn, int timeout) {
        try {
            long start = System.currentTimeMillis();
            while (true) {
                long now = System.currentTimeMillis();
                if (now - start >= timeout) break;
                T value = fn.invoke();
                if (value != null) return value;
                Thread.sleep(100);
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
        // Reached on timeout or after an exception, including interruption of the sleep; this
        // result may be null, e.g. with a timeout of 0 only this call is made.
        return fn.invoke();
    }

}
