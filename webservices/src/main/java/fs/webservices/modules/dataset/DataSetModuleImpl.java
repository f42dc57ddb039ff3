/*
 * Exposes two service operations that fetch a student document as a DOM Element from the DAO
 * returned by FSDaoImpl.getDao(). One operation uses getStudent and the other uses
 * getStudentUnformatted. Both handle failures the same way: each DAO exception kind gets a fresh
 * ID from ExceptionUtils.generateId and is logged with that ID and its cause. It is then replaced
 * by a WebServiceDataRetrievalException whose message carries the ID but not the cause. The
 * constructor puts the host name and a version marker into the log4j MDC so that log layouts can
 * print them.
 */
package fs.webservices.modules.dataset;

import fs.webservices.ExceptionUtils;
import fs.webservices.WebServiceDataRetrievalException;
import fs.webservices.WebServiceObjectNotFoundException;
import fs.webservices.dao.DAODataSourceException;
import fs.webservices.dao.DAOException;
import fs.webservices.dao.DAOTransformationException;
import fs.webservices.dao.FSDaoImpl;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;
import org.apache.log4j.MDC;
import org.w3c.dom.Element;

/**
 * The main implementation of the web service offerings. The use of these methods should constitute
 * the main workflow of the application.
 */
public class DataSetModuleImpl implements DataSetModule {

    /**
     * The constructor stores this fixed string under the "cvsid" key in the logging context;
     * nothing else in this class reads it.
     */
    private static final String CVS_ID = "$Id: DataSetModuleImpl.java,v 1.1 2005/04/15 16:49:16 devuser Exp $";

    /**
     * Each failure path below writes its error ID through this logger, so a log entry can be
     * matched to the ID the caller receives.
     */
    private static final Logger LOG = Logger.getLogger(DataSetModuleImpl.class);

    /**
     * Constructs a new DataSetModuleImpl.
     */
    public DataSetModuleImpl() {

        // Try determine hostname first.

        try {
            // Log4j MDC values belong to the current thread, so "fqdn" is attached only to log
            // events from the thread that ran this constructor.
            MDC.put("fqdn", InetAddress.getLocalHost().getCanonicalHostName());
        } catch (UnknownHostException uhx) {
            // A failed host lookup is only logged; construction goes on with "fqdn" left unset, so
            // the module stays usable.
            LOG.error("Could not determine host address!", uhx);
        }

        // store CVS ID in the logging context

        MDC.put("cvsid", CVS_ID);

    }

    /**
     * Returns the default DataSet document using FSDao.
     *
     * @see fs.webservices.dao.FSDaoImpl#getDao()
     *
     * @return A formatted XML representation of the current database data.
     * @throws WebServiceDataRetrievalException if a failure occurs.
     */
    public Element getStudieProgramStudent(String id) throws WebServiceDataRetrievalException,
            WebServiceObjectNotFoundException {

        // Acquire DAO instance

        String exceptionID;

        // Java rejects a catch for a subclass placed after a catch for its superclass, so keep
        // DAOException last if the other two types extend it.
        try {

            // The DAO is looked up on every call, and the Element it returns goes back to the
            // caller unchanged.
            return FSDaoImpl.getDao().getStudent();

        } catch (DAODataSourceException dse) {
            // Each call yields the next counter value. For example, a counter seeded at 1000 gives
            // "[FS-WS:1000]" here and "[FS-WS:1001]" for the next failure on any thread.
            exceptionID = ExceptionUtils.generateId(this);
            // The cause is passed only to the log entry, so its stack trace is found by searching
            // the log for this ID.
            LOG.error(new StringBuffer().append(exceptionID)
                    .append(" Datasource misconfigured, inaccessible or ").append("missing.")
                    .toString(), dse);
            // The exception is built with a message alone, so callers see the resource-access text
            // and the ID but no DAO detail.
            throw new WebServiceDataRetrievalException(new StringBuffer()
                    .append("A resource access failure prevented data retrieval for your request.\n\n")
                    .append("The problem has been logged and a notification message\n")
                    .append("has been sent to the web service application developers.\n")
                    .append("The error ID assigned to this issue is '").append(exceptionID)
                    .append("'.\n ").append("If you need to contact the web service maintainers")
                    .append(" with regard\n").append("to this problem, include the error ID in")
                    .append(" your correspondence.").toString());

        } catch (DAOTransformationException dte) {
            exceptionID = ExceptionUtils.generateId(this);
            // The ID at the start of the log text is what ties this transformation failure to the
            // message the caller gets.
            LOG.error(new StringBuffer().append(exceptionID).append(" An error occurred ").append(
                    "during XML transformation to output syntax.").toString(), dte);
            // The text differs from the data-source case only in naming a formatting error, which
            // lets a caller's report be sorted before the log is read.
            throw new WebServiceDataRetrievalException(new StringBuffer()
                    .append("A resultset formatting error prevented data retrieval for your request.\n\n")
                    .append("The problem has been logged and a notification message\n")
                    .append("has been sent to the web service application developers.\n")
                    .append("The error ID assigned to this issue is '").append(exceptionID)
                    .append("'.\n ").append(
                            "If you need to contact the web service maintainers with regard ")
                    .append("to this problem, include the error ID in your correspondence.")
                    .toString());

        } catch (DAOException de) {
            LOG.debug("Throwing exception to test Log4J.");
            // This block is reached for any DAOException that the two catches above did not match.
            exceptionID = ExceptionUtils.generateId(this);
            LOG.error(new StringBuffer().append(exceptionID).append(
                    " Unable to aquire a DAO instance.").toString(), de);
            // The wording here is the most general of the three because the failure kind is
            // unknown at this point.
            throw new WebServiceDataRetrievalException(new StringBuffer()
                    .append("An failure in the internal data access mechanisms prevented data retrieval for your request.\n\n")
                    .append("The problem has been logged and a notification message\n")
                    .append("has been sent to the web service application developers.\n")
                    .append("The error ID assigned to this issue is '").append(exceptionID)
                    .append("'.\n ").append("If you need to contact the web service maintainers")
                    .append(" with regard\n").append("to this problem, include the error ID in")
                    .append(" your correspondence.").toString());

        }

    }

