/*
 * The tournament a match belongs to. CricketStore saves a match to record 4 while one is active.
 */
public final class Tournament {

   public boolean active = false;
}
