package cr;

  public class point{
  	
  	int x,y;
  	/**
  	 * The second parameter holds y.
  	 */
  	public point(int x1, int x2){
  			x=x1;
  		 y=x2;
  		 
  	}
  }
