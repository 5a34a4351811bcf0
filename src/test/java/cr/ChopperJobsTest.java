/*
 * Drives the chopper MIDlet through each job a user does in MicroEmulator, pressing keys through
 * the Phone helpers and reading the game's fields to check every step. Each test starts a MIDlet
 * of its own on a wiped phone, so no test sees what another saved. Progress is checked by the page
 * number the game reports. waitFor is used where a change takes several frames, and the fixed
 * delay after each press is relied on where one frame is enough. Some tests set fields directly,
 * such as strength, distance or a saved name, to reach a state that play alone would take long to
 * reach.
 */
package cr;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.device.ui.CommandUI;

import suite.Emulator;
import suite.Emulator.Condition;

import static cr.Phone.*;
import static suite.Emulator.display;
import static suite.Emulator.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** One test per chopper job of shared/NOTES.md, each on a freshly started cr.chopper. */
public class ChopperJobsTest
{
	@Test
	public void startLoadsWithItsBarThenShowsTheTitleAndTheMenu() throws Exception
	{
		// Started through Emulator rather than Phone.start, because Phone.start waits for page 1
		// and would pass the loading page 0 that is checked here.
		final chopper midlet = (chopper) Emulator.start("cr.chopper", true);
		// A loadctr above zero shows that loading has begun, so the focus loss below falls inside
		// loading.
		waitFor("loading", new Condition() { public boolean holds() { return midlet.gc.intf.loadctr > 0; } });
		loseFocus();
		// During loading a lost focus leaves page 0 as it is, unlike play, where it leads to page
		// 13.
		assertEquals("loading goes on after a lost focus", 0, midlet.gc.page);
		waitFor("title", new Condition() { public boolean holds() { return midlet.gc.page == 1; } });
		// The counter ends at 28 once loading is through.
		assertEquals(28, midlet.gc.intf.loadctr);
		assertTrue(midlet.gc.cc != null && midlet.gc.rc != null);
		// With the store wiped, the name read back is the six-asterisk placeholder, not an empty
		// string.
		assertEquals("empty high score read", "******", gamecanvas.rname);
		assertTrue("sound setting read", midlet.gc.intf.sound);
		int eye = midlet.gc.intf.eyectr;
		// 300 ms lets several frames pass, so an eyectr unchanged after it would mean the
		// animation does not run.
		Thread.sleep(300);
		assertTrue("the eye animates", eye != midlet.gc.intf.eyectr);
		press(SELECT);
		assertEquals(2, midlet.gc.page);
	}

	@Test
	public void menuCursorMovesAndWraps() throws Exception
	{
		chopper midlet = startAtMenu();
		press(DOWN);
		assertEquals(1, midlet.gc.intf.selRectPos);
		press(UP);
		press(UP);
		// From item 1, UP goes to 0 and a second UP wraps to 6, so the menu has items 0 to 6; DOWN
		// from 6 wraps back to 0.
		assertEquals("wraps to Exit", 6, midlet.gc.intf.selRectPos);
		press(DOWN);
		assertEquals(0, midlet.gc.intf.selRectPos);
	}

	@Test
	public void newGameClimbsWhileAKeyIsHeldSinksAndCrashes() throws Exception
	{
		final chopper midlet = startAtMenu();
		// The first SELECT from the menu opens the level-1 message page 500, and only the second
		// starts play on page 5.
		press(SELECT);
		assertEquals("level-1 message", 500, midlet.gc.page);
		press(SELECT);
		assertEquals(5, midlet.gc.page);
		int y = midlet.gc.cc.yval;
		// keyPressed with no keyReleased holds the key down, so 250 ms is several frames of
		// climbing.
		display().keyPressed('5');
		Thread.sleep(250);
		assertTrue("climbs", midlet.gc.cc.yval < y);
		display().keyReleased('5');
		y = midlet.gc.cc.yval;
		Thread.sleep(250);
		assertTrue("sinks", midlet.gc.cc.yval > y);
		// With no key held the chopper keeps sinking until the game reaches page 7.
		waitForPage(7);
		assertTrue("distance counted", midlet.gc.cc.finalDistance > 0);
	}

	@Test
	public void levelCompletesAt2000AndContinuesWithTheDistanceKept() throws Exception
	{
		final chopper midlet = startAtMenu();
		press(SELECT);
		// A positive strength shields from obstacles, as ChopperRulesTest shows, so the run is not
		// cut short; distance 1990 leaves 10 to the 2000 mark.
		midlet.gc.cc.strengthval = 1000;
		midlet.gc.cc.distance = 1990;
		press(SELECT);
		waitForPage(16);
		int distance = midlet.gc.cc.distance;
		// SELECT on page 16 starts level 2, still on page 5.
		press(SELECT);
		waitFor("level 2", new Condition() { public boolean holds() { return midlet.gc.cc.lev == 2; } });
		assertEquals(5, midlet.gc.page);
		assertTrue(midlet.gc.cc.distance >= distance);
		// levelStartDistance equals the distance at completion, so level 2 counts on from it
		// rather than from zero.
		assertEquals(distance, midlet.gc.cc.levelStartDistance);
	}

