/*
 * Drives the crossword MIDlet through each job a user does, pressing keys through the Phone
 * helpers of this package and checking the current screen's class, its state code and the static
 * fields the screens share. Every test begins on a wiped phone at the main menu with sound on and
 * hints off; the exit test then starts once more without wiping to read what was saved. Letters go
 * in as repeated keypad presses, the way a user types them, and colours are read by painting the
 * current screen into an image.
 */
package unnamed;

import org.junit.Test;
import org.microemu.MIDletBridge;

import ru.weltafen.main.MobCross;
import suite.Emulator.Condition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static suite.Emulator.waitFor;
import static unnamed.Phone.*;

/**
 * One test per crossword job of shared/NOTES.md, each on a freshly started MobCross. Puzzle 1 is
 * the 3x3 square сок/рот across (on screen), сыр/кот down; puzzle 2 is 10x8 and scrolls.
 */
public class CrosswordJobsTest
{
	@Test
	public void startShowsIntroThenLogoThenMenuWithSavedDataLoaded() throws Exception
	{
		// launch does not wait for any screen, so the intro is still current and its first image
		// can be checked.
		launch(true);
		assertTrue(screen() instanceof IntroScreen);
		assertSame(ImageCache.images[2], IntroScreen.introImage);
		// The intro reaches state 272 and swaps to the next image before it gives way to the menu.
		waitFor("logo", new Condition() { public boolean holds() { return screen().state == 272; } });
		assertSame(ImageCache.images[3], IntroScreen.introImage);
		waitFor("menu", new Condition() { public boolean holds() { return screen() instanceof MainMenu; } });
		// The menu opens at state 0x102, its first item, and the count of 2 shows both puzzles
		// were read at start.
		assertEquals(0x102, screen().state);
		assertEquals(2, PuzzleStore.count);
	}

	@Test
	public void menuMovesWrapsAndConfirms() throws Exception
	{
		startAtMenu();
		key(DOWN);
		// Each menu item has its own state, one apart: DOWN from 0x102 gives 0x103, and UP past
		// the first item wraps to 0x105, Exit.
		assertEquals(0x103, screen().state);
		key(UP);
		key(UP);
		assertEquals("wraps from Crosswords to Exit", 0x105, screen().state);
		key(DOWN);
		assertEquals(0x102, screen().state);
		key(FIRE);
		assertTrue(screen() instanceof PreviewScreen);
	}

	@Test
	public void listCyclesPuzzlesOpensOneAndGoesBack() throws Exception
	{
		startAtMenu();
		key(FIRE);
		// RIGHT and LEFT step PreviewScreen.index through the two puzzles, wrapping from 1 back to
		// 0, and # returns to the menu.
		assertEquals(0, PreviewScreen.index);
		key(RIGHT);
		assertEquals(1, PreviewScreen.index);
		key(RIGHT);
		assertEquals("wraps", 0, PreviewScreen.index);
		key(LEFT);
		assertEquals(1, PreviewScreen.index);
		key(POUND);
		assertTrue(screen() instanceof MainMenu);
		openPuzzle(1);
		assertEquals(1, CrosswordScreen.puzzle.level);
		assertEquals(10, CrosswordScreen.puzzle.rows);
	}

	@Test
	public void solvingEntersLettersMovesAndShowsHints() throws Exception
	{
		startAtMenu();
		// startAtMenu leaves hints off, and the colours checked below need them on.
		OptionsMenu.setHintsOn(true);
		openPuzzle(0);
		char[][] grid = CrosswordScreen.puzzle.playerGrid;
		// с is the second letter on key 6 (рсту, the fifth group, so '2' + 4), which takes two
		// presses.
		letter('с');
		assertEquals('с', grid[0][0]);
		// Key 0 clears the cursor cell back to a space.
		key('0');
		assertEquals(' ', grid[0][0]);
		letter('с');
		key(RIGHT);
		letter('о');
		key(RIGHT);
		letter('к');
		assertTrue("сок is solved", CrosswordScreen.puzzle.wordSolved[0]);
		// With 14 px cells from x 42 and y 35, the point (42 + 2 * 14 + 1, 36) lies just inside
		// the third cell of the top row, the к of сок.
		assertEquals("solved word is green", 0x00FF00, pixel(42 + 2 * 14 + 1, 35 + 1));
		// DOWN from (2, 0) goes to (2, 1). LEFT then passes the block at (1, 1) to x 0, and UP
		// twice from row 1 goes to row 0 and wraps to row 2.
		key(DOWN);
		assertEquals(2, CrosswordScreen.cursorX);
		assertEquals(1, CrosswordScreen.cursorY);
		key(LEFT);
		assertEquals("skips the block", 0, CrosswordScreen.cursorX);
		key(UP);
		key(UP);
		assertEquals("wraps to the bottom", 2, CrosswordScreen.cursorY);
		letter('т');
		key(RIGHT);
		letter('о');
		key(RIGHT);
		letter('т');
		assertTrue(CrosswordScreen.puzzle.wordFilled[1]);
		assertFalse("тот is wrong", CrosswordScreen.puzzle.wordSolved[1]);
		// The cell (1, 2), inside the bottom row, shows 0xFAC0B6 because тот fills the slot of рот
		// wrongly.
		assertEquals("filled wrong word is red", 0xFAC0B6, pixel(42 + 14 + 1, 35 + 2 * 14 + 1));
	}

