/*
 * Keeps the state of one innings of a cricket match and updates it ball by ball. start() resets the
 * innings tallies and scoreboard, loads both teams' player tables through loadSquad(String) and
 * loadTeam(String), and calls queueBowlers() to queue the bowlers by skill and pick the opening
 * pair. replaceBowler(), swapBowlers() and bringOnBowler(short) then rotate or replace the bowler
 * and the next bowler. Each time they reload the bowling team's arrays and reset the scoreboard
 * icon, fieldSetting and runMultiplier from the new bowler. The counters addRunsConceded(int),
 * addBowlerWicket(), addBall(), addRuns(int), addExtras(int) and batterOut() record runs, balls,
 * extras and outs, and skip all updates while match.isLocked is set. Every method reads and writes
 * the shared match object, its scoreboard and its markers, so start() must run before any of the
 * others.
 */
import java.util.Vector;

public final class Innings {

   /**
    * Chooses which team bats: when 1, the team at match.opponentTeamIndex is reloaded on each
    * change of bowler; any other value reloads the team at match.playerTeamIndex. When 2,
    * limited-mode runs go to inningsRuns.
    */
   public short battingSide = 2;
   public cricket match;
   /**
    * Set by start() from the handedness of batter 0 after the loads: 2 when isLeftHanded is true,
    * otherwise 1.
    */
   public short strikeType = 2;
   public short fieldSetting = 2;
   /**
    * Reset to 1 whenever the bowler changes while scoreboard.scoreA is 0 or 1, otherwise copied
    * from evenMultiplier or oddMultiplier by the parity of scoreA.
    */
   public short runMultiplier = 1;
   public short evenMultiplier;
   public short currentOver = 0;
   public short oddMultiplier;
   public String[] batterNames;
   public String[] squadNames;
   public short[] batterRuns;
   public short[] batterFours;
   public short[] batterSixes;
   public short[] batterBalls;
   public boolean[] batterActive;
   /**
    * The bowler: an index into the arrays that loadTeam(String) fills and into the bowler tallies
    * that addRunsConceded(int) and addBowlerWicket() keep.
    */
   public short bowlerIndex;
   public short nextBowlerIndex;
   public short[] bowlerRunsConceded;
   /**
    * Compared against maxBalls / 5 to decide whether a player is taken out of or put back into
    * availableBowlers, and against multiples of targetRuns / 10 in swapBowlers().
    */
   public short[] oversBowled;
   public short[] bowlerWickets;
   public short extrasCount;
   public short teamRuns;
   /**
    * The batter index used by addBall(), addRuns(int) and batterOut(). It always equals batterSlotA
    * or batterSlotB after start() or batterOut() runs.
    */
   public short currentBatter;
   public short lastBatter;
   /**
    * batterSlotA and batterSlotB are the two batting-order positions in use. batterOut() moves
    * whichever one currentBatter holds to the next free position, capped at 10.
    */
   public short batterSlotA = 1;
   public short batterSlotB = 0;
   public boolean isPowerplay;
   public boolean isRunOut;
   public boolean isRetired;
   public short bowlerOvers = 0;
   public short ballsInOver;
   public boolean[] batterRetired;
   /**
    * Counts the rotations done by swapBowlers(). start() resets it to 0.
    */
   public short totalBalls = 0;
   public boolean wicketFallen;
   public boolean isBowled;
   public boolean isChasing;
   public boolean isHomeTeam;
   public boolean isSuperOver;
   public boolean[] isOverseas;
   public boolean[] overseasSquad;
   public boolean[] isLeftHanded;
   public boolean[] isWicketKeeper;
   public boolean[] batterAtCrease;
   public short[] battingSkill;
   public short[] bowlingSkill;
   public short[] batterDismissals;
   public String commentaryA;
   /**
    * Built up by batterOut() as space-separated "runs/number" entries, one per out. start() clears
    * it.
    */
   public String commentaryLog;
   /**
    * Divided by 5 (integer division) to give the per-player threshold on oversBowled. For
    * example, 20 gives 4.
    */
   public short maxBalls;
   public boolean hasTossed = false;
   public boolean isScoring = false;
   public boolean isPaused = false;
   public boolean isMatchOver = false;
   /**
    * Holds Integer player indices in the order built by queueBowlers(). replaceBowler(),
    * swapBowlers() and bringOnBowler(short) remove and re-add entries, and start() replaces the
    * vector each innings.
    */
   public Vector availableBowlers = new Vector(2);
   /**
    * Integer indices checked in bringOnBowler(short): a new bowler found here sets dismissalType 2
    * and is removed. fieldersQueue does the same with dismissalType 1.
    */
   public Vector bowlersQueue = new Vector(2);
   public Vector fieldersQueue = new Vector(2);
   public String statusText = "";
   /**
    * In limited mode, addRuns(int) and addExtras(int) add runs here when battingSide is 2, and
    * otherwise to inningsWickets.
    */
   public short inningsRuns = 0;
   public short inningsWickets = 0;
   /**
    * swapBowlers() divides this by 10, so values below 10 make the modulo there divide by zero.
    */
   public int targetRuns;
   public int maxOvers;
   public short overCount;
   public boolean isNewBatter;
   public boolean isBowlerChange;
   public boolean isWaiting;
   public boolean isCaught;
   public boolean isAttacking;
   public short dismissalType;
   public boolean isLbw;
   public boolean isStumped;
   public String[] teamNames;
   public String[] teamCodes;
   public String homeTeamName;
   public String awayTeamName;
   public short[] squadScores;
   public boolean isSquadLoaded;
   public boolean isSkipped;
   public short maxWickets;
   public boolean isFirstInnings;
   public int teamNameList;
   public short secondaryStat;
   public boolean isMidInnings;
   public short minorStat;
   public short thirdStat;
   public boolean isBreak;
   public boolean isReady;
   public boolean isDone;
   public byte[] squadTypes;
   /**
    * Names chosen for the player's side. applyLineup() matches them by equals() against squadNames
    * to reorder the first eleven squad entries.
    */
   public String[] playerLineup;
   public boolean isSwitched;
   public boolean isDefending;
   public int lineupSize;
   public boolean isTimed;
   public boolean isExtraCover;
   public short[] bowlerSlots;
   public byte[] bowlingStyles;
   public byte[] fieldingPositions;
   public byte currentRole;
   public boolean isFreeHit;
   public short[] fielderRatings;
   public boolean isNoBall;
   public boolean isWide;
   public boolean isDeclared;
   public String[] roleNames;
   public short[] roleScores;
   public short roleIndex;
   public boolean isFollowOn;
   public boolean isFinished;
   public boolean isInterrupted;
   public short roleCount;

