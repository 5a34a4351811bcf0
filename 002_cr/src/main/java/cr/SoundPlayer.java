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
     * A failed load is only printed, so that clip and every clip after it in this block stay
     * unassigned.
     */
    public SoundPlayer(MIDlet theMidlet) {
        try {
            ringSound = new AudioClip(1,"/ring.mmf");
            bonusSound = new AudioClip(1,"/bonus.mmf");
       explosionSound = new AudioClip(1,"/explosion.mmf");
         
         halloffame = new AudioClip(1,"/hall.mmf");
         hiscore = new AudioClip(1,"/hiscore.mmf");
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Stops every clip so that the clip played next is the only one sounding.
     */
    public void stopSounds() {
       
        ringSound.stop();
        bonusSound.stop();
        explosionSound.stop();
         hiscore.stop();
         halloffame.stop();
    }
    
      public void stopAllSounds() {
        ringSound.stop();
        bonusSound.stop();
        explosionSound.stop();
         hiscore.stop();
         halloffame.stop();
        
    }
    
    /**
     * Each play method stops all clips first, so a new sound cuts off the one before it.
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

    public  void play(AudioClip clip) {
        clip.play(1,5);
    }
}
