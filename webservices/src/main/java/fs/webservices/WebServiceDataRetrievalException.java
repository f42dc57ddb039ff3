package fs.webservices;

/**
 * Checked exception thrown by web service methods when requested data cannot be
 * delivered.
 */
public class WebServiceDataRetrievalException extends Exception {

    /**
     * Constructs an empty WebServiceDataRetrievalException.
     */
    public WebServiceDataRetrievalException() {}

    /**
     * Builds a WebServiceDataRetrievalException with a message.
     *
     * @param message The message document.
     */
    public WebServiceDataRetrievalException(String message) {
        // The message is the text a web service client sees, so DataSetModuleImpl puts the error
        // ID here rather than the internal cause.
        super(message);
    }

    /**
     * Builds a WebServiceDataRetrievalException with a cause.
     *
     * @param cause The cause document.
     */
    public WebServiceDataRetrievalException(Throwable cause) {
        // The cause's toString becomes the message, which may expose internal detail to the
        // client.
        super(cause);
    }

    /**
     * Builds a WebServiceDataRetrievalException with a message and a cause.
     *
     * @param message The message document.
     * @param cause The cause document.
     */
    public WebServiceDataRetrievalException(String message, Throwable cause) {
        // Keeps both a client-facing message and the underlying failure for the stack trace.
        super(message, cause);
    }

}