   /**
    * Sets the defaults for the lookup tables and slot counters. Per-innings arrays such as
    * batterRuns stay null until start() allocates them, so start() must run before any tally
    * method.
    */
   public Innings(cricket match) {
      maxWickets = 0;
      secondaryStat = 1;
      isMidInnings = false;
      isBreak = false;
      isDone = false;
      playerLineup = new String[14];
      lineupSize = 0;
      bowlingStyles = new byte[] { 2, 4, 6, 1, 4, 5, 1, 4, 5 };
      fieldingPositions = new byte[] { 3, 5, 7, 3, 6, 7, 2, 7, 6 };
      currentRole = 0;
      isFreeHit = false;
      fielderRatings = new short[] { 18, 18, 18, 18, 18 };
      isNoBall = false;
      isWide = false;
      isDeclared = false;
      roleNames = new String[7];
      roleScores = new short[7];
      roleIndex = 0;
      roleCount = 0;
      this.match = match;
      isSquadLoaded = false;
      teamNames = new String[8];
      squadScores = new short[8];
      teamCodes = new String[8];
      // Blanks all eight team name, code and score slots so later reads never meet a null entry.
      int slot = 0;
      while (slot < 8) {
         teamNames[slot] = "";
         teamCodes[slot] = "";
         squadScores[slot] = 0;
         ++slot;
      }
      byte index = 0;
      while (index < 5) {
         fielderRatings[index] = 18;
         ++index;
      }
      maxWickets = 0;
      batterSlotA = 1;
      batterSlotB = 0;
      // The batting order starts from position 0 (slot B), with slot A waiting at position 1.
      currentBatter = batterSlotB;
      minorStat = 0;
      thirdStat = 0;
      bowlerSlots = new short[8];
   }

   /**
    * Starts a new innings. It resets every tally to fresh 14-entry arrays and zeroes the scoreboard
    * and markers. It loads both teams so that queueBowlers() runs on the first team loaded, and the
    * team loaded last is left in the batter arrays. The squad arrays must already be filled, either
    * by loadSquad(String) or by applyLineup(), when auto-play is off, because loadTeam(String)
    * copies the player's eleven from them.
    */
   public final void start() {
      commentaryLog = "";
      // Reads ballsInOver before it is reset below, so roleCount keeps the value from the end of
      // the previous innings.
      roleCount = ballsInOver;
      statusText = "";
      batterRetired = new boolean[14];
      batterDismissals = new short[14];
      batterActive = new boolean[14];
      batterRuns = new short[14];
      batterFours = new short[14];
      batterSixes = new short[14];
      batterBalls = new short[14];
      bowlerRunsConceded = new short[14];
      bowlerWickets = new short[14];
      oversBowled = new short[14];
      batterAtCrease = new boolean[14];
      batterSlotA = 1;
      batterSlotB = 0;
      currentBatter = batterSlotB;
      totalBalls = 0;
      // Positions 0 and 1 are the openers in the batterOut() batting order, so they start active.
      batterActive[0] = true;
      batterActive[1] = true;
      teamRuns = 0;
      ballsInOver = 0;
      extrasCount = 0;
      match.scoreboard.deliveryIndex = 0;
      // Only the score field for the current mode is zeroed. The other keeps its value from the
      // previous innings.
      if (!match.isLimited) {
         match.scoreboard.scoreA = 0;
      } else {
         match.scoreboard.scoreB = 0;
      }
      match.scoreboard.ballCount = 0;
      match.scoreboard.setPosition(40, 64);
      match.ballMarker.setPosition(58, 0);
      match.runMarker.setPosition(59, 0);
      // These values are only defaults. queueBowlers() overwrites both indices in either branch
      // below.
      bowlerIndex = 10;
      nextBowlerIndex = 9;
      match.scoreboard.slot = 0;
      match.scoreboard.isHighlighted = false;
      lastBatter = 5;
      isSkipped = false;
      availableBowlers = new Vector(2);
      bowlersQueue = new Vector(2);
      fieldersQueue = new Vector(2);
      // When battingSide is 1, the opponent's table is loaded first. queueBowlers(), the icon and
      // fieldSetting all come from the opponent, and then the player's eleven replace the batter
      // arrays. The else branch does the reverse.
      if (battingSide == 1) {
         this.loadTeam(match.teamList[match.opponentTeamIndex]);
         queueBowlers();
         // Icon choice by the bowler's skill: above 2 gives icon 1, exactly 2 gives icon 2, and 0
         // or 1 gives icon 0. The same ladder is repeated after every change of bowler.
         if (battingSkill[bowlerIndex] > 2) {
            match.scoreboard.setIcon(1);
         } else {
            if (battingSkill[bowlerIndex] > 1) {
               match.scoreboard.setIcon(2);
            } else {
               match.scoreboard.setIcon(0);
            }
         }
         if (isLeftHanded[bowlerIndex])
            fieldSetting = 2;
         else
            fieldSetting = 1;
         runMultiplier = 1;
         // Only in auto-play is the player's squad reloaded from the team table. Otherwise the
         // squad arrays keep their contents, which may be the lineup order from applyLineup().
         if (match.store.settings.isAutoPlay)
            this.loadSquad(match.teamList[match.playerTeamIndex]);
         this.loadTeam(match.teamList[match.playerTeamIndex]);
         isFirstInnings = true;
      } else {
         if (match.store.settings.isAutoPlay)
            this.loadSquad(match.teamList[match.playerTeamIndex]);
         this.loadTeam(match.teamList[match.playerTeamIndex]);
         queueBowlers();
         if (battingSkill[bowlerIndex] > 2) {
            match.scoreboard.setIcon(1);
         } else {
            if (battingSkill[bowlerIndex] > 1) {
               match.scoreboard.setIcon(2);
            } else {
               match.scoreboard.setIcon(0);
            }
         }
         if (isLeftHanded[bowlerIndex])
            fieldSetting = 2;
         else
            fieldSetting = 1;
         runMultiplier = 1;
         this.loadTeam(match.teamList[match.opponentTeamIndex]);
         isFirstInnings = false;
      }
      // Slots are reset again because the team loads above do not touch them. This keeps
      // currentBatter at position 0 for batterOut().
      batterSlotA = 1;
      batterSlotB = 0;
      currentBatter = batterSlotB;
      // Reads the batter arrays left by the last loadTeam(String) call, not those queueBowlers()
      // used.
      if (isLeftHanded[currentBatter])
         strikeType = 2;
      else
         strikeType = 1;
      hasTossed = false;
      isNewBatter = false;
      isBowlerChange = false;
      isCaught = false;
      dismissalType = 0;
      isStumped = false;
      isLbw = false;
      isCaught = false;
      isBreak = false;
      maxWickets = 0;
      isSquadLoaded = false;
      match.runMarker.setIcon(1);
      match.startIndex = 0;
      teamNameList = match.startIndex;
      secondaryStat = 1;
      isMidInnings = false;
      minorStat = 0;
      thirdStat = 0;
      evenMultiplier = 1;
      oddMultiplier = 1;
      isReady = false;
      isDone = false;
      match.isPendingUpdate = false;
   }

