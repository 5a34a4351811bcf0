/*
 * Paints the game's full-screen menus, text pages, loading bar, title animation and level
 * briefings onto a MIDP Graphics, and holds the state those paints read or advance. Most show
 * methods clear and redraw their whole screen on each call, so a caller can invoke one per frame.
 * The fields selRectPos, selPausePos, selSoundPos and sound decide which row is highlighted or
 * marked. Some paints also change state: showLogo and showTitle step frame counters, showLogo
 * switches the canvas page when its bar is full, and Level picks a new target score and message
 * while pickTarget is set.
 */
package cr;

import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Paints the menu and info screens for a 128x128 area and keeps the cursor and counter state they
 * read. Most screens clear to white and draw a 4 px border at fixed 128 px coordinates, not at
 * Width and Height.
 */
public class Gameinterface {
    /**
     * First overlay frame for showTitle. It is drawn at (65,46) over the title image while eyectr
     * is 3..4, and again at 7..8.
     */
    Image eye1;
    /**
     * Second overlay frame. It is drawn at the same spot while eyectr is 5..6.
     */
    Image eye2;
    int [] ax = new int [2];
    /**
     * Highlighted row of the main menu in showMenu, from 0 for New Game down to 6 for Exit. This
     * class only reads it.
     */
    int selRectPos = 0;
    /**
     * Highlighted row of the pause menu in showpause, from 0 for Continue down to 7 for Exit.
     */
    int selPausePos = 0;
  /**
   * Highlighted row of the settings screen: 0 is Sound on, 1 is Sound off and 2 is Menu.
   */
  int selSoundPos = 0;
    /**
     * Number of loading-screen paints done so far. showLogo sets the progress bar width from it
     * and then increments it.
     */
    int loadctr = 0;
    /**
     * Drawn centred on the loading screen by showLogo.
     */
    Image logoimg;
    /**
     * Full title picture, drawn at (5,4) on every showTitle paint.
     */
    Image titleimg;
    /**
     * Frame counter for the title animation, running 0..9. showTitle advances it once per paint
     * and wraps it back to 0.
     */
    int eyectr = 0;
    int blink =0;
    int blevel=0;
     int tlevel=0;
    int flevel=0;
    /**
     * Only the white background fill and the logo centring read Width and Height. The borders and
     * text use literal coordinates, so changing these alone does not resize a screen.
     */
    int  Width= 128;
    int  Height = 128;
    int scroll = 0;
    boolean vibrate = true;
    /**
     * Sound setting that showSoundsOption marks with "<<". This class reads it but never changes
     * it.
     */
    boolean sound = true;
   /**
    * While true, the next Level call raises targetScore and picks a new message, and then clears
    * this flag. Nothing in this class sets it back to true.
    */
   boolean pickTarget = true;
   /**
    * Score shown as the goal on Level briefings. It starts at 2000, and each Level call made with
    * pickTarget set adds 2000, so the first briefing shows 4000.
    */
   int targetScore = 2000;
   /**
    * Message choice for Level, in the range -6..6. Only its absolute value is compared.
    */
   int rnd1;
      int cdPage = 0;
    /**
     * Loads the four images from the root of the application's resources. A later drawImage of an
     * image that failed to load throws, because MIDP drawImage needs a non-null image.
     */
    public Gameinterface() {

        try
        {

                // All four loads share one try block. A failure skips the loads after it, and
                // those images stay null.
                eye1 = Image.createImage("/eye1.png");
                eye2 = Image.createImage("/eye2.png");

                titleimg = Image.createImage("/title.png");
                logoimg = Image.createImage("/logo.png");

        }

        catch(Exception e)
        {
            // Reached when any of the four images fails to load, not only a help resource.
            System.out.println("Help not Found");
        }
    }

