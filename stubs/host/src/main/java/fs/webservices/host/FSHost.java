/*
 * Stand-in for the application server that hosted the endpoint. It does the server's part and no
 * more: binds a DataSource for the JDBC URL given on the command line at jdbc/FS9UTV (in Jetty's
 * in-memory JNDI), calls the named FSEndpoint operation with the given nti and prints the
 * returned element as XML.
 */
package fs.webservices.host;

import fs.webservices.WebServiceDataRetrievalException;
import fs.webservices.endpoint.FSEndpoint;
import fs.webservices.endpoint.FSEndpointImpl;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.h2.jdbcx.JdbcDataSource;
import org.w3c.dom.Element;

public class FSHost {

    private static final String USAGE =
            "usage: FSHost <jdbc-url> getStudieProgramStudent|getStudieProgramStudentUnformatted <nti>";

    public static void main(String[] args) throws Exception {
        if (args.length != 3) {
            System.err.println(USAGE);
            System.exit(2);
        }
        bindDataSource(args[0]);
        FSEndpoint endpoint = new FSEndpointImpl();
        Element result;
        try {
            if (args[1].equals("getStudieProgramStudent")) {
                result = endpoint.getStudieProgramStudent(args[2]);
            } else if (args[1].equals("getStudieProgramStudentUnformatted")) {
                result = endpoint.getStudieProgramStudentUnformatted(args[2]);
            } else {
                System.err.println(USAGE);
                System.exit(2);
                return;
            }
        } catch (WebServiceDataRetrievalException e) {
            System.err.println(e.getMessage());
            System.exit(1);
            return;
        }
        Transformer out = TransformerFactory.newInstance().newTransformer();
        out.setOutputProperty(OutputKeys.INDENT, "yes");
        out.transform(new DOMSource(result), new StreamResult(System.out));
        System.out.println();
    }

    /**
     * Binds a DataSource for the given JDBC URL at jdbc/FS9UTV, where FSDaoImpl looks it up.
     */
    public static void bindDataSource(String url) throws NamingException {
        JdbcDataSource ds = new JdbcDataSource();
        ds.setURL(url);
        new InitialContext().createSubcontext("jdbc").bind("FS9UTV", ds);
    }

}
