package standin;

/**
 * Starts the stand-in server of stubs/ once for the whole test run (Robolectric loads test
 * classes in several class loaders; a system property marks it as started).
 */
public final class StandIn {

	private StandIn() {
	}

	public static synchronized void start() throws Exception {
		if (System.getProperty("standin.started") == null) {
			String data = System.getProperty("stubs.dir", "stubs") + "/server-data.xml";
			StandInServer.start(data);
			System.setProperty("standin.started", "1");
		}
	}
}