    /**
     * Paints the seven-entry main menu and shows the row at selRectPos as a filled rounded box
     * with white text. Each paint clears the screen first, so it can be called on every frame.
     */
    public void showMenu(Graphics g)
    {
          // White background first, then a 4 px border built from four strips: top, left, bottom
          // and right.
          g.setColor(0xffffff);
          g.fillRect(0, 0, (Width), (Height));
          g.setColor(0x6699ff);
          g.fillRect(0, 0, 128, 4);
          g.fillRect(0, 0, 4, 128);
          g.fillRect(0, 124, 128, 4);
          g.fillRect(124, 0, 4, 128);
          // The menu labels are bold. The "Select" label at the bottom switches back to a plain
          // font.
          g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
          g.setColor(0x0066cc);
          // Left edge of the labels and top of the first row. Each highlight box starts 3 px left
          // of and above its label.
          int x = 25; int y = 10;
          g.drawString("New Game",x,y,Graphics.TOP | Graphics.LEFT);
          g.drawString("Help",x,y+13,Graphics.TOP | Graphics.LEFT);
          g.drawString("Game controls",x,y+26,Graphics.TOP | Graphics.LEFT);
          g.drawString("High score",x,y+39,Graphics.TOP | Graphics.LEFT);
          g.drawString("Settings",x,y+52,Graphics.TOP | Graphics.LEFT);
          g.drawString("About",x,y+65,Graphics.TOP | Graphics.LEFT);
          g.drawString("Exit",x,y+78,Graphics.TOP | Graphics.LEFT);
          g.setColor(0x0066cc);

          // Rows sit 13 px apart, so the highlight top is y + 13*pos - 3. For example, pos 3 gives
          // 46. Values outside 0..6 draw no highlight. The selected label is redrawn in white over
          // the filled box.
          switch(selRectPos)
          {
          // The 75 x 14 box with 5 px rounded corners covers one row label plus its 3 px margin.
          case 0:g.fillRoundRect(x-3, y-3, 75,14,5,5);
          g.setColor(0xffffff);
          g.drawString("New game",x,y,Graphics.TOP | Graphics.LEFT);
          break;
          case 1:g.fillRoundRect(x-3, y+13-3, 75,14,5,5);
          g.setColor(0xffffff);
          g.drawString("Help",x,y+13,Graphics.TOP | Graphics.LEFT);
          break;
          case 2:g.fillRoundRect(x-3, y+26-3, 75,14,5,5);
          g.setColor(0xffffff);
          g.drawString("Game controls",x,y+26,Graphics.TOP | Graphics.LEFT);
          break;
          case 3:g.fillRoundRect(x-3, y+39-3, 75,14,5,5);
          g.setColor(0xffffff);
          g.drawString("High score",x,y+39,Graphics.TOP | Graphics.LEFT);
          break;
          case 4:g.fillRoundRect(x-3, y+52-3, 75,14,5,5);
          g.setColor(0xffffff);
          g.drawString("Settings",x,y+52,Graphics.TOP | Graphics.LEFT);
          break;
          case 5:g.fillRoundRect(x-3, y+65-3, 75,14,5,5);
          g.setColor(0xffffff);
          g.drawString("About",x,y+65,Graphics.TOP | Graphics.LEFT);
          break;
          case 6:g.fillRoundRect(x-3, y+78-3, 75,14,5,5);
          g.setColor(0xffffff);
          g.drawString("Exit",x,y+78,Graphics.TOP | Graphics.LEFT);
          break;

          }



          // Colour and font are reset after the switch because the chosen case leaves white
          // selected.
          g.setColor(0x000000);
          g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));

          // "Select" sits at (50,115) on most screens in this class, just inside the bottom border
          // at 124.
          g.drawString("Select",50, 115, Graphics.TOP | Graphics.LEFT);

    }
     public void showControls(Graphics g){
          g.setColor(0xffffff);
          g.fillRect(0, 0, (Width), (Height));
          g.setColor(0x6699ff);
          g.fillRect(0, 0, 128, 4);
          g.fillRect(0, 0, 4, 128);
          g.fillRect(0, 124, 128, 4);
          g.fillRect(124, 0, 4, 128);
          g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
          g.setColor(0x0066cc);

          g.drawString("Game controls ",30,12,Graphics.TOP | Graphics.LEFT);
          g.setColor(0x000000);
          g.drawString("Press any key to",15,36,Graphics.TOP | Graphics.LEFT);
          g.drawString("move the chopper up ",15,48,Graphics.TOP | Graphics.LEFT);
          g.drawString("and release it to ",15,60,Graphics.TOP | Graphics.LEFT);
          g.drawString("move the chopper ",15,72,Graphics.TOP | Graphics.LEFT);
          g.drawString("down.",15,84,Graphics.TOP | Graphics.LEFT);

          g.drawString("Select",50, 115, Graphics.TOP | Graphics.LEFT);

    }
    public void showHelp(Graphics g){
           g.setColor(0xffffff);
          g.fillRect(0, 0, (Width), (Height));
           g.setColor(0x6699ff);
          g.fillRect(0, 0, 128, 4);
          g.fillRect(0, 0, 4, 128);
          g.fillRect(0, 124, 128, 4);

          g.fillRect(124, 0, 4, 128);
          g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
          g.setColor(0x0066cc);
          g.drawString("Help ",50,12,Graphics.TOP | Graphics.LEFT);
          g.setColor(0x000000);
          g.drawString("Choppy the chopper is ",10,24,Graphics.TOP | Graphics.LEFT);
          g.drawString("out for a spree in the ",10,36,Graphics.TOP | Graphics.LEFT);
          g.drawString("sky.Steer him neatly  ",10,48,Graphics.TOP | Graphics.LEFT);
          g.drawString("through the rings and  ",10,60,Graphics.TOP | Graphics.LEFT);
          g.drawString("grab the micropower ",10,72,Graphics.TOP | Graphics.LEFT);
          g.drawString("boosters to  make him ",10,84,Graphics.TOP | Graphics.LEFT);
          g.drawString("invincible.Just watch ",10,96,Graphics.TOP | Graphics.LEFT);
          g.drawString("",75,108,Graphics.TOP|Graphics.LEFT);
          // First of two help pages. Its text runs on into showHelp1, which ends with "Exit".
          g.drawString("More",50, 115, Graphics.TOP | Graphics.LEFT);

    }
    /**
     * Second help page. It keeps the same header and line positions as showHelp, so the text reads
     * on from the first page.
     */
    public void showHelp1(Graphics g){
           g.setColor(0xffffff);
          g.fillRect(0, 0, (Width), (Height));
           g.setColor(0x6699ff);
          g.fillRect(0, 0, 128, 4);
          g.fillRect(0, 0, 4, 128);
          g.fillRect(0, 124, 128, 4);

          g.fillRect(124, 0, 4, 128);
          g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
          g.setColor(0x0066cc);
          g.drawString("Help ",50,12,Graphics.TOP | Graphics.LEFT);
          g.setColor(0x000000);
          g.drawString("out for the various  ",10,24, Graphics.TOP | Graphics.LEFT);
          g.drawString("obstacles like the   ",10,36, Graphics.TOP | Graphics.LEFT);
          g.drawString("bright sun, small   ",10,48, Graphics.TOP | Graphics.LEFT);
          g.drawString("planes in the sky ",10,60, Graphics.TOP | Graphics.LEFT);
          g.drawString("and parachutes   ",10,72, Graphics.TOP | Graphics.LEFT);
          g.drawString("which may cause  ",10,84, Graphics.TOP | Graphics.LEFT);
          g.drawString("him damage. ",10,96, Graphics.TOP | Graphics.LEFT);
          g.drawString("Exit",50, 115, Graphics.TOP | Graphics.LEFT);

    }
    /**
     * Title screen with a repeating overlay animation driven by eyectr. Each call draws one frame
     * and advances the counter, so the animation speed depends on how often it is painted.
     */
    public void showTitle(Graphics g){
       g.setColor(0xffffff);
          g.fillRect(0, 0, (Width), (Height));
           g.setColor(0x6699ff);
          g.fillRect(0, 0, 128, 4);
          g.fillRect(0, 0, 4, 128);
          g.fillRect(0, 124, 128, 4);
          g.fillRect(124, 0, 4, 128);
            // The title must be drawn before the branches below, because the eye frames at (65,46)
            // are overlays on this image.
            g.drawImage(titleimg,5,4,Graphics.TOP | Graphics.LEFT);

       // eye animation: eyectr cycles through open, half-closed and closed frames
       if(eyectr <=2){
           // eyectr 0..2 draws no overlay, so the plain title shows for three paints.
           g.drawImage(titleimg,5,4,Graphics.TOP | Graphics.LEFT);
         eyectr++;

       }
       else if(eyectr > 2 && eyectr <=4)   {
         // eyectr 3..4 draws the first overlay.
         g.drawImage(eye1,65,46,Graphics.TOP | Graphics.LEFT);
         eyectr++;

       }
        else if(eyectr > 4 && eyectr <=6)   {
         // eyectr 5..6 draws the second overlay.
         g.drawImage(eye2,65,46,Graphics.TOP | Graphics.LEFT);
         eyectr++;

       }
         else if(eyectr > 6){
         // eyectr 7..8 draws eye1 again. At 9 no overlay is drawn and the counter wraps to 0, so
         // one cycle is 10 paints: 0-2 plain, 3-4 eye1, 5-6 eye2, 7-8 eye1, 9 plain.
         if(eyectr <=8){
             g.drawImage(eye1,65,46,Graphics.TOP | Graphics.LEFT);

             eyectr++;
         }
         else
        eyectr = 0;
       }
         g.setColor(0x000000);
          g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
          // An anchor of 0 is treated as TOP | LEFT in MIDP, so this matches the other screens.
          g.drawString("Select",50, 115, 0);

    }

        /**
         * Loading screen: a centred logo, a progress bar that grows by one step per call, and a
         * switch to page 1 of the canvas once enough calls have been made.
         */
        public void showLogo(Graphics g , gamecanvas gc){
       g.setColor(0xffffff);
          g.fillRect(0, 0, (Width), (Height));

          // Centres the logo in the 128x128 area. This needs logoimg to be non-null.
          g.drawImage(logoimg, (Width/2)-(logoimg.getWidth()/2), (Height/2)-(logoimg.getHeight()/2), Graphics.TOP | Graphics.LEFT);
          g.setColor(0x000000);
          // No font is set in this method, so "Loading" uses whatever font the Graphics already
          // holds.
          g.drawString("Loading",45, 90, Graphics.TOP | Graphics.LEFT);
          // The track is filled black first and the red progress is painted over it later. The
          // outline is drawn one pixel outside it, at 9..118.
          g.fillRect(10,110,108,6);
          g.setColor(0x0000ff);
          g.drawRect(9,109,109,7);
          g.setColor(0xff0000);
          // Progress grows by 4 px per paint. At loadctr 27 it is 108 px wide, which fills the
          // track drawn at x 10. loadctr is never reset in this class.
          g.fillRect(10,110,4*loadctr,6);
          // The bar is drawn before this increment, so the first paint, with loadctr at 0, draws a
          // bar of width 0.
          loadctr ++;

          // The 28th paint hands over by setting the canvas page to 1, so the logo screen lasts 28
          // frames.
          if(loadctr >= 28){

              gc.page = 1;
          }

    }
        /**
         * Game-over screen with a bold heading and the final score. It changes no state in this
         * object.
         */
        public void showGameOver(Graphics g,int score){
           g.setColor(0xffffff);
          g.fillRect(0, 0, (Width), (Height));
           g.setColor(0x6699ff);
          g.fillRect(0, 0, 128, 4);
          g.fillRect(0, 0, 4, 128);
          g.fillRect(0, 124, 128, 4);
        g.fillRect(124, 0, 4, 128);

          g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
           g.setColor(0x0066cc);
          g.drawString("Game Over",25,35,Graphics.TOP | Graphics.LEFT);
           g.setColor(0x000000);
           // score is drawn exactly as passed in.
           g.drawString("Score : "+score,25,65, Graphics.TOP | Graphics.LEFT);
           g.drawString("Select",50, 115, Graphics.TOP | Graphics.LEFT);

    }
        /**
         * The border is sized for a 176x208 area. No background fill is drawn here, so it paints
         * over whatever is already on screen.
         */
        public void showKeyBg(Graphics g){

            g.setColor(0x6699ff);
          g.fillRect(0, 0, 176, 4);
          g.fillRect(0, 0, 4, 208);
          g.fillRect(0, 204, 176, 4);

          g.fillRect(172, 0, 4, 208);

     }
        /**
         * Three-page About screen. The caller supplies page, and this method neither checks nor
         * advances it.
         */
        public void showcredits(Graphics g,int page){
           g.setColor(0xffffff);
          g.fillRect(0, 0, (Width), (Height));
           g.setColor(0x6699ff);
          g.fillRect(0, 0, 128, 4);
          g.fillRect(0, 0, 4, 128);
          g.fillRect(0, 124, 128, 4);
          g.fillRect(124, 0, 4, 128);
             g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
          g.setColor(0x0066cc);
          g.drawString("About ",50,12,Graphics.TOP | Graphics.LEFT);
          g.setColor(0x000000);
          // Pages 0 and 1 offer "More" and page 2 offers "Exit". Any other page value draws only
          // the header.
          if(page == 0)
          {
            g.drawString("Acmegames ",10,24, Graphics.TOP | Graphics.LEFT);
           g.drawString("Chopper Rescue ",10,36, Graphics.TOP | Graphics.LEFT);
          g.drawString("Example Soft for",10,60, Graphics.TOP | Graphics.LEFT);
          g.drawString("Handsetco ",10,72, Graphics.TOP | Graphics.LEFT);
          g.drawString("Play Zone ",10,84, Graphics.TOP | Graphics.LEFT);
          g.drawString("More",50, 115, Graphics.TOP | Graphics.LEFT);
          }
          else if(page == 1)
          {
            g.drawString("info@acmegames.example ",10,24, Graphics.TOP | Graphics.LEFT);
            g.drawString("\u00A9"+" Acmegames 02-03.",10,36, Graphics.TOP | Graphics.LEFT);
            g.drawString("All rights reserved.",10,48, Graphics.TOP | Graphics.LEFT);
            g.drawString("By downloading this",10,60, Graphics.TOP | Graphics.LEFT);
            g.drawString("game you have ",10,72, Graphics.TOP | Graphics.LEFT);
            g.drawString("accepted all terms ",10,84, Graphics.TOP | Graphics.LEFT);
            g.drawString("& conditions of the",10,96, Graphics.TOP | Graphics.LEFT);
            g.drawString("More",50, 115, Graphics.TOP | Graphics.LEFT);
          }
          else if(page == 2)
          {
            g.drawString("END-USER LICENSE ",10,24, Graphics.TOP | Graphics.LEFT);
            g.drawString("AGREEMENT.",10,36, Graphics.TOP | Graphics.LEFT);
            g.drawString("www.acmegames.example",10,48, Graphics.TOP | Graphics.LEFT);
            g.drawString("/eula.asp",10,60, Graphics.TOP | Graphics.LEFT);
            g.drawString("Exit",50, 115, Graphics.TOP | Graphics.LEFT);
          }

    }
        /**
         * Pause menu with eight rows. It uses showMenu's layout but adds Continue as row 0, so
         * each later entry sits one row, 13 px, lower than on the main menu.
         */
        public void showpause(Graphics g){

          g.setColor( 0xffffff);
           g.fillRect(0, 0, (Width), (Height));
           g.setColor( 0x6699ff);
           g.fillRect(0, 0, 128, 4);
           g.fillRect(0, 0, 4, 128);
           g.fillRect(0, 124, 128, 4);
          g.fillRect(124, 0, 4, 128);
           g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
           g.setColor(0x0066cc);

          // Same base point as showMenu. Row n's label sits at y 10 + 13n, so Exit at row 7 is at
          // 101.
          int x = 25; int y = 10;
          g.drawString("Continue",x,y,Graphics.TOP | Graphics.LEFT);
          g.drawString("New game",x,y+13,Graphics.TOP | Graphics.LEFT);
          g.drawString("Help",x,y+26,Graphics.TOP | Graphics.LEFT);
          g.drawString("Game controls",x,y+39,Graphics.TOP | Graphics.LEFT);
          g.drawString("High score",x,y+52,Graphics.TOP | Graphics.LEFT);
          g.drawString("Settings",x,y+65,Graphics.TOP | Graphics.LEFT);
          g.drawString("About",x,y+78,Graphics.TOP | Graphics.LEFT);
          g.drawString("Exit    ",x,y+91,Graphics.TOP | Graphics.LEFT);
          g.setColor(0x0066cc);

          // This menu has eight rows, 0..7. Row 7 sits at y 101, and its box ends at 112, just
          // above the "Select" label at 115.
          switch(selPausePos)
          {
          case 0:g.fillRoundRect(x-3, y-3, 75,14,5,5);
          g.setColor(0xffffff);
          g.drawString("Continue",x,y,Graphics.TOP | Graphics.LEFT);
          break;
          case 1:g.fillRoundRect(x-3, y+13-3, 75,14,5,5);
          g.setColor(0xffffff);
          g.drawString("New game",x,y+13,Graphics.TOP | Graphics.LEFT);
          break;
          case 2:g.fillRoundRect(x-3, y+26-3, 75,14,5,5);
          g.setColor(0xffffff);
          g.drawString("Help",x,y+26,Graphics.TOP | Graphics.LEFT);
          break;
          case 3:g.fillRoundRect(x-3, y+39-3, 75,14,5,5);
          g.setColor(0xffffff);
          g.drawString("Game controls",x,y+39,Graphics.TOP | Graphics.LEFT);
          break;
          case 4:g.fillRoundRect(x-3, y+52-3, 75,14,5,5);
          g.setColor(0xffffff);
          g.drawString("High score",x,y+52,Graphics.TOP | Graphics.LEFT);
          break;
          case 5:g.fillRoundRect(x-3, y+65-3, 75,14,5,5);
          g.setColor(0xffffff);
          g.drawString("Settings",x,y+65,Graphics.TOP | Graphics.LEFT);
          break;
          case 6:g.fillRoundRect(x-3, y+78-3, 75,14,5,5);
          g.setColor(0xffffff);
          g.drawString("About",x,y+78,Graphics.TOP | Graphics.LEFT);
          break;
          case 7:g.fillRoundRect(x-3, y+91-3, 75,14,5,5);
          g.setColor(0xffffff);
          g.drawString("Exit",x,y+91,Graphics.TOP | Graphics.LEFT);
          break;

          }



          g.setColor(0,0,0);
          g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
          g.setColor(0x000000);

          g.drawString("Select",50, 115, Graphics.TOP | Graphics.LEFT);
    }
    /**
     * Level briefing screen. While pickTarget is set, a call raises the target by 2000 and picks
     * one of seven messages at random. Later calls repaint that same choice.
     */
    public void Level(Graphics g,int level){

    // pick the target score and message once per level screen
    if(pickTarget) {
        // Starting from 2000, the first pick gives 4000, and a second pick gives 6000.
        targetScore = targetScore + 2000;
        // Shifting right keeps the sign, so the remainder runs from -6 to 6; the Math.abs checks
        // below fold that into 0..6, and each of those values has its own message branch.
        rnd1 = (new Random().nextInt() >> 1) % 7;
    }
    // Cleared on every call, so repainting the same briefing does not add another 2000 or pick a
    // new message.
    pickTarget = false;
          g.setColor( 0xffffff);
           g.fillRect(0, 0, (Width), (Height));
           g.setColor( 0x6699ff);
           g.fillRect(0, 0, 128, 4);
           g.fillRect(0, 0, 4, 128);
           g.fillRect(0, 124, 128, 4);
           g.fillRect(124, 0, 4, 128);
          g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));

          g.setColor(0x000000);
       // Each branch lays its text on a 12 px grid from y 12 to 84, with targetScore built into
       // one of its lines.
       if(Math.abs(rnd1)==0)

          {
          g.drawString("That was good flying.",10,12, Graphics.TOP | Graphics.LEFT);
          g.drawString("Watch out as there ",10,24, Graphics.TOP | Graphics.LEFT);
          g.drawString("are more hurdles ",10,36, Graphics.TOP | Graphics.LEFT);
          g.drawString("ahead. So buckle up ",10,48, Graphics.TOP | Graphics.LEFT);
          g.drawString("and score "+targetScore,10,60, Graphics.TOP | Graphics.LEFT);
          g.drawString("points to get through",10,72, Graphics.TOP | Graphics.LEFT);
          g.drawString("this level. ",10,84, Graphics.TOP | Graphics.LEFT);

          }
        else  if(Math.abs(rnd1) ==1){
          g.drawString("You are getting better ",10,12, Graphics.TOP | Graphics.LEFT);
          g.drawString("at this. So many miles ",10,24, Graphics.TOP | Graphics.LEFT);
          g.drawString("and still going strong.",10,36, Graphics.TOP | Graphics.LEFT);
          g.drawString("Go ahead ! You need to",10,48, Graphics.TOP | Graphics.LEFT);
          g.drawString("get "+targetScore+" points ",10,60, Graphics.TOP | Graphics.LEFT);
          g.drawString("to get to the next",10,72, Graphics.TOP | Graphics.LEFT);
          g.drawString("level. ",10,84, Graphics.TOP | Graphics.LEFT);
         }

         else if(Math.abs(rnd1) == 2){
          g.drawString("Way to go ace ! Fly  ",10,12, Graphics.TOP | Graphics.LEFT);
          g.drawString("further, rack up",10,24, Graphics.TOP | Graphics.LEFT);
          g.drawString(targetScore + " points",10,36, Graphics.TOP | Graphics.LEFT);
          g.drawString("in this level and  ",10,48, Graphics.TOP | Graphics.LEFT);
          g.drawString("you get through to ",10,60, Graphics.TOP | Graphics.LEFT);
          g.drawString("the next level.",10,72, Graphics.TOP | Graphics.LEFT);
          g.drawString(" ",10,84, Graphics.TOP | Graphics.LEFT);
         }
          else if(Math.abs(rnd1) == 3){
          g.drawString("Good going Choppy is   ",10,12, Graphics.TOP | Graphics.LEFT);
          g.drawString("still flying strong.",10,24, Graphics.TOP | Graphics.LEFT);
          g.drawString("Stay with him and  ",10,36, Graphics.TOP | Graphics.LEFT);
          g.drawString("clear this level ",10,48, Graphics.TOP | Graphics.LEFT);
          g.drawString("by scoring",10,60, Graphics.TOP | Graphics.LEFT);
          g.drawString(targetScore+" points. ",10,72, Graphics.TOP | Graphics.LEFT);
          g.drawString(" ",10,84, Graphics.TOP | Graphics.LEFT);
         }
        else if(Math.abs(rnd1) == 4){
          g.drawString("The game just got  ",10,12, Graphics.TOP | Graphics.LEFT);
          g.drawString("more interesting. Help " ,10,24, Graphics.TOP | Graphics.LEFT);
          g.drawString("Choppy fly through this " ,10,36, Graphics.TOP | Graphics.LEFT);
          g.drawString("level unscathed and   ",10,48, Graphics.TOP | Graphics.LEFT);
          g.drawString("score "+targetScore,10,60, Graphics.TOP | Graphics.LEFT);
          g.drawString("points to get to your " ,10,72, Graphics.TOP | Graphics.LEFT);
          g.drawString("next destination. ",10,84, Graphics.TOP | Graphics.LEFT);
         }
         else if(Math.abs(rnd1) == 5){
          g.drawString("When the going gets  ",10,12, Graphics.TOP | Graphics.LEFT);
          g.drawString("tough, the tough get " ,10,24, Graphics.TOP | Graphics.LEFT);
          g.drawString("going ! Grab all the " ,10,36, Graphics.TOP | Graphics.LEFT);
          g.drawString("power ups you can and " ,10,48, Graphics.TOP | Graphics.LEFT);
          g.drawString("gather "+targetScore,10,60, Graphics.TOP | Graphics.LEFT);
          g.drawString("points to make a move " ,10,72, Graphics.TOP | Graphics.LEFT);
          g.drawString("to the next level. ",10,84, Graphics.TOP | Graphics.LEFT);
        }
        else if(Math.abs(rnd1) == 6){
          g.drawString("If you thought that " ,10,12, Graphics.TOP | Graphics.LEFT);
          g.drawString("steering clear of the " ,10,24, Graphics.TOP | Graphics.LEFT);
          g.drawString("obstacles was a piece " ,10,36, Graphics.TOP | Graphics.LEFT);
          g.drawString("of cake, think again !" ,10,48, Graphics.TOP | Graphics.LEFT);
          g.drawString("You will need to score " ,10,60, Graphics.TOP | Graphics.LEFT);
          g.drawString(targetScore+" in this level" ,10,72, Graphics.TOP | Graphics.LEFT);
          g.drawString("to make it through. ",10,84, Graphics.TOP | Graphics.LEFT);
          
         }
          // The level number comes from the caller, not from targetScore. For level 3 this draws
          // "Level 3" at y 96.
          g.drawString("Level "+Integer.toString(level),45 , 96,  Graphics.TOP | Graphics.LEFT);
          g.drawString("Select",50, 115, Graphics.TOP | Graphics.LEFT);

    }

      /**
       * Briefing screen for level 1. It neither reads nor changes targetScore, rnd1 or pickTarget.
       */
      public void showmessage(Graphics g){

          g.setColor(0xffffff);
          g.fillRect(0, 0, (Width), (Height));
           g.setColor(0x6699ff);
          g.fillRect(0, 0, 128, 4);
          g.fillRect(0, 0, 4, 128);
          g.fillRect(0, 124, 128, 4);
        g.fillRect(124, 0, 4, 128);

          g.setColor(0x000000);
          g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
          g.drawString("Choppy has taken off " ,10,12, Graphics.TOP | Graphics.LEFT);
          g.drawString("on his flying spree." ,10,24, Graphics.TOP | Graphics.LEFT);
          g.drawString("Steer him clear of the" ,10,36, Graphics.TOP | Graphics.LEFT);
          g.drawString("obstacles in his path in" ,10,48, Graphics.TOP | Graphics.LEFT);
          g.drawString("this level and score " ,10,60, Graphics.TOP | Graphics.LEFT);
          // The level-1 target is written out as 2000 here. That matches targetScore's starting figure,
          // before Level has added anything to it.
          g.drawString("2000 points to go on" ,10,72, Graphics.TOP | Graphics.LEFT);
          g.drawString("to the next level " ,10,84, Graphics.TOP | Graphics.LEFT);
          g.drawString(" " ,10,96, Graphics.TOP | Graphics.LEFT);
          g.drawString("Select",50, 115, Graphics.TOP | Graphics.LEFT);
          // This shares y 96 with the blank line above, in the same slot that Level uses for its
          // level number.
          g.drawString("Level "+1,45 , 96,  Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Shows the best name and score. Each paint fetches them through gamecanvas.gdm.GetRecords
     * before drawing.
     */
    public void showHiScore(Graphics g,gamecanvas gc){
          g.setColor(0xffffff);
          g.fillRect(0, 0, (Width), (Height));
           g.setColor(0x6699ff);
          g.fillRect(0, 0, 128, 4);
          g.fillRect(0, 0, 4, 128);
          g.fillRect(0, 124, 128, 4);

          g.fillRect(124, 0, 4, 128);
          g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
          g.setColor(0x0066cc);
          g.drawString("High score ",50,12,Graphics.TOP | Graphics.LEFT);
          g.setColor(0x000000);

          // The record fetch runs on every paint, before rname and rscore are drawn below.
          gamecanvas.gdm.GetRecords();
          g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
          g.drawString("Name :  " ,10,48, Graphics.TOP | Graphics.LEFT);
          g.drawString("Score: ",10,72, Graphics.TOP | Graphics.LEFT);
          g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
          // rname is read as a static field of gamecanvas, while rscore is read through the gc
          // instance passed in.
          g.drawString(gamecanvas.rname,50,48, Graphics.TOP | Graphics.LEFT);
          g.drawString(""+gc.rscore,50,72, Graphics.TOP | Graphics.LEFT);
          // The bold font is selected again only for the Select label.
          g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
          g.drawString("Select",50, 115, Graphics.TOP | Graphics.LEFT);
          
    }
        /**
         * Settings screen with two sound rows and a Menu row. The "<<" marker follows the sound
         * field and the highlight follows selSoundPos, and the two change independently.
         */
        public void showSoundsOption(Graphics g, gamecanvas gc)    {

           g.setColor(0xffffff);
          g.fillRect(0, 0, (Width), (Height));
          g.setColor(0x6699ff);
          g.fillRect(0, 0, 128, 4);
          g.fillRect(0, 0, 4, 128);
          g.fillRect(0, 124, 128, 4);

          g.fillRect(124, 0, 4, 128);
          g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
          g.setColor(0x0066cc);
          // The heading shares y 10 with the base y below, but the rows start one step lower at y
          // 23, so the heading is not covered.
          g.drawString("Settings",50,10,Graphics.TOP | Graphics.LEFT);

          int x = 25; int y = 10;

          // "<<" marks the active sound setting whichever row is selected. Row 0 is on, row 1 is
          // off and row 2 is Menu.
          if(sound)
          {
            g.drawString("Sound on  <<",x,y+13,Graphics.TOP | Graphics.LEFT);
            g.drawString("Sound off ",x,y+26,Graphics.TOP | Graphics.LEFT);
          }
          else
          {
            g.drawString("Sound on  ",x,y+13,Graphics.TOP | Graphics.LEFT);
            g.drawString("Sound off <<",x,y+26,Graphics.TOP | Graphics.LEFT);
          }

          g.drawString("Menu",x,y+39,Graphics.TOP | Graphics.LEFT);
          g.setColor(0x0066cc);
          // Covers rows 0..2. The selected row is repainted in white, and it keeps the "<<" marker
          // when that row matches the current sound setting.
          switch(selSoundPos)
          {
            // Row k's box top is 10 + 13(k+1) - 3. For example, selSoundPos 1 gives 33.
            case 0:g.fillRoundRect(x-3, y+13-3, 75,14,5,5);
          g.setColor(0xffffff);

           if(sound)
          {
            g.drawString("Sound on <<",x,y+13,Graphics.TOP | Graphics.LEFT);
          }
          else
          {
             g.drawString("Sound on ",x,y+13,Graphics.TOP | Graphics.LEFT);
          }
          break;
          case 1:g.fillRoundRect(x-3, y+26-3, 75,14,5,5);
          g.setColor(0xffffff);

           if(!sound)
          {
            g.drawString("Sound off <<",x,y+26,Graphics.TOP | Graphics.LEFT);
          }
          else
          {
             g.drawString("Sound off",x,y+26,Graphics.TOP | Graphics.LEFT);
          }
          break;
          case 2:g.fillRoundRect(x-3, y+39-3, 75,14,5,5);
          g.setColor(0xffffff);
          g.drawString("Menu",x,y+39,Graphics.TOP | Graphics.LEFT);
          break;
          }
          // Black is set again for the Select label, because every case leaves white selected.
          g.setColor(0x000000);
           g.drawString("Select",50, 115, Graphics.TOP | Graphics.LEFT);


    }
}
