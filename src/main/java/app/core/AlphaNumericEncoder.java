/*
 * Packs carriage return, '*', '>', space, digits and uppercase letters into values 0 to 39 and
 * writes them three at a time through writeCodeWord from AsciiEncoder2. After each full triple a
 * look-ahead decides whether to stay in mode 3 or switch to encoding 0. flushBuffer then hands any
 * unwritten characters back by rewinding the context position, and may append one more codeword.
 */
package app.core;

final class AlphaNumericEncoder
  extends AsciiEncoder2
{
  @Override
  int encodeChar(char ch, StringBuilder buffer)
  {
    if (ch == '\r') {
      buffer.append('\000');
    } else if (ch == '*') {
      buffer.append('\001');
    } else if (ch == '>') {
      buffer.append('\002');
    } else if (ch == ' ') {
      buffer.append('\003');
    } else if ((ch >= '0') && (ch <= '9')) {
      // Digits map to 4 to 13 and letters to 14 to 39, e.g. '7' gives 7 + 4 = 11 and 'C' gives 2 +
      // 14 = 16.
      buffer.append((char)(ch - '0' + '\004'));
    } else if ((ch >= 'A') && (ch <= 'Z')) {
      buffer.append((char)(ch - 'A' + '\016'));
    } else {
      EncodeHelper.illegalCharacter(ch);
    }
    // Each character yields exactly one value, which is why flushBuffer can rewind pos by the
    // buffer length.
    return 1;
  }
  
  @Override
  void flushBuffer(EncoderContext context, StringBuilder buffer)
  {
    context.updateState();
    int available = context.getLastState().getDataCapacity() - context.getCodewordCount();
    int pending = buffer.length();
    context.pos -= pending;
    // The extra codeword is skipped only when remaining characters and free capacity are equal and
    // neither exceeds 1, e.g. both 0 or both 1.
    if ((context.getRemainingCharacters() > 1) || (available > 1) || (context.getRemainingCharacters() != available)) {
      context.appendChar('\u00fe');
    }
    if (context.getNewEncoding() < 0) {
      context.setNewEncoding(0);
    }
  }
  
  @Override
  public void encode(EncoderContext context)
  {
    StringBuilder buffer = new StringBuilder();
    while (context.hasMoreCharacters())
    {
      char c = context.currentChar();
      context.pos += 1;
      encodeChar(c, buffer);
      // Every three values form one codeword.
      if (buffer.length() % 3 == 0)
      {
        writeCodeWord(context, buffer);
        int mode = EncodeHelper.lookAheadTest(context.getMessage(), context.pos, getLatchCode());
        if (mode != getLatchCode())
        {
          context.setNewEncoding(0); // Return to ASCII; it latches to the next mode
          break;
        }
      }
    }
    flushBuffer(context, buffer);
  }
  
  @Override
  public int getLatchCode()
  {
    return 3;
  }
}
