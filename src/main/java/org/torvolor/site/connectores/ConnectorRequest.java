/*
 * Mutable holder pairing a connector name with a map of named variables, stored and returned
 * exactly as given.
 */
package org.torvolor.site.connectores;

import java.util.HashMap;

public class ConnectorRequest implements IConnectorRequest {
	
	private String connectorName;
	/**
	 * Null until setVariables is called.
	 */
	private HashMap<String,Object> variables;

	@Override
	public void setConnectorName(String connectorName) {
		this.connectorName = connectorName;
	}

	@Override
	public String getConnectorName() {
		return this.connectorName;
	}

	@Override
	public void setVariables(HashMap<String, Object> variables) {
		// Keeps the caller's map itself, so later changes the caller makes to it are visible
		// through getVariables.
		this.variables = variables;
	}

	@Override
	public HashMap<String, Object> getVariables() {
		return this.variables;
	}

}
