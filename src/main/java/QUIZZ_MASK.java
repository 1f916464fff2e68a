import java.applet.AudioClip;
import java.awt.Container;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

/**
 * Drag-and-drop quiz over a colour-keyed mask image. A press on a start colour picks the matching
 * image. Releasing it on that image's stop colour marks it placed and plays a positive tone.
 */
class QUIZZ_MASK extends GfxObject {

  Image img[];  // individual images (text or others)
  Image imgBRG; // background image
  Image imgMask; // mask image
  int pixels[]; // pixeles de la mascara

  // previous mouse position while an image is being dragged
  int xPrev, yPrev;

  // coordinates where the dragged image is displayed
  int xAct = -1, yAct = -1;
  int hMask, wMask;
  int Active = -1;

  // coordinates where each image will be displayed before it is dragged
  private int xStart[], yStart[];

  // color components of the start mask
  private int RStart[], GStart[], BStart[];

  // coordinates where each image will be displayed once it is placed correctly
  private int xStop[], yStop[];
  // color components of the stop mask
  private int RStop[], GStop[], BStop[];

  // true once the image has been placed correctly
  private boolean bStop[];

  // if true, an image already placed cannot be dragged again (default true)
  private boolean m_single = true;

  // color of the STart mask
  private int ColorStart[];
  // color of the STop mask
  private int ColorStop[];

  URL sound;
  AudioClip soundData;

  String strMask;
  String strBGR;
  Vector strFileImg;
  Vector strSoundPosit;
  int m_SizePosit = 0; //the size of positive tones array
  Vector strSoundNegat;
  int m_SizeNegat = 0; //the size of negatve tones array
  int m_Size;

  public void Prepaint() {

    // Position calculation for the current time

    if (mBehaviorSc != null) {
      // Time calculation in accord with scaling factor
      mBehaviorSc.setTime(m_parentApplet.m_Count);
      // X and Y behaviours are required here. Only the scale behaviour is optional.
      int t = mBehaviorSc.applyInt();

      // Time is set to act as funcion of the animated behavior
      mBehaviorX.setTime(t);
      mBehaviorY.setTime(t);

    }

    // Calculation of the new position
    m_x0 = mBehaviorX.applyInt() + m_dxDrag;
    m_y0 = mBehaviorY.applyInt() + m_dyDrag;

    // Adjust relative coordinate system to father
    if (m_parent != null) {
      m_x0 += m_parent.getCoordSystX();
      m_y0 += m_parent.getCoordSystY();
    }

  }

  /**
   * Copies a w x h region of the image into pixels, row-major with scan width w. On interrupt or
   * abort it returns before alpha is stripped.
   */
  public void handlepixels(Image img, int x, int y, int w, int h) {
    pixels = new int[w * h];
    PixelGrabber pg = new PixelGrabber(img, x, y, w, h, pixels, 0, w);
    try {
      pg.grabPixels();
    } catch (InterruptedException e) {
      System.err.println("interrupted waiting for pixels!");
      return;
    }
    if ( (pg.getStatus() & ImageObserver.ABORT) != 0) {
      System.err.println("image fetch aborted or errored");
      return;
    }

// mask of 24 bits without alpha composition
    for (int i = 0; i < w * h; i++) {
      // Alpha is dropped so a pixel such as 0xFF102030 becomes 0x102030. It can then be compared
      // directly with ColorStart and ColorStop.
      pixels[i] &= 0xffffff;
    }

  }

