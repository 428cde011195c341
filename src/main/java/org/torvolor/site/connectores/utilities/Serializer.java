/*
 * Converts objects to XStream XML and back, with optional alias names for classes. The String
 * overloads narrow down to one that builds a new XStream, registers every alias, prepends an
 * ISO-8859-1 XML declaration and returns null on any failure. The stream overloads narrow down the
 * same way but write to the given stream without a declaration and rethrow failures. Reading back
 * is limited to permitted types.
 */
package org.torvolor.site.connectores.utilities;

import com.thoughtworks.xstream.XStream;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class Serializer {

	public static <T> String SerializeObject(T obj){
		return SerializeObject(obj, new HashMap<String, Class<?>>());
	}
	
	public static <T> String SerializeObject(T obj,String alias){
		// Aliases the object's runtime class, so obj must not be null.
		return SerializeObject(obj,alias,obj.getClass());
	}
	
	public static <T> String SerializeObject(T obj, String alias,  Class<?> cls) {
		Map<String, Class<?>> aliases = new HashMap<String, Class<?>>();
		aliases.put(alias, cls);
	    return SerializeObject(obj, aliases);
	}
	
	public static <T> String SerializeObject(T obj, Map<String, Class<?>> alias) {
		StringBuilder serializedObj = new StringBuilder();
		// The declaration only names ISO-8859-1; the actual bytes depend on how the returned
		// String is later encoded.
		serializedObj.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n");
		try {
			XStream xstream = new XStream();
			for (Map.Entry<String, Class<?>> entry : alias.entrySet()) {
				xstream.alias(entry.getKey(), entry.getValue());
			}
			serializedObj.append(xstream.toXML(obj));
		} catch (Exception e) {
			System.out.println(e.getMessage());
			return null;
		}
		return serializedObj.toString();
	}
	
	public static <T> void SerializeObject(T obj, FileOutputStream stream){
		SerializeObject(obj, stream, new HashMap<String, Class<?>>());
	}

	public static <T> void SerializeObject(T obj, FileOutputStream stream, String alias){
		SerializeObject(obj, stream, alias, obj.getClass());
	}
	
	public static <T> void SerializeObject(T obj, FileOutputStream stream, String alias, Class<?> cls) {
		Map<String, Class<?>> aliases = new HashMap<String, Class<?>>();
		aliases.put(alias, cls);
		SerializeObject(obj, stream, aliases);
	}
	
	public static <T> void SerializeObject(T obj, FileOutputStream stream, Map<String, Class<?>> alias) {
		try {
			XStream xstream = new XStream();
			for (Map.Entry<String, Class<?>> entry : alias.entrySet()) {
				xstream.alias(entry.getKey(), entry.getValue());
			}
			xstream.toXML(obj, stream);
		} catch (Exception e) {
			System.out.println(e.getMessage());
			// Because e is effectively final and the try body throws no checked exceptions, this
			// precise rethrow compiles without a throws clause.
			throw e;
		}
	}
	
	public static Object DesSerializeObject(String xml) {
		try {
			XStream xstream = new XStream();
			// Starts from XStream's default security permissions, then also permits every type
			// under org.torvolor.site and its subpackages; a type outside these makes fromXML
			// throw, which becomes null here.
			XStream.setupDefaultSecurity(xstream);
			xstream.allowTypesByWildcard(new String[] {"org.torvolor.site.**"});
			return xstream.fromXML(xml);
		} catch (Exception e) {
			System.out.println(e.getMessage());
			return null;
		}
	}
}