   // Queues player indices ordered by skill rank 1..6 and takes the first two.
   private void queueBowlers() {
      // Example with skills {5,0,0,0,1,0,2,1,2,3,0,3,5,0}: rank 1 queues 4 and 7, rank 2 queues 6
      // and 8, rank 3 queues 9 and 11, and rank 5 queues 0 and 12. That gives bowler 4 and
      // next bowler 7. Skill 0 and skills above 6 are never queued.
      int rank = 1;
      while (rank < 7) {
         int index = 0;
         // Uses the length of the array actually loaded, which is 11 for one table in
         // loadTeam(String) and 14 for the others.
         while (index < battingSkill.length) {
            if (battingSkill[index] == rank) {
               availableBowlers.addElement(new Integer(index));
            }
            ++index;
         }
         ++rank;
      }
      // Needs at least two queued players, otherwise elementAt throws. Entries are appended, so
      // the vector must be empty on entry, as start() ensures by replacing it first.
      bowlerIndex = (short) ((Integer) availableBowlers.elementAt(0)).intValue();
      batterAtCrease[bowlerIndex] = true;
      nextBowlerIndex = (short) ((Integer) availableBowlers.elementAt(1)).intValue();
   }

   /**
    * Ends the bowler's turn. If the bowler reached the maxBalls / 5 limit, he leaves the queue.
    * If the next bowler is still under the limit, the two simply swap. Otherwise the next bowler
    * leaves the queue, and either the first other queued index below 11 replaces it (battingSide
    * 1) or the stats screen is shown.
    */
   public final void replaceBowler() {
      batterAtCrease[bowlerIndex] = false;
      // Only an exact match removes the bowler. A count already past the threshold leaves it
      // queued.
      if (oversBowled[bowlerIndex] == maxBalls / 5) {
         dismissalType = 0;
         availableBowlers.removeElement(new Integer(bowlerIndex));
      }
      if (oversBowled[nextBowlerIndex] < maxBalls / 5) {
         short swap = bowlerIndex;
         bowlerIndex = nextBowlerIndex;
         nextBowlerIndex = swap;
         batterAtCrease[bowlerIndex] = true;
         // Reloading replaces batterNames, isOverseas, isLeftHanded and battingSkill with new
         // arrays. batterAtCrease and the tallies are not touched.
         if (battingSide == 1) {
            loadTeam(match.teamList[match.opponentTeamIndex]);
         } else {
            loadTeam(match.teamList[match.playerTeamIndex]);
         }
      } else {
         availableBowlers.removeElement(new Integer(nextBowlerIndex));
         if (battingSide == 1) {
            int slot = 0;
            // Takes the first queued index that is neither current bowler and is below 11. If none
            // qualifies, nextBowlerIndex keeps the index just removed, and the swap below still
            // happens.
            while (slot < availableBowlers.size()) {
               int candidate;
               if ((candidate = ((Integer) availableBowlers.elementAt(slot)).intValue()) != bowlerIndex
                     && candidate != nextBowlerIndex && candidate < 11) {
                  nextBowlerIndex = (short) candidate;
                  break;
               }
               ++slot;
            }
            // slot is reused here as the swap temporary for the old bowler.
            slot = bowlerIndex;
            bowlerIndex = nextBowlerIndex;
            nextBowlerIndex = (short) slot;
            loadTeam(match.teamList[match.opponentTeamIndex]);
         } else {
            loadTeam(match.teamList[match.playerTeamIndex]);
            availableBowlers.removeElement(new Integer(bowlerIndex));
            // For the player's side an exhausted next bowler ends this step. The bowler is also
            // dropped from the queue, and the screen switches to "stats".
            wicketFallen = true;
            match.store.screen = "stats";
            match.repaint();
         }
      }
      if (battingSkill[bowlerIndex] > 2) {
         match.scoreboard.setIcon(1);
      } else {
         if (battingSkill[bowlerIndex] > 1) {
            match.scoreboard.setIcon(2);
         } else {
            match.scoreboard.setIcon(0);
         }
      }
      if (isLeftHanded[bowlerIndex])
         fieldSetting = 2;
      else
         fieldSetting = 1;
      batterAtCrease[bowlerIndex] = true;
      // Example: scoreA 4 takes evenMultiplier, scoreA 3 takes oddMultiplier, and scoreA 0 or 1
      // resets to 1.
      if ((int) (match.scoreboard.scoreA) > 1) {
         if ((int) (match.scoreboard.scoreA) % 2 == 0) {
            runMultiplier = evenMultiplier;
         } else {
            runMultiplier = oddMultiplier;
         }
      } else {
         runMultiplier = 1;
      }
   }

