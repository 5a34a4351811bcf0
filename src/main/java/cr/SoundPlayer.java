/*
 * Loads five audio clips from resources into static fields when the player is constructed, and
 * plays one at a time. Every play method first stops all loaded clips and then starts the
 * requested one, so a new sound cuts off the one before it. Because the clips are static, a later
 * construction replaces the clips shared by all instances. A clip that failed to load stays null
 * and is skipped by both stopping and playing.
 */
package cr;

import com.samsung.util.AudioClip;

import javax.microedition.midlet.MIDlet;

public class SoundPlayer {
    static AudioClip ringSound;
    static AudioClip bonusSound;
	static AudioClip explosionSound;   
		static AudioClip halloffame;   
	static AudioClip hiscore; 
    int pickAlive = 0;
    int placeAlive = 0;
    /**
     * A failed load is only printed, so that clip stays unassigned and is neither played nor
     * stopped.
     */
    public SoundPlayer(MIDlet theMidlet) {
        try { ringSound = new AudioClip(1,"/ring.mmf"); } catch(Exception e) { e.printStackTrace(); }
        try { bonusSound = new AudioClip(1,"/bonus.mmf"); } catch(Exception e) { e.printStackTrace(); }
        try { explosionSound = new AudioClip(1,"/explosion.mmf"); } catch(Exception e) { e.printStackTrace(); }
        try { halloffame = new AudioClip(1,"/hall.mmf"); } catch(Exception e) { e.printStackTrace(); }
        try { hiscore = new AudioClip(1,"/hiscore.mmf"); } catch(Exception e) { e.printStackTrace(); }
    }
    
    /**
     * Stops each clip that loaded and skips the null ones. stopAllSounds does the same work for
     * the same five clips.
     */
    public void stopSounds() {
       
        if(ringSound!=null) ringSound.stop();
        if(bonusSound!=null) bonusSound.stop();
        if(explosionSound!=null) explosionSound.stop();
         if(hiscore!=null) hiscore.stop();
         if(halloffame!=null) halloffame.stop();
    }
    
      public void stopAllSounds() {
        if(ringSound!=null) ringSound.stop();
        if(bonusSound!=null) bonusSound.stop();
        if(explosionSound!=null) explosionSound.stop();
         if(hiscore!=null) hiscore.stop();
         if(halloffame!=null) halloffame.stop();
        
    }
    
    /**
     * Stopping first keeps sounds from overlapping, because only the requested clip is left
     * running.
     */
    public void playRing() {
        stopSounds();
        play(ringSound);
    }
    
    public void playBonus() {
        stopSounds();
        play(bonusSound);
    }
    
    public void playExplosion() {
        stopSounds();
        play(explosionSound);
    }
   
       public void playHallOfFame() {
        stopSounds();
        play(halloffame);
    }
    
    public void playHiScore() {
        stopSounds();
        play(hiscore);
    }

    /**
     * The null check lets clips that failed to load pass silently. Unlike the named play methods,
     * this one does not stop other clips before starting.
     */
    public  void play(AudioClip clip) {
        if(clip!=null) clip.play(1,5);
    }
}
