package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's server, on this machine only: answers each GET with the file under its
 * data folder at that path, every "{base}" in it replaced by this server's address, and keeps each
 * POSTed form (the push token) in {@link #forms}, printing it too.
 * Start: java stubs/java/backend/BackendServer.java PORT FOLDER
 */
public final class BackendServer {
    public final HttpServer server;
    public final List<String> forms = new CopyOnWriteArrayList<>();

    public BackendServer(int port, Path folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            int status = 200;
            byte[] body;
            if ("POST".equals(exchange.getRequestMethod())) {
                String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                forms.add(form);
                System.out.println("POST " + exchange.getRequestURI().getPath() + " " + form);
                body = "ok".getBytes(StandardCharsets.UTF_8);
            } else {
                Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
                if (Files.isRegularFile(file)) {
                    String content = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
                    body = content.replace("{base}", address()).getBytes(StandardCharsets.ISO_8859_1);
                } else {
                    status = 404;
                    body = "not found".getBytes(StandardCharsets.UTF_8);
                }
            }
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("backend at " + new BackendServer(Integer.parseInt(args[0]), Paths.get(args[1])).address());
    }
}
