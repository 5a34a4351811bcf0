package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageCache
{
	public static boolean loading = false;
	public static int memoryUsed = 0;
	// Cached instances of images having integer IDs
	public static final Image[] images = new Image[13];

	private ImageCache()
	{
	}

	/**
	 * Loads an image with the specified logical identifier.
	 * 
	 * @param id a logical image identifier to load (valid values include 0, 1,... 12)
	 */
	public static final Image loadImage(int id)
	{
		try
		{
			// loading image
			ImageCache.loading = true;
			// Every call reads the file again and replaces the slot, so callers check for null
			// first to reuse an image.
			switch (id)
			{
				case 0:
					images[id] = Image.createImage("/graphics/bgr.png");
					break;
				case 1:
					images[id] = Image.createImage("/graphics/down_menu.png");
					break;
				case 2:
					images[id] = Image.createImage("/graphics/intro.png");
					break;
				case 3:
					images[id] = Image.createImage("/graphics/logo.png");
					break;
				case 4:
					images[id] = Image.createImage("/graphics/menu_items.png");
					break;
				case 5:
					images[id] = Image.createImage("/graphics/digits.png");
					break;
				case 6:
					images[id] = Image.createImage("/graphics/arrow_left.png");
					break;
				case 7:
					images[id] = Image.createImage("/graphics/arrow_right.png");
					break;
				case 8:
					images[id] = Image.createImage("/graphics/mesbgr.png");
					break;
				case 9:
					images[id] = Image.createImage("/graphics/liters.png");
					break;
				case 10:
					images[id] = Image.createImage("/graphics/small_left.png");
					break;
				case 11:
					images[id] = Image.createImage("/graphics/small_right.png");
					break;
				case 12:
					images[id] = Image.createImage("/graphics/victory.png");
					break;
			}

			// estimated memory taken by the image
			ImageCache.memoryUsed += images[id].getHeight() * images[id].getWidth() * 2;
			ImageCache.loading = false;
		}
		catch (IOException ioe)
		{
			System.out.println("Image loading exception");
			ImageCache.loading = false;
		}
		catch (OutOfMemoryError err)
		{
			err.printStackTrace();
			System.out.println(ImageCache.memoryUsed + " " + id);
		}
		// returning the ready image
		return ImageCache.images[id];
	}

	/**
	 * Removes an image with the specified id from memory.
	 */
	public static final void unloadImage(int id)
	{
		// Only clears the slot; anyone holding the returned Image keeps it.
		if (ImageCache.images[id] != null)
		{
			ImageCache.memoryUsed -= images[id].getHeight() * images[id].getWidth() * 2;
		}
		ImageCache.images[id] = null;
	}
}
