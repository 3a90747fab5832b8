package vn.welnorex.app.openweathermap;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import standin.StandInServer;

/** Base of the tests that fetch: the stand-in web services are the JVM's proxy for the class. */
public abstract class WithStandIn {

	protected static StandInServer server;

	@BeforeClass
	public static void serve() {
		server = StartApp.serve();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}
}
