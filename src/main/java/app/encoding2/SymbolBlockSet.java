/*
 * Holds a fixed number of BitArrayBlock rows; callers step with nextBlock, fill currentBlock, then
 * buildMatrix expands the blocks into a scaled byte matrix.
 */
package app.encoding2;

public final class SymbolBlockSet {
  private final BitArrayBlock[] blocks;
  private final int blockWidth;
  private final int blockCount;
  private int blockIndex;

  SymbolBlockSet(int blocks, int columns) {
    this.blocks = new BitArrayBlock[blocks];
    for (int i = 0, ni = this.blocks.length; i < ni; i++) {
      this.blocks[i] = new BitArrayBlock(17 * (columns + 4) + 1);
    }
    this.blockWidth = 17 * columns;
    blockCount = blocks;
    // Starts before the first block, so nextBlock must run before currentBlock, or index -1
    // throws.
    blockIndex = -1;
  }

  BitArrayBlock currentBlock() {
    return blocks[blockIndex];
  }

  public byte[][] buildMatrix(int ppmX, int ppmY) {
    byte[][] matrix = new byte[blockCount * ppmY][blockWidth * ppmX];
    // Each block is repeated ppmY times; rows are filled from the bottom up
    for (int i = 0, ni = ppmY * blockCount; i < ni; i++) {
      // Example: 2 blocks with ppmY 3 put block 0 in rows 5, 4, 3 and block 1 in rows 2, 1, 0.
      matrix[ni - i - 1] = this.blocks[i / ppmY].scaleBytes(ppmX);
    }
    return matrix;
  }

  void nextBlock() {
    blockIndex++;
  }
}
