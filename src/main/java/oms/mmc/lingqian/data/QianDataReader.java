package oms.mmc.lingqian.data;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a CSV asset (UTF-8, one row a line, columns split at ',') forward, one row at a time.
 */
public class QianDataReader {
    private final BufferedReader reader;
    private String[] row;

    public QianDataReader(Context context, String assetPath) throws IOException {
        reader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetPath), "UTF-8"));
    }

    /** Moves {@code step} rows on; false when the data ends first. */
    public boolean nextRow(int step) throws IOException {
        for (int i = 0; i < step; i++) {
            String line = reader.readLine();
            if (line == null) {
                row = null;
                return false;
            }
            row = line.split(",", -1);
        }
        return true;
    }

    public boolean nextRow() throws IOException {
        return nextRow(1);
    }

    /** Column {@code column} (from 0) of the current row, or "" past its end. */
    public String getString(int column) {
        return row != null && column < row.length ? row[column] : "";
    }

    public void close() {
        try {
            reader.close();
        } catch (IOException e) {
            // nothing left to read
        }
    }
}
