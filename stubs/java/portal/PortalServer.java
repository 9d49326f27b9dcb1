// Stand-in for the portal's app API (mapp/API), which can't be had here: a small HTTP server on a
// local port. get_version answers the release list read from portal/versions.json; login and refresh
// issue a new token (a sign-in stand-in); post_client needs a token it issued and stores the client.
package portal;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PortalServer {
    public final HttpServer server;
    public final Set<String> tokens = ConcurrentHashMap.newKeySet();
    public final List<JsonObject> clients = new CopyOnWriteArrayList<>();
    public volatile String versions;

    private PortalServer(int port) throws IOException {
        try (InputStream file = PortalServer.class.getResourceAsStream("versions.json")) {
            versions = new String(file.readAllBytes(), StandardCharsets.UTF_8);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/mapp/API/get_version", this::getVersion);
        server.createContext("/mapp/API/login", this::issueToken);
        server.createContext("/mapp/API/refresh", this::issueToken);
        server.createContext("/mapp/API/post_client", this::postClient);
        server.start();
    }

    public static PortalServer start(int port) throws IOException {
        return new PortalServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void getVersion(HttpExchange exchange) throws IOException {
        answer(exchange, 200, versions);
    }

    private void issueToken(HttpExchange exchange) throws IOException {
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        JsonObject answer = new JsonObject();
        answer.addProperty("accessToken", token);
        answer(exchange, 200, answer.toString());
    }

    private void postClient(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ") || !tokens.contains(authorization.substring(7))) {
            answer(exchange, 401, "{\"error\":\"unauthorized\"}");
            return;
        }
        JsonObject client = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        clients.add(client);
        answer(exchange, 200, client.toString());
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        PortalServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Portal API stand-in at " + server.baseUrl());
    }
}
