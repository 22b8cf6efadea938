/*
 * Draws a button face for its parent applet and turns mouse input into state changes. Each state
 * (up, pressed, hover, disabled) has its own image, which UpdateImage selects and paint composes
 * with the title into an offscreen buffer before copying it to the screen. The mouse handlers
 * switch the state by button, checkbox or radio mode, call the parent's Clicked and fire the page
 * script through ScriptAcs. The script accessor must be set before SetEvent, the image width
 * before SetMaxWidth, and the parent, font and offscreen buffer before the first paint.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

class DrawPanel extends Panel implements MouseListener, MouseMotionListener {

  /**
   * Above zero, DrawOprt adds the word Trial at 10,20 on every frame.
   */
  int m_iTry = 0 ; // トライアル用のフラグ

  // ダブルバッファリング用
  Image m_oOffBuff = null ;            // オフスクリーン用Image

  UtilApplet m_oParent = null ;        // 親

  ScriptAcs m_oScriptAcs = null ;      // スクリプトアクセス用クラス

  int m_iWidth = 0 ;                // ボタンの幅
  int m_iHeight = 0 ;                // ボタンの高さ
  
  int m_iMaxWidth = 0 ;            // 最大幅

  String m_sColorBg = "" ; // 背景色
  Image m_oCurImg = null ;           // 実際に表示されているImage
  Image m_oUpImg = null ;            // 通常時は上がった状態
  Image m_oDownImg = null ;          // 押された状態
  Image m_oOnImg = null ;            // マウスが乗った状態
  Image m_oDisableImg = null ;       // Disable 状態

  int m_iDisabledFlg = 0 ;          // Disabled かどうかのフラグ

  String m_sTitle = "" ; // タイトル文字列
  /**
   * Computed title origin; -1 means not yet computed, which InitTitleInfo checks before each draw.
   */
  int m_iTitleX = -1 ;              // タイトル文字表示スタート位置
  int m_iTitleY = -1 ;              // タイトル文字表示スタート位置
  Font m_oFont = null ;             // タイトルのフォント

  String m_sColorFont = "" ; // 文字の色
  String m_sColorShade = "" ; // 影の文字の色

  int m_iTitlePosX = -1 ;           // 外部設定のタイトル文字表示スタート位置
  int m_iTitlePosY = -1 ;           // 外部設定のタイトル文字表示スタート位置

  int m_iTitleDirX = 0 ; // タイトル方向(変更なし)
  int m_iTitleDirY = 0 ;

  int m_iFontSizeChange = 0 ; // フォント大きさ変更なし

  int m_iAcnMode = VIEW_BTN ;      // Button/CheckBox/Radio モードのいずれか
  int m_iCurStatus = UPIMG ;        // 画像表示に関する現在の状態
  /**
   * Holds the checked state in checkbox and radio modes; SetDisabled also reads it to pick the
   * image on re-enable.
   */
  int m_iChkBoxFlg = CHK_OFF ;      // CHECKBOX モード時の ON/OFF

// モード種別
  static final int VIEW_BTN = 0 ; // アクションがボタンの場合
  static final int VIEW_CHK = 1 ; // アクションがチェックボックスの場合
  static final int VIEW_RDO = 2 ; // アクションがラジオボタンの場合

// イベント種別
  static final int CLICK = 0 ;
  static final int DOWN = 1 ;
  static final int UP = 2 ;
  static final int ENTER = 3 ;
  static final int EXIT = 4 ;
  static final int MOVE = 5 ;
  static final int DRAG = 6 ;

// イメージの種別
  static final int UPIMG = 0 ;
  static final int DOWNIMG = 1 ;
  static final int ONIMG = 2 ;
  static final int DISABLEIMG = 3 ;