	@Test
	public void fireShowsTheCluesOfTheCursorCell() throws Exception
	{
		startAtMenu();
		openPuzzle(0);
		// FIRE at (0, 0), where сок and сыр start, shows the across clue and then the down clue.
		key(FIRE);
		assertTrue(screen() instanceof CrosswordScreen2);
		assertEquals(0x102, screen().state);
		assertEquals("По горизонтали Напиток из фруктов  По вертикали Его любят мыши", text());
		key(FIRE);
		assertTrue(screen() instanceof CrosswordScreen);
	}

	@Test
	public void clueListCyclesSwitchesGroupAndMovesTheCursor() throws Exception
	{
		startAtMenu();
		openPuzzle(0);
		// # opens the clue list on the across group, state 0x102; the clues carry the numbers they
		// have in the grid, so DOWN moves from 1 to 3.
		key(POUND);
		assertTrue(screen() instanceof QuestionsScreen);
		assertEquals(0x102, screen().state);
		assertEquals("1. Напиток из фруктов", PreviewScreen.text.toString());
		key(DOWN);
		assertEquals("3. Им едят и говорят", PreviewScreen.text.toString());
		// * switches to the down group, state 0x104.
		key(STAR);
		assertEquals(0x104, screen().state);
		assertEquals("1. Его любят мыши", PreviewScreen.text.toString());
		key(DOWN);
		assertEquals("2. Домашний зверь, ловит мышей", PreviewScreen.text.toString());
		// FIRE on the clue of кот puts the cursor at (2, 1), because (2, 0) is shared with сок.
		key(FIRE);
		assertTrue(screen() instanceof CrosswordScreen);
		assertEquals("first cell of кот not shared with сок", 2, CrosswordScreen.cursorX);
		assertEquals(1, CrosswordScreen.cursorY);
		// # opens the list and a second # closes it again.
		key(POUND);
		key(POUND);
		assertTrue(screen() instanceof CrosswordScreen);
	}

	@Test
	public void keyOneAsksThenClearsTheGrid() throws Exception
	{
		startAtMenu();
		openPuzzle(0);
		key(RIGHT);
		letter('о');
		// Key 1 asks first, state 0x108; # answers no and keeps the letter, while * below answers
		// yes, clears the grid and puts the cursor back at x 0.
		key('1');
		assertEquals(0x108, screen().state);
		key(POUND);
		assertEquals("# keeps the grid", 'о', CrosswordScreen.puzzle.playerGrid[1][0]);
		key('1');
		key(STAR);
		assertTrue(screen() instanceof CrosswordScreen);
		assertTrue(CrosswordScreen.puzzle.isEmpty());
		assertEquals("cursor on the first clue", 0, CrosswordScreen.cursorX);
	}

	@Test
	public void lastLetterStartsTheVictoryThenTheCongratulation() throws Exception
	{
		startAtMenu();
		openPuzzle(0);
		// rows gives the grid row by row, with a space for the block. Every letter but the one at
		// (2, 2) is set straight into playerGrid, which is indexed [x][y].
		String rows = "сок" + "ы о" + "рот";
		for (int y = 0; y < 3; y++)
		{
			for (int x = 0; x < 3; x++)
			{
				if (rows.charAt(3 * y + x) != ' ' && !(x == 2 && y == 2))
				{
					CrosswordScreen.puzzle.playerGrid[x][y] = rows.charAt(3 * y + x);
				}
			}
		}
		// From the opening cursor at (0, 0), UP and LEFT wrap to (2, 2), the only empty cell.
		key(UP);
		key(LEFT);
		letter('т');
		// Typing the last letter starts a transition at once; the victory image is then waited for
		// on screen 4 while it loads.
		assertTrue(MainCanvas.transitionStart != 0);
		waitFor("victory image", new Condition() { public boolean holds() {
			return MainCanvas.getScreens()[4].state == 0x120 && CrosswordScreen.winImage != null; } });
		// The screen counts as shown before its enter() has laid out the text, so the text is waited for.
		waitFor("congratulation", new Condition() { public boolean holds() { return screen() instanceof CrosswordScreen2
			&& text().equals("Поздравляем! Вы полностью разгадали кроссворд! Очистить его?"); } });
		assertEquals(0x110, screen().state);
		key(STAR);
		assertTrue(screen() instanceof MainMenu);
		assertTrue(CrosswordScreen.puzzle.isEmpty());
	}

