/*
 * Marks screen classes and shares one zero-length int array.
 */
package unnamed;

public interface Screen
{
	public final static int[] EMPTY_INTS = new int[0];
}
