/*
 * Contract for a connector's reply, with its name, an XML body, an error flag and an error
 * message.
 */
package org.torvolor.site.connectores;

public interface IConnectorResponse {
	
	public void setConnectorName(String connectorName);
	public String getConnectorName();
	public void setXml(String xml);
	public String getXml();
	public void setError(boolean hasError);
	public boolean getError();
	public void setErrorMessage(String errorMessage);
	public String getErrorMessage();

}
