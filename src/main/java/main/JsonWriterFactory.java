/*
 * Base for factories that create JsonWriters. Its static initializer registers the class and sets
 * defaultFactory to a plain factory, which clears resets to null.
 */
package main;

import java.io.Writer;

import unnamed.Static;

public abstract class JsonWriterFactory {

  public static PlainJsonWriterFactory defaultFactory;

  static {
    Static.regClass(20);
    cinitclone();
  }

  /**
   * Each subclass returns a new writer bound to the given Writer.
   */
  abstract JsonWriter create( Writer writer );

  public static void cinitclone() {
    defaultFactory = new PlainJsonWriterFactory();
    // the indenting factory is built here but not kept
    if( Platform.status() > 0 ) {
      IndentingJsonWriterFactory.ofSize( 2 );
    }
  }

  public static void clears() {
    defaultFactory = null;
  }
}
