/*
 * Supplies Korean wizard button and title labels as key/value pairs, using the same keys as the
 * default WizardBundle.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

public class WizardBundle_ko extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * "&" marks the mnemonic: for "다음(&N)", stripMnemonic yields "다음(N)" and getMnemonicIndex
   * returns 3, pointing at N.
   */
  static final Object[][] contents = 
  {
    { "NEXT",   "다음(&N)"},           // NOTL
    { "PREV",   "뒤로(&B)"},           // NOTL
    { "FINISH", "완료"},               // NOTL
    { "CANCEL", "취소"},               // NOTL
    { "HELP",   "도움말"},             // NOTL
    { "APPLY", "적용(&A)"},            // NOTL
    { "UNTITLED",         "제목 없음"},// NOTL
    { "ADD", "추가"},                  // NOTL
    { "DELETE", "삭제"},               // NOTL
  };
}
