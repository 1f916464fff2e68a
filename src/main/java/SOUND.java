/*
 * Plays one media file through a JMF Player as a node in the scene tree. init reads key=value
 * lines until a "}" or "CHILDREN:" line: FILE builds the player through loadSound, PLAY sets
 * m_is_Show, LOOP sets mLoop, and other keys go to ParsingStandart. Each paint advances the
 * scenario behavior and starts the player once while m_is_Show is set. When the media ends,
 * controllerUpdate rewinds the player and either restarts it or stops it, clears the flags, and
 * then fires mBehaviorFinish; setStart clears the same flags.
 */
import java.awt.Graphics;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.EndOfMediaEvent;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.NoPlayerException;
import javax.media.Player;
import javax.media.Time;

class SOUND extends GfxObject implements ControllerListener
{	public boolean mPlay=false;	// звучать ли
	/**
	 * Set from DURATION divided by the applet's m_Delay with integer division, so DURATION=3000
	 * with m_Delay 50 gives 60.
	 */
	public int mDuration = 10000;
	/**
	 * Holds the applet's mCountRigthTime at the moment paint started playback.
	 */
	private int mCountStart;
	public boolean mLoop = false;	 // зациклить или нет
	private URL sound;		// адрес звука
	private Player player; // проигрыватель

	 SOUND()
	{   
	}
	void Fatal(String s)
	{
		System.out.println("Sound ERROR: " + s );
	}
// ________________________________________________________________
	public void  Prepaint()  throws RuntimeException {
	}

	/**	Прочитать все свойства из потока InputStream
	 */	
	public void init(DataInputStream is, MediaPlayer theApplet, GfxObject theParent)
	{	
		m_parent = theParent;
		m_parentApplet = theApplet;

		String temp = null;
		String temp1 = null;	 // временная строка
		String Item_tree = " ";
		String fileName = " ";
		int eqPos;			// индекса знака равенства 
		try
			{boolean end = false;
				do	{
					temp = is.readLine();	
					temp = temp.trim();	//  выкидываем пробелы
					// The key is the trimmed text before the first '='; a line without '=' is only
					// tested as a terminator below.
					eqPos = temp.indexOf("=");
					if (eqPos > -1)	{ // если есть знак равенства
						Item_tree = temp.substring(0, eqPos);
						Item_tree = Item_tree.trim();
						if (Item_tree.equalsIgnoreCase("FILE")) {
							fileName = temp.substring(eqPos + 1);
							fileName = fileName.trim();
							loadSound(fileName);}					
						else if (Item_tree.equalsIgnoreCase("PLAY")) {
							temp1 = temp.substring(eqPos	+	1);	//значение после знака равенства
							temp1 = temp1.trim();
							// PLAY drives m_is_Show rather than mPlay, and paint starts nothing
							// until m_is_Show is true.
							m_is_Show = (temp1.equalsIgnoreCase("true"));}
						else if (Item_tree.equalsIgnoreCase("DURATION")) {
							temp1 = temp.substring(eqPos + 1);
							temp1 = temp1.trim();
							// Integer.parseInt throws NumberFormatException for a non-numeric
							// value, and only IOException is caught below.
							mDuration = Integer.parseInt(temp1)/super.m_parentApplet.m_Delay;}
						else if (Item_tree.equalsIgnoreCase("LOOP")) {
							temp1 = temp.substring(eqPos + 1);
							temp1 = temp1.trim();
							mLoop = temp1.equalsIgnoreCase("true");}
						else	ParsingStandart(is,Item_tree,temp,eqPos);
						}//if (eqPos > -1)	
				// The whole trimmed line is compared, so "}" or "CHILDREN:" ends parsing even
				// after it went through the key checks.
				if ( temp.equalsIgnoreCase("CHILDREN:") || temp.equalsIgnoreCase("}"))   end = true;
				} while (end == false);
				if ( temp.equalsIgnoreCase("CHILDREN:") )
				{ readChilds(is);  // прочитать данные о детях 
				}
				if (m_parent != null){
					m_parent.addChildren(this);	/* добавлять себя в список детей родителя */
				}
			}
		catch (IOException e)
			{
			}
	}	
	public void loadSound(String filename) {  // Load a sound file.
		System.out.println("loadSound: " + filename);
		  MediaLocator mrl = null;
		  String str = filename;
		  // The name is resolved against the applet code base; if that throws, str keeps the raw
		  // file name and is still handed to MediaLocator.
		  try { sound = new URL(super.m_parentApplet.getCodeBase(),str);
				  str= sound.toExternalForm();
			  }
			catch (MalformedURLException me) { sound = null;}
		try {
		  if ((mrl = new MediaLocator(str)) == null) {
			  Fatal("Can't build URL for " + str);
		  }
		  try // Create an instance of a player for this media
		  {
			  // The player is created unrealized; JMF's start moves it through realize and
			  // prefetch before playing.
			  player = Manager.createPlayer(mrl);
		  } catch (NoPlayerException e) {
			  System.out.println(e);
			  Fatal("Could not create player for " + mrl);
		  }
		  // Registering here is what routes EndOfMediaEvent to controllerUpdate.
		  if (player != null) (player).addControllerListener(this);
		}
		catch (MalformedURLException e)
		{ Fatal("Invalid media file URL!");}
		catch (IOException e)
		{ Fatal("IO exception creating player for "+mrl);}

	}
	public synchronized void controllerUpdate(ControllerEvent arg0) {
		if (player == null)
			return;

		// Get this when the player has finished playing all of the media.
		if (arg0 instanceof EndOfMediaEvent) 	 {
			// A looping sound rewinds and restarts itself, leaving mPlay true so paint does not
			// start it a second time.
			if (mLoop)	{
			  player.setMediaTime( new Time(0) );
			  player.start();
			}
			else {
				System.out.println( "end of sound  " + super.mBehaviorFinish);
				player.stop();
				player.setMediaTime( new Time(0) );
				// Clearing both flags means paint will not restart playback until m_is_Show is set
				// true again.
				mPlay=false;
				super.m_is_Show=false;
			}
			// The finish behavior runs at every end of media, so a looping sound fires it once per
			// pass.
			if (super.mBehaviorFinish!=null)  super.mBehaviorFinish.applyInt();	  
		}
	}

/** Отобразить себя в Surface по ее приказу
	 */
	public	void  paint(Graphics g, boolean is3D,	boolean is2D, boolean isFill) throws RuntimeException
	{	int Count=1;
		super.mBehaviorSc.setTime(super.m_parentApplet.m_Count) ;
		Count = super.mBehaviorSc.applyInt();
		if (!super.m_is_Show) return; 
		if (player == null) return; // the file could not be played
		if (!mPlay){
			mCountStart = super.m_parentApplet.mCountRigthTime;
			mPlay=true;  // стартовать
			(this.player).start();
		}
	}
	/** Начать активность
	 */
	public	void  setStart()
	{
		// Both flags are cleared, so a restart needs m_is_Show set true again before paint starts
		// the player.
		mPlay=false;
		super.m_is_Show=false;
	}
}