  /**
   * Reads key=value lines until a line reading "CHILDREN:" or "}". The block must contain one of
   * them. Lines without '=' are only checked for the terminator.
   */
  public void init(DataInputStream in, MediaPlayer parent, GfxObject father) {

    m_parent = father;
    m_parentApplet = parent;

    String szLine = "";
    int indiceIgual;
    int IndiceComa[] = {
        0, 0};

    try {

      while (true) {

        szLine = in.readLine().trim();
        indiceIgual = szLine.indexOf("=");

        if (indiceIgual > -1) {
          // input the std parameters
          String tmpS = szLine.substring(0, indiceIgual).trim();

          if (tmpS.equalsIgnoreCase("FILE")) {
            strBGR = szLine.substring(indiceIgual + 1).trim();
          }
          else if (tmpS.equalsIgnoreCase("SINGLE")) {
            tmpS = szLine.substring(indiceIgual + 1).trim();
            m_single = tmpS.equalsIgnoreCase("true");
          }
          else if (tmpS.equalsIgnoreCase("FILE_MASK")) {
            strMask = szLine.substring(indiceIgual + 1).trim();
          }
          else if (tmpS.equalsIgnoreCase("FILE_IMAGES")) {
            if (strFileImg == null) {
              strFileImg = new Vector(1, 1);
            }

            IndiceComa[0] = indiceIgual + 1;
            m_Size = 0;
            do {
              // Every list item must be followed by ';', because the item is cut up to the next
              // ';'. "FILE_IMAGES=a.gif;b.gif;" gives two items. The search starts one character
              // in, so each item is at least one character long.
              IndiceComa[1] = szLine.indexOf(";", IndiceComa[0] + 1);
              m_Size++;
              String s = szLine.substring(IndiceComa[0], IndiceComa[1]).trim();
              strFileImg.addElement(s);
              IndiceComa[0] = IndiceComa[1] + 1;
            }
            while (IndiceComa[0] < szLine.length());

          }

          // x coordinate of each text
          else if (tmpS.equalsIgnoreCase("X_START")) {
            // Sized by m_Size, so FILE_IMAGES must come before every X/Y/R/G/B line. Each of those
            // lists must hold at most m_Size items.
            xStart = new int[m_Size];
            IndiceComa[0] = indiceIgual + 1;
            int i = 0;
            do {
              IndiceComa[1] = szLine.indexOf(";", IndiceComa[0] + 1);
              xStart[i] = Integer.parseInt(szLine.substring(IndiceComa[0],
                  IndiceComa[1]).trim());
              i++;
              IndiceComa[0] = IndiceComa[1] + 1;
            }
            while (IndiceComa[0] < szLine.length());
          }

          else if (tmpS.equalsIgnoreCase("Y_START")) {
            yStart = new int[m_Size];
            IndiceComa[0] = indiceIgual + 1;
            int i = 0;
            do {
              IndiceComa[1] = szLine.indexOf(";", IndiceComa[0] + 1);
              yStart[i] = Integer.parseInt(szLine.substring(IndiceComa[0],
                  IndiceComa[1]).trim());
              i++;
              IndiceComa[0] = IndiceComa[1] + 1;
            }
            while (IndiceComa[0] < szLine.length());
          }

          else if (tmpS.equalsIgnoreCase("R_START")) {
            RStart = new int[m_Size];
            IndiceComa[0] = indiceIgual + 1;
            int i = 0;
            do {
              IndiceComa[1] = szLine.indexOf(";", IndiceComa[0] + 1);
              RStart[i] = Integer.parseInt(szLine.substring(IndiceComa[0],
                  IndiceComa[1]).trim());
              i++;
              IndiceComa[0] = IndiceComa[1] + 1;
            }
            while (IndiceComa[0] < szLine.length());
          }
          else if (tmpS.equalsIgnoreCase("G_START")) {
            GStart = new int[m_Size];
            IndiceComa[0] = indiceIgual + 1;
            int i = 0;
            do {
              IndiceComa[1] = szLine.indexOf(";", IndiceComa[0] + 1);
              GStart[i] = Integer.parseInt(szLine.substring(IndiceComa[0],
                  IndiceComa[1]).trim());
              i++;
              IndiceComa[0] = IndiceComa[1] + 1;
            }
            while (IndiceComa[0] < szLine.length());
          }
          else if (tmpS.equalsIgnoreCase("B_START")) {
            BStart = new int[m_Size];
            IndiceComa[0] = indiceIgual + 1;
            int i = 0;
            do {
              IndiceComa[1] = szLine.indexOf(";", IndiceComa[0] + 1);
              BStart[i] = Integer.parseInt(szLine.substring(IndiceComa[0],
                  IndiceComa[1]).trim());
              i++;
              IndiceComa[0] = IndiceComa[1] + 1;
            }
            while (IndiceComa[0] < szLine.length());
          }

          else if (tmpS.equalsIgnoreCase("X_STOP")) {
            xStop = new int[m_Size];
            IndiceComa[0] = indiceIgual + 1;
            int i = 0;
            do {
              IndiceComa[1] = szLine.indexOf(";", IndiceComa[0] + 1);
              xStop[i] = Integer.parseInt(szLine.substring(IndiceComa[0],
                  IndiceComa[1]).trim());
              i++;
              IndiceComa[0] = IndiceComa[1] + 1;
            }
            while (IndiceComa[0] < szLine.length());
          }

          else if (tmpS.equalsIgnoreCase("Y_STOP")) {
            yStop = new int[m_Size];
            IndiceComa[0] = indiceIgual + 1;
            int i = 0;
            do {
              IndiceComa[1] = szLine.indexOf(";", IndiceComa[0] + 1);
              yStop[i] = Integer.parseInt(szLine.substring(IndiceComa[0],
                  IndiceComa[1]).trim());
              i++;
              IndiceComa[0] = IndiceComa[1] + 1;
            }
            while (IndiceComa[0] < szLine.length());
          }

          else if (tmpS.equalsIgnoreCase("R_STOP")) {
            RStop = new int[m_Size];
            IndiceComa[0] = indiceIgual + 1;
            int i = 0;
            do {
              IndiceComa[1] = szLine.indexOf(";", IndiceComa[0] + 1);
              RStop[i] = Integer.parseInt(szLine.substring(IndiceComa[0],
                  IndiceComa[1]).trim());
              i++;
              IndiceComa[0] = IndiceComa[1] + 1;
            }
            while (IndiceComa[0] < szLine.length());
          }
          else if (tmpS.equalsIgnoreCase("G_STOP")) {
            GStop = new int[m_Size];
            IndiceComa[0] = indiceIgual + 1;
            int i = 0;
            do {
              IndiceComa[1] = szLine.indexOf(";", IndiceComa[0] + 1);
              GStop[i] = Integer.parseInt(szLine.substring(IndiceComa[0],
                  IndiceComa[1]).trim());
              i++;
              IndiceComa[0] = IndiceComa[1] + 1;
            }
            while (IndiceComa[0] < szLine.length());
          }
          else if (tmpS.equalsIgnoreCase("B_STOP")) {
            BStop = new int[m_Size];
            IndiceComa[0] = indiceIgual + 1;
            int i = 0;
            do {
              IndiceComa[1] = szLine.indexOf(";", IndiceComa[0] + 1);
              BStop[i] = Integer.parseInt(szLine.substring(IndiceComa[0],
                  IndiceComa[1]).trim());
              i++;
              IndiceComa[0] = IndiceComa[1] + 1;
            }
            while (IndiceComa[0] < szLine.length());
          }

          else if (tmpS.equalsIgnoreCase("SOUND_POSIT")) {
            if (strSoundPosit == null) {
              strSoundPosit = new Vector(1, 1);
            }
            IndiceComa[0] = indiceIgual + 1;

            do {
              IndiceComa[1] = szLine.indexOf(";", IndiceComa[0] + 1);
              // Not reset between lines, so several SOUND_POSIT lines add to the same list. The
              // count stays equal to the vector size.
              m_SizePosit ++;
              String s = szLine.substring(IndiceComa[0], IndiceComa[1]).trim();
              strSoundPosit.addElement(s);
              IndiceComa[0] = IndiceComa[1] + 1;
            }
            while (IndiceComa[0] < szLine.length());

          }
          else if (tmpS.equalsIgnoreCase("SOUND_NEGAT")) {
            if (strSoundNegat == null) {
              strSoundNegat = new Vector(1, 1);
            }

            IndiceComa[0] = indiceIgual + 1;
            do {
              IndiceComa[1] = szLine.indexOf(";", IndiceComa[0] + 1);
              m_SizeNegat ++;
              String s = szLine.substring(IndiceComa[0], IndiceComa[1]).trim();
              strSoundNegat.addElement(s);
              IndiceComa[0] = IndiceComa[1] + 1;
            }
            while (IndiceComa[0] < szLine.length());

          }
          else {
            ParsingStandart(in, tmpS, szLine, indiceIgual);
          }

        }

		// Finish when CHILDREN or } are found
        if (szLine.equalsIgnoreCase("CHILDREN:") ||
            szLine.equalsIgnoreCase("}")) {
          break;
        }

      }

      // Image input process
      img = new Image[m_Size];

      for (int i = 0; i < m_Size; i++) {
        img[i] = m_parentApplet.loadImage( (String) strFileImg.elementAt(i));
      }
      imgBRG = m_parentApplet.loadImage(strBGR);

      // get the pixels of the mask
      imgMask = m_parentApplet.loadImage(strMask);

      hMask = imgMask.getHeight(null);
      wMask = imgMask.getWidth(null);
      handlepixels(imgMask, 0, 0, wMask, hMask);

      // Every image starts unplaced. R/G/B START and STOP must all have been given, or these
      // lookups fail.
      bStop = new boolean[m_Size];
      ColorStart = new int[m_Size];
      ColorStop = new int[m_Size];
      for (int i = 0; i < m_Size; i++) {
        bStop[i] = false;
        // Packs the components into the same 24-bit RGB form that handlepixels leaves in the mask.
        // R=255, G=0, B=128 gives 0xFF0080. The & 0xFF keeps each component in the range 0..255.
        ColorStart[i] = ( (RStart[i] & 0xFF) << 16) | ( (GStart[i] & 0xFF) << 8) |
            (BStart[i] & 0xFF);
        ColorStop[i] = ( (RStop[i] & 0xFF) << 16) | ( (GStop[i] & 0xFF) << 8) |
            (BStop[i] & 0xFF);
      }

      if (szLine.equalsIgnoreCase("CHILDREN:")) {
        // Children read independently
        readChilds(in);
      }

      if (m_parent != null) {
        // Reference from note to father (coordinates system may be needed)
        m_parent.addChildren(this);
      }

    }

    catch (IOException e) {}

  } // end init

