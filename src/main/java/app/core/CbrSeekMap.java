/*
 * Maps times to byte offsets for a data region cut into blockCount equal steps: format.e bytes
 * apart in the offset math, samplesPerFrame samples apart in the time math. The constructor fixes
 * blockCount and durationUs. a() turns a target time into a block index and returns that block's
 * point, plus the next block's point when the target lies past it.
 */
package app.core;

import app.core.Cp4;
import app.core.Wv3;
import app.core.Yv3;
import app.core.ew4;

public final class CbrSeekMap implements Wv3 {
	public final long blockCount;
	public final long dataStart;
	public final long durationUs;
	public final int samplesPerFrame;
	public final ew4 format;

	public CbrSeekMap(ew4 format, int samplesPerFrame, long dataStart, long dataEnd) {
		this.format = format;
		this.samplesPerFrame = samplesPerFrame;
		this.dataStart = dataStart;
		// Integer division drops any trailing partial block: dataStart 44, dataEnd 4046 and
		// format.e 4 give 1000 blocks.
		this.blockCount = (dataEnd - dataStart) / format.e;
		this.durationUs = blockToTimeUs(this.blockCount);
	}

	public final long blockToTimeUs(long blockIndex) {
		return Cp4.T0(this.samplesPerFrame * blockIndex, 1000000L, this.format.c);
	}

	@Override
	public long h() {
		return this.durationUs;
	}

	@Override
	public Wv3.a a(long timeUs) {
		int samples = this.samplesPerFrame;
		ew4 wavFormat = this.format;
		// Cp4.r is given the bounds 0 and blockCount - 1 for the raw index; the divisor multiplies
		// by 1000000L, so it is computed in long.
		long blockIndex = Cp4.r((wavFormat.c * timeUs) / (samples * 1000000L), 0L, this.blockCount - 1);
		long position = this.dataStart + (wavFormat.e * blockIndex);
		long blockTimeUs = blockToTimeUs(blockIndex);
		Yv3 seekPoint = new Yv3(blockTimeUs, position);
		// A second point is added only when the block starts before the target and a following
		// block exists.
		return (blockTimeUs >= timeUs || blockIndex == this.blockCount - 1) ? new Wv3.a(seekPoint) : new Wv3.a(seekPoint, new Yv3(blockToTimeUs(1 + blockIndex), this.dataStart + (blockIndex + 1) * wavFormat.e));
	}

	@Override
	public boolean f() {
		return true;
	}
}
