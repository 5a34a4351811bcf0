/*
 * Holds an integer x and y pair, set by the constructor.
 */
package cr;

  public class point{
  	
  	int x,y;
  	public point(int x1, int y1){
  			x=x1;
  		 y=y1;
  		 
  	}
  }
