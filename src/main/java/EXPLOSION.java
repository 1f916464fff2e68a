import java.awt.Color;
import java.awt.Graphics;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;

/**
 * MovieMovie
 * EXPLOSION
 */
class EXPLOSION extends GfxObject
{
    private    boolean color_n = true;
    private    int dx,
                   energy,patch,
		    	   ox=100, oy=100;
        		   
    private    int[] vx, vy;
    private    int x, y, x1, y1;              // vector coordinates
    private    int red,   green,  blue;
    private    int red1,  green1, blue1;
    private    int t;
    private    Random random;
    public     int mDuration = 1000;
    private    int mCountStart;
    
    public void Prepaint() {     
        // mBehaviorX, mBehaviorY - положение, mBehaviorSc - время
        mBehaviorSc.setTime(m_parentApplet.m_Count);
        // This only advances the time behaviour, and its value is not used. mBehaviorSc must be
        // set.
        mBehaviorSc.applyInt();

        m_x0 =  mBehaviorX.applyInt()+m_dxDrag; //вызов переопределяемого метода
        m_y0 =  mBehaviorY.applyInt()+m_dyDrag; //вызов переопределяемого метода

        if (m_parent != null) {
                m_x0 +=  m_parent.getCoordSystX();
                m_y0 +=  m_parent.getCoordSystY();
        }

    }
    public void Reset() {
    	// Clearing m_is_Play makes the next painted frame rearm the burst. The new start colour is
    	// red 240..254, green 0..89 and blue 0..59.
    	m_is_Play=false;
    	m_is_Show=false;
        red   = (int) (random.nextDouble()*( 255-  240 )) + 240; // случайный начальный цвет
        green = (int) (random.nextDouble()*(       90          ));
		blue  = (int) (random.nextDouble()*(       60          ));
    	t=0;
    }

    public void init(DataInputStream dis, MediaPlayer owner, GfxObject parent) {
        m_parent = parent;
        m_parentApplet = owner;
        String line;
        int index = -1;
        
		try {
		    do {
		    	line = dis.readLine().trim();
		    	// Keys other than these are ignored, and lines starting with '/' are not skipped
		    	// here.
		    	if ((index = line.indexOf("=")) > -1){
		    	    String id = line.substring(0,index).trim(); 

		    		if (id.equalsIgnoreCase( "SHOW"))			// SHOW = true
		    			m_is_Show = (line.substring(index+1).trim().equalsIgnoreCase("true"));

		    		else 
					if (id.equalsIgnoreCase( "PLAY"))			// PLAY = true
		    			m_is_Play = (line.substring(index+1).trim().equalsIgnoreCase("true"));

		    		else 
					if (id.equalsIgnoreCase( "DURATION"))	// DURATION = 1000
		    			mDuration = Integer.parseInt(line.substring(index+1).trim());
 					
		    		else if (id.equalsIgnoreCase( "X_CENTER")) 
		        		mBehaviorX = readParameter(dis, line, index);
		        	
		    		else if (id.equalsIgnoreCase( "Y_CENTER")) 
		    				mBehaviorY = readParameter(dis, line, index);
		        			
		    	}
		    	
		    	if (line.equalsIgnoreCase("CHILDREN:") || line.equalsIgnoreCase("}") ) {
					if (line.equalsIgnoreCase("CHILDREN:"))
						readChilds(dis);
					
					if(	m_parent!=null) m_parent.addChildren(this);
					
					// This converts milliseconds to frames: 1000 with m_Delay 50 gives 20. It is
					// integer division, so a delay longer than the duration gives 0, and a zero
					// delay throws.
					mDuration /= m_parentApplet.m_Delay; 
					energy = 100;
					patch  = 120;
					// The fixed seed makes the colours repeat the same sequence every run. The
					// velocities below come from Math.random and differ each time.
					random = new Random(100);
					vx = new int[patch];
					vy = new int[patch];
			        red   = (int) (random.nextDouble()*( 255-  240 )) + 240; // случайный начальный цвет
			        green = (int) (random.nextDouble()*(       90          ));
					blue  = (int) (random.nextDouble()*(       60          ));

					for (int i=0;i<patch;i++){
                    	 // Each of the 120 particles gets a velocity of about -50..49 per axis.
                    	 vx[i] =  (int)(Math.random()*energy-energy/2); vy[i] = (int)(Math.random()*energy-energy/2);
						}
					return;
					}
				
			} while(true);
		} catch (IOException ioe) {}
	    ;
    }
    public void paint(Graphics g, boolean BUsePaint, boolean BUsePai, boolean BUseDi ){

    	
      if (BUsePaint){
        	
		// Unless PLAY = true, the first painted frame only arms the burst and draws nothing.
		if(!m_is_Play){
			m_is_Play=true;
			t=0;
			return;
		}
		
		if(t>mDuration){
			Reset();
			return;
		}
		
               // новое значение компоненты принимается, только если оно в пределах 0..255
               int newRed   = (int) (red - random.nextDouble()*4); if ((newRed   < 256) && (newRed   >=0)) red   = newRed;
               int newGreen = (int) (random.nextDouble()*16) - 8 + green; if ((newGreen < 256) && (newGreen >=0)) green = newGreen;
               int newBlue  = (int) (random.nextDouble()*16) - 8 + blue; if ((newBlue  < 256) && (newBlue  >=0)) blue  = newBlue;
               // Red only falls, by up to 3 per frame, while the other two wander by up to 8.
               Color color  = new Color(red,green,blue);
               // The second colour is 14 off each component and is used to make the late points
               // flicker.
               if(red<233){ red1=red+14; }else red1=red-14;
               if(green<233){ green1=green+14; }else green1=green-14;
               if(blue<233){ blue1=blue+14; }else blue1=blue-14;
               Color color1 = new Color(red1,green1,blue1);
               //Полет дисперсный
               for (int p=0;p<patch; p=p+1){

                    // In the first three quarters, each particle draws a short streak from its
                    // position at t to that at t+6 along its velocity. y is negated because screen
                    // y grows downward. vx 40 at t 50 spans x 20 to 22.
                    if(t<(mDuration*3)/4){
                        g.setColor(color);
                        //quantum part
                        double dt = (double)t/(double)100;
                        //дисперсный центр
                        x = (int) (vx[p]*dt);
                        y = (int) (vy[p]*dt);
                        //дисперсный рассеивание: временная дистанция
                        dt = (double)(t+6)/(double)100;
                        x1 = (int) (vx[p]*dt);
                        y1 = (int) (vy[p]*dt);
                        //рисуем не полные линии и ограничиваемся линией из (t+6) до (t+0)
                        g.drawLine(m_x0+x1, m_y0-y1, m_x0+x, m_y0-y);
                    } else {
                        //мерцающие точки
                        int rndi = (int)(Math.random()*4);
                        // In the last quarter, each particle shows as one point three times in
                        // four, and successive points alternate the two colours.
                        if(rndi<3){
                            //дисперсный движение
                            double dt = (double)t/(double)100;
                            y = (int) (vy[p]*dt);
                            x = (int) (vx[p]*dt);
                            //Цвет
                            if(color_n) g.setColor(color); else g.setColor(color1);
                            color_n=!color_n;
                            //рисуем
                            g.drawLine(m_x0+x, m_y0-y, m_x0+x, m_y0-y);
                        }
                     }

                }
                // t counts painted frames and is compared with mDuration, which is also in frames.
                t++;

        } // BUsePaint
    } //paint

}//EXPLOSION
