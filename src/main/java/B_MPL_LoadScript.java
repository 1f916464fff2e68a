/**
 * Prints the script name and then asks the media player to load it. All three apply methods do
 * this and differ only in what they return: 0, 1 or the name.
 */
class B_MPL_LoadScript extends Behavior {
	String strScript;
	MediaPlayer m_MediaPlayer;
	B_MPL_LoadScript(){
	}
	double applyDbl() {
		System.out.println(strScript);
		m_MediaPlayer.LoadScript(strScript);
		return 0;
	}
	int    applyInt() {
		System.out.println(strScript);
		m_MediaPlayer.LoadScript(strScript);
		return 1;
	}
	String applyStr() {
		System.out.println(strScript);
		m_MediaPlayer.LoadScript(strScript);
		return strScript;
	}

	void setParameters(String strPar , MediaPlayer p) {
		m_MediaPlayer = p;
		// The name is all the text before the first ';', and without a ';' substring gets -1 and
		// throws.
		strScript =  strPar.substring(0, strPar.indexOf(";"));
		return;
	}


	void setTime(double t){
		return;
	}

	void setTime(int t){
		return;
	}

}
