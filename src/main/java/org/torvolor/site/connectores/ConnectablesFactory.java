/*
 * Factory that hands out a new ConnectableImpl on every call.
 */
package org.torvolor.site.connectores;

public class ConnectablesFactory implements IConnectablesFactory {
	
	
    /**
     * The class argument is never read; it only fixes the type parameter T of the result.
     */
    @Override
    public <T> IConnectable<T> getConnectable(Class<T> cls) {
        return new ConnectableImpl<T>();
    }
}
