// Stand-in for the remote config server (an S3 file magic_code.txt): serves a JSON file on this machine.
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Answers every GET with the current content of one file, read per request, so a caller may
 * change the file between requests. Usage: java stubs/server/configserver/ConfigServer.java PORT FILE
 */
public class ConfigServer {
    private final HttpServer server;

    /** Port 0 takes a free port. */
    public ConfigServer(int port, Path file) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Every path, not only /magic_code.txt, gets this one file with status 200, unlike S3,
        // which answers a missing key with an error status.
        server.createContext("/", exchange -> {
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The address to give SdkAppController.CONFIG_URL. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/magic_code.txt";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ConfigServer server = new ConfigServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Serving " + args[1] + " at " + server.url());
    }
}