// チェック状態
  static final int CHK_NONE = -1 ; // 設定しない場合のフラグ
  static final int CHK_OFF = 0 ;
  static final int CHK_ON = 1 ;

  boolean m_bImgDone = false ;


  // コンストラクタ
  public DrawPanel() {
    setBackground( Color.white ) ;

    addMouseMotionListener( this ) ;
    addMouseListener( this ) ;
  }


  // トライアルモード設定
  public void SetTryMode( int iTry ) {
    m_iTry = iTry ;
  }


  // オフスクリーン用Image設定
  public void SetOffScreen( Image oBuff ) {
    m_oOffBuff = oBuff ;
  }


  // 表示モード設定
  public void SetAcnMode( int iMode ) {
    m_iAcnMode = iMode ;
  }


  // 非活性状態に変更する
  public void SetDisabled( int iFlg ) {

    // Any value other than 1 enables.
    if( iFlg == 1 ) {
      m_iCurStatus = DrawPanel.DISABLEIMG ;

      // 非活性状態として ON にする
      m_iDisabledFlg = 1 ; 
    }
    else {
      // Enabling shows the image of the control's state: pressed when checked, else up.
      m_iCurStatus = ( m_iChkBoxFlg == CHK_ON ) ? DOWNIMG : UPIMG ;
      m_iDisabledFlg = 0 ; 
    }

    UpdateImage() ;
  }


  // 非活性状態を返す
  public int GetDisabled() {
    return( m_iDisabledFlg ) ;
  }


  // チェックボックスのチェック
  public void SetChecked( int iFlg ) {
    // CHK_NONE leaves state and image untouched, and any value other than CHK_OFF shows the
    // pressed image and is stored as given. The disabled flag is not checked here; the subclasses
    // do that.
    if( iFlg == CHK_NONE ) {
      return ;
    }

    if( iFlg == CHK_OFF ) {
      m_iCurStatus = UPIMG ;
    }
    else {
      m_iCurStatus = DOWNIMG ;
    }

    m_iChkBoxFlg = iFlg ;

    UpdateImage() ;
  }


  // チェック状態を返す
  public int GetChecked() {
    return( m_iChkBoxFlg ) ;
  }


  // 画像設定パラメータを渡す.
  public void SetImage(Image oImg, int iTgt) {

    switch( iTgt ) {
      case UPIMG :  // 上向き
        m_oUpImg = oImg ;
        break ;

      case DOWNIMG :  // 下向き
        m_oDownImg = oImg ;
        break ;

      case ONIMG :  // マウスオーバー
        m_oOnImg = oImg ;
        break ;

      case DISABLEIMG :  // Disable状態の描画
        m_oDisableImg = oImg ;
        break ;

      default :
        m_oUpImg = oImg ;
        break ;
    }
  }


  // 画像初期設定
  public void ImageInit() {

    // 現在のMODEをみて画像を選択
    switch( m_iCurStatus ) {
      // Unlike UpdateImage, this falls back to the up image for an unknown state and does not
      // repaint.
      case UPIMG :  // 上向き
        m_oCurImg = m_oUpImg ;
        break ;

      case DOWNIMG :  // 下向き
        m_oCurImg = m_oDownImg ;
        break ;

      case ONIMG :  // マウスオーバー
        m_oCurImg = m_oOnImg ;
        break ;

      case DISABLEIMG :  // Disable状態の描画
        m_oCurImg = m_oDisableImg ;
        break ;

      default : // 上向きに設定する
        m_oCurImg = m_oUpImg ;
        break ;
    }
  }


  // 呼び出すスクリプトを設定
  public void SetEvent( String sScript, int iTarget ) {

    m_oScriptAcs.SetEvent( iTarget, sScript ) ;
  }


  // イメージのサイズを設定
  public void SetImageSize( int iWidth, int iHeight ) {

    m_iWidth = iWidth ;
    m_iHeight = iHeight ;
  }


  // イメージ全体のサイズを設定
  public void SetMaxWidth( int iWidth ) {

    // イメージサイズと実際に表示する幅が異なれば、
    // タイトル位置をイメージの右端にする
    if( m_iWidth != iWidth ) {
      // For example image width 40 and applet width 120 start the title at x 40, right of the
      // image; SetTitlePos can still override it.
      m_iTitlePosX = m_iWidth ;
    }

    m_iMaxWidth = iWidth ;
  }


  // 背景色を設定
  public void SetBgColor( String sColor ) {

    m_sColorBg = sColor ;
  }


  // 親アプレットを設定
  public void SetParent(UtilApplet oParent) {
    m_oParent = oParent ;
  }


  // ScriptAcsクラスを設定する
  public void SetScriptAcs( ScriptAcs oScriptAcs ) {
    m_oScriptAcs = oScriptAcs ;
  }


  // フォントを設定
  public void SetFont( Font oFont ) {

    m_oFont = oFont ;
  }


  // 文字色
  public void SetFontColor( String sColor ) {

    m_sColorFont = sColor ;
  }


  // 影の文字色
  public void SetShadeColor( String sColor ) {

    m_sColorShade = sColor ;
  }


  // タイトル
  public void SetTitle( String sTitle ) {

    m_sTitle = sTitle ;
  }


  // タイトル位置
  public void SetTitlePos( int iX, int iY ) {

    if( iX >= 0 ) {
      m_iTitlePosX = iX ;
    }

    if( iY >= 0 ) {
      m_iTitlePosY = iY ;
    }
  }


  // タイトル方向
  public void SetTitleDir( int iX, int iY ) {

    m_iTitleDirX = iX ;
    m_iTitleDirY = iY ;
  }


  // タイトルの大きさを変えるかどうか?
  public void SetFontSizeChange( int iSize ) {

    m_iFontSizeChange = iSize ;
  }


  // ボタンプレスを取得
  public void mousePressed( MouseEvent event ) {
    event.consume() ;

    // Without a pressed image the press is ignored entirely, including the DOWN script and the
    // Clicked callback.
    if( m_oDownImg == null ) {
      return ;
    }
    
    if( m_iDisabledFlg == 1 ) {
      return ;
    }

    if( m_iAcnMode == VIEW_BTN ) {
      m_iCurStatus = DOWNIMG ;
    }
    else if( m_iAcnMode == VIEW_CHK ) {
      ((ApltBtn)m_oParent).Clicked() ;
      // Clicked runs before the flag flips, so it sees the state from before this press; the box
      // toggles on every press.
      if( m_iChkBoxFlg == CHK_OFF ) {
        m_iCurStatus = DOWNIMG ;
        m_iChkBoxFlg = CHK_ON ;
      } else {
        m_iCurStatus = UPIMG ;
        m_iChkBoxFlg = CHK_OFF ;
      }
    }
    else {
      // A radio button stays pressed on repeated presses; Clicked runs only when it was off, and
      // the parent clears its siblings there.
      m_iCurStatus = DOWNIMG ;
      if( m_iChkBoxFlg == CHK_OFF ) {
        ((ApltBtn)m_oParent).Clicked() ;
      }
      m_iChkBoxFlg = CHK_ON ;
    }

    UpdateImage() ;
    m_oScriptAcs.CallScript( DrawPanel.DOWN ) ;
  }


  // ボタンリリースを取得
  public void mouseReleased( MouseEvent event ) {
    event.consume() ;

    // Without an up image neither the image nor the UP script is handled.
    if( m_oUpImg == null ) {
      return ;
    }
    
    if( m_iDisabledFlg == 1 ) {
      return ;
    }

    // Only the plain button springs back; checkbox and radio keep the image set on press.
    if( m_iAcnMode == VIEW_BTN ) {
      m_iCurStatus = UPIMG ;
      UpdateImage() ;
    }
    m_oScriptAcs.CallScript( DrawPanel.UP ) ;
  }


  // ボタンクリックを取得
  public void mouseClicked( MouseEvent event ) {
    event.consume() ;

    if( m_iDisabledFlg == 1 ) {
      return ;
    }

    // Checkbox and radio call Clicked on press instead, so only the plain button calls it here.
    if( m_iAcnMode == VIEW_BTN ) {
      ((ApltBtn)m_oParent).Clicked() ;
    }

    m_oScriptAcs.CallScript( DrawPanel.CLICK ) ;
  }


  // マウスが入った
  public void mouseEntered( MouseEvent event ) {
    event.consume() ;

    // Without a hover image, entering also skips the ENTER script.
    if( m_oOnImg == null ) {
      return ;
    }
    
    if( m_iDisabledFlg == 1 ) {
      return ;
    }

    if( m_iAcnMode == VIEW_BTN ) {
      m_iCurStatus = ONIMG ;
      UpdateImage() ;
    }
    m_oScriptAcs.CallScript( DrawPanel.ENTER ) ;
  }


  // マウスが出た
  public void mouseExited( MouseEvent event ) {
    event.consume() ;

    if( m_oUpImg == null ) {
      return ;
    }
    
    if( m_iDisabledFlg == 1 ) {
      return ;
    }

    // Leaving resets the plain button to up, even if it is still pressed.
    if( m_iAcnMode == VIEW_BTN ) {
      m_iCurStatus = UPIMG ;
      UpdateImage() ;
    }
    m_oScriptAcs.CallScript( DrawPanel.EXIT ) ;
  }


  // マウスが移動
  public void mouseMoved( MouseEvent event ) {

    // Move and drag only forward to the page script; they change no image.
    if( m_iDisabledFlg == 1 ) {
      return ;
    }

    m_oScriptAcs.CallScript( DrawPanel.MOVE ) ;
  }


  // マウスがドラッグ
  public void mouseDragged( MouseEvent event ) {

    if( m_iDisabledFlg == 1 ) {
      return ;
    }

    m_oScriptAcs.CallScript( DrawPanel.DRAG ) ;
  }


  // 現在の状態の画像に切り替えて再描画する
  public void UpdateImage() {

    // 現在のMODEをみて画像を選択
    switch( m_iCurStatus ) {
      case UPIMG :  // 上向き
        m_oCurImg = m_oUpImg ;
        break ;

      case DOWNIMG :  // 下向き
        m_oCurImg = m_oDownImg ;
        break ;

      case ONIMG :  // マウスオーバー
        m_oCurImg = m_oOnImg ;
        break ;

      case DISABLEIMG :  // Disable状態の描画
        m_oCurImg = m_oDisableImg ;
        break ;
      
      default :
        break ;
    }

    this.repaint() ;
  }


  // 背景を消さずに paint を呼ぶ
  public void update( Graphics g ) {

    // Skipping the default background clear avoids flicker, since the offscreen image covers the
    // panel.
    paint( g ) ;
  }


  // オフスクリーンに描画してから画面に転送する
  public void paint( Graphics g ) {
     // Requires SetOffScreen; a new Graphics is taken per call and disposed at the end.
     Graphics g1 = m_oOffBuff.getGraphics() ;  // オフスクリーンのGraphicsを取得

     // 初回のみ押下画像を一度描画する
     if( !m_bImgDone ) {
       // The pressed image is drawn and copied once, then immediately overdrawn by the current
       // state below.
       DrawOprt( g1, m_oDownImg, DrawPanel.DOWNIMG ) ;
       g.drawImage( m_oOffBuff, 0, 0, this ) ;

       m_bImgDone = true ;
     }

     DrawOprt( g1, m_oCurImg, m_iCurStatus ) ;
     g.drawImage( m_oOffBuff, 0, 0, this ) ;
     g1.dispose() ;
  }


  // ドローメソッド.
  public boolean DrawOprt( Graphics g, Image oImg, int iState ) {

    boolean bSuccess = true ;
    // With a background colour set, transparent pixels of the image are filled with it.
    if( m_sColorBg.length() > 0 ) {
      Color oColor = Misc.ChangeColor( m_sColorBg ) ;
      bSuccess = g.drawImage( oImg, 0, 0, m_iWidth, m_iHeight,
                                    oColor, this ) ;
    }
    else {
      bSuccess = g.drawImage( oImg, 0, 0, m_iWidth, m_iHeight, this ) ;
    }

    Point oPt = InitTitleInfo( g, iState ) ;

    // 影の文字
    if( m_sColorShade.length() > 0 ) {
      // The shadow is the same title offset 2 pixels right and down, drawn first so the main text
      // sits on top.
      m_oParent.SetColor( g, m_sColorShade ) ;
      g.drawString( m_sTitle, ( oPt.x + 2 ),
                              ( oPt.y + 2 )) ;
    }

    // 通常の文字の色
    m_oParent.SetColor( g, m_sColorFont ) ;
    g.drawString( m_sTitle, oPt.x, oPt.y ) ;

    if( m_iTry > 0 ) {
      g.drawString( "Trial", 10, 20 ) ;
    }

    // False when the image was not yet fully available; paint ignores the result.
    return( bSuccess ) ;
  }


  // タイトル情報を初期化して返す
  public Point InitTitleInfo( Graphics g, int iState ) {

    // フォント名が未設定なら Graphics のフォントを使う
    if( m_oFont.getName().length() == 0 ) {
      // An empty font name is replaced by the context's family with the same style and size; the
      // new name is non-empty, so this runs only once.
      InitFont( g ) ;
    }

    g.setFont( m_oFont  ) ;

    // タイトル位置が未計算なら計算する
    if( m_iTitleX < 0 ) {
      // A centred X that comes out negative, as when the title is wider than the image, makes this
      // recompute on every draw.
      InitTitlePos( g ) ;
    }

    int iPosX = m_iTitleX ;
    int iPosY = m_iTitleY ;
  
    // Only the plain button in its pressed state shifts the title; for example TitleDirX 1 and
    // TitleDirY 1 move it one pixel right and down.
    if( ( m_iAcnMode == VIEW_BTN ) &&
        ( iState == DOWNIMG ) ) {

      // フォントを小さくする
      if( m_iFontSizeChange != 0 ) {
        ChangeFontSmall( g ) ;
      }

      iPosX += m_iTitleDirX ;
      iPosY += m_iTitleDirY ;
    }

    return( new Point( iPosX, iPosY )) ;
  }


  // デフォルトのフォントを取得して設定
  public void InitFont( Graphics g1 ) {

    Font oTmp = g1.getFont() ;
    String sFamily = oTmp.getName() ;
    m_oFont = new Font( sFamily, m_oFont.getStyle(), m_oFont.getSize()) ;
  }


  // タイトルを描画する座標を取得
  public void InitTitlePos( Graphics g1 ) {

    // 該当フォントに対する出力情報
    FontMetrics oFm = g1.getFontMetrics() ;

    // 該当フォントに対する文字列の幅
    int iStrWidth = oFm.stringWidth( m_sTitle ) ;

    // 設定されたタイトル位置を設定
    if( m_iTitlePosX >= 0 ) {
      m_iTitleX = m_iTitlePosX ;
    }
    else {
      // Centres the title in the image width: width 100 and text width 40 give x 30.
      m_iTitleX = ( m_iWidth - iStrWidth )/2 ;
    }

    // 設定されたタイトル位置を設定
    if( m_iTitlePosY >= 0 ) {
      m_iTitleY = m_iTitlePosY ;
    }
    else {
      m_iTitleY = CalcBasePos( oFm, m_iHeight ) ;
    }
  }


  // フォントの大きさを変える
  public void ChangeFontSmall( Graphics g1 ) {

    // For example size 12 with FontSizeChange 2 asks the parent for size 10; m_oFont itself is
    // unchanged.
    int iSize = m_oFont.getSize() - m_iFontSizeChange ;

    m_oParent.SetFontSize( g1, iSize ) ;
  }


  // 基準となる Y 座標を算出
  public int CalcBasePos( FontMetrics oFm, int iHeight ) {

    // Baseline that centres the text line vertically: height 30, font height 14 and ascent 11 give
    // (30-14)/2+11 = 19.
    return(( iHeight - oFm.getHeight()) / 2 + oFm.getAscent()) ;
  }
}
