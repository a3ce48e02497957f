/*
 * Korean strings for the directory dialog; getContents returns the static table that
 * ResourceBundle searches by key.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

public class DirectoryDialogBundle_ko extends ListResourceBundle
{
  /**
   * Five messages hold a {0} slot for one argument, and every key must match the base bundle's key
   * for fallback lookup to work.
   */
  static final Object[][] contents = {
    {"FILE_EXISTS",
     "\"{0}\" 파일은 있지만 디렉토리가 아닙니다. 적합한 디렉토리를 선택하십시오."},
    {"TITLE", "디렉토리 찾아보기"},
    {"MESSAGE", "디렉토리 선택:"},
    {"DIRECTORY", "디렉토리:"},
    {"OK", "확인"},
    {"CANCEL", "취소"},
    {"CREATE_FAILED",
     "\"{0}\" 디렉토리를 생성할 수 없습니다. 다른 이름을 사용하십시오."},
    {"DRIVES", "드라이브:"},
    {"TRY_CREATE",
     "\"{0}\" 디렉토리가 없습니다. 생성하겠습니까?"},
    {"NO_DIRECTORY",
     "\"{0}\" 디렉토리가 없습니다. 적합한 디렉토리를 선택하십시오."},
    {"WRITE_FAILED",
     "\"{0}\" 디렉토리를 생성할 수 없습니다. 쓰기 권한이 거부되었습니다."},
  };

  public Object[][] getContents()
  {
    return contents;
  }
}
