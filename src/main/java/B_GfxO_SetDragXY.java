/*
 * Sets drag coordinates on one named graphics object through SetDragXY, using integers parsed from
 * the second and third ';'-terminated fields; setParameters must run before applyInt.
 */
import java.util.Vector;

class B_GfxO_SetDragXY extends Behavior {

	MediaPlayer m_MediaPlayer;
	String m_StrGfxObject;
	Vector m_StrP;
	GfxObject lineGfxObject;
	int new_X, new_Y;

	int applyInt() {
		lineGfxObject = (GfxObject) (m_MediaPlayer.gfxObjectTable)
				.get(m_StrGfxObject);
		lineGfxObject.SetDragXY(new_X, new_Y);
		return 1;
	}

	double applyDbl() {
		return 0.0;
	}

	String applyStr() {
		return "";
	}

	void setTime(int i) {
	}

	void setTime(double d) {
	}

	void setParameters(String str, MediaPlayer mediaPlayer) {
		m_MediaPlayer = mediaPlayer;
		int[] i1 = new int[2];
		i1[0] = 0;
		m_StrP = new Vector(1, 1);
		do {
			i1[1] = str.indexOf(";", (i1[0] + 1));
			m_StrP.addElement(str.substring(i1[0], i1[1]));
			i1[0] = i1[1] + 1;
		} while (i1[0] < str.length());
		m_StrGfxObject = (String) m_StrP.elementAt(0);
		// These fields are not trimmed, so "item;10;20;" parses but "item; 10; 20;" makes parseInt
		// throw.
		new_X = Integer.parseInt((String) m_StrP.elementAt(1));
		new_Y = Integer.parseInt((String) m_StrP.elementAt(2));
	}
}
