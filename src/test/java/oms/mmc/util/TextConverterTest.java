/*
 * Converts a simplified string with TextConverter.getInstance(0): the characters it maps change,
 * while spaces and the Latin "ok" stay as they are.
 */
package oms.mmc.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextConverterTest {

    @Test
    public void convertsTableCharactersOnly() {
        assertEquals("黃曆 丑時 開光 ok", TextConverter.getInstance(0).convert("黄历 丑时 开光 ok"));
    }
}
