import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

/*
 * The MIDlet the phone starts. It creates the match canvas with its store and innings, and the
 * music player, once, and shows the menu.
 */
public final class GameScreen extends MIDlet implements CommandListener {

   /**
    * The teams Innings knows, as the same literals it compares them with. The first eight are the
    * tournament's league.
    */
   public String[] teamNames = { "KNIGHT RIDERS", "BOMBAY HINDRANCE", "ROYALE CHALLENGED", "DILLI DEVILS",
         "QUEENS ELEVEN", "MADRAS KINS", "REGISTAN RO-HAAL", "DUCAN CHARGED", "NEW ZEALAND", "BANGLADESH" };
   /**
    * The sound option: true while the music is off.
    */
   public boolean optionOff = false;
   public boolean testMatch = false;
   public Tournament tournament = new Tournament();
   public cricket match;
   public MusicPlayer music;
   public List menu;
   public Command exitCommand = new Command("Exit", Command.EXIT, 1);

   protected void startApp() {
      if (match == null) {
         try {
            match = new cricket(this);
         } catch (Exception exception) {
            exception.printStackTrace();
         }
         music = new MusicPlayer(this);
         showMenu();
      } else if (Display.getDisplay(this).getCurrent() == menu && !optionOff) {
         music.play();
      }
   }

   /**
    * Shows the menu, with the menu music unless the sound option is off.
    */
   public final void showMenu() {
      menu = new List("Cricket", List.IMPLICIT);
      menu.addCommand(exitCommand);
      menu.setCommandListener(this);
      Display.getDisplay(this).setCurrent(menu);
      if (!optionOff) {
         music.play();
      }
   }

   public void commandAction(Command command, Displayable displayable) {
      if (command == exitCommand) {
         destroyApp(true);
         notifyDestroyed();
      }
   }

   protected void pauseApp() {
      music.stop();
   }

   protected void destroyApp(boolean unconditional) {
      music.stop();
   }
}
