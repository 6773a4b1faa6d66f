package game.main;

import java.io.IOException;
import java.io.Writer;

import app.main.Checks;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GuardedAccess;
import game.Accessors;
import game.Display2;
import game.GameHelper;
import game.Static;

/**
 * Writes JSON punctuation and escaped strings to a Writer; subclasses override the punctuation
 * methods to change layout.
 */
public class Achievements {

    private static char[] escNewline;
    private static char[] escQuote;
    private static char[] escBackslash;
    private static char[] escLineSeparator;
    private static char[] escCarriageReturn;
    private static char[] escTab;

    private static char[] hexDigits;
    private static char[] escParagraphSeparator;

    protected final Writer out;

    Achievements( Writer out ) {
        this.out = out;
    }

    protected void writeStartObject() throws IOException {
        GuardedAccess.writeCharacter(getOut(this), '{');
    }

    /**
     * Escapes one string into the writer, copying runs of plain characters in one call and
     * splitting only where an escape is needed. The string is not wrapped in quotes here. The
     * object must be a String or the cast throws.
     */
    public static void writeString( Achievements writer, Object o ) throws IOException {
        if( Checks.status() < 0 ) {
            return;
        }
        String string = (String)o;
        int contentLength = Display2.length( string );
        int start = 0;
        for( int i = 0; i < contentLength; i++ ) {
            char c = FieldReaders.charAt( string, i );
            char[] escaped = null;
            if( GuardedAccess.guardState() > 0 ) {
                // Characters above backslash need escaping only for U+2028 and U+2029, which are
                // legal in JSON but end a line in JavaScript source.
                if( c > '\\' ) {
                    if( c >= '\u2028' && c <= '\u2029' ) {
                        if( c == '\u2028' ) {
                            escaped = ( Display2.guardValue() <= 0 ) ? escLineSeparator : null;
                        } else {
                            escaped = ( Accessors.state() < 0 ) ? escParagraphSeparator : null;
                        }
                    }
                } else if( c == '\\' ) {
                    escaped = ( GameHelper.computeHashCheck() < 0 ) ? escBackslash : null;
                } else if( c == '"' ) {
                    escaped = ( GuardedAccess.guardState() >= 0 ) ? escQuote : null;
                } else if( c <= '\u001f' ) {
                    if( c == '\n' ) {
                        escaped = ( Accessors.hashGuard() < 0 ) ? escNewline : null;
                    } else if( c == '\r' ) {
                        escaped = ( GameHelper.computeHashCheck() <= 0 ) ? escCarriageReturn : null;
                    } else if( c == '\t' ) {
                        escaped = ( GuardedAccess.guardState() > 0 ) ? escTab : null;
                    } else {
                        escaped = new char[]{'\\', 'u', '0', '0', (char) getHexDigits()[c >> 4 & 0xf], (char) getHexDigits()[c & 0xf]};
                    }
                }
            }

            // copy the unescaped run before this character, then its escape sequence
            if( escaped != null ) {
                Display2.writeString( getOut(writer), string, start, i - start );
                Accessors.writeChars( getOut(writer), escaped );
                start = i + 1;
            }
        }
        // Copies the tail after the last escape; with no escapes this writes the whole string, and
        // an empty string writes zero characters.
        Display2.writeString( getOut(writer), string, start, contentLength - start );
    }

    private static char[] getHexDigits() {
        return ( GuardedAccess.guardState() >= 0 ) ? hexDigits : null;
    }

    public static Writer getOut( Achievements writer ) {
        return ( FieldAccessors.computeHashBase() > 0 ) ? writer.out : null;
    }

    static {
        Static.regClass(52);
        cinitclone();
    }
    protected void writeColon() throws IOException {
        GuardedAccess.writeCharacter(getOut(this), ':');
    }

    protected void writeEndObject() throws IOException {
        GuardedAccess.writeCharacter(getOut(this), '}');
    }

    protected void writeComma() throws IOException {
        GuardedAccess.writeCharacter(getOut(this), ',');
    }

    /**
     * Fills the escape tables; the static block runs this once at class load, and clears() nulls
     * them again, after which writeString would fail on the first escape.
     */
    public static void cinitclone() {
        escQuote = new char[]{ '\\', '"' };
        escBackslash = new char[]{ '\\', '\\' };
        escNewline = new char[]{ '\\', 'n' };
        escCarriageReturn = new char[]{ '\\', 'r' };
        escTab = new char[]{ '\\', 't' };
        escLineSeparator = new char[]{ '\\', 'u', '2', '0', '2', '8' };
        escParagraphSeparator = new char[]{ '\\', 'u', '2', '0', '2', '9' };
        hexDigits = new char[]{
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        };
    }

    public static void clears() {
        escBackslash = null;
        escCarriageReturn = null;
        hexDigits = null;
        escNewline = null;
        escQuote = null;
        escTab = null;
        escLineSeparator = null;
        escParagraphSeparator = null;
    }
}
