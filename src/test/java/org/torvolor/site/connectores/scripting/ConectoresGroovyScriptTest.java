/*
 * Checks ConectoresGroovyScript on scripts written to fresh temporary files. The value of the last
 * expression must come back both with and without bound values. Named variables must be readable
 * after the run. A metaclass change made in one run must not carry over into the next, and a
 * script that doesn't compile must raise CompilationFailedException.
 */
package org.torvolor.site.connectores.scripting;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.groovy.control.CompilationFailedException;
import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import groovy.lang.MissingMethodException;

public class ConectoresGroovyScriptTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Each call makes a new file in the rule's folder, which JUnit deletes after the test.
	 */
	private File script(String text) throws IOException {
		File file = folder.newFile();
		Files.writeString(file.toPath(), text);
		return file;
	}

	@Test
	public void executeScriptReturnsTheResultWithAndWithoutBoundValues() throws Exception {
		Assert.assertEquals(42, new ConectoresGroovyScript(script("6 * 7")).executeScript());
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("a", 2);
		values.put("b", 3);
		Assert.assertEquals(5, new ConectoresGroovyScript(script("a + b"), values).executeScript());
	}

	@Test
	public void executeScriptReturnsTheNamedVariables() throws Exception {
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("a", 4);
		// Assigning without def puts doble and saludo into the script binding, which is what lets
		// them be read back by name.
		Map<String, Object> result = new ConectoresGroovyScript(script("doble = a * 2; saludo = 'hola'"), values)
				.executeScript(Arrays.asList("doble", "saludo"));
		Assert.assertEquals(8, result.get("doble"));
		Assert.assertEquals("hola", result.get("saludo"));
	}

	@Test
	public void metaclassChangesAreGoneAfterTheRun() throws Exception {
		// Written before the metaclass change; if gritar were still on String, running it later
		// would return "HOLA" instead of throwing.
		File gritar = script("'hola'.gritar()");
		Assert.assertEquals("HOLA", new ConectoresGroovyScript(script(
				"String.metaClass.gritar = { -> delegate.toUpperCase() }; 'hola'.gritar()")).executeScript());
		Assert.assertThrows(MissingMethodException.class, () -> new ConectoresGroovyScript(gritar).executeScript());
	}

	@Test
	public void aScriptThatDoesNotCompileFails() throws Exception {
		File broken = script("def x = (");
		Assert.assertThrows(CompilationFailedException.class, () -> new ConectoresGroovyScript(broken).executeScript());
	}
}
