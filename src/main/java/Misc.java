/*
 * Static helpers shared by the other classes: conversions between strings and numbers, "RRGGBB"
 * colour parsing, two splitting routines that treat empty pieces differently, linear rescaling of
 * coordinates, decimal rounding, and font and trigonometry helpers. None of them keeps state, and
 * parse failures reach the caller as NumberFormatException.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.math.BigDecimal;
import java.util.StringTokenizer;

// 共通ルーチンクラス

class Misc {
    // StringをIntegerに変換（String内にスペースが存在してもエラーにならないように）
    static int ChangeInt(String sParam) {
        // Parsing as a double accepts text such as "12.7" or " 12 ", and the cast then truncates
        // toward zero, so "-3.9" gives -3.
        return (int) Double.parseDouble(sParam);
    }

    // DoubleをIntegerに変換
    static int ChangeInt(double dParam) {
        // The cast truncates toward zero (-2.7 becomes -2), NaN becomes 0, and values beyond the
        // int range clamp to its limits.
        return (int) dParam;
    }

    static double ChangeDouble(String sParam) {
        return Double.parseDouble(sParam);
    }

    static float ChangeFloat(String sParam) {
        return Float.parseFloat(sParam);
    }

    // IntegerをStringに変換
    static String ChangeString(int iParam) {
        return Integer.toString(iParam);
    }

    // DoubleをStringに変換
    static String ChangeString(double dParam) {
        return Double.toString(dParam);
    }

    // カラーコードをColorに変換
    static Color ChangeColor(String sColorCd) {
        String sRed, sGreen, sBlue;
        int len = sColorCd.length();

        // Only an exact six-character "RRGGBB" code is split into channels, so "FF8000" gives
        // (255,128,0). Any other length, including one with a leading '#', falls back to black.
        // Non-hex digits make Integer.decode throw NumberFormatException.
        if (len == 6) {
            sRed = sColorCd.substring(0, 2);
            sGreen = sColorCd.substring(2, 4);
            sBlue = sColorCd.substring(4, 6);
        } else {
            sRed = "00";
            sGreen = "00";
            sBlue = "00";
        }

        int iRed = Integer.decode("0x" + sRed).intValue();
        int iGreen = Integer.decode("0x" + sGreen).intValue();
        int iBlue = Integer.decode("0x" + sBlue).intValue();

        return new Color(iRed, iGreen, iBlue);
    }

    // 小さい方を返す
    static double GetSmaller(double dParam1, double dParam2) {
        if (dParam1 < dParam2) {
            return dParam1;
        } else {
            return dParam2;
        }
    }

    // 大きい方を返す
    static double GetLarger(double dParam1, double dParam2) {
        if (dParam1 > dParam2) {
            return dParam1;
        } else {
            return dParam2;
        }
    }

    // 文字列を、セパレータで区切って、String配列に分割する
    static String[] Split(String sOrg, String sSplitter) {
        int arrSize = 0;
        int start = 0;
        int orgLen = sOrg.length();

        // 先にsplit後のデータの個数を特定する
        int pos = sOrg.indexOf(sSplitter, start) + 1;
        // pos holds the match index plus one, so 0 means no further separator. This first pass
        // only counts pieces, so the array can be sized exactly. Taking one more than the number
        // of separators keeps empty leading, inner and trailing pieces.
        while (pos > 0 && pos <= orgLen) {
            arrSize++;
            pos = sOrg.indexOf(sSplitter, pos) + 1;
        }
        arrSize++;

        String[] sRet = new String[arrSize];
        int idx = 0;
        // 分割し、各要素に格納する
        start = 0;
        pos = sOrg.indexOf(sSplitter, start) + 1;
        while (pos > 0 && pos <= orgLen) {
            // A separator right at start yields an empty element, so Split("a,,b", ",") gives
            // {"a", "", "b"} and Split("a,", ",") gives {"a", ""}.
            if (pos == start + 1) {
                sRet[idx] = "";
            } else {
                sRet[idx] = sOrg.substring(start, pos - 1);
            }
            start = pos;
            pos = sOrg.indexOf(sSplitter, start) + 1;
            idx++;
        }
        // Once no separator remains, the rest of the string becomes the last element, so an empty
        // input yields a single "".
        if (pos == 0) {
            sRet[idx] = sOrg.substring(start, orgLen);
        }

        return sRet;
    }

    // 文字列を、セパレータで区切って、String配列に分割する（StringTokenizerバージョン）
    static String[] Split2(String sOrg, String sSplitter) {
        // 先にsplit後のデータの個数を特定する
        StringTokenizer tokenizer = new StringTokenizer(sOrg, sSplitter, false);
        // Unlike Split, StringTokenizer treats each character of sSplitter as a delimiter and
        // drops empty tokens, so "a,,b" gives {"a", "b"}. A tokenizer cannot be rewound, which is
        // why a second one is built after counting.
        int arrSize = 0;
        while (tokenizer.hasMoreTokens()) {
            tokenizer.nextToken();
            arrSize++;
        }
        // 再度最初からtokenizerを生成
        tokenizer = new StringTokenizer(sOrg, sSplitter, false);
        // 結果格納配列を準備し、格納する
        String[] sRet = new String[arrSize];
        int idx = 0;
        while (tokenizer.hasMoreTokens()) {
            sRet[idx] = tokenizer.nextToken();
            idx++;
        }

        return sRet;
    }

    // 文字列を、セパレータで区切って、int配列に分割する
    static int[] SplitI(String sOrg, String sSplitter) {
        String[] sTmp = Split(sOrg, sSplitter);
        int[] iRet = new int[sTmp.length];

        for (int i = 0; i < sTmp.length; i++) {
            // Empty pieces from Split, such as those from ",," or a trailing separator, make the
            // parse throw NumberFormatException.
            iRet[i] = ChangeInt(sTmp[i]);
        }

        return iRet;
    }

    // 文字列を、セパレータで区切って、double配列に分割する
    static double[] SplitD(String sOrg, String sSplitter) {
        String[] sTmp = Split(sOrg, sSplitter);
        double[] dRet = new double[sTmp.length];

        for (int i = 0; i < sTmp.length; i++) {
            dRet[i] = ChangeDouble(sTmp[i]);
        }

        return dRet;
    }

    // 座標を他の座標に対して、割合変換する
    // dVal:変換対象の座標
    // dBefMin:dValの取りうる最小値（割合計算対象）
    // dBefMax:dValの取りうる最大値（同上）
    // dAftEnd:変換後の座標上の最大値（dBefMaxに相当）

    static double ChangeCoodinate(double dVal, double dBefMin, double dBefMax,
            double dAftEnd) {
        // Equal bounds would divide by zero, so 0 is returned instead.
        if (dBefMax == dBefMin) {
            return 0.0;
        }
        // The mapping is linear: dVal 50 in the range 0..200 on an axis ending at 400 gives 400 *
        // (50/200) = 100. Values outside the range map outside 0..dAftEnd.
        return dAftEnd * ((dVal - dBefMin) / (dBefMax - dBefMin));
    }

    // 角度を実Angleに変換

    static int ChangeAngle(int iStrtAngle, int iStep, int iCnt) {
        // There is no wrap at 360: start 90 with step 30 gives 150 at count 2 and 690 at count 20.
        return iStrtAngle + (iStep * iCnt);
    }

    /**   任意の桁で四捨五入する  */
    public static String RoundAny(double dVal, int iDigit) {

        int iWk = Math.abs(iDigit);
        BigDecimal oVal = new BigDecimal(dVal);

        // 10の倍数にする
        if (iDigit > 0) {
            // A positive iDigit rounds to tens, hundreds and so on, so RoundAny(1234.5, 2) scales
            // to 12.345, rounds to 12 and scales back to "1200". A negative iDigit keeps that many
            // decimals, so RoundAny(3.14159, -2) gives "3.14".
            oVal = oVal.movePointLeft(iWk);
        } else if (iDigit < 0) {
            oVal = oVal.movePointRight(iWk);
        }

        // 四捨五入
        long lWk = Math.round(oVal.doubleValue());

        // 10の倍数を戻す
        oVal = new BigDecimal((double) lWk);
        if (iDigit > 0) {
            oVal = oVal.movePointRight(iWk);
        } else if (iDigit < 0) {
            oVal = oVal.movePointLeft(iWk);
        }
        return oVal.toString();
    }

    /*   FontのStyle定数を返す
     *
     *   %Ret        Style定数
     *
     *   %Arg Param    定数に対応する文字列
     */
    public static int GetFontStyle(String sParam) {

        int iRet = Font.PLAIN;
        String sWk = sParam.toUpperCase();

        // Matching is case-insensitive after upper-casing. Any unrecognised name, such as
        // "BOLDITALIC", leaves Font.PLAIN.
        if (sWk.compareTo("PLAIN") == 0) {
            iRet = Font.PLAIN;
        } else if (sWk.compareTo("ITALIC") == 0) {
            iRet = Font.ITALIC;
        } else if (sWk.compareTo("BOLD") == 0) {
            iRet = Font.BOLD;
        }

        return iRet;
    }

    // 角度からSinまたはCosを取得する（iFlgが1ならSin、それ以外はCos）
    public static double GetSinCos(int iAngle, int iFlg) {

        double dRet;

        // iAngle is in degrees, and any iFlg other than 1, such as 0 or 2, selects cosine.
        double dRad = Math.toRadians(iAngle);

        if (iFlg == 1) {
            dRet = Math.sin(dRad);
        } else {
            dRet = Math.cos(dRad);
        }

        return dRet;
    }

    // Font名が空のとき、Graphicsの現在のFont名を使った新規インスタンスを返す。
    // 空でなければ引数のFontをそのまま返す
    public static Font ChkDefFontNm(Graphics oGraph, Font oFont) {

        // 現在のフォントを取得する
        Font oWkFont = oGraph.getFont();

        // Font名が空のとき、現在のフォント名を使用する。
        Font oNewFont;
        // The replacement font takes only its name from the Graphics' current font and keeps the
        // requested style and size.
        if (oFont.getName().length() == 0) {
            oNewFont = new Font(oWkFont.getName(), oFont.getStyle(),
                    oFont.getSize());
        } else {
            oNewFont = oFont;
        }

        return oNewFont;
    }
}
