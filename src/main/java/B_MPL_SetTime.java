/**
 * Sets the media player's time from a value read off a graphics object or from a fixed number.
 * setParameters picks the mode in bX from the leading characters and stores the object name.
 * applyInt looks the object up once, caches it, reads the new time and passes it to SetTime.
 */
class B_MPL_SetTime extends Behavior {
	
	int indx[];
	String strP;
	int bX = -1; // 0: x, 1: y, 2: eI/eF/eS
	MediaPlayer m_MediaPlayer;
	GfxObject lineGfxObject;
	/**
	 * In the numeric mode bX stays -1, so the value set once by setParameters is sent again on
	 * each applyInt call.
	 */
	int NewTime;

	B_MPL_SetTime() {
	}
	
	double applyDbl() {
		return 0;
	}
	
	int    applyInt() {
		if (bX == 0) {
			// The table is only read on the first call, and later calls reuse the cached object
			// even if the table entry changes.
			if (lineGfxObject == null) {
				lineGfxObject = (GfxObject) m_MediaPlayer.gfxObjectTable.get(strP);
			}
			NewTime = lineGfxObject.getCoordSystX();
		}
		else if (bX == 1) {
			if (lineGfxObject == null) {
				lineGfxObject = (GfxObject) m_MediaPlayer.gfxObjectTable.get(strP);
			}
			NewTime = lineGfxObject.getCoordSystY();
			System.out.println("Y");
		}
		else if (bX == 2) {
			if (lineGfxObject == null) {
				lineGfxObject = (GfxObject) m_MediaPlayer.gfxObjectTable.get(strP);
			}
			// The object's string must be an integer apart from surrounding whitespace, or
			// parseInt throws.
			NewTime = Integer.parseInt(lineGfxObject.getString().trim());
		}
		m_MediaPlayer.SetTime(NewTime);
		return 0;
	}
	
	String applyStr() {
		return "";
	}

	void setParameters(String strPar , MediaPlayer p) {
		m_MediaPlayer = p;
		indx = new int[2];
		indx[0] = 0;
		indx[1] = strPar.indexOf(";", indx[0]+1);
		// Only the first character is tested for x or y, so any text starting with x or X is
		// treated as the x mode.
		String cmd = strPar.substring(indx[0], indx[0]+1);
		if (cmd.equalsIgnoreCase("x")) {
			// The name lies between "x[" and the character before ';'; for "x[ball];" the ';' is
			// at 7, so substring(2,6) gives "ball".
			strP  = strPar.substring(indx[0]+2, indx[1]-1);
			bX    = 0;
			return;
		}
		else if (cmd.equalsIgnoreCase("y")) {
			strP  = strPar.substring(indx[0]+2, indx[1]-1);
			bX    = 1;
			return;
		}
		else if (strPar.substring(indx[0], indx[0]+2).equalsIgnoreCase("eI")) {
			// The e prefixes are two characters plus '[', so the name starts at 3; "eI[txt];"
			// gives "txt".
			strP  = strPar.substring(indx[0]+3, indx[1]-1);
			bX    = 2;
			return;
		}
		else if (strPar.substring(indx[0], indx[0]+2).equalsIgnoreCase("eF")) {
			strP  = strPar.substring(indx[0]+3, indx[1]-1);
			bX    = 2;
			return;
		}
		else if (strPar.substring(indx[0], indx[0]+2).equalsIgnoreCase("eS")) {
			strP  = strPar.substring(indx[0]+3, indx[1]-1);
			bX    = 2;
			return;
		}
		// Nothing matched, so the text before the first ';' is the time itself; "250;" gives 250.
		NewTime = Integer.parseInt(strPar.substring(0, indx[1]));
	}


	void setTime(double t){
		return;
	}

	void setTime(int t){
		return;
	}

}
