/*
 * Plays an applet AudioClip for a fixed span of frame counts as a node in the scene tree. init
 * reads key=value lines the same way as SOUND: FILE loads the clip through the applet's loadSound,
 * SHOW and PLAY both set m_is_Show, DURATION sets mDuration, and other keys go to ParsingStandart.
 * On a fill pass, paint starts the clip once and records the start count. Once mCountRigthTime
 * passes that start plus mDuration, it clears m_is_Play and m_is_Show and fires mBehaviorFinish.
 */
import java.applet.AudioClip;
import java.awt.Graphics;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;

class SOUND_AU extends GfxObject 
{	
	/**
	 * Counted in the same units as mCountRigthTime; it stays 1000 unless DURATION replaces it.
	 */
	public int mDuration = 1000;
	private int mCountStart;
	private AudioClip soundData;	// звук
	private URL sound;		// адрес звука
	 SOUND_AU()
	{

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
					eqPos = temp.indexOf("=");
					if (eqPos > -1)	{ // если есть знак равенства
						Item_tree = temp.substring(0, eqPos);
						Item_tree = Item_tree.trim();
						if (Item_tree.equalsIgnoreCase("FILE")) {
							fileName = temp.substring(eqPos + 1);
							fileName = fileName.trim();
							soundData= m_parentApplet.loadSound(fileName);}					
						else if (Item_tree.equalsIgnoreCase("SHOW")) {
							temp1 = temp.substring(eqPos	+	1);	//значение после знака равенства
							temp1 = temp1.trim();
							m_is_Show = (temp1.equalsIgnoreCase("true"));}
						else if (Item_tree.equalsIgnoreCase("PLAY")) {
							temp1 = temp.substring(eqPos	+	1);	//значение после знака равенства
							temp1 = temp1.trim();
							m_is_Show = (temp1.equalsIgnoreCase("true"));}
						else if (Item_tree.equalsIgnoreCase("DURATION")) {
							temp1 = temp.substring(eqPos + 1);
							temp1 = temp1.trim();
							// Integer division, so DURATION=2000 with m_Delay 40 gives 50.
							mDuration = Integer.parseInt(temp1)/super.m_parentApplet.m_Delay;}
						else	ParsingStandart(is,Item_tree,temp,eqPos);
						}//if (eqPos > -1)	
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
	/** Отобразить себя в Surface по ее приказу
	 */
	public	void  paint(Graphics g, boolean isFill,	boolean is2D, boolean is3D) throws RuntimeException
	{	int Count=1;
		super.mBehaviorSc.setTime(super.m_parentApplet.m_Count) ;
		Count = super.mBehaviorSc.applyInt();

		// Only the fill pass plays or times the clip; the 2D and 3D passes stop here after
		// advancing the scenario.
		if (!isFill)						return; 
		// The call that starts the clip returns at once, so the expiry test first runs on the next
		// fill pass.
		if (!super.m_is_Play)
		{
			mCountStart = super.m_parentApplet.mCountRigthTime;
			super.m_is_Play=true;  // стартовать
			(this.soundData).play();
			return;
		}
		// With mCountStart 100 and mDuration 50, the sound finishes once the count reaches 151.
		if (super.m_parentApplet.mCountRigthTime > mCountStart+mDuration) // если время вышло 
		{ // финишировать спрайта
			// With m_is_Play false again, a later fill pass that reaches this method starts the
			// clip anew.
			super.m_is_Play=false;  
			super.m_is_Show=false;
			if (super.mBehaviorFinish!=null)  super.mBehaviorFinish.applyInt();
		}
	}
}
