/*
 * Checks connectables against an echo server that is started once for the whole class on a port
 * the system picks. A GET and a POST must each bring back exactly the parameters that were sent.
 * An unreachable URL must raise an IOException, and a malformed one a MalformedURLException.
 */
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.torvolor.site.connectores.ConnectablesFactory;
import org.torvolor.site.connectores.IConnectable;

import com.sun.net.httpserver.HttpServer;

public class ConnectablesFactoryTest {

	private static HttpServer service;

	@BeforeClass
	public static void startService() throws IOException {
		// Port 0 lets the system choose a free port; send reads the real port back from the server
		// address.
		service = EchoService.start(0);
	}

	@AfterClass
	public static void stopService() {
		service.stop(0);
	}

	@SuppressWarnings("rawtypes")
	private Map send(String method) throws Exception {
		IConnectable<Map> connectable = new ConnectablesFactory().getConnectable(Map.class);
		connectable.setUrl("http://127.0.0.1:" + service.getAddress().getPort() + "/contactos");
		connectable.setMethod(method);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("nombre", "José Núñez");
		connectable.setParameters(params);
		// This is added after setParameters, so it lands in the same map. The '&' and '=' test the
		// encoding: sent raw, the server would split them into a shorter correo and a separate x
		// parameter.
		connectable.addParameter("correo", "jose@torvolor.org&x=1");
		return connectable.run();
	}

	@Test
	public void getAndPostBringBackTheParametersSent() throws Exception {
		for (String method : new String[] { "GET", "POST" }) {
			Map<String, Object> expected = new HashMap<String, Object>();
			expected.put("nombre", "José Núñez");
			expected.put("correo", "jose@torvolor.org&x=1");
			Assert.assertEquals(method, expected, send(method));
		}
	}

	@Test
	public void unreachableOrMalformedUrlsFail() throws Exception {
		int port;
		// Binding port 0 and closing the socket at once gives a port with nothing listening, so
		// the connection is refused, which is an IOException.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		IConnectable<Object> connectable = new ConnectablesFactory().getConnectable(Object.class);
		connectable.setUrl("http://127.0.0.1:" + port + "/");
		Assert.assertThrows(IOException.class, connectable::run);
		// A string with no scheme fails in the URL constructor before any connection is tried.
		connectable.setUrl("sin esquema");
		Assert.assertThrows(MalformedURLException.class, connectable::run);
	}
}
