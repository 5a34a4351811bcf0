/*
 * Holds a rectangle as its top-left corner plus width and height, draws its outline in black, and
 * tests it against another Rect. The test builds corner points for both rectangles and returns
 * true when any corner of the other rectangle falls inside this one, with edges counted as inside.
 */
package cr;

import javax.microedition.lcdui.Graphics;

class Rect {
  Rect self;
  int wid;
  int hgt;
  int xval;
  int yval;

 public Rect (int x ,int y, int width, int height) {
 	this.xval = x;
 	this.yval = y;
 	this.wid = width;
 	this.hgt = height;
 	
 	// self always refers to this same object, and checkcollision reads this rectangle's fields
 	// through it.
 	self = this;
 }
 

public void draw(Graphics g){
      g.setColor(0x00,0x00,0x00);
      g.drawRect(xval,yval,wid,hgt);
  }

public void drawtrans(Graphics g){
				g.setColor(0x00,0x00,0);
      	g.drawRect(xval,yval,wid,hgt);          	
  }

/**
 * Only the four corners of r are tested against this rectangle. Example: this is (0,0,10,10) and r
 * is (5,5,20,20), so p5=(5,5) lies within 0..10 on both axes and the result is true. With r at
 * (-5,-5,30,30), r encloses this rectangle, but none of r's corners falls inside it, so the result
 * is false.
 */
public boolean checkcollision(Rect r){
      point p1 = new point(self.xval,self.yval);
	    point p2 = new point(self.xval + self.wid,self.yval);
 		  point p3 = new point(self.xval,self.yval + self.hgt);
	    point p4 = new point(self.xval + wid,self.yval + hgt);
	    point p5 = new point(r.xval,r.yval);
	    point p6 = new point(r.xval + r.wid,r.yval);
	    point p7 = new point(r.xval, r.yval + r.hgt);
	    point p8 = new point(r.xval + r.wid,r.yval + r.hgt);
	    
	    // p1 is this rectangle's top-left corner and p4 its bottom-right. A point counts as inside
	    // when it lies between them on both axes, with equality allowed.
	    if((p1.x <= p5.x) && (p1.y <= p5.y)&&(p4.x >= p5.x) && (p4.y >= p5.y))
	    	{return true;}
	    else if((p1.x <= p6.x) && (p1.y <= p6.y)&&(p4.x >= p6.x) && (p4.y >= p6.y) )
	      {return true;}
	    else if((p1.x <= p7.x) && (p1.y <= p7.y)&&(p4.x >= p7.x) && (p4.y >= p7.y) )
	    	{return true;}
	    else if((p1.x <= p8.x) && (p1.y <= p8.y)&&(p4.x >= p8.x) && (p4.y >= p8.y) )
	    	{return true;}
	    else
	    	{return false;}
 }
}
