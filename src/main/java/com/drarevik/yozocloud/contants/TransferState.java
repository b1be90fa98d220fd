/*
 * Integer codes for a transfer's state, running from waiting (0) to failed (3).
 */
package com.drarevik.yozocloud.contants;

public final class TransferState
{
    public static final int WaitForTransfer = 0;//等待传输
    public static final int Transfering = 1;//传输中
    public static final int Succeed = 2;//成功
    public static final int Failed = 3;//失败
}
