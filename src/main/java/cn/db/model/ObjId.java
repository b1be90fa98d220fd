/*
 * Two-part 64-bit identifier (mac_addr, local_index) with value equality, ordering by mac_addr
 * then local_index, and a text form of two 16-digit hex fields joined by a hyphen that fromString
 * reads back. The no-arg constructor sets both parts to -1, which is the state isBlank tests for;
 * MolaMessage stores ids in this text form inside JSON arrays.
 */
package cn.db.model;

import androidx.annotation.NonNull;

import java.math.BigInteger;

public class ObjId implements Comparable<ObjId> {
    public long mac_addr;
    public long local_index;

    public ObjId() {
        this.mac_addr = -1;
        this.local_index = -1;
    }

    public ObjId(long mac_addr, long local_index) {
        this.mac_addr = mac_addr;
        this.local_index = local_index;
    }

    public long getLocal_index() {
        return local_index;
    }

    public void setLocal_index(long local_index) {
        this.local_index = local_index;
    }

    public long getMac_addr() {
        return mac_addr;
    }

    public void setMac_addr(long mac_addr) {
        this.mac_addr = mac_addr;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ObjId)) return false;
        ObjId another = (ObjId) obj;
        return this.mac_addr == another.mac_addr &&
                this.local_index == another.local_index;
    }

    @Override
    public int hashCode() {
        // Folds each long the same way Long.hashCode does and combines with 31, so equal ids hash
        // equally.
        int result = (int) (mac_addr ^ (mac_addr >>> 32));
        return 31 * result + (int) (local_index ^ (local_index >>> 32));
    }

    @Override
    public int compareTo(@NonNull ObjId another) {
        // Signed comparison, so negative mac_addr values sort before positive ones; the order
        // matches equals.
        if (mac_addr != another.mac_addr)
            return Long.compare(mac_addr, another.mac_addr);
        return Long.compare(local_index, another.local_index);
    }

    @Override
    public String toString() {
        // %x prints a long in two's complement, e.g. (1, 255) gives
        // 0000000000000001-00000000000000ff and -1 gives ffffffffffffffff.
        return String.format("%016x-%016x", mac_addr, local_index);
    }

    public void fromString(String origin) {
        // NumberFormatException and NullPointerException are swallowed, leaving unparsed fields as
        // they were; mac_addr may already be set when only the second part fails.
        try {
            // BigInteger reads the 16 digits unsigned and longValue wraps them, so
            // ffffffffffffffff becomes -1 as toString wrote it; character 16 is skipped as the
            // separator, and text of 17 characters or fewer gives local_index 0.
            this.mac_addr = new BigInteger(origin.substring(0, 16), 16).longValue();
            if (origin.length() > 17)
                this.local_index = new BigInteger(origin.substring(17), 16).longValue();
            else
                this.local_index = 0;
        } catch (NumberFormatException ignored) {
        } catch (NullPointerException npe) {

        }
    }

    /**
     * True only for the constructor default; an id whose fromString failed on both parts stays
     * blank.
     */
    public boolean isBlank() {
        return this.mac_addr == -1 && this.local_index == -1;
    }
}