    /**
     * Returns the unformatted DataSet document using FSDao.
     *
     * @see fs.webservices.dao.FSDaoImpl#getDao()
     *
     * @return An unformatted XML representation of the current database data.
     * @throws WebServiceDataRetrievalException if a failure occurs.
     */
    public Element getStudieProgramStudentUnformatted(String id)
            throws WebServiceDataRetrievalException, WebServiceObjectNotFoundException {

        // Acquire DAO instance

        String exceptionID;

        try {

            // This is the same retrieval as getStudieProgramStudent but through
            // getStudentUnformatted. The catch blocks below mirror that method, so a change to one
            // set of messages usually belongs in both.
            return FSDaoImpl.getDao().getStudentUnformatted();

        } catch (DAODataSourceException dse) {
            // The ID comes from the same static counter as the formatted method, so IDs stay
            // distinct across both operations.
            exceptionID = ExceptionUtils.generateId(this);
            // The cause goes into the log with the ID; the exception thrown next holds only the
            // ID.
            LOG.error(new StringBuffer().append(exceptionID)
                    .append(" Datasource misconfigured, inaccessible or ").append("missing.")
                    .toString(), dse);
            throw new WebServiceDataRetrievalException(new StringBuffer()
                    .append("A resource access failure prevented data retrieval for your request.\n\n")
                    .append("The problem has been logged and a notification message\n")
                    .append("has been sent to the web service application developers.\n")
                    .append("The error ID assigned to this issue is '").append(exceptionID)
                    .append("'.\n ").append("If you need to contact the web service maintainers")
                    .append(" with regard\n").append("to this problem, include the error ID in")
                    .append(" your correspondence.").toString());

        } catch (DAOTransformationException dte) {
            exceptionID = ExceptionUtils.generateId(this);
            // Transformation failures of the unformatted output are logged with the same text as
            // the formatted path; only the ID tells the two apart.
            LOG.error(new StringBuffer().append(exceptionID).append(" An error occurred ").append(
                    "during XML transformation to output syntax.").toString(), dte);
            throw new WebServiceDataRetrievalException(new StringBuffer()
                    .append("A resultset formatting error prevented data retrieval for your request.\n\n")
                    .append("The problem has been logged and a notification message\n")
                    .append("has been sent to the web service application developers.\n")
                    .append("The error ID assigned to this issue is '").append(exceptionID)
                    .append("'.\n ").append(
                            "If you need to contact the web service maintainers with regard ")
                    .append("to this problem, include the error ID in your correspondence.")
                    .toString());

        } catch (DAOException de) {
            LOG.debug("Throwing exception to test Log4J.");
            // A new ID is drawn here after the debug line, so the ID in the error log and in the
            // message below is the same value.
            exceptionID = ExceptionUtils.generateId(this);
            LOG.error(new StringBuffer().append(exceptionID).append(
                    " Unable to aquire a DAO instance.").toString(), de);
            // As in the formatted method, the cause is left out of the thrown exception, and the
            // caller gets only the general text and the ID.
            throw new WebServiceDataRetrievalException(new StringBuffer()
                    .append("An failure in the internal data access mechanisms prevented data retrieval for your request.\n\n")
                    .append("The problem has been logged and a notification message\n")
                    .append("has been sent to the web service application developers.\n")
                    .append("The error ID assigned to this issue is '").append(exceptionID)
                    .append("'.\n ").append("If you need to contact the web service maintainers")
                    .append(" with regard\n").append("to this problem, include the error ID in")
                    .append(" your correspondence.").toString());

        }

    }

}
