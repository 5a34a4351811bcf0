package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Manages crossword puzzle data from two sources: embedded puzzles in the JAR
 * binary and user progress saved to the RMS record store.
 *
 * <p>The RMS record stores the user's version number, settings, and the
 * grid states of the saved puzzles.  On load, the initial grids of all
 * puzzles are read from the JAR and then overwritten by any saved progress.
 *
 */
public final class PuzzleStore {

    // ---- Fields ----

    private static     long   baseOffset       = 0L;
    public static byte   count;
    private static byte   savedCount;
    private static     long[] offsets;
    private static     long   expectedVersion;
    private static     long   savedVersion;
    private static byte[] ids;

    public static byte[]        rows;
    public static byte[]        columns;
    public static byte[]        solvedCounts;
    public static byte[]        difficulty;
    /**
     * Player progress grid.  Indexed [puzzleIndex][row][col].
     * Characters:
     * {@code '\0'} = blocked cell (black square),
     * {@code ' '}  = empty playable cell,
     * any other character = player-entered letter.
     */
    public static char[][][] grids;

    private static PuzzleStore instance;

    public static boolean saving;

    /** Sets the singleton reference for use by static methods. */
    public PuzzleStore() { instance = this; }

    // ---- Loading ----

    /** Reads the embedded puzzle metadata and hydrates any saved puzzle data from RMS. */
    public final void load() {
        RecordStore store = null;
        try {
            InputStream stream = getClass().getResourceAsStream("/cross/cross");
            DataInputStream data = new DataInputStream(stream);
            baseOffset = 0L;
            // The header is a long version, a byte count, then one long per puzzle holding its
            // block length. baseOffset ends at 9 + 8 * count, where the first block starts.
            expectedVersion = data.readLong();
            count = data.readByte();
            savedCount = 0;
            ids = new byte[count];
            // Unused id slots hold count, which matches no puzzle index from 0 to count - 1.
            for (int i = 0; i < count; i++) ids[i] = count;
            rows = new byte[count];
            columns = new byte[count];
            solvedCounts = new byte[count];
            difficulty = new byte[count];
            grids = new char[count][][];
            baseOffset += 9L;
            offsets = new long[count];
            for (int i = 0; i < count; i++) {
                offsets[i] = data.readLong();
                baseOffset += 8L;
            }
            stream.close();
        } catch (ConnectionNotFoundException cce) {
            System.out.println("File not found");
        } catch (IOException ioe) {
            System.out.println("Reading error");
        }
        // JAR grids are loaded first so that saved progress below overwrites them.
        loadGrids();

        try {
            // A newly created store has no record 1, so getRecord throws a RecordStoreException.
            // The catch closes the store and only the JAR grids remain.
            store = RecordStore.openRecordStore("Cross", true);
            ByteArrayInputStream record = new ByteArrayInputStream(store.getRecord(1));
            DataInputStream data = new DataInputStream(record);
            savedVersion = data.readLong();
            // Progress older than the embedded version is dropped along with the whole store.
            // savedVersion is raised so the next save writes expectedVersion.
            if (savedVersion >= expectedVersion) {
                OptionsMenu.setSoundOn(data.readBoolean());
                OptionsMenu.setHintsOn(data.readBoolean());
                // Field order must match save(): sound, hints, count, then per puzzle its id,
                // rows, columns, solved count and rows * columns chars.
                savedCount = data.readByte();
                for (int i = 0; i < savedCount; i++) {
                    ids[i] = data.readByte();
                    rows[ids[i]] = data.readByte();
                    columns[ids[i]] = data.readByte();
                    solvedCounts[ids[i]] = data.readByte();
                    // Writes into the grids loadGrids allocated from the JAR, so saved dimensions
                    // must not exceed them.
                    for (int r = 0; r < rows[ids[i]]; r++)
                        for (int c = 0; c < columns[ids[i]]; c++)
                            grids[ids[i]][r][c] = data.readChar();
                }
                record.close();
                store.closeRecordStore();
            } else {
                savedVersion = expectedVersion;
                record.close();
                store.closeRecordStore();
                RecordStore.deleteRecordStore("Cross");
            }
        } catch (IOException ioe) {
        } catch (RecordStoreException rse) {
            try {
                store.closeRecordStore();
            } catch (RecordStoreException rse1) {
            }
        }
    }

    // ---- Offset helper ----

    /** Returns the byte offset of puzzle {@code index} within the JAR file. */
    public static final long offsetOf(int index) {
        // Sums the preceding block lengths: a header of 25 and lengths 300 and 280 put puzzle 1 at
        // 325.
        long offset = baseOffset;
        for (int i = 0; i < index; i++) offset += offsets[i];
        return offset;
    }

    // ---- Grid loading ----

