package fs.webservices;

/**
 * The exception thrown if contract-compliant implementation cannot due to absence of data.
 */
public class WebServiceObjectNotFoundException extends RuntimeException {

    /**
     * Constructs an empty WebServiceObjectNotFoundException.
     */
    public WebServiceObjectNotFoundException() {}

    /**
     * Constructs a WebSErviceObjectNotFoundException with a message.
     *
     * @param message The message contained.
     */
    public WebServiceObjectNotFoundException(String message) {
        // Unchecked, so callers may throw it without declaring it, although the interface lists it
        // in throws clauses.
        super(message);
    }

    /**
     * Constructs a WebServiceObjectNotFoundException with a cause.
     *
     * @param cause The cause document.
     */
    public WebServiceObjectNotFoundException(Throwable cause) {
        // The cause's toString becomes the message when no message is given.
        super(cause);
    }

    /**
     * Constructs a WebServiceObjectNotFoundException with both message and cause.
     *
     * @param message The message document.
     * @param cause The cause document.
     */
    public WebServiceObjectNotFoundException(String message, Throwable cause) {
        // Carries a message for the caller together with the originating failure for logging.
        super(message, cause);
    }

}
