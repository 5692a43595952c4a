/*
 * Replays a temporary game log through Main and waits for the opened Field to reach the expected
 * scores and grid. It also checks that a missing log prints its error and opens no Field.
 */
package org.example;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Runs under a display (xvfb-run); Field exits the JVM 30 seconds after its replay, so this class
 * runs in its own fork and ends before then.
 */
class MainTest {
    /**
     * Frame.getFrames covers the whole JVM, so frames left open by the other test are counted too.
     */
    static List<Frame> fields(){
        return Arrays.stream(Frame.getFrames()).filter(f -> f instanceof Field).toList();
    }

    @Test
    void replays_crosses_and_a_capture() throws Exception {
        Path log = Files.createTempFile("game", ".log");
        // The header and grid repeat the Field2Test setup, followed by five three-number lines.
        Files.writeString(log, "3 3 2\n1 0 0\n0 -100 0\n0 0 2\n"
                + "0 1 1\n2 1 2\n1 0 1\n0 1 -2\n-1 -1 -1\n");
        Main.main(new String[]{log.toString(), "0"});
        Field field = (Field) fields().get(0);
        int[] expected = {2, 3};
        // This polls at most 200 times at 50 ms, about ten seconds, because the replay runs while
        // main has already returned.
        for (int t = 0; t < 200 && !Arrays.equals(field.player_area, expected); t++)
            Thread.sleep(50);
        assertArrayEquals(expected, field.player_area);
        // Cell (0,1) ends as 2 here even though its last logged move carries -2.
        assertArrayEquals(new int[][]{{1, 2, 0}, {1, -100, 0}, {0, 2, 2}}, field.array);
    }

    @Test
    void missing_log_prints_the_error_and_opens_no_field(){
        int before = fields().size();
        PrintStream out = System.out;
        var buffer = new ByteArrayOutputStream();
        // Autoflush makes sure everything main prints reaches the buffer before it is read.
        System.setOut(new PrintStream(buffer, true));
        try {
            Main.main(new String[]{"no/such/game.log", "0"});
        } finally {
            System.setOut(out);
        }
        assertTrue(buffer.toString().contains("no/such/game.log (No such file or directory)"), buffer.toString());
        // Comparing against the earlier count allows for Field frames already open from the other
        // test.
        assertEquals(before, fields().size());
    }
}
