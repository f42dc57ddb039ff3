package fs.webservices;

/**
 * String utility class for creating error ID values used by the
 * DataSetModuleImpl webservice implementation. It encapsulates the
 * logic used to create the error ID to ensure sequential ID values.
 *
 * @see fs.webservices.modules.dataset.DataSetModuleImpl
 */
public class ExceptionUtils {

    /**
     * The counter starts at the class-load time in milliseconds, so IDs from one run begin near
     * the clock value and differ from those of an earlier run only if that run issued fewer IDs
     * than the milliseconds elapsed between them.
     */
    private static long current = System.currentTimeMillis();

    /**
     * Implements the sequential number generation. Synchronized to ensure
     * that when multiple threads access this method, each invocation
     * returns a unique value.
     *
     * @return A synchronized return of a value acting as ID.
     */
    private static synchronized long getIdNumber() {
        // Post-increment under the class lock returns the old value, so concurrent callers never
        // receive the same number within one class loader.
        return current++;
    }

    /**
     * Generates an exception ID value based on the sequential ID value retrieved
     * from the synchronized and private method getIdNumber.
     *
     * @param o The object for which an ID is requested.
     * @return The string ID representation.
     */
    public static String generateId(Object o) {
        // The argument is ignored; the ID depends only on the counter, giving strings such as
        // "[FS-WS:1113583756000]".
        return new StringBuffer().append("[FS-WS:").append(getIdNumber())
                .append("]").toString();
    }

}
