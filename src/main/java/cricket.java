import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStoreException;

/*
 * The match screen. It holds the game's store and innings, the scoreboard and the two markers that
 * Innings moves, and the state of the match that Innings reads and sets. Each key press says what
 * happened to one ball: 0 to 4 or 6 runs off the bat, # a wide, 7 a wicket. 1 or 3 runs and the
 * end of an over change the strike.
 */
public final class cricket extends Canvas {

   private static final int[] ICON_COLOURS = { 0xFFFFFF, 0xFF0000, 0xFFFF00 };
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
   /**
    * Set when the match is over: keys change no tally any more.
    */
   public boolean isLocked = false;
   public boolean isPendingUpdate = false;
   public boolean isScoring = false;
   public boolean isBusy = false;
   public boolean needsSave = false;
   public int startIndex = 0;
   /**
    * The innings being played, 1 or 2, and the total of the first.
    */
   public short inningsNumber = 1;
   public short firstTotal = 0;
   /**
    * The position in innings.availableBowlers chosen on the "stats" screen.
    */
   public int statsIndex = 0;
   private Random random = new Random();

   public cricket(GameScreen screen) throws IOException, RecordStoreException {
      this.screen = screen;
      teamList = screen.teamNames;
      store = CricketStore.getInstance(this);
      innings = new Innings(this);
      addCommand(screen.menuCommand);
      addCommand(screen.saveCommand);
      setCommandListener(screen);
   }

   /**
    * A random number from 0 to n - 1.
    */
   public final short pickRandom(int n) {
      return (short) random.nextInt(n);
   }

   /**
    * Starts innings number `number` of store.oversTotal overs, after a first innings of `total`
    * runs, and shows it in place of the menu.
    */
   public final void startInnings(int number, int total) {
      inningsNumber = (short) number;
      firstTotal = (short) total;
      statsIndex = 0;
      isLocked = false;
      innings.isMatchOver = false;
      innings.maxBalls = store.oversTotal;
      innings.targetRuns = innings.maxBalls / 5 * 10;
      innings.start();
      store.screen = "canvas";
      Display.getDisplay(screen).setCurrent(this);
      screen.music.stop();
   }

   /**
    * Copies the match into the store and writes it to the record of its type, then lists the
    * saved matches again.
    */
   public final void save() {
      store.team1 = playerTeamIndex;
      store.team2 = opponentTeamIndex;
      store.matchFormat = innings.battingSide;
      for (int i = 0; i < 11; i++) {
         store.playerOut[i] = innings.batterRetired[i];
         store.playerActive[i] = innings.batterActive[i];
         store.playerRuns[i] = innings.batterRuns[i];
         store.playerBalls[i] = innings.batterBalls[i];
         store.playerFours[i] = innings.batterFours[i];
         store.playerSixes[i] = innings.batterSixes[i];
         store.playerWickets[i] = innings.bowlerWickets[i];
         store.playerOvers[i] = innings.oversBowled[i];
         store.playerEconomy[i] = innings.bowlerRunsConceded[i];
         store.playerNames[i] = innings.squadNames[i];
      }
      store.oversTotal = innings.maxBalls;
      store.currentInnings = inningsNumber;
      store.target = firstTotal;
      store.battingOrder = innings.batterSlotA;
      store.bowlingOrder = innings.batterSlotB;
      // The record keeps the batter on strike in the store's bowlerIndex, and the two bowlers in its
      // strikerIndex and nonStrikerIndex.
      store.bowlerIndex = innings.currentBatter;
      store.strikerIndex = innings.bowlerIndex;
      store.nonStrikerIndex = innings.nextBowlerIndex;
      store.runsTotal = innings.teamRuns;
      store.wicketsFallen = innings.ballsInOver;
      store.extras = innings.extrasCount;
      store.lastBall = scoreboard.ballCount;
      int other = 0;
      for (int i = 0; i < 8; i++) {
         store.batterNames[i] = innings.teamNames[i];
         store.bowlerNames[i] = innings.teamCodes[i];
         store.batterScores[i] = innings.squadScores[i];
         // A tournament's save names the league's other seven teams.
         if (i != playerTeamIndex && other < 7) {
            store.teamNames[other++] = teamList[i];
         }
      }
      store.bowlerCount = (short) Math.min(innings.availableBowlers.size(), store.bowlerOvers.length);
      for (int i = 0; i < store.bowlerCount; i++) {
         store.bowlerOvers[i] = ((Integer) innings.availableBowlers.elementAt(i)).shortValue();
      }
      try {
         store.saveRecord(true);
         store.initRecords();
      } catch (Exception exception) {
         exception.printStackTrace();
      }
   }

