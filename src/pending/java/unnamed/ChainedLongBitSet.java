/*
 * Serves two roles that share the next field. As a bit set it stores bits in 64-bit words linked
 * through next: an index below 64 lives in this word, and a larger index recurses into next with
 * 64 subtracted. Insert and remove shift every later bit across the whole chain. As a listener it
 * casts next to DetailFragment for save completion or to BottomDialogFragment for image results.
 * An instance built for one role must not be used for the other, or the casts throw
 * ClassCastException.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.io.File;

public final class ChainedLongBitSet implements Listener2,Listener1 {
    public final int kind;
    public long bits;
    /**
     * Holds either the next 64-bit word or the fragment that the listener callbacks report to,
     * depending on which constructor built the instance.
     */
    public Object next;

    public ChainedLongBitSet(){
        this.kind=1;
      this.bits=0L;
    }


    public ChainedLongBitSet(Fragment listener, long bits, int kind) {
        this.kind=kind;
        this  .next=listener;
        this.bits=bits;
    }
    
 @Override
    public void onComplete(int status){
        ConfigReader.reload();

        DetailFragment f=(DetailFragment) this.next;
        if(status==0) {
            try {
                DetailFragment.updateProgress(f, 100);
                f.isFail = false;
                if (f.destFileName != null && f.destFileName.length() > 0 && new File(f.destFileName).exists()) {
                    ActivityUtils.deleteFile(f.destFileName);
                }
                String t = f.title;
                ConfigReader.reload();
                String outputPath = f.outputFilepath;
                ConfigReader.reload();
                ConfigReader.reload();
                if(f.obAudioPickerListener!=null) {
                    if (ActivityUtils.isActivityValid(f.baseActivity) && f.isAdded()) {
                        AudioPickerConfig audioPickerConfig = AudioPickerConfig.getInstance();
                        audioPickerConfig.getClass();
                        // bits, narrowed to int, is the value given to the constructor; it is
                        // reported together with the output path and the title.
                        f.obAudioPickerListener.onEvent((int) this.bits, f.outputFilepath, f.title);
                    }
                } else {
                    ConfigReader.reload();

                    }

            } catch (Throwable e) {
                e.printStackTrace();
            }

            ConfigReader.reload();
            f.endTime = System.currentTimeMillis();
            f.dismissProgress();
            try {
                ConfigReader.reload();
            } catch (Throwable e2) {
                e2.printStackTrace();
                if (ActivityUtils.isActivityValid(f.baseActivity) && f.isAdded()) {
                    f.showToast(f.getString(StringResources.obaudiopicker_please_try_again));
                }
            }
            long duration1 = f.endTime - f.startTime;
            ConfigReader.reload();
            return;
        }
        if (status==255){
            TaskCancelHandler.cancel();
        } else {
            // The saveing and isFail flags are always reset, but the progress dialog is dismissed
            // and the toast shown only while the activity is valid and the fragment is added.
            f.saveing = false;
            f.isFail = true;
            if (ActivityUtils.isActivityValid(f.baseActivity) && f.isAdded()) {
                f.dismissProgress();
                f.showToast(f.getString(StringResources.obaudiopicker_err_fail_to_save));
            }
        }
    }

    @Override
    public void onResult(ImageResult result){
        BottomDialogFragment dialogFragment=(BottomDialogFragment)this.next;
      if (ActivityUtils.isActivityValid(dialogFragment.activity) && dialogFragment.isAdded()) {
       // The result is handed to the UI thread wrapped in a ResultPoster tagged 29.
       dialogFragment.activity.runOnUiThread(new ResultPoster(29, this, result));
        }
    }

    public void allocateNext() {
        if (this.next == null) {
            this.next = new ChainedLongBitSet();
        }

    }

    /**
     * An index past the end of the chain is ignored rather than allocating new words.
     */
    public void clearBit(int index) {
        if (index >= 64) {
            ChainedLongBitSet nextBits = (ChainedLongBitSet) this.next;
            if (nextBits != null) {
                nextBits.clearBit(index - 64);
            }
        } else {
            this.bits &= ~(1L << index);
        }
    }

    public void clearAll() {
        this.bits = 0L;
        ChainedLongBitSet nextBits = (ChainedLongBitSet) this.next;

        if (nextBits != null) {
            nextBits.clearAll();
        }

    }

    /**
     * Counts set bits at positions below index; mask - 1 binds before &, so only lower bits
     * survive. Example: bits 0b1011 with index 3 gives mask - 1 = 0b111 and a count of 2. With no
     * next word, an index of 64 or more counts the whole word.
     */
    public int countBitsBefore(int index) {
        ChainedLongBitSet nextBits = (ChainedLongBitSet) this.next;
        int count;

        if (nextBits == null) {
            if (index >= 64) {
            count = Long.bitCount(this.bits);
            } else {
                long mask = 1L << index;
                count = Long.bitCount(this.bits & mask - 1L);
            }

            return count;
        } else {
            if (index < 64) {

                long mask = 1L << index;
                count = Long.bitCount(this.bits & mask - 1L);
            } else {
                count = nextBits.countBitsBefore(index - 64);
                count = Long.bitCount(this.bits) + count;
            }

            return count;
        }
    }

    /**
     * Reading beyond the chain allocates empty words, so getBit can grow it.
     */
    public boolean getBit(int index) {
        if (index >= 64) {
            this.allocateNext();
            return ((ChainedLongBitSet) this.next).getBit(index - 64);
        } else {
            return (this.bits & 1L << index) != 0L;
        }
    }

    /**
     * Example: bits 0b1011 with index 1 keeps bit 0, shifts 0b1010 left to 0b10100, giving
     * 0b10101, and then sets or clears bit 1. Bit 63 is saved in hob before the shift.
     */
    public void insertBit(int index, boolean bit) {
        if (index >= 64) {
            this.allocateNext();
            ((ChainedLongBitSet) this.next).insertBit(index - 64, bit);
        } else {
            long bits = this.bits;
            boolean hob = (Long.MIN_VALUE & bits) != 0L;
            long mask = 1L << index;

            this.bits = bits & mask - 1L | (bits & ~(mask - 1L)) << 1;
            if (bit) {
                this.setBit(index);
            } else {
                this.clearBit(index);
            }

            // carry the shifted-out high bit into the next word
            if (hob || this.next != null) {
                // This also runs when hob is false but a next word exists, so that word's bits
                // shift up by one too.
                this.allocateNext();
                ((ChainedLongBitSet) this.next).insertBit(0, hob);
            }
        }

    }

    /**
     * Returns the removed bit's old value and shifts every higher bit down one. Example: bits
     * 0b1101 with index 2 returns true; 0b1001 splits into low 0b001 and high 0b1000, which
     * rotates to 0b0100, giving 0b0101.
     */
    public boolean removeBit(int index) {
        if (index >= 64) {
            this.allocateNext();
            return ((ChainedLongBitSet) this.next).removeBit(index - 64);
        } else {
            long mask = 1L << index;
            long bits = this.bits;
            boolean value = (bits & mask) != 0L;
            long bits2 = bits & ~mask;

            this.bits = bits2;
            long mask2 = mask - 1L;

            // The rotate cannot carry a set bit into bit 63, because the rotated part has bit
            // index and everything below it cleared; bit 63 is then filled from next's bit 0.
            this.bits = bits2 & mask2 | Long.rotateRight(bits2 & ~mask2, 1);
            ChainedLongBitSet next = (ChainedLongBitSet) this.next;
            if (next != null) {
                if (next.getBit(0)) {
                    this.setBit(63);
                }

                ((ChainedLongBitSet) this.next).removeBit(0);
            }

            return value;
        }
    }

    public void setBit(int index) {
        if (index >= 64) {
            this.allocateNext();
            ((ChainedLongBitSet) this.next).setBit(index - 64);
        } else {
            this.bits |= 1L << index;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                // Higher words print first, joined by xx; Long.toBinaryString drops leading zeros,
                // so words are not padded to 64 digits.
                return (ChainedLongBitSet) this.next== null ? Long.toBinaryString(this.bits) : ((ChainedLongBitSet) this.next).toString() + "xx" + Long.toBinaryString(this.bits);
            default:
                return super.toString();
        }
    }
}
