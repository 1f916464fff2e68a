import java.awt.Graphics;

/**
 * Fills the area between the x axis and the curve f(x), from X to X2, with one vertical line
 * per pixel column.
 */
class AREAFUNCTION extends FUNCTION 
{
  // рисует области значений определенной функции f=f(x)
  
  // ------------------------------------------------------------------------------------------------- 
  public void Prepaint()
  {
  }
  // ------------------------------------------------------------------------------------------------- 
  public void paint(Graphics g,boolean isRun,boolean isHot_Spot,boolean isEditState)
  {
	if (mBehaviorSc!=null){mBehaviorSc.setTime(m_parentApplet.m_Count);int tCounter=mBehaviorSc.applyInt();mBehaviorX.setTime(tCounter);mBehaviorX2.setTime(tCounter);}
    // World x to pixels is xC + x*kX; with xC 200 and kX 20, x = -1.5 gives 170.
    int x0=xC+(int)(mBehaviorX.applyDbl()*kX); //По иксу находим левый край
    int x1=xC+(int)(mBehaviorX2.applyDbl()*kX); //По иксу находим правый край
    // The axes in pixels, moved with the parent as the ends and the curve are.
    int xAxis=xC, yAxis=yC;
    if (m_parent!=null) {
						m_x0 += m_parent.getCoordSystX(); m_y0 += m_parent.getCoordSystY(); // отсчет от центра
						x0 += m_parent.getCoordSystX(); x1 += m_parent.getCoordSystX();
						xAxis += m_parent.getCoordSystX(); yAxis += m_parent.getCoordSystY();
						}
    m_x0=x1;
    if (isRun){
	g.setColor(m_Color);
	    int y1=yC;
		// Running from min to max covers the span whether X is left or right of X2.
		for (int i=Math.min(x0,x1); i<=Math.max(x0,x1); i++) //ищем значение у, для которого х=i\kX ! по меньшему (см.обл.тригонометр.ф-и.)
		{
  	      // The pixel column is converted back to world x and used as the time of the Y behavior.
  	      mBehaviorY.setTime((i-xAxis)/kX);  // пересчитываем в х по х!
		  y1=yC-(int) (mBehaviorY.applyDbl()*kY);
          if (m_parent!=null) 
					{ 
						y1 += m_parent.getCoordSystY();
					}
          g.drawLine(i, yAxis, i, y1);
		}
	// m_y0 ends at the curve height of the last column drawn.
	m_y0=y1;
					} 
  }
  // ------------------------------------------------------------------------------------------------- 
}
;
