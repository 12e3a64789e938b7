/*
 * Mutable record of per-sample encryption parameters exposed through the PersistedMessage
 * accessors.
 */
package app.core;

public class DrmSampleInfo implements PersistedMessage {
    public String key;
    public byte[] iv = null;
    public int mode = 0;
    public int patternStep = 0;
    public byte[] encryptedKeyBlock = null;
    public int encryptedBlocks = 0;
    public int clearBlocks = 0;

    public DrmSampleInfo(String key, byte[] iv, int mode, int patternStep, byte[] encryptedKeyBlock, int encryptedBlocks, int clearBlocks) {
        this.key = key;
        // `iv` is cloned unconditionally, so a null `iv` throws NullPointerException.
        // `encryptedKeyBlock` may be null and is then kept as null. Cloning keeps later changes to
        // the caller's arrays out of this object.
        this.iv = (byte[]) iv.clone();
        this.mode = mode;
        this.patternStep = patternStep;
        this.encryptedKeyBlock = encryptedKeyBlock != null ? (byte[]) encryptedKeyBlock.clone() : null;
        this.encryptedBlocks = encryptedBlocks;
        this.clearBlocks = clearBlocks;
    }

    @Override
    public int getMode() {
        return this.mode;
    }

    @Override
    public int getEncryptedBlocks() {
        return this.encryptedBlocks;
    }

    @Override
    public int getClearBlocks() {
        // Without an `encryptedKeyBlock` the clear-block count is reported as 0, whatever was
        // passed to the constructor.
        if (this.encryptedKeyBlock == null) {
            return 0;
        }
        return this.clearBlocks;
    }

    @Override
    public byte[] getKey() {
        return this.iv;
    }

    @Override
    public byte[] getIv() {
        return this.encryptedKeyBlock;
    }

    @Override
    public int getPatternStep() {
        return this.patternStep;
    }
}
