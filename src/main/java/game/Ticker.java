package game;

/**
 * Background loop that fires the timeout target once idle time reaches the limit.
 */
public final class Ticker extends Thread {
   // Called only by app.main.GuardedAccess.tick, which nothing calls; no copy holds it.
   public final void tick() {
   }
   public static boolean running;
   /** Time of the last user activity, the idle limit in ms, and what is fired when it is reached. */
   public static long lastActivity;
   public static long timeout;
   public static Object target;

   @Override
   public final void run() {
      try {
         // Polls every 500 ms. clears() ends the loop within about one pause.
         while(Clock.guardValue() > 0 && running) {
            if(app.main.FieldReaders.elapsedSince(Display2.lastActivity()) >= app.main.FieldReaders.timeoutLimit()) {
               Clock.trigger(app.main.FieldReaders.timeoutTarget());
            }

            app.main.FieldReaders.pause(500L);
         }

      } catch (Exception e) {
         ;
      }
   }

   static {
      Static.regClass(98);
      cinitclone();
   }

   public static void cinitclone() {
      app.main.FieldAccessors.doNothingWithInt(3);
      if(app.main.AudioPlayer.guardValue() >= 0) {
         ;
      }

   }

   public static void clears() {
      running = false;
   }
}
