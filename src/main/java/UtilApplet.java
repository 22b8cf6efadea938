/*
 * Applet base class that looks up settings from three sources in priority order: the applet's own
 * parameters, members of a page element found through the script bridge, and an ini file read by
 * IniAcs. SetParamAcs must run first, because it creates the shared ScriptAcs that GetParamObj
 * needs and caches the element and ini reader in fields that GetParamExt reads. Without it,
 * GetParamExt sees only applet parameters and Debug has no bridge. The remaining methods rebuild
 * the Graphics font or colour from strings and load images.
 */
import java.applet.Applet;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

import netscape.javascript.JSObject;

// アプレット共通ユーティリティ

class UtilApplet extends Applet {
    ScriptAcs m_oScriptAcs = null;

    JSObject m_oParamTag = null;

    IniAcs m_oIniAcs = null;

    // Set関連
    ////////////////////////////////////////////////////////////////////
    // aParamWin :親パラメータを保持しているwindow指定
    // aParamId :Param情報が保持されているテーブルの指定
    // aiIniPath:ini情報が保持されているファイル名（あれば）
    // aiIniSection:ini情報のセクション
    ////////////////////////////////////////////////////////////////////
    public void SetParamAcs(String aParamWin, String aParamId, String aiIniPath,
            String aiIniSection) {
        // Scriptアクセサを取得する
        GetScript();

        // GetScript has already run, which GetParamObj relies on, because it skips the lookup
        // while m_oScriptAcs is null.
        if (aParamId != "") {
            // Param値を保持しているオブジェクトを取得する
            GetParamObj(aParamWin, aParamId);
        }
        if (aiIniPath != "") {
            // iniファイルアクセサを取得する
            GetIniAcs(aiIniPath, aiIniSection);
        }
        return;
    }

    // デバッグ用メッセージ出力
    public void Debug(String aMsg) {
        // テスト出力
        m_oScriptAcs.Debug(aMsg);
        return;
    }

    // 親のフレームからParam値を取得（ないときは指定のデフォルト値）
    public String GetParam(String aName, String aDefVal) {
        // 親のフレームからParam値を取得
        String sRet = this.getParameter(aName);
        if (sRet != null) {
            return sRet;
        } else {
            return aDefVal;
        }
    }

    // 親のフレームからParam値を取得（ないときは指定のデフォルト値）
    public int GetParam(String aName, int aiDefVal) {
        // Param値を取得する
        String sRet = this.getParameter(aName);

        if (sRet != null) { // 指定値があるので
            // A missing or empty parameter gives the default. "12.9" gives 12 through ChangeInt,
            // and non-numeric text throws NumberFormatException.
            if (sRet.length() > 0) { // 数値に変換して返す
                return Misc.ChangeInt(sRet);
            }
        }
        return aiDefVal;
    }

    // 親のフレームからParam値を取得（ないときは指定のデフォルト値）
    public double GetParam(String aName, double aDefVal) {
        // Param値を取得する
        String sRet = this.getParameter(aName);

        if (sRet != null) { // 指定値があるので
            if (sRet.length() > 0) { // 数値に変換して返す
                return Misc.ChangeDouble(sRet);
            }
        }
        return aDefVal;
    }

    // Param値→Paramタグ→Ini値の順に取得し、なかったらデフォルト値をセット
    // 最終値が"undefined"だったら""に置き換える
    public String GetParamExt(String aName, String aDefVal) {
        String sRet = GetParamExt2(this, m_oParamTag, m_oIniAcs, m_oScriptAcs,
                aName, aDefVal);
        // The literal text "undefined", from whichever source supplied it, is treated as no value
        // and becomes "".
        if (sRet.compareTo("undefined") == 0) {
            return "";
        }
        return sRet;
    }

    // Param値→Paramタグ→Ini値の順に取得し、なかったらデフォルト値をセット
    public int GetParamExt(String aName, int aiDefVal) {
        // Passing "" as the default means an absent or "undefined" value comes back empty and
        // selects aiDefVal.
        String sRet = GetParamExt(aName, "");
        if (sRet.length() == 0) {
            // 文字列として値が指定されていなければ、引数デフォルト値を
            // セットする
            return aiDefVal;
        }

        return Misc.ChangeInt(sRet);
    }

    // Param値→Paramタグ→Ini値の順に取得し、なかったらデフォルト値をセット
    public double GetParamExt(String aName, double aiDefVal) {
        String sRet = GetParamExt(aName, "");
        if (sRet.length() == 0) {
            // 文字列として値が指定されていなければ、引数デフォルト値を
            // セットする
            return aiDefVal;
        }

        return Misc.ChangeDouble(sRet);
    }

    // ScriptAcsセットされていなかったら、新たに生成してセットする
    // セット後ScriptAcsを戻す
    public ScriptAcs GetScript() {
        // Created once and shared by every later caller.
        if (m_oScriptAcs == null) {
            m_oScriptAcs = new ScriptAcs(this);
        }
        return m_oScriptAcs;
    }

