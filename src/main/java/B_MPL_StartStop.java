/**
 * applyInt calls StartStop on the media player kept by setParameters and returns 0, and the
 * parameter text is ignored.
 */
class B_MPL_StartStop extends Behavior {
	MediaPlayer m_MediaPlayer;
	B_MPL_StartStop() {
	}
	
	double applyDbl() {
		return 0;
	}
	
	int    applyInt() {
		m_MediaPlayer.StartStop();
		return 0;
	}
	
	String applyStr() {
		return "";
	}

	void setParameters(String strPar , MediaPlayer p) {
		m_MediaPlayer = p;
		return;
	}


	void setTime(double t){
		return;
	}

	void setTime(int t){
		return;
	}

}
