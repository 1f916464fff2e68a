/**
 * Scales the player's m_Count, taken out of m_MaxCount, onto a range up to MaxCount. MaxCount is
 * read from the text before the first ';'.
 */
class B_SCENE_FullCycle_Count extends Behavior {

	MediaPlayer m_MediaPlayer;
	int MaxCount = 1;
	B_SCENE_FullCycle_Count() {
	}
	
	double applyDbl() {
			return(  (double) m_MediaPlayer.m_Count * MaxCount/ m_MediaPlayer.m_MaxCount );
	}
	
	int    applyInt() {
			// Integer division rounds down after multiplying, so count 5, m_MaxCount 20 and
			// MaxCount 10 give 50/20 = 2, where applyDbl gives 2.5.
			int t = m_MediaPlayer.m_Count * MaxCount/ m_MediaPlayer.m_MaxCount;
			return(t);
	}
	
	String applyStr() {
		return "";
	}

	void setParameters(String strPar , MediaPlayer p) {
		m_MediaPlayer = p;
		MaxCount = Integer.parseInt(strPar.substring(0,strPar.indexOf(";"))); 
		return;
	}


	void setTime(double t){
		return;
	}

	void setTime(int t){
		return;
	}

}
