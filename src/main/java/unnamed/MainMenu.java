package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainMenu extends BaseScreen
{
	// menu_items.png
	private static final Image menuItems = ImageCache.loadImage(4);
	private static final int[] itemSize = { 77, 20 };
	// Y-coordinate of the top menu item (in hundredths of a pixel)
	private static int menuY = 11;
	// distance between menu items (in hundredths of a pixel)
	private static int itemSpacing = itemSize[1] + 5;
	// true once the main menu has been entered
	public static boolean started = false;
	// The currently selected menu item
	private static int selected = 2;

	/* Draws a menu on the screen */
	public final boolean paint(Graphics g)
	{
		int iStart = 1;
		// Centres the 77-pixel item on the 128-pixel width: (128 - 77) / 2 = 25.
		int offsetX = (128 - itemSize[0]) / 2;
		// initialize menuY and itemSpacing
		itemSpacing = 100 * (128 - MainCanvas.barSize[1] + itemSize[1]) / 6;
		if ((this.state & 0x10) != 0)
		{
			iStart = 0;
			menuY = itemSpacing - itemSize[1] * 100 + 200;
		}
		else
		{
			menuY = 100 * (128 - MainCanvas.barSize[1] - 4 * itemSpacing / 100 + itemSize[1]) / 2 - 500;
		}

		// draw the menu background and the bottom bar
		g.drawImage(MainCanvas.menuBackground, 0, 0, Graphics.LEFT | Graphics.TOP);
		MainCanvas.drawBottomBar(0, g);
		// draw menu items
		for (int i = iStart; i < 5; ++i)
		{
			g.setClip(offsetX, (menuY + (i - iStart) * itemSpacing) / 100, itemSize[0], itemSize[1]);
			// The strip holds two cells per item: plain at 2i and highlighted at 2i + 1. Clipping
			// to one cell and shifting the strip left shows cell 2i, e.g. item 1 is drawn at x =
			// 25 - 154.
			g.drawImage(menuItems, offsetX - 2 * itemSize[0] * i, (menuY + (i - iStart) * itemSpacing) / 100, Graphics.LEFT | Graphics.TOP);
		}
		// draw the selected menu item
		g.setClip(offsetX, (menuY + (selected - iStart) * itemSpacing) / 100, itemSize[0], itemSize[1]);
		// Redraws the selected item from its highlighted cell 2 * selected + 1 on top of the plain
		// one, so it has to come after the loop.
		g.drawImage(menuItems, offsetX - (1 + 2 * selected) * itemSize[0], (menuY + (selected - iStart) * itemSpacing) / 100, Graphics.LEFT | Graphics.TOP);
		return false;
	}

	/* Handles events from user input */
	public final boolean handleEvent(int typeEvent, int[] params)
	{
		return false;
	}

	/* Switches the active screen to this menu */
	public final void enter()
	{
		MainCanvas.nextKeyAllowedAt = System.currentTimeMillis();

		// intro.png and logo.png
		ImageCache.unloadImage(2);
		ImageCache.unloadImage(3);

		if (MainCanvas.letterCursorLeft == null)
		{
			MainCanvas.letterCursorLeft = ImageCache.loadImage(6);
		}

		if (MainCanvas.letterCursorRight == null)
		{
			MainCanvas.letterCursorRight = ImageCache.loadImage(7);
		}

		if (MainCanvas.digitCursorLeft == null)
		{
			MainCanvas.digitCursorLeft = ImageCache.loadImage(10);
		}

		if (MainCanvas.digitCursorRight == null)
		{
			MainCanvas.digitCursorRight = ImageCache.loadImage(11);
		}

		if (MainCanvas.bottomBarImage == null)
		{
			MainCanvas.bottomBarImage = ImageCache.loadImage(1);
		}

		if (MainCanvas.menuBackground == null)
		{
			MainCanvas.menuBackground = ImageCache.loadImage(0);
		}

		MainCanvas.transitionStart = 0L;
		selected = 1;
		// 0x0102 is 0x0101 + selected with bit 0x10 clear, the same form onKeyUp writes.
		this.state = 0x0102;

		MainCanvas.nextKeyAllowedAt = System.currentTimeMillis();
		started = true;
		System.gc();
	}

	/* Unloads menu item images */
	public final void exit()
	{
		ImageCache.unloadImage(4);
	}

	public final boolean onKeyDown(int keyCode, int gameAction)
	{
		return false;
	}

	/* Moves the selection up or down; returns true for a confirming key */
	public final boolean onKeyUp(int keyCode, int gameAction)
	{
		SoundPlayer.stop();

		// Lowest selectable item: 0 when bit 0x10 shows item 0, otherwise 1.
		int firstSelectable = ((this.state & 0x10) != 0) ? 0 : 1;

		if ((keyCode == Canvas.KEY_NUM2) || (gameAction == Canvas.UP))
		{
			selected = (selected == firstSelectable) ? 4 : selected - 1;
			// state holds 0x0101 + selected; this assignment drops bit 0x10, so it is added back
			// while item 0 is in use.
			this.state = 0x0101 + selected;
			if (firstSelectable == 0)
				this.state = this.state | 0x10;
			SoundPlayer.play(2, 1);
		}
		else if ((keyCode == Canvas.KEY_NUM8) || (gameAction == Canvas.DOWN))
		{
			selected = (selected == 4) ? firstSelectable : selected + 1;
			this.state = 0x0101 + selected;
			if (firstSelectable == 0)
				this.state = this.state | 0x10;
			SoundPlayer.play(2, 1);
		}
		// -6 and -7 are the soft keys
		else if ((keyCode == Canvas.KEY_STAR) || (keyCode == -6) || ((gameAction == Canvas.FIRE) && (keyCode != Canvas.KEY_NUM5)) || (keyCode == Canvas.KEY_POUND) || (keyCode == -7))
		{
			return true;
		}
		return false;
	}

	public final String toString()
	{
		return "MainMenu";
	}
	
	/* Sets the selected item */
	public static final void setSelected(int n)
	{
		// paint expects n to lie between the first shown item and 4.
		selected = n; 
	}
}
