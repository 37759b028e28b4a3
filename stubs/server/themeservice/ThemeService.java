/*
 * Stand-in for the theme service (apps.theme-service.example), which can't be had here: a small
 * HTTP server on a loopback port. The app's fixed URLs reach it through the JVM's
 * http.proxyHost/http.proxyPort. It ships no data and no token: the data folder and the account
 * are given when it starts.
 *
 * POST of GetAppsData1 (UserId, Password, PackageId, FolderName, CallActionName, TokenId) answers
 * with the file names in <data>/<PackageId>/<TokenId>/<FolderName>, one string each, or a single
 * "Invalid" when the account is not this one, the token is empty or the folder is missing.
 * GET /admin/apps/<path> returns <data>/<path>, or 404.
 */
package themeservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

public class ThemeService {
    final File data;
    final String user;
    final String password;
    HttpServer server;

    public ThemeService(File data, String user, String password) {
        this.data = data;
        this.user = user;
        this.password = password;
    }

    /** Starts on a free loopback port, once, and points the JVM's HTTP proxy at it. */
    public void start() throws IOException {
        if (server != null)
            return;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if ("POST".equals(exchange.getRequestMethod())) {
                send(exchange, 200, "text/xml; charset=utf-8", answer(exchange).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String path = exchange.getRequestURI().getPath();
            int start = path.indexOf("/admin/apps/");
            File file = start < 0 ? null : new File(data, path.substring(start + "/admin/apps/".length()));
            if (file != null && file.isFile())
                send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
            else
                send(exchange, 404, "text/plain", new byte[0]);
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String answer(HttpExchange exchange) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document request = factory.newDocumentBuilder().parse(exchange.getRequestBody());
        String[] names = null;
        String token = field(request, "TokenId");
        if (user.equals(field(request, "UserId")) && password.equals(field(request, "Password")) && !token.isEmpty()) {
            names = new File(data, field(request, "PackageId") + "/" + token + "/" + field(request, "FolderName")).list(
                    (folder, name) -> new File(folder, name).isFile());
        }
        if (names == null)
            names = new String[] { "Invalid" };
        Arrays.sort(names);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<GetAppsData1Response xmlns=\"GetAppsData\"><GetAppsData1Result>");
        for (String name : names)
            xml.append("<string>").append(name.replace("&", "&amp;").replace("<", "&lt;")).append("</string>");
        return xml.append("</GetAppsData1Result></GetAppsData1Response></soap:Body></soap:Envelope>").toString();
    }

    private static String field(Document request, String name) {
        org.w3c.dom.NodeList found = request.getElementsByTagNameNS("*", name);
        return found.getLength() == 0 ? "" : found.item(0).getTextContent();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
