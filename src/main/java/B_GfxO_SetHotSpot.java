/*
 * Marks every graphics object named in the parameter string as a hot spot; setParameters stores
 * the untrimmed ';'-terminated names, and applyInt sets each flag true and returns 1.
 */
import java.util.Vector;

class B_GfxO_SetHotSpot extends Behavior {

	MediaPlayer m_MediaPlayer;
	Vector m_StrP;
	GfxObject lineGfxObject;

	int applyInt() {
		for (int i = 0; i < m_StrP.size(); i++) {
			Object ob = m_StrP.elementAt(i);
			if (ob instanceof String) {
				String gfxName = (String) ob;
				lineGfxObject = (GfxObject) m_MediaPlayer.gfxObjectTable
						.get(gfxName);
				// Setting true is idempotent, so a name listed twice has the same effect as once.
				lineGfxObject.m_isHot_Spot = true;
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