   /**
    * Brings the next bowler on and counts the change in totalBalls. First, when battingSide is 1
    * and the next bowler's count is a nonzero multiple of targetRuns / 10, he is replaced by a
    * random queued index that differs from both bowlers and is below 11, if there is one.
    */
   public final void swapBowlers() {
      if (battingSide == 1) {
         // Example: targetRuns 40 gives a step of 4, so counts 4, 8, 12 and so on trigger a
         // replacement, while 0 never does.
         if (oversBowled[nextBowlerIndex] % (targetRuns / 10) == 0
               && oversBowled[nextBowlerIndex] != 0) {
            boolean found = true;
            int slot = 0;
            // Draws repeatedly until an eligible entry turns up, when the queue holds an index
            // below 11 that is neither bowler. If none qualifies, nextBowlerIndex stays as it is,
            // and the swap below still happens. The result of pickRandom is used directly as a
            // queue position.
            while (slot < availableBowlers.size()) {
               int candidate = ((Integer) availableBowlers.elementAt(slot)).intValue();
               if (candidate != bowlerIndex && candidate != nextBowlerIndex && candidate < 11) {
                  found = false;
               }
               ++slot;
            }
            while (!found) {
               short pick = match.pickRandom(availableBowlers.size());
               if (((Integer) availableBowlers.elementAt(pick)).shortValue() != bowlerIndex
                     && ((Integer) availableBowlers.elementAt(pick)).shortValue() != nextBowlerIndex
                     && ((Integer) availableBowlers.elementAt(pick)).shortValue() < 11) {
                  found = true;
                  nextBowlerIndex = ((Integer) availableBowlers.elementAt(pick)).shortValue();
               }
            }
         }
      }
      short swap = bowlerIndex;
      bowlerIndex = nextBowlerIndex;
      nextBowlerIndex = swap;
      batterAtCrease[bowlerIndex] = true;
      if (battingSide == 1) {
         loadTeam(match.teamList[match.opponentTeamIndex]);
      } else {
         loadTeam(match.teamList[match.playerTeamIndex]);
      }
      if (battingSkill[bowlerIndex] > 2) {
         match.scoreboard.setIcon(1);
      } else {
         if (battingSkill[bowlerIndex] > 1) {
            match.scoreboard.setIcon(2);
         } else {
            match.scoreboard.setIcon(0);
         }
      }
      if (isLeftHanded[bowlerIndex])
         fieldSetting = 2;
      else
         fieldSetting = 1;
      batterAtCrease[bowlerIndex] = true;
      // Only swapBowlers() advances totalBalls. Swaps done in replaceBowler() and
      // bringOnBowler(short) are not counted.
      ++totalBalls;
      if ((int) (match.scoreboard.scoreA) > 1) {
         if ((int) (match.scoreboard.scoreA) % 2 == 0) {
            runMultiplier = evenMultiplier;
         } else {
            runMultiplier = oddMultiplier;
         }
      } else {
         runMultiplier = 1;
      }
   }

   // Reorders the first eleven squad entries to follow the chosen lineup.
   public final void applyLineup() {
      String[] names = new String[14];
      boolean[] overseas = new boolean[14];
      boolean[] handedness = new boolean[14];
      short[] skills = new short[14];
      byte[] types = new byte[14];
      // Reloading first gives fresh table arrays in their default order, so repeated calls always
      // reorder from the original table and never from an earlier reorder.
      this.loadSquad(match.teamList[match.store.settings.teamIndex]);
      int i = 0;
      while (i < playerLineup.length) {
         int j = 0;
         while (j < squadNames.length) {
            if (squadNames[j].equals(playerLineup[i])) {
               names[i] = squadNames[j];
               overseas[i] = overseasSquad[j];
               // isWicketKeeper is the array that loadTeam(String) later copies into isLeftHanded
               // for the player's eleven.
               handedness[i] = isWicketKeeper[j];
               skills[i] = bowlingSkill[j];
               types[i] = squadTypes[j];
            }
            ++j;
         }
         ++i;
      }
      i = 0;
      // Only positions 0 to 10 are overwritten. Positions 11 to 13 keep the table's own order, and
      // loadTeam(String) ignores them for the player's team.
      while (i < 11) {
         squadNames[i] = names[i];
         overseasSquad[i] = overseas[i];
         isWicketKeeper[i] = handedness[i];
         bowlingSkill[i] = skills[i];
         squadTypes[i] = types[i];
         ++i;
      }
   }

