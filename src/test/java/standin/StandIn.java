package standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.Callable;

/**
 * Starts the stand-in server of stubs/ once for the whole test run (Robolectric loads test
 * classes in several class loaders; a system property marks it as started), and waits for the
 * answers that the plug-in's threads hand to the main looper.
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

	/** Runs the main looper until the condition holds; fails after ten seconds. */
	public static void until(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting");
			Thread.sleep(20);
		}
	}

	/** Whether a shown view under root shows the text. */
	public static boolean shows(View root, String text) {
		if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString()))
			return true;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				if (shows(((ViewGroup) root).getChildAt(i), text))
					return true;
		return false;
	}
}
