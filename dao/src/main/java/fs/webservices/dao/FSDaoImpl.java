package fs.webservices.dao;

import fs.webservices.dao.transformation.TransformationException;
import fs.webservices.dao.transformation.TransformationStylesheetNotFoundException;
import fs.webservices.dao.transformation.XSLTTransformer;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import oracle.xml.sql.query.OracleXMLQuery;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads query results as XML from the JNDI data source, optionally transforming them with XSLT; a
 * single shared instance is reached through getDao().
 */
public class FSDaoImpl
{
  private static FSDaoImpl _dao;
  private static final String DATA_SOURCE_IDENTIFIER = "jdbc/FS9UTV";
  private DataSource _ds;

  /**
   * Creates a new FSDaoImpl and retrieves the
   * configured DataSource, as pecified by
   * DATA_SOURCE_IDENTIFIER.
   * @throws DAODataSourceException
   *
   */
  FSDaoImpl() throws DAODataSourceException
  {
    _ds = getDataSource();
  }

  /**
   * Looks up the configured DataSource, as
   * specified by the DATA_SOURCE_IDENTIFIER
   * constant, through JNDI naming services. Upon
   * success, the DataSource is returned to the caller.
   * @return A DataSource implementation corresponding
   * to DATA_SOURCE_IDENTIFIER.
   * @throws DAODataSourceException
   *           Thrown if the DataSource cannot be found
   *           through the JNDI lookup.
   */
  private DataSource getDataSource() throws DAODataSourceException
  {
    DataSource ds = null;
    Context ctx = null;

    try
    {
      ctx = new InitialContext();
      // The lookup name is fixed; a missing binding fails here, when the instance is first built,
      // not later during a query.
      ds = (DataSource)ctx.lookup(DATA_SOURCE_IDENTIFIER);
    }
    catch (NamingException ne)
    {
      throw new DAODataSourceException("DataSource '" + DATA_SOURCE_IDENTIFIER + "' not found through JNDI lookup!", ne);
    }

    return ds;
  }

  /**
   * Runs the provided <tt>sql</tt> query on the
   * underlying database without any transformation.
   * @param sql The SQL to execute.
   * @return The root element of the resulting XML document.
   * @throws DAODataSourceException
   *           Thrown if some error related to JDBC
   *           or the database occurs.
   * @throws DAOTransformationException
   *           Thrown if a transformation error occurs.
   */
  private Element resolveQuery(String sql)
  throws DAODataSourceException, DAOTransformationException
  {
    return resolveQuery(sql, null);
  }

  /**
   * Runs the provided <tt>sql</tt>
   * query along with the <tt>xsl</tt>
   * stylesheet, on the underlying database and
   * transforms the resulting XML.
   * @param sql The SQL to execute.
   * @param xsl The path of the stylesheet to
   * transform the result through.
   * @return The root element of the XML document
   * after transformation through the provided
   * <tt>xsl</tt> stylesheet.
   * @throws DAODataSourceException
   *           Thrown if some error related to JDBC
   *           or the database occurs.
   * @throws DAOTransformationException
   *           Thrown if a transformation error occurs.
   */
  private Element resolveQuery(String sql, String xsl)
  throws DAODataSourceException, DAOTransformationException
  {
    Connection conn = null;
    try
    {
      conn = _ds.getConnection();
    }
    catch (SQLException sqle)
    {
      throw new DAODataSourceException("Failed to aquire a database connection from datasource '" +
              DATA_SOURCE_IDENTIFIER + "'.", sqle);
    }
    // The query and the connection below are closed whether or not getXMLDOM succeeds.
    OracleXMLQuery qry = new OracleXMLQuery(conn, sql);
    // Null columns become elements flagged with a null attribute rather than being left out, so
    // every row carries the same set of tags.
    qry.useNullAttributeIndicator(true);
    qry.useLowerCaseTagNames();
    Document result;
    try
    {
      result = qry.getXMLDOM();
    }
    catch (RuntimeException re)
    {
      throw new DAODataSourceException("Failed to run the query on datasource '" +
              DATA_SOURCE_IDENTIFIER + "'.", re);
    }
    finally
    {
      qry.close();
      if (conn != null)
      {
        try {conn.close();}
        catch (SQLException se)
        {
          throw new DAODataSourceException("Failed to close database connection.", se);
        }
      }
    }
    // A null xsl returns the query's DOM unchanged; this is the path taken by the one-argument
    // overload.
    if (xsl != null)
    {
      XSLTTransformer xt;
      try
      {
        xt = new XSLTTransformer(xsl);
      }
      catch (TransformationStylesheetNotFoundException tsnfe)
      {
        throw new DAOTransformationException("Could not create an XSLT Transformer for XSL stylesheet '" + 
                xsl + "'", tsnfe);
      }
      // The stylesheet is loaded before the transform, so a missing file is reported here, ahead
      // of any transformation work.
      try
      {
        result = xt.transform(result);
      }
      catch (TransformationStylesheetNotFoundException tsnfe)
      {
        throw new DAOTransformationException("The configured XSL stylesheet contained errors or was unavailable " +
                "during transformation.", tsnfe);
      }
      catch (TransformationException te)
      {
        throw new DAOTransformationException("An error occurred while transforming the XML result data.", te);
      }
    }

    // With or without a stylesheet, only the root element is returned, never the Document itself.
    return result.getDocumentElement();
  }

