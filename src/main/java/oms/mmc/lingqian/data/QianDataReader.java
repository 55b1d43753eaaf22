package oms.mmc.lingqian.data;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a UTF-8 CSV asset row by row, forward only. Fields are separated by ASCII commas (the
 * texts use the full-width 「，」); row 1 is the file's first line.
 */
public class QianDataReader {
    private final BufferedReader reader;
    private String[] columns;
    private int row;

    public QianDataReader(Context context, String assetPath) throws IOException {
        reader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetPath), "UTF-8"));
    }

    /** Steps to the next row; false at the end of the file. */
    public boolean moveToNext() throws IOException {
        String line = reader.readLine();
        if (line == null) {
            columns = null;
            return false;
        }
        row++;
        columns = line.split(",", -1);
        return true;
    }

    /** Steps forward to the given row (1-based); false when the file has fewer rows. */
    public boolean moveTo(int target) throws IOException {
        while (row < target) {
            if (!moveToNext()) {
                return false;
            }
        }
        return row == target;
    }

    /** The current row's field, or null when the row has no such column. */
    public String getColumn(int index) {
        return columns != null && index < columns.length ? columns[index] : null;
    }

    public void close() {
        try {
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
