/*
 * JUnit test that runs a Groovy script file through ConectoresGroovyScript without binding
 * variables, asserts that the result is a Map, and prints each entry as a mail address and name
 * pair.
 */
package org.torvolor.site.connectores.scripting;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.codehaus.groovy.control.CompilationFailedException;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class Conectores {

	@Before
	public void setUp() throws Exception {
	}

	@Test
	public void testExecuteScript() {
		// The absolute path means the test depends on that file existing on the machine running
		// it.
		ConectoresGroovyScript se = new ConectoresGroovyScript(new File("/home/user/groovy_files/test_lookup/src/com/lookup/LookUpTest.groovy"));
		Object retVal = null;
		// Exceptions are only printed, so a failing script leaves retVal null and the failure
		// surfaces in the assertion below.
		try {
			retVal = se.executeScript();
		} catch (CompilationFailedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Assert.assertTrue("Es de tipo mapa", retVal instanceof Map);
		// Unchecked cast; the assertion only proves a Map, not its key and value types.
		Map<String,String> contactos = (Map<String, String>) retVal;
		for(Map.Entry<String,String> cont : contactos.entrySet()) {
			System.out.println(String.format("Correo [%s] , Nombre [%s]",cont.getKey(),cont.getValue()));
		}
	}
}
