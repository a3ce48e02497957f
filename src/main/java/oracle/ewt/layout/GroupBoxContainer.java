package oracle.ewt.layout;

import java.awt.Component;
import java.awt.Dimension;

import oracle.ewt.EwtComponent;
import oracle.ewt.UIManager;
import oracle.ewt.painter.FixedSizePainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.util.ImmInsets;

// ---------------------------------------------------------------------------
/**
 * The GroupBoxContainer combines a title label and group body into a single
 * EWT container.
 */
public class GroupBoxContainer extends EwtComponent
{
  public GroupBoxContainer()
  {
    // Leaves title and content null. Both must be set before layout or sizing, because those
    // methods dereference them.
    this(null, null);
  }

  public GroupBoxContainer(Component title, Component content)
  {
    setTitle(title);
    setContent(content);
    // With no layout manager, doLayout places both children itself.
    setLayout(null);
    
    // Border insets are measured once here, from a group box painter around an empty painter, and
    // are never recomputed.
    _insets = UIManager.createGroupBoxPainter(NullPainter.getPainter()).
      getInsets(getPaintContext());
  }

  public void doLayout()
  {
    Dimension size = getSize();
    Dimension labelSize = _title.getPreferredSize();
    // Label position inside the big border:
    ImmInsets insets = _insets;
    // How much space do we have past the inset border to play with?
    // 2 * (_LABEL_INSET + _LABEL_SPACING) is the amount of space required
    // for the title label that is not available for the title itself.
    int availableWidth = size.width - 2 * (_LABEL_INSET + _LABEL_SPACING);
    // The label is clamped to the space left over. That space goes negative once the width is
    // under 30. Example: width 200 leaves 170; a 60-wide label at alignment 0.5 gets offset 55 and
    // x=70.
    int labelWidth = availableWidth >= labelSize.width ?
                       labelSize.width :
                       availableWidth;
    int xCenteringOffset =
          (int)((availableWidth - labelWidth) *
                  getInteriorAlignmentX());
    
    _title.setBounds(_LABEL_INSET + _LABEL_SPACING + xCenteringOffset,
                     0,
                     labelWidth, labelSize.height);
    // Content starts just below the title rather than at insets.top, so the title sits over the
    // top border.
    _content.setBounds(insets.left,
                       labelSize.height,
                       size.width - (insets.left + insets.right),
                       size.height - (labelSize.height + insets.bottom));
    // Recreated on every layout so the border leaves a gap 10 pixels wider than the label and as
    // tall as it.
    setBorderPainter(
      UIManager.createGroupBoxPainter(
        new FixedSizePainter(NullPainter.getPainter(),
                             labelWidth + 2 * _LABEL_SPACING,
                             labelSize.height)));
  }

  public Component getContent()
  {
    return _content;
  }

  public Dimension getMinimumSize()
  {
    Dimension tSize = _title.getMinimumSize();
    Dimension cSize = _content.getMinimumSize();
    return _calculateSize(tSize, cSize);
  }

  public Dimension getPreferredSize()
  {
    Dimension tSize = _title.getPreferredSize();
    Dimension cSize = _content.getPreferredSize();
    return _calculateSize(tSize, cSize);
  }

  public Component getTitle()
  {
    return _title;
  }

  public void setContent(Component content)
  {
    // Replacing a child removes the old one first; null only clears it.
    if (_content != null)
      remove(_content);
    _content = content;
    if (content != null)
      add(content);
  }

  public void setTitle(Component label)
  {
    if (_title != null)
      remove(_title);
    _title = label;
    if (label != null)
      add(label);
  }

  private Dimension _calculateSize(Dimension tSize, Dimension cSize)
  {
    ImmInsets insets = _insets;
    // The top inset is left out because the title covers it. Example with insets of 4: a 60x16
    // title and 100x50 content give max(100,90)+8=108 by 16+50+4=70.
    return new Dimension(
      Math.max(cSize.width,
               tSize.width + 2 * (_LABEL_INSET + _LABEL_SPACING)) +
        (insets.left + insets.right),
      tSize.height + cSize.height + insets.bottom);

  }

  private Component _title;
  private Component _content;
  private ImmInsets _insets;

  // Horizontal margin kept free on each side of the title label.
  private static final int _LABEL_INSET = 10;
  private static final int _LABEL_SPACING = 5;
}
