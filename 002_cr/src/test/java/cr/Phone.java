package cr;

import java.io.File;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.fail;

/** Runs the chopper MIDlet in MicroEmulator headless and presses keys on it as a user does. */
final class Phone
{
	static final int UP = -1, DOWN = -2, SELECT = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	interface Condition
	{
		boolean holds();
	}

	private static chopper midlet;

	/** Starts cr.chopper with file record stores (wipe drops those of earlier starts) and waits for the title. */
	static chopper start(boolean wipe) throws Exception
	{
		if (midlet != null && MIDletBridge.getCurrentMIDlet() == midlet)
		{
			midlet.notifyDestroyed();
		}
		if (wipe)
		{
			delete(new File(System.getProperty("user.home"), ".microemulator"));
		}
		Headless.main(new String[] { "--rms", "file", "--appclassloader", "system", "cr.chopper" });
		midlet = (chopper) MIDletBridge.getCurrentMIDlet();
		waitForPage(1);
		return midlet;
	}

	/** Starts on a clean phone and goes from the title to the menu. */
	static chopper startAtMenu() throws Exception
	{
		start(true);
		press(SELECT);
		waitForPage(2);
		return midlet;
	}

	static DisplayAccess display()
	{
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	/** Presses and releases a key, then lets a frame or two go by. */
	static void press(int code) throws Exception
	{
		display().keyPressed(code);
		display().keyReleased(code);
		Thread.sleep(250);
	}

	/** Moves the menu cursor down to an item and selects it. */
	static void choose(int item) throws Exception
	{
		for (int i = 0; i < item; i++)
		{
			press(DOWN);
		}
		press(SELECT);
	}

	static void waitForPage(final int page) throws Exception
	{
		waitFor("page " + page, new Condition() { public boolean holds() { return midlet.gc.page == page; } });
	}

	static void waitFor(String what, Condition condition) throws Exception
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
