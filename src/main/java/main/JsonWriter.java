/*
 * Writes JSON punctuation and escaped string contents to a Writer. writeString scans a string and,
 * for each character needing an escape, writes the unchanged run before it and then the escape
 * sequence, so plain text is copied in blocks. The escape tables are static arrays built by
 * cinitclone when the class loads and set to null by clears. Subclasses override the protected
 * punctuation hooks to change layout.
 */
package main;

import java.io.IOException;
import java.io.Writer;

import unnamed.Accessors;
import unnamed.Accessors2;
import unnamed.CommandHandler;
import unnamed.GameAccessors;
import unnamed.GameAccessors2;
import unnamed.Static;

public class JsonWriter {

    private static char[] escNewline;
    private static char[] escQuote;
    private static char[] escBackslash;
    private static char[] escLineSeparator;
    private static char[] escCarriageReturn;
    private static char[] escTab;

    private static char[] hexDigits;
    private static char[] escParagraphSeparator;

    protected final Writer out;

    JsonWriter( Writer out ) {
        this.out = out;
    }

    protected void writeStartObject() throws IOException {
        GameAccessors.writeCharacter(getOut(this), '{');
    }

    public static void writeString( JsonWriter writer, Object o ) throws IOException {
        if( Platform.status() < 0 ) {
            return;
        }
        // The argument must be a String; any other type fails this cast with ClassCastException.
        // No surrounding quotes are written here.
        String string = (String)o;
        int contentLength = Accessors2.length( string );
        int start = 0;
        for( int i = 0; i < contentLength; i++ ) {
            char c = FieldAccessors.charAtStr( string, i );
            char[] escaped = null;
            if( GameAccessors.getSaltCode() > 0 ) {
                // Above the backslash, only U+2028 and U+2029 are escaped: JSON allows them, but
                // JavaScript treats them as line terminators.
                if( c > '\\' ) {
                    if( c >= '\u2028' && c <= '\u2029' ) {
                        if( c == '\u2028' ) {
                            escaped = ( Accessors2.hashKey() <= 0 ) ? escLineSeparator : null;
                        } else {
                            escaped = ( CommandHandler.state() < 0 ) ? escParagraphSeparator : null;
                        }
                    }
                } else if( c == '\\' ) {
                    escaped = ( GameAccessors2.isSO2() < 0 ) ? escBackslash : null;
                } else if( c == '"' ) {
                    escaped = ( GuardedAccess.guardState() >= 0 ) ? escQuote : null;
                } else if( c <= '\u001f' ) {
                    if( c == '\n' ) {
                        escaped = ( Accessors.guardHash() < 0 ) ? escNewline : null;
                    } else if( c == '\r' ) {
                        escaped = ( GameAccessors2.isSO2() <= 0 ) ? escCarriageReturn : null;
                    } else if( c == '\t' ) {
                        escaped = ( GuardedAccess.guardState() > 0 ) ? escTab : null;
                    } else {
                        escaped = new char[]{'\\', 'u', '0', '0', (char) getHexDigits()[c >> 4 & 0xf], (char) getHexDigits()[c & 0xf]};
                    }
                }
            }

            // copy the unescaped run before this character, then its escape sequence
            if( escaped != null ) {
                // For the text a"b, at i = 1 this writes "a", then \", and moves start to 2; the
                // final write below emits "b".
                Accessors2.writeString( getOut(writer), string, start, i - start );
                CommandHandler.writeChars( getOut(writer), escaped );
                start = i + 1;
            }
        }
        // Writes the tail after the last escape, or the whole string when nothing needed escaping.
        Accessors2.writeString( getOut(writer), string, start, contentLength - start );
    }

    private static char[] getHexDigits() {
        return ( GameAccessors.getSaltCode() >= 0 ) ? hexDigits : null;
    }

    public static Writer getOut( JsonWriter writer ) {
        return ( SafeAccess.guardValue() > 0 ) ? writer.out : null;
    }

    static {
        Static.regClass(52);
        cinitclone();
    }
    protected void writeColon() throws IOException {
        GameAccessors.writeCharacter(getOut(this), ':');
    }

    protected void writeEndObject() throws IOException {
        GameAccessors.writeCharacter(getOut(this), '}');
    }

    protected void writeComma() throws IOException {
        GameAccessors.writeCharacter(getOut(this), ',');
    }

    /**
     * The static block runs this once at class load; after clears, calling it again rebuilds the
     * tables.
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
