/*
 * Runs the crossword play screen. loadPuzzle copies a puzzle's grid, sizes and first clue start
 * into static fields; paint draws the visible window of 14-pixel cells with letters, clue lengths,
 * scroll bars and cursor; onKeyUp turns key releases into letter entry, cursor moves, or a true
 * result for other screens to act on. All state is static and shared, and other screens read or
 * set the cursor, puzzle and clue selection. Letters go straight into the puzzle's player grid, so
 * enter must have called loadPuzzle before any key or paint reaches this screen.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CrosswordScreen extends BaseScreen
{
	//images
	public static Image winImage = null;
	/**
	 * Strip of digit glyphs for drawDigits, loaded once when the class initialises.
	 */
	private static final Image digitImage = ImageCache.loadImage(5);

	//puzzle
	public static Crossword puzzle;
	/**
	 * Indexed [x][y]: 0 marks a non-cell, ' ' an empty cell, anything else a letter. It is the
	 * puzzle's own playerGrid array, so edits here change the puzzle.
	 */
	private static char[][] grid = null;
	/**
	 * Grid size in cells: x stays below columns and y below rows.
	 */
	private static byte columns = 0;
	private static byte rows = 0;

	//geometry
	private static final int gridSize = 128 - MainCanvas.barSize[1] - 1;
	/**
	 * One 14-pixel row is held back for margins. With gridSize 110 this gives (110 - 14) / 14 = 6
	 * rows.
	 */
	private static final byte visibleRows = (byte)((gridSize - 14) / 14);
	/**
	 * Left margin; 7 + 8 * 14 = 119 leaves the two right-hand columns 126 and 127 for the vertical
	 * scroll bar.
	 */
	private static byte originX = 7;
	/**
	 * Centres the visible rows vertically; with gridSize 110 and 6 rows it is (110 - 84) / 2 = 13.
	 */
	private static byte originY = (byte)((gridSize - visibleRows * 14) / 2);

	//state
	public static byte cursorX = 0;
	public static byte cursorY = 0;

	/**
	 * First grid column and row shown at the window's left and top.
	 */
	public static byte scrollX = 0;
	public static byte scrollY = 0;

	//text
	private static StringBuffer textBuffer = new StringBuffer();

	//game
	public static final void loadPuzzle(final byte index)
	{
		// Collects garbage before the new puzzle is built so the previous puzzle's arrays can go
		// first, and again once loading is done.
		System.gc();

		CrosswordScreen.puzzle = new Crossword(index);

		CrosswordScreen.puzzle.loadPuzzle(index);
		CrosswordScreen.scrollX = 0;
		CrosswordScreen.scrollY = 0;
		// The cursor starts on the first clue's start cell; scroll is zeroed, and clampScroll then
		// keeps that cell in view.
		CrosswordScreen.cursorX = puzzle.clueStarts[0].row;
		CrosswordScreen.cursorY = puzzle.clueStarts[0].column;
		CrosswordScreen.columns = CrosswordScreen.puzzle.rows;
		CrosswordScreen.rows = CrosswordScreen.puzzle.columns;
		CrosswordScreen.grid = CrosswordScreen.puzzle.playerGrid;

		clampScroll();

		// Origins are reset on each load because the centring steps below add to them. Example: a
		// 5-column puzzle moves originX from 7 to 7 + (8 - 5) * 14 / 2 = 28.
		CrosswordScreen.originX = 7;
		CrosswordScreen.originY = (byte)((gridSize - visibleRows * 14) / 2);

		// A puzzle shorter than the window is centred the same way, half the unused rows' height
		// added to originY.
		if(CrosswordScreen.visibleRows > CrosswordScreen.rows)
		{
			CrosswordScreen.originY += (CrosswordScreen.visibleRows - CrosswordScreen.rows) * 14 / 2;
		}

		if(8 > CrosswordScreen.columns)
		{
			CrosswordScreen.originX += (8 - CrosswordScreen.columns) * 14 / 2;
		}

		System.gc();
	}

	//
	private static void drawDigits(Graphics g, final StringBuffer text, final int x, final int y)
	{
		// The digit image is a strip of 6-pixel glyphs, where char code 48 is '0'. Each digit is
		// drawn through a 6x6 clip and shifted so its glyph lands in that window. Digits sit 3
		// pixels apart.
		for(int i = 0; i < text.length(); i++)
		{
			g.setClip(x + i * 3, y, 6, 6);
			g.drawImage(CrosswordScreen.digitImage, x + i * 3 - (text.charAt(i) - 48) * 6, y, Graphics.LEFT | Graphics.TOP);
		}
	}

	/**
	 * Draws a horizontal bar under the grid when there are more than 8 columns and a vertical bar
	 * at x 126 and 127 when rows exceed visibleRows. Lengths are kept in hundredths of a pixel so
	 * the per-step movement keeps its fraction.
	 */
	private static void drawProgressBars(Graphics g)
	{
		final int LINE_COLOR = 0x0A58CB;
		final int FILL_COLOR_HI = 0x202231;
		final int FILL_COLOR = 0x5C6076;

		if(CrosswordScreen.columns > 8)
		{
			// w is the thumb length: 8/columns of a 125-pixel track (12500 hundredths). ww is the
			// move per scroll step, and x pads the end so the thumb reaches pixel 125 at full
			// scroll. Example with 10 columns: w = 10000, ww = 1250, x = 0, so at scrollX 2 the
			// thumb spans 25 to 125.
			final int w = 100000 / CrosswordScreen.columns;
			final int ww = (12500 - w) / (CrosswordScreen.columns - 8);
			int x = 126 - ((CrosswordScreen.columns - 8) * ww + w + 100) / 100;

			//draw crossline
			g.setColor(LINE_COLOR);
			g.drawLine(0, gridSize - 1, 125, gridSize - 1);
			g.setColor(0xFFFFFF);
			g.drawLine(0, gridSize, 125, gridSize);

			//fill line
			g.setColor(FILL_COLOR_HI);
			g.drawLine(CrosswordScreen.scrollX * ww / 100, gridSize - 1, (w + CrosswordScreen.scrollX * ww) / 100 + x, gridSize - 1);
			g.setColor(FILL_COLOR);
			g.drawLine(CrosswordScreen.scrollX * ww / 100, gridSize, (w + CrosswordScreen.scrollX * ww) / 100 + x, gridSize);
		}

		if(CrosswordScreen.rows > CrosswordScreen.visibleRows)
		{
			// Same scheme on a track of gridSize - 1 pixels: the thumb is visibleRows/rows of it,
			// ww is the step per scroll row and y takes up the rounding loss at the end.
			final int w = (gridSize - 1) * CrosswordScreen.visibleRows * 100 / CrosswordScreen.rows;
			final int ww = ((gridSize - 1) * 100 - w) / (CrosswordScreen.rows - CrosswordScreen.visibleRows);
			int y = gridSize - (ww * (CrosswordScreen.rows - CrosswordScreen.visibleRows) + w + 100) / 100;

			//draw crossline
			g.setColor(LINE_COLOR);
			g.drawLine(126, 0, 126, gridSize - 2);
			g.setColor(0xFFFFFF);
			g.drawLine(127, 0, 127, gridSize - 2);

			//fill line
			g.setColor(FILL_COLOR_HI);
			g.drawLine(126, CrosswordScreen.scrollY * ww / 100, 126, (w + CrosswordScreen.scrollY * ww) / 100 + y);
			g.setColor(FILL_COLOR);
			g.drawLine(127, CrosswordScreen.scrollY * ww / 100, 127, (w + CrosswordScreen.scrollY * ww) / 100 + y);
		}
	}

	// direction: 2 up, 4 left, 6 right, 8 down
	private static void moveCursor(final int direction)
	{
		// Each case steps one cell in its direction, wrapping at the grid edge, and keeps stepping
		// until it lands on a cell that exists and belongs to an across or down clue, so gaps are
		// skipped. Example: from x = columns - 1 a right move wraps to x = 0 and goes on from
		// there. Any other direction leaves the cursor unchanged.
		switch(direction)
		{
			case 2:
			{
				do
				{
					if(CrosswordScreen.cursorY == 0)
					{
						CrosswordScreen.cursorY = (byte)(CrosswordScreen.rows - 1);
					}
					else
					{
						CrosswordScreen.cursorY--;
					}

					if((CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] != 0) && (CrosswordScreen.puzzle.downClueIds[CrosswordScreen.cursorX][CrosswordScreen.cursorY] != 0 || CrosswordScreen.puzzle.acrossClueIds[CrosswordScreen.cursorX][CrosswordScreen.cursorY] != 0))
					{
						break;
					}
				}
				while(true);
				break;
			}
			case 6:
			{
				do
				{
					if(CrosswordScreen.cursorX == CrosswordScreen.columns - 1)
					{
						CrosswordScreen.cursorX = 0;
					}
					else
					{
						CrosswordScreen.cursorX++;
					}

					if((CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] != 0) && (CrosswordScreen.puzzle.downClueIds[CrosswordScreen.cursorX][CrosswordScreen.cursorY] != 0 || CrosswordScreen.puzzle.acrossClueIds[CrosswordScreen.cursorX][CrosswordScreen.cursorY] != 0))
					{
						break;
					}
				}
				while(true);
				break;
			}
			case 4:
			{
				do
				{
					if(CrosswordScreen.cursorX == 0)
					{
						CrosswordScreen.cursorX = (byte)(CrosswordScreen.columns - 1);
					}
					else
					{
						CrosswordScreen.cursorX--;
					}

					if((CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] != 0) && (CrosswordScreen.puzzle.downClueIds[CrosswordScreen.cursorX][CrosswordScreen.cursorY] != 0 || CrosswordScreen.puzzle.acrossClueIds[CrosswordScreen.cursorX][CrosswordScreen.cursorY] != 0))
					{
						break;
					}
				}
				while(true);
				break;
			}
			case 8:
			{
				do
				{
					if(CrosswordScreen.cursorY == CrosswordScreen.rows - 1)
					{
						CrosswordScreen.cursorY = 0;
					}
					else
					{
						CrosswordScreen.cursorY++;
					}

					if((CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] != 0) && (CrosswordScreen.puzzle.downClueIds[CrosswordScreen.cursorX][CrosswordScreen.cursorY] != 0 || CrosswordScreen.puzzle.acrossClueIds[CrosswordScreen.cursorX][CrosswordScreen.cursorY] != 0))
					{
						break;
					}
				}
				while(true);
				break;
			}
		}
	}

	/**
	 * Keypad letter entry. Each key 2 to 9 cycles through four consecutive Cyrillic letters,
	 * wrapping from the last to the first, and starts at the first when the cell holds anything
	 * else. Key 0 clears the cell to ' '. The increments rely on а to я being contiguous in
	 * Unicode, which leaves ё out. Every edit recounts solved words before the solved check.
	 */
	private static boolean applyKey(final int keyCode, final int gameKey)
	{
		switch(keyCode)
		{
			case '0':
			{
				// ' ' is drawn as an empty cell: filled and outlined, with no letter.
				CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] = ' ';
				CrosswordScreen.puzzle.countSolvedWords();
				SoundPlayer.play(2, 1);
			}
			break;
			case '2':
			{
				if(CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] >= 'а' && CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] <= 'г')
				{
					if(CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] == 'г')
					{
						CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] = 'а';
					}
					else
					{
						CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY]++;
					}
				}
				else
				{
					CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] = 'а';
				}
				CrosswordScreen.puzzle.countSolvedWords();
				SoundPlayer.play(2, 1);
			}
			break;
			case '3':
			{
				if(CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] >= 'д' && CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] <= 'з')
				{
					if(CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] == 'з')
					{
						CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] = 'д';
					}
					else
					{
						CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY]++;
					}
				}
				else
				{
					CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] = 'д';
				}
				CrosswordScreen.puzzle.countSolvedWords();
				SoundPlayer.play(2, 1);
			}
			break;
			case '4':
			{
				if(CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] >= 'и' && CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] <= 'л')
				{
					if(CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] == 'л')
					{
						CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] = 'и';
					}
					else
					{
						CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY]++;
					}
				}
				else
				{
					CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] = 'и';
				}
				CrosswordScreen.puzzle.countSolvedWords();
				SoundPlayer.play(2, 1);
			}
			break;
			case '5':
			{
				if(CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] >= 'м' && CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] <= 'п')
				{
					if(CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] == 'п')
					{
						CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] = 'м';
					}
					else
					{
						CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY]++;
					}
				}
				else
				{
					CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] = 'м';
				}
				CrosswordScreen.puzzle.countSolvedWords();
				SoundPlayer.play(2, 1);
			}
			break;
			case '6':
			{
				if(CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] >= 'р' && CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] <= 'у')
				{
					if(CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] == 'у')
					{
						CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] = 'р';
					}
					else
					{
						CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY]++;
					}
				}
				else
				{
					CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] = 'р';
				}
				CrosswordScreen.puzzle.countSolvedWords();
				SoundPlayer.play(2, 1);
			}
			break;
			case '7':
			{
				if(CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] >= 'ф' && CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] <= 'ч')
				{
					if(CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] == 'ч')
					{
						CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] = 'ф';
					}
					else
					{
						CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY]++;
					}
				}
				else
				{
					CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] = 'ф';
				}
				CrosswordScreen.puzzle.countSolvedWords();
				SoundPlayer.play(2, 1);
			}
			break;
			case '8':
			{
				if(CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] >= 'ш' && CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] <= 'ы')
				{
					if(CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] == 'ы')
					{
						CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] = 'ш';
					}
					else
					{
						CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY]++;
					}
				}
				else
				{
					CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] = 'ш';
				}
				CrosswordScreen.puzzle.countSolvedWords();
				SoundPlayer.play(2, 1);
			}
			break;
			case '9':
			{
				if(CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] >= 'ь' && CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] <= 'я')
				{
					if(CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] == 'я')
					{
						CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] = 'ь';
					}
					else
					{
						CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY]++;
					}
				}
				else
				{
					CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] = 'ь';
				}
				CrosswordScreen.puzzle.countSolvedWords();
				SoundPlayer.play(2, 1);
			}
			break;
		}

		// Reports true only when the puzzle is solved right after a letter or clear key. Arrow and
		// other keys return false even on a solved grid, so onKeyUp goes on to handle them.
		if(CrosswordScreen.puzzle.isSolved())
		{
			if(keyCode != -5)
			{
				switch(keyCode)
				{
					case '2':
					case '3':
					case '4':
					case '5':
					case '6':
					case '7':
					case '8':
					case '9':
					case '0':
					{
						return true;
					}
				}
			}
		}

		return false;
	}

	//base
	public final boolean paint(final Graphics g)
	{
		//prepare
		final int originX = CrosswordScreen.originX;
		// Layers are drawn in order, each over the last: background, cell fills, letters, scroll
		// bars and cursor, clue lengths, win image, bottom bar.
		final int originY = CrosswordScreen.originY;

		//draw background
		if(state != 288)
		{
			// Skipped in state 288, the state in which the win image is drawn at the end.
			g.drawImage(MainCanvas.menuBackground, 0, 0, Graphics.LEFT | Graphics.TOP);
		}

		//draw cells
		for(int x = CrosswordScreen.scrollX - 1; x < CrosswordScreen.scrollX + 8 + 1; x++)
		{
			for(int y = CrosswordScreen.scrollY - 1; y < CrosswordScreen.scrollY + CrosswordScreen.visibleRows + 1; y++)
			{
				// The loops run from one cell before the scroll position to one past the 8 by
				// visibleRows window, so partly visible neighbours are drawn too; this check drops
				// indexes outside the grid.
				if(!(x < 0) && !(y < 0) && x < CrosswordScreen.columns && y < CrosswordScreen.rows)
				{
					if(CrosswordScreen.grid[x][y] != 0)
					{
						// Clue ids are 1-based and 0 means none, hence the - 1. With hints on,
						// cells of solved words turn green before the wordFilled colouring applies.
						if(OptionsMenu.isHintsOn() && (CrosswordScreen.puzzle.acrossClueIds[x][y] > 0 && CrosswordScreen.puzzle.wordSolved[CrosswordScreen.puzzle.acrossClueIds[x][y] - 1] || CrosswordScreen.puzzle.downClueIds[x][y] > 0 && CrosswordScreen.puzzle.wordSolved[CrosswordScreen.puzzle.downClueIds[x][y] - 1]))
						{
							g.setColor(0x00FF00);
						}
						else if((CrosswordScreen.puzzle.acrossClueIds[x][y] > 0 && CrosswordScreen.puzzle.wordFilled[CrosswordScreen.puzzle.acrossClueIds[x][y] - 1]) || (CrosswordScreen.puzzle.downClueIds[x][y] > 0 && CrosswordScreen.puzzle.wordFilled[CrosswordScreen.puzzle.downClueIds[x][y] - 1]))
						{
							if(OptionsMenu.isHintsOn())
							{
								g.setColor(0xFAC0B6);
							}
							else
							{
								g.setColor(0xA0FFFE);
							}
						}
						else
						{
							g.setColor(0xFFFFFF);
						}

						// A cell's corner is the origin plus its offset from the scroll position
						// times 14. Example: x = scrollX + 2 gives l = originX + 28. The 13x13
						// fill sits inside a 14x14 outline, so neighbouring outlines share an
						// edge.
						final int l = originX + (x - CrosswordScreen.scrollX) * 14;
						final int t = originY + (y - CrosswordScreen.scrollY) * 14;
						g.fillRect(l + 1, t + 1, 13, 13);
						g.setColor(0x000000);
						g.drawRect(l, t, 14, 14);
					}
				}
			}
		}

		//draw letters
		for(int x = CrosswordScreen.scrollX - 1; x < CrosswordScreen.scrollX + 8 + 1; x++)
		{
			for(int y = CrosswordScreen.scrollY - 1; y < CrosswordScreen.scrollY + CrosswordScreen.visibleRows + 1; y++)
			{
				if(!(x < 0) && !(y < 0) && x < CrosswordScreen.columns && y < CrosswordScreen.rows)
				{
					if(CrosswordScreen.grid[x][y] != 0 && CrosswordScreen.grid[x][y] != ' ')
					{
						// Letters in the extra row above or below the window are drawn 2 pixels
						// higher.
						if(y == CrosswordScreen.scrollY - 1 || y == CrosswordScreen.scrollY + CrosswordScreen.visibleRows)
						{
							MainCanvas.mainFont.drawLetter(CrosswordScreen.grid[x][y], originX + (x - CrosswordScreen.scrollX) * 14, originY + (y - CrosswordScreen.scrollY) * 14 - 2);
						}
						else
						{
							MainCanvas.mainFont.drawLetter(CrosswordScreen.grid[x][y], originX + (x - CrosswordScreen.scrollX) * 14, originY + (y - CrosswordScreen.scrollY) * 14);
						}
					}
				}
			}
		}

		//draw cursor
		final int l = originX + (CrosswordScreen.cursorX - CrosswordScreen.scrollX) * 14;
		// The cursor is two red outlines, 16 and 14 pixels wide, with the cursor cell's letter
		// drawn again on top of them.
		final int t = originY + (CrosswordScreen.cursorY - CrosswordScreen.scrollY) * 14;
		// Widens the clip to the whole 128x128 screen before the bars and cursor.
		g.setClip(0, 0, 128, 128);
		drawProgressBars(g);
		g.setColor(0xFF0000);
		g.drawRect(l - 1, t - 1, 16, 16);
		g.drawRect(l, t, 14, 14);

		if(CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY] != ' ')
		{
			MainCanvas.mainFont.drawLetter(CrosswordScreen.grid[CrosswordScreen.cursorX][CrosswordScreen.cursorY], l, t);
		}

		//draw digits
		for(int i = 0; i < CrosswordScreen.puzzle.clueCount; i++)
		{
			// A clue's length appears in its start cell only when that cell lies inside the 8 by
			// visibleRows window, never in the extra border cells. The +2 and +1 offsets put it in
			// the cell's top-left corner.
			if(CrosswordScreen.puzzle.clueStarts[i].row >= CrosswordScreen.scrollX && CrosswordScreen.puzzle.clueStarts[i].row < CrosswordScreen.scrollX + 8 && CrosswordScreen.puzzle.clueStarts[i].column >= CrosswordScreen.scrollY && CrosswordScreen.puzzle.clueStarts[i].column < CrosswordScreen.scrollY + visibleRows)
			{
				CrosswordScreen.textBuffer.setLength(0);
				// Holds the clue's length as text, whose characters drawDigits renders as digit
				// glyphs.
				CrosswordScreen.textBuffer.append(CrosswordScreen.puzzle.clueLength[i]);
				drawDigits(g, CrosswordScreen.textBuffer, originX + (CrosswordScreen.puzzle.clueStarts[i].row - CrosswordScreen.scrollX) * 14 + 2, originY + (CrosswordScreen.puzzle.clueStarts[i].column - CrosswordScreen.scrollY) * 14 + 1);
			}
		}

		//draw win image
		if(state == 288)
		{
			// drawDigits leaves a 6x6 clip behind, so the clip is widened again before the win
			// image, which is centred in the area above the bottom bar.
			g.setClip(0, 0, 128, 128);
			g.drawImage(CrosswordScreen.winImage, (128 - CrosswordScreen.winImage.getWidth()) / 2, (128 - MainCanvas.barSize[1] - CrosswordScreen.winImage.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);
		}

		//draw bar
		MainCanvas.drawBottomBar(2, g);
		return false;
	}

	public final boolean handleEvent(final int code, final int[] params)
	{
		// Event 10 puts the cursor back on the first clue's start and scrolls to it, the same
		// position loadPuzzle sets up; other codes are ignored.
		switch(code)
		{
			case 10:
			{
				scrollX = 0;
				scrollY = 0;
				cursorX = puzzle.clueStarts[0].row;
				cursorY = puzzle.clueStarts[0].column;
				clampScroll();
			}
			break;
		}

		return false;
	}

	public final void enter()
	{
		// Loads the puzzle whose index PreviewScreen holds. State 264 is 0x108, so bit 0x100 is
		// set and isSuspended reports true.
		loadPuzzle(PreviewScreen.index);
		state = 264;
	}

	public final void exit()
	{

	}

	public final boolean onKeyDown(final int keyCode, final int gameAction)
	{
		return false;
	}

	public final static void clampScroll()
	{
		// Scrolls only when the cursor leaves the window. A cursor at or past the last visible
		// column puts it in that column; one left of the window resets to 0 when it is among the
		// first 8, else scrolls to it. Example: cursorX 9 with scrollX 0 gives 10 >= 8, so scrollX
		// becomes 2. Rows work the same with visibleRows.
		if(cursorX - CrosswordScreen.scrollX + 1 >= 8)
		{
			CrosswordScreen.scrollX = (byte)(cursorX - 8 + 1);
		}
		else if(CrosswordScreen.scrollX > CrosswordScreen.cursorX)
		{
			if(CrosswordScreen.cursorX < 8)
			{
				CrosswordScreen.scrollX = 0;
			}
			else
			{
				CrosswordScreen.scrollX = CrosswordScreen.cursorX;
			}
		}

		if(cursorY - CrosswordScreen.scrollY + 1 >= visibleRows)
		{
			CrosswordScreen.scrollY = (byte)(cursorY - CrosswordScreen.visibleRows + 1);
		}
		else if(CrosswordScreen.scrollY > CrosswordScreen.cursorY)
		{
			if(CrosswordScreen.cursorY < CrosswordScreen.visibleRows)
			{
				CrosswordScreen.scrollY = 0;
			}
			else
			{
				CrosswordScreen.scrollY = CrosswordScreen.cursorY;
			}
		}
	}

	public final boolean onKeyUp(final int keyCode, final int gameAction)
	{
		// Keys act only while transitionStart is 0; during a transition only state 288 reacts.
		if(MainCanvas.transitionStart == 0)
		{
			//handle key
			if(CrosswordScreen.applyKey(keyCode, gameAction))
			{
				return true;
			}

			//process key result
			if(gameAction == Canvas.LEFT && keyCode != '4')
			{
				moveCursor(4);

				// Unlike clampScroll, a cursor left of the window becomes the new left edge.
				// Example: with 12 columns, left from x = 0 wraps to 11, and 11 - 0 + 1 >= 8 sets
				// scrollX to 4.
				if(cursorX - CrosswordScreen.scrollX + 1 >= 8)
				{
					CrosswordScreen.scrollX = (byte)(cursorX - 8 + 1);
				}
				else if(CrosswordScreen.scrollX > CrosswordScreen.cursorX)
				{
					CrosswordScreen.scrollX = CrosswordScreen.cursorX;
				}

				SoundPlayer.play(2, 1);
			}
			else if(gameAction == Canvas.RIGHT && keyCode != '6')
			{
				moveCursor(6);

				if(cursorX - CrosswordScreen.scrollX + 1 >= 8)
				{
					CrosswordScreen.scrollX = (byte)(cursorX - 8 + 1);
				}
				else if(CrosswordScreen.scrollX > CrosswordScreen.cursorX)
				{
					CrosswordScreen.scrollX = CrosswordScreen.cursorX;
				}

				SoundPlayer.play(2, 1);
			}
			else if(gameAction == Canvas.UP && keyCode != '2')
			{
				moveCursor(2);

				if(cursorY - CrosswordScreen.scrollY + 1 >= visibleRows)
				{
					CrosswordScreen.scrollY = (byte)(cursorY - CrosswordScreen.visibleRows + 1);
				}
				else if(CrosswordScreen.scrollY > CrosswordScreen.cursorY)
				{
					CrosswordScreen.scrollY = CrosswordScreen.cursorY;
				}

				SoundPlayer.play(2, 1);
			}
			else if(gameAction == Canvas.DOWN && keyCode != '8')
			{
				moveCursor(8);

				if(cursorY - CrosswordScreen.scrollY + 1 >= visibleRows)
				{
					CrosswordScreen.scrollY = (byte)(cursorY - CrosswordScreen.visibleRows + 1);
				}
				else if(CrosswordScreen.scrollY > CrosswordScreen.cursorY)
				{
					CrosswordScreen.scrollY = CrosswordScreen.cursorY;
				}

				SoundPlayer.play(2, 1);
			}
			else if(keyCode == '1' && !CrosswordScreen.puzzle.isEmpty())
			{
				return true;
			}
			else if(keyCode == '5')
			{
			}
			else
			{
				//build clue text for the cursor cell
				if(gameAction == Canvas.FIRE)
				{
					// Builds the clue text for the cursor cell. selectedRange holds the 0-based
					// down id in slot 0 and the across id in slot 1, with -1 for a missing one.
					CrosswordScreen.textBuffer.setLength(0);
					int definitions = 0;

					// A cell in both an across and a down word gets both clues, each under its own
					// heading line.
					if(CrosswordScreen.puzzle.acrossClueIds[cursorX][cursorY] > 0 && CrosswordScreen.puzzle.downClueIds[cursorX][cursorY] > 0)
					{
						final int downClue = CrosswordScreen.puzzle.downClueIds[cursorX][cursorY] - 1;
						final int acrossClue = CrosswordScreen.puzzle.acrossClueIds[cursorX][cursorY] - 1;
						CrosswordScreen2.selectedRange[0] = downClue;
						CrosswordScreen2.selectedRange[1] = acrossClue;

						CrosswordScreen.textBuffer.append("По горизонтали\n").append(CrosswordScreen.puzzle.clueTexts[downClue]).append("\n\nПо вертикали\n").append(CrosswordScreen.puzzle.clueTexts[acrossClue]);
					}
					else
					{
						if(CrosswordScreen.puzzle.acrossClueIds[cursorX][cursorY] > 0)
						{
							final int acrossClue = CrosswordScreen.puzzle.acrossClueIds[cursorX][cursorY] - 1;
							CrosswordScreen2.selectedRange[0] = -1;
							CrosswordScreen2.selectedRange[1] = acrossClue;

							CrosswordScreen.textBuffer.append("По вертикали\n").append(CrosswordScreen.puzzle.clueTexts[acrossClue]);
						}

						if(CrosswordScreen.puzzle.downClueIds[cursorX][cursorY] > 0)
						{
							final int downClue = CrosswordScreen.puzzle.downClueIds[cursorX][cursorY] - 1;
							CrosswordScreen2.selectedRange[0] = downClue;
							CrosswordScreen2.selectedRange[1] = -1;

							CrosswordScreen.textBuffer.append("По горизонтали\n").append(CrosswordScreen.puzzle.clueTexts[downClue]);
						}
					}

					// The text is copied into the shared MainCanvas.textChars buffer and laid out,
					// and the line count is left for CrosswordScreen2.
					CrosswordScreen.textBuffer.getChars(0, CrosswordScreen.textBuffer.length(), MainCanvas.textChars, 0);
					CrosswordScreen2.lineCount = MainCanvas.layoutLines(MainCanvas.textChars, CrosswordScreen2.textX, CrosswordScreen.textBuffer.length());
					return true;
				}
				else if(keyCode == '#' || keyCode == -7)
				{
					// The down clue wins when the cell has both; ids are 1-based, so 1 is
					// subtracted.
					if(CrosswordScreen.puzzle.downClueIds[cursorX][cursorY] != 0)
					{
						QuestionsScreen.currentIndex = CrosswordScreen.puzzle.downClueIds[cursorX][cursorY] - 1;
					}
					else
					{
						QuestionsScreen.currentIndex = CrosswordScreen.puzzle.acrossClueIds[cursorX][cursorY] - 1;
					}

					return true;
				}
				else if(keyCode == '*' || keyCode == -6)
				{
					// Stores the puzzle in PuzzleStore without calling save.
					PuzzleStore.store(CrosswordScreen.puzzle);
					return true;
				}
			}
		}
		else
		{
			// Example: a release at time T sets nextKeyAllowedAt to T + 700; with the 300 ms check
			// in BaseScreen, the next key-up is handled from T + 1000.
			if(state == 288)
			{

				System.gc();

				//allow keys
				MainCanvas.nextKeyAllowedAt = System.currentTimeMillis() + 700;
				MainCanvas.showTextMessage();
			}
		}

		return false;
	}

	//misc
	public final String toString()
	{
		// Name this screen reports as text.
		return "Crossword";
	}

}
