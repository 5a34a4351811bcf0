package suite;

import java.io.File;

import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.fail;

/** Starts the suite's MIDlets in MicroEmulator headless, with file record stores, and waits on them. */
public final class Emulator
{
	public interface Condition
	{
		boolean holds();
	}

	private static MIDlet started;

	/**
	 * Starts a MIDlet; wipe first drops the record stores of earlier starts. A MIDlet still running
	 * from an earlier start is ended without destroyApp, which the emulator would otherwise call,
	 * letting it save, while it starts the next.
	 */
	public static MIDlet start(String className, boolean wipe) throws Exception
	{
		if (started != null && MIDletBridge.getCurrentMIDlet() == started)
		{
			started.notifyDestroyed();
		}
		if (wipe)
		{
			delete(new File(System.getProperty("user.home"), ".microemulator"));
		}
		Headless.main(new String[] { "--rms", "file", "--appclassloader", "system", className });
		started = MIDletBridge.getCurrentMIDlet();
		return started;
	}

	public static DisplayAccess display()
	{
		return MIDletBridge.getMIDletAccess(started).getDisplayAccess();
	}

	public static void waitFor(String what, Condition condition) throws Exception
	{
		long end = System.currentTimeMillis() + 15000;
		while (!condition.holds())
		{
			if (System.currentTimeMillis() > end)
			{
				fail("timed out waiting for " + what);
			}
			Thread.sleep(20);
		}
	}

	private static void delete(File file)
	{
		File[] children = file.listFiles();
		if (children != null)
		{
			for (int i = 0; i < children.length; i++)
			{
				delete(children[i]);
			}
		}
		file.delete();
	}
}
