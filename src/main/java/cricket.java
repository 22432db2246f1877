import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStoreException;

/*
 * The match screen. It holds the game's store and innings, the scoreboard and the two markers that
 * Innings moves, and the state of the match that Innings reads and sets.
 */
public final class cricket extends Canvas {

   public GameScreen screen;
   public CricketStore store;
   public Innings innings;
   public Marker scoreboard = new Marker();
   public Marker ballMarker = new Marker();
   public Marker runMarker = new Marker();
   /**
    * The same array as screen.teamNames: Innings compares its entries with ==.
    */
   public String[] teamList;
   public short playerTeamIndex = 0;
   public short opponentTeamIndex = 1;
   /**
    * Limited overs: every match type but a Test.
    */
   public boolean isLimited = true;
   public boolean isLocked = false;
   public boolean isPendingUpdate = false;
   public boolean isScoring = false;
   public boolean isBusy = false;
   public boolean needsSave = false;
   public int startIndex = 0;
   private Random random = new Random();

   public cricket(GameScreen screen) throws IOException, RecordStoreException {
      this.screen = screen;
      teamList = screen.teamNames;
      store = CricketStore.getInstance(this);
      innings = new Innings(this);
   }

   /**
    * A random number from 0 to n - 1.
    */
   public final short pickRandom(int n) {
      return (short) random.nextInt(n);
   }

   protected void paint(Graphics g) {
      g.setColor(0x006600);
      g.fillRect(0, 0, getWidth(), getHeight());
   }
}
