/*
 * The choices made when a match is set up, read by Innings: whether the player's eleven keep the
 * team's own order, and the team whose squad applyLineup() reorders.
 */
public final class Settings {

   public boolean isAutoPlay = true;
   public short teamIndex;
}
