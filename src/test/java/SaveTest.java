/*
 * Drives the game through the Phone helper to check that saved matches, the sound option and the
 * records of the "cricket" record store survive a relaunch and load back as the tests expect. Each
 * test starts a match with newMatch and presses keys or issues commands. It then either reads the
 * record store directly or reloads through CricketStore and compares the result. The state helper
 * flattens a match into one string, so the match before saving and after resuming can be compared
 * with a single assertEquals. Five of the six tests call Phone.restart first.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.EOFException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.List;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class SaveTest {

   /**
    * Team indices in the form Phone.newMatch takes for the player and opponent sides; index 2 is
    * not used here.
    */
   private static final int KNIGHT_RIDERS = 0;
   private static final int BOMBAY_HINDRANCE = 1;
   private static final int DILLI_DEVILS = 3;

   // What the canvas shows of a match, and what play goes on from.
   private static String state(cricket match) {
      Innings innings = match.innings;
      short batter = innings.currentBatter;
      StringBuffer names = new StringBuffer();
      // Only the first eleven squad names are joined, each followed by a comma.
      for (int i = 0; i < 11; i++) {
         names.append(innings.squadNames[i]).append(',');
      }
      // Fields from the match, its innings, its scoreboard and its screen go into one line, so any
      // field that a load restores wrongly makes the comparison after a relaunch fail. Bowler
      // figures are read for nextBowlerIndex only, and runs and balls for the current batter only.
      return match.playerTeamIndex + " v " + match.opponentTeamIndex + " side " + innings.battingSide + " innings "
            + match.inningsNumber + " after " + match.firstTotal + ": " + innings.teamRuns + "/" + innings.ballsInOver
            + " overs " + match.overs() + "." + match.scoreboard.ballCount + " extras " + innings.extrasCount + " batter "
            + batter + " " + innings.batterRuns[batter] + "(" + innings.batterBalls[batter] + ") slots "
            + innings.batterSlotA + "," + innings.batterSlotB + " bowlers " + innings.bowlerIndex + ","
            + innings.nextBowlerIndex + " " + innings.oversBowled[innings.nextBowlerIndex] + "-"
            + innings.bowlerRunsConceded[innings.nextBowlerIndex] + "-" + innings.bowlerWickets[innings.nextBowlerIndex]
            + " queue " + innings.availableBowlers + " limited " + match.isLimited + " test " + match.screen.testMatch
            + " tournament " + match.screen.tournament.active + " " + names;
   }

   /**
    * Presses each key in array order through Phone.press.
    */
   private static void play(int[] keys) throws Exception {
      for (int i = 0; i < keys.length; i++) {
         Phone.press(keys[i]);
      }
   }

   /**
    * Saves a match of each of the three types, relaunches and resumes it from the menu. The saves
    * build up across the loop, so after saving type t the menu holds t + 3 items and that save is
    * at index t + 1. For type 2 that means five items, with the save at index 3.
    */
   @Test
   public void aSavedMatchOfEachTypeResumesAfterARestart() throws Exception {
      Phone.restart();
      int[] keys = { Canvas.KEY_NUM4, Canvas.KEY_NUM6, Canvas.KEY_NUM7, Canvas.KEY_POUND, Canvas.KEY_NUM1,
            Canvas.KEY_NUM2, Canvas.KEY_NUM0, Canvas.KEY_NUM3, Canvas.KEY_NUM7 };
      for (int type = 0; type < 3; type++) {
         // The fourth argument is 1 only for type 1.
         cricket match = Phone.newMatch(KNIGHT_RIDERS, BOMBAY_HINDRANCE, type, type == 1 ? 1 : 0);
         play(keys);
         // The state string and the run total are taken after the save, so they describe what was
         // written.
         Phone.command(Phone.game().saveCommand);
         String saved = state(match);
         int runs = match.innings.teamRuns;
         // The match is replaced by the one from the relaunched screen, so assertSame checks that
         // choosing the save shows that same canvas.
         match = Phone.relaunch().match;
         assertEquals(type + 3, Phone.game().menu.size());
         Phone.choose(type + 1);
         assertSame(match, Phone.current());
         assertEquals(saved, state(match));
         // One more press of KEY_NUM4 must add four runs to the restored total, which shows that
         // play goes on from the loaded score.
         Phone.press(Canvas.KEY_NUM4);
         assertEquals(runs + 4, match.innings.teamRuns);
      }
   }

   @Test
   public void theMenuListsEachSaveAsItIsMade() throws Exception {
      Phone.restart();
      Phone.newMatch(KNIGHT_RIDERS, BOMBAY_HINDRANCE, 0, 0);
      Phone.command(Phone.game().saveCommand);
      Phone.command(Phone.game().menuCommand);
      // Menu index 1 holds the first save, named from the match type and both team names.
      assertEquals("ODI-KNIGHT RIDERS vs BOMBAY HINDRANCE", Phone.game().menu.getString(1));

      // A tournament match saves by itself when a bowler is picked after a wicket.
      cricket match = Phone.newMatch(BOMBAY_HINDRANCE, KNIGHT_RIDERS, 2, 1);
      Phone.press(Canvas.KEY_NUM7);
      Phone.press(Canvas.KEY_NUM0, 23);
      Phone.press(match.getKeyCode(Canvas.FIRE));
      // needsSave is already false even though no saveCommand was issued in this match.
      assertFalse(match.needsSave);
      Phone.command(Phone.game().menuCommand);
      List menu = Phone.game().menu;
      // There are four entries, with the ODI save at index 1 ahead of the tournament save at index
      // 2.
      assertEquals(4, menu.size());
      assertEquals("ODI-KNIGHT RIDERS vs BOMBAY HINDRANCE", menu.getString(1));
      assertEquals("TOURNAMENT-BOMBAY HINDRANCE vs KNIGHT RIDERS", menu.getString(2));
   }

   @Test
   public void theSoundOptionStaysOffAfterARestart() throws Exception {
      GameScreen game = Phone.restart();
      RecordStore records = RecordStore.openRecordStore("cricket", false);
      // Record 3 must already hold data straight after a restart, before any option is changed.
      assertTrue(records.getRecordSize(3) > 0);
      records.closeRecordStore();
      assertEquals("Sound off", game.menu.getString(1));
      // Choosing item 1 sets optionOff and closes the music player.
      Phone.choose(1);
      assertTrue(game.optionOff);
      assertEquals(Player.CLOSED, MusicPlayer.player.getState());
      // After the relaunch the option is still off, the player stays closed and the label reads
      // "Sound on", so the setting persisted. Choosing the item again starts the music.
      game = Phone.relaunch();
      assertTrue(game.optionOff);
      assertEquals(Player.CLOSED, MusicPlayer.player.getState());
      assertEquals("Sound on", game.menu.getString(1));
      Phone.choose(1);
      assertEquals(Player.STARTED, MusicPlayer.player.getState());
   }

   @Test
   public void loadingLeavesAnEmptyRecordAloneAndStopsPartWayInAShortOne() throws Exception {
      CricketStore store = Phone.restart().match.store;
      store.team1 = 7;
      // After a restart record 1 is empty, so loadRecord must leave team1 at the marker 7 and
      // loaded false.
      store.loadRecord(1);
      assertEquals(7, store.team1);
      assertFalse(store.loaded);

      Phone.newMatch(KNIGHT_RIDERS, BOMBAY_HINDRANCE, 0, 0);
      Phone.command(Phone.game().saveCommand);
      store = Phone.game().match.store;
      RecordStore records = RecordStore.openRecordStore("cricket", false);
      byte[] record = records.getRecord(1);
      // Cutting the saved record down to its first 20 bytes makes the read run out part way, and
      // loadRecord throws EOFException.
      records.setRecord(1, record, 0, 20);
      records.closeRecordStore();
      store.team2 = 9;
      store.loaded = false;
      try {
         store.loadRecord(1);
         fail("a short record loaded whole");
      } catch (EOFException expected) {
         // team2 is back to BOMBAY_HINDRANCE rather than the marker 9, so fields read before the
         // data ran out are already set, while loaded stays false.
         assertEquals(BOMBAY_HINDRANCE, store.team2);
         assertFalse(store.loaded);
      }
   }

   @Test
   public void aStoredBowlerCountOverTenIsClamped() throws Exception {
      // DILLI DEVILS queue ten bowlers, and an ODI record ends with the count and the ten: make
      // it twelve.
      Phone.newMatch(KNIGHT_RIDERS, DILLI_DEVILS, 0, 0);
      Phone.command(Phone.game().saveCommand);
      CricketStore store = Phone.game().match.store;
      assertEquals(10, store.bowlerCount);
      RecordStore records = RecordStore.openRecordStore("cricket", false);
      byte[] record = records.getRecord(1);
      // The 40 bytes after the count byte hold the ten entries, so eight extra bytes make room for
      // two more entries of that size.
      byte[] longer = new byte[record.length + 8];
      System.arraycopy(record, 0, longer, 0, record.length);
      longer[record.length - 41] = 12;
      records.setRecord(1, longer, 0, longer.length);
      records.closeRecordStore();
      // Loading the padded record still leaves bowlerCount at 10 and finishes, so loaded becomes
      // true.
      store.loadRecord(1);
      assertEquals(10, store.bowlerCount);
      assertTrue(store.loaded);
   }

   @Test
   public void theTestAndTournamentBlocksGoOnlyToTheirOwnRecords() throws Exception {
      Phone.restart();
      Phone.newMatch(KNIGHT_RIDERS, BOMBAY_HINDRANCE, 1, 0);
      Phone.command(Phone.game().saveCommand);
      Phone.newMatch(KNIGHT_RIDERS, BOMBAY_HINDRANCE, 2, 0);
      Phone.command(Phone.game().saveCommand);
      RecordStore records = RecordStore.openRecordStore("cricket", false);
      // Saving a Test match and then a tournament match leaves record 1 empty.
      assertNull(records.getRecord(1));
      int test = records.getRecordSize(2);
      records.closeRecordStore();
      Phone.newMatch(KNIGHT_RIDERS, BOMBAY_HINDRANCE, 0, 0);
      Phone.command(Phone.game().saveCommand);
      records = RecordStore.openRecordStore("cricket", false);
      // For the same two teams, the Test record is 25 bytes longer than the ODI record.
      assertEquals(records.getRecordSize(1) + 25, test);
      records.closeRecordStore();
      CricketStore store = Phone.game().match.store;
      // Record 4 loads the team names into teamNames, with BOMBAY HINDRANCE first.
      store.loadRecord(4);
      assertEquals("BOMBAY HINDRANCE", store.teamNames[0]);
      assertEquals("DUCAN CHARGED", store.teamNames[6]);
   }
}
