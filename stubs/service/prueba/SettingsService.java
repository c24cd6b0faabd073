// Stand-in for the app's settings SOAP web service, on the JDK's HTTP server. It answers the operation
// mejorescancionesinfantiles12112017 (namespace http://prueba.example/) with one <return> per value it was
// given, in order; any other request gets a SOAP Fault with HTTP 500.
// Start: java stubs/service/prueba/SettingsService.java PORT showAlert titulo mesaje aceptar cancelar url1 url2
package prueba;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

public class SettingsService {

    private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String NAME_SPACE = "http://prueba.example/";
    private static final String METHOD_NAME = "mejorescancionesinfantiles12112017";

    public static HttpServer start(int port, String... values) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/prueba_server/prueba_ws", exchange -> {
            StringBuilder body = new StringBuilder();
            int status = 200;
            if (isSettingsCall(exchange.getRequestMethod(), exchange.getRequestBody().readAllBytes())) {
                body.append("<ns2:").append(METHOD_NAME).append("Response xmlns:ns2=\"").append(NAME_SPACE).append("\">");
                for (String value : values) {
                    body.append("<return>").append(value.replace("&", "&amp;").replace("<", "&lt;")).append("</return>");
                }
                body.append("</ns2:").append(METHOD_NAME).append("Response>");
            } else {
                status = 500;
                body.append("<S:Fault><faultcode>S:Client</faultcode><faultstring>Unknown operation</faultstring></S:Fault>");
            }
            byte[] answer = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><S:Envelope xmlns:S=\"" + SOAP_ENV + "\"><S:Body>"
                    + body + "</S:Body></S:Envelope>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        return server;
    }

    private static boolean isSettingsCall(String method, byte[] request) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            return method.equals("POST") && factory.newDocumentBuilder().parse(new ByteArrayInputStream(request))
                    .getElementsByTagNameNS(NAME_SPACE, METHOD_NAME).getLength() == 1;
        } catch (Exception e) {
            return false;
        }
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
        System.out.println("Settings web service on http://localhost:" + args[0] + "/prueba_server/prueba_ws");
    }
}
