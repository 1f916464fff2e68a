import java.util.Vector;

/**
 * Reorders gfxObjVector so that the listed objects come straight after a reference object, in the
 * given order. setParameters splits the text on ';' into m_StrP, whose first entry is the
 * reference name. applyInt removes every other listed name and inserts them again after the
 * reference.
 */
class B_MPL_SetZCoor extends Behavior {
	
	Vector m_StrP;
	MediaPlayer m_MediaPlayer;
	int NewTime;

	B_MPL_SetZCoor() {
	}
	
	double applyDbl() {
		return 0;
	}
	
	int    applyInt() {
		String s = (String) m_StrP.elementAt(0);
		// Nothing moves when the reference object is not in the list.
		if (!m_MediaPlayer.gfxObjVector.contains(s)) return 0;
		
		// Removing them first means each listed name ends up in one place, wherever it stood
		// before.
		for (int i=1; i < m_StrP.size();i++) {
			m_MediaPlayer.gfxObjVector.removeElement(m_StrP.elementAt(i));
		}
		// re-insert the listed objects directly after the reference object
		for (int i=0; i < m_MediaPlayer.gfxObjVector.size(); i++) {
			if (s.equals(m_MediaPlayer.gfxObjVector.elementAt(i))) {
				for (int j=1; j < m_StrP.size(); j++) {
				    // Inserting at i+j keeps the list order: [a,r,b,c] with "r;c;b;" becomes [a,r]
				    // and then [a,r,c,b].
				    m_MediaPlayer.gfxObjVector.insertElementAt(m_StrP.elementAt(j), i + j);
				}
			}
		}
		return 0;
	}
	
	String applyStr() {
		return "";
	}

	void setParameters(String strPar , MediaPlayer p) {
		m_MediaPlayer = p;
		m_StrP = new Vector(1,1);
		int indx[] = new int[2];
		indx[0] = 0;
		// Each pass reads up to the next ';', so the text must end in ';'; "r;c;b;" gives [r,c,b].
		do {
			indx[1] = strPar.indexOf(";", indx[0]+1);
			m_StrP.addElement(strPar.substring(indx[0], indx[1])); 
			indx[0] = indx[1] +1;
		} while ( indx[0] < strPar.length());
		return;
	}


	void setTime(double t){
		return;
	}

	void setTime(int t){
		return;
	}

}
