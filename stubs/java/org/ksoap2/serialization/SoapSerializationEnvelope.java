/*
 * Stand-in for ksoap2 (not served on the registries here): writes the request envelope and reads
 * the answer's body. Version 110 is SOAP 1.1, 120 SOAP 1.2.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class SoapSerializationEnvelope {
    /** Parameters are written in the method's namespace, as .NET services expect. */
    public boolean dotNet;
    final String envelopeNamespace;
    SoapObject request;
    SoapObject bodyIn;
    SoapFault fault;

    public SoapSerializationEnvelope(int version) {
        envelopeNamespace = version == 120 ? "http://www.w3.org/2003/05/soap-envelope"
                : "http://schemas.xmlsoap.org/soap/envelope/";
    }

    public void setOutputSoapObject(SoapObject request) {
        this.request = request;
    }

    /** The first element inside the answer's response element: here the result list. */
    public Object getResponse() throws SoapFault {
        if (fault != null)
            throw fault;
        return bodyIn == null || bodyIn.getPropertyCount() == 0 ? null : bodyIn.getProperty(0);
    }

    public String toXml() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:v=\"")
                .append(envelopeNamespace).append("\"><v:Body>");
        String tag = dotNet ? request.name : "n0:" + request.name;
        xml.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(request.namespace)).append("\">");
        for (PropertyInfo p : request.properties)
            xml.append('<').append(p.name).append('>').append(escape(String.valueOf(p.value))).append("</").append(p.name).append('>');
        return xml.append("</").append(tag).append("></v:Body></v:Envelope>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Reads the answer: the Body's first element, or the Fault it holds. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        bodyIn = null;
        fault = null;
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG && "Body".equals(parser.getName())) {
                parser.nextTag();
                Object content = readElement(parser);
                SoapObject element = content instanceof SoapObject ? (SoapObject) content : null;
                if (element != null && "Fault".equals(element.name)) {
                    String text = null;
                    for (PropertyInfo p : element.properties)
                        if ("faultstring".equals(p.name))
                            text = String.valueOf(p.value);
                    fault = new SoapFault(text);
                } else {
                    bodyIn = element;
                }
                return;
            }
        }
        throw new XmlPullParserException("no SOAP Body in the answer");
    }

    /**
     * At a start tag: reads the element up to its end tag. An element with child elements, or
     * with no text at all, is a SoapObject of them; one with text only is that text.
     */
    private static Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapObject element = new SoapObject(parser.getNamespace(), parser.getName());
        StringBuilder text = new StringBuilder();
        for (int event = parser.next(); event != XmlPullParser.END_TAG; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                PropertyInfo child = new PropertyInfo();
                child.name = parser.getName();
                child.value = readElement(parser);
                element.properties.add(child);
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        return element.properties.isEmpty() && text.toString().trim().length() > 0 ? text.toString() : element;
    }
}