   /**
    * Loads a team's 14-entry squad tables into squadNames, overseasSquad, isWicketKeeper,
    * bowlingSkill and squadTypes. Names are compared with ==, so the argument must be the same
    * String instance as the literal, such as an interned constant. An unrecognised name leaves the
    * squad arrays unchanged.
    */
   public final void loadSquad(String string) {
      if (string == "KNIGHT RIDERS") {
         String[] names = { "C Gayle", "R Ponting", "Y Singh", "B McCullum", "A Mendis", "S Lahiri", "S Ganguly",
               "I Sharma", "A Agarkar", "M Kartik", "A Chopra", "I Abdulla", "L Shukla", "D Das" };
         boolean[] overseas = { true, false, false, false, true, false, true, true, true, true, false, true, true, false };
         short[] skills = { 5, 0, 0, 0, 1, 0, 2, 1, 2, 3, 0, 3, 5, 0 };
         boolean[] handedness = { false, true, true, true, true, true, false, true, true, true, true, true, true, true };
         byte[] types = { 3, 0, 0, 4, 1, 0, 3, 1, 3, 3, 0, 1, 3, 1 };
         // The new arrays replace the fields, so earlier references held elsewhere keep the old
         // contents.
         squadNames = names;
         overseasSquad = overseas;
         isWicketKeeper = handedness;
         bowlingSkill = skills;
         squadTypes = types;
      }
      if (string == "BOMBAY HINDRANCE") {
         String[] names = { "S Jasyara", "S Teulnkad", "S Dwhana", "A Rnahea", "K Mlisl", "A Nyara", "L Rcnhio",
               "D Kaurlni", "Z Kahn", "H Sginh", "R Roji", "Y Tawklea", "P Sahh", "D Barvo" };
         boolean[] overseas = { true, true, false, false, true, true, false, true, true, true, true, false, false, true };
         short[] skills = { 6, 6, 0, 0, 1, 2, 0, 2, 1, 3, 1, 0, 0, 5 };
         boolean[] handedness = { false, true, false, true, true, false, true, true, false, true, true, true, true, true };
         byte[] types = { 3, 3, 0, 0, 3, 3, 4, 1, 1, 1, 1, 0, 4, 3 };
         squadNames = names;
         overseasSquad = overseas;
         isWicketKeeper = handedness;
         bowlingSkill = skills;
         squadTypes = types;
      }
      if (string == "ROYALE CHALLENGED") {
         String[] names = { "K Pirnete", "W Jfafrr", "J Klalsi", "R Dvrida", "V Khloi", "R Utaphpa", "M Bcuhor",
               "P Kmaur", "A Kbulem", "V Kmaur", "N Bckaern", "B Cpilhi", "B Akholi", "S Gwasmoi" };
         boolean[] overseas = { false, false, true, false, true, false, false, true, true, true, true, true, true, false };
         short[] skills = { 0, 0, 1, 0, 5, 0, 0, 2, 4, 2, 2, 2, 1, 0 };
         boolean[] handedness = { true, true, true, true, true, true, true, true, true, true, false, true, true, false };
         byte[] types = { 0, 0, 3, 0, 3, 0, 4, 3, 1, 1, 1, 3, 1, 0 };
         squadNames = names;
         overseasSquad = overseas;
         isWicketKeeper = handedness;
         bowlingSkill = skills;
         squadTypes = types;
      }
      if (string == "DILLI DEVILS") {
         String[] names = { "G Gabhirm", "V Shwage", "A Virlls", "P Coglwind", "M Tairwy", "R Bihaat", "D Kiatrhk",
               "Y Meahsh", "A Nhera", "D Vetorti", "G McGarh", "P Swangan", "T Yavad", "A Mhisra" };
         boolean[] overseas = { false, true, false, true, false, true, false, true, true, true, true, true, true, true };
         short[] skills = { 0, 5, 0, 2, 0, 2, 0, 2, 2, 4, 1, 2, 2, 4 };
         boolean[] handedness = { false, true, true, true, true, true, true, true, false, false, true, false, true, false };
         byte[] types = { 0, 3, 0, 3, 0, 3, 4, 1, 1, 1, 1, 1, 3, 1 };
         squadNames = names;
         overseasSquad = overseas;
         isWicketKeeper = handedness;
         bowlingSkill = skills;
         squadTypes = types;
      }
      if (string == "QUEENS ELEVEN") {
         String[] names = { "K Skanakra", "S Mrash", "M Jwadane", "Yuvraj Snigh", "Sunny Soalh", "I Pahatn", "W Mtao",
               "P Calahw", "Brett ele", "R Pwaor", "S Srsanth", "K Gelo", "V.R.V.Sgnih", "A Agral" };
         boolean[] overseas = { false, false, false, true, false, true, true, true, true, true, true, false, true, true };
         short[] skills = { 0, 0, 0, 5, 0, 2, 2, 4, 1, 3, 2, 0, 2, 1 };
         boolean[] handedness = { false, false, true, false, true, false, true, false, true, true, true, false, true, true };
         byte[] types = { 4, 0, 0, 3, 0, 3, 3, 1, 3, 1, 1, 0, 1, 1 };
         squadNames = names;
         overseasSquad = overseas;
         isWicketKeeper = handedness;
         bowlingSkill = skills;
         squadTypes = types;
      }
      if (string == "MADRAS KINS") {
         String[] names = { "S Jakat", "P Ptela", "S Rnaia", "M Husyse", "M S Dhnoi", "A Fnloff", "S Barnath",
               "M Murli", "L Bajila", "M Gnoi", "A Mundku", "S Viutdy", "A Moerkl", "J Samarh" };
         boolean[] overseas = { false, false, false, true, false, true, false, true, true, true, false, true, true, true };
         short[] skills = { 0, 0, 0, 2, 0, 1, 0, 3, 1, 2, 0, 2, 2, 2 };
         boolean[] handedness = { false, false, false, false, true, true, true, true, true, true, false, false, true, true };
         byte[] types = { 0, 4, 0, 3, 4, 3, 0, 1, 1, 1, 0, 3, 3, 1 };
         squadNames = names;
         overseasSquad = overseas;
         isWicketKeeper = handedness;
         bowlingSkill = skills;
         squadTypes = types;
      }
      if (string == "REGISTAN RO-HAAL") {
         String[] names = { "G Sitmh", "S Aodnkrs", "S Wsaotn", "M Kfia", "Y Paahtn", "R Jajdea", "M Rwata",
               "D Saukhen", "S Waner", "M Ptela", "S Tita", "N Ptela", "S Khatir", "T Kohal" };
         boolean[] overseas = { false, false, true, false, true, true, false, false, true, true, true, false, true, true };
         short[] skills = { 0, 0, 1, 0, 5, 5, 0, 0, 4, 2, 1, 0, 1, 2 };
         boolean[] handedness = { false, true, true, true, true, false, true, true, false, true, true, false, true, true };
         byte[] types = { 0, 0, 3, 0, 3, 3, 4, 1, 1, 1, 1, 0, 1, 3 };
         squadNames = names;
         overseasSquad = overseas;
         isWicketKeeper = handedness;
         bowlingSkill = skills;
         squadTypes = types;
      }
      if (string == "DUCAN CHARGED") {
         String[] names = { "A Giltchri", "H Gibsb", "V V S Lmanax", "R Samrah", "A Smondys", "Y Rao", "P Kumar",
               "P jhao", "C Saav", "R P Signh", "D Tjae", "N Yavda", "S Bangar", "D Kkrish" };
         boolean[] overseas = { false, false, false, false, true, true, true, true, true, true, false, false, true, true };
         short[] skills = { 0, 0, 0, 0, 5, 5, 2, 3, 2, 2, 0, 0, 2, 2 };
         boolean[] handedness = { false, true, true, true, true, true, true, false, false, false, true, true, true, true };
         byte[] types = { 4, 0, 0, 0, 3, 3, 1, 1, 1, 1, 0, 0, 3, 3 };
         squadNames = names;
         overseasSquad = overseas;
         isWicketKeeper = handedness;
         bowlingSkill = skills;
         squadTypes = types;
      }
      if (string == "NEW ZEALAND") {
         String[] names = { "B. MCOOLAM", "J. HAW", "C. COMMING", "P. FOOLTON", "M. PUPS", "S. STIRIS", "J. OREM",
               "C. MERTYN", "D. VITORI", "T. SAUDI", "K. MYLS", "J. MARSHEL", "S. BAUND", "J. RIDER" };
         boolean[] overseas = { false, false, true, false, false, true, true, true, true, true, true, false, true, false };
         short[] skills = { 0, 0, 5, 0, 0, 2, 2, 2, 3, 2, 1, 0, 1, 0 };
         boolean[] handedness = { true, true, true, true, true, true, false, true, false, true, true, true, true, false };
         byte[] types = { 4, 0, 3, 0, 0, 3, 3, 1, 3, 1, 1, 0, 1, 0 };
         squadNames = names;
         overseasSquad = overseas;
         isWicketKeeper = handedness;
         bowlingSkill = skills;
         squadTypes = types;
      }
      if (string == "BANGLADESH") {
         String[] names = { "H Sharef", "N Hasan", "H Habib", "R Murat", "A Najeeb", "K Hadad", "M Mousa", "M Saleh",
               "K Hosein", "J Khoury", "T Bari", "S Khan", "K Akshay", "R Salman" };
         boolean[] overseas = { false, false, false, false, true, true, true, true, true, true, true, false, true, true };
         short[] skills = { 0, 0, 0, 0, 5, 3, 4, 1, 2, 2, 1, 0, 4, 1 };
         boolean[] handedness = { true, true, true, true, true, true, true, true, true, true, true, true, true, true };
         byte[] types = { 0, 0, 0, 4, 1, 3, 3, 1, 1, 1, 1, 1, 1, 1 };
         squadNames = names;
         overseasSquad = overseas;
         isWicketKeeper = handedness;
         bowlingSkill = skills;
         squadTypes = types;
      }
   }

