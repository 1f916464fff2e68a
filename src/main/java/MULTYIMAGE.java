/*
 * Loads a grid-shaped sheet of animation frames from a key=value description, then draws one frame
 * at a time at a position driven by behaviors. init reads lines until "CHILDREN:" or "}", then
 * sets the image, the grid size and the anchor offsets, and registers with the parent object.
 * Prepaint updates the position on each tick. paint then takes the frame index from the animation
 * behavior, draws that cell, and stores its rectangle as hot-spot data.
 */
import com.maris.util.zUtil;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.io.DataInputStream;
import java.io.IOException;

class MULTYIMAGE extends GfxObject {

	private Image Picture;
	public int m_dx0, m_dy0;
	private int m_HeightFrame = 1, m_WidthFrame = 1, m_Count_H = 1, m_Count_W = 1;
	public int m_Count,m_MaxCount;
	int m_Frame; //current frame

	// Frames are laid out column by column, each column filled from the bottom up
	private void DrawFrame(Graphics g, int x0, int y0, int Frame) {
		// Example: with m_Count_H = 4, frame 5 is in column 1 and source row 4-1-5+4 = 2, and
		// frame 4 is in row 3, the bottom cell.
		int column = Frame / m_Count_H;

		zUtil.drawImage(
			g,
			Picture,
			x0,
			y0,
			x0 + m_WidthFrame,
			y0 + m_HeightFrame,
			column * m_WidthFrame,
			(m_Count_H - 1 - Frame + column * m_Count_H) * m_HeightFrame,
			(column + 1) * m_WidthFrame,
			(m_Count_H - 1 - Frame + column * m_Count_H)
				* m_HeightFrame
				+ m_HeightFrame);
	}

	@Override
	public void Prepaint() {
		// Without a scenario behavior, X, Y and the animation keep their own times. With one, its
		// integer result at the applet's count becomes the time for all three.
		int an = 1;
		if (mBehaviorSc != null) {
			mBehaviorSc.setTime(m_parentApplet.m_Count);
			an = mBehaviorSc.applyInt();
		}
		if (mBehaviorSc != null) {
			mBehaviorX.setTime(an);
			mBehaviorY.setTime(an);
			mBehaviorAn.setTime(an);
		}
		// The drag offset and the parent's coordinate origin are added on top of the behavior
		// values.
		m_x0 = mBehaviorX.applyInt() + m_dxDrag;
		m_y0 = mBehaviorY.applyInt() + m_dyDrag;
		if (m_parent != null) {
			m_x0 += m_parent.getCoordSystX();
			m_y0 += m_parent.getCoordSystY();
		}
	}

	public void init(DataInputStream CurentlyDIS, MediaPlayer Parent, GfxObject objParent) {
		String Line, Name;
		int j;
		m_parent = objParent;
		m_parentApplet = Parent;
		try {
			while (true) {
				Line = CurentlyDIS.readLine().trim();
				j = Line.indexOf("=");
				if (j > -1) {
					Name = Line.substring(0, j).trim();
					if (Name.equalsIgnoreCase("FILE")) {
						Line = Line.substring(j + 1).trim();
						Picture = m_parentApplet.loadImage(Line);
					} else if (Name.equalsIgnoreCase("ANIMATION")) {
						mBehaviorAn = readParameter(CurentlyDIS, Line, j);
					} else if (Name.equalsIgnoreCase("COUNT_WIDTH")) {
						m_Count_W = Integer.parseInt(Line.substring(j + 1).trim());
						// Uses Picture, so FILE must appear before COUNT_WIDTH and COUNT_HEIGHT.
						m_WidthFrame = Picture.getWidth(m_parentApplet) / m_Count_W;
					} else if (Name.equalsIgnoreCase("COUNT_HEIGHT")) {
						m_Count_H = Integer.parseInt(Line.substring(j + 1).trim());
						m_HeightFrame = Picture.getHeight(m_parentApplet) / m_Count_H;
					} else if (Name.equalsIgnoreCase("X_CENTER")) {
						// The anchor shifts use the current frame size, so the count lines must
						// come first. A 64-pixel frame gives m_dx0 = -32.
						m_dx0 -= m_WidthFrame / 2;
						mBehaviorX = readParameter(CurentlyDIS, Line, j);
					} else if (Name.equalsIgnoreCase("Y_CENTER")) {
						m_dy0 -= m_HeightFrame / 2;
						mBehaviorY = readParameter(CurentlyDIS, Line, j);
					} else if (Name.equalsIgnoreCase("X_RIGHT")) {
						m_dx0 -= m_WidthFrame;
						mBehaviorX = readParameter(CurentlyDIS, Line, j);
					} else if (Name.equalsIgnoreCase("Y_BOTTOM")) {
						m_dy0 -= m_HeightFrame;
						mBehaviorY = readParameter(CurentlyDIS, Line, j);
					} else {
						ParsingStandart(CurentlyDIS,Name, Line, j);
					}
				}
				if (Line.equalsIgnoreCase("CHILDREN:") ||
						Line.equalsIgnoreCase("}")) {
					break;
				}
			}
			if (Line.equalsIgnoreCase("CHILDREN:")) {
				readChilds(CurentlyDIS);
			}
			if (m_parent != null) {
				m_parent.addChildren(this);
			}
			// A 3 by 4 grid gives 12 frames.
			m_MaxCount = m_Count_W * m_Count_H;
			// Four corners stored as x,y pairs.
			vHotSpot = new int[8];
		} catch (IOException e) {
		}
	}

	public void paint(Graphics g, boolean bDraw, boolean bLinks, boolean bRegion) {
		// m_dx0 and m_dy0 hold the anchor shift set up by the *_CENTER, X_RIGHT and Y_BOTTOM
		// lines.
		int x0 = m_x0 + m_dx0;
		int y0 = m_y0 + m_dy0;
		if (bDraw) {
			m_Frame =  mBehaviorAn.applyInt();
			// Negative values are mirrored and then wrapped. For example, -14 with 12 frames
			// becomes 14 and then 2.
			if (m_Frame < 0) {
				m_Frame = m_Frame * (-1);
			}
			if (m_Frame >= m_MaxCount) {
				m_Frame = m_Frame % m_MaxCount;
			}
			DrawFrame(g, x0, y0, m_Frame);
		}
		if (bLinks) {
			pHotSpot = null;
			// Rebuilt on every paint, so it follows the current position.
			pHotSpot = new Polygon();
			pHotSpot.addPoint(x0, y0);
			pHotSpot.addPoint(x0 + m_WidthFrame, y0);
			pHotSpot.addPoint(x0 + m_WidthFrame, y0 + m_HeightFrame);
			pHotSpot.addPoint(x0, y0 + m_HeightFrame);
			if (bRegion) {
				vHotSpot[0] = x0;
				vHotSpot[1] = y0;
				vHotSpot[2] = x0 + m_WidthFrame;
				vHotSpot[3] = y0;
				vHotSpot[4] = x0 + m_WidthFrame;
				vHotSpot[5] = y0 + m_HeightFrame;
				vHotSpot[6] = x0;
				vHotSpot[7] = y0 + m_HeightFrame;
			}
		} else {
			if (bRegion) {
				vHotSpot[0] = x0;
				vHotSpot[1] = y0;
				vHotSpot[2] = x0 + m_WidthFrame;
				vHotSpot[3] = y0;
				vHotSpot[4] = x0 + m_WidthFrame;
				vHotSpot[5] = y0 + m_HeightFrame;
				vHotSpot[6] = x0;
				vHotSpot[7] = y0 + m_HeightFrame;
			}
		}
	}

}
