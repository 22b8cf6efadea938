// 自作チェックボックス


public class CtmChk extends ApltBtn {

  public void SetAcnMode() {
    m_oPanel.SetAcnMode( DrawPanel.VIEW_CHK ) ;
  }


  // チェックボックスのチェック
  public void SetChecked( int iFlg ) {

    // Disabled状態ではなければ設定
    if( GetDisabled() == 0 ) {
      // Skipped while disabled, so the stored check state stays as it was.
      m_oPanel.SetChecked( iFlg ) ;
    }
  }


  // チェックボックスのチェック
  public int GetChecked() {

    return( m_oPanel.GetChecked()) ;
  }


  // JSからm_oTargetTagに対するアクセス
  // チェックボックスは外されたら空文字を渡す
  public void Clicked() {

    String sVal = "" ;

    if( m_oTargetTag != null ) {

      // The panel calls this on press before flipping its flag, so ON here means the box is being
      // unchecked and receives an empty string.
      if( GetChecked() == DrawPanel.CHK_ON ) {
        sVal = "" ;
      }
      else {
        sVal = m_sTargetVal ;
      }

      m_oScriptAcs.SetDocVal( m_oTargetTag, "value", sVal ) ;
    }
  }
}
