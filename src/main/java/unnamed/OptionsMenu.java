/*
 * Shows the two settings, sound and hints, each with two values, and edits them with the direction
 * keys. The choices live in static selectedValues, where index 0 means on, and other code reads or
 * sets them through isSoundOn, isHintsOn and their setters. Up/down move between rows and set
 * state to 0x101 or 0x102, and left/right cycle the row's value. Pound or -7 returns true, so
 * MainCanvas switches back to the main menu.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class OptionsMenu extends BaseScreen
{
	private static final String[] optionLabels= {"Звук","Подсказки"};
	private static final String[][] optionValues= {
		{
			"Да","Нет"
		}
		,
		{
			"Да","Нет"
		}
	};
	/**
	 * Defaults: sound on (0), hints off (1).
	 */
	public static int[] selectedValues={0,1};
	private static int labelY=11;
	/**
	 * Rows that fit above the bottom bar, computed once while labelY is still 11: (128-15-22)/15 =
	 * 6.
	 */
	private static final int maxRows=(128-MainCanvas.barSize[1]-2*labelY)/15;
	private static int selectedRow=0;
	
	/**
	 * Unselected rows use mainFont and the selected row greyFont. Values are right-aligned to
	 * x=110 using whiteFont's width, and the digit cursor brackets the selected value from 7 px
	 * left of it to x=112.
	 */
	public final boolean paint(Graphics g)
	{
		g.drawImage(MainCanvas.menuBackground,0,0,Graphics.LEFT|Graphics.TOP);
		MainCanvas.drawBottomBar(1,g);
		for (int i=0; i<2; i++)
		{
			if (i!=selectedRow)
			{
				MainCanvas.mainFont.drawString(optionLabels[i],10,labelY+15*i,0);
				MainCanvas.mainFont.drawString(optionValues[i][selectedValues[i]],110-MainCanvas.whiteFont.measureWidth(optionValues[i][selectedValues[i]],0),labelY+15*i,0);
			}
		}
		MainCanvas.greyFont.drawString(optionLabels[selectedRow],10,labelY+15*selectedRow,0);
		MainCanvas.greyFont.drawString(optionValues[selectedRow][selectedValues[selectedRow]],110-MainCanvas.whiteFont.measureWidth(optionValues[selectedRow][selectedValues[selectedRow]],0),labelY+15*selectedRow,0);
		MainCanvas.drawDigitCursor(110-MainCanvas.whiteFont.measureWidth(optionValues[selectedRow][selectedValues[selectedRow]],0)-5-2,112,labelY+15*selectedRow+4+2,g);
		return false;
	}
	public final boolean handleEvent(int id, int[] keyArgs)
	{
		return false;
	}
	public final void enter()
	{
		MainCanvas.transitionStart=0;
		selectedRow=0;
		state=0x101;
		// Centres the two rows in that space: 11+15*(6-2)/2 = 41, so the rows sit at y=41 and
		// y=56.
		labelY=11+15*(maxRows-optionLabels.length)/2;
	}
	public final void exit()
	{
	}
	public final boolean onKeyDown(int keyCode, int gameAction)
	{
		return false;
	}
	public final boolean onKeyUp(int keyCode, int gameAction)
	{
		// Both row moves wrap around, since there are only two rows. state carries the row as
		// 0x100|(row+1).
		if (keyCode==Canvas.KEY_NUM2 || gameAction==Canvas.UP)
		{
			if (selectedRow==0)
			{
				selectedRow=1;
			}
			else
			{
				selectedRow--;
			}
			state=0x100 | (selectedRow+1);
			SoundPlayer.play(2,1);
		}
		else if (keyCode==Canvas.KEY_NUM8 || gameAction==Canvas.DOWN)
		{
			if (selectedRow==1)
			{
				selectedRow=0;
			}
			else
			{
				selectedRow++;
			}
			state=0x100 | (selectedRow+1);
			SoundPlayer.play(2,1);
		}
		else if (keyCode==Canvas.KEY_NUM4 || gameAction==Canvas.LEFT)
		{
			// Left and right wrap through the row's values, so either key toggles between the two.
			if (selectedValues[selectedRow]==0)
			{
				selectedValues[selectedRow]=optionValues[selectedRow].length-1;
			}
			else
			{
				selectedValues[selectedRow]--;
			}
			SoundPlayer.play(2,1);
		}
		else if (keyCode==Canvas.KEY_NUM6 || gameAction==Canvas.RIGHT)
		{
			if (selectedValues[selectedRow]==(optionValues[selectedRow].length-1))
			{
				selectedValues[selectedRow]=0;
			}
			else
			{
				selectedValues[selectedRow]++;
			}
			SoundPlayer.play(2,1);
		}
		else if (keyCode==Canvas.KEY_POUND || keyCode==-7)
		{
			// Returning true makes MainCanvas run handleCommand, whose Options branch resumes the
			// main menu.
			return true;
		}
		return false;
	}
	public static final boolean isSoundOn()
	{
		return (selectedValues[0]==0);
	}
	public static final boolean isHintsOn()
	{
		return (selectedValues[1]==0);
	}
	public static final void setSoundOn(boolean value)
	{
		selectedValues[0]=(value)?0:1;
	}
	public static final void setHintsOn(boolean value)
	{
		selectedValues[1]=(value)?0:1;
	}
	
	public final String toString()
	{
		return "Options";
	}
}
