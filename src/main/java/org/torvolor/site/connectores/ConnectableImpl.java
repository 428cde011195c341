/*
 * Adds no members to Connectable; all of its behaviour is inherited from that class.
 */
package org.torvolor.site.connectores;

public class ConnectableImpl<T> extends Connectable<T> {

}
