/*
 * Plays one looping MIDI track from the bundled /menu.mid resource through the MIDP media API. The
 * player and its flag are static, so all instances share one track. play() stops any open player,
 * then creates, realizes, sets the volume of and starts a new one; stop() stops and closes it.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

//audio player class 
public final class MusicPlayer

{
	
 /**
  * After stop() this still points at the closed player until play() replaces it.
  */
 public static Player player=null;
 /**
  * true while no player from play() is open; play() clears it and stop() sets it again. Static
  * like the player, so play() on any instance closes the one that is open.
  */
 private static boolean stopped=true;

 public MusicPlayer( GameScreen midlet)
 {
 }

 public final void play()
 {
  if(!stopped)
  {
    stop();
  }

 try
  {
   try
    {
     stopped = false;
     player = null;
     player=Manager.createPlayer(openMusicStream(0), "audio/midi");
     // A loop count of -1 repeats the track until the player is stopped.
     player.setLoopCount(-1);
     System.out.println("player state 111111111111111   "+player.getState());
     player.realize();
     VolumeControl vc=(VolumeControl) player.getControl("VolumeControl");
     // VolumeControl levels run from 0 to 100, so 99 is just under full.
     vc.setLevel(99);
     System.out.println("player state 44444444444444444444444   "+player.getState());
    }
   catch(MediaException exception)
    {
     exception.printStackTrace();
     return;
    }
   System.out.println("player state 55555555555555555555   "+player.getState());
   player.start();
  }
  catch(Exception exception)
  {
	  exception.printStackTrace();
  } 
 }

/**
 * Returns null for any index other than 0. getResourceAsStream also returns null when the resource
 * is missing.
 */
private InputStream openMusicStream( int index)
  { InputStream inputstream=null;
  try{
  switch(index)
  {
  case 0:
  {
   inputstream=getClass().getResourceAsStream("/menu.mid");
   break; 
  }
}
    }
    catch(Exception exception)
 {
    System.out.println("don not come here in esxception ");
    exception.printStackTrace();
  }
    return inputstream;
  }

 public final void stop()
  {
   if(player != null)
    {
     try
      {
       player.stop();
      }
     catch(Exception exception)
      {
     }
     player.close();
     stopped = true;
   }
 }
}
