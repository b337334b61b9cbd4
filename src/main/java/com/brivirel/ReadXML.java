/*
 * Opens the URL, SAX-parses the response body with a MyHandler filling a new FilemInfo, and
 * returns it.
 */
package com.brivirel;

import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class ReadXML {

	public  FilemInfo getinfo(String url) {
		// Any exception, including a URL whose connection is not an HttpURLConnection, makes
		// getinfo return null instead of a partly filled object.
		FilemInfo info = null;
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			// Do not resolve external entities from the remote document
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			HttpURLConnection huc = (HttpURLConnection) new URL(url)
					.openConnection();
			info = new FilemInfo();
			reader.setContentHandler(new MyHandler(info));
			reader.parse(new InputSource(huc.getInputStream()));
			// Reached only when parsing succeeded.
			huc.disconnect();
			
		} catch (Exception e) {

			info = null;
		}
	
		return info;
	}

}
