// Stand-in for the restaurant's API server (http://api.example/, not reachable here), reached as
// an HTTP proxy. Serves the files beside this one, one a path; a path with no file gets the API's
// failure answer. From the project's root: java stubs/api/ApiServer.java 8089
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class ApiServer {

    public static void main(String[] args) throws Exception {
        Path root = Path.of("stubs", "api").toAbsolutePath();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Path file = root.resolve(path.substring(1)).normalize();
            byte[] body;
            if (file.startsWith(root) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
            } else {
                body = ("{\"result\":false,\"message\":\"No data for " + path + "\"}").getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
