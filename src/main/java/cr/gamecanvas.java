/*
 * The main game screen is driven by a page number. A timer calls repaint every 100 ms, and paint
 * chooses what to draw from page through Gameinterface. Some pages also change state while
 * painting: page 0 creates objects step by step as intf.loadctr advances, page 2 resets the score
 * and flags, and page 5 pushes speed into the road and chopper and paints them. keyPressed moves
 * menu selections and changes page. It builds a new roadcanvas and chopcanvas whenever a game
 * starts or restarts, and saves and restores the chopper's position around pauses.
 */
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
/**
 * Copied into rc and cc on every page-5 frame. It is set to 0 while paused and back to 7 on resume
 * or a new game.
 */
int speed=7;
int page= 0;
int level=1;
int credit=0;
int value=0;
int value1 = 0;
int keptDistance = 0;
int pauseX=0;
int pauseY=0;
int keptLevel=0;

public gamecanvas(chopper midlet1){
	  //     initialize dispatch events
			task=new gametimer(this);
			timer=new Timer();
			// Runs with no initial delay and then every 100 ms, and each run calls repaint.
			timer.schedule(task,0,100);
			// Maps the UP and DOWN game actions to device key codes. keyPressed also accepts the
			// raw codes -1 and -2.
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
if(playing==true||page ==5  )
	{pauseX=cc.xval;pauseY=cc.yval;speed=0;page=13;}
else if((page==5) && playing)
	{ page=13;}
else if(page!=0)
	{page=2;}
}

