/*
 * Holds an ordered list of callbacks and delivers each notification through a Notifier, skipping
 * any callback whose index is flagged in a bitmask. firstBits flags indexes 0 to 63, and
 * extraBits[k] flags indexes (k+1)*64 to (k+1)*64+63. Flagged callbacks are removed only when the
 * outermost notifyCallbacks returns, so indexes stay stable while a notification, including a
 * nested one on the same thread, is running. copy yields a registry with only the unflagged
 * callbacks and no flags.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class CallbackRegistry<C, T, A>
  implements Cloneable
{
  private long[] extraBits;
  private long firstBits;
  private List<C> mCallbacks = new ArrayList<>();
  private Notifier<C, T, A> notifier;
  private int nestingLevel;
  
  private boolean isBitSet(int index)
  {
    if (index < 64) {
      return (this.firstBits & 1L << index) != 0L;
    }
    if (this.extraBits == null) {
      return false;
    }
    // Index 130 falls in block 130/64 - 1 = 1 at bit 130 % 64 = 2, and indexes beyond the array
    // count as unflagged.
    int block = index / 64 - 1;
    if (block >= this.extraBits.length) {
      return false;
    }
    return (this.extraBits[block] & 1L << index % 64) != 0L;
  }
  
  private void notifyAllBlocks(T sender, int arg, A extra)
  {
    int size = this.mCallbacks.size();
    int lastBlock;
    if (this.extraBits == null) {
      lastBlock = -1;
    } else {
      lastBlock = this.extraBits.length - 1;
    }
    notifyBlock(sender, arg, extra, lastBlock);
    // Indexes past every block carry no flags, so they get mask 0. With 150 callbacks and one
    // extra block, the blocks cover 0 to 127 and this call covers 128 to 149.
    notifyRange(sender, arg, extra, (lastBlock + 2) * 64, size, 0L);
  }
  
  private void notifyBlock(T sender, int arg, A extra, int block)
  {
    if (block < 0)
    {
      notifyFirstBlock(sender, arg, extra);
      return;
    }
    long bits = this.extraBits[block];
    int start = (block + 1) * 64;
    int end = Math.min(this.mCallbacks.size(), start + 64);
    // Recursing before notifying keeps delivery in ascending index order, starting with block -1,
    // which is firstBits.
    notifyBlock(sender, arg, extra, block - 1);
    notifyRange(sender, arg, extra, start, end, bits);
  }
  
  private void notifyFirstBlock(T sender, int arg, A extra)
  {
    notifyRange(sender, arg, extra, 0, Math.min(64, this.mCallbacks.size()), this.firstBits);
  }
  
  // Notifies callbacks in [start, end) whose bit in the mask is clear.
  private void notifyRange(T sender, int arg, A extra, int start, int end, long bits)
  {
    long mask = 1L;
    while (start < end)
    {
      if ((bits & mask) == 0L) {
        this.notifier.onNotify(this.mCallbacks.get(start), sender, arg, extra);
      }
      mask <<= 1;
      start += 1;
    }
  }
  
  private void removeBits(int start, long bits)
  {
    long mask = Long.MIN_VALUE;
    int i = start + 64 - 1;
    // Walks from the block's highest index downward so each removal shifts only entries already
    // checked.
    while (i >= start)
    {
      if ((bits & mask) != 0L) {
        this.mCallbacks.remove(i);
      }
      mask >>>= 1;
      i -= 1;
    }
  }
  
  public synchronized void notifyCallbacks(T sender, int arg, A extra)
  {
    this.nestingLevel++;
    notifyAllBlocks(sender, arg, extra);
    this.nestingLevel--;
    // Once the outermost notification ends, drop the callbacks whose bits are set.
    if (this.nestingLevel == 0)
    {
      if (this.extraBits != null)
      {
        // Blocks are processed from last to first for the same reason, leaving firstBits to the
        // end.
        for (int block = this.extraBits.length - 1; block >= 0; block--)
        {
          long bits = this.extraBits[block];
          if (bits != 0L)
          {
            removeBits((block + 1) * 64, bits);
            this.extraBits[block] = 0L;
          }
        }
      }
      if (this.firstBits != 0L)
      {
        removeBits(0, this.firstBits);
        this.firstBits = 0L;
      }
    }
  }
  
  @Override
  public Object clone()
  {
    return copy();
  }
  
  public synchronized CallbackRegistry<C, T, A> copy()
  {
    CallbackRegistry copy = null;
    try
    {
      copy = (CallbackRegistry)super.clone();
      copy.firstBits = 0L;
      copy.extraBits = null;
      copy.nestingLevel = 0;
      copy.mCallbacks = new ArrayList<>();
      int size = this.mCallbacks.size();
      int i = 0;
      while (i < size)
      {
        if (!isBitSet(i)) {
          copy.mCallbacks.add(this.mCallbacks.get(i));
        }
        i += 1;
      }
    }
    catch (CloneNotSupportedException e)
    {
      e.printStackTrace();
    }
    // If super.clone throws, the stack trace is printed and null is returned.
    return copy;
  }
  
  public abstract static class Notifier<C, T, A>
  {
    public abstract void onNotify(C callback, T sender, int arg, A extra);
  }
  
}
