// Stand-in for the browser's page window: the window object that LiveConnect gave an applet
// ("document", "parent", "top", "self"), which is also the applets' AppletContext, as the Java
// Plug-in's was, so that JSObject.getWindow finds it from the applet.
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

/**
 * Window whose document holds location.href and all, with parent, top and self all pointing back
 * at itself; getApplet matches the name param.
 */
class PageWindow extends PageObject implements AppletContext {
    PageObject m_oAll = new PageObject("all");
    List<Applet> m_oApplets = new ArrayList<>();

    PageWindow(URL oUrl) {
        super("window");
        PageObject oDoc = new PageObject("document");
        PageObject oLocation = new PageObject("location");
        oLocation.m_oMembers.put("href", oUrl.toString());
        oDoc.m_oMembers.put("location", oLocation);
        oDoc.m_oMembers.put("all", m_oAll);
        m_oMembers.put("document", oDoc);
        m_oMembers.put("parent", this);
        m_oMembers.put("top", this);
        m_oMembers.put("self", this);
    }

    public Applet getApplet(String sName) {
        for (Applet oApplet : m_oApplets) {
            if (sName.equals(oApplet.getParameter("name"))) {
                return oApplet;
            }
        }
        return null;
    }

    public Enumeration<Applet> getApplets() {
        return Collections.enumeration(m_oApplets);
    }

    public Image getImage(URL oUrl) {
        return Toolkit.getDefaultToolkit().getImage(oUrl);
    }

    public AudioClip getAudioClip(URL oUrl) {
        return null;
    }

    public void showDocument(URL oUrl) {
    }

    public void showDocument(URL oUrl, String sTarget) {
    }

    public void showStatus(String sStatus) {
    }

    public void setStream(String sKey, InputStream oStream) {
    }

    public InputStream getStream(String sKey) {
        return null;
    }

    public Iterator<String> getStreamKeys() {
        return null;
    }
}
