package cr;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import suite.Emulator;
import suite.Emulator.Condition;

import static suite.Emulator.display;
import static suite.Emulator.waitFor;

/** Runs the chopper MIDlet in MicroEmulator headless and presses keys on it as a user does. */
final class Phone
{
	static final int UP = -1, DOWN = -2, SELECT = -5, LEFT_SOFT = -6;

	private static chopper midlet;

	/** Starts cr.chopper (wipe drops the record stores of earlier starts) and waits for the title. */
	static chopper start(boolean wipe) throws Exception
	{
		midlet = (chopper) Emulator.start("cr.chopper", wipe);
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

	/** Presses and releases a key, then lets a frame or two go by. */
	static void press(int code) throws Exception
	{
		display().keyPressed(code);
		display().keyReleased(code);
		Thread.sleep(250);
	}

	/** Another screen takes the display for a while, as an incoming call does, then gives it back. */
	static void loseFocus() throws Exception
	{
		Displayable game = display().getCurrent();
		display().setCurrent(new Form("Call"));
		Thread.sleep(250);
		display().setCurrent(game);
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
}
