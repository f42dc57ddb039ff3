package fs.webservices.dao;

/**
 *  This exception is thrown when errors occur during
 *  transformation of partial results.
 * 
 */
public class DAOTransformationException extends DAOException
{
	/**
	 * Constructs a new DAOTransformationException
	 * without detail message.
	 */
	public DAOTransformationException()
	{
		super();
	}

	/**
	 * Constructs a new DAOTransformationException
	 * with exception message <tt>msg</tt>
	 * @param msg
	 */
	public DAOTransformationException(String msg)
	{
		super(msg);
	}
	
	/**
	 * Constructs a new DAOTransformationException
	 * with detail message derived from
	 * ex.getMessage(), and root cause given by
	 * <tt>ex</tt>
	 * @param ex
	 */
	public DAOTransformationException(Throwable ex)
	{
		// The message is taken from ex, so it is only as useful as the message ex carries.
		super(ex);
	}
	
	/**
	 * Constructs a new DAOTransformationException
	 * with exception message <tt>msg</tt> and root
	 * cause <tt>ex</tt>
	 * @param msg
	 * @param ex
	 */
	public DAOTransformationException(String msg, Throwable ex)
	{
		// This is the form FSDaoImpl uses, with a context message and the transformation exception
		// as the cause.
		super(msg, ex);
	}

}
