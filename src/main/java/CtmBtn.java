// 自作ボタン


public class CtmBtn extends ApltBtn {

  public void SetAcnMode() {
    m_oPanel.SetAcnMode( DrawPanel.VIEW_BTN ) ; // Button型で使う
  }

  // 実際のテキスト項目への値のセット
  public void Clicked() {

    // Called by the panel on each mouse click while enabled; writes the configured value into the
    // target.
    if( m_oTargetTag != null ) {
      m_oScriptAcs.SetDocVal( m_oTargetTag, "value", m_sTargetVal ) ;
    }
  }
}
