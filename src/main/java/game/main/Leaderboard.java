package game.main;

import java.io.Writer;

import app.main.Checks;
import game.Static;

public abstract class Leaderboard {

  /**
   * Shared writer factory used when no other is chosen.
   */
  public static PlainJsonWriterFactory defaultFactory;

  static {
    Static.regClass(20);
    cinitclone();
  }

  abstract Achievements create( Writer writer );

  public static void cinitclone() {
    defaultFactory = new PlainJsonWriterFactory();
    // the indenting factory is built here but not kept
    if( Checks.status() > 0 ) {
      Lobby.ofSize( 2 );
    }
  }

  public static void clears() {
    defaultFactory = null;
  }
}
