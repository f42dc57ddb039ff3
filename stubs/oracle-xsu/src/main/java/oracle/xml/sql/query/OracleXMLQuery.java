/*
 * Stand-in for OracleXMLQuery of Oracle's XML SQL Utility, which no package registry serves.
 * It holds only the members FSDaoImpl calls and does their work over plain JDBC: the query's
 * rows become a ROWSET document with one ROW element (attribute num = 1, 2, ...) a row and one
 * element a column, named after the column's label.
 */
package oracle.xml.sql.query;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class OracleXMLQuery
{
  private Connection _conn;
  private String _sql;
  private Statement _stmt;
  private boolean _nullIndicator;
  private boolean _lowerCase;

  /**
   * Prepares <tt>sql</tt> for running on <tt>conn</tt>,
   * which stays open and belongs to the caller.
   */
  public OracleXMLQuery(Connection conn, String sql)
  {
    _conn = conn;
    _sql = sql;
  }

  /**
   * With <tt>flag</tt> set, a null column becomes an empty
   * element with attribute NULL="YES" instead of being left out.
   */
  public void useNullAttributeIndicator(boolean flag)
  {
    _nullIndicator = flag;
  }

  /**
   * Makes every element name lower case.
   */
  public void useLowerCaseTagNames()
  {
    _lowerCase = true;
  }

  /**
   * Runs the query and returns its rows as a DOM document.
   * A database failure comes out as an unchecked exception.
   */
  public Document getXMLDOM()
  {
    try
    {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element rowset = (Element)doc.appendChild(doc.createElement(tag("ROWSET")));
      _stmt = _conn.createStatement();
      ResultSet rs = _stmt.executeQuery(_sql);
      ResultSetMetaData md = rs.getMetaData();
      for (int num = 1; rs.next(); num++)
      {
        Element row = (Element)rowset.appendChild(doc.createElement(tag("ROW")));
        row.setAttribute("num", String.valueOf(num));
        for (int i = 1; i <= md.getColumnCount(); i++)
        {
          String value = rs.getString(i);
          if (value == null && !_nullIndicator)
          {
            continue;
          }
          Element column = (Element)row.appendChild(doc.createElement(tag(md.getColumnLabel(i))));
          if (value == null)
          {
            column.setAttribute("NULL", "YES");
          }
          else
          {
            column.appendChild(doc.createTextNode(value));
          }
        }
      }
      return doc;
    }
    catch (SQLException | ParserConfigurationException e)
    {
      throw new RuntimeException("Failed to run query as XML: " + e.getMessage(), e);
    }
  }

  /**
   * Releases the statement and result of the query; the connection is left open.
   */
  public void close()
  {
    if (_stmt != null)
    {
      try {_stmt.close();}
      catch (SQLException se)
      {
        throw new RuntimeException("Failed to close query.", se);
      }
    }
  }

  private String tag(String name)
  {
    return _lowerCase ? name.toLowerCase() : name;
  }
}
