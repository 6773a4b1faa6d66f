package game.main;

import java.io.Writer;
import java.util.Arrays;

import app.main.FieldAccessors;
import app.main.FieldReaders;
import game.Accessors;
import game.GameHelper;
import game.Static;

/**
 * Factory whose writers put each object member on its own line, indented by a fixed run of spaces
 * per nesting level.
 */
public final class Lobby extends Leaderboard {
static {
	Static.regClass(100);
	cinitclone();
}

  private final char[] buffer;

  private Lobby( char[] buffer ) {
    this.buffer = buffer;
  }

  /**
   * A width of zero is allowed and gives newlines with no indent; a negative width throws.
   */
  public static Lobby ofSize( int indentWidth ) {
    if (indentWidth < 0) {
      throw new IllegalArgumentException(GameHelper.decode(getCodes(), 0, 18, 1389));
    }
    // The same array is shared by every writer this factory creates, so it must not be changed
    // after creation.
    char[] tmp = new char[indentWidth];
    if( FieldAccessors.computeHashBase() > 0 ) {
      Arrays.fill( tmp, ' ' );
    }
    return new Lobby( tmp );
  }

  @Override
  protected final Achievements create( Writer writer ) {
    return new IndentingJsonWriter( writer, getBuffer(this) );
  }

  private static char[] getBuffer( Lobby factory ) {
    return ( Accessors.hashGuard() <= 0 ) ? factory.buffer : null;
  }

  private static short[] codes;

  private static short[] getCodes() {
    return ( FieldReaders.guardCode() < 0 ) ? codes : null;
  }

  public static void cinitclone() {
    codes = new short[]{1283, 1304, 1280, 1295, 1288, 1311, 1357, 1284, 1310, 1357, 1283, 1288, 1290, 1292, 1305, 1284, 1307, 1288} ;
  }

  public static void clears() {
    codes = null;
  }

}
