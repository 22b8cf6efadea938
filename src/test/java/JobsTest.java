// The jobs of shared/NOTES.md, run as a page author runs them: the stand-in browser loads a page
// and the tests use the mouse on the applets' panels, then read the page and what it was asked.
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test gets a fresh instance, so OpenExample loads example/index.html anew with System.out
 * captured, because PageObject prints every member write, script, alert and function call there.
 * The tests then act as the user through Mouse and Click, which hand AWT mouse events straight to
 * an applet's DrawPanel. They check the panel's current image, the applet's state, element values
 * through Value and the printed log through Printed.
 */
class JobsTest {
    PrintStream m_oOut = System.out;
    ByteArrayOutputStream m_oPrinted = new ByteArrayOutputStream();
    PageWindow m_oWin;

    @BeforeEach
    void OpenExample() throws Exception {
        // Redirected before Open, so anything printed while the applets start is captured too;
        // autoflush makes each println reach the buffer at once.
        System.setOut(new PrintStream(m_oPrinted, true, "UTF-8"));
        // Open creates and shows a Frame, so these tests need a non-headless AWT.
        m_oWin = AppletViewer.Open("example/index.html");
    }

    @AfterEach
    void RestoreOut() {
        System.setOut(m_oOut);
    }

    String Printed() throws Exception {
        // println ends lines with the platform separator, which is \r\n on Windows, so dropping \r
        // lets expected text use \n everywhere.
        return m_oPrinted.toString("UTF-8").replace("\r", "");
    }

    ApltBtn Applet(String sName) {
        return (ApltBtn) m_oWin.getApplet(sName);
    }

    Object Value(String sId) {
        // document.all holds each element under its id and its name, and members ignore case; a
        // value never set reads as null.
        return ((PageObject) m_oWin.m_oAll.getMember(sId)).getMember("value");
    }

