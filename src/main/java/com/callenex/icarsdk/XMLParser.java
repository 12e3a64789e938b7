package com.callenex.icarsdk;

import android.util.Log;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the IdCloud result XML into a DOM and picks values out of it.
 */
public class XMLParser
{
	/** The document, or null when the text is not well-formed XML. */
	public Document getDomElement( String xml )
	{
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			Log.e("XMLParser", "getDomElement: " + e);
			return null;
		}
	}

	/** The text of the first child element of item named str, or "". */
	public String getValue( Element item, String str )
	{
		NodeList n = item.getElementsByTagName(str);
		return n.getLength() == 0 ? "" : getElementValue(n.item(0));
	}

	/** The text of the first element named name in the document, or "" when there is none. */
	public String getPropertySafelyAsString( Document doc, String name )
	{
		if (doc == null) {
			return "";
		}
		NodeList n = doc.getElementsByTagName(name);
		return n.getLength() == 0 ? "" : getElementValue(n.item(0));
	}

	private String getElementValue( Node elem )
	{
		StringBuilder sb = new StringBuilder();
		for (Node child = elem.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
				sb.append(child.getNodeValue());
			}
		}
		return sb.toString();
	}
}
