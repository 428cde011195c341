/*
 * Contract for creating an IConnectable whose result type is fixed by a class argument.
 */
package org.torvolor.site.connectores;

public interface IConnectablesFactory {

	<T> IConnectable<T> getConnectable(Class<T> cls);

}