	@Test
	public void pauseMenuContinuesWhereThePlayStopped() throws Exception
	{
		chopper midlet = startAtMenu();
		press(SELECT);
		press(SELECT);
		loseFocus();
		assertEquals("a lost focus pauses", 13, midlet.gc.page);
		int x = midlet.gc.cc.xval, y = midlet.gc.cc.yval;
		// SELECT on the pause page resumes play; xval stays put and yval may move at most 15,
		// three frames at the 5 px a frame the chopper sinks.
		press(SELECT);
		assertEquals(x, midlet.gc.cc.xval);
		assertTrue(Math.abs(midlet.gc.cc.yval - y) <= 3 * 5);
		// LEFT_SOFT during play opens the same pause page 13 that a lost focus leads to.
		press(LEFT_SOFT);
		assertEquals(13, midlet.gc.page);
		x = midlet.gc.cc.xval;
		y = midlet.gc.cc.yval;
		int distance = midlet.gc.cc.distance;
		Thread.sleep(300);
		assertEquals("nothing moves while paused", distance, midlet.gc.cc.distance);
		press(SELECT);
		assertEquals(5, midlet.gc.page);
		assertEquals(x, midlet.gc.cc.xval);
		// After resuming, distance grows again from where it stopped, while xval still does not
		// change.
		assertTrue(midlet.gc.cc.distance > distance);
		assertTrue(Math.abs(midlet.gc.cc.yval - y) <= 3 * 5);
	}

	@Test
	public void newHighScoreAsksForANameAndShowsTheHallOfFame() throws Exception
	{
		final chopper midlet = startAtMenu();
		press(SELECT);
		press(SELECT);
		waitForPage(7);
		// On a wiped phone the stored score is empty, so the crash distance is expected to count
		// as a high score.
		waitFor("game over shown", new Condition() { public boolean holds() { return midlet.gc.hiScore; } });
		int score = midlet.gc.cc.finalDistance;
		press(SELECT);
		waitFor("name form", new Condition() { public boolean holds() { return display().getCurrent() instanceof Form; } });
		midlet.highScoreName_TF.setString("ACE");
		// The Save command is taken as the first command of the form's UI and fired through
		// commandAction, as a soft key press would fire it.
		Command save = ((CommandUI) display().getCurrentUI().getCommandsUI().elementAt(0)).getCommand();
		assertEquals("Save", save.getLabel());
		display().commandAction(save, display().getCurrent());
		// Page 6 alone is not enough here: the form must also have handed the display back to the
		// canvas.
		waitFor("hall of fame", new Condition() { public boolean holds() {
			return midlet.gc.page == 6 && display().getCurrent() instanceof gamecanvas; } });
		assertEquals("ACE", gamecanvas.rname);
		assertEquals(score, midlet.gc.rscore);
		press(SELECT);
		assertEquals(2, midlet.gc.page);
		// After the game ends, a lost focus leaves the menu page 2 as it is; only play is paused.
		loseFocus();
		assertEquals("the finished game is not paused", 2, midlet.gc.page);
	}

	@Test
	public void highScorePageShowsTheStoredNameAndScore() throws Exception
	{
		chopper midlet = startAtMenu();
		// saveRecords takes the name from gdm.nameStr and the score from cc.distance; rname and
		// rscore are cleared next, so page 6 must read both back from the store.
		gamecanvas.gdm.nameStr = "BOB";
		midlet.gc.cc.distance = 4321;
		gamecanvas.gdm.saveRecords();
		gamecanvas.rname = "";
		midlet.gc.rscore = 0;
		choose(3);
		assertEquals(6, midlet.gc.page);
		assertEquals("BOB", gamecanvas.rname);
		assertEquals(4321, midlet.gc.rscore);
	}

	@Test
	public void soundSwitchedOffStaysOffAtTheNextStart() throws Exception
	{
		chopper midlet = startAtMenu();
		// Item 4 opens the options page 10. DOWN and SELECT there switch sound off, and DOWN and
		// SELECT again return to the menu.
		choose(4);
		assertEquals(10, midlet.gc.page);
		press(DOWN);
		press(SELECT);
		assertFalse(midlet.gc.intf.sound);
		press(DOWN);
		press(SELECT);
		assertEquals(2, midlet.gc.page);

		// start(false) keeps the record store, so the setting read at this start is the one just
		// saved.
		midlet = start(false);
		assertFalse(midlet.gc.intf.sound);
	}

	@Test
	public void helpControlsAndAboutPagesLeadBackToTheMenu() throws Exception
	{
		chopper midlet = startAtMenu();
		choose(1);
		assertEquals(3, midlet.gc.page);
		press(SELECT);
		assertEquals(31, midlet.gc.page);
		press(SELECT);
		assertEquals(2, midlet.gc.page);
		// The menu cursor keeps its place across pages. choose(1) here moves from item 1 to item
		// 2, controls, and choose(3) below moves from 2 to item 5, about.
		choose(1);
		assertEquals("controls", 4, midlet.gc.page);
		press(SELECT);
		assertEquals(2, midlet.gc.page);
		choose(3);
		assertEquals("about", 9, midlet.gc.page);
		press(SELECT);
		assertEquals(91, midlet.gc.page);
		press(SELECT);
		assertEquals(92, midlet.gc.page);
		press(SELECT);
		assertEquals(2, midlet.gc.page);
	}

	@Test
	public void exitFromTheMenuAndFromThePauseMenuEndsTheMidlet() throws Exception
	{
		chopper midlet = startAtMenu();
		// Item 6 ends the MIDlet, after which the emulator's current MIDlet is no longer this one.
		choose(6);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());

		midlet = startAtMenu();
		press(SELECT);
		press(SELECT);
		// On the pause page, UP then SELECT picks an item that also ends the MIDlet.
		press(LEFT_SOFT);
		press(UP);
		press(SELECT);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void everySoundPlaysWhenSoundIsOn() throws Exception
	{
		chopper midlet = startAtMenu();
		// Asserts nothing, so the test passes as long as no call throws; each play call first
		// stops every clip.
		midlet.gc.snd.playRing();
		midlet.gc.snd.playBonus();
		midlet.gc.snd.playExplosion();
		midlet.gc.snd.playHallOfFame();
		midlet.gc.snd.playHiScore();
		midlet.gc.snd.stopAllSounds();
	}
}
