/*
 * Configures an applet-hosted control: init reads page parameters for colours, font, title
 * placement, four state images and script handlers, hands them to a DrawPanel that fills the
 * applet, then applies the initial checked and disabled flags and the mode. The panel draws and
 * handles the mouse and calls back into Clicked; subclasses choose the behaviour by overriding
 * SetAcnMode, SetChecked, GetChecked and Clicked.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

import netscape.javascript.JSObject;

// アプレットボタン


class ApltBtn extends UtilApplet {

  /**
   * Passed to the panel, which draws the word Trial on every frame while this is above zero.
   */
  int m_iTry = 1 ; // トライアル用のフラグ

  int m_iWidth = 0 ;    // ボタンの幅
  int m_iHeight = 0 ;   // ボタンの高さ
  /**
   * Width at which the state images are drawn; it defaults to the applet width, and a different
   * value moves the title to the image's right edge.
   */
  int m_iImgWidth = 0 ; // 実画像の幅

  String m_sTitle = "" ; // タイトル
  Font m_oFont = null ;          // タイトルのフォント

  // 表示項目の数値/文字列格納用
  JSObject m_oTargetTag = null ;
  /**
   * Value that the Clicked overrides write into the target element.
   */
  String m_sTargetVal ;

  DrawPanel m_oPanel = null ; // 表示用のパネル

  /**
   * Group part of the applet name, used by the radio subclass to find its siblings.
   */
  String m_sDefNm = "" ; // ラジオボタン全体の名前
  int m_iMyNo = 0 ;  // ラジオボタン一つ一つの番号


  // ハンドラメソッド.
  public void destroy() {
    remove( m_oPanel ) ;
  }


  // アプレット型ボタン用の初期化処理
  // ボタンの画像も表示する
  public void init() {

    // パラメータ取得先の設定
    String sTemp = GetParam( "ParamTag", "" ) ;
    SetParamAcs(
      GetParam( "ParamWin", "" ),
      sTemp,
      GetParam( "ParamFile", "" ),
      GetParam( "ParamSection", "" )
    ) ;

    // 背景色
    String sColorBg = GetParamExt( "BgColor", "FFFFFF" ) ;
    setBackground( Misc.ChangeColor( sColorBg ) ) ;

    // タイトル文字
    m_sTitle = GetParamExt( "Title", "" ) ;

    // 設定されたフォント名
    String sFontName = GetParamExt( "FontName", "" ) ;
    sTemp = GetParamExt( "FontStyle", "" ) ;
    int iFontStyle = Misc.GetFontStyle( sTemp ) ;

    // 設定された大きさを取得
    int iFontSize = GetParamExt( "FontSize", 12 ) ;

    // An empty FontName is resolved later by the panel to the drawing context's font family,
    // keeping this style and size.
    m_oFont = new Font( sFontName, iFontStyle, iFontSize ) ;
    

    // 文字の色
    String sColorFont = GetParamExt( "FontColor", "000000" ) ;

    // 影の文字の色
    String sColorShade = GetParamExt( "ShadeColor", "" ) ;

    // タイトル描画位置。負値はアプレットのデフォルトの位置
    int iTitlePosX = GetParamExt( "TitlePosX", -1 ) ;
    int iTitlePosY = GetParamExt( "TitlePosY", -1 ) ;

    // ボタン押下時のタイトルの方向(デフォルトは変更なし)
    int iTitleDirX = GetParamExt( "TitleDirX", 0 ) ;
    int iTitleDirY = GetParamExt( "TitleDirY", 0 ) ;

    // 文字の大きさを変えるかどうか? ( 0 はデフォルトで未設定とみなす)
    int iFontSizeChange = GetParamExt( "FontSizeChange", 
                                       0 ) ;

    m_iWidth = GetParam( "width", 100 ) ; // 幅
    m_iHeight = GetParam( "height", 100) ; // 高さ

    // デフォルトを設定しておく
    m_iImgWidth = GetParamExt( "ImgWidth", m_iWidth ) ;
  
    // イメージファイルの取得
    URL oBase = getDocumentBase() ;
 
    // If an image is null, the panel skips that state's mouse handling, such as presses when the
    // down image is missing.
    Image oUpImg = GetImage2( oBase, GetParamExt( "UpImg",
                                                  "" ));

    Image oDownImg = GetImage2( oBase, GetParamExt( "DownImg",
                                                    "" ));

    Image oOnImg = GetImage2( oBase, GetParamExt( "OnImg",
                                                  "" ));

    Image oDisableImg = GetImage2( oBase, GetParamExt( "DisableImg",
                                                       "" ));

    setLayout( new BorderLayout() ) ; // デフォルトのレイアウトではなく、
                                     // BorderLayout() にする。

    // 表示用パネル
    m_oPanel = new DrawPanel() ;
    m_oPanel.SetTryMode( m_iTry ) ;
    m_oPanel.SetParent( this ) ;
    // Must precede the SetEvent calls, which store the handlers through this script accessor.
    m_oPanel.SetScriptAcs( GetScript() ) ;

    // 画像サイズ
    m_oPanel.SetImageSize( m_iImgWidth, m_iHeight ) ;
    // Must follow SetImageSize, as the panel compares this with the image width to place the
    // title.
    m_oPanel.SetMaxWidth( m_iWidth ) ;

    // 背景色
    m_oPanel.SetBgColor( sColorBg ) ;

    // 画像設定
    m_oPanel.SetImage( oUpImg, DrawPanel.UPIMG ) ;
    m_oPanel.SetImage( oDownImg, DrawPanel.DOWNIMG ) ;
    m_oPanel.SetImage( oOnImg, DrawPanel.ONIMG ) ;
    m_oPanel.SetImage( oDisableImg, DrawPanel.DISABLEIMG ) ;

    // 呼び出すスクリプト設定
    m_oPanel.SetEvent( GetParam( "onClick", "" ),
                                 DrawPanel.CLICK ) ;
    m_oPanel.SetEvent( GetParam( "onMouseDown", "" ),
                                 DrawPanel.DOWN ) ;
    m_oPanel.SetEvent( GetParam( "onMouseUp", "" ),
                                 DrawPanel.UP ) ;
    m_oPanel.SetEvent( GetParam( "onMouseOver", "" ),
                                 DrawPanel.ENTER ) ;
    m_oPanel.SetEvent( GetParam( "onMouseOut", "" ),
                                 DrawPanel.EXIT ) ;
    m_oPanel.SetEvent( GetParam( "onMouseMove", "" ),
                                 DrawPanel.MOVE ) ;
    m_oPanel.SetEvent( GetParam( "onMouseDrag", "" ),
                                 DrawPanel.DRAG ) ;

    // タイトル文字
    m_oPanel.SetFont( m_oFont ) ;
    m_oPanel.SetTitle( m_sTitle ) ;

    // 文字色
    m_oPanel.SetFontColor( sColorFont ) ;

    m_oPanel.SetTitlePos( iTitlePosX, iTitlePosY ) ;
    m_oPanel.SetTitleDir( iTitleDirX, iTitleDirY ) ;
    m_oPanel.SetFontSizeChange( iFontSizeChange ) ;

    // 影の文字色
    m_oPanel.SetShadeColor( sColorShade ) ;

    // オフスクリーンイメージを作成する。
    Dimension oSize = this.getSize() ;

    // The panel paints into this buffer, so it must exist before the panel is shown; it has the
    // applet's size at this point.
    Image oBuff = createImage( oSize.width, oSize.height ) ;
    m_oPanel.SetOffScreen( oBuff ) ;

    m_oPanel.ImageInit() ;

    add( BorderLayout.CENTER, m_oPanel ) ;

    // 名前を「全体の名前_番号」に分ける
    sTemp = GetParam( "name", "" ) ;
    // For example grp_3 gives group grp and number from 3 via Misc.ChangeInt; a name without an
    // underscore is its own group with number 0.
    if( sTemp.indexOf( '_' ) < 0 ) {
      m_sDefNm = sTemp ;
      m_iMyNo = 0 ;
    }
    else {
      String[] asSet = Misc.Split( sTemp, "_" ) ;
      m_sDefNm = asSet[0] ;
      m_iMyNo = Misc.ChangeInt( asSet[1] ) ;
    }

    // ラベルのタグ名
    String sValTag = GetParamExt( "ValTag", "" ) ;

    // ドキュメントからタグを検索
    m_oTargetTag = m_oScriptAcs.GetDocMember( null, sValTag ) ;

    // The target found above may be null; every Clicked override checks it before writing this
    // value.
    m_sTargetVal = GetParamExt( "Val", "" ) ;

    // 初期選択されているかどうか?
    if( GetParam( "Checked", 0 ) == 1 ) {
      SetChecked( DrawPanel.CHK_ON ) ;
    }

    // 非活性かどうか?
    if( GetParam( "Disabled", 0 ) == 1 ) {
      // Checked is applied first, because the subclasses ignore SetChecked while disabled.
      SetDisabled( 1 ) ;
    }

    // モード設定
    SetAcnMode() ;
  }


  // 描画はパネル側で行う
  public void paint( Graphics g ) {
  }


  // 非活性状態に変更する
  public void SetDisabled( int iFlg ) {

    // Disabling shows the disabled image and blocks all mouse handling in the panel; enabling
    // restores the pressed or up image from the check state.
    m_oPanel.SetDisabled( iFlg ) ;
  }


  // 非活性状態を返す
  public int GetDisabled() {
    return( m_oPanel.GetDisabled()) ;
  }


  // オーバーライド用
  // チェックボックスのチェック、選択ラジオボタンの設定
  public void SetChecked( int iFlg ) {
  }


  // オーバーライド用
  // チェックボックスのチェック、選択ラジオボタンの取得
  public int GetChecked() {
    return( DrawPanel.CHK_OFF ) ;
  }


  // オーバーライド用
  // ボタンモード設定
  public void SetAcnMode() {
  }


  // オーバーライド用
  // 実際のテキスト項目への値のセット
  public void Clicked() {
  }
}
