package fs.webservices.dao;

/**
 *  Base of the exceptions thrown by the DAO when data cannot
 *  be retrieved or formatted.
 * 
 */
public class DAOException extends Exception
{
	/**
	 * Constructs a new DAOException
	 * without detail message.
	 */
	public DAOException()
	{
		// Message and cause stay null; initCause can still set the cause once.
		super();
	}

	/**
	 * Constructs a new DAOException
	 * with exception message <tt>msg</tt>
	 * @param msg
	 */
	public DAOException(String msg)
	{
		super(msg);
	}

	/**
	 * Constructs a new DAOException
	 * with detail message derived from
	 * ex.getMessage(), and root cause given by
	 * <tt>ex</tt>
	 * @param ex
	 */
	public DAOException(Throwable ex)
	{
		// The message becomes ex.toString(), class name included, or null when ex is null.
		super(ex);
	}

	/**
	 * Constructs a new DAOException
	 * with exception message <tt>msg</tt> and root
	 * cause <tt>ex</tt>
	 * @param msg
	 * @param ex
	 */
	public DAOException(String msg, Throwable ex)
	{
		super(msg, ex);
	}

}
