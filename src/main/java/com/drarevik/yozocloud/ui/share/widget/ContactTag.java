/*
 * Wraps a Contact as a chip for ChipView, picks its label through a fallback chain of contact
 * fields, and compares chips by the wrapped Contact.
 */
package com.drarevik.yozocloud.ui.share.widget;

import android.text.TextUtils;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.utils.MMRegexUtil;
import com.plumillonforge.android.chipview.Chip;

public class ContactTag implements Chip {
    private Contact contact;
    public ContactTag(Contact contact) {
        this.contact = contact;
    }

    public Contact getContact() {
        return contact;
    }

    @Override
    public String getText() {
        if (contact.isGroup()) {
            return contact.getName();
        } else if (contact.isDep()) {
            return contact.getName();
        } else if (!TextUtils.isEmpty(contact.getName())) {
            return contact.getName();
        } else if (MMRegexUtil.checkEmail(contact.getEmail())) {
            return contact.getEmail();
        } else if (MMRegexUtil.checkPhoneNumber(contact.getPhone())) {
            return contact.getPhone();
        } else if (contact.getEmail().endsWith("-third-party-user")) {
            return YoZoApplication.getInstance().getString(R.string.A0489);
        } else {
            return "- -";
        }
    }

    /**
     * Two tags are equal exactly when their Contact objects are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ContactTag) {
            ContactTag contactTag = (ContactTag) o;
            return contact.equals(contactTag.contact);
        } else {
            return false;
        }
    }
}
