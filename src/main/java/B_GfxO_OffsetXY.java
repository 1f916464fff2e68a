/*
 * Applies a fixed integer offset to a named graphics object: setParameters parses "name;x;y;" into
 * the name and two ints, and each applyInt call looks the object up, passes them to OffsetXY and
 * returns 1.
 */
import java.util.Vector;

class B_GfxO_OffsetXY extends Behavior {

	MediaPlayer m_MediaPlayer;
	String m_StrGfxObject;
	Vector m_StrP;
	GfxObject lineGfxObject;
	int new_X, new_Y;

	int applyInt() {
		lineGfxObject = (GfxObject) (m_MediaPlayer.gfxObjectTable)
				.get(m_StrGfxObject);
		lineGfxObject.OffsetXY(new_X, new_Y);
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
			// Fields are trimmed, so "box; 5; -3;" still parses to 5 and -3.
			m_StrP.addElement(str.substring(i1[0], i1[1]).trim());
			i1[0] = i1[1] + 1;
		} while (i1[0] < str.length());
		m_StrGfxObject = (String) m_StrP.elementAt(0);
		new_X = Integer.parseInt((String) m_StrP.elementAt(1));
		new_Y = Integer.parseInt((String) m_StrP.elementAt(2));
	}

}
