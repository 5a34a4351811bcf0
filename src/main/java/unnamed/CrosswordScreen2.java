/*
 * Shows wrapped text centred on a 128 by 128 area in one of four states. State 258 draws the lines
 * inside a framed image and greys the lines under two header lines. States 260, 264 and 272 draw
 * the lines over the menu background. enter must run before paint and onKeyUp: it fills
 * MainCanvas.wrappedLines and lineCount through wrapText (except in state 258, which uses the
 * values already there), sets topMargin and linesPerPage, goes back to the first page and finds
 * the header lines. paint reads these statics on every frame, and onKeyUp moves firstVisible a
 * page at a time, which paint and drawScrollbar then follow.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CrosswordScreen2
        extends BaseScreen {
    public CrosswordScreen2() {

    }

    /***********************
     Описание переменных
     ***********************/
    public static final Image frameImage = ImageCache.loadImage(8);

    /**
     * Number of entries of MainCanvas.wrappedLines to show. enter sets it from wrapText in states
     * 260, 264 and 272, but leaves it unchanged in state 258, so that state needs it and the lines
     * set beforehand.
     */
    public static int lineCount = 0;
    /**
     * Vertical offset of the first row. enter raises it above 6 to centre short texts: 3 lines in
     * a 7-row frame give 6 + 12*4/2 = 30.
     */
    private static int topMargin = 6;
    /**
     * Rows of 12 pixels that fit above the bottom bar between both margins; with a bar 20 pixels
     * high, (128 - 20 - 12) / 12 = 8. enter recomputes it, and state 258 replaces it with the
     * frame's capacity.
     */
    private static int linesPerPage = (128 - MainCanvas.barSize[1] - 2 * topMargin) /
            12;

    /**
     * Index of the top line shown. It stays a multiple of linesPerPage, because enter resets it to
     * 0 and onKeyUp only moves it by whole pages.
     */
    private static int firstVisible = 0;

    /**
     * Indexes into CrosswordScreen.puzzle.wordSolved for the words under the two headers; a negative
     * entry turns off greying for that group.
     */
    public static int[] selectedRange = new int[2];
    /**
     * Line indexes of the two header lines found by enter. Each is 1000 when its header is absent,
     * which puts it past every line index below 1000 in paint's comparisons.
     */
    private static int horizontalIndex = 0, verticalIndex = 0;

    /**
     * Left edge of the centred frame plus 8 pixels: (128 - w + 16) / 2 equals (128 - w) / 2 + 8.
     */
    public static final int textX = (128 - frameImage.getWidth() + 16) / 2;
    /********************/

    public final boolean paint(Graphics graphics) {
        /********************************
         Нулевая часть - подложка
         ********************************/
        switch (state) {
            case 258:
                // Frame centred in the area above the bottom bar.
                graphics.drawImage(frameImage, (128 - frameImage.getWidth()) / 2,
                                   (128 -
                                    MainCanvas.barSize[1] -
                                    frameImage.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);

                break;
            // All other states draw the full-screen menu background; in state 272, enter loads it
            // if it is null.
            default:
                graphics.drawImage(MainCanvas.menuBackground, 0, 0, Graphics.LEFT | Graphics.TOP);
        }
        /********************************
         Нулевая часть - подложка
         ********************************/


        /*************************
         Первая часть - нижняя панель
         *************************/
        switch (this.state) {
            // The framed view draws no bottom bar. States 264 and 272 use bar variant 6, and the
            // rest use variant 1.
            case 258:
                break;
            case 264:
            case 272:
                MainCanvas.drawBottomBar(6, graphics);
                break;
            default:
                MainCanvas.drawBottomBar(1, graphics);

        }

        /*************************
         Первая часть - нижняя панель
         *************************/

        /***************************************
         Вторая часть - вывод строк
         **************************************/
        for (int line = firstVisible; line < lineCount && line < firstVisible + linesPerPage; line++) {
            // In the frame, rows start at the frame top plus topMargin, so line firstVisible + k
            // sits 12*k pixels lower, centred from its measured width.
            if (state == 258) {
                // Header lines use the white font and are measured with argument 1.
                if (line == horizontalIndex || line == verticalIndex)
                    MainCanvas.whiteFont.drawString(MainCanvas.wrappedLines[line],
                                   (128 -
                                    MainCanvas.mainFont.measureWidth(MainCanvas.wrappedLines[line],
                                                 1)) / 2,
                                   (128 -
                                    MainCanvas.barSize[1] - frameImage.getHeight()) / 2 + topMargin + 12 * (line - firstVisible),
                                   1);
                else {
                    // A line is greyed when it lies strictly between the two headers and the word
                    // at selectedRange[0] is solved, or when it lies after the second header and
                    // the word at selectedRange[1] is solved. The >= 0 tests run before the array
                    // is indexed. If only the first header is found, verticalIndex stays 1000, so
                    // every later line below index 1000 falls in the first group.
                    if ((line > horizontalIndex && line < verticalIndex && selectedRange[0] >= 0 &&
                         CrosswordScreen.puzzle.wordSolved[selectedRange[0]]) ||
                        (line > verticalIndex && selectedRange[1] >= 0 &&
                         CrosswordScreen.puzzle.wordSolved[selectedRange[1]]))
                        MainCanvas.greyFont.drawString(MainCanvas.wrappedLines[line],
                                      (128 -
                                       MainCanvas.mainFont.measureWidth(MainCanvas.wrappedLines[line],
                                                               0)) / 2,
                                      (128 -
                                       MainCanvas.barSize[1] - frameImage.getHeight()) / 2 + topMargin + 12 * (line - firstVisible),
                                      0);
                    else
                        MainCanvas.mainFont.drawString(MainCanvas.wrappedLines[line],
                                      (128 -
                                       MainCanvas.mainFont.measureWidth(MainCanvas.wrappedLines[line],
                                                               0)) / 2,
                                      (128 -
                                       MainCanvas.barSize[1] - frameImage.getHeight()) / 2 + topMargin + 12 * (line - firstVisible),
                                      0);
                }
            } else {
                // Outside the frame, rows start topMargin pixels from the screen top. State 260
                // measures and draws with argument 0; states 264 and 272 use argument 1.
                if (state == 260)
                    MainCanvas.mainFont.drawString(MainCanvas.wrappedLines[line],
                                  (128 -
                                   MainCanvas.mainFont.measureWidth(MainCanvas.wrappedLines[line],
                                                0)) / 2, topMargin + 12 * (line - firstVisible),
                                  0);
                else
                    MainCanvas.mainFont.drawString(MainCanvas.wrappedLines[line],
                                  (128 -
                                   MainCanvas.mainFont.measureWidth(MainCanvas.wrappedLines[line],
                                                           1)) / 2, topMargin + 12 * (line - firstVisible),
                                  1);
            }
        }
        /***************************************
         Вторая часть - вывод строк
         **************************************/

        if (lineCount > linesPerPage) {
            // The scrollbar is drawn only when the text spans more than one page.
            drawScrollbar(graphics);
        }

        return false;
    }

    public final boolean handleEvent(int param, int[] data) {
        return false;
    }

    public final void enter() {
        // Defaults for the full-screen states, set before the switch so that states 260, 264 and
        // 272 share them.
        topMargin = 6;
        linesPerPage = (128 -
                        MainCanvas.barSize[1] - 2 * topMargin) /
                       12;

        switch (state) {
        case 258:
            topMargin = 6;
            // The frame holds as many 12-pixel rows as its height minus both margins allows. A
            // text that fits is centred vertically inside the frame.
            linesPerPage = (frameImage.getHeight() - 2 * topMargin) / 12;
            if (lineCount <= linesPerPage)
                topMargin = topMargin + 12 * (linesPerPage - lineCount) / 2;
            break;

        case 260:
            // lineCount takes the number of lines wrapText stores in wrappedLines, which paint and
            // onKeyUp then page through.
            lineCount = MainCanvas.wrapText("Добро пожаловать в мир кроссвордов!\nЭта игра позволит Вам без карандаша и бумаги скоротать время за разгадыванием кроссвордов.\nВ Настройках Вы можете управлять звуком и подсказками в игре. При включенных подсказках верно заполненные слова будут подсвечиваться зеленым цветом, а неверно - красным.\nНажав кнопку \"Кроссворд\", Вы перейдете к списку кроссвордов. Разгадывая кроссворд, Вы можете вызвать вопрос к слову, на котором находится курсор (кнопкой i или зеленой кнопкой) или список всех вопросов. Из списка вопросов Вы сможете либо вернуться на прежнее слово в кроссворде, либо перейти к любому другому (кнопкой i или зеленой кнопкой).\nВнимание! Выход из игры не через меню не гарантирует сохранения результатов!\n\nУправление в игре:\nДжойстик - перемещение курсора\n# - вызов всех вопросов\ni или зеленая кнопкa - вызов/отключение вопроса к слову\n1 - очистка всего кроссворда\n0 - очистка текущей клетки\n\nО программе\nCrossword 1.0 разработан Bluefin Games\nдля Mobile Leisure Portal", 3);
            break;

        case 264:
            lineCount = MainCanvas.wrapText("Вы хотите очистить весь кроссворд?", 10);
            topMargin = 6;
            // Centres a short prompt: 2 lines on an 8-row page add 12*6/2 = 36 pixels to the
            // margin.
            if (lineCount - firstVisible < linesPerPage)
                topMargin += 12 * (linesPerPage - lineCount) / 2;
            // Moves MainCanvas.nextKeyAllowedAt one second ahead of now.
            MainCanvas.nextKeyAllowedAt = System.currentTimeMillis() + 1000;
            break;

        case 272:
            // paint draws menuBackground in this state, so it is loaded here when absent.
            if (MainCanvas.menuBackground == null)
                MainCanvas.menuBackground = ImageCache.loadImage(0);
            lineCount = MainCanvas.wrapText("Поздравляем! Вы полностью разгадали кроссворд! Очистить его?", 10);
            topMargin = 6;
            if (lineCount - firstVisible < linesPerPage)
                topMargin += 12 * (linesPerPage - lineCount) / 2;
            MainCanvas.nextKeyAllowedAt = System.currentTimeMillis() + 1000;
            break;

        }

        // Every entry starts on the first page, and both header indexes fall back to 1000 until
        // the search below finds them.
        firstVisible = 0;
        horizontalIndex = 1000;
        verticalIndex = 1000;

        if (state == 258) {
            //Поиск строк-заголовков «По горизонтали» и «По вертикали»
            for (int i = 0; i < lineCount; i++) {
                // Copies the line into the shared charBuffer. The length test plus the character
                // checks match the whole header text, so a longer line that only begins with it
                // does not match. If a header occurs twice, the later line wins.
                MainCanvas.wrappedLines[i].getChars(0, MainCanvas.wrappedLines[i].length(), MainCanvas.charBuffer, 0);
                if (MainCanvas.wrappedLines[i].length() == "По горизонтали".length() &&
                    MainCanvas.charBuffer[0] == 'П' && MainCanvas.charBuffer[1] == 'о' &&
                    MainCanvas.charBuffer[2] == ' ' && MainCanvas.charBuffer[3] == 'г' &&
                    MainCanvas.charBuffer[4] == 'о' && MainCanvas.charBuffer[5] == 'р' &&
                    MainCanvas.charBuffer[6] == 'и' && MainCanvas.charBuffer[7] == 'з' &&
                    MainCanvas.charBuffer[8] == 'о' && MainCanvas.charBuffer[9] == 'н' &&
                    MainCanvas.charBuffer[10] == 'т' && MainCanvas.charBuffer[11] == 'а' &&
                    MainCanvas.charBuffer[12] == 'л' && MainCanvas.charBuffer[13] == 'и') {
                    horizontalIndex = i;
                    // A line that matched the first header skips the second test.
                    continue;
                }
                if (MainCanvas.wrappedLines[i].length() == "По вертикали".length() &&
                    MainCanvas.charBuffer[0] == 'П' && MainCanvas.charBuffer[1] == 'о' &&
                    MainCanvas.charBuffer[2] == ' ' && MainCanvas.charBuffer[3] == 'в' &&
                    MainCanvas.charBuffer[4] == 'е' && MainCanvas.charBuffer[5] == 'р' &&
                    MainCanvas.charBuffer[6] == 'т' && MainCanvas.charBuffer[7] == 'и' &&
                    MainCanvas.charBuffer[8] == 'к' && MainCanvas.charBuffer[9] == 'а' &&
                    MainCanvas.charBuffer[10] == 'л' && MainCanvas.charBuffer[11] == 'и')
                    verticalIndex = i;
            }
        }
    }

    public final void exit() {
    }

    public final boolean onKeyDown(int keyCode, int gameAction) {
        return false;
    }

    public final boolean onKeyUp(int keyCode, int gameAction) {
        // Runs garbage collection on every key release, before any key is handled.
        System.gc();

        // '#' and key code -7 return true in every state except 258.
        if (keyCode == Canvas.KEY_POUND || keyCode == -7) {
            if (state != 258)
                return true;
        }

        // In state 258 FIRE returns true unless it came from key '5'.
        if (keyCode != Canvas.KEY_NUM5 && gameAction == Canvas.FIRE &&
            state == 258) {
            return true;
        }

        // '*' and key code -6 return true only in states 264 and 272.
        if (keyCode == Canvas.KEY_STAR || keyCode == -6) {
            // '*' and -6 return in every state, so these keys never reach the scrolling code
            // below.
            switch (state) {
            case 272:
            case 264:
                return true;
            default:
                return false;
            }
        }

        else if (keyCode == Canvas.KEY_NUM2 || gameAction == Canvas.UP) {
            // Scrolling and its sound happen only when the text spans more than one page.
            if (lineCount > linesPerPage) {
                if (firstVisible - linesPerPage >= 0)
                    firstVisible -= linesPerPage;
                else {
                    // Moving up from the first page wraps to the last page. With 20 lines and 8
                    // per page, firstVisible becomes 16; with 16 lines, 16 would be a full page
                    // past the end, so it drops back to 8.
                    firstVisible = lineCount / linesPerPage * linesPerPage;
                    if (lineCount % linesPerPage == 0)
                        firstVisible -= linesPerPage;
                }
                SoundPlayer.play(2, 1);
            }
        }

        if (keyCode == Canvas.KEY_NUM8 || gameAction == Canvas.DOWN) {
            if (lineCount > linesPerPage) {
                // Moving down from the last page wraps to 0. With 20 lines and 8 per page, 16 + 8
                // is not below 20, so firstVisible returns to 0.
                if (firstVisible + linesPerPage < lineCount)
                    firstVisible += linesPerPage;
                else
                    firstVisible = 0;
                SoundPlayer.play(2, 1);
            }
        }

        return false;
    }

    private void drawScrollbar(Graphics g) {
        // By default the 2-pixel track sits at the right screen edge above the bottom bar. State
        // 258 moves it just inside the frame's right edge and shortens it by 2 pixels.
        int barHeight = 0, x = 126, y = 0, height = 128 - MainCanvas.barSize[1];
        if (state == 258) {
            x = 128 - (128 - frameImage.getWidth()) / 2 - 2;
            y = (128 - MainCanvas.barSize[1] - frameImage.getHeight()) / 2 + 1;
            height = frameImage.getHeight() - 2;
        }

        // Page count rounded up: 20 lines at 8 per page give 3.
        int pages = lineCount / linesPerPage;
        if (lineCount % linesPerPage != 0)
            pages++;

        barHeight = height / pages;

        // One page's step along the track, kept in hundredths of a pixel so the thumb position
        // keeps the fraction. A 108-pixel track over 3 pages gives barHeight 36 and top 3600, so
        // page 2 starts at y + 2*3600/100 = y + 72.
        int top = height * 100 / pages;
        // Resets the clip to the whole 128 by 128 area before the two track columns are drawn.
        g.setClip(0, 0, 128, 128);
        g.setColor(0x0A58CB);
        g.drawLine(x, y, x, height + y);

        g.setColor(0xFFFFFF);
        g.drawLine(x + 1, y, x + 1, height + y);

        // The thumb covers barHeight pixels from the current page's offset, drawn in a darker
        // colour in each of the two columns.
        g.setColor(0x202231);

        g.drawLine(x, y + firstVisible / linesPerPage * top / 100, x,
                   y + barHeight + firstVisible / linesPerPage * top / 100);

        g.setColor(0x5C6076);
        g.drawLine(x + 1, y + firstVisible / linesPerPage * top / 100, x + 1,
                   y + barHeight + firstVisible / linesPerPage * top / 100);
    }

    public final String toString() { return "TextMessage"; }

}
