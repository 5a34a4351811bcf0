/*
 * Checks the crossword's model and storage rules directly on its classes while the MIDlet runs, on
 * fresh Crossword objects built from the loaded puzzles. fill writes letters straight into
 * playerGrid, and the tests read back the solved and filled flags, the grids kept in PuzzleStore,
 * the options, and the line wrapping of MainCanvas. The save and load tests go through the record
 * store named Cross, and the version test writes a record of its own there.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the crossword's jobs rest on, on the running MIDlet's classes. Puzzle 1 (index 0): words
 * 0 сок and 1 рот run along the first index, 2 сыр and 3 кот along the second; cell [1][1] is a
 * block.
 */
public class CrosswordRulesTest
{
	@BeforeClass
	public static void start() throws Exception
	{
		// A single start loads the puzzles and sets up the static state that every test reads.
		Phone.startAtMenu();
	}

	private static Crossword puzzle(int index)
	{
		Crossword puzzle = new Crossword((byte) index);
		puzzle.loadPuzzle(index);
		return puzzle;
	}

	private static void fill(Crossword puzzle, String word, int row, int column, boolean alongFirst)
	{
		for (int i = 0; i < word.length(); i++)
		{
			// With alongFirst the first index steps, as in сок and рот; otherwise the second does,
			// so fill(p, "кот", 2, 0, false) writes [2][0], [2][1] and [2][2].
			puzzle.playerGrid[row + (alongFirst ? i : 0)][column + (alongFirst ? 0 : i)] = word.charAt(i);
		}
	}

	@Test
	public void wordChecksFlagSolvedAndFilledWordsInBothDirections()
	{
		Crossword puzzle = puzzle(0);
		assertEquals(0, puzzle.countSolvedWords());
		fill(puzzle, "сок", 0, 0, true);
		// countSolvedWords also sets wordSolved and wordFilled, which is why it is called before
		// those flags are read.
		assertEquals("one word solved", 1, puzzle.countSolvedWords());
		assertTrue(puzzle.wordSolved[0]);
		assertTrue(puzzle.wordFilled[0]);
		assertFalse("сыр has only its first letter", puzzle.wordFilled[2]);

		// Two letters of кот leave the word unfilled, while a full but wrong кош counts as filled
		// and not solved.
		fill(puzzle, "ко", 2, 0, false);
		puzzle.countSolvedWords();
		assertFalse("кот not yet filled", puzzle.wordFilled[3]);
		fill(puzzle, "кош", 2, 0, false);
		puzzle.countSolvedWords();
		assertTrue("кош is filled", puzzle.wordFilled[3]);
		assertFalse("but wrong", puzzle.wordSolved[3]);
		fill(puzzle, "кот", 2, 0, false);
		assertEquals(2, puzzle.countSolvedWords());
		assertTrue(puzzle.wordSolved[3]);
	}

	@Test
	public void solvedEmptyAndClearing()
	{
		Crossword puzzle = puzzle(0);
		assertTrue(puzzle.isEmpty());
		assertFalse(puzzle.isSolved());
		fill(puzzle, "сок", 0, 0, true);
		// рот goes along column 2 and сыр down the first index 0; with [2][1], the middle of кот,
		// still empty, the puzzle is not solved.
		fill(puzzle, "рот", 0, 2, true);
		fill(puzzle, "сыр", 0, 0, false);
		assertFalse(puzzle.isEmpty());
		assertFalse("кот is missing its middle", puzzle.isSolved());
		fill(puzzle, "кот", 2, 0, false);
		assertTrue(puzzle.isSolved());

		puzzle.clearPlayerGrid();
		assertTrue(puzzle.isEmpty());
		// Clearing puts spaces in open cells, keeps '\0' in blocks, and stores the cleared grid in
		// PuzzleStore.grids for index 0.
		assertEquals("blocks stay blocks", '\0', puzzle.playerGrid[1][1]);
		assertEquals(' ', puzzle.playerGrid[0][0]);
		assertEquals("the cleared grid is stored", ' ', PuzzleStore.grids[0][0][0]);
	}

