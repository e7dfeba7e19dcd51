// Stand-in for the list's server: `java stubs/ServidorExterno.java PORT FOLDER` (prints the port).
// The list is a JSON array of {"title", "image_url"}, one per file in FOLDER, served under /<name>.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class ServidorExterno {
    public static void main(String[] args) throws Exception {
        File folder = new File(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/versiculos/consulta.php", exchange -> {
            StringBuilder json = new StringBuilder("[");
            String[] names = folder.list();
            Arrays.sort(names);
            for (String name : names) {
                json.append(json.length() > 1 ? "," : "")
                        .append("{\"title\":\"").append(name.replaceFirst("\\.[^.]*$", ""))
                        .append("\",\"image_url\":\"http://").append(exchange.getRequestHeaders().getFirst("Host"))
                        .append('/').append(name).append("\"}");
            }
            send(exchange, 200, json.append(']').toString().getBytes(StandardCharsets.UTF_8), "application/json");
        });
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath().substring(1));
            if (file.isFile() && file.getParentFile().equals(folder)) {
                send(exchange, 200, Files.readAllBytes(file.toPath()), "image/jpeg");
            } else {
                send(exchange, 404, new byte[0], "text/plain");
            }
        });
        server.start();
        System.out.println(server.getAddress().getPort());
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws java.io.IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