   /**
    * Fills the four batter arrays for the named team. The player's team is checked first by
    * identity against match.teamList, so it always comes from the squad arrays even if its name
    * also has a table below. Any other unrecognised name leaves all four as fresh arrays of nulls,
    * false and 0.
    */
   public final void loadTeam(String string) {
      batterNames = new String[14];
      isOverseas = new boolean[14];
      isLeftHanded = new boolean[14];
      battingSkill = new short[14];
      // The player's own team takes its eleven from the loaded squad.
      if (string == match.teamList[match.playerTeamIndex]) {
         // Only the first 11 squad entries are copied. Positions 11 to 13 stay null, false and 0,
         // and squadNames must already be loaded or this throws.
         byte index = 0;
         while (index < 11) {
            batterNames[index] = squadNames[index];
            isOverseas[index] = overseasSquad[index];
            isLeftHanded[index] = isWicketKeeper[index];
            battingSkill[index] = bowlingSkill[index];
            ++index;
         }
      } else {
         // Each table replaces the freshly allocated arrays entirely, so its length sets the array
         // sizes that later code indexes.
         if (string == "KNIGHT RIDERS") {
            String[] names = { "C Gayle", "R Ponting", "Y Singh", "B McCullum", "A Mendis", "S Lahiri", "S Ganguly",
                  "I Sharma", "A Agarkar", "M Kartik", "A Chopra", "I Abdulla", "L Shukla", "D Das" };
            boolean[] overseas = { true, false, false, false, true, false, true, true, true, true, false, true, true,
                  false };
            short[] skills = { 5, 0, 0, 0, 1, 0, 2, 1, 2, 3, 0, 3, 5, 0 };
            boolean[] handedness = { false, true, true, true, true, true, false, true, true, true, true, true, true, true };
            batterNames = names;
            isOverseas = overseas;
            isLeftHanded = handedness;
            battingSkill = skills;
         }
         if (string == "BOMBAY HINDRANCE") {
            String[] names = { "S Jasyara", "S Teulnkad", "S Dwhana", "A Rnahea", "K Mlisl", "A Nyara", "L Rcnhio",
                  "D Kaurlni", "Z Kahn", "H Sginh", "R Roji", "Y Tawklea", "P Sahh", "D Barvo" };
            boolean[] overseas = { true, true, false, false, true, true, false, true, true, true, true, false, false, true };
            short[] skills = { 6, 6, 0, 0, 1, 2, 0, 2, 1, 3, 1, 0, 0, 5 };
            boolean[] handedness = { false, true, false, true, true, false, true, true, false, true, true, true, true, true };
            batterNames = names;
            isOverseas = overseas;
            isLeftHanded = handedness;
            battingSkill = skills;
         }
         if (string == "ROYALE CHALLENGED") {
            String[] names = { "K Pirnete", "W Jfafrr", "J Klalsi", "R Dvrida", "V Khloi", "R Utaphpa", "M Bcuhor",
                  "P Kmaur", "A Kbulem", "V Kmaur", "N Bckaern", "B Cpilhi", "B Akholi", "S Gwasmoi" };
            boolean[] overseas = { false, false, true, false, true, false, false, true, true, true, true, true, true,
                  false };
            short[] skills = { 0, 0, 1, 0, 5, 0, 0, 2, 4, 2, 2, 2, 1, 0 };
            boolean[] handedness = { true, true, true, true, true, true, true, true, true, true, false, true, true, false };
            batterNames = names;
            isOverseas = overseas;
            isLeftHanded = handedness;
            battingSkill = skills;
         }
         if (string == "DILLI DEVILS") {
            String[] names = { "G Gabhirm", "V Shwage", "A Virlls", "P Coglwind", "M Tairwy", "R Bihaat", "D Kiatrhk",
                  "Y Meahsh", "A Nhera", "D Vetorti", "G McGarh", "P Swangan", "T Yavad", "A Mhisra" };
            boolean[] overseas = { false, true, false, true, false, true, false, true, true, true, true, true, true,
                  true };
            short[] skills = { 0, 5, 0, 2, 0, 2, 0, 2, 2, 4, 1, 2, 2, 4 };
            boolean[] handedness = { false, true, true, true, true, true, true, true, false, false, true, false, true,
                  false };
            batterNames = names;
            isOverseas = overseas;
            isLeftHanded = handedness;
            battingSkill = skills;
         }
         if (string == "QUEENS ELEVEN") {
            String[] names = { "K Skanakra", "S Mrash", "M Jwadane", "Yuvraj Snigh", "Sunny Soalh", "I Pahatn",
                  "W Mtao", "P Calahw", "Brett ele", "R Pwaor", "S Srsanth", "K Gelo", "V.R.V.Sgnih", "A Agral" };
            boolean[] overseas = { false, false, false, true, false, true, true, true, true, true, true, false, true, true };
            short[] skills = { 0, 0, 0, 5, 0, 2, 2, 4, 1, 3, 2, 0, 2, 1 };
            boolean[] handedness = { false, false, true, false, true, false, true, false, true, true, true, false, true, true };
            batterNames = names;
            isOverseas = overseas;
            isLeftHanded = handedness;
            battingSkill = skills;
         }
         if (string == "MADRAS KINS") {
            String[] names = { "S Jakat", "P Ptela", "S Rnaia", "M Husyse", "M S Dhnoi", "A Fnloff", "S Barnath",
                  "M Murli", "L Bajila", "M Gnoi", "A Mundku", "S Viutdy", "A Moerkl", "J Samarh" };
            boolean[] overseas = { false, false, false, true, false, true, false, true, true, true, false, true, true,
                  true };
            short[] skills = { 0, 0, 0, 2, 0, 1, 0, 3, 1, 2, 0, 2, 2, 2 };
            boolean[] handedness = { false, false, false, false, true, true, true, true, true, true, false, false, true,
                  true };
            batterNames = names;
            isOverseas = overseas;
            isLeftHanded = handedness;
            battingSkill = skills;
         }
         if (string == "REGISTAN RO-HAAL") {
            String[] names = { "G Sitmh", "S Aodnkrs", "S Wsaotn", "M Kfia", "Y Paahtn", "R Jajdea", "M Rwata",
                  "D Saukhen", "S Waner", "M Ptela", "S Tita", "N Ptela", "S Khatir", "T Kohal" };
            boolean[] overseas = { false, false, true, false, true, true, false, false, true, true, true, false, true,
                  true };
            short[] skills = { 0, 0, 1, 0, 5, 5, 0, 0, 4, 2, 1, 0, 1, 2 };
            boolean[] handedness = { false, true, true, true, true, false, true, true, false, true, true, false, true, true };
            batterNames = names;
            isOverseas = overseas;
            isLeftHanded = handedness;
            battingSkill = skills;
         }
         if (string == "DUCAN CHARGED") {
            String[] names = { "A Giltchri", "H Gibsb", "V V S Lmanax", "R Samrah", "A Smondys", "Y Rao", "P Kumar",
                  "P jhao", "C Saav", "R P Signh", "D Tjae", "N Yavda", "S Bangar", "D Kkrish" };
            boolean[] overseas = { false, false, false, false, true, false, true, true, true, true, false, false, true, true };
            short[] skills = { 0, 0, 0, 0, 5, 0, 2, 3, 2, 2, 0, 0, 2, 2 };
            boolean[] handedness = { false, true, true, true, true, true, true, false, false, false, true, true, true, true };
            batterNames = names;
            isOverseas = overseas;
            isLeftHanded = handedness;
            battingSkill = skills;
         }
         if (string == "NEW ZEALAND") {
            String[] names = { "B. MCOOLAM", "J. HAW", "C. COMMING", "P. FOOLTON", "M. PUPS", "S. STIRIS", "J. OREM",
                  "C. MERTYN", "D. VITORI", "T. SAUDI", "K. MYLS", "J. MARSHEL", "S. BAUND", "J. RIDER" };
            boolean[] overseas = { false, false, true, false, false, true, true, true, true, true, true, false, true, false };
            short[] skills = { 0, 0, 5, 0, 0, 2, 2, 2, 3, 2, 1, 0, 1, 0 };
            boolean[] handedness = { true, true, true, true, true, true, false, true, false, true, true, true, true, false };
            byte[] types = { 4, 0, 3, 0, 0, 3, 3, 1, 3, 1, 1, 0, 1, 0 };
            batterNames = names;
            isOverseas = overseas;
            isLeftHanded = handedness;
            battingSkill = skills;
         }
         // This table has 11 entries, so the batter arrays become length 11 and any index from 11
         // to 13 would throw. queueBowlers() handles this by looping to battingSkill.length.
         if (string == "BANGLADESH") {
            String[] names = { "H Sharef", "N Hasan", "H Habib", "R Murat", "A Najeeb", "K Hadad", "M Mousa",
                  "M Saleh", "K Hosein", "J Khoury", "T Bari" };
            boolean[] overseas = { false, false, false, false, true, true, true, true, true, true, true };
            short[] skills = { 0, 0, 0, 0, 5, 3, 4, 1, 2, 2, 1 };
            boolean[] handedness = { true, true, true, true, true, true, true, true, true, true, true };
            batterNames = names;
            isOverseas = overseas;
            isLeftHanded = handedness;
            battingSkill = skills;
         }
      }
   }

