// Stand-in for LiveConnect's JSObject from the browser's Java Plug-in (plugin.jar), which no
// registry serves. It holds only the members this project calls. getWindow gives the page window
// of the stand-in browser (AppletViewer), which each applet has as its AppletContext.
package netscape.javascript;

import java.applet.Applet;
import java.applet.AppletContext;

public abstract class JSObject {

    public abstract Object call(String sName, Object[] aoArgs);

    public abstract Object eval(String sScript);

    public abstract Object getMember(String sName);

    public abstract void setMember(String sName, Object oValue);

    // The window of the page that hosts the applet, or null when there is none
    public static JSObject getWindow(Applet oApplet) {
        AppletContext oContext = oApplet.getAppletContext();
        if (oContext instanceof JSObject) {
            return (JSObject) oContext;
        }
        return null;
    }
}
