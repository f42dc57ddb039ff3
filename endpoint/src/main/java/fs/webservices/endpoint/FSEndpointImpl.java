/*
 * Implements the FS endpoint by passing each call's nti unchanged to a single DataSetModuleImpl
 * created in the constructor. The module's Element is returned as is, and its exceptions propagate
 * to the caller. Before creating the module, the constructor stores the local host's canonical
 * name under the key "fqdn" in the constructing thread's log4j MDC, so that thread's log output
 * can include the host.
 */
package fs.webservices.endpoint;

import fs.webservices.WebServiceDataRetrievalException;
import fs.webservices.WebServiceObjectNotFoundException;
import fs.webservices.modules.dataset.DataSetModuleImpl;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;
import org.apache.log4j.MDC;
import org.w3c.dom.Element;

/**
 * 
 * This class provides the web service endpoints, delegating to the data set module.
 * 
 */
public class FSEndpointImpl implements FSEndpoint {
    
    private static final Logger LOG = Logger.getLogger(FSEndpointImpl.class);
    
    private DataSetModuleImpl dsModule;
    
    public FSEndpointImpl() {
        try {
            MDC.put("fqdn", InetAddress.getLocalHost().getCanonicalHostName());
        } catch (UnknownHostException e) {
            LOG.error("Could not determine host address!", e);
        }
        dsModule = new DataSetModuleImpl();
    }
    
    public Element getStudieProgramStudent(String nti)
            throws WebServiceDataRetrievalException, WebServiceObjectNotFoundException {
        return dsModule.getStudieProgramStudent(nti);
    }
    
    public Element getStudieProgramStudentUnformatted(String nti) 
            throws WebServiceDataRetrievalException, WebServiceObjectNotFoundException {
        return dsModule.getStudieProgramStudentUnformatted(nti);
    }
    
}
