package fs.webservices.dao;

/**
 *  This exception is thrown when errors occur related to data retrieval.
 *  Such errors would be malfunctioning database connections or invalid
 *  queries.
 * 
 */
public class DAODataSourceException extends DAOException
{
	/**
	 * Constructs a new DAODataSourceException without
	 * detail message.
	 */
	public DAODataSourceException()
	{
		// Both the message and the cause are left unset here.
		super();
	}
	/**
	 * Constructs a new DAODataSourceException with
	 * message <tt>msg</tt>.
	 * @param msg exception message
	 */
	public DAODataSourceException(String msg)
	{
		super(msg);
	}
	
	/**
	 * Constructs a new DAODataSourceException with
	 * message <tt>msg</tt> and underlying cause
	 * <tt>ex</tt>.
	 * @param msg
	 * @param ex
	 */
	public DAODataSourceException(String msg, Throwable ex)
	{
		super(msg,ex);
	}
	
	/**
	 * Constructs a new DAODataSourceException with
	 * underlying cause <tt>ex</tt> and
	 * a suitable detail message derived from
	 * ex.getMessage().
	 * @param ex
	 */
	public DAODataSourceException (Throwable ex)
	{
		// The detail message is derived from the cause.
		super(ex);
	}
}
