/*
 * Contract for a bean holding a connector's URL, request method and named parameters, each with a
 * getter and setter.
 */
package org.torvolor.site.connectores;

import java.util.HashMap;

public interface IConnector {

	public String getUrl();

	public String getMethod();

	public void setMethod(String method);

	public void setUrl(String url);

	public HashMap<String, Object> getParameters();

	public void setParameters(HashMap<String, Object> parameters);

}
