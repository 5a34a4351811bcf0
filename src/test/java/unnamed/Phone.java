package unnamed;

import javax.microedition.lcdui.Image;

import ru.weltafen.main.MobCross;
import suite.Emulator;
import suite.Emulator.Condition;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static suite.Emulator.waitFor;

/** Runs the crossword MIDlet in MicroEmulator headless and presses keys on it as a user does. */
final class Phone
{
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, STAR = '*', POUND = '#';

	/** Starts MobCross; wipe first drops what earlier starts saved. */
	static MobCross launch(boolean wipe) throws Exception
	{
		return (MobCross) Emulator.start("ru.weltafen.main.MobCross", wipe);
	}

	/** Starts on a clean phone and waits for the main menu. */
	static MobCross startAtMenu() throws Exception
	{
		MobCross midlet = launch(true);
		OptionsMenu.setSoundOn(true);
		OptionsMenu.setHintsOn(false);
		waitFor("main menu", new Condition() { public boolean holds() { return screen() instanceof MainMenu; } });
		return midlet;
	}

	static BaseScreen screen()
	{
		return MainCanvas.currentScreen();
	}

	/** Waits, as a user does, until the canvas takes keys again, then presses and releases one. */
	static void key(int code) throws Exception
	{
		for (int attempt = 0; attempt < 3; attempt++)
		{
			waitFor("keys allowed", new Condition() { public boolean holds() {
				return !ImageCache.loading && System.currentTimeMillis() - MainCanvas.nextKeyAllowedAt >= 320; } });
			final long before = MainCanvas.nextKeyAllowedAt;
			Emulator.display().keyPressed(code);
			Emulator.display().keyReleased(code);
			long end = System.currentTimeMillis() + 1000;
			while (System.currentTimeMillis() < end)
			{
				if (MainCanvas.nextKeyAllowedAt != before)
				{
					Thread.sleep(50);
					return;
				}
				Thread.sleep(10);
			}
		}
		fail("key " + code + " was not taken");
	}

	/** Types a lowercase letter into the cursor cell with the keypad, as many presses as it takes. */
	static void letter(char c) throws Exception
	{
		final String[] keys = { "абвг", "дежз", "ийкл", "мноп", "рсту", "фхцч", "шщъы", "ьэюя" };
		for (int k = 0; k < keys.length; k++)
		{
			int at = keys[k].indexOf(c);
			if (at >= 0)
			{
				for (int i = 0; i <= at; i++)
				{
					key('2' + k);
				}
				return;
			}
		}
		fail("no key for " + c);
	}

	/** Opens puzzle number index (0-based) from the main menu's Crosswords item. */
	static void openPuzzle(int index) throws Exception
	{
		key(FIRE);
		for (int i = 0; i < index; i++)
		{
			key(RIGHT);
		}
		key(FIRE);
		assertTrue(screen() instanceof CrosswordScreen);
	}

	/** Paints the current screen into an image and returns the colour at (x, y). */
	static int pixel(int x, int y)
	{
		Image image = Image.createImage(128, 128);
		screen().paint(image.getGraphics());
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}
}