    // When the mouse button is pressed
  public boolean mouseDown(Event evt, int x, int y) {

    // The mask is read row-major from its top-left corner, so the point must lie inside the mask.
    // For example, with wMask = 200, the point (10, 3) reads pixels[610].
    int pos = x + y * wMask;
    int color = pixels[pos];
    // all images are set to have not drag origin
    Active = -1;

    for (int i = 0; i < m_Size; i++) {
      // Placed images are skipped when m_single is set. Otherwise only an image whose start colour
      // matches the pixel can be picked, and the first match in list order wins.
      if ( (bStop[i] && m_single) || (color != ColorStart[i])) {
        continue;
      }

      // The dragged copy starts at the image's start position, not at the click point. mouseDrag
      // then moves it by the pointer's deltas.
      xAct = xStart[i];
      yAct = yStart[i];
      xPrev = x;
      yPrev = y;
      Active = i;

      // Set cursor shape
      Container parent = m_parentApplet.getParent();
      if (parent instanceof Frame) {
        Frame frame = (Frame) parent;
        frame.setCursor(Frame.HAND_CURSOR);
      }

      return true;
    }

    Container parent = m_parentApplet.getParent();
    if (parent instanceof Frame) {
      Frame frame = (Frame) parent;
      frame.setCursor(Frame.DEFAULT_CURSOR);
    }
    return false; // event not processed
  }

