package cr;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class roadcanvas extends Canvas{
   
   int axis[] = new int[2];
   int speed = 10;
   int Width=128;
   int Height=128;
   
    
     // start game in default settings
    public void setgame(){
     	// intialize x-axis for two rectangles
    	 axis[0] = 10;		//place value directly     
    	 // Two full-width strips are placed side by side, at 10 and 138.
    	 axis[1] = axis[0] + Width;
     	 
    }

    // draw
    public void paint(Graphics g){
    	g.setColor(0xffffff);
	    g.setColor(0xffffff);
	    g.fillRect(0,0,getWidth(),getHeight());
      // draw rectangles
        for(int i=0;i<=1;i++){
			 g.setColor(0xffffff);
			 g.setColor(0xffffff);
			 g.fillRect(axis[i],0,Width,Height);
			 // Each frame moves both strips left by speed. At speed 7, axis[1] goes from 138 to -2
			 // after 20 frames, and then both strips reset to 0 and 128.
			 axis[i] = axis[i] - speed;
			} 
			if(axis[1] <= 0){
				axis[0] = 0;
				axis[1] = axis[0] + Width;
			}           
    } 
}
