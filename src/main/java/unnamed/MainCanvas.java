/*
 * Runs the game's 128×128 canvas: it owns six screen slots, draws the active one into an
 * off-screen image and copies that to the display, and passes key presses to it. currentScreen
 * picks the highest-index slot whose isSuspended() is true. keyPressed dispatches the key to that
 * screen, and when dispatch returns true, handleCommand changes slots based on the screen's
 * toString name, its state and the key. A 100 ms Timer drives the change from intro to menu and
 * the timed win sequence, sharing transitionStart, gcDone and ImageCache.loading with the key
 * path. The class also holds the shared fonts, cursor and bar images and a word-wrapping routine
 * that fills wrappedLines.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import ru.weltafen.main.MobCross;

public final class MainCanvas extends Canvas implements Runnable
{
	/**
	 * Shared argument array for dispatch: slot 0 holds the key code and slot 1 the game action.
	 * paint zeroes both, and the timer and the TextMessage branch put 10 in slot 0 before
	 * dispatching event 3.
	 */
	private static int[] keyArgs = new int[10];
	/**
	 * Output of layoutLines, reused between calls. StringBuffers are created on demand and cleared
	 * rather than replaced, and at most 100 lines fit.
	 */
	public static StringBuffer[] wrappedLines=new StringBuffer[100];
	public static BitmapFont mainFont=null;
	public static BitmapFont whiteFont=null;
	public static BitmapFont greyFont=null;
	private static MainCanvas instance=null;
	/**
	 * Every frame is drawn here first, then copied to the screen with one drawImage call in paint.
	 */
	private static final Image backBuffer=Image.createImage(128,128);
	private static final Graphics backGraphics=backBuffer.getGraphics();
	public static Image letterCursorLeft=null;
	public static Image letterCursorRight=null;
	public static Image digitCursorLeft=null;
	public static Image digitCursorRight=null;
	public static Image bottomBarImage=null;
	public static Image menuBackground=null;
	/**
	 * Start time of the timed sequence. 0 means none is running, which disables the timer's 2 s
	 * and 7 s branches. It starts at class-load time, so the intro's 2 s countdown begins at once.
	 */
	public static long transitionStart=System.currentTimeMillis();
	/**
	 * Keys are ignored until 300 ms after this moment, so keyPressed moves it forward or back to
	 * lengthen or shorten the pause.
	 */
	public static long nextKeyAllowedAt=System.currentTimeMillis();
	/**
	 * Slots as used below: 0 intro or main menu, 1 options, 2 CrosswordScreen2, 3 preview, 4
	 * crossword, 5 questions.
	 */
	private static BaseScreen[] screens;
	private static Timer timer=null;
	private static TimerTask timerTask=null;
	/**
	 * Bottom bar width and height in pixels. The width is also the horizontal step between frames
	 * in bottomBarImage.
	 */
	public static int[] barSize={128,15};
	private static StringBuffer wordBuffer=new StringBuffer();
	private static StringBuffer nextWordBuffer=new StringBuffer();
	private static StringBuffer lineBuffer=new StringBuffer();
	public static char[] textChars;
	public static char[] charBuffer;
	
	static
	{
		// Sized to fit the help text
		textChars=new char["Добро пожаловать в мир кроссвордов!\nЭта игра позволит Вам без карандаша и бумаги скоротать время за разгадыванием кроссвордов.\nВ Настройках Вы можете управлять звуком и подсказками в игре. При включенных подсказках верно заполненные слова будут подсвечиваться зеленым цветом, а неверно - красным.\nНажав кнопку \"Кроссворд\", Вы перейдете к списку кроссвордов. Разгадывая кроссворд, Вы можете вызвать вопрос к слову, на котором находится курсор (кнопкой i или зеленой кнопкой) или список всех вопросов. Из списка вопросов Вы сможете либо вернуться на прежнее слово в кроссворде, либо перейти к любому другому (кнопкой i или зеленой кнопкой).\nВнимание! Выход из игры не через меню не гарантирует сохранения результатов!\n\nУправление в игре:\nДжойстик - перемещение курсора\n# - вызов всех вопросов\ni или зеленая кнопкa - вызов/отключение вопроса к слову\n1 - очистка всего кроссворда\n0 - очистка текущей клетки\n\nО программе\nCrossword 1.0 разработан Example Games Studio Ltd\nдля Acme Phone Shop".length()+1];
		// Scratch space in layoutLines, holding up to 200 characters of each word group copied out
		// of the StringBuffers.
		charBuffer=new char[200];
	}
	
	public MainCanvas()
	{
		init();
	}
	
	private void startTimer()
	{
		timer=new Timer();
		timerTask=new TimerTask()
		{
				public final void run()
				{

					if (!(currentScreen() instanceof PreviewScreen))
					{
						// After 2 s of intro, event 3 with key 10 asks the intro whether it may
						// close. If dispatch returns true, slot 0 gets a MainMenu while
						// ImageCache.loading makes keyPressed drop keys, and transitionStart goes
						// to 0 so the later branches stay idle.
						if (currentScreen() instanceof IntroScreen && System.currentTimeMillis()-transitionStart>=2000)
						{
							getKeyArgs()[0]=10;
							if (currentScreen().dispatch(3,MainCanvas.getKeyArgs(),null))
							{
								ImageCache.loading=true;
								transitionStart=0;
								currentScreen().exit();
								getScreens()[0]=new MainMenu();
								getScreens()[0].enter();
								ImageCache.loading=false;
								MainCanvas.this.repaint();
							}
						}
						// Win sequence, 2 s after handleCommand set transitionStart: the crossword
						// gets state 0x120, and image 0 is unloaded and the menu background
						// dropped before image 12 is loaded as the win picture.
						if (System.currentTimeMillis()-transitionStart>=2000 && transitionStart!=0)
						{
							getScreens()[4].state=0x120;
							ImageCache.unloadImage(0);
							menuBackground=null;
							CrosswordScreen.winImage=ImageCache.loadImage(12);
							// gcDone makes this block run only once per sequence, although the
							// task fires every 100 ms.
							if (!isGcDone())
							{
								MainCanvas.this.repaint();
								System.gc();
								// Blocks keys for 1 s plus the usual 300 ms, so the next key is
								// accepted 1.3 s after this point.
								nextKeyAllowedAt=System.currentTimeMillis()+1000;
								setGcDone(true);
							}
						}
						// At 7 s the sequence ends: the timer stops itself, and as in
						// showTextMessage the crossword gets state 0x208 and slot 2 is entered
						// with state 272.
						if (System.currentTimeMillis()-transitionStart>=7000 && transitionStart!=0)
						{
							ImageCache.loading=true;
							transitionStart=0;
							stopTimer();
							CrosswordScreen.winImage=null;
							ImageCache.unloadImage(12);
							getScreens()[4].state=0x208;
							if (getScreens()[2]==null)
							{
								getScreens()[2]=new CrosswordScreen2();
							}
							nextKeyAllowedAt=System.currentTimeMillis();
							getScreens()[2].state=272;
							getScreens()[2].enter();
							ImageCache.loading=false;
							MainCanvas.this.repaint();
						}
					}
				}
		};
		// Runs once at once, then every 100 ms, so the 2 s and 7 s checks fire within about 100 ms
		// of their deadlines.
		timer.scheduleAtFixedRate(timerTask,0,100);
	}
	
	/**
	 * Cancels and clears the current timer. It dereferences timerTask, so call it only while a
	 * timer started by startTimer exists.
	 */
	public static final void stopTimer()
	{
		timerTask.cancel();
		timerTask=null;
		timer.cancel();
		timer=null;
	}
	
	/**
	 * Sets instance so refresh works and builds the three fonts on the back buffer's graphics. It
	 * then enters the intro in slot 0 and starts the timer that later swaps the intro for the
	 * menu.
	 */
	public final void init()
	{
		screens=new BaseScreen[6];
		instance=this;
		mainFont=new BitmapFont("main",backGraphics,52);
		whiteFont=new BitmapFont("white",backGraphics,0);
		greyFont=new BitmapFont("grey",backGraphics,52);
		screens[0]=new IntroScreen();
		screens[0].enter();
		startTimer();
		SoundPlayer.play(0,3);
	}
	
	public final void run()
	{
	}
	/**
	 * Lets other classes ask for a repaint. instance is set in init, so this works only after the
	 * canvas has been constructed.
	 */
	public static final void refresh()
	{
		instance.repaint();
	}
	/**
	 * Scans all six slots and keeps the last match, so a higher slot wins over a lower one.
	 * Returns null when no slot matches.
	 */
	public static final BaseScreen currentScreen()
	{
		BaseScreen result=null;
		for (int i=0; i<6; i++)
		{
			if (screens[i]!=null && screens[i].isSuspended())
			{
				result=screens[i];
			}
		}
		return result;
	}
	
	/**
	 * Set by handleCommand when it has played its own sound. keyPressed then skips the click once
	 * and clears the flag.
	 */
	private static boolean skipNextSound=false;
	/**
	 * Reset to false when a win sequence starts and set true after that sequence's single
	 * System.gc call.
	 */
	private static boolean gcDone=false;
	/**
	 * True while paint or keyPressed is running. keyPressed drops any key that arrives then.
	 */
	private static boolean inputBusy=false;
	
	/**
	 * Event 2 is the draw event, given the back buffer's graphics and no key data. inputBusy
	 * covers the whole frame so that a key arriving mid-paint is dropped.
	 */
	public final void paint(Graphics g)
	{
		inputBusy=true;
		keyArgs[0]=0;
		keyArgs[1]=0;
		backGraphics.setClip(0,0,128,128);
		currentScreen().dispatch(2,Screen.EMPTY_INTS,backGraphics);
		g.setClip(0,0,128,128);
		g.drawImage(backBuffer,0,0,Graphics.LEFT|Graphics.TOP);
		inputBusy=false;
	}
	
	/**
	 * Runs after the current screen has taken a key. command is that screen's toString value and
	 * state its state, and each branch picks which slots to suspend, resume, create or enter.
	 * ImageCache.loading stays true throughout, so overlapping key presses are dropped.
	 */
	private void handleCommand(String command, int state, int keyCode, int gameAction)
	{
		ImageCache.loading=true;
		if (command=="Intro")
		{
			ImageCache.loading=true;
			transitionStart=0;
			screens[0].suspend();
			screens[0].exit();
			screens[0]=new MainMenu();
			screens[0].enter();
		}
		else if (command=="MainMenu")
		{
			// Each menu action accepts both a 0x10n and a 0x11n state with the same low digit.
			// State 0x105/0x115 or the pound/-7 key quits.
			if (state==0x105 || state==0x115 || keyCode==Canvas.KEY_POUND || keyCode==-7)
			{
				currentScreen().exit();
				MobCross.getInstance().quit();
			}
			else if (state==0x102 || state==0x112)
			{
				screens[0].suspend();
				if (screens[3]==null)
					screens[3]=new PreviewScreen();
				screens[3].enter();
			}
			else if (state==0x101 || state==0x111)
			{
				screens[0].suspend();
				screens[4].resume();
			}
			else if (state==0x103 || state==0x113)
			{
				screens[0].suspend();
				// An existing OptionsMenu is resumed before enter; otherwise a new one is made.
				if (screens[1] instanceof OptionsMenu)
				{
					screens[1].resume();
				}
				else
				{
					screens[1]=new OptionsMenu();
				}
				screens[1].enter();
			}
			else if (state==0x104 || state==0x114)
			{
				screens[0].suspend();
				if (screens[2]==null)
				{
					screens[2]=new CrosswordScreen2();
				}
				screens[2].state=0x104;
				screens[2].enter();
			}
		}
		else if (command=="Crossword")
		{
			screens[4].suspend();
			if (keyCode==Canvas.KEY_STAR || keyCode==-6)
			{
				MainMenu.setSelected(0);
				screens[0].state=0x111;
			}
			else if (keyCode==Canvas.KEY_POUND || keyCode==-7)
			{
				if (screens[5]==null)
				{
					screens[5]=new QuestionsScreen();
				}
				// The questions screen opens in state 0x102 when the cursor cell has a nonzero
				// down clue id, and in state 0x104 otherwise.
				if (CrosswordScreen.puzzle.downClueIds[CrosswordScreen.cursorX][CrosswordScreen.cursorY]!=0)
				{
					screens[5].state=0x102;
				}
				else
				{
					screens[5].state=0x104;
				}
				screens[5].enter();
			}
			else if (keyCode==Canvas.KEY_NUM1 || !CrosswordScreen.puzzle.isSolved() || keyCode==-5)
			{
				if (screens[2]==null)
				{
					screens[2]=new CrosswordScreen2();
				}
				if (keyCode==Canvas.KEY_NUM1)
				{
					screens[2].state=0x108;
					skipNextSound=true;
					SoundPlayer.play(4,2);
				}
				else
				{
					screens[2].state=0x102;
				}
				screens[2].enter();
			}
			else
			{
				// Starts the timed win sequence; sound 3 replaces the usual key click. No timer runs
				// here: the intro stops its own before the menu shows, and a win stops its own before
				// the grid takes keys again.
				screens[4].resume();
				transitionStart=System.currentTimeMillis();
				startTimer();
				skipNextSound=true;
				gcDone=false;
				SoundPlayer.play(3,2);
			}
		}
		else if (command=="Options")
		{
			screens[1].suspend();
			screens[0].resume();
		}
		else if (command=="TextMessage")
		{
			screens[2].suspend();
			// The next screen depends on the state slot 2 closed in: 0x202 returns to the
			// crossword and 0x204 to the menu. 0x208 and 0x210 first clear the player grid when
			// star/-6 was pressed.
			switch (screens[2].state)
			{
				case 0x202:
					screens[4].resume();
					break;
				case 0x204:
					screens[0].resume();
					break;
				case 0x208:
					if (keyCode==Canvas.KEY_STAR || keyCode==-6)
					{
						CrosswordScreen.puzzle.clearPlayerGrid();
						getKeyArgs()[0]=10;
						screens[4].dispatch(3,MainCanvas.getKeyArgs(),null);
					}
					screens[4].resume();
					break;
				case 0x210:
					if (keyCode==Canvas.KEY_STAR || keyCode==-6)
					{
						CrosswordScreen.puzzle.clearPlayerGrid();
					}
					screens[0].enter();
					break;
				default:
					break;
			}
		}
		else if (command=="Preview")
		{
			// Key 5, or any key whose game action is not FIRE, returns to the menu unless it is
			// star/-6. Star, -6 or a FIRE key other than 5 opens the crossword, which is created
			// on first use.
			if (keyCode!=Canvas.KEY_STAR && keyCode!=-6 && (keyCode==Canvas.KEY_NUM5 || gameAction!=Canvas.FIRE))
			{
				screens[3].suspend();
				screens[0].resume();
			}
			else
			{
				screens[3].suspend();
				if (screens[4]==null)
				{
					screens[4]=new CrosswordScreen();
				}
				screens[4].resume();
				screens[4].enter();
			}
		}
		else if (command=="Questions")
		{
			screens[5].suspend();
			screens[4].resume();
		}
		ImageCache.loading=false;
	}
	public final void keyPressed(int keyCode)
	{
		// Drops the key if fewer than 300 ms have passed since nextKeyAllowedAt, while images
		// load, while a paint or another key is in progress, or during the intro. Example: after a
		// handled key nextKeyAllowedAt is now+200, so the next key is accepted 500 ms later.
		if ((System.currentTimeMillis()-nextKeyAllowedAt)<300 || ImageCache.loading || inputBusy || currentScreen().toString()=="Intro")
		{
			return;
		}
		
		inputBusy=true;
		keyArgs[0]=keyCode;
		keyArgs[1]=getGameAction(keyCode);
		if (currentScreen().dispatch(1,keyArgs,null))
		{
			handleCommand(currentScreen().toString(),currentScreen().state,keyArgs[0],keyArgs[1]);
			nextKeyAllowedAt=System.currentTimeMillis()+200;
			if (!skipNextSound)
			{
				SoundPlayer.play(1,1);
			}
			else
			{
				skipNextSound=false;
			}
		}
		else if (currentScreen().toString()=="TextMessage")
		{
			// For a key the screen keeps itself, the total pause is 1000 ms on the message screen,
			// 200 ms on the crossword and 300 ms elsewhere.
			nextKeyAllowedAt=System.currentTimeMillis()+700;
		}
		else if (currentScreen().toString()=="Crossword")
		{
			nextKeyAllowedAt=System.currentTimeMillis()-100;
		}
		else
		{
			nextKeyAllowedAt=System.currentTimeMillis();
		}
		repaint();
		inputBusy=false;
	}
	/**
	 * bottomBarImage holds frames side by side, each barSize[0] wide. Shifting it left by state
	 * frames and clipping to the bottom 15 px shows one frame. Example: state 1 draws at x=-128,
	 * so the second frame appears at y=113.
	 */
	public static final void drawBottomBar(int state, Graphics g)
	{
		g.setClip(0,128-barSize[1],128,barSize[1]);
		g.drawImage(bottomBarImage,0-state*barSize[0],128-barSize[1],Graphics.LEFT|Graphics.TOP);
	}
	/**
	 * Draws the two 8×9 halves of the letter cursor at separate x positions, each clipped to its
	 * own image area.
	 */
	public static final void drawLetterCursor(int leftx, int rightx, int y, Graphics g)
	{
		g.setClip(leftx,y,8,9);
		g.drawImage(letterCursorLeft,leftx,y,Graphics.LEFT|Graphics.TOP);
		g.setClip(rightx,y,8,9);
		g.drawImage(letterCursorRight,rightx,y,Graphics.LEFT|Graphics.TOP);
	}
	/**
	 * Same as drawLetterCursor, with 5×7 halves.
	 */
	public static final void drawDigitCursor(int leftx, int rightx, int y, Graphics g)
	{
		g.setClip(leftx,y,5,7);
		g.drawImage(digitCursorLeft,leftx,y,Graphics.LEFT|Graphics.TOP);
		g.setClip(rightx,y,5,7);
		g.drawImage(digitCursorRight,rightx,y,Graphics.LEFT|Graphics.TOP);
	}
	
	/**
	 * Copies text into textChars and lays it out, returning the number of lines written to
	 * wrappedLines.
	 */
	public static final int wrapText(String text, int offset)
	{
		ImageCache.loading=true;
		wordBuffer.delete(0,wordBuffer.length());
		wordBuffer.append(text);
		wordBuffer.getChars(0,wordBuffer.length(),textChars,0);
		return layoutLines(textChars,offset,wordBuffer.length());
	}
	
	/**
	 * Breaks charCount characters into lines at most 128-2*offset pixels wide in mainFont and
	 * stores them in wrappedLines, returning the line count. A line ends at a newline or when the
	 * next word would make it too wide. A newline with nothing before it gives an empty line.
	 */
	public static final int layoutLines(char[] chars, int offset, int charCount)
	{
		ImageCache.loading=true;
		int lineIndex=0;
		int currentChar=0;
		int i=0;
		while (currentChar<charCount)
		{
			wordBuffer.delete(0,wordBuffer.length());
			nextWordBuffer.delete(0,nextWordBuffer.length());
			// lineBuffer holds the committed words plus one look-ahead word, so the loop stops
			// once adding the next word would reach the limit. The first word is always taken.
			// Example: with offset 4 the limit is 120 px.
			while ((currentChar<charCount) && (textChars[currentChar]!='\n') && mainFont.measureWidth(lineBuffer,0)<128-2*offset)
			{
				lineBuffer.delete(0,lineBuffer.length());
				while ((currentChar<charCount) && (chars[currentChar]!='\n') && (chars[currentChar]!=' '))
				{
					wordBuffer.append(chars[currentChar]);
					currentChar++;
				}
				while ((currentChar<charCount) && (chars[currentChar]!='\n') && (chars[currentChar]==' '))
				{
					wordBuffer.append(chars[currentChar]);
					currentChar++;
				}
				// i scans ahead without moving currentChar, so the peeked word is read again on
				// the next pass or the next line.
				i=currentChar;
				nextWordBuffer.delete(0,nextWordBuffer.length());
				while ((i<charCount) && (chars[i]!='\n') && (chars[i]!=' '))
				{
					nextWordBuffer.append(chars[i]);
					i++;
				}
				while ((i<charCount) && (chars[i]!='\n') && (chars[i]==' '))
				{
					nextWordBuffer.append(chars[i]);
					i++;
				}
				wordBuffer.getChars(0,wordBuffer.length(),charBuffer,0);
				for (i=0; i<wordBuffer.length(); i++)
				{
					lineBuffer.append(charBuffer[i]);
				}
				nextWordBuffer.getChars(0,nextWordBuffer.length(),charBuffer,0);
				for (i=0; i<nextWordBuffer.length(); i++)
				{
					lineBuffer.append(charBuffer[i]);
				}
			}
			// Consumes the newline so the next line starts after it.
			if (currentChar<charCount && chars[currentChar]=='\n')
			{
				currentChar++;
			}
			wordBuffer.getChars(0,wordBuffer.length(),charBuffer,0);
			// Line buffers are reused; a new one is made only the first time an index is reached.
			if (wrappedLines[lineIndex]==null)
			{
				wrappedLines[lineIndex]=new StringBuffer(wordBuffer.length());
			}
			else
			{
				wrappedLines[lineIndex].delete(0,wrappedLines[lineIndex].length());
			}
			for (i=0; i<wordBuffer.length(); i++)
			{
				wrappedLines[lineIndex].append(charBuffer[i]);
			}
			// A one-character line is kept as is, so a lone space survives. The trailing loop
			// stops above index 0, so it never removes the first character.
			if (wordBuffer.length()!=1)
			{
				//Trim leading spaces
				for (i=0; i<wordBuffer.length() && charBuffer[i]==' '; i++)
				{
					wrappedLines[lineIndex].deleteCharAt(0);
				}
				//Trim trailing spaces
				for (i=wrappedLines[lineIndex].length()-1; i>0 && wrappedLines[lineIndex].charAt(i)==' '; i--)
				{
					wrappedLines[lineIndex].deleteCharAt(wrappedLines[lineIndex].length()-1);
				}
			}
			lineIndex++;
			lineBuffer.delete(0,lineBuffer.length());
		}
		// Also ends the ImageCache.loading flag raised by wrapText.
		ImageCache.loading=false;
		return lineIndex;
	}
	/**
	 * Ends the win sequence at once, like the timer's 7 s branch but calling System.gc instead of
	 * repainting. It calls stopTimer, so a timer must be running.
	 */
	public static final void showTextMessage()
	{
		ImageCache.loading=true;
		transitionStart=0;
		stopTimer();
		CrosswordScreen.winImage=null;
		ImageCache.unloadImage(12);
		getScreens()[4].state=0x208;
		if (getScreens()[2]==null)
		{
			getScreens()[2]=new CrosswordScreen2();
		}
		nextKeyAllowedAt=System.currentTimeMillis();
		getScreens()[2].state=272;
		getScreens()[2].enter();
		System.gc();
		ImageCache.loading=false;
	}
	public final String toString()
	{
		return "MainCanvas";
	}
	/**
	 * Returns the shared array itself, so callers write key arguments in place.
	 */
	public static final int[] getKeyArgs()
	{
		return keyArgs;
	}
	public static final BaseScreen[] getScreens()
	{
		return screens;
	}
	
	public static final boolean isGcDone()
	{
		return gcDone;
	}
	public static final void setGcDone(boolean value)
	{
		gcDone=value;
	}
}