	@Test
	public void starLeavesTheGridAndContinueResumesIt() throws Exception
	{
		startAtMenu();
		openPuzzle(1);
		// Moving the cursor to column 8 of this 10-column grid scrolls the view one column to the
		// right.
		key(DOWN);
		key(DOWN);
		key(RIGHT);
		key(RIGHT);
		key(RIGHT);
		assertEquals(8, CrosswordScreen.cursorX);
		assertEquals("scrolled right", 1, CrosswordScreen.scrollX);
		letter('н');
		key(STAR);
		assertTrue(screen() instanceof MainMenu);
		// Leaving a started grid adds Continue to the menu and selects it, state 0x111.
		assertEquals("Continue shown and selected", 0x111, screen().state);
		key(FIRE);
		assertTrue(screen() instanceof CrosswordScreen);
		assertEquals(1, CrosswordScreen.puzzle.level);
		// Both the letter at [8][2] and the cursor column 8 come back, so Continue restores the
		// grid and the cursor.
		assertEquals('н', CrosswordScreen.puzzle.playerGrid[8][2]);
		assertEquals(8, CrosswordScreen.cursorX);
	}

	@Test
	public void optionsSwitchSoundAndHints() throws Exception
	{
		startAtMenu();
		key(DOWN);
		key(FIRE);
		assertTrue(screen() instanceof OptionsMenu);
		// RIGHT on the first option switches sound off; LEFT on the second switches on the hints
		// that startAtMenu turned off.
		key(RIGHT);
		assertFalse(OptionsMenu.isSoundOn());
		key(DOWN);
		key(LEFT);
		assertTrue(OptionsMenu.isHintsOn());
		key(POUND);
		assertTrue(screen() instanceof MainMenu);
	}

	@Test
	public void helpPagesAndGoesBack() throws Exception
	{
		startAtMenu();
		key(DOWN);
		key(DOWN);
		key(FIRE);
		assertTrue(screen() instanceof CrosswordScreen2);
		assertEquals(0x104, screen().state);
		assertTrue(text().startsWith("Добро пожаловать в мир кроссвордов!"));
		assertTrue(CrosswordScreen2.lineCount > 8);
		// (126, 1) lies on the scroll bar, whose colour there changes once the text scrolls past
		// the first page.
		assertEquals("scroll bar on page 1", 0x202231, pixel(126, 1));
		key(DOWN);
		assertEquals("scroll bar past page 1", 0x0A58CB, pixel(126, 1));
		key(POUND);
		assertTrue(screen() instanceof MainMenu);
	}

	@Test
	public void exitSavesProgressAndSettingsForTheNextStart() throws Exception
	{
		MobCross midlet = startAtMenu();
		openPuzzle(0);
		letter('с');
		key(STAR);
		// Sound is turned off after leaving the grid and before Exit, so Exit saves it off.
		OptionsMenu.setSoundOn(false);
		key(UP);
		key(FIRE);
		assertNotSame("the MIDlet has ended", midlet, MIDletBridge.getCurrentMIDlet());
		// Sound is turned back on in this run's statics, so the off read after the relaunch can
		// only come from the store.
		OptionsMenu.setSoundOn(true);

		// launch(false) keeps what Exit saved.
		launch(false);
		assertFalse(OptionsMenu.isSoundOn());
		waitFor("menu", new Condition() { public boolean holds() { return screen() instanceof MainMenu; } });
		openPuzzle(0);
		assertEquals('с', CrosswordScreen.puzzle.playerGrid[0][0]);
	}

	/** The wrapped lines of the text screen, joined by spaces. */
	private static String text()
	{
		// The lines are joined with single spaces, so a wrapped text compares equal to its
		// one-line form.
		StringBuffer joined = new StringBuffer();
		for (int i = 0; i < CrosswordScreen2.lineCount; i++)
		{
			joined.append(i == 0 ? "" : " ").append(MainCanvas.wrappedLines[i]);
		}
		return joined.toString();
	}

	@Test
	public void everySoundPlaysWhenSoundIsOn() throws Exception
	{
		startAtMenu();
		// No assertion is made: the test passes as long as playing all five sounds and stopping
		// throws nothing, with sound left on by startAtMenu.
		for (int sound = 0; sound < 5; sound++)
		{
			SoundPlayer.play(sound, 1);
		}
		SoundPlayer.stop();
	}
}
