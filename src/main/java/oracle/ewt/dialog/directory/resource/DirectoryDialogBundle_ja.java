/*
 * Provides Japanese text for a directory chooser dialog: its title, field labels, buttons, and
 * error or confirmation messages, all read by key through ResourceBundle.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

public class DirectoryDialogBundle_ja extends ListResourceBundle {
  /*
   * This is needed by ListResourceBundle.
   */
  public Object[][] getContents() { return contents; }
 
  /**
   * FILE_EXISTS, CREATE_FAILED, TRY_CREATE, NO_DIRECTORY and WRITE_FAILED each hold one {0}
   * argument slot in MessageFormat pattern syntax.
   */
  static final Object[][] contents = 
  {
    { "FILE_EXISTS", "ファイル\"{0}\"はすでに存在していますが、ディレクトリではありません。有効なディレクトリを選択してください。"},

    { "TITLE", "ディレクトリ表示" },

    { "MESSAGE", "ディレクトリを選択してください: " },

    { "DIRECTORY", "ディレクトリ: " },

    { "OK", "OK" },

    { "CANCEL", "取消" },

    { "CREATE_FAILED", "ディレクトリ\"{0}\"は作成できません。他の名前で作成してください。" },

    { "DRIVES", "ドライブ: " },

    { "TRY_CREATE", "ディレクトリ\"{0}\"は存在しません。作成しますか?" },

    { "NO_DIRECTORY", "ディレクトリ\"{0}\"は存在しません。有効なディレクトリを選択してください。" },

    { "WRITE_FAILED", "ディレクトリ\"{0}\"は作成できません。書込み許可が拒否されました。" }
 
  };
}
