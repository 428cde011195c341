/*
 * Sends one HTTP request per run and turns the reply into an object. Parameters collected by
 * setParameters and addParameter are form-encoded into one string, which goes in the URL for any
 * method but POST and in the request body for POST. The reply text is read back by Serializer and
 * cast to T. The setters only store state, and run reads url, method and parameters when it is
 * called, so every setter must come before run; each run opens a new connection.
 */
package org.torvolor.site.connectores;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.torvolor.site.connectores.utilities.Serializer;

public abstract class Connectable<T> implements IConnectable<T> {

	private String url;
	private String method = "GET";
	/**
	 * setParameters swaps in the caller's own map, so later addParameter calls write into that
	 * caller's map.
	 */
	private HashMap<String, Object> parameters = new HashMap<String, Object>();

	@Override
	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public void setMethod(String metodo) {
		this.method = metodo;
	}

	@Override
	public void setParameters(HashMap<String, Object> params) {
		this.parameters = params;
	}

	@Override
	public void addParameter(String key, Object value) {
		this.parameters.put(key, value);
	}

	@SuppressWarnings("unchecked")
	@Override
	public T run() throws MalformedURLException, IOException, Exception {
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, Object> entry : parameters.entrySet()) {
			if (query.length() > 0) {
				query.append('&');
			}
			query.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8)).append('=')
					.append(URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8));
		}
		// Only the exact, uppercase "POST" takes the body path; "post" would put the parameters in
		// the URL.
		boolean post = "POST".equals(method);
		URL target = new URL(post || query.length() == 0 ? url : url + "?" + query);
		HttpURLConnection connection = (HttpURLConnection) target.openConnection();
		connection.setRequestMethod(method);
		if (post) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream body = connection.getOutputStream()) {
				body.write(query.toString().getBytes(StandardCharsets.UTF_8));
			}
		}
		try (InputStream reply = connection.getInputStream()) {
			// The bytes are read as ISO-8859-1, the charset Serializer declares in its XML header;
			// the cast to T is unchecked, so a reply of another type fails only where the caller
			// uses it.
			return (T) Serializer.DesSerializeObject(new String(reply.readAllBytes(), StandardCharsets.ISO_8859_1));
		}
	}
}
