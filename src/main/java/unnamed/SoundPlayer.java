/*
 * Plays sound clips through the Samsung AudioClip API, one at a time: each play stops the clip
 * still held, builds a new clip from a path in sounds and starts it. Nothing plays when clips are
 * unsupported or the sound option is off, and stop then does nothing either.
 */
package unnamed;

import com.samsung.util.AudioClip;

import java.io.IOException;

public final class SoundPlayer
{
	private static AudioClip clip;

	/**
	 * Indexed by play's sound argument; the crossword screen plays index 2 after each move or
	 * edit.
	 */
	private static final String sounds[] = { "/sounds/melody.mmf",
                                                 "/sounds/display.mmf",
                                                 "/sounds/select.mmf",
                                                 "/sounds/victory.mmf",
                                                 "/sounds/warning.mmf"
                                               };

	public static final void play(final int sound, final int repeat)
	{
		//check if allowed
		if(!AudioClip.isSupported() || !OptionsMenu.isSoundOn())
		{
			return;
		}
		
		//swith to other clip
		try
		{
			if(SoundPlayer.clip != null)
			{
				SoundPlayer.clip.stop();
			}
			
			SoundPlayer.clip = new AudioClip(1, SoundPlayer.sounds[sound]);

			//play
			SoundPlayer.clip.play(repeat, 3);
		}
		catch(IllegalArgumentException e) {}
		catch(NullPointerException e) {}
		catch(IOException e) {}
	}

	public static final void stop()
	{
		//check if allowed
		if(!AudioClip.isSupported() || !OptionsMenu.isSoundOn())
		{
			return;
		}

		//stop
		if(clip != null)
		{
			clip.stop();
		}
	}
}
