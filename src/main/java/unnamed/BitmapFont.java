/*
 * Renders text from PNG glyph strips in which each character occupies a 14-pixel-wide cell, by
 * clipping the graphics context to one character's width and shifting the strip left so only that
 * cell shows. The constructor binds a Graphics and loads the strip for one font. drawString walks
 * a string, picks a width table and a cell index per character range, and advances by that width,
 * while measureWidth sums the same widths so callers can position text before drawing it.
 * drawLetter uses the shared letters strip and its own width table for single lower-case Cyrillic
 * letters. Each drawing and measuring method folds Ё and ё to Е and е before lookup.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont
{
	// liters.png
	private static final Image letters = ImageCache.loadImage(9);
	/**
	 * Every draw call sets its clip on this context and does not restore it, so a caller drawing
	 * afterwards needs to reset the clip itself.
	 */
	private final Graphics graphics;
	/**
	 * Stays null if the resource cannot be read, because the constructor only logs the
	 * IOException.
	 */
	private Image glyphs;
	// Glyph widths for each character range
	private static final byte[] fontNoLatinCyrillic = { 6, 3, 6, 7, 8, 9, 10, 2, 4, 4, 6, 10, 3, 5, 3, 4, 4, 3, 4, 4, 4, 4, 4, 4, 4, 4, 3, 3, 8, 8, 8, 9, 15 };
	private static final byte[] fontCyrillicUpperCase = { 6, 7, 7, 6, 8, 6, 8, 6, 7, 7, 6, 6, 11, 7, 7, 7, 7, 7, 6, 6, 8, 7, 7, 6, 8, 9, 9, 8, 6, 7, 9, 7 };
	private static final byte[] fontCyrillicLowerCase = { 5, 5, 5, 4, 7, 5, 6, 5, 5, 5, 5, 5, 6, 5, 6, 5, 5, 5, 4, 4, 8, 4, 6, 5, 8, 9, 6, 7, 5, 5, 7, 5 };
	private static final byte[] fontLatinUpperCase = { 6, 7, 7, 7, 6, 6, 7, 7, 2, 5, 6, 5, 9, 7, 7, 7, 8, 7, 6, 6, 6, 7, 9, 7, 6, 6 };
	private static final byte[] fontLatinLowerCase = { 5, 5, 5, 5, 5, 4, 5, 5, 2, 4, 5, 2, 8, 5, 6, 5, 5, 3, 6, 4, 5, 6, 8, 5, 5, 5 };
	/**
	 * Widths for the letters strip used by drawLetter, indexed by code point minus 1072 (а).
	 */
	private static final byte[] fontLittle = { 6, 7, 7, 6, 8, 6, 7, 7, 7, 7, 6, 6, 10, 7, 7, 7, 7, 7, 7, 6, 9, 7, 7, 6, 8, 9, 9, 8, 7, 7, 9, 7 };
	// An offset of cyrillic characters in `glyphs`
	private int cyrillicOffset = 52;

	// cyr - an offset of Cyrillic characters in the image
	public BitmapFont(String font, Graphics g, int cyr)
	{
		this.graphics = g;
		cyrillicOffset = cyr;

		try
		{
			glyphs = Image.createImage("/fonts/" + font + ".png");
		}
		catch (IOException e)
		{
			System.out.println("Font initialization has failed");
		}
	}

	/** Draws a single lower-case Cyrillic letter centred in a cell */
	public final void drawLetter(char c, int x, int y)
	{
		switch (c)
		{
			case '\u0401': // Cyrillic Ё
				c = '\u0415';
				break;
			case '\u0451': // Cyrillic ё
				c = '\u0435';
				break;
			default:
				// do nothing;
				break;
		}

		int width = 0;
		// Pixel offset of the letter's 14-pixel cell in the strip; after folding, c must lie
		// within 1072–1103 or fontLittle is indexed out of range.
		int index = 14 * (c - 1072);

		width = fontLittle[c - 1072];
		// Centres the glyph in a 14-pixel cell: for 'а' of width 6 the left edge is x + (14 - 6 -
		// 1) / 2 + 2 = x + 5, and the clip is 11 rows tall starting 6 below y.
		graphics.setClip(x + (14 - width - 1) / 2 + 2, y + 6, 14, 11);
		graphics.drawImage(letters, x - index + (14 - width - 1) / 2 + 2, y + 6, Graphics.LEFT | Graphics.TOP);
	}

	/** Measures the width of a string for drawing it properly */
	public final int measureWidth(String line, int flag)
	{
		int total = 0;
		int width = 0;
		for (int j = 0; j < line.length(); ++j)
		{
			char c = line.charAt(j);
			switch (c)
			{
				case '\u0401':
					c = '\u0415';
					break;
				case '\u0451':
					c = '\u0435';
					break;
				default:
					// do nothing;
					break;
			}

			// Characters outside all five ranges keep the width of the previous character, or 0 if
			// they come first in the line.
			if ((c >= 32) && (c < 65))
			{
				width = fontNoLatinCyrillic[c - 32];
			}
			else if ((c >= 65) && (c < 91))
			{
				width = fontLatinUpperCase[c - 65];
			}
			else if ((c >= 97) && (c < 123))
			{
				width = fontLatinLowerCase[c - 97];
			}
			else if ((c >= 1040) && (c < 1072))
			{
				width = fontCyrillicUpperCase[c - 1040];
			}
			else if ((c >= 1072) && (c < 1104))
			{
				width = fontCyrillicLowerCase[c - 1072];
			}
			
			// Flag 1 adds one pixel per character, matching the wider clip drawString uses for
			// bold.
			if (flag == 1)
			{
				++ width;
			}
			total += width;
		}
		return total;
	}

	/**
	 * Same measurement for a StringBuffer, with the same ranges and the same carried-over width
	 * for unmatched characters.
	 */
	public final int measureWidth(StringBuffer line, int flag)
	{
		int total = 0;
		int width = 0;
		for (int j = 0; j < line.length(); ++j)
		{
			char c = line.charAt(j);
			switch (c)
			{
				case '\u0401':
					c = '\u0415';
					break;
				case '\u0451':
					c = '\u0435';
					break;
				default:
					// do nothing;
					break;
			}

			if ((c >= 32) && (c < 65))
			{
				width = fontNoLatinCyrillic[c - 32];
			}
			else if ((c >= 65) && (c < 91))
			{
				width = fontLatinUpperCase[c - 65];
			}
			else if ((c >= 97) && (c < 123))
			{
				width = fontLatinLowerCase[c - 97];
			}
			else if ((c >= 1040) && (c < 1072))
			{
				width = fontCyrillicUpperCase[c - 1040];
			}
			else if ((c >= 1072) && (c < 1104))
			{
				width = fontCyrillicLowerCase[c - 1072];
			}
			
			if (flag == 1)
			{
				++width;
			}
			total += width;
		}
		return total;
	}

	/** Draws a string; flag 1 draws it bold */
	public final void drawString(String line, int x, int y, int flag)
	{
		int index = 0, width = 0, possibleShift = 0;

		for (int j = 0; j < line.length(); ++j)
		{
			char c = line.charAt(j);
			switch (c)
			{
				case '\u0401':
					c = '\u0415';
					break;
				case '\u0451':
					c = '\u0435';
					break;
				default:
					// do nothing;
					break;
			}
			if ((c >= 32) && (c < 65))
			{
				width = fontNoLatinCyrillic[c - 32];
				// Cell layout: code points 32–64 from cell 0, Latin upper case from cell 34, Latin
				// lower case from cell 60, Cyrillic upper case from cell 34 plus cyrillicOffset
				// and lower case 32 cells after that; 'B' (66) lands in cell 35, at pixel 490.
				index = 14 * (c - 32);
			}
			else if ((c >= 65) && (c < 91))
			{
				width = fontLatinUpperCase[c - 65];
				index = 14 * (c - 65 + 34);
			}
			else if ((c >= 97) && (c < 123))
			{
				width = fontLatinLowerCase[c - 97];
				index = 14 * (c - 97 + 34 + 26);
			}
			else if ((c >= 1040) && (c < 1072))
			{
				width = fontCyrillicUpperCase[c - 1040];
				// cyrillicOffset lets each font image place its Cyrillic block at a different
				// cell.
				index = 14 * (c - 1040 + 34 + cyrillicOffset);
			}
			else if ((c >= 1072) && (c < 1104))
			{
				width = fontCyrillicLowerCase[c - 1072];
				index = 14 * (c - 1072 + 34 + cyrillicOffset + 32);
			}
			
			if (flag == 1)
			{
				++width;
			}

			// The clip is the glyph's width by 14 rows, so neighbouring cells of the strip stay
			// hidden.
			graphics.setClip(x + possibleShift, y, width, 14);
			graphics.drawImage(glyphs, x + possibleShift - index, y, Graphics.LEFT | Graphics.TOP);
			if (flag == 1)
			{
				// Bold draws the same cell again one pixel to the right, inside the clip that is
				// one pixel wider.
				graphics.drawImage(glyphs, x + possibleShift - index + 1, y, Graphics.LEFT | Graphics.TOP);
			}

			// An unmatched character reuses the previous index and width, so it repeats the
			// preceding glyph.
			possibleShift += width;
		}
	}
	
	/**
	 * StringBuffer counterpart of drawString, with the same cell layout, clipping and advance.
	 */
	public final void drawString(StringBuffer line, int x, int y, int flag)
	{
		int index = 0, width = 0, possibleShift = 0;

		for (int j = 0; j < line.length(); ++j)
		{
			char c = line.charAt(j);
			switch (c)
			{
				case '\u0401':
					c = '\u0415';
					break;
				case '\u0451':
					c = '\u0435';
					break;
				default:
					// do nothing;
					break;
			}
			if ((c >= 32) && (c < 65))
			{
				width = fontNoLatinCyrillic[c - 32];
				index = 14 * (c - 32);
			}
			else if ((c >= 65) && (c < 91))
			{
				width = fontLatinUpperCase[c - 65];
				index = 14 * (c - 65 + 34);
			}
			else if ((c >= 97) && (c < 123))
			{
				width = fontLatinLowerCase[c - 97];
				index = 14 * (c - 97 + 34 + 26);
			}
			else if ((c >= 1040) && (c < 1072))
			{
				width = fontCyrillicUpperCase[c - 1040];
				index = 14 * (c - 1040 + 34 + cyrillicOffset);
			}
			else if ((c >= 1072) && (c < 1104))
			{
				width = fontCyrillicLowerCase[c - 1072];
				index = 14 * (c - 1072 + 34 + cyrillicOffset + 32);
			}
			
			if (flag == 1)
			{
				++width;
			}

			graphics.setClip(x + possibleShift, y, width, 14);
			graphics.drawImage(glyphs, x + possibleShift - index, y, Graphics.LEFT | Graphics.TOP);
			if (flag == 1)
			{
				graphics.drawImage(glyphs, x + possibleShift - index + 1, y, Graphics.LEFT | Graphics.TOP);
			}

			possibleShift += width;
		}
	}

}