	// when the mouse moves with the left button pressed
  public boolean mouseDrag(Event evt, int x, int y) {

    if (Active > -1) {
      // Moves by the pointer's change since the previous event, so the grab offset is kept.
      xAct += (x - xPrev);
      yAct += (y - yPrev);

      xPrev = x;
      yPrev = y;

      return true;
    }

    return false; // event not processed

  }

	// when the mouse button is released
  public boolean mouseUp(Event evt, int x, int y) {

    if (Active < 0) {
      return false; // nothing picked: event not processed
    }

    Container parent;
    // when the image is released, it doesn't remains dragged
    xAct = -1; yAct = -1;

    int pos = x + y * wMask;
    int color = pixels[pos];

    // Active still holds the index that mouseDown picked. A drop counts only if the
    // mask colour under the pointer equals that image's stop colour and the image was not already
    // placed. Any other release of a picked image plays a negative tone.
    if (color == ColorStop[Active] && !bStop[Active]) {
      bStop[Active] = true;
      Active = -1;

      // floor(random * n) yields 0..n-1. With three positive tones, the index is 0, 1 or 2.
      int myIndex = (int) Math.floor(Math.random() * m_SizePosit);

      try {
        sound = new URL(m_parentApplet.getCodeBase(), (String) strSoundPosit.elementAt(myIndex));
        soundData = m_parentApplet.getAudioClip(sound);
        soundData.play();
      }
      catch (MalformedURLException e1) {
        sound = null;
      }

    }
    else {
      Active = -1;
       int myIndex = (int) Math.floor(Math.random()*m_SizeNegat);

      try {
        sound = new URL(m_parentApplet.getCodeBase(), (String) strSoundNegat.elementAt(myIndex));
        soundData = m_parentApplet.getAudioClip(sound);
        soundData.play();
      }
      catch (MalformedURLException e1) {
        sound = null;
      }

    }

    parent = m_parentApplet.getParent();
    if (parent instanceof Frame) {
      Frame frame = (Frame) parent;
      frame.setCursor(Frame.DEFAULT_CURSOR);
    }
    return true; // evento procesado

  }

  public void paint(Graphics g, boolean bPaint, boolean bHotSpot,
                    boolean bSaveOnPaint) {

	// Draws background image
    if (bPaint) {
      g.drawImage(imgBRG, m_x0, m_y0, null);

      // Each image always stays at its start position. A placed image is drawn again at its stop
      // position.
      for (int i = 0; i < m_Size; i++) {

        // each image is displayed in an Start position (xi, yi)
        g.drawImage(img[i], m_x0 + xStart[i], m_y0 + yStart[i], null);

        if (bStop[i]) {
          // when the image is detected, it is displayed in the xStop coordinate
          g.drawImage(img[i], m_x0 + xStop[i], m_y0 + yStop[i], null);
        }
      }

         // when an image is dragged, it is displayed in the current mouse position
      if (Active > -1) {
        // Drawn last so the dragged image is on top of everything else.
        g.drawImage(img[Active], m_x0 + xAct, m_y0 + yAct, null);
      }
    }
  }

  /**
   * Tells whether the point lies over the start color of one of the images.
   *
   * @param x int
   * @param y int
   */
  public boolean setMyCursor(int x, int y) {

    int pos = x + y * wMask;
    int color = pixels[pos];

    for (int i = 0; i < m_Size; i++) {

      if (color == ColorStart[i]) {
        return true;
      }

    }

    return false;

  }

}
