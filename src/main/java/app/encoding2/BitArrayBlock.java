/*
 * Fixed-length row of cells, one byte per cell set to 1 or 0, filled left to right.
 */
package app.encoding2;

final class BitArrayBlock {
  private final byte[] bits;
  private int position;

  BitArrayBlock(int blockLength) {
    bits = new byte[blockLength];
    position = 0;
  }

  private void setBit(int position, boolean value) {
    bits[position] = (byte)(value ? 1 : 0);
  }

  void appendBits(boolean set, int num) {
    for (int i = 0, ni = num; i < ni; i++) {
      setBit(position++, set);
    }
  }

  /**
   * Repeats each cell ppmX times: cells 1,0 with ppmX 3 give 1,1,1,0,0,0.
   */
  byte[] scaleBytes(int ppmX) {
    byte[] scaledBytes = new byte[bits.length * ppmX];
    for (int i = 0, ni = scaledBytes.length; i < ni; i++) {
      scaledBytes[i] = bits[i / ppmX];
    }
    return scaledBytes;
  }
}