	@Test
	public void saveAndLoadKeepProgressAndSettings()
	{
		Crossword puzzle = puzzle(1);
		fill(puzzle, "студент", 0, 0, true);
		// store puts the grid into PuzzleStore, and save then writes it together with the two
		// options.
		PuzzleStore.store(puzzle);
		OptionsMenu.setSoundOn(false);
		OptionsMenu.setHintsOn(true);
		PuzzleStore.save();

		// The options are flipped after saving, so only load can set them back.
		OptionsMenu.setSoundOn(true);
		OptionsMenu.setHintsOn(false);
		new PuzzleStore().load();
		assertFalse(OptionsMenu.isSoundOn());
		assertTrue(OptionsMenu.isHintsOn());
		// студент along the first index ends with т at [6][0]; it counts as one solved word, and a
		// fresh puzzle(1) starts with the saved letters.
		assertEquals('т', PuzzleStore.grids[1][6][0]);
		assertEquals("solved words counted", 1, PuzzleStore.solvedCounts[1]);
		assertEquals('с', puzzle(1).playerGrid[0][0]);
	}

	@Test
	public void loadDropsTheStoreOfAnOlderDataVersion() throws Exception
	{
		try
		{
			RecordStore.deleteRecordStore("Cross");
		}
		catch (RecordStoreNotFoundException e)
		{
		}
		// A new Cross store is written by hand with a single record that load treats as an older
		// data version.
		RecordStore store = RecordStore.openRecordStore("Cross", true);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(bytes);
		data.writeLong(0L);
		data.writeBoolean(false);
		data.writeBoolean(true);
		data.writeByte(1);
		data.writeByte(0);
		data.writeByte(3);
		data.writeByte(3);
		data.writeByte(0);
		for (int i = 0; i < 9; i++)
		{
			data.writeChar('я');
		}
		store.addRecord(bytes.toByteArray(), 0, bytes.size());
		store.closeRecordStore();
		// Sound is on before load, so a record whose settings were taken could turn it off.
		OptionsMenu.setSoundOn(true);

		new PuzzleStore().load();
		assertTrue("settings of the old version are not taken", OptionsMenu.isSoundOn());
		assertEquals(' ', PuzzleStore.grids[0][0][0]);
		assertTrue(puzzle(0).isEmpty());
		String[] stores = RecordStore.listRecordStores();
		// listRecordStores returns null when no store is left, hence the two-part check.
		assertTrue(stores == null || !java.util.Arrays.asList(stores).contains("Cross"));
	}

	@Test
	public void layoutBreaksAtNewlinesWrapsToTheWidthAndTrimsSpaces()
	{
		// Each newline ends a line, so two in a row give an empty middle line: а, an empty line,
		// then б, 3 lines.
		assertEquals(3, MainCanvas.wrapText("а\n\nб", 10));
		assertEquals("а", MainCanvas.wrappedLines[0].toString());
		assertEquals("", MainCanvas.wrappedLines[1].toString());

		String text = "Разгадывая кроссворд, Вы можете вызвать вопрос к слову, на котором находится курсор";
		int lines = MainCanvas.wrapText(text, 10);
		assertTrue(lines > 2);
		StringBuffer joined = new StringBuffer();
		for (int i = 0; i < lines; i++)
		{
			String line = MainCanvas.wrappedLines[i].toString();
			// The 10 passed to wrapText comes off both sides of the 128 px width, so each line
			// must measure under 108 px.
			assertTrue(line, MainCanvas.mainFont.measureWidth(line, 0) < 128 - 2 * 10);
			assertFalse("trimmed: [" + line + "]", line.startsWith(" ") || line.endsWith(" "));
			joined.append(i == 0 ? "" : " ").append(line);
		}
		// Joined with single spaces the lines give back the whole text, so wrapping drops only the
		// spaces at the breaks.
		assertEquals(text, joined.toString());
	}
}