    static void Mouse(ApltBtn oApplet, int iId) {
        DrawPanel oPanel = oApplet.m_oPanel;
        // The event has point (5, 5), one click and the left button; dispatchEvent delivers it to
        // the panel's listeners on this thread before returning, so the next assertion already
        // sees the result.
        oPanel.dispatchEvent(new MouseEvent(oPanel, iId, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
    }

    static void Click(ApltBtn oApplet) {
        // Same order as real AWT delivers them; mouseEventsRunTheirPageScripts shows the value
        // write falls between the released and clicked scripts.
        Mouse(oApplet, MouseEvent.MOUSE_PRESSED);
        Mouse(oApplet, MouseEvent.MOUSE_RELEASED);
        Mouse(oApplet, MouseEvent.MOUSE_CLICKED);
    }

    @Test
    void buttonShowsTheImageOfEachMouseState() {
        DrawPanel oPanel = Applet("okbtn").m_oPanel;
        // Each state is checked by identity of the image object the panel will paint: up at rest,
        // on while hovered, down while pressed.
        assertSame(oPanel.m_oUpImg, oPanel.m_oCurImg);
        Mouse(Applet("okbtn"), MouseEvent.MOUSE_ENTERED);
        assertSame(oPanel.m_oOnImg, oPanel.m_oCurImg);
        Mouse(Applet("okbtn"), MouseEvent.MOUSE_PRESSED);
        assertSame(oPanel.m_oDownImg, oPanel.m_oCurImg);
        Mouse(Applet("okbtn"), MouseEvent.MOUSE_RELEASED);
        // Release goes back to the up image, not the hover one, though the pointer never left.
        assertSame(oPanel.m_oUpImg, oPanel.m_oCurImg);
        Mouse(Applet("okbtn"), MouseEvent.MOUSE_ENTERED);
        Mouse(Applet("okbtn"), MouseEvent.MOUSE_EXITED);
        assertSame(oPanel.m_oUpImg, oPanel.m_oCurImg);
    }

    @Test
    void pressedTitleMovesByTitleDirAndShrinksByFontSizeChange() {
        DrawPanel oPanel = Applet("okbtn").m_oPanel;
        Graphics g = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB).getGraphics();
        // InitTitleInfo leaves its chosen font set on g, which is how the sizes are read: with
        // okbtn's settings the pressed title is 2 points smaller, 14 then 12, and shifted one
        // pixel in x and y.
        Point oUp = oPanel.InitTitleInfo(g, DrawPanel.UPIMG);
        assertEquals(14, g.getFont().getSize());
        Point oDown = oPanel.InitTitleInfo(g, DrawPanel.DOWNIMG);
        assertEquals(12, g.getFont().getSize());
        assertEquals(new Point(oUp.x + 1, oUp.y + 1), oDown);
    }

    @Test
    void clickWritesValIntoTheValTagElement() throws Exception {
        Click(Applet("okbtn"));
        assertEquals("ok", Value("answer"));
        assertTrue(Printed().contains("answer.value = ok\n"));
    }

    @Test
    void mouseEventsRunTheirPageScripts() throws Exception {
        ApltBtn oBtn = Applet("okbtn");
        Mouse(oBtn, MouseEvent.MOUSE_ENTERED);
        Mouse(oBtn, MouseEvent.MOUSE_MOVED);
        Click(oBtn);
        Mouse(oBtn, MouseEvent.MOUSE_DRAGGED);
        Mouse(oBtn, MouseEvent.MOUSE_EXITED);
        assertEquals("script: over()\nscript: moved()\nscript: pressed()\nscript: released()\n"
                + "answer.value = ok\nscript: clicked()\nscript: dragged()\nscript: out()\n", Printed());
    }

    @Test
    void checkboxTogglesOnPressAndWritesValOrEmpty() {
        ApltBtn oChk = Applet("agree");
        assertEquals(1, oChk.GetChecked());
        assertSame(oChk.m_oPanel.m_oDownImg, oChk.m_oPanel.m_oCurImg);
        Click(oChk);
        assertEquals(0, oChk.GetChecked());
        // Unchecking writes an empty string, not null; checking again writes the val.
        assertEquals("", Value("agreed"));
        assertSame(oChk.m_oPanel.m_oUpImg, oChk.m_oPanel.m_oCurImg);
        Click(oChk);
        assertEquals(1, oChk.GetChecked());
        assertEquals("yes", Value("agreed"));
        oChk.SetChecked(0);
        assertEquals(0, oChk.GetChecked());
        assertSame(oChk.m_oPanel.m_oUpImg, oChk.m_oPanel.m_oCurImg);
    }

    @Test
    void radioPressSelectsOneAndUnchecksTheOthers() {
        Click(Applet("color_1"));
        assertEquals("red", Value("color"));
        // All three radios share the one element color, so each press overwrites its value, and
        // pressing color_3 leaves the other two unchecked on their up image.
        Click(Applet("color_3"));
        assertEquals("blue", Value("color"));
        assertEquals(0, Applet("color_1").GetChecked());
        assertEquals(0, Applet("color_2").GetChecked());
        assertEquals(1, Applet("color_3").GetChecked());
        assertSame(Applet("color_1").m_oPanel.m_oUpImg, Applet("color_1").m_oPanel.m_oCurImg);
    }

    @Test
    void disabledIgnoresTheMouseUntilThePageEnablesIt() throws Exception {
        ApltBtn oBtn = Applet("locked");
        assertEquals(1, oBtn.GetDisabled());
        assertSame(oBtn.m_oPanel.m_oDisableImg, oBtn.m_oPanel.m_oCurImg);
        // A disabled button ignores the click entirely: answer is never written, so it stays null.
        Click(oBtn);
        assertNull(Value("answer"));
        oBtn.SetDisabled(0);
        assertSame(oBtn.m_oPanel.m_oUpImg, oBtn.m_oPanel.m_oCurImg);
        Click(oBtn);
        assertEquals("locked", Value("answer"));

        // A checked box that is enabled again shows its pressed image
        ApltBtn oChk = Applet("agree");
        oChk.SetDisabled(1);
        oChk.SetDisabled(0);
        assertSame(oChk.m_oPanel.m_oDownImg, oChk.m_oPanel.m_oCurImg);
    }

    @Test
    void settingsComeFromParamTagElementAndIniSection() {
        DrawPanel oBtn = Applet("okbtn").m_oPanel;
        assertEquals("FFFFFF", oBtn.m_sColorFont); // ParamTag element
        assertEquals(new Font("Dialog", Font.BOLD, 14), oBtn.m_oFont); // ini [button], element
        assertEquals("000000", oBtn.m_sColorShade); // ini [button]
        DrawPanel oChk = Applet("agree").m_oPanel;
        assertEquals(new Font("Serif", Font.ITALIC, 12), oChk.m_oFont); // ini [choice], default
        assertEquals("404040", oChk.m_sColorShade); // ini [choice]
    }

    @Test
    void settingsOrderIsParamThenTagThenIniThenDefault(@TempDir Path oDir) throws Exception {
        // Each key tests one step of the fallback: Own is set everywhere, Empty is empty only as a
        // param, TagEmpty is empty only on the tag element.
        Files.writeString(oDir.resolve("s.ini"), "[mine]\nOwn=ini\nTagOnly=ini\nTagEmpty=ini\nIniOnly=ini\n");
        Files.writeString(oDir.resolve("p.html"), "<div id=cfg Own=tag Empty=tag TagOnly=tag TagEmpty=\"\"></div>"
                + "<applet code=CtmChk.class name=box width=60 height=20>"
                + "<param name=Own value=param><param name=Empty value=\"\">"
                + "<param name=UpImg value=u.png><param name=DownImg value=d.png>"
                + "<param name=DisableImg value=x.png><param name=Checked value=1><param name=Disabled value=1>"
                + "<param name=ParamTag value=cfg><param name=ParamFile value=\"" + oDir.resolve("s.ini") + "\">"
                + "<param name=ParamSection value=mine></applet>");
        ApltBtn oBox = (ApltBtn) AppletViewer.Open(oDir.resolve("p.html").toString()).getApplet("box");
        assertEquals("param", oBox.GetParamExt("Own", "def"));
        // An empty param counts as missing, so the tag's value wins; likewise an empty tag
        // attribute falls through to the ini file.
        assertEquals("tag", oBox.GetParamExt("Empty", "def"));
        assertEquals("tag", oBox.GetParamExt("TagOnly", "def"));
        assertEquals("ini", oBox.GetParamExt("TagEmpty", "def"));
        assertEquals("ini", oBox.GetParamExt("IniOnly", "def"));
        assertEquals("def", oBox.GetParamExt("Nowhere", "def"));

        // Checked=1 with Disabled=1 starts checked, showing the disabled image
        assertEquals(1, oBox.GetChecked());
        assertSame(oBox.m_oPanel.m_oDisableImg, oBox.m_oPanel.m_oCurImg);
    }

    @Test
    void debugShowsTheMessageInTheWindowsAlert() throws Exception {
        Applet("okbtn").Debug("hello");
        // Debug calls the window's alert, which PageObject.call prints with the alert prefix.
        assertEquals("alert: hello\n", Printed());
    }

    @Test
    void trialIsDrawnOverTheButton() {
        DrawPanel oPanel = Applet("agree").m_oPanel;
        BufferedImage oImg = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        // The image starts all black, so any pure yellow pixel in x 10 to 29, y 8 to 20 comes from
        // DrawOprt; one is enough.
        oPanel.DrawOprt(oImg.getGraphics(), null, DrawPanel.UPIMG);
        boolean bMarked = false;
        for (int x = 10; x < 30; x++) {
            for (int y = 8; y < 21; y++) {
                bMarked |= oImg.getRGB(x, y) == new Color(0xFFFF00).getRGB();
            }
        }
        assertTrue(bMarked);
    }

    @Test
    void scriptAcsReadsAndWritesThePageAndCallsWindowFunctions() throws Exception {
        ScriptAcs oAcs = Applet("okbtn").m_oScriptAcs;
        // GetDocMember with null looks up an element in document.all by id or name; GetDocBln on a
        // non-boolean attribute such as type reads false.
        assertEquals("text", oAcs.GetDocVal(oAcs.GetDocMember(null, "answer"), "type"));
        oAcs.SetDocBln(oAcs.GetDocMember(null, "agreed"), "disabled", true);
        assertTrue(oAcs.GetDocBln(oAcs.GetDocMember(null, "agreed"), "disabled"));
        assertFalse(oAcs.GetDocBln(oAcs.GetDocMember(null, "agreed"), "type"));
        assertNull(oAcs.GetDocMember(null, "nothere"));
        assertTrue(oAcs.m_sHref.endsWith("example/index.html"));
        oAcs.RaiseEvent("show", new Object[] {"a", 2});
        // Neither ChangeWindow call prints anything; top maps to the page window itself, so
        // afterwards m_oDoc is that window's document.
        oAcs.ChangeWindow("parent.nowhere");
        oAcs.ChangeWindow("top");
        assertSame(m_oWin.getMember("document"), oAcs.m_oDoc);
        assertEquals("agreed.disabled = true\ncall: show(a, 2)\n", Printed());
    }
}