   /**
    * Adds i runs to bowlerRunsConceded at bowlerIndex. Like every tally below, it is skipped
    * entirely while match.isLocked is set.
    */
   public final void addRunsConceded(int i) {
      if (!match.isLocked) {
         bowlerRunsConceded[bowlerIndex] = (short) (bowlerRunsConceded[bowlerIndex] + i);
      }
   }

   public final void addBowlerWicket() {
      if (!match.isLocked) {
         bowlerWickets[bowlerIndex] = (short) (bowlerWickets[bowlerIndex] + 1);
      }
   }

   /**
    * Counts a ball faced by currentBatter, indexed by batting-order position.
    */
   public final void addBall() {
      if (!match.isLocked) {
         batterBalls[currentBatter] = (short) ((int) (batterBalls[currentBatter]) + 1);
      }
   }

   /**
    * Records i runs for currentBatter. Exactly 4 adds a four and exactly 6 adds a six, so values
    * such as 5 only count as runs. The team total grows by the same amount, and so does one
    * innings counter chosen by battingSide in limited mode. The short fields wrap past 32767.
    */
   public final void addRuns(int i) {
      if (!match.isLocked) {
         batterRuns[currentBatter] = (short) ((int) (batterRuns[currentBatter]) + i);
         if (i == 4) {
            batterFours[currentBatter] = (short) ((int) (batterFours[currentBatter]) + 1);
         }
         if (i == 6) {
            batterSixes[currentBatter] = (short) ((int) (batterSixes[currentBatter]) + 1);
         }
         teamRuns += i;
         if (match.isLimited) {
            if (battingSide == 2) {
               inningsRuns += i;
            } else {
               inningsWickets += i;
            }
         }
      }
   }