  /**
   * Exposes the singleton instance of FSDaoImpl.
   * If the singleton has not yet been instanciated,
   * it will be upon calling of this method.
   * @return The singleton FSDaoImpl instance
   * @throws DAOException
   *           Thrown if any error occurs while instanciating the
   *           object.
   */
  public static synchronized FSDaoImpl getDao() throws DAOException
  {
    // Synchronized, so threads arriving at once build one instance between them.
    if (_dao == null)
    {
      try {_dao = new FSDaoImpl();}
      catch (DAODataSourceException e)
      {
        // Callers see the general DAOException here, with the data source failure kept as the
        // cause.
        throw new DAOException("Unable to instanciate DAO 'FSDao'.", e);
      }
    }
    return _dao;
  }

  /**
   * Returns at most ten joined rows, because ROWNUM < 11, passed through format-001.xsl from the
   * classpath.
   */
  public Element getStudent() throws DAODataSourceException, DAOTransformationException
  {
    String sql =  "SELECT p.fodselsdato," +
                          " p.personnr," +
                      "       p.fornavn," +
                      " p.etternavn," +
                      "        s.studentnr_tildelt," +
                      " p.sprakkode_malform," +
                      "        p.telefonnr_hjemsted," +
                      " p.telefonnr_mobil," +
                      "        p.adrlin1_hjemsted," +
                      " p.adrlin2_hjemsted," +
                      "        p.postnr_hjemsted," +
                      " p.adrlin3_hjemsted," +
                      "        p.adresseland_hjemsted," +
                      " p.emailadresse," +
                      "        p.emailadresse_privat," +
                      " sps.studieprogramkode," +
                      "        sps.arstall_start," +
                      " sps.terminkode_start," +
                      "        sp.studieprognavn" +
              " FROM studieprogramstudent sps," +
              " person p," +
              "      student s," +
              " studieprogram sp," +
              "      personreg pr" +
              " WHERE p.fodselsdato = sps.fodselsdato" +
              "   AND p.personnr = sps.personnr" +
              "   AND p.fodselsdato = s.fodselsdato" +
              "    AND p.personnr = s.personnr" +
              "    AND p.fodselsdato = pr.fodselsdato" +
              "    AND p.personnr = pr.personnr" +
              "    AND sps.studieprogramkode = sp.studieprogramkode" +
              "   AND ROWNUM < 11";

    return resolveQuery(sql, "format-001.xsl");
  }

    /**
     * Runs the same SQL as getStudent without a stylesheet; edits to one query must be made in
     * both to keep the two outputs matching.
     */
    public Element getStudentUnformatted() throws DAODataSourceException, DAOTransformationException
  {
    String sql =  "SELECT p.fodselsdato," +
                          " p.personnr," +
                      "       p.fornavn," +
                      " p.etternavn," +
                      "        s.studentnr_tildelt," +
                      " p.sprakkode_malform," +
                      "        p.telefonnr_hjemsted," +
                      " p.telefonnr_mobil," +
                      "        p.adrlin1_hjemsted," +
                      " p.adrlin2_hjemsted," +
                      "        p.postnr_hjemsted," +
                      " p.adrlin3_hjemsted," +
                      "        p.adresseland_hjemsted," +
                      " p.emailadresse," +
                      "        p.emailadresse_privat," +
                      " sps.studieprogramkode," +
                      "        sps.arstall_start," +
                      " sps.terminkode_start," +
                      "        sp.studieprognavn" +
              " FROM studieprogramstudent sps," +
              " person p," +
              "      student s," +
              " studieprogram sp," +
              "      personreg pr" +
              " WHERE p.fodselsdato = sps.fodselsdato" +
              "   AND p.personnr = sps.personnr" +
              "   AND p.fodselsdato = s.fodselsdato" +
              "    AND p.personnr = s.personnr" +
              "    AND p.fodselsdato = pr.fodselsdato" +
              "    AND p.personnr = pr.personnr" +
              "    AND sps.studieprogramkode = sp.studieprogramkode" +
              "   AND ROWNUM < 11";

    return resolveQuery(sql);
  }
}
