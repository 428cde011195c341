// Sends one GET and one POST to the stand-in service (stubs/EchoService.java, port 8089),
// hands the replies to example/contactos.groovy as bound variables and prints its result as XML.
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.torvolor.site.connectores.ConnectablesFactory;
import org.torvolor.site.connectores.IConnectable;
import org.torvolor.site.connectores.scripting.ConectoresGroovyScript;
import org.torvolor.site.connectores.utilities.Serializer;

/**
 * GET and POST requests go to the same address, each with its own parameters.
 */
public class ConnectoresExample {

	@SuppressWarnings("rawtypes")
	public static void main(String[] args) throws Exception {
		ConnectablesFactory factory = new ConnectablesFactory();
		IConnectable<Map> consulta = factory.getConnectable(Map.class);
		consulta.setUrl("http://127.0.0.1:8089/contactos");
		consulta.setMethod("GET");
		consulta.addParameter("nombre", "Mar\u00eda");
		consulta.addParameter("ciudad", "Sevilla");
		IConnectable<Map> alta = factory.getConnectable(Map.class);
		alta.setUrl("http://127.0.0.1:8089/contactos");
		alta.setMethod("POST");
		alta.addParameter("correo", "maria@torvolor.org");
		alta.addParameter("nombre", "Mar\u00eda");

		// Both requests run here, the GET first and then the POST, before the script starts; an
		// exception from either one ends main before any script runs.
		Map<String, Object> variables = new HashMap<String, Object>();
		variables.put("consulta", consulta.run());
		variables.put("alta", alta.run());
		// The script path is relative to the working directory, so the program has to be started
		// from the project root.
		Object result = new ConectoresGroovyScript(new File("example/contactos.groovy"), variables).executeScript();
		// SerializeObject returns null for a result it can't write, and then "null" is printed.
		System.out.println(Serializer.SerializeObject(result));
	}
}
