/*
 * Factory whose create wraps a Writer in a plain JsonWriter with no extra whitespace.
 */
package main;

import java.io.Writer;

public final class PlainJsonWriterFactory extends JsonWriterFactory {

  PlainJsonWriterFactory() {
  }

  @Override
  final JsonWriter create( Writer writer ) {
    return new JsonWriter( writer );
  }

}
