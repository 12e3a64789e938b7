/*
 * Keeps the last processing response as XML text in an app-private file and reads values back from
 * it on demand. saveData overwrites the file, and the getters reread and reparse it on each call,
 * turning Field elements into Code-to-Value pairs. When the file text is empty, the getters parse
 * nothing. Every instance uses the same file name, so any instance reads what the latest saveData
 * wrote.
 */
package com.callenex.icarsdk;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class IdCloud_DataResult implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String pathFileWithXML = "IdCloud_DataResult_XML.txt";
	/**
	 * Filled by the face-compare path with the score as text; it is not stored in the file.
	 */
	public String FaceDtection_Score = "";
	
	public IdCloud_DataResult()
	{
		
	}
	
	
	public String getXML(Context _context)
	{
		String sXML = IcarSDK_Utils.readFromFile(this.pathFileWithXML, _context);
		
		return sXML;
	}

	
	public void saveData(String xml, Context _context)
	{
		try
        {
			// MODE_PRIVATE replaces any earlier content; a write failure is only logged and is not
			// reported to the caller.
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter( _context.openFileOutput(this.pathFileWithXML, Context.MODE_PRIVATE));
            try
            {
                outputStreamWriter.write(xml);
            }
            finally
            {
                outputStreamWriter.close();
            }
        }
        catch (IOException e)
        {
            Log.e("Exception", "File write failed: " + e.toString());
        }
	}
	
	
	public HashMap<String, String> getAllFields(Context _context)
	{
		HashMap<String, String> _fields = new HashMap<String, String>();
		
		String xml = IcarSDK_Utils.readFromFile(this.pathFileWithXML, _context);
		
		IcarSDK_Utils.printLog(xml);
		
		// With empty text an empty map is returned; a Code that appears in two Field elements
		// keeps the later Value.
		if(xml.compareTo("") != 0)
		{
			XMLParser parser = new XMLParser();
			Document doc = parser.getDomElement(xml); // getting DOM element

			NodeList nl = doc.getElementsByTagName("Field");
			Element e;
			String name;
			String contents;
			
			// looping through all item nodes <Field>
			for (int i = 0; i < nl.getLength(); i++)
			{
				e = (Element) nl.item(i);
				// adding each child node to HashMap key => value

				name = parser.getValue(e, "Code");
				contents = parser.getValue(e, "Value");
				
				_fields.put(name, contents);
			}
		}
		
		return _fields;
	}
	
	
	public HashMap<String, String> getFieldsContent(ArrayList<String> _codes, Context _context)
	{
		String xml = IcarSDK_Utils.readFromFile(this.pathFileWithXML, _context);
		
		HashMap<String, String> _fields = new HashMap<String, String>();
		for( String code: _codes)
		{
			// Every requested code is present in the result, defaulting to an empty string; for
			// codes [A, B] and fields A=1, C=2 the map holds A=1 and B as empty.
			_fields.put( code, "");
		}
		
		if(xml.compareTo("") != 0)
		{
			XMLParser parser = new XMLParser();
			Document doc = parser.getDomElement(xml);
			
			NodeList nl = doc.getElementsByTagName("Field");
			Element e;
			String name;
			String contents;
			
			// looping through all item nodes <Field>
			for (int i = 0; i < nl.getLength(); i++)
			{
				e = (Element) nl.item(i);
				// adding each child node to HashMap key => value

				name = parser.getValue(e, "Code");
				contents = parser.getValue(e, "Value");

				// Fields whose Code was not requested are skipped.
				for (String code: _codes)
				{
					if(code.compareTo(name) == 0)
					{
						_fields.put( code, contents );
					}
				}
			}
		}
		
		return _fields;
	}
	
	public HashMap<String, String> getResultImages(ArrayList<String> _codes, Context _context)
	{
		String xml = IcarSDK_Utils.readFromFile(this.pathFileWithXML, _context);
		
		HashMap<String, String> _images = new HashMap<String, String>();
		for( String code: _codes)
		{
			_images.put( code, "");
		}
		
		if(xml.compareTo("") != 0)
		{
			XMLParser parser = new XMLParser();
			
			Document doc = parser.getDomElement(xml);
			
			String name;
			for (String code: _codes)
			{
				// Unlike the field getters, this looks each code up on the whole document rather
				// than inside Field elements, and replaces the empty default with the parser's
				// value.
				name = parser.getPropertySafelyAsString( doc, code );
				
				_images.put( code, name );
			}
		}
		
		return _images;
	}
	
}
