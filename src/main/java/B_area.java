 /**
  * Clamps the last value given to setTime(int) into the range MIN to MAX, with both limits read
  * from text of the form "MIN;MAX;".
  */
 class B_area extends Behavior {
	int  t = 1;
	int MIN;
	int MAX = 1;
	B_area() {
	}
	
	double applyDbl() {
		return 0;
	}
	
	int    applyInt() {
		int retVal = t;
		if(t < MIN)
		{ retVal = MIN;  }
		// MAX is checked last, so with MIN 0 and MAX 10, t=-3 gives 0, t=15 gives 10 and t=7 gives
		// 7; if MIN > MAX, the MAX check wins.
		if(t > MAX)
		{ retVal = MAX; }
		return(retVal);
	}
	
	String applyStr() {
		return "";
	}

	/**
	 * Both limits need a ';' after them, or the indexes turn -1 and substring throws.
	 */
	void setParameters(String strPar , MediaPlayer p) {
		int indx1 = strPar.indexOf(";");
		MIN = Integer.parseInt(strPar.substring( 0 , indx1));
		int indx2 =  strPar.indexOf(";", indx1+1);
		MAX = Integer.parseInt(strPar.substring( indx1+1 , indx2));
		return;
	}


	void setTime(double t){
		return;
	}

	void setTime(int t){
		this.t = t;
	}

}
