/*
 * A place on the match canvas: the scoreboard, or the ball or run marker. Innings moves it, sets
 * its icon and keeps its counters; the canvas draws it at its position.
 */
public final class Marker {

   public int x;
   public int y;
   public int icon;
   public short deliveryIndex;
   public short scoreA;
   public short scoreB;
   /**
    * Legal balls bowled in the current over. Innings resets it when an innings starts or a new
    * bowler comes on.
    */
   public short ballCount;
   public short slot;
   public boolean isHighlighted;
   public short ballsBowled;
   public short bowlerSlot;

   public final void setPosition(int x, int y) {
      this.x = x;
      this.y = y;
   }

   public final void setIcon(int icon) {
      this.icon = icon;
   }
}
