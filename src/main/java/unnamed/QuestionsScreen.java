/*
 * Shows one crossword clue at a time from two groups of the current puzzle's clues, each group
 * sorted by clueLength, with paging for text taller than the screen and a switch between the
 * groups. enter copies the clues of CrosswordScreen.puzzle into three parallel arrays, sorts each
 * group, and picks starting positions from the cell under CrosswordScreen's cursor; it reads
 * state, 258 or 260, to choose the group. Every clue change rebuilds the text in PreviewScreen's
 * shared StringBuffer, wraps it with MainCanvas.layoutLines and resets scrolling. Fire writes the
 * chosen clue's start cell back into CrosswordScreen's cursor.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class QuestionsScreen extends BaseScreen {
    /**
     * Number of wrapped lines in the shown clue text, as returned by layoutLines.
     */
    public static     int       lineCount    = 0;
    /**
     * Top of the text block; it is raised above 6 to centre text that fits on one page.
     */
    private static    int       textY        = 6;
    /**
     * The number of 11-pixel text lines that fit between the bar and two textY margins, less one.
     */
    private static final int    visibleRows  = (128 - MainCanvas.barSize[1] - 2 * textY) / 11 - 1;
    private static    Crossword quiz;
    /**
     * firstIndex and groupSize give the sorted range [firstIndex, firstIndex + groupSize) of the
     * group being browsed.
     */
    private static    int       firstIndex   = 0;
    private static    int       groupSize    = 0;
    /**
     * Sorted position to return to after switching groups, or -1 to fall back to the start of the
     * group just left.
     */
    public static     int       savedIndex   = 0;
    /**
     * Sorted position of the clue on screen; it indexes sortKeys, labels and order.
     */
    public static     int       currentIndex = 0;
    /**
     * First wrapped line drawn; it moves in steps of visibleRows.
     */
    public static     int       scrollOffset = 0;
    /**
     * Sorted position that advance shows after switching groups.
     */
    private static    int       otherIndex   = 0;
    /**
     * Copy of the crossword cursor cell taken in enter, used to look up its clue ids.
     */
    public static byte        cellX        = 0;
    private static byte        cellY        = 0;
    /**
     * Parallel arrays reordered together by sortRange; order maps each sorted position back to the
     * clue's original index.
     */
    private static byte[]      sortKeys;
    private static byte[]      order;
    private static String[]    labels;

    public final boolean paint(Graphics g) {
        // 128 is the screen width used for every centring below.
        g.drawImage(MainCanvas.menuBackground, 0, 0, Graphics.LEFT | Graphics.TOP);
        // State 258 uses the group of leading vertical-flagged clues, and 260 uses the rest; each
        // has its own heading and bar.
        switch (state) {
        case 258:
            MainCanvas.whiteFont.drawString("По горизонтали", (128 - MainCanvas.mainFont.measureWidth("По горизонтали", 1)) / 2, 5, 1);
            MainCanvas.drawBottomBar(4, g);
            break;
        case 260:
            MainCanvas.whiteFont.drawString("По вертикали", (128 - MainCanvas.mainFont.measureWidth("По вертикали", 1)) / 2, 5, 1);
            MainCanvas.drawBottomBar(5, g);
        }
        // Draws at most visibleRows wrapped lines starting at scrollOffset. The clue is grey when
        // wordFilled is set for its original index.
        for (int l = scrollOffset; l < lineCount && l < scrollOffset + visibleRows; l++)
            if (quiz.wordFilled[order[currentIndex]])
                MainCanvas.greyFont.drawString(MainCanvas.wrappedLines[l], (128 - MainCanvas.mainFont.measureWidth(MainCanvas.wrappedLines[l], 0)) / 2, textY + 11 * (l - scrollOffset) + 10, 0);
            else
                MainCanvas.mainFont.drawString(MainCanvas.wrappedLines[l], (128 - MainCanvas.mainFont.measureWidth(MainCanvas.wrappedLines[l], 0)) / 2, textY + 11 * (l - scrollOffset) + 10, 0);
        // The scroll bar is drawn last, over the text area.
        drawScrollBar(g);
        return false;
    }

    public final boolean handleEvent(int msg, int[] args) {
        return false;
    }

    public final void enter() {
        textY = 6;
        quiz = CrosswordScreen.puzzle;
        cellX = CrosswordScreen.cursorX;
        cellY = CrosswordScreen.cursorY;
        // Each slot starts with its own clue, so order[l] equals l until sorting.
        sortKeys = new byte[quiz.clueLength.length];
        order = new byte[quiz.clueLength.length];
        labels = new String[quiz.clueLength.length];
        for (int l = 0; l < sortKeys.length; l++) {
            labels[l] = quiz.clueTexts[l];
            sortKeys[l] = quiz.clueLength[l];
            order[l] = (byte) l;
        }
        firstIndex = 0;
        // The code expects the vertical-flagged clues to come first: their leading run forms the
        // first group and everything after it forms the second. Each group is sorted on its own,
        // so the two never mix.
        groupSize = 0;
        while (quiz.vertical[groupSize]) groupSize++;
        sortRange(firstIndex, groupSize);
        firstIndex = 0;
        while (quiz.vertical[firstIndex]) firstIndex++;
        groupSize = quiz.clueCount - firstIndex;
        sortRange(firstIndex, groupSize);
        int l = 0;
        int i = 0;
        switch (state) {
        case 258:
            firstIndex = 0;
            groupSize = 0;
            while (quiz.vertical[groupSize]) groupSize++;
            // A non-zero id is one more than the clue's original index. With no id, 258 falls back
            // to the first sorted entry of the second group and 260 falls back to original index
            // 0.
            if (quiz.acrossClueIds[cellX][cellY] != 0)
                otherIndex = quiz.acrossClueIds[cellX][cellY] - 1;
            else
                otherIndex = order[groupSize];
            break;
        case 260:
            firstIndex = 0;
            while (quiz.vertical[firstIndex]) firstIndex++;
            groupSize = quiz.clueCount - firstIndex;
            if (quiz.downClueIds[cellX][cellY] != 0)
                otherIndex = quiz.downClueIds[cellX][cellY] - 1;
            else
                otherIndex = 0;
        }
        // Both values are converted from original clue indices to sorted positions.
        otherIndex = findIndex(otherIndex);
        currentIndex = findIndex(currentIndex);
        savedIndex = currentIndex;
        PreviewScreen.text.delete(0, PreviewScreen.text.length());
        // The text is the sort key, ". " and the clue, so key 7 and clue "X" give "7. X".
        // layoutLines returns the line count, which is kept in lineCount.
        PreviewScreen.text.append(sortKeys[currentIndex]).append(". ").append(labels[currentIndex]);
        PreviewScreen.text.getChars(0, PreviewScreen.text.length(), MainCanvas.textChars, 0);
        lineCount = MainCanvas.layoutLines(MainCanvas.textChars, 10, PreviewScreen.text.length());
        scrollOffset = 0;
        // With visibleRows 7 and 3 lines, textY becomes 6 + 11 * 4 / 2 = 28.
        if (lineCount <= visibleRows) textY = 6 + 11 * (visibleRows - lineCount) / 2;
    }

    /** Returns the sorted position of the clue whose original index is {@code index}. */
    private int findIndex(int index) {
        // Matches by String reference, which works because labels holds the same objects as
        // clueTexts. If nothing matches, position 0 is returned; if several entries match, the
        // last one wins.
        int found = 0;
        for (int k = 0; k < quiz.clueCount; k++)
            if (quiz.clueTexts[index] == labels[k])
                found = k;
        return found;
    }

    /**
     * Switches groups: the prepared otherIndex becomes current, and the position being left
     * becomes the new otherIndex. That position is savedIndex, or the old group's start still held
     * in firstIndex when savedIndex is -1. savedIndex is then set to the new position only if the
     * cursor cell has an id in the table checked for that state; otherwise it becomes -1.
     */
    private void advance() {
        currentIndex = otherIndex;
        otherIndex = savedIndex >= 0 ? savedIndex : firstIndex;
        switch (state) {
        case 258:
            firstIndex = 0;
            while (quiz.vertical[firstIndex]) firstIndex++;
            groupSize = quiz.clueCount - firstIndex;
            if (quiz.acrossClueIds[cellX][cellY] != 0)
                savedIndex = currentIndex;
            else
                savedIndex = -1;
            state = 260;
            break;
        case 260:
            firstIndex = 0;
            groupSize = 0;
            while (quiz.vertical[groupSize]) groupSize++;
            if (quiz.downClueIds[cellX][cellY] != 0)
                savedIndex = currentIndex;
            else
                savedIndex = -1;
            state = 258;
        }
        PreviewScreen.text.delete(0, PreviewScreen.text.length());
        PreviewScreen.text.append(sortKeys[currentIndex]).append(". ").append(labels[currentIndex]);
        PreviewScreen.text.getChars(0, PreviewScreen.text.length(), MainCanvas.textChars, 0);
        lineCount = MainCanvas.layoutLines(MainCanvas.textChars, 10, PreviewScreen.text.length());
        textY = 6;
        scrollOffset = 0;
        if (lineCount <= visibleRows) textY = 6 + 11 * (visibleRows - lineCount) / 2;
        SoundPlayer.play(1, 1);
    }

    public final void exit() {
    }

    public final boolean onKeyDown(int keyCode, int gameAction) {
        return false;
    }

    public final boolean onKeyUp(int keyCode, int gameAction) {
        // Fire, unless the key is 5, moves the grid cursor to the current clue's first cell
        // and returns true.
        if (keyCode != Canvas.KEY_NUM5 && gameAction == Canvas.FIRE) {
            // clueStarts is indexed by original clue index, hence order[currentIndex].
            CrosswordScreen.cursorX = quiz.clueStarts[order[currentIndex]].row;
            CrosswordScreen.cursorY = quiz.clueStarts[order[currentIndex]].column;

            switch (state) {
            case 258:
                // In state 258 the cursor steps along x while the cell's down id names this clue
                // and the cell also has an across id. State 260 does the same along y with the two
                // tables swapped.
                while (quiz.downClueIds[CrosswordScreen.cursorX][CrosswordScreen.cursorY] - 1 == order[currentIndex] && quiz.acrossClueIds[CrosswordScreen.cursorX][CrosswordScreen.cursorY] != 0)
                    CrosswordScreen.cursorX++;
                break;
            case 260:
                while (quiz.acrossClueIds[CrosswordScreen.cursorX][CrosswordScreen.cursorY] - 1 == order[currentIndex] && quiz.downClueIds[CrosswordScreen.cursorX][CrosswordScreen.cursorY] != 0)
                    CrosswordScreen.cursorY++;
            }
            CrosswordScreen.clampScroll();
            return true;
        }
        // Star or -6 switches groups and then falls through to the remaining key checks.
        if (keyCode == Canvas.KEY_STAR || keyCode == -6) advance();
        if (keyCode == Canvas.KEY_POUND || keyCode == -7) return true;
        // Text that fits moves to the previous clue, wrapping from the
        // group start to its end. Long text pages up first and changes clue only from its top
        // page.
        if (keyCode == Canvas.KEY_NUM2 || gameAction == Canvas.UP) {
            if (lineCount <= visibleRows) {
                if (currentIndex == firstIndex)
                    currentIndex = firstIndex + groupSize - 1;
                else
                    currentIndex--;
                PreviewScreen.text.delete(0, PreviewScreen.text.length());
                PreviewScreen.text.append(sortKeys[currentIndex]).append(". ").append(labels[currentIndex]);
                PreviewScreen.text.getChars(0, PreviewScreen.text.length(), MainCanvas.textChars, 0);
                lineCount = MainCanvas.layoutLines(MainCanvas.textChars, 10, PreviewScreen.text.length());
                textY = 6;
                if (lineCount <= visibleRows) textY = 6 + 11 * (visibleRows - lineCount) / 2;
                scrollOffset = 0;
            } else if (scrollOffset != 0 || lineCount <= visibleRows) {
                if (scrollOffset != 0) if (scrollOffset - visibleRows >= 0)
                    scrollOffset -= visibleRows;
                else
                    scrollOffset = 0;
                textY = 6;
                if (lineCount - scrollOffset < visibleRows) textY += 11 * (visibleRows - lineCount + scrollOffset) / 2;
            } else {
                // Long text already on its top page changes to the previous clue.
                if (currentIndex == firstIndex)
                    currentIndex = firstIndex + groupSize - 1;
                else
                    currentIndex--;
                PreviewScreen.text.delete(0, PreviewScreen.text.length());
                PreviewScreen.text.append(sortKeys[currentIndex]).append(". ").append(labels[currentIndex]);
                PreviewScreen.text.getChars(0, PreviewScreen.text.length(), MainCanvas.textChars, 0);
                lineCount = MainCanvas.layoutLines(MainCanvas.textChars, 10, PreviewScreen.text.length());
                textY = 6;
                if (lineCount <= visibleRows) textY = 6 + 11 * (visibleRows - lineCount) / 2;
                scrollOffset = 0;
            }
            // No sound plays when the group has a single clue.
            if (groupSize > 1) SoundPlayer.play(2, 1);
        }
        // Once the text fits or its last page is shown, this moves to
        // the next clue, wrapping to the group start; otherwise it pages down.
        if (keyCode == Canvas.KEY_NUM8 || gameAction == Canvas.DOWN) {
            if (lineCount <= visibleRows) {
                if (currentIndex == firstIndex + groupSize - 1)
                    currentIndex = firstIndex;
                else
                    currentIndex++;
                PreviewScreen.text.delete(0, PreviewScreen.text.length());
                PreviewScreen.text.append(sortKeys[currentIndex]).append(". ").append(labels[currentIndex]);
                PreviewScreen.text.getChars(0, PreviewScreen.text.length(), MainCanvas.textChars, 0);
                lineCount = MainCanvas.layoutLines(MainCanvas.textChars, 10, PreviewScreen.text.length());
                textY = 6;
                if (lineCount <= visibleRows) textY = 6 + 11 * (visibleRows - lineCount) / 2;
                scrollOffset = 0;
            } else if (scrollOffset + visibleRows >= lineCount && scrollOffset != 0) {
                if (currentIndex == firstIndex + groupSize - 1)
                    currentIndex = firstIndex;
                else
                    currentIndex++;
                PreviewScreen.text.delete(0, PreviewScreen.text.length());
                PreviewScreen.text.append(sortKeys[currentIndex]).append(". ").append(labels[currentIndex]);
                PreviewScreen.text.getChars(0, PreviewScreen.text.length(), MainCanvas.textChars, 0);
                lineCount = MainCanvas.layoutLines(MainCanvas.textChars, 10, PreviewScreen.text.length());
                textY = 6;
                if (lineCount <= visibleRows) textY = 6 + 11 * (visibleRows - lineCount) / 2;
                scrollOffset = 0;
            } else {
                // Keeps scrollOffset below lineCount so every page has at least one line.
                if (scrollOffset + visibleRows < lineCount) scrollOffset += visibleRows;
                textY = 6;
                // On that last page only 3 of 7 rows are used, so textY gains 11 * 4 / 2 = 22 and
                // the lines sit centred.
                if (lineCount - scrollOffset < visibleRows) textY += 11 * (visibleRows - lineCount + scrollOffset) / 2;
            }
            if (groupSize > 1) SoundPlayer.play(2, 1);
        }
        return false;
    }

    /** Selection-sorts the clues in [start, start + count) by their sort key. */
    private static void sortRange(int start, int count) {
        int minIndex = 127;
        byte minKey = 127;
        byte key = 0;
        byte orderValue = 0;
        String s = null;
        // For each slot, the smallest key among the later slots is found, taking the first one on
        // ties, and swapped in when it is not larger. sortKeys, order and labels are swapped
        // together so they stay aligned. Keys 5, 3, 4 become 3, 5, 4 and then 3, 4, 5.
        for (int k = start; k < count + start; k++) {
            key = sortKeys[k];
            s = labels[k];
            orderValue = order[k];
            minKey = 127;
            for (int next = k + 1; next < count + start; next++)
                if (sortKeys[next] < minKey) {
                    minKey = sortKeys[next];
                    minIndex = next;
                }
            if (minKey <= key) {
                sortKeys[k] = minKey;
                sortKeys[minIndex] = key;
                order[k] = order[minIndex];
                order[minIndex] = orderValue;
                labels[k] = labels[minIndex];
                labels[minIndex] = s;
            }
        }
    }

    /**
     * Draws a two-pixel bar at x 126 and 127 down to barHeight. When the group has more than one
     * clue, it marks the clue's place in the group; otherwise it marks the text page, but only
     * when the text is taller than visibleRows.
     */
    private static void drawScrollBar(Graphics g) {
        int barHeight = 128 - MainCanvas.barSize[1];
        int pages = 0;
        int step = 0;
        int remainder = 0;
        if (groupSize > 1) {
            // Sizes are kept in hundredths of a pixel, and remainder pads the thumb so the last
            // clue reaches the bottom. With barHeight 100 and 3 clues, thumb and step are both
            // 3333 and remainder is 1, so the third clue's thumb spans 66 to 100.
            int thumb = barHeight * 100 / groupSize;
            step = (barHeight * 100 - thumb) / (groupSize - 1);
            remainder = barHeight - (thumb + step * (groupSize - 1)) / 100;
            g.setClip(0, 0, 128, 128);
            g.setColor(0x0a58cb);
            g.drawLine(126, 0, 126, barHeight);
            g.setColor(0xffffff);
            g.drawLine(127, 0, 127, barHeight);
            g.setColor(0x202231);
            g.drawLine(126, (currentIndex - firstIndex) * step / 100, 126, (thumb + (currentIndex - firstIndex) * step) / 100 + remainder);
            g.setColor(0x5c6076);
            g.drawLine(127, (currentIndex - firstIndex) * step / 100, 127, (thumb + (currentIndex - firstIndex) * step) / 100 + remainder);
            return;
        }
        if (lineCount > visibleRows) {
            // pages is lineCount divided by visibleRows, rounded up, and the thumb is placed by
            // the page number scrollOffset / visibleRows.
            pages = lineCount / visibleRows;
            if (lineCount % visibleRows != 0) pages++;
            int pageThumb = barHeight / pages;
            int pageStep = barHeight * 100 / pages;
            g.setClip(0, 0, 128, 128);
            g.setColor(0x0a58cb);
            g.drawLine(126, 0, 126, barHeight);
            g.setColor(0xffffff);
            g.drawLine(127, 0, 127, barHeight);
            g.setColor(0x202231);
            g.drawLine(126, scrollOffset / visibleRows * pageStep / 100, 126, pageThumb + scrollOffset / visibleRows * pageStep / 100);
            g.setColor(0x5c6076);
            g.drawLine(127, scrollOffset / visibleRows * pageStep / 100, 127, pageThumb + scrollOffset / visibleRows * pageStep / 100);
        }
    }

    public final String toString() {
        return "Questions";
    }

}
