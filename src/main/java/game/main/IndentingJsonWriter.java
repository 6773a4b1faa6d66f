package game.main;

import java.io.IOException;
import java.io.Writer;

import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GuardedAccess;
import game.Accessors;
import game.GameHelper;

/**
 * Adds a space after colons and a newline plus indent after braces and commas; depth counts the
 * currently open objects.
 */
public final class IndentingJsonWriter extends Achievements {

  private final char[] indentChars ;
  private int depth;

  IndentingJsonWriter( Writer writer, char[] indentChar ) {
    super( writer );
    indentChars = indentChar;
  }

  private static Writer getOutput( IndentingJsonWriter writer ) {
    return ( FieldReaders.guardCode() <= 0 ) ? writer.out : null;
  }

  private static int getDepth( IndentingJsonWriter writer ) {
    return ( GuardedAccess.guardState() >= 0 ) ? writer.depth : 0;
  }

  private static char[] getIndentChars( IndentingJsonWriter writer ) {
    return ( FieldAccessors.computeHashBase() >= 0 ) ? writer.indentChars : null;
  }

  @Override
  protected final void writeColon() throws IOException {
    GuardedAccess.writeCharacter(getOutput(this), ':');
    GuardedAccess.writeCharacter(getOutput(this), ' ');
  }

  @Override
  protected final void writeComma() throws IOException {
    GuardedAccess.writeCharacter(getOutput(this), ',');
    // When no newline is written, a space after the comma keeps the output readable.
    if( !newlineAndIndent(this) ) {
      GuardedAccess.writeCharacter(getOutput(this), ' ');
    }
  }

  @Override
  protected final void writeStartObject() throws IOException {
    // Depth is raised before the newline so the first member is indented one level deeper than the
    // brace.
    depth = getDepth(this) + 1;
    GuardedAccess.writeCharacter(getOutput(this), '{');
    newlineAndIndent(this);
  }

  @Override
  protected final void writeEndObject() throws IOException {
    // Depth is lowered before the newline so the closing brace lines up with its opening line.
    depth = getDepth(this) - 1;
    newlineAndIndent(this);
    GuardedAccess.writeCharacter(getOutput(this), '}');
  }

  /**
   * Returns whether a newline was written, so callers can choose a fallback separator. Writes the
   * indent array once per level, so a width of 2 at depth 3 gives six spaces.
   */
  private static boolean newlineAndIndent( IndentingJsonWriter writer ) throws IOException {
    boolean indented = false;
    if( !( ( GameHelper.computeHashCheck() > 0 )
            ||
            ( getIndentChars(writer) == null ) )
    ) {
      indented = true;
      GuardedAccess.writeCharacter( getOutput(writer), '\n' );
      for( int i = 0; i < getDepth(writer); i++ ) {
        Accessors.writeChars( getOutput(writer), getIndentChars(writer) );
      }
    }
    return indented;
  }

}
