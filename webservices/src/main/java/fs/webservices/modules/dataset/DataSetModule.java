package fs.webservices.modules.dataset;

import fs.webservices.WebServiceDataRetrievalException;
import fs.webservices.WebServiceObjectNotFoundException;

import org.w3c.dom.Element;

/**
 * Application contract declaring the only mandatory methods that must
 * implemented to fulfill the service requirements.
 */
public interface DataSetModule {

    /**
     * Returns the data retrieved from the resultset as formatted XML.
     * 
     * @param id The requested user identifier.
     * @return A dataset document fragment.
     * @throws WebServiceDataRetrievalException is thrown if a failure occurs.
     * @throws WebServiceObjectNotFoundException
     */
    Element getStudieProgramStudent(String id)
        throws WebServiceDataRetrievalException, WebServiceObjectNotFoundException;

    /**
     * Returns the data retrieved from the resultset as unformatted XML.
     * 
     * @param id The requested user identifier.
     * @return A dataset document fragment.
     * @throws WebServiceDataRetrievalException is thrown if a failure occurs.
     * @throws WebServiceObjectNotFoundException
     */
    Element getStudieProgramStudentUnformatted(String id)
        throws WebServiceDataRetrievalException, WebServiceObjectNotFoundException;

}
