/*
 * Routes numbered events to a screen's abstract handlers and keeps a bit-coded state word.
 * dispatch maps code 0 to key down, 1 to key up, 2 to paint with a Graphics argument and 3 to
 * handleEvent, and returns the handler's result, or false for any other code.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen implements Screen
{
	//state
	public int state = 512;
	
	//base
	public final boolean dispatch(final int code, final int[] params, final Object arg)
	{
		switch(code)
		{
			//key down
			case 0:
			{
				return onKeyDown(params[0], params[1]);
			}
			
			//key up
			case 1:
			{
				//ignore until images are loaded
				if(!ImageCache.loading)
				{
					//throttle keys
					if(System.currentTimeMillis() - MainCanvas.nextKeyAllowedAt >= 300)
					{
						// Example: if nextKeyAllowedAt is 1000, a release at 1250 is dropped and
						// one at 1300 is handled.
						return onKeyUp(params[0], params[1]);
					}
					else
					{
						return false;
					}
				}
				else
				{
					return false;
				}
			}
			
			//paint
			case 2:
			{
				return paint((Graphics)arg);
			}
			
			//event
			case 3:
			{
				return handleEvent(params[0], params);
			}
			
			default:
			{
				return false;
			}
		}
	}

	// [abstract methods]
	public abstract void enter();

	public abstract void exit();

	public abstract boolean onKeyDown(final int keyCode, final int gameAction);

	public abstract boolean onKeyUp(final int keyCode, final int gameAction);

	public abstract boolean paint(final Graphics g);

	public abstract boolean handleEvent(final int code, final int[] params);

	// [state]
	public final boolean isSuspended()
	{
		// Only bit 0x100 decides the result; other bits are ignored.
		if((state & 0x100) != 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * suspend moves bit 0x100 to 0x200 and resume moves it back. Each does nothing unless its
	 * source bit is set, so repeated calls change nothing. Example: 264 becomes 520 under suspend.
	 */
	public final void suspend()
	{
		if((state & 0x100) != 0)
		{
			state = state - 256 + 512;
		}
	}

	public final void resume()
	{
		if((state & 0x200) != 0)
		{
			state = state + 256 - 512;
		}
	}
}
