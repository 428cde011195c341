/*
 * Runs a Groovy script file in a new GroovyShell, optionally seeding its binding with
 * caller-supplied variables. It returns either the script's own value or a chosen set of variables
 * read back from the binding. Each instance keeps the file and the variable map, so it can be run
 * repeatedly; every run builds a fresh shell, and both run methods clear Groovy's modified expando
 * metaclasses in a finally block, even when the script fails.
 */
package org.torvolor.site.connectores.scripting;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.groovy.control.CompilationFailedException;
import org.codehaus.groovy.reflection.ClassInfo;

public class ConectoresGroovyScript {

	/**
	 * Private no-argument constructor stops anyone creating an instance without a script file.
	 */
	private ConectoresGroovyScript() {
	}

	private File groovyFile = null;

	Map<String, Object> bindingValues = null;

	public ConectoresGroovyScript(File groovyFile, Map<String, Object> bindingValues) {
		super();
		this.groovyFile = groovyFile;
		this.bindingValues = bindingValues;
	}

	public ConectoresGroovyScript(File groovyFile) {
		super();
		this.groovyFile = groovyFile;
		this.bindingValues = null;
	}

	public Object executeScript() throws CompilationFailedException, IOException {
		Object result = null;
		try {
			GroovyShell gshell = null;
			// A null or empty map gets a shell with its own default binding.
			if (bindingValues != null && bindingValues.size() > 0) {
				Binding binding = new Binding();
				for (Map.Entry<String, Object> variableEntry : bindingValues.entrySet()) {
					binding.setVariable(variableEntry.getKey(), variableEntry.getValue());
				}
				gshell = new GroovyShell(binding);
			} else {
				gshell = new GroovyShell();
			}
			// Returns the value of the script's last statement; compile and IO failures propagate
			// to the caller.
			result = gshell.evaluate(groovyFile);
		} finally {
			// drop metaclass changes left behind by the script
			ClassInfo.clearModifiedExpandos();
		}
		
		return result;
	}
	
	public Map<String,Object> executeScript(List<String> returnVariablesDef) throws CompilationFailedException, IOException {
		GroovyShell gshell = null;
		HashMap<String, Object> retmap = new HashMap<String, Object>();
		Binding binding = new Binding();
		try {
			if (bindingValues != null && bindingValues.size() > 0) {
				for (Map.Entry<String, Object> variableEntry : bindingValues.entrySet()) {
					binding.setVariable(variableEntry.getKey(), variableEntry.getValue());
				}
			}
			// The shell is always built on this binding, even when it is empty, so variables the
			// script assigns without declaring them can be read back afterwards.
			gshell = new GroovyShell(binding);
			gshell.evaluate(groovyFile);
			
			for(String varDef : returnVariablesDef) {
				// A requested name the script never set makes Binding.getVariable throw
				// MissingPropertyException, so no map is returned.
				retmap.put(varDef, binding.getVariable(varDef));
			}
		} finally {
			ClassInfo.clearModifiedExpandos();
		}
		
		return retmap;
	}

}