   /**
    * Loads the match saved in the record (1 ODI, 2 Test, 4 tournament), starts its innings again
    * with the saved teams and eleven, and puts back the tallies, so that play goes on from where
    * it stood.
    */
   public final void resume(int record) throws IOException, RecordStoreException {
      store.loadRecord(record);
      screen.testMatch = record == 2;
      screen.tournament.active = record == 4;
      isLimited = record != 2;
      playerTeamIndex = store.team1;
      opponentTeamIndex = store.team2;
      store.settings.teamIndex = store.team1;
      store.settings.isAutoPlay = false;
      innings.battingSide = store.matchFormat;
      innings.playerLineup = new String[14];
      for (int i = 0; i < 11; i++) {
         innings.playerLineup[i] = store.playerNames[i];
      }
      innings.applyLineup();
      startInnings(store.currentInnings, store.target);
      for (int i = 0; i < 11; i++) {
         innings.batterRetired[i] = store.playerOut[i];
         innings.batterActive[i] = store.playerActive[i];
         innings.batterRuns[i] = store.playerRuns[i];
         innings.batterBalls[i] = store.playerBalls[i];
         innings.batterFours[i] = store.playerFours[i];
         innings.batterSixes[i] = store.playerSixes[i];
         innings.bowlerWickets[i] = store.playerWickets[i];
         innings.oversBowled[i] = store.playerOvers[i];
         innings.bowlerRunsConceded[i] = store.playerEconomy[i];
      }
      innings.batterSlotA = store.battingOrder;
      innings.batterSlotB = store.bowlingOrder;
      innings.currentBatter = store.bowlerIndex;
      innings.bowlerIndex = store.strikerIndex;
      innings.nextBowlerIndex = store.nonStrikerIndex;
      innings.teamRuns = store.runsTotal;
      innings.ballsInOver = store.wicketsFallen;
      innings.extrasCount = store.extras;
      scoreboard.ballCount = store.lastBall;
      innings.availableBowlers.removeAllElements();
      for (int i = 0; i < store.bowlerCount; i++) {
         innings.availableBowlers.addElement(new Integer(store.bowlerOvers[i]));
      }
   }

   /**
    * Overs bowled in this innings: the bowlers' overs added up.
    */
   public final int overs() {
      int overs = 0;
      for (int i = 0; i < innings.oversBowled.length; i++) {
         overs += innings.oversBowled[i];
      }
      return overs;
   }

   protected void keyPressed(int keyCode) {
      if (store.screen.equals("stats")) {
         int action = getGameAction(keyCode);
         if (action == UP && statsIndex > 0) {
            statsIndex--;
         } else if (action == DOWN && statsIndex < innings.availableBowlers.size() - 1) {
            statsIndex++;
         } else if (action == FIRE) {
            innings.bringOnBowler((short) statsIndex);
            statsIndex = 0;
            if (needsSave) {
               save();
               needsSave = false;
            }
         }
      } else if (!isLocked) {
         int legal = 1;
         switch (keyCode) {
            case KEY_POUND:
               innings.addExtras(1);
               innings.addRunsConceded(1);
               legal = 0;
               break;
            case KEY_NUM7:
               innings.addBall();
               innings.addBowlerWicket();
               innings.batterOut();
               innings.ballsInOver++;
               innings.isNewBatter = true;
               break;
            case KEY_NUM0:
            case KEY_NUM1:
            case KEY_NUM2:
            case KEY_NUM3:
            case KEY_NUM4:
            case KEY_NUM6:
               innings.addBall();
               innings.addRuns(keyCode - KEY_NUM0);
               innings.addRunsConceded(keyCode - KEY_NUM0);
               if (keyCode == KEY_NUM1 || keyCode == KEY_NUM3) {
                  changeStrike();
               }
               break;
            default:
               return;
         }
         scoreboard.ballCount += legal;
         boolean overEnds = scoreboard.ballCount == 6;
         if (overEnds) {
            scoreboard.ballCount = 0;
            innings.oversBowled[innings.bowlerIndex]++;
            changeStrike();
         }
         if (innings.ballsInOver == 10 || overs() == innings.maxBalls
               || inningsNumber == 2 && innings.teamRuns > firstTotal) {
            if (inningsNumber == 1) {
               innings.battingSide = (short) (3 - innings.battingSide);
               startInnings(2, innings.teamRuns);
            } else {
               innings.isMatchOver = true;
               isLocked = true;
            }
         } else if (overEnds) {
            if (innings.oversBowled[innings.bowlerIndex] >= innings.maxBalls / 5) {
               innings.replaceBowler();
            } else {
               innings.swapBowlers();
            }
         }
      }
      repaint();
   }

