import java.util.Vector;

/**
 * Sets the status of BUTTON objects that are named in the parameters. setParameters splits the
 * ';'-terminated text, maps the first field to a status from 0 to 3 and keeps the rest as names.
 * applyInt looks up each name and calls SetStatus on it, skipping names that are not in the table.
 */
class B_SetButton extends Behavior {
	
	Vector m_StrP;
	BUTTON lineGfxObject;
	MediaPlayer m_MediaPlayer;
	/**
	 * This value stays 1 when the first field is none of the four status words.
	 */
	int m_newStatus = 1;
	
	B_SetButton() {
	}
	
	double applyDbl() {
		return 0;
	}
	
	int    applyInt() {
		for (int i=1; i < m_StrP.size();i++) {
			Object o = m_StrP.elementAt(i);
			if (o instanceof String) {
				// A name that maps to an object other than a BUTTON makes this cast throw
				// ClassCastException.
				lineGfxObject = (BUTTON)
				m_MediaPlayer.gfxObjectTable.get((String)o);
				if( lineGfxObject != null) {
				  lineGfxObject.SetStatus(m_newStatus);
				}
			}
		}
		return 1;
	}
	
	String applyStr() {
		return "";
	}

	void setParameters(String strPar , MediaPlayer p) {
		m_MediaPlayer = p;
		m_StrP = new Vector(1,1);
		int indx[] = new int[2];
		indx[0] = 0;
		do {
			// The text must end in ';'; "PRESSED;ok;cancel;" gives [PRESSED, ok, cancel] and
			// status 3.
			indx[1] = strPar.indexOf(";", indx[0]+1);
			m_StrP.addElement(strPar.substring(indx[0], indx[1])); 
			indx[0] = indx[1] +1;
		} while ( indx[0] < strPar.length());

		// new status of buttons is here !
		String strS = (String)m_StrP.elementAt(0);
		if(strS.equalsIgnoreCase("DISABLED")) {
			m_newStatus = 0;
		}else if(strS.equalsIgnoreCase("ACTIVE")) {
			m_newStatus = 1;
		}else if(strS.equalsIgnoreCase("MOUSEOVER")) {
			m_newStatus = 2;
		}else if(strS.equalsIgnoreCase("PRESSED")) {
			m_newStatus = 3;
		}
		return;
	}


	void setTime(double t){
		return;
	}

	void setTime(int t){
		return;
	}

}
