package fs.webservices.dao.transformation;

import java.io.IOException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;

/**
 * Holds one stylesheet URL and applies it to DOM documents; the stylesheet is re-read from that
 * URL on every transform call.
 */
public class XSLTTransformer
{
  private URL _xslUrl;

  /**
   * Creates a new XSLTTransformer without
   * configured XSL stylesheet. The file name of
   * a valid XSL stylesheet must be provided
   * subsequently through setXsl().
   */
  public XSLTTransformer()
  {
  }

  /**
   * Attempts to set the provided file as
   * the internal XSL stylesheet used for
   * transforming XML trees. If the specified
   * XSL file is not found, a
   * TransformationStylesheetNotFoundException
   * will be thrown.
   * @param xslFileName
   * @throws TransformationStylesheetNotFoundException
   */
  public XSLTTransformer(String xslFileName) throws TransformationStylesheetNotFoundException
  {
    // A constructed instance therefore always has a resolved stylesheet URL.
    setXsl(xslFileName);
  }

  /**
   * Retrieves the URL of the XSL stylesheet
   * file to be used for transformation.
   * @param xslFileName The path and file name of
   * the XSL stylesheet to be used for transformation.
   * @throws TransformationStylesheetNotFoundException
   *         Thrown if no file name was provided, the
   *         provided XSL file path was <tt>null</tt>
   *         or if the file is not found in the classpath.
   */
  public void setXsl(String xslFileName) throws TransformationStylesheetNotFoundException
  {
    if (xslFileName == null || xslFileName.length() == 0)
    {
      throw new TransformationStylesheetNotFoundException("No XSL file specified!");
    }
    ClassLoader cl = getClass().getClassLoader();
    // The name is resolved relative to the classpath root, for example "format-001.xsl", not as a
    // file system path.
    URL resourceUrl = cl.getResource(xslFileName);
    if (resourceUrl == null)
    {
      // On failure the message names the class loader, to help when resources differ between
      // deployments.
      throw new TransformationStylesheetNotFoundException("XSL file '" + xslFileName + "' not found in classpath. " +
              "Current classloader: " + cl.toString());
    }
    else
    {
      _xslUrl = resourceUrl;
    }
  }

  /**
   * Transforms the <tt>inputDoc</tt> document through the
   * configured XSL stylesheet.
   * @param inputDoc The document to transform.
   * @return The newly created DOM tree resulting from
   * transformation through the configured XSL stylesheet.
   * @throws TransformationException
   *           Thrown if XSLT transformation is unsuccessful
   *           or if other IO errors occur.
   * @throws TransformationStylesheetNotFoundException
   *           Thrown if the underlying XSL stylesheet
   *           could not be opened up for reading by a stream.
   */
  public Document transform(Document inputDoc) throws TransformationException, TransformationStylesheetNotFoundException
  {
    // This guards the no-argument constructor path.
    if (_xslUrl == null)
    {
      throw new TransformationStylesheetNotFoundException("No XSL stylesheet has been configured!");
    }

    StreamSource xsl;
    // The stream is never closed here, so each call leaves one stylesheet stream to the source or
    // the garbage collector.
    try {xsl = new StreamSource(_xslUrl.openStream());}
    catch (IOException e)
    {
      // A file that exists but cannot be read is reported as not found, not as a transformation
      // error.
      throw new TransformationStylesheetNotFoundException("Failed to open XSL stylesheet '" + _xslUrl.getFile() + "': ", e);
    }

    DocumentBuilderFactory df = DocumentBuilderFactory.newInstance();
    DocumentBuilder builder;
    try {builder = df.newDocumentBuilder();}
    catch (ParserConfigurationException pce)
    {
      throw new TransformationException("Could not instanciate a document builder for building the transformation " +
              "result document!", pce);
    }

    Document transformedDoc = builder.newDocument();
    DOMSource src = new DOMSource(inputDoc);
    // Writing into a fresh empty Document means the input DOM is never modified.
    DOMResult res = new DOMResult(transformedDoc);

    TransformerFactory transformerFactory = TransformerFactory.newInstance();
    try
    {
      Transformer transformer = transformerFactory.newTransformer(xsl);
      transformer.transform(src, res);
    }
    catch (TransformerConfigurationException tce)
    {
      throw new TransformationException("Unable to instanciate a Transformer for the configured XSL stylesheet!", tce);
    }
    catch (TransformerException te)
    {
      throw new TransformationException("An error occurred while transforming the result XML!", te);
    }

    return transformedDoc;
  }
}