    /** Reads quiz metadata and initial grid state from the JAR for every puzzle. */
    public static final void loadGrids() {
        for (int i = 0; i < count; i++) {
            try {
                // The stream is reopened for each puzzle because it is only read forward.
                InputStream stream = instance.getClass().getResourceAsStream("/cross/cross");
                DataInputStream data = new DataInputStream(stream);
                data.skipBytes((int) offsetOf(i));
                rows[i] = data.readByte();
                columns[i] = data.readByte();
                // Each block starts with rows, columns, two skipped bytes and difficulty.
                data.readByte();
                data.readByte();
                solvedCounts[i] = 0;
                difficulty[i] = data.readByte();
                grids[i] = new char[rows[i]][columns[i]];
                for (int r = 0; r < rows[i]; r++) {
                    for (int c = 0; c < columns[i]; c++) {
                        // Each cell takes 4 bytes and only its last char is kept. Every non-zero
                        // char becomes ' ', so the grid starts empty.
                        data.skipBytes(2);
                        grids[i][r][c] = data.readChar();
                        if (grids[i][r][c] != '\0')
                            grids[i][r][c] = ' ';
                    }
                }
                stream.close();
            } catch (ConnectionNotFoundException cce) {
                System.out.println("File not found");
            } catch (IOException ioe) {
                System.out.println("Reading error");
            }
        }
    }

    // ---- Saving ----

    /** Writes the current global settings and the saved puzzles' grid states to the RMS. */
    public static final void save() {
        RecordStore store = null;
        try {
            // Deleting and recreating the store gives the new record id 1, which load() reads.
            if ((store = RecordStore.openRecordStore("Cross", true)) != null) {
                store.closeRecordStore();
                RecordStore.deleteRecordStore("Cross");
            }
            store = RecordStore.openRecordStore("Cross", true);
            ByteArrayOutputStream record = new ByteArrayOutputStream(10000);
            // Writing the max keeps the stored version from going back.
            DataOutputStream stream = new DataOutputStream(record);
            stream.writeLong(Math.max(expectedVersion, savedVersion));
            stream.writeBoolean(OptionsMenu.isSoundOn());
            stream.writeBoolean(OptionsMenu.isHintsOn());
            stream.writeByte(savedCount);
            for (int i = 0; i < savedCount; i++) {
                stream.writeByte(ids[i]);
                stream.writeByte(rows[ids[i]]);
                stream.writeByte(columns[ids[i]]);
                stream.writeByte(solvedCounts[ids[i]]);
                for (int r = 0; r < rows[ids[i]]; r++)
                    for (int c = 0; c < columns[ids[i]]; c++)
                        stream.writeChar(grids[ids[i]][r][c]);
            }
            store.addRecord(record.toByteArray(), 0, record.size());
            record.close();
            store.closeRecordStore();
        } catch (IOException ioe) {
        } catch (RecordStoreException rse) {
            rse.printStackTrace();
            try {
                if (store != null) store.closeRecordStore();
            } catch (RecordStoreException rse1) {
            }
        }
    }

    // ---- Grid accessors ----

    /**
     * If a saved playerGrid exists for the given quiz, copies it into
     * {@code quiz.playerGrid}; otherwise leaves it unchanged.
     */
    public static final void loadInto(Crossword quiz) {
        int i;
        for (i = 0; i < savedCount && ids[i] != quiz.level; i++)
            ;
        // Assigns the stored array itself, so later edits to playerGrid change grids directly.
        if (i != savedCount) quiz.playerGrid = grids[quiz.level];
    }

    /** Saves the current player grid from {@code quiz} into the in-memory store. */
    public static final void store(Crossword quiz) {
        if (quiz != null) {
            int i;
            for (i = 0; i < savedCount && ids[i] != quiz.level; i++)
                ;
            // The first store of a level appends it to ids and gives it its own grid copy, so at
            // most count levels fit. This changes memory only; save() writes to RMS.
            if (i == savedCount) {
                rows[quiz.level] = quiz.rows;
                columns[quiz.level] = quiz.columns;
                solvedCounts[quiz.level] = quiz.countSolvedWords();
                grids[quiz.level] = new char[quiz.rows][quiz.columns];
                for (int r = 0; r < quiz.rows; r++)
                    for (int c = 0; c < quiz.columns; c++)
                        grids[quiz.level][r][c] = quiz.playerGrid[r][c];
                ids[savedCount++] = quiz.level;
            } else {
                solvedCounts[quiz.level] = quiz.countSolvedWords();
                for (int r = 0; r < quiz.rows; r++)
                    for (int c = 0; c < quiz.columns; c++)
                        grids[quiz.level][r][c] = quiz.playerGrid[r][c];
            }
        }
    }

}
