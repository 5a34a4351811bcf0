/*
 * Keeps the best score with its player name, and a sound on/off setting, in two MIDP record stores
 * named after the MIDlet class. Each record holds a boolean marker followed by either an int or a
 * UTF string. GetRecords and getSettings load the values into the owning canvas, and saveRecords
 * and saveSettings write them back. The constructor must run first, because it sets the static
 * store names used by every other method.
 */
package cr;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public class GameDataManager
{   
	/**
	 * Byte buffers reused for record payloads; saveSettings and getSettings also use scoredata for
	 * the settings record.
	 */
	byte[] namedata;	
	byte[] scoredata;
    /**
     * Record IDs of the name and score records; the defaults 1 and 2 match the IDs a fresh store
     * gives the score record and then the name record.
     */
    static  int nameid=2;
    static  int scoreid=1;
    int curx;
    int cury;
    int curw;
    int curh;
    int curposx;
    int curposy;
    String nameStr="";
    String nameval;
    int scoreval;
    boolean moving=false;
    static RecordStore recordset;
    static String RSNAME;
    char [][]chars;
    boolean movedown;
    int kbx;
    int kby;
    int kbw;
    int kbh;
    gamecanvas owner;
    static RecordStore settingsStore;
    static String SettingsDb="Settings";




    /**
     * Both store names come from the MIDlet class name, so every instance shares the same two
     * static names.
     */
    GameDataManager(gamecanvas own)
{
	owner=own;
    RSNAME=owner.midlet.getClass().getName()+"Data";
    SettingsDb=owner.midlet.getClass().getName()+"settings";
        
        }

/**
 * Opens the data store, creating it if absent, and copies the stored score and name into the
 * canvas.
 */
public void GetRecords()
{
	System.out.println("inside get rec");
	int count;
try{

	recordset=RecordStore.openRecordStore(RSNAME,true);
	count=recordset.getNumRecords();
	System.out.println("no of rec :"+count);
	 if(count>0){

		 System.out.println("inside getrecords");
	scoredata=recordset.getRecord(scoreid);
	DataInputStream ds = new DataInputStream(new ByteArrayInputStream(scoredata));
	// Skips the leading boolean marker written by saveRecords before reading the value.
	ds.readBoolean();
	owner.rscore=ds.readInt();
	namedata=recordset.getRecord(nameid);
	DataInputStream nds = new DataInputStream(new ByteArrayInputStream(namedata));
	nds.readBoolean();
    gamecanvas.rname=nds.readUTF();

	}
		   else
		   {
             	// An empty store gives the placeholder name and a zero score.
             	gamecanvas.rname="******";
                owner.rscore=0;
			}
	recordset.closeRecordStore();
	 } catch (RecordStoreException ros ){
        System.out.println("ERROR"+ros);
      } catch (IOException ioe) {
      System.out.println("ERROR1"+ioe);
      }
}

/**
 * Saves the current distance as the score, with nameStr as the player name, and then reads both
 * back into scoreval and nameval.
 */
public void saveRecords(){

	System.out.println("inside save rec");

	int count;
	
int scorekeep=owner.cc.distance;

	nameval=nameStr;

   try {

	  // With create set to false, a missing store throws RecordStoreNotFoundException, which is
	  // caught, so nothing is saved.
	  recordset=RecordStore.openRecordStore(RSNAME,false);

       ByteArrayOutputStream ns=new ByteArrayOutputStream();
       DataOutputStream nds=new DataOutputStream(ns);

	   ByteArrayOutputStream sc=new ByteArrayOutputStream();
       DataOutputStream sds=new DataOutputStream(sc);

            try {
                nds.writeBoolean(true);
                nds.writeUTF(nameval);
                namedata=ns.toByteArray();

				sds.writeBoolean(true);
                sds.writeInt(scorekeep);
                scoredata=sc.toByteArray();


                 count=recordset.getNumRecords();
                // Score is added before name, so in an empty store they receive IDs 1 and 2.
                if(count==0){
                
                    scoreid=recordset.addRecord(scoredata,0,scoredata.length);
                    nameid=recordset.addRecord(namedata,0,namedata.length);
                  
                }
				else
				{
					// replace the old records by recreating the store
					recordset.closeRecordStore();
					// Deleting and reopening the store restarts record IDs at 1, so the score
					// again gets 1 and the name gets 2.
					RecordStore.deleteRecordStore(RSNAME);
					recordset=RecordStore.openRecordStore(RSNAME,true);
					scoreid=recordset.addRecord(scoredata,0,scoredata.length);
                    nameid=recordset.addRecord(namedata,0,namedata.length);
                   

				}
				 // Reads the records back through the IDs just returned by addRecord.
				 scoredata=recordset.getRecord(scoreid);
				 DataInputStream ds = new DataInputStream(new ByteArrayInputStream(scoredata));
				 ds.readBoolean();
				 scoreval=ds.readInt();

				  namedata=recordset.getRecord(nameid);
				  DataInputStream nds2 = new DataInputStream(new ByteArrayInputStream(namedata));
				  nds2.readBoolean();
				  nameval=nds2.readUTF();
				 
					recordset.closeRecordStore(); 

            } catch (IOException ie) {
            }

        } catch (RecordStoreNotFoundException rsnf) {
           
        } catch (RecordStoreException ex) {
        }
}

/**
 * Stores one int setting as the only record of the settings store, using the same
 * replace-by-recreate scheme as saveRecords.
 */
public void saveSettings(int value){


	   try {

	  settingsStore=RecordStore.openRecordStore(SettingsDb,false);

	  ByteArrayOutputStream ns=new ByteArrayOutputStream();
       DataOutputStream nds=new DataOutputStream(ns);

            try {
            
				nds.writeBoolean(true);
                nds.writeInt(value);
                // Overwrites the shared scoredata and scoreid fields; in a fresh store the single
                // record gets ID 1, so scoreid becomes 1.
                scoredata=ns.toByteArray();

                 int count=settingsStore.getNumRecords();
                if(count==0){
                    scoreid=settingsStore.addRecord(scoredata,0,scoredata.length);
                }
				else
				{
					settingsStore.closeRecordStore();
					RecordStore.deleteRecordStore(SettingsDb);
					settingsStore=RecordStore.openRecordStore(SettingsDb,true);
					scoreid=settingsStore.addRecord(scoredata,0,scoredata.length);

				}
				 scoredata=settingsStore.getRecord(scoreid);
				 DataInputStream ds = new DataInputStream(new ByteArrayInputStream(scoredata));
				 ds.readBoolean();
				 scoreval=ds.readInt();
				
					settingsStore.closeRecordStore(); 

            } catch (IOException ie) {
            }
        } catch (RecordStoreNotFoundException rsnf) {
           
        } catch (RecordStoreException ex) {
        }
}

/**
 * Loads the sound flag from the settings store, creating the store if absent.
 */
public void getSettings(){

	int count;
	 try{

		settingsStore=RecordStore.openRecordStore(SettingsDb,true);
	count=settingsStore.getNumRecords();

	 if(count>0){
		 // Reads the record at scoreid, the same ID field that saveSettings sets.
		 scoredata=settingsStore.getRecord(scoreid);
		 DataInputStream ds = new DataInputStream(new ByteArrayInputStream(scoredata));
		 ds.readBoolean();
		 int c=ds.readInt();
		 // Any nonzero value turns sound on, for example 1 gives true and 0 gives false.
		 if(c==0)
			owner.intf.sound=false;
		 else
		 owner.intf.sound=true;
	   }
		   else
		   {
			   // With no saved setting, sound defaults to on.
			   owner.intf.sound=true;
			   
		   }

		   System.out.println("Got the setings");
		settingsStore.closeRecordStore();

	 } catch (RecordStoreException ros ){
        System.out.println("ERROR"+ros);
      } catch (IOException ioe) {
      System.out.println("ERROR1"+ioe);
      }
}

    
} //GameDataManager class
