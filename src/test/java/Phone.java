import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.CommonInterface;
import org.microemu.app.Headless;

/*
 * Runs the game in MicroEmulator's headless mode in the test JVM, and hands the tests the running
 * MIDlet. Keys and commands go through the phone's display, and each call waits until the MIDlet
 * has handled them.
 */
final class Phone {

   /** Starts the game on an empty record store. */
   static GameScreen restart() throws Exception {
      stop();
      RecordStore.deleteRecordStore("cricket");
      return start();
   }

   /** Exits the game, if it runs, and starts it again on the same record store. */
   static GameScreen relaunch() throws Exception {
      stop();
      return start();
   }

   private static void stop() throws Exception {
      if (MIDletBridge.getCurrentMIDlet() == null) {
         Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "GameScreen" });
      }
      MIDlet midlet = MIDletBridge.getCurrentMIDlet();
      if (midlet instanceof GameScreen) {
         command(((GameScreen) midlet).exitCommand);
      }
   }

   private static GameScreen start() throws Exception {
      ((CommonInterface) MIDletBridge.getMicroEmulator()).initMIDlet(true);
      sync();
      return game();
   }

   /**
    * Starts the game again and sets up a new match from the menu, with the team's own order: the
    * type is 0 ODI, 1 Test or 2 Tournament, the toss 0 to bat first or 1 to bowl first.
    */
   static cricket newMatch(int team, int opponent, int type, int toss) throws Exception {
      relaunch();
      choose(0);
      choose(team);
      choose(opponent);
      choose(type);
      choose(toss);
      choose(0);
      return game().match;
   }

   static GameScreen game() {
      return (GameScreen) MIDletBridge.getCurrentMIDlet();
   }

   static Object current() {
      return display().getCurrent();
   }

   static void press(int key) throws Exception {
      access().keyPressed(key);
      sync();
   }

   static void press(int key, int times) throws Exception {
      for (int i = 0; i < times; i++) {
         press(key);
      }
   }

   static void command(Command command) throws Exception {
      access().commandAction(command, display().getCurrent());
      sync();
   }

   /** Picks an item of the list on the screen. */
   static void choose(int index) throws Exception {
      ((List) current()).setSelectedIndex(index, true);
      command(List.SELECT_COMMAND);
   }

   private static DisplayAccess access() {
      return MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).getDisplayAccess();
   }

   private static Display display() {
      return Display.getDisplay(MIDletBridge.getCurrentMIDlet());
   }

   private static void sync() throws Exception {
      final CountDownLatch done = new CountDownLatch(1);
      display().callSerially(new Runnable() {
         public void run() {
            done.countDown();
         }
      });
      if (!done.await(10, TimeUnit.SECONDS)) {
         throw new IllegalStateException("the phone did not answer");
      }
   }
}
