package app.core;

/**
 * Produces the black matrix by thresholding each 8x8 block against the mean of a 5x5 window of
 * block black points. The result is computed once and cached.
 */
public final class AdaptiveBinarizer extends BaseBinarizer {

	private BitMatrix matrix = null;
	
	public AdaptiveBinarizer(LuminanceSource source) {
		super(source);
	}

	@Override
	public BitMatrix getBlackMatrix() throws SharedInstance {
		// Later calls return the same cached matrix instance without recomputing.
		if (matrix != null) {
			return matrix;
		}
		
		LuminanceSource source = getSource();
		int width = source.getWidth();
		int height = source.getHeight();
		// The 5x5 block window needs at least five blocks in each direction, which is 40 pixels.
		if (width >= 40 && height >= 40) {
			byte[] u8data = source.getMatrix();
			// Ceiling division by 8, e.g. width 100 gives 12 full blocks plus one partial block,
			// so 13.
			int subWidth = width >> 3;
			if ((width & 7) != 0) {
				subWidth++;
			}
			int subHeight = height >> 3;
			if ((height & 7) != 0) {
				subHeight++;
			}
			int[][] blackPoints = calculateBlackPoints(u8data, subWidth, subHeight, width, height);
			BitMatrix newMatrix = new BitMatrix(width, height);
			thresholdBlocks(u8data, subWidth, subHeight, width, height, blackPoints, newMatrix);
			matrix = newMatrix;
		} else {
			// Too small for 8x8 blocks: fall back to the parent's thresholding
			matrix = super.getBlackMatrix();
		}
		
		return matrix;
	}
	
	@Override
	public ImageWrapper createBinarizer(LuminanceSource source) {
		return new AdaptiveBinarizer(source);
	}
	
	/**
	 * Applies the given threshold calculation to the luminance matrix.
	 * 
	 * @param u8data
	 *            The luminance matrix
	 * @param subWidth
	 *            The number of blocks per row
	 * @param subHeight
	 *            The number of block rows
	 * @param width
	 *            The image width
	 * @param height
	 *            The image height
	 * @param blackPoints
	 * 			  The black points for each block   
	 * @param matrix
	 *            The matrix for further processing
	 */
	private static void thresholdBlocks(byte[] u8data, int subWidth, int subHeight, int width,
			int height, int[][] blackPoints, BitMatrix matrix) {

		for (int y = 0; y < subHeight; ++y) {
			int gy = y << 3;
			// The last partial block is shifted back so it stays inside the image. For height 100,
			// block row 12 starts at 92 instead of 96 and overlaps its neighbour.
			if (gy > (height - 8)) {
				gy = (height - 8);
			}
			for (int x = 0; x < subWidth; ++x) {
				int gx = x << 3;
				if (gx > (width - 8)) {
					gx = (width - 8);
				}
				// Clamping keeps the 5x5 window inside blackPoints, so edge blocks reuse the
				// window of the nearest interior block.
				int cx = clamp(x, 2, subWidth - 3);
				int cy = clamp(y, 2, subHeight - 3);
				int threshold = 0;
				for (int m = -2; m <= 2; ++m) {
					int[] rows = blackPoints[cy + m];
					threshold += rows[cx - 2] + rows[cx - 1] + rows[cx] + rows[cx + 1] + rows[cx + 2];
				}
				threshold /= 25;
				thresholdBlock(u8data, gx, gy, threshold, width, matrix);
			}
		}
	}

	private static int clamp(int val, int min, int max) {
		if (val < min) {
			return min;
		} 
		if (val > max) {
			return max;
		}
		return val;
	}
	
	/**
	 * Applies a single threshold to a block of pixels.
	 * 
	 * @param u8data
	 *            The luminance matrix
	 * @param xoffset
	 *            The x offset
	 * @param yoffset
	 *            The y offset
	 * @param threshold
	 *            The calculated threshold
	 * @param stride
	 *            The stride to the next row
	 * @param matrix
	 *            The matrix for further processing
	 */
	private static void thresholdBlock(byte[] u8data, int xoffset, int yoffset, int threshold,
			int stride, BitMatrix matrix) {
		
		for (int y = 0, offset = yoffset * stride + xoffset; y < 8; y++, offset += stride) {
			for (int x = 0; x < 8; x++) {
				 // Pixels at or below the threshold are set, meaning black.
				 if ((u8data[offset + x] & 0xff) <= threshold) {
					matrix.set(xoffset + x, yoffset + y);
				}
			}
		}
	}

	/**
	 * Computes one black-point estimate per block, scanning blocks in row order so that left and
	 * upper neighbours are already filled.
	 */
	private static int[][] calculateBlackPoints(byte[] u8data, int subWidth, int subHeight, int width, int height) {
		int[][] blackPoints = new int[subHeight][subWidth];
		for (int y = 0; y < subHeight; ++y) {
			int gy = y << 3;
			if (gy > (height - 8)) {
				gy = (height - 8);
			}
			
			for (int x = 0; x < subWidth; ++x) {
				int gx = x << 3;
				if (gx > (width - 8)) {
					gx = (width - 8);
				}
				
				int sum = 0;
				int min = 0xFF;
				int max = 0;
				for (int m = 0, offset = gy * width + gx; m < 8; m++, offset += width) {
					for (int n = 0; n < 8; n++) {
						int pixel = u8data[offset + n] & 0xff;
						sum += pixel;
						// still looking for good contrast
						if (pixel < min) {
							min = pixel;
						}
						if (pixel > max) {
							max = pixel;
						}
					}
					// short-circuit min/max tests once dynamic range is met
					if (max - min > 24) {
						// finish the rest of the rows quickly
						for (m++, offset += width; m < 8; m++, offset += width) {
							for (int n2 = 0; n2 < 8; n2++) {
								sum += u8data[offset + n2] & 0xff;
							}
						}
					}
				}
				
				// The default estimate is the average of the values in the block.
				int average = sum >> 6;
				if (max - min <= 24) {
					// If variation is below limit, assume all black or all white
					// is right
					average = min / 2;
					// A low-contrast block borrows from its neighbours: above, left counted twice,
					// and upper-left. For example, (100 + 2*80 + 60) >> 2 = 80. Blocks in the
					// first row or column keep min/2.
					if (y > 0 && x > 0) {
						int averageNeighborBlackPoint = (blackPoints[y - 1][x] + (2 * blackPoints[y][x - 1]) + blackPoints[y - 1][x - 1]) >> 2;
						if (min < averageNeighborBlackPoint) {
							average = averageNeighborBlackPoint;
						}
					}
				}
				blackPoints[y][x] = average;
			}
		}
		return blackPoints;
	}

}
