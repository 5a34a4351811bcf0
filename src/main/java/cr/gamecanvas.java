package cr;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class gamecanvas extends Canvas{
chopcanvas cc;
roadcanvas rc;
gamecanvas gc;
protected int upKey, downKey;
chopper midlet;
int Score;
int speed=7;
int page= 0;
int level=1;
int credit=0;
int value=0;
int value1 = 0;
int value2 = 0;
int x=0;
int y=0;
int ll=0;

public gamecanvas(chopper midlet1){
	  //     initialize dispatch events
			task=new gametimer(this);
			timer=new Timer();
			// The timer repaints every 100 ms. paint also advances the game, so this period sets
			// the game speed.
			timer.schedule(task,0,100);
			upKey = getKeyCode(UP);
			downKey = getKeyCode(DOWN);
			midlet=midlet1;
			intf=new Gameinterface();
			snd=new SoundPlayer(midlet1);
		
	}

/**
 * Losing focus goes to pause (page 13) during play, keeping the position for Resume as the left
 * soft key does; while loading it stays, otherwise it goes to the menu.
 */
protected void hideNotify(){
if(check==true||page ==5  )
	{x=cc.xval;y=cc.yval;speed=0;page=13;}
else if((page==5) && check)
	{ page=13;}
else if(page!=0)
	{page=2;}
}

public void paint(Graphics g){
		g.setColor(0, 0, 0);
    g.fillRect(0,0, WIDTH,HEIGHT );
    
    
    if (page == 0){
     	intf.showLogo( g , this);
     	// Loading is spread over repaints by loadctr stage. gdm is created at stage 4, before
     	// stage 5 reads records from it.
     	if(intf.loadctr==2){
     		cc =new chopcanvas(this);
     	}else if(intf.loadctr==3){
     		rc =new roadcanvas();
       		rc.setgame();
     	}else if(intf.loadctr==4){
     		gdm=new GameDataManager(this);
     	}else if(intf.loadctr==5){
     		gdm. GetRecords();
     		gdm. getSettings();
     	}
     }else if (page == 1){
    	intf.showTitle( g);
    }else if(page == 2){
    	intf.logoimg=null;
    	intf.titleimg=null;
    	Score=0;
    	hiScore=false;
    	intf.showMenu( g);
    	speed=7;
    	ingame=false;
    	check=false;
    	intf.value=2000;
    }else if(page == 3){
    	intf.showHelp( g);
    }else if(page== 31){
    		intf.showHelp1(g);
    }else if(page == 4){
    	intf.showControls( g);
    }else if(page == 5){
    		check=true;
    		 // After a level change, lc restores the level and distance that were kept in ll and
    		 // value2 before cc was replaced.
    		 if(cc.lc)
    		 {
    		 cc.lc=false;
    		 cc.lev=ll;
    		 cc.lev++;
    		 cc.distance=value2;
    		 cc.ld=cc.distance;
    		}
    	rc.speed=speed;
    	cc.speed=speed;
     	rc.paint(g);
	 	cc.paint(g);
    } else if (page==6){
    	// soundctr limits the hall-of-fame sound to at most two starts per visit. It is reset when
    	// page 6 is left.
    	if(intf.sound==true&&soundctr<2){snd.stopSounds();snd.playHallOfFame();soundctr++;}
    	intf.showHiScore( g , this);
    }else if (page==7){
    	// Beating rscore sends the player to name entry when this page is left.
    	if(cc.distance>rscore)
    		{Score=cc.distance;hiScore=true;}
    	intf.showGameOver(g, cc.cdis);
   }else if (page==8){
   		if(intf.sound==true&&soundctr1<2){snd.stopSounds();snd.playHiScore();soundctr1++;}
    	ingame=false;
   		midlet.ShowForm();
   }else if (page==9){
    	credit=0;
    	intf.showcredits(g,credit);
    }else if (page==91){
    	credit=1;
    	intf.showcredits(g,credit);
   	}else if (page==92){
    	credit=2;
    	intf.showcredits(g,credit);
	}else if(page==10){
		intf.showSoundsOption(g,this);
	}else if (page==13){
		intf.showpause(g);
		ingame=true;
	}else if (page==16){
			intf.Level(g,cc.lev+1);
	}else if (page==500){
			intf.showmessage(g);
	}
 	}

	public void keyPressed(int keyCode){
	
	// the select key acts like the right soft key
		if(keyCode==-5)
	{keyCode=-7;}
	
	// On the game page, any key other than -7 sets cc.b until keyRelease clears it.
	if(page == 5 && (keyCode != -7) )
	{cc.b=true;}

	// The left soft key pauses the game. The position is stored in x and y so that Resume can
	// restore it.
	if(keyCode==-6 && page == 5)
	{x=cc.xval;
	y=cc.yval;
	speed=0;
	page=13;intf.selPausePos=0;}
	
    if (keyCode==-7){
    	if(page == 2){
    		speed=7;
   			// A new road and chopper are built before the choice is read, so every menu choice
   			// starts from a fresh game state.
   			cc=null;
   			rc=null;
   			rc =new roadcanvas();
   			cc =new chopcanvas(this);
   			rc.setgame();
   			cc.gameOver = false;
   			cc.distance=0;
   			if (intf.selRectPos==0)
   				{ page=500;}
   			else if (intf.selRectPos==1)
   				{page=3;}
    		if (intf.selRectPos==2)
   				{page=4;}
    		if (intf.selRectPos==3)
    			{page=6;}
    		if (intf.selRectPos==4){
    			page=10;   	
    			intf.selRectPos1=0;
    		}
    		if (intf.selRectPos==5)
    			{page=9;}
    		if (intf.selRectPos==6)
    			{midlet.exitMIDlet();}
    	}else if(page==16)
    {
    	// The distance and level are saved before cc is replaced, because the new chopcanvas does
    	// not carry them over.
    	value2=cc.distance;
    	ll=cc.lev;
    	rc.setgame();
   		cc=null;
   		cc =new chopcanvas(this);
    	cc.lc=true;
    	intf.bval=true;
    	page=5;
    }else if(page==500){page=5;
    }else if (page==10){
    	if (intf.selRectPos1==0)
   			{	gdm.saveSettings(1);
   				intf.sound=true;
   				snd.stopAllSounds();
   				snd.playHiScore();
   		 	}
   		else if (intf.selRectPos1==1)
   			{gdm.saveSettings(0);snd.stopAllSounds();intf.sound=false;
   			snd.stopAllSounds();} 
   		else if (intf.selRectPos1==2){
   			if(ingame==true){page=13;}else{page=2;}
   		}
    }else if (page==13){
    	if (intf.selPausePos==0)
    	{cc.xval=x;cc.yval=y;speed=7;page=5;}
    	else if (intf.selPausePos==1){
    		speed=7;
   			cc=null;
   			rc=null;
   			rc =new roadcanvas();
   			cc =new chopcanvas(this);
   			rc.setgame();
   			cc.gameOver = false;
   			cc.distance=0;
   			page=500;
    	}
   		else if (intf.selPausePos==2)
   			{page=3;}
    	else if (intf.selPausePos==3)
   			{page=4;}
    	else if (intf.selPausePos==4)
    		{page=6;}
    	else if (intf.selPausePos==5)
   			{page=10;}
    	else if (intf.selPausePos==6)
    		{page=9;}
    	else if (intf.selPausePos==7)
    		{midlet.exitMIDlet();}
   	}else if (page==3)
   		{page=31;}
    else if (page==31){
    	if(ingame==true){page=13;}else{page=2;}
    }else if (page==4){
    	if(ingame==true){page=13;}else{page=2;}
    }else if (page==1)
   		{page=2;}
    else if (page==9)
   		{page=91;}
    else if (page==91)
   		{page=92;}
    else if (page==92)
    {credit=0;
    	  if(ingame==true){page=13;}else{page=2;}
    }
    else if (page==7)
    		{cc.gameOver=false;if (hiScore==true){page=8;}else{page=2;}}
   	else if (page==6){
    	if(ingame==true){soundctr=0;page=13;}else{soundctr=0;page=2;}
}
   }else if (keyCode==upKey || keyCode==-1){
    	if(page==2){
    		// The menu cursor wraps within 0..6, the sound options within 0..2 and the pause
    		// cursor within 0..7.
    		if (intf.selRectPos==0)
   			{intf.selRectPos=6;}	
    		else
   			{intf.selRectPos=intf.selRectPos-1;}
    			}	
    	if(page==10){
    		if (intf.selRectPos1==0)
   			{intf.selRectPos1=2;}
    		else
   			{intf.selRectPos1=intf.selRectPos1-1;}
   		}else if (page==3){
   			if(intf.scroll>0){
   				intf.scroll=intf.scroll-1;
   			}else{
   				intf.scroll=0;
   			}
   		}else if (page==9){
   		if(intf.scroll>0){
   				intf.scroll=intf.scroll-1;
   			 }else{
   			intf.scroll=0;
   			}
   		}else if (page==13){
    		if (intf.selPausePos==0)
   			{intf.selPausePos=7;}	
    		else
   			{intf.selPausePos=intf.selPausePos-1;}
    			}	
   		}
 	if (keyCode==downKey || keyCode==-2){
   		if(page==2){
    		if (intf.selRectPos==6)
   				{intf.selRectPos=0;}
    		else
   				{intf.selRectPos=intf.selRectPos+1;}
    			}	
    	if(page==10){
    		if (intf.selRectPos1==2)
   			{intf.selRectPos1=0;}
   			else
   			{intf.selRectPos1=intf.selRectPos1+1;}
    	}else if (page==3){
    		// Help scrolling stays within 0..10 and credits scrolling within 0..12.
    		if(intf.scroll<10){
    			intf.scroll=intf.scroll+1;
   			}else{
   			intf.scroll=10;
   			}
   		}else if (page==9){
   			if(intf.scroll<12){
   				intf.scroll=intf.scroll+1;
   			 }else{
   			intf.scroll=12;
   			}
   		}else if (page==13){
    		if (intf.selPausePos==7)
   				{intf.selPausePos=0;}
    		else
   				{intf.selPausePos=intf.selPausePos+1;}
    		}
		}
	}
	
	protected void keyReleased(int keyCode) {
  	if(page == 5)
  	{cc.b=false;}
 	}
  	 
	public static boolean sndEnable = true;
	SoundPlayer snd;
	int soundctr=0,soundctr1=0;
	static GameDataManager gdm;
	static String rname = new String();
    int rscore; 
    boolean hiScore = false;
    int hCtr ;
	public Timer timer;
	public gametimer task;
	Gameinterface intf;
	boolean ingame=false;
	/**
	 * Fixed screen size used for the background fill.
	 */
	int WIDTH=128;
	int HEIGHT=128;
	boolean check = false;
 }
