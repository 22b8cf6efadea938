/*
 * Reads a text file line by line. ReadOpen checks permission and opens the stream, each ReadLine
 * loads the next line into a buffer that GetCurLine returns, and ReadClose releases the stream.
 * GetLineCnt runs that whole open-read-close cycle on the same stream field, so it must not be
 * called while a read loop is in progress.
 */
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilePermission;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.AccessController;

// テキストファイルアクセス

class TxtFileAcs {
    String m_sPath = "";
    File m_oFile = null;
    FileInputStream m_oIn = null;
    FileOutputStream m_oOut = null;
    StringBuffer m_oCurBuff = null;
    UtilApplet m_oApplet = null;

    // コンストラクタ
    public TxtFileAcs(String sPath) {
        m_sPath = sPath;
        m_oFile = new File(m_sPath);
    }

    // テキストファイルの読み込みをオープン
    public int ReadOpen() {
        // Without read permission, checkPermission throws AccessControlException, a
        // SecurityException, which is caught below and gives -1.
        try {
            // 読み込み権限をチェック
            AccessController.checkPermission(new FilePermission(m_sPath, "read"));
            // 存在チェック
            if (m_oFile.exists() == false) {
                return -1;
            }
            // ファイルチェック
            if (m_oFile.isFile() == false) {
                return -1;
            }

            // 読み込み可能チェック
            if (m_oFile.canRead() == false) {
                return -1;
            }

            m_oIn = new FileInputStream(m_oFile);

            return 0;
        } catch (SecurityException e) {
            // SecurityException例外のみ独立
            return -1;
        } catch (Exception e) {
            return -1;
        }
    }

    // １行読み込み
    // 行の取得は、この関数の戻りを判定して、戻りが0のときにGetCurLine関数を
    // コールするようにする（1:ファイル終端、-1:読み込みエラー）
    public int ReadLine() {
        int iVal = 0;
        ByteArrayOutputStream oTmp = new ByteArrayOutputStream(); // 行のバイト列

        // The buffer is cleared first so that GetCurLine gives null if the read fails. Otherwise
        // the bytes are decoded as UTF-8 only after the whole line is collected, so no multi-byte
        // character is split.
        m_oCurBuff = null;

        // The flag stays 1 only if end of file comes before any byte. A last line without a
        // newline therefore still returns 0, and only the call after it returns 1.
        int iEofFlg = 1;
        try {
            // データ取得
            iVal = m_oIn.read();
            while (iVal != -1) {
                iEofFlg = 0;
                if (iVal == '\n') { // 改行発見（\nの形式）
                    break;
                } else if (iVal == '\r') { // \r\nの形式かを確認
                    // A '\r' not followed by '\n' is kept, so "a\rb" stays one line and a trailing
                    // '\r' at end of file stays in the text.
                    iVal = m_oIn.read();
                    if (iVal == '\n') {
                        break;
                    } else {
                        oTmp.write('\r');
                        if (iVal == -1) {
                            break;
                        }
                    }
                }
                // バッファに追加
                oTmp.write(iVal);

                // 次のデータを取得
                iVal = m_oIn.read();
            }
        } catch (IOException e) {
            // The failed stream is dropped without closing. ReadLine needs a successful ReadOpen
            // first, because a null stream throws NullPointerException, which is not caught here.
            m_oIn = null;
            return -1;
        }

        // 正常終了
        m_oCurBuff = new StringBuffer(oTmp.toString(StandardCharsets.UTF_8)); // UTF-8 として文字にする

        return iEofFlg;
    }

    // 既に、行取得を行っているときは、その情報を取得するようにする
    public String GetCurLine() {
        if (m_oCurBuff != null) {
            // Returns "" after the end-of-file call, and null before the first ReadLine or after a
            // read error.
            return m_oCurBuff.toString();
        } else {
            return null;
        }
    }

    // テキストファイルの読み込みを終了
    public void ReadClose() {
        if (m_oIn != null) {
            try {
                m_oIn.close();
            } catch (IOException e) {
            }
            m_oIn = null;
        }
    }

    // 全体の行数を取得
    public int GetLineCnt() {
        int iRet = 0;
        int iVal = 0;
        int iCnt = 0;
        // ファイルオープン
        iVal = ReadOpen();
        if (iVal < 0) {
            return -1;
        }

        // カウント取得
        iRet = ReadLine();
        // For both "a\nb\n" and "a\nb" the loop sees two 0 results and then a 1, giving 2, and an
        // empty file gives 0.
        while (iRet == 0) {
            iCnt = iCnt + 1;
            iRet = ReadLine();
        }

        // ファイルクローズ
        ReadClose();

        // 異常処理
        if (iRet < 0) {
            return -1;
        }

        return iCnt;
    }

    // ユーティリティアプレットクラス取得元をセットする
    public void SetApplet(UtilApplet oApplet) {
        m_oApplet = oApplet;
    }
}
