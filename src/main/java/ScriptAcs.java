/*
 * Wraps the browser's JavaScript bridge for the applet's page. The constructor binds the window
 * and then its document, location and href. The getters and setters read or write named members,
 * and a null object means the current document. ChangeWindow repoints the window and document at
 * another frame by a dotted path. Scripts run by name, either the one current name set with
 * SetCurEvent or one of twenty numbered slots filled by SetEvent.
 */
import java.applet.Applet;

import netscape.javascript.JSObject;

// Scriptアクセスコンポーネント

class ScriptAcs {
    Applet m_oApplet = null;
    JSObject m_oWin = null;
    JSObject m_oDoc = null;
    JSObject m_oLocation = null;
    String m_sHref = "";

    String m_sCurFuncNm = "";

    /**
     * Holds twenty slots, each null until SetEvent fills it.
     */
    String[] m_saFuncNms;

    // コンストラクタ
    public ScriptAcs(Applet oApplet) {
        m_oApplet = oApplet;

        // Windowを取得し、メンバ変数にセット
        m_oWin = JSObject.getWindow(oApplet);

        // documentを取得し、メンバ変数にセット
        m_oDoc = GetDocMember(m_oWin, "document");

        // documentからlocationを取得し、領域をセット
        m_oLocation = GetDocMember(m_oDoc, "location");

        // locationからhrefの値を取得し、領域をセット
        m_sHref = GetDocVal(m_oLocation, "href");

        // イベント名文字列配列を生成する
        m_saFuncNms = new String[20];
    }

    public JSObject GetDocMember(JSObject oObj, String sName) {
        JSObject oTargetObj;
        JSObject oRet;

        if (sName.length() == 0) {
            return null;
        }

        // 第１引数にnullが指定された場合、document.allを対象とする
        if (oObj == null) {
            try {
                // With no object given, the lookup searches document.all. If the document is
                // unavailable, the exception is caught and null is returned.
                oTargetObj = (JSObject) m_oDoc.getMember("all");
            } catch (Exception e) {
                return null;
            }
        } else {
            oTargetObj = oObj;
        }

        // 第２引数で指定されたオブジェクトを取得する
        try {
            oRet = (JSObject) oTargetObj.getMember(sName);
        } catch (Exception e) {
            // Any failure gives null, including a member that is not itself a script object and so
            // fails the cast. Plain values should be read with GetDocVal.
            oRet = null;
        }

        return oRet;
    }

    // ※JSObjectから、文字列を取得する場合は、以下のメッソドを呼ぶ
    public String GetDocVal(JSObject oObj, String sName) {
        JSObject oTargetObj;
        String sRet = "";

        // An empty name gives null, while any failed lookup below gives "", so callers must handle
        // both results.
        if (sName.length() == 0) {
            return null;
        }

        // 第１引数にnullが指定された場合、documentオブジェクトの方を対象とする
        if (oObj == null) {
            oTargetObj = m_oDoc;
        } else {
            oTargetObj = oObj;
        }
        // 第２引数で指定されたオブジェクトから値を取得し、toString()をコールして
        // 文字列に変換する
        try {
            // If the lookup returns null, toString throws, and the catch turns that into "".
            sRet = oTargetObj.getMember(sName).toString();
        } catch (Exception e) {
            sRet = "";
        }
        return sRet;
    }

    // ※JSObjectのWindowを取得し直す
    public void ChangeWindow(String sWinPath) {
        String[] asPath = Misc.Split(sWinPath, ".");
        if (asPath.length < 1) {
            return;
        }
        // The first path segment is resolved on the current window and each later one on the
        // previous result. A missing step returns early and leaves the state unchanged.
        JSObject oObj = GetDocMember(m_oWin, asPath[0]);
        for (int i = 1; i < asPath.length; i++) {
            if (oObj == null) {
                return;
            }
            oObj = GetDocMember(oObj, asPath[i]);
        }
        // A missing last step also leaves everything unchanged. Otherwise only the window and
        // document are replaced, and m_oLocation and m_sHref keep the values read by the
        // constructor.
        if (oObj == null) {

            return;
        }

        // 各種情報を生成し直す
        m_oWin = oObj;
        // documentを取得し、メンバ変数にセット
        m_oDoc = GetDocMember(m_oWin, "document");
        return;
    }

