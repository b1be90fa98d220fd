/*
 * Carries one notification: a message key plus several optional payload slots of different types.
 * Each constructor sets the key and a subset of the slots. The rest keep Java defaults (null for
 * references, 0 for ints, false for flag), so a receiver must know from the key which slots hold
 * data. All fields are public and mutable, and the getters and setters cover only some of them.
 */
package cn.renvotor;

import android.content.Context;

import cn.welrolor.FileInfo;

public class MessageEvent {
    public String message;
    public String detail;
    public String detail2;
    public Object detail3;
    public Long detail4;
    public FileInfo fileInfo;
    /**
     * detail5, detail6 and fileInfo have no getters or setters in this class, so they are read and
     * written only through the public fields.
     */
    public int detail5;
    public int detail6;
    public boolean flag;
    public Context context;

    public MessageEvent(String message) {
        this.message = message;
    }
    
    public MessageEvent(String message, boolean flag) {
        this.message = message;
        this.flag = flag;
    }
    
    /**
     * Java's overload choice decides which slot a value lands in. An int literal such as 5 comes
     * here into detail5, while a boxed Integer matches the Object constructor first and lands in
     * detail3.
     */
    public MessageEvent(String message, int detail5) {
        this.message = message;
        this.detail5 = detail5;
    }
    
    public MessageEvent(String message, int detail5, int detail6) {
        this.message = message;
        this.detail5 = detail5;
        this.detail6 = detail6;
    }

    /**
     * A literal null as the second argument fits the String, Object and Long constructors equally
     * well. It will not compile without a cast such as (String) null.
     */
    public MessageEvent(String message, String detail) {
        this.message = message;
        this.detail = detail;
    }

    public MessageEvent(String message, String detail, String detail2) {
        this.message = message;
        this.detail = detail;
        this.detail2 = detail2;
    }

    public MessageEvent(String message, Object detail3) {
        this.message = message;
        this.detail3 = detail3;
    }

    /**
     * A primitive long such as 5L has no exact match, so Java boxes it and picks this Long
     * constructor over the Object one, storing it in detail4.
     */
    public MessageEvent(String message, Long detail4) {
        this.message = message;
        this.detail4 = detail4;
    }

    public MessageEvent(String message, Context context, String detail, Long detail4) {
        this.message = message;
        this.context = context;
        this.detail = detail;
        this.detail4 = detail4;
    }

    public MessageEvent(String message, FileInfo fileInfo, String detail2) {
        this.message = message;
        this.fileInfo = fileInfo;
        this.detail2 = detail2;
    }

    /**
     * Sets five fields, more than any other constructor here. detail3, detail4, detail5, detail6
     * and flag still keep their defaults.
     */
    public MessageEvent(String message, Context context, String detail, FileInfo fileInfo, String detail2) {
        this.message = message;
        this.context = context;
        this.detail = detail;
        this.fileInfo = fileInfo;
        this.detail2 = detail2;
    }

    public MessageEvent(String message, Object detail3, int detail5) {
        this.message = message;
        this.detail3 = detail3;
        this.detail5 = detail5;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail2() {
        return detail2;
    }

    public void setDetail2(String detail2) {
        this.detail2 = detail2;
    }

    public Object getDetail3() {
        return detail3;
    }

    public void setDetail3(Object detail3) {
        this.detail3 = detail3;
    }

    /**
     * Returns null when the event was built without a detail4 argument. Unboxing that result to a
     * long then throws NullPointerException.
     */
    public Long getDetail4() {
        return detail4;
    }

    public void setDetail4(Long detail4) {
        this.detail4 = detail4;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

}