   /**
    * Extras raise extrasCount and the team totals but no batter's runs or balls.
    */
   public final void addExtras(int i) {
      if (!match.isLocked) {
         extrasCount += i;
         teamRuns += i;
         if (match.isLimited) {
            if (battingSide == 2) {
               inningsRuns += i;
            } else {
               inningsWickets += i;
            }
         }
      }
   }

   /**
    * Records an out for currentBatter. It appends " runs/number " to the log, where number is
    * ballsInOver + 1: for example, 57 runs with ballsInOver 2 appends " 57/3 ". It then moves the
    * out batter's slot to the next unused position. If currentBatter matches neither slot, only
    * the log changes.
    */
   public final void batterOut() {
      if (!match.isLocked) {
         commentaryLog = new StringBuffer().append(commentaryLog).append((Object) " ").append((int) (teamRuns))
               .append((Object) "/").append((int) (ballsInOver) + 1).append((Object) " ").toString();
         if (currentBatter == batterSlotB) {
            batterRetired[currentBatter] = true;
            lastBatter = currentBatter;
            // Example: A=1, B=0, out at 0 means B is not greater than A, so B becomes 2. A later
            // out at 2 makes B 3. An out at A=1 while B=3 sets A to 4.
            if (batterSlotB > batterSlotA) {
               // Positions stop at 10. Once the next one would be 11, the slot stays put and
               // currentBatter returns to the index that was just marked retired.
               if (batterSlotB + 1 < 11) {
                  ++batterSlotB;
               }
               currentBatter = batterSlotB;
            } else {
               if (batterSlotA + 1 < 11) {
                  batterSlotB = (short) (batterSlotA + 1);
               }
               currentBatter = batterSlotB;
            }
            batterActive[currentBatter] = true;
         } else {
            if (currentBatter == batterSlotA) {
               batterRetired[currentBatter] = true;
               lastBatter = currentBatter;
               if (batterSlotA > batterSlotB) {
                  if (batterSlotA + 1 < 11) {
                     ++batterSlotA;
                  }
                  currentBatter = batterSlotA;
               } else {
                  if (batterSlotB + 1 < 11) {
                     batterSlotA = (short) (batterSlotB + 1);
                  }
                  currentBatter = batterSlotA;
               }
               batterActive[currentBatter] = true;
            }
         }
      }
   }

   /**
    * Brings the queued player at position i in as bowler, and the old bowler becomes
    * the next bowler. The old bowler goes back to the end of the queue unless its count has reached
    * maxBalls / 5 outside limited mode. The scoreboard ball count and markers reset, and the match
    * returns to the play screen.
    */
   public final void bringOnBowler(short i) {
      match.scoreboard.ballCount = 0;
      match.ballMarker.setPosition(58, 0);
      match.runMarker.setPosition(59, 0);
      if (battingSide == 1) {
         loadTeam(match.teamList[match.opponentTeamIndex]);
      } else {
         loadTeam(match.teamList[match.playerTeamIndex]);
      }
      nextBowlerIndex = bowlerIndex;
      // Read before the old bowler is appended, so i refers to the queue as it stood on entry.
      short next = ((Integer) availableBowlers.elementAt(i)).shortValue();
      // Here the threshold is >=, unlike the exact == test in replaceBowler(). In limited mode the
      // old bowler is always re-queued.
      if (oversBowled[bowlerIndex] >= maxBalls / 5) {
         if (!match.isLimited) {
            dismissalType = 0;
         } else {
            availableBowlers.addElement(new Integer(bowlerIndex));
         }
      } else {
         availableBowlers.addElement(new Integer(bowlerIndex));
      }
      bowlerIndex = next;
      runMultiplier = 1;
      if (battingSkill[bowlerIndex] > 2) {
         match.scoreboard.setIcon(1);
      } else {
         if (battingSkill[bowlerIndex] > 1) {
            match.scoreboard.setIcon(2);
         } else {
            match.scoreboard.setIcon(0);
         }
      }
      if (isLeftHanded[bowlerIndex])
         fieldSetting = 2;
      else
         fieldSetting = 1;
      runMultiplier = 1;
      batterAtCrease[bowlerIndex] = true;
      int slot = 0;
      // Removes only the first matching entry. The fielder check runs afterwards, so a bowler
      // found in both queues ends with dismissalType 1.
      while (slot < bowlersQueue.size()) {
         short queued;
         if ((queued = ((Integer) bowlersQueue.elementAt(slot)).shortValue()) == bowlerIndex) {
            dismissalType = 2;
            bowlersQueue.removeElement(new Integer(bowlerIndex));
            break;
         }
         ++slot;
      }
      slot = 0;
      while (slot < fieldersQueue.size()) {
         short queued;
         if ((queued = ((Integer) fieldersQueue.elementAt(slot)).shortValue()) == bowlerIndex) {
            dismissalType = 1;
            fieldersQueue.removeElement(new Integer(bowlerIndex));
            break;
         }
         ++slot;
      }
      match.isScoring = true;
      match.isBusy = false;
      match.scoreboard.ballsBowled = 0;
      match.scoreboard.bowlerSlot = 0;
      match.store.screen = "canvas";
      match.repaint();
      wicketFallen = false;
      // The canvas saves the match when it sees needsSave, and clears it.
      if (isNewBatter || isMatchOver) {
         match.needsSave = true;
      }
   }
}
