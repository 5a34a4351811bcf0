package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class Crossword
{
	// A grid size
	public byte rows, columns;
	// Number of clues
	public byte clueCount;
	// Word ids of cells, per direction
	public byte[][] downClueIds;
	/**
	 * Cell values are the word index + 1, since the checks subtract 1 before comparing with i.
	 */
	public byte[][] acrossClueIds;
	// Letters for answers
	public char[][] answer;
	// Current cell contents entered by the player
	public char[][] playerGrid;
	// true - vertical answer; false - horizontal answer
	public boolean[] vertical;
	// Per-word flag set by the filled-cells check in countSolvedWords()
	public boolean[] wordFilled;
	// Per-word flag set by the answer check in countSolvedWords()
	public boolean[] wordSolved;
	// Word length
	public byte[] clueLength;
	public ClueStart[] clueStarts;
	// Texts of clues
	public String[] clueTexts;
	// Puzzle level
	public byte level;

	/**
	 * The grid arrays stay null until loadPuzzle runs, and every other method needs them.
	 */
	public Crossword(byte baselevel)
	{
		this.level = baselevel;
	}

	/* Load the puzzle from the JAR resource */
	public final void loadPuzzle(int crossword)
	{
		// loading the puzzle from JAR
		DataInputStream dis;
		try
		{
			InputStream is = getClass().getResourceAsStream("/cross/cross");
			dis = new DataInputStream(is);
			// Every puzzle starts at its own offset within the single resource.
			dis.skipBytes((int) PuzzleStore.offsetOf(crossword));
			rows = dis.readByte();
			columns = dis.readByte();
			// Record layout: rows, columns, two unused bytes, clueCount, then per cell the down
			// id, across id and letter, then per clue the direction, length, start row, start
			// column and text.
			dis.readByte(); // skipped
			dis.readByte(); // skipped
			clueCount = dis.readByte();
			downClueIds = new byte[rows][columns];
			acrossClueIds = new byte[rows][columns];
			answer = new char[rows][columns];
			playerGrid = new char[rows][columns];
			vertical = new boolean[clueCount];
			wordFilled = new boolean[clueCount];
			wordSolved = new boolean[clueCount];
			clueLength = new byte[clueCount];
			clueStarts = new ClueStart[clueCount];
			clueTexts = new String[clueCount];
			for (int i = 0; i < rows; ++i)
			{
				for (int j = 0; j < columns; ++j)
				{
					downClueIds[i][j] = dis.readByte();
					acrossClueIds[i][j] = dis.readByte();
					// Each answer letter takes two bytes. '\0' marks a block, which the player
					// grid also keeps as '\0', while open cells start as ' '.
					answer[i][j] = dis.readChar();
					if (answer[i][j] == '\0')
					{
						playerGrid[i][j] = '\0';
					}
					else
					{
						playerGrid[i][j] = ' ';
					}
				}
			}
			for (int i = 0; i < clueCount; ++i)
			{
				vertical[i] = dis.readBoolean();
				clueLength[i] = dis.readByte();
				clueStarts[i] = new ClueStart();
				clueStarts[i].row = dis.readByte();
				clueStarts[i].column = dis.readByte();
				clueTexts[i] = dis.readUTF();
			}
			is.close();
		}
		catch (IOException ioe)
		{
			System.out.println("Crossword initialization has failed");
		}
		// Needs the arrays allocated above; the flags are recomputed afterwards for the resulting
		// grid.
		PuzzleStore.loadInto(this);
		countSolvedWords();
	}

	/* Updates the per-word flags and returns how many words have wordSolved set */
	public final byte countSolvedWords()
	{
		for (int i = 0; i < clueCount; ++i)
		{
			int j = 0;
			wordSolved[i] = false;
			wordFilled[i] = false;
			// checking horizontal words
			if (!vertical[i])
			{
				// check correctness
				for (j = clueStarts[i].column; j < columns; ++j)
				{
					if ((answer[clueStarts[i].row][j] != '\0') && (answer[clueStarts[i].row][j] == playerGrid[clueStarts[i].row][j]))
					{
						continue;
					}
					break;
				}
				// The walk stops at the first block or mismatch. The flag is set when that stop
				// lies outside word i or at the edge, which happens once every cell of the word
				// matches.
				if ((j == columns) || (acrossClueIds[clueStarts[i].row][j] - 1 != i))
				{
					wordSolved[i] = true;
				}
				// check the end of the word
				for (j = clueStarts[i].column; j < columns; ++j)
				{
					if ((answer[clueStarts[i].row][j] != '\0') && (playerGrid[clueStarts[i].row][j] != ' ') && (playerGrid[clueStarts[i].row][j] != '\0'))
					{
						continue;
					}
					// stop at the first empty or blank cell
					break;
				}
				// Set the same way once every cell of word i holds a letter.
				if ((j == columns) || (acrossClueIds[clueStarts[i].row][j] - 1 != i))
				{
					wordFilled[i] = true;
				}
			} // end of horizontal words
			else
			//checking vertical words
			{
				// check correctness
				for (j = clueStarts[i].row; j < rows; ++j)
				{
					if ((answer[j][clueStarts[i].column] != '\0') && (answer[j][clueStarts[i].column] == playerGrid[j][clueStarts[i].column]))
					{
						continue;
					}
					break;
				}
				if ((j == rows) || (downClueIds[j][clueStarts[i].column] - 1 != i))
				{
					wordSolved[i] = true;
				}
				// check the end of the word
				for (j = clueStarts[i].row; j < rows; ++j)
				{
					if ((answer[j][clueStarts[i].column] != '\0') && (playerGrid[j][clueStarts[i].column] != ' ') && (playerGrid[j][clueStarts[i].column] != '\0'))
					{
						continue;
					}
					// stop at the first empty or blank cell
					break;
				}
				if ((j == rows) || (downClueIds[j][clueStarts[i].column] - 1 != i))
				{
					wordFilled[i] = true;
				}
			} // end of vertical words
		} // end of the main cycle for (int i=0; i<clueCount; i++)

		// Fits in a byte because clueCount is a byte.
		byte solvedClues = 0;
		// counting the flagged words
		for (int i = 0; i < clueCount; ++i)
		{
			if (wordSolved[i])
			{
				++solvedClues;
			}
		}
		return solvedClues;
	}

	/* Clears the puzzle updating the current cell contents */
	public final void clearPlayerGrid()
	{
		for (int i = 0; i < rows; ++i)
		{
			for (int j = 0; j < columns; ++j)
			{
				if (answer[i][j] == '\0')
				{
					playerGrid[i][j] = '\0';
				}
				else
				{
					playerGrid[i][j] = ' ';
				}
			}
		}
		PuzzleStore.store(this);
	}

	/* Checks whether the crossword is empty, i.e. whether the player has started working on it */
	public final boolean isEmpty()
	{
		boolean empty = true;
		int i = 0, j = 0;
		for (i = 0; (i < rows) && empty; ++i)
		{
			for (j = 0; (j < columns) && empty; ++j)
			{
				// Blocks and blanks do not count as started.
				if ((playerGrid[i][j] != '\0') && (playerGrid[i][j] != ' '))
				{
					empty = false;
				}
			}
		}
		return empty;
	}

	/* Checks, whether the puzzle is solved */
	public final boolean isSolved()
	{
		boolean solved = true;
		int i = 0, j = 0;
		for (i = 0; (i < rows) && solved; ++i)
		{
			for (j = 0; (j < columns) && solved; ++j)
			{
				// Blocks hold '\0' in both grids, so they always compare equal.
				if (playerGrid[i][j] != answer[i][j])
				{
					solved = false;
				}
			}
		}
		// if the puzzle is completed
		if (solved)
		{
			//updating state if the puzzle was completed
			PuzzleStore.store(this);
		}
		return solved;
	}

	public final String toString()
	{
		return "Cross";
	}
	
	/* Coordinates of beginning of a word (in cells) */
	public static final class ClueStart
	{
		public byte row;
		public byte column;
	}
}
