/*
 * Draws a scaled map of one stored puzzle's grid with its solved-word count, and lets the left and
 * right keys step through the stored puzzles. Entering resets the selection to the first puzzle.
 * Each selection change calls updateLayout, which copies that puzzle's size and grid from
 * PuzzleStore into static fields and derives a square cell size and leftover margins; paint reads
 * only those fields. Grid rows run along x and columns along y.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Displays a thumbnail preview of a crossword puzzle.
 * Shows the puzzle grid with cells scaled to fit the screen.
 */
public final class PreviewScreen extends BaseScreen {

    /**
     * Cell size in pixels; updateLayout makes width and height equal and at most 13.
     */
    public static byte cellWidth             = 14;
    public static byte cellHeight            = 14;
    private static     char[][] grid                = null;
    private static byte gridRows          = 0;
    private static byte gridColumns       = 0;
    /**
     * Vertical pixels left for the grid after barSize[1] and 24 are taken from the 128-pixel
     * screen; the grid's width gets a fixed 98.
     */
    private static final int    boardSpace           = 128 - MainCanvas.barSize[1] - 24;
    /**
     * Unused pixels beside and below the grid, which paint halves to centre it.
     */
    private static byte offsetX              = 0;
    private static byte offsetY              = 0;
    public static  StringBuffer text                = new StringBuffer();
    /**
     * Position of the shown puzzle in PuzzleStore's parallel arrays.
     */
    public static byte index                 = 0;

    /** Recalculates cell dimensions to fit the selected puzzle's grid. */
    public static final void updateLayout() {
        gridRows = PuzzleStore.rows[index];
        gridColumns = PuzzleStore.columns[index];
        grid = PuzzleStore.grids[index];
        // Rows are fitted across 98 pixels and columns down boardSpace, and the smaller size is
        // used for both so cells stay square. With 10 rows, 98 / 10 gives 9; if the column side
        // gives 7, both become 7 and offsetX is 98 - 70 = 28.
        cellWidth = (byte) (98 / gridRows);
        if (cellWidth > 13) cellWidth = 13;
        cellHeight = (byte) (boardSpace / gridColumns);
        if (cellHeight > 13) cellHeight = 13;
        if (cellWidth < cellHeight)
            cellHeight = cellWidth;
        else
            cellWidth = cellHeight;
        offsetX = (byte) (98 - gridRows * cellWidth);
        // The extra 7 is added before paint halves the value, which moves the grid further down.
        offsetY = (byte) (boardSpace - gridColumns * cellHeight + 7);
        System.gc();
    }

    public final boolean paint(Graphics g) {
        // Half of each leftover margin, plus a 15-pixel border, centres the grid in its area.
        int startX = -1 + offsetX / 2 + 15;
        int startY = -1 + offsetY / 2 + 15;
        g.drawImage(MainCanvas.menuBackground, 0, 0, Graphics.LEFT | Graphics.TOP);
        int cx;
        int cy;
        for (int r = 0; r < gridRows; r++) {
            for (int c = 0; c < gridColumns; c++) {
                // A '\0' cell is not drawn; a blank cell is white and a cell holding a letter is
                // cyan.
                if (grid[r][c] != '\0') {
                    if (grid[r][c] != ' ')
                        g.setColor(0x05dcdc);
                    else
                        g.setColor(0xffffff);
                    cx = r * cellWidth + startX;
                    cy = c * cellHeight + startY;
                    // The fill is inset one pixel and the black outline is drawn on the cell edge,
                    // so neighbouring cells share one border line.
                    g.fillRect(cx + 1, cy + 1, cellWidth - 1, cellHeight - 1);
                    g.setColor(0);
                    g.drawRect(cx, cy, cellWidth, cellHeight);
                }
            }
        }
        PreviewScreen.text.setLength(0);
        // The header holds the 1-based puzzle number, the solved count and the difficulty value,
        // centred on the 128-pixel width.
        PreviewScreen.text.append(index + 1).append(" Верно ").append(PuzzleStore.solvedCounts[index]).append('/').append(PuzzleStore.difficulty[index]).append(" слов");
        MainCanvas.mainFont.drawString(PreviewScreen.text.toString(), (128 - MainCanvas.mainFont.measureWidth(PreviewScreen.text.toString(), 0)) / 2, 0, 0);
        // The switch markers appear only when there is another puzzle to move to, centred on the
        // grid's height.
        if (PuzzleStore.count > 1)
            MainCanvas.drawLetterCursor(5, 115, startY + (cellHeight * gridColumns - 9) / 2 + 1, g);
        MainCanvas.drawBottomBar(3, g);
        return false;
    }

    public final boolean handleEvent(int msg, int[] args) {
        return false;
    }

    public final void enter() {
        // Always restarts at the first puzzle, and rebuilds the layout before paint reads the grid
        // fields.
        index = 0;
        PreviewScreen.updateLayout();
        state = 256;
    }

    public final void exit() {
    }

    public final boolean onKeyDown(int keyCode, int gameAction) {
        return false;
    }

    public final boolean onKeyUp(int keyCode, int gameAction) {
        // Left and right, or 4 and 6, both wrap around the puzzle list.
        if (gameAction == Canvas.LEFT || keyCode == Canvas.KEY_NUM4) {
            if (PuzzleStore.count > 1) {
                index = index == 0 ? (byte) (PuzzleStore.count - 1) : (byte) (index - 1);
                MainCanvas.nextKeyAllowedAt = System.currentTimeMillis();
                PreviewScreen.updateLayout();
                SoundPlayer.play(2, 1);
            }
            return false;
        }
        if (gameAction == Canvas.RIGHT || keyCode == Canvas.KEY_NUM6) {
            if (PuzzleStore.count > 1) {
                index = index == PuzzleStore.count - 1 ? (byte) 0 : (byte) (index + 1);
                MainCanvas.nextKeyAllowedAt = System.currentTimeMillis();
                PreviewScreen.updateLayout();
                SoundPlayer.play(2, 1);
            }
            return false;
        }
        // Returns true for fire unless the key is 5, and for '#', '*' and the codes -7 and
        // -6.
        if (keyCode == Canvas.KEY_NUM5 || gameAction != Canvas.FIRE) {
            if (keyCode == Canvas.KEY_POUND || keyCode == -7) return true;
            if (keyCode == Canvas.KEY_STAR || keyCode == -6) return true;
            return false;
        }
        // Only fire with any key other than 5 reaches this return.
        return true;
    }

    public final String toString() {
        return "Preview";
    }

}
