/*
 * Contract for a configurable call: set a URL, a method and parameters, then run it to get a
 * result of type T.
 */
package org.torvolor.site.connectores;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;

public interface IConnectable<T> {

	void setUrl(String url);

	void setMethod(String metodo);

	void setParameters(HashMap<String, Object> params);

	void addParameter(String key, Object value);

	/**
	 * Declares Exception, so callers must handle any checked exception.
	 */
	T run()
	throws MalformedURLException, IOException, Exception;

}
