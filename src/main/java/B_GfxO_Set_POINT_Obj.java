/*
 * Hands a string to one graphics object: the first ';'-terminated field names the object and the
 * second is passed to its setString, while any further fields are parsed but not used.
 */
import java.util.Vector;

class B_GfxO_Set_POINT_Obj extends Behavior {

	GfxObject lineGfxObject;
	MediaPlayer m_MediaPlayer;
	Vector m_StrP;

	int applyInt() {
		{
			String gfxObjName;
			// The name is an untrimmed substring, so it must match the table key exactly, spaces
			// included.
			gfxObjName = (String) m_StrP.elementAt(0);
			if (gfxObjName != null) {
				lineGfxObject = (GfxObject) m_MediaPlayer.gfxObjectTable
						.get(gfxObjName);
				lineGfxObject.setString((String) m_StrP.elementAt(1));
			}
		}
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
	}

}
