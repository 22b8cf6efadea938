// The rules that the jobs rest on: ini files and Misc's conversions.
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Checks IniAcs parsing and Misc's string and number conversions directly, with no page or applet,
 * writing ini files to a JUnit temporary folder.
 */
class RulesTest {

    @Test
    void iniReadsKeyLinesOfTheGivenSectionOnly(@TempDir Path oDir) throws Exception {
        Path oIni = oDir.resolve("a.ini");
        // Mixes CRLF and LF endings, a # line, a line without =, keys repeated within and across
        // sections, a value holding = and non-ASCII text.
        Files.writeString(oIni, "# Top=comment\r\nTop=1\r\nnoequals\r\n[one]\r\nKey=a\r\n[two]\r\nKey=b\r\nKey=c\nEnd=x\n[three]\nUrl=a?b=c\nTitle=日本語");
        IniAcs oAll = new IniAcs();
        // An empty section name reads keys from all sections, the first occurrence winning: Key is
        // a, from [one], while End comes from [two].
        assertEquals(0, oAll.GetContents(oIni.toString(), ""));
        assertEquals("1", oAll.GetVal("Top"));
        assertEquals("a", oAll.GetVal("Key"));
        assertEquals("x", oAll.GetVal("End"));
        assertEquals("", oAll.GetVal("noequals"));
        IniAcs oTwo = new IniAcs();
        assertEquals(0, oTwo.GetContents(oIni.toString(), "two"));
        assertEquals("b", oTwo.GetVal("Key"));
        assertEquals("", oTwo.GetVal("Top"));
        IniAcs oThree = new IniAcs();
        assertEquals(0, oThree.GetContents(oIni.toString(), "three"));
        // Only the first = splits, and the UTF-8 text that Files.writeString wrote reads back
        // unchanged.
        assertEquals("a?b=c", oThree.GetVal("Url"));
        assertEquals("日本語", oThree.GetVal("Title"));
    }

    @Test
    void iniMissingFileGivesMinusOne(@TempDir Path oDir) {
        assertEquals(-1, new IniAcs().GetContents(oDir.resolve("none.ini").toString(), ""));
    }

    @Test
    void splitKeepsEmptyPieces() {
        assertArrayEquals(new String[] {"a", "", "b"}, Misc.Split("a,,b", ","));
        // Unlike String.split, a trailing empty piece is kept; Split2 drops empty pieces, and
        // SplitI cuts decimals toward zero, 1.5 to 1 and -2.5 to -2.
        assertArrayEquals(new String[] {"a", ""}, Misc.Split("a,", ","));
        assertArrayEquals(new String[] {""}, Misc.Split("", ","));
        assertArrayEquals(new String[] {"a", "b"}, Misc.Split2("a,,b", ","));
        assertArrayEquals(new int[] {1, -2}, Misc.SplitI("1.5,-2.5", ","));
    }

    @Test
    void changeColorTakesSixHexDigitsOnly() {
        assertEquals(new Color(255, 128, 0), Misc.ChangeColor("FF8000"));
        // Only six bare hex digits parse; with a leading # the result is black, while six non-hex
        // characters throw.
        assertEquals(Color.black, Misc.ChangeColor("#FF8000"));
        assertThrows(NumberFormatException.class, () -> Misc.ChangeColor("GG0000"));
    }

    @Test
    void roundAnyRoundsAtTheGivenDigit() {
        assertEquals("1200", Misc.RoundAny(1234.5, 2));
        // The digit counts powers of ten: 2 rounds to hundreds, -1 to tenths; halves go up, so
        // -2.5 gives -2.
        assertEquals("1.3", Misc.RoundAny(1.25, -1));
        assertEquals("-2", Misc.RoundAny(-2.5, 0));
    }

    @Test
    void changeIntTruncatesAndRejectsEmpty() {
        assertEquals(3, Misc.ChangeInt(" 3.9 "));
        assertEquals(-3, Misc.ChangeInt("-3.9"));
        assertThrows(NumberFormatException.class, () -> Misc.ChangeInt(""));
    }
}
