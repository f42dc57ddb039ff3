/*
 * Checks XSLTTransformer from outside: a stylesheet that is null, empty or not found must fail
 * with TransformationStylesheetNotFoundException, and format-001.xsl must turn a rowset row into a
 * nested studieprogramstudent entry that leaves out columns flagged NULL="YES".
 */
package fs.webservices.dao.transformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class XSLTTransformerTest
{
  @Test
  public void missingStylesheetsAreReportedAsNotFound() throws Exception
  {
    for (String name : new String[] {null, "", "no-such-stylesheet.xsl"})
    {
      try
      {
        new XSLTTransformer(name);
        fail("accepted stylesheet '" + name + "'");
      }
      catch (TransformationStylesheetNotFoundException expected)
      {
      }
    }
    try
    {
      // With no stylesheet named, the missing stylesheet may be reported by the constructor or by
      // transform; either passes.
      new XSLTTransformer().transform(parse("<rowset/>"));
      fail("transformed without a stylesheet");
    }
    catch (TransformationStylesheetNotFoundException expected)
    {
    }
  }

  @Test
  public void formatsARowsetLeavingOutNullColumns() throws Exception
  {
    Document rowset = parse("<rowset><row num=\"1\"><personnr>12345</personnr><fornavn>Kari</fornavn>" +
            "<telefonnr_mobil NULL=\"YES\"/><studieprogramkode>BA-INF</studieprogramkode></row></rowset>");
    Document result = new XSLTTransformer("format-001.xsl").transform(rowset);
    XPath xp = XPathFactory.newInstance().newXPath();
    String entry = "/studieprogramstudenter/studieprogramstudent/";
    assertEquals("Kari", xp.evaluate(entry + "person/fornavn", result));
    assertEquals("BA-INF", xp.evaluate(entry + "studieprogram/studieprogramkode", result));
    // The mobile number flagged NULL="YES" must leave no element at all in the result, not an
    // empty one, so its count is 0.
    assertEquals("0", xp.evaluate("count(//telefonnr_mobil)", result));
  }

  private static Document parse(String xml) throws Exception
  {
    return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
  }
}
