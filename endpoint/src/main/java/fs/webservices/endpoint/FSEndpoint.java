/*
 * Declares the FS web service's two lookups, each taking an nti string and returning a DOM Element
 * or throwing a data-retrieval or object-not-found exception.
 */
package fs.webservices.endpoint;

import fs.webservices.WebServiceDataRetrievalException;
import fs.webservices.WebServiceObjectNotFoundException;

import org.w3c.dom.Element;

/**
 * Interface for the FS web service.
 * 
 */
public interface FSEndpoint {

    public Element getStudieProgramStudent(String nti)
            throws WebServiceDataRetrievalException,
            WebServiceObjectNotFoundException;

    public Element getStudieProgramStudentUnformatted(String nti)
            throws WebServiceDataRetrievalException,
            WebServiceObjectNotFoundException;

}
