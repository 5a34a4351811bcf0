/*
 * Stand-in for the Samsung phone's sound API (com.samsung.util.AudioClip), which no registry
 * serves. It is not the device: it keeps only the members the games call, checks that the named
 * clip is among the MIDlet's resources so that a missing clip fails as on the phone, and sounds
 * nothing.
 */
package com.samsung.util;

import java.io.IOException;
import java.io.InputStream;

public class AudioClip
{
	public AudioClip(int type, String resource) throws IOException
	{
		InputStream in = AudioClip.class.getResourceAsStream(resource);
		if (in == null)
		{
			throw new IOException("no clip " + resource);
		}
		in.close();
	}

	public static boolean isSupported()
	{
		return true;
	}

	public void play(int loop, int volume)
	{
	}

	public void stop()
	{
	}
}
