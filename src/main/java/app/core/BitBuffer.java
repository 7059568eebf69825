/*
 * Fixed-size array of 0/1 bytes filled either by index or by sequential runs, then expandable by
 * repetition. Writing past the size throws ArrayIndexOutOfBoundsException.
 */
package app.core;

final class BitBuffer
{
  private final byte[] bits;
  private int bitPos;
  
  BitBuffer(int size)
  {
    this.bits = new byte[size];
    this.bitPos = 0;
  }
  
  void set(int index, boolean value)
  {
    this.bits[index] = (byte)(value ? 1 : 0);
  }
  
  // Repeats every stored value factor times.
  byte[] expand(int factor)
  {
    byte[] result = new byte[this.bits.length * factor];
    int i = 0;
    while (i < result.length)
    {
      result[i] = this.bits[(i / factor)];
      i += 1;
    }
    return result;
  }
  
  void writeBits(boolean value, int count)
  {
    int i = 0;
    while (i < count)
    {
      set(this.bitPos++, value);
      i += 1;
    }
  }
}
