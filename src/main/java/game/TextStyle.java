package game;

/**
 * Holds display settings for one block of text, with an optional icon.
 */
public final class TextStyle {
  public byte visibility;
  public byte fontStyle;
  public byte alignment;
  public int lineCount;
  public String text;
  public SpriteSheet icon;
  public byte wrap;
}
