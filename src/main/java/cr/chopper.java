/*
 * MIDlet entry point that creates the display, the game canvas and a high-score name form, and
 * shows the canvas when started. When the canvas reaches its name-entry page it calls ShowForm.
 * Save then stores the typed name through the canvas's shared data manager, reloads the records,
 * switches to the hall-of-fame page and shows the canvas again. destroyApp cancels the canvas's
 * repaint timer before the MIDlet ends.
 */
package cr;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class chopper extends MIDlet implements CommandListener {
  
  public Display display;
  public gamecanvas gc;
  
  private Form nameEntry_FORM;
  TextField   highScoreName_TF;
  private Command cmdSave;
 
  int tempvar =0;

  public chopper() {
    display = Display.getDisplay(this);
    // Creating the canvas also starts its repaint timer, which destroyApp cancels.
    gc=new gamecanvas(this);

     nameEntry_FORM = new Form("    High Score    ");
     nameEntry_FORM.append("Please Enter Name");
     // Starts empty and accepts at most 10 characters of any kind.
     highScoreName_TF = new TextField("","",10,TextField.ANY);
     nameEntry_FORM.append(highScoreName_TF);
     // Save is given the BACK type, and commandAction uses that type to recognize it.
     cmdSave  = new Command("Save",Command.BACK, 1);
     nameEntry_FORM.addCommand(cmdSave);
     nameEntry_FORM.setCommandListener(this);
  }
  protected void startApp() {
    display.setCurrent(gc);
  }

    protected void pauseApp () {
  }

  protected void destroyApp (boolean unconditional) {
    gc.timer.cancel();
    System.gc();
    display.setCurrent(null);
  }
  
  public void exitMIDlet()
  {
  destroyApp(true);
  notifyDestroyed();
  }
  
  public void ShowForm(){
  display.setCurrent(nameEntry_FORM);
  }
  
  public void commandAction(Command c,Displayable d){
  		// Whether a name is saved depends on the page. On page 6 the form only returns to the
  		// menu; on any other page the typed name is stored.
  		if(c.getCommandType()==Command.BACK){
  		if (gc.page==6)
  			{gc.page=2;gc.hiScore=false;}
  		else{
		System.out.println("tests");
		// The name is saved and the records are reloaded before page 6 shows them. hiScoreSoundCtr is
		// reset so the high-score sound can play again on the next entry.
		gamecanvas.gdm.nameStr =  highScoreName_TF.getString();
		gamecanvas.gdm.saveRecords();
		gamecanvas.gdm.GetRecords();
		gc.page=6;
		gc.hiScore=false;
		gc.hiScoreSoundCtr=0;
		}
		}
		// The canvas is shown again on both paths, so the timer's repaints take effect again.
		display.setCurrent(gc);
		System.gc();
	}
  
    
   
  
}
