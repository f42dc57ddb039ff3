package fs.webservices.endpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import fs.webservices.WebServiceDataRetrievalException;
import fs.webservices.host.FSHost;

import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

/**
 * The failure reports that reach a caller of FSEndpointImpl. Runs in a JVM of its own: the
 * first case needs FSDaoImpl to have found no DataSource yet.
 */
public class FSEndpointFailureTest {

    private interface Lookup {
        void call(FSEndpoint endpoint) throws Exception;
    }

    private final StringWriter log = new StringWriter();

    @Test
    public void failuresReachTheCallerAndTheLogWithTheSameErrorId() throws Exception {
        Logger.getRootLogger().addAppender(new WriterAppender(new PatternLayout("%m%n"), log));
        FSEndpoint endpoint = new FSEndpointImpl();

        // Nothing bound at jdbc/FS9UTV: no DAO can be had.
        assertReported("An failure in the internal data access mechanisms", endpoint);

        // A bound DataSource whose database does not exist.
        FSHost.bindDataSource("jdbc:h2:mem:no-tables;IFEXISTS=TRUE");
        assertReported("A resource access failure", endpoint);

        // The database exists but has no tables: the query fails, and its connections are closed.
        try (Connection conn = DriverManager.getConnection("jdbc:h2:mem:no-tables")) {
            assertReported("A resource access failure", endpoint);
            ResultSet sessions = conn.createStatement().executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS");
            sessions.next();
            assertEquals(1, sessions.getInt(1));
        }
    }

    private void assertReported(String report, FSEndpoint endpoint) throws Exception {
        Lookup[] lookups = {e -> e.getStudieProgramStudent("nti"), e -> e.getStudieProgramStudentUnformatted("nti")};
        for (Lookup lookup : lookups) {
            try {
                lookup.call(endpoint);
                fail("no failure report");
            } catch (WebServiceDataRetrievalException e) {
                Matcher id = Pattern.compile("\\[FS-WS:\\d+\\]").matcher(e.getMessage());
                assertTrue(e.getMessage(), e.getMessage().startsWith(report) && id.find());
                assertTrue(log.toString(), log.toString().contains(id.group() + " "));
            }
        }
    }

}
