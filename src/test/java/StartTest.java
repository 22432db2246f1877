/*
 * Checks a fresh start: the "cricket" record store exists with four records, the menu list is the
 * screen on display while its music plays, and the exit command closes the music player.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class StartTest {

   @Test
   public void startCreatesTheStoreAndPlaysTheMenuMusicUntilExit() throws Exception {
      GameScreen game = Phone.restart();
      RecordStore store = RecordStore.openRecordStore("cricket", false);
      assertEquals(4, store.getNumRecords());
      store.closeRecordStore();
      assertSame(game.menu, Phone.current());
      assertEquals(Player.STARTED, MusicPlayer.player.getState());
      Phone.command(game.exitCommand);
      assertEquals(Player.CLOSED, MusicPlayer.player.getState());
   }
}
