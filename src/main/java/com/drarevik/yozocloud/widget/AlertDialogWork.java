/*
 * Holds one lazily built AlertDialog. getInstance always replaces the static instance with a new
 * object. Because mContext is static, every instance's getAlert builds with the context given most
 * recently. dismissAlert drops the alert so that the next getAlert creates a fresh one.
 */
package com.drarevik.yozocloud.widget;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class AlertDialogWork {

    public static AlertDialogWork instance;
    public static Context mContext;
    public AlertDialog alert;

    public AlertDialogWork(Context context){
        mContext=context;
    }

    public static AlertDialogWork getInstance(Context context){
        if(instance!=null){
            instance=null;
        }
        instance=new AlertDialogWork(context);
        return instance;
    }

    public AlertDialog getAlert() {
        if(alert==null){
            alert=new AlertDialog.Builder(mContext).create();
        }
        return alert;
    }

    public void dismissAlert(){
        if(alert!=null){
            alert.dismiss();
            alert=null;
        }
    }


}
