// Stand-in for the ksoap2 library's HttpTransportSE (Maven Central does not serve ksoap2): a SOAP 1.1 call
// over HTTP with the JDK alone. The answer element's children become bodyIn's properties, as texts, in order.
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

public class HttpTransportSE {

    private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws Exception {
        SoapObject request = (SoapObject) envelope.bodyOut;
        // Only the request's name and namespace are written, and its properties are dropped,
        // unlike ksoap2, which serializes them as child elements.
        String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_ENV
                + "\"><soap:Body><n:" + request.getName() + " xmlns:n=\"" + request.getNamespace()
                + "\"/></soap:Body></soap:Envelope>";

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
        }

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element answer;
        try (InputStream in = connection.getInputStream()) {
            Node soapBody = factory.newDocumentBuilder().parse(in).getElementsByTagNameNS(SOAP_ENV, "Body").item(0);
            answer = firstElement(soapBody.getFirstChild());
        }
        // A fault becomes a plain IOException here, whereas ksoap2 throws a SoapFault that carries
        // the fault code and string.
        if ("Fault".equals(answer.getLocalName())) {
            throw new IOException("SOAP Fault: " + answer.getTextContent());
        }
        SoapObject response = new SoapObject(answer.getNamespaceURI(), answer.getLocalName());
        for (Node child = firstElement(answer.getFirstChild()); child != null; child = firstElement(child.getNextSibling())) {
            response.addProperty(child.getTextContent());
        }
        envelope.bodyIn = response;
    }

    private static Element firstElement(Node node) {
        while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }
}
