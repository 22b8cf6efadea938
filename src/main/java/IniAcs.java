// INI ファイルアクセスクラス


// Windows 系の ini ファイルアクセスクラス

class IniAcs {

  // INIファイル内容保持
  String[] m_saLine = null ;
  String[] m_saKey = null ;
  String[] m_saVal = null ;
  int m_iKeyCnt = 0 ;

  UtilApplet m_oApplet = null ; // applet 取得用


  // ファイル内容を読み込み、キーと値を保持
  public int GetContents( String sPath, String sSectionNm ) {

    TxtFileAcs oIn = new TxtFileAcs( sPath ) ;
    oIn.SetApplet( m_oApplet ) ;

    // テキストファイルの行数を得る
    int iRtn = oIn.GetLineCnt() ;

    // A negative line count or open result means failure, reported as -1.
    if( iRtn < 0 ) {
      return( -1 ) ;
    }

    // ファイルの内容を全部読み、すべて配列へ入れる
    m_saLine = new String[iRtn] ;
    iRtn = oIn.ReadOpen() ;
    if( iRtn < 0 ) {
      return( -1 ) ;
    }

    iRtn = 0 ;
    int iNum = 0 ;
    boolean bInSection = false ; // 指定セクションの中かどうか
    // ReadLine returns 0 for each line read; a negative value after the loop is treated as a read
    // error.
    while(( iNum = oIn.ReadLine()) == 0 ) {

      String sLine = oIn.GetCurLine() ;

      if( sLine.length() == 0 ) {
        continue ;
      }

      if( sLine.charAt(0) == '#' ) {
        continue ;
      }

      // セクションが指定されていれば、その [セクション] 行の下の行だけを拾う
      if( sLine.charAt(0) == '[' ) {
        // The header must start in the first column and match exactly after trimming, so [Main]
        // does not match [ main ]; any other header ends the section.
        bInSection = sLine.trim().equals( "[" + sSectionNm + "]" ) ;
        continue ;
      }

      // With an empty section name, key lines from every section are kept.
      if( ( bInSection || sSectionNm.length() == 0 ) &&
          sLine.indexOf( '=' ) != -1 ) {  // '=' を含む行だけを拾う
        m_saLine[iRtn++] = sLine ;
      }
    }

    oIn.ReadClose() ;

    if( iNum < 0 ) {
      return( -1 ) ;
    }

    // キー数を設定
    m_iKeyCnt = iRtn ;

    // キー数をもとにしてキーと値の配列を作る
    m_saKey = new String[ m_iKeyCnt ] ;
    m_saVal = new String[ m_iKeyCnt ] ;
    for( int i = 0; i < m_iKeyCnt; i++ ) {
      // For example a=b=c gives key a and value b=c; spaces around = stay in the key and value.
      int iPos = m_saLine[i].indexOf( '=' ) ;  // 最初の '=' でキーと値に分ける
      m_saKey[i] = m_saLine[i].substring( 0, iPos ) ;
      m_saVal[i] = m_saLine[i].substring( iPos + 1 ) ;
    }

    return( 0 ) ;
  }


  // Ini ファイルの内容を取得
  public String GetVal( String sTag ) {

    String sRtnVal = "" ;

    // キーの配列内を先頭から検索
    for( int i = 0; i < m_iKeyCnt; i++ ) {
      // Exact, case-sensitive match; the first duplicate key wins, and a missing key gives an
      // empty string.
      if( m_saKey[i].compareTo( sTag ) == 0 ) {
        sRtnVal = m_saVal[i] ;
        break ;
      }
    }

    return( sRtnVal ) ;
  }


  // クラスに付随する実際動作のAppletクラスをセット
  public void SetApplet( UtilApplet oApplet ) {

    m_oApplet = oApplet ;
  }
}
