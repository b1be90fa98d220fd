/*
 * Reads the device address book as an RxJava 1 Observable of Contact objects. One stream comes
 * from email rows and one from phone rows, and the two are merged. Each stream checks
 * READ_CONTACTS when it is subscribed. Without that permission it completes without emitting. With
 * it, the stream walks a content-resolver cursor, emits one Contact per row, closes the cursor and
 * completes. Nothing is queried until subscription, and the query runs on whatever thread
 * subscribes.
 */
package com.drarevik.yozocloud.ui.team.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.model.Contact;

import rx.Observable;
import rx.Subscriber;

public class ContactsReader {

    //  读取所有通讯录数据
    public static Observable<Contact> readAllContacts(Context context) {

        // merge completes only after both sources complete. It does not combine entries, so a
        // person with an email and a phone number arrives as two separate Contact objects.
        return Observable.merge(readAllContactEmails(context),readAllContactPhone(context));
    }

    //  读取邮箱通讯录
    @NonNull
    public static Observable<Contact> readAllContactEmails(Context context) {
        return Observable.create(new Observable.OnSubscribe<Contact>() {
            @Override
            public void call(Subscriber<? super Contact> subscriber) {

                // The check sits inside call, so it is made again on every subscription. A missing
                // permission yields an empty, completed stream rather than an error.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED){
                    if(!subscriber.isUnsubscribed()){
                        subscriber.onCompleted();
                    }
                    return;
                }

                // A null projection and a null selection return every column of every email row.
                Cursor cursor = context.getContentResolver().query(
                        ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, null, null, null);
                // If the provider returns no cursor, the stream simply completes with nothing
                // emitted.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(cursor.getColumnIndex(
                                ContactsContract.CommonDataKinds.Contactables.DISPLAY_NAME));
                        String email = cursor.getString(cursor.getColumnIndex(
                                ContactsContract.CommonDataKinds.Email.DATA1));
                        Contact contact = new Contact();
                        // Every email-derived contact gets the fixed id -2, an empty phone and a
                        // role name from resources. Phone-derived contacts set none of these.
                        contact.setId(-2L);
                        contact.setName(name+YoZoApplication.instance.getString(R.string.A0786));
                        contact.setEmail(email);
                        contact.setPhone("");
                        contact.setRoleName(YoZoApplication.instance.getString(R.string.A0643));
                        // Only emission is skipped after unsubscription; the loop still reads the
                        // remaining rows before the cursor is closed.
                        if (!subscriber.isUnsubscribed()){
                            subscriber.onNext(contact);
                        }
                    }
                    cursor.close();
                }
                if(!subscriber.isUnsubscribed()){
                    subscriber.onCompleted();
                }
            }
        });
    }

    //  读取电话通讯录
    @NonNull
    public static Observable<Contact> readAllContactPhone(Context context) {
        return Observable.create(new Observable.OnSubscribe<Contact>() {
            @Override
            public void call(Subscriber<? super Contact> subscriber) {

                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED){
                    if(!subscriber.isUnsubscribed()){
                        subscriber.onCompleted();
                    }
                    return;
                }

                // Each phone row becomes its own Contact, so a person with two numbers produces
                // two entries.
                Cursor cursor = context.getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(cursor.getColumnIndex(
                                ContactsContract.CommonDataKinds.Contactables.DISPLAY_NAME));
                        String phoneNum = cursor.getString(cursor.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.DATA1));
                        Contact contact = new Contact();
                        // Only name and phone are filled in; every other Contact field keeps its
                        // default.
                        contact.setName(name);
                        contact.setPhone(phoneNum);
                        if (!subscriber.isUnsubscribed()){
                            subscriber.onNext(contact);
                        }
                    }
                    cursor.close();
                }
                if(!subscriber.isUnsubscribed()){
                    subscriber.onCompleted();
                }
            }
        });
    }
}
