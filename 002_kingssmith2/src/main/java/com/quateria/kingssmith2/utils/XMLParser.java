package com.quateria.kingssmith2.utils;

import com.quateria.kingssmith2.KS2Exception;

import java.io.IOException;
import java.io.InputStream;

import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * Reads an XML classpath resource with dom4j.
 */
public class XMLParser {
    
    private XMLParser() {
    }
    
    public static XMLParser newInstance() {
        return new XMLParser();
    }
    
    /**
     * Returns the root element of the resource at path, e.g. "/resources/data/gambler.dat". A
     * missing or malformed resource throws KS2Exception.
     */
    public Element parse(String path) {
        try (InputStream in = XMLParser.class.getResourceAsStream(path)) {
            if (in == null) {
                throw new KS2Exception("XML resource not found: " + path);
            }
            return new SAXReader().read(in).getRootElement();
        } catch (DocumentException | IOException e) {
            throw new KS2Exception("XML resource could not be read: " + path, e);
        }
    }
}
