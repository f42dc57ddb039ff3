package fs.webservices.dao.transformation;

/**
 *  This exception is thrown when an XML document cannot be
 *  transformed through an XSL stylesheet.
 * 
 */
public class TransformationException extends Exception
{
	/**
	 * Constructs a new TransformationException
	 * without detail message.
	 */
	public TransformationException()
	{
		// Message and cause stay null; initCause can still set the cause once.
		super();
	}

	/**
	 * Constructs a new TransformationException
	 * with exception message <tt>msg</tt>
	 * @param msg
	 */
	public TransformationException(String msg)
	{
		super(msg);
	}

	/**
	 * Constructs a new TransformationException
	 * with detail message derived from
	 * ex.getMessage(), and root cause given by
	 * <tt>ex</tt>
	 * @param ex
	 */
	public TransformationException(Throwable ex)
	{
		// The message becomes ex.toString(), which includes the cause's class name, or null when
		// ex is null.
		super(ex);
	}

	/**
	 * Constructs a new TransformationException
	 * with exception message <tt>msg</tt> and root
	 * cause <tt>ex</tt>
	 * @param msg
	 * @param ex
	 */
	public TransformationException(String msg, Throwable ex)
	{
		super(msg, ex);
	}

}
