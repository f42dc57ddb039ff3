/*
 * Checks that ExceptionUtils.generateId returns ids of the form [FS-WS:n] whose number rises by
 * one per call, even when null is passed.
 */
package fs.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class ExceptionUtilsTest {

    @Test
    public void idsAreDistinctAndRiseByOne() {
        long first = number(ExceptionUtils.generateId(this));
        assertEquals(first + 1, number(ExceptionUtils.generateId(this)));
        assertEquals(first + 2, number(ExceptionUtils.generateId(null)));
    }

    private static long number(String id) {
        // matches() requires the id to be exactly the bracketed tag, so any text around it fails
        // the test.
        Matcher m = Pattern.compile("\\[FS-WS:(\\d+)\\]").matcher(id);
        assertTrue(id, m.matches());
        return Long.parseLong(m.group(1));
    }

}