    // Param値を保持しているオブジェクトの取得
    public JSObject GetParamObj(String arWinNm, String aParamId) {
        // Paramを保持している要素がまだ設定されていなかったら取得
        if (m_oParamTag == null) {
            // パラメータの設定がなかったら抜ける
            if (aParamId.length() == 0) {
                return null;
            }
            // Without the shared bridge, nothing is looked up and null is returned. A separate
            // ScriptAcs is used so that ChangeWindow repoints only this copy and not m_oScriptAcs.
            if (m_oScriptAcs != null) {
                // WindowのScriptアクセスを取得
                ScriptAcs oWinAcs = new ScriptAcs(this);
                if (arWinNm.length() > 0) { // ローカルウィンドウが指定されている
                    oWinAcs.ChangeWindow(arWinNm);
                }
                // A null object makes GetDocMember search document.all of the chosen window, so
                // aParamId names an element there. The field is non-null only when the element is
                // found, so a null result lets a later call retry.
                m_oParamTag = oWinAcs.GetDocMember(null, aParamId);
            }
        }
        return m_oParamTag;
    }

    // Ini値を保持しているオブジェクトの取得
    public IniAcs GetIniAcs(String arIniPath, String arIniSection) {
        // Iniを保持している要素がまだ設定されていなかったら取得
        if (m_oIniAcs == null) {
            // パスの設定がなかったら抜ける
            if (arIniPath.length() == 0) {
                return null;
            }

            // 新たに生成する
            m_oIniAcs = new IniAcs();
            // Applet情報をセットしておく
            m_oIniAcs.SetApplet(this);

            // 内容を取得する
            int iIniIf = m_oIniAcs.GetContents(arIniPath, arIniSection);
            // The field was set before GetContents. After a failed read, later calls therefore
            // return this instance without reading again, and GetParamExt still consults it.
            if (iIniIf < 0) { // エラー発生時はnullを返す
                return null;
            }
        }
        return m_oIniAcs;
    }

    // Param値→Paramタグ→Ini値の順に取得し、なかったらデフォルト値をセット
    public String GetParamExt2(UtilApplet aApplet, JSObject aJTag, IniAcs aIAcs,
            ScriptAcs aSAcs, String aName, String aDefVal) {
        // 親のフレームから現在のAppletの領域のParam値を取得
        String sRet = aApplet.GetParam(aName, "");
        // The first non-empty value wins, so a tag member "5" is returned even if the ini file
        // holds "7". An empty string from any source counts as absent.
        if (!"".equals(sRet)) {
            // 取得できたので取得できた値を全体としての設定値という
            // 位置づけにする
            return sRet;
        }
        // Param値を保持しているタグから値を取得
        if (aJTag != null) {
            // aSAcs must be non-null whenever aJTag is given.
            sRet = aSAcs.GetDocVal(aJTag, aName);
            if (!"".equals(sRet)) {
                // 取得できたので取得できた値を全体としての設定値という
                // 位置づけにする
                return sRet;
            }
        }
        // Iniファイルの値を取得
        if (aIAcs != null) {
            // 既にインスタンスがセットされている場合Iniファイルの環境設定値を
            // 読み取る
            sRet = aIAcs.GetVal(aName);
            if (!"".equals(sRet)) { // 値が設定されている
                // 取得できたので取得できた値を全体としての設定値という
                // 位置づけにする
                return sRet;
            }
        }
        // デフォルト値をセットする
        return aDefVal;
    }

    public void SetFontSize(Graphics oGraph, int aiSize) {
        // 現在のフォントを取得する
        Font oOldFont = oGraph.getFont();
        // 指定サイズできりなおし
        oGraph.setFont(new Font(oOldFont.getName(), oOldFont.getStyle(),
                aiSize));

    }

    public void SetFontStyle(Graphics oGraph, String aiStyle) {
        // 現在のフォントを取得する
        Font oOldFont = oGraph.getFont();
        // 指定スタイルでのインスタンスを生成し変更
        int iStyle = 0;
        // Matching is case-sensitive and lowercase only, unlike Misc.GetFontStyle, so "Bold" or an
        // unknown name gives plain.
        if (aiStyle.compareTo("plain") == 0) {
            iStyle = Font.PLAIN;
        } else if (aiStyle.compareTo("bold") == 0) {
            iStyle = Font.BOLD;
        } else if (aiStyle.compareTo("italic") == 0) {
            iStyle = Font.ITALIC;
        } else {
            iStyle = Font.PLAIN;
        }
        oGraph.setFont(new Font(oOldFont.getName(), iStyle, oOldFont.getSize()));
    }

    public void SetFontName(Graphics oGraph, String aiName) {
        // 現在のフォントを取得する
        Font oOldFont = oGraph.getFont();
        // 指定フォント名でのインスタンスに変更
        oGraph.setFont(new Font(aiName, oOldFont.getStyle(), oOldFont.getSize()));
    }

    // 以下色再設定
    public void SetColor(Graphics oGraph, String aVal) {
        if (aVal.length() == 0) { // 値が設定されていない場合、設定を無視し元のまま
            return;
        }
        // Expects a six-character "RRGGBB" code. Other lengths give black, and bad hex digits
        // throw.
        oGraph.setColor(Misc.ChangeColor(aVal));
    }

    // 指定ディレクトリとファイル名から画像を取得する
    // ファイル名が空、または取得に失敗した場合はnullを返す
    public Image GetImage2(URL oBaseDir, String aiFileNm) {
        Image oRet;

        try { // 画像読み込み
            if (!"".equals(aiFileNm)) {
                // getImage returns at once and loads the image in the background. An empty name
                // gives null without any request.
                oRet = getImage(oBaseDir, aiFileNm);
            } else {
                oRet = null; // 表示しない場合は例外を出さないようにNull
            }
        } catch (Exception e) {
            oRet = null;
        }
        return oRet;
    }
}
