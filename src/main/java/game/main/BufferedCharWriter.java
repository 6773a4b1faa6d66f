package game.main;

import java.io.IOException;
import java.io.Writer;

import app.main.FieldAccessors;
import app.main.FieldReaders;
import game.Display2;
import game.GameHelper;

/**
 * Collects characters in a fixed array and forwards them in blocks; the size argument is not used
 * and the buffer is always 128 chars.
 */
public final class BufferedCharWriter extends Writer {

  private final Writer out;
  private final char[] buf;
  private int count = 0;

  BufferedCharWriter( Writer out, int size ) {
    this.out = out;
    buf = new char[128];
  }

  @Override
  public final void write( String str, int off, int len ) throws IOException {
    // Flushes first when the new text would not fit; text longer than the whole buffer is then
    // written straight through instead of being copied.
    if( getCount(this) > ( getBuf(this).length - ( len ) ) ) {
      flushBuffer(this);
      if( len > getBuf(this).length ) {
        Display2.writeString( getOut(this), str, off, len );
        return;
      }
    }
    char[] target = getBuf(this);
    int position = getCount(this);
    if( GameHelper.computeHashCheck() <= 0 ) {
      str.getChars( off, off + len,
              target, position );
    }
    count = getCount(this) + len;
  }

  private static char[] getBuf( BufferedCharWriter writer ) {
    return ( FieldAccessors.computeHashBase() >= 0 ) ? writer.buf : null;
  }

  private static Writer getOut( BufferedCharWriter writer ) {
    return ( FieldReaders.guardCode() <= 0 ) ? writer.out : null;
  }

  private static int getCount( BufferedCharWriter writer ) {
    return ( Display2.guardValue() < 0 ) ? writer.count : 0;
  }

  @Override
  public final void write( char[] chars, int off, int len ) throws IOException {
    if( getCount(this) > ( getBuf(this).length - ( len ) ) ) {
      flushBuffer(this);
      if( len > getBuf(this).length ) {
        FieldAccessors.writeCharsTo( getOut(this), chars, off, len );
        return;
      }
    }
    FieldAccessors.copyArrayRange( chars, off, getBuf(this), getCount(this), len );
    count = getCount(this) + len;
  }

  @Override
  public final void write( int chr ) throws IOException {
    // A single character always fits once the buffer has been flushed.
    if( getCount(this) > ( getBuf(this).length - 1 ) ) {
      flushBuffer(this);
    }
    char[] target = getBuf(this);
    int position = getCount(this);
    count = position + 1;
    target[position] = (char)chr;
  }

  private static void flushBuffer( BufferedCharWriter writer ) throws IOException {
    if( FieldReaders.guardCode() < 0 ) {
      writer.flush();
    }
  }

  /**
   * Writes out only the buffered characters; the wrapped writer itself is not flushed.
   */
  @Override
  public final void flush() throws IOException {
    FieldAccessors.writeCharsTo( getOut(this), getBuf(this), 0, getCount(this) );
    count = 0;
  }

  /**
   * Closing does not close or flush the wrapped writer, so callers must call flush() to avoid
   * losing buffered text.
   */
  @Override
  public final void close() {
    // intentionally ignored
  }

}
