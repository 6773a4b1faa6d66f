package game.main;

import java.io.Writer;

/**
 * Factory for compact writers with no added whitespace.
 */
public final class PlainJsonWriterFactory extends Leaderboard {

  PlainJsonWriterFactory() {
  }

  @Override
  final Achievements create( Writer writer ) {
    return new Achievements( writer );
  }

}
