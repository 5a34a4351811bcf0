/*
 * Checks the game's rules one at a time on chopcanvas objects the test builds itself, after a
 * single MIDlet start supplies the gamecanvas they need. Each rule test places an object's
 * rectangle where the chopper will be after the next frame, paints one or more frames off screen,
 * and reads the flags and counters that painting sets. The record and settings tests work on the
 * phone's store through gamecanvas.gdm and the fields of the running game.
 */
package cr;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the chopper's jobs rest on. Game frames are painted off screen on chopcanvas objects
 * of the test's own, with speed 0 so that only the chopper moves (it sinks 5 px a frame).
 */
public class ChopperRulesTest
{
	/**
	 * Shared by every test; set once, on a wiped phone.
	 */
	private static gamecanvas game;

	@BeforeClass
	public static void start() throws Exception
	{
		game = Phone.start(true).gc;
	}

	private static chopcanvas still()
	{
		chopcanvas cc = new chopcanvas(game);
		cc.speed = 0;
		return cc;
	}

	/** A 4x2 rectangle inside the chopper's hit box as it will be after the next frame. */
	private static Rect onChopper(chopcanvas cc)
	{
		return new Rect(cc.xval + 10, cc.yval + 5 + 5 + 2, 4, 2);
	}

	private static void frame(chopcanvas cc)
	{
		// Painting a frame moves the game on by that frame, so an off-screen 176x176 image is
		// enough to run one.
		cc.paint(Image.createImage(176, 176).getGraphics());
	}

	@Test
	public void collisionNeedsACornerInsideEdgesIncluded()
	{
		// box spans x 10 to 30 and y 10 to 20.
		Rect box = new Rect(10, 10, 20, 10);
		// Corners of the second rectangle are tested against box: its top-left (25, 15) lies
		// inside.
		assertTrue("top-left corner inside", box.checkcollision(new Rect(25, 15, 50, 50)));
		// Here it is the bottom-right corner, (12, 12), that lies inside box.
		assertTrue("bottom-right corner inside", box.checkcollision(new Rect(0, 0, 12, 12)));
		// (30, 20) is box's own bottom-right corner, so a corner on an edge counts.
		assertTrue("corner on the edge", box.checkcollision(new Rect(30, 20, 5, 5)));
		// x 31 is one past box's right edge at 30.
		assertFalse("apart", box.checkcollision(new Rect(31, 10, 5, 5)));
		assertFalse("enclosing, no corner inside", box.checkcollision(new Rect(0, 0, 100, 100)));
	}

	@Test
	public void smallPlanesAndParachutesHitTheChopperOnEveryLevelFromTwo()
	{
		// Levels 2, 3, 4 and 7 are sampled; level 1 is left out.
		int[] levels = { 2, 3, 4, 7 };
		for (int i = 0; i < levels.length; i++)
		{
			chopcanvas cc = still();
			cc.lev = levels[i];
			cc.showobs = true;
			cc.smallrect1 = onChopper(cc);
			frame(cc);
			assertTrue("level " + levels[i], cc.explode);
		}
	}

	@Test
	public void theSunOnLevelTwoEndsTheGame()
	{
		chopcanvas cc = still();
		cc.lev = 2;
		cc.showsun = true;
		cc.sunrect = onChopper(cc);
		// gameOver is read after six frames, which gives the hit time to end the game.
		for (int i = 0; i < 6; i++)
		{
			frame(cc);
		}
		assertTrue(cc.gameOver);
	}

	@Test
	public void aRingAddsOneHundredOnce()
	{
		chopcanvas cc = still();
		cc.showbonus = true;
		cc.obonus = onChopper(cc);
		frame(cc);
		frame(cc);
		// Two frames at speed 0 add 2 each to distance, plus 100 for the ring, 104 in all; the
		// second frame over the same ring adds no second 100.
		assertEquals(100 + 2 + 2, cc.distance);
	}

	@Test
	public void thePowerUpShieldsFromAnObstacle()
	{
		chopcanvas bare = still();
		bare.showobs = true;
		bare.obsrect = onChopper(bare);
		frame(bare);
		assertTrue(bare.explode);

		chopcanvas cc = still();
		// Picking up fuel makes strengthval positive, and the same kind of obstacle that exploded
		// the bare chopper then leaves this one whole.
		cc.showfuel = true;
		cc.fuel = onChopper(cc);
		frame(cc);
		assertTrue(cc.strengthval > 0);
		cc.showobs = true;
		cc.obsrect = onChopper(cc);
		frame(cc);
		assertFalse(cc.explode);
	}

	@Test
	public void recordsAreReplacedAndReadBackAndNeedTheirStore() throws Exception
	{
		// The records are read first; the end of the test shows that saving with no store writes
		// nothing.
		gamecanvas.gdm.GetRecords();
		gamecanvas.gdm.nameStr = "ZED";
		game.cc.distance = 77;
		gamecanvas.gdm.saveRecords();
		gamecanvas.gdm.nameStr = "AMY";
		game.cc.distance = 88;
		gamecanvas.gdm.saveRecords();
		gamecanvas.rname = "";
		game.rscore = 0;
		gamecanvas.gdm.GetRecords();
		assertEquals("AMY", gamecanvas.rname);
		assertEquals(88, game.rscore);
		RecordStore store = RecordStore.openRecordStore(GameDataManager.RSNAME, false);
		// Two saves of a name and a score leave two records, not four.
		assertEquals("the older pair is gone", 2, store.getNumRecords());
		store.closeRecordStore();

		RecordStore.deleteRecordStore(GameDataManager.RSNAME);
		// With the store deleted, saveRecords does not create it again.
		gamecanvas.gdm.saveRecords();
		String[] stores = RecordStore.listRecordStores();
		assertFalse("no store, nothing saved", java.util.Arrays.asList(stores).contains(GameDataManager.RSNAME));
	}

	@Test
	public void soundSettingRoundTrips()
	{
		// 0 saves sound off and 1 on. intf.sound is set to true in between, so only getSettings
		// can make it false again.
		gamecanvas.gdm.saveSettings(0);
		game.intf.sound = true;
		gamecanvas.gdm.getSettings();
		assertFalse(game.intf.sound);
		gamecanvas.gdm.saveSettings(1);
		gamecanvas.gdm.getSettings();
		assertTrue(game.intf.sound);
	}
}
