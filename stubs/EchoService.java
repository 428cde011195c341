// Stand-in for the outside web services that a connectable calls; it is no part of the library.
// On 127.0.0.1, at the port given as its argument, it answers every GET or POST with the parameters
// it received (query string or form body), as a map written by the project's Serializer.
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.torvolor.site.connectores.utilities.Serializer;

import com.sun.net.httpserver.HttpServer;

public class EchoService {

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String query = "POST".equals(exchange.getRequestMethod())
					? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
					: exchange.getRequestURI().getRawQuery();
			HashMap<String, Object> parameters = new HashMap<String, Object>();
			if (query != null && !query.isEmpty()) {
				for (String pair : query.split("&")) {
					String[] keyValue = pair.split("=", 2);
					parameters.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
							keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
				}
			}
			byte[] reply = Serializer.SerializeObject(parameters).getBytes(StandardCharsets.ISO_8859_1);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=ISO-8859-1");
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		return server;
	}
}
