/**
 * applyInt calls StopCollision on the media player kept by setParameters and returns 1, and the
 * parameter text is ignored.
 */
class B_MPL_StopCollision extends Behavior {
	MediaPlayer m_MediaPlayer;
	B_MPL_StopCollision() {
	}
	
	double applyDbl() {
		return 0;
	}
	
	int    applyInt() {
		m_MediaPlayer.StopCollision();
		return 1;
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
