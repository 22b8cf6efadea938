// Stand-in for the web browser and its Java Plug-in, which hosted these applets and exist nowhere
// any more: reads an HTML page, creates each <applet> with its <param>s, sizes and shows them in
// one window, and gives them the page window (PageWindow) as their AppletContext.
// Start: java --limit-modules java.se -Djava.security.policy=stubs/applet.policy
//        -cp target/classes AppletViewer example/index.html
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

/**
 * Parses an HTML file with Swing's parser: each applet collects its attributes and param pairs and
 * is created by class name at its end tag, and other elements with id or name go into
 * document.all. Open packs the Frame, then inits and starts every applet in page order.
 */
public class AppletViewer extends HTMLEditorKit.ParserCallback {
    URL m_oUrl;
    PageWindow m_oWin;
    Frame m_oFrame = new Frame();
    Map<String, String> m_oParams = null; // 読み込み中の <applet> の属性と <param>

    AppletViewer(URL oUrl) {
        m_oUrl = oUrl;
        m_oWin = new PageWindow(oUrl);
        m_oFrame.setLayout(new FlowLayout());
    }

    public static void main(String[] args) throws Exception {
        Open(args[0]);
    }

    // Reads the page, then starts its applets as the plug-in did and shows them
    static PageWindow Open(String sPath) throws Exception {
        File oFile = new File(sPath);
        AppletViewer oViewer = new AppletViewer(oFile.toURI().toURL());
        try (Reader oIn = new FileReader(oFile, StandardCharsets.UTF_8)) {
            new ParserDelegator().parse(oIn, oViewer, true);
        }
        Frame oFrame = oViewer.m_oFrame;
        Iterable<Applet> oApplets = oViewer.m_oWin.m_oApplets;
        oFrame.setTitle(sPath);
        // ApltBtn.init needs a displayable, sized applet for its createImage
        oFrame.pack();
        for (Applet oApplet : oApplets) {
            oApplet.init();
            oApplet.start();
        }
        oFrame.validate();
        oFrame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                for (Applet oApplet : oApplets) {
                    oApplet.stop();
                    oApplet.destroy();
                }
                System.exit(0);
            }
        });
        oFrame.setVisible(true);
        return oViewer.m_oWin;
    }

    public void handleStartTag(HTML.Tag oTag, MutableAttributeSet oAttrs, int iPos) {
        if (oTag == HTML.Tag.APPLET) {
            m_oParams = GetAttrs(oAttrs);
        } else {
            AddElement(oAttrs);
        }
    }

    public void handleSimpleTag(HTML.Tag oTag, MutableAttributeSet oAttrs, int iPos) {
        if (oTag != HTML.Tag.PARAM) {
            AddElement(oAttrs);
        } else if (m_oParams != null) {
            Map<String, String> oParam = GetAttrs(oAttrs);
            m_oParams.put(oParam.get("name"), oParam.get("value"));
        }
    }

    public void handleEndTag(HTML.Tag oTag, int iPos) {
        if (oTag == HTML.Tag.APPLET && m_oParams != null) {
            AddApplet(m_oParams);
            m_oParams = null;
        }
    }

    // 属性名は大文字小文字を区別しない
    static Map<String, String> GetAttrs(MutableAttributeSet oAttrs) {
        Map<String, String> oRet = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Enumeration<?> e = oAttrs.getAttributeNames(); e.hasMoreElements();) {
            Object oKey = e.nextElement();
            oRet.put(oKey.toString(), oAttrs.getAttribute(oKey).toString());
        }
        return oRet;
    }

    // id か name を持つ要素を document.all に登録する
    void AddElement(MutableAttributeSet oAttrs) {
        Map<String, String> oMembers = GetAttrs(oAttrs);
        String sId = oMembers.get("id");
        String sName = oMembers.get("name");
        if (sId == null && sName == null) {
            return;
        }
        PageObject oElem = new PageObject(sId != null ? sId : sName);
        oElem.m_oMembers.putAll(oMembers);
        if (sName != null) {
            m_oWin.m_oAll.m_oMembers.put(sName, oElem);
        }
        if (sId != null) {
            m_oWin.m_oAll.m_oMembers.put(sId, oElem);
        }
    }

    void AddApplet(Map<String, String> oParams) {
        Applet oApplet;
        try {
            String sCode = oParams.get("code").replace(".class", "");
            oApplet = (Applet) Class.forName(sCode).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        oApplet.setStub(new AppletStub() {
            public boolean isActive() {
                // Always true in this stub, whereas a real applet is active only from just before
                // start until just before stop.
                return true;
            }

            public URL getDocumentBase() {
                return m_oUrl;
            }

            public URL getCodeBase() {
                // Gives the page's own URL, while a browser gives a directory.
                return m_oUrl;
            }

            public String getParameter(String sName) {
                return oParams.get(sName);
            }

            public AppletContext getAppletContext() {
                return m_oWin;
            }

            public void appletResize(int iWidth, int iHeight) {
            }
        });
        oApplet.setPreferredSize(new Dimension(Integer.parseInt(oParams.get("width")),
                Integer.parseInt(oParams.get("height"))));
        m_oFrame.add(oApplet);
        m_oWin.m_oApplets.add(oApplet);
    }
}
