/**
 * Attaches a newly built behavior to one slot of a graphics object that is looked up by name,
 * using a target spec, a behavior name and optional parameters. setParameters must run first,
 * because it splits the input text into strParser, strBehavior and strParameters. Each of
 * applyDbl, applyInt and applyStr runs prepareStr and returns a fixed value, so this behavior acts
 * only through its effect on the target object. prepareStr tests the slot prefixes in a fixed
 * order and handles only the first one it finds.
 */
class B_GfxO_setBehavior extends Behavior {

	GfxObject lineGfxObject;
	MediaPlayer m_MediaPlayer;
	String strParser;
	String strBehavior;
	String strParameters;
	B_GfxO_setBehavior() {
	}
	
	double applyDbl() {
		prepareStr();
		return 0;
	}
	
	int    applyInt() {
		prepareStr();
		return 0;
	}
	
	String applyStr() {
		prepareStr(); 
		return "";
	}

	/**
	 * Prefixes are tried in order: x[, y[, MOUSE_ENTER[, MOUSE_EXIT[, MOUSE_PRESS[, MOUSE_CLICK[,
	 * MOUSE_RELEASE[, KEY_PRESS[ and ANIMATION[. The first match sets its slot and returns, so a
	 * spec that holds two prefixes only sets the earlier one.
	 */
	void prepareStr(){
		int indx[] = new int[2];
		
		indx[0] = 0;
		// indx[0] changes only inside a branch that then returns, so each prefix search starts at
		// index 0.
		indx[1] = strParser.indexOf("x[", indx[0]);
		if(indx[1] > -1){
			indx[0] = strParser.indexOf("]", indx[1]+1);
			// The key lies between the two-character prefix and the next ']'; for "x[ball]" the
			// ']' is at 6 and the key is "ball", kept untrimmed unlike the event branches.
			String key = strParser.substring(indx[1]+2, indx[0]);
			lineGfxObject = (GfxObject) m_MediaPlayer.gfxObjectTable.get(key); 
			// The object's own setBehavior builds the behavior from strBehavior as the name, and
			// strParameters is null when the input had only two fields.
			lineGfxObject.mBehaviorX = lineGfxObject.setBehavior(strBehavior, strParameters);
			return;
		}
		indx[1] = strParser.indexOf("y[", indx[0]);
		if(indx[1] > -1){
			indx[0] = strParser.indexOf("]", indx[1]+1);
			String key = strParser.substring(indx[1]+2, indx[0]);
			lineGfxObject = (GfxObject) m_MediaPlayer.gfxObjectTable.get(key); 
			lineGfxObject.mBehaviorY = lineGfxObject.setBehavior(strBehavior, strParameters);
			return;
		}
		indx[1] = strParser.indexOf("MOUSE_ENTER[", indx[0]);
		if(indx[1] > -1){
			indx[0] = strParser.indexOf("]", indx[1]+1);
			// The offset 12 is the length of "MOUSE_ENTER[", and the trim turns "MOUSE_ENTER[ btn
			// ]" into the key "btn".
			String key = strParser.substring(indx[1]+12, indx[0]).trim();
			lineGfxObject = (GfxObject) m_MediaPlayer.gfxObjectTable.get(key); 
			// With parameters, strBehavior is used as the name. Without them, strBehavior becomes
			// the argument: text starting with 'A' or 'a' goes to B_Action, and any other text
			// goes to B_const with a ';' appended as its field terminator.
			if( strParameters != null ) {
				lineGfxObject.mBehaviorEnter =lineGfxObject.setBehavior(strBehavior, strParameters);
			}else {
				// substring(0,1) needs strBehavior to be at least one character long.
				if(strBehavior.substring(0,1).equalsIgnoreCase("A") ) {
					lineGfxObject.mBehaviorEnter = lineGfxObject.setBehavior("B_Action", strBehavior);
				}else {
					lineGfxObject.mBehaviorEnter = lineGfxObject.setBehavior("B_const", strBehavior+";");
				}
			}
			return;
		}
		indx[1] = strParser.indexOf("MOUSE_EXIT[", indx[0]);
		if(indx[1] > -1){
			indx[0] = strParser.indexOf("]", indx[1]+1);
			// The offset 11 is the length of "MOUSE_EXIT[".
			String key = strParser.substring(indx[1]+11, indx[0]).trim();
			lineGfxObject = (GfxObject) m_MediaPlayer.gfxObjectTable.get(key); 
			if( strParameters != null ) {
				lineGfxObject.mBehaviorExit =lineGfxObject.setBehavior(strBehavior, strParameters);
			}else {
				if(strBehavior.substring(0,1).equalsIgnoreCase("A") ) {
					lineGfxObject.mBehaviorExit = lineGfxObject.setBehavior("B_Action", strBehavior);
				}else {
					lineGfxObject.mBehaviorExit = lineGfxObject.setBehavior("B_const", strBehavior+";");
				}
			}
			return;
		}
		indx[1] = strParser.indexOf("MOUSE_PRESS[", indx[0]);
		if(indx[1] > -1){
			indx[0] = strParser.indexOf("]", indx[1]+1);
			// The offset 12 is the length of "MOUSE_PRESS[".
			String key = strParser.substring(indx[1]+12, indx[0]).trim();
			lineGfxObject = (GfxObject) m_MediaPlayer.gfxObjectTable.get(key); 
			if( strParameters != null ) {
				lineGfxObject.mBehaviorPress =lineGfxObject.setBehavior(strBehavior, strParameters);
			}else {
				if(strBehavior.substring(0,1).equalsIgnoreCase("A") ) {
					lineGfxObject.mBehaviorPress = lineGfxObject.setBehavior("B_Action", strBehavior);
				}else {
					lineGfxObject.mBehaviorPress = lineGfxObject.setBehavior("B_const", strBehavior+";");
				}
			}
			return;
		}
		indx[1] = strParser.indexOf("MOUSE_CLICK[", indx[0]);
		if(indx[1] > -1){
			indx[0] = strParser.indexOf("]", indx[1]+1);
			// The offset 12 is the length of "MOUSE_CLICK[".
			String key = strParser.substring(indx[1]+12, indx[0]).trim();
			lineGfxObject = (GfxObject) m_MediaPlayer.gfxObjectTable.get(key); 
			if( strParameters != null ) {
				lineGfxObject.mBehaviorClick =lineGfxObject.setBehavior(strBehavior, strParameters);
			}else {
				if(strBehavior.substring(0,1).equalsIgnoreCase("A") ) {
					lineGfxObject.mBehaviorClick = lineGfxObject.setBehavior("B_Action", strBehavior);
				}else {
					lineGfxObject.mBehaviorClick = lineGfxObject.setBehavior("B_const", strBehavior+";");
				}
			}
			return;
		}
		indx[1] = strParser.indexOf("MOUSE_RELEASE[", indx[0]);
		if(indx[1] > -1){
			indx[0] = strParser.indexOf("]", indx[1]+1);
			// The offset 14 is the length of "MOUSE_RELEASE[".
			String key = strParser.substring(indx[1]+14, indx[0]).trim();
			lineGfxObject = (GfxObject) m_MediaPlayer.gfxObjectTable.get(key); 
			if( strParameters != null ) {
				lineGfxObject.mBehaviorRelease =lineGfxObject.setBehavior(strBehavior, strParameters);
			}else {
				if(strBehavior.substring(0,1).equalsIgnoreCase("A") ) {
					lineGfxObject.mBehaviorRelease = lineGfxObject.setBehavior("B_Action", strBehavior);
				}else {
					lineGfxObject.mBehaviorRelease = lineGfxObject.setBehavior("B_const", strBehavior+";");
				}
			}
			return;
		}
		indx[1] = strParser.indexOf("KEY_PRESS[", indx[0]);
		if(indx[1] > -1){
			indx[0] = strParser.indexOf("]", indx[1]+1);
			// The offset 10 is the length of "KEY_PRESS[".
			String key = strParser.substring(indx[1]+10, indx[0]).trim();
			lineGfxObject = (GfxObject) m_MediaPlayer.gfxObjectTable.get(key); 
			if( strParameters != null ) {
				lineGfxObject.mBehaviorKeyPress =lineGfxObject.setBehavior(strBehavior, strParameters);
			}else {
				if(strBehavior.substring(0,1).equalsIgnoreCase("A") ) {
					lineGfxObject.mBehaviorKeyPress = lineGfxObject.setBehavior("B_Action", strBehavior);
				}else {
					lineGfxObject.mBehaviorKeyPress = lineGfxObject.setBehavior("B_const", strBehavior+";");
				}
			}
			return;
		}
		indx[1] = strParser.indexOf("ANIMATION[", indx[0]);
		if(indx[1] > -1){
			indx[0] = strParser.indexOf("]", indx[1]+1);
			// The offset 10 is the length of "ANIMATION[".
			String key = strParser.substring(indx[1]+10, indx[0]).trim();
			lineGfxObject = (GfxObject) m_MediaPlayer.gfxObjectTable.get(key); 
			if( strParameters != null ) {
				lineGfxObject.mBehaviorAn =lineGfxObject.setBehavior(strBehavior, strParameters);
				// Only the animation slot is applied straight away, and its string result is
				// stored in strText so the object's text matches the new behavior at once.
				lineGfxObject.strText = lineGfxObject.mBehaviorAn.applyStr();
			}else {
				if(strBehavior.substring(0,1).equalsIgnoreCase("A") ) {
					lineGfxObject.mBehaviorAn = lineGfxObject.setBehavior("B_Action", strBehavior);
					lineGfxObject.strText = lineGfxObject.mBehaviorAn.applyStr();
				}else {
					lineGfxObject.mBehaviorAn = lineGfxObject.setBehavior("B_const", strBehavior+";");
					lineGfxObject.strText = lineGfxObject.mBehaviorAn.applyStr();
				}
			}
			return;
		}
		// When no prefix matches, no object is changed.
		return;
	}
	/**
	 * Splits "target;behavior[;parameters]". For "x[ball];B_area;0;10;" the first ';' is at 7,
	 * giving "x[ball]", the next is at 14, giving "B_area", and the rest "0;10;" becomes
	 * strParameters.
	 */
	void setParameters(String strPar , MediaPlayer p) {
		m_MediaPlayer = p;
		int indx[] = new int[2];
		indx[0] = 0;
		// The first ';' is required, or substring gets -1 and throws.
		indx[1] = strPar.indexOf(";", indx[0]+1);
		strParser = strPar.substring(indx[0], indx[1]).trim();
		indx[0] = indx[1] + 1;
		indx[1] = strPar.indexOf(";", indx[0]+1);
		// With no second ';', strBehavior takes the rest and strParameters keeps its old value,
		// null on a fresh object. A trailing ';' as in "x[a];B;" gives an empty string instead,
		// which still picks the named-behavior branch.
		if( indx[1] > -1) {
			strBehavior = strPar.substring(indx[0], indx[1]).trim();
			indx[0] = indx[1] + 1;
			strParameters = strPar.substring(indx[0]).trim(); 
		}else {
			strBehavior = strPar.substring(indx[0], strPar.length()).trim();
		}
		return;
	}


	/**
	 * Time is ignored here, and so is the int overload below.
	 */
	void setTime(double t){
		return;
	}

	void setTime(int t){
		return;
	}

}
