package com.cyrivel.aesmapv2;

import android.util.Log;

import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class CameraXmlParser {

    /**
     * Returns every record, or null if anything fails. A failed parse never yields a partial list,
     * so callers must handle null.
     */
    public static List parse(InputStream is) {
        List cameras = null;
        try {
            // create a XMLReader from SAXParser
            XMLReader xmlReader = SAXParserFactory.newInstance()
                    .newSAXParser().getXMLReader();
            // create the handler
            CameraXmlHandler saxHandler = new CameraXmlHandler();
            // store handler in XMLReader
            xmlReader.setContentHandler(saxHandler);
            // the process starts
            xmlReader.parse(new InputSource(is));
            // get the camera records
            cameras = saxHandler.getRecords();
        } catch (Exception ex) {
            Log.d("XML", "SAXXMLParser: parse() failed");
        }

        // return the camera records, or null if parsing failed
        return cameras;
    }
}