   // The batters change ends: the other of the two at the crease takes the strike.
   private void changeStrike() {
      innings.currentBatter = innings.currentBatter == innings.batterSlotA ? innings.batterSlotB : innings.batterSlotA;
   }

   protected void paint(Graphics g) {
      Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
      Vector lines = new Vector();
      int y = scoreboard.y;
      if (store.screen.equals("stats")) {
         y = 0;
         lines.addElement("Choose the bowler");
         for (int i = 0; i < innings.availableBowlers.size(); i++) {
            int bowler = ((Integer) innings.availableBowlers.elementAt(i)).intValue();
            lines.addElement((i == statsIndex ? "> " : "  ") + innings.batterNames[bowler] + " " + figures(bowler));
         }
      } else {
         short batter = innings.currentBatter;
         lines.addElement(teamList[innings.battingSide == 1 ? playerTeamIndex : opponentTeamIndex]);
         lines.addElement(innings.teamRuns + "/" + innings.ballsInOver + "  Overs " + overs() + "." + scoreboard.ballCount);
         lines.addElement("Extras " + innings.extrasCount);
         lines.addElement("Batter " + (batter + 1) + ": " + innings.batterRuns[batter] + " (" + innings.batterBalls[batter] + ")");
         lines.addElement("Bowler " + figures(innings.bowlerIndex));
         // The fall of wickets, broken at spaces to fit the screen.
         String wickets = "FOW" + innings.commentaryLog;
         while (wickets.length() > 0) {
            int end = wickets.length();
            while (font.stringWidth(wickets.substring(0, end)) > getWidth() - scoreboard.x - 8) {
               end = wickets.lastIndexOf(' ', end - 1);
            }
            lines.addElement(wickets.substring(0, end));
            wickets = wickets.substring(end).trim();
         }
         if (inningsNumber == 2) {
            lines.addElement("Target " + (firstTotal + 1));
         }
         if (innings.isMatchOver) {
            lines.addElement(result());
         }
      }
      g.setColor(0x006600);
      g.fillRect(0, 0, getWidth(), getHeight());
      g.setFont(font);
      g.setColor(0xFFFFFF);
      for (int i = 0; i < lines.size(); i++) {
         g.drawString((String) lines.elementAt(i), scoreboard.x + 8, y + i * font.getHeight(), Graphics.TOP | Graphics.LEFT);
      }
      drawIcon(g, scoreboard);
      drawIcon(g, ballMarker);
      drawIcon(g, runMarker);
   }

   // A bowler's overs, runs and wickets.
   private String figures(int bowler) {
      return innings.oversBowled[bowler] + "-" + innings.bowlerRunsConceded[bowler] + "-" + innings.bowlerWickets[bowler];
   }

   public final String result() {
      if (innings.teamRuns == firstTotal) {
         return "Match tied";
      }
      boolean battingSideWon = innings.teamRuns > firstTotal;
      return teamList[battingSideWon == (innings.battingSide == 1) ? playerTeamIndex : opponentTeamIndex] + " won";
   }

   private void drawIcon(Graphics g, Marker marker) {
      g.setColor(ICON_COLOURS[marker.icon]);
      g.fillArc(marker.x, marker.y, 6, 6, 0, 360);
   }
}
