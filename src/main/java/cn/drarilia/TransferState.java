/*
 * Integer codes for a transfer's state, from waiting (0) through re-download (4).
 */
package cn.drarilia;

public final class TransferState {
    public static final int WaitForTransfer = 0;
    public static final int Transfering = 1;
    public static final int Succeed = 2;
    public static final int Failed =3 ;
    public static final int ReDownload =4 ;
}
