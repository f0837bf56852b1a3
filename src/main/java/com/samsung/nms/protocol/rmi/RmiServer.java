/*
 * Remote interface that RmiHelper.send looks up by URL and calls with one message map.
 */
package com.samsung.nms.protocol.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Map;

/** A server of the system, such as "mf.gm", that takes a message and answers a list of replies. */
public interface RmiServer extends Remote
{
	ArrayList send(Map msg) throws RemoteException;
}
