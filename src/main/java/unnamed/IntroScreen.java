/*
 * Shows a full-screen intro image in two stages. enter loads image 2 and sets state 264. Event 10
 * in state 264 swaps it for image 3 and moves to state 272, and event 10 in state 272 stops the
 * MainCanvas timer and returns true. Each image load is wrapped in ImageCache.loading and followed
 * by MainCanvas.refresh.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class IntroScreen
        extends BaseScreen {
    public IntroScreen() {

    }

    /***********************
     Описание переменных
     ***********************/
    public static Image introImage = null;
    /********************/

    public final boolean paint(Graphics graphics) {
        graphics.drawImage(introImage, 0, 0,
                           Graphics.LEFT | Graphics.TOP);
        return false;
    }

    public final boolean handleEvent(int param, int[] data) {
        switch (param) {

        case 10:
            switch (state) {
            case 264:

                // Restarts transitionStart and drops the reference to image 2 before image 3 is
                // loaded.
                ImageCache.loading = true;
                MainCanvas.transitionStart = System.currentTimeMillis();
                state = 272;
                ImageCache.unloadImage(2);
                introImage = null;
                introImage = ImageCache.loadImage(3);
                ImageCache.loading = false;
                MainCanvas.refresh();

                return false;
            case 272:

                MainCanvas.stopTimer();
                MainCanvas.transitionStart = System.currentTimeMillis();
                ImageCache.unloadImage(2);
                return true;
            default:
                return false;
            }

        }

        return false;
    }

    public final void enter() {
        ImageCache.loading = true;
        MainCanvas.transitionStart = 0;
        state = 264;
        introImage = ImageCache.loadImage(2);
        MainCanvas.transitionStart = System.currentTimeMillis();
        ImageCache.loading = false;
        MainCanvas.refresh();
        // Sets nextKeyAllowedAt to now, with no added delay.
        MainCanvas.nextKeyAllowedAt = System.currentTimeMillis();

    }

    /**
     * Releases both intro images, whichever stage was reached.
     */
    public final void exit() {
        introImage = null;
        ImageCache.unloadImage(2);
        ImageCache.unloadImage(3);
    }

    public final boolean onKeyDown(int param, int action) {
        return false;
    }

    public final boolean onKeyUp(int param, int action) {
        return false;
    }

    public final String toString() { return "Intro"; }

}
