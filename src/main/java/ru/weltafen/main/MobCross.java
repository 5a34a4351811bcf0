/*
 * Starts the crossword application as a MIDlet: the constructor records the single instance, loads
 * saved puzzle data through PuzzleStore and shows a MainCanvas. Pausing or destroying stores the
 * current puzzle and then saves, guarded by a shared flag. quit runs that save before telling the
 * platform the MIDlet is done.
 */
package ru.weltafen.main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.CrosswordScreen;
import unnamed.MainCanvas;
import unnamed.PuzzleStore;

public class MobCross extends MIDlet implements Runnable
{
	//static
	private static MobCross instance;

	static public final MobCross getInstance()
	{
		return MobCross.instance;
	}

	//middlet
	public MobCross()
	{
		// getInstance returns null until this assignment has run.
		MobCross.instance = this;

		final PuzzleStore store = new PuzzleStore();
		store.load();

		Display.getDisplay(this).setCurrent(new MainCanvas());
	}

	public final void startApp()
	{

	}

	public final void pauseApp()
	{
		// The saving flag also guards re-entry: it stays set while storing and saving, so a call
		// arriving meanwhile writes nothing.
		if(!PuzzleStore.saving)
		{
			PuzzleStore.saving = true;
			PuzzleStore.store(CrosswordScreen.puzzle);
			PuzzleStore.save();
			PuzzleStore.saving = false;
		}
	}

	public final void destroyApp(boolean unconditional)
	{
		if(!PuzzleStore.saving)
		{
			PuzzleStore.saving = true;
			PuzzleStore.store(CrosswordScreen.puzzle);
			PuzzleStore.save();
			PuzzleStore.saving = false;
		}
	}

	public final void run()
	{

	}

	//midlet
	public final void quit()
	{
		destroyApp(true);
		notifyDestroyed();
	}
}
