/*
 * Drives the whole game in the emulator through Phone, as a player would. Each test sets up a
 * match from the menu lists, presses score keys on the canvas, and checks the state that
 * GameScreen, cricket and Innings leave behind. Phone.newMatch relaunches on the kept record
 * store, while restart empties the store first, so tests that walk the set-up lists themselves
 * begin with restart. Key presses go through cricket.keyPressed, so the totals worked below follow
 * its rules: a wide adds one run and no legal ball, 7 adds a wicket, and six legal balls end an
 * over.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.List;
import javax.microedition.media.Player;

import org.junit.Test;

public class MatchTest {

   /**
    * Positions in GameScreen.teamNames, which are also the positions chosen on the Your team and
    * Opponent lists.
    */
   private static final int KNIGHT_RIDERS = 0;
   private static final int BOMBAY_HINDRANCE = 1;
   private static final int MADRAS_KINS = 5;

   @Test
   public void newMatchStartsTheFirstInningsWithTheBowlersBySkillRank() throws Exception {
      // Type 1 and toss 0: setUp turns choice 1 into a Test, so testMatch is set and isLimited
      // cleared, and turns toss choice 0 into battingSide 1.
      cricket match = Phone.newMatch(KNIGHT_RIDERS, MADRAS_KINS, 1, 0);
      assertSame(match, Phone.current());
      assertEquals("canvas", match.store.screen);
      // startInnings stops the menu music as it puts the canvas on screen.
      assertEquals(Player.CLOSED, MusicPlayer.player.getState());
      assertTrue(match.screen.testMatch);
      assertFalse(match.isLimited);
      assertFalse(match.screen.tournament.active);
      assertEquals(MADRAS_KINS, match.opponentTeamIndex);
      assertEquals(KNIGHT_RIDERS, match.store.settings.teamIndex);
      assertEquals(1, match.innings.battingSide);
      // The opponent bowls: its queue by skill rank 1 to 6, the first two open the bowling.
      assertEquals("[5, 8, 3, 9, 11, 12, 13, 7]", match.innings.availableBowlers.toString());
      assertEquals(5, match.innings.bowlerIndex);
      assertEquals(8, match.innings.nextBowlerIndex);
      assertEquals("C Gayle", match.innings.batterNames[0]);
   }

   @Test
   public void aPickedElevenBowlsInItsOwnOrder() throws Exception {
      Phone.restart();
      Phone.choose(0);
      Phone.choose(BOMBAY_HINDRANCE);
      Phone.choose(KNIGHT_RIDERS);
      Phone.choose(0);
      Phone.choose(1);
      Phone.choose(1);
      // The choices so far are New match, BOMBAY HINDRANCE as the own team, KNIGHT RIDERS as the
      // opponent, ODI, bowl first, and Pick eleven, which leaves the multiple-choice squad list on
      // screen.
      List squad = (List) Phone.current();
      assertEquals(14, squad.size());
      for (int i = 3; i < 13; i++) {
         squad.setSelectedIndex(i, true);
      }
      // Only ten names are ticked (3 to 12), so getSelectedFlags returns 10, not 11, and
      // pickEleven starts nothing; the list stays current.
      Phone.command(Phone.game().okCommand);
      assertSame(squad, Phone.current());
      squad.setSelectedIndex(13, true);
      Phone.command(Phone.game().okCommand);
      Innings innings = Phone.game().match.innings;
      assertSame(Phone.game().match, Phone.current());
      assertFalse(Phone.game().match.store.settings.isAutoPlay);
      assertEquals("A Rnahea", innings.squadNames[0]);
      assertEquals("D Barvo", innings.squadNames[10]);
      assertEquals("[1, 5, 7, 2, 4, 6, 10]", innings.availableBowlers.toString());
   }

   @Test
   public void theOpponentListTakesNoChoiceOfTheOwnTeam() throws Exception {
      Phone.restart();
      Phone.choose(0);
      Phone.choose(KNIGHT_RIDERS);
      Object opponents = Phone.current();
      // setUp ignores the own team when it is chosen again at step 2, so the same list object is
      // still current.
      Phone.choose(KNIGHT_RIDERS);
      assertSame(opponents, Phone.current());
      Phone.choose(BOMBAY_HINDRANCE);
      Phone.choose(0);
      Phone.choose(0);
      Phone.choose(0);
      cricket match = Phone.game().match;
      assertSame(match, Phone.current());
      assertEquals(BOMBAY_HINDRANCE, match.opponentTeamIndex);
   }

   @Test
   public void keysScoreRunsExtrasAndWickets() throws Exception {
      cricket match = Phone.newMatch(KNIGHT_RIDERS, BOMBAY_HINDRANCE, 0, 0);
      Innings innings = match.innings;
      int[] keys = { Canvas.KEY_NUM1, Canvas.KEY_NUM4, Canvas.KEY_NUM6, Canvas.KEY_POUND, Canvas.KEY_NUM7, Canvas.KEY_NUM0 };
      for (int i = 0; i < keys.length; i++) {
         Phone.press(keys[i]);
      }
      // Runs of 1 + 4 + 6 + 0 off the bat plus 1 for the wide make 12. The wide also counts in
      // extras and against the bowler, so bowler 4 has conceded 12 as well.
      assertEquals(12, innings.teamRuns);
      assertEquals(12, innings.inningsWickets);
      assertEquals(1, innings.extrasCount);
      // The single changes strike from batter 0 to batter 1, who scores 4 and 6 and is then out on
      // the 7, so batter 2 faces the last ball.
      assertEquals(1, innings.batterRuns[0]);
      assertEquals(10, innings.batterRuns[1]);
      assertEquals(3, innings.batterBalls[1]);
      assertEquals(1, innings.batterFours[1]);
      assertEquals(1, innings.batterSixes[1]);
      assertEquals(1, innings.ballsInOver);
      assertEquals(" 12/1 ", innings.commentaryLog);
      assertEquals(2, innings.currentBatter);
      assertEquals(1, innings.batterBalls[2]);
      assertEquals(12, innings.bowlerRunsConceded[4]);
      assertEquals(1, innings.bowlerWickets[4]);
      // Six keys were pressed but one is a wide, so only five balls are legal and the over has not
      // ended.
      assertEquals(5, match.scoreboard.ballCount);
   }

   @Test
   public void theBattersChangeEndsOnASingleAndAtTheOverEnd() throws Exception {
      cricket match = Phone.newMatch(KNIGHT_RIDERS, BOMBAY_HINDRANCE, 0, 0);
      Innings innings = match.innings;
      Phone.press(Canvas.KEY_NUM1);
      assertEquals(1, innings.currentBatter);
      Phone.press(Canvas.KEY_NUM4);
      assertEquals(4, innings.batterRuns[1]);
      Phone.press(Canvas.KEY_NUM7);
      assertEquals(2, innings.batterSlotA);
      assertEquals(2, innings.currentBatter);
      // These three dots are legal balls 4 to 6, so the over ends and changeStrike moves the
      // strike from batter 2, in slot A, to slot B, batter 0.
      Phone.press(Canvas.KEY_NUM0, 3);
      assertEquals(0, innings.currentBatter);

      // Nine more wickets take ballsInOver, the wicket tally, to 10, and this starts the second
      // innings.
      Phone.press(Canvas.KEY_NUM7, 9);
      assertEquals(2, match.inningsNumber);
      Phone.press(Canvas.KEY_NUM0, 5);
      // Five dots and a single make an over. The single changes strike and the end of the over
      // changes it back, so batter 0 is on strike with the count at 0.
      Phone.press(Canvas.KEY_NUM1);
      assertEquals(0, match.scoreboard.ballCount);
      assertEquals(0, innings.currentBatter);
   }

   @Test
   public void overEndsChangeTheBowlerAndTheStatsScreenPicksOne() throws Exception {
      cricket match = Phone.newMatch(KNIGHT_RIDERS, MADRAS_KINS, 0, 0);
      // Six singles make one over for bowler 5. For ten overs, maxBalls / 5 is 2, so he is under
      // the limit and swapBowlers brings on bowler 8.
      Phone.press(Canvas.KEY_NUM1, 6);
      assertEquals(1, match.innings.oversBowled[5]);
      assertEquals(8, match.innings.bowlerIndex);
      assertEquals(5, match.innings.nextBowlerIndex);
      assertEquals(0, match.scoreboard.ballCount);

      // The player's side bowls: after four overs both openers are used up.
      match = Phone.newMatch(KNIGHT_RIDERS, BOMBAY_HINDRANCE, 0, 1);
      // Toss 1 means the player's side bowls. Twenty-four dot balls give each opener 2 overs,
      // which is the limit, so the canvas waits on the stats screen.
      Phone.press(Canvas.KEY_NUM0, 24);
      assertEquals("stats", match.store.screen);
      assertEquals("[6, 8, 9, 0]", match.innings.availableBowlers.toString());
      // DOWN moves statsIndex to 1, and FIRE passes it to bringOnBowler, so the second bowler in
      // the queue, 8, comes on.
      Phone.press(match.getKeyCode(Canvas.DOWN));
      Phone.press(match.getKeyCode(Canvas.FIRE));
      assertEquals("canvas", match.store.screen);
      assertEquals(8, match.innings.bowlerIndex);
      assertEquals(7, match.innings.nextBowlerIndex);
   }

   @Test
   public void theMatchEndsWhenTheSecondInningsPassesTheFirstAndLocks() throws Exception {
      cricket match = Phone.newMatch(KNIGHT_RIDERS, BOMBAY_HINDRANCE, 0, 0);
      Innings innings = match.innings;
      Phone.press(Canvas.KEY_NUM4);
      // Ten wickets end the first innings on 4 runs, and battingSide flips from 1 to 3 - 1 = 2.
      Phone.press(Canvas.KEY_NUM7, 10);
      assertEquals(2, match.inningsNumber);
      assertEquals(4, match.firstTotal);
      assertEquals(2, innings.battingSide);
      assertEquals(0, innings.ballsInOver);
      Phone.press(Canvas.KEY_NUM7, 9);
      // The 4 only equals the first total, and the chase needs more than 4 runs, so the match goes
      // on.
      Phone.press(Canvas.KEY_NUM4);
      assertFalse(innings.isMatchOver);
      Phone.press(Canvas.KEY_NUM6);
      assertTrue(innings.isMatchOver);
      assertTrue(match.isLocked);
      // The side now batting has won, and its battingSide is 2, so result names the opponent.
      assertEquals("BOMBAY HINDRANCE won", match.result());
      // Once the match is locked, keyPressed skips scoring. Runs stay at 10 and the ball count
      // stays at 5, since eleven legal balls make one over and five.
      Phone.press(Canvas.KEY_NUM4);
      Phone.press(Canvas.KEY_POUND);
      assertEquals(10, innings.teamRuns);
      assertEquals(5, match.scoreboard.ballCount);
   }

   @Test
   public void battingPositionsStopAtTen() throws Exception {
      Innings innings = Phone.newMatch(KNIGHT_RIDERS, BOMBAY_HINDRANCE, 0, 0).innings;
      for (int i = 0; i < 12; i++) {
         // batterOut is called directly, more times than there are wickets, to check that the
         // batting positions stop at ten.
         innings.batterOut();
      }
      assertEquals(10, innings.currentBatter);
      assertEquals(10, innings.batterSlotB);
      assertEquals(1, innings.batterSlotA);
   }

   @Test
   public void aBowlerLeavesTheQueueOnlyAtTheLimitAndComesBackOnlyInLimitedOvers() throws Exception {
      cricket match = Phone.newMatch(KNIGHT_RIDERS, BOMBAY_HINDRANCE, 0, 1);
      Phone.press(Canvas.KEY_NUM0, 24);
      Phone.press(match.getKeyCode(Canvas.FIRE));
      assertEquals("[6, 8, 9, 0, 7]", match.innings.availableBowlers.toString());
      // Bowler 7 bowls a third over: past the limit, replaceBowler() leaves him queued.
      Phone.press(Canvas.KEY_NUM0, 12);
      assertEquals(3, match.innings.oversBowled[7]);
      assertTrue(match.innings.availableBowlers.contains(new Integer(7)));
      assertEquals(6, match.innings.bowlerIndex);

      match = Phone.newMatch(KNIGHT_RIDERS, BOMBAY_HINDRANCE, 1, 1);
      Phone.press(Canvas.KEY_NUM0, 24);
      Phone.press(match.getKeyCode(Canvas.FIRE));
      assertEquals("[6, 8, 9, 0]", match.innings.availableBowlers.toString());
   }

   @Test
   public void theComputerReplacesAUsedUpBowlerAndCarriesOnWhenNoneIsLeft() throws Exception {
      // Ten overs, two each: MADRAS KINS have five bowlers in their eleven.
      cricket match = Phone.newMatch(KNIGHT_RIDERS, MADRAS_KINS, 0, 0);
      // Four overs of singles take both openers to their limit of two, so replaceBowler has
      // brought on bowlers 3 and 8.
      Phone.press(Canvas.KEY_NUM1, 24);
      assertEquals(3, match.innings.bowlerIndex);
      assertEquals(8, match.innings.nextBowlerIndex);
      Phone.press(Canvas.KEY_NUM1, 6);
      int bowler = match.innings.bowlerIndex;
      assertTrue(bowler == 9 || bowler == 7);
      Phone.press(Canvas.KEY_NUM1, 6);
      assertEquals(3, match.innings.bowlerIndex);
      // This makes sixty balls in all, which is ten overs, so overs() equals maxBalls and the
      // first innings closes on 60 singles.
      Phone.press(Canvas.KEY_NUM1, 24);
      assertEquals(2, match.inningsNumber);
      assertEquals(60, match.firstTotal);
   }
}
