/*
 * Makes the control act as one radio button of a group whose applets are named group_1, group_2
 * and so on; a click writes its value to the target and unchecks its siblings.
 */
import java.applet.Applet;
import java.applet.AppletContext;

// 自作ラジオボタン


public class CtmRdo extends ApltBtn {

  public void SetAcnMode() {
    m_oPanel.SetAcnMode( DrawPanel.VIEW_RDO ) ; // ラジオボタンモードに設定
  }


  // ラジオボタンの選択されているものの設定
  public void SetChecked( int iFlg ) {

    // Disabled状態ではない場合には設定
    if( GetDisabled() == 0 ) {
      m_oPanel.SetChecked( iFlg ) ;
    }
  }


  // ラジオボタンの選択状態を返す
  public int GetChecked() {

    return( m_oPanel.GetChecked()) ;
  }


  // JSからm_oTargetTagに対するアクセス
  public void Clicked() {

    if( m_oTargetTag != null ) {
      m_oScriptAcs.SetDocVal( m_oTargetTag, "value", m_sTargetVal ) ;
    }
    SendChecked() ;
  }


  // 同じグループの他のラジオボタンの選択を外す
  public void SendChecked() {

    AppletContext oContext = getAppletContext() ;
    int iNo = 1 ;
    Applet oApplet = oContext.getApplet( m_sDefNm + "_" +
                                         Misc.ChangeString( iNo )) ;
    // The scan stops at the first missing number, so a gap such as _1, _3 leaves _3 untouched;
    // each found applet must be an ApltBtn, and disabled siblings ignore SetChecked.
    while( oApplet != null ) {
      if( iNo != m_iMyNo ) {
        ((ApltBtn)oApplet).SetChecked( DrawPanel.CHK_OFF ) ;
      }

      ++iNo ;
      oApplet = oContext.getApplet( m_sDefNm + "_" +
                                    Misc.ChangeString( iNo )) ;
    }
  }
}
