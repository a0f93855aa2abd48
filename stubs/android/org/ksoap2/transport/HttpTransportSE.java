/*
 * Stand-in for org.ksoap2.transport.HttpTransportSE (ksoap2), written for this project: a SOAP 1.1
 * client over HttpURLConnection. It posts the envelope's request as a document/literal SOAP
 * message, the form .NET asmx services take, and reads the reply with the framework's pull parser.
 */
package org.ksoap2.transport;

import android.util.Xml;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpTransportSE {

    private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    private static final String XSD = "http://www.w3.org/2001/XMLSchema";
    private static final int TIMEOUT_MILLIS = 20_000;

    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    /**
     * Posts the envelope's request with the SOAPAction header and stores the reply in the
     * envelope: a SoapFault for a soap:Fault, otherwise the body's first element. Replies with an
     * HTTP error status are read too, since .NET sends faults with status 500; an error reply
     * without a SOAP body throws IOException.
     */
    public void call(String soapAction, SoapEnvelope envelope)
            throws IOException, XmlPullParserException {
        envelope.bodyIn = null;
        byte[] request = requestXml(envelope).getBytes(StandardCharsets.UTF_8);

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            connection.setFixedLengthStreamingMode(request.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request);
            }

            int status = connection.getResponseCode();
            if (status >= 200 && status < 300) {
                try (InputStream in = connection.getInputStream()) {
                    readReply(in, envelope);
                }
                return;
            }

            InputStream error = connection.getErrorStream();
            if (error != null) {
                try (error) {
                    readReply(error, envelope);
                } catch (XmlPullParserException notSoap) {
                    throw new IOException("HTTP status " + status + " from " + url, notSoap);
                }
            }
            if (envelope.bodyIn == null) {
                throw new IOException("HTTP status " + status + " from " + url);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String requestXml(SoapEnvelope envelope) {
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:xsi=\"").append(XSI)
                .append("\" xmlns:xsd=\"").append(XSD)
                .append("\" xmlns:soap=\"").append(SOAP_ENV).append("\">")
                .append("<soap:Body>");
        if (envelope.bodyOut instanceof SoapObject request) {
            // .NET wants the parameters in the method's namespace, which they inherit from the
            // method element's default namespace.
            xml.append('<').append(request.getName())
                    .append(" xmlns=\"").append(escape(request.getNamespace())).append("\">");
            for (int index = 0; index < request.getPropertyCount(); index++) {
                PropertyInfo property = request.getPropertyInfo(index);
                xml.append('<').append(property.getName());
                Object value = property.getValue();
                if (value == null) {
                    xml.append("/>");
                } else {
                    xml.append('>').append(escape(String.valueOf(value)))
                            .append("</").append(property.getName()).append('>');
                }
            }
            xml.append("</").append(request.getName()).append('>');
        }
        xml.append("</soap:Body></soap:Envelope>");
        return xml.toString();
    }

    private static String escape(String text) {
        StringBuilder escaped = new StringBuilder(text.length());
        for (int index = 0; index < text.length(); index++) {
            char c = text.charAt(index);
            switch (c) {
                case '&':
                    escaped.append("&amp;");
                    break;
                case '<':
                    escaped.append("&lt;");
                    break;
                case '>':
                    escaped.append("&gt;");
                    break;
                case '"':
                    escaped.append("&quot;");
                    break;
                default:
                    escaped.append(c);
            }
        }
        return escaped.toString();
    }

    /** Reads a soap:Envelope and stores what its soap:Body holds in the envelope's bodyIn. */
    private static void readReply(InputStream in, SoapEnvelope envelope)
            throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, null);
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, SOAP_ENV, "Envelope");
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            if (SOAP_ENV.equals(parser.getNamespace()) && "Body".equals(parser.getName())) {
                envelope.bodyIn = readBody(parser);
                return;
            }
            readText(parser);
        }
    }

    /** With the parser on soap:Body: a SoapFault, the first element as a SoapObject, or null. */
    private static Object readBody(XmlPullParser parser)
            throws IOException, XmlPullParserException {
        if (parser.nextTag() != XmlPullParser.START_TAG) {
            return null;
        }
        if (SOAP_ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
            return readFault(parser);
        }
        SoapObject response = new SoapObject(parser.getNamespace(), parser.getName());
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            PropertyInfo property = new PropertyInfo();
            property.setName(parser.getName());
            property.setValue(new SoapPrimitive(readText(parser)));
            response.addProperty(property);
        }
        return response;
    }

    private static SoapFault readFault(XmlPullParser parser)
            throws IOException, XmlPullParserException {
        String faultstring = null;
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            if ("faultstring".equals(parser.getName())) {
                faultstring = readText(parser);
            } else {
                readText(parser);
            }
        }
        return new SoapFault(faultstring);
    }

    /**
     * With the parser on a start tag: the text directly inside the element ("" when empty),
     * leaving the parser on its end tag; also skips an element that is not wanted.
     */
    private static String readText(XmlPullParser parser)
            throws IOException, XmlPullParserException {
        StringBuilder text = new StringBuilder();
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            } else if (event == XmlPullParser.TEXT && depth == 1) {
                text.append(parser.getText());
            }
        }
        return text.toString();
    }
}
