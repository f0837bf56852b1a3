/*
 * Makes its own RMI registry on the URL's port, binds the exported stub under the URL path without
 * its leading slash, then blocks so the process keeps serving.
 */
package com.samsung.nms.protocol.rmi;

import java.net.URI;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the "mf.gm" server, another program of the larger system. It binds itself at the
 * URL that nms.home's xml/common/rmi.properties names, prints each message and answers RESULT=OK.
 */
public class GmServerStub implements RmiServer
{
	public ArrayList send(Map msg) {
		System.out.println("mf.gm received : " + msg);
		HashMap reply = new HashMap();
		reply.put("RESULT", "OK");
		reply.put("BODY", new HashMap());
		ArrayList list = new ArrayList();
		list.add(reply);
		return list;
	}

	public static void main(String[] args) throws Exception {
		URI url = new URI(RmiHelper.findURL("mf.gm"));
		Registry registry = LocateRegistry.createRegistry(url.getPort());
		GmServerStub server = new GmServerStub();
		registry.rebind(url.getPath().substring(1), UnicastRemoteObject.exportObject(server, 0));
		System.out.println("mf.gm stand-in bound at " + url);
		Thread.currentThread().join();
	}
}
