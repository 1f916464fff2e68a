/**
 * setTime(int) stores its argument times the player's m_Delay, and both apply methods return that
 * last stored value.
 */
class B_SCENE_FullCycle_mSec extends Behavior {

	MediaPlayer m_MediaPlayer;
	int mSec;
	B_SCENE_FullCycle_mSec() {
	}
	
	double applyDbl() {
		return (mSec);
	}
	
	int    applyInt() {
		return(mSec);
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
		// setParameters must run first to set m_MediaPlayer; for example t=10 with m_Delay 40
		// stores 400.
		mSec = t * m_MediaPlayer.m_Delay;
		return;
	}

}
