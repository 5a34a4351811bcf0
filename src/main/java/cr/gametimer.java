/*
 * TimerTask that makes the game canvas repaint each time it runs.
 */
package cr;

import java.util.TimerTask;

   public class gametimer extends TimerTask{
		    gamecanvas gc1;
			public gametimer(gamecanvas gc1){
				this.gc1=gc1;
			}
		    public final void run(){
		    	  gc1.repaint();   
		       }
	   }
