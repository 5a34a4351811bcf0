/*
 * Runs the chopper game one frame per paint call: it moves the chopper, scrolls the background and
 * three pairs of upper and lower cloud rectangles, spawns one hazard or pickup set at a time by
 * random pick per level, tests the chopper's hitBox against all of them and draws the score. The
 * gamecanvas passed in is shared state, since paint writes its page and speed fields and plays
 * sounds through its snd when intf.sound is set. Explosion frames (showExpl) and the bonus glow
 * (bonusanim) advance one step per paint, so their timing follows the repaint rate. climbing, lev
 * and levelStartDistance are only read here after construction.
 */
package cr;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class chopcanvas extends Canvas
{
	/**
	 * Holds the last random pick; (num>>1)%k can be negative, from -(k-1) to k-1, so every branch
	 * compares Math.abs(rnd); e.g. num>>1 = -9 gives -9%7 = -2, which selects case 2.
	 */
	int rnd=0;
    Image chop1,chop2,chop4,chop5,obs,circle1,circle2,glow1,glow2,sun,mind;	
	Image cloud1,cloud2,cloud3,power,icon1,icon2,ring,sky,smallpara;
	/**
	 * Only indexes 0 to 5 are loaded and drawn by showExpl.
	 */
	Image blast[]=new Image[8];
	/**
	 * ctr flips between 0 and 1 to alternate the two rotor frames; distance is the score shown top
	 * right, growing by 2 per counting frame and by 100 per bonus ring.
	 */
	int ctr=0,distance=0;
	/**
	 * xval/yval are the chopper's top-left corner; yval starts near mid-height, e.g. a 160 px
	 * canvas gives (183)/2-10 = 91-10 = 81 with integer division.
	 */
	int xval=5,yval=(getHeight()+23)/2-10,finalDistance,iconctr=0;
	/**
	 * Upper cloud groups first, sec and third, with lower counterparts fdown, sdown and tdown;
	 * each group holds two rectangles 64 px apart, and groups start one screen width apart so
	 * drawclouds can recycle them in a ring.
	 */
	Rect []first=new Rect[2];
	Rect []sec=new Rect[2];
	Rect []third=new Rect[2];
	Rect []fdown=new Rect[2];
	Rect []sdown=new Rect[2];
	Rect []tdown=new Rect[2];

	/**
	 * Rectangles start at -20,-20 with 0 width and height so they begin off screen until a spawn
	 * replaces them; obonus starts 10 px past the right edge.
	 */
	Rect obsrect=new Rect(-20,-20,0,0),obsrect1=new Rect(-20,-20,0,0);
	Rect hitBox=new Rect(0,0,0,0),obonus=new Rect(getWidth()+10,110,40,44);
	Rect fuel=new Rect(-20,-20,0,0);
	Rect smallrect1=new Rect(-20,-20,0,0);
	Rect smallrect2=new Rect(-20,-20,0,0);
	Rect smallrect3=new Rect(-20,-20,0,0);
	Rect sunrect=new Rect(-20,-20,0,0);
	Rect mindrect=new Rect(-20,-20,0,0);
	/**
	 * blastctr counts explosion frames from 1; speed is how many pixels every scrolling object
	 * moves left per frame; strengthval is the shield counter, -1 meaning none.
	 */
	int blastctr=1,speed=10,obsx1,obsy1,obsctr;
	int bonusdistance=0,strengthval=-1,lev=1;
	/**
	 * explode starts showExpl on the next score draw; gameOver stops further vertical movement of
	 * the chopper.
	 */
	boolean climbing=false,explode=false,showobs=false,collision,collision1;
	boolean gameOver=false,showbonus=false,addbonus=false,showglow=false;
	boolean showfuel=false,showsun=false,showmind=false,movedown=false;
	chopper midlet;
	gamecanvas gc;
	boolean counting=true;
	int levelStartDistance=0;
    /**
     * Images load before the cloud rectangles because those are sized from cloud2.
     */
    public chopcanvas(gamecanvas gc)
	{
		
		levelChanged=false;
		sd=true;
		this.gc=gc;
		climbing=false;
		try
		{
			chop1=Image.createImage("/t1.png");
			chop2=Image.createImage("/t2.png");
			chop4=Image.createImage("/c1.png");
			chop5=Image.createImage("/c2.png");
			blast[0]=Image.createImage("/e1.png");
			blast[1]=Image.createImage("/e2.png");
			blast[2]=Image.createImage("/e3.png");
			blast[3]=Image.createImage("/e4.png");
			blast[4]=Image.createImage("/e5.png");
			blast[5]=Image.createImage("/e6.png");
			obs=Image.createImage("/brick.png");
			circle1=Image.createImage("/circle1.png");
			circle2=Image.createImage("/circle2.png");
			cloud1=Image.createImage("/cloud1.png");
			cloud2=Image.createImage("/cloud2.png");
			cloud3=Image.createImage("/cloud3.png");
			icon1=Image.createImage("/icon1.png");
			icon2=Image.createImage("/icon2.png");
			power=Image.createImage("/power-up.png");
			ring=Image.createImage("/ring.png");
			sky=Image.createImage("/sky.png");
			smallpara=Image.createImage("/parasuit.png");
			sun=Image.createImage("/sun2.png");
			mind=Image.createImage("/mind.png");
		}
		catch (Exception e)
		{
		
				// A failed load is only printed; the image that threw and all later ones stay
				// null.
				System.out.println("Exception Caught");
	
		}
		
		// Cloud boxes are 5 px smaller than cloud2 in each dimension and drawclouds draws the
		// picture 3 px up and left of the box, so the box sits inside the image.
		first[0]=new Rect(5,2,cloud2.getWidth()-5,cloud2.getHeight()-5);
		first[1]=new Rect(64,4,cloud2.getWidth()-5,cloud2.getHeight()-5);
		sec[0]=new Rect(getWidth()+5,4,cloud2.getWidth()-5,cloud2.getHeight()-5);
		sec[1]=new Rect(getWidth()+5+64,2,cloud2.getWidth()-5,cloud2.getHeight()-5);
		third[0]=new Rect(2*getWidth()+5,2,cloud2.getWidth()-5,cloud2.getHeight()-5);
		third[1]=new Rect(2*getWidth()+5+64,4,cloud2.getWidth()-5,cloud2.getHeight()-5);
		// Lower clouds start at getHeight()+8 (sdown at +5); the descent test below only compares
		// the chopper's bottom with this y.
		fdown[0]=new Rect(0,getHeight()+23-15,cloud2.getWidth()-5,cloud2.getHeight()-5);
		fdown[1]=new Rect(64,getHeight()+23-15,cloud2.getWidth()-5,cloud2.getHeight()-5);
		sdown[0]=new Rect(getWidth()+5,getHeight()+23-18,cloud2.getWidth()-5,cloud2.getHeight()-5);
		sdown[1]=new Rect(getWidth()+5+64,getHeight()+23-18,cloud2.getWidth()-5,cloud2.getHeight()-5);
		tdown[0]=new Rect(2*getWidth()+5,getHeight()+23-15,cloud2.getWidth()-5,cloud2.getHeight()-5);
		tdown[1]=new Rect(2*getWidth()+5+64,getHeight()+23-15,cloud2.getWidth()-5,cloud2.getHeight()-5);
	}
	
	/**
	 * Order inside a frame matters: cloud tests, hitBox rebuild, scrolling, spawning, then
	 * obstacles, ring, fuel, shield, sun, mind, score and explosion, each drawn over what came
	 * before.
	 */
	public void paint(Graphics g)
	{
		
		// the level is complete 2000 units after its starting distance
		if(distance>=2000+levelStartDistance) {
			// Set on every frame past the threshold, and the rest of this frame still runs.
			gc.page=16;
		}
		// While climbing the chopper rises 3 px a frame, otherwise it sinks 5. Only the first
		// cloud group found overlapping the chopper horizontally is tested, and a shield
		// (strengthval above 0) skips all cloud tests.
		if(climbing&& speed>0)
		{
			if(!gameOver) yval=yval-3;
			// Horizontal overlap test: the group's left box starts at or before the chopper's
			// right edge and its right box ends at or after the chopper's left edge; the sec group
			// widens this by 10 px via xval-10.
			if(first[0].xval<=xval+chop1.getWidth() && first[1].xval+first[1].wid>=xval && strengthval<=0)
			{
			 		for(int k=0;k<=1;k++)
			 			if(hitBox.checkcollision(first[k]))
			 				{
			 				explode=true;
			 			}
			}
			else if(sec[0].xval<=xval+chop1.getWidth() && sec[1].xval+sec[1].wid>=xval-10 && strengthval<=0)
			{
			 		for(int k=0;k<=1;k++)
			 			if(hitBox.checkcollision(sec[k]))
			 				{
			 				explode=true;
			 			}
			}
			else if(third[0].xval<=xval+chop1.getWidth() && third[1].xval+third[1].wid>=xval && strengthval<=0)
			{
			 		for(int k=0;k<=1;k++)
			 			if(hitBox.checkcollision(third[k]))
			 				{
			 				explode=true;
			 			}
			}
			
		}
		else
		{
			if(!gameOver)yval=yval+5;
			if(first[0].xval<=xval+chop1.getWidth() && first[1].xval+first[1].wid>=xval && strengthval<=0)
			{
	 				// Descending uses no box test, only whether the chopper's bottom has reached
	 				// the top y of that group's lower cloud.
	 				for(int k=0;k<=1;k++)
	 			if(yval+chop1.getHeight()>=fdown[k].yval)
	 				{
	 				explode=true;
	 			}
			}
			else if(sec[0].xval<=xval+chop1.getWidth() && sec[1].xval+sec[1].wid>=xval-10 && strengthval<=0)
			{
	 				for(int k=0;k<=1;k++)
	 			if(yval+chop1.getHeight()>=sdown[k].yval)
	 				{
	 				explode=true;
	 			}
			}
			else if(third[0].xval<=xval+chop1.getWidth() && third[1].xval+third[1].wid>=xval && strengthval<=0)
			{
	 				for(int k=0;k<=1;k++)
	 			if(yval+chop1.getHeight()>=tdown[k].yval)
	 				{
	 				explode=true;
	 			}
			}
			
		}
		// A 28x8 box inset 5 px from the chopper's corner; it is rebuilt after the cloud tests, so
		// those tests used the previous frame's box while all later tests use this one.
		hitBox=new Rect(xval+5,yval+5,28,8);
		// Background offset advances 1 px per frame; drawclouds wraps it at 128.
		skyX++;
		drawclouds(g);
		// A new spawn happens only when no obstacle, ring or fuel is active; sun and mind always
		// spawn together with showobs, so they are covered too.
		if(!showobs && !showbonus && !showfuel)
		{
			if(lev==1)
			{
			// Level 1 picks one of seven outcomes: 0 to 3 place a brick at y 30, 64, 50 or 70 once
			// distance passes 35; 4 and 5 a ring past 50; 6 fuel past 70 without a shield. When
			// the distance condition fails nothing spawns and the next frame draws again.
			Random r=new Random();
			int num=r.nextInt();
			rnd=(num>>1)%7;
			if(Math.abs(rnd)==0 && distance>35)
			{
				obsrect=new Rect(getWidth()+10,30,obs.getWidth(),obs.getHeight()-5);
				showobs=true;
			}
			else if(Math.abs(rnd)==1 && distance>35)
			{
				obsrect=new Rect(getWidth()+10,64,obs.getWidth(),obs.getHeight()-5);
				showobs=true;
			}
			else if(Math.abs(rnd)==2 && distance>35)
			{
				obsrect=new Rect(getWidth()+10,50,obs.getWidth(),obs.getHeight()-5);
				showobs=true;
			}
			else if(Math.abs(rnd)==3 && distance>35)
			{
				obsrect=new Rect(getWidth()+10,70,obs.getWidth(),obs.getHeight()-5);
				showobs=true;
			}
			else if(Math.abs(rnd)==4 && distance>50)
			{
				obonus=new Rect(getWidth()+10,64,circle1.getWidth(),circle1.getHeight());
				showbonus=true;
			}
			else if(Math.abs(rnd)==5 && distance>50)
			{
				obonus=new Rect(getWidth()+10,70,circle1.getWidth(),circle1.getHeight());
				showbonus=true;
			}
			else if(Math.abs(rnd)==6 && distance>70 && strengthval<=0)
			{
				fuel=new Rect(getWidth()+10,64,power.getWidth(),power.getHeight());
				showfuel=true;
			}
		}
		else if(lev==2)
		{
			Random r=new Random();
			int num=r.nextInt();
			rnd=(num>>1)%7;
			if(Math.abs(rnd)==0 && distance>35)
			{
				// Level 2 spawns pairs of paragliders (smallrect1, smallrect2), case 3 swapping
				// one for a sun; smallrect3 is not set at this level.
				smallrect1=new Rect(getWidth()+10,30,smallpara.getWidth(),smallpara.getHeight()-5);
				smallrect2=new Rect(getWidth()+60,70,smallpara.getWidth(),smallpara.getHeight()-5);
				showobs=true;
			}
			else if(Math.abs(rnd)==1 && distance>35)
			{
				smallrect1=new Rect(getWidth()+55,35,smallpara.getWidth(),smallpara.getHeight()-5);
				smallrect2=new Rect(getWidth()+5,70,smallpara.getWidth(),smallpara.getHeight()-5);
				showobs=true;
			}
			else if(Math.abs(rnd)==2 && distance>35)
			{
				smallrect1=new Rect(getWidth()+10,25,smallpara.getWidth(),smallpara.getHeight()-5);
				smallrect2=new Rect(getWidth()+10,85,smallpara.getWidth(),smallpara.getHeight()-5);
				showobs=true;
			}
			else if(Math.abs(rnd)==3 && distance>35)
			{
				// The sun's box is 20 px narrower and 15 px shorter than the image, and it is
				// drawn 10 px left and 5 px up of the box, keeping the box inside the picture.
				sunrect=new Rect(getWidth()+50,25,sun.getWidth()-20,sun.getHeight()-15);
				smallrect2=new Rect(getWidth()+15,85,smallpara.getWidth(),smallpara.getHeight()-3);
				showsun=true;
				showobs=true;
			}
			else if(Math.abs(rnd)==4 && distance>50)
			{
				obonus=new Rect(getWidth()+10,64,circle1.getWidth(),circle1.getHeight());
				showbonus=true;
			}
			else if(Math.abs(rnd)==5 && distance>50)
			{
				obonus=new Rect(getWidth()+10,80,circle1.getWidth(),circle1.getHeight());
				showbonus=true;
			}
			else if(Math.abs(rnd)==6 && distance>70 && strengthval<=0)
			{
				fuel=new Rect(getWidth()+10,64,power.getWidth(),power.getHeight());
				showfuel=true;
			}
		}
		else if(lev>=3)
		{
			Random r=new Random();
			int num=r.nextInt();
			// Nine outcomes at level 3: cases 0 to 5 are hazard patterns, 6 and 7 rings, 8 fuel.
			rnd=(num>>1)%9;
			if(Math.abs(rnd)==0 && distance>35)
			{
				smallrect1=new Rect(getWidth()+10,25,smallpara.getWidth(),smallpara.getHeight()-5);
				smallrect2=new Rect(getWidth()+50,75,smallpara.getWidth(),smallpara.getHeight()-5);
				smallrect3=new Rect(getWidth()+100,25,smallpara.getWidth(),smallpara.getHeight()-5);
				showobs=true;
			}
			else if(Math.abs(rnd)==1 && distance>35)
			{
				smallrect1=new Rect(getWidth()+55,25,smallpara.getWidth(),smallpara.getHeight()-5);
				sunrect=new Rect(getWidth()+5,75,sun.getWidth()-20,sun.getHeight()-15);
				showobs=true;
				showsun=true;
			}
			else if(Math.abs(rnd)==2 && distance>35)
			{
				smallrect1=new Rect(getWidth()+10,20,smallpara.getWidth(),smallpara.getHeight()-5);
				sunrect=new Rect(getWidth()+50,75,sun.getWidth()-20,sun.getHeight()-15);
				smallrect3=new Rect(getWidth()+100,25,smallpara.getWidth(),smallpara.getHeight()-5);
				showobs=true;
				showsun=true;
			}
			else if(Math.abs(rnd)==3 && distance>35)
			{
				smallrect1=new Rect(getWidth()+10,80,smallpara.getWidth(),smallpara.getHeight()-5);
				smallrect2=new Rect(getWidth()+50,30,smallpara.getWidth(),smallpara.getHeight()-5);
				smallrect3=new Rect(getWidth()+70,80,smallpara.getWidth(),smallpara.getHeight()-5);
				showobs=true;
			}
			else if(Math.abs(rnd)==4 && distance>35)
			{
				smallrect1=new Rect(getWidth()+10,64,smallpara.getWidth(),smallpara.getHeight()-5);
				smallrect2=new Rect(getWidth()+60,25,smallpara.getWidth(),smallpara.getHeight()-5);
				smallrect3=new Rect(getWidth()+60,90,smallpara.getWidth(),smallpara.getHeight()-5);
				showobs=true;
			}
			else if(Math.abs(rnd)==5 && distance>35)
			{
				// The mind starts 80 px past the edge and bounces vertically; see the movement
				// below.
				mindrect=new Rect(getWidth()+80,64,mind.getWidth(),mind.getHeight());
				smallrect2=new Rect(getWidth()+15,78,smallpara.getWidth(),smallpara.getHeight()-5);
				showmind=true;
				showobs=true;
			}
			else if(Math.abs(rnd)==6 && distance>50)
			{
				obonus=new Rect(getWidth()+10,64,circle1.getWidth(),circle1.getHeight());
				showbonus=true;
			}
			else if(Math.abs(rnd)==7 && distance>50)
			{
				obonus=new Rect(getWidth()+10,75,circle1.getWidth(),circle1.getHeight());
				showbonus=true;
			}
			if(Math.abs(rnd)==8 && distance>70 && strengthval<=0)
			{
				fuel=new Rect(getWidth()+10,64,power.getWidth(),power.getHeight());
				showfuel=true;
			}
		}
	 }
		
		if(showobs && lev==1)
		{
			g.drawImage(obs,obsrect.xval,obsrect.yval, Graphics.TOP | Graphics.LEFT);
			// Drawn before moving, so the image lags the box used for the collision test by one
			// speed step.
			obsrect.xval=obsrect.xval-speed;
			if(obsrect.xval<=-40) showobs=false;
			collision=hitBox.checkcollision(obsrect);
			if(collision && strengthval<=0 )
			{
				counting=false;
				explode=true;
			}
		}
		else if(showobs && lev==2)
		{
			g.drawImage(smallpara,smallrect1.xval,smallrect1.yval, Graphics.TOP | Graphics.LEFT);
			g.drawImage(smallpara,smallrect2.xval,smallrect2.yval, Graphics.TOP | Graphics.LEFT);
			smallrect1.xval=smallrect1.xval-speed;
			smallrect2.xval=smallrect2.xval-speed;
			// The level 2 pair is retired only once both gliders have passed x = -40.
			if(smallrect1.xval<=-40  && smallrect2.xval<=-40)
				showobs=false;
		}
		else if(showobs && lev>=3)
		{
			g.drawImage(smallpara,smallrect1.xval,smallrect1.yval, Graphics.TOP | Graphics.LEFT);
			g.drawImage(smallpara,smallrect2.xval,smallrect2.yval, Graphics.TOP | Graphics.LEFT);
			g.drawImage(smallpara,smallrect3.xval,smallrect3.yval, Graphics.TOP | Graphics.LEFT);
			smallrect1.xval=smallrect1.xval-speed;
			smallrect2.xval=smallrect2.xval-speed;
			smallrect3.xval=smallrect3.xval-speed;
			if(smallrect1.xval<=-40 && smallrect2.xval<=-40 && smallrect3.xval<=-40)
				showobs=false;
		}
		// Runs on every frame at level 2 and above whether or not showobs is set; retired gliders
		// stay at or left of -40, so they stay off screen.
		if(lev>=2 && (hitBox.checkcollision(smallrect1)||hitBox.checkcollision(smallrect2)||hitBox.checkcollision(smallrect3))&& strengthval<=0)
		{
			counting=false;
			explode=true;
		}
		if(showbonus)
		{
			// The ring is drawn in two halves, circle1 before the chopper and circle2 after it, so
			// the chopper appears to fly through it.
			g.drawImage(circle1,obonus.xval-6,obonus.yval-8, Graphics.TOP | Graphics.LEFT);
		}
		
		if(climbing)
		{
			drawupchopper(g);
		}
		else
		{
			
			drawdownchopper(g);
		}
		if(showbonus)
		{
			g.drawImage(circle2,obonus.xval+circle1.getWidth()-6,obonus.yval-8, Graphics.TOP | Graphics.LEFT);
			obonus.xval=obonus.xval-speed;
			// The ring retires once circle2's right edge reaches -80; clearing addbonus lets the
			// next ring score.
			if(obonus.xval+circle2.getWidth()<=-80)
			{
				showbonus=false;
				addbonus=false;
			}
		}
		// addbonus limits the 100-point award and the sound to once per ring even when the overlap
		// lasts several frames.
		if(showbonus && hitBox.checkcollision(obonus) && !addbonus)
		{
			 if(gc.intf.sound)gc.snd.playRing();
			showglow=true;
			distance=distance+100;
			addbonus=true;
		}
		if(showglow) 
		{
			bonusanim(g);
		}
		if(showfuel)
		{
			g.drawImage(power,fuel.xval,fuel.yval, Graphics.TOP | Graphics.LEFT);
			fuel.xval=fuel.xval-speed;
			if(fuel.xval<=-80) showfuel=false;
		}
		// Fuel stays visible after contact, so each overlapping frame adds another 40 and plays
		// the sound again.
		if(showfuel &&  hitBox.checkcollision(fuel))
		{
			g.setColor(255,0,0);
			strengthval=strengthval+40;
			if(gc.intf.sound)gc.snd.playBonus();
		}
		// Shield frame: draws the ring and counts down, and pushes the chopper away from the top
		// (below 15 gets +5) and bottom (113 or more gets -10); one frame of fuel contact lifts -1
		// to 39, giving 40 shielded frames until it returns to -1.
		if(strengthval>=0) 
		{
			collision=false;
			g.setColor(255,130,4);
			g.drawImage(ring,xval+18,yval-10, Graphics.TOP | Graphics.LEFT);
			strengthval--;
			if(yval<15) yval=yval+5;
			else if(yval>=113) yval=yval-10;
		}
		if(showsun)
		{
			g.drawImage(sun,sunrect.xval-10,sunrect.yval-5, Graphics.TOP | Graphics.LEFT);
			sunrect.xval=sunrect.xval-speed;
			if(sunrect.xval<=-40)	showsun=false;
			if(hitBox.checkcollision(sunrect) && strengthval<=0)
			{
				counting=false;
				explode=true;
			}
		}
		if(showmind)
		{
			g.drawImage(mind,mindrect.xval,mindrect.yval, Graphics.TOP | Graphics.LEFT);
			mindrect.xval=mindrect.xval-speed;
			// The mind bounces between y 15 and 113 by 8 px per frame, reversing once it crosses
			// either limit.
			if(mindrect.yval<=15)
				movedown=true;
			else if(mindrect.yval>=113)
				movedown=false;
			if(movedown)
				mindrect.yval=mindrect.yval+8;
			else
				mindrect.yval=mindrect.yval-8;
			if(mindrect.xval<=-40)	showmind=false;
			if(hitBox.checkcollision(mindrect) && strengthval<=0)
			{
				counting=false;
				explode=true;
			}
		}
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.setColor(0,0,0);
		// Score panel: a 40x10 black rounded box in the top right corner with a navy outline and
		// yellow digits 5 px in.
		g.fillRoundRect(getWidth()-40,0,40,10,6,6);
		g.setColor(0,0,128);
		g.drawRoundRect(getWidth()-40,0,38,10,6,6);
		g.setColor(255,255,0);
		g.drawString(""+distance,getWidth()-35, 1, Graphics.TOP | Graphics.LEFT);
		// Once counting is false distance stops growing, and nothing in this class sets counting back to
		// true.
		if(explode) {counting=false;showExpl(g);}
		if(counting)distance=distance+2;
		
	}//end of paint	

	/**
	 * ctr is shared with drawdownchopper, so the rotor keeps alternating frames when the direction
	 * changes.
	 */
	public void drawupchopper(Graphics g)
	{
		if(ctr==0)
		{
			g.drawImage(chop1,xval,yval, Graphics.TOP | Graphics.LEFT);
			ctr=ctr+1;
		}
		else if(ctr==1)
		{
			g.drawImage(chop2,xval,yval, Graphics.TOP | Graphics.LEFT);
			ctr=0;
		}
		
	}
	
	public void drawdownchopper(Graphics g)
	{
		if(ctr==0)
		{
			g.drawImage(chop4,xval,yval, Graphics.TOP | Graphics.LEFT);
			ctr=ctr+1;
		}
		else if(ctr==1)
		{
			g.drawImage(chop5,xval,yval, Graphics.TOP | Graphics.LEFT);
			ctr=0;
		}
	}
	/**
	 * Draws the background, draws all six cloud groups and scrolls them, and recycles any group
	 * that has reached the left edge.
	 */
	public void drawclouds(Graphics g)
	{
			
			// Two copies 128 px apart give a seamless scroll: at skyX = 40 they sit at -40 and 88;
			// on reaching 128 the offset resets and that frame draws only the copy at 0.
			if (skyX >= 128) {
				skyX = 0;
			} else {
				g.drawImage(sky, 128 - skyX, 0, Graphics.TOP | Graphics.LEFT);
			}
			
			g.drawImage(sky, -skyX, 0, Graphics.TOP | Graphics.LEFT);
	
			for(int k=0;k<=1;k++)
				{
					if (k == 0) {
						// Each group mixes cloud images, drawn 3 px up and left of its hit box.
						g.drawImage(cloud1,first[k].xval-3,first[k].yval-3, Graphics.TOP | Graphics.LEFT);
					} else if(k==1)
						g.drawImage(cloud3,first[k].xval-3,first[k].yval-3, Graphics.TOP | Graphics.LEFT);
				}
						for(int k=0;k<=1;k++)
						{
							if (k == 0) {
								g.drawImage(cloud2,fdown[k].xval-3,fdown[k].yval-3, Graphics.TOP | Graphics.LEFT);
							} else if(k==1)
								g.drawImage(cloud3,fdown[k].xval-3,fdown[k].yval-3, Graphics.TOP | Graphics.LEFT);
						}
					for(int k=0;k<=1;k++)
					{
						if (k == 0) {
							g.drawImage(cloud2,sec[k].xval-3,sec[k].yval-3, Graphics.TOP | Graphics.LEFT);
						} else if(k==1)
							g.drawImage(cloud1,sec[k].xval-3,sec[k].yval-3, Graphics.TOP | Graphics.LEFT);
					}
							for(int k=0;k<=1;k++)
								{
								if (k == 0) {
									g.drawImage(cloud1,sdown[k].xval-3,sdown[k].yval-3, Graphics.TOP | Graphics.LEFT);
								} else if(k==1)
									g.drawImage(cloud2,sdown[k].xval-3,sdown[k].yval-3, Graphics.TOP | Graphics.LEFT);
								}
							for(int k=0;k<=1;k++)
							{
							if (k == 0) {
							g.drawImage(cloud3,third[k].xval-3,third[k].yval-3, Graphics.TOP | Graphics.LEFT);
							} else if(k==1)
								g.drawImage(cloud2,third[k].xval-3,third[k].yval-3, Graphics.TOP | Graphics.LEFT);
					}
					for(int k=0;k<=1;k++)
					{
					if (k == 0) {
					g.drawImage(cloud3,tdown[k].xval-3,tdown[k].yval-3, Graphics.TOP | Graphics.LEFT);
					} else if(k==1)
						g.drawImage(cloud1,tdown[k].xval-3,tdown[k].yval-3, Graphics.TOP | Graphics.LEFT);
	}
					for(int k=0;k<=1;k++)
					{
					first[k].xval=first[k].xval-speed;
					fdown[k].xval=fdown[k].xval-speed;
					sec[k].xval=sec[k].xval-speed;
					sdown[k].xval=sdown[k].xval-speed;
					third[k].xval=third[k].xval-speed;
					tdown[k].xval=tdown[k].xval-speed;
					}
					// move the cloud group that scrolled off behind the others
					if(sec[0].xval<=0 || sdown[0].xval<=0 )
					{
	
						for(int k=0;k<=1;k++)
						{
						// The chain first, sec, third wraps round: with width 128 and speed 10,
						// sec falls from 133 to -7 after 14 frames, and first is then placed at
						// third+128 = 121+128 = 249. These checks rerun on every frame while their
						// condition holds, keeping the groups one width apart.
						first[k].xval=third[k].xval+getWidth();
						fdown[k].xval=tdown[k].xval+getWidth();
						}
					}
					if(third[0].xval<=0 || tdown[0].xval<=0 )
					{
	
						for(int k=0;k<=1;k++)
						{
						sec[k].xval=first[k].xval+getWidth();
						sdown[k].xval=fdown[k].xval+getWidth();
						}
					}
					if(first[0].xval<=0 || fdown[0].xval<=0 )
					{
	
						for(int k=0;k<=1;k++)
						{
						third[k].xval=sec[k].xval+getWidth();
						tdown[k].xval=sdown[k].xval+getWidth();
						}
					}
	}
	
	/**
	 * blastctr steps 1..6, one explosion frame per call. Frame 1 plays the sound and stops
	 * gc.speed. Frame 6 ends the game, stores the distance in finalDistance and switches to page 7.
	 */
	public void showExpl(Graphics g)
	{
		if(blastctr==1)
		{
			if(gc.intf.sound)gc.snd.playExplosion();
			gc.speed=0;
			g.drawImage(blast[0],xval,yval, Graphics.TOP | Graphics.LEFT);
		}
		else if(blastctr==2)
		{
			g.drawImage(blast[1],xval,yval, Graphics.TOP | Graphics.LEFT);
		}
		else if(blastctr==3)
		{
			g.drawImage(blast[2],xval,yval, Graphics.TOP | Graphics.LEFT);
		}
		else if(blastctr==4)
		{
			
			g.drawImage(blast[3],xval,yval, Graphics.TOP | Graphics.LEFT);
		}
		else if(blastctr==5)
		{
			
			g.drawImage(blast[4],xval,yval, Graphics.TOP | Graphics.LEFT);
		}
		else if(blastctr==6)
		{
			
			g.drawImage(blast[5],xval,yval, Graphics.TOP | Graphics.LEFT);
			// Resetting blastctr to 0 before the increment below leaves it at 1 for a later
			// explosion.
			blastctr=0;
			explode=false;
			gameOver=true;
			// finalDistance keeps the score at the moment of the crash for the page 7 screen.
			finalDistance=distance;
			gc.page=7;
		}
		blastctr++;
	}
	/**
	 * Four frames cycle icon1 and icon2 while drifting right and down from the chopper's nose,
	 * then showglow is cleared; "100" is drawn in red on each of these frames.
	 */
	public void bonusanim(Graphics g)
	{
		if(iconctr==0)
		{
			g.drawImage(icon1,xval+chop1.getWidth()+3,yval-5, Graphics.TOP | Graphics.LEFT);
			iconctr++;
		}
		else if(iconctr==1)
		{
			g.drawImage(icon2,xval+chop1.getWidth()+5,yval-8, Graphics.TOP | Graphics.LEFT);
			iconctr++;
		}
		else if(iconctr==2)
		{
			g.drawImage(icon1,xval+chop1.getWidth()+7,yval+5, Graphics.TOP | Graphics.LEFT);
			iconctr++;
		}
		else if(iconctr==3)
		{
			g.drawImage(icon2,xval+chop1.getWidth()+9,yval+8, Graphics.TOP | Graphics.LEFT);
			iconctr=0;
			showglow=false;
		}
		g.setColor(255,0,0);
		
			g.drawString("100",xval+chop1.getWidth()+3,yval, Graphics.TOP | Graphics.LEFT);
		
	 
		
	}	
	/**
	 * Background scroll offset, kept from 0 to 128 by drawclouds.
	 */
	int skyX=0;
	boolean levelChanged;
	boolean sd;
}
