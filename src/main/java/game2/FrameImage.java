package game2;

import javax.microedition.lcdui.Image;

/**
* Stores an image and its timestamp
*/
public final class FrameImage {

  /** Image data */
  public Image image;
  /** Timestamp */
  public long timestamp = -1;
  public int frameIndex = 0;
  public byte flags = 1;

  public FrameImage() {
    TileOps.prepare();
  }

  /**
   * A frame built from an image starts with timestamp 0 instead of -1.
   */
  public FrameImage(Image image, byte flags) {
    TileOps.prepare();
    this.image = image;
    this.timestamp = 0;
    this.flags = flags;
  }

}
