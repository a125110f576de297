/*
 * SAX callbacks that turn an XML document of Table elements into a list of AlertResult records.
 * startElement clears the text buffer and opens a new record at each Table start tag, matching
 * that name exactly, and characters adds to the buffer. endElement writes the buffered text into
 * the current record's field named by the closing tag, ignoring case, and adds the record to the
 * list when a Table element closes.
 */
package com.cyrivel.aesmapv2;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class CameraXmlHandler extends DefaultHandler {

    /**
     * Records in document order; getRecords returns this list itself rather than a copy.
     */
    private List records;
    private AlertResult currentRecord;
    /**
     * Text of the element being read; clearing it at each start tag keeps one field's text out of
     * the next.
     */
    private String text;

    public CameraXmlHandler() {
        records = new ArrayList();
    }

    public List getRecords() {
        return records;
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // The parser may split a value across several calls; the pieces are joined.
        text += new String(ch, start, length);

    }

    @Override
    public void endElement(String uri, String localName, String name) {
        if (name.equalsIgnoreCase("Table")) {
            // add the camera record to the list
            records.add(currentRecord);
        } else if (name.equalsIgnoreCase("id")) {
            // Integer.parseInt throws for empty, non-numeric or space-padded text, which stops the
            // parse, and CameraXmlParser then returns null instead of a list.
            currentRecord.setId(Integer.parseInt(text));
        } else if (name.equalsIgnoreCase("countrynameabb")) {
            currentRecord.setCountryNameAbb(text);
        } else if (name.equalsIgnoreCase("statename")) {
            currentRecord.setStateName(text);
        } else if (name.equalsIgnoreCase("location")) {
            currentRecord.setLocation(text);
        } else if (name.equalsIgnoreCase("ilo")) {
            currentRecord.setIlo(text);
        } else if (name.equalsIgnoreCase("ila")) {
            currentRecord.setIla(text);
        } else if (name.equalsIgnoreCase("isspeed")) {
            currentRecord.setIsSpeed(text);
        } else if (name.equalsIgnoreCase("speedlimit")) {
            currentRecord.setSpeedLimit(Integer.parseInt(text));
        } else if (name.equalsIgnoreCase("camtype")) {
            currentRecord.setCamType(text);
        } else if (name.equalsIgnoreCase("isinstalled")) {
            currentRecord.setIsInstalled(text);
        } else if (name.equalsIgnoreCase("ibearing")) {
            currentRecord.setIBearing(text);
        } else if (name.equalsIgnoreCase("ivariance")) {
            currentRecord.setIVariance(text);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) {
        // Because the buffer is cleared whenever a child element starts, only leaf elements end
        // with their own text in it.
        text ="";
        if (qName.equals("Table")) {
            // Field values read until the matching Table end tag go into this record.
            currentRecord = new AlertResult();
        } else if (qName.equals("CD")) {
        }
    }
}