    // ※JSObjectに、値をセットする場合は、以下のメッソドを呼ぶ
    public void SetDocVal(JSObject oObj, String sName, String sVal) {
        if (sName.length() == 0) {
            return;
        }

        // 第１引数にnullが指定された場合、documentオブジェクトの方を対象とする
        if (oObj == null) {
            // Unlike the getters, this catches no exception, so a failure from setMember reaches
            // the caller.
            m_oDoc.setMember(sName, sVal);
        } else {
            oObj.setMember(sName, sVal);
        }
    }

    // ※JSObjectから、boolean値（Javaのboolean型）を取得する場合は、以下の
    // ※メッソドを呼ぶ
    public boolean GetDocBln(JSObject oObj, String sName) {
        if (sName.length() == 0) {
            return false;
        }

        // JSにおける、boolean値は、文字列“true”で判定することとする
        // 変換対象値（引数）が“true”であれば、trueとして解釈される。それ以外は
        // すべてfalseとして解釈される

        String sTmp = GetDocVal(oObj, sName);

        boolean bRet;
        // Only the exact lowercase text "true" counts as true. "TRUE", "1" or a missing member,
        // which reads as "", give false.
        if (sTmp.compareTo("true") == 0) {
            bRet = true;
        } else {
            bRet = false;
        }

        return bRet;
    }

    // ※JSObjectに、boolean値（Javaのboolean型）を格納する場合は、以下の
    // ※メッソドを呼ぶ

    public void SetDocBln(JSObject oObj, String sName, boolean bVal) {
        if (sName.length() == 0) {
            return;
        }

        // 第１引数にnullが指定された場合、documentオブジェクトの方を対象とする
        if (oObj == null) {
            m_oDoc.setMember(sName, bVal);
        } else {
            oObj.setMember(sName, bVal);
        }
    }

    // ※スクリプトを実行する場合は、以下のプロトタイプのメッソドを呼ぶ
    // ※第１引数に実行する関数名、第２引数に、引数が必要な場合は、
    // 　その引数セットしてください。第２引数に引数値が無い場合は、
    // 　nullをセットする
    public void RaiseEvent(String sFuncNm, Object[] aoArgs) {
        if (sFuncNm.length() == 0) {
            return;
        }
        // 第２引数の値があるかをチェック
        if (aoArgs != null) { // 引数あり
            // call invokes the named window function with the arguments. eval runs the text as
            // script, so without arguments the text must contain the call itself, such as
            // "init()".
            m_oWin.call(sFuncNm, aoArgs);
        } else {
            m_oWin.eval(sFuncNm);
        }
    }

    //// 以下は、対象となるスクリプトを間接的に実行するルーチン群
    public void CallCurScript() {
        // Does nothing until SetCurEvent stores a name, because the initial "" makes RaiseEvent
        // return at once.
        RaiseEvent(m_sCurFuncNm, null);
    }

    public void CallCurScript(Object[] aoArgs) {
        RaiseEvent(m_sCurFuncNm, aoArgs);
    }

    public void SetCurEvent(String sFuncNm) {
        m_sCurFuncNm = sFuncNm;
    }

    //// ここまで

    //// 以下は、対象となるスクリプトを直接的に実行するルーチン群
    public void CallScript(int iEvent) {
        // iEvent must be 0 to 19, and SetEvent must have filled the slot first, since a null name
        // throws NullPointerException in RaiseEvent.
        RaiseEvent(m_saFuncNms[iEvent], null);
    }

    public void CallScript(int iEvent, Object[] aoArgs) {
        RaiseEvent(m_saFuncNms[iEvent], aoArgs);
    }

    public void SetEvent(int iEvent, String sFuncNm) {
        m_saFuncNms[iEvent] = sFuncNm;
    }

    //// ここまで

    // デバッグ用お知らせルーチン
    public void Debug(String sMsg) {
        String[] asArg = new String[1];
        asArg[0] = sMsg;

        // Shows the message through the window's alert function.
        m_oWin.call("alert", asArg);
    }
}
