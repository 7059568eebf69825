/*
 * Decodes a GS1 bit stream that carries AI 392. It appends the compressed part, then "(392", the
 * AI's last digit and ")", then the general field decoded from position 50.
 */
package app.core;

/**
 * AI 392 编码解析器
 */

final class Ai392Decoder extends Gs1Parser {
	
	Ai392Decoder(BitOutput information) {
		super(information);
	}
	
	@Override
	public String decodeInformation() throws ChecksumException, NotFoundException {
		// With fewer than 48 bits there is no room for the AI digit read at position 48, so
		// decoding fails early.
		if (this.getBitOutput().getSize() < 48) {
			throw NotFoundException.getInstance();
		}
		
		StringBuilder buff = new StringBuilder();
		
		// 追加压缩部分
		this.appendCompressed(buff, 8);
		
		// AI 392 的最后一位
		int lastAIdigit = this.getGeneralDecoder().decodeNumeric(48, 2);
		buff.append("(392").append(lastAIdigit).append(')');
		
		DecodedInformation decodedInformation = this.getGeneralDecoder().decodeGeneralField(50, null);
		
		return buff.append(decodedInformation.getValue()).toString();
	}
}
