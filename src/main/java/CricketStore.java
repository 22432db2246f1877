/*
 * Keeps the game's persistent state in public fields and moves it to and from the MIDP record
 * store named "cricket". The store has four records. Record 3 holds soundOn, the name/value fields
 * and questionCount, while records 1, 2 and 4 each hold one saved match. loadRecord must read
 * every record's fields in exactly the order and types that saveRecord writes them. initRecords
 * must lay out the records on an empty store before any save, because setRecord only replaces
 * records that already exist.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class CricketStore
{

    /**
     * Holds the store built by the most recent getInstance call.
     */
    private static CricketStore instance;
    /**
     * name1 to name7 and value1 to value14 make up record 3. They are written in the order
     * saveRecord lists them, not in declaration order, with every number turned into text.
     */
    public String name1;
    public int value1;
    public String name2;
    public int value2;
    public int value3;
    public String name3;
    public int value4;
    public String name4;
    public int value5;
    public int value6;
    public int value7;
    public int value8;
    public int value9;
    public int value10;
    /**
     * Filled only by loadRecord from record 3. saveRecord never writes this field itself.
     */
    public boolean soundOn;
    /**
     * Indexes into game.screen.teamNames. initRecords overwrites both fields while it lists saved
     * matches, so afterwards they hold the teams of the last match record it read.
     */
    public short team1;
    public short team2;
    public short matchFormat;
    /**
     * The per-player arrays have 14 slots, but every loop in this class covers only indices 0 to
     * 10. Slots 11 to 13 are never reset, saved or loaded here.
     */
    public boolean playerOut[];
    public short playerScores[];
    public boolean playerActive[];
    public short playerRuns[];
    public short playerBalls[];
    public short playerFours[];
    public short playerSixes[];
    public short playerWickets[];
    public short playerOvers[];
    public short playerEconomy[];
    public boolean playerRetired[];
    public String playerNames[];
    /**
     * Each short from here on is widened to a four-byte int on save and cast back to short on
     * load, so the round trip keeps its value.
     */
    public short oversTotal;
    public short wicketsTotal;
    public short inningsCount;
    public short currentInnings;
    public short battingOrder;
    public short bowlingOrder;
    public short strikerIndex;
    public short nonStrikerIndex;
    public short runsTotal;
    public short wicketsFallen;
    public short extras;
    public short target;
    public short lastBall;
    public boolean isFollowOn;
    public boolean isDeclared;
    public short bowlerIndex;
    public short captainIndex;
    public short keeperIndex;
    public int matchTime;
    public short tossWinner;
    public boolean hasToss;
    public boolean isNightGame;
    /**
     * All eight entries of these arrays are always saved and loaded. writeUTF throws
     * NullPointerException on null, so the name entries must hold strings before a match save.
     */
    public String batterNames[];
    public String bowlerNames[];
    public short batterScores[];
    /**
     * The number of leading bowlerOvers entries that are saved. The constructor sizes bowlerOvers
     * from its starting value of 10. initRecords lowers the count to 6 on a fresh store, and
     * loadRecord caps it at the array length.
     */
    public short bowlerCount;
    public short bowlerOvers[];
    /**
     * fieldX to fieldW, isNightGame, pitchCondition and seed are saved only in the test-match
     * record, record 2.
     */
    public short fieldX;
    public short fieldY;
    public short fieldZ;
    public short fieldW;
    public int seed;
    /**
     * Gives access to game.screen. Its optionOff, testMatch, tournament and teamNames decide what
     * is written, which record receives a match and how saved matches are labelled.
     */
    private cricket game;
    public Settings settings = new Settings();
    /**
     * The name of what the match canvas shows: "canvas" for play, "stats" for the choice of bowler.
     */
    public String screen = "canvas";
    /**
     * Built by initRecords on a store that already has records. It holds one label per saved
     * match, in record order 1, 2, 4.
     */
    public Vector recordLabels;
    /**
     * loadRecord sets this true only after a match record (1, 2 or 4) was read in full. Reading
     * record 3 leaves it unchanged.
     */
    public boolean loaded;
    public String name5;
    public int value11;
    public String name6;
    public int value12;
    public int value13;
    public String name7;
    public int value14;
    public short pitchCondition;
    /**
     * hasCoach through penalties form the tournament block. It is written only while
     * game.screen.tournament.active and read back only from record 4. Every array in it is written
     * and read at its full length, so changing any length changes the record layout.
     */
    public boolean hasCoach;
    public short coachScores[];
    public byte weather;
    public boolean isHome;
    public short fieldSettings[];
    public boolean isPlayoff;
    public boolean isFinal;
    public boolean isTest;
    public short bowlingAnalysis[];
    public short fieldPositions[];
    public short scoringMode;
    public String teamNames[];
    public short teamScores[];
    public short penalties;
    /**
     * Incremented by incrementCount and kept in record 3 as a raw int after all the text fields.
     */
    public int questionCount;

    /**
     * Builds a new store on every call rather than reusing the existing instance. Field values
     * held by the previous store are not carried over, and the synchronization covers only the
     * replacement of instance.
     */
    public static synchronized CricketStore getInstance(cricket game)
        throws IOException, RecordStoreException
    {
        instance = new CricketStore(game);
        return instance;
    }

    /**
     * Sets in-memory defaults, then opens the "cricket" store, creating it if absent, and calls
     * initRecords only when the store has no records. Any exception from that check is caught and
     * the constructor returns normally with the defaults in place. No IOException or
     * RecordStoreException ever leaves the constructor.
     */
    private CricketStore(cricket game)
        throws IOException, RecordStoreException
    {
        loaded = false;
        value8 = 0;
        value9 = 0;
        // Matches the value that initRecords stores through setMode(1) on a fresh store.
        value10 = 1;
        playerOut = new boolean[14];
        playerScores = new short[14];
        playerActive = new boolean[14];
        playerRuns = new short[14];
        playerBalls = new short[14];
        playerFours = new short[14];
        playerSixes = new short[14];
        playerWickets = new short[14];
        playerOvers = new short[14];
        playerEconomy = new short[14];
        playerRetired = new boolean[14];
        playerNames = new String[14];
        batterNames = new String[8];
        bowlerNames = new String[8];
        batterScores = new short[8];
        // bowlerOvers gets length 10 from this starting count. The length stays 10 when
        // bowlerCount changes later.
        bowlerCount = 10;
        bowlerOvers = new short[bowlerCount];
        coachScores = new short[8];
        weather = 0;
        isHome = false;
        // Five entries. This length fixes how many ints the tournament block writes and reads for
        // fieldSettings.
        fieldSettings = ((short []) (new short[] {
            18, 18, 18, 18, 18
        }));
        isPlayoff = false;
        isFinal = false;
        isTest = false;
        bowlingAnalysis = new short[8];
        // Eight entries, replaced element by element when a tournament record is loaded.
        fieldPositions = ((short []) (new short[] {
            0, 1, 2, 3, 4, 6, 7, 8
        }));
        scoringMode = 1;
        teamNames = new String[7];
        teamScores = new short[7];
        penalties = 0;
        questionCount = 0;
        this.game = game;
        Object obj = null;
        try
        {
            // Opening with createIfNecessary true creates an empty store on first run. An empty
            // store is the signal that initRecords must lay out the record slots.
            RecordStore recordstore = RecordStore.openRecordStore("cricket", true);
            // initRecords opens the same store again while this handle is still open. MIDP counts
            // the opens, so the inner close does not close this handle, and the close below
            // balances it.
            if(recordstore.getNumRecords() == 0)
                initRecords();
            recordstore.closeRecordStore();
            return;
        }
        catch(Exception exception)
        {
            return;
        }
    }

    /**
     * Does one of two jobs, depending on whether the store is empty. On an empty store it adds
     * four empty records and fills the record-3 and match fields with defaults in memory only,
     * then returns false. On a store that has records it builds recordLabels from records 1, 2 and
     * 4, and returns true when at least one label was made.
     */
    public final synchronized boolean initRecords()
        throws IOException, RecordStoreException
    {
        RecordStore recordstore = null;
        Object obj = null;
        DataInputStream datainputstream = null;
        boolean flag = false;
        try
        {
            recordstore = RecordStore.openRecordStore("cricket", true);
            if(recordstore.getNumRecords() == 0)
            {
                // A new store numbers its records from 1, so these four calls reserve IDs 1 to 4
                // for saveRecord's setRecord calls to replace. getRecord returns null for a record
                // with no data, which is why the listing branch skips slots that were never saved.
                recordstore.addRecord(null, 0, 0);
                recordstore.addRecord(null, 0, 0);
                recordstore.addRecord(null, 0, 0);
                recordstore.addRecord(null, 0, 0);
                // These setters only fill name/value fields in memory. The values reach record 3
                // only when saveRecord(false) runs later.
                setFirstName(new String("V Sehwag(IND)"), 0);
                setFirstBatter(new String("A Kumble(IND)"), 0, 12);
                setThirdName(new String("India"), 0);
                setFifthName(new String("Australia"), 0);
                setFourthName(new String("Australia"), 0);
                setSecondName(new String("B Lara(WI)"), 0);
                setSecondBatter(new String("A Kumble(IND)"), 0, 12);
                setTossState(1);
                // This gives value8 = 0, value9 = 0 and value7 = 30. The next call, setMode(1),
                // sets value10 to 1.
                setScoreState(0, 0, 30);
                setMode(1);
                
                team1 = 0;
                team2 = 1;
                matchFormat = 1;
                //initilize
                for(int i = 0; i < 11; i++)
                {
                    playerOut[i] = false;
                    playerScores[i] = 0;
                    playerActive[i] = false;
                    playerRuns[i] = 0;
                    playerBalls[i] = 0;
                    playerFours[i] = 0;
                    playerSixes[i] = 0;
                    playerWickets[i] = 0;
                    playerOvers[i] = 0;
                    playerEconomy[i] = 0;
                    playerRetired[i] = false;
                    playerNames[i] = "";
                }

                oversTotal = 10;
                wicketsTotal = 9;
                inningsCount = 1;
                currentInnings = 1;
                battingOrder = 0;
                bowlingOrder = 0;
                strikerIndex = 0;
                nonStrikerIndex = 0;
                runsTotal = 0;
                wicketsFallen = 0;
                extras = 0;
                target = 1;
                // extras was set to 0 just above, so lastBall starts at 0.
                lastBall = extras;
                isFollowOn = false;
                isDeclared = false;
                bowlerIndex = 0;
                captainIndex = 0;
                keeperIndex = 0;
                matchTime = 0;
                tossWinner = 1;
                hasToss = false;

                for(int j = 0; j < 8; j++)
                {
                    batterNames[j] = "";
                    bowlerNames[j] = "";
                    batterScores[j] = 0;
                }

                // Only the first six bowlerOvers entries are cleared. With bowlerCount at 6, a
                // later match save writes six bowler ints.
                bowlerCount = 6;
                for(int k = 0; k < bowlerCount; k++)
                {
                    bowlerOvers[k] = 0;
                }

                // A freshly laid-out store has no saved match to offer.
                flag = false;
            } else
            {
                // Each match record that has data adds one label, so the Vector ends with zero to
                // three entries.
                recordLabels = new Vector();
                //read odi match 
                byte abyte2[];
                if((abyte2 = recordstore.getRecord(1)) != null)
                {
                    java.io.ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(abyte2);
                    datainputstream = new DataInputStream(bytearrayinputstream);
                    // Only the two leading ints are read, which are the first two writes of a
                    // match save; the rest of the record is ignored here. For example, team1 = 0
                    // and team2 = 1 give "ODI-" + teamNames[0] + " vs " + teamNames[1].
                    team1 =(short) datainputstream.readInt();
                    team2 = (short)datainputstream.readInt();
                    recordLabels.addElement((new StringBuffer()).append("ODI-").append(game.screen.teamNames[team1]).append(" vs ").append(game.screen.teamNames[team2]).toString());
                }
                //read test match
                if((abyte2 = recordstore.getRecord(2)) != null)
                {
                    java.io.ByteArrayInputStream bytearrayinputstream1 = new ByteArrayInputStream(abyte2);
                    datainputstream = new DataInputStream(bytearrayinputstream1);
                    team1 = (short)datainputstream.readInt();
                    team2 = (short)datainputstream.readInt();
                    recordLabels.addElement((new StringBuffer()).append("TEST-").append(game.screen.teamNames[team1]).append(" vs ").append(game.screen.teamNames[team2]).toString());
                }
                //read tournament match
                if((abyte2 = recordstore.getRecord(4)) != null)
                {
                    java.io.ByteArrayInputStream bytearrayinputstream2 = new ByteArrayInputStream(abyte2);
                    datainputstream = new DataInputStream(bytearrayinputstream2);
                    team1 = (short)datainputstream.readInt();
                    team2 = (short)datainputstream.readInt();
                    recordLabels.addElement((new StringBuffer()).append("TOURNAMENT-").append(game.screen.teamNames[team1]).append(" vs ").append(game.screen.teamNames[team2]).toString());
                }
                // true means at least one of records 1, 2 and 4 has been saved since the store was
                // laid out.
                if(recordLabels.size() > 0)
                    flag = true;
                else
                    flag = false;
            }
            return flag;
        }
        finally
        {
            // Only the last stream opened is closed here. The earlier ones wrap byte arrays, and
            // closing a ByteArrayInputStream has no effect.
            if(datainputstream != null)
            {
                try
                {
                    datainputstream.close();
                }
                catch(Exception exception2) { }
            }
            // Closes the handle opened above on every path, including when a read throws. Errors
            // from closing are dropped, so they cannot replace the method's result or exception.
            if(recordstore != null)
            {
                try
                {
                    recordstore.closeRecordStore();
                }
                catch(Exception exception4) { }
            }
        }
        
    }

    /**
     * Not synchronized. The new count reaches storage only with the next saveRecord(false).
     */
    public final void incrementCount()
    {
        questionCount++;
    }

    //load a saved record from storage
    public final void loadRecord(int i)
        throws IOException, RecordStoreException 
    {
        // Record 3 fills the name/value fields. Records 1, 2 and 4 fill the match fields, with a
        // test tail for record 2 and a tournament tail for record 4. A record with no data gives
        // null from getRecord, so nothing changes and loaded keeps its value. The reads must
        // mirror saveRecord field by field: one added or reordered write shifts every later read.
        RecordStore recordstore = null;
        Object obj = null;
        DataInputStream datainputstream = null;
        try
        {
            byte abyte0[];
            // An absent store is created empty here. getRecord on an empty store throws
            // InvalidRecordIDException, which passes through the finally block to the caller.
            if((abyte0 = (recordstore = RecordStore.openRecordStore("cricket", true)).getRecord(i)) != null)
            {
                ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(abyte0);
                datainputstream = new DataInputStream(bytearrayinputstream);
                if(i == 3)
                {
                    // soundOn receives the boolean that saveRecord writes as !game.screen.optionOff.
                    soundOn = datainputstream.readBoolean();
                    name1 = datainputstream.readUTF();
                    // Numbers in record 3 are stored as decimal text: a value1 of 12 is written as
                    // "12" and parsed back to 12. Text that is not a number throws
                    // NumberFormatException and stops the load part way, with earlier fields
                    // already replaced.
                    value1 =Integer.parseInt(datainputstream.readUTF());
                    name2 = datainputstream.readUTF();
                    value2 =Integer.parseInt(datainputstream.readUTF());
                    value3 =Integer.parseInt(datainputstream.readUTF());
                    name3 = datainputstream.readUTF();
                    value4 =Integer.parseInt(datainputstream.readUTF());
                    name4 = datainputstream.readUTF();
                    value5 =Integer.parseInt(datainputstream.readUTF());
                    name5 = datainputstream.readUTF();
                    value11 = Integer.parseInt(datainputstream.readUTF());
                    name6 = datainputstream.readUTF();
                    value12 =Integer.parseInt(datainputstream.readUTF());
                    value13 =Integer.parseInt(datainputstream.readUTF());
                    name7 = datainputstream.readUTF();
                    value14 =Integer.parseInt(datainputstream.readUTF());
                    // The order follows saveRecord's writes, not the numbering: value6 comes after
                    // value14, then value8, value9 and value10.
                    value6 =Integer.parseInt(datainputstream.readUTF());
                    value8 =Integer.parseInt(datainputstream.readUTF());
                    value9 =Integer.parseInt(datainputstream.readUTF());
                    value10 =Integer.parseInt(datainputstream.readUTF());
                    // The last two values are raw four-byte ints, not text.
                    value7 = datainputstream.readInt();
                    questionCount = datainputstream.readInt();

                } else
                {
                	//apply to ODI, test or tournament match
                    int k;
                    // These are the same first three ints that saveRecord writes, and the same
                    // layout for every match record.
                    team1 = (short)datainputstream.readInt();
                    team2 = (short)datainputstream.readInt();
                    matchFormat = (short)datainputstream.readInt();

                    //load player data
                    for(int l = 0; l < 11; l++)
                    {
                    	
                        // Each clearing assignment is replaced by the read that follows it. Each
                        // player takes 3 booleans, 8 ints and one UTF string, so an empty name
                        // gives 3 + 32 + 2 = 37 bytes, or 407 bytes for all 11 players.
                        playerOut[l] = false;
                        playerOut[l] = datainputstream.readBoolean();
                        playerScores[l] = 0;
                        playerScores[l] = (short)datainputstream.readInt();
                        playerActive[l] = false;
                        playerActive[l] = datainputstream.readBoolean();
                        playerRuns[l] = 0;
                        playerRuns[l] = (short)datainputstream.readInt();
                        playerBalls[l] = 0;
                        playerBalls[l] = (short)datainputstream.readInt();
                        playerFours[l] = 0;
                        playerFours[l] = (short)datainputstream.readInt();
                        playerSixes[l] = 0;
                        playerSixes[l] = (short)datainputstream.readInt();
                        playerWickets[l] = 0;
                        playerWickets[l] = (short)datainputstream.readInt();
                        playerOvers[l] = 0;
                        playerOvers[l] = (short)datainputstream.readInt();
                        playerEconomy[l] = 0;
                        playerEconomy[l] = (short)datainputstream.readInt();
                        playerRetired[l] = false;
                        playerRetired[l] = datainputstream.readBoolean();
                        playerNames[l] = new String("Pakistan");
                        playerNames[l] = datainputstream.readUTF();
                    }

                    // Thirteen match-state ints follow, in the same order as saveRecord writes
                    // them.
                    oversTotal = (short)datainputstream.readInt();
                    wicketsTotal =(short) datainputstream.readInt();
                    inningsCount = (short)datainputstream.readInt();
                    currentInnings = (short)datainputstream.readInt();
                    battingOrder = (short)datainputstream.readInt();
                    bowlingOrder = (short)datainputstream.readInt();
                    strikerIndex = (short)datainputstream.readInt();
                    nonStrikerIndex = (short)datainputstream.readInt();
                    runsTotal = (short)datainputstream.readInt();
                    wicketsFallen = (short)datainputstream.readInt();
                    extras = (short)datainputstream.readInt();
                    target = (short)datainputstream.readInt();
                    lastBall = (short)datainputstream.readInt();
                    isFollowOn = false;
                    isFollowOn = datainputstream.readBoolean();
                    isDeclared = false;
                    isDeclared = datainputstream.readBoolean();
                    bowlerIndex = 0;
                    bowlerIndex = (short)datainputstream.readInt();
                    captainIndex = 0;
                    captainIndex = (short)datainputstream.readInt();
                    keeperIndex = 0;
                    keeperIndex = (short)datainputstream.readInt();
                    matchTime = 0;
                    matchTime = datainputstream.readInt();
                    tossWinner = 1;
                    tossWinner = (short)datainputstream.readInt();
                    // This preset differs from initRecords' false, but the read just below
                    // replaces it.
                    hasToss = true;
                    hasToss = datainputstream.readBoolean();


                    for(int i1 = 0; i1 < 8; i1++) 
                    {
                        batterNames[i1] = new String("");
                        batterNames[i1] = datainputstream.readUTF();
                        bowlerNames[i1] = new String("");
                        bowlerNames[i1] = datainputstream.readUTF();
                        batterScores[i1] = (short)datainputstream.readInt();
                    }

                    bowlerCount = 0;
                    bowlerCount = (short)datainputstream.readInt();
                    // The saved count decides how many ints follow. Capping it at the array length
                    // of 10 keeps the loop inside bowlerOvers; a saved count of 12 reads only 10
                    // ints.
                    if(bowlerOvers.length < bowlerCount)
                    {
                        bowlerCount = (short) bowlerOvers.length;
                    }
                    for(k = 0; k < bowlerCount; k++)
                    {
                        bowlerOvers[k] = 0;
                        bowlerOvers[k] = (short) datainputstream.readInt();
                    }

                    // The tail depends on the slot, matching how saveRecord picks it. Record 2 is
                    // written only for a test match outside a tournament, and record 4 only while
                    // a tournament is active. Each of those slots carries one tail, and record 1
                    // carries neither.
                    if(i == 2)
                    {
                    	//read test match data
                        fieldX = (short) datainputstream.readInt();
                        fieldY = (short) datainputstream.readInt();
                        fieldZ = (short) datainputstream.readInt();
                        fieldW = (short) datainputstream.readInt();
                        isNightGame = datainputstream.readBoolean();
                        pitchCondition = (short) datainputstream.readInt();
                        seed = datainputstream.readInt();
                    } else
                    if(i == 4)
                    {
                    	//read tournament data
                        hasCoach = datainputstream.readBoolean();
                        for(int l1 = 0; l1 < coachScores.length; l1++)
                        {
                            coachScores[l1] = (short)datainputstream.readInt();
                        }

                        // weather goes out through writeInt and is cast back to byte here.
                        weather = (byte)datainputstream.readInt();
                        isHome = datainputstream.readBoolean();
                        for(int i2 = 0; i2 < fieldSettings.length; i2++)
                        {
                            fieldSettings[i2] = (short)datainputstream.readInt();
                        }

                        isPlayoff = datainputstream.readBoolean();
                        isFinal = datainputstream.readBoolean();
                        isTest = datainputstream.readBoolean();
                        for(int j2 = 0; j2 < bowlingAnalysis.length; j2++)
                        {
                            bowlingAnalysis[j2] = (short)datainputstream.readInt();
                        }

                        for(int k2 = 0; k2 < fieldPositions.length; k2++)
                        {
                            fieldPositions[k2] = (short)datainputstream.readInt();
                        }

                        scoringMode = (short)datainputstream.readInt();
                        // The seven names are read with readUTF, so each entry had to be a
                        // non-null string when it was saved.
                        for(int l2 = 0; l2 < teamNames.length; l2++)
                        {
                            teamNames[l2] = datainputstream.readUTF();
                        }

                        for(int i3 = 0; i3 < teamScores.length; i3++)
                        {
                            teamScores[i3] = (short)datainputstream.readInt();
                        }

                        penalties = (short)datainputstream.readInt();
                    }
                    // Set only after the whole match record, tail included, was read without an
                    // exception.
                    loaded = true;
                }
            }
        }
        finally
        {
            // Closes the stream and the store whatever happened above. Close errors are swallowed,
            // so an exception from the reads is the one the caller sees.
            if(datainputstream != null)
            {
                try
                {
                    datainputstream.close();
                }
                catch(Exception exception1) { }
            }
            if(recordstore != null)
            {
                try
                {
                    recordstore.closeRecordStore();
                }
                catch(Exception exception3) { }
            }
        }
        return;
    }

    
    /**
     * With saveMatch false it writes the name/value fields to record 3. With true it writes the
     * current match to record 1, 2 or 4, chosen from game.screen.tournament.active and
     * game.screen.testMatch. The record is built in memory first and then replaced in one
     * setRecord call. setRecord on a missing ID throws InvalidRecordIDException, so initRecords
     * must have created the slots.
     */
    public final synchronized void saveRecord(boolean saveMatch)
        throws IOException, RecordStoreException
    {
        RecordStore recordstore = null;
        ByteArrayOutputStream bytearrayoutputstream;
        // One in-memory buffer serves both branches, and its bytes become the record data.
        DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream = new ByteArrayOutputStream());
        try
        {
            recordstore = RecordStore.openRecordStore("cricket", true);
            
            if(!saveMatch)
            {
                // Numbers are turned into decimal text so they can go out with writeUTF, matching
                // the parseInt calls in loadRecord. The local names do not follow the write order;
                // the write calls below fix the layout.
                String s = name1;
                String s14 = Integer.toString(value1);
                String s16 = name2;
                String s1 = Integer.toString(value2);
                String s3 = Integer.toString(value3);
                String s4 = name3;
                String s5 = Integer.toString(value4);
                String s6 = name4;
                String s7 = Integer.toString(value5);
                String s8 = name5;
                String s15 = Integer.toString(value11);
                String s17 = name6;
                String s9 = Integer.toString(value12);
                String s10 = Integer.toString(value13);
                String s18 = name7;
                String s11 = Integer.toString(value14);
                String s12 = Integer.toString(value6);
                String s2 = Integer.toString(value8);
                String s13 = Integer.toString(value9);
                String s19 = Integer.toString(value10);
                // Stored inverted: true when optionOff is false. loadRecord puts it into soundOn.
                dataoutputstream.writeBoolean(!game.screen.optionOff);
                dataoutputstream.writeUTF(s);
                dataoutputstream.writeUTF(s14);
                dataoutputstream.writeUTF(s16);
                dataoutputstream.writeUTF(s1);
                dataoutputstream.writeUTF(s3);
                dataoutputstream.writeUTF(s4);
                dataoutputstream.writeUTF(s5);
                dataoutputstream.writeUTF(s6);
                dataoutputstream.writeUTF(s7);
                dataoutputstream.writeUTF(s8);
                dataoutputstream.writeUTF(s15);
                dataoutputstream.writeUTF(s17);
                dataoutputstream.writeUTF(s9);
                dataoutputstream.writeUTF(s10);
                dataoutputstream.writeUTF(s18);
                dataoutputstream.writeUTF(s11);
                dataoutputstream.writeUTF(s12);
                dataoutputstream.writeUTF(s2);
                dataoutputstream.writeUTF(s13);
                dataoutputstream.writeUTF(s19);
                // value7 and questionCount end the record as raw ints.
                dataoutputstream.writeInt(value7);
                dataoutputstream.writeInt(questionCount);
                // The bytes are taken only after the last write, so the record gets the complete
                // layout.
                byte abyte0[] = bytearrayoutputstream.toByteArray();
                // The store is closed and reopened without creation before writing. If the store
                // no longer exists, openRecordStore with false throws RecordStoreNotFoundException
                // instead of making an empty one.
                recordstore.closeRecordStore();
                recordstore = RecordStore.openRecordStore("cricket", false);
                recordstore.setRecord(3, abyte0, 0, abyte0.length);
            } else
            {
                // Widening shorts to ints makes every numeric field four bytes, which is what
                // loadRecord's readInt calls expect.
                dataoutputstream.writeInt(team1);
                dataoutputstream.writeInt(team2);
                dataoutputstream.writeInt(matchFormat);

                /*save player*/
                for(int i = 0; i < 11; i++)
                {
                    // writeUTF throws NullPointerException on null, so playerNames 0 to 10 must
                    // hold strings. initRecords sets them to empty strings on a fresh store.
                    dataoutputstream.writeBoolean(playerOut[i]);
                    dataoutputstream.writeInt(playerScores[i]);
                    dataoutputstream.writeBoolean(playerActive[i]);
                    dataoutputstream.writeInt(playerRuns[i]);
                    dataoutputstream.writeInt(playerBalls[i]);
                    dataoutputstream.writeInt(playerFours[i]);
                    dataoutputstream.writeInt(playerSixes[i]);
                    dataoutputstream.writeInt(playerWickets[i]);
                    dataoutputstream.writeInt(playerOvers[i]);
                    dataoutputstream.writeInt(playerEconomy[i]);
                    dataoutputstream.writeBoolean(playerRetired[i]);
                    dataoutputstream.writeUTF(playerNames[i]);
                }

                dataoutputstream.writeInt(oversTotal);
                dataoutputstream.writeInt(wicketsTotal);
                dataoutputstream.writeInt(inningsCount);
                dataoutputstream.writeInt(currentInnings);
                dataoutputstream.writeInt(battingOrder);
                dataoutputstream.writeInt(bowlingOrder);
                dataoutputstream.writeInt(strikerIndex);
                dataoutputstream.writeInt(nonStrikerIndex);
                dataoutputstream.writeInt(runsTotal);
                dataoutputstream.writeInt(wicketsFallen);
                dataoutputstream.writeInt(extras);
                dataoutputstream.writeInt(target);
                dataoutputstream.writeInt(lastBall);
                dataoutputstream.writeBoolean(isFollowOn);
                dataoutputstream.writeBoolean(isDeclared);
                dataoutputstream.writeInt(bowlerIndex);
                dataoutputstream.writeInt(captainIndex);
                dataoutputstream.writeInt(keeperIndex);
                dataoutputstream.writeInt(matchTime);
                dataoutputstream.writeInt(tossWinner);
                dataoutputstream.writeBoolean(hasToss);

                // All eight entries go out whether or not they are in use, three items each.
                for(int j = 0; j < 8; j++)
                {
                    dataoutputstream.writeUTF(batterNames[j]);
                    dataoutputstream.writeUTF(bowlerNames[j]);
                    dataoutputstream.writeInt(batterScores[j]);
                }

                // The count goes first so that loadRecord knows how many bowler ints follow.
                dataoutputstream.writeInt(bowlerCount);
                for(int k = 0; k < bowlerCount; k++)
                    dataoutputstream.writeInt(bowlerOvers[k]);

                // The test tail is written only for a test match outside a tournament. During a
                // tournament the tournament block is written instead, even when testMatch is true.
                if(game.screen.testMatch && !game.screen.tournament.active)
                {
                    dataoutputstream.writeInt(fieldX);
                    dataoutputstream.writeInt(fieldY);
                    dataoutputstream.writeInt(fieldZ);
                    dataoutputstream.writeInt(fieldW);
                    dataoutputstream.writeBoolean(isNightGame);
                    dataoutputstream.writeInt(pitchCondition);
                    dataoutputstream.writeInt(seed); //save seed
                }
                // The array lengths here are fixed by the constructor at 8, 5, 8, 8, 7 and 7, and
                // loadRecord reads the same counts back.
                if(game.screen.tournament.active)
                {
                	//save tournament data
                    dataoutputstream.writeBoolean(hasCoach);
                    for(int l = 0; l < coachScores.length; l++)
                        dataoutputstream.writeInt(coachScores[l]);

                    dataoutputstream.writeInt(weather);
                    dataoutputstream.writeBoolean(isHome);
                    for(int i1 = 0; i1 < fieldSettings.length; i1++)
                        dataoutputstream.writeInt(fieldSettings[i1]);

                    dataoutputstream.writeBoolean(isPlayoff);
                    dataoutputstream.writeBoolean(isFinal);
                    dataoutputstream.writeBoolean(isTest);
                    for(int j1 = 0; j1 < bowlingAnalysis.length; j1++)
                        dataoutputstream.writeInt(bowlingAnalysis[j1]);

                    for(int k1 = 0; k1 < fieldPositions.length; k1++)
                        dataoutputstream.writeInt(fieldPositions[k1]);

                    dataoutputstream.writeInt(scoringMode);
                    for(int l1 = 0; l1 < teamNames.length; l1++)
                        dataoutputstream.writeUTF(teamNames[l1]);

                    for(int i2 = 0; i2 < teamScores.length; i2++)
                        dataoutputstream.writeInt(teamScores[i2]);

                    dataoutputstream.writeInt(penalties);
                }
                byte abyte1[] = bytearrayoutputstream.toByteArray();
                recordstore.closeRecordStore();
                recordstore = RecordStore.openRecordStore("cricket", false);
                // The slot choice mirrors the tails above. A tournament takes priority over a
                // test, so a test played inside a tournament goes to record 4.
                if(game.screen.tournament.active)
                    recordstore.setRecord(4, abyte1, 0, abyte1.length);
                else
                if(!game.screen.testMatch)
                    recordstore.setRecord(1, abyte1, 0, abyte1.length);
                else
                    recordstore.setRecord(2, abyte1, 0, abyte1.length);
            }
        }
        finally
        {
            // The stream wraps only an in-memory buffer. The store handle below is closed on every
            // path, with close errors dropped.
            try
            {
                dataoutputstream.close();
            }
            catch(Exception exception) { }
            if(recordstore != null)
            {
                try
                {
                    recordstore.closeRecordStore();
                }
                catch(Exception exception1) { }
            }
        }
        return;
    }

    /**
     * The int is narrowed to short before it is stored, so values outside -32768..32767 wrap;
     * 70000 becomes 70000 - 65536 = 4464.
     */
    public final void setFirstName(String s, int i)
    {
        name1 = s;
        value1 = (short)i;
    }
    
    /**
     * Stores the int as given, with no narrowing. The pair lands in name5 and value11 of record 3.
     */
    public final void setSecondName(String s, int i)
    {
        name5 = s;
        value11 = i;
    }

    /**
     * Both ints are narrowed to short, so 40000 becomes -25536.
     */
    public final void setFirstBatter(String s, int i, int j)
    {
        name2 = s;
        value2 =(short) i;
        value3 = (short)j;
    }

    /**
     * Stores both ints without narrowing into name6, value12 and value13.
     */
    public final void setSecondBatter(String s, int i, int j)
    {
        name6 = s;
        value12 = i;
        value13 = j;
    }
    
    /**
     * Fills name3 and value4, narrowing the int to short.
     */
    public final void setThirdName(String s, int i)
    {
        name3 = s;
        value4 = (short)i;
    }

    /**
     * Fills name7 and value14 with no narrowing.
     */
    public final void setFourthName(String s, int i)
    {
        name7 = s;
        value14 = i;
    }
    
    /**
     * Fills name4 and value5, narrowing the int to short.
     */
    public final void setFifthName(String s, int i)
    {
        name4 = s;
        value5 =(short) i;
    }

    /**
     * value6 is narrowed to short. In record 3 it is written right after value14.
     */
    public final void setTossState(int i)
    {
        value6 = (short)i;
    }

    /**
     * Called only from initRecords. k goes to value7, which is saved as a raw int, while i and j
     * go to value8 and value9, which are saved as text.
     */
    private void setScoreState(int i, int j, int k)
    {
        value8 = i;
        value9 = j;
        value7 = k;
    }

    /**
     * Narrowed to short. value10 is the last text value in record 3.
     */
    private void setMode(int i)
    {
        value10 = (short)i;
    }
}