public void paint(Graphics g){
		g.setColor(0, 0, 0);
    // Clears the fixed 128x128 area held in WIDTH and HEIGHT before each page draws.
    g.fillRect(0,0, WIDTH,HEIGHT );
    
    
    if (page == 0){
     	intf.showLogo( g , this);
     	// Each loadctr value performs one step, which spreads loading over several frames. The
     	// order matters: gdm must exist at step 4 before step 5 reads records and settings from
     	// it.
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
    	// On the menu the logo and title images are released, and the score, flags, speed and
    	// target score are reset on every frame.
    	intf.logoimg=null;
    	intf.titleimg=null;
    	Score=0;
    	hiScore=false;
    	intf.showMenu( g);
    	speed=7;
    	ingame=false;
    	playing=false;
    	intf.targetScore=2000;
    }else if(page == 3){
    	intf.showHelp( g);
    }else if(page== 31){
    		intf.showHelp1(g);
    }else if(page == 4){
    	intf.showControls( g);
    }else if(page == 5){
    		playing=true;
    		 // After a level change, the level and distance kept in keptLevel and keptDistance are
    		 // restored, since cc was replaced.
    		 if(cc.levelChanged)
    		 {
    		 cc.levelChanged=false;
    		 // The saved level is restored and then incremented, so keptLevel 1 gives lev 2. The
    		 // carried-over distance also becomes the start distance of the new level.
    		 cc.lev=keptLevel;
    		 cc.lev++;
    		 cc.distance=keptDistance;
    		 cc.levelStartDistance=cc.distance;
    		}
    	rc.speed=speed;
    	cc.speed=speed;
     	// The road is painted before the chopper so the chopper appears on top.
     	rc.paint(g);
	 	cc.paint(g);
    } else if (page==6){
    	// hallSoundCtr limits the hall-of-fame sound to at most two starts per visit. It is reset when
    	// page 6 is left.
    	if(intf.sound==true&&hallSoundCtr<2){snd.stopSounds();snd.playHallOfFame();hallSoundCtr++;}
    	intf.showHiScore( g , this);
    }else if (page==7){
    	// A distance greater than rscore marks a high score, and the confirm key then leads to
    	// page 8 instead of the menu.
    	if(cc.distance>rscore)
    		{Score=cc.distance;hiScore=true;}
    	intf.showGameOver(g, cc.finalDistance);
   }else if (page==8){
   		// hiScoreSoundCtr limits this sound to two starts and is reset in chopper after the name
   		// is saved.
   		if(intf.sound==true&&hiScoreSoundCtr<2){snd.stopSounds();snd.playHiScore();hiScoreSoundCtr++;}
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
	
	// On the game page, any key other than -7 sets cc.climbing until keyRelease clears it.
	if(page == 5 && (keyCode != -7) )
	{cc.climbing=true;}

	// The left soft key pauses the game. The position is stored in pauseX and pauseY so that
	// Resume can restore it.
	if(keyCode==-6 && page == 5)
	{pauseX=cc.xval;
	pauseY=cc.yval;
	speed=0;
	page=13;intf.selPausePos=0;}
	
    if (keyCode==-7){
    	// A fresh road and chopper are built before checking the selection, even for entries that
    	// do not play. Example: selRectPos 0 goes to page 500, and the next confirm goes to page
    	// 5.
    	if(page == 2){
    		speed=7;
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
    			intf.selSoundPos=0;
    		}
    		if (intf.selRectPos==5)
    			{page=9;}
    		if (intf.selRectPos==6)
    			{midlet.exitMIDlet();}
    	}else if(page==16)
    {
    	// The distance and level are saved before cc is replaced. Setting levelChanged makes the
    	// next page-5 paint restore them.
    	keptDistance=cc.distance;
    	keptLevel=cc.lev;
    	rc.setgame();
   		cc=null;
   		cc =new chopcanvas(this);
    	cc.levelChanged=true;
    	intf.pickTarget=true;
    	page=5;
    }else if(page==500){page=5;
    }else if (page==10){
    	// Entry 0 turns sound on, saves 1 and plays a sample. Entry 1 turns sound off and saves 0.
    	// Entry 2 goes back to pause or to the menu, depending on ingame.
    	if (intf.selSoundPos==0)
   			{	gdm.saveSettings(1);
   				intf.sound=true;
   				snd.stopAllSounds();
   				snd.playHiScore();
   		 	}
   		else if (intf.selSoundPos==1)
   			{gdm.saveSettings(0);snd.stopAllSounds();intf.sound=false;
   			snd.stopAllSounds();} 
   		else if (intf.selSoundPos==2){
   			if(ingame==true){page=13;}else{page=2;}
   		}
    }else if (page==13){
    	// Entry 0 resumes from the saved position. Entry 1 restarts the game the same way menu
    	// entry 0 does.
    	if (intf.selPausePos==0)
    	{cc.xval=pauseX;cc.yval=pauseY;speed=7;page=5;}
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
    	// The counter is reset so the hall-of-fame sound can play again on the next visit.
    	if(ingame==true){hallSoundCtr=0;page=13;}else{hallSoundCtr=0;page=2;}
}
   }else if (keyCode==upKey || keyCode==-1){
    	if(page==2){
    		// The selection wraps from 0 to 6 here. The menu has entries 0 to 6, sound entries 0
    		// to 2 and pause entries 0 to 7.
    		if (intf.selRectPos==0)
   			{intf.selRectPos=6;}	
    		else
   			{intf.selRectPos=intf.selRectPos-1;}
    			}	
    	if(page==10){
    		if (intf.selSoundPos==0)
   			{intf.selSoundPos=2;}
    		else
   			{intf.selSoundPos=intf.selSoundPos-1;}
   		}else if (page==3){
   			// Scrolling stops at 0 going up. Going down it stops at 10 on page 3 and at 12 on page
   			// 9.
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
 	// Down mirrors up, wrapping from the last entry back to 0.
 	if (keyCode==downKey || keyCode==-2){
   		if(page==2){
    		if (intf.selRectPos==6)
   				{intf.selRectPos=0;}
    		else
   				{intf.selRectPos=intf.selRectPos+1;}
    			}	
    	if(page==10){
    		if (intf.selSoundPos==2)
   			{intf.selSoundPos=0;}
   			else
   			{intf.selSoundPos=intf.selSoundPos+1;}
    	}else if (page==3){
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
	
	/**
	 * Releasing any key on page 5 clears the climbing set by keyPressed.
	 */
	protected void keyReleased(int keyCode) {
  	if(page == 5)
  	{cc.climbing=false;}
 	}
  	 
	public static boolean sndEnable = true;
	SoundPlayer snd;
	int hallSoundCtr=0,hiScoreSoundCtr=0;
	/**
	 * Kept static so chopper can reach it as gamecanvas.gdm.
	 */
	static GameDataManager gdm;
	static String rname = new String();
    int rscore; 
    boolean hiScore = false;
    int hCtr ;
	/**
	 * Public so chopper.destroyApp can cancel it.
	 */
	public Timer timer;
	public gametimer task;
	Gameinterface intf;
	/**
	 * Set while the pause page shows and cleared on the menu and page 8. It decides whether help,
	 * controls, credits, sound and hall of fame return to pause or to the menu.
	 */
	boolean ingame=false;
	int WIDTH=128;
	int HEIGHT=128;
	boolean playing = false;
 }
