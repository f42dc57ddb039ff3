/*
 * Fills a named in-memory H2 database, kept open by DB_CLOSE_DELAY=-1, with twelve students of one
 * programme, student 1 without a mobile number, binds it as FSHost does and shares one endpoint.
 * Both lookups are expected to give ten entries of the twelve; the unformatted rowset marks the
 * missing number with NULL="YES".
 */
package fs.webservices.endpoint;

import static org.junit.Assert.assertEquals;

import fs.webservices.host.FSHost;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;

/**
 * Both lookups through FSEndpointImpl, on an H2 database made from stubs/schema.sql with twelve
 * joined students, bound at jdbc/FS9UTV as the host binds it.
 */
public class FSEndpointTest {

    private static final String URL = "jdbc:h2:mem:fs9utv;MODE=Oracle;DB_CLOSE_DELAY=-1";

    private static FSEndpoint endpoint;

    private final XPath xp = XPathFactory.newInstance().newXPath();

    @BeforeClass
    public static void setUp() throws Exception {
        try (Connection conn = DriverManager.getConnection(URL)) {
            update(conn, "RUNSCRIPT FROM '../schema.sql'");
            update(conn, "INSERT INTO studieprogram VALUES ('BA-INF', 'Bachelor i informatikk')");
            for (int i = 1; i <= 12; i++) {
                String personnr = String.valueOf(10000 + i);
                // Student 1 has no mobile number.
                update(conn, "INSERT INTO person (fodselsdato, personnr, fornavn, etternavn, telefonnr_mobil)"
                        + " VALUES ('010190', ?, ?, 'Nordmann', ?)", personnr, "Kari" + i, i == 1 ? null : "9000000" + i);
                update(conn, "INSERT INTO personreg VALUES ('010190', ?)", personnr);
                update(conn, "INSERT INTO student VALUES ('010190', ?, ?)", personnr, 1000 + i);
                update(conn, "INSERT INTO studieprogramstudent VALUES ('010190', ?, 'BA-INF', 2004, 'HØST')", personnr);
            }
        }
        FSHost.bindDataSource(URL);
        endpoint = new FSEndpointImpl();
    }

    private static void update(Connection conn, String sql, Object... values) throws SQLException {
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                ps.setObject(i + 1, values[i]);
            }
            ps.executeUpdate();
        }
    }

    @Test
    public void formattedLookupReturnsTenStudentsInTheStylesheetsShape() throws Exception {
        Element root = endpoint.getStudieProgramStudent("nti");
        assertEquals("studieprogramstudenter", root.getNodeName());
        assertEquals("10", xp.evaluate("count(studieprogramstudent)", root));
        for (int n = 1; n <= 10; n++) {
            String entry = "studieprogramstudent[" + n + "]/";
            int i = Integer.parseInt(xp.evaluate(entry + "person/personnr", root)) - 10000;
            assertEquals("Kari" + i, xp.evaluate(entry + "person/fornavn", root));
            assertEquals(String.valueOf(1000 + i), xp.evaluate(entry + "person/studentnr_tildelt", root));
            assertEquals("Bachelor i informatikk", xp.evaluate(entry + "studieprogram/studieprognavn", root));
        }
    }

    @Test
    public void unformattedLookupReturnsTheRowsetWithNullsFlagged() throws Exception {
        Element root = endpoint.getStudieProgramStudentUnformatted("nti");
        assertEquals("rowset", root.getNodeName());
        assertEquals("10", xp.evaluate("count(row)", root));
        assertEquals("19", xp.evaluate("count(row[@num = '1']/*)", root));
        assertEquals("Kari2", xp.evaluate("row[personnr = '10002']/fornavn", root));
        assertEquals("90000002", xp.evaluate("row[personnr = '10002']/telefonnr_mobil", root));
        assertEquals("YES", xp.evaluate("row[personnr = '10001']/telefonnr_mobil/@NULL", root));
    }

}
