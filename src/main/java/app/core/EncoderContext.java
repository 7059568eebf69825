/*
 * Holds the state for encoding one message into codewords: the input text limited to ISO-8859-1, a
 * read cursor pos, the growing codeword buffer, a pending encoding switch and the last chosen
 * symbol state. Callers read characters through currentChar and hasMoreCharacters while advancing
 * pos, and append codewords. They then call updateState so that lastState always has capacity for
 * the codewords written so far. skipAtEnd shortens the readable part of the message without
 * changing the message itself.
 */
package app.core;

import java.nio.charset.Charset;

/**
 * 封装编码给定符号字符串过程中所需的信息
 */
final class EncoderContext {
    private final String msg;
    private final StringBuilder codewords;
    /**
     * Shape constraint passed on to EncoderState.create; it starts as FORCE_NONE.
     */
    private ShapeHint forcedShape;
    private int newEncoding;
    private int skipAtEnd;
    private EncoderState lastState;// 当前状态

    /**
     * Optional size bounds passed on to EncoderState.create; both stay null until setSymbolLimits
     * is called.
     */
    private SymbolShape lowerShape, upperShape;

    /**
     * Index into msg of the next character to read. Callers advance it directly, and currentChar
     * is valid only while hasMoreCharacters is true.
     */
    int pos;// 表示位置

    /**
     * 构造编码上下文，消息只能包含ISO-8859-1字符
     */
    EncoderContext(String msg) {
        final Charset iso88591 = Charset.forName("ISO-8859-1");
        final byte[] bytes = msg.getBytes(iso88591);
        final StringBuilder sb = new StringBuilder(bytes.length);
        // 逐字节与0xff按位与,转换为对应的字符
        for (byte b : bytes) {
            final char c = (char) (b & 0xff);
            // getBytes turns any character the charset cannot map into '?'. A '?' byte where the
            // original character was not '?' therefore marks an unsupported character: "a€" gives
            // the bytes 'a','?' and is rejected, while "a?" is accepted.
            if (c == '?' && msg.charAt(sb.length()) != '?') {
                throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
            }
            sb.append(c);
        }
        this.msg = sb.toString();
        this.forcedShape = ShapeHint.FORCE_NONE;
        this.codewords = new StringBuilder(msg.length());
        // -1 means no encoding switch is pending; resetNewEncoding restores this value.
        this.newEncoding = -1;// 默认被初始化为-1
    }

    // 设置形状
    public void setForcedShape(ShapeHint forcedShape) {
        this.forcedShape = forcedShape;
    }

    // 设置符号尺寸的上下限
    public void setSymbolLimits(SymbolShape lower, SymbolShape upper) {
        this.lowerShape = lower;
        this.upperShape = upper;
    }

    // 获取msg
    public String getMessage() {
        return this.msg;
    }

    // 设置最后一个的skipAtEnd
    public void setSkipAtEnd(int count) {
        this.skipAtEnd = count;
    }

    // 当前的char
    public char currentChar() {
        return this.msg.charAt(this.pos);
    }

    // 得到codewords
    public StringBuilder getCodewords() {
        return this.codewords;
    }

    // 添加文字
    public void appendText(String s) {
        this.codewords.append(s);
    }

    // 添加char
    public void appendChar(char c) {
        this.codewords.append(c);
    }

    // 得到长度
    public int getCodewordCount() {
        return this.codewords.length();
    }

    // 返回newEncoding
    public int getNewEncoding() {
        return this.newEncoding;
    }

    // 设置newEncoding
    public void setNewEncoding(int newEncoding) {
        this.newEncoding = newEncoding;
    }

    // 重置newEncoding为-1
    public void resetNewEncoding() {
        this.newEncoding = -1;
    }

    //是否还有更多的char
    public boolean hasMoreCharacters() {
        return this.pos < getLimit();
    }

    // getLimit()就是返回原先msg的长度减去skipAtEnd
    private int getLimit() {
        // Example: a 10-character message with skipAtEnd 2 gives a limit of 8. At pos 5,
        // getRemainingCharacters is 3, and hasMoreCharacters stays true until pos reaches 8.
        return this.msg.length() - this.skipAtEnd;
    }

    // 得到剩余的char长度
    public int getRemainingCharacters() {
        return getLimit() - this.pos;
    }

    public EncoderState getLastState() {
        return this.lastState;
    }

    // 更新状态
    public void updateState() {
        // updateStateFor keeps the current state while the codeword count still fits, for example
        // 6 codewords with a capacity of 8. It asks EncoderState.create for a new state only when
        // there is none or the count exceeds the capacity.
        updateStateFor(getCodewordCount());
    }

    // 更新对象的状态
    public void updateStateFor(int length) {

        // 假如当前状态为空或者设定的长度大于当前状态的最大长度,那么创建新的状态
        if (this.lastState == null || length > this.lastState.getDataCapacity()) {
            // 创建一个新的状态赋值
            this.lastState = EncoderState.create(length, this.forcedShape, this.lowerShape, this.upperShape, true);
        }

    }

    // 更新当前状态为空
    public void clearState() {
        // Makes the next updateState build a new state even if the codeword count fits the old
        // one.
        this.lastState = null;
    }
}
