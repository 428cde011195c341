/*
 * Contract for a request that names a connector and carries a map of named variables.
 */
package org.torvolor.site.connectores;

import java.util.HashMap;

public interface IConnectorRequest {
	public void setConnectorName(String connectorName);
	public String getConnectorName();
	public void setVariables(HashMap<String,Object> variables);
	public HashMap<String,Object> getVariables();

}
