// Stand-in for an object of the browser's page (an element, the document, its location) as
// LiveConnect showed it to an applet: members by name, ignoring case as HTML's do. The stand-in
// browser runs no JavaScript: it prints what it is asked to run, set or alert.
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import netscape.javascript.JSObject;

class PageObject extends JSObject {
    String m_sName;
    Map<String, Object> m_oMembers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    PageObject(String sName) {
        m_sName = sName;
    }

    public Object getMember(String sName) {
        return m_oMembers.get(sName);
    }

    public void setMember(String sName, Object oValue) {
        m_oMembers.put(sName, oValue);
        System.out.println(m_sName + "." + sName + " = " + oValue);
    }

    public Object eval(String sScript) {
        System.out.println("script: " + sScript);
        return null;
    }

    public Object call(String sName, Object[] aoArgs) {
        if (sName.equals("alert")) {
            System.out.println("alert: " + aoArgs[0]);
        } else {
            String sArgs = Arrays.toString(aoArgs);
            System.out.println("call: " + sName + "(" + sArgs.substring(1, sArgs.length() - 1) + ")");
        }
        return null;
    }
}
