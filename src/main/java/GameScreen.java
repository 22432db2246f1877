import java.util.Vector;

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
   public Command menuCommand = new Command("Menu", Command.BACK, 1);
   public Command saveCommand = new Command("Save", Command.SCREEN, 2);
   public Command okCommand = new Command("OK", Command.OK, 1);
   /**
    * The step of a new match's set-up that the list on the screen asks for, from 1 to 6.
    */
   private int step;

   protected void startApp() {
      if (match == null) {
         try {
            match = new cricket(this);
            // On the first start the defaults that initRecords set are only in memory.
            if (match.store.name1 != null) {
               match.store.saveRecord(false);
            }
            match.store.loadRecord(3);
            optionOff = !match.store.soundOn;
            match.store.initRecords();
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
    * Shows the menu, with the saved matches and the sound option, and the menu music unless the
    * sound option is off.
    */
   public final void showMenu() {
      menu = new List("Cricket", List.IMPLICIT);
      menu.append("New match", null);
      Vector labels = match.store.recordLabels;
      for (int i = 0; i < labels.size(); i++) {
         menu.append((String) labels.elementAt(i), null);
      }
      menu.append(optionOff ? "Sound on" : "Sound off", null);
      menu.addCommand(exitCommand);
      menu.setCommandListener(this);
      Display.getDisplay(this).setCurrent(menu);
      if (optionOff) {
         music.stop();
      } else {
         music.play();
      }
   }

   // Writes the sound option and the rest of record 3.
   private void saveOptions() {
      try {
         match.store.saveRecord(false);
      } catch (Exception exception) {
         exception.printStackTrace();
      }
   }

   public void commandAction(Command command, Displayable displayable) {
      if (command == exitCommand) {
         destroyApp(true);
         notifyDestroyed();
      } else if (command == menuCommand) {
         showMenu();
      } else if (command == saveCommand) {
         match.save();
      } else if (displayable == menu) {
         int item = menu.getSelectedIndex();
         String label = menu.getString(item);
         if (item == 0) {
            ask(1, "Your team", teamNames);
         } else if (item == menu.size() - 1) {
            optionOff = !optionOff;
            saveOptions();
            showMenu();
         } else {
            try {
               match.resume(label.startsWith("ODI") ? 1 : label.startsWith("TEST") ? 2 : 4);
            } catch (Exception exception) {
               exception.printStackTrace();
            }
         }
      } else if (command == okCommand) {
         pickEleven((List) displayable);
      } else {
         setUp(((List) displayable).getSelectedIndex());
      }
   }

   // Shows the list for a step of the set-up. The last, the pick of the eleven, ticks many names.
   private void ask(int next, String title, String[] items) {
      step = next;
      List list = new List(title, step == 6 ? List.MULTIPLE : List.IMPLICIT, items, null);
      if (step == 6) {
         list.addCommand(okCommand);
      }
      list.addCommand(menuCommand);
      list.setCommandListener(this);
      Display.getDisplay(this).setCurrent(list);
   }

   private void setUp(int choice) {
      switch (step) {
         case 1:
            match.playerTeamIndex = (short) choice;
            match.store.settings.teamIndex = (short) choice;
            ask(2, "Opponent", teamNames);
            break;
         case 2:
            // A team cannot play itself: the Opponent list stays until another team is chosen.
            if (choice != match.playerTeamIndex) {
               match.opponentTeamIndex = (short) choice;
               ask(3, "Match", new String[] { "ODI", "Test", "Tournament" });
            }
            break;
         case 3:
            testMatch = choice == 1;
            tournament.active = choice == 2;
            match.isLimited = !testMatch;
            ask(4, "Toss", new String[] { "Bat first", "Bowl first" });
            break;
         case 4:
            match.innings.battingSide = (short) (choice + 1);
            ask(5, "Eleven", new String[] { "Team order", "Pick eleven" });
            break;
         default:
            match.store.settings.isAutoPlay = choice == 0;
            if (choice == 0) {
               startMatch();
            } else {
               match.innings.loadSquad(teamNames[match.playerTeamIndex]);
               ask(6, "Pick eleven", match.innings.squadNames);
            }
      }
   }

   // Starts the match once eleven of the squad are ticked, in the order of the squad.
   private void pickEleven(List list) {
      boolean[] picked = new boolean[list.size()];
      if (list.getSelectedFlags(picked) == 11) {
         match.innings.playerLineup = new String[14];
         int count = 0;
         for (int i = 0; i < picked.length; i++) {
            if (picked[i]) {
               match.innings.playerLineup[count++] = list.getString(i);
            }
         }
         match.innings.applyLineup();
         startMatch();
      }
   }

   // A new match of ten overs an innings, as the store's first defaults have it.
   private void startMatch() {
      match.store.oversTotal = 10;
      match.startInnings(1, 0);
   }

   protected void pauseApp() {
      music.stop();
   }

   protected void destroyApp(boolean unconditional) {
      music.stop();
      saveOptions();
   }
}
