package fs.webservices.dao.transformation;

/**
 * This exception is thrown when a DAO attempts to transform
 * a DOM using an XSL stylesheet which cannot be opened or is
 * not available.
 * 
 */
public class TransformationStylesheetNotFoundException extends TransformationException
{
	/**
	 * Constructs a new TransformationStylesheetNotFoundException
	 * without detail message.
	 */
	public TransformationStylesheetNotFoundException()
	{
		// No message and no cause are recorded.
		super();
	}
	
	/**
	 * Constructs a new TransformationStylesheetNotFoundException
	 * with detail message <tt>msg</tt>.
	 */
	public TransformationStylesheetNotFoundException(String msg)
	{
		super(msg);
	}
	
	/**
	 * Constructs a new TransformationStylesheetNotFoundException
	 * with exception message derived from
	 * <tt>ex.getMessage()</tt> and underlying cause <tt>ex</tt>.
	 */
	public TransformationStylesheetNotFoundException(Throwable ex)
	{
		// The message is derived from the cause's message.
		super(ex);
	}
	
	/**
	 * Constructs a new TransformationStylesheetNotFoundException
	 * with detail message <tt>msg</tt> and underlying cause <tt>ex</tt>
	 * @param msg
	 * @param ex
	 */
	public TransformationStylesheetNotFoundException(String msg, Throwable ex)
	{
		// Used when a stylesheet stream cannot be opened; the IOException is kept as the cause.
		super(msg, ex);
	}

}
